/*
 * RecyclerView adapter that shows one detail card per model in a list. Each row inflates
 * miles_and_upgrades_detail_card through data binding into an UpgradesDetailCardViewHolder, which
 * fills the card from the model at that position.
 */
package com.aa.android.account.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.account.R;
import com.aa.android.account.databinding.MilesAndUpgradesDetailCardBinding;
import com.aa.android.account.model.MilesAndUpgradesDetailCardModel;

import java.util.List;

public class UpgradeDetailsCardAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, not a copy; it must be non-null, because getItemCount reads
     * its size.
     */
    private List<MilesAndUpgradesDetailCardModel> mCardModels;

    public UpgradeDetailsCardAdapter(List<MilesAndUpgradesDetailCardModel> cardModels) {
        mCardModels = cardModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MilesAndUpgradesDetailCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.miles_and_upgrades_detail_card, parent, false);
        return new UpgradesDetailCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created, so this check passes for every holder from
        // onCreateViewHolder.
        if (holder instanceof UpgradesDetailCardViewHolder) {
            MilesAndUpgradesDetailCardModel model = mCardModels.get(position);
            ((UpgradesDetailCardViewHolder) holder).setCardData(model);
        }
    }

    @Override
    public int getItemCount() {
        return mCardModels.size();
    }
}
