/*
 * Wraps the inflated include_sdfc_how_it_works layout and exposes its title text view, its
 * expanded container and its root as typed fields. Both inflate overloads end in bind. bind
 * resolves each child by id and either returns a binding with every field set or throws, so a
 * caller never receives one holding a null view. The root is a CheckableEntryView, and getRoot and
 * checkedSdfcView return that same object.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.CheckableEntryView;
import com.aa.android.widget.textview.AACheckedTextView;

public final class IncludeSdfcHowItWorksBinding implements ViewBinding {
    @NonNull
    private final CheckableEntryView rootView;

    @NonNull
    public final AACheckedTextView SdfcHowItWorksTitle;

    /**
     * Same instance as rootView: the layout's root carries this id, so bind takes it by cast
     * rather than by a child lookup.
     */
    @NonNull
    public final CheckableEntryView checkedSdfcView;

    @NonNull
    public final LinearLayout sdfcHowItWorksExpandedView;

    private IncludeSdfcHowItWorksBinding(@NonNull CheckableEntryView rootView, @NonNull AACheckedTextView SdfcHowItWorksTitle, @NonNull CheckableEntryView checkedSdfcView, @NonNull LinearLayout sdfcHowItWorksExpandedView) {
        this.rootView = rootView;
        this.SdfcHowItWorksTitle = SdfcHowItWorksTitle;
        this.checkedSdfcView = checkedSdfcView;
        this.sdfcHowItWorksExpandedView = sdfcHowItWorksExpandedView;
    }

    @Override
    @NonNull
    public CheckableEntryView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSdfcHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSdfcHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent. The parent, when given, still supplies layout params, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.include_sdfc_how_it_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSdfcHowItWorksBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so a break leaves id naming the first
        // view that was not found, and the code after the block reports it.
        missingId: {
            id = R.id._sdfc_how_it_works_title;
            AACheckedTextView SdfcHowItWorksTitle = ViewBindings.findChildViewById(rootView, id);
            if (SdfcHowItWorksTitle == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root itself is cast; a root
            // of any other type raises ClassCastException here.
            CheckableEntryView checkedSdfcView = (CheckableEntryView) rootView;

            id = R.id.sdfc_how_it_works_expanded_view;
            LinearLayout sdfcHowItWorksExpandedView = ViewBindings.findChildViewById(rootView, id);
            if (sdfcHowItWorksExpandedView == null) {
                break missingId;
            }

            return new IncludeSdfcHowItWorksBinding((CheckableEntryView) rootView, SdfcHowItWorksTitle, checkedSdfcView, sdfcHowItWorksExpandedView);
        }
        // Only reached through a break. For example, a layout without the title view gives a
        // message ending in the resource name of _sdfc_how_it_works_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
