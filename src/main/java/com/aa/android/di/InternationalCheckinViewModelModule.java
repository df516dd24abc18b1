/*
 * Adds three view models to the multibound Map of ViewModel, each keyed by its own class through
 * ViewModelKey. Code that injects that map can then obtain any of them by class. Binds methods are
 * never called; each tells Dagger to use the injected concrete view model as the ViewModel value
 * for its key.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.di.ViewModelKey;
import com.aa.android.international.viewModel.ValidatePassportViewModel;
import com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel;
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 0)
public abstract class InternationalCheckinViewModelModule {
    public static final int $stable = 0;
    /**
     * Each key must be unique across the map in one component, or the graph fails with a
     * duplicate-key error. The parameter type must be injectable, such as through an Inject
     * constructor.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ValidatePassportViewModel.class)
    @NotNull
    public abstract ViewModel bindValidatePassportViewModel(@NotNull ValidatePassportViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PassportNfcScanViewModel.class)
    @NotNull
    public abstract ViewModel bindPassportNfcScanViewModel(@NotNull PassportNfcScanViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PassportNfcInputDataViewModel.class)
    @NotNull
    public abstract ViewModel bindPassportNfcInputDataViewModel(@NotNull PassportNfcInputDataViewModel viewModel);
}
