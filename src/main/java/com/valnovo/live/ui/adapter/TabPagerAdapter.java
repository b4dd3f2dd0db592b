package com.valnovo.live.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages whose fragments come from the host through {@link TabPagerListener}. Titles are
 * fixed at construction; {@link #setData} attaches a count to each title, shown only when it is
 * not "0" (for example "Works" with "12" reads "Works 12").
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /** Supplies the fragment for each tab position. */
    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    private final int count;
    private final List<String> titles;
    private final List<String> counts = new ArrayList<>();
    /** When true, pages that leave the pager are kept instead of being detached. */
    private final boolean keepPages;
    private TabPagerListener listener;

    public TabPagerAdapter(FragmentManager fm, int count, List<String> titles) {
        this(fm, count, titles, false);
    }

    public TabPagerAdapter(FragmentManager fm, int count, List<String> titles, boolean keepPages) {
        super(fm);
        this.count = count;
        this.titles = titles;
        this.keepPages = keepPages;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    /** Counts by tab position, shown after the titles. */
    public void setData(List<String> data) {
        counts.clear();
        if (data != null) {
            counts.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = listener == null ? null : listener.getFragment(position);
        return fragment == null ? new Fragment() : fragment;
    }

    @Override
    public int getCount() {
        return listener == null ? 0 : count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = titles != null && position < titles.size() ? titles.get(position) : "";
        if (position < counts.size()) {
            String n = counts.get(position);
            if (n != null && !n.isEmpty() && !"0".equals(n)) {
                return title + " " + n;
            }
        }
        return title;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (!keepPages) {
            super.destroyItem(container, position, object);
        }
    }
}
