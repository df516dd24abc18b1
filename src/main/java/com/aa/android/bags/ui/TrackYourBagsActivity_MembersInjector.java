/*
 * Dagger members injector that fills TrackYourBagsActivity's injected dependencies from four
 * providers. On each injectMembers call it takes one instance from every provider, sets the view
 * model factory and event utilities through AmericanActivity_MembersInjector, then the cache
 * provider and bag repository through the static helpers here. The activity's onCreate reads
 * cacheProvider and viewModelFactory, so injection has to happen before it runs.
 */
package com.aa.android.bags.ui;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.bags.data.aaibm.BagsTrackRepository;
import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;
import com.aa.cache2.CacheProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackYourBagsActivity_MembersInjector implements MembersInjector<TrackYourBagsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<CacheProvider> cacheProvider;

  private final Provider<BagsTrackRepository> bagsTrackRepositoryProvider;

  public TrackYourBagsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider, Provider<CacheProvider> cacheProvider,
      Provider<BagsTrackRepository> bagsTrackRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.cacheProvider = cacheProvider;
    this.bagsTrackRepositoryProvider = bagsTrackRepositoryProvider;
  }

  public static MembersInjector<TrackYourBagsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider, Provider<CacheProvider> cacheProvider,
      Provider<BagsTrackRepository> bagsTrackRepositoryProvider) {
    return new TrackYourBagsActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, cacheProvider, bagsTrackRepositoryProvider);
  }

  @Override
  public void injectMembers(TrackYourBagsActivity instance) {
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    injectCacheProvider(instance, cacheProvider.get());
    injectBagsTrackRepository(instance, bagsTrackRepositoryProvider.get());
  }

  public static void injectCacheProvider(TrackYourBagsActivity instance,
      CacheProvider cacheProvider) {
    instance.cacheProvider = cacheProvider;
  }

  public static void injectBagsTrackRepository(TrackYourBagsActivity instance,
      BagsTrackRepository bagsTrackRepository) {
    instance.bagsTrackRepository = bagsTrackRepository;
  }
}
