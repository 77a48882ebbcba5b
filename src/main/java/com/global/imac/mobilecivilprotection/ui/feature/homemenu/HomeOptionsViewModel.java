/*
 * View model for the home menu. It runs the logout sequence: deactivate the device, clear local
 * tables and the stored id360, delete the messaging token, then raise the logout event. It also
 * wraps facial detection requests in callbacks. Rx subscriptions go into compositeDisposable,
 * which is disposed in onCleared. Facial detection results come back through repository callbacks
 * rather than Rx.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import androidx.lifecycle.ViewModel;

import com.global.imac.mobilecivilprotection.data.models.facialdetection.FacialDetectionRequest;
import com.global.imac.mobilecivilprotection.data.repo.FacialDetectionRepository;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.domain.models.facialdetection.FacialDetectionModel;
import com.global.imac.mobilecivilprotection.domain.usecases.user.ActivateOrDeactivateDeviceUseCase;
import com.global.imac.mobilecivilprotection.extras.utils.SingleLiveEvent;
import com.global.imac.mobilecivilprotection.utils.PreferencesManager;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.hilt.android.lifecycle.HiltViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

@HiltViewModel
public class HomeOptionsViewModel extends ViewModel {

    /**
     * Fires only after the whole logout chain succeeds; the fragment observes it to leave for the
     * login screen.
     */
    private SingleLiveEvent<Boolean> logout = new SingleLiveEvent<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final PlataformaRepository plataformaRepository;
    private final FacialDetectionRepository facialDetectionRepository;
    private final ActivateOrDeactivateDeviceUseCase activateOrDeactivateDeviceUseCase;

    /**
     * onCleared disposes only the container held at that moment, so subscriptions already added to
     * a replaced container are no longer disposed by it.
     */
    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public void setLogout(SingleLiveEvent<Boolean> logout) {
        this.logout = logout;
    }

    public PlataformaRepository getPlataformaRepository() {
        return plataformaRepository;
    }

    @Inject
    public HomeOptionsViewModel(PlataformaRepository plataformaRepository, FacialDetectionRepository facialDetectionRepository, ActivateOrDeactivateDeviceUseCase activateOrDeactivateDeviceUseCase) {
        this.plataformaRepository = plataformaRepository;
        this.facialDetectionRepository = facialDetectionRepository;
        this.activateOrDeactivateDeviceUseCase = activateOrDeactivateDeviceUseCase;
    }

    public SingleLiveEvent<Boolean> getLogout() {
        return logout;
    }

    public FacialDetectionRepository getFacialDetectionRepository() {
        return facialDetectionRepository;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public ActivateOrDeactivateDeviceUseCase getActivateOrDeactivateDeviceUseCase() {
        return activateOrDeactivateDeviceUseCase;
    }

    /**
     * deleteAllTables runs only after the device deactivation call, run(false), succeeds, because
     * flatMapCompletable chains it on that result.
     */
    public void logout() {
        Completable completable = activateOrDeactivateDeviceUseCase
                .run(false)
                .flatMapCompletable(aBoolean -> plataformaRepository.deleteAllTables());

        // This runs right away, before the lazy completable is subscribed, so id360 is cleared
        // even if the remote or database steps later fail.
        PreferencesManager.saveId360("");

        // The work runs on the io scheduler and the callbacks on the main thread.
        compositeDisposable.add(completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The token deletion and the logout event happen only on success; on error the
                    // failure is just logged and no navigation occurs.
                    FirebaseMessaging.getInstance().deleteToken();
                    logout.postValue(true);
                }, throwable -> Timber.e("logout> error " + throwable.getMessage())));
    }

    @Override
    protected void onCleared() {
        // Disposing here cancels a logout still in progress, so its success callback and event
        // never run.
        compositeDisposable.dispose();
    }

    /**
     * Reduces the detection result to a boolean: a null model, which is how failures are reported,
     * gives false and any model gives true.
     */
    public void initDayWork(String urlPhotoSelfie, OnFinishOperation.Response<Boolean> onFinishDayWork) {
        facialDetection(urlPhotoSelfie, facialDetectionModel -> {
            if (facialDetectionModel == null) {
                onFinishDayWork.finish(false);
                return;
            }

            onFinishDayWork.finish(true);
        });
    }

    public void detectionFacialPersonOnStreet(String urlPhotoPerson, OnFinishOperation.Response<FacialDetectionModel> onFinishDetection) {
        facialDetection(urlPhotoPerson, facialDetectionModel -> onFinishDetection.finish(facialDetectionModel));
    }

    /**
     * Only the photo URL varies between calls; the project name and token are fixed values set on
     * every request.
     */
    private void facialDetection(String urlPhotoPerson, OnFinishOperation.Response<FacialDetectionModel> onFinishDetection) {
        FacialDetectionRequest facialDetectionRequest = new FacialDetectionRequest();
        facialDetectionRequest.setProjectName("Sinaloa");
        facialDetectionRequest.setToken("X");
        facialDetectionRequest.setUrlPhotoFacePerson(urlPhotoPerson);

        facialDetectionRepository.getDataOfPerson(facialDetectionRequest, (status, message, response) -> {
            // On failure the message is only logged and the caller gets null, so null is the sole
            // failure signal passed upward.
            if (!status) {
                Timber.e("facialDetection> error " + message);
                onFinishDetection.finish(null);
                return;
            }
            Timber.d("facialDetection> model : " + response);
            onFinishDetection.finish(response);
        });
    }
}
