/*
 * Feeds a ViewPager fragments and tab titles from two parallel lists supplied by the caller. Page
 * i uses fragments[i] and titles[i]. The fragment list sets the page count, so the title list must
 * be at least as long.
 */
package com.master.onelockscreen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class MyViewPageAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public MyViewPageAdapter(FragmentManager fragmentManager, ArrayList<Fragment> mFragments, ArrayList<String> mTitles) {
        super(fragmentManager);
        this.fragments = mFragments;
        this.titles = mTitles;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }
}
