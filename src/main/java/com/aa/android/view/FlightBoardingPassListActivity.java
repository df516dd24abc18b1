/*
 * Lists the saved boarding passes, opens the tapped one in FlightBoardingPassActivity by its id,
 * and offers a context menu to delete one. The list is rebuilt on every resume and after each
 * deletion, matching ids from CachedData.getAvailBoardingPasses to descriptions from
 * getAvailBoardingPassDescriptions by position. With no descriptions, a single placeholder row is
 * shown and clicks and the context menu are switched off.
 */
package com.aa.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aa.android.R;
import com.aa.android.util.CachedData;

import java.util.Collections;
import java.util.List;

public class FlightBoardingPassListActivity extends AActivity
{

	private static final int CONTEXT_MENU_DELETE = 0;

	/**
	 * Pass ids in list order; click and delete handlers index it with the row position, so it must
	 * line up with the descriptions shown.
	 */
	private List<String> boardingPasses;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

                setAnalyticsCategory("Boarding Pass List");

		setContentView(R.layout.flight_boarding_pass_list);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		refreshList();
	}

	private void refreshList()
	{
		boardingPasses = CachedData.getAvailBoardingPasses(this);
		
		final ListView listview = (ListView)findViewById(R.id.listview);

		List<String> itinDescs = CachedData.getAvailBoardingPassDescriptions(this);
		final boolean hasDescs = (itinDescs != null && itinDescs.size() > 0);

		if (hasDescs)
		{
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
				{
					final Intent intent = new Intent(FlightBoardingPassListActivity.this, FlightBoardingPassActivity.class);
					// This extra sends FlightBoardingPassActivity down its cached-record path.
					intent.putExtra("com.aa.android.bpid", boardingPasses.get(position));
					startActivity(intent);
				}
			});

			this.registerForContextMenu(listview);
		}
		else
		{
			// The placeholder row must not open or delete anything, so the click listener and
			// context menu are removed.
			itinDescs = Collections.singletonList(getResources().getString(R.string.no_boarding_passes));
			listview.setOnItemClickListener(null);
			this.unregisterForContextMenu(listview);
		}

		listview.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, itinDescs));
	}

	@Override
	protected boolean canRefresh()
	{
		// The list has nothing to refresh from the network.
		return false;
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.boarding_pass);
		menu.add(0, CONTEXT_MENU_DELETE, 0, R.string.boarding_pass_delete);
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item)
	{
		final AdapterView.AdapterContextMenuInfo aii = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch (item.getItemId())
		{
		case CONTEXT_MENU_DELETE:
			// The pass is deleted by row position, then the list is rebuilt so ids and rows line
			// up again.
			CachedData.deleteBoardingPass(this, boardingPasses.get(aii.position));
			refreshList();
			return true;
		default:
			break;
		}

		return false;
	}
}
