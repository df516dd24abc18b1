/*
 * Adapts the platform dialog item layout to draw an icon to the left of each text row. The
 * drawable resource id comes from the images list at the same position as the item.
 */
package com.aa.android.view.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

public class Container {

    // Used to create the action items with an icon displayed to the left of the text item.
    public static class ArrayAdapterWithIcon extends ArrayAdapter<String> {
        private List<Integer> images;

        public ArrayAdapterWithIcon(Context context, List<String> items, List<Integer> images) {
            super(context, android.R.layout.select_dialog_item, items);
            this.images = images;
        }

        public ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
            super(context, android.R.layout.select_dialog_item, items);
            this.images = Arrays.asList(images);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) ButterKnife.findById(view, android.R.id.text1);
            // Each position indexes both lists, so images needs at least as many entries as items;
            // the zeros mean no top, right or bottom drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(images.get(position), 0, 0, 0);
            // 12 dp is converted to pixels for the current density, so a density of 2.0 gives 24
            // px; the cast drops any fraction.
            textView.setCompoundDrawablePadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources()
                            .getDisplayMetrics()));
            return view;
        }
    }
}
