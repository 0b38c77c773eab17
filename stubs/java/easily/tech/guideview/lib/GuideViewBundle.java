// Stand-in for the GuideView library's GuideViewBundle (easily.tech guideview, JitPack only, not
// served by any registry): one step of a guide, a target view to highlight and a hint view placed
// beside it (direction 1 left, 2 right, 3 above, 4 below).
package easily.tech.guideview.lib;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class GuideViewBundle {
    public static final int LEFT = 1, RIGHT = 2, TOP = 3, BOTTOM = 4;

    View targetView;
    View hintView;
    int outlineType;
    int direction = BOTTOM;
    boolean dismissOnClicked;
    final int[] hintMargin = new int[4];
    final int[] transparentSpace = new int[4];
    View centerAlignView;
    boolean screenCenter;
    int centerPadding;

    private GuideViewBundle() {
    }

    public static class Builder {
        private final GuideViewBundle bundle = new GuideViewBundle();

        public Builder setTargetView(View view) {
            bundle.targetView = view;
            return this;
        }

        /** 0 highlights an oval around the target, 1 a rectangle. */
        public Builder setOutlineType(int type) {
            bundle.outlineType = type;
            return this;
        }

        public Builder setHintView(View hintView, View textView, String text) {
            bundle.hintView = hintView;
            if (textView instanceof TextView) ((TextView) textView).setText(text);
            return this;
        }

        public Builder setDismissOnClicked(boolean dismiss) {
            bundle.dismissOnClicked = dismiss;
            return this;
        }

        public Builder setHintViewMargin(int left, int top, int right, int bottom) {
            set(bundle.hintMargin, left, top, right, bottom);
            return this;
        }

        /** Widens the highlighted hole around the target. */
        public Builder setTransparentSpace(int left, int top, int right, int bottom) {
            set(bundle.transparentSpace, left, top, right, bottom);
            return this;
        }

        public Builder setHintViewDirection(int direction) {
            bundle.direction = direction;
            return this;
        }

        /** Centres the hint horizontally on the given view. */
        public Builder setHintViewCenterAlign(int padding, View view) {
            bundle.centerPadding = padding;
            bundle.centerAlignView = view;
            return this;
        }

        /** Centres the hint horizontally on the screen. */
        public Builder setHintScreenCenterAlign(Activity activity, int padding) {
            bundle.centerPadding = padding;
            bundle.screenCenter = true;
            return this;
        }

        public GuideViewBundle build() {
            return bundle;
        }

        private static void set(int[] a, int left, int top, int right, int bottom) {
            a[0] = left;
            a[1] = top;
            a[2] = right;
            a[3] = bottom;
        }
    }
}
