/*
 * Checks the static helpers the game calls (GetScreenCategory, InstalledApps and the notification
 * switch) and the DeepLinking activity that forwards a browsable link to the game's launcher.
 * Device state goes through Robolectric's shadow package manager; installGame and installPackage
 * are package-private so HostExample builds the same state. Each check builds its own activities,
 * so a qualifier change affects only activities created after it.
 */
package com.DortaVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import com.DortaVel.DeepLinking.DeepLinking;
import com.DortaVel.Screen.ScreenSize;
import com.DortaVel.Utils.AppsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** The static helpers the game calls, and the deep link relay that Android starts. */
@RunWith(RobolectricTestRunner.class)
public class GameHelpersTest {
    /**
     * Class name that installGame registers as the launcher and that the relay must start.
     */
    static final String GAME_LAUNCHER = "com.unity3d.player.UnityPlayerActivity";

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Registers the game's launcher activity, as the game's installation would. */
    static void installGame(PackageManager pm) throws Exception {
        ComponentName launcher = new ComponentName("com.DortaVel.Briscola", GAME_LAUNCHER);
        // The component alone is not enough: the MAIN/LAUNCHER filter added next is what lets
        // queries for a package's launcher activity find it.
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
    }

    /** Installs a package, a system app when system is set, as a device would have it. */
    static void installPackage(PackageManager pm, String name, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // FLAG_SYSTEM is the only flag set, so a system app differs from a user app by that bit
        // alone; 0 gives a user app.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(pm).installPackage(info);
    }

    @Test
    public void screenCategoryFollowsTheScreenLayoutSize() {
        for (String size : new String[] {"small", "normal", "large", "xlarge"}) {
            RuntimeEnvironment.setQualifiers(size);
            // Each size qualifier must come back as the same word, read from a fresh activity
            // built under it.
            assertEquals(size, ScreenSize.GetScreenCategory(activity()));
        }
        Activity activity = activity();
        // The size bits are overwritten directly on the activity's live configuration, which must
        // read back as "undefined".
        activity.getResources().getConfiguration().screenLayout = Configuration.SCREENLAYOUT_SIZE_UNDEFINED;
        assertEquals("undefined", ScreenSize.GetScreenCategory(activity));
    }

    @Test
    public void installedAppsLeaveSystemAppsOut() {
        Activity activity = activity();
        PackageManager pm = activity.getPackageManager();
        installPackage(pm, "com.example.chess", false);
        installPackage(pm, "com.example.cards", false);
        installPackage(pm, "com.android.settings", true);
        installPackage(pm, "com.android.phone", true);

        List<String> apps = Arrays.asList(AppsUtils.InstalledApps(activity));

        // Only containment is checked, so other packages already present on the shadow device do
        // not affect the result; the two system packages must be absent.
        assertTrue(apps.containsAll(Arrays.asList("com.example.chess", "com.example.cards")));
        assertFalse(apps.contains("com.android.settings"));
        assertFalse(apps.contains("com.android.phone"));
    }

    @Test
    public void notificationSwitchIsStoredInPrivatePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        AppsUtils.DisableNotifications(context);
        // Each read uses the default opposite to the expected value, so a missing "enabled" key in
        // the "not" file cannot make either assertion pass.
        assertFalse(context.getSharedPreferences("not", Context.MODE_PRIVATE).getBoolean("enabled", true));
        AppsUtils.EnableNotifications(context);
        assertTrue(context.getSharedPreferences("not", Context.MODE_PRIVATE).getBoolean("enabled", false));
    }

    @Test
    public void linkIsRelayedToTheGamesLauncher() throws Exception {
        // The application's package manager, the one the relay activity built later will query.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        installGame(pm);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dortavel://table/42"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution uses the manifest's filters, so this shows Android would route a browsable
        // dortavel link to DeepLinking.
        assertEquals(DeepLinking.class.getName(), pm.resolveActivity(link, 0).activityInfo.name);

        // Only onCreate runs; within it the relay must start the launcher with the link in the
        // "DeepLink" extra and finish itself.
        DeepLinking relay = Robolectric.buildActivity(DeepLinking.class, link).create().get();

        ShadowActivity shadow = shadowOf(relay);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(GAME_LAUNCHER, started.getComponent().getClassName());
        assertEquals("dortavel://table/42", started.getStringExtra("DeepLink"));
        assertTrue(relay.isFinishing());
    }

    @Test
    public void deepLinkIsReadFromTheExtraOrEmpty() {
        Intent intent = new Intent().putExtra("DeepLink", "dortavel://table/42");
        Activity game = Robolectric.buildActivity(Activity.class, intent).create().get();
        assertEquals("dortavel://table/42", DeepLinking.GetDeepLink(game));
        // An activity started without the extra must yield the empty string, not null.
        assertEquals("", DeepLinking.GetDeepLink(activity()));
    }
}
