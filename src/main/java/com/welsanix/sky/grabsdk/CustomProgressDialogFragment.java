/*
 * Full-screen, frameless progress dialog whose look is set once through getInstance and kept in
 * the fragment's argument Bundle. onCreateView copies those arguments into fields and inflates
 * either the given layout or a default one. It then optionally applies Grab style colors, shows or
 * hides a cancel button, tints the spinner and fills the top and bottom message labels. The
 * message setters can also update the labels later, while the view exists. A cancel, whether from
 * the button or from the dialog itself, is reported to one optional DialogCancelListener.
 */
package com.welsanix.sky.grabsdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Public class that overrides the DialogFragment
 */
public class CustomProgressDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Argument keys. The values live in the arguments Bundle rather than only in fields, so the
	 * framework can re-create the fragment with the same settings.
	 */
	private static final String KEY_CANCELLABLE = "KEY_CANCELLABLE";
	private static final String KEY_SHOW_BACKGROUND_DIM = "KEY_SHOW_BACKGROUND_DIM";
	private static final String KEY_LAYOUT_RES_ID = "KEY_LAYOUT_RES_ID";
	private static final String KEY_PROG_BAR_COLOR_ID = "KEY_PROG_BAR_COLOR_ID";
	private static final String KEY_MSG_TXT = "KEY_MSG_TXT";
	private static final String KEY_MSG_TXT_BTM = "KEY_MSG_TXT_BTM";

	private static final String KEY_MSG_TXT_HIDE = "KEY_MSG_TXT_HIDE";


	private static final String KEY_CHK_STYLE_BG_COLOR = "KEY_CHK_STYLE_BG_COLOR";
	
	private String _cancelRequestTag = "";
	
	public String getCancelRequestTag() {
		return _cancelRequestTag;
	}

	public void setCancelRequestTag(String cancelRequestTag) {
		this._cancelRequestTag = cancelRequestTag;
	}

	private DialogCancelListener _listener = null;
	
	public void setDialogCancelledListener(DialogCancelListener listener) {
		this._listener = listener;
	}
	
	public interface DialogCancelListener
	{
		public void OnDialogCancelled();
	}
	
	private boolean _isCancellable = false;
	private boolean _checkStylesBGColor = false;
	private boolean _shouldShowBackgroundDim = false;
	/**
	 * -1 means no value was given, so the default layout and the white spinner are used.
	 */
	private int _layoutResourceId = -1;
	private int _progressBarColorId = -1;
	private String _msgText = "";
	private String _msgTextBottom = "";

	private boolean _shouldHideTopText = false;



	public static CustomProgressDialogFragment getInstance(boolean isCancellable, boolean showBackgroundDim, int layoutResourceId, int progressBarColorId, String msgText, String msgTextBottom, boolean shouldHideTopText, boolean checkStylesBGColor)
	{
		CustomProgressDialogFragment frag = new CustomProgressDialogFragment();
		
		Bundle args = new Bundle();
		args.putBoolean(KEY_CANCELLABLE, isCancellable);
		args.putBoolean(KEY_SHOW_BACKGROUND_DIM, showBackgroundDim);
		args.putInt(KEY_LAYOUT_RES_ID, layoutResourceId);
		args.putInt(KEY_PROG_BAR_COLOR_ID, progressBarColorId);		
		args.putString(KEY_MSG_TXT, msgText);	
		args.putString(KEY_MSG_TXT_BTM, msgTextBottom);
		args.putBoolean(KEY_CHK_STYLE_BG_COLOR, checkStylesBGColor);

		args.putBoolean(KEY_MSG_TXT_HIDE, shouldHideTopText);

		
		frag.setArguments(args);
		
		// The style depends on the dim flag and must be set here, before the dialog is created;
		// both variants use STYLE_NO_FRAME.
		if (!showBackgroundDim) {
			frag.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomProgressDialogNoDim);
		} else {
			frag.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomProgressDialog);
		}
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		
		Bundle bundle = getArguments();
		
		if (bundle != null) {
			_isCancellable = bundle.getBoolean(KEY_CANCELLABLE);
			_shouldShowBackgroundDim = bundle.getBoolean(KEY_SHOW_BACKGROUND_DIM);
			_layoutResourceId = bundle.getInt(KEY_LAYOUT_RES_ID);
			_progressBarColorId = bundle.getInt(KEY_PROG_BAR_COLOR_ID);
			_checkStylesBGColor = bundle.getBoolean(KEY_CHK_STYLE_BG_COLOR);
			// getView() is still null while onCreateView runs, so these setters only store the
			// strings; the labels are filled further down.
			setMsgText(bundle.getString(KEY_MSG_TXT));
			setMsgTextBottom(bundle.getString(KEY_MSG_TXT_BTM));
			_shouldHideTopText = bundle.getBoolean(KEY_MSG_TXT_HIDE);

		}

		if (_layoutResourceId != -1) {
			view = inflater.inflate(_layoutResourceId, container, false);
		} else {
			view = inflater.inflate(R.layout.common_custom_progress_dialog, container, false);
		}

		// Style colors are applied only when requested and when the styles object has a nonzero
		// activity background color.
		if (_checkStylesBGColor)
		{
			if (Grab.getGrabStyles() != null && Grab.getGrabStyles().getActivityViewBackgroundColor() != 0)
			{
				if (_shouldShowBackgroundDim)
				{
					// With dimming, the background is the style color at alpha 110 of 255, about
					// 43% opaque: 0xFF336699 becomes 0x6E336699.
					view.setBackgroundColor(Color.argb(110, Color.red(Grab.getGrabStyles().getActivityViewBackgroundColor()),
							Color.green(Grab.getGrabStyles().getActivityViewBackgroundColor()),
							Color.blue(Grab.getGrabStyles().getActivityViewBackgroundColor())));
				}
				else
				{
					view.setBackgroundColor(Grab.getGrabStyles().getActivityViewBackgroundColor());
				}

				// Window.setStatusBarColor exists only from API 21, hence the version check.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					if (Grab.getGrabStyles().getNavigationControllerBackgroundColor() != 0)
					{
						this.getDialog().getWindow().setStatusBarColor(Utils.getPressedColor(Grab.getGrabStyles().getNavigationControllerBackgroundColor()));
					}
				}

				View progressBarBackground = view.findViewById(R.id.common_custom_progress_dialog_bar_background);
				if (progressBarBackground != null)
				{
					progressBarBackground.setBackgroundColor(Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor());
				}
			}	
		}
		
		View cancelButton = view.findViewById(R.id.common_custom_progress_dialog_cancel);
		if (cancelButton != null)
		{
			if (_isCancellable)
			{
				// The class check keeps the cast valid when the layout's cancel view is not a
				// Button; the button text takes the style background color.
				if (_checkStylesBGColor && Grab.getGrabStyles() != null && Grab.getGrabStyles().getActivityViewBackgroundColor() != 0 &&
						Button.class.isAssignableFrom(cancelButton.getClass()))
				{
					Button button = (Button)cancelButton;
					button.setTextColor(Grab.getGrabStyles().getActivityViewBackgroundColor());
				}
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(this);
			}
			else
			{
				cancelButton.setVisibility(View.GONE);
			}
		}
		
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.common_custom_progress_dialog_bar);
		if (progressBar != null) {
			// The spinner color resource defaults to cursus_white; SRC_ATOP recolors the
			// indeterminate drawable and keeps its transparent areas.
			int colorId = R.color.cursus_white;
			if (_progressBarColorId != -1) {
				colorId = _progressBarColorId;
			}
			progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
		}

		TextView progressMessage = (TextView) view.findViewById(R.id.common_custom_progress_dialog_text);

		if (progressMessage != null)
		{
			if (_shouldHideTopText) {
				progressMessage.setVisibility(View.GONE);
			}
			else
			{
				progressMessage.setVisibility(View.VISIBLE);

				// A null or empty message keeps whatever text the layout defines.
				if (this.getMsgText() != null && !this.getMsgText().isEmpty())
				{
					progressMessage.setText(this.getMsgText());
				}
			}
		}

		TextView progressMessagebtm = (TextView) view.findViewById(R.id.common_custom_progress_dialog_text_bottom);

		if (progressMessagebtm != null) {
			if (this.getMsgTextBottom() != null && !this.getMsgTextBottom().isEmpty()) {
				progressMessagebtm.setText(this.getMsgTextBottom());
			}
		}
		
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Anchored bottom-center and stretched to match the parent in both directions, so the
		// dialog window covers the whole activity.
		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.common_custom_progress_dialog_cancel)
		{
			// dismiss() does not trigger onCancel, so the listener is called here explicitly and
			// fires once per button press.
			dismiss();
			if (_listener != null)
			{
				_listener.OnDialogCancelled();
			}
		}				
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (_listener != null)
		{
			_listener.OnDialogCancelled();
		}
	}

	public String getMsgText() {
		return _msgText;
	}

	public void setMsgText(String msgText) {
		this._msgText = msgText;
		
		// Before the view exists, only the field is updated and onCreateView applies it later;
		// null or empty text leaves the label unchanged.
		if (getView() != null)
		{
			TextView textView = (TextView) getView().findViewById(R.id.common_custom_progress_dialog_text);
			if (textView != null) {

				if(this.getMsgText() != null && !this.getMsgText().isEmpty()) {
					textView.setText(this.getMsgText());
				}
			}
		}
	}

	public String getMsgTextBottom() {
		return _msgTextBottom;
	}

	public void setMsgTextBottom(String msgTextBottom) {
		this._msgTextBottom = msgTextBottom;

		// Same rules as setMsgText, applied to the bottom label.
		if (getView() != null)
		{
			TextView textView = (TextView) getView().findViewById(R.id.common_custom_progress_dialog_text_bottom);
			if (textView != null) {

				if(this.getMsgTextBottom() != null && !this.getMsgTextBottom().isEmpty()) {
					textView.setText(this.getMsgTextBottom());
				}
			}
		}
	}
}
