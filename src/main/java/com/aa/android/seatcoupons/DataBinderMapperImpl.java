/*
 * Resolves data-binding classes for this module's six layouts. getDataBinder turns a layout
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the expected layout tag, and constructs the matching binding class. getLayoutId does
 * the reverse, from tag to resource id, and convertBrIdToString maps numeric binding-variable ids
 * to names. Layouts this mapper does not know yield null or 0. collectDependencies lists the
 * mappers of the modules this one builds on.
 */
package com.aa.android.seatcoupons;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCARD = 1;
  private static final int LAYOUT_FRAGMENTAPPLYSEATCOUPONS = 2;
  private static final int LAYOUT_FRAGMENTCHOOSEYOURSEATCOUPONS = 3;
  private static final int LAYOUT_LINEITEMAPPLYYOURSEATCOUPONS = 4;
  private static final int LAYOUT_LINEITEMCHOOSEYOURSEATCOUPONS = 5;
  private static final int LAYOUT_SEATCOUPONTAXBREAKOUTITEM = 6;
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(6);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.seatcoupons.R.layout.activity_card, LAYOUT_ACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.seatcoupons.R.layout.fragment_apply_seat_coupons, LAYOUT_FRAGMENTAPPLYSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.seatcoupons.R.layout.fragment_choose_your_seat_coupons, LAYOUT_FRAGMENTCHOOSEYOURSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.seatcoupons.R.layout.line_item_apply_your_seat_coupons, LAYOUT_LINEITEMAPPLYYOURSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.seatcoupons.R.layout.line_item_choose_your_seat_coupons, LAYOUT_LINEITEMCHOOSEYOURSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.seatcoupons.R.layout.seat_coupon_tax_breakout_item, LAYOUT_SEATCOUPONTAXBREAKOUTITEM);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // Example: R.layout.activity_card maps to 1, so the LAYOUT_ACTIVITYCARD case runs. Any layout
    // id not in the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Views inflated for these layouts carry a tag of the form layout/<name>_0. A missing tag
      // raises a RuntimeException, and a tag naming a different layout raises an
      // IllegalArgumentException, so a view is only bound by the binding class for its own layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARD: {
          if ("layout/activity_card_0".equals(tag)) {
            return new com.aa.android.seatcoupons.databinding.ActivityCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLYSEATCOUPONS: {
          if ("layout/fragment_apply_seat_coupons_0".equals(tag)) {
            return new com.aa.android.seatcoupons.databinding.FragmentApplySeatCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_seat_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEYOURSEATCOUPONS: {
          if ("layout/fragment_choose_your_seat_coupons_0".equals(tag)) {
            return new com.aa.android.seatcoupons.databinding.FragmentChooseYourSeatCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_your_seat_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEITEMAPPLYYOURSEATCOUPONS: {
          if ("layout/line_item_apply_your_seat_coupons_0".equals(tag)) {
            return new com.aa.android.seatcoupons.databinding.LineItemApplyYourSeatCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_item_apply_your_seat_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEITEMCHOOSEYOURSEATCOUPONS: {
          if ("layout/line_item_choose_your_seat_coupons_0".equals(tag)) {
            return new com.aa.android.seatcoupons.databinding.LineItemChooseYourSeatCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_item_choose_your_seat_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_SEATCOUPONTAXBREAKOUTITEM: {
          if ("layout/seat_coupon_tax_breakout_item_0".equals(tag)) {
            return new com.aa.android.seatcoupons.databinding.SeatCouponTaxBreakoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seat_coupon_tax_breakout_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: the tag layout/seat_coupon_tax_breakout_item_0 returns
    // R.layout.seat_coupon_tax_breakout_item. Null or unknown tags return 0, the same not-found
    // value the id lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, because SparseArray.get does.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Each entry is a new mapper instance, either from a dependent module or from the base
    // adapters library.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.authentication.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }
  /**
   * Holder classes are initialized on first use, so these tables are built only when a lookup
   * needs them. Id 0, _all, stands for all variables, and ids 1 to 31 are the binding-variable
   * names.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(33);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarIcon");
      sKeys.put(2, "titleBarCloseVisibility");
      sKeys.put(3, "cardViewType");
      sKeys.put(4, "titleVisible");
      sKeys.put(5, "titleBarVisibility");
      sKeys.put(6, "sliderData");
      sKeys.put(7, "title");
      sKeys.put(8, "contentOnly");
      sKeys.put(9, "toolbarVisibility");
      sKeys.put(10, "logoVisibility");
      sKeys.put(11, "containerIsFullHeight");
      sKeys.put(12, "toolbarTitle");
      sKeys.put(13, "secondaryAction");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "isCloseButtonVisible");
      sKeys.put(16, "action");
      sKeys.put(17, "model");
      sKeys.put(18, "paymentNickname");
      sKeys.put(19, "paymentAccountNumber");
      sKeys.put(20, "isInProfile");
      sKeys.put(21, "paymentType");
      sKeys.put(22, "paymentAddress");
      sKeys.put(23, "paymentFullName");
      sKeys.put(24, "paymentId");
      sKeys.put(25, "isPrimary");
      sKeys.put(26, "isSelected");
      sKeys.put(27, "paymentLogo");
      sKeys.put(28, "paymentAccountExpiry");
      sKeys.put(29, "failedToProcess");
      sKeys.put(30, "paymentLastFour");
      sKeys.put(31, "addToProfile");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. It holds the real resource ids rather than
   * the local numbers.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);
    static {
      sKeys.put("layout/activity_card_0", com.aa.android.seatcoupons.R.layout.activity_card);
      sKeys.put("layout/fragment_apply_seat_coupons_0", com.aa.android.seatcoupons.R.layout.fragment_apply_seat_coupons);
      sKeys.put("layout/fragment_choose_your_seat_coupons_0", com.aa.android.seatcoupons.R.layout.fragment_choose_your_seat_coupons);
      sKeys.put("layout/line_item_apply_your_seat_coupons_0", com.aa.android.seatcoupons.R.layout.line_item_apply_your_seat_coupons);
      sKeys.put("layout/line_item_choose_your_seat_coupons_0", com.aa.android.seatcoupons.R.layout.line_item_choose_your_seat_coupons);
      sKeys.put("layout/seat_coupon_tax_breakout_item_0", com.aa.android.seatcoupons.R.layout.seat_coupon_tax_breakout_item);
    }
  }
}
