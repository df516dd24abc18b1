/*
 * Lists four activities for Dagger Android to inject. For each abstract method annotated
 * ContributesAndroidInjector, Dagger creates a subcomponent and an injector-factory map entry
 * keyed by the activity class. The four InternationalCheckinActivityModule_Contribute modules in
 * this package carry those entries.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.international.view.ValidatePassportActivity;
import com.aa.android.international.view.VerifyTravelDocumentsActivity;
import com.aa.android.nfc.view.PassportNfcInputDataActivity;
import com.aa.android.nfc.view.PassportNfcScanActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

/**
 * Contributes Android injectors for the international check-in activities.
 */
@dagger.Module
@StabilityInferred(parameters = 0)
public abstract class InternationalCheckinActivityModule {
    public static final int $stable = 0;
    /**
     * These methods are never called; only the return type matters, since it names the activity.
     * Empty annotation parentheses mean the subcomponent installs no extra modules.
     */
    @ContributesAndroidInjector()
    @NotNull
    public abstract VerifyTravelDocumentsActivity contributeVerifyTravelDocumentsActivity();

    @ContributesAndroidInjector()
    @NotNull
    public abstract ValidatePassportActivity contributeValidatePassportActivity();

    @ContributesAndroidInjector()
    @NotNull
    public abstract PassportNfcInputDataActivity contributePassportNfcInputDataActivity();

    @ContributesAndroidInjector()
    @NotNull
    public abstract PassportNfcScanActivity contributePassportNfcScanActivity();
}
