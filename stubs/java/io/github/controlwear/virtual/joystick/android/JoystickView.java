// Stand-in for JoystickView (io.github.controlwear:virtualjoystick, not served by any registry):
// a round pad with a knob the finger drags; it reports the touch going down, then while dragged the
// angle (0 to 359, counter-clockwise from the right) and strength (0 to 100, distance from the
// centre), then the release, after which the knob returns to the centre.
package io.github.controlwear.virtual.joystick.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class JoystickView extends View {
    public interface OnMoveListener {
        void onMove(int angle, int strength);

        /**
         * The library's OnMoveListener has only onMove; onUp and onDown exist in this stub alone.
         */
        void onUp();

        void onDown();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float knobX, knobY;
    private OnMoveListener listener;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.75f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, cy, radius(), paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawCircle(cx + knobX, cy + knobY, radius() / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        if (distance > radius()) {
            dx *= radius() / distance;
            dy *= radius() / distance;
            distance = radius();
        }
        int action = event.getActionMasked();
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        knobX = up ? 0 : dx;
        knobY = up ? 0 : dy;
        invalidate();
        if (listener == null) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            listener.onDown();
        }
        if (up) {
            listener.onUp();
        } else {
            int angle = distance == 0 ? 0 : ((int) Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360;
            // Sent once per touch event here; the library also repeats onMove on a timer while the
            // knob is held.
            listener.onMove(angle, (int) (100 * distance / radius()));
        }
        return true;
    }
}
