/*
 * Turns an editable field into a single-choice picker. setAdapter stores a list adapter and puts a
 * spinner arrow at the end of the field, and showDropDown fills an anchored popup list and checks
 * the remembered row. Clicking a row copies that item into the field, closes the popup and
 * forwards the event to an optional listener. mSelectedPosition is the shared state: setAdapter,
 * setSelectedItem, updateSpinnerFromText and row clicks write it, and showDropDown reads it.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ListPopupWindow;

import com.aa.android.ui.general.R;

/**
 * This class controls an EditText field with an attached spinner icon, used to represent a list of options to the users for selection.
 */
public class AAEditTextWithSpinner extends AAEditText {

	private ListPopupWindow mPopup;
	private ListAdapter mAdapter;
	/**
	 * -1 means no row is chosen yet. showDropDown passes this value to setItemChecked unchanged.
	 */
	private int mSelectedPosition = -1;
	private OnItemSelectedListener mProxyListener;

	public AAEditTextWithSpinner(Context context) {
		super(context);
		init(context, null);
	}

	public AAEditTextWithSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AAEditTextWithSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * super reaches AAEditText's override, which already calls the AATextView helper.
	 */
	@Override
	public void setTextAppearance(@NonNull Context context, int selectedStyleId) {
		super.setTextAppearance(context, selectedStyleId);
	}

	private void init(Context context, AttributeSet attrs) {
		mPopup = new ListPopupWindow(context, null, 0, 0);
		mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopup.setPromptPosition(ListPopupWindow.POSITION_PROMPT_BELOW);
		mPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_shadow));
		mPopup.setListSelector(new ColorDrawable(getResources().getColor(R.color.dropdown_selector)));
		mPopup.setOnItemClickListener(new DropDownItemClickListener());
		mPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// One popup is built per view and reused on each showDropDown, positioned relative to this
		// field.
		mPopup.setAnchorView(this);
	}

	/**
	 * Sets the adapter for the dropdown items and the initially selected position.
	 * When the adapter is not null, the spinner arrow is shown as the end compound drawable.
	 *
	 * @param adapter The adapter for the items shown in the dropdown
	 * @param selectedPosition The position checked when the dropdown is shown
     */
	public void setAdapter(ListAdapter adapter, int selectedPosition) {
		mAdapter = adapter;
		mSelectedPosition = selectedPosition;
		
		if(mAdapter != null) {
			Drawable[] drawables = getCompoundDrawablesRelative();
			// Slot 2 of the relative drawables (start, top, end, bottom) is the end slot, and the
			// other three slots keep their current drawables.
			drawables[2] = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.spinner_arrow_blue);
			
			setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1],  drawables[2], drawables[3]);
		}
	}

	public void showDropDown() {
		// The stored adapter is set on every show, so a later setAdapter takes effect the next
		// time the popup opens.
		mPopup.setAdapter(mAdapter);
		mPopup.show();
		// The list is fetched only after show(), because the popup builds it when shown.
		ListView list = mPopup.getListView();
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setItemChecked(mSelectedPosition, true);
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public void setSelectedItem(int selectedItemPosition) {
		mSelectedPosition = selectedItemPosition;
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mProxyListener = listener;
	}

	/**
	 * Compares the field text with each item's toString() in order and keeps the first exact
	 * match. For example, items ["A","B"] with text "B" set the position to 1. With no match, or a
	 * null or empty adapter, the old position stays.
	 */
	public void updateSpinnerFromText() {
		String text = getText().toString();
		if (mAdapter != null && mAdapter.getCount() > 0) {
			for(int i = 0; i < mAdapter.getCount(); i++){
				Object item = mAdapter.getItem(i);
				String data = item != null ? item.toString() : null;
				if (data != null && data.equals(text)) {
					mSelectedPosition = i;
					break;
				}
			}
		}
	}
	
	private class DropDownItemClickListener implements OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast requires String items. The text is set before the listener runs, so the
			// listener sees the new text.
			setText((String) getAdapter().getItem(position));
			mPopup.dismiss();
			mSelectedPosition = position;
			if (mProxyListener != null) {
				mProxyListener.onItemSelected(parent, view, position, id);
			}
		}
	}
}
