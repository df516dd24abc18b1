/*
 * Lists airports that have an Admirals Club link, read from the local database through a loader
 * that reloads while airport rows change. onCreate binds the list, starts the loader, runs the
 * airport API request and asks Locus for venue data, and a listener keeps the venue map keyed by
 * airport code. Tapping an airport opens the terminal map when its code is in that map, and
 * otherwise opens the club URL. An alphabet strip lets the user drag a finger to jump the list to
 * the first airport starting with a letter.
 */
package com.aa.android.view;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.database.DbUtils;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.dorvomex.Locus;
import com.aa.android.network.api.appconfig.AirportApi;
import com.aa.android.view.fragments.adapters.AirportSearchAdapter;
import com.j256.ormlite.android.apptools.BaseOrmLiteLoader;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dorvomex.sdk.maps.model.VenueInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdmiralsClubListActivity extends AActivity {
	private static final int LOADER_AIRPORTS = 3000;
	/**
	 * Labels for the alphabet strip, one child view each and added in this order, so child index i
	 * holds INDEX[i].
	 */
	private static final String[] INDEX = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
					"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	@Bind(R.id.listview) ListView list;
	
    private AirportSearchAdapter adapter;
	private Filter filter;
	/**
	 * Last text passed to the filter. It is reapplied when new airports load, so a reload keeps
	 * the current filtering; it is null until the text watcher sets it.
	 */
	private CharSequence filterString;
	
	private final Locus locus = Locus.getInstance();
    private final Locus.Listener locusListener = new LocusListener();
	/**
	 * Starts empty, so a tap that comes before Locus answers falls back to the club URL.
	 */
	private Map<String, VenueInfo> locusAirports = Collections.emptyMap();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.admirals_club_list);
        ButterKnife.bind(this);

        adapter = new AirportAdapter(this);
        // Keeps the adapter's filter so that both loader results and typed text can reapply
        // filtering.
        filter = adapter.getFilter();
        
        list.setOnItemClickListener(new AirportItemClickListener());
        list.setAdapter(adapter);
        
        // Create the loader to load the airport list
        getLoaderManager().initLoader(LOADER_AIRPORTS, null, new AirportsLoaderCallbacks());
        
        AirportApi.create().withStore(this).execute(getSpicy(), null);
        
		// Registers before requesting venues, so the loaded callback can reach this activity.
		locus.addListener(locusListener);
		locus.loadAirportVenues();
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		
		locus.addListener(locusListener);
	}

	@Override
	protected void onStop() {
		// The listener is removed before super.onStop, so venue callbacks stop once the activity
		// is stopped.
		locus.removeListener(locusListener);
		
		super.onStop();
	}

	@Override
	protected boolean canRefresh() {		
		return false;
	}

	/**
	 * A null map is ignored and the previous map is kept, which is empty at first.
	 */
	private void setLocusAirports(Map<String, VenueInfo> airportVenues) {
		if (airportVenues != null) {
			locusAirports = airportVenues;
		}
	}

	private void initAlphaSearch() {
		final LayoutInflater inflater = LayoutInflater.from(this);
		final LinearLayout alphaSearch = ButterKnife.findById(this, R.id.alphaSearch);
		// Clears the old children so that repeated calls do not duplicate the letters.
		alphaSearch.removeAllViews();
		for (String letter : INDEX) {
			final TextView letterView = (TextView) inflater.inflate(R.layout.admirals_club_alpha_item, alphaSearch,
							false);
			letterView.setText(letter);
			letterView.setTag(letter);
			alphaSearch.addView(letterView);
		}
				
		// Tracks the finger's y position within the strip. onDown sets the start point, onScroll
		// moves it by the scroll deltas, and update jumps the list when the letter under the
		// finger changes.
		final GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
			float initialX;
			float initialY;
			
			float lastCurrentX;
			float lastCurrentY;
			
			float currentX;
			float currentY;
			
			int currentIndex;

			@Override
			public boolean onDown(MotionEvent event) {
				// The index is reset to 0 before the hit test. Touching "C" (index 2) then gives
				// lastIndex 0 and currentIndex 2, so the list jumps. Touching "A" leaves both
				// values at 0, so the list does not move until the finger reaches another letter.
				currentIndex = 0;
				lastCurrentX = currentX = initialX = event.getX();				
				lastCurrentY = currentY = initialY = event.getY();

				update();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				lastCurrentX = currentX;
				lastCurrentY = currentY;
				// The deltas are subtracted because the detector reports the old position minus
				// the new one. A finger moving down 10px gives a distanceY of -10, which raises
				// currentY by 10.
				currentX -= distanceX;
				currentY -= distanceY;
				update();
				return true;
			}

			private void update() {
				final int lastIndex = currentIndex;
				final View view = findCurrentChild();
				// Scrolls the list only when the letter under the finger has changed, and only if
				// the adapter finds an airport starting with that letter; it returns -1 when none
				// does.
				if (view != null && lastIndex != currentIndex) {
					final String firstCharacter = (String) view.getTag();
					final int index = adapter.indexForFirstCharacter(firstCharacter);
					if (index != -1) {
						list.setSelection(index);
					}
				}			
			}

			private View findCurrentChild() {
				final int count = alphaSearch.getChildCount();
				// The search direction follows the finger. Moving down, or holding still, scans
				// from the last hit toward the end, and moving up scans back toward index 0. If no
				// child contains currentY, the result is null and currentIndex stays unchanged.
				if (currentY >= lastCurrentY) {
					// Moving from top to bottom, try to find current...
					for (int i = currentIndex; i < count; ++i) {
						final View child = findView(i);
						if (child != null) {
							return child;
						}
					}
				} 
				else {
					for (int i = currentIndex; i >= 0; --i) {
						final View child = findView(i);
						if (child != null) {
							return child;
						}
					}
				}
				return null;
			}

			private View findView(int i) {
				final View child = alphaSearch.getChildAt(i);
				if (child != null) {
					final float top = child.getY();
					// A hit needs currentY between the child's top and bottom, both ends included.
					// child.getY is relative to the strip, which matches the event coordinates
					// because the touch listener sits on the strip itself.
					if (currentY >= top && currentY <= top + child.getHeight()) {
						currentIndex = i;
						return child;
					}
				}
				return null;
			}
		};
		
		final GestureDetector gestureDetector = new GestureDetector(this, onGestureListener);
		// Returns the detector's result, which is true from onDown, so the strip consumes the
		// touch and keeps receiving the move events.
		alphaSearch.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}
    
	static final class ViewHolder extends AirportSearchAdapter.ViewHolder {			
		private final TextView code;
		private final TextView name;		

		public ViewHolder(View view) {
			super(view);
			
			code = (TextView) ButterKnife.findById(view, R.id.code);
			name = (TextView) ButterKnife.findById(view, R.id.name);
		}

		private void update(AirportSearchAdapter.AirportData airportData) {
			final Airport airport = airportData.getAirport();
			code.setText(airport.getCode());
			// Appends ", " and the state code only when one is present. For example, the name
			// "Springfield" with the state "IL" shows as "Springfield, IL".
			final StringBuffer nameBuf = new StringBuffer(airport.getName());
			if (!Objects.isNullOrEmpty(airport.getStateCode())) {
				nameBuf.append(", " + airport.getStateCode());
			}
			name.setText(nameBuf.toString());
		}
	}

	private static class AirportAdapter extends AirportSearchAdapter<AdmiralsClubListActivity.ViewHolder> {
		private AirportAdapter(Context context) {
			super(context, true);
		}

		@Override
		protected AdmiralsClubListActivity.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
			final View view = inflater.inflate(R.layout.admirals_club_list_item, parent, false);
			return new AdmiralsClubListActivity.ViewHolder(view);
		}

		@Override
		protected void onBindViewHolder(AdmiralsClubListActivity.ViewHolder holder,
				AirportSearchAdapter.AirportData item) {
			holder.update(item);
		}
	}

	private class AirportsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Airport>> {
		@Override
		public Loader<List<Airport>> onCreateLoader(int id, Bundle bundle) {
			// The loader observes Airport only while it is started, so changes to airport rows
			// reload the list while the screen is active.
			return new BaseOrmLiteLoader<Airport, String>(AdmiralsClubListActivity.this) {
				@Override
				protected void onStartLoading() {
					super.onStartLoading();
					DaoManager.addObserver(this, Airport.class);
				}
				
				@Override
				protected void onStopLoading() {
					super.onStopLoading();
					DaoManager.removeObserver(this, Airport.class);
				}
				
				@Override
				public List<Airport> loadInBackground() {
					return DbUtils.query(Airport.class, new DbUtils.QueryHelper<Airport>() {
						@Override
						public PreparedQuery<Airport> buildQuery(QueryBuilder<Airport, ?> queryBuilder)
								throws Exception {
							// Sorts by name in ascending order and excludes airports whose club
							// URL column is null or empty, so every row has a URL for the click
							// fallback.
							queryBuilder.orderBy("name", true);

							return queryBuilder.where().isNotNull("admirals_club_url")
									.and().ne("admirals_club_url", "").prepare();
						}
					});
				}
			};
		}

		@Override
		public void onLoadFinished(Loader<List<Airport>> loader, List<Airport> airports) {
			adapter.setAirports(airports);
			// Reapplies the current filter text to the new data, so a reload does not discard what
			// the user typed.
			filter.filter(filterString);
		}

		@Override
		public void onLoaderReset(Loader<List<Airport>> loader) {
			
		}
	}

	private class LocusListener extends Locus.SimpleListener {
		@Override
		public void onAirportVenuesLoaded(@NonNull Map<String, VenueInfo> airportVenues) {
            setLocusAirports(airportVenues);
		}
	}

	private class FilterTextWater implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			filterString = s;
			filter.filter(s);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
	
	private class AirportItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	final Airport airport = adapter.getItem(position).getAirport();
	    	final String code = airport.getCode();
	    	// Airports with a venue entry open the terminal map, and all others open their
	    	// Admirals Club URL with ACTION_VIEW.
	    	if (locusAirports.containsKey(code)) {
	    		TerminalMapActivity.start(AdmiralsClubListActivity.this, code, "", false, true);
	    	} else {
	    		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(airport.getAdmiralsClubUrl()));
	    		startActivity(intent);
	    	}
		}
	}
}
