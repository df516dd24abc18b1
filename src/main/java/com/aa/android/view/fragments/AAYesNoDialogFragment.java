package com.aa.android.view.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * This is a helper class for common yes/no dialogs.  One can be specified with a message OR a view (not both)
 * However for the best savings regarding resources (and performance) specify a string id for the message.
 * Don't make a view with the message inside!
 * Also specify either an Activity that implements YesNoDialogListener, or in the case of a Fragment, 
 * register yourself as the callback for YesNoDialogListener
 */
@Deprecated
public class AAYesNoDialogFragment extends DialogFragment {
    /**
     * Bundle keys. titleArg holds an int resource id or a String, depending on which factory was
     * used.
     */
    private static final String titleArg = "title",
            messageArg = "msg",
            posCaptionArg = "posCaption",
            negCaptionArg = "negCaption",
            tagArg = "tag";

    public interface YesNoDialogListener {
        void onYes(String tag);

        void onNo(String tag);
    }

    private int titleId = 0;
    private String title = null;
    private int messageId = 0;
    private View messageView = null;
    private int posCaptionId = 0;
    private int negCaptionId = 0;
    private String tag = "";

    /**
     * Neither the listener nor messageView is stored in the arguments. They survive configuration
     * changes only because every factory sets setRetainInstance(true).
     */
    private YesNoDialogListener listener = null;

    /**
     * In this case make sure the activity implements YesNoDialogListener
     *
     * @param title       title string resource
     * @param message     message string resource
     * @param posCaption  postive button caption string resource
     * @param negCaption  negative button caption string resource
     * @param tag         optional tag
     */
    public static AAYesNoDialogFragment newInstance(int title, int message, int posCaption,
                                                    int negCaption, String tag) {
        AAYesNoDialogFragment f = new AAYesNoDialogFragment();

        // Retaining the instance keeps non-bundle fields across rotation. This factory sets no
        // listener, so the host activity must implement YesNoDialogListener.
        f.setRetainInstance(true);

        Bundle args = new Bundle();
        args.putInt(titleArg, title);
        args.putInt(messageArg, message);
        args.putInt(posCaptionArg, posCaption);
        args.putInt(negCaptionArg, negCaption);
        args.putString(tagArg, tag);

        f.setArguments(args);

        return f;
    }

    /**
     * @param title       title string resource
     * @param message     message string resource
     * @param posCaption  postive button caption string resource
     * @param negCaption  negative button caption string resource
     */
    public static AAYesNoDialogFragment newInstance(int title, int message, int posCaption,
                                                    int negCaption, String tag,
                                                    YesNoDialogListener listener) {
        AAYesNoDialogFragment f = new AAYesNoDialogFragment();

        f.setRetainInstance(true);
        f.listener = listener;

        Bundle args = new Bundle();
        args.putInt(titleArg, title);
        args.putInt(messageArg, message);
        args.putInt(posCaptionArg, posCaption);
        args.putInt(negCaptionArg, negCaption);
        args.putString(tagArg, tag);

        f.setArguments(args);

        return f;
    }

    /**
     * In this case make sure the activity implements YesNoDialogListener
     *
     * @param title       title string resource
     * @param messageView message prebuilt view; optional
     * @param posCaption  postive button caption string resource
     * @param negCaption  negative button caption string resource
     * @param tag         optional tag
     */
    public static AAYesNoDialogFragment newInstance(int title, View messageView, int posCaption,
                                                    int negCaption, String tag) {
        AAYesNoDialogFragment f = new AAYesNoDialogFragment();

        f.setRetainInstance(true);
        f.messageView = messageView;

        // No messageArg is stored, so messageId reads as 0 and only the view is shown.
        Bundle args = new Bundle();
        args.putInt(titleArg, title);
        args.putInt(posCaptionArg, posCaption);
        args.putInt(negCaptionArg, negCaption);
        args.putString(tagArg, tag);

        f.setArguments(args);

        return f;
    }

    /**
     * @param title       title string
     * @param messageView message prebuilt view; optional
     * @param posCaption  postive button caption string resource
     * @param negCaption  negative button caption string resource
     */
    public static AAYesNoDialogFragment newInstance(String title, View messageView, int posCaption,
                                                    int negCaption, String tag,
                                                    YesNoDialogListener listener) {
        AAYesNoDialogFragment f = new AAYesNoDialogFragment();

        f.setRetainInstance(true);
        f.messageView = messageView;
        f.listener = listener;

        Bundle args = new Bundle();
        // The title is stored as a String here. loadBundleForActivity tells this apart from an int
        // id by its class.
        args.putString(titleArg, title);
        args.putInt(posCaptionArg, posCaption);
        args.putInt(negCaptionArg, negCaption);
        args.putString(tagArg, tag);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Fields are loaded before super.onCreate.
        if (savedInstanceState != null) {
            loadBundleForActivity(savedInstanceState);
        }
        else {
            loadBundleForActivity(getArguments());
        }

        super.onCreate(savedInstanceState);
    }

    private void loadBundleForActivity(Bundle savedInstanceState) {

        Bundle bundle = (savedInstanceState != null && savedInstanceState.containsKey(titleArg)
                ? savedInstanceState : getArguments());
        Object t = bundle.get(titleArg);

        // Check to see if this is a string resource or a string literal
        if (t.getClass().equals(String.class))
            title = (String) t;
        else
            titleId = bundle.getInt(titleArg);

        // getInt returns 0 for an absent key, which onCreateDialog treats as "no message". The
        // same applies to the captions.
        messageId = bundle.getInt(messageArg);
        posCaptionId = bundle.getInt(posCaptionArg);
        negCaptionId = bundle.getInt(negCaptionArg);
        // The tag is passed back unchanged to onYes and onNo and may be null.
        tag = bundle.getString(tagArg);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implemented the callback interface
        if (listener == null && !(activity instanceof YesNoDialogListener)) {
            throw new ClassCastException(activity.toString() + " must implement YesNoListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity())
                        .setPositiveButton(posCaptionId, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Without a listener, getActivity() is cast on every click.
                                // onAttach already checked that the host implements the interface.
                                if (listener == null)
                                    ((YesNoDialogListener) getActivity()).onYes(tag);
                                else
                                    listener.onYes(tag);
                            }
                        })
                        .setNegativeButton(negCaptionId, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (listener == null)
                                    ((YesNoDialogListener) getActivity()).onNo(tag);
                                else
                                    listener.onNo(tag);
                            }
                        });

        // A title id of 0 means no resource was given, so the String title is used instead.
        if (titleId > 0) {
            builder.setTitle(titleId);
        } else {
            builder.setTitle(title);
        }

        if (messageView != null) {
            // When the dialog is recreated for a retained fragment, the same messageView may still
            // sit inside the previous dialog's layout.
            if (messageView.getParent() == null)
                builder.setView(messageView);
            else {
                // Detach the view from its old parent, since a view can only have one parent
                ((ViewGroup) messageView.getParent()).removeView(messageView);
                builder.setView(messageView);
            }
        } else if (messageId > 0) {
            // If both a view and a message id were present, the view wins. The message is used
            // only when there is no view.
            builder.setMessage(messageId);
        }

        return builder.create();
    }

    // Keep the retained dialog from being dismissed when its view is destroyed
    @Override
    public void onDestroyView() {
        // Clearing the dismiss message stops the dialog's dismissal during view teardown from
        // being reported as a user dismissal.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        super.onDestroyView();
    }
}
