/*
 * FragmentStatePagerAdapter over a fixed list of fragments. Page i is fragments.get(i) and the
 * page count is the list size, so the list must not be null.
 */
package com.project.xycloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment页面适配器
 */
public class ViewPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
