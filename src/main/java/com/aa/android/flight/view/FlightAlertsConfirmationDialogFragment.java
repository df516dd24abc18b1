/*
 * Shows a frameless confirmation dialog for flight alerts whose layout is data-bound to
 * FlightAlertsViewModel and its model. onCreate fetches the view model scoped to the hosting
 * activity, so it shares state with FlightAlertsActivity. onCreateDialog inflates the binding and
 * wraps it in an AlertDialog, and onActivityCreated then sets the window animation. With back and
 * outside taps disabled, the positive button, which sets RESULT_OK and finishes the activity, is
 * how the user leaves.
 */
package com.aa.android.flight.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.flight.R;
import com.aa.android.flight.databinding.FragmentDialogFlightAlertsConfirmationBinding;
import com.aa.android.flight.viewModel.FlightAlertsViewModel;

public class FlightAlertsConfirmationDialogFragment extends DialogFragment {

    private FlightAlertsViewModel mViewModel;
    private FragmentDialogFlightAlertsConfirmationBinding mBinding;

    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog from onCreateDialog exists by this point, so its window can take the
        // Alerts_Dialog animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Alerts_Dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is the owner, so this returns the instance FlightAlertsActivity already
        // filled through parseExtras, not a new one.
        mViewModel = new ViewModelProvider(getActivity()).get(FlightAlertsViewModel.class);
        // A theme of 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the AlertDialog builder attaches the root view itself.
        mBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.fragment_dialog_flight_alerts_confirmation,
                null, false);

        mBinding.confirmationDialogPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the activity's launcher, then closes the whole screen, not
                // just the dialog.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        // Both variables are bound before the dialog is created, so the layout has its data at
        // first bind.
        mBinding.setViewModel(mViewModel);
        mBinding.setFlightAlertData(mViewModel.getModel());

        builder.setView(mBinding.getRoot());
        // The builder flag covers the AlertDialog it creates, and the fragment flag covers the
        // dialog the fragment manages.
        builder.setCancelable(false);
        setCancelable(false);
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
