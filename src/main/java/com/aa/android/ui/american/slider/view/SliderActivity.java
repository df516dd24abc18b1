/*
 * Full-screen slider that shows a header built from intent extras and hosts one fragment chosen by
 * an action string. onCreate fills the shared view model from the extras before the layout is set.
 * It then asks each registered fragment provider in turn for a fragment matching the action, and
 * puts the first match into the container with the whole extras bundle as its arguments. Closing,
 * by the button or by back, finishes with a slide-down animation.
 */
package com.aa.android.ui.american.slider.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.ui.american.R;
import com.aa.android.ui.american.databinding.ActivitySliderBinding;
import com.aa.android.ui.american.slider.SliderConstants;
import com.aa.android.ui.american.slider.util.SliderFragmentFactoryUtils;
import com.aa.android.ui.american.slider.util.SliderUtils;
import com.aa.android.ui.american.slider.viewmodel.SliderViewModel;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.ui.american.util.FragmentProvider;

public class SliderActivity extends AmericanActivity {

    private static final String TAG = "SliderActivity";
    public SliderViewModel mViewModel;
    private ActivitySliderBinding mBinding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so it survives configuration changes and the
        // extras are parsed into it again when the activity is recreated.
        mViewModel = ViewModelProviders.of(this).get(SliderViewModel.class);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_slider, null, false);
        // The model is bound before parseExtras, so values set while parsing reach the views
        // through change notifications.
        mBinding.setSliderData(mViewModel.getModel());
        // Must run before loadFragment, which reads the action that parseExtras stores.
        parseExtras();
        setActions();
        setContentView(mBinding.getRoot());
        loadFragment();
    }

    /**
     * Set listeners for close button
     */
    private void setActions() {
        mBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSlider();
            }
        });
    }

    /**
     * Finish the activity and animate sliding down
     */
    private void closeSlider() {
        // The transition override comes after finish, so the exit uses the slide-down animation
        // instead of the default one.
        finish();
        //Slide down animation for slider close
        SliderUtils.addOnCloseSliderAnimations(this);
    }

    @Override
    public boolean needsTranslucentStatusBar() {
       return true;
    }

    /**
     * Parse the extra Params
     */
    private void parseExtras() {
        Bundle activityParams = getIntent().getExtras();
        if (activityParams != null) {
            mViewModel.parseExtras(activityParams);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        closeSlider();
    }

    /**
     * Loads the fragment provided for the slider action
     *
     */
    private void loadFragment() {
        Bundle bundle = getIntent().getExtras();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        //load fragment based on action
        for (FragmentProvider fragmentProvider : SliderFragmentFactoryUtils.getInstance()
                .getFragmentProviders()) {
            fragment = fragmentProvider.getFragmentForAction(mViewModel.getAction(), null);
            if (fragment != null) {
                break;
            }
        }
        // With no match, the activity stays open showing only the header.
        if (fragment == null) {
            DebugLog.d(TAG, "No fragment set for SliderActivity");
            return;
        }

        // The fragment receives the entire extras bundle, including the slider's own keys.
        fragment.setArguments(bundle);
        if (!fragment.isAdded()) {
            transaction.replace(R.id.restrictionsFrameLayout, fragment);
        }
        transaction.commit();
        transaction.show(fragment);
        DebugLog.d(TAG, "loadFragment: SliderFragment created");
    }

    /**
     * Builds the extras that parseExtras reads; any key left unset leaves the title and action
     * unset and the close button hidden.
     */
    public static class BundleBuilder {
        Bundle args = new Bundle();

        public BundleBuilder setSliderTitle(String sliderTitle) {
            args.putString(SliderConstants.SLIDER_TITLE, sliderTitle);
            return this;
        }

        public BundleBuilder setIsCloseButtonPresent(boolean setPresent) {
            args.putBoolean(SliderConstants.CLOSE_BUTTON, setPresent);
            return this;
        }

        public BundleBuilder setAction(String action) {
            args.putString(SliderConstants.SLIDER_ACTION, action);
            return this;
        }

        public Bundle build() {
            return args;
        }
    }
}
