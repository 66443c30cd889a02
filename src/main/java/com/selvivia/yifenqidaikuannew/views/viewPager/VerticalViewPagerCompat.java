/*
 * Static helpers that tie a PagerAdapter to a data-set observer: one method registers the observer
 * with the adapter, and the nested observer class adds no behaviour.
 */
package com.selvivia.yifenqidaikuannew.views.viewPager;

import androidx.viewpager.widget.PagerAdapter;

public final class VerticalViewPagerCompat {

    private VerticalViewPagerCompat() {
    }

    public static void setDataSetObserver(PagerAdapter pagerAdapter, android.database.DataSetObserver observer) {
        pagerAdapter.registerDataSetObserver(observer);
    }

    public static class DataSetObserver extends android.database.DataSetObserver {
        public DataSetObserver() {
            super();
        }
    }
}
