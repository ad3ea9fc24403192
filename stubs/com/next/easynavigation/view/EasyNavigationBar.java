// Stand-in for the EasyNavigation library (com.next.easynavigation, not served here): a bottom tab bar that switches the fragments it is given in a container of its own.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    private static final String TAG_PREFIX = "EasyNavigationBar#";

    private final FrameLayout mContainer;
    private final LinearLayout mTabBar;
    private String[] mTitles;
    private float mIconSize;
    private int mNormalTextColor;
    private int mSelectTextColor;
    private int[] mNormalIcons;
    private int[] mSelectIcons;
    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContainer = new FrameLayout(context);
        mContainer.setId(generateViewId());
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mTabBar = new LinearLayout(context);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        defaultSetting();
    }

    public EasyNavigationBar defaultSetting() {
        mTitles = new String[0];
        mIconSize = 22f;
        mNormalTextColor = 0xFF666666;
        mSelectTextColor = 0xFF333333;
        mNormalIcons = new int[0];
        mSelectIcons = new int[0];
        mFragments = new ArrayList<>();
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitles = titles;
        return this;
    }

    public EasyNavigationBar iconSize(float dp) {
        mIconSize = dp;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        mNormalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        mSelectTextColor = color;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    // Only the plain mode (0), one tab per title, is offered.
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public void build() {
        // Fragments of an earlier build, or restored after the Activity was recreated, make way
        // for the new ones.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment old : mFragmentManager.getFragments()) {
            if (old.getTag() != null && old.getTag().startsWith(TAG_PREFIX)) {
                transaction.remove(old);
            }
        }
        for (int i = 0; i < mFragments.size(); i++) {
            transaction.add(mContainer.getId(), mFragments.get(i), TAG_PREFIX + i);
        }
        transaction.commitNowAllowingStateLoss();
        mTabBar.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int iconPx = Math.round(mIconSize * density);
        int padding = Math.round(4 * density);
        for (int i = 0; i < mTitles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.addView(new ImageView(getContext()), new LayoutParams(iconPx, iconPx));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title);
            int index = i;
            tab.setOnClickListener(v -> select(index));
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabBar.getChildAt(i);
            int[] icons = i == index ? mSelectIcons : mNormalIcons;
            if (i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? mSelectTextColor : mNormalTextColor);
        }
    }
}
