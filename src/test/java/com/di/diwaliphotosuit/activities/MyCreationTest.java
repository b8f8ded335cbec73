/*
 * Checks the saved-creations screen against real files in the creations folder. With read
 * permission it must list only image files, newest first, and hide the empty-state image. Without
 * permission it must ask with request code 5, then rescan once the permission is granted. Files
 * are deleted right after the screen is built, so none are left for later tests.
 */
package com.di.diwaliphotosuit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;


import com.di.diwaliphotosuit.R;
import com.di.diwaliphotosuit.parser.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * Writes a real 40×40 PNG, so the file both has an image extension and decodes as a picture.
     */
    private static File write(File folder, String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void listsCreationsNewestFirstOrShowsEmptyImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File("/mnt/sdcard/" + app.getString(R.string.app_name) + "/");
        folder.mkdirs();
        // Names are millisecond numbers, as the editor uses, so name order is time order and
        // 2000.png is the newer file.
        File older = write(folder, "1000.png");
        File newer = write(folder, "2000.png");
        // This name has no image extension, so it must be left out; the count of two checks that.
        File notImage = new File(folder, "3000.txt");
        notImage.createNewFile();
        MyCreation screen;
        try {
            // The files are deleted in finally even if setup throws; by then the screen has
            // already read the folder.
            screen = Robolectric.buildActivity(MyCreation.class).setup().get();
        } finally {
            older.delete();
            newer.delete();
            notImage.delete();
        }
        GridView grid = screen.findViewById(R.id.lstList);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first is the reverse of the ascending name order that scanDirectory produces.
        assertEquals(newer.getAbsolutePath(), grid.getAdapter().getItem(0));

        // The ad stand-ins answer no-fill: the native card hides and the "Loading Ads.." dialog closes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.cv_native_ad).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());

        // Built after the files were deleted, so the folder holds no images and the empty-state
        // image must show.
        MyCreation empty = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.lstList).getVisibility());
    }

    @Test
    public void rescansWhenReadPermissionIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denied first, so the screen starts without reading the folder.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Emptied first, because the static list can still hold paths from an earlier scan.
        AppConfig.creationList.clear();
        File folder = new File("/mnt/sdcard/" + app.getString(R.string.app_name) + "/");
        folder.mkdirs();
        File saved = write(folder, "1000.png");
        try {
            MyCreation screen = Robolectric.buildActivity(MyCreation.class).setup().get();
            assertEquals(View.GONE, screen.findViewById(R.id.lstList).getVisibility());
            // 5 is the request code MyCreation asks with, and the same code is passed back below.
            assertEquals(5, shadowOf(screen).getLastRequestedPermission().requestCode);

            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Robolectric does not call the callback itself, so the grant is delivered by hand
            // after the shadow grants the permission, which lets the rescan read the folder.
            screen.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            GridView grid = screen.findViewById(R.id.lstList);
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertEquals(saved.getAbsolutePath(), grid.getAdapter().getItem(0));
        } finally {
            saved.delete();
        }
    }
}
