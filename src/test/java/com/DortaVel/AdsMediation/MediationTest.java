/*
 * Drives each ad custom event through the calls the mediation SDK makes (request,
 * showInterstitial, destroy and the adapters' static lifecycle hooks) and checks the callbacks one
 * shared RecordingListener records. The listener's history accumulates over every request in a
 * test, so each assertion compares the whole history so far, not just the latest callback. Two
 * adapters keep static state, ChartboostInterstitial.instance and SupersonicIntestitial.Instance,
 * which setUp clears before every test. Tests that need one of the four API-gated adapters to
 * accept a request must call olderDevice first, and restoreSdk puts the real SDK level back
 * afterwards.
 */
package com.DortaVel.AdsMediation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.admarvel.android.ads.AdMarvelActivity;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/** The custom events as the mediation SDK drives them, each with a recording listener. */
@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    /**
     * Captured when JUnit creates the test instance, before any test rewrites SDK_INT, so
     * restoreSdk can put back the level Robolectric was configured with.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    /**
     * One listener for every request in a test; a null print keeps it silent, and since nothing
     * clears its calls between requests, later assertions still see earlier callbacks, which is
     * why the blank-id check reads index 3.
     */
    private final RecordingListener listener = new RecordingListener(null);
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static fields are not reset by JUnit between test methods, so a registered event left by
        // an earlier test would otherwise change what onBackPressed or the lifecycle hooks see
        // here.
        ChartboostInterstitial.instance = null;
        SupersonicIntestitial.Instance = null;
    }

    @After
    public void restoreSdk() {
        // Without this reset, the 19 written by olderDevice could carry into later tests and turn
        // the refusal test's expectation around.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Stands for a device older than API 21, where the four refusing adapters run. */
    private static void olderDevice() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
    }

    /**
     * Passes a fresh MediationAdRequest and null custom event extras, and returns the shared
     * history rather than this request's calls, so asserting a two-element list after a second
     * request checks both requests.
     */
    private List<String> request(CustomEventInterstitial event, String serverParameter) {
        event.requestInterstitialAd(listener, activity, "label", serverParameter, new MediationAdRequest(), null);
        return listener.calls;
    }

    /**
     * Banner counterpart of the helper above, using a default-constructed AdSize.
     */
    private List<String> request(CustomEventBanner event, String serverParameter) {
        event.requestBannerAd(listener, activity, "label", serverParameter, new AdSize(), new MediationAdRequest(), null);
        return listener.calls;
    }

    @Test
    public void fourAdaptersRefuseApi21AndAbove() {
        // Runs at Robolectric's configured SDK level, which this test takes to be 21 or higher;
        // each of the four requests must end in exactly one onFailedToReceiveAd, and Chartboost
        // must not register a static instance.
        request(new ChartboostInterstitial(), "appId,appSignature");
        request(new InMobiCustomEvent(), "inmobi-id");
        request(new InMobiIntestitial(), "inmobi-id");
        request(new SupersonicIntestitial(), "app-key");
        assertEquals(Collections.nCopies(4, "onFailedToReceiveAd"), listener.calls);
        assertNull(ChartboostInterstitial.instance);
    }

    @Test
    public void chartboostCachesThenReportsAndShowsAtDefault() {
        olderDevice();
        ChartboostInterstitial first = new ChartboostInterstitial();
        // The first request must both report success and leave an interstitial cached at the
        // "Default" location.
        assertEquals(asList("onReceivedAd"), request(first, "appId,appSignature"));
        assertTrue(Chartboost.hasInterstitial("Default"));

        ChartboostInterstitial second = new ChartboostInterstitial();
        // A second event of the same class also reports success, giving two entries in the shared
        // history.
        assertEquals(asList("onReceivedAd", "onReceivedAd"), request(second, "appId,appSignature"));
        second.showInterstitial();
        // Showing through the second event consumes the interstitial cached at "Default".
        assertFalse(Chartboost.hasInterstitial("Default"));
        // The first back press while the ad is up is consumed (true); the second is not (false),
        // so back is taken once per shown ad.
        assertTrue(ChartboostInterstitial.onBackPressed());
        assertFalse(ChartboostInterstitial.onBackPressed());
    }

    @Test
    public void chartboostFailsWithoutExactlyOneComma() {
        olderDevice();
        // The three parameters are: no comma, two commas, and a trailing comma with nothing after
        // it; each must fail and leave no static instance behind.
        for (String parameter : new String[] {"abc", "a,b,c", "abc,"}) {
            request(new ChartboostInterstitial(), parameter);
        }
        assertEquals(Collections.nCopies(3, "onFailedToReceiveAd"), listener.calls);
        assertNull(ChartboostInterstitial.instance);
    }

    @Test
    public void chartboostLifecycleIsForwardedOnceStarted() {
        olderDevice();
        ChartboostInterstitial event = new ChartboostInterstitial();
        request(event, "appId,appSignature");
        ChartboostInterstitial.onPause(activity);
        ChartboostInterstitial.onStop(activity);
        event.showInterstitial();
        // After onPause and onStop, showInterstitial must put nothing on screen, so there is
        // nothing for back to close.
        assertFalse("no ad shows over a stopped activity", ChartboostInterstitial.onBackPressed());

        ChartboostInterstitial.onStart(activity);
        ChartboostInterstitial.onResume(activity);
        event.showInterstitial();
        ChartboostInterstitial started = ChartboostInterstitial.instance;
        // Clearing the static instance while an ad is shown checks that onBackPressed answers
        // false when no event is registered; restoring it then checks the same ad is closed by
        // back.
        ChartboostInterstitial.instance = null;
        assertFalse("not started: the game handles back itself", ChartboostInterstitial.onBackPressed());
        ChartboostInterstitial.instance = started;
        assertTrue(ChartboostInterstitial.onBackPressed());

        request(event, "appId,appSignature");
        event.showInterstitial();
        ChartboostInterstitial.onDestroy(activity);
        // A new request and show followed by onDestroy leaves nothing for back to close.
        assertFalse(ChartboostInterstitial.onBackPressed());
    }

    @Test
    public void inMobiSlotSizeIsTheLargestThatFits() {
        // Each row pairs a Robolectric qualifier string (width and height in dp, then density)
        // with the slot size that getOptimalSlotSize must return for an activity built under it.
        String[][] screens = {{"w800dp-h480dp-mdpi", "11"}, {"w640dp-h360dp-xhdpi", "12"}, {"w240dp-h320dp-ldpi", "15"}};
        for (String[] screen : screens) {
            RuntimeEnvironment.setQualifiers(screen[0]);
            // A new activity is built on each pass because only activities created after
            // setQualifiers get the new configuration.
            Activity sized = Robolectric.buildActivity(Activity.class).setup().get();
            // The qualifier string is the assertion message, so a failure names the screen it
            // happened on.
            assertEquals(screen[0], Integer.valueOf(screen[1]), InMobiCustomEvent.getOptimalSlotSize(sized));
        }
    }

    @Test
    public void inMobiBannerIsHandedOnAndItsCallbacksRelayed() {
        olderDevice();
        InMobiCustomEvent event = new InMobiCustomEvent();
        assertEquals(asList("onReceivedAd"), request(event, "inmobi-id"));
        // The view handed to onReceivedAd must be the IMBanner itself, already visible when the
        // request returns.
        IMBanner banner = (IMBanner) listener.banner;
        assertEquals(View.VISIBLE, banner.getVisibility());

        event.onBannerInteraction(banner, Collections.<String, String>emptyMap());
        event.onDismissBannerScreen(banner);
        event.destroy();
        // destroy adds no callback of its own; it only hides the banner, checked next.
        assertEquals(asList("onReceivedAd", "onClick", "onDismissScreen"), listener.calls);
        assertEquals(View.GONE, banner.getVisibility());

        // A single space counts as no id: the request must fail, recorded after the three earlier
        // callbacks.
        request(new InMobiCustomEvent(), " ");
        assertEquals("onFailedToReceiveAd", listener.calls.get(3));
    }

    @Test
    public void inMobiInterstitialShowsOnlyWhenReady() {
        olderDevice();
        InMobiIntestitial event = new InMobiIntestitial();
        assertEquals(asList("onReceivedAd"), request(event, "inmobi-id"));
        event.showInterstitial();
        // The interstitial field is read directly to check that showing moved it to the ACTIVE
        // state.
        assertEquals(IMInterstitial.State.ACTIVE, event.interstitial.getState());
        event.onDismissInterstitialScreen(event.interstitial);
        event.onLeaveApplication(event.interstitial);
        assertEquals(asList("onReceivedAd", "onPresentScreen", "onDismissScreen", "onLeaveApplication"), listener.calls);

        listener.calls.clear();
        InMobiIntestitial destroyed = new InMobiIntestitial();
        request(destroyed, "inmobi-id");
        destroyed.destroy();
        destroyed.showInterstitial();
        request(new InMobiIntestitial(), "");
        // Between the destroyed event's onReceivedAd and the empty-id failure only one
        // onLeaveApplication is expected, with no onPresentScreen, so the destroyed interstitial
        // is never presented.
        assertEquals(asList("onReceivedAd", "onLeaveApplication", "onFailedToReceiveAd"), listener.calls);
    }

    @Test
    public void adMarvelBannerIsHandedOnAndItsCallbacksRelayed() {
        // No olderDevice call: LumataCustomEvent is not one of the four API-gated adapters, so it
        // must accept the request at the configured level.
        LumataCustomEvent event = new LumataCustomEvent();
        assertEquals(asList("onReceivedAd"), request(event, "site-id"));
        assertEquals(View.VISIBLE, listener.banner.getVisibility());

        event.onClickAd(null, "https://example.com");
        event.onClose();
        event.destroy();
        assertEquals(View.GONE, listener.banner.getVisibility());

        request(new LumataCustomEvent(), "");
        // A click relays onClick, onClose relays onDismissScreen, destroy adds nothing, and an
        // empty site id fails.
        assertEquals(asList("onReceivedAd", "onClick", "onDismissScreen", "onFailedToReceiveAd"), listener.calls);
    }

    @Test
    public void adMarvelInterstitialIsDisplayedAndItsActivityFinishedOnClose() {
        LumataIntestitial event = new LumataIntestitial();
        assertEquals(asList("onReceivedAd"), request(event, "site-id"));
        event.showInterstitial();

        // Robolectric records started activities without launching them, so the activity that
        // showInterstitial started is read from the request's activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdMarvelActivity.class.getName(), started.getComponent().getClassName());
        // Building it from the recorded intent runs AdMarvelActivity.onCreate, which hands the
        // activity to the interstitial's listener and reports it displayed; the close below must
        // then finish that activity.
        AdMarvelActivity ad = Robolectric.buildActivity(AdMarvelActivity.class, started).create().get();
        event.onCloseInterstitialAd();
        assertTrue(ad.isFinishing());
        assertEquals(asList("onReceivedAd", "onPresentScreen", "onDismissScreen"), listener.calls);

        listener.calls.clear();
        LumataIntestitial failed = new LumataIntestitial();
        request(failed, "");
        failed.showInterstitial();
        // With no ad received, showInterstitial must start no activity and add no callback.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(asList("onFailedToReceiveAd"), listener.calls);
    }

    @Test
    public void presageLooksTheAdUpOnShow() {
        OguryInterstitial event = new OguryInterstitial();
        // Any server parameter is accepted; the expected history below is the combined record of
        // the request, both shows and the close.
        assertEquals(asList("onReceivedAd"), request(event, "unused"));
        event.showInterstitial();
        event.showInterstitial();
        event.onAdClosed();
        assertEquals(asList("onReceivedAd", "onReceivedAd", "onFailedToReceiveAd", "onDismissScreen"), listener.calls);
    }

    @Test
    public void supersonicReportsAvailabilityAndShowsWhenAvailable() {
        olderDevice();
        SupersonicIntestitial event = new SupersonicIntestitial();
        assertEquals(asList("onReceivedAd"), request(event, "app-key"));
        // The request registers the event as the static Instance that the lifecycle hooks act on.
        assertSame(event, SupersonicIntestitial.Instance);

        SupersonicIntestitial.onPause(activity);
        event.showInterstitial();
        // Showing while paused must leave the ad available, so it can still be shown after resume.
        assertTrue("a paused activity shows nothing", event.publisher.isInterstitialAdAvailable());
        SupersonicIntestitial.onResume(activity);
        event.showInterstitial();
        assertFalse(event.publisher.isInterstitialAdAvailable());
        event.onInterstitialAdClosed();

        request(event, "app-key");
        SupersonicIntestitial.onDestroy(activity);
        assertFalse(event.publisher.isInterstitialAdAvailable());
        event.destroy();

        request(new SupersonicIntestitial(), "");
        // Whole history: the paused and resumed shows and the pause/resume hooks add no callbacks,
        // the onDestroy/destroy pair adds one onLeaveApplication, and the empty key fails.
        assertEquals(asList("onReceivedAd", "onDismissScreen", "onReceivedAd", "onLeaveApplication", "onFailedToReceiveAd"), listener.calls);
    }
}
