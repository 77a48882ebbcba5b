/*
 * Builds a device auto-registration request from the project name, OS version, manufacturer and
 * the given Firebase token. It sends the request through the repository and maps the response to
 * an AccountAutoRegisterModel. The device id arrives asynchronously, so the request is completed
 * and sent only inside flatMap, once that Single emits; if it fails, the registration call is
 * never made.
 */
package com.global.imac.mobilecivilprotection.domain.usecases.user;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.data.models.account.AutoRegisterUserRequest;
import com.global.imac.mobilecivilprotection.data.models.account.AutoRegisterUserResponse;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.domain.models.user.account.AccountAutoRegisterModel;
import com.global.imac.mobilecivilprotection.extras.utils.PhoneInfo;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

public class AutoRegisterUserUseCase {

    private final PlataformaRepository plataformaRepository;

    @Inject
    public AutoRegisterUserUseCase(PlataformaRepository plataformaRepository) {
        this.plataformaRepository = plataformaRepository;
    }

    public Single<AccountAutoRegisterModel> run(String firebaseToken) {
        AutoRegisterUserRequest request = new AutoRegisterUserRequest();
        request.setProject(BuildConfig.NAME_PROJECT);
        request.setSoVersion("Api " + PhoneInfo.getOS());
        request.setModel(PhoneInfo.getManufacturer());
        request.setFirebaseToken(firebaseToken);


        // Each subscription fetches the device id again and resends the same request instance.
        return PhoneInfo.getIdAdsWithNameApp().flatMap(idDevice -> {
            request.setDeviceId(idDevice);
            return plataformaRepository.autoRegisterUser(request).map(AutoRegisterUserResponse::toAccountAutoRegisterModel);
        });
    }
}
