/*
 * Supplies an AdmiralsCardPrefsHelper from DataModule.provideAdmiralsClubPrefsHelper, which takes
 * no dependencies, so this factory holds only the module. get calls provideInstance and then
 * proxyProvideAdmiralsClubPrefsHelper, which rejects null.
 */
package com.aa.android.di.foundation;

import com.aa.authentication2.admirals.AdmiralsCardPrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAdmiralsClubPrefsHelperFactory implements Factory<AdmiralsCardPrefsHelper> {
  private final DataModule module;
  public DataModule_ProvideAdmiralsClubPrefsHelperFactory(DataModule module) {
    this.module = module;
  }
  public static AdmiralsCardPrefsHelper provideInstance(DataModule module) {
    // With no providers to resolve, the only work is the module call.
    return proxyProvideAdmiralsClubPrefsHelper(module);
  }
  public static AdmiralsCardPrefsHelper proxyProvideAdmiralsClubPrefsHelper(DataModule instance) {
    // A null helper throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAdmiralsClubPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public AdmiralsCardPrefsHelper get() {
    // Not cached: each call invokes the module again.
    return provideInstance(module);
  }
  public static DataModule_ProvideAdmiralsClubPrefsHelperFactory create(DataModule module) {
    return new DataModule_ProvideAdmiralsClubPrefsHelperFactory(module);
  }
}
