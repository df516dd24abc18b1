/*
 * Fills the injectable fields of an ASAPPChatMessagesView after the view already exists, rather
 * than through its constructor. An injector built by create holds four providers; injectMembers
 * pulls one value from each and writes the Store, ComponentViewFactory, ChatRepository and custom
 * layout manager into the view in that order. Each field also has its own static inject method, so
 * wiring code can set a single field without the injector. The view's fields have to stay visible
 * to this package under these names, because the inject methods assign them directly.
 */
package com.dradalin.chatsdk.views.chat;

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessagesViewCustomLayoutManager;
import com.dradalin.chatsdk.components.ComponentViewFactory;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.state.Store;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ASAPPChatMessagesView_MembersInjector implements MembersInjector<ASAPPChatMessagesView> {
  private final Provider<Store> storeProvider;

  private final Provider<ComponentViewFactory> componentViewFactoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ASAPPChatMessagesViewCustomLayoutManager> customLayoutManagerProvider;

  public ASAPPChatMessagesView_MembersInjector(Provider<Store> storeProvider,
      Provider<ComponentViewFactory> componentViewFactoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ASAPPChatMessagesViewCustomLayoutManager> customLayoutManagerProvider) {
    this.storeProvider = storeProvider;
    this.componentViewFactoryProvider = componentViewFactoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.customLayoutManagerProvider = customLayoutManagerProvider;
  }

  public static MembersInjector<ASAPPChatMessagesView> create(Provider<Store> storeProvider,
      Provider<ComponentViewFactory> componentViewFactoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ASAPPChatMessagesViewCustomLayoutManager> customLayoutManagerProvider) {
    return new ASAPPChatMessagesView_MembersInjector(storeProvider, componentViewFactoryProvider, chatRepositoryProvider, customLayoutManagerProvider);
  }

  @Override
  public void injectMembers(ASAPPChatMessagesView instance) {
    // Fields are set one after another with no rollback: if a later provider throws, the earlier
    // fields are already assigned and the remaining ones keep their previous values.
    injectStore(instance, storeProvider.get());
    injectComponentViewFactory(instance, componentViewFactoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectCustomLayoutManager(instance, customLayoutManagerProvider.get());
  }

  // The signature annotation records which field of the view this method writes; the assignment
  // below replaces any value that field already held.
  @InjectedFieldSignature("com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView.store")
  public static void injectStore(ASAPPChatMessagesView instance, Store store) {
    instance.store = store;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView.componentViewFactory")
  public static void injectComponentViewFactory(ASAPPChatMessagesView instance,
      ComponentViewFactory componentViewFactory) {
    instance.componentViewFactory = componentViewFactory;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView.chatRepository")
  public static void injectChatRepository(ASAPPChatMessagesView instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  // Written last, so until injectMembers returns, the layout manager field still holds whatever
  // value it had before injection.
  @InjectedFieldSignature("com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView.customLayoutManager")
  public static void injectCustomLayoutManager(ASAPPChatMessagesView instance,
      ASAPPChatMessagesViewCustomLayoutManager customLayoutManager) {
    instance.customLayoutManager = customLayoutManager;
  }
}
