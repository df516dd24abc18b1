/*
 * Fills the injected fields of an AccountActivity2 from two providers. create and the constructor
 * take the view-model factory provider first and the EventUtils provider second. injectMembers
 * then pulls one value from each and passes it to AmericanActivity_MembersInjector's static
 * setters.
 */
package com.aa.android.account;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity2_MembersInjector implements MembersInjector<AccountActivity2> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public AccountActivity2_MembersInjector(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        this.viewModelFactoryProvider = provider;
        this.eventUtilsProvider = provider2;
    }

    @Override
    public void injectMembers(AccountActivity2 accountActivity2) {
        // Each injection asks the providers again, so the activity receives whatever instance each
        // provider returns at that moment; the factory is set before the event utilities.
        AmericanActivity_MembersInjector.injectViewModelFactory(accountActivity2, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(accountActivity2, this.eventUtilsProvider.get());
    }

    public static MembersInjector<AccountActivity2> create(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        return new AccountActivity2_MembersInjector(provider, provider2);
    }
}
