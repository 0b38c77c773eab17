package cn.sylato.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab screen, one fragment a page in the order of the list. Pages are told of their
 * visibility through setUserVisibleHint, which the tab fragments read.
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MainTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour the adapter calls setUserVisibleHint as the selection changes, which
        // the tab fragments rely on.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference. Changing it needs notifyDataSetChanged.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
