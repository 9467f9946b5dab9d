/*
 * Robolectric tests for the splash screen. Each test starts TestBackend with a config file,
 * launches MainActivityLauncher the way the launcher would, and advances the main looper past the
 * three-second progress bar. It then checks what the config led to: opening home with its ad
 * settings, staying on the splash, or showing a toast.
 */
package com.studio.ah.casaphobie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.studio.ah.casaphobie.Activities.MainActivityHome;
import com.studio.ah.casaphobie.Activities.MainActivityLauncher;
import com.studio.ah.casaphobie.Utils.UtilsData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /** The splash as the device's launcher starts it, its bar filled over three seconds. */
    private MainActivityLauncher launchAndWait3s() {
        // Started with ACTION_MAIN and CATEGORY_LAUNCHER, matching how the system launches the
        // app.
        MainActivityLauncher launcher = Robolectric.buildActivity(MainActivityLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // After 2.1 seconds the bar must read at least 33. One more second brings the total to 3.1
        // seconds, past the end of the fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(((ProgressBar) launcher.findViewById(R.id.progressBar)).getProgress() >= 33);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return launcher;
    }

    @Test
    public void splashReadsConfigThenOpensHome() throws Exception {
        TestBackend.start(TestBackend.CONFIG);
        MainActivityLauncher launcher = launchAndWait3s();

        // Finishing is polled because the config response arrives asynchronously; the started
        // intent is read only once the splash is finishing.
        TestBackend.waitFor(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivityHome.class.getName(), next.getComponent().getClassName());
        // The config's values end up in UtilsData: ads from fan, and a count of 3 for the
        // interstitial rule.
        assertEquals("fan", UtilsData.adsSwitch);
        assertEquals(3, UtilsData.adsCount);
    }

    @Test
    public void inactiveAppStaysOnSplash() throws Exception {
        TestBackend.start("src/test/data/config-inactive.json");
        MainActivityLauncher launcher = launchAndWait3s();

        // Waits until the stored activeApp value is "no", then checks that the splash neither
        // finished nor started another screen.
        TestBackend.waitFor(() -> "no".equals(UtilsData.activeApp));
        assertFalse(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void configMissingAKeyShowsToast() throws Exception {
        TestBackend.start("src/test/data/config-missing-key.json");
        MainActivityLauncher launcher = launchAndWait3s();

        // A config lacking a key ends in this toast, and the splash stays open.
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("There is something wrong with the server", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }
}
