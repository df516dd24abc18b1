/*
 * Binds seat-coupon reward models to data-bound list rows. onCreateViewHolder inflates the row
 * layout into a SeatCouponRewardViewHolder, and onBindViewHolder passes the model at that position
 * to the holder. Because the adapter is declared with the raw type, any ViewHolder can arrive, so
 * binding is guarded by a type check and other holders are left untouched. setModelList replaces
 * the list without notifying observers.
 */
package com.aa.android.store.seatcoupon.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.databinding.LineItemChooseYourSeatCouponsBinding;
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel;

import java.util.List;

public class SeatCouponRewardAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference for both counting and binding. It must be non-null, because getItemCount
     * calls size() on it.
     */
    private List<SeatCouponRewardModel> rewardModels;
    
    public SeatCouponRewardAdapter(List<SeatCouponRewardModel> models) {
        this.rewardModels = models;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SeatCouponRewardViewHolder) {
                ((SeatCouponRewardViewHolder) holder).setRewardItem(rewardModels.get(position));
            }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LineItemChooseYourSeatCouponsBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.line_item_choose_your_seat_coupons, parent, false);
        return new SeatCouponRewardViewHolder(viewBinding);
    }

    @Override
    public int getItemCount() {
        return rewardModels.size();
    }

    public void setModelList(List<SeatCouponRewardModel> models) {
        this.rewardModels = models;
    }
}
