/*
 * Runs the whole edit flow under Robolectric: it picks a photo through a content Uri, traces an
 * outline in CropImageActivity, returns the cut-out and saves it framed. Robolectric records the
 * Intents that are started but does not run them, so each activity is built by hand and each
 * result is delivered with receiveResult. The saved PNG is found in the creations folder, checked
 * pixel by pixel, then deleted.
 */
package com.di.diwaliphotosuit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.di.diwaliphotosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropAndSaveTest {
    @Test
    public void photoIsCutAlongOutlineAndSavedInFrame() {
        Intent start = new Intent().putExtra("FrmID", R.mipmap.f3);
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class, start).setup().get();
        ShadowActivity editorShadow = shadowOf(editor);
        // Pixel (2,2) of frame f3 serves as the frame's reference colour; the same value is later
        // expected at the left edge of the saved image, which the frame covers.
        int frameColor = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.f3).getPixel(2, 2);

        // Choose a photo: a plain blue picture served by the gallery's content Uri.
        editor.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = editorShadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 200×300 photo on a 320-pixel-wide screen makes a crop area of 320×480 (300 * 320 /
        // 200), which is the area the outline coordinates below are laid out in.
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // When the editor opens this Uri, its content resolver reads these PNG bytes.
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        editorShadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // Trace a rectangle on FreeDrawView, then crop.
        Intent cropIntent = editorShadow.getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        FreeDrawView drawView = (FreeDrawView) ((ViewGroup) crop.findViewById(R.id.cropContainer)).getChildAt(0);
        // A rectangle from (40,40) to (280,440), with a midpoint on each side. With only eight
        // points FreeDrawView closes nothing itself, and the crop's close() joins the last point
        // to the first.
        int[][] outline = {{40, 40}, {160, 40}, {280, 40}, {280, 240}, {280, 440}, {160, 440}, {40, 440}, {40, 240}};
        for (int[] p : outline) {
            drawView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, p[0], p[1], 0));
        }
        crop.findViewById(R.id.btnCrop).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cutOut = ImageEditingActivity.previewBitmap;
        // (160,240) is the centre of the rectangle and must keep the photo's blue; (20,240) lies
        // outside the left side and must be transparent.
        assertEquals(Color.BLUE, cutOut.getPixel(160, 240));
        assertEquals(0, Color.alpha(cutOut.getPixel(20, 240)));

        // The crop's result is handed to the editor by hand; the editor reads the cut-out from the
        // static field, so null data is enough.
        editorShadow.receiveResult(cropIntent, Activity.RESULT_OK, null);
        assertTrue(((ImageView) editor.findViewById(R.id.imgPhoto)).getDrawable() != null);

        File folder = new File("/mnt/sdcard/" + editor.getString(R.string.app_name) + "/");
        // Files are counted before and after, so files left by other runs do not break the check
        // for exactly one new file.
        File[] before = folder.listFiles();
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, editorShadow.getResultCode());
        File[] after = folder.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        // The file with the newest modification time is taken as the one just saved.
        File saved = after[0];
        for (File f : after) {
            if (f.lastModified() >= saved.lastModified()) saved = f;
        }
        Bitmap creation = BitmapFactory.decodeFile(saved.getPath());
        saved.delete();
        // At the left edge the frame shows, the centre shows the fitted blue photo, and (30,30)
        // must be transparent in both the frame and the cut-out.
        assertEquals(frameColor, creation.getPixel(5, creation.getHeight() / 2));
        assertEquals(Color.BLUE, creation.getPixel(creation.getWidth() / 2, creation.getHeight() / 2));
        assertEquals(0, Color.alpha(creation.getPixel(30, 30)));
    }
}
