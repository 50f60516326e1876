// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.repository.other;

public class ListResult<T> {
    public static <T> ListResult<T> success(T a) {
        return new ListResult<>();
    }

    public Status getStatus() {
        return null;
    }

    public T getData() {
        return null;
    }

    public String getMessage() {
        return null;
    }

    public String getErrorCode() {
        return null;
    }
}
