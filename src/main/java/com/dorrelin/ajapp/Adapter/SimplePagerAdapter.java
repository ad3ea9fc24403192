/*
 * Supplies a fixed list of fragments to a ViewPager, with one title per page. The page count comes
 * from the fragment list, so titles needs at least as many entries as there are fragments.
 * setTitles swaps the array and refreshes the pager.
 */
package com.dorrelin.ajapp.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SimplePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    private CharSequence[] mTitles;

    public SimplePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.mTitles = titles;
    }

    public void setTitles(CharSequence[] titles){
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
