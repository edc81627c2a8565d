/*
 * Two-page PagerAdapter whose pages are views already inside rootView: page 0 is pagerLayout and
 * page 1 is bioUrlLayout. instantiateItem only finds them by id, without adding them to the
 * container.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import norvalor.tweedb.R;

class ProfilePagerAdapter extends PagerAdapter {
    final UserDetailFragment fragment;
    final View rootView;

    ProfilePagerAdapter(UserDetailFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page objects are the views themselves, so a reference comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int id = 0;
        switch (position) {
            case 0:
                id = R.id.pagerLayout;
                break;
            case 1:
                id = R.id.bioUrlLayout;
                break;
        }
        // Each call finds the same view in rootView again, so the pages are never recreated.
        return rootView.findViewById(id);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are views of the root layout, nothing to remove
    }
}
