/*
 * Dagger members injector for BookingBridgedWebViewFragment. It keeps providers for the view-model
 * factory and the bridge authentication handler, and when injectMembers runs it takes one instance
 * from each and sets them through the static helpers on BridgedWebViewFragment_MembersInjector
 * rather than through setters of its own.
 */
package com.aa.android.booking.ui;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.authentication.BridgeAuthenticationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingBridgedWebViewFragment_MembersInjector implements MembersInjector<BookingBridgedWebViewFragment> {
    private final Provider<BridgeAuthenticationHandler> tokensHandlerProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BookingBridgedWebViewFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BridgeAuthenticationHandler> tokensHandlerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.tokensHandlerProvider = tokensHandlerProvider;
    }

    /**
     * Static factory that does the same as calling the constructor with these two providers.
     */
    public static MembersInjector<BookingBridgedWebViewFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BridgeAuthenticationHandler> tokensHandlerProvider) {
        return new BookingBridgedWebViewFragment_MembersInjector(viewModelFactoryProvider, tokensHandlerProvider);
    }

    @Override
    public void injectMembers(BookingBridgedWebViewFragment instance) {
        // Both providers are asked again with get() on every injectMembers call, so their scoping
        // decides whether instances are shared.
        BridgedWebViewFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        BridgedWebViewFragment_MembersInjector.injectTokensHandler(instance, this.tokensHandlerProvider.get());
    }
}
