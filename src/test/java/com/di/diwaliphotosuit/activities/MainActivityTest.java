/*
 * Checks that the home screen's three buttons start My Creations, the privacy page and the frame
 * picker, and that only a RESULT_OK from the frame picker opens My Creations. Results are
 * delivered by hand, and getNextStartedActivity consumes each recorded Intent, so every check sees
 * only the latest start.
 */
package com.di.diwaliphotosuit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.di.diwaliphotosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonsOpenTheirScreensAndSavedCreationOpensMyCreation() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnPrivacyPolicy).performClick();
        assertEquals(WebActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.btnFrames).performClick();
        Intent frames = shadow.getNextStartedActivity();
        assertEquals(FrameList.class.getName(), frames.getComponent().getClassName());

        // A cancel must start nothing, so the next recorded start stays null.
        shadow.receiveResult(frames, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(frames, Activity.RESULT_OK, null);
        assertEquals(MyCreation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
