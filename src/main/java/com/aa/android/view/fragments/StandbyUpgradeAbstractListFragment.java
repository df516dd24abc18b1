/*
 * Base fragment that shows one flight segment's details above a ranked standby or upgrade
 * passenger list. onCreate reads the flight, segment and passenger name from the arguments, and
 * onCreateView binds views and adds the subclass footer. onActivityCreated loads colors and
 * animations, fills the segment header, and then either fetches data or re-shows data kept from a
 * retained instance. refresh asks the subclass for data through refreshData, builds an Adapter,
 * lets the subclass update extra views in refreshUI, and on a forced refresh also re-queries
 * flight status and swaps in the matching segment. The spinner and list are faded in and out
 * through showView and hideView.
 */
package com.aa.android.view.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.standbyupgrade.StandbyUpgradeData;
import com.aa.android.model.standbyupgrade.StandbyUpgradeListItem;
import com.aa.android.model.util.FlightStatusSegmentList;
import com.aa.android.network.api.FlightSearchApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.DebugLog;
import com.aa.android.view.OnErrorListener;
import com.aa.android.view.OnRefreshFragmentListener;
import com.aa.android.view.OnRefreshListener;

import org.joda.time.DateTime;

/**
 * Common functionality for standby and upgrade listing fragments.
 */
public abstract class StandbyUpgradeAbstractListFragment extends AAListFragment implements OnRefreshListener {

    private static final String TAG = StandbyUpgradeAbstractListFragment.class.getSimpleName();

    @Bind(R.id.spinner)
    ProgressBar mSpinner;

    @Bind(android.R.id.list)
    ListView mListView;

    @Bind(R.id.flight_details)
    TextView mFlightDetailsTextView;

    @Bind(R.id.position_details)
    TextView mListPositionDetailsView;

    @Bind(R.id.flight_status)
    TextView mFlightStatusTextView;

    @Bind(R.id.depart_time)
    TextView mDepartingTimeTextView;

    @Bind(R.id.arrive_time)
    TextView mArrivingTimeTextView;

    @Bind(R.id.gate)
    TextView mGateTextView;

    /**
     * The name fields stay null when the fragment was created without arguments; subclasses pass
     * them to their data request.
     */
    protected String mFirstName;
    protected String mLastName;
    protected int mTextColor;
    protected int mGrayRowColor;
    protected Animation mFadeOutAnimation;
    protected Animation mFadeInAnimation;
    protected FlightData mFlight;
    /**
     * Must be non-null by onActivityCreated, since updateFlightDetails reads it straight away;
     * refreshFlightStatus may replace it with a newer segment from the server.
     */
    protected SegmentData mSegment;
    /**
     * Null means no data has been loaded yet, which makes onActivityCreated start a fetch; a
     * retained instance keeps it across rotation.
     */
    protected StandbyUpgradeData mStandbyUpgradeData;
    protected OnErrorListener mErrorHandlingCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes preserves mStandbyUpgradeData, so
        // onActivityCreated can show the old list instead of fetching again.
        setRetainInstance(true);
        Bundle args = getArguments();
        if (args != null) {
            mFlight = args.getParcelable("com.aa.android.flight");
            mSegment = args.getParcelable("com.aa.android.segment");
            mFirstName = args.getString("com.aa.android.firstName");
            mLastName = args.getString("com.aa.android.lastName");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host activity as the error callback so we can send events
            mErrorHandlingCallback = (OnErrorListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                                                 + " must implement OnLoginRequiredErrorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.standby_upgrade_list, container, false);
        // Binding must happen before mListView is used below; onDestroyView undoes it.
        ButterKnife.bind(this, view);

        // add footer view to ListView
        View footerView = inflater.inflate(getFooterLayoutId(), mListView, false);
        // The footer is added here, before refresh sets any adapter, and it stays on the list for
        // the life of this view.
        mListView.addFooterView(footerView);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained fragment outlives its views, so the bound fields are cleared to drop the
        // old view hierarchy.
        ButterKnife.unbind(this);
    }

    /**
     * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Resources res = getResources();
        // mTextColor is reapplied by the adapter to every recycled row that is not cleared.
        mTextColor = res.getColor(R.color.standby_upgrade_list_text_color);
        mGrayRowColor = res.getColor(R.color.changeseat_purchase_table_row_gray);
        FragmentActivity activity = getActivity();
        mFadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        mFadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_fast);

        // The header is filled before any data arrives, so it shows even when the list fetch
        // fails.
        updateFlightDetails();

        // Did we restore any data into this fragment on rotation?
        if (mStandbyUpgradeData == null) {
            // do not force
            refresh(false);
        } else {
            // Restored path: no request is made, so the list is shown and the spinner hidden
            // directly.
            showView(mListView);
            mSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the flight details in the view.
     */
    private void updateFlightDetails() {
        // For example, flight 123 on a segment whose OandD text is "A-B" shows "Flight 123 (A-B)".
        String flightDetails = String.format("Flight %s (%s)", mSegment.getFlight(), mSegment.getOandD());
        mFlightDetailsTextView.setText(flightDetails);

        FlightStatus flightStatus = mSegment.getDepartStatus();
        mFlightStatusTextView.setText(flightStatus.getResourceId());

        // Convert AM/PM to am/pm
        String departDate = mSegment.getDepartTime().replace("PM", "pm").replace("AM", "am");
        mDepartingTimeTextView.setText(departDate);

        // Same lowering as the departure time, e.g. "9:40 AM" becomes "9:40 am"; only the
        // uppercase forms are replaced.
        String arriveDate = mSegment.getArriveTime().replace("PM", "pm").replace("AM", "am");
        mArrivingTimeTextView.setText(arriveDate);

        String depatureGate = mSegment.getDepartGate();
        mGateTextView.setText(depatureGate);
    }

    /**
     * Refresh this fragment trying to pull data from the server if necessary.
     *
     * @param force whether to force a new data retrieval.
     */
    private void refresh(final boolean force) {
        DebugLog.d(TAG, "refresh(%s)", force ? "force" : "no_force");

        // Without force, a fragment that already has data does nothing; onRefresh always passes
        // true.
        if (force || mStandbyUpgradeData == null) {
            showSpinner();

            // The order in onData matters: the data is stored and the adapter built before
            // refreshUI runs, so the subclass sees the new data, and only then is the list faded
            // in. Flight status is re-queried only on a forced refresh, whether data or an error
            // came back.
            refreshData(new OnStandbyUpgradeDataListener() {
                @Override
                public void onData(StandbyUpgradeData standbyUpgradeData) {
                    mStandbyUpgradeData = standbyUpgradeData;
                    setListAdapter(standbyUpgradeData);
                    refreshUI();
                    hideSpinner();
                    showView(mListView);
                    if (force) {
                        refreshFlightStatus();
                    }
                }

                @Override
                public void onError(AAError error) {
                    // On error the previous adapter, if any, stays in place, and the list is not
                    // shown.
                    DebugLog.e(TAG, "error getting standby/upgrade data: %s", error);
                    hideSpinner();
                    if (force) {
                        refreshFlightStatus();
                    }
                }
            });

            // Both global flags are set when the request starts, not when it succeeds.
            GlobalData.setNeedRefreshOnHomeScreen(true);
            GlobalData.setNeedRefreshOnReservationFlightCard(true);
        }
    }

    /**
     * Sends a flight status search request to the server to pick up the latest flight
     * status information.
     */
    private void refreshFlightStatus() {
        // Skips the status request when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            // Only the month and day of the scheduled departure are sent with the flight number;
            // the year is not passed.
            DateTime dateTime = mSegment.getRawDepartScheduledTime().getDateTime();
            int month = dateTime.getMonthOfYear();
            int day = dateTime.getDayOfMonth();

            showSpinner();

            FlightSearchApi.getFlightSearch(getSpicy(), mSegment.getFlight(), month, day,
                                            new ResponseListener<FlightStatusSegmentList>() {
                                                @Override
                                                public void onSuccess(FlightStatusSegmentList segments) {
                                                    hideSpinner();

                                                    // A null or empty result leaves mSegment and the
                                                    // header unchanged.
                                                    if (segments != null && segments.size() > 0) {
                                                        // Loop through the segments, looking for a match. If one is found,
                                                        // update the flight status information.
                                                        for (SegmentData segment : segments) {
                                                            // Matching uses only the origin and destination
                                                            // codes and the first match wins; e.g. if the flight
                                                            // number returns legs A-B and B-C and the current
                                                            // segment is B-C, the second leg replaces mSegment.
                                                            if (Objects.equal(mSegment.getOriginAirportCode(), segment.getOriginAirportCode()) &&
                                                                    Objects.equal(mSegment.getDestinationAirportCode(), segment.getDestinationAirportCode())) {
                                                                mSegment = segment;
                                                                updateFlightDetails();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(AAError.ErrorType errorType, String httpCode, String errorCode, String title, String message, String info) {
                                                    hideSpinner();
                                                    DebugLog.e(TAG, "error getting flight status data: %s", errorCode);
                                                    if (mErrorHandlingCallback != null) {
                                                        mErrorHandlingCallback.handleError(httpCode, errorCode);
                                                    }
                                                }
                                            });
        }
    }

    /**
     * Show the provided view, if it's hidden, using the {@link #mFadeInAnimation} animation.
     *
     * @param viewToShow View to show.
     */
    protected void showView(View viewToShow) {
        // The visibility check keeps an already visible view from replaying the fade, e.g. when
        // showSpinner runs twice in a row.
        if (viewToShow.getVisibility() != View.VISIBLE) {
            viewToShow.startAnimation(mFadeInAnimation);
            viewToShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades out and hides a view.
     *
     * @param viewToHide      View to hide.
     * @param removeFromFlow  Whether to remove the view from the layout flow or keep space for it.
     */
    protected void hideView(View viewToHide, boolean removeFromFlow) {
        // A view that is already GONE or INVISIBLE returns at once, without animating or notifying
        // the activity.
        if (viewToHide.getVisibility() == View.VISIBLE) {
            // Notify the host activity
            OnRefreshFragmentListener listener = (OnRefreshFragmentListener) getActivity();
            if (listener != null) {
                listener.onRefresh(this);
            }
            viewToHide.startAnimation(mFadeOutAnimation);
            if (removeFromFlow) {
                viewToHide.setVisibility(View.GONE);
            } else {
                // Hide the view, but do not remove its space from the layout
                viewToHide.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Setup the list adapter based on the provided data.
     *
     * @param standbyUpgradeData data to populate the list with.
     */
    protected void setListAdapter(StandbyUpgradeData standbyUpgradeData) {
        // Each successful load installs a new adapter built from a new item snapshot.
        setListAdapter(new Adapter(standbyUpgradeData));
    }

    /**
     * Starts loading fragment data.
     *
     * @param dataListener temporary listener to receive the requested data.
     */
    protected abstract void refreshData(OnStandbyUpgradeDataListener dataListener);

    /**
     * Update the UI after the data has been retrieved from the server.
     */
    protected abstract void refreshUI();

    /**
     * Supplies the layout inflated as the list footer in onCreateView, before any data exists.
     */
    protected abstract int getFooterLayoutId();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRefresh() {
        // Whenever the activity is notified of a refresh, just repull everything from the server
        refresh(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void setListShown(boolean shown) {
        // Do nothing because we handle this internally
    }

    /**
     * Shows the spinner view.
     */
    protected void showSpinner() {
        showView(mSpinner);
    }

    /**
     * Hides the spinner view.
     */
    protected void hideSpinner() {
        hideView(mSpinner, true);
    }

    /**
     * The refreshData contract: the implementation eventually calls onData or onError, and refresh
     * hides the spinner in both cases.
     */
    protected interface OnStandbyUpgradeDataListener {
        void onData(StandbyUpgradeData standbyUpgradeData);

        void onError(AAError error);
    }

    /**
     * Serves a fixed array of items taken once from the data; the item id is simply the position.
     */
    protected class Adapter extends BaseAdapter {
        private final StandbyUpgradeListItem[] items;

        public Adapter(StandbyUpgradeData data) {
            // data must be non-null; onData delivering null would throw here.
            items = data.getAllItems();
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public StandbyUpgradeListItem getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final ViewHolder holder;
            // A holder is created only when a row is first inflated and stored in its tag;
            // recycled rows reuse it.
            if (view == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                view = inflater.inflate(R.layout.standby_upgrade_list_row, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Each row view gets a per-position tag under R.id.espresso, e.g. row 3 gets
            // "position3", "name3" and "cleared3".
            holder.position.setTag(R.id.espresso, String.format("position%d", position));
            holder.name.setTag(R.id.espresso, String.format("name%d", position));
            holder.cleared.setTag(R.id.espresso, String.format("cleared%d", position));

            StandbyUpgradeListItem item = getItem(position);
            int priNum = item.getPriorityNumber();
            boolean highlight = item.highlight();

            int typefaceStyle = highlight ? Typeface.BOLD : Typeface.NORMAL;
            // For example, priority number 4 is shown as "4.".
            holder.position.setText(String.format("%d.", priNum));
            // The style is rebuilt from the current typeface, so a recycled bold row returns to
            // normal when its new item is not highlighted.
            holder.position.setTypeface(Typeface.create(holder.position.getTypeface(), typefaceStyle), typefaceStyle);

            holder.name.setText(item.getName());
            holder.name.setTypeface(Typeface.create(holder.name.getTypeface(), typefaceStyle), typefaceStyle);

            if (item.isCleared()) {
                holder.cleared.setVisibility(View.VISIBLE);
                Resources res = getResources();
                // Cleared passengers have their name and position grayed out, and the cleared icon
                // is shown.
                int grayTextColor = res.getColor(R.color.text_color_disabled);
                holder.name.setTextColor(grayTextColor);
                holder.position.setTextColor(grayTextColor);
            } else {
                holder.cleared.setVisibility(View.GONE);
                // Recycled rows may still carry the disabled color
                holder.name.setTextColor(mTextColor);
                holder.position.setTextColor(mTextColor);
            }
            // Every row's background is reset to white, whatever row a recycled view came from.
            view.setBackgroundColor(Color.WHITE);

            return view;
        }

        class ViewHolder {
            @Bind(R.id.position)
            TextView position;

            @Bind(R.id.name)
            TextView name;

            @Bind(R.id.cleared)
            ImageView cleared;

            /**
             * Binding runs once per inflated row; the fields then point into that row for as long
             * as it is reused.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
