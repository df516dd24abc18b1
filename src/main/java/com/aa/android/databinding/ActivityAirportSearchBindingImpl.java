/*
 * Concrete binding for the airport search layout that keeps its views in step with an observable
 * AirportSearchModel. mapBindings gathers the views into an array by index. setAirportData
 * registers the model as observed field 0, and property changes the model reports are turned into
 * bits of mDirtyFlags by onFieldChange. A later rebind runs executeBindings, which takes the flags
 * under the lock, reads only the properties whose bits are set and updates text and visibility on
 * the affected views. Text typed into the airport name field flows back into the model through an
 * inverse listener.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ActivityAirportSearchBindingImpl extends ActivityAirportSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Views that have ids but no binding expressions are placed at fixed array slots 9 to 11.
    sViewsWithIds.put(R.id.search_container, 9);
    sViewsWithIds.put(R.id.airport_search_header, 10);
    sViewsWithIds.put(R.id.cancel, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView5;
  @NonNull
  private final android.widget.LinearLayout mboundView7;
  // listeners
  private InverseBindingListener airportNameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mAirportData.airportName.get()
      //         is mAirportData.setAirportName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(airportName);
      // mAirportData
      com.aa.android.booking.model.AirportSearchModel mAirportData = ActivityAirportSearchBindingImpl.this.mAirportData;
      // mAirportData != null
      boolean mAirportDataJavaLangObjectNull = false;



      mAirportDataJavaLangObjectNull = (mAirportData) != (null);
      if (mAirportDataJavaLangObjectNull) {




        mAirportData.setAirportName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Bits of pending work. 0x1 means a new model was set, 0x4 label text, 0x8 airport name, 0x10
   * recent searches flag, 0x20 top separator flag, 0x40 no results flag, and 0x80 a full refresh.
   * The field starts with every bit set until invalidateAll resets it.
   */
  private long mDirtyFlags = -1L;

  public ActivityAirportSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 12 slots, indices 0 to 11, as read in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityAirportSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed fields: only the model, at local field 0.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[8]
        , (com.aa.android.widget.textview.SearchEditTextClearable) bindings[2]
        , (com.aa.android.widget.textview.AATextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (com.aa.android.widget.textview.AATextView) bindings[1]
        , (com.aa.android.widget.textview.AATextView) bindings[3]
        , (android.widget.ListView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.view.View) bindings[6]
        );
    this.airportList.setTag(null);
    this.airportName.setTag(null);
    this.label.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.recentSearches.setTag(null);
    this.recentSearchesList.setTag(null);
    this.topSeparator.setTag(null);
    setRootTag(root);
    // Forces a first full bind, so the views show model values, or the defaults if no model has
    // been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x80 alone is enough, because every mask tested in executeBindings includes
      // 0x80.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps variable ids to setters: 206 goes to the model and 3 to the view model. Any other id
    // returns false so the caller knows this layout has no such variable.
    if (206 == variableId) {
      setAirportData((com.aa.android.booking.model.AirportSearchModel) variable);
    }
    else if (3 == variableId) {
      setViewModel((com.aa.android.booking.viewModel.AirportSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAirportData(@Nullable com.aa.android.booking.model.AirportSearchModel AirportData) {
    // Registers the new object at local field 0, the same slot onFieldChange checks, before
    // storing it in the field.
    updateRegistration(0, AirportData);
    this.mAirportData = AirportData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.aa.android.booking.viewModel.AirportSearchViewModel ViewModel) {
    // Only stores the value. It sets no dirty bit and requests no rebind, so this binding updates
    // no view from it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the model, is observed. Returning true tells the base class a rebind
        // is needed.
        return onChangeAirportData((com.aa.android.booking.model.AirportSearchModel) object, fieldId);
    }
    return false;
  }
  /**
   * Turns the model's property id into one dirty bit. For example, property 204 sets 0x8, which
   * later refreshes only the airport name text. Unknown ids return false and cause no rebind.
   */
  private boolean onChangeAirportData(com.aa.android.booking.model.AirportSearchModel AirportData, int fieldId) {
    // whole object changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // label text
    else if (fieldId == 203) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // airport name
    else if (fieldId == 204) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // show recent searches
    else if (fieldId == 115) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // hide top separator
    else if (fieldId == 207) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // no results
    else if (fieldId == 208) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. Changes that arrive during this pass set
    // fresh bits and are handled on the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.aa.android.booking.model.AirportSearchModel airportData = mAirportData;
    java.lang.String airportDataAirportName = null;
    java.lang.String airportDataLabelText = null;
    // These defaults apply when the model is null: text becomes null and every flag reads as
    // false.
    boolean showRecentSearches = false;
    boolean noResults = false;
    boolean hideTopSeparator = false;
    int recentSearchesContainerVisibility = 0;
    int recentSearchesVisibility = 0;
    int airportListVisibility = 0;
    int noResultsContainerVisibility = 0;
    int topSeparatorVisibility = 0;

    // 0xfd is the union of 0x1, 0x4, 0x8, 0x10, 0x20, 0x40 and 0x80, so the reads below are
    // skipped only when no model-related bit is set.
    if ((dirtyFlags & 0xfdL) != 0) {
      // Each mask combines one property bit with 0x1 and 0x80, so a new model or a full refresh
      // re-reads every property. For example, 0x89 is 0x80, 0x8 and 0x1 together, for the airport
      // name.
      if ((dirtyFlags & 0x89L) != 0) {
          if (airportData != null) {
            // read mAirportData.airportName
            airportDataAirportName = airportData.getAirportName();
          }
      }
      if ((dirtyFlags & 0x91L) != 0) {
          if (airportData != null) {
            // read mAirportData.showRecentSearches
            showRecentSearches = airportData.getShowRecentSearches();
          }
          if (showRecentSearches) {
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x20000L;
          }
          else {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x10000L;
          }
          // The two values are always opposite. With showRecentSearches true, mboundView5 is GONE
          // while the header and list are VISIBLE; with false, or with no model, it is the
          // reverse.
          recentSearchesContainerVisibility = ((showRecentSearches) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
          recentSearchesVisibility = ((showRecentSearches) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0xc1L) != 0) {
          if (airportData != null) {
            // read mAirportData.noResults
            noResults = airportData.getNoResults();
          }
          if (noResults) {
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x2000L;
          }
          else {
            dirtyFlags |= 0x400L;
            dirtyFlags |= 0x1000L;
          }
          // With noResults true, the airport list is hidden and mboundView7 is shown; otherwise
          // the list is shown and mboundView7 is hidden.
          airportListVisibility = ((noResults) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
          noResultsContainerVisibility = ((noResults) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x85L) != 0) {
          if (airportData != null) {
            // read mAirportData.labelText
            airportDataLabelText = airportData.getLabelText();
          }
      }
      if ((dirtyFlags & 0xa1L) != 0) {
          if (airportData != null) {
            // read mAirportData.hideTopSeparator
            hideTopSeparator = airportData.getHideTopSeparator();
          }
          if (hideTopSeparator) {
            dirtyFlags |= 0x8000L;
          }
          else {
            dirtyFlags |= 0x4000L;
          }
          // Uses INVISIBLE rather than GONE, so the separator keeps its space in the layout while
          // hidden.
          topSeparatorVisibility = ((hideTopSeparator) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
      }
    }
    // Each view is written with the same mask used when its value was read, so a value is only
    // applied after it has been read in this pass.
    if ((dirtyFlags & 0xc1L) != 0) {
        this.airportList.setVisibility(airportListVisibility);
        this.mboundView7.setVisibility(noResultsContainerVisibility);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airportName, airportDataAirportName);
    }
    if ((dirtyFlags & 0x80L) != 0) {
        // Attached only on a full refresh, so the watcher is installed once rather than on every
        // text change. The three null callbacks leave the inverse listener as the only active one.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.airportName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, airportNameandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, airportDataLabelText);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        this.mboundView5.setVisibility(recentSearchesContainerVisibility);
        this.recentSearches.setVisibility(recentSearchesVisibility);
        this.recentSearchesList.setVisibility(recentSearchesVisibility);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        this.topSeparator.setVisibility(topSeparatorVisibility);
    }
  }
}
