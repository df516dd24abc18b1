/*
 * Renders the header of a point-of-interest panel by rebuilding a Litho layout from the POI, its
 * venue and the current theme on every update. update builds a row of two columns, a category icon
 * on the left and stacked text lines on the right, then swaps that row into the item view as a new
 * LithoView, replacing whatever was there. compoundDrawable builds each icon-plus-text line from a
 * property prefix, so the theme keys for those lines all follow one naming pattern. setTheme must
 * run before update, because update and compoundDrawable read the theme field without a null
 * check; setTheme also paints the content background at once.
 */
package com.dorvomex.sdk.internal.maps.view.poi;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.facebook.litho.Column;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.LithoView;
import com.facebook.litho.Row;
import com.facebook.litho.widget.Image;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaEdge;
import com.dorvomex.sdk.R;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.internal.maps.controller.MapViewController;
import com.dorvomex.sdk.maps.implementation.DefaultTheme;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.Position;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;

final class HeaderViewController extends ChildViewController
{
    /**
     * The same view passed to the superclass; it is used for resource lookups and the header
     * background, and it is handed to the queue-time component.
     */
    final View content;
    private Theme theme;

    /**
     * Supplies the Context for the Litho ComponentContext and for the LithoView that replaces the
     * header's children.
     */
    private MapViewController mapViewController;

    HeaderViewController(View content, MapViewController mapViewController)
    {
        super(content);
        this.content = content;
        this.mapViewController = mapViewController;
    }

    @Override
    void update(Venue venue, POI poi)
    {
        // The item view is cast to ViewGroup so that its children can be cleared and replaced at
        // the end of update.
        final ViewGroup group = (ViewGroup) itemView();

        ComponentContext componentContext = new ComponentContext(mapViewController.getContext());
        Column.Builder leftColumn = Column.create(componentContext);
        Column.Builder rightColumn = Column.create(componentContext);

        // Update POI icon
        BitmapDrawable poiIcon = null;
        // If the asset name is null, or Util.loadAssetImage returns no bitmap, poiIcon stays null.
        // The left column is then left empty and the text column sits alone in the row.
        String iconAssetFileName = poi.getIconAssetFileName();
        if (iconAssetFileName != null) {
            Bitmap poiIconBitmap = Util.loadAssetImage(getContext(), iconAssetFileName);
            if (poiIconBitmap != null) {
                poiIcon = new BitmapDrawable(getResources(), poiIconBitmap);
            }
        }

        // Set POI icon
        if (poiIcon != null) {
            leftColumn.child(
                    Image.create(componentContext)
                            .drawable(poiIcon)
                            .heightDip(30)
                            .widthDip(30)
                            .contentDescription(R.string.an_icon_categorizing_the_poi)
                            .marginDip(YogaEdge.START, 16)
                            .marginDip(YogaEdge.TOP, 8)
            );
        }

        // Update POI title
        rightColumn.child(
                Text.create(componentContext)
                        .text(poi.getName())
                        .textSizeSp(theme.getPropertyAsFloat("view.poi.header.title.font.size"))
                        .typeface(DefaultTheme.getTypefaceWithStyle(theme, "view.poi.header.title.font.name", "view.poi.header.title.font.style"))
                        .textColor(theme.getPropertyAsColor("view.poi.header.title.color.text"))
                        .maxLines(1).ellipsize(TextUtils.TruncateAt.END)
                        .backgroundColor(theme.getPropertyAsColor("view.poi.header.title.color.background"))
                        .paddingDip(YogaEdge.LEFT, 6)
                        .marginDip(YogaEdge.START, 16)
                        .marginDip(YogaEdge.END, 8)
                        .marginDip(YogaEdge.TOP, 8)
        );

        // Is security checkpoint and closed?
        if(poi.getIsSecurityCheckpoint() && poi.getIsTemporarilyClosed()) {
            // The closed badge and the queue-time component are exclusive. A security checkpoint
            // shows the badge when it is temporarily closed and the queue time otherwise; a POI
            // that is not a checkpoint shows neither.
            Drawable closeTempBackground = content.getResources().getDrawable(R.drawable.ll_rounded_corners_100dp);
            // SRC_ATOP keeps the rounded shape's transparent corners and recolors its visible
            // pixels with the theme's closed background color, so the badge keeps its pill
            // outline.
            closeTempBackground.setColorFilter(new PorterDuffColorFilter(theme.getPropertyAsColor("view.poi.header.isTemporarilyClosed.color.background") , PorterDuff.Mode.SRC_ATOP));
            rightColumn.child(
                    Text.create(componentContext)
                            .text(group.getResources().getString(R.string.ll_directions_closed).toUpperCase())
                            .textSizeSp(theme.getPropertyAsFloat("view.poi.header.isTemporarilyClosed.font.size"))
                            .widthPercent(33)
                            .typeface(DefaultTheme.getTypefaceWithStyle(theme, "view.poi.header.isTemporarilyClosed.font.name", "view.poi.header.isTemporarilyClosed.font.style"))
                            .textColor(theme.getPropertyAsColor("view.poi.header.isTemporarilyClosed.color.text"))
                            .background(closeTempBackground)
                            .paddingDip(YogaEdge.LEFT, 6)
                            .marginDip(YogaEdge.START, 16)
                            .marginDip(YogaEdge.END, 8)
                            .marginDip(YogaEdge.TOP, 8)
            );
        }

        // Update POI queue time
        if(poi.getIsSecurityCheckpoint() && !poi.getIsTemporarilyClosed()) {
            rightColumn.child(
                    LithoQueueTime.create(componentContext).poi(poi).content(content).theme(theme).build()
            );
        }

        // Update POI location
        String formattedGate = labelIncludingOptionalBuildingAndOrGate(poi);
        // Util.locationLabel combines the optional building and gate; when it returns an empty
        // string, the location line is left out.
        if (!formattedGate.isEmpty()) {

            rightColumn.child(
                    compoundDrawable(componentContext, R.drawable.poi_icon_location, "view.poi.header.location", formattedGate)
                            .marginDip(YogaEdge.START, 16)
                            .marginDip(YogaEdge.END, 8)
                            .marginDip(YogaEdge.TOP, 4)
            );
        }

        // Update POI location vs security
        Position position = poi.getPosition();
        // Only a venue whose category equals "airport" exactly gets the inside/outside-security
        // line, and position.isAfterSecurity() picks which of the two strings it shows.
        boolean isAirport = venue.getCategory().equals("airport");
        if (isAirport) {
            int positionVsSecurityStringId = position.isAfterSecurity() ? R.string.ll_poi_location_inside_security : R.string.ll_poi_location_outside_security;

            rightColumn.child(
                    compoundDrawable(componentContext, R.drawable.poi_icon_security, "view.poi.header.security",
                            group.getResources().getString(positionVsSecurityStringId))
                            .marginDip(YogaEdge.START, 16)
                            .marginDip(YogaEdge.END, 8)
                            .marginDip(YogaEdge.TOP, 4)
            );
        }

        // Update POI level
        String levelName = venue.getBuilding(position.getBuildingId()).getFloor(position.getFloorId()).getNameWithOptionalDetails(group.getResources());
        // The level line is always added, and it is the only line with a bottom margin, so it
        // closes the column with 16dp below it. Its text comes from looking up the building and
        // then the floor using the ids in the POI's position.
        rightColumn.child(
                compoundDrawable(componentContext, R.drawable.poi_icon_levels, "view.poi.header.level", levelName)
                        .marginDip(YogaEdge.START, 16)
                        .marginDip(YogaEdge.END, 8)
                        .marginDip(YogaEdge.TOP, 4)
                        .marginDip(YogaEdge.BOTTOM, 16)
        );

        Row.Builder rowBuilder = Row.create(componentContext);
        rowBuilder.child(leftColumn);
        rowBuilder.child(rightColumn);

        // Clearing first means a repeated update replaces the header instead of adding a second
        // LithoView beside the old one.
        group.removeAllViews();
        group.addView(LithoView.create(mapViewController.getContext(), rowBuilder.build()));
    }

    /**
     * Passes the POI's building and gate to Util.locationLabel; update treats an empty result as
     * having no location.
     */
    private String labelIncludingOptionalBuildingAndOrGate(POI poi)
    {
        String building = poi.getBuilding();
        String gate = poi.getGate();

        return Util.locationLabel(getContext(), building, gate);
    }

    /*
     * 1) Show a graphic from a drawable resource, with color filter set from
     *    the tint property derived from 'iconPropPrefix'
     * 2) Show 'text' to the immediate right
     * 3) Responsive to width of view. If view not wide enough, will truncate
     *    with ellipses ('...') as needed.
     */
    private Row.Builder compoundDrawable(ComponentContext componentContext, @DrawableRes int drawable, String iconPropPrefix, String text)
    {
        // Each DefaultTheme helper derives one property name from the prefix. For example,
        // "view.poi.header.location" yields the location line's tint, font size, font name, font
        // style, text color and background color keys.
        final String tintPropertyName = DefaultTheme.tintPropDefault(iconPropPrefix);
        final String fontSizePropertyName = DefaultTheme.fontSizePropDefault(iconPropPrefix);
        final String fontNamePropertyName = DefaultTheme.fontNamePropDefault(iconPropPrefix);
        final String fontStylePropertyName = DefaultTheme.fontStylePropDefault(iconPropPrefix);
        final String colorTextPropertyName = DefaultTheme.colorTextPropDefault(iconPropPrefix);
        final String colorBackgroundPropertyName = DefaultTheme.colorBackgroundPropDefault(iconPropPrefix);

        Drawable locationDrawable = content.getResources().getDrawable(drawable);
        // SRC_ATOP keeps the icon's transparent areas and paints its visible pixels in the theme's
        // tint color.
        PorterDuffColorFilter porterDuffColorFilterLocation = new PorterDuffColorFilter(theme.getPropertyAsColor(tintPropertyName), PorterDuff.Mode.SRC_ATOP);
        locationDrawable.setColorFilter(porterDuffColorFilterLocation);


        // The image keeps its own size and the text is limited to one line with a trailing
        // ellipsis, so a narrow header truncates the text instead of wrapping it.
        return Row.create(componentContext).child(
                Image.create(componentContext).drawable(locationDrawable)
        ).child(Text.create(componentContext)
                .text(text)
                .textSizeSp(theme.getPropertyAsFloat(fontSizePropertyName))
                .typeface(DefaultTheme.getTypefaceWithStyle(theme, fontNamePropertyName, fontStylePropertyName))
                .textColor(theme.getPropertyAsColor(colorTextPropertyName))
                .backgroundColor(theme.getPropertyAsColor(colorBackgroundPropertyName))
                .maxLines(1).ellipsize(TextUtils.TruncateAt.END)
        );
    }

    /**
     * Stores the theme for later update calls and applies the header background right away; it
     * must be called before the first update.
     */
    public void setTheme(Theme theme)
    {
        this.theme = theme;

        theme();
    }

    private void theme()
    {
        // Only the container background is set here; text and icon styling is read again from the
        // theme on each update.
        content.setBackgroundColor(theme.getPropertyAsColor("view.poi.header.color.background"));
        content.invalidate();
    }
}
