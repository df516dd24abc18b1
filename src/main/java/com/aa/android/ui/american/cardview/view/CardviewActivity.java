/*
 * Hosts a single content fragment inside an animated card whose controls depend on the card type
 * parsed from the launching intent. onCreate runs in a fixed order: it binds the layout to the
 * view model, adds the fragment chosen for the intent's action, and then wires the close controls,
 * drag-to-dismiss and enter animation for that type. The close controls play the exit animation
 * through finishAnimations, and the activity finishes only when the container animation ends. Back
 * presses go first to the fragment when it implements CardviewListener; otherwise the two toolbar
 * types close with result code 4. FeatureActionsManager.notifyReady is called at once for the
 * other types, but for the toolbar types only after the first layout pass.
 */
package com.aa.android.ui.american.cardview.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.ui.american.cardview.listener.CardviewListener;
import com.aa.android.ui.american.cardview.model.CardViewType;
import com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel;
import com.aa.android.ui.american.R;
import com.aa.android.ui.american.databinding.ActivityCardviewBinding;
import com.aa.android.listener.DragViewTouchListener;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.ui.american.util.FragmentProvider;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.ui.american.util.ThemesUtils;
import com.aa.android.util.ViewUtils;

public class CardviewActivity extends AmericanActivity {
    private CardviewViewModel mViewModel;
    private ActivityCardviewBinding mBinding;
    private DragViewTouchListener mDragViewTouchListener;
    private CardviewListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before API 26 the screen is fixed to portrait; from API 26 on the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // This must run first, because initContentFragment reads the action and initGeneralUI
        // reads the card type, and parseExtras fills both here.
        initViewModelAndBinding();

        initContentFragment();

        initGeneralUI();

        // The toolbar types send this signal later, from the global layout callback in
        // initGeneralUI.
        if (mViewModel.getCardViewType() != CardViewType.PUSHDOWN_TOOLBAR &&
                mViewModel.getCardViewType() != CardViewType.TOOLBAR_LIST) {
            FeatureActionsManager.notifyReady();
        }
    }

    private void initViewModelAndBinding() {
        // Inflated with no parent; the root is then passed to setContentView below.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_cardview, null, false);
        // The view model is scoped to this activity, so the same instance is returned across
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(CardviewViewModel.class);

        Intent intent = getIntent();
        if (intent != null) {
            mViewModel.parseExtras(intent);
        }

        // Both the card model and the view model are bound, so layout expressions can read either
        // one.
        mBinding.setModel(mViewModel.getModel());
        mBinding.setViewModel(mViewModel);

        setContentView(mBinding.getRoot());
    }

    /**
     * Wires the close controls and layout changes for each type, makes the status bar transparent,
     * and schedules the enter animations for after layout.
     */
    private void initGeneralUI() {
        @CardViewType.Rank int cardViewType = mViewModel.getCardViewType();

        switch (cardViewType) {
            case CardViewType.TITLEBAR:
                mBinding.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result is set before the exit animation, so it is already in place
                        // when finish runs at the end of that animation.
                        CardviewActivity.this.setResult(Activity.RESULT_CANCELED);
                        finishAnimations();
                    }
                });
                break;
            case CardViewType.PUSHDOWN_TOOLBAR:
                mBinding.toolbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardviewActivity.this.setResult(Activity.RESULT_CANCELED);
                        finishAnimations();
                    }
                });

                mBinding.pushDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardviewActivity.this.setResult(Activity.RESULT_CANCELED);
                        finishAnimations();
                    }
                });

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.cardviewContainer.getLayoutParams();
                // The margin is edited on the container's existing layout params; 4 dp is
                // converted to pixels for this screen's density.
                params.topMargin = AADrawUtils.dpToPx(4, this);

                mDragViewTouchListener = new DragViewTouchListener(false, true, new DragViewTouchListener.TouchListener() {
                    @Override
                    public void onStartTouch(MotionEvent event) {
                    }

                    @Override
                    public void onEndTouch(MotionEvent event) {
                        float currentY = mBinding.cardviewContainer.getY();
                        // The dismiss distance is 40% of the space from the container's top to the
                        // window bottom. For example, a decor height of 2000 px and a top of 200
                        // px give 720 px. A release with the container's Y (its top plus the drag
                        // offset) at 720 or more closes the card, and anything less slides it back
                        // to zero translation.
                        float dragThreshold = (getWindow().getDecorView().getHeight() - mBinding.cardviewContainer.getTop()) * 0.4f;

                        if (currentY >= dragThreshold) {
                            CardviewActivity.this.setResult(Activity.RESULT_CANCELED);
                            finishAnimations();
                        } else {
                            mBinding.cardviewContainer.animate().translationY(0).start();
                        }
                    }

                    @Override
                    public void onMove(MotionEvent event) {

                    }
                });

                mBinding.cardviewContainer.setOnTouchListener(mDragViewTouchListener);
                mBinding.cardviewContainer.setAllowSwipeToMove(true);
                break;
            case CardViewType.TOOLBAR_LIST:
                mBinding.toolbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TOOLBAR_LIST closes with result code 4, while PUSHDOWN_TOOLBAR uses
                        // RESULT_CANCELED (0). onBackPressed also returns 4 for both toolbar
                        // types.
                        CardviewActivity.this.setResult(4);
                        finishAnimations();
                    }
                });

                mBinding.pushDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardviewActivity.this.setResult(4);
                        finishAnimations();
                    }
                });

                // The list card drops its side and bottom margins, keeping only the 4 dp top
                // margin, and its content view is set to fill the container's height.
                ViewGroup.MarginLayoutParams listParams = (ViewGroup.MarginLayoutParams) mBinding.cardviewContainer.getLayoutParams();
                listParams.topMargin = AADrawUtils.dpToPx(4, this);
                listParams.bottomMargin = 0;
                listParams.setMarginStart(0);
                listParams.setMarginEnd(0);

                ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) mBinding.cardviewContent.getLayoutParams();
                contentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                break;
            case CardViewType.LOGO_TOOLBAR:
                break;
            default:
                break;
        }

        ViewUtils.setTranslucentStatusBarColor(this, Color.TRANSPARENT);
        // The background image is set up only for the two non-toolbar types.
        if (cardViewType != CardViewType.PUSHDOWN_TOOLBAR && cardViewType != CardViewType.TOOLBAR_LIST) {
            BackgroundManager.setupBackgroundImage(getWindow());
        }
        // Runs once the view tree has been laid out, so the enter animations start on views that
        // already have their sizes.
        mBinding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.cardviewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Entering uses animation type 1 over 500 ms; finishAnimations uses type 2 with
                // the same duration to leave.
                AAViewAnimationUtils.setupAnimation(getWindow(), mBinding.container, 1, 500);
                AAViewAnimationUtils.fadeIn(mBinding.toolbar, 500, null);
                AAViewAnimationUtils.setupAnimation(getWindow(), mBinding.reaccomContent, 1, 500);
                if (mViewModel.getCardViewType() == CardViewType.PUSHDOWN_TOOLBAR || mViewModel.getCardViewType() == CardViewType.TOOLBAR_LIST) {
                    FeatureActionsManager.notifyReady();
                }
            }
        });
    }

    /**
     * Runs the exit animations. Only the container's animation carries
     * FinishAnimatorListenerAdapter, so the activity finishes when that one ends. Callers set the
     * result before calling this method.
     */
    public void finishAnimations() {
        AAViewAnimationUtils.setupAnimation(getWindow(), mBinding.container, 2, 500, new FinishAnimatorListenerAdapter(mBinding.container, 2, 500.0F));
        AAViewAnimationUtils.fadeOut(mBinding.toolbar, 500, null);
        AAViewAnimationUtils.setupAnimation(getWindow(), mBinding.reaccomContent, 2, 500);
    }

    /**
     * Listener attached to the container's exit animation that ends the activity when the
     * animation completes.
     */
    public class FinishAnimatorListenerAdapter extends AAViewAnimationUtils.AAnimatorListenerAdapter {

        public FinishAnimatorListenerAdapter(View view, int animationType, float animationDuration) {
            super(view, animationType, animationDuration);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            CardviewActivity.this.finish();
        }
    }

    /**
     * Picks the fragment for the view model's action. The theme's primary provider is asked first,
     * then each registered provider in turn until one returns a fragment. The intent extras are
     * passed along to the provider.
     */
    private void initContentFragment() {
        Bundle data = getIntent().getExtras();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = null;

        FragmentProvider provider = ThemesUtils.getInstance().getFragmentProvider();
        if (provider != null) {
            fragment = provider.getFragmentForAction(mViewModel.getAction(), data);
        }
        if (fragment == null) {
            for (FragmentProvider aProvider : ThemesUtils.getInstance().getFragmentProviders()) {
                fragment = aProvider.getFragmentForAction(mViewModel.getAction(), data);
                if (fragment != null) {
                    break;
                }
            }
        }

        // A fragment that is already added keeps its place; otherwise it is placed into the
        // cardview_content container, replacing whatever was there.
        if (!fragment.isAdded()) {
            fragmentTransaction.replace(R.id.cardview_content, fragment);
        }

        fragmentTransaction.commit();

        fragmentTransaction.show(fragment);

        // Kept so that onBackPressed can offer each back press to the fragment first.
        if (fragment instanceof CardviewListener) {
            mListener = (CardviewListener) fragment;
        }
    }


    @Override
    public void onBackPressed() {
        // If the fragment consumes the press by returning true, nothing more happens. If it
        // returns false, default back handling runs without the exit animation.
        if (mListener != null) {
            if (!mListener.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            // With no fragment listener, the toolbar types play the exit animation with result 4,
            // and the other types use default back handling.
            @CardViewType.Rank int cardViewType = mViewModel.getCardViewType();
            if (cardViewType == CardViewType.PUSHDOWN_TOOLBAR || cardViewType == CardViewType.TOOLBAR_LIST) {
                CardviewActivity.this.setResult(4);
                finishAnimations();
            } else {
                super.onBackPressed();
            }
        }
    }
}
