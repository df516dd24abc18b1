/*
 * Supplies an EnrollmentRepository that DataModule builds from a DataRequestManager and an
 * EnrollmentApiCloud. get() sends the module and both providers to provideInstance, which resolves
 * them and hands the results to proxyProvideEnrollmentRepository for the module call and a null
 * check. Only the module and the providers are stored, so each get() resolves both dependencies
 * and builds a repository anew.
 */
package com.aa.android.di.foundation;

import com.aa.android.data.EnrollmentApiCloud;
import com.aa.android.data.EnrollmentRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEnrollmentRepositoryFactory implements Factory<EnrollmentRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Kept as a Provider so that creating this factory does not itself request an
   * EnrollmentApiCloud; it is resolved only when a repository is built.
   */
  private final Provider<EnrollmentApiCloud> enrollmentApiCloudProvider;

  public DataModule_ProvideEnrollmentRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<EnrollmentApiCloud> enrollmentApiCloudProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.enrollmentApiCloudProvider = enrollmentApiCloudProvider;
  }

  @Override
  public EnrollmentRepository get() {
    return provideInstance(module, dataRequestManagerProvider, enrollmentApiCloudProvider);
  }

  public static DataModule_ProvideEnrollmentRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<EnrollmentApiCloud> enrollmentApiCloudProvider) {
    return new DataModule_ProvideEnrollmentRepositoryFactory(module, dataRequestManagerProvider, enrollmentApiCloudProvider);
  }

  public static EnrollmentRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<EnrollmentApiCloud> enrollmentApiCloudProvider) {
    // Arguments evaluate left to right, so the DataRequestManager is obtained before the
    // EnrollmentApiCloud. An exception from either provider propagates and the module method is
    // not called.
    return proxyProvideEnrollmentRepository(module, dataRequestManagerProvider.get(), enrollmentApiCloudProvider.get());
  }

  public static EnrollmentRepository proxyProvideEnrollmentRepository(DataModule instance,
      DataRequestManager dataRequestManager, EnrollmentApiCloud enrollmentApiCloud) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEnrollmentRepository(dataRequestManager, enrollmentApiCloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
