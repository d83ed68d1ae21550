package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XPage's XPageContainerListFragment: a page listing sub-pages by name in a ListView;
 * tapping one opens it. The one-letter members are the names the project calls.
 */
public abstract class XPageContainerListFragment extends XPageFragment implements AdapterView.OnItemClickListener {
    /** Names of the listed pages (class names). */
    protected List<String> g = new ArrayList<>();
    protected ListView listView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        root.addView(listView, new LinearLayout.LayoutParams(-1, -1));
        rootView = root;
        v();
        return root;
    }

    /** The page's root view. */
    public View p() {
        return rootView;
    }

    /** The page title. */
    public String o() {
        return getPageName();
    }

    /** The page name, for statistics. */
    public String n() {
        return getPageName();
    }

    /** Page set-up: title, views, listeners. */
    protected abstract void v();

    /** Views: fills the list. */
    protected void x() {
        N();
    }

    /** Listeners. */
    protected void u() {
        listView.setOnItemClickListener(this);
    }

    /** Builds the list from {@link #g}. */
    protected abstract void N();

    /** The pages to list; by default the given ones. */
    protected List<String> P(List<String> pages) {
        return pages;
    }

    /** Called once the list is built. */
    protected void Q() {
    }

    /** Opens the page at the position. */
    @SuppressWarnings("unchecked")
    protected void R(int position) {
        try {
            openPage((Class<? extends Fragment>) Class.forName(g.get(position)));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
