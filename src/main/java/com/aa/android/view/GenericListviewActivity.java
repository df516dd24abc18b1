package com.aa.android.view;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aa.android.R;

/**
 * A generic activity which can be used to show a listview having some set of data.
 * This will return activity result with the selected index and value.
 */
public class GenericListviewActivity extends ListActivity {

	/**
	 * Without extras, it finishes at once with RESULT_OK, an empty selection and index 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String[] dataArray ;

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if(extras == null){
			// if extras is null then return from here with empty string
			Intent i = new Intent();
			i.putExtra("com.aa.android.generic_listivew_selection_id", "");
			i.putExtra("com.aa.android.generic_listview_index_id", 0);
			setResult(RESULT_OK, i);
			finish();
		}
		else {
			dataArray = extras.getStringArray("com.aa.android.generic_listivew_data_id");
			final String screenTitle = extras.getString("com.aa.android.generic_title_id");
			
			ListView listView = getListView();
			listView.setTextFilterEnabled(true);
			listView.setBackgroundColor(getResources().getColor(R.color.country_selector_background));
			
			TextView headerView = new TextView(this);
			headerView.setText(screenTitle);
			headerView.setTextSize(18);
			headerView.setEnabled(false);
			headerView.setFocusable(false);
			
			// The header is added before the adapter, which older ListView versions require. It
			// occupies position 0, so item positions passed to the click listener are shifted by
			// one.
			listView.addHeaderView(headerView);
			
			setListAdapter(new ArrayAdapter<String>(this, R.layout.generic_listview,dataArray));
	
			listView.setOnItemClickListener(new ListItemClickListener(this));
		}
	}
}
