/*
 * View model for login. It signs in with a mail and password and publishes the reply through
 * LiveData. It can also sign in automatically with the first stored user, and it can register a
 * new account from the device's Firebase token. Network errors are turned into readable messages
 * by pulling the "message" field from the HTTP error body.
 */
package com.global.imac.mobilecivilprotection.ui.feature.login.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.data.models.login.LoginResponse;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.domain.models.user.account.AccountAutoRegisterModel;
import com.global.imac.mobilecivilprotection.domain.usecases.user.AutoRegisterUserUseCase;
import com.global.imac.mobilecivilprotection.extras.utils.PhoneInfo;
import com.global.imac.mobilecivilprotection.extras.utils.Result;

import dagger.hilt.android.lifecycle.HiltViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.vavr.control.Try;
import retrofit2.HttpException;

import javax.inject.Inject;

import org.json.JSONObject;

@HiltViewModel
public class LoginViewModel extends ViewModel {

    private final PlataformaRepository plataformaRepository;
    private final AutoRegisterUserUseCase autoRegisterUserUseCase;
    /**
     * Receives every login outcome, success or failure, with error and message already set on the
     * response.
     */
    private final MutableLiveData<LoginResponse> loginResult = new MutableLiveData<>();

    @Inject
    public LoginViewModel(PlataformaRepository plataformaRepository, AutoRegisterUserUseCase autoRegisterUserUseCase) {
        this.plataformaRepository = plataformaRepository;
        this.autoRegisterUserUseCase = autoRegisterUserUseCase;
    }

    public LiveData<LoginResponse> getLoginResult() {
        return loginResult;
    }

    /**
     * onErrorReturn turns any failure into an error Result holding an empty LoginResponse. The
     * subscriber can therefore always write the error flag and message onto getData and publish
     * it, and the stream never ends in onError.
     */
    public void loginAccount(String mail, String password) {
        plataformaRepository.postLogin(new LoginClaroRequest(mail, password))
                .onErrorReturn(throwable -> Result.error(new LoginResponse(), messageOf(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.getData().setError(!result.isSuccess());
                    result.getData().setMessage(result.getMessage());
                    loginResult.setValue(result.getData());
                });
    }

    /**
     * Reports whether a stored user exists. The callback fires before the automatic login
     * finishes; that result arrives later through getLoginResult. A read failure reports false.
     */
    public void checkAppUsers(OnFinishOperation.Response<Boolean> response) {
        plataformaRepository.checkAppUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appUsers -> {
                    if (!appUsers.isEmpty())
                        loginAccount(appUsers.get(0).user, appUsers.get(0).password);
                    response.finish(!appUsers.isEmpty());
                }, throwable -> response.finish(false));
    }

    /**
     * Waits for the Firebase token, then runs the registration use case with it. The outcome is
     * delivered on the main thread: a model on success, or null with the extracted message on
     * failure.
     */
    public void autoRegisterUser(OnFinishOperation.Status<AccountAutoRegisterModel> status) {
        PhoneInfo.getFirebaseToken(token -> autoRegisterUserUseCase.run(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> status.finish(true, "Registro exitoso", model),
                        throwable -> status.finish(false, messageOf(throwable), null)));
    }

    /**
     * Returns the error body's "message" field, so a body of {"message":"X"} gives "X". If the
     * throwable is not an HttpException, or there is no body, or the key is missing, Try captures
     * the failure and the throwable's own message is returned.
     */
    private static String messageOf(Throwable throwable) {
        return Try.of(() -> new JSONObject(((HttpException) throwable).response().errorBody().string())
                .getString("message")).getOrElse(throwable.getMessage());
    }
}
