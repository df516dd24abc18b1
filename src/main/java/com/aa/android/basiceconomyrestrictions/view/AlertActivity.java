/*
 * Shows a set of alerts as swipeable pages in a ViewPager with tabs and returns the user's choice
 * to the caller. The view model reads the alerts from the launching intent's extras and gives the
 * pager adapter the page count and each alert. A page reports its action through onAction, which
 * finishes with RESULT_OK and that action; back finishes with RESULT_CANCELED and action -1, both
 * under the same extra.
 */
package com.aa.android.basiceconomyrestrictions.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.basiceconomyrestrictions.R;
import com.aa.android.basiceconomyrestrictions.databinding.ActivityAlertBinding;
import com.aa.android.basiceconomyrestrictions.viewmodel.AlertViewModel;
import com.aa.android.themes.AmericanActivity;

public class AlertActivity extends AmericanActivity implements AlertFragment.AlertFragmentListener {

    private static final String TAG = AlertActivity.class.getSimpleName();

    private AlertViewModel mViewModel;
    private ActivityAlertBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is fixed to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Bundle bundle = getIntent().getExtras();
        // Extras must be present, because the view model builds every alert from them.
        Objects.checkNotNull(bundle, TAG +": Extras cannot be NULL in onCreate()!");

        // The view model is scoped to this activity and must be filled before any page is built.
        mViewModel = ViewModelProviders.of(this).get(AlertViewModel.class);
        mViewModel.parseExtras(bundle);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_alert,
            null, false);
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so analytics are sent each time the screen returns and the adapter
        // is rebuilt from the view model.
        mViewModel.sendPopupAnalytics();

        // setup ViewPager
        AlertPagerAdapter pagerAdapter = new AlertPagerAdapter(getSupportFragmentManager());
        mBinding.activityAlertPager.setAdapter(pagerAdapter);
        mBinding.activityAlertTabLayout.setupWithViewPager(mBinding.activityAlertPager);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, -1);
        finish();
    }

    @Override
    public void onAction(int action) {
        setResult(RESULT_OK, action);
        finish();
    }

    /**
     * Overload that takes the action as an int, wraps it in an Intent and calls the framework
     * setResult(int, Intent).
     */
    private void setResult(int code, int alertAction) {
        Intent returnData = new Intent();
        returnData.putExtra("com.aa.android.alert.action", alertAction);
        setResult(code, returnData);
    }

    private class AlertPagerAdapter extends FragmentPagerAdapter {

        public AlertPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built from the view model's alert at that position.
            return AlertFragment.newInstance(mViewModel.getAlert(position));
        }

        @Override
        public int getCount() {
            return mViewModel.getAlertCount();
        }
    }
}
