/*
 * Lists every mobile link except AA_DOT_COM as a row where a QA user can enable and edit a custom
 * URL, and lets the options menu change the AA.com base for all rows at once. Each row, its
 * checkbox and its edit view carry the MobileLink as a tag, which the listeners and dialog
 * callbacks use to find the link and its row. Saved values go through EditMobileLinksViewModel,
 * while default URLs come from MobileLinksManager.
 */
package com.aa.android.tools.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityEditMobileLinksBinding;
import com.aa.android.tools.viewModel.EditMobileLinksViewModel;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.MobileLinksManager;

import org.apache.commons.lang3.text.WordUtils;

public class EditMobileLinksActivity extends AmericanActivity {
	private ActivityEditMobileLinksBinding mBinding;
	private EditMobileLinksViewModel mViewModel;

	@Override
	public void onCreate(Bundle inSavedInstanceState) {
		super.onCreate(inSavedInstanceState);

		mBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
				R.layout.activity_edit_mobile_links, null, false);
		setContentView(mBinding.getRoot());

		mViewModel = new ViewModelProvider(this)
				.get(EditMobileLinksViewModel.class);
		for (MobileLink mobileLink : MobileLink.values()) {
			if (mobileLink == MobileLink.AA_DOT_COM) {
				// Handle the AA_DOT_COM entry in the menu.
				continue;
			}
			// The row root is tagged so that dialog callbacks can walk parentLayout's children and
			// match rows by link.
			View customUrlItemView = View.inflate(this, R.layout.custom_url_item, null);
			customUrlItemView.setTag(mobileLink);
			CheckBox customUrlCheckbox = customUrlItemView.findViewById(R.id.customUrl_checkbox);
			customUrlCheckbox.setTag(mobileLink);
			customUrlCheckbox.setChecked(mViewModel.isCustomUrlEnabled(mobileLink));
			// Passes the new checked state for the tagged link to the view model; it also fires
			// when code calls setChecked, as the QA silo dialog does.
			customUrlCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Object tag = buttonView.getTag();
					if (tag instanceof MobileLink) {
						mViewModel.onCustomUrlEnabled((MobileLink) tag, isChecked);
					}
				}
			});
			View customUrlEdit = customUrlItemView.findViewById(R.id.customUrl_edit);
			customUrlEdit.setTag(mobileLink);
			customUrlEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Object tag = view.getTag();
					if (tag instanceof MobileLink) {
						showUrlEditDialog((MobileLink) tag);
					}
				}
			});

			TextView customUrlInfo = customUrlItemView.findViewById(R.id.customUrl_info);
			customUrlInfo.setText(formatMobileLinkTitle(mobileLink));

			TextView customUrl = customUrlItemView.findViewById(R.id.customUrl_url);
			MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(mobileLink);
			// Without a holder, the URL text stays blank.
			if (mobileLinkHolder != null) {
				customUrl.setText(mViewModel.getCustomUrl(mobileLinkHolder, mobileLink));
			}

			mBinding.parentLayout.addView(customUrlItemView);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.edit_mobile_links_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Only editQaSilo is handled here; other items go to the superclass.
		if (itemId == R.id.editQaSilo) {
			showQaSiloEditDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void showQaSiloEditDialog() {
		LinearLayout dialogLayout = (LinearLayout) View.inflate(this, R.layout.qa_edit_mws_url_dialog, null);
		TextView originalUrl = dialogLayout.findViewById(R.id.message);
		EditText editText = dialogLayout.findViewById(R.id.input);
		MobileLink aaDotComLink = MobileLink.AA_DOT_COM;
		MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(aaDotComLink);
		if (mobileLinkHolder != null) {
			// The default AA.com URL is the substring that gets swapped inside each row's default
			// URL.
			String defaultAAcomUrl = mobileLinkHolder.getDefaultStringValue();
			originalUrl.setText(getString(R.string.original_qa_silo, defaultAAcomUrl));
			editText.setText(mViewModel.getCustomUrl(mobileLinkHolder, aaDotComLink));
			getDialogs().show(MwsIconType.NONE, getString(R.string.aacom_qasilo), "", dialogLayout, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface unused, int button) {

					String modifiedAAcomUrl = editText.getText().toString();
					// For each tagged row whose default URL contains the old base, the base is
					// replaced. For example, with default base B, a row default of B plus "/trips"
					// becomes C plus "/trips" when C is entered. The row's text is updated and its
					// checkbox checked, which through its listener enables the custom URL.
					for (int i = 0; i < mBinding.parentLayout.getChildCount(); i++) {
						View view = mBinding.parentLayout.getChildAt(i);
						Object tag = view.getTag();
						if (!(tag instanceof MobileLink)) {
							continue;
						}
						MobileLink curLink = (MobileLink)tag;

						MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(curLink);
						if (mobileLinkHolder == null) {
							continue;
						}
						String url = mobileLinkHolder.getDefaultStringValue();
						if (url.contains(defaultAAcomUrl)) {
							String replacedUrl = url.replace(defaultAAcomUrl, modifiedAAcomUrl);
							mViewModel.setCustomUrl(curLink, replacedUrl);
							TextView urlView = view.findViewById(R.id.customUrl_url);
							urlView.setText(replacedUrl);
							CheckBox checkbox = view.findViewById(R.id.customUrl_checkbox);
							checkbox.setChecked(true);
						}
					}
					// The new base itself is saved last, after all rows are rewritten.
					mViewModel.setCustomUrl(MobileLink.AA_DOT_COM, modifiedAAcomUrl);
				}
			});

		} else {
			// Without a holder for AA_DOT_COM, no dialog opens and a long toast shows instead.
			Toast.makeText(this, R.string.error_mobile_links, Toast.LENGTH_LONG).show();
		}
	}

	protected void showUrlEditDialog(final MobileLink mobileLink) {
		LinearLayout dialogLayout = (LinearLayout) View.inflate(this, R.layout.qa_edit_mws_url_dialog, null);
		TextView originalUrl = dialogLayout.findViewById(R.id.message);
		EditText editText = dialogLayout.findViewById(R.id.input);
		MobileLinkHolder link = MobileLinksManager.getMobileLinkHolder(mobileLink);
		// When no holder exists, the dialog still opens, but with empty original and input fields.
		if (link != null) {
			String defaultValue = link.getDefaultStringValue();
			originalUrl.setText(getString(R.string.original_url, defaultValue));
			editText.setText(mViewModel.getCustomUrl(link, mobileLink));
		}

		getDialogs().show(MwsIconType.NONE, formatMobileLinkTitle(mobileLink),
				"", dialogLayout, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface unused, int button) {
						// Saves the text as entered, even if empty, and updates only the matching
						// row's URL text; the checkbox is left unchanged.
						String formattedUrl = editText.getText().toString();
						mViewModel.setCustomUrl(mobileLink, formattedUrl);

						for (int i = 0; i < mBinding.parentLayout.getChildCount(); i++) {
							View view = mBinding.parentLayout.getChildAt(i);
							Object tag = view.getTag();
							if (!(tag instanceof MobileLink)) {
								continue;
							}
							MobileLink curLink = (MobileLink)tag;

							if (curLink == mobileLink) {
								TextView urlView = view.findViewById(R.id.customUrl_url);
								urlView.setText(formattedUrl);
								break;
							}
						}
					}
				});
	}

	private String formatMobileLinkTitle(MobileLink mobileLink) {
		// For example, a constant named SOME_LINK becomes "Some Link URL".
		String linkTitle = WordUtils.capitalizeFully(mobileLink.name().replace("_", " "));
		return linkTitle + " URL";
	}
}
