/*
 * Checks app start through the manifest's launcher activity. It must be SplashScreen, which must
 * ignore Back, wait close to four seconds, then start MainActivity and finish, after which
 * MainActivity must set up without error. The main looper's clock is advanced by hand, so the
 * delay is tested without real waiting.
 */
package com.di.diwaliphotosuit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app from the launcher activity that the manifest declares: splash, then home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    @SuppressWarnings("unchecked")
    public void splashOpensHomeAfterFourSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.di.diwaliphotosuit");
        // The class name comes from the manifest at run time, which is why this cast is unchecked
        // and the warning is suppressed above.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(SplashScreen.class, splash.getClass());

        // Back during the splash must not close it early; the check follows after 3.9 seconds.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // 200 ms more takes the clock to 4.1 seconds, past the four-second mark, so the delayed
        // start must have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
