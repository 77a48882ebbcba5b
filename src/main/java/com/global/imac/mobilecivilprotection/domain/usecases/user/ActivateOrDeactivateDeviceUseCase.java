package com.global.imac.mobilecivilprotection.domain.usecases.user;

import com.global.imac.mobilecivilprotection.data.models.account.ActivateOrDeactivateDeviceRequest;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.extras.utils.PhoneInfo;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

/**
 * Turns the device on or off for the stored user on the platform. It combines the local user
 * record with the device id and sends the request.
 */
public class ActivateOrDeactivateDeviceUseCase {

    private final PlataformaRepository plataformaRepository;

    @Inject
    public ActivateOrDeactivateDeviceUseCase(PlataformaRepository plataformaRepository) {
        this.plataformaRepository = plataformaRepository;
    }

    /**
     * zip waits for both the stored app360 record and the device id before building the request.
     * flatMap then sends it, and map drops the response body. The result is therefore never false:
     * any failure in the lookup or the call arrives as onError.
     */
    public Single<Boolean> run(boolean activate) {
        return Single.zip(plataformaRepository.getApp360Dao().getAll(), PhoneInfo.getIdAdsWithNameApp(),
                        (app360, idDevice) -> new ActivateOrDeactivateDeviceRequest(app360.getIdUsuario(), idDevice, activate))
                .flatMap(plataformaRepository::activateOrDeactivateDevice)
                .map(response -> true);
    }
}
