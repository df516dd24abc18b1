package com.aa.android.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.aa.android.aabase.AALibUtils;

/**
 * Generic ProgressDialogFragment
 *
 */
public class ProgressDialogFragment extends DialogFragment {
	// main
	//-------------------------------------------

	/**
	 * Creates and configures a new instance of the progress dialog
	 *
	 * @param message	the loading message
	 * @return	the new instance of the dialog
	 */
	public static ProgressDialogFragment newInstance(int message, String messageString) {
		// setup
		ProgressDialogFragment f	= new ProgressDialogFragment();
		// The resource id takes precedence. Pass 0 to use messageString.
		Bundle args					= new Bundle();
		args.putInt("message", message);
		args.putString("messageString", messageString);
		f.setArguments(args);

		// return the instance of this dialog
		return f;
	}


	/**
	 * Creates the progress dialog
	 *
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// setup
		final Bundle args		= getArguments();
		final int message		= args.getInt("message");
		final String messageString = args.getString("messageString");
		final ProgressDialog dialog	= new ProgressDialog(getActivity());

		// Only a positive id is resolved, through the AALibUtils context. Otherwise messageString
		// is shown, and it may be null.
		if(message > 0)
			dialog.setMessage(AALibUtils.get().getContext().getString(message));
		else
			dialog.setMessage(messageString);

		// Only touches outside are blocked below. The back button still cancels, since
		// setCancelable is never called.
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		//disallow user from cancelling the Progress Dialog by touching outside
		dialog.setCanceledOnTouchOutside(false);

		// create the dialog and return
		return dialog;
	}

	/**
	 * Clears the dismiss message of a retained dialog before its view is destroyed
	 */
	@Override
	public void onDestroyView() {
		// Clearing the dismiss message keeps a retained dialog from being dismissed when its view
		// is torn down on a configuration change.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);

		super.onDestroyView();
	}

}
