/*
 * Tabs are numbered in the order addItem() adds them, and each tab's click listener captures that
 * number. A click either reports a reselect, or moves the selection, updates both tabs' selected
 * state and tells the listener. mCurrentPosition is the only selection state, shared by every tab
 * listener and by setCurrentItem().
 */
package com.valvirex.app.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide tabs; a tap on a tab selects it, a tap on the selected tab reselects it.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0, so the first tab added is shown selected and a tap on it counts as a reselect.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        final int position = mTabs.size();
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with tab 0 current, a tap on tab 2 sets mCurrentPosition to 2,
                // deselects tab 0 and selects tab 2. It then calls onTabSelected(2, 0) before
                // onTabUnselected(0).
                int prePosition = mCurrentPosition;
                if (position == prePosition) {
                    if (mListener != null) mListener.onTabReselected(position);
                    return;
                }
                mCurrentPosition = position;
                mTabs.get(prePosition).setSelected(false);
                tab.setSelected(true);
                if (mListener != null) {
                    mListener.onTabSelected(position, prePosition);
                    mListener.onTabUnselected(prePosition);
                }
            }
        });
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        // A width of 0 with weight 1 splits the bar's width equally among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    /**
     * Selects the tab at position as a tap on it does.
     */
    public void setCurrentItem(int position) {
        mTabs.get(position).performClick();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
