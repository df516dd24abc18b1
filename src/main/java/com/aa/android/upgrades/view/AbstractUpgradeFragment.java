/*
 * Shared helpers for upgrade fragments: filling an upgrade messages panel from a segment,
 * animating an expandable details section, and hiding the upgrade count on a row.
 * setUpgradeMessages sorts the segment's messages into complimentary and other groups and shows
 * the complimentary ones first. setupDetailsContainer installs a click handler that builds its
 * open and close height animators on the first click and reuses them. doHideUpgradeCount has two
 * overloads with the same body for two binding classes of the same row.
 */
package com.aa.android.upgrades.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aa.android.aabase.Objects;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.upgrades.R;
import com.aa.android.upgrades.databinding.Flight500mileUpgradeRowBinding;
import com.aa.android.widget.textview.AACheckBox;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AbstractUpgradeFragment extends AmericanFragment {

    private static final String TAG = AbstractUpgradeFragment.class.getName();

    protected List<AACheckBox> mCheckBoxes = new ArrayList<>();

    /**
     * Returns true when the segment has any upgrade messages, and the container is VISIBLE exactly
     * then. Example: messages ["A", "B x"] where only "B x" contains the complimentary marker
     * produce the text "B x\nA".
     */
    protected boolean setUpgradeMessages(SegmentData segmentData, ViewGroup upgradeMessagesContainer, TextView upgradeMessages) {
        List<String> compUpgradeMessagesArrayList = new ArrayList<String>();
        List<String> defaultUpgradeMessagesArrayList = new ArrayList<String>();
        int hasUpgradeMessages;

        // A message counts as complimentary if it contains the marker anywhere, and each group
        // keeps the input order.
        for (String key : segmentData.getUpgradeInfo().getUpgradeMessages()) {
            if (key.contains(SegmentData.getCOMPLIMENTARY_MSG())) {
                compUpgradeMessagesArrayList.add(key);
            } else {
                defaultUpgradeMessagesArrayList.add(key);
            }
        }

        // Visibility depends only on the total count, so a list holding only empty strings still
        // shows the container.
        if (segmentData.getUpgradeInfo().getUpgradeMessages().size() == 0) {
            hasUpgradeMessages = 0;
        } else {
            hasUpgradeMessages = 1;
        }

        if (hasUpgradeMessages == 0) {
            upgradeMessagesContainer.setVisibility(View.GONE);
        } else {
            upgradeMessagesContainer.setVisibility(View.VISIBLE);
        }

        // Joining an empty list gives an empty string, which the null-or-empty check below treats
        // as no default text.
        String defaultString = StringUtils.join(defaultUpgradeMessagesArrayList, "\n");
        if (compUpgradeMessagesArrayList.isEmpty()) {
            upgradeMessages.setText(defaultString);
        } else {
            String compString = StringUtils.join(compUpgradeMessagesArrayList, "\n");
            if (Objects.isNullOrEmpty(defaultString)) {
                upgradeMessages.setText(compString);
            } else {
                // When both groups are present, the complimentary text comes first, then a
                // newline, then the rest.
                upgradeMessages.setText(compString + "\n" + defaultString);
            }
        }

        return hasUpgradeMessages > 0;
    }

    /**
     * infoLayoutHeight is the expanded height in pixels given to the layout params; at 0 or below
     * no animators are built and clicks do nothing.
     */
    protected void setupDetailsContainer(ViewGroup detailsContainer, final ViewGroup detailsInfoLayout, final AppCompatImageView detailsExpandedIndicator, final int infoLayoutHeight) {
        detailsContainer.setOnClickListener(new View.OnClickListener() {
            // Held by this listener instance, so each container reuses its own pair of animators
            // across clicks.
            private ValueAnimator slideOpen = null;
            private ValueAnimator slideClose = null;


            @Override
            public void onClick(View v) {
                // Built on the first click that has a positive height and never rebuilt
                // afterwards.
                if (slideOpen == null && infoLayoutHeight > 0) {
                    slideOpen = ValueAnimator.ofInt(0, infoLayoutHeight)
                            .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    slideOpen.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            detailsInfoLayout.getLayoutParams().height = value;
                            detailsInfoLayout.requestLayout();
                            // The open animation starts at 0, so the expanded icon is set on its
                            // first frame.
                            if (value == 0) {
                                detailsExpandedIndicator.setImageResource(R.drawable.expanded_indicator);
                            }
                        }
                    });

                    slideClose = ValueAnimator.ofInt(infoLayoutHeight, 0)
                            .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    slideClose.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            detailsInfoLayout.getLayoutParams().height = value;
                            detailsInfoLayout.requestLayout();
                            // The close animation reaches 0 on its last frame, so the collapsed
                            // icon appears once the section is fully hidden.
                            if (value == 0) {
                                detailsExpandedIndicator.setImageResource(R.drawable.collapsed_indicator);
                            }
                        }
                    });
                }
                // The direction comes from the current measured height: under 1 pixel opens, and
                // anything else closes.
                if (detailsInfoLayout.getHeight() < 1) {
                    if (slideOpen != null) {
                        slideOpen.start();
                    }
                } else {
                    if (slideClose != null) {
                        slideClose.start();
                    }
                }
            }
        });
    }

    /**
     * Hides the count label and sets the type label's text from the segment's upgrade type.
     */
    protected void doHideUpgradeCount(Flight500mileUpgradeRowBinding upBinding, SegmentData segmentData) {
        upBinding.upgradeCountLabel.setVisibility(View.GONE);
        upBinding.upgradeTypeLabel.setText(segmentData.getUpgradeInfo().getUpgradeType());
    }

    // The same row as bound by the app's own binding class (upgrades.ui fragments).
    protected void doHideUpgradeCount(com.aa.android.databinding.Flight500mileUpgradeRowBinding upBinding, SegmentData segmentData) {
        upBinding.upgradeCountLabel.setVisibility(View.GONE);
        upBinding.upgradeTypeLabel.setText(segmentData.getUpgradeInfo().getUpgradeType());
    }
}
