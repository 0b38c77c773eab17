// Stand-in for the GuideView library's GuideViewFragment (easily.tech guideview, JitPack only, not
// served by any registry): a full-screen dialog that dims the screen except around each bundle's
// target, shows the bundle's hint beside it, and steps to the next bundle on a tap.
package easily.tech.guideview.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideViewFragment extends DialogFragment {
    private final List<GuideViewBundle> bundles = new ArrayList<>();
    private int current;
    private GuideLayer layer;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        layer = new GuideLayer(requireContext());
        layer.setOnClickListener(v -> {
            if (current < bundles.size() && bundles.get(current).dismissOnClicked) next();
        });
        dialog.setContentView(layer);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        current = -1;
        next();
        return dialog;
    }

    private void next() {
        current++;
        if (current >= bundles.size()) {
            dismissAllowingStateLoss();
            return;
        }
        View hint = bundles.get(current).hintView;
        layer.removeAllViews();
        if (hint != null) {
            ViewParent parent = hint.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(hint);
            layer.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layer.requestLayout();
        layer.invalidate();
    }

    private class GuideLayer extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();

        GuideLayer(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(0xB3000000);
        }

        private void findHole(GuideViewBundle b) {
            int[] me = new int[2], at = new int[2];
            getLocationOnScreen(me);
            b.targetView.getLocationOnScreen(at);
            float l = at[0] - me[0], t = at[1] - me[1];
            hole.set(l - b.transparentSpace[0], t - b.transparentSpace[1],
                    l + b.targetView.getWidth() + b.transparentSpace[2], t + b.targetView.getHeight() + b.transparentSpace[3]);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (current < 0 || current >= bundles.size() || getChildCount() == 0) return;
            GuideViewBundle b = bundles.get(current);
            findHole(b);
            View hint = getChildAt(0);
            int w = hint.getMeasuredWidth(), h = hint.getMeasuredHeight();
            float x, y;
            switch (b.direction) {
                case GuideViewBundle.LEFT: x = hole.left - w; y = hole.top; break;
                case GuideViewBundle.RIGHT: x = hole.right; y = hole.top; break;
                case GuideViewBundle.TOP: x = hole.left; y = hole.top - h; break;
                default: x = hole.left; y = hole.bottom; break;
            }
            if (b.screenCenter) {
                x = (getWidth() - w) / 2f;
            } else if (b.centerAlignView != null) {
                int[] me = new int[2], at = new int[2];
                getLocationOnScreen(me);
                b.centerAlignView.getLocationOnScreen(at);
                x = at[0] - me[0] + (b.centerAlignView.getWidth() - w) / 2f;
            }
            x += b.hintMargin[0] - b.hintMargin[2];
            y += b.hintMargin[1] - b.hintMargin[3];
            hint.layout((int) x, (int) y, (int) x + w, (int) y + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (current < 0 || current >= bundles.size()) return;
            GuideViewBundle b = bundles.get(current);
            findHole(b);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (b.outlineType == 0) {
                path.addOval(hole, Path.Direction.CW);
            } else {
                path.addRect(hole, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final GuideViewFragment fragment = new GuideViewFragment();

        public Builder addGuidViewBundle(GuideViewBundle bundle) {
            fragment.bundles.add(bundle);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            fragment.setCancelable(cancelable);
            return this;
        }

        public GuideViewFragment build() {
            return fragment;
        }
    }
}
