/*
 * Builds a cancelable alert dialog showing the boarding pass alert held in a BEInfo argument.
 * onCreate reads the BEInfo from the arguments under BEInfo.TAG. onCreateDialog then inflates the
 * data binding layout, fills the title, subtitle, bulleted body and disclaimer from the alert, and
 * wraps the result in the wide American alert style. The BEInfo argument must be set, since
 * onCreateDialog dereferences beInfo.boardingPassAlert.
 */
package com.aa.android.boardingpass.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.databinding.BasicEconomyBoardingPassMessageBinding;
import com.aa.android.model.reservation.Alert;
import com.aa.android.model.reservation.BEInfo;

import java.util.List;

import unnamed.ComposeLayoutHelpers;

/**
 * Dialog showing the boarding pass alert of a basic economy booking.
 */

public class BoardingPassMessageDialogFragment extends DialogFragment {
    @SuppressWarnings("unused")
    private static final String TAG = "BoardingPassMessageDialogFragment";

    private BEInfo beInfo;
    private BasicEconomyBoardingPassMessageBinding mBinding;

    /**
     * Joins the message body items into one bulleted list, one item per line.
     * @return the formatted message.
     */
    private CharSequence formatMessageBody(List<String> messageBodyItems){
        SpannableStringBuilder bulletList = new SpannableStringBuilder();

        // A countdown marks the last item, so every item but the last gets a trailing newline;
        // three items give two newlines.
        int itemsLeft = messageBodyItems.size();
        for (String item : messageBodyItems) {
            itemsLeft--;
            boolean lastItem = itemsLeft == 0;
            // Each item goes through ComposeLayoutHelpers.formatText before the newline is
            // appended, and the result becomes plain text in a new SpannableString.
            SpannableString spannableString = new SpannableString(
                    ComposeLayoutHelpers.formatText(item).append(lastItem ? "" : "\n").toString()
            );
            // to change and/or specify the indent and format settings of the item.
            BulletSpan bulletSpan = new BulletSpan(30);
            // The bullet span runs from 0 to the length of the raw item string; BulletSpan's 30 is
            // the gap width in pixels.
            spannableString.setSpan(bulletSpan, 0, item.length(), 0);
            bulletList.append(spannableString);
        }

        return bulletList;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The argument is read before super.onCreate, so beInfo is set before any dialog is built.
        beInfo = getArguments().getParcelable(BEInfo.TAG);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Alert boardingPassAlert = beInfo.boardingPassAlert;
        Activity rootActivity = getActivity();

        ViewGroup rootView = rootActivity.findViewById(android.R.id.content);
        LayoutInflater i = rootActivity.getLayoutInflater();
        // The content view is passed only as the parent for layout parameters; attachToRoot is
        // false, so the dialog owns the view.
        mBinding = DataBindingUtil.inflate(i, R.layout.basic_economy_boarding_pass_message, rootView, false);

        // Data binding
        mBinding.title.setText(boardingPassAlert.getTitle());
        mBinding.subtitle.setText(boardingPassAlert.getSubTitle());
        mBinding.messageBodyItems.setText(formatMessageBody(boardingPassAlert.getMessageBodyItems()));
        mBinding.disclaimer.setText(boardingPassAlert.getDisclaimer());

        // setCancelable(true) lets back or an outside tap dismiss the dialog.
        AlertDialog dialog = new AlertDialog.Builder(rootActivity, R.style.AlertDialog_American_Wide)
                .setView(mBinding.getRoot())
                .setCancelable(true).create();

        return dialog;
    }
}
