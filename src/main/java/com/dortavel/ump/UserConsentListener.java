package com.dortavel.ump;

/**
 * onFormDismissed also fires when no form was shown. It fires once per request: the form that the
 * wrapper reloads after a dismissal reports to no listener.
 */
public interface UserConsentListener {
    void onFormDismissed();
    void onError(String message);
}
