/*
 * Checks the frame picker: the grid holds twenty thumbnails, and once the ad SDK reports no fill,
 * the ad card is hidden and the loading dialog closed. A tap on a thumbnail must open
 * ImageEditingActivity with that frame, and when the editor answers RESULT_OK, FrameList must
 * finish with RESULT_OK itself, which is what MainActivity waits for.
 */
package com.di.diwaliphotosuit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.di.diwaliphotosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {
    @Test
    public void tappedThumbnailOpensEditorWithItsFrame() {
        FrameList frameList = Robolectric.buildActivity(FrameList.class).setup().get();
        GridView grid = frameList.findViewById(R.id.grid_Frame);
        assertEquals(20, grid.getAdapter().getCount());

        // The ad stand-ins answer no-fill: the native card hides and the "Loading Ads.." dialog closes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, frameList.findViewById(R.id.cv_native_ad).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Position 2 is the third thumbnail, so the extra must be R.mipmap.f3; 111 is the request
        // code FrameList uses for the editor.
        shadowOf(grid).performItemClick(2);
        ShadowActivity.IntentForResult editor = shadowOf(frameList).getNextStartedActivityForResult();
        assertEquals(ImageEditingActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(111, editor.requestCode);
        assertEquals(R.mipmap.f3, editor.intent.getIntExtra("FrmID", 0));

        // The editor is never run, so its result is delivered by hand.
        shadowOf(frameList).receiveResult(editor.intent, Activity.RESULT_OK, null);
        assertTrue(frameList.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(frameList).getResultCode());
    }
}
