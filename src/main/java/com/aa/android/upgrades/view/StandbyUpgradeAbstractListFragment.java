/*
 * Base list fragment for standby and upgrade lists: it reads flight, segment, record locator and
 * names from its arguments, builds a flight header and a list from a data-binding layout, and
 * loads data through subclass hooks. Lifecycle order matters: onAttach requires the activity to
 * implement OnErrorListener, onCreateView inflates the binding and adds the subclass footer,
 * onViewCreated binds the adapter, and onActivityCreated fills the header and starts the first
 * load. refresh calls the abstract refreshData with a listener that feeds the adapter, calls
 * refreshUI and swaps the spinner for the list; swipe-to-refresh reaches it through onRefresh. The
 * instance is retained across configuration changes, so loaded data survives and is not fetched
 * again.
 */
package com.aa.android.upgrades.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.OnErrorListener;
import com.aa.android.listener.OnRefreshFragmentListener;
import com.aa.android.listener.OnRefreshListener;
import com.aa.android.model.AAError;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.standbyupgrade.StandbyUpgradeData;
import com.aa.android.model.standbyupgrade.StandbyUpgradeListItem;
import com.aa.android.themes.AmericanListFragment;
import com.aa.android.upgrades.R;
import com.aa.android.upgrades.databinding.StandbyUpgradeListBinding;
import com.aa.android.util.EventsUtils;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class StandbyUpgradeAbstractListFragment extends AmericanListFragment implements OnRefreshListener {
    private static final String TAG = "StandbyUpgradeAbstractListFragment";

    /**
     * Set in onCreateView; every view access goes through it, so view-touching methods must not
     * run before then.
     */
    protected StandbyUpgradeListBinding mBinding;

    protected FlightData mFlight;
    protected String mPnr;
    protected SegmentData mSegment;
    /**
     * Last loaded data; null means nothing has loaded yet, which is what makes a non-forced
     * refresh fetch.
     */
    protected StandbyUpgradeData mStandbyUpgradeData;

    protected int mTextColor;
    protected int mGrayRowColor;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    protected OnErrorListener mErrorHandlingCallback;

    protected Animation mFadeOutAnimation;
    protected Animation mFadeInAnimation;

    protected String mFirstName;
    protected String mLastName;

    private Adapter _adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain this fragment across configuration changes.
        setRetainInstance(true);

        // A missing key leaves its field null; mSegment must be present, since updateFlightDetails
        // reads it without a check.
        Bundle startingArguments = getArguments();
        if (startingArguments != null) {
            mFlight = startingArguments.getParcelable("com.aa.android.flight");
            mPnr = startingArguments.getString("com.aa.android.recordLocator");
            mSegment = startingArguments.getParcelable("com.aa.android.segment");
            mFirstName = startingArguments.getString("com.aa.android.firstName");
            mLastName = startingArguments.getString("com.aa.android.lastName");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attaching to an activity that does not implement OnErrorListener fails at once, rethrown
        // with the activity named in the message.
        try {
            mErrorHandlingCallback = (OnErrorListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnLoginRequiredErrorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView");
        // Inflated with no parent and not attached; the fragment manager adds the returned root to
        // the container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.standby_upgrade_list, null, false);

        // The list is passed only for layout parameters; addFooterView then places the footer
        // after all adapter rows.
        View footerView = inflater.inflate(getFooterLayoutId(), mBinding.list, false);
        mBinding.list.addFooterView(footerView);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The argument is an adapter, so this resolves to the list fragment's own setListAdapter,
        // not the deprecated data overload below.
        setListAdapter(getAdapter());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Resources resources = getResources();
        mTextColor = resources.getColor(R.color.standby_upgrade_list_text_color);

        mGrayRowColor = resources.getColor(R.color.changeseat_purchase_table_row_gray);

        FragmentActivity activity = getActivity();
        // Loaded before the first refresh, because showView and hideView start these animations.
        mFadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        mFadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_fast);

        updateFlightDetails();

        // Swipe refresh
        mSwipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.content_frame);
        mBinding.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // No-op
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Top edge of the first on-screen row, or 0 when the list has no rows.
                // Pull-to-refresh is enabled only when row 0 is first and its top is at or below
                // the list's top; e.g. firstVisibleItem 0 with a top of -15 disables it, so a pull
                // scrolls the list instead.
                int firstVisibleItemScrollY = mBinding.list.getChildCount() == 0 ? 0 : mBinding.list.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(firstVisibleItem == 0 && firstVisibleItemScrollY >= 0);
            }
        });

        // A retained instance that already holds data just shows the list instead of fetching
        // again.
        if (mStandbyUpgradeData == null) {
            refresh(false);
        } else {
            showView(mBinding.list);
            mBinding.spinner.setVisibility(View.GONE);
        }
    }

    private void updateFlightDetails() {
        String flightLabel = String.format("Flight %s" + " (%s)", mSegment.getFlight(), mSegment.getOandD());
        mBinding.flightDetails.setText(flightLabel);

        FlightStatus status = mSegment.getDepartStatus();
        mBinding.flightStatus.setText(status.getResourceId());

        // Lowercases only the AM/PM markers, e.g. "7:05 PM" becomes "7:05 pm".
        String departTimeLabel = mSegment.getDepartTime().replace("PM", "pm").replace("AM", "am");
        mBinding.departTime.setText(departTimeLabel);

        String arriveTimeLabel = mSegment.getArriveTime().replace("PM", "pm").replace("AM", "am");
        mBinding.arriveTime.setText(arriveTimeLabel);

        String gateLabel = mSegment.getDepartGate();
        mBinding.gate.setText(gateLabel);
    }

    private void refresh(boolean forced) {
        DebugLog.d(TAG, "refresh(%s)", forced ? "force" : "no_force");

        // onRefresh passes true to always fetch; the first load from onActivityCreated passes
        // false and so fetches only while nothing is loaded.
        if (forced || mStandbyUpgradeData == null) {
            showSpinner();

            refreshData(new OnStandbyUpgradeDataListener() {
                @Override
                public void onData(StandbyUpgradeData data) {
                    mStandbyUpgradeData = data;
                    // The adapter is filled before refreshUI runs, so the subclass sees the new
                    // rows when it updates its own views.
                    getAdapter().setData(data);
                    refreshUI();
                    hideSpinner();
                    showView(mBinding.list);

                }

                @Override
                public void onError(AAError error) {
                    DebugLog.e(TAG, "error getting standby/upgrade data: %s", error);
                    // The list's visibility is left as it was and mStandbyUpgradeData stays null,
                    // so the next non-forced refresh tries again.
                    hideSpinner();
                }
            });

            // Posted as soon as a fetch starts, before its result is known.
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.aa.android.need_refresh_on_home", true);
            EventsUtils.get().sendAsyncEvent("com.aa.android.event.need_refresh_on_home", bundle);
        }
    }

    protected void showSpinner() {
        showView(mBinding.spinner);
    }

    protected void hideSpinner() {
        hideView(mBinding.spinner, true /*goneNotInvisible*/);
    }

    /**
     * Left empty so the list fragment's own shown state does not change visibility; showView and
     * hideView handle it.
     */
    @Override
    public void setListShown(boolean shown) {
    }

    /**
     * Only a view that is not yet visible is faded in, so repeated calls do not restart the
     * animation.
     */
    protected void showView(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            v.startAnimation(mFadeInAnimation);
            v.setVisibility(View.VISIBLE);
        }
    }

    protected void hideView(View v, boolean goneNotInvisible) {
        if (v.getVisibility() == View.VISIBLE) {
            // Hiding a visible view also notifies the activity; the cast throws if the activity
            // does not implement OnRefreshFragmentListener, and a detached fragment skips the
            // call.
            OnRefreshFragmentListener refreshListener = (OnRefreshFragmentListener) getActivity();
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }

            v.startAnimation(mFadeOutAnimation);
            if (goneNotInvisible) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

    /**
     * Takes data rather than an adapter and only forwards it to the shared adapter's setData.
     */
    @Deprecated
    protected void setListAdapter(StandbyUpgradeData data) {
        getAdapter().setData(data);
    }

    /**
     * Created on first use and then reused, so every caller fills the same adapter that the list
     * shows. There is no locking, hence UI thread only; the fragment must have a context on the
     * first call.
     */
    @UiThread
    protected final Adapter getAdapter() {
        Adapter adapter = _adapter;
        if (adapter == null) {
            adapter = new Adapter(getContext());
            _adapter = adapter;
        }

        return adapter;
    }

    protected abstract int getFooterLayoutId();

    protected abstract void refreshData(OnStandbyUpgradeDataListener listener);

    protected abstract void refreshUI();

    protected interface OnStandbyUpgradeDataListener {
        void onData(StandbyUpgradeData data);

        void onError(AAError error);
    }

    protected class Adapter extends BaseAdapter {
        private final ArrayList<StandbyUpgradeListItem> items = new ArrayList<>();
        private final int defaultColor;
        private final int disabledColor;

        public Adapter(Context context) {
            defaultColor = ContextCompat.getColor(context, R.color.black);
            disabledColor = ContextCompat.getColor(context, R.color.text_color_disabled);
        }

        @UiThread
        public void setData(StandbyUpgradeData data) {
            items.clear();
            // Replaces all rows; getAllItems must return a non-null array. addAll copies the
            // elements, so later changes to that array do not reach the list.
            items.addAll(Arrays.asList(data.getAllItems()));

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public StandbyUpgradeListItem getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int position) {
            // The row index serves as the id, so ids are not stable across reloads.
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View rowView = convertView;
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag; only a new row is inflated
            // and searched.
            if (rowView == null) {
                rowView = getActivity().getLayoutInflater().inflate(R.layout.standby_upgrade_list_row, parent, false);
                holder = new ViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            // Tags under R.id.espresso name each view by row, e.g. "position4", "name4" and
            // "cleared4" for row 4.
            holder.position.setTag(R.id.espresso, String.format("position%d", position));
            holder.name.setTag(R.id.espresso, String.format("name%d", position));
            holder.cleared.setTag(R.id.espresso, String.format("cleared%d", position));

            StandbyUpgradeListItem item = getItem(position);

            // The number shown comes from the item's priority, not the row index; e.g. row 0 with
            // priority 5 shows "5.".
            int adjustedPosition = item.getPriorityNumber();

            boolean bold = item.highlight();
            // Both bold and normal are set explicitly, so a recycled row that was bold does not
            // stay bold.
            holder.name.setTypeface(Typeface.create(holder.name.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
            holder.position.setTypeface(Typeface.create(holder.position.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));

            // The cleared icon and both colors are set in each branch for the same reason:
            // recycled rows keep their last state otherwise.
            if (item.isCleared()) {
                holder.cleared.setVisibility(View.VISIBLE);

                holder.name.setTextColor(disabledColor);
                holder.position.setTextColor(disabledColor);
            } else {
                holder.cleared.setVisibility(View.GONE);

                holder.name.setTextColor(defaultColor);
                holder.position.setTextColor(defaultColor);
            }

            holder.name.setText(item.getName());
            holder.position.setText(String.format("%d.", adjustedPosition));

            rowView.setBackgroundColor(Color.WHITE);

            return rowView;
        }

        /**
         * Holds the three row views found once per inflated row.
         */
        class ViewHolder {
            private TextView position;
            private TextView name;
            private ImageView cleared;

            public ViewHolder(View convertView) {
                position = convertView.findViewById(R.id.position);
                name = convertView.findViewById(R.id.name);
                cleared = convertView.findViewById(R.id.cleared);
            }
        }
    }
}
