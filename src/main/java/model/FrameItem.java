/*
 * Immutable pair of drawable resource ids for one frame: the small image shown in the grid and the
 * full frame drawn over the photo.
 */
package model;

/**
 * One entry of the frame grid: the thumbnail shown in FrameList and the frame drawn over the photo.
 */
public class FrameItem {
    private final int thumbId;
    private final int frameId;

    public FrameItem(int thumbId, int frameId) {
        this.thumbId = thumbId;
        this.frameId = frameId;
    }

    public int getThumbId() {
        return thumbId;
    }

    public int getFrameId() {
        return frameId;
    }
}
