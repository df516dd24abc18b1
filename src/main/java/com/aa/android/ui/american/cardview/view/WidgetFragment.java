/*
 * Embeds a card as a fragment inside another screen. It holds a primary content fragment and,
 * optionally, a secondary one, each chosen by an action name from its arguments. onCreateView
 * binds the layout to this fragment's own view model, makes the secondary toolbar the host
 * activity's action bar, adds the child fragments and then wires the close controls for the card
 * type. Close requests and focus changes go up to the host activity when it implements
 * WidgetParentListener, which onAttach records. Child fragments that implement WidgetCoordinator
 * receive this fragment, through which they can reach the containers, toolbars and spinner view.
 */
package com.aa.android.ui.american.cardview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.ui.american.cardview.listener.CardviewListener;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinator;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinatorProvider;
import com.aa.android.ui.american.cardview.listener.WidgetParentListener;
import com.aa.android.ui.american.cardview.model.CardViewType;
import com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel;
import com.aa.android.ui.american.R;
import com.aa.android.ui.american.databinding.FragmentWidgetBinding;
import com.aa.android.listener.DragViewTouchListener;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.ui.american.util.FragmentProvider;
import com.aa.android.ui.american.util.ThemesUtils;

public class WidgetFragment extends AmericanFragment implements CardviewListener,
        WidgetCoordinatorProvider {

    private static final String TAG = WidgetFragment.class.getSimpleName();

    private FragmentWidgetBinding mBinding;
    private CardviewViewModel mViewModel;
    private CardviewListener mListener;
    private Fragment mPrimaryFragment;
    private Fragment mSecondaryFragment;
    /**
     * Set in onAttach only when the host implements the listener. It stays null otherwise, and
     * close or focus calls are then only logged.
     */
    private WidgetParentListener mWidgetParentListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup group,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_widget, group, false);
        // Scoped to this fragment, so it is a separate instance from the host activity's view
        // model.
        mViewModel = ViewModelProviders.of(this).get(CardviewViewModel.class);

        Bundle extras = getArguments();
        if (extras != null) {
            // The action comes from the arguments' bundle_action key and is handed to parseExtras
            // together with the rest of the arguments.
            String action = extras.getString("com.aa.android.bundle_action");
            mViewModel.parseExtras(extras, action);
        }

        mBinding.setModel(mViewModel.getModel());
        mBinding.setViewModel(mViewModel);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.secondaryToolbar);

        // Added after binding because the actions come from the view model filled above.
        // initFragment returns null when no provider knows the action, and the secondary fragment
        // is built only when a secondary action is set.
        mPrimaryFragment = initFragment(mViewModel.getAction(), R.id.cardview_content);
        if (!Objects.isNullOrEmpty(mViewModel.getSecondaryAction())) {
            mSecondaryFragment = initFragment(mViewModel.getSecondaryAction(), R.id.secondary_container);
        }

        initGeneralUI();

        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WidgetParentListener) {
            mWidgetParentListener = (WidgetParentListener) context;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initGeneralUI() {
        @CardViewType.Rank int cardViewType = mViewModel.getCardViewType();

        switch (cardViewType) {
            case CardViewType.TITLEBAR:
                mBinding.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WidgetFragment.this.closeWidget();
                    }
                });
                break;
            // Both toolbar types close the same way, through closeWidget. The list type's margin
            // and height changes made in the activity are not applied here.
            case CardViewType.PUSHDOWN_TOOLBAR:
            case CardViewType.TOOLBAR_LIST:
                mBinding.toolbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WidgetFragment.this.closeWidget();
                    }
                });

                mBinding.pushDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WidgetFragment.this.closeWidget();
                    }
                });

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.cardviewContainer.getLayoutParams();
                params.topMargin = AADrawUtils.dpToPx(4, getContext());

                DragViewTouchListener drag = new DragViewTouchListener(false, true, new DragViewTouchListener.TouchListener() {
                    @Override
                    public void onStartTouch(MotionEvent event) {
                    }

                    @Override
                    public void onEndTouch(MotionEvent event) {
                        float currentY = mBinding.cardviewContainer.getY();
                        // Uses the same 40% threshold as the activity. Unlike the activity, the
                        // container is animated back to zero translation after every release, even
                        // when the widget closes.
                        float dragThreshold = (getActivity().getWindow().getDecorView().getHeight() - mBinding.cardviewContainer.getTop()) * 0.4f;

                        if (currentY >= dragThreshold) {
                            WidgetFragment.this.closeWidget();
                        }

                        mBinding.cardviewContainer.animate().translationY(0).start();
                    }

                    @Override
                    public void onMove(MotionEvent event) {

                    }
                });

                mBinding.cardviewContainer.setOnTouchListener(drag);
                mBinding.cardviewContainer.setAllowSwipeToMove(true);
                break;
            default:
                break;
        }
    }

    /**
     * Closing is left to the host. Without a parent listener the request is logged as an error and
     * the widget stays open.
     */
    @Override
    public void closeWidget() {
        if (mWidgetParentListener != null) {
            mWidgetParentListener.closeWidget();
        } else {
            DebugLog.e(TAG, "Cannot close the widget without a listener delegate to do it for us");
        }
    }

    @Override
    public void fieldIsFocused(boolean isFocused) {
        if (mWidgetParentListener != null) {
            mWidgetParentListener.fieldIsFocused(isFocused);
        } else {
            DebugLog.e(TAG, "Cannot tell widget parent field is focused");
        }
    }

    /**
     * Uses the same provider lookup as the activity: the primary provider first, then each
     * registered provider until one returns a fragment. The data passed in is the host activity's
     * intent extras, not this fragment's arguments. When no provider returns a fragment, nothing
     * is committed and null is returned.
     */
    private Fragment initFragment(String action, @IdRes int container) {
        Bundle data = getActivity().getIntent().getExtras();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = null;

        FragmentProvider provider = ThemesUtils.getInstance().getFragmentProvider();
        if (provider != null) {
            fragment = provider.getFragmentForAction(action, data);
        }
        if (fragment == null) {
            for (FragmentProvider aProvider : ThemesUtils.getInstance().getFragmentProviders()) {
                fragment = aProvider.getFragmentForAction(action, data);
                if (fragment != null) {
                    break;
                }
            }
        }

        if (fragment != null) {
            if (fragment instanceof WidgetCoordinator) {
                WidgetCoordinator coordinator = (WidgetCoordinator) fragment;
                // Gives the child access to this fragment's containers, toolbars and spinner.
                coordinator.setWidgetCoordinator(this);
            }

            if (fragment instanceof CardviewListener) {
                // When both the primary and the secondary fragment implement CardviewListener, the
                // later call wins, so the secondary one receives back and up presses.
                mListener = (CardviewListener) fragment;
            }

            if (!fragment.isAdded()) {
                // Placed through the child fragment manager, so it belongs to this fragment rather
                // than to the activity.
                fragmentTransaction.replace(container, fragment);
            }

            fragmentTransaction.commit();

            fragmentTransaction.show(fragment);
        }

        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the child listener consumes the press. Without a listener, the
        // toolbar types ask the parent to close and still return false, so the caller sees the
        // press as unhandled.
        if (mListener != null) {
            return mListener.onBackPressed();
        } else {
            @CardViewType.Rank int cardViewType = mViewModel.getCardViewType();
            if (cardViewType == CardViewType.PUSHDOWN_TOOLBAR || cardViewType == CardViewType.TOOLBAR_LIST) {
                closeWidget();
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean onUpPressed() {
        // Forwards up presses to the child listener, and returns false when there is none.
        if (mListener != null) {
            return mListener.onUpPressed();
        } else {
            return false;
        }
    }

    @Override
    public Fragment getPrimaryFragment() {
        return mPrimaryFragment;
    }

    @Override
    public Fragment getSecondaryFragment() {
        return mSecondaryFragment;
    }

    @Override
    public View getPrimaryContainer() {
        return mBinding.cardviewContainer;
    }

    @Override
    public View getSecondaryContainer() {
        return mBinding.secondaryContainer;
    }

    @Override
    public View getSpinnerLayout() {
        // Returns the root view of the included spinner layout, not its binding.
        return mBinding.spinnerLayout.getRoot();
    }

    @Override
    public Toolbar getPrimaryToolbar() {
        return mBinding.toolbar;
    }

    @Override
    public Toolbar getSecondaryToolbar() {
        return mBinding.secondaryToolbar;
    }
}
