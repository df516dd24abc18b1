/*
 * Creates ReviewAndPayViewModel, which needs no dependencies, and one shared factory instance
 * serves every request.
 */
package com.aa.android.store.ui.viewmodel;

import dagger.internal.Factory;

public final class ReviewAndPayViewModel_Factory implements Factory<ReviewAndPayViewModel> {
  /**
   * The factory holds no state, so create() hands out this single instance.
   */
  private static final ReviewAndPayViewModel_Factory INSTANCE = new ReviewAndPayViewModel_Factory();

  @Override
  public ReviewAndPayViewModel get() {
    // Even though the factory is shared, each get() constructs a new view model.
    return provideInstance();
  }

  public static ReviewAndPayViewModel_Factory create() {
    return INSTANCE;
  }

  public static ReviewAndPayViewModel provideInstance() {
    return new ReviewAndPayViewModel();
  }

  public static ReviewAndPayViewModel newReviewAndPayViewModel() {
    return new ReviewAndPayViewModel();
  }
}
