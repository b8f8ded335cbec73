/*
 * Fixes FreeDrawView's outline rules: the preview it builds matches the crop size, a return near
 * the first point closes the outline only once ten points exist, a lift closes it only past twelve
 * points, and no point is added after closing. setUp fills the static fields the view reads before
 * building it. The tests expect each new view to start with an empty touchPoints.
 */
package com.di.diwaliphotosuit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.view.MotionEvent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FreeDrawView's rules for closing the traced outline. */
@RunWith(RobolectricTestRunner.class)
public class FreeDrawViewTest {
    private FreeDrawView view;

    @Before
    public void setUp() {
        // These must be set before the view is built, because the constructor reads the photo and
        // the crop size.
        ImageEditingActivity.selectedBitmap = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        CropImageActivity.cropWidth = 320;
        CropImageActivity.cropHeight = 480;
        view = new FreeDrawView(RuntimeEnvironment.getApplication());
    }

    private void touch(int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Every point is at least 100 pixels from (100,100), far enough not to count as a return to
     * the start.
     */
    private void traceAwayFromStart(int count) {
        for (int i = 0; i < count; i++) {
            touch(MotionEvent.ACTION_MOVE, 200 + i * 5, 200);
        }
    }

    @Test
    public void previewIsCropWidthWideAndCropHeightTall() {
        assertEquals(320, ImageEditingActivity.previewBitmap.getWidth());
        assertEquals(480, ImageEditingActivity.previewBitmap.getHeight());
    }

    @Test
    public void returningNearFirstPointClosesOnlyOnceTenPointsExist() {
        // DOWN adds the first point and three moves make four. The return to (101,101) becomes the
        // fifth point as a plain point and does not close the outline, since fewer than ten points
        // exist.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        traceAwayFromStart(3);
        touch(MotionEvent.ACTION_MOVE, 101, 101);
        assertEquals(5, FreeDrawView.touchPoints.size());
        assertEquals(101, FreeDrawView.touchPoints.get(4).x);

        // Five more moves make ten points, so (102,98) near the start is added as the first Point
        // object itself, which closes the outline at eleven points.
        traceAwayFromStart(5);
        touch(MotionEvent.ACTION_MOVE, 102, 98);
        assertEquals(11, FreeDrawView.touchPoints.size());
        assertSame(FreeDrawView.touchPoints.get(0), FreeDrawView.touchPoints.get(10));
        // Once the outline is closed, further moves add nothing.
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(11, FreeDrawView.touchPoints.size());
    }

    @Test
    public void liftWithMoreThanTwelvePointsClosesOutline() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // DOWN plus ten moves gives eleven points; the first UP adds a twelfth without closing,
        // because a lift closes only when more than twelve points exist.
        traceAwayFromStart(10);
        touch(MotionEvent.ACTION_UP, 250, 250);
        assertEquals(12, FreeDrawView.touchPoints.size());

        // With twelve points this UP adds its own point as the thirteenth, then the first point as
        // the fourteenth, which closes the outline.
        touch(MotionEvent.ACTION_UP, 260, 260);
        assertEquals(14, FreeDrawView.touchPoints.size());
        assertSame(FreeDrawView.touchPoints.get(0), FreeDrawView.touchPoints.get(13));
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(14, FreeDrawView.touchPoints.size());
    }

    @Test
    public void setIsTouchFalseStopsTracing() {
        // The flag is passed as a string: "false" blocks touches until "true" restores them.
        view.setIs_touch("false");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(0, FreeDrawView.touchPoints.size());
        view.setIs_touch("true");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(1, FreeDrawView.touchPoints.size());
    }
}
