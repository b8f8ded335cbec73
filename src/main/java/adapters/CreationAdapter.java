/*
 * Feeds a GridView with image file paths and draws each path as a scaled-down bitmap, so large
 * photos are never decoded at full size. Cells that the grid hands back are reused, and each call
 * decodes its file twice: once for the size, then once for the pixels.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid cells of MyCreation: each saved image, decoded from its file path and scaled down.
 */
public class CreationAdapter extends ArrayAdapter<String> {
    /**
     * Cell height in pixels, and also the length that the decoded image's longer side is reduced
     * toward.
     */
    private static final int CELL_SIZE = 300;

    public CreationAdapter(Context context, ArrayList<String> paths) {
        super(context, 0, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CELL_SIZE));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setPadding(8, 8, 8, 8);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getItem(position), options);
        // A 1200×900 file gives 1200 / 300 = 4, so every fourth pixel is kept (300×225); the
        // decoder rounds other values down to a power of two. An image smaller than 300 gives 0,
        // which is raised to 1 (full size), and an unreadable file leaves outWidth at -1, which
        // also ends at 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / CELL_SIZE);
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
        return imageView;
    }
}
