// Stand-in for GrowingIO's GrowingIO, which no registry serves: only what this app calls.
package com.growingio.android.sdk.collection;

/**
 * Analytics entry point. There is no analytics here: the user id is not sent anywhere.
 */
public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setUserId(String userId) {
        return this;
    }
}
