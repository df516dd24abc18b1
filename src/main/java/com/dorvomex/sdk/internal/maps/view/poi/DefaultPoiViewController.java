/*
 * Drives the bottom-sheet panel that previews and expands a POI's details on the map. The
 * constructor builds one child controller per section from the sheet's views. show() logs a view
 * event and pushes the venue and POI into every child through update(). Then, after a 100 ms
 * delay, it sizes the collapsed peek height from measured section heights and collapses the sheet.
 * onStateChanged mirrors the sheet state into bottomSheetBehaviorState, which flips the arrow icon
 * and lets hide() skip a redundant hide. The click setters wrap the caller's listener so a user
 * action carrying the venue and POI ids is submitted before the caller's listener is invoked.
 */
package com.dorvomex.sdk.internal.maps.view.poi;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorvomex.sdk.R;
import com.dorvomex.sdk.internal.Session;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.internal.maps.controller.MapViewController;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.view.MapView;

import org.json.JSONObject;

final class DefaultPoiViewController extends PoiViewController {

    private static final String TAG = DefaultPoiViewController.class.getSimpleName();

    private final HeaderViewController headerViewController;
    private final ImagesLayoutViewController imagesLayoutViewController;
    private final ExtraButtonsViewController extraButtonsViewController;
    private final DescriptionViewController descriptionViewController;
    private final AmenitiesViewController amenitiesViewController;
    private final OtherSecurityLanesViewController otherSecurityLanesViewController;
    private final HoursViewController hoursViewController;
    private final ContactViewController contactViewController;

    private final MapViewController mapViewController;
    private final ViewGroup scrollView;
    private final TextView poiInformationSectionTitle;
    private final BottomSheetBehavior behavior;
    private final ImageView poiArrowIcon;
    private Theme theme;

    /**
     * Last state reported through onStateChanged. It starts at 0, which equals none of the
     * EXPANDED, COLLAPSED or HIDDEN constants, so hide() calls setState until a state has been
     * reported.
     */
    private int bottomSheetBehaviorState;
    private Venue venue;
    private POI poi;
    /**
     * Becomes true only inside the delayed runnable posted by show(), so it reads false during the
     * 100 ms before the sheet collapses into view.
     */
    private boolean isPOIWindowDisplayed;
    /**
     * Created lazily on the first show() with the no-argument constructor, so it binds to the
     * calling thread's Looper; show() must therefore run on a thread that has one.
     */
    private Handler showHandler;

    DefaultPoiViewController(View itemView, MapViewController mapViewController) {
        super(itemView, mapViewController);

        this.mapViewController = mapViewController;
        headerViewController = new HeaderViewController(find(R.id.poi_header), mapViewController);
        imagesLayoutViewController = new ImagesLayoutViewController(find(R.id.poi_content_images_container));
        extraButtonsViewController = new ExtraButtonsViewController(find(R.id.poi_content_extra_buttons_container), mapViewController);
        descriptionViewController = new DescriptionViewController(find(R.id.poi_content_description_container), mapViewController);
        amenitiesViewController = new AmenitiesViewController(find(R.id.poi_content_amenities_container));
        otherSecurityLanesViewController = new OtherSecurityLanesViewController(find(R.id.poi_content_other_security_lanes_container), mapViewController);
        // Both the hours and contact controllers receive the whole sheet view rather than a
        // section container, so they look up their own subviews inside it.
        hoursViewController = new HoursViewController(find(R.id.ll_poi_view));
        contactViewController = new ContactViewController(find(R.id.ll_poi_view));
        scrollView = (ViewGroup) find(R.id.poi_content_scrollview);
        poiInformationSectionTitle = (TextView) find(R.id.poiInformationSectionTitle);

        // A peek height of 0 plus hideable lets the sheet disappear completely; the real peek
        // height is set later by updatePeekHeight.
        behavior = BottomSheetBehavior.from(find(R.id.ll_poi_view));
        behavior.setPeekHeight(0);
        behavior.setHideable(true);
        isPOIWindowDisplayed = false;
        poiArrowIcon = (ImageView) find(R.id.poi_header_arrow_icon);
    }

    /**
     * Cancelling the pending show first keeps a delayed show runnable from reopening the sheet
     * after it was hidden. wouldDisplayAllWidgets is unboxed, so it must not be null.
     */
    public void hide(Boolean wouldDisplayAllWidgets) {
        cancelPendingShow();
        if (BottomSheetBehavior.STATE_HIDDEN != bottomSheetBehaviorState) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        if(wouldDisplayAllWidgets) {
            mapViewController.showAllWidgets();
        }
        isPOIWindowDisplayed = false;
    }

    public POI getPoi() {
        return poi;
    }

    public boolean isPOIWindowDisplayed() {
        return isPOIWindowDisplayed;
    }

    /**
     * Reads the live behavior state rather than the mirrored field, so it is correct even before
     * any callback arrives.
     */
    public boolean isPOIWindowMaximized() {
        return BottomSheetBehavior.STATE_EXPANDED == behavior.getState();
    }

    /**
     * If building or submitting the analytics event throws, the error is only logged and the POI
     * is still shown.
     */
    public void show(Venue venue, POI poi) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", "poiViewed");
            data.put("viewLevel", "preview");
            JSONObject poiData = new JSONObject();
            poiData.put("venueId", venue.getId());
            poiData.put("poiId", poi.getId());
            data.put("poi", poiData);
            Session.submitEvent(data);
        } catch (Exception e) {
            Log.e("POIViewController", "Unable to send poiView event");
        }

        // The children are filled immediately so their content is in place before the delayed
        // runnable measures them.
        update(venue, poi);

        if (showHandler == null) {
            showHandler = new Handler();
        }
        // Each call posts a fresh runnable; only hide() and close() remove pending ones, so two
        // quick calls collapse the sheet twice.
        showHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updatePeekHeight(poi);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Resets the content scroll so a newly shown POI starts at the top.
                scrollView.scrollTo(0, 0);
                isPOIWindowDisplayed = true;
            }
        }, 100);
    }

    /**
     * setBottomSheetCallback holds a single callback, so this replaces any one set earlier.
     */
    public void setBehaviorCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
        behavior.setBottomSheetCallback(bottomSheetCallback);
    }

    public void expand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setOnArrowClickListener(View.OnClickListener onClickListener) {
        poiArrowIcon.setOnClickListener(onClickListener);
    }

    public void setOnDirectionsClickListener(final View.OnClickListener onDirectionsClickListener) {
        extraButtonsViewController.mDirectionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // venue and poi are read from the fields at click time, so this relies on show()
                // having already set them.
                Session.submitUserAction("poiNavigationTapped", new String[] {
                    "venueId", venue.getId(),
                    "poiId", poi.getId(),
                });
                onDirectionsClickListener.onClick(view);
            }
        });
    }

    public void setOnPoiCheckinClickListener(final View.OnClickListener onPoiCheckinClickListener) {
        extraButtonsViewController.mPoiCheckinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.submitUserAction("poiCheckinTapped", new String[] {
                    "venueId", venue.getId(),
                    "poiId", poi.getId(),
                });
                onPoiCheckinClickListener.onClick(v);
            }
        });
    }

    public void showMissingPOIInfo() {
        contactViewController.showMissingPOIInfo();
    }

    public void hideMissingPOIInfo() {
        contactViewController.hideMissingPOIInfo();
    }

    public void setOnPhoneClickListener(final View.OnClickListener onPhoneClickListener) {
        contactViewController.setOnPhoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.submitUserAction("poiPhoneTapped", new String[] {
                        "venueId", venue.getId(),
                        "poiId", poi.getId(),
                });
                onPhoneClickListener.onClick(v);
            }
        });
    }

    public void setOnWebsiteClickListener(MapViewController.OnPoiWebsiteClickListener onPoiWebsiteClickListener) {
        contactViewController.setOnWebsiteClickListener(onPoiWebsiteClickListener);
    }

    public void setExtraButtonsForPoiPopupHandler(MapView.ExtraButtonsForPoiPopupHandler extraButtonsForPoiPopupHandler) {
        extraButtonsViewController.setExtraButtonsForPoiPopupHandler(extraButtonsForPoiPopupHandler);
    }

    public void setMenuButtonHandler(MapView.MenuButtonHandler menuButtonHandler) {
        extraButtonsViewController.setMenuButtonHandler(menuButtonHandler);
    }

    /**
     * The venue id comes from the field, but the POI id comes from the callback argument, which
     * shadows the field.
     */
    public void setOnMenuButtonClickedListener(final MapView.OnMenuButtonClickedListener onMenuButtonClickedListener) {
        extraButtonsViewController.setOnMenuButtonClickedListener(new MapView.OnMenuButtonClickedListener() {
            @Override
            public void onMenuButtonClicked(POI poi, MapView.MenuButtonHandler.MenuButtonDefinition menuButtonDefinition) {
                Session.submitUserAction("poiMenuTapped", new String[]{
                        "venueId", venue.getId(),
                        "poiId", poi.getId()
                });
                onMenuButtonClickedListener.onMenuButtonClicked(poi, menuButtonDefinition);
            }
        });
    }

    public void setOnExtraButtonForPoiPopupClickedListener(final MapView.OnExtraButtonForPoiPopupClickedListener onExtraButtonForPoiPopupClickedListener) {
        extraButtonsViewController.setOnExtraButtonForPoiPopupClickedListener(new MapView.OnExtraButtonForPoiPopupClickedListener() {
            @Override
            public void onExtraButtonForPoiPopupClicked(POI poi, MapView.ExtraButtonsForPoiPopupHandler.ButtonDefinition buttonDefinition) {

                // Besides the ids, the tapped button's text is recorded as its title.
                Session.submitUserAction("poiButtonTapped", new String[] {
                        "venueId", venue.getId(),
                        "poiId", poi.getId(),
                        "title", buttonDefinition.text,
                });
                onExtraButtonForPoiPopupClickedListener.onExtraButtonForPoiPopupClicked(poi, buttonDefinition);
            }
        });
    }

    /**
     * Pending show runnables are cancelled so none touches the views after close, and then each
     * child is closed.
     */
    @Override
    public void close() {
        super.close();
        cancelPendingShow();
        headerViewController.close();
        imagesLayoutViewController.close();
        extraButtonsViewController.close();
        descriptionViewController.close();
        amenitiesViewController.close();
        otherSecurityLanesViewController.close();
        hoursViewController.close();
        contactViewController.close();
    }

    @Override
    public void onStateChanged(int newState) {
        // Repeated reports of the same state are ignored. For example, COLLAPSED→EXPANDED sets the
        // down arrow, EXPANDED→DRAGGING sets the up arrow, and DRAGGING→COLLAPSED leaves the icon
        // as it is because icon stays -1.
        if (bottomSheetBehaviorState != newState) {
            int oldState = bottomSheetBehaviorState;
            bottomSheetBehaviorState = newState;

            int icon = -1;
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                icon = R.drawable.poi_icon_triangle_down;
            } else if (oldState == BottomSheetBehavior.STATE_EXPANDED) {
                icon = R.drawable.poi_icon_triangle_up;
            }
            if (icon != -1) {
                poiArrowIcon.setImageResource(icon);
            }
        }
    }

    private void cancelPendingShow() {
        if (showHandler != null) {
            showHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The comparison is by reference, so passing the same object again reports no change, while a
     * different instance with equal content still counts as a change.
     */
    private boolean setPoi(POI poi) {
        boolean wouldPoiChange;

        if (this.poi != poi) {
            wouldPoiChange = true;
            this.poi = poi;
        } else {
            wouldPoiChange = false;
        }

        return wouldPoiChange;
    }

    private void update(Venue venue, POI poi) {
        this.venue = venue;
        // The venue is stored even when the POI is unchanged, but in that case no child is
        // refreshed with it.
        if (!setPoi(poi)) {
            return;
        }

        headerViewController.update(venue, poi);
        imagesLayoutViewController.update(venue, poi);
        extraButtonsViewController.update(venue, poi);
        descriptionViewController.update(venue, poi);
        amenitiesViewController.update(venue, poi);
        otherSecurityLanesViewController.update(venue, poi);

        int hoursContainerViewVisibility;
        // hoursViewController.update runs only when hours exist; otherwise its container is hidden
        // and keeps whatever it showed before.
        if (hoursViewController.hasHours(poi)) {
            hoursViewController.update(venue, poi);
            hoursContainerViewVisibility = View.VISIBLE;
        } else {
            hoursContainerViewVisibility = View.GONE;
        }
        find(R.id.poi_content_hours_container).setVisibility(hoursContainerViewVisibility);

        contactViewController.update(venue, poi);

        // A description that is empty after trimming hides the description section, even though
        // its text was already set by the child's update.
        if (!Util.trim(poi.getDescription()).isEmpty()) {
            descriptionViewController.setVisibility(View.VISIBLE);
        } else {
            descriptionViewController.setVisibility(View.GONE);
        }

        if(imagesLayoutViewController.hasPOIImages(poi)) {
            imagesLayoutViewController.setVisibility(View.VISIBLE);
        } else {
            imagesLayoutViewController.setVisibility(View.GONE);
        }

        // The section title is shown when at least one of the contact or hours sections is
        // visible.
        if (contactViewController.getVisibility() || hoursContainerViewVisibility == View.VISIBLE) {
            poiInformationSectionTitle.setVisibility(View.VISIBLE);
        } else {
            poiInformationSectionTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The peek height is the top padding plus the arrow, header and extra-buttons heights, plus
     * the optional sections when present. For example, 8 + 24 + 80 + 48 = 160 px, which becomes
     * 280 px when the images row measures 120.
     */
    private void updatePeekHeight(POI poi) {
        View extraButtons = find(R.id.poi_content_extra_buttons_container);
        int height = (itemView().getPaddingTop() + Util.measuredHeight(poiArrowIcon) + Util.measuredHeight(headerViewController.itemView()) + Util.measuredHeight(extraButtons));
        // The optional sections are added only when the POI has them, which matches update(),
        // where the images row is hidden without images.
        if(otherSecurityLanesViewController.hasOtherSecurityLanes(poi)) {
            height = height + Util.measuredHeight(otherSecurityLanesViewController.itemView());
        }

        if(imagesLayoutViewController.hasPOIImages(poi)) {
            height = height + Util.measuredHeight(imagesLayoutViewController.itemView());
        }
        behavior.setPeekHeight(height);
    }

    /**
     * Every child is themed first, and then the arrow icon is styled from the same theme.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;

        headerViewController.setTheme(theme);
        imagesLayoutViewController.setTheme(theme);
        extraButtonsViewController.setTheme(theme);
        descriptionViewController.setTheme(theme);
        amenitiesViewController.setTheme(theme);
        otherSecurityLanesViewController.setTheme(theme);
        hoursViewController.setTheme(theme);
        contactViewController.setTheme(theme);

        theme();
    }

    private void theme() {
        poiArrowIcon.setBackgroundColor(theme.getPropertyAsColor("view.poi.icon.color.background"));
        poiArrowIcon.setColorFilter(theme.getPropertyAsColor("view.poi.icon.color.tint"));
        poiArrowIcon.invalidate();
    }
}
