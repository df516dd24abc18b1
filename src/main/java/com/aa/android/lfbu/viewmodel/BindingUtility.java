/*
 * Supplies the data-binding adapters used by the layout. The "viewModel" and "segmentBenefits"
 * attributes give a RecyclerView a vertical linear list, fed either by the segment-info adapter or
 * by one segment's benefits. "srcCompat" sets an image resource. "termsAndConditions" builds the
 * terms text and adds a tappable link only when a terms URI is configured.
 */
package com.aa.android.lfbu.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.lfbu.R;
import com.aa.android.lfbu.adapter.LfbuSegmentBenefitsAdapter;
import com.aa.android.lfbu.adapter.LfbuSegmentInfoAdapter;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;

public class BindingUtility {
    @BindingAdapter("viewModel")
    public static void bindViewModel(RecyclerView view, LfbuViewModel viewModel) {
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that item changes never alter the list's own bounds, which
        // lets it skip relayout of the parent.
        view.setHasFixedSize(true);
        // Each rebind installs a new adapter, so list state is rebuilt from the view model.
        view.setAdapter(new LfbuSegmentInfoAdapter(viewModel));
    }

    @BindingAdapter("segmentBenefits")
    public static void bindSegmentBenefits(RecyclerView view, LfbuSegmentInfo info) {
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setItemAnimator(new DefaultItemAnimator());
        view.setHasFixedSize(true);
        view.setAdapter(new LfbuSegmentBenefitsAdapter(info));
    }

    @BindingAdapter("srcCompat")
    public static void srcCompat(ImageView view, @DrawableRes int drawableId) {
        view.setImageResource(drawableId);
    }

    @BindingAdapter("termsAndConditions")
    public static void bindTermsAndConditions(TextView view, final LfbuViewModel viewModel) {
        // This plain version is kept as the text when no terms URI is configured.
        SpannableString spannableString = new SpannableString(viewModel.getTermsAndConditions());

        ClickableSpan span = null;
        int start = 0;
        int end = 0;
        MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.LFBU_TERMS_AND_CONDITIONS);
        String uri = null;
        if (linkHolder != null) {
            uri = linkHolder.getStringValue();
        }

        if (uri != null) {
            // The link text is appended after a space, and the span covers only that part. For
            // example, "Taxes apply." (12 chars) plus "See terms" gives start 13 and end 22.
            String result = String.format("%s %s", viewModel.getTermsAndConditions(), viewModel.getTermsAndConditionsLinkText());
            String linkText = uri;

            spannableString = new SpannableString(result);
            start = viewModel.getTermsAndConditions().length() + 1;
            end = result.length();
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link is coloured blue here because the ClickableSpan below draws nothing of its
            // own.
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0, 120, 210)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // no op
                }

                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // The configured URI opens in the webview action with its header turned on and
                    // titled from a string resource.
                    final Uri.Builder url = Uri.parse(linkText).buildUpon();
                    Bundle b = new Bundle();
                    b.putString("com.aa.android.uri", url.build().toString());
                    b.putBoolean("com.aa.android.display_webview_header", true);
                    b.putString("com.aa.android.webview_header", context.getString(R.string.upgrade_webview_header));
                    EventsUtils.get().startActivity("com.aa.android.action.webview", b);
                }
            };
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        view.setText(spannableString);
        // LinkMovementMethod is what sends taps to the ClickableSpan. It is set even when there is
        // no link.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
