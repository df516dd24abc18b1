/*
 * Shows a message dialog from a fixed layout, filled from its arguments. The title and the message
 * each come from a string resource id or a plain string, and each of the three buttons comes from
 * a resource id. A piece with nothing to show is hidden. Each button reports its DialogInterface
 * button constant to an optional listener and then dismisses. Arguments must be set before the
 * view is created, while the listener is set separately through setListener.
 */
package com.aa.android.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aa.android.ui.general.R;

public class FormattedMessageDialog extends DialogFragment {
    DialogInterface.OnClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View formattedMessage = inflater.inflate(R.layout.fragment_formatted_message_dialog, container);

        TextView tvTitle = (TextView) formattedMessage.findViewById(R.id.formatted_message_dialog_title);
        TextView tvMessage = (TextView) formattedMessage.findViewById(R.id.formatted_message_dialog_message);
        TextView positiveBtn = (TextView) formattedMessage.findViewById(R.id.formatted_message_dialog_positive_button);
        TextView neutralBtn = (TextView) formattedMessage.findViewById(R.id.formatted_message_dialog_neutral_button);
        TextView negativeBtn = (TextView) formattedMessage.findViewById(R.id.formatted_message_dialog_negative_button);

        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, so 0 means "not supplied" for every resource
        // id read here.
        int titleStringResId = args.getInt("messageTitle");
        String titleString = args.getString("messageTitleString");
        int messageStringResId = args.getInt("message");
        String messageString = args.getString("messageString");
        int positiveId = args.getInt("buttonLabelPositive");
        int negativeId = args.getInt("buttonLabelNegative");
        int neutralId = args.getInt("buttonLabelNeutral");

        // A resource id wins over a plain string; with messageTitle absent and messageTitleString
        // "Notice", the title shows "Notice", and with both absent the title view is GONE.
        if (titleStringResId > 0) {
            tvTitle.setText(titleStringResId);
        } else if (!TextUtils.isEmpty(titleString)) {
            tvTitle.setText(titleString);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (messageStringResId > 0) {
            tvMessage.setText(messageStringResId);
        } else if (!TextUtils.isEmpty(messageString)) {
            tvMessage.setText(messageString);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        // A button appears only when its label id is positive; with only buttonLabelPositive set,
        // the neutral and negative buttons are GONE.
        if (positiveId > 0) {
            positiveBtn.setText(positiveId);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                    }
                    // Dismisses even when no listener is set.
                    dismiss();
                }
            });
        } else {
            positiveBtn.setVisibility(View.GONE);
        }

        if (neutralId > 0) {
            neutralBtn.setText(neutralId);
            neutralBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(getDialog(), DialogInterface.BUTTON_NEUTRAL);
                    }
                    dismiss();
                }
            });
        } else {
            neutralBtn.setVisibility(View.GONE);
        }

        if (negativeId > 0) {
            negativeBtn.setText(negativeId);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                    }
                    dismiss();
                }
            });
        } else {
            negativeBtn.setVisibility(View.GONE);
        }

        return formattedMessage;
    }

    @Override
    public void onDestroyView() {
        // Keep a retained dialog from being dismissed when its view is destroyed
        if(getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    /**
     * The listener is not stored in the arguments, so a recreated fragment has none until this is
     * called again; its buttons then only dismiss.
     */
    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
