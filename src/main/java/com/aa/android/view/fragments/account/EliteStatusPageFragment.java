/*
 * Shows one elite tier's progress as two progress drawables, one for qualifying miles and one for
 * segments, using data taken from the hosting activity. Each refresh sets the drawables' bounds
 * from the tier maximums. Until the page has animated, new values are queued as animators instead
 * of being applied. onAnimate plays the queue and marks the page animated, a flag kept through
 * saved instance state.
 */
package com.aa.android.view.fragments.account;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.view.anim.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Page index 0 maps to EliteStatus.values()[1], so the first tier value is never shown.
 */
public class EliteStatusPageFragment extends Fragment {

    public interface AAdvantageEliteStatusListener {

        AAdvantageData getAAdvantageData();
    }

    private static final String ARG_PAGE = "page";
    private int page;
    private boolean animated;
    private EsqDrawable milesProgress;
    private EsqDrawable segsProgress;
    /**
     * Holds at most the miles and segments animators waiting for onAnimate; empty once played or
     * if the values were already current.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private AAdvantageEliteStatusListener listener;

    public static EliteStatusPageFragment newInstance(Bundle args, int page) {
        final EliteStatusPageFragment fragment = new EliteStatusPageFragment();
        final Bundle pageArg = new Bundle();
        pageArg.putInt(ARG_PAGE, page);
        // Only the page number is read back in onCreate; the nested bundle is stored as is.
        pageArg.putBundle("argBundle", args);
        fragment.setArguments(pageArg);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement the listener, otherwise this cast throws ClassCastException.
        this.listener = (AAdvantageEliteStatusListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt(ARG_PAGE, 0);
        // Restoring the flag makes a recreated page set its values directly instead of animating
        // again.
        animated = (savedInstanceState != null) && savedInstanceState.getBoolean("animated", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("animated", animated);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Refreshing here and in onResume picks up the activity's latest data once the drawables
        // exist.
        refreshUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }

    private void refreshUi() {
        final int page = getPage() + 1;
        final AAdvantageData data = getData();
        // Example: page 2 reads values()[3].
        refreshUI(AAdvantageData.EliteStatus.values()[page], data);
    }

    /**
     * True if the animation for this fragment has executed.
     *
     * @return true if animated.
     */
    public boolean hasAnimated() {
        return animated;
    }

    /**
     * Call this when the animation is executed to record that
     * the animation occurred.
     */
    public void setHasAnimated() {
        this.animated = true;
    }

    public int getPage() {
        return page;
    }

    public AAdvantageData getData() {
        return listener != null ? listener.getAAdvantageData() : null;
    }

    public AAdvantageEliteStatusListener getListener() {
        return listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.aadvantage_account_elite_status_page, container, false);

        milesProgress = ((EsqImageView) ButterKnife.findById(view, R.id.aadvantage_miles_progress)).getEsqDrawable();
        segsProgress = ((EsqImageView) ButterKnife.findById(view, R.id.aadvantage_segments_progress)).getEsqDrawable();

        return view;
    }

    protected void onAnimate() {
        if (!animators.isEmpty()) {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(animators.toArray(new ObjectAnimator[animators.size()]));
            // The 300 ms start delay is applied to the whole set, so both bars begin together.
            set.setStartDelay(300);
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The flag is set on start, not on end, so a refresh during the animation sets
                    // values directly instead of queuing again.
                    setHasAnimated();
                    // The listener is removed after the first start, so it runs only once.
                    set.removeListener(this);
                }
            });
            set.start();
            animators.clear();
        }
    }

    /**
     * Needs onCreateView to have run, since it uses both drawables. With null data the bounds and
     * values fall back to 0.
     */
    public void refreshUI(AAdvantageData.EliteStatus status, AAdvantageData data) {
        int ytdQualMiles = 0;
        int maxMilesForTier = 0;

        int ytdQualSegs = 0;
        int maxSegsForTier = 0;

        if (data != null) {
            ytdQualMiles = data.getYtdQualMiles();
            maxMilesForTier = data.maxMilesForTier(status);

            ytdQualSegs = data.getYtdQualSegs();
            maxSegsForTier = data.maxSegsForTier(status);
        }

        // Bounds are set before any value or animator, so values are placed against the current
        // tier maximum.
        milesProgress.setValueBounds(0, maxMilesForTier);
        segsProgress.setValueBounds(0, maxSegsForTier);

        if (hasAnimated()) {
            milesProgress.setValue(ytdQualMiles);
            segsProgress.setValue(ytdQualSegs);
        } else {
            setAnimators(ytdQualMiles, ytdQualSegs);
        }
    }

    private void setAnimators(int ytdQualMiles, int ytdQualSegs) {
        // New animators are queued only when a drawable's value differs from its target. Otherwise
        // any earlier queue is kept.
        if (milesProgress.getValue() != ytdQualMiles || segsProgress.getValue() != ytdQualSegs) {
            animators.clear();
            animators.add(milesProgress.animateValue(ytdQualMiles));
            animators.add(segsProgress.animateValue(ytdQualSegs));
        }
    }
}
