// Stand-in for the Supersonic SDK: gives the app's one publisher.
package com.supersonicads.sdk;

import android.app.Activity;

public class SSAFactory {
    private static SSAPublisher publisher;

    public static SSAPublisher getPublisherInstance(Activity activity) {
        if (publisher == null) {
            publisher = new SSAPublisher();
        }
        return publisher;
    }
}
