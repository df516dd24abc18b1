/*
 * Shows one fragment chosen by the intent action and relays the results of activities started from
 * it back to its own caller. Fragments hosted here get their dependencies through
 * supportFragmentInjector, which returns the dispatcher that Dagger injected.
 */
package com.aa.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.checkinbase.R;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.themes.FragmentProvider;
import com.aa.android.util.ThemesUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Hosts the after check in experience. The fragment shown is the first one supplied by the
 * registered {@link FragmentProvider}s for the action of the launching intent.
 */
public class AfterCheckInActivity extends AmericanActivity implements Injectable, TealeafOptionsOwner, HasSupportFragmentInjector {

    private static final String TAG = AfterCheckInActivity.class.getSimpleName();

    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    /**
     * No Tealeaf options are customised; the builder's defaults are returned.
     */
    @Override public @NotNull TealeafOptions getTealeafOptions() {
       return TealeafOptions.builder()
               .build();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_checkin);

        // On recreation the fragment manager restores the fragment itself, so a fragment is chosen
        // only on a fresh start.
        if (savedInstanceState == null) {
            setFragment(getIntent().getAction());
        }
    }

    /**
     * Asks each provider in turn and keeps the first non-null fragment, passing the intent extras
     * unchanged. If no provider answers, an IllegalStateException naming the action stops the
     * activity.
     */
    private void setFragment(String action) {
        final Bundle extras = getIntent().getExtras();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        for (final FragmentProvider provider : ThemesUtils.getInstance().getFragmentProviders()) {
            fragment = provider.getFragmentForAction(action, extras);
            if (fragment != null) {
                break;
            }
        }
        if (fragment == null) {
            throw new IllegalStateException(TAG + " could not setFragment() for action: " + action);
        }
        // A provider may return a fragment that is already added; in that case it is not placed
        // into the content container again.
        if (!fragment.isAdded()) {
            ft.replace(R.id.content, fragment);
        }
        ft.commit();
        ft.show(fragment);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled return for request 828 is ignored, and the activity stays open.
        if (requestCode == 828 &&
                resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Result 903 finishes with RESULT_CANCELED but keeps the data, and 904 leaves the activity
        // open. Any other code is passed through unchanged before finishing; for example,
        // RESULT_OK (-1) from a child gives this activity's caller -1 with the same data.
        if (resultCode == 903) {
            setResult(Activity.RESULT_CANCELED, data);
            finish();
        } else if (resultCode == 904) {
            // do nothing
        } else {
            setResult(resultCode, data);
            finish();
        }
    }
}
