/*
 * Hosts the mock relevancy tools. It inflates a frame layout with a swipe-refresh wrapper and, on
 * first creation only, places MockRelevancySettingsFragment in the content container. When that
 * fragment asks for a map, MockLocationMapsFragment replaces it on the back stack, and picking a
 * location pops back to the settings. Fragments get their Dagger injector from the injected
 * DispatchingAndroidInjector.
 */
package com.aa.android.tools.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.MockFrameLayoutBinding;
import com.aa.android.ui.american.view.AmericanActivity;
import com.google.android.gms.maps.model.LatLng;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class MockRelevancySettingsActivity extends AmericanActivity implements
        MockRelevancySettingsFragment.Listener, MockLocationMapsFragment.Listener,
        HasSupportFragmentInjector, Injectable {

    private MockFrameLayoutBinding binding;

    public static void start(@NonNull Context context) {
        Intent intent = newIntent(context);
        context.startActivity(intent);
    }

    /**
     * Only names this activity; start passes the intent straight to startActivity.
     */
    public static Intent newIntent(@NonNull Context context) {
        return new Intent(context, MockRelevancySettingsActivity.class);
    }

    /**
     * Assigned by MockRelevancySettingsActivity_MembersInjector, which relies on this field being
     * package-visible.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set up databinding and wire root to activity
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // No parent and no attachment, because setContentView adds the root next.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.mock_frame_layout, null, false);
        setContentView(binding.getRoot());


        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate under the same tag.
        if(null == savedInstanceState) {
            Fragment settingsFragment = MockRelevancySettingsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.content, settingsFragment, "mock").commit();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Returned to Dagger so that fragments in this activity can be injected.
        return mDispatchingAndroidInjector;
    }

    @Override
    public void onLocationSelected(LatLng location) {
        // Pops the map transaction that showSetMockLocationMap added, bringing back the settings
        // fragment.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showSetMockLocationMap() {
        Fragment mapFragment = MockLocationMapsFragment.newInstance();
        // replace with addToBackStack lets Back, or popBackStack in onLocationSelected, restore
        // the settings fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mapFragment, "maps").addToBackStack(null).commit();
    }
}
