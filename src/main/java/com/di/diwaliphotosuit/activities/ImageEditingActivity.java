/*
 * Coordinates one edit: it shows the chosen frame, gets a photo from a content picker, sends the
 * photo to CropImageActivity to be cut, and saves the framed result. The photo and the cut-out
 * pass between the two activities through the static selectedBitmap and previewBitmap, so the crop
 * result is read from previewBitmap and not from the returned Intent. A save ends with RESULT_OK,
 * which tells the caller that a creation was written.
 */
package com.di.diwaliphotosuit.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.di.diwaliphotosuit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the frame chosen in FrameList ("FrmID") over the photo area. A photo picked from the
 * gallery becomes selectedBitmap and is cut out in CropImageActivity; the cut-out comes back as
 * previewBitmap. Save writes the cut-out under the frame into the creations folder.
 */
public class ImageEditingActivity extends AppCompatActivity {
    /**
     * Shared with CropImageActivity: selectedBitmap is the decoded photo that was picked, and
     * previewBitmap is the cut-out that cropping leaves behind.
     */
    public static Bitmap selectedBitmap, previewBitmap;

    private static final int PICK_IMAGE = 1;
    private static final int CROP_IMAGE = 2;

    /**
     * Drawable resource id from the "FrmID" extra, or 0 when the extra is absent. It is used both
     * for the overlay view and to decode the full frame when saving.
     */
    private int frameId;
    private ImageView photoView;
    /**
     * The last cut-out shown; it stays null until a crop returns, and a save made then writes the
     * frame alone.
     */
    private Bitmap cutOut;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        frameId = getIntent().getIntExtra("FrmID", 0);
        photoView = findViewById(R.id.imgPhoto);
        ((ImageView) findViewById(R.id.imgFrame)).setImageResource(frameId);
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveCreation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop leaves the current photo unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_IMAGE && data != null) {
            // Cleared first, so a stream that cannot be opened or decoded leaves null, the single
            // failure signal checked below.
            selectedBitmap = null;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                selectedBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // Reported below, as for a file that is not a picture.
            }
            if (selectedBitmap == null) {
                Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
                return;
            }
            // Cropping starts only after a successful decode, because CropImageActivity reads
            // selectedBitmap's size as soon as it is created.
            startActivityForResult(new Intent(this, CropImageActivity.class), CROP_IMAGE);
        } else if (requestCode == CROP_IMAGE) {
            // The crop result arrives through the static previewBitmap, so the returned Intent is
            // never read.
            cutOut = previewBitmap;
            photoView.setImageBitmap(cutOut);
        }
    }

    /**
     * Draws the cut-out, fitted and centred, and the frame on top into one bitmap of the frame's
     * size, and writes it as a PNG named by the save time into the folder MyCreation scans.
     */
    private void saveCreation() {
        Bitmap frame = BitmapFactory.decodeResource(getResources(), frameId);
        // The output has the frame's pixel size, so the frame can be drawn 1:1 at the origin.
        Bitmap creation = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(creation);
        if (cutOut != null) {
            // A single scale that fits the whole cut-out inside the frame: a 320×480 cut-out in a
            // 600×600 frame gives min(1.875, 1.25) = 1.25, so it is drawn at 400×600.
            float scale = Math.min((float) frame.getWidth() / cutOut.getWidth(),
                    (float) frame.getHeight() / cutOut.getHeight());
            // Centring offsets: continuing the example, left = (600 - 400) / 2 = 100 and top = 0,
            // so the destination spans 100..500 across and 0..600 down. The right and bottom edges
            // mirror left and top.
            float left = (frame.getWidth() - cutOut.getWidth() * scale) / 2;
            float top = (frame.getHeight() - cutOut.getHeight() * scale) / 2;
            canvas.drawBitmap(cutOut, null, new RectF(left, top, frame.getWidth() - left, frame.getHeight() - top), null);
        }
        // Drawn after the photo, so the opaque parts of the frame cover the photo and its
        // transparent parts let the photo show through.
        canvas.drawBitmap(frame, 0, 0, null);
        // MyCreation lists this same folder (MyCreationTest writes its files here), so the two
        // paths must stay equal; if mkdirs fails, the stream below reports the error.
        File folder = new File("/mnt/sdcard/" + getString(R.string.app_name) + "/");
        folder.mkdirs();
        // Files are named by the current milliseconds, so with names of equal length, ascending
        // name order is oldest first.
        try (FileOutputStream out = new FileOutputStream(new File(folder, System.currentTimeMillis() + ".png"))) {
            creation.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If the write fails, the message is shown and the activity stays open, so no
            // RESULT_OK is sent.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
