/*
 * Acts as a single OnCheckedChangeListener and forwards each checked-state change to a static
 * handler chosen by index. The handler receives the stored target, the button and the new state.
 * Indexes 0 and 1 have their own cases, and every other index reaches the default branch, which
 * takes a Chip target.
 */
package com.aa.android.boardingpass.view;

import android.widget.CompoundButton;

import com.aa.android.tools.view.DebugOptionsActivity;
import com.google.android.material.chip.Chip;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
	public final int index;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// The target must match the cast for its index, or the first toggle fails with a
		// ClassCastException.
		switch (this.index) {
			case 0:
						com.aa.android.boardingpass.view.BoardingPassPassengerSelectionActivity.onPassengerCheckedChanged((BoardingPassPassengerSelectionActivity)this.target, compoundButton, isChecked);
						break;
			case 1:
						com.aa.android.tools.view.DebugOptionsActivity.onStoreMockToggleChanged((DebugOptionsActivity)this.target, compoundButton, isChecked);
						break;
			default:
						com.google.android.material.chip.Chip.a((Chip)this.target, compoundButton, isChecked);
		}
	}
}
