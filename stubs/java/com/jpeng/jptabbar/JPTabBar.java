// Stand-in for JPTabBar (com.jpeng:JPTabBar, JCenter only, not served by any registry): a bottom
// tab bar. It reads its tabs from the host activity's int[] fields marked @Titles, @NorIcons and
// @SeleIcons, selects a tab on tap (unless the listener interrupts), keeps in step with the
// ViewPager given to setContainer, and shows round badges.
package com.jpeng.jptabbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds its tabs once, in the constructor, from annotated int[] fields found by walking down the
 * ContextWrapper chain. Every selection, whether from a tap or from a page change of the
 * ViewPager, goes through setSelectTab, which updates the items, the pager and the listener in
 * turn.
 */
public class JPTabBar extends LinearLayout {
    private final List<JPTabItem> items = new ArrayList<>();
    private OnTabSelectListener listener;
    private ViewPager pager;
    private int selected = -1;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        buildTabs(context);
    }

    private void buildTabs(Context context) {
        int[] titles = null, normal = null, select = null;
        Object host = context;
        while (host != null && titles == null) {
            for (Field field : host.getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Titles.class)) titles = (int[]) field.get(host);
                    if (field.isAnnotationPresent(NorIcons.class)) normal = (int[]) field.get(host);
                    if (field.isAnnotationPresent(SeleIcons.class)) select = (int[]) field.get(host);
                } catch (IllegalAccessException ignored) {
                }
            }
            host = titles == null && host instanceof ContextWrapper ? ((ContextWrapper) host).getBaseContext() : null;
        }
        if (titles == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int selectColor = a.getColor(0, 0xFF1E88E5);
        a.recycle();
        for (int i = 0; i < titles.length; i++) {
            JPTabItem item = new JPTabItem(context, context.getString(titles[i]),
                    normal != null && i < normal.length ? normal[i] : 0,
                    select != null && i < select.length ? select[i] : 0, 0xFF888888, selectColor);
            final int index = i;
            item.setOnClickListener(v -> {
                if (listener == null || !listener.onInterruptSelect(index)) {
                    setSelectTab(index);
                }
            });
            items.add(item);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // A listener set after construction does not hear this first onTabSelect(0).
        setSelectTab(0);
    }

    private void setSelectTab(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (index != selected) {
            if (selected >= 0) items.get(selected).setSelect(false);
            items.get(index).setSelect(true);
            selected = index;
        }
        if (pager != null && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
        }
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setContainer(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) setSelectTab(position);
            }
        });
    }

    public JPTabItem getTabAtPosition(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void showCircleBadge(int index) {
        if (getTabAtPosition(index) != null) items.get(index).setBadgeVisible(true);
    }

    public void hideBadge(int index) {
        if (getTabAtPosition(index) != null) items.get(index).setBadgeVisible(false);
    }
}
