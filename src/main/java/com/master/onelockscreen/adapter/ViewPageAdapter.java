/*
 * Feeds a fixed list of fragments to a ViewPager, taking page titles from a parallel list. The
 * page count comes only from the fragment list, so the title list needs at least as many entries,
 * or getPageTitle throws for the extra positions.
 */
package com.master.onelockscreen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ViewPageAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public ViewPageAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, ArrayList<String> mTitles) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(mFragments, "mFragments");
        Intrinsics.checkNotNullParameter(mTitles, "mTitles");
        
        this.fragments = mFragments;
        this.titles = mTitles;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Index i of titles labels the fragment at index i of fragments.
        return this.titles.get(position);
    }
}
