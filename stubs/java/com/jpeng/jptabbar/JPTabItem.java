// Stand-in for JPTabBar's JPTabItem (com.jpeng:JPTabBar, not served by any registry):
// one tab, an icon above its title, with a round badge dot at the icon's top-end corner.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds the icon, the title and a hidden badge dot in code, and setSelect swaps the icon and the
 * title color, leaving the current icon in place when the chosen id is 0.
 */
public class JPTabItem extends RelativeLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final View badgeView;
    private final int normalIcon, selectIcon, normalColor, selectColor;

    JPTabItem(Context context, String title, int normalIcon, int selectIcon, int normalColor, int selectColor) {
        super(context);
        this.normalIcon = normalIcon;
        this.selectIcon = selectIcon;
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        float density = getResources().getDisplayMetrics().density;
        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        LayoutParams iconParams = new LayoutParams((int) (24 * density), (int) (24 * density));
        iconParams.addRule(CENTER_HORIZONTAL);
        iconParams.topMargin = (int) (5 * density);
        addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(11);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(BELOW, iconView.getId());
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(titleView, titleParams);
        badgeView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        badgeView.setBackground(dot);
        badgeView.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams((int) (8 * density), (int) (8 * density));
        badgeParams.addRule(ALIGN_TOP, iconView.getId());
        badgeParams.addRule(ALIGN_END, iconView.getId());
        addView(badgeView, badgeParams);
        setSelect(false);
    }

    public ImageView getIconView() {
        return iconView;
    }

    void setSelect(boolean selected) {
        int icon = selected ? selectIcon : normalIcon;
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        titleView.setTextColor(selected ? selectColor : normalColor);
        setSelected(selected);
    }

    void setBadgeVisible(boolean visible) {
        badgeView.setVisibility(visible ? VISIBLE : GONE);
    }
}
