/*
 * Supplies one ImageView per FrameItem to a GridView and shows the item's thumbnail drawable in
 * it. Cells that the grid hands back are reused, so only their image changes.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import model.FrameItem;

/**
 * Grid cells of FrameList: each item's thumbnail, in list order.
 */
public class FrameAdapter extends ArrayAdapter<FrameItem> {
    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
        // Resource id 0 is passed because getView builds every cell itself, so ArrayAdapter never
        // inflates a layout.
        super(context, 0, frames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its size, crop mode and padding, so only a new cell is
        // configured below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // Each cell fills the column width and is fixed at 200 pixels tall; CENTER_CROP fills
            // the cell and trims what overflows.
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        }
        imageView.setImageResource(getItem(position).getThumbId());
        return imageView;
    }
}
