// Stand-in for DragPolygonView (com.king.view:dragpolygonview, not served by any registry): draws
// polygons over its area; a finger drags one corner (when it starts on a corner) or the whole
// polygon (when it starts inside), and a tap toggles the polygon's selection.
package com.king.view.dragpolygonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * On touch-down, findTouched picks the target: a corner wins over any interior, and later polygons
 * win over earlier ones. A move replaces the touched corner, or shifts every point by the change
 * since the last event, in the points array itself. A touch that never gets farther than
 * touchRadius / 4 (6 dp at the 24 dp radius) from where it went down counts as a tap.
 */
public class DragPolygonView extends View {
    public interface OnChangeListener {
        void onChanged(int polygonIndex, boolean selected);

        void onStartTrackingTouch(int polygonIndex);

        void onStopTrackingTouch(int polygonIndex, int pointIndex, float x, float y);

        void onPoint(int polygonIndex, int pointIndex, float x, float y);
    }

    public static class Polygon {
        private PointF[] points;
        private boolean selected;

        Polygon(PointF... points) {
            this.points = points;
        }

        public PointF[] getPoints() {
            return points;
        }

        public void setPoints(List<PointF> points) {
            this.points = points.toArray(new PointF[0]);
        }

        Path path() {
            Path path = new Path();
            for (int i = 0; i < points.length; i++) {
                if (i == 0) path.moveTo(points[i].x, points[i].y);
                else path.lineTo(points[i].x, points[i].y);
            }
            path.close();
            return path;
        }

        boolean contains(float x, float y) {
            Region region = new Region();
            // Region.setPath needs a clip region, so hit tests only see the part of a polygon
            // within ±100000 px.
            region.setPath(path(), new Region(-100000, -100000, 100000, 100000));
            return region.contains((int) x, (int) y);
        }
    }

    private final List<Polygon> polygons = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private boolean dragEnabled = true, clickToggleSelected, multipleSelection;
    private OnChangeListener listener;
    private int touchPolygon = -1, touchPoint = -1;
    private float downX, downY, lastX, lastY;
    private boolean moved;

    public DragPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = 24 * getResources().getDisplayMetrics().density;
    }

    public void addPolygon(PointF... points) {
        polygons.add(new Polygon(points));
        invalidate();
    }

    public Polygon getPolygon(int index) {
        return polygons.get(index);
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public void removePolygon(int index) {
        if (index >= 0 && index < polygons.size()) {
            polygons.remove(index);
            invalidate();
        }
    }

    public void setPolygon(int index, Polygon polygon) {
        polygons.set(index, polygon);
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setClickToggleSelected(boolean toggle) {
        clickToggleSelected = toggle;
    }

    public void setMultipleSelection(boolean multiple) {
        multipleSelection = multiple;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (Polygon polygon : polygons) {
            int color = polygon.selected ? 0xFFFF5722 : 0xFF1E88E5;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color & 0x40FFFFFF);
            canvas.drawPath(polygon.path(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(color);
            canvas.drawPath(polygon.path(), paint);
            paint.setStyle(Paint.Style.FILL);
            for (PointF p : polygon.points) canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    private void findTouched(float x, float y) {
        touchPolygon = touchPoint = -1;
        for (int i = polygons.size() - 1; i >= 0 && touchPolygon < 0; i--) {
            PointF[] points = polygons.get(i).points;
            for (int j = 0; j < points.length; j++) {
                if (Math.hypot(points[j].x - x, points[j].y - y) <= touchRadius) {
                    touchPolygon = i;
                    touchPoint = j;
                    return;
                }
            }
        }
        for (int i = polygons.size() - 1; i >= 0; i--) {
            if (polygons.get(i).contains(x, y)) {
                touchPolygon = i;
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                findTouched(x, y);
                // Returning false on a touch that misses every polygon lets the gesture go to the
                // views beneath, and this view then gets no more events from it.
                if (touchPolygon < 0) return false;
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                if (listener != null) listener.onStartTrackingTouch(touchPolygon);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchPolygon < 0 || !dragEnabled) break;
                PointF[] points = polygons.get(touchPolygon).points;
                if (touchPoint >= 0) {
                    points[touchPoint] = new PointF(x, y);
                    if (listener != null) listener.onPoint(touchPolygon, touchPoint, x, y);
                } else {
                    for (int j = 0; j < points.length; j++) {
                        points[j] = new PointF(points[j].x + x - lastX, points[j].y + y - lastY);
                    }
                }
                moved |= Math.hypot(x - downX, y - downY) > touchRadius / 4;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchPolygon < 0) break;
                int polygon = touchPolygon;
                if (!moved && clickToggleSelected) toggle(polygon);
                if (listener != null) listener.onStopTrackingTouch(polygon, touchPoint, x, y);
                touchPolygon = touchPoint = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void toggle(int index) {
        Polygon polygon = polygons.get(index);
        polygon.selected = !polygon.selected;
        if (polygon.selected && !multipleSelection) {
            for (Polygon other : polygons) if (other != polygon) other.selected = false;
        }
        invalidate();
        if (listener != null) listener.onChanged(index, polygon.selected);
    }
}
