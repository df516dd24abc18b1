/*
 * Shows the seat map legend as a frameless dialog built from legend entries passed in its
 * arguments. The entries are read in onCreate. The view is inflated and bound, with a close button
 * added, in onViewCreated. In onActivityCreated the legend is built either from cached resource
 * sets or after a network request for them. The hosting activity must implement
 * AAFragment.AAFragmentListener, which supplies the value the request is run with. Unbinding in
 * onDestroyView nulls content, and the request callback checks for this before it builds anything.
 */
package com.aa.android.view.seats;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.LegendEntryWithTitle;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.network.listeners.AARequestListener;
import com.aa.android.view.drawable.DrawerCloseDrawable;
import com.aa.android.view.fragments.AAFragment;

public class ChangeSeatLegendFragment extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the entries and onCreate reads them.
     */
    private static final String LEGEND_ENTRIES = "com.aa.view.seats.legend.entries";
    @Bind(R.id.content_frame)
    ViewGroup content;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private AAFragment.AAFragmentListener listener;
    private LegendEntryWithTitle[] entries;

    /**
     * The fragment needs arguments, since onCreate reads them without a null check. Instances
     * should be created here and not with the bare constructor.
     */
    public static ChangeSeatLegendFragment newInstance(LegendEntryWithTitle[] entries) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArray(LEGEND_ENTRIES, entries);
        ChangeSeatLegendFragment result = new ChangeSeatLegendFragment();
        result.setArguments(arguments);
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity does not implement
        // AAFragmentListener.
        listener = (AAFragment.AAFragmentListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable[] parcelables = getArguments().getParcelableArray(LEGEND_ENTRIES);
        // A null or empty array leaves entries null. The legend holder then fails on the null
        // array inside its own try block and returns an empty holder, so the dialog shows no
        // legend rows.
        if (parcelables != null && parcelables.length > 0) {
            entries = new LegendEntryWithTitle[parcelables.length];
            int i = 0;
            for (Parcelable parcelable : parcelables) {
                // The bundle hands back a Parcelable[], which cannot be cast to
                // LegendEntryWithTitle[] as a whole. Each element is therefore cast and copied one
                // at a time.
                entries[i] = (LegendEntryWithTitle) parcelable;
                ++i;
            }
        }
        // Removes the dialog frame, so the layout itself provides the whole look, including its
        // own close button.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.changeseat_legend, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Clears whatever the layout puts in the frame, so setup's holder ends up as the only
        // child.
        content.removeAllViews();

        Resources resources = getResources();
        DrawerCloseDrawable closeDrawable = new DrawerCloseDrawable(resources);
        closeDrawable.setStrokeColor(resources.getColor(R.color.text_color_primary));
        // The close icon is drawn by DrawerCloseDrawable with parameter 1 and stroked in the
        // primary text color.
        closeDrawable.setParameter(1);
        ImageView closeButton = ButterKnife.findById(view, R.id.x);
        closeButton.setImageDrawable(closeDrawable);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with state loss allowed avoids an exception when the tap arrives
                // after the activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The resource request and its store get the application context instead of the activity.
        Context applicationContext = getActivity().getApplicationContext();

        // A cached ResourceSets builds the legend at once; otherwise it is built later by
        // Listener.
        ResourceSets resourceSets = ResourceSetsApi.getFromMemCache();
        if (resourceSets != null) {
            setup(resourceSets);
        } else {
            ResourceSetsApi.create(applicationContext)
                    .withStore(applicationContext)
                    .execute(listener.getSpicy(), new Listener());
        }
    }

    /**
     * Wraps the entries in a ChangeSeatLegendHolder and adds it as the frame's only content.
     */
    private void setup(ResourceSets resourceSets) {
        ChangeSeatLegendHolder legendHolder = ChangeSeatLegendHolder.create(resourceSets,
                entries, LayoutInflater.from(getActivity()), content, new SeatInfoClickListener());
        content.addView(legendHolder);
    }

    private class Listener extends AARequestListener<ResourceSets> {
        @Override
        protected void onAARequestSuccess(ResourceSets data) {
            // The response can arrive after onDestroyView has nulled content, or after the
            // fragment has left its activity. In either case building the legend would fail, so
            // the result is dropped.
            if (content == null || getActivity() == null) {
                return;
            }
            setup(data);
        }

        @Override
        protected void onAARequestFailure(AAError error) {
            // do nothing
        }

        @Override
        protected void onLoginRequired(AAError error) {
            // do nothing
        }
    }

    private class SeatInfoClickListener implements ChangeSeatLegendHolder.OnSeatInfoClickListener {

        /**
         * Taps on a legend entry's info button reach this method and are ignored.
         */
        @Override
        public void onSeatInfoClick(int position) {
        }
    }

}
