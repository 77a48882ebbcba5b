/*
 * Sends a person-lookup request to the facial detection service and reports the outcome to a
 * status callback.
 */
package com.global.imac.mobilecivilprotection.data.repo;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.data.apiservice.ApiService;
import com.global.imac.mobilecivilprotection.data.models.facialdetection.FacialDetectionRequest;
import com.global.imac.mobilecivilprotection.di.AppModule;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.domain.models.facialdetection.FacialDetectionModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class FacialDetectionRepository {

    private final ApiService apiService;

    @Inject
    public FacialDetectionRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getDataOfPerson(FacialDetectionRequest facialDetectionRequest, OnFinishOperation.Status<FacialDetectionModel> onFinishOperation) {
        // The address is the configured base URL passed through AppModule.url, with
        // facialdetection appended. The request runs on the io scheduler and the callback fires on
        // the main thread.
        apiService.getDataOfPerson(AppModule.url(BuildConfig.FACIAL_DETECTION_URL) + "facialdetection", facialDetectionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(facialDetectionModel -> onFinishOperation.finish(true, "Persona identificada", facialDetectionModel),
                        throwable -> onFinishOperation.finish(false, throwable.getMessage(), null));
    }
}
