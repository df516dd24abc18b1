/*
 * Inflates or wraps the seat map legend item layout and exposes its RelativeLayout root, its image
 * child and its text child as typed fields. Both inflate overloads end in bind. bind looks up each
 * child by id and builds the holder only when all of them are found, so a caller gets either a
 * complete binding or an exception.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class SeatmapLegendItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView legendImage;

    @NonNull
    public final AppCompatTextView legendText;

    private SeatmapLegendItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView legendImage,
            @NonNull AppCompatTextView legendText) {
        this.rootView = rootView;
        this.legendImage = legendImage;
        this.legendText = legendText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatmapLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatmapLegendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater with attach fixed at false, so it only supplies layout
        // parameters. The view is added afterwards, and only when attachToParent is true; in that
        // case parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.seatmap_legend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatmapLegendItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.legend_image;
            ImageView legendImage = ViewBindings.findChildViewById(rootView, id);
            if (legendImage == null) {
                break missingId;
            }

            id = R.id.legend_text;
            AppCompatTextView legendText = ViewBindings.findChildViewById(rootView, id);
            if (legendText == null) {
                break missingId;
            }

            // Throws ClassCastException when the bound root is not a RelativeLayout.
            return new SeatmapLegendItemBinding((RelativeLayout) rootView, legendImage, legendText);
        }
        // Reached only through a break, so id still holds the child that failed. For example, if
        // the image is found but the text is not, the message names legend_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
