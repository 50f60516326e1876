package com.squareup.picasso;

/**
 * Picasso's memory-cache key of a request, which Picasso computes in its package-private Utils:
 * this helper sits in Picasso's package so the media notification can look the artwork up under
 * the key Picasso stored it with.
 */
public final class RequestKeys {

    private RequestKeys() {
    }

    public static String createKey(Request request) {
        return Utils.createKey(request);
    }
}
