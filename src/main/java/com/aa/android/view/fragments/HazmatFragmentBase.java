/*
 * Shared screen for hazmat lists. It inflates the fragment_hazmat binding, asks the subclass for
 * entries, and for each one inflates its layout, fills in the title, icon and description, and
 * adds it to the parent the subclass chooses. Clicking a checkable entry toggles it and unchecks
 * all the others. The Continue button forwards to the host's listener. The host must implement
 * HazmatFragmentListener and be a HazmatActivity, whose activity-scoped view model supplies
 * mFlightData in onAttach before onCreateView runs.
 */
package com.aa.android.view.fragments;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.checkinbase.R;
import com.aa.android.checkinbase.databinding.FragmentHazmatBinding;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.HazmatActivity;
import com.aa.android.view.HazmatViewModel;
import com.aa.android.widget.CheckableEntryView;

import java.util.ArrayList;
import java.util.List;

public abstract class HazmatFragmentBase extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView. Subclasses use it in getLayoutParent and setupMobileLink, which
     * are called only after inflation.
     */
    protected FragmentHazmatBinding mBinding;

    private HazmatFragmentListener mListener;

    /**
     * Holds the inflated entry views so a check can clear the others. It is cleared in
     * onDestroyView so a recreated view does not keep views from the old one.
     */
    private List<View> mEntryViews = new ArrayList<>();

    protected FlightData mFlightData = null;

    protected abstract Entry[] getEntries();

    protected abstract ViewGroup getLayoutParent(Entry entry);

    protected abstract void setupMobileLink();

    public HazmatFragmentBase() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A cast failure is rethrown with the host class name in the message.
            mListener = (HazmatFragmentListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName()
                    + " must implement HazmatFragmentListener");
        }

        // The host is also cast to HazmatActivity here. A host that implements the listener but is
        // not that class fails at this line.
        HazmatActivity host = (HazmatActivity) getActivity();
        // The view model is scoped to the activity, so this fragment reads the same instance as
        // its host.
        HazmatViewModel hazmatViewModel = ViewModelProviders.of(host, host.viewModelFactory).get(HazmatViewModel.class);

        mFlightData = hazmatViewModel.getFlightData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hazmat, container, false);

        // Consumes touches on entry descriptions so they don't reach the entry itself
        final View.OnTouchListener touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        };

        // Runs after mBinding exists and before any entries are added.
        setupMobileLink();

        final FragmentActivity context = getActivity();

        mBinding.Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onContinue();
                }
            }
        });

        mBinding.container.setLayoutTransition(newChangingLayoutTransition());
        mBinding.entries1.setLayoutTransition(newChangingLayoutTransition());
        mBinding.entries2.setLayoutTransition(newChangingLayoutTransition());

        Entry[] mEntries = getEntries();
        for (final Entry entry : mEntries) {

            // Called once per entry before inflating. A subclass may make the returned parent
            // visible as a side effect.
            ViewGroup parent = getLayoutParent(entry);

            // Not attached here; the view is added to the parent below
            final View itemView = inflater.inflate(entry.getLayoutId(), parent, false);

            itemView.setOnClickListener(this);

            // Every entry layout must contain a TextView with id title. Otherwise findViewById
            // returns null and setText throws.
            final TextView title = (TextView) itemView.findViewById(R.id.title);

            title.setText(entry.getTitle(context));
            title.setTag(itemView);

            final Drawable icon = entry.getIcon(context);

            if (icon != null) {
                ViewUtils.setCompoundDrawableWithIntrinsicBounds(title, icon, 0);
            }

            // The description is optional. A view that is not a TextView only gets the touch
            // listener. An entry with description 0 gets setText(null), which leaves the view
            // empty.
            final View v = itemView.findViewById(R.id.description);

            if (v != null) {
                if (v instanceof TextView) {
                    final TextView description = (TextView) v;
                    description.setText(entry.getDescription(context));
                }

                // Consuming touches here keeps taps on the description from reaching the row's
                // click listener and toggling it.
                v.setOnTouchListener(touchListener);
            }

            parent.addView(itemView);
            mEntryViews.add(itemView);
        }

        return mBinding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEntryViews.clear();
    }

    @Override
    public void onClick(View v) {
        // Only CheckableEntryView rows react. Clicks on other entry rows are ignored.
        if (v instanceof CheckableEntryView) {
            // Toggle the checked status of the entry that was clicked.
            // For any other entry with a check that was visible, make sure
            // it has been set to unchecked.
            CheckableEntryView entry = (CheckableEntryView) v;
            boolean checked = !entry.isChecked();
            entry.setChecked(checked);
            // Checking one entry unchecks all the others, so at most one is checked. Unchecking
            // leaves the rest unchanged: with A checked, tapping B checks B and clears A, then
            // tapping B again leaves nothing checked.
            if (checked) {
                for (View item : mEntryViews) {
                    if (!entry.equals(item) && item instanceof CheckableEntryView) {
                        ((CheckableEntryView) item).setChecked(false);
                    }
                }
            }
        }
    }

    public interface HazmatFragmentListener {

        void onContinue();

    }

    /**
     * Holds resource ids only. A value of 0 means none for the description and icon. The title id
     * must be a real string, because getTitle resolves it without a check.
     */
    static final class Entry {

        private final int mTitle;
        private final int mDescription;
        private final int mIcon;

        @LayoutRes
        private final int mLayoutId;

        Entry(int title, int description, int icon, @LayoutRes int layoutId) {
            mTitle = title;
            mDescription = description;
            mIcon = icon;
            mLayoutId = layoutId;
        }

        @StringRes
        int getTitleId() {
            return mTitle;
        }

        @LayoutRes
        int getLayoutId() {
            return mLayoutId;
        }

        String getTitle(@NonNull final Context context) {
            return context.getString(mTitle);
        }

        String getDescription(@NonNull final Context context) {
            if (mDescription == 0) {
                return null;
            }

            return context.getString(mDescription);
        }

        Drawable getIcon(@NonNull final Context context) {
            if (mIcon == 0) {
                return null;
            }

            return context.getResources().getDrawable(mIcon);
        }

    }

    /**
     * Only CHANGING is enabled, so size changes inside the containers animate. Children being
     * added or removed, and the related layout shifts, happen without animation.
     */
    private static LayoutTransition newChangingLayoutTransition() {
        final LayoutTransition transition = new LayoutTransition();

        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.disableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        return transition;
    }

}
