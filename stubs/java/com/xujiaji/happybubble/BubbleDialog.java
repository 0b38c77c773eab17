// Stand-in for happy-bubble's BubbleDialog (com.github.xujiaji:happy-bubble, not served by any
// registry): a dialog whose content sits in a rounded bubble with an arrow, placed next to the
// view that was clicked.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private final Bubble bubble;
    private View clickedView;
    private int offsetY;
    private boolean calBar;
    private Position position = Position.TOP;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new Bubble(context);
        setContentView(bubble);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog addContentView(View view) {
        bubble.removeAllViews();
        bubble.addView(view);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    /** Whether the status bar's height is taken off the clicked view's screen position. */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    @Override
    public void show() {
        if (clickedView != null) {
            int[] at = new int[2];
            clickedView.getLocationOnScreen(at);
            if (calBar) {
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) at[1] -= getContext().getResources().getDimensionPixelSize(id);
            }
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int centerX = at[0] + (clickedView.getWidth() - bubble.getMeasuredWidth()) / 2;
            switch (position) {
                case BOTTOM: lp.x = centerX; lp.y = at[1] + clickedView.getHeight(); break;
                case TOP: lp.x = centerX; lp.y = at[1] - bubble.getMeasuredHeight(); break;
                case LEFT: lp.x = at[0] - bubble.getMeasuredWidth(); lp.y = at[1]; break;
                default: lp.x = at[0] + clickedView.getWidth(); lp.y = at[1]; break;
            }
            lp.y += offsetY;
            getWindow().setAttributes(lp);
        }
        bubble.invalidate();
        super.show();
    }

    private class Bubble extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int arrow;

        Bubble(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(Color.WHITE);
            arrow = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(arrow, arrow, arrow, arrow);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight(), a = arrow;
            canvas.drawRoundRect(a, a, w - a, h - a, a, a, paint);
            Path p = new Path();
            switch (position) {
                case BOTTOM: p.moveTo(w / 2 - a, a); p.lineTo(w / 2, 0); p.lineTo(w / 2 + a, a); break;
                case TOP: p.moveTo(w / 2 - a, h - a); p.lineTo(w / 2, h); p.lineTo(w / 2 + a, h - a); break;
                case LEFT: p.moveTo(w - a, h / 2 - a); p.lineTo(w, h / 2); p.lineTo(w - a, h / 2 + a); break;
                default: p.moveTo(a, h / 2 - a); p.lineTo(0, h / 2); p.lineTo(a, h / 2 + a); break;
            }
            canvas.drawPath(p, paint);
        }
    }
}
