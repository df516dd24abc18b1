/*
 * Drives a screen where the user chooses seat coupons from an offer.
 * requestSeatCouponRetrieveChoiceData fetches the offer for the cache id loaded by parseExtras.
 * populateFromResponse then wraps each coupon in a SeatCouponRewardModel that reports back to this
 * view model through onRewardSelectionChange. Each report re-totals the selections across all rows
 * and tells every row whether the allowed number has been reached. getApplySeatCouponsBundle
 * packages the chosen ids and flow flags for the apply step, and updateCouponSelectionRewardsList
 * re-selects coupons that were applied earlier.
 */
package com.aa.android.seatcoupons.viewModel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.LoginApi;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seatcoupons.api.SeatCouponRetrieveApi;
import com.aa.android.seatcoupons.model.ChooseYourSeatCouponsModel;
import com.aa.android.seatcoupons.model.SeatCoupon;
import com.aa.android.seatcoupons.model.SeatCouponRetrieveRequest;
import com.aa.android.seatcoupons.model.SeatCouponRetrieveResponse;

import java.util.ArrayList;
import java.util.List;

public class ChooseYourSeatCouponsViewModel extends ViewModel implements SeatCouponRewardModel.SeatCouponRewardViewModelListener {

  private ChooseYourSeatCouponsModel mModel = new ChooseYourSeatCouponsModel();
  private SeatCouponRetrieveApi mSeatCouponRetrieveApi;

  /**
   * Selection callbacks read getNumberOfCouponsToChoose from this field, so populateFromResponse
   * must have set it before any row reports a change.
   */
  private final ObservableField<SeatCouponRetrieveResponse> rewardOffers = new ObservableField<>();
  private List<SeatCouponRewardModel> rewardsModels = new ArrayList<>();

  public void populateFromResponse(SeatCouponRetrieveResponse response) {
    rewardOffers.set(response);
    rewardsModels = new ArrayList<>();
    for (SeatCoupon coupon : rewardOffers.get().getSeatCoupons()) {
      rewardsModels.add(new SeatCouponRewardModel(coupon, this));
    }
  }

  /**
   * Example: if the offer allows 2 and one row has 2 selected, the total is 2 >= 2, so every row,
   * including rows with none selected, is told the maximum is reached. Because the test is >=, a
   * total above the limit also counts as reached.
   */
  private void determineIfMaxOfferReached() {
    int numberOfCouponsToChoose = rewardOffers.get().getNumberOfCouponsToChoose();
    boolean maxOfferReached = (getTotalRewardsSelected() >= numberOfCouponsToChoose);
    setMaxOfferedSelectedFlagOnViewModels(maxOfferReached);
  }

  private void setMaxOfferedSelectedFlagOnViewModels(boolean maxOfferReached) {
    for (SeatCouponRewardModel rewardModel : rewardsModels) {
      rewardModel.setMaxOfferReached(maxOfferReached);
    }
  }

  /**
   * Adds each row's selected count. With no rows the total is 0.
   */
  public int getTotalRewardsSelected() {
    int total = 0;
    for (SeatCouponRewardModel rewardModel : rewardsModels) {
      total += rewardModel.getSelectedRewardCount();
    }

    return total;
  }

  /**
   * An index outside the row list throws IndexOutOfBoundsException.
   */
  public SeatCouponRewardModel getSeatCouponRewardModel(int index) {
    return rewardsModels.get(index);
  }

  public List<SeatCouponRewardModel> getSeatCouponRewardsModels() {
    return rewardsModels;
  }

  @Override
  public void onRewardSelectionChange() {
    determineIfMaxOfferReached();
  }

  /**
   * On login-required, a user who can auto-login is logged in and the whole request is retried
   * with the returned user. Only login success triggers the retry; a login failure is passed to
   * the listener.
   */
  public void requestSeatCouponRetrieveChoiceData(AAUser user, @Nullable final RxRequestListener<SeatCouponRetrieveResponse> listener) {
    // The cache id is read again on every call, including the retry after auto-login.
    String cacheId = mModel.getCacheId();

    SeatCouponRetrieveRequest request = new SeatCouponRetrieveRequest(cacheId);
    mSeatCouponRetrieveApi = new SeatCouponRetrieveApi();
    mSeatCouponRetrieveApi.getChoiceCoupons(request, new RxRequestListener<SeatCouponRetrieveResponse>() {
      @Override
      public void onSuccess(SeatCouponRetrieveResponse response) {
        // The response is stored in mModel even when the listener is null.
        mModel.setSeatCouponRetrieveResponse(response);
        if (listener != null) {
          listener.onSuccess(response);
        }
      }

      @Override
      public void onAARequestFailure(AAError aaError) {
        if (listener != null) {
          listener.onAARequestFailure(aaError);
        }
      }

      @Override
      public void onLoginRequired(AAError error) {
        if (user.canAutoLogin()) {
          LoginApi.login(new UserLoginInfo(user), new RxRequestListener<AAUser>() {
            @Override
            public void onSuccess(AAUser loggedInUser) {
              // The retry passes the freshly logged-in user, so a second login-required response
              // is judged by that user's canAutoLogin.
              requestSeatCouponRetrieveChoiceData(loggedInUser, listener);
            }

            @Override
            public void onAARequestFailure(AAError aaError) {
              if (listener != null) {
                listener.onAARequestFailure(aaError);
              }
            }
          });
        } else if (listener != null) {
          listener.onLoginRequired(error);
        }
      }
    });
  }
  public void parseExtras(@Nullable Bundle bundle){
    if(bundle != null){
      mModel.parseExtras(bundle);
    }
  }

  public Bundle getApplySeatCouponsBundle() {

      // Collects the selected ids from every row in row order. The result is an empty list when
      // nothing is selected.
      ArrayList<String> couponIds = new ArrayList<>();
      for (SeatCouponRewardModel rewardModel: rewardsModels){
          if(!rewardModel.getSelectedCouponsIds().isEmpty()) {
              couponIds.addAll(rewardModel.getSelectedCouponsIds());
          }
      }

    Bundle bundle = new Bundle();
    bundle.putString("com.aa.android.seat_coupons_cache_id", mModel.getCacheId());
    bundle.putStringArrayList("com.aa.android.seat_coupons_ids", couponIds);
    // This entry tells the receiver to open the apply-coupons action. The three boolean flags copy
    // the flow state that parseExtras read, so the next step sees the same flow.
    bundle.putString("com.aa.android.seat_coupon_dialog", "com.aa.android.action.apply_seat_coupons");
    bundle.putBoolean("com.aa.android.is_checkin_flow", mModel.isCheckinFlow());
    bundle.putBoolean("com.aa.android.is_instant_upsell", mModel.isInstantUpsellFlow());
    bundle.putBoolean("com.aa.android.is_sdfc_seats", mModel.isSameDayFlightChangeSeatsFlow());
    return bundle;
  }

  /**
   * Re-selects rows from a list of ids. onClickAdd runs once for each matching pair, so an id
   * repeated in appliedCouponIds is added twice. Example: a row with ids [a, b] and applied ids
   * [b, c] gets one onClickAdd. A null list leaves every row as it was and returns the rows.
   */
  public List<SeatCouponRewardModel> updateCouponSelectionRewardsList (@Nullable ArrayList<String> appliedCouponIds) {
    // Iterate through the rewardsModels and add each coupon whose id is in appliedCouponIds
    if(appliedCouponIds!= null) {
      for (SeatCouponRewardModel rewardModel : rewardsModels) {
        for (String couponId : rewardModel.getCouponIds()) {
          for (String appliedCouponId :appliedCouponIds) {
            if(couponId.equals(appliedCouponId)) {
                rewardModel.onClickAdd();
            }
          }
        }
      }
    }
    return rewardsModels;
  }
}
