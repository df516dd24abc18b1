/*
 * Shows a dialog whose title, subtitle, payment line and optional list of upgrade rows come from
 * the fragment arguments under the four public keys, and whose icon plays a two-stage animation.
 * onCreateView reads the arguments, fills the binding and wires the single button to the listener
 * supplied through setListener, then dismisses. onStart applies the window animation style, and
 * onResume starts the grow animation whose end triggers the check-mark reveal.
 */
package com.aa.android.checkin.fragments;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.aabase.Objects;
import com.aa.android.checkin.binding.BindingAdapter;
import com.aa.android.checkinbase.R;
import com.aa.android.checkinbase.databinding.FragmentFormattedMessageIconDialogBinding;
import com.aa.android.checkinbase.databinding.ItemUpgradeCheckinpopupBinding;
import com.aa.android.model.Items;

import java.util.Arrays;

public class AnimatedDialogFragment extends DialogFragment {
    /**
     * Argument keys; callers must put values under these names in the arguments Bundle before the
     * view is created, since onCreateView reads all four from getArguments.
     */
    public static final String UPGRADES = "upgrades";
    public static final String TITLE = "titleString";
    public static final String SUBTITLE = "subtitleString";
    public static final String PAYMENT = "paymentString";
    /**
     * Durations in milliseconds: the icon waits 1000 ms, grows for 500 ms, then the check mark
     * takes 800 ms, so the full sequence ends about 2300 ms after onResume.
     */
    private static final int START_OFFSET = 1000;
    private static final int CIRCLE_DURATION = 500;
    private static final int CHECK_DURATION = 800;
    /**
     * Tension for OvershootInterpolator; larger values push the grow animation further past full
     * size before it settles.
     */
    private static final int OVERSHOOT = 4;
    /**
     * Set in onCreateView and used later by the click handler and by onResume, so both rely on
     * onCreateView having run first.
     */
    FragmentFormattedMessageIconDialogBinding mBinding;
    /**
     * Optional; when null, the button only dismisses the dialog.
     */
    DialogInterface.OnClickListener listener;
    /**
     * Lets the anonymous click handler reach this fragment's getDialog and dismiss.
     */
    DialogFragment self = this;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_formatted_message_icon_dialog, container, false);

        Bundle bundle = getArguments();
        // The arguments Bundle must be set, or these reads fail. Absent keys give null strings,
        // which the checks below treat like empty ones.
        final String subtitle = bundle.getString(SUBTITLE);
        final String payment = bundle.getString(PAYMENT);
        String title = bundle.getString(TITLE);
        // The array is copied element by element, so each element stored under UPGRADES must be
        // an Items.
        Parcelable[] parcels = bundle.getParcelableArray(UPGRADES);
        Items[] upgrades = parcels == null ? null : Arrays.copyOf(parcels, parcels.length, Items[].class);


        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Forces the dialog to at least 90% of the visible window width, e.g. a 1080 px frame
        // gives 972 px.
        mBinding.getRoot().setMinimumWidth((int) (displayRectangle.width() * 0.9f));

        // A null or empty title or subtitle leaves the binding's value untouched rather than
        // setting a blank.
        if (!Objects.isNullOrEmpty(subtitle)){
            mBinding.setSubtitle(subtitle);
        }
        if (!Objects.isNullOrEmpty(title)){
            mBinding.setTitle(title);
        }

        // With no payment text, both the payment row and the horizontal bar are hidden.
        if (Objects.isNullOrEmpty(payment)) {
            mBinding.paymentView.setVisibility(View.GONE);
            mBinding.horizontalBar.setVisibility(View.GONE);
        } else {
            mBinding.setPayment(payment);
        }

        if (upgrades != null && upgrades.length > 0) {
            mBinding.upgradesSection.setVisibility(View.VISIBLE);
            // Runs after the subtitle step above, so when upgrades exist this fixed success string
            // replaces any subtitle from the arguments.
            mBinding.setSubtitle(getString(R.string.upgrades_success));
            mBinding.upgradeRows.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mBinding.upgradeRows.setLayoutManager(linearLayoutManager);
            // Each row binds one Items from the array captured here; the count and positions come
            // straight from upgrades, which is non-empty in this branch.
            BindingAdapter<ItemUpgradeCheckinpopupBinding> adapter =
                new BindingAdapter<ItemUpgradeCheckinpopupBinding>(R.layout.item_upgrade_checkinpopup) {
                    @Override
                    public int getItemCount() {
                        return upgrades.length;
                    }

                    @Override
                    protected void updateBinding(ItemUpgradeCheckinpopupBinding binding, int position) {
                        binding.setItem(upgrades[position]);
                    }
                };
            mBinding.upgradeRows.setAdapter(adapter);
        } else {
            mBinding.upgradesSection.setVisibility(View.GONE);
        }


        mBinding.formattedMessageDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive-button callback fires before dismissal, with the current dialog as
                // its DialogInterface.
                if (listener != null) {
                    listener.onClick(self.getDialog(), DialogInterface.BUTTON_POSITIVE);
                }

                self.dismiss();
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Clears the dismiss message of a retained dialog before its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the fragment has no dialog, since there is then no window to style.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_OfferFulfillment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the icon replays the full sequence each time the fragment
        // returns to the foreground.
        Animation growAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_center);
        growAnimation.setStartOffset(START_OFFSET);
        growAnimation.setDuration(CIRCLE_DURATION);
        growAnimation.setInterpolator(new OvershootInterpolator(OVERSHOOT));
        growAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // not implemented
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The check mark is revealed only after the circle finishes: it animates from
                // whatever values it has to alpha 1 and horizontal scale 1.
                mBinding.iconCheck.animate().alpha(1).scaleX(1).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(CHECK_DURATION);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // not implemented
            }
        });
        mBinding.dialogIcon.startAnimation(growAnimation);
    }

    /**
     * Must be called before the button is tapped for the callback to fire; replaces any earlier
     * listener.
     */
    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
