/*
 * Callback shapes for asynchronous work: Response delivers one value, and Status adds a success
 * flag and a message.
 */
package com.global.imac.mobilecivilprotection.domain.interfaces;

public interface OnFinishOperation {
    interface Response<T> {
        void finish(T value);
    }

    /**
     * In DisposableUtils, a failure calls this with false, the error message and a null response.
     */
    interface Status<T> {
        void finish(boolean status, String message, T response);
    }
}
