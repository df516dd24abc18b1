/*
 * Binds the change-seat screen's views to their fields on a ChangeSeatActivity and clears them
 * again. The bind method looks up each view by resource id in the given source and stores it on
 * the target. The unbind method resets every one of those fields to null. The two methods must
 * cover the same fields, so a field added to one belongs in the other.
 */
package com.aa.android.view.seats;

import android.view.View;

import com.aa.android.R;

/**
 * The type parameter lets one binder serve ChangeSeatActivity and any subclass of it, since every
 * assignment goes through fields declared on ChangeSeatActivity.
 */
public class ChangeSeatActivity$$ViewBinder<T extends ChangeSeatActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws, with the quoted field description in its message, when
     * the layout lacks that id. A layout missing any of these ids stops binding at that point, and
     * later fields stay unset.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The loading view is stored as a plain View with no castView, so its field must be
        // declared as View or a supertype.
        view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mLoadingView = view;
        view = finder.findRequiredView(source, R.id.main_view, "field 'mMainView'");
        // castView converts the found view to the field's declared type and fails with the same
        // field description if the layout's view has another class. Changing a field's type
        // therefore needs a matching widget in the layout.
        target.mMainView = finder.castView(view, R.id.main_view, "field 'mMainView'");
        view = finder.findRequiredView(source, R.id.changeseat_seatmaplayout, "field 'mSeatMapLayout'");
        target.mSeatMapLayout = finder.castView(view, R.id.changeseat_seatmaplayout, "field 'mSeatMapLayout'");
        view = finder.findRequiredView(source, R.id.changeseat_seatmapview, "field 'mSeatMapView'");
        target.mSeatMapView = finder.castView(view, R.id.changeseat_seatmapview, "field 'mSeatMapView'");
        view = finder.findRequiredView(source, R.id.changeseat_seatdetails, "field 'mHighlightedSeatDetailsLayout'");
        target.mHighlightedSeatDetailsLayout = finder.castView(view, R.id.changeseat_seatdetails, "field 'mHighlightedSeatDetailsLayout'");
        view = finder.findRequiredView(source, R.id.changeseat_select_seattype, "field 'mHighlightedSeatPopupTextView'");
        target.mHighlightedSeatPopupTextView = finder.castView(view, R.id.changeseat_select_seattype, "field 'mHighlightedSeatPopupTextView'");
        view = finder.findRequiredView(source, R.id.changeseat_select_class, "field 'mHighlightedSeatCabinClassTextView'");
        target.mHighlightedSeatCabinClassTextView = finder.castView(view, R.id.changeseat_select_class, "field 'mHighlightedSeatCabinClassTextView'");
        view = finder.findRequiredView(source, R.id.changeseat_select_selectbutton, "field 'mHighlightedSeatSelectButton'");
        target.mHighlightedSeatSelectButton = finder.castView(view, R.id.changeseat_select_selectbutton, "field 'mHighlightedSeatSelectButton'");
        view = finder.findRequiredView(source, R.id.changeseat_select_closebutton, "field 'mHighlightedSeatCloseButton'");
        target.mHighlightedSeatCloseButton = finder.castView(view, R.id.changeseat_select_closebutton, "field 'mHighlightedSeatCloseButton'");
        view = finder.findRequiredView(source, R.id.seatmapShelfPrice, "field 'mHighlightedSeatPriceView'");
        target.mHighlightedSeatPriceView = finder.castView(view, R.id.seatmapShelfPrice, "field 'mHighlightedSeatPriceView'");
        view = finder.findRequiredView(source, R.id.seatmapSecondaryDetail, "field 'mHighlightedSeatSecondaryDetail'");
        target.mHighlightedSeatSecondaryDetail = finder.castView(view, R.id.seatmapSecondaryDetail, "field 'mHighlightedSeatSecondaryDetail'");
        view = finder.findRequiredView(source, R.id.seatmapShelfSeatId, "field 'mHighlightedSeatIdTextView'");
        target.mHighlightedSeatIdTextView = finder.castView(view, R.id.seatmapShelfSeatId, "field 'mHighlightedSeatIdTextView'");
        view = finder.findRequiredView(source, R.id.changeseat_select_seatdescription, "field 'mHighlightedSeatDescriptionTextView'");
        target.mHighlightedSeatDescriptionTextView = finder.castView(view, R.id.changeseat_select_seatdescription, "field 'mHighlightedSeatDescriptionTextView'");
        // The kart views (layout, checkout button and total price) are bound together here. A
        // layout without the kart section fails at the first of them.
        view = finder.findRequiredView(source, R.id.changeseat_kart, "field 'mKartLayout'");
        target.mKartLayout = finder.castView(view, R.id.changeseat_kart, "field 'mKartLayout'");
        view = finder.findRequiredView(source, R.id.changeseat_kart_checkout, "field 'mKartCheckoutButton'");
        target.mKartCheckoutButton = finder.castView(view, R.id.changeseat_kart_checkout, "field 'mKartCheckoutButton'");
        view = finder.findRequiredView(source, R.id.changeseat_kart_totalprice, "field 'mKartTotalPriceTextView'");
        target.mKartTotalPriceTextView = finder.castView(view, R.id.changeseat_kart_totalprice, "field 'mKartTotalPriceTextView'");
        view = finder.findRequiredView(source, R.id.seatmapHeaderOrigin, "field 'mSeatmapHeaderOriginTextView'");
        target.mSeatmapHeaderOriginTextView = finder.castView(view, R.id.seatmapHeaderOrigin, "field 'mSeatmapHeaderOriginTextView'");
        view = finder.findRequiredView(source, R.id.seatmapHeaderDestination, "field 'mSeatmapHeaderDestinationTextView'");
        target.mSeatmapHeaderDestinationTextView = finder.castView(view, R.id.seatmapHeaderDestination, "field 'mSeatmapHeaderDestinationTextView'");
        // The passenger tab layout and the scroll view that holds it are bound as two separate
        // fields, each from its own id.
        view = finder.findRequiredView(source, R.id.seatmapHeaderPassengerTabs, "field 'mSeatmapHeaderPassengerTabLayout'");
        target.mSeatmapHeaderPassengerTabLayout = finder.castView(view, R.id.seatmapHeaderPassengerTabs, "field 'mSeatmapHeaderPassengerTabLayout'");
        view = finder.findRequiredView(source, R.id.seatmapHeaderPassengerTabsScrollview, "field 'mSeatmapHeaderPassengerTabsScrollview'");
        target.mSeatmapHeaderPassengerTabsScrollview = finder.castView(view, R.id.seatmapHeaderPassengerTabsScrollview, "field 'mSeatmapHeaderPassengerTabsScrollview'");
        // Like the loading view, the shelf top bar is kept as a plain View with no cast.
        view = finder.findRequiredView(source, R.id.seatmapShelfTopBar, "field 'mSeatmapShelfTopBar'");
        target.mSeatmapShelfTopBar = view;
    }

    /**
     * Drops every bound reference so the activity holds no views after unbinding. The binder does
     * no other cleanup, such as removing listeners.
     */
    @Override public void unbind(T target) {
        target.mLoadingView = null;
        target.mMainView = null;
        target.mSeatMapLayout = null;
        target.mSeatMapView = null;
        target.mHighlightedSeatDetailsLayout = null;
        target.mHighlightedSeatPopupTextView = null;
        target.mHighlightedSeatCabinClassTextView = null;
        target.mHighlightedSeatSelectButton = null;
        target.mHighlightedSeatCloseButton = null;
        target.mHighlightedSeatPriceView = null;
        target.mHighlightedSeatSecondaryDetail = null;
        target.mHighlightedSeatIdTextView = null;
        target.mHighlightedSeatDescriptionTextView = null;
        target.mKartLayout = null;
        target.mKartCheckoutButton = null;
        target.mKartTotalPriceTextView = null;
        target.mSeatmapHeaderOriginTextView = null;
        target.mSeatmapHeaderDestinationTextView = null;
        target.mSeatmapHeaderPassengerTabLayout = null;
        target.mSeatmapHeaderPassengerTabsScrollview = null;
        target.mSeatmapShelfTopBar = null;
    }
}
