package com.global.imac.mobilecivilprotection.extras.utils;

import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a Single on the io scheduler and reports its outcome on the main thread through a Status
 * callback.
 */
public class DisposableUtils {
    public static <T> void addDisposableSingleInMainThreadForRoom(CompositeDisposable compositeDisposable, Single<T> single,
                                                                  OnFinishOperation.Status<T> status) {
        // The subscription is added to the composite, so clearing or disposing it cancels the work
        // and the callback never fires. Success passes the fixed message and the value; an error
        // passes false, the error's message and null.
        compositeDisposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> status.finish(true, "Operacion exitosa", value),
                        throwable -> status.finish(false, throwable.getMessage(), null)));
    }
}
