/*
 * Wraps Google's User Messaging Platform for one activity and reports outcomes through a
 * UserConsentListener. Each request method first refreshes the consent information. On success it
 * loads a consent form when one is available: requestConsentInfoUpdate shows it only when consent
 * is required, and requestEditForm shows it regardless. consentInfo and formLoaded are shared with
 * the query methods, which read the state left by the latest request. Purpose consents are read
 * separately, from the IABTCF_PurposeConsents entry in default shared preferences.
 */
package com.dortavel.ump;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GoogleUMPAndroidWrapper {

    private final Activity activity;
    /**
     * Set only by the two request methods, so consentObtained, consentRequired, consentType and
     * resetConsent need one of them to have run first.
     */
    private ConsentInformation consentInfo;
    /**
     * Starts null, is set false at the start of each request and true once a form loads, including
     * the form reloaded after a dismissal.
     */
    private Boolean formLoaded;

    public GoogleUMPAndroidWrapper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Turns the numeric UMP consent status into a log label; any code outside 0 to 3 gives an
     * empty string.
     */
    private String consentStatus(){
        int consentStatus = consentInfo.getConsentStatus();

        switch (consentStatus) {
            case 3:
                return "OBTAINED";
            case 2:
                return "REQUIRED";
            case 1:
                return "NOT REQUIRED";
            case 0:
                return "UNKNOWN";
            default:
                return "";
        }
    }


    /**
     * With showFormAnyway true the loaded form is shown even when consent is not required. Each
     * load gives the listener one outcome: dismissal after the form closes, dismissal at once when
     * nothing is shown, or the load error message.
     */
    private void loadConsentForm(boolean showFormAnyway, final UserConsentListener listener) {
        UserMessagingPlatform.loadConsentForm(
            this.getActivity(),
            new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                @Override
                public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                    Log.v("Unity", "[UserMessagingPlatform] FORM LOADED");
                    formLoaded = true;
                    // status 2 means consent is required
                    if (consentInfo.getConsentStatus() == 2 || showFormAnyway) {
                        Log.v("Unity", "[UserMessagingPlatform] FORM SHOW");
                        consentForm.show(
                            GoogleUMPAndroidWrapper.this.getActivity(),
                            new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    if (listener != null) {
                                        listener.onFormDismissed();
                                    }
                                    // Preloads a fresh form after dismissal with showFormAnyway
                                    // false. It is shown again only if status is still required,
                                    // and this reload does not call the listener again.
                                    loadConsentForm(false, null);
                                }
                            }
                        );

                    } else {
                        // The form loaded but is not shown, so the caller is told it was dismissed
                        // and its flow can continue.
                        if (listener != null) {
                            listener.onFormDismissed();
                        }
                    }
                }
            },
            new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                @Override
                public void onConsentFormLoadFailure(FormError formError) {
                    Log.e("Unity", "[UserMessagingPlatform] CONSENT REQUEST ERROR: " + formError.getMessage());
                    if (listener != null) {
                        listener.onError(formError.getMessage());
                    }
                }
            }
        );
    }

    private Activity getActivity() {
        return activity;
    }

    public boolean consentObtained() {
        return consentInfo.getConsentStatus() == 3;
    }

    /**
     * Needs a prior request because formLoaded starts null; a request with no available form
     * leaves it false.
     */
    public boolean consentReady() {
        return formLoaded;
    }

    public boolean consentRequired() {
        return consentInfo.getConsentStatus() == 2;
    }

    /**
     * Maps the consent type code as 1 personalized, 2 non-personalized and 0 unknown; any other
     * code falls through the switch to "EMPTY".
     */
    public String consentType() {

        int resultCode = consentInfo.getConsentType();

        switch (resultCode) {
            case 1:
                return "PERSONALIZED";
            case 2:
                return "NON PERSONALIZED";
            case 0:
                return "UNKNOWN";
        }
        return "EMPTY";
    }

    public String getPurposeConsents() {
        // The IAB TCF purpose string holds one '0' or '1' per purpose in order; an absent key
        // yields the empty string.
        String purposeConsents = PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                .getString("IABTCF_PurposeConsents", "");

        Log.v("[UserMessagingPlatform]", "PURPOSE STRING: " + purposeConsents);

        return purposeConsents;
    }

    /**
     * True only when the string is exactly ten '1' characters, that is, consent to purposes 1
     * through 10. For example, "1111111111" gives true, while "1011111111", "11111111111" or ""
     * give false.
     */
    public boolean getPurposeOne() {
        String purposeConsents = this.getPurposeConsents();
        return purposeConsents.equals("1111111111");
    }

    public void requestConsentInfoUpdate(final UserConsentListener listener) {
        // Set before the asynchronous update so consentReady reads false until a form loads for
        // this request.
        this.formLoaded = false;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        Log.v("Unity", "[UserMessagingPlatform] STARTING CONSENT REQUEST");
        consentInfo = UserMessagingPlatform.getConsentInformation(this.getActivity());
        // Logged before the update completes, so this is the status the SDK held beforehand, not
        // the refreshed one.
        Log.v("Unity", "[UserMessagingPlatform] CONSENT STATUS: " + consentStatus());

        consentInfo.requestConsentInfoUpdate(
            this.getActivity(),
            params,
            new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                @Override
                public void onConsentInfoUpdateSuccess() {
                    Log.v("Unity", "[UserMessagingPlatform] CONSENT REQUEST SUCCESS");

                    Log.v("Unity", "[UserMessagingPlatform] Available: " + consentInfo.isConsentFormAvailable());

                    // Without an available form the listener still gets onFormDismissed, so
                    // callers handle "no form" the same as "form closed".
                    if (consentInfo.isConsentFormAvailable()) {
                        loadConsentForm(false, listener);
                    } else if (listener != null){
                        listener.onFormDismissed();
                    }

                }
            },
            new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override
                public void onConsentInfoUpdateFailure(FormError error) {
                    Log.v("Unity", "[UserMessagingPlatform] CONSENT REQUEST ERROR CODE: " + error.getErrorCode());
                    Log.e("Unity", "[UserMessagingPlatform] CONSENT REQUEST ERROR: " + error.getMessage());
                    if (listener != null) {
                        listener.onError(error.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Same steps as requestConsentInfoUpdate, except that the loaded form is shown whatever the
     * consent status.
     */
    public void requestEditForm(final UserConsentListener listener) {
        this.formLoaded = false;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        Log.v("Unity", "[UserMessagingPlatform] STARTING CONSENT REQUEST");
        consentInfo = UserMessagingPlatform.getConsentInformation(this.getActivity());
        Log.v("Unity", "[UserMessagingPlatform] CONSENT STATUS :" + consentStatus());

        consentInfo.requestConsentInfoUpdate(
            this.getActivity(),
            params,
            new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                @Override
                public void onConsentInfoUpdateSuccess() {
                    Log.v("Unity", "[UserMessagingPlatform] CONSENT REQUEST SUCCESS");

                    Log.v("Unity", "[UserMessagingPlatform] Available: " + consentInfo.isConsentFormAvailable());

                    if (consentInfo.isConsentFormAvailable()) {
                        loadConsentForm(true, listener);
                    }else  if (listener != null){
                        listener.onFormDismissed();
                    }
                }
            },
            new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override
                public void onConsentInfoUpdateFailure(FormError error) {
                    Log.v("Unity", "[UserMessagingPlatform] CONSENT REQUEST ERROR CODE: " + error.getErrorCode());
                    Log.e("Unity", "[UserMessagingPlatform] CONSENT REQUEST ERROR: " + error.getMessage());
                    if (listener != null) {
                        listener.onError(error.getMessage());
                    }
                }
            }
        );

    }

    /**
     * Clears the SDK's stored consent state; consentInfo must already have been set by a request
     * method.
     */
    public void resetConsent() {
        consentInfo.reset();
    }
}
