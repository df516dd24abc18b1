package com.aa.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aa.android.ui.general.R;

/**
 * Flight alert view
 */
public class ReaccomFlightAlert extends LinearLayout{

	private AppCompatImageView mCompatImageView;
	private TextView mDescription;
	private TextView mAdditionalInfo;

	public ReaccomFlightAlert(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ReaccomFlightAlert(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReaccomFlightAlert(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These lookups run only after inflation finishes, so calling setup earlier meets null
		// fields. The layout must hold all three ids.
		mCompatImageView = (AppCompatImageView) findViewById(R.id.alert_icon);
		mDescription = (TextView) findViewById(R.id.alert_description);
		mAdditionalInfo = (TextView) findViewById(R.id.alert_additional_info);
	}

	/**
	 * For Content built with a Spanned, description is null and the description view shows empty
	 * text.
	 */
	public void setup(Content content){
		mCompatImageView.setImageDrawable(content.getIcon());
		mDescription.setText(content.getDescription());
		mAdditionalInfo.setText(content.getAdditionalInfo());
	}

	/**
	 * Sets up description with Spanned Object instead of String
	 * @param content -- the content of the alert
	 */
	public void setupDynamic(Content content){
		mCompatImageView.setImageDrawable(content.getIcon());
		mDescription.setText(content.getStyledDescription());
		mAdditionalInfo.setText(content.getAdditionalInfo());
	}

	/**
	 * Hold simple data for flight alert content
	 */
	public static class Content {

		private Drawable icon;
		private String name;
		private String description;
		private String additionalInfo;
		private Spanned styledDescription;

		/**
		 * flight alert static data constructor
		 * @param icon -- the icon to display
		 * @param name -- the name of the content
		 * @param description -- the description of the content
		 * @param additionalInfo -- the additional info
		 */
		public Content(Drawable icon, String name, String description, String additionalInfo) {
			this.icon = icon;
			this.name = name;
			this.description = description;
			this.additionalInfo = additionalInfo;
		}

		/**
		 * flight alert static data constructor with Spanned for styled description
		 * @param icon -- the icon to display
		 * @param name -- the name of the content
		 * @param styledDescription -- the styled description of the content
		 * @param additionalInfo -- the additional info
		 */
		public Content(Drawable icon, String name, Spanned styledDescription, String additionalInfo) {
			this.icon = icon;
			this.name = name;
			this.styledDescription = styledDescription;
			this.additionalInfo = additionalInfo;
		}

		public Drawable getIcon() { return icon; }

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public Spanned getStyledDescription() {
			return styledDescription;
		}

		public String getAdditionalInfo() {
			return additionalInfo;
		}
	}

}
