package com.dralatec.traceback.ads;

public interface ResponseCallback {

    /**
     * Called when the request returned a response.
     *
     * @param response an {@link HttpResponse} object
     */
    void onSuccess(HttpResponse response);

    /**
     * Called in case of an error.
     *
     * @param response the {@link HttpResponse}, may be null
     * @param errorMessage a {@link String} object describing an error
     */
    void onFailure(HttpResponse response, String errorMessage);
}
