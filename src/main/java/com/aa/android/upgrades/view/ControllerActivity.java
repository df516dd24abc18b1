/*
 * Hosts one upgrades fragment chosen by the launching intent's action. On a fresh start, onCreate
 * asks the shared fragment provider for a fragment matching that action and the intent extras and
 * places it in the content container. After recreation, the fragment manager restores the existing
 * fragment instead. The activity stores the TealeafActions passed to setTealeafActions and uses
 * them in onCreate, so they must be set before onCreate runs. It reports a fixed page name through
 * getTealeafOptions.
 */
package com.aa.android.upgrades.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.upgrades.R;
import com.aa.android.util.UpgradesUtils;

import org.jetbrains.annotations.NotNull;

public class ControllerActivity extends AmericanActivity implements TealeafActionsOwner, TealeafOptionsOwner {
    private TealeafActions mTealeafActions;

    @NotNull
    @Override
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder()
                .setPageName(R.string.upgrades)
                .build();
    }

    @Override
    public void setTealeafActions(final TealeafActions tealeafActions) {
        this.mTealeafActions = tealeafActions;
    }

    @NotNull
    @Override
    public TealeafActions getTealeafActions() {
        return mTealeafActions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller);
        // Skipped on recreation so the restored fragment is not replaced by a second instance.
        if(savedInstanceState == null) {
            setFragment(getIntent().getAction());
        }
        mTealeafActions.logScreenLayout();
    }

    private void setFragment(String intentAction) {
        Bundle bundle = getIntent().getExtras();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = UpgradesUtils.getInstance().getFragmentProvider().getFragmentForAction(intentAction, bundle);
        // The replace is queued only for a fragment not already added, and the transaction is
        // committed in either case.
        if (!fragment.isAdded()) {
            fragmentTransaction.replace(R.id.content, fragment);
        }
        fragmentTransaction.commit();
        fragmentTransaction.show(fragment);
    }
}
