package com.global.imac.mobilecivilprotection.extras.utils;

/**
 * Immutable outcome wrapper holding a success flag, a payload and a message. It is built only
 * through the two factory methods.
 */
public class Result<T> {
    private final boolean success;
    private final T data;
    private final String message;

    private Result(boolean success, T data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static <T> Result<T> success(T data, String message) {
        return new Result<>(true, data, message);
    }

    /**
     * Still carries data, which lets callers such as LoginViewModel attach an empty object that
     * getData will return without null checks.
     */
    public static <T> Result<T> error(T data, String message) {
        return new Result<>(false, data, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
