// Stand-in for Google's UMP SDK: the consent form. Showing it stands for a user who accepts all:
// consent is obtained, personalized, with all ten IAB TCF purposes consented.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    private final ConsentInformation info;

    ConsentForm(ConsentInformation info) {
        this.info = info;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        info.obtain(1, "1111111111");
        // Dismissal is reported with a null error before show returns, and no dialog appears; the
        // real form shows its UI and calls back when the user closes it.
        onDismissed.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
