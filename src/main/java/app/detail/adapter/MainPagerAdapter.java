/*
 * Supplies the main screen's four tab pages from a fixed list of fragment instances, with getCount
 * and getItem both reading that list by position.
 */
package app.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.assets.budget.AssetsBudgetFragment;
import app.detail.ui.DetailFragment;
import app.mine.fragment.MineFragment;
import app.statistics.ui.StatisticalFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page order here fixes each tab's position; the four pages are the tabs' shared fragment
     * instances, the same objects MainTabsFragment reloads.
     */
    public List<Fragment> fragments = CollectionsKt.listOf(new Fragment[]{DetailFragment.Companion.getInstance(), AssetsBudgetFragment.Companion.getInstance(), StatisticalFragment.Companion.getInstance(), MineFragment.Companion.newInstance()});

    public MainPagerAdapter(FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on every call; a position outside 0–3 throws from List.get.
        return fragments.get(position);
    }
}
