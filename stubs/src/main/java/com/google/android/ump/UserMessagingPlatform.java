// Stand-in for Google's UMP SDK: entry point to the app's consent information and form.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation information;

    /** One consent information an application; its state is kept in that application's storage. */
    public static ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        if (information == null || information.context != app) {
            information = new ConsentInformation(app);
        }
        return information;
    }

    /** A form is there once the consent information was updated. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation info = getConsentInformation(context);
        // This answers before returning; the real SDK loads the form over the network and calls
        // back later.
        if (info.updated) {
            onSuccess.onConsentFormLoadSuccess(new ConsentForm(info));
        } else {
            onFailure.onConsentFormLoadFailure(new FormError(1, "consent information was not updated"));
        }
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
