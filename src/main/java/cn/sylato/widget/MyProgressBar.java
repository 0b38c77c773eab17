package cn.sylato.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Spinner laid over a screen while a long task runs. It shows in the centre of the given parent
 * when that can overlay its children (FrameLayout or RelativeLayout), else over the activity's
 * content.
 */
public class MyProgressBar extends ProgressBar {

    private final ViewGroup host;

    public MyProgressBar(Context context, ViewGroup parent) {
        super(context, null, android.R.attr.progressBarStyleLarge);
        if (parent instanceof FrameLayout || parent instanceof RelativeLayout) {
            host = parent;
        } else {
            // Any other kind of parent is ignored here. The context must then be an Activity, or
            // the cast throws.
            host = ((Activity) context).findViewById(android.R.id.content);
        }
        setIndeterminate(true);
    }

    public void show() {
        // An attached bar is already showing, so calling show twice adds nothing.
        if (getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams params;
        // The params class must match the host. Only RelativeLayout needs a rule to centre; every
        // other host gets FrameLayout params with centre gravity.
        if (host instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            params = rp;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        host.addView(this, params);
    }

    public void dismiss() {
        // Removes the bar from whatever parent holds it. When it is not showing, this does
        // nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
