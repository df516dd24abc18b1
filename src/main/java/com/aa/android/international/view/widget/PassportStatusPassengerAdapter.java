/*
 * Shows the travelers in a RecyclerView as a single-choice list of radio rows and records which
 * traveler ID is chosen. onCreateViewHolder wires each row so that tapping the name checks its
 * radio, and every radio shares a listener that stores the checked radio's tag as the selection
 * and unchecks other collected radios with a different tag. onBindViewHolder tags each radio with
 * its traveler ID and adds it to the collected list. It adopts the first default-selected traveler
 * when nothing is chosen, then sets the checked state from the stored ID. refresh clears the
 * selection so the next bind pass picks the default again.
 */
package com.aa.android.international.view.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.international.R;
import com.aa.android.international.databinding.PassportStatusPassengerBinding;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.PassportStatusPassengerViewModel;

import java.util.ArrayList;
import java.util.List;

public class PassportStatusPassengerAdapter extends RecyclerView.Adapter<PassportStatusPassengerAdapter.BindingHolder> {

    /**
     * Held by reference, not copied; getItemCount and each row's view model read this same list.
     */
    private final List<TravelerModel> travelers;
    /**
     * Every radio bound is appended here and the list is never cleared, so a recycled radio can
     * appear more than once; uncheckOthers walks the whole list.
     */
    private List<AppCompatRadioButton> radiobuttons = new ArrayList<>();
    /**
     * Null means nothing chosen yet, and getSelectedTravelerId then returns null.
     */
    private String selectedTravelerId = null;

    public PassportStatusPassengerAdapter(List<TravelerModel> travelers) {
        this.travelers = travelers;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final PassportStatusPassengerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.passport_status_passenger, parent, false);
        binding.passengerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking the radio fires CheckChangeListener, so a tap on the name updates the
                // selection exactly as a tap on the radio does.
                binding.passengerSelect.setChecked(true);
            }
        });
        // Bind the listener to the radio button
        binding.passengerSelect.setOnCheckedChangeListener(new CheckChangeListener());
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Get the traveler and bind its viewModel
        TravelerModel travelerModel = travelers.get(position);
        PassportStatusPassengerBinding passportStatusPassengerBinding = holder.passportStatusPassengerBinding;
        passportStatusPassengerBinding.setViewModel(new PassportStatusPassengerViewModel(travelers, position));
        // Set the tag to radio button
        passportStatusPassengerBinding.passengerSelect.setTag(travelerModel.getID());
        // Collect all radio buttons
        this.radiobuttons.add(passportStatusPassengerBinding.passengerSelect);
        // Check the first passenger that is selected by default
        if (selectedTravelerId == null &&
            passportStatusPassengerBinding.getViewModel().getPassengerDefaultSelected()) {
            // Only the first default traveler bound while the selection is null wins: if rows 0
            // and 2 are both default and row 0 binds first, its ID is stored and row 2 is then set
            // unchecked. The setChecked(true) below also fires the listener, which re-stores the
            // same ID and unchecks the other radios.
            this.selectedTravelerId = travelerModel.getID();
        }
        // Reflect the stored selection, since a recycled radio keeps its previous checked state
        passportStatusPassengerBinding.passengerSelect.setChecked(travelerModel.getID().equals(selectedTravelerId));
    }

    @Override
    public int getItemCount() {
        return travelers.size();
    }

    public String getSelectedTravelerId() {
        return this.selectedTravelerId;
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        private PassportStatusPassengerBinding passportStatusPassengerBinding;

        public BindingHolder(PassportStatusPassengerBinding passportStatusPassengerBinding) {
            // The row's item view is the binding's passengerStatusLayout root.
            super(passportStatusPassengerBinding.passengerStatusLayout);
            this.passportStatusPassengerBinding = passportStatusPassengerBinding;
        }
    }

    private final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Events with isChecked false are ignored, so the setChecked(false) calls inside
            // uncheckOthers, which re-enter this listener, leave the stored selection unchanged.
            if (isChecked) {
                PassportStatusPassengerAdapter.this.selectedTravelerId = (String) compoundButton.getTag();
                uncheckOthers(compoundButton);
            }
        }

        private void uncheckOthers(CompoundButton compoundButton) {
            for (AppCompatRadioButton appCompatRadioButton : PassportStatusPassengerAdapter.this.radiobuttons) {
                // Comparison is by tag, not by button identity, so every collected radio tagged
                // with the selected traveler ID stays checked.
                if (!appCompatRadioButton.getTag().equals(PassportStatusPassengerAdapter.this.selectedTravelerId) &&
                    appCompatRadioButton.isChecked()) {
                    appCompatRadioButton.setChecked(false);
                }
            }
        }

    }

    public void refresh() {
        // Clearing before the rebind lets onBindViewHolder adopt the default-selected traveler
        // again; radios whose ID no longer matches are set unchecked as they bind.
        this.selectedTravelerId = null;
        notifyDataSetChanged();
    }

}
