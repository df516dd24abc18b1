/*
 * Dagger members injector that takes a view-model factory from its provider and writes it straight
 * into BookingComposeFragment's viewModelFactory field.
 */
package com.aa.android.booking.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingComposeFragment_MembersInjector implements MembersInjector<BookingComposeFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BookingComposeFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BookingComposeFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BookingComposeFragment_MembersInjector(viewModelFactoryProvider);
    }

    /**
     * Static, so the factory can be set on a fragment without a provider. It assigns the field
     * directly, so that field must stay visible to this package.
     */
    public static void injectViewModelFactory(BookingComposeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(BookingComposeFragment instance) {
        // Asks the provider with get() on each call, so its scoping decides whether fragments
        // share one factory.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }
}
