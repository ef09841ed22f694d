/*
 * Plays both hosts in one run: game() calls the helpers, relays a deep link and takes the consent
 * wrapper through request, edit form, purpose reads and reset; mediate() then loads each custom
 * event by class name and drives it from request to destroy. Every event runs first at the
 * configured SDK level, then SDK_INT is set to 19 and only the four names in REFUSE_API_21 run
 * again. The static lifecycle hooks of Chartboost and Supersonic come last, after every event has
 * been destroyed.
 */
package com.DortaVel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.DortaVel.AdsMediation.ChartboostInterstitial;
import com.DortaVel.AdsMediation.RecordingListener;
import com.DortaVel.AdsMediation.SupersonicIntestitial;
import com.DortaVel.DeepLinking.DeepLinking;
import com.DortaVel.Screen.ScreenSize;
import com.DortaVel.Utils.AppsUtils;
import com.dortavel.ump.GoogleUMPAndroidWrapper;
import com.dortavel.ump.UserConsentListener;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Does the hosts' part under Robolectric: the game calls the helpers and the consent wrapper, the
 * mediation SDK creates each custom event by class name and drives it. It prints each result and
 * asserts nothing. Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    static final String LINK = "dortavel://table/42";
    static final String[] USER_APPS = {"com.example.chess", "com.example.cards"};
    static final String SYSTEM_APP = "com.android.settings";
    /** Custom event class, server parameter. */
    static final String[][] CUSTOM_EVENTS = {
            {"com.DortaVel.AdsMediation.ChartboostInterstitial", "appId,appSignature"},
            {"com.DortaVel.AdsMediation.InMobiCustomEvent", "4028cb8b2c3a0b45012c406824e800c8"},
            {"com.DortaVel.AdsMediation.InMobiIntestitial", "4028cb8b2c3a0b45012c406824e800c8"},
            {"com.DortaVel.AdsMediation.LumataCustomEvent", "12345"},
            {"com.DortaVel.AdsMediation.LumataIntestitial", "12345"},
            {"com.DortaVel.AdsMediation.OguryInterstitial", "interstitial"},
            {"com.DortaVel.AdsMediation.SupersonicIntestitial", "app-key"},
    };
    /**
     * Simple class names, matched against the part of each CUSTOM_EVENTS entry after its last dot.
     */
    static final String[] REFUSE_API_21 = {"ChartboostInterstitial", "InMobiCustomEvent", "InMobiIntestitial", "SupersonicIntestitial"};

    /**
     * One activity for the whole run: every request gets it, and activities started by
     * showInterstitial are read from its shadow.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void run() throws Exception {
        game();
        for (String[] event : CUSTOM_EVENTS) {
            mediate(event[0], event[1]);
        }
        // Left at 19 for the rerun and the lifecycle hooks that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        System.out.println("-- on an older device, API 19");
        for (String[] event : CUSTOM_EVENTS) {
            // For example "com.DortaVel.AdsMediation.InMobiCustomEvent" cuts to
            // "InMobiCustomEvent", which is listed, while "LumataCustomEvent" is not and is
            // skipped.
            if (Arrays.asList(REFUSE_API_21).contains(event[0].substring(event[0].lastIndexOf('.') + 1))) {
                mediate(event[0], event[1]);
            }
        }
        ChartboostInterstitial.onPause(activity);
        ChartboostInterstitial.onStop(activity);
        ChartboostInterstitial.onDestroy(activity);
        SupersonicIntestitial.onPause(activity);
        SupersonicIntestitial.onResume(activity);
        SupersonicIntestitial.onDestroy(activity);
    }

    private void game() throws Exception {
        System.out.println("screen category: " + ScreenSize.GetScreenCategory(activity));
        PackageManager pm = activity.getPackageManager();
        for (String app : USER_APPS) {
            // The same user and system packages as the installedApps test, so the printed list can
            // be compared with it.
            GameHelpersTest.installPackage(pm, app, false);
        }
        GameHelpersTest.installPackage(pm, SYSTEM_APP, true);
        System.out.println("installed apps: " + Arrays.toString(AppsUtils.InstalledApps(activity)));
        AppsUtils.DisableNotifications(activity);
        // Mode 0 is MODE_PRIVATE; the opposite defaults make each printed value come from the
        // stored switch rather than from a missing key.
        System.out.println("notifications after Disable: " + activity.getSharedPreferences("not", 0).getBoolean("enabled", true));
        AppsUtils.EnableNotifications(activity);
        System.out.println("notifications after Enable: " + activity.getSharedPreferences("not", 0).getBoolean("enabled", false));

        // The launcher must be registered before the link is resolved and relayed, or the relay
        // has nothing to start.
        GameHelpersTest.installGame(pm);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).addCategory(Intent.CATEGORY_BROWSABLE);
        System.out.println("link resolves to: " + pm.resolveActivity(link, 0).activityInfo.name);
        DeepLinking relay = Robolectric.buildActivity(DeepLinking.class, link).create().get();
        Intent launch = shadowOf(relay).getNextStartedActivity();
        // The relayed intent is used to build a plain activity, so GetDeepLink reads the extra
        // just as the game's own activity would.
        Activity game = Robolectric.buildActivity(Activity.class, launch).create().get();
        System.out.println("game started: " + launch.getComponent().getClassName() + ", GetDeepLink: "
                + DeepLinking.GetDeepLink(game) + ", relay finishing: " + relay.isFinishing());

        final GoogleUMPAndroidWrapper consent = new GoogleUMPAndroidWrapper(activity);
        UserConsentListener listener = new UserConsentListener() {
            @Override
            public void onFormDismissed() {
                System.out.println("consent -> onFormDismissed");
            }

            @Override
            public void onError(String message) {
                System.out.println("consent -> onError " + message);
            }
        };
        // The wrapper test reads results right after this call, so the status printed next already
        // reflects the outcome.
        consent.requestConsentInfoUpdate(listener);
        System.out.println("consent required " + consent.consentRequired() + ", obtained " + consent.consentObtained()
                + ", ready " + consent.consentReady() + ", type " + consent.consentType());
        System.out.println("edit form:");
        consent.requestEditForm(listener);
        System.out.println("purpose consents: " + consent.getPurposeConsents() + ", purpose one: " + consent.getPurposeOne());
        // After reset, the wrapper test expects consent not obtained and type UNKNOWN.
        consent.resetConsent();
        System.out.println("after reset: obtained " + consent.consentObtained() + ", type " + consent.consentType());
    }

    private void mediate(String className, String serverParameter) throws Exception {
        // Each class needs a public no-argument constructor; the instance is kept as Object and
        // narrowed below by interface.
        Object event = Class.forName(className).newInstance();
        String name = className.substring(className.lastIndexOf('.') + 1);
        RecordingListener listener = new RecordingListener(name);
        System.out.println(name + " requested with \"" + serverParameter + "\"");
        // A class implementing both interfaces would take the banner branch.
        if (event instanceof CustomEventBanner) {
            ((CustomEventBanner) event).requestBannerAd(listener, activity, "label", serverParameter,
                    new AdSize(), new MediationAdRequest(), null);
        } else {
            CustomEventInterstitial interstitial = (CustomEventInterstitial) event;
            interstitial.requestInterstitialAd(listener, activity, "label", serverParameter, new MediationAdRequest(), null);
            // Mediation shows an interstitial once its ad is reported as received.
            if (listener.calls.contains("onReceivedAd")) {
                System.out.println(name + " shown");
                interstitial.showInterstitial();
                if (event instanceof ChartboostInterstitial) {
                    // Printed while the ad is up, so it shows whether back would be consumed at
                    // that moment.
                    System.out.println(name + " onBackPressed while shown: " + ChartboostInterstitial.onBackPressed());
                }
            }
            // Android's part: create the activity that the show started, if any.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Null when the show started nothing; otherwise the started class is loaded and
            // created so its onCreate callbacks reach the event, as with AdMarvelActivity.
            if (started != null) {
                Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).create();
            }
        }
        System.out.println(name + " destroyed");
        // Called by reflection because event is typed Object; getMethod finds only public methods,
        // and destroy is declared on both custom event interfaces.
        event.getClass().getMethod("destroy").invoke(event);
    }
}
