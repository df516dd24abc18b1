package com.aa.android.view.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.model.payment.Payment;
import com.aa.android.util.AAnalytics;
import com.aa.android.view.fragments.payment.AddPaymentFragment;
import com.aa.android.view.fragments.payment.PaymentReviewFragment;
import com.aa.android.view.fragments.payment.StoredCardsListFragment;

/**
 * Factory class to create instances of {@link com.aa.android.view.fragments.AAFragment}'s and
 * required utils methods.
 */
public class FragmentFactory {

    /**
     * Factory method to create {@link com.aa.android.view.fragments.AAFragment}'s based on the
     * given action.
     *
     * @param action Action.
     * @return {@link com.aa.android.view.fragments.AAFragment}.
     */
    public static AAFragment getFragmentFromAction(final String action, final Bundle args) {
        // add arguments according to the param type
        AAFragment fragment = null;
        // 0 means no title; only a non-zero id is written to args.
        int fragTitleId = 0;
        // action and args must be non-null and action must match one of the cases; switching on a
        // null String throws NullPointerException.
        switch (action) {
            case "com.aa.android.action.confirm_req_upgrades":
                args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_status_confirmation");
                fragTitleId = R.string.title_upgrade_reservation;
                fragment = new UpgradeStatusConfirmationFragment();
                break;
            case "com.aa.android.action.purchase_review_upgrades":
                args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_purchase_review");
                fragTitleId = R.string.title_upgrade_reservation;
                int screenId = R.string.screen_500MileUpgradeReservation;
                // Without a purchase detail this is the buy-upgrades variant, with its own title
                // and analytics screen.
                if (!args.containsKey("com.aa.android.purchase_detail")) {
                    fragTitleId = R.string.title_buy_500_mile_upgrades;
                    screenId = R.string.screen_500MileBuyAnytimeUpgrades;
                }
                args.putInt("com.aa.android.title", fragTitleId);
                fragment = new UpgradePurchaseReviewFragment();
                AAnalytics.trackState(AApplication.getAppContext(), screenId);
                break;
            case "com.aa.android.action.payment_review":
                args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.payment_review");
                fragTitleId = R.string.payment;
                fragment = new PaymentReviewFragment();
                break;
            case "com.aa.android.action.view_request_upgrades":
                args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_request_view");
                fragTitleId = R.string.upgrades;
                fragment = new UpgradeRequestViewFragment();
                break;
            case "com.aa.android.action.checkin_purchase_upgrades":
                // No title id is set, so this fragment gets no title argument.
                args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.checkin_purchase_upgrades");
                fragment = new CheckInPurchaseUpgradeOptionFragment();
                break;
        }

        // common arguments
        if (fragTitleId != 0) {
            args.putInt("com.aa.android.title", fragTitleId);
        }
        // create the fragment
        fragment.setArguments(args);
        // return the fragment
        return fragment;
    }

    /**
     * Factory method to create Stored Cards List Fragment.
     *
     * @return {@link com.aa.android.view.fragments.AAFragment}.
     */
    public static AAFragment getStoredCardsFragment() {
        AAFragment fragment;
        Bundle args = new Bundle();
        // add arguments according to the param type
        int fragTitleId;
        args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.stored_cards");
        fragTitleId = R.string.title_activity_stored_cc;
        fragment = new StoredCardsListFragment();
        // common arguments
        args.putInt("com.aa.android.title", fragTitleId);
        // create the fragment
        fragment.setArguments(args);
        // return the fragment
        return fragment;
    }

    /**
     * Factory method to create Add Payment Fragment.
     *
     * @param payment
     *            if not null, an existing credit card will be edited.
     * @return {@link com.aa.android.view.fragments.AAFragment}.
     */
    public static AAFragment getAddPaymentFragment(@Nullable Payment payment) {
        AAFragment fragment;
        Bundle args = new Bundle();

        // add arguments according to the param type
        int fragTitleId;
        args.putString("com.aa.android.frag_tag", "com.aa.android.fragment.add_payment");
        fragTitleId = R.string.title_activity_add_payment;
        // Edit only when a payment is given; the payment parcel exists in args only in that case.
        AddPaymentFragment.AddPaymentEditMode editMode = AddPaymentFragment.AddPaymentEditMode.Add;
        if (payment != null) {
            args.putParcelable("com.aa.android.payment", payment);
            editMode = AddPaymentFragment.AddPaymentEditMode.Edit;
        }
        // Stored as the enum's toString() text, so the reading side must map that string back to a
        // mode.
        args.putString("com.aa.android.payment_edit_mode", editMode.toString());
        fragment = new AddPaymentFragment();

        // common arguments
        args.putInt("com.aa.android.title", fragTitleId);
        // create the fragment
        fragment.setArguments(args);
        // return the fragment
        return fragment;
    }

    /**
     * Utility method to display modal page.
     *
     * @param activity Activity.
     * @param title Name of the modal window.
     * @param message Message to be displayed.
     * @param btnPosLabelId Positive button label string id.
     * @param btnNegLabelId Negative button label string id.
     * @param listener OnClickListener.
     */
    public static void showModalDialog(Activity activity, String title, String message,
            int btnPosLabelId, int btnNegLabelId, DialogInterface.OnClickListener listener) {
        // Neutral id 0 means no neutral button, since only ids above 0 add buttons.
        FragmentFactory.showModalDialog(activity, title, message, btnPosLabelId, 0, btnNegLabelId,
                listener);
    }

    /**
     * Utility method to display modal page.
     *
     * @param activity Activity.
     * @param title Name of the modal window.
     * @param view View
     * @param btnPosLabelId Positive button label string id.
     * @param btnNegLabelId Negative button label string id.
     * @param listener OnClickListener.
     */
    public static void showModalDialog(Activity activity, String title, View view,
            int btnPosLabelId, int btnNegLabelId, DialogInterface.OnClickListener listener) {
        // message is null here, so createMessageDialog falls through to the view.
        DialogFragment dialog = FragmentFactory.createMessageDialog(activity, 0, 0, title, 0, null, view,
                btnPosLabelId, 0, btnNegLabelId, listener);
        // Each call adds a new dialog fragment; the tag is only used for lookup.
        dialog.show(activity.getFragmentManager(), "com.aa.android.fragment.modal_dialog");
    }


    public static void showModalDialog(Activity activity, String title, String message,
            int btnPosLabelId, int btnNeutralLabelId, int btnNegLabelId,
            DialogInterface.OnClickListener listener) {
        DialogFragment dialog = FragmentFactory.createMessageDialog(activity, 0, 0, title, 0, message,
                null, btnPosLabelId, btnNeutralLabelId, btnNegLabelId, listener);
        dialog.show(activity.getFragmentManager(), "com.aa.android.fragment.modal_dialog");
    }

    /**
     * Utility method to display the progress modal page.
     *
     * @param activity Activity.
     * @param message Message to be displayed.
     */
    public static void showProgressDialog(Activity activity, String message) {
        // Shown under the tag dismissProgressDialog looks up. Each show adds another fragment, and
        // each dismiss removes only the one findFragmentByTag returns.
        DialogFragment dialog = FragmentFactory.createProgressDialog(activity, 0, message);
        dialog.show(activity.getFragmentManager(), "com.aa.android.fragment.progress_dialog");
    }

    /**
     * Utility method to dismiss the progress modal page.
     *
     * @param activity Activity.
     */
    public static void dismissProgressDialog(Activity activity) {
        FragmentFactory.dismissDialogByTag(activity, "com.aa.android.fragment.progress_dialog");
    }

    /**
     * Utility method to dismiss a modal page.
     *
     * @param activity Activity.
     * @param tag Tag of the dialog fragment.
     */
    private static void dismissDialogByTag(Activity activity, String tag) {
        // Assumes whatever sits under the tag is a DialogFragment; with nothing under the tag this
        // is a no-op.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Any id at 0 or below counts as absent. titleStrId wins over title. For the body,
     * messageStrId comes first, then a non-empty message, then messageView; only the first present
     * one is used.
     */
    private static DialogFragment createMessageDialog(final Context context, int titleIconId,
            int titleStrId, String title, int messageStrId, @Nullable String message, @Nullable View messageView,
            int btnPosLabelId, int btnNeutralLabelId, int btnNegLabelId, final DialogInterface.OnClickListener listener) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.titleIconId = titleIconId;
        dialog.titleStrId = titleStrId;
        dialog.title = title;
        dialog.messageStrId = messageStrId;
        dialog.message = message;
        dialog.messageView = messageView;
        dialog.btnPosLabelId = btnPosLabelId;
        dialog.btnNeutralLabelId = btnNeutralLabelId;
        dialog.btnNegLabelId = btnNegLabelId;
        dialog.listener = listener;

        // Keeps the fragment across configuration changes; the onDestroyView override depends on
        // this being true.
        dialog.setRetainInstance(true);
        return dialog;
    }

    /**
     * Public and static, so the fragment manager can add it and recreate it by name after the
     * process was killed. Its content and listener live only in this instance, so a recreated one
     * closes itself.
     */
    public static class MessageDialogFragment extends DialogFragment {
        private int titleIconId, titleStrId, messageStrId, btnPosLabelId, btnNeutralLabelId, btnNegLabelId;
        private String title, message;
        private View messageView;
        private DialogInterface.OnClickListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            if (titleIconId > 0) {
                dialog.setIcon(titleIconId);
            }
            if (titleStrId > 0) {
                dialog.setTitle(titleStrId);
            } else {
                dialog.setTitle(title);
            }
            if (messageStrId > 0) {
                dialog.setMessage(messageStrId);
            } else if (message != null && message.length() > 0) {
                dialog.setMessage(message);
            } else if (messageView != null) {
                dialog.setView(messageView);
            }

            // All buttons share one listener, which tells them apart by its which argument
            // (DialogInterface.BUTTON_POSITIVE and so on).
            if (btnPosLabelId > 0) {
                dialog.setPositiveButton(btnPosLabelId, listener);
            }
            if (btnNeutralLabelId > 0) {
                dialog.setNeutralButton(btnNeutralLabelId, listener);
            }

            if (btnNegLabelId > 0) {
                dialog.setNegativeButton(btnNegLabelId, listener);
            }
            return dialog.create();
        }

        @Override
        public void onDestroyView() {
            // With a retained instance, clearing the dismiss message keeps the dialog from
            // being dismissed when its view is torn down on a configuration change, so it
            // shows again afterwards.
            if (getDialog() != null && getRetainInstance()) {
                getDialog().setDismissMessage(null);
            }
            super.onDestroyView();
        }
    }

    /**
     * A msgStrId above 0 is resolved through the given context; otherwise message is used as is.
     */
    public static DialogFragment createProgressDialog(final Context context, final int msgStrId, final String message) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.context = context;
        dialog.msgStrId = msgStrId;
        dialog.message = message;
        // Retained for the same reason as the message dialog, so the spinner survives a
        // configuration change.
        dialog.setRetainInstance(true);
        return dialog;
    }

    /**
     * Public and static for the same reason as {@link MessageDialogFragment}; a recreated one has
     * no request behind it, so it closes itself.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        private Context context;
        private int msgStrId;
        private String message;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            if (msgStrId > 0) {
                dialog.setMessage(context.getString(msgStrId));
            } else {
                dialog.setMessage(message);
            }
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Touches outside do not close it; it closes through dismissProgressDialog or the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onDestroyView() {
            if (getDialog() != null && getRetainInstance()) {
                getDialog().setDismissMessage(null);
            }
            super.onDestroyView();
        }
    }

}
