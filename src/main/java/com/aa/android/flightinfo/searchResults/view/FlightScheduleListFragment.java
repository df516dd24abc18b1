/*
 * Hosts the flight schedule results list and feeds it from FlightScheduleListViewModel.
 * onCreateView parses the fragment arguments into the activity-scoped view model and picks the
 * city or number adapter from the search type. It then subscribes that adapter, and an error
 * dialog, to the view model's streams. After that it starts the fetch and sets up the list's
 * layout and dividers. All subscriptions live in one CompositeDisposable, which is cleared with
 * the view and disposed with the fragment, and analytics are sent on each resume.
 */
package com.aa.android.flightinfo.searchResults.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.databinding.FragmentFlightScheduleListBinding;
import com.aa.android.flightinfo.search.model.FlightSearchType;
import com.aa.android.flightinfo.searchResults.adapter.FlightScheduleCityAdapter;
import com.aa.android.flightinfo.searchResults.adapter.FlightScheduleNumberAdapter;
import com.aa.android.flightinfo.searchResults.model.FlightScheduleCityListModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.util.FeatureActionsManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class FlightScheduleListFragment extends AmericanFragment implements Injectable {

    private static final String TAG = FlightScheduleListFragment.class.getName();

    private FragmentFlightScheduleListBinding mBinding;

    /**
     * Both adapters are created up front, but only the one that matches the search type is
     * attached to the list.
     */
    private FlightScheduleCityAdapter mCityAdapter = new FlightScheduleCityAdapter();

    private FlightScheduleNumberAdapter mNumberAdapter = new FlightScheduleNumberAdapter();

    /**
     * Reused across view recreations: onDestroyView only empties it, and onDestroy disposes it for
     * good.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private FlightScheduleListViewModel mViewModel;

    /**
     * Filled by the members injector before onCreateView reads it. It is package-private so that
     * the injector can assign it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight_schedule_list, container, false);
        // Scoped to the activity, so later calls with that activity, including after a
        // configuration change, return the same view model and it keeps its state when this view
        // is rebuilt.
        mViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(FlightScheduleListViewModel.class);
        mViewModel.parseExtras(getArguments());
        // A type other than CITY or NUMBER attaches no adapter and subscribes only to errors, so
        // the list stays empty.
        if (mViewModel.getFlightScheduleType() == FlightSearchType.CITY) {
            mBinding.flightListView.setAdapter(mCityAdapter);
            Disposable disposable = mViewModel.getObservableFlightSearchCityList().subscribe(new Consumer<List<FlightScheduleCityListModel>>() {
                @Override
                public void accept(List<FlightScheduleCityListModel> flightScheduleCityListModels) throws Throwable {
                    mCityAdapter.swapItems(flightScheduleCityListModels);
                }
            });
            // Added to the composite so it is cancelled when the view is destroyed.
            compositeDisposable.add(disposable);
        }else if (mViewModel.getFlightScheduleType() == FlightSearchType.NUMBER) {
            mBinding.flightListView.setAdapter(mNumberAdapter);
            Disposable disposable = mViewModel.getObservableFlightSearchNumberList().subscribe(new Consumer<List<SegmentData>>() {
                @Override
                public void accept(List<SegmentData> flightScheduleSegementListModels) throws Throwable {
                    // Each emission replaces the whole list, and swapItems works out which rows
                    // changed.
                    mNumberAdapter.swapItems(flightScheduleSegementListModels);
                }
            });
            compositeDisposable.add(disposable);
        }
        // A failed load shows its error.
        compositeDisposable.add(mViewModel.getObservableFlightSearchError().subscribe(
                e -> getDialogs().show(AAErrorException.wrap(e).getAAError())));
        // Called only after the subscriptions above exist, so results and errors it publishes
        // already have listeners.
        mViewModel.fetchScheduleList();

        mBinding.setListView(mViewModel.getModel());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.flightListView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mBinding.flightListView.getContext(), DividerItemDecoration.VERTICAL);
        // The custom drawable replaces the default divider line between rows.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.flight_schedule_divider));
        mBinding.flightListView.addItemDecoration(dividerItemDecoration);
        FeatureActionsManager.hide();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear is used rather than dispose, so the composite still accepts the subscriptions that
        // the next onCreateView adds if the view is rebuilt.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposes the composite and drops the reference. The null check stops a repeated call
        // from dereferencing the field after it has been set to null.
        if (null != compositeDisposable) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
                compositeDisposable = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mViewModel is set in onCreateView, which runs before onResume, so analytics go out on
        // every return to the screen, not only the first.
        mViewModel.sendAnalytics();
    }
}
