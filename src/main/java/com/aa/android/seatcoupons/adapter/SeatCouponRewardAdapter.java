/*
 * Turns a list of SeatCouponRewardModel into data-bound choose-seat-coupon rows, one per model. On
 * bind, each model is passed to a SeatCouponRewardViewHolder, which fills the row.
 */
package com.aa.android.seatcoupons.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.databinding.LineItemChooseYourSeatCouponsBinding;
import com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel;

import java.util.List;

public class SeatCouponRewardAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller by reference; positions index straight into it.
     */
    private List<SeatCouponRewardModel> rewardModels;

    public SeatCouponRewardAdapter(List<SeatCouponRewardModel> models){
        this.rewardModels = models;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LineItemChooseYourSeatCouponsBinding lineItemChooseYourSeatCouponsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.line_item_choose_your_seat_coupons, parent,false);

        return new SeatCouponRewardViewHolder(lineItemChooseYourSeatCouponsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a SeatCouponRewardViewHolder, so the check only
        // guards against foreign holders, which are left untouched.
        if(holder instanceof SeatCouponRewardViewHolder){
            ((SeatCouponRewardViewHolder)holder).setRewardItem( rewardModels.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return rewardModels.size();
    }

    /**
     * Swaps the list without notifying. The caller must refresh the RecyclerView, or the old count
     * and rows stay on screen.
     */
    public void setModelList(List<SeatCouponRewardModel> models){
        rewardModels = models;
    }
}
