/*
 * Renders AirportSearchViewModel2 state into the airport search layout. It observes three
 * LiveData<Boolean> values from the model and maps them to a label text and to paired VISIBLE/GONE
 * visibilities. setViewModel, invalidateAll and the onChange handlers record changes as bits in
 * mDirtyFlags. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Each pass also re-registers the LiveData it reads, so a replaced model or
 * LiveData is observed from then on.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.R;
import com.aa.android.booking.ui.viewmodel.AirportSearchViewModel2;
import com.aa.android.widget.textview.SearchEditTextClearable;

public class ActivityAirportsSearchBindingImpl extends ActivityAirportsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 14 of the bindings array. mapBindings fills slots 0 to 6 from
     * tagged views, and the constructor reads all slots by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_container, 7);
        sViewsWithIds.put(R.id.airport_search_layout, 8);
        sViewsWithIds.put(R.id.airport_search_header, 9);
        sViewsWithIds.put(R.id.cancel, 10);
        sViewsWithIds.put(R.id.airport_name, 11);
        sViewsWithIds.put(R.id.top_separator, 12);
        sViewsWithIds.put(R.id.no_results, 13);
        sViewsWithIds.put(R.id.no_results_divider, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Its visibility is the inverse of showRecentSearches, so it shows when recent searches are
     * hidden.
     */
    @NonNull
    private final RelativeLayout mboundView4;
    /**
     * Shown only while noResults is true, always set opposite to airportList.
     */
    @NonNull
    private final LinearLayout mboundView5;

    /**
     * Allocates 15 slots, one per index used below (0 to 14), and fills them from the view tree
     * before the private constructor reads them.
     */
    public ActivityAirportsSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAirportsSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local field ids 0 to 2 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (ListView) bindings[6]
            , (SearchEditTextClearable) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[10]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[13]
            , (View) bindings[14]
            , (AppCompatTextView) bindings[2]
            , (ListView) bindings[3]
            , (CardView) bindings[7]
            , (View) bindings[12]
            );
        // Clears the binding tags that mapBindings used to place these views in the array.
        this.airportList.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.recentSearches.setTag(null);
        this.recentSearchesList.setTag(null);
        // Tags the root with this binding so the library can find the binding from the view.
        setRootTag(root);
        // Forces a first full pass, because the 0x10 bit it sets is part of every recompute mask
        // in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone already selects every computation in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than the view model's, which tells the caller
        // this layout has no such variable.
        boolean variableSet = true;
        // 198 is the binding id of the viewModel variable
        if (198 == variableId) {
            setViewModel((AirportSearchViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AirportSearchViewModel2 ViewModel) {
        // The model is stored before the flag is set, so a rebind triggered afterwards reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three masks in executeBindings, so a new model, or null,
            // recomputes every LiveData registration and value.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own viewModel property. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the LiveData was registered under: 0 for showRecentSearches, 1
        // for isOriginAirport and 2 for noResults. Returning true tells the library that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowRecentSearches((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsOriginAirport((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNoResults((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowRecentSearches(MutableLiveData<Boolean> ViewModelShowRecentSearches, int fieldId) {
        // LiveData changes are reported with fieldId 0, and any other id is ignored with false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOriginAirport(MutableLiveData<Boolean> ViewModelIsOriginAirport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoResults(MutableLiveData<Boolean> ViewModelNoResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them under the lock. A change that arrives while views
        // are being updated then sets fresh bits and is bound on the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirportSearchViewModel2 viewModel = mViewModel;
        int viewModelShowRecentSearchesVisibility = 0;
        int viewModelShowRecentSearchesInverseVisibility = 0;
        String viewModelIsOriginAirportLabelText = null;
        int viewModelNoResultsVisibility = 0;
        int viewModelNoResultsInverseVisibility = 0;

        // 0x1f is the union of flags 0 to 4. Each inner mask combines one LiveData's bit with 0x8
        // (model replaced) and 0x10 (invalidateAll); for example, 0x19 = 0x1 | 0x8 | 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelShowRecentSearches = null;
                if (viewModel != null) {
                    // read viewModel.showRecentSearches
                    viewModelShowRecentSearches = viewModel.getShowRecentSearches();
                }
                // Called even when the LiveData is null, so the observer on slot 0 moves to the
                // current model's LiveData, or is dropped when there is none.
                updateLiveDataRegistration(0, viewModelShowRecentSearches);

                Boolean viewModelShowRecentSearchesGetValue = null;
                if (viewModelShowRecentSearches != null) {
                    // read viewModel.showRecentSearches.getValue()
                    viewModelShowRecentSearchesGetValue = viewModelShowRecentSearches.getValue();
                }
                // safeUnbox maps a null Boolean to false, so a null model or a LiveData with no
                // value behaves as false.
                boolean showRecentSearches = ViewDataBinding.safeUnbox(viewModelShowRecentSearchesGetValue);
                if (showRecentSearches) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }

                // With showRecentSearches true, the heading and list become VISIBLE and
                // mboundView4 becomes GONE; false swaps them.
                viewModelShowRecentSearchesVisibility = showRecentSearches ? View.VISIBLE : View.GONE;
                viewModelShowRecentSearchesInverseVisibility = showRecentSearches ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelIsOriginAirport = null;
                if (viewModel != null) {
                    // read viewModel.isOriginAirport
                    viewModelIsOriginAirport = viewModel.isOriginAirport();
                }
                // Same re-registration as slot 0, here on slot 1, so a replaced model's
                // isOriginAirport is observed from now on.
                updateLiveDataRegistration(1, viewModelIsOriginAirport);

                Boolean viewModelIsOriginAirportGetValue = null;
                if (viewModelIsOriginAirport != null) {
                    // read viewModel.isOriginAirport.getValue()
                    viewModelIsOriginAirportGetValue = viewModelIsOriginAirport.getValue();
                }
                boolean isOriginAirport = ViewDataBinding.safeUnbox(viewModelIsOriginAirportGetValue);
                if (isOriginAirport) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                // Strings are resolved through the label's resources. A false value, which
                // includes a null model, gives R.string.to_airport.
                viewModelIsOriginAirportLabelText = isOriginAirport ? label.getResources().getString(R.string.from_airport) : label.getResources().getString(R.string.to_airport);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelNoResults = null;
                if (viewModel != null) {
                    // read viewModel.noResults
                    viewModelNoResults = viewModel.getNoResults();
                }
                // Re-registers slot 2 the same way as the other two LiveData values.
                updateLiveDataRegistration(2, viewModelNoResults);

                Boolean viewModelNoResultsGetValue = null;
                if (viewModelNoResults != null) {
                    // read viewModel.noResults.getValue()
                    viewModelNoResultsGetValue = viewModelNoResults.getValue();
                }
                boolean noResults = ViewDataBinding.safeUnbox(viewModelNoResultsGetValue);
                if (noResults) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }

                // noResults true shows mboundView5 and hides airportList, and the two are always
                // set as opposites.
                viewModelNoResultsVisibility = noResults ? View.VISIBLE : View.GONE;
                viewModelNoResultsInverseVisibility = noResults ? View.GONE : View.VISIBLE;
            }
        }
        // The view updates reuse the same masks as the computations above, so views change only
        // when their inputs were recomputed. For example, flags of 0x2 alone update just the label
        // text.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.airportList.setVisibility(viewModelNoResultsInverseVisibility);
            this.mboundView5.setVisibility(viewModelNoResultsVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModelIsOriginAirportLabelText);
        }
        // With a null model, all three values read as false. mboundView4 and airportList end up
        // VISIBLE, the recent-search views and mboundView5 end up GONE, and the label shows the
        // to-airport string.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView4.setVisibility(viewModelShowRecentSearchesInverseVisibility);
            this.recentSearches.setVisibility(viewModelShowRecentSearchesVisibility);
            this.recentSearchesList.setVisibility(viewModelShowRecentSearchesVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showRecentSearches
        flag 1 (0x2L): viewModel.isOriginAirport
        flag 2 (0x4L): viewModel.noResults
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
