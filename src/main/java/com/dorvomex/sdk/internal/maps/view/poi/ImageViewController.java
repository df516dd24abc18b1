/*
 * Loads one carousel image for a POI with Glide and manages the overlays for loading, success and
 * error. update(Context) resets the overlay to its loading state and starts the request;
 * GlideListener then hides the overlay on success or switches it to an error message on failure. A
 * null or empty URL skips Glide and goes straight to the error state. setTheme applies its colors
 * to the views immediately, so it works at any time after construction.
 */
package com.dorvomex.sdk.internal.maps.view.poi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dorvomex.sdk.R;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.maps.implementation.DefaultTheme;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;

final class ImageViewController extends ChildViewController
{
    private final String imageUrl;
    private final GlideListener glideListener;
    private final ImageView image;
    private final ProgressBar imageLoadingSpinner;
    private final ImageView imageErrorview;
    private final View imageLoadingLayout;
    private final TextView imageLoadingText;
    private final ImagesLayoutViewController parent;
    private Theme theme;

    ImageViewController(ImagesLayoutViewController parent, View itemView, String imageUrl, boolean imagesLayoutHasUnvisitedImages)
    {
        super(itemView);
        this.parent = parent;
        // Null is turned into an empty string so that update can call isEmpty without checking for
        // null.
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        // The flag given by the parent decides whether a successful load shows the parent's images
        // hint.
        this.glideListener = new GlideListener(imagesLayoutHasUnvisitedImages);
        image = (ImageView) find(R.id.image);
        imageLoadingSpinner = (ProgressBar) find(R.id.imageLoadingSpinner);
        imageErrorview = (ImageView) find(R.id.imageErrorView);
        imageLoadingLayout = find(R.id.imageLoadingLayout);
        imageLoadingText = (TextView) find(R.id.imageLoadingText);
    }

    void update(Context context)
    {
        // Each call starts from the loading state, so an error overlay left by an earlier attempt
        // does not carry over into a new one.
        imageLoadingSpinner.setVisibility(View.VISIBLE);
        imageErrorview.setVisibility(View.GONE);
        imageLoadingLayout.setVisibility(View.VISIBLE);
        imageLoadingText.setText(R.string.ll_poi_photo_loading);

        if (!imageUrl.isEmpty()) {
            // The same drawable serves as both placeholder and error image, so the ImageView shows
            // it while the image loads and after a failure.
            Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.ll_photo_na))
                    .apply(RequestOptions.errorOf(R.drawable.ll_photo_na))
                    .listener(glideListener)
                    .into(image);
        } else {
            errorLoadingPhoto();
        }
    }

    @Override
    void update(Venue venue, POI poi)
    {
    }

    private class GlideListener implements RequestListener<Drawable>
    {
        private final boolean showHint;

        public GlideListener(boolean showHint)
        {
            this.showHint = showHint;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
        {
            errorLoadingPhoto();
            // Returning false lets Glide still place the error drawable into the ImageView after
            // the overlay has been switched to the error state.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
        {
            if (showHint) {
                // When the flag is set, the hint's show method is called on every successful load.
                parent.poiImagesHint.show();
            }
            imageLoadingLayout.setVisibility(View.GONE);
            // Returning false lets Glide put the loaded drawable into the ImageView itself.
            return false;
        }
    }

    private void errorLoadingPhoto()
    {

        imageLoadingLayout.setVisibility(View.VISIBLE);
        imageLoadingSpinner.setVisibility(View.GONE);
        imageErrorview.setVisibility(View.VISIBLE);

        // Network availability picks the message: the no-internet text when offline, and the
        // no-photo text otherwise, which also covers an empty URL.
        if (!Util.isNetworkAvailable(parent.getContext()))
        imageLoadingText.setText(R.string.noInternet);
        else
        imageLoadingText.setText(R.string.noPhoto);
    }


    public void setTheme(Theme theme)
    {
        this.theme = theme;
        theme();
    }

    private void theme(){
        image.setBackgroundColor(theme.getPropertyAsColor("view.poi.carousel.image.color.background"));
        image.invalidate();

        imageLoadingSpinner.setBackgroundColor(theme.getPropertyAsColor("view.poi.carousel.loader.color.background"));
        imageLoadingSpinner.invalidate();

        imageErrorview.setBackgroundColor(theme.getPropertyAsColor("view.poi.carousel.error.color.background"));
        imageErrorview.invalidate();

        imageLoadingLayout.setBackgroundColor(theme.getPropertyAsColor("view.poi.carousel.loading.color.background"));
        imageLoadingLayout.invalidate();

        // The loading text is styled through DefaultTheme.textView using the carousel loading
        // prefix.
        DefaultTheme.textView(imageLoadingText, theme, "view.poi.carousel.loading");
        imageLoadingText.invalidate();

    }
}
