/*
 * Shows one menu card that grows from its menu position to fill the screen, hands over to subclass
 * content, and can run the same animation backwards to return. newInstance picks a subclass by
 * menu id and stores the id in the arguments. On a fresh start, onCreateView embeds the subclass
 * content and onViewCreated waits for the first layout to measure the card and start growing.
 * onAnimationFinished toggles isCardExpanded, then either reveals content or tells the host
 * Activity, through Listener, that the reverse ended. A restore from saved state shows the card
 * already expanded, with no animation.
 */
package com.aa.android.view.fragments.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.view.fragments.AAFragment;

public abstract class AAdvantageAccountMenuCardFragment extends AAFragment {

    private static final String LOG_TAG = AAdvantageAccountMenuCardFragment.class.getSimpleName();

    protected static final String CARDVIEW_LAYOUT_ID = "CARDVIEW_LAYOUT_ID";

    private static final String CARDVIEW_INITIAL_HEIGHT = "CARDVIEW_INITIAL_HEIGHT";

    /**
     * Toggled by onAnimationFinished after each run. animateCardToFillScreen reads it to play
     * forward when false and reversed when true, so it must match the card's actual state.
     */
    protected boolean isCardExpanded;

    /**
     * The host Activity, cast in onAttach. It supplies the card's top offset and the account data,
     * and receives action bar and drawer updates as the animation runs.
     */
    protected Listener mListener;

    /**
     * Display density read in onCreate; converts the 16dp side margin to pixels.
     */
    protected float density;

    protected String mAnimatingCardName, mAnimatingCardLabel, mAnimatingCardDetail,
            mAnimatingCardDetailSecondary;

    private View mContentRootView;

    /**
     * parentViewHeight is set from outside through setParentViewHeight and is the grow target on a
     * fresh start. initialCardHeight is the card's measured collapsed height, saved across
     * recreation so the reverse animation can shrink back to it.
     */
    private int parentViewHeight, initialCardHeight;

    /**
     * Menu item id read from the arguments; passed to Listener.getOffsetMargin to find where this
     * card sits.
     */
    private int mCardViewLayoutId;

    /**
     * Non-null only when the view was recreated from saved state; getParentViewHeight and
     * onCreateOptionsMenu use it to tell a restore from a first showing.
     */
    private Bundle mSavedInstanceState;

    @Bind(R.id.animating_card)
    LinearLayout mAnimatingCardView;

    @Bind(R.id.animating_card_name)
    TextView mAnimatingCardNameTextView;

    @Bind(R.id.animating_card_label)
    TextView mAnimatingCardLabelTextView;

    @Bind(R.id.animating_card_detail)
    TextView mAnimatingCardDetailTextView;

    @Bind(R.id.animating_card_detail_secondary)
    TextView mAnimatingCardDetailSecondaryTextView;

    @Bind(R.id.parent_view)
    FrameLayout mParentView;

    /**
     * Contract the host Activity must implement; onAttach throws ClassCastException otherwise.
     */
    public interface Listener {
        public void setActionBarDetails(String fragmentTitle, boolean showBackButton);
        public void animateDrawerToCloseDrawable(float v);
        public void onFragmentReverseAnimationFinished();
        public int getOffsetMargin(int layoutId);
        public AAdvantageData getAAdvantageData();
        public void skipAnimation();
    }

    /**
     * Maps one of three menu ids to its card subclass; any other id throws
     * IllegalArgumentException. The id is stored as the argument that onCreate reads back.
     */
    public static AAdvantageAccountMenuCardFragment newInstance(int id) {
        AAdvantageAccountMenuCardFragment fragment;

        switch (id) {
            case R.id.aadvantage_account_summary:
                fragment = new AAdvantageAccountSummaryFragment();
                break;
            case R.id.aadvantage_upgrades_summary:
                fragment = new AAdvantageAccount500MileUpgradeSummaryFragment();
                break;
            case R.id.aadvantage_view_systemwide_upgrades:
                fragment = new AAdvantageAccountSystemwideUpgradesFragment();
                break;
            default:
                throw new IllegalArgumentException();
        }

        fragment.setArgs(id);

        return fragment;
    }

    /**
     * prepare runs only on a fresh start, before the card grows; start runs once the grow
     * animation has ended and the content is visible.
     */
    public abstract void prepareAnimatingContentAnimation();

    public abstract void startAnimatingContentAnimation();

    public abstract View onCreateContentRootView(LayoutInflater layoutInflater, ViewGroup parentView, Bundle savedInstanceState);

    public abstract void refreshUi(AAdvantageData data);

    public void setArgs(int id) {
        Bundle args = new Bundle();
        args.putInt(CARDVIEW_LAYOUT_ID, id);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

        try {
            mListener = (Listener) activity;
        }
        catch(ClassCastException e) {
            throw new ClassCastException(activity + " must implement AAdvantageEliteStatusListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments set by setArgs, which newInstance does; a fragment built another way
        // has none to read here.
        mCardViewLayoutId = getArguments().getInt(CARDVIEW_LAYOUT_ID);

        // Only the card name and collapsed height are restored; label and detail texts are not
        // saved.
        if(savedInstanceState != null) {
            mAnimatingCardName = savedInstanceState.getString("ANIMATING_CARD_NAME");
            initialCardHeight = savedInstanceState.getInt(CARDVIEW_INITIAL_HEIGHT);
        }

        density = getResources().getDisplayMetrics().density;

        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.aadvantage_account_menu_card, container, false);

        // Must run before mParentView is used below, since binding fills it.
        ButterKnife.bind(this, rootView);

        mContentRootView = onCreateContentRootView(inflater, mParentView, savedInstanceState);

        mParentView.addView(mContentRootView);

        // Fresh start: the card stays visible for the grow animation that onViewCreated starts.
        // Restore: mark the card expanded, hide it and show content at once, so a later
        // reverseAnimation shrinks rather than grows.
        if (savedInstanceState == null) {
            setupAnimatingCardView(true);

            prepareAnimatingContentAnimation();
        }
        else {
            mSavedInstanceState = savedInstanceState;
            initialCardHeight = mSavedInstanceState.getInt(CARDVIEW_INITIAL_HEIGHT);
            isCardExpanded = true;
            setupAnimatingCardView(false);
            mContentRootView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            // The card height is zero until measured, so wait for the first global layout. The
            // listener removes itself so the grow animation starts only once.
            final ViewTreeObserver observer = view.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    initialCardHeight = mAnimatingCardView.getHeight();
                    animateCardToFillScreen(initialCardHeight, getParentViewHeight());

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume; the data is null if no listener is attached.
        refreshUi(getAAdvantageData());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // On restore no animation sets the title and drawer icon, so set them here as if growing
        // had finished at progress 1.0.
        if(mSavedInstanceState != null) {
            mListener.setActionBarDetails(mSavedInstanceState.getString("ANIMATING_CARD_NAME"), false);
            mListener.animateDrawerToCloseDrawable(1.0f);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ANIMATING_CARD_NAME", mAnimatingCardName);
        outState.putInt(CARDVIEW_INITIAL_HEIGHT, initialCardHeight);
    }

    /**
     * Forward: content takes the screen over a colour-resource background, the card is hidden and
     * the subclass animation runs. Reverse: the card reappears over a transparent parent while
     * content fades to alpha 0 in 250 ms, alongside the card shrinking.
     */
    public void startContentAnimation(boolean isReverse) {
        if(isReverse) {
            mAnimatingCardView.setVisibility(View.VISIBLE);

            mParentView.setBackgroundColor(
                    ContextCompat.getColor(getContext(), android.R.color.transparent));

            mContentRootView.animate().alpha(0).setInterpolator(new DecelerateInterpolator(2))
                    .setDuration(250).start();
        }
        else {
            mParentView.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.american_light_grey));

            mAnimatingCardView.setVisibility(View.GONE);
            mContentRootView.setVisibility(View.VISIBLE);

            startAnimatingContentAnimation();
        }
    }

    protected void setupAnimatingCardView(boolean initialSetup) {
        if (!initialSetup) {
            mAnimatingCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once the views are unbound. Starts from the parent's current height; with
     * isCardExpanded true the animator plays reversed, down to initialCardHeight.
     */
    public void reverseAnimation() {
        if (mParentView != null && mAnimatingCardView != null) {
            startContentAnimation(true);
            animateCardToFillScreen(initialCardHeight, mParentView.getHeight());
        }
    }

    // Grows the card from its menu position to the target height, or shrinks it back when already expanded.
    public void animateCardToFillScreen(final int cardViewHeight, final int targetHeight) {
        final float[] from = new float[3], to = new float[3];
        // The background colour is interpolated component by component in HSV between these two
        // colours, using the animated fraction.
        Color.colorToHSV(Color.parseColor("#FFFAFAFA"), from);
        Color.colorToHSV(Color.parseColor("#FFEEEEEE"), to);
        final float[] hsv = new float[3];

        // The top margin starts at the card's menu offset and travels that same distance, so it
        // reaches 0 at the end: an offset of 120 gives 60 at progress 0.5.
        final int initialTop = mListener.getOffsetMargin(mCardViewLayoutId);
        // The 16dp side margins shrink to zero: at density 2 that is 32px, 16px at progress 0.5
        // and 0 at 1.
        final int initialLeftRightMargin = (int)(16 * density);
        final int distanceTopToTravel = mListener.getOffsetMargin(mCardViewLayoutId);
        // For example, a 200px card with a 1000px target gives heightNeeded 800, so the height is
        // 400 at progress 0.25 and 1000 at 1.
        final int heightNeeded = targetHeight - cardViewHeight;

        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setInterpolator(new AccelerateInterpolator());
        va.setDuration(250);

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float progress =  (float)animation.getAnimatedValue();
                Log.i(LOG_TAG, "in onAnimationUpdate: "+progress+"%");
                // Update frames may arrive after unbind has nulled the views, hence the guard.
                if(mAnimatingCardView != null) {
                    hsv[0] = from[0] + (to[0] - from[0]) * animation.getAnimatedFraction();
                    hsv[1] = from[1] + (to[1] - from[1]) * animation.getAnimatedFraction();
                    hsv[2] = from[2] + (to[2] - from[2]) * animation.getAnimatedFraction();
                    mAnimatingCardView.setBackgroundColor(Color.HSVToColor(hsv));

                    FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) mAnimatingCardView.getLayoutParams();
                    // Name, label and detail fade out as the card grows; the secondary detail is
                    // not faded.
                    mAnimatingCardNameTextView.setAlpha(1.0f - progress);
                    mAnimatingCardLabelTextView.setAlpha(1.0f - progress);
                    mAnimatingCardDetailTextView.setAlpha(1.0f - progress);

                    params.topMargin = initialTop - (int)(distanceTopToTravel * progress);
                    params.leftMargin = initialLeftRightMargin
                            - (int)(initialLeftRightMargin * progress);
                    params.rightMargin = initialLeftRightMargin
                            - (int)(initialLeftRightMargin * progress);

                    mAnimatingCardView.setLayoutParams(params);

                    mAnimatingCardView.getLayoutParams().height = cardViewHeight
                            + (int) (heightNeeded * progress);
                    mAnimatingCardView.requestLayout();

                    // Reveals the card once, on the first frame past zero, if it is still
                    // INVISIBLE, and sets the action bar title to the card name at the same
                    // moment.
                    if (progress > .0001f && mAnimatingCardView.getVisibility() == View.INVISIBLE) {
                        mAnimatingCardView.setVisibility(View.VISIBLE);
                        mListener.setActionBarDetails(mAnimatingCardName, false);
                    }

                    // Moves the drawer icon toward its close state in step with progress; in
                    // reverse it runs back to 0.
                    mListener.animateDrawerToCloseDrawable(progress);
                }
                else {
                    Log.e(LOG_TAG, "mAnimatingCardView is null in onAnimationUpdate at:"
                            + progress + "%");
                }
            }
        });

        // reverse() plays progress from 1 to 0, undoing margins, height and fades. onAnimationEnd
        // fires in both directions, so onAnimationFinished flips isCardExpanded either way.
        if(!isCardExpanded) {
            va.start();
        }
        else {
            va.reverse();
        }
    }

    protected void onAnimationFinished() {
        // Just finished shrinking: restore the my_account title with a back button and notify the
        // host through onFragmentReverseAnimationFinished. isAdded skips this when the fragment is
        // no longer attached.
        if (isCardExpanded) {
            isCardExpanded = false;
            if(isAdded()) {
                mListener.setActionBarDetails(getString(R.string.my_account), true);
                mListener.onFragmentReverseAnimationFinished();
            }
        }
        else {
            // Just finished growing: hand over to the content, unless the views are unbound or the
            // fragment is detached.
            isCardExpanded = true;
            if (mParentView != null && isAdded()) {
                startContentAnimation(false);
            }
        }
    }

    public void setParentViewHeight(int parentViewHeight) {
        this.parentViewHeight = parentViewHeight;
    }

    /**
     * A fresh start uses the height given to setParentViewHeight; after a restore the measured
     * parent height is used.
     */
    public int getParentViewHeight() {
        return (mSavedInstanceState == null)? parentViewHeight : mParentView.getHeight();
    }



    /**
     * These setters store the text and write it straight to the bound views, so they must be
     * called while the views are bound.
     */
    public void setCardName(String name) {
        mAnimatingCardName = name;
        mAnimatingCardNameTextView.setText(mAnimatingCardName);
    }

    public void setCardLabel(String label) {
        mAnimatingCardLabel = label;
        mAnimatingCardLabelTextView.setText(mAnimatingCardLabel);
    }

    public void setCardDetail(String detail) {
        mAnimatingCardDetail = detail;
        mAnimatingCardDetailTextView.setText(mAnimatingCardDetail);
    }

    /**
     * The secondary detail view becomes visible only once a value is set here.
     */
    public void setCardDetailSecondary(String detailSecondary) {
        mAnimatingCardDetailSecondaryTextView.setVisibility(View.VISIBLE);
        mAnimatingCardDetailSecondary = detailSecondary;
        mAnimatingCardDetailSecondaryTextView.setText(mAnimatingCardDetailSecondary);
    }

    /**
     * Returns null when no listener is attached, for example before onAttach.
     */
    public final AAdvantageData getAAdvantageData() {
        return mListener != null ? mListener.getAAdvantageData() : null;
    }
}
