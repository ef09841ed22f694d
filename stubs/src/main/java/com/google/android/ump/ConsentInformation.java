// Stand-in for Google's UMP SDK: the app's consent status, kept in its SharedPreferences. No server
// is asked: the update decides as one would for a user who must consent.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentInformation {
    static final String PURPOSE_CONSENTS = "IABTCF_PurposeConsents";

    final Context context;
    boolean updated = false;

    ConsentInformation(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    /** 0 unknown, 1 not required, 2 required, 3 obtained. */
    public int getConsentStatus() {
        return prefs().getInt("status", 0);
    }

    /** 0 unknown, 1 personalized, 2 non-personalized. */
    public int getConsentType() {
        return prefs().getInt("type", 0);
    }

    public boolean isConsentFormAvailable() {
        return updated;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Unknown status becomes required and onSuccess runs before this returns; the real SDK
        // asks a server asynchronously and may find consent not required.
        if (getConsentStatus() == 0) {
            prefs().edit().putInt("status", 2).commit();
        }
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    void obtain(int type, String purposeConsents) {
        prefs().edit().putInt("status", 3).putInt("type", type).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PURPOSE_CONSENTS, purposeConsents).commit();
    }

    public void reset() {
        prefs().edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PURPOSE_CONSENTS).commit();
        updated = false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
