/*
 * Lets the user trace an outline over the picked photo and cuts the photo along it. onCreate
 * stores the on-screen size of the photo in the static cropWidth and cropHeight, then adds a
 * FreeDrawView, which collects points into its static touchPoints list. FreeDrawView also sizes
 * previewBitmap to cropWidth by cropHeight. The Crop button joins those points into a path, masks
 * previewBitmap with it, stores the result back in that field and finishes with RESULT_OK.
 */
package com.di.diwaliphotosuit.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.di.diwaliphotosuit.R;

/**
 * Shows the selected photo, fitted to the screen's width, on a FreeDrawView where the user traces
 * an outline. Crop keeps the pixels inside the outline, makes the rest transparent, and hands the
 * cut-out back as ImageEditingActivity.previewBitmap.
 */
public class CropImageActivity extends AppCompatActivity {
    /**
     * Static so that FreeDrawView can read them; they must be assigned before the view is built,
     * which is why they are set ahead of addView.
     */
    public static int cropWidth, cropHeight;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Bitmap photo = ImageEditingActivity.selectedBitmap;
        cropWidth = getResources().getDisplayMetrics().widthPixels;
        // Keeps the photo's aspect ratio at full screen width: a 200×300 photo on a 320-pixel
        // screen gives 300 * 320 / 200 = 480. Multiplying before dividing keeps integer precision.
        cropHeight = photo.getHeight() * cropWidth / photo.getWidth();
        ((FrameLayout) findViewById(R.id.cropContainer)).addView(new FreeDrawView(this));
        findViewById(R.id.btnCrop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropAlongOutline();
            }
        });
    }

    private void cropAlongOutline() {
        Bitmap preview = ImageEditingActivity.previewBitmap;
        Path outline = new Path();
        // Points are joined in touch order by straight segments; with no points the path stays
        // empty and the whole result is transparent.
        for (int i = 0; i < FreeDrawView.touchPoints.size(); i++) {
            Point point = FreeDrawView.touchPoints.get(i);
            if (i == 0) {
                outline.moveTo(point.x, point.y);
            } else {
                outline.lineTo(point.x, point.y);
            }
        }
        // close() adds an edge from the last point back to the first, so an outline the user left
        // open still encloses an area.
        outline.close();
        Bitmap cutOut = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cutOut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path is filled with opaque paint to act as a mask. SRC_IN then keeps the photo's
        // pixels only where the mask is and leaves the pixels outside it transparent.
        canvas.drawPath(outline, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(preview, 0, 0, paint);
        ImageEditingActivity.previewBitmap = cutOut;
        setResult(RESULT_OK);
        finish();
    }
}
