/*
 * Runs the consent wrapper's jobs against the UMP library on the test classpath and checks three
 * results after each: the reports gathered in heard, the wrapper's status getters, and the
 * IABTCF_PurposeConsents string in the default shared preferences. setUp gives every test a fresh
 * activity and wrapper. Tests clear the preferences partway through, so a later step shows whether
 * it writes the string again.
 */
package com.dortavel.ump;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The consent jobs the game runs through the wrapper, with the UMP stand-in deciding. */
@RunWith(RobolectricTestRunner.class)
public class GoogleUMPAndroidWrapperTest {
    /**
     * One entry per listener report, "dismissed" or "error", with the error text dropped, so
     * assertions count reports and their kinds.
     */
    private final List<String> heard = new ArrayList<String>();
    private final UserConsentListener listener = new UserConsentListener() {
        @Override
        public void onFormDismissed() {
            heard.add("dismissed");
        }

        @Override
        public void onError(String message) {
            heard.add("error");
        }
    };
    private Activity activity;
    private GoogleUMPAndroidWrapper wrapper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        wrapper = new GoogleUMPAndroidWrapper(activity);
    }

    private String storedPurposes() {
        // Null when the key is absent, unlike getPurposeConsents, which gives the empty string
        // before any consent.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("IABTCF_PurposeConsents", null);
    }

    @Test
    public void consentRequestShowsTheFormOnlyWhileConsentIsRequired() {
        wrapper.requestConsentInfoUpdate(listener);

        // Shown and dismissed: one report, none from the reload after the dismissal.
        assertEquals("1111111111", storedPurposes());
        assertEquals(asList("dismissed"), heard);
        assertFalse(wrapper.consentRequired());
        assertTrue(wrapper.consentObtained());
        assertTrue(wrapper.consentReady());
        assertEquals("PERSONALIZED", wrapper.consentType());

        // A later wrapper sees the stored consent: no form, one dismissal.
        heard.clear();
        // Clearing first means the string only comes back if a form runs, which is what the null
        // check below relies on.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        new GoogleUMPAndroidWrapper(activity).requestConsentInfoUpdate(listener);
        assertEquals(1, heard.size());
        assertEquals(null, storedPurposes());
    }

    @Test
    public void editFormIsShownAfterConsent() {
        wrapper.requestConsentInfoUpdate(listener);
        // Cleared after the first consent, so the string checked next can only come from the edit
        // form.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        heard.clear();

        wrapper.requestEditForm(listener);

        assertEquals("1111111111", storedPurposes());
        assertEquals(asList("dismissed"), heard);
        assertTrue(wrapper.consentObtained());
    }

    @Test
    public void purposeConsentsAreReadFromTheStoredString() {
        assertEquals("", wrapper.getPurposeConsents());
        assertFalse(wrapper.getPurposeOne());

        wrapper.requestConsentInfoUpdate(listener);
        assertEquals("1111111111", wrapper.getPurposeConsents());
        assertTrue(wrapper.getPurposeOne());

        // Each variant differs from ten ones: a trailing 0, nine characters, eleven characters.
        // Each must be returned unchanged, and each must give false for purpose one.
        for (String purposes : new String[] {"1111111110", "111111111", "11111111111"}) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("IABTCF_PurposeConsents", purposes).commit();
            assertEquals(purposes, wrapper.getPurposeConsents());
            assertFalse(purposes, wrapper.getPurposeOne());
        }
    }

    @Test
    public void resetTakesConsentBackToUnknownAndTheNextRequestAsksAgain() {
        wrapper.requestConsentInfoUpdate(listener);
        wrapper.resetConsent();

        // Reset must clear everything the first request set: obtained and required both false,
        // type UNKNOWN, and no purpose string.
        assertFalse(wrapper.consentObtained());
        assertFalse(wrapper.consentRequired());
        assertEquals("UNKNOWN", wrapper.consentType());
        assertEquals("", wrapper.getPurposeConsents());

        wrapper.requestConsentInfoUpdate(listener);
        // After a reset the next request asks again and consent is obtained anew.
        assertTrue(wrapper.consentObtained());
    }

    @Test
    public void nullListenerIsNeverCalled() {
        // Neither path may throw with a null listener, and consent must still be obtained.
        wrapper.requestConsentInfoUpdate(null);
        wrapper.requestEditForm(null);
        assertTrue(wrapper.consentObtained());
    }
}
