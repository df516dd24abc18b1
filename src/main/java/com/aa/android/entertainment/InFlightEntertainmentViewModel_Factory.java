/*
 * Supplies InFlightEntertainmentViewModel objects with no dependencies, through one shared,
 * stateless factory instance.
 */
package com.aa.android.entertainment;

import dagger.internal.Factory;

public final class InFlightEntertainmentViewModel_Factory implements Factory<InFlightEntertainmentViewModel> {
  /**
   * This single instance is shared by every caller of create().
   */
  private static final InFlightEntertainmentViewModel_Factory INSTANCE = new InFlightEntertainmentViewModel_Factory();

  @Override
  public InFlightEntertainmentViewModel get() {
    // Each get() builds a new view model, so nothing is cached between calls.
    return provideInstance();
  }

  public static InFlightEntertainmentViewModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Returns a new object each time, just like provideInstance.
   */
  public static InFlightEntertainmentViewModel newInFlightEntertainmentViewModel() {
    return new InFlightEntertainmentViewModel();
  }

  public static InFlightEntertainmentViewModel provideInstance() {
    return new InFlightEntertainmentViewModel();
  }
}
