/*
 * Feeds ViewPager2 from a list of fragment instances the caller builds up front. createFragment
 * hands back the stored instance instead of making a new one. Item ids come from each fragment's
 * hashCode. containsItem checks ids against the current list, so the state adapter can drop pages
 * that were removed or replaced.
 */
package com.dorrelin.ajapp.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public CommonPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public CommonPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public CommonPagerAdapter(@NonNull FragmentManager fragmentManager,
                              @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The id stays with the fragment rather than its position. After a removal, the pages that
        // remain keep their ids, and FragmentStateAdapter can tell them apart from the removed
        // one.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment f : fragments) {
            if (f.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does not notify the adapter, so add fragments before the adapter is attached or notify
     * afterwards.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Replaces the whole list and then refreshes. The ids are checked again through containsItem,
     * so fragments no longer in the list are let go.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        fragments.clear();
        fragments.addAll(fragmentList);
        notifyDataSetChanged();
    }

    public void removeFragment(Fragment fragment) {
        fragments.remove(fragment);
        notifyDataSetChanged();
    }
}
