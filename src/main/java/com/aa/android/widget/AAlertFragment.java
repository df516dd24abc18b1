/*
 * Shows a dialog built from a layout the caller chooses, with a banner text, a footer text and two
 * buttons whose values newInstance packs into the arguments. onCreate reads the arguments back and
 * sets a frameless style. onCreateDialog then inflates the layout, fills the four views and wires
 * each button to notify the host activity before dismissing. The host activity must implement
 * AlertClickListener because onAttach casts it. onDetach clears that reference, so a click after
 * detachment only dismisses.
 */
package com.aa.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aa.android.travelalerts.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public class AAlertFragment extends DialogFragment {

    private AATextView tvBannerText;
    private AATextView tvFooterText;
    private AAButton btnConfirm;
    private AAButton btnCancel;

    private int layoutResId;
    private String mBodyText;
    private String mFooterText;
    private String mConfirmText;
    private String mCancelText;
    private AlertClickListener mClickListener;

    /**
     * The layout must contain alert_banner_text and alert_footer_text as AATextView and
     * alert_cancel and alert_confirm as AAButton, because onCreateDialog looks these up and casts
     * them.
     */
    public static AAlertFragment newInstance(@LayoutRes int layout,
                                             String bodyText,
                                             String footerText,
                                             String confirmText,
                                             String cancelText) {

        Bundle args = new Bundle();
        args.putInt("layoutResId", layout);
        args.putString("alertBody", bodyText);
        args.putString("alertFooter", footerText);
        args.putString("alertConfirm", confirmText);
        args.putString("alertCancel", cancelText);

        AAlertFragment dialogFragment = new AAlertFragment();
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    public interface AlertClickListener {
        void onPositiveButton();
        void onNegativeButton();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the activity does not implement AlertClickListener.
        mClickListener = (AlertClickListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mClickListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateDialog, so getDialog() already holds the dialog
        // whose window animation style is set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Alerts_Dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        layoutResId = args.getInt("layoutResId", 0);
        mBodyText = args.getString("alertBody");
        mFooterText = args.getString("alertFooter");
        // Bundle.getString with a default returns the default both for a missing key and for a
        // stored null, so newInstance(layout, body, footer, null, null) labels the buttons with
        // the ok and cancel resource strings.
        mConfirmText = args.getString("alertConfirm", getResources().getString(R.string.ok));
        mCancelText = args.getString("alertCancel", getResources().getString(R.string.cancel));

        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the builder's setView attaches it to the dialog.
        View alertDialog = inflater.inflate(layoutResId, null);

        tvBannerText = (AATextView) alertDialog.findViewById(R.id.alert_banner_text);
        tvBannerText.setText(mBodyText);

        tvFooterText = (AATextView) alertDialog.findViewById(R.id.alert_footer_text);
        tvFooterText.setText(mFooterText);

        btnCancel = (AAButton) alertDialog.findViewById(R.id.alert_cancel);
        btnCancel.setText(mCancelText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onNegativeButton();
                }
                // Dismisses whether or not a listener was notified.
                AAlertFragment.this.dismiss();
            }
        });

        btnConfirm = (AAButton) alertDialog.findViewById(R.id.alert_confirm);
        btnConfirm.setText(mConfirmText);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onPositiveButton();
                }
                AAlertFragment.this.dismiss();
            }
        });

        builder.setView(alertDialog);

        return builder.create();
    }
}
