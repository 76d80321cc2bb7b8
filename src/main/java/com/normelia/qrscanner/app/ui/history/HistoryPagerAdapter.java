/*
 * Supplies the pages of a ViewPager2 as history list fragments, which FragmentStateAdapter creates
 * on demand and whose state it saves through the given FragmentManager and Lifecycle.
 */
package com.normelia.qrscanner.app.ui.history;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HistoryPagerAdapter extends FragmentStateAdapter {
    public HistoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, so createFragment is asked only for positions 0 and 1.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        // Page 0 builds the list directly and passes TYPE_KEY 1 in its arguments, while every
        // other position takes the factory instance.
        if (position == 0) {
            Bundle bundle = new Bundle();
            fragment = new BarcodeHistoryListFragment();
            bundle.putInt("TYPE_KEY", 1);
            fragment.setArguments(bundle);
        } else if (position != 1) {
            fragment = BarcodeHistoryListFragment.Factory.newInstance();
        } else {
            fragment = BarcodeHistoryListFragment.Factory.newInstance();
        }
        return fragment;
    }
}
