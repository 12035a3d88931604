/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: a failed load or show. It is no Throwable; printStackTrace() gives its text.
 */
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String printStackTrace() {
        return desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
