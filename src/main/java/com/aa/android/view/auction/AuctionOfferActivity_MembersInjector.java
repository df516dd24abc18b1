/*
 * Dagger members injector for AuctionOfferActivity. injectMembers first fills the two fields
 * inherited from the base activity, then the activity's own bag-offer helper, seats repository and
 * view model factory, each from its provider. The static inject methods assign the fields
 * directly, so each can also be called on its own. create is a static factory equivalent to the
 * constructor.
 */
package com.aa.android.view.auction;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.bags.BagsOfferHelper;
import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;
import com.aa.data2.seats.SeatsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuctionOfferActivity_MembersInjector implements MembersInjector<AuctionOfferActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<BagsOfferHelper> offerHelperProvider;

  private final Provider<SeatsRepository> seatsRepositoryProvider;

  public AuctionOfferActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider,
      Provider<BagsOfferHelper> offerHelperProvider, Provider<SeatsRepository> seatsRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.offerHelperProvider = offerHelperProvider;
    this.seatsRepositoryProvider = seatsRepositoryProvider;
  }

  public static MembersInjector<AuctionOfferActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider, Provider<BagsOfferHelper> offerHelperProvider,
      Provider<SeatsRepository> seatsRepositoryProvider) {
    return new AuctionOfferActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, offerHelperProvider, seatsRepositoryProvider);
  }

  @Override
  public void injectMembers(AuctionOfferActivity instance) {
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    injectOfferHelper(instance, offerHelperProvider.get());
    injectSeatsRepository(instance, seatsRepositoryProvider.get());
    // The factory is requested and set a second time because AuctionOfferActivity declares its own
    // viewModelFactory field, which hides the inherited one. onCreate reads the subclass field, so
    // skipping this line would leave it null there.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectOfferHelper(AuctionOfferActivity instance, BagsOfferHelper offerHelper) {
    instance.offerHelper = offerHelper;
  }

  /**
   * The repository is stored on the activity even though no shown activity code reads it.
   */
  public static void injectSeatsRepository(AuctionOfferActivity instance,
      SeatsRepository seatsRepository) {
    instance.seatsRepository = seatsRepository;
  }

  public static void injectViewModelFactory(AuctionOfferActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
