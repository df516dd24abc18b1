package com.aa.android.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks of {@link GenericListviewActivity}: returns the picked value and its index in the
 * data array as the activity result, then finishes. The list's header takes position 0, so the
 * data index is the position minus the header count; a click on the header is ignored.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity mActivity;

	ListItemClickListener(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
		if (index < 0) {
			return;
		}
		Intent result = new Intent();
		result.putExtra("com.aa.android.generic_listivew_selection_id", String.valueOf(parent.getItemAtPosition(position)));
		result.putExtra("com.aa.android.generic_listview_index_id", index);
		mActivity.setResult(Activity.RESULT_OK, result);
		mActivity.finish();
	}
}
