package com.dortavel.ump;

/**
 * onFormDismissed also fires when no form was shown, and can fire again after the wrapper reloads
 * the form.
 */
public interface UserConsentListener {
    void onFormDismissed();
    void onError(String message);
}
