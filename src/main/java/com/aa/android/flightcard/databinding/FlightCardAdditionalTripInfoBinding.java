/*
 * Wraps one inflated trip-info card and holds typed references to its child views so callers reach
 * them without repeated lookups. The inflate methods build the view tree from
 * R.layout.flight_card_additional_trip_info and pass it to bind. bind looks up twelve children by
 * id in a fixed order and creates the holder only if every one is found. The first absent id stops
 * the lookups and becomes a NullPointerException naming that id. The root must be a LinearLayout,
 * because bind casts it and stores it twice, as the root and as viewLayout.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightcard.R;

public final class FlightCardAdditionalTripInfoBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the same object that is exposed publicly as
     * viewLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView GRTFCaretImg;

    @NonNull
    public final AppCompatTextView additionalFlightInfo;

    @NonNull
    public final AppCompatImageView additionalFlightInfoIconPlane;

    @NonNull
    public final RelativeLayout additionalFlightInfoLayout;

    @NonNull
    public final View additionalFlightInfoLineSeparator;

    @NonNull
    public final ConstraintLayout additionalGRTFLayout;

    @NonNull
    public final AppCompatTextView aditionalInfoBanner;

    @NonNull
    public final AppCompatTextView bubble;

    @NonNull
    public final AppCompatImageView caretImg;

    @NonNull
    public final LinearLayoutCompat getReadyToTravelBannerTextLayout;

    @NonNull
    public final AppCompatTextView getReadyToTravelHubSubtitle;

    @NonNull
    public final AppCompatTextView getReadyToTravelHubTitle;

    /**
     * Not looked up by id: bind fills it with the root view itself, so viewLayout and getRoot()
     * refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout viewLayout;

    private FlightCardAdditionalTripInfoBinding(@NonNull LinearLayout rootView,
                                                @NonNull AppCompatImageView GRTFCaretImg,
                                                @NonNull AppCompatTextView additionalFlightInfo,
                                                @NonNull AppCompatImageView additionalFlightInfoIconPlane,
                                                @NonNull RelativeLayout additionalFlightInfoLayout,
                                                @NonNull View additionalFlightInfoLineSeparator,
                                                @NonNull ConstraintLayout additionalGRTFLayout,
                                                @NonNull AppCompatTextView aditionalInfoBanner,
                                                @NonNull AppCompatTextView bubble,
                                                @NonNull AppCompatImageView caretImg,
                                                @NonNull LinearLayoutCompat getReadyToTravelBannerTextLayout,
                                                @NonNull AppCompatTextView getReadyToTravelHubSubtitle,
                                                @NonNull AppCompatTextView getReadyToTravelHubTitle,
                                                @NonNull LinearLayout viewLayout) {
        // The only caller is bind, which passes these values only after each lookup has returned
        // non-null. Every field therefore holds a real view once construction finishes.
        this.rootView = rootView;
        this.GRTFCaretImg = GRTFCaretImg;
        this.additionalFlightInfo = additionalFlightInfo;
        this.additionalFlightInfoIconPlane = additionalFlightInfoIconPlane;
        this.additionalFlightInfoLayout = additionalFlightInfoLayout;
        this.additionalFlightInfoLineSeparator = additionalFlightInfoLineSeparator;
        this.additionalGRTFLayout = additionalGRTFLayout;
        this.aditionalInfoBanner = aditionalInfoBanner;
        this.bubble = bubble;
        this.caretImg = caretImg;
        this.getReadyToTravelBannerTextLayout = getReadyToTravelBannerTextLayout;
        this.getReadyToTravelHubSubtitle = getReadyToTravelHubSubtitle;
        this.getReadyToTravelHubTitle = getReadyToTravelHubTitle;
        this.viewLayout = viewLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a view inflated from the trip-info layout; either every field gets filled or the
     * method throws, so no partly bound holder is ever returned.
     */
    @NonNull
    public static FlightCardAdditionalTripInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Any break here jumps past the return to the error path below; the block only completes
        // normally through its return statement.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent only the first one
            // in this order is reported.
            id = R.id.GRTF_caret_img;
            // findChildViewById returns null when no descendant of the root has this id, which
            // takes the break to the error.
            AppCompatImageView GRTFCaretImg = ViewBindings.findChildViewById(rootView, id);
            if (GRTFCaretImg == null) {
                break missingId;
            }

            id = R.id.additionalFlightInfo;
            AppCompatTextView additionalFlightInfo = ViewBindings.findChildViewById(rootView, id);
            if (additionalFlightInfo == null) {
                break missingId;
            }

            id = R.id.additionalFlightInfo_icon_plane;
            AppCompatImageView additionalFlightInfoIconPlane = ViewBindings.findChildViewById(rootView, id);
            if (additionalFlightInfoIconPlane == null) {
                break missingId;
            }

            id = R.id.additionalFlightInfoLayout;
            RelativeLayout additionalFlightInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (additionalFlightInfoLayout == null) {
                break missingId;
            }

            id = R.id.additionalFlightInfoLineSeparator;
            View additionalFlightInfoLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (additionalFlightInfoLineSeparator == null) {
                break missingId;
            }

            id = R.id.additionalGRTFLayout;
            ConstraintLayout additionalGRTFLayout = ViewBindings.findChildViewById(rootView, id);
            if (additionalGRTFLayout == null) {
                break missingId;
            }

            id = R.id.aditional_info_banner;
            AppCompatTextView aditionalInfoBanner = ViewBindings.findChildViewById(rootView, id);
            if (aditionalInfoBanner == null) {
                break missingId;
            }

            id = R.id.bubble;
            AppCompatTextView bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.caret_img;
            AppCompatImageView caretImg = ViewBindings.findChildViewById(rootView, id);
            if (caretImg == null) {
                break missingId;
            }

            id = R.id.get_ready_to_travel_banner_text_layout;
            LinearLayoutCompat getReadyToTravelBannerTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (getReadyToTravelBannerTextLayout == null) {
                break missingId;
            }

            id = R.id.get_ready_to_travel_hub_subtitle;
            AppCompatTextView getReadyToTravelHubSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (getReadyToTravelHubSubtitle == null) {
                break missingId;
            }

            id = R.id.get_ready_to_travel_hub_title;
            AppCompatTextView getReadyToTravelHubTitle = ViewBindings.findChildViewById(rootView, id);
            if (getReadyToTravelHubTitle == null) {
                break missingId;
            }

            // The root is cast rather than searched for; a root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-id error.
            LinearLayout viewLayout = (LinearLayout) rootView;

            return new FlightCardAdditionalTripInfoBinding((LinearLayout) rootView, GRTFCaretImg,
                    additionalFlightInfo, additionalFlightInfoIconPlane, additionalFlightInfoLayout,
                    additionalFlightInfoLineSeparator, additionalGRTFLayout, aditionalInfoBanner,
                    bubble, caretImg, getReadyToTravelBannerTextLayout, getReadyToTravelHubSubtitle,
                    getReadyToTravelHubTitle, viewLayout);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // bubble view gives a message ending in id/bubble.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FlightCardAdditionalTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightCardAdditionalTripInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout root, which bind
        // needs, rather than the parent. The parent is still passed so layout params can be
        // generated from it.
        View root = inflater.inflate(R.layout.flight_card_additional_trip_info, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // May throw the missing-view NullPointerException if the inflated layout lacks any
        // required id.
        return bind(root);
    }
}
