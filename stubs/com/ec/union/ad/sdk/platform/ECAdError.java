/*
 * Stand-in for the host ad SDK's API (com.ec.union.ad.sdk), served by no registry: the error that a
 * placement hands to IECAdListener.onAdFailed.
 */
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final String message;

    public ECAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
