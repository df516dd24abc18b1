/*
 * Dagger members injector that fills four fields of an existing ASAPPChatMessagesView. Each
 * injectMembers call pulls one value from each of four providers: store, component view factory,
 * chat repository and custom layout manager. Each value is assigned through the matching static
 * inject method, which writes the field directly, and those static methods can also be called
 * alone to set one field. Because this class assigns the fields from outside the view, they cannot
 * be private. The view's fields stay unset until injectMembers runs.
 */
package com.dradalin.chatsdk.views;

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessagesViewCustomLayoutManager;
import com.dradalin.chatsdk.components.ComponentViewFactory;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.state.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ASAPPChatMessagesView_MembersInjector implements MembersInjector<ASAPPChatMessagesView> {
    private final Provider<Store> storeProvider;
    private final Provider<ComponentViewFactory> componentViewFactoryProvider;
    private final Provider<ChatRepository> chatRepositoryProvider;
    private final Provider<ASAPPChatMessagesViewCustomLayoutManager> customLayoutManagerProvider;

    /**
     * Only stores the providers; no value is fetched until injectMembers runs.
     */
    public ASAPPChatMessagesView_MembersInjector(
            Provider<Store> storeProvider,
            Provider<ComponentViewFactory> componentViewFactoryProvider,
            Provider<ChatRepository> chatRepositoryProvider,
            Provider<ASAPPChatMessagesViewCustomLayoutManager> customLayoutManagerProvider) {
        this.storeProvider = storeProvider;
        this.componentViewFactoryProvider = componentViewFactoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.customLayoutManagerProvider = customLayoutManagerProvider;
    }

    /**
     * Equivalent to the constructor, but returns the instance typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<ASAPPChatMessagesView> create(
            Provider<Store> storeProvider,
            Provider<ComponentViewFactory> componentViewFactoryProvider,
            Provider<ChatRepository> chatRepositoryProvider,
            Provider<ASAPPChatMessagesViewCustomLayoutManager> customLayoutManagerProvider) {
        return new ASAPPChatMessagesView_MembersInjector(storeProvider, componentViewFactoryProvider, chatRepositoryProvider, customLayoutManagerProvider);
    }

    public static void injectChatRepository(ASAPPChatMessagesView instance, ChatRepository chatRepository) {
        instance.chatRepository = chatRepository;
    }

    public static void injectComponentViewFactory(ASAPPChatMessagesView instance, ComponentViewFactory componentViewFactory) {
        instance.componentViewFactory = componentViewFactory;
    }

    public static void injectCustomLayoutManager(ASAPPChatMessagesView instance, ASAPPChatMessagesViewCustomLayoutManager customLayoutManager) {
        instance.customLayoutManager = customLayoutManager;
    }

    public static void injectStore(ASAPPChatMessagesView instance, Store store) {
        instance.store = store;
    }

    @Override
    public void injectMembers(ASAPPChatMessagesView instance) {
        // Store is set first, then the factory, the repository and the layout manager. Each
        // provider is queried once per call, so a provider that creates new objects gives every
        // injected view its own instances.
        injectStore(instance, storeProvider.get());
        injectComponentViewFactory(instance, componentViewFactoryProvider.get());
        injectChatRepository(instance, chatRepositoryProvider.get());
        injectCustomLayoutManager(instance, customLayoutManagerProvider.get());
    }
}
