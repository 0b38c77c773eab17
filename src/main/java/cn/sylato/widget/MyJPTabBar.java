/*
 * Adds and removes a small coupon badge image on a tab's icon, found by a view tag so each tab
 * holds at most one badge.
 */
package cn.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.sylato.UBell.R;

import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.JPTabItem;

public class MyJPTabBar extends JPTabBar {
	private static final String TAG_COUPON_BADGE = "coupon_badge";

	public MyJPTabBar (Context context) {
		super (context);
	}

	public MyJPTabBar (Context context, @Nullable AttributeSet attrs) {
		super (context, attrs);
	}

	public void showCouponBadge(int index) {
		JPTabItem tabItem = getTabAtPosition(index);
		// The tag lookup turns repeated calls into no-ops.
		if (tabItem == null || tabItem.findViewWithTag(TAG_COUPON_BADGE) != null) {
			return;
		}
		ImageView iconView = tabItem.getIconView();
		if (iconView == null) {
			return;
		}
		// RelativeLayout alignment rules need an id, so the icon gets a generated one if it has
		// none.
		if (iconView.getId() == View.NO_ID) {
			iconView.setId(View.generateViewId());
		}
		ImageView badgeView = new ImageView(getContext());
		badgeView.setTag(TAG_COUPON_BADGE);
		badgeView.setImageResource(R.mipmap.main_tab_coupon);
		badgeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		int badgeSize = dp2px(16);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(badgeSize, badgeSize);
		params.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
		params.addRule(RelativeLayout.ALIGN_END, iconView.getId());
		// Negative top and right margins make the 16dp badge overhang the icon's top corner, by
		// 4dp upward and 6dp outward.
		params.setMargins(0, -dp2px(4), -dp2px(6), 0);
		tabItem.addView(badgeView, params);
	}

	public void hideCouponBadge(int index) {
		JPTabItem tabItem = getTabAtPosition(index);
		if (tabItem == null) {
			return;
		}
		View badgeView = tabItem.findViewWithTag(TAG_COUPON_BADGE);
		if (badgeView != null) {
			tabItem.removeView(badgeView);
		}
	}

	private int dp2px(int dp) {
		float density = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 16dp at density 2.75 is 44 + 0.5 = 44.5, which the cast
		// truncates to 44.
		return (int) (dp * density + 0.5f);
	}
}
