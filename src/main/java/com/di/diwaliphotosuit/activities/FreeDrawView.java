/*
 * Lets the user trace a dashed white outline over a scaled copy of the selected bitmap, which the
 * constructor also publishes as ImageEditingActivity.previewBitmap. Each touch event while the
 * outline is open adds a point to the static touchPoints list and triggers a redraw, and onDraw
 * turns that list into a curved path. The outline closes by appending the first point again. That
 * happens when a touch lands near the first point after at least 10 points, or when the finger
 * lifts with more than 12 points, and after that no more points are recorded.
 */
package com.di.diwaliphotosuit.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FreeDrawView extends View implements View.OnTouchListener{

    private Paint paint;
    /**
     * True until the outline is closed, and onTouch records points only while it is true.
     */
    boolean open = true;
    Point firstPoint = null;
    /**
     * Static, so every instance shares one list, and each new view replaces it with an empty one.
     */
    public static List<Point> touchPoints;
    boolean hasFirstPoint = false;
    Point lastPoint = null;

    int width = 500;
    int height = 700;

    public FreeDrawView(Context context)
    {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);

        Bitmap b = ImageEditingActivity.selectedBitmap;
        try {
            width =  CropImageActivity.cropHeight;
            height =  CropImageActivity.cropWidth;
        }catch (Exception e ){
            width = 800;
            height = 800;
        }
        // createScaledBitmap takes width before height, so passing height, width undoes the
        // swapped assignments above. The result is cropWidth wide and cropHeight tall, or 800 by
        // 800 on the fallback.
        b  = Bitmap.createScaledBitmap(b , height, width, true);

        ImageEditingActivity.previewBitmap = b;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        // White, anti-aliased 5 px stroke whose dash pattern draws 10 and skips 20.
        DashPathEffect dashPath = new DashPathEffect(new float[]{10,20}, (float)0);
        paint.setPathEffect(dashPath);
        this.paint.setStrokeWidth(5);
        int color = Color.WHITE;
        this.paint.setColor(color);
        this.setOnTouchListener(this);
        this.touchPoints = new ArrayList<Point>();
        hasFirstPoint = false;
    }

    /**
     * Point A counts as close when each coordinate is strictly within 3 of B, so within 2 for
     * integers: for B at (100, 100), an x of 98 to 102 qualifies and 97 does not. It also needs at
     * least 10 recorded points, so the first few touches cannot close the outline.
     */
    private boolean isCloseTo (Point pointA, Point pointB){
        int targetRange = 3;
        int minX = pointB.x - targetRange;
        int maxX = pointB.x + targetRange;
        int minY = pointB.y - targetRange;
        int maxY = pointB.y  + targetRange;

        if ((minX < pointA.x && pointA.x < maxX) && (minY < pointA.y && pointA.y < maxY)){
            // if point A is close to point B than check if touchPoints size is greater than or
            // equal to 10 then return true else false
            if (touchPoints.size() >= 10) return true;
            else return false;
        }

        return false;
    }

    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(ImageEditingActivity.previewBitmap, 0.0f, 0.0f, null);
        Path path = new Path();
        boolean first = true;
        // Steps over even indices, with each even point as a quad control point and the following
        // point as its end. With 5 points this gives moveTo p0, then quadTo with control p2 ending
        // at p3, then lineTo p4, since p4 has no successor.
        for (int i=0 ; i < touchPoints.size() ;i+=2){
            Point point = touchPoints.get(i);
            if (first){
                first = false;
                path.moveTo(point.x,point.y);
            }
            else if (i < touchPoints.size() - 1)
            {
                Point next = touchPoints.get(i+1);
                path.quadTo(point.x, point.y, next.x,next.y);
            }
            else
            {
                lastPoint = touchPoints.get(i);
                path.lineTo(point.x,point.y);
            }
        }
        canvas.drawPath(path, paint);
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Runs for every event, whether down, move or up, so a drag adds one point per move event.
        Point point = new Point();
        point.x = (int)motionEvent.getX();
        point.y = (int)motionEvent.getY();
        if (open)	// make it close model
        {
            // Appending firstPoint instead of the touched point makes the path end exactly where
            // it began.
            if (hasFirstPoint && isCloseTo(firstPoint, point))
            {
                touchPoints.add(firstPoint);
                open = false;
            }else
                touchPoints.add(point);

            if (!hasFirstPoint)
            {
                firstPoint = point;
                hasFirstPoint = true;
            }
        }

        // invalidate schedules onDraw, so the path grows on screen as points are added.
        invalidate();
        Log.e("Hi  ==>","Size: "+point.x+" "+point.y);

        // A lift with more than 12 points closes the outline even far from the start. A lift near
        // the start with 10 or more points has already closed it in the branch above.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP){
            Log.d("Action up*******>>>>","called");

            lastPoint = point;

            if (open && touchPoints.size() > 12 ){
                if (! isCloseTo(firstPoint, lastPoint)) {
                    open  = false;	// close model
                    touchPoints.add(firstPoint);
                }
            }
        }
        // Returning true consumes the down event, which keeps the move and up events arriving.
        return true;
    }
    /**
     * Only the exact string "true" reattaches the listener, and any other value detaches it. A
     * null value throws, because equals is called on it.
     */
    public void setIs_touch(String value)
    {
        if (value.equals("true")){
            this.setOnTouchListener(this);
        }else{
            this.setOnTouchListener(null);
        }

    }

}
