package com.jieli.jl_rcsp.model.base;

/**
 * Stand-in for the JieLi watch SDK's error (a device SDK, not served): a code and its message.
 */
public class BaseError {
    private final int code;
    private final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
