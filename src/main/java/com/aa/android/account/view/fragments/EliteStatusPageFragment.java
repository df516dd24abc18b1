/*
 * Shows one elite tier's year-to-date qualification progress as three EsqDrawable bars (dollars,
 * miles, segments), plus optional expiration and previous-year texts. The page index from the
 * arguments picks the tier. Each refresh reads the AadvantageInfo held by the activity-scoped
 * AccountViewModel, sets each bar's bounds to that tier's target, and then either sets the values
 * at once or queues animators. A caller triggers the first reveal through onAnimate, which plays
 * the queued animators and sets mAnimated so that later refreshes set values directly. The flag is
 * kept across recreation through the saved instance state.
 */
package com.aa.android.account.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.account.R;
import com.aa.android.account.databinding.FragmentEliteStatusPageBinding;
import com.aa.android.account.view.widget.EsqDrawable;
import com.aa.android.account.viewModel.AccountViewModel;
import com.aa.android.model.user.AadvantageInfo;
import com.aa.android.model.user.EliteStatus;
import com.aa.android.util.anim.SimpleAnimatorListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EliteStatusPageFragment extends Fragment {

    private static final String ARG_PAGE = "page";

    /**
     * Filled by setAnimators and emptied by onAnimate; an empty list means no reveal is pending.
     */
    private final List<ObjectAnimator> mAnimators = new ArrayList<>();
    private FragmentEliteStatusPageBinding mBinding;
    private AccountViewModel viewModel;
    /**
     * Becomes true once the reveal animation actually starts; from then on refreshUI sets bar
     * values without animating.
     */
    private boolean mAnimated;
    private EsqDrawable mSegsProgress;
    private EsqDrawable mMilesProgress;
    private EsqDrawable mDollarsProgress;
    private int mPage;
    private TextView mEqProgressExpiration;
    private TextView mPreviousYearEqData;
    private View mPreviousYearEqDataDivider;

    public static EliteStatusPageFragment newInstance(final int page) {
        final EliteStatusPageFragment fragment = new EliteStatusPageFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshUi() {
        // The value stays null until data arrives, and refreshUI then shows every bar at zero.
        final AadvantageInfo aadvantageInfo = (viewModel.getAadvantageInfo().getValue() != null) ? viewModel.getAadvantageInfo().getValue() : null;
        // Page N shows tier values()[N + 1], so page 0 shows the second declared constant; the
        // page index plus one must stay below the number of enum constants.
        refreshUI(EliteStatus.values()[getPage() + 1], aadvantageInfo);
    }

    private void setAnimators(BigDecimal ytdMiles, BigDecimal ytdSegs, BigDecimal ytdDollars) {
        // Values are compared as truncated ints, so 12.7 segments matches a bar already at 12. If
        // all three match, the list keeps whatever it held before.
        if (mMilesProgress.getValue() != ytdMiles.intValue() ||
                mSegsProgress.getValue() != ytdSegs.intValue() ||
                mDollarsProgress.getValue() != ytdDollars.intValue()) {
            mAnimators.clear();
            mAnimators.add(mDollarsProgress.animateValue(ytdDollars));
            mAnimators.add(mMilesProgress.animateValue(ytdMiles));
            mAnimators.add(mSegsProgress.animateValue(ytdSegs));
        }
    }

    private void setupEqProgressExpiration(EliteStatus tier, AadvantageInfo aadvantageInfo) {
        final EliteStatus myTier = aadvantageInfo.getEliteStatus();
        final String progressExpiration = aadvantageInfo.getEqProgressExpiration();
        // Executive Platinum members also see the expiration on their own tier's page
        int check = 0;
        if (myTier.equals(EliteStatus.EXECUTIVE_PLATINUM)) {
            check = -1;
        }
        // For an EXECUTIVE_PLATINUM member on the EXECUTIVE_PLATINUM page, 0 > -1 shows the text.
        // An empty expiration string hides it on every page.
        if (tier.compareTo(myTier) > check && !TextUtils.isEmpty(progressExpiration)) {
            mEqProgressExpiration.setVisibility(View.VISIBLE);
            mEqProgressExpiration.setText(progressExpiration);
        } else {
            mEqProgressExpiration.setVisibility(View.GONE);
        }
    }

    private void setupPreviousYearEqData(AadvantageInfo aadvantageInfo) {
        final String eqData = aadvantageInfo.getPreviousYearEqData();
        if (!TextUtils.isEmpty(eqData)) {
            mPreviousYearEqData.setVisibility(View.VISIBLE);
            mPreviousYearEqData.setText(eqData);
            // The divider follows the text, so no separator is left behind when there is no
            // previous-year data.
            mPreviousYearEqDataDivider.setVisibility(View.VISIBLE);
        } else {
            mPreviousYearEqData.setVisibility(View.GONE);
            mPreviousYearEqDataDivider.setVisibility(View.GONE);
        }
    }

    public int getPage() {
        return mPage;
    }


    public boolean hasAnimated() {
        return mAnimated;
    }

    public void onAnimate() {
        if (!mAnimators.isEmpty()) {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(mAnimators.toArray(new ObjectAnimator[mAnimators.size()]));
            set.setStartDelay(300);
            // setHasAnimated runs when the set really starts, after the 300 ms delay. The listener
            // then removes itself so it fires only once.
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setHasAnimated();
                    set.removeListener(this);
                }
            });
            set.start();
            // Clearing right away stops a second onAnimate call, made before new data arrives,
            // from replaying the same animators.
            mAnimators.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance; the default 0 applies only when the key
        // is absent.
        mPage = getArguments().getInt(ARG_PAGE, 0);
        // The key must match the one written in onSaveInstanceState, or the reveal would replay
        // after recreation.
        mAnimated = savedInstanceState != null && savedInstanceState.getBoolean("animated", false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_elite_status_page, container, false);

        // The ViewModel is scoped to the activity, so every page and the parent qualification
        // fragment read the same AadvantageInfo.
        viewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
        // LiveData dispatches only once the view lifecycle is started, which comes after the
        // drawable and text fields below are assigned.
        viewModel.getAadvantageInfo().observe(getViewLifecycleOwner(), new Observer<AadvantageInfo>() {
            @Override
            public void onChanged(AadvantageInfo aadvantageInfo) {
                refreshUi();
            }
        });

        mMilesProgress = mBinding.accountAadvantageMilesProgress.getEsqDrawable();
        mSegsProgress = mBinding.accountAadvantageSegmentsProgress.getEsqDrawable();
        mDollarsProgress = mBinding.accountAadvantageDollarsProgress.getEsqDrawable();
        mEqProgressExpiration = mBinding.accountAadvantageEsqProgressExpiration;
        mPreviousYearEqData = mBinding.accountEsqPreviousMonthsQualificationText;
        mPreviousYearEqDataDivider = mBinding.previousMonthQualificationDivider;

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume keeps the bars current even when no new value is posted while the
        // page is away.
        refreshUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("animated", mAnimated);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        refreshUi();
    }


    /**
     * Refreshes the progress indicators for the given tier.
     *
     * @param tier the tier whose qualification targets are shown
     */
    public void refreshUI(EliteStatus tier, AadvantageInfo aadvantageInfo) {
        // When aadvantageInfo is null these zeros remain: the bounds become 0..0 and the values 0.
        // The expiration and previous-year views then keep whatever state they had.
        BigDecimal ytdSegs = new BigDecimal(0.0);
        BigDecimal ytdMiles = new BigDecimal(0);
        BigDecimal ytdDollars = new BigDecimal(0);
        BigDecimal maxSegs = new BigDecimal(0.0);
        BigDecimal maxMiles = new BigDecimal(0);
        BigDecimal maxDollars = new BigDecimal(0);
        if(aadvantageInfo!=null){
            ytdMiles = aadvantageInfo.getYtdQualMiles();
            maxMiles = viewModel.maxMilesForTier(tier);
            ytdSegs = aadvantageInfo.getYtdQualSegs();
            maxSegs = viewModel.maxSegsForTier(tier);
            ytdDollars = aadvantageInfo.getYtdQualDollars();
            maxDollars = viewModel.maxDollarsForTier(tier);
            setupEqProgressExpiration(tier, aadvantageInfo);
            setupPreviousYearEqData(aadvantageInfo);
        }


        // Bounds are set first so that the value set or animated below is measured against this
        // tier's target. intValue drops any fraction.
        mDollarsProgress.setValueBounds(0, maxDollars.intValue());
        mMilesProgress.setValueBounds(0, maxMiles.intValue());
        mSegsProgress.setValueBounds(0, maxSegs.intValue());

        // Once animated, values jump straight to their targets; before that, they only queue
        // animators for onAnimate.
        if (hasAnimated()) {
            mDollarsProgress.setValue(ytdDollars);
            mMilesProgress.setValue(ytdMiles);
            mSegsProgress.setValue(ytdSegs);
        } else {
            setAnimators(ytdMiles, ytdSegs, ytdDollars);
        }
    }

    public void setHasAnimated() {
        mAnimated = true;
    }
}
