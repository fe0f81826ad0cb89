/*
 * Serves a fixed list of fragments as pager pages, with titles from a parallel list; page i pairs
 * fragments.get(i) with titles.get(i), and the page count comes from the fragments alone.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of given fragments, each with its title for the tab strip.
 */
public class CirclePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    /**
     * behavior goes straight to FragmentPagerAdapter; titles needs at least as many entries as
     * fragments, since getPageTitle is asked for every page position.
     */
    public CirclePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, int behavior) {
        super(fm, behavior);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
