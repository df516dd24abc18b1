/*
 * A yes/no alert dialog whose answer goes back to the hosting context. onAttach casts that context
 * to DeliveryDialogListener, and each button hands this fragment to the matching listener method.
 */
package com.aa.android.bags.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aa.android.R;

/**
 * Offers to have a delayed bag delivered. The answer goes to the host activity, which must
 * implement {@link DeliveryDialogListener}.
 */
public class BagDeliveryDialogFragment extends DialogFragment {

    public interface DeliveryDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    /**
     * Set in onAttach, which runs before the dialog is created, so the button handlers can use it.
     */
    private DeliveryDialogListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with ClassCastException when the
        // fragment attaches, not later when a button is tapped.
        listener = (DeliveryDialogListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both buttons pass the fragment itself rather than the DialogInterface, so the listener
        // receives the DialogFragment; the alert closes itself after either click.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.bag_delivery_dialog_title)
                .setMessage(R.string.bag_delivery_dialog_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> listener.onDialogPositiveClick(this))
                .setNegativeButton(R.string.no, (dialog, which) -> listener.onDialogNegativeClick(this))
                .create();
    }
}
