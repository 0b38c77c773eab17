// Stand-in for JPTabBar's OnTabSelectListener (com.jpeng:JPTabBar, not served by any registry).
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    /** Returning true keeps the tab bar from switching to the tapped tab. */
    boolean onInterruptSelect(int index);
}
