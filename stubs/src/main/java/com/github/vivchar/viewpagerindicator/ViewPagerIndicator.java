// Stand-in for vivchar's ViewPagerIndicator (com.github.vivchar:ViewPagerIndicator): that library
// can't be had from the package registries reachable here, so this plain LinearLayout draws one
// dot per page of an androidx ViewPager and marks the current page's dot as selected.
package com.github.vivchar.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF333333, UNSELECTED_COLOR = 0xFFBBBBBB;

    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
    private ViewPager pager;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { rebuildDots(); }
        @Override public void onInvalidated() { rebuildDots(); }
    };

    public ViewPagerIndicator(Context context) { this(context, null); }

    /**
     * Only the base LinearLayout reads attrs here, so XML styling attributes have no effect: every
     * dot is a fixed 8dp circle in one of two fixed greys. The library itself sizes and tints its
     * items from such attributes.
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Draws one dot per page of the pager's adapter and follows the pager from now on. */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrolled(position, offset, offsetPixels);
            }
            @Override public void onPageSelected(int position) {
                select(position);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(position);
            }
            @Override public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(state);
            }
        });
        viewPager.addOnAdapterChangeListener((vp, oldAdapter, newAdapter) -> watch(newAdapter));
        watch(viewPager.getAdapter());
    }

    /** The listener is told of the followed pager's page events (after the dots have moved). */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    private void watch(PagerAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuildDots();
    }

    private void rebuildDots() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, lp);
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            dot.setBackground(shape);
            dot.setSelected(i == position);
        }
    }
}
