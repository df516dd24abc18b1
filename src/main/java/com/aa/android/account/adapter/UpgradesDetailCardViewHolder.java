/*
 * Fills one upgrade detail card. It binds the card model to the layout, then, when the model has
 * detail items, rebuilds the details container by hand as a run of group headers and line items.
 * It also makes the header row open and close that container. Each line item gets a divider or
 * spacing chosen by what comes next: another item, a header, or the end of the list.
 */
package com.aa.android.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.account.R;
import com.aa.android.account.databinding.MilesAndUpgradesDetailCardBinding;
import com.aa.android.account.databinding.UpgradeDetailsGroupHeaderBinding;
import com.aa.android.account.databinding.UpgradeDetailsItemBinding;
import com.aa.android.account.model.MilesAndUpgradesDetailCardModel;
import com.aa.android.account.model.UpgradeDetailsItem;
import com.aa.android.account.model.UpgradeDetailsItemModel;

import java.util.List;

public class UpgradesDetailCardViewHolder extends RecyclerView.ViewHolder {
    private MilesAndUpgradesDetailCardBinding mBinding;

    public UpgradesDetailCardViewHolder(MilesAndUpgradesDetailCardBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Called on each bind. With a null or empty item list only the card binding is updated, and
     * the container and header listener are left as they were.
     */
    public void setCardData(MilesAndUpgradesDetailCardModel cardData) {
        mBinding.setUpgradeData(cardData);
        List<UpgradeDetailsItem> items = cardData.getUpgradeDetailsItems();

        if (items != null && items.size() > 0) {
            // Removes rows added by an earlier bind of this recycled holder, so they are not
            // duplicated.
            mBinding.detailsContainer.removeAllViews();

            // if we have items, set this to be expandable
            mBinding.detailsHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The container's visibility is the only state kept; on each tap the caret
                    // image is set to match, collapsed when hiding and expanded when showing.
                    if (mBinding.detailsContainer.getVisibility() == View.VISIBLE) {
                        mBinding.detailsContainer.setVisibility(View.GONE);
                        mBinding.caret.setImageResource(R.drawable.collapsed_indicator);
                    } else {
                        mBinding.detailsContainer.setVisibility(View.VISIBLE);
                        mBinding.caret.setImageResource(R.drawable.expanded_indicator);
                    }
                }
            });

            int count = items.size();
            LayoutInflater inflater = LayoutInflater.from(mBinding.detailsContainer.getContext());
            // When the list opens with a group header, no line is added and the header comes
            // first.
            if (count > 0 && Objects.isNullOrEmpty(items.get(0).getSubHeading())) {
                // if the first item has no sub-heading header, add a divider line above it
                View v = new View(mBinding.detailsContainer.getContext());
                // Full-width line whose height is dpToPx(1, ...) pixels, coloured
                // american_light_blue_grey.
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AADrawUtils.dpToPx(1, mBinding.detailsContainer.getContext())));
                v.setBackgroundColor(AALibUtils.get().getColor(R.color.american_light_blue_grey));

                mBinding.detailsContainer.addView(v);
            }
            for (int i = 0; i < count; i++) {
                UpgradeDetailsItem item = items.get(i);
                View divider;

                // A non-empty subheading makes the item a header; its date, quantity and
                // description are not shown.
                if (!Objects.isNullOrEmpty(item.getSubHeading())) {
                    // this is a group header
                    UpgradeDetailsGroupHeaderBinding headerBinding = DataBindingUtil.inflate(inflater, R.layout.upgrade_details_group_header, mBinding.detailsContainer, false);
                    headerBinding.setHeaderText(item.getSubHeading());
                    mBinding.detailsContainer.addView(headerBinding.getRoot());
                } else {
                    // this is a line item
                    UpgradeDetailsItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.upgrade_details_item, mBinding.detailsContainer, false);
                    // Quantity is shown as its decimal string, and a negative value also sets the
                    // fourth flag, so -2 gives "-2" and true. The last flag is true only when a
                    // description exists.
                    UpgradeDetailsItemModel itemModel = new UpgradeDetailsItemModel(
                            item.getDate(),
                            Integer.toString(item.getQuantity()),
                            item.getDescription(),
                            item.getQuantity() < 0,
                            !Objects.isNullOrEmpty(item.getDescription())
                    );
                    itemBinding.setUpgradeData(itemModel);

                    // show the dividers between the items
                    boolean followedByHeader = i + 1 < count && !Objects.isNullOrEmpty(items.get(i + 1).getSubHeading());

                    // divider holds the item's space view, not its divider view, so the visibility
                    // calls on divider below act on the spacing.
                    divider = itemBinding.space;
                    // For items H1, A, B, H2, C, where H marks a header: A keeps its divider as
                    // inflated and its space is hidden. B precedes H2, so its divider is hidden
                    // and its space shown. C is last, so both are hidden.
                    if (i == count - 1 || followedByHeader) {
                        itemBinding.divider.setVisibility(View.GONE);
                        if (followedByHeader) {
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            divider.setVisibility(View.GONE);
                        }
                    } else {
                        divider.setVisibility(View.GONE);
                    }
                    mBinding.detailsContainer.addView(itemBinding.getRoot());
                }
            }
        }
    }
}
