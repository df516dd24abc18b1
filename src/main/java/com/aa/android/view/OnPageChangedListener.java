package com.aa.android.view;

/**
 * Told by {@link VerticalScrollPager} when another page is selected.
 */
public interface OnPageChangedListener {
    void onPageChanged(int index);
}
