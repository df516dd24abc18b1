/*
 * Builds an AlertDialog from resource IDs and strings in the fragment's argument bundle, plus a
 * click listener and an optional custom view passed through setters. For title and message, a
 * positive resource ID wins over the matching string. One listener is shared by every button that
 * is shown. The listener and view live only in fields, so they must be set before the dialog is
 * created.
 */
package com.aa.android.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MessageDialogFragment  extends DialogFragment {

	// main
	//-------------------------------------------

	public void setListener(DialogInterface.OnClickListener listener) {
		this.listener	= listener;
	}
	
	public void setView(View messageView) {
		this.messageView	= messageView;
	}
	
	/**
	 * Creates the dialog.
	 *
	 * @param savedInstanceState	the saved state
	 * @return the instance of the dialog
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must be set before creation; a missing key reads as 0 or null, which the
		// checks below treat as absent.
		final Bundle args 			= getArguments();
		final int title 			= args.getInt("messageTitle");
		final int iconResId			= args.getInt("titleIconResId");
		final String titleString	= args.getString("messageTitleString");
		final int message 			= args.getInt("message");
		final String messageString 	= args.getString("messageString");
		final int positiveButton 	= args.getInt("buttonLabelPositive");
		final int negativeButton 	= args.getInt("buttonLabelNegative");
		final int neutralButton		= args.getInt("buttonLabelNeutral");

		AlertDialog.Builder builder	= new AlertDialog.Builder(getActivity());

		if(iconResId > 0)
			builder.setIcon(iconResId);

		// A title ID of 0 falls back to the string title, which may itself be null.
		if (title > 0)
			builder.setTitle(title);
		else
			builder.setTitle(titleString);

		// Precedence is message resource, then non-empty string, then custom view, so the view
		// only shows when no message is given.
		if (message > 0)
			builder.setMessage(message);
		else if(messageString != null && messageString.length() > 0)
			builder.setMessage(messageString);
		else if(this.messageView != null)
			builder.setView(this.messageView);

		// A button is added only when its label ID is positive; all share one listener, which
		// tells them apart by its which argument.
		if (positiveButton > 0)
			builder.setPositiveButton(positiveButton, this.listener);

		if (neutralButton > 0)
			builder.setNeutralButton(neutralButton, this.listener);

		if (negativeButton > 0)
			builder.setNegativeButton(negativeButton, this.listener);

		// create the dialog and return
		return builder.create();
	}

	/**
	 * Clears the dismiss message of a retained dialog before its view is destroyed
	 */
	@Override
	public void onDestroyView() {
		// For a retained fragment, this stops destroying the view from sending the dialog's
		// dismiss message.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);

		super.onDestroyView();
	}

	// storage
	//-------------------------------------------
	private DialogInterface.OnClickListener listener;
	/**
	 * Neither this nor the listener is stored in the arguments, so a fragment recreated by the
	 * system has neither.
	 */
	private View messageView;
}
