/*
 * Builds the row of action buttons shown in a POI popup for whichever POI update receives. Each
 * update clears the row and rebuilds it in this order: directions, menu, Grab, Uber, shop, then
 * caller-supplied extra buttons. A mobile-entry button is appended whenever the configured
 * check-in service reports it enabled. Creating a Button appends its view to the row at once, so
 * the order of the builder calls in update is the order on screen. Handlers, listeners and the
 * theme come in through setters and are read when buttons are built or tapped.
 */
package com.dorvomex.sdk.internal.maps.view.poi;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.dorvomex.sdk.R;
import com.dorvomex.sdk.configuration.Configuration;
import com.dorvomex.sdk.configuration.DorvoMex;
import com.dorvomex.sdk.configuration.Logger;
import com.dorvomex.sdk.internal.Session;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.internal.maps.controller.MapViewController;
import com.dorvomex.sdk.maps.implementation.DefaultTheme;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.POICheckin;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.view.CustomerDidNotSetActivitySupplier;
import com.dorvomex.sdk.maps.view.LLDialogFragment;
import com.dorvomex.sdk.maps.view.MapView;

import java.util.List;
import java.util.UUID;

/**
 * The two fixed buttons are created once and re-attached on each update, while every other button
 * is a fresh Button built during that update.
 */
final class ExtraButtonsViewController extends ChildViewController {

    private static final String TAG = ExtraButtonsViewController.class.getName();
    /**
     * Main-looper handler shared by all IconTarget instances and passed to Glide's future target
     * together with the square icon size.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final ViewGroup itemView;
    private final LayoutInflater inflater;
    private final int iconSize;
    private final Drawable placeholder;

    // Buttons
    final Button mDirectionsButton;
    /**
     * Created once and reused across updates; their views are re-attached to the row after update
     * clears it.
     */
    final Button mPoiCheckinButton;

    // State
    private Venue venue;
    /**
     * Anonymous click handlers read these fields when tapped, so a tap reports whatever update set
     * last rather than the values at build time.
     */
    private POI poi;
    private MapView.ExtraButtonsForPoiPopupHandler extraButtonsHandler;
    private MapView.MenuButtonHandler menuButtonHandler;
    private MapView.OnMenuButtonClickedListener onMenuButtonClickedListener;
    private MapView.OnExtraButtonForPoiPopupClickedListener onExtraButtonClickedListener;
    private MapViewController mapViewController;
    private Theme theme;

    /**
     * itemView must be a ViewGroup or the cast throws; constructing the two Button objects already
     * appends their views, so the row holds both fixed buttons until the first update clears it.
     */
    ExtraButtonsViewController(View itemView, MapViewController mapViewController) {
        super(itemView);
        this.mapViewController = mapViewController;
        this.inflater = LayoutInflater.from(itemView.getContext());
        this.itemView = (ViewGroup) itemView;
        iconSize = getResources().getDimensionPixelSize(R.dimen.ll_icon_size);
        placeholder = ContextCompat.getDrawable(getContext(), R.drawable.ll_poi_extra_button_placeholder_24dp);
        mDirectionsButton = new Button(itemView.getContext().getResources().getString(R.string.ll_common_direction_plural), null);
        mPoiCheckinButton = new Button(itemView.getContext().getResources().getString(R.string.ll_common_mobile_entry), null);
    }

    @Override
    void update(final Venue venue, final POI poi) {

        Logger.debug(TAG, "ExtraButtonsViewController.update for venue=[" + venue + "] poi=[" + poi + "]");

        // Stored before the null check so that a pending check-in callback from an earlier update
        // sees a different POI and does nothing.
        this.poi = poi;
        this.venue = venue;
        if (poi == null) {
            // Existing buttons stay attached but hidden when there is no POI.
            setVisibility(View.GONE);
        } else {

            // Remove buttons so they can be readded below
            itemView.removeAllViews();

            // Build buttons
            itemView.addView(mDirectionsButton.getButton());
            // Icon and theme are set again on every update, so a theme set since the last update
            // applies.
            directionsButton();
            if (Configuration.shared.getPOICheckin() != null){
                if (poi.getAdditionalAttributes() != null && poi.getAdditionalAttributes().containsKey("checkin")) {
                    // Check-in is only considered when a check-in service is configured and the
                    // POI has a "checkin" attribute key; the key's value is not read.
                    Configuration.shared.getPOICheckin().poiCheckinEligibility(new POICheckin.POICheckinEligibilityListener() {
                        @Override
                        public void onPOICheckinEligibility(POICheckin.POICheckinButtonOptions pOICheckinButtonOptions) {
                            // The callback may arrive later; comparing by reference with the
                            // current poi field drops answers for a POI the popup has moved off,
                            // and any option other than ENABLED_BUTTON adds nothing.
                            if (pOICheckinButtonOptions == POICheckin.POICheckinButtonOptions.ENABLED_BUTTON && poi == ExtraButtonsViewController.this.poi){
                                final TextView checkInButton = mPoiCheckinButton.getButton();
                                // Detaching from any existing parent first keeps a repeated
                                // callback from failing when the same view is added again.
                                if(checkInButton.getParent() != null) {
                                    ((ViewGroup)checkInButton.getParent()).removeView(checkInButton);
                                }
                                // Appended at the end of the row at the moment the callback runs,
                                // so its position depends on when eligibility is reported.
                                itemView.addView(checkInButton);
                                poiCheckinButton();
                            }
                        }
                    });
                }
            }
            // Each builder below appends its own button only when its condition holds.
            menuButton();
            grabButton();
            // venue must be non-null whenever poi is non-null, since its account id is read
            // unconditionally here.
            uberButton(venue.getUberAccountId());
            shopButton();
            extraButtons();
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared click handler for buttons whose keyed definition tag is a single ButtonDefinition,
     * which goes to the extra-button listener, or a List, which marks a menu button. Any other
     * tag, or a missing listener, makes the tap do nothing.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object o = view.getTag(R.id.ll_poi_view_button_definition);
            if (o instanceof MapView.ExtraButtonsForPoiPopupHandler.ButtonDefinition) {
                if (onExtraButtonClickedListener != null) {
                    onExtraButtonClickedListener.onExtraButtonForPoiPopupClicked(poi, (MapView.ExtraButtonsForPoiPopupHandler.ButtonDefinition) o);
                }
            } else if (o instanceof List) {
                if (onMenuButtonClickedListener != null) {
                    // Every MenuButtonDefinition element is reported separately, e.g. a list of
                    // two definitions yields two onMenuButtonClicked calls with the same poi;
                    // elements of other types are skipped.
                    for (Object oo : (List) o) {
                        if (oo instanceof MapView.MenuButtonHandler.MenuButtonDefinition) {
                            onMenuButtonClickedListener.onMenuButtonClicked(poi, (MapView.MenuButtonHandler.MenuButtonDefinition) oo);
                        }
                    }
                }
            }
        }
    };

    /**
     * Adds one button per definition the extra-button handler returns for the current POI, each
     * with an icon loaded asynchronously by Glide; without a handler the list is null and no extra
     * button is added.
     */
    private void extraButtons() {

        // Retrieve buttons for POI
        List<MapView.ExtraButtonsForPoiPopupHandler.ButtonDefinition> buttons = extraButtonsHandler != null ? extraButtonsHandler.extraButtonsForPoiPopup(poi) : null;

        // Cancel loading of icons
        int childCount = itemView.getChildCount();
        // Cancels any icon request whose target is stored as the plain, unkeyed tag of a child
        // currently in the row; cancel(false) does not interrupt a load already running.
        for (int i = 0; i < childCount; i++) {
            View child = itemView.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof FutureTarget<?>) {
                FutureTarget<?> t = (FutureTarget<?>) tag;
                Log.d("MapActivity", "cancelling target");
                t.cancel(false);
            }
        }

        // Add buttons
        for (MapView.ExtraButtonsForPoiPopupHandler.ButtonDefinition button : Util.nullSafe(buttons)) {
            // The definition goes in the keyed tag read by onClickListener, while the icon target
            // goes in the plain tag set below, so the two tags do not collide.
            TextView view = new Button(button.text, button).getButton();
            view.setOnClickListener(onClickListener);
            IconTarget target = new IconTarget(view);
            // The placeholder shows while loading and also stands in when the load fails; the
            // image is fit-centered into the iconSize square given to the target.
            Glide.with(getContext())
                    .load(button.url)
                    .apply(RequestOptions.placeholderOf(placeholder))
                    .apply(RequestOptions.errorOf(placeholder))
                    .apply(RequestOptions.fitCenterTransform())
                    .into(target);
            // Kept in the plain tag so the cancellation loop above can find this request.
            view.setTag(target);
        }

    }

    /**
     * Takes effect on the next update; buttons already built keep their definitions.
     */
    void setExtraButtonsForPoiPopupHandler(MapView.ExtraButtonsForPoiPopupHandler extraButtonsHandler) {
        this.extraButtonsHandler = extraButtonsHandler;
    }

    /**
     * A non-null handler replaces the POI's "menu" attribute as the source of the menu button from
     * the next update on.
     */
    void setMenuButtonHandler(MapView.MenuButtonHandler menuButtonHandler) {
        this.menuButtonHandler = menuButtonHandler;
    }

    /**
     * Read at tap time, so a change also affects menu buttons already shown.
     */
    void setOnMenuButtonClickedListener(MapView.OnMenuButtonClickedListener onMenuButtonClickedListener) {
        this.onMenuButtonClickedListener = onMenuButtonClickedListener;
    }

    /**
     * Read at tap time, so a change also affects extra buttons already shown.
     */
    void setOnExtraButtonForPoiPopupClickedListener(MapView.OnExtraButtonForPoiPopupClickedListener onExtraButtonClickedListener) {
        this.onExtraButtonClickedListener = onExtraButtonClickedListener;
    }

    /**
     * Wraps one inflated row button; constructing it both creates the view and appends it to the
     * row, so Buttons appear in creation order.
     */
    class Button {
        /**
         * Random per instance, so no two Buttons share it.
         */
        public final String uuid = UUID.randomUUID().toString();

        /**
         * The button created for this {@link Button}.
         */
        private TextView mButton;

        /**
         * The url set through {@link #setUrl(String)}.
         */
        private String mUrl;

        /**
         * Create a new {@link Button}, inflate its view and add it to the item view.
         * @param title The String that will appear in the Button that is created for this {@link Button}.
         * @param tag The object stored as the button definition tag of the created Button.
         */
        public Button(String title, Object tag) {
            // Inflated with attachToRoot false so layout parameters come from itemView, while the
            // explicit addView below attaches it.
            mButton = (TextView) inflater.inflate(R.layout.ll_poi_view_extra_button, itemView, false);
            // The tag may be a ButtonDefinition, a list of menu definitions, a URL string or null;
            // onClickListener acts only on the first two.
            mButton.setTag(R.id.ll_poi_view_button_definition, tag);
            mButton.setText(title);
            itemView.addView(mButton);
            mButton.setGravity(Gravity.BOTTOM);
        }

        /**
         * @return The Button created for this {@link Button}.
         */
        private TextView getButton() {
            return mButton;
        }

        /**
         * @return The url set through {@link #setUrl(String)}.
         */
        private String getUrl() {
            return mUrl;
        }

        /**
         * Set the url of this {@link Button}.
         * @param url the url to store
         */
        private void setUrl(String url) {
            mUrl = url;
        }

        void setOnClickListener(View.OnClickListener onClickListener) {
            mButton.setOnClickListener(onClickListener);
        }

    }

    /**
     * Glide target that shows each loading stage's drawable as the button's top compound drawable.
     * Every callback lets the superclass record the stage first and then returns early once the
     * request was cancelled, so a cancelled load leaves the button unchanged.
     */
    private final class IconTarget extends RequestFutureTarget<Drawable> {
        private final TextView button;

        public IconTarget(TextView button) {
            // Width and height are both iconSize, so Glide sizes the icon to a square.
            super(HANDLER, iconSize, iconSize);
            this.button = button;
        }

        @Override
        public synchronized void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (isCancelled()) {
                return;
            }
            button.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null, null);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            if (isCancelled()) {
                return;
            }
            button.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null);
        }

        @Override
        public synchronized void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
            super.onResourceReady(resource, glideAnimation);
            if (isCancelled()) {
                return;
            }

            // The theme is applied only when the real icon arrives, using the theme current at
            // that moment.
            DefaultTheme.textView(button, theme, "view.poi.button");
            button.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
            button.invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            super.onLoadCleared(placeholder);
            if (isCancelled()) {
                return;
            }
            button.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null);
        }
    }

    /**
     * Gives the reused directions button its icon with no padding between icon and text, and
     * applies the current theme under the "view.poi.button" key.
     */
    private void directionsButton() {
        final TextView directionsButton = mDirectionsButton.getButton();

        directionsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.poi_icon_directions, 0, 0);
        directionsButton.setCompoundDrawablePadding(0);
        DefaultTheme.textView(directionsButton, theme, "view.poi.button");
    }

    private void poiCheckinButton() {
        final TextView poiCheckinButton = mPoiCheckinButton.getButton();

        poiCheckinButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.poi_icon_mobile_entry, 0, 0);
        poiCheckinButton.setCompoundDrawablePadding(0);
        DefaultTheme.textView(poiCheckinButton, theme, "view.poi.button");
    }

    /**
     * A set menu handler takes precedence: its definition list becomes the button's tag and taps
     * go through onClickListener, and a list that is empty after Util.nullSafe adds no button.
     * Without a handler, a non-null "menu" attribute is used as a URL to open.
     */
    private void menuButton() {
        if (menuButtonHandler != null) {
            List<MapView.MenuButtonHandler.MenuButtonDefinition> menuButtonDefinitions = menuButtonHandler.menuButton(poi);
            menuButtonDefinitions = Util.nullSafe(menuButtonDefinitions);
            if (!menuButtonDefinitions.isEmpty()) {
                String title = DorvoMex.shared.context.getString(R.string.ll_poi_menu);
                TextView button = new Button(title, menuButtonDefinitions).getButton();
                button.setOnClickListener(onClickListener);
                button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.poi_icon_menu, 0, 0);
            }
        } else if (poi.getAdditionalAttributes() != null) {
            if (poi.getAdditionalAttributes().get("menu") != null) {
                String title = DorvoMex.shared.context.getString(R.string.ll_poi_menu);
                String url = poi.getAdditionalAttributes().get("menu");
                setPOIButtonOn(title, url, R.drawable.poi_icon_menu);
            }
        }
    }

    /**
     * Adds a button that, when tapped, records a "poiButtonTapped" user action and opens url with
     * an ACTION_VIEW intent through the activity the map view controller supplies. resourceId only
     * sets the top icon and appears in the warning text.
     */
    private void setPOIButtonOn(final String title, final String url, final int resourceId) {
        TextView button = new Button(title, url).getButton();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "title" field carries the URL, not the button title; the venue id is
                // lowercased, and venue and poi are read at tap time.
                Session.submitUserAction("poiButtonTapped", new String[]{
                        "venueId", venue.getId().toLowerCase(),
                        "poiId", poi.getId(),
                        "title", url
                });
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                try {
                    // getActivity can throw CustomerDidNotSetActivitySupplier; that case and a
                    // missing handler for the URL both end in a logged warning and no visible
                    // effect.
                    mapViewController.getActivity().startActivity(browserIntent);
                } catch (CustomerDidNotSetActivitySupplier e) {
                    Logger.warning(TAG, "Could not set POI button on |" + title + "| with url |" + url + "| for resourceId |" + resourceId + "| because customer did not supply Activity");
                } catch (ActivityNotFoundException e) {
                    Logger.warning(TAG, "No activity found to open url |" + url + "| for POI button |" + title + "|");
                }
            }
        });
        // Centered horizontally, overriding the bottom gravity set by the Button constructor.
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        button.setCompoundDrawablesWithIntrinsicBounds(0, resourceId, 0, 0);
        DefaultTheme.textView(button, theme, "view.poi.button");
    }

    /**
     * Needs a non-null "shop" attribute, used as the URL. The label is "shop-name" when present,
     * otherwise ll_shop_at filled with the venue label in upper case, e.g. a venue labelled Mall
     * gives that text with MALL.
     */
    private void shopButton() {
        if (poi.getAdditionalAttributes() != null) {
            if (poi.getAdditionalAttributes().get("shop") != null) {
                String title;
                if (poi.getAdditionalAttributes().get("shop-name") != null) {
                    title = poi.getAdditionalAttributes().get("shop-name");
                } else {
                    title = itemView.getContext().getResources().getString(R.string.ll_shop_at,
                            venue.getLabel().toUpperCase());
                }
                String url = poi.getAdditionalAttributes().get("shop");
                setPOIButtonOn(title, url, R.drawable.poi_icon_shop);
            }
        }
    }


    /**
     * The map view controller decides whether Grab is offered for this POI, and a tap hands it the
     * POI current at tap time.
     */
    private void grabButton() {
        boolean grabAvailableAtPOI = mapViewController.isGrabAvailableAtPOI(poi);
        Logger.debug(TAG, "Show Grab button for POI ID [" + poi.getId() + "]: [" + grabAvailableAtPOI + "]");

        if (grabAvailableAtPOI) {
            String grabButtonText = DorvoMex.shared.context.getString(R.string.ll_poi_grab_order_food_for_poi).toUpperCase();
            TextView grabButton = new Button(grabButtonText, null).getButton();
            grabButton.setGravity(Gravity.CENTER_HORIZONTAL);
            grabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.poi_icon_grabordering, 0, 0);
            DefaultTheme.textView(grabButton, theme, "view.poi.button");

            grabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mapViewController.showGrabForPOI(poi);
                }
            });
        }
    }

    private void uberButton(final String uberAccountId) {
        // Needs the "uber" tag on the POI and a non-blank account id; an id of only spaces counts
        // as blank and adds no button.
        if (poi.getTags().contains("uber") && uberAccountId != null && !uberAccountId.trim().isEmpty()) {
            final String uberSchemeClientId = uberAccountId;
            final String uberSchema = "uber://?client_id=" + uberSchemeClientId + "&action=setPickup&pickup[latitude]=" + poi.getPosition().getLatLng().getLat().toString() + "&pickup[longitude]=" + poi.getPosition().getLatLng().getLng().toString();
            String title = DorvoMex.shared.context.getString(R.string.ll_poi_uber_get_a_ride);
            Button button = new Button(title, uberSchema);

            TextView text = button.getButton();
            text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.uber_icon, 0, 0);
            // Fixed gray background and dark text are used instead of the theme.
            text.setBackgroundColor(ContextCompat.getColor(DorvoMex.shared.context, R.color.ll_gray));
            text.setTextColor(ContextCompat.getColor(DorvoMex.shared.context, R.color.ll_dark));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getApplicationInfo throws NameNotFoundException when the com.ubercab
                        // package is missing, and a disabled package is turned into the same
                        // exception, so both cases fall through to the download dialog.
                        PackageManager pm = DorvoMex.shared.context.getPackageManager();
                        ApplicationInfo applicationInfo = pm.getApplicationInfo("com.ubercab", 0);
                        if (!applicationInfo.enabled) {
                            throw new PackageManager.NameNotFoundException("A package was found, " +
                                    "but it is disabled. Redirecting to a mobile browser.");
                        }
                        // The result is not kept; the call is there for the NameNotFoundException
                        // it throws when package info is unavailable.
                        pm.getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);

                        Intent intentStartUber = new Intent(Intent.ACTION_VIEW);
                        intentStartUber.setData(Uri.parse(uberSchema));
                        // With a null activity the link is not opened and only an info message is
                        // logged.
                        if(mapViewController.getActivity() == null ) {
                            Logger.info("A null value was provided when an Activity was expected. Ending request to start Activity. Case 1.");
                        } else {
                            mapViewController.getActivity().startActivity(intentStartUber);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        try {
                            // The dialog is configured through static methods on its class, all
                            // called before show.
                            DialogFragment dialog = new LLDialogFragment.StartDialogFragment();
                            LLDialogFragment.StartDialogFragment.setUberClickListener();
                            LLDialogFragment.StartDialogFragment.addSomeString("Your first ride is free (up to $20). Tap Download to start riding with Uber.", "New to Uber?", "Download", "Cancel", true, true, false, false);
                            LLDialogFragment.StartDialogFragment.addUberAccountId(uberAccountId);
                            LLDialogFragment.StartDialogFragment.addActivity(mapViewController.getActivity());
                            dialog.show(mapViewController.getActivity().getFragmentManager(), "uber");
                        } catch (CustomerDidNotSetActivitySupplier e1) {
                            Logger.info(TAG, "A null value was provided when an Activity was expected. Ending request to start Activity. Case 2.");
                        }
                    } catch (CustomerDidNotSetActivitySupplier e){
                        Logger.warning(TAG, "Could not set Uber button because customer did not supply Activity");
                    }
                }
            });
        }
    }

    /**
     * Read when buttons are styled and when an icon finishes loading, so a new theme reaches fixed
     * buttons on the next update and pending icons as they arrive.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

}
