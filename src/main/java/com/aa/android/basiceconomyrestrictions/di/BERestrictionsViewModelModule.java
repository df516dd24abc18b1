package com.aa.android.basiceconomyrestrictions.di;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.di.ViewModelKey;
import com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

/**
 * Puts the basic economy restrictions view model into the app's ViewModel map.
 */
@dagger.Module
public abstract class BERestrictionsViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(RestrictionsFragmentViewModel.class)
    public abstract ViewModel bindRestrictionsFragmentViewModel(RestrictionsFragmentViewModel viewModel);
}
