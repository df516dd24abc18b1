/*
 * Fills a passenger seat row using two dirty bits: 0x1 marks a new item, and 0x2 marks a full
 * refresh. setItem sets 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * takes and clears both bits under the lock. If either bit was set, it writes the name, the joined
 * seat text and the typeface, so every pass rewrites all three outputs together.
 */
package com.aa.android.schedulechange.databinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.schedulechange.BR;
import com.aa.android.schedulechange.model.SegmentPassengerSeat;

/**
 * updated_passenger_seats_listitem: passengerName shows item.passengerName; seatDetails shows the
 * seat number, description and location joined by ", ", in bold when item.isSeatsHighlighted.
 */
public class UpdatedPassengerSeatsListitemBindingImpl extends UpdatedPassengerSeatsListitemBinding {

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2 alone.
     */
    private long mDirtyFlags = -1L;

    public UpdatedPassengerSeatsListitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 maps the root and the two text views into indexes 0, 1 and 2, which the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private UpdatedPassengerSeatsListitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        this.passengerName.setTag(null);
        this.seatDetails.setTag(null);
        setRootTag(root);
        // Leaves the row dirty, so the first executeBindings writes every view even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item id is accepted. Any other id returns false to tell the caller that this
        // layout has no such variable.
        if (BR.item == variableId) {
            setItem((SegmentPassengerSeat) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable SegmentPassengerSeat Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORs in the item bit, so a pending full refresh (0x2) is kept rather than
            // overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen together under the lock. A setItem that arrives while
            // the views are being written therefore marks a new rebind instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SegmentPassengerSeat item = mItem;
        String name = null;
        StringBuilder seat = new StringBuilder();
        boolean highlighted = false;
        // With a null item, every output keeps its default: a null name, empty seat text and the
        // normal typeface.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            name = item.getPassengerName();
            // Null or empty parts are skipped, and ", " goes only between kept parts. For example,
            // "12A", "" and "Window" give "12A, Window".
            for (String part : new String[]{item.getSeatNumber(), item.getSeatDescription(), item.getSeatLocation()}) {
                if (part != null && !part.isEmpty()) {
                    if (seat.length() > 0) {
                        seat.append(", ");
                    }
                    seat.append(part);
                }
            }
            highlighted = item.isSeatsHighlighted();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.passengerName, name);
            TextViewBindingAdapter.setText(this.seatDetails, seat.toString());
            // Both typefaces are set explicitly, because a recycled row may still be bold from a
            // highlighted passenger.
            this.seatDetails.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
