/*
 * Keeps a card layout in step with a MultiCitySearchModel. The model's title, origin, destination
 * and departure date fill a header text view and three LabelEditText fields, its validity checks
 * set each field's invalid state, and the origin and destination values decide whether the swap
 * button is enabled. setModel subscribes to the model and marks it dirty. Later property changes
 * come through onFieldChange, which sets one bit per property in mDirtyFlags. executeBindings then
 * takes and clears those bits and updates only the views whose masks overlap them, and every
 * method that touches mDirtyFlags locks on this binding.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.R;
import com.aa.android.booking.MultiCitySearchModel;
import com.aa.android.ui.american.widget.LabelEditText;

public class AddAnotherFlightItemBindingImpl extends AddAnotherFlightItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a resource id to its slot in the bindings array, so the views with no
        // bound expression fill slots 6–10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flight_header, 6);
        sViewsWithIds.put(R.id.delete_flight, 7);
        sViewsWithIds.put(R.id.fieldsLaytout, 8);
        sViewsWithIds.put(R.id.citiesLaytout, 9);
        sViewsWithIds.put(R.id.depart_date_viewgroup, 10);
    }

    public AddAnotherFlightItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array: slots 0–5 are views found by their layout tags and
        // slots 6–10 are the ids in sViewsWithIds; a null sIncludes means no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddAnotherFlightItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setModel fills with the model; each
        // cast must match the view type at that slot or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (LinearLayout) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (LabelEditText) bindings[5]
            , (FrameLayout) bindings[10]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (LabelEditText) bindings[2]
            , (ImageView) bindings[3]
            , (LabelEditText) bindings[4]
            );
        // The views at slots 0–5 were located through their tags, which are cleared once found;
        // setRootTag then ties this binding to the root, and invalidateAll schedules the first
        // full pass.
        this.cardView.setTag(null);
        this.departDate.setTag(null);
        this.flightTitle.setTag(null);
        this.fromAirport.setTag(null);
        this.swapLocationButton.setTag(null);
        this.toAirport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so the next pass re-reads every
                // model value and updates every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 107 is accepted and routed to setModel; for any other id the value is
        // dropped and false is returned.
        if (107 == variableId) {
            setModel((MultiCitySearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MultiCitySearchModel Model) {
        // Registers the model in local slot 0 so its property changes come back through
        // onFieldChange; the field is stored and bit 0x1 set before the rebind is requested, so
        // the pass that follows sees the new model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With one local field, only slot 0 exists, so only changes from the model are handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MultiCitySearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(MultiCitySearchModel Model, int fieldId) {
        // Each known property id sets one bit that decides which getters executeBindings calls
        // again. Id 0 sets 0x1, which is in every mask and refreshes everything. For example, id
        // 73 sets 0x4, which matches only masks 0x115 and 0x105, so the origin value, the swap
        // state and the origin text are redone while title and date stay untouched. Unknown ids
        // set nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that lands during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelItemTitle = null;
        boolean modelDepartureDateInvalid = false;
        MultiCitySearchModel model = mModel;
        String modelDepartureDate = null;
        boolean modelFromAirportInvalid = false;
        boolean modelToAirportInvalid = false;
        String modelFromAirport = null;
        boolean modelFromAirportNotEmpty = false;
        boolean modelToAirportNotEmpty = false;
        boolean swapLocationEnabled = false;
        String modelToAirport = null;

        // Model getters are called only inside this 0x1ff check. Each inner mask is usually one
        // property bit plus 0x1 (new model) and 0x100 (full rebind); for example, 0x103 is title,
        // model and rebind.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x103L) != 0) {

                    if (model != null) {
                        modelItemTitle = model.getItemTitle();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (model != null) {
                        modelToAirportInvalid = model.isToAirportValid();
                    }

                    // The model reports validity but the view takes an invalid flag, so the value
                    // is negated. With a null model the getter is skipped, false becomes true, and
                    // the field shows as invalid.
                    modelToAirportInvalid = !modelToAirportInvalid;
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (model != null) {
                        modelToAirport = model.getToAirport();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        modelDepartureDateInvalid = model.isDepartureDateValid();
                    }

                    modelDepartureDateInvalid = !modelDepartureDateInvalid;
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (model != null) {
                        modelFromAirportInvalid = model.isFromAirportValid();
                    }

                    modelFromAirportInvalid = !modelFromAirportInvalid;
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (model != null) {
                        modelDepartureDate = model.getDepartureDate();
                    }
            }
            // This mask holds both the origin bit 0x4 and the destination bit 0x10 because the
            // swap state depends on both values.
            if ((dirtyFlags & 0x115L) != 0) {

                    if (model != null) {
                        modelFromAirport = model.getFromAirport();
                    }

                    // a null airport counts as not empty
                    modelFromAirportNotEmpty = !(modelFromAirport != null ? modelFromAirport.isEmpty() : false);
                if((dirtyFlags & 0x115L) != 0) {
                    if(modelFromAirportNotEmpty) {
                            // 0x200 and 0x400 exist only in this local copy to steer the step
                            // below; they are never written back to mDirtyFlags.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        // the destination only matters when the origin is empty
        if ((dirtyFlags & 0x200L) != 0) {

                // The destination is read again here because the 0x111 block may not have run; an
                // origin-only change (0x4) leaves modelToAirport null until this point.
                if (model != null) {
                    modelToAirport = model.getToAirport();
                }

                modelToAirportNotEmpty = !(modelToAirport != null ? modelToAirport.isEmpty() : false);
        }
        if ((dirtyFlags & 0x115L) != 0) {
                // Worked values: origin "ORD" gives true without looking at the destination;
                // origin "" with destination "JFK" gives true; both "" gives false.
                swapLocationEnabled = modelFromAirportNotEmpty ? true : modelToAirportNotEmpty;
        }
        if ((dirtyFlags & 0x141L) != 0) {
                LabelEditText.setFieldText(this.departDate, modelDepartureDate);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                LabelEditText.setFieldIsInvalid(this.departDate, modelDepartureDateInvalid);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.flightTitle, modelItemTitle);
        }
        // 0x105 is a subset of 0x115, so whenever this matches, modelFromAirport has already been
        // read above.
        if ((dirtyFlags & 0x105L) != 0) {
                LabelEditText.setFieldText(this.fromAirport, modelFromAirport);
        }
        if ((dirtyFlags & 0x109L) != 0) {
                LabelEditText.setFieldIsInvalid(this.fromAirport, modelFromAirportInvalid);
        }
        if ((dirtyFlags & 0x115L) != 0) {
            this.swapLocationButton.setEnabled(swapLocationEnabled);
        }
        if ((dirtyFlags & 0x111L) != 0) {
                LabelEditText.setFieldText(this.toAirport, modelToAirport);
        }
        if ((dirtyFlags & 0x121L) != 0) {
                LabelEditText.setFieldIsInvalid(this.toAirport, modelToAirportInvalid);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x100 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.itemTitle
        flag 2 (0x4L): model.fromAirport
        flag 3 (0x8L): model.fromAirportValid
        flag 4 (0x10L): model.toAirport
        flag 5 (0x20L): model.toAirportValid
        flag 6 (0x40L): model.departureDate
        flag 7 (0x80L): model.departureDateValid
        flag 8 (0x100L): rebind everything
        flag 9 (0x200L): model.fromAirport is empty
        flag 10 (0x400L): model.fromAirport is not empty
    flag mapping end*/
}
