/*
 * Declares the binding for the vaccine information bottom sheet. It holds references to the
 * sheet's header views, its entry fields and its verify button, plus a bindable
 * ReadyToTravelHubVaccineResultsViewModel. Callers get an instance from the static inflate or bind
 * factories for the vaccine_info_bottom_sheet_fragment layout. These factories supply
 * DataBindingUtil's default component when none is given and cast what the ViewDataBinding helpers
 * return. After creation, the subclass's setViewModel stores the model, and getViewModel returns
 * whatever was last stored, or null before any call.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubVaccineResultsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class VaccineInfoBottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout arrow;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final MaterialButton btVerify;

  @NonNull
  public final LinearLayout content;

  /**
   * The entry fields come in pairs, such as date1 and date2, lot1 and lot2, site1 and site2, and
   * input1 and input2, so a change to one field usually needs its partner changed too.
   */
  @NonNull
  public final TextInputEditText date1;

  @NonNull
  public final TextInputEditText date2;

  @NonNull
  public final LinearLayout firstDateLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final AutoCompleteTextView input1;

  @NonNull
  public final AutoCompleteTextView input2;

  @NonNull
  public final TextInputEditText lot1;

  @NonNull
  public final TextInputEditText lot2;

  @NonNull
  public final TextInputLayout menu;

  @NonNull
  public final TextInputLayout menu2;

  @NonNull
  public final LinearLayout secondDateLayout;

  @NonNull
  public final TextInputEditText site1;

  @NonNull
  public final TextInputEditText site2;

  @NonNull
  public final TextView titleBottomSheet;

  @NonNull
  public final RelativeLayout tool;

  @NonNull
  public final TextInputLayout tvDate;

  @NonNull
  public final TextInputLayout tvDate2;

  @NonNull
  public final TextInputLayout tvLot1;

  @NonNull
  public final TextInputLayout tvLot2;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextInputLayout tvSite1;

  @NonNull
  public final TextInputLayout tvSite2;

  @NonNull
  public final LinearLayout tvTravelerName;

  @Bindable
  protected ReadyToTravelHubVaccineResultsViewModel mViewModel;

  protected VaccineInfoBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout arrow, ImageView backArrow, MaterialButton btVerify,
      LinearLayout content, TextInputEditText date1, TextInputEditText date2,
      LinearLayout firstDateLayout, FrameLayout frame, FrameLayout frame2,
      AutoCompleteTextView input1, AutoCompleteTextView input2, TextInputEditText lot1,
      TextInputEditText lot2, TextInputLayout menu, TextInputLayout menu2,
      LinearLayout secondDateLayout, TextInputEditText site1, TextInputEditText site2,
      TextView titleBottomSheet, RelativeLayout tool, TextInputLayout tvDate,
      TextInputLayout tvDate2, TextInputLayout tvLot1, TextInputLayout tvLot2, TextView tvQuestion,
      TextInputLayout tvSite1, TextInputLayout tvSite2, LinearLayout tvTravelerName) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.backArrow = backArrow;
    this.btVerify = btVerify;
    this.content = content;
    this.date1 = date1;
    this.date2 = date2;
    this.firstDateLayout = firstDateLayout;
    this.frame = frame;
    this.frame2 = frame2;
    this.input1 = input1;
    this.input2 = input2;
    this.lot1 = lot1;
    this.lot2 = lot2;
    this.menu = menu;
    this.menu2 = menu2;
    this.secondDateLayout = secondDateLayout;
    this.site1 = site1;
    this.site2 = site2;
    this.titleBottomSheet = titleBottomSheet;
    this.tool = tool;
    this.tvDate = tvDate;
    this.tvDate2 = tvDate2;
    this.tvLot1 = tvLot1;
    this.tvLot2 = tvLot2;
    this.tvQuestion = tvQuestion;
    this.tvSite1 = tvSite1;
    this.tvSite2 = tvSite2;
    this.tvTravelerName = tvTravelerName;
  }

  public abstract void setViewModel(
      @Nullable ReadyToTravelHubVaccineResultsViewModel viewModel);

  @Nullable
  public ReadyToTravelHubVaccineResultsViewModel getViewModel() {
    // Returns the field directly, so the value is null until setViewModel has stored a model.
    return mViewModel;
  }

  public static VaccineInfoBottomSheetFragmentBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VaccineInfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VaccineInfoBottomSheetFragmentBinding bind(@NonNull android.view.View view,
      @Nullable java.lang.Object bindingComponent) {
    // The layout ID selects which binding class the helper builds, and the cast requires the view
    // to come from this layout.
    return (VaccineInfoBottomSheetFragmentBinding)bind(bindingComponent, view, R.layout.vaccine_info_bottom_sheet_fragment);
  }

  @Deprecated
  @NonNull
  public static VaccineInfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent)
      {
    // Passing root with attachToRoot lets the caller choose whether the sheet is added to root or
    // only given layout parameters from it.
    return (VaccineInfoBottomSheetFragmentBinding)inflateInternal(inflater, R.layout.vaccine_info_bottom_sheet_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VaccineInfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VaccineInfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable java.lang.Object bindingComponent) {
    // With a null root and false, the sheet is returned unattached, and the caller must add it to
    // a container itself.
    return (VaccineInfoBottomSheetFragmentBinding)inflateInternal(inflater, R.layout.vaccine_info_bottom_sheet_fragment, null, false, bindingComponent);
  }
}
