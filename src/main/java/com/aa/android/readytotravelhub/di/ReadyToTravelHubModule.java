/*
 * Every method is abstract and is read by dagger while the app is built, never called. Only their
 * annotations, return types and parameters matter.
 */
package com.aa.android.readytotravelhub.di;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.di.ViewModelKey;
import com.aa.android.readytotravelhub.fragment.ReadyToTravelHubTestResultsBottomSheet;
import com.aa.android.readytotravelhub.view.CoachingScreenActivity;
import com.aa.android.readytotravelhub.view.ReadyToFlyHubAttestationFragment;
import com.aa.android.readytotravelhub.view.ReadyToFlyHubPassengerActivity;
import com.aa.android.readytotravelhub.view.ReadyToFlyPassengerVaccineFragment;
import com.aa.android.readytotravelhub.view.ReadyToTravelAttestationDisclosureFragment;
import com.aa.android.readytotravelhub.view.ReadyToTravelHubActivity;
import com.aa.android.readytotravelhub.view.ReadyToTravelHubFragment;
import com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment;
import com.aa.android.readytotravelhub.view.VaccineInfoBottomSheet;
import com.aa.android.readytotravelhub.view.mobileId.MobileIdActivity;
import com.aa.android.readytotravelhub.view.mobileId.MobileIdViewModel;
import com.aa.android.readytotravelhub.viewmodel.CoachingScreenViewModel;
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel;
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubTestResultsViewModel;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubVaccineResultsViewModel;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Injects the ready-to-travel hub's screens, fragments and bottom sheets (the generated
 * ReadyToTravelHubModule_Contribute* modules hold their subcomponents) and puts the hub's view
 * models into the app's ViewModel map, from which the screens and the home travel cue take them.
 */
@dagger.Module
public abstract class ReadyToTravelHubModule {
    /**
     * The empty parentheses install no extra modules, so the generated subcomponent sees only what
     * its parent component binds. The return type picks the class that is injected.
     */
    @ContributesAndroidInjector()
    public abstract VaccineInfoBottomSheet contributeVaccineInfoBottomSheet();

    @ContributesAndroidInjector()
    public abstract ReadyToTravelHubUploadReportsFragment contributeReadyToTravelHubUploadReportsFragment();

    @ContributesAndroidInjector()
    public abstract ReadyToTravelHubTestResultsBottomSheet contributeReadyToTravelHubTestResultsBottomSheet();

    @ContributesAndroidInjector()
    public abstract ReadyToTravelHubActivity contributeReadyToTravelHubActivity();

    @ContributesAndroidInjector()
    public abstract ReadyToFlyHubPassengerActivity contributeReadyToFlyHubPassengerActivity();

    /**
     * An Activity return type places the factory in the activity injector map under ActivityKey,
     * as ReadyToTravelHubModule_ContributeCoachingScreenActivity shows for CoachingScreenActivity.
     */
    @ContributesAndroidInjector()
    public abstract CoachingScreenActivity contributeCoachingScreenActivity();

    /**
     * MobileIdActivity is injected through the same activity map, and its generated module has the
     * same shape.
     */
    @ContributesAndroidInjector()
    public abstract MobileIdActivity contributeMobileIdActivity();

    @ContributesAndroidInjector()
    public abstract ReadyToTravelHubFragment contributeReadyToTravelHubFragment();

    /**
     * Fragment return types go to the support fragment map instead, keyed with FragmentKey on the
     * androidx Fragment, as the generated module for ReadyToFlyHubAttestationFragment shows.
     */
    @ContributesAndroidInjector()
    public abstract ReadyToFlyHubAttestationFragment contributeReadyToFlyHubAttestationFragment();

    @ContributesAndroidInjector()
    public abstract ReadyToFlyPassengerVaccineFragment contributeReadyToFlyPassengerVaccineFragment();

    @ContributesAndroidInjector()
    public abstract ReadyToTravelAttestationDisclosureFragment contributeReadyToTravelAttestationDisclosureFragment();

    @Binds
    @IntoMap
    @ViewModelKey(ReadyToTravelHubViewModel.class)
    public abstract ViewModel bindReadyToTravelHubViewModel(ReadyToTravelHubViewModel viewModel);

    /**
     * Each binding here uses its own parameter class as its key; a mismatch would serve one class
     * under another's key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ReadyToFlyHubPassengerStatusViewModel.class)
    public abstract ViewModel bindReadyToFlyHubPassengerStatusViewModel(ReadyToFlyHubPassengerStatusViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ReadyToFlyHubAttestationViewModel.class)
    public abstract ViewModel bindReadyToFlyHubAttestationViewModel(ReadyToFlyHubAttestationViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ReadyToTravelHubTestResultsViewModel.class)
    public abstract ViewModel bindReadyToTravelHubTestResultsViewModel(ReadyToTravelHubTestResultsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ReadyToTravelHubVaccineResultsViewModel.class)
    public abstract ViewModel bindReadyToTravelHubVaccineResultsViewModel(ReadyToTravelHubVaccineResultsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CoachingScreenViewModel.class)
    public abstract ViewModel bindCoachingScreenViewModel(CoachingScreenViewModel viewModel);

    /**
     * MobileIdViewModel comes from the view.mobileId package rather than viewmodel, but it is
     * keyed the same way.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MobileIdViewModel.class)
    public abstract ViewModel bindMobileIdViewModel(MobileIdViewModel viewModel);
}
