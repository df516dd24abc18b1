/*
 * Supplies a MessagesRepository to Dagger by resolving a DataRequestManager and a MessagesApi from
 * the stored providers and passing both to DataModule.provideMessagesRepository. Control runs from
 * get() to provideInstance to proxyProvideMessagesRepository, and each static step can also be
 * called on its own with providers or with ready objects. No result is kept in a field, so every
 * get() calls the module method again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.messages.MessagesApi;
import com.aa.data2.messages.MessagesRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  public DataModule_ProvideMessagesRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<MessagesApi> messagesApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.messagesApiProvider = messagesApiProvider;
  }

  @Override
  public MessagesRepository get() {
    return provideInstance(module, dataRequestManagerProvider, messagesApiProvider);
  }

  public static MessagesRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<MessagesApi> messagesApiProvider) {
    // Java evaluates arguments left to right, so the DataRequestManager provider is asked before
    // the MessagesApi provider. If either one throws, the module method is never reached.
    return proxyProvideMessagesRepository(module, dataRequestManagerProvider.get(), messagesApiProvider.get());
  }

  public static MessagesRepository proxyProvideMessagesRepository(DataModule instance,
      DataRequestManager dataRequestManager, MessagesApi messagesApi) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never hands back null.
    return Preconditions.checkNotNull(instance.provideMessagesRepository(dataRequestManager, messagesApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideMessagesRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<MessagesApi> messagesApiProvider) {
    // Only stores the module and the providers; nothing is resolved until get() runs.
    return new DataModule_ProvideMessagesRepositoryFactory(module, dataRequestManagerProvider, messagesApiProvider);
  }
}
