/*
 * Fills a POI's description text and, when the POI has display tags but no amenities, a row of
 * theme-colored tags. Tapping a tag runs a map search for that tag's text. Both update and
 * setTheme go through theme(), which reads the theme field, so setTheme must be called before the
 * first update.
 */
package com.dorvomex.sdk.internal.maps.view.poi;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.dorvomex.sdk.R;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.internal.maps.controller.MapViewController;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.tagview.Tag;
import com.dorvomex.sdk.tagview.TagView;

final class DescriptionViewController extends ChildViewController {

    private final TextView poiDescription;
    private final TagView poiTags;

    private POI poi;
    private Theme theme;

    DescriptionViewController(View itemView, final MapViewController mapViewController) {
        super(itemView);
        poi = null;
        poiDescription = (TextView) find(R.id.poiDescription);
        poiTags = (TagView) find(R.id.poiTags);

        poiTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                mapViewController.searchAndDisplayResultsOnMap(tag.text, true);
            }
        });
    }

    void update(Venue venue, POI poi) {
        this.poi = poi;
        poiDescription.setText(poi.getDescription());

        theme();
        poiDescription.invalidate();
        // Tags are built only when the display tags are non-empty and getAmenities() returns an
        // empty array; otherwise the tag row is hidden. getAmenities() must not be null.
        if(!Util.nullSafe(poi.getDisplayTags()).isEmpty() && poi.getAmenities().length == 0) {
            themeTags();
        } else {
            poiTags.setVisibility(View.GONE);
        }
    }

    public void setTheme(Theme themeToSet) {
        theme = themeToSet;
        theme();
        // When no POI is set yet, themeTags is still called but does nothing, because it checks
        // for a null POI.
        if(poi == null || (!Util.nullSafe(poi.getDisplayTags()).isEmpty() && poi.getAmenities().length == 0)) {
            themeTags();
        }
    }

    private void theme() {
        poiDescription.setTextColor(theme.getPropertyAsColor("view.poi.detail.description.color.text"));
        poiDescription.setBackgroundColor(theme.getPropertyAsColor("view.poi.detail.description.color.background"));
        poiDescription.setTextSize(theme.getPropertyAsFloat("view.poi.detail.description.font.size"));
        poiDescription.setTypeface(theme.getPropertyAsTypeface("view.poi.detail.description.font.name"));
    }

    private void themeTags() {
        if(poi != null) {
            // Existing tags are cleared first, so repeated update or setTheme calls rebuild the
            // row instead of appending duplicates.
            poiTags.removeAll();

            for (String poiTagText : Util.nullSafe(poi.getDisplayTags())) {
                Tag tag = new Tag(poiTagText);
                Resources resources = getContext().getResources();
                // The casts require poi_tag_background to be a state-list drawable whose first two
                // children are gradients. Child 0 takes the active color and child 1 takes the
                // default color.
                StateListDrawable drawable = (StateListDrawable) resources.getDrawable(R.drawable.poi_tag_background);
                DrawableContainer.DrawableContainerState stateDrawable = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
                Drawable[] children = stateDrawable.getChildren();
                GradientDrawable active = (GradientDrawable) children[0];
                GradientDrawable faded = (GradientDrawable) children[1];
                active.setColor(theme.getPropertyAsColor("view.poi.detail.tag.active.color.background"));
                faded.setColor(theme.getPropertyAsColor("view.poi.detail.tag.default.color.background"));
                tag.background = drawable;
                tag.tagTextSize = theme.getPropertyAsFloat("view.poi.detail.tag.default.font.size");
                tag.tagTextColor = theme.getPropertyAsColor("view.poi.detail.tag.default.color.text");

                poiTags.addTag(tag);
            }
            // The row becomes visible only after it has been filled.
            poiTags.setVisibility(View.VISIBLE);
        }
    }
}
