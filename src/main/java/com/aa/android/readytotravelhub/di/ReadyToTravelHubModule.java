package com.aa.android.readytotravelhub.di;

import com.aa.android.readytotravelhub.fragment.ReadyToTravelHubTestResultsBottomSheet;
import com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment;
import com.aa.android.readytotravelhub.view.VaccineInfoBottomSheet;

import dagger.android.ContributesAndroidInjector;

/**
 * Injects the ready-to-travel hub's fragments and bottom sheets; the generated
 * ReadyToTravelHubModule_Contribute* modules hold their subcomponents.
 */
@dagger.Module
public abstract class ReadyToTravelHubModule {
    @ContributesAndroidInjector()
    public abstract VaccineInfoBottomSheet contributeVaccineInfoBottomSheet();

    @ContributesAndroidInjector()
    public abstract ReadyToTravelHubUploadReportsFragment contributeReadyToTravelHubUploadReportsFragment();

    @ContributesAndroidInjector()
    public abstract ReadyToTravelHubTestResultsBottomSheet contributeReadyToTravelHubTestResultsBottomSheet();
}
