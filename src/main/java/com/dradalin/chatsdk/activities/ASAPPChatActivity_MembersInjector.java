/*
 * Dagger member injector that fills the dependency fields of ASAPPChatActivity from sixteen
 * javax.inject providers. The providers are handed in once, through create or the constructor, and
 * kept. Each injectMembers call then pulls one value from every provider and writes it into the
 * activity. The first six values go to fields inherited from BaseASAPPActivity, through that
 * class's injector's static helpers; the other ten go to the activity's own fields through the
 * static inject methods below. Because the helpers assign fields directly, the target fields must
 * stay reachable from this package.
 */
package com.dradalin.chatsdk.activities;

import com.dradalin.chatsdk.components.ComponentViewFactory;
import com.dradalin.chatsdk.i18n.LanguageManager;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.push.PersistentNotificationManager;
import com.dradalin.chatsdk.repository.AuthProxy;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.repository.EwtPresenter;
import com.dradalin.chatsdk.repository.FileUploader;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.settings.SettingsManager;
import com.dradalin.chatsdk.repository.storage.PendingMessagesStore;
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager;
import com.dradalin.chatsdk.state.ConversationState;
import com.dradalin.chatsdk.state.Store;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds nothing but the final provider references, so one instance can inject any number of
 * activities. The qualifier metadata is empty here even though two MetricsManager providers are
 * taken, since the Named qualifiers sit on the base class's helpers.
 */
@DaggerGenerated
@QualifierMetadata
public final class ASAPPChatActivity_MembersInjector implements MembersInjector<ASAPPChatActivity> {
  /**
   * Source for the inherited chatRepository field; like every provider here, it is queried anew on
   * each injectMembers call rather than once at construction.
   */
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * The two MetricsManager providers share a type, so only their position tells them apart: this
   * one feeds sdkMetricsManager and the next feeds customerMetricsManager. Swapping the arguments
   * still compiles and silently crosses the two.
   */
  private final Provider<MetricsManager> sdkMetricsManagerProvider;

  private final Provider<MetricsManager> customerMetricsManagerProvider;

  private final Provider<PendingMessagesStore> pendingMessagesStoreProvider;

  private final Provider<AnalyticsRequestManager> analyticsRequestManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<Store> storeProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<PersistentNotificationManager> persistentNotificationManagerProvider;

  private final Provider<AuthProxy> authProxyProvider;

  private final Provider<EwtPresenter> ewtPresenterProvider;

  private final Provider<ComponentViewFactory> componentViewFactoryProvider;

  /**
   * The activity receives the flow object that this provider returns; nothing here copies or wraps
   * it.
   */
  private final Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider;

  /**
   * Parameter order is fixed and mirrors create. Each argument is stored as is, with no null
   * check, so a null provider only fails later, when injectMembers calls get() on it.
   */
  public ASAPPChatActivity_MembersInjector(Provider<ChatRepository> chatRepositoryProvider,
      Provider<MetricsManager> sdkMetricsManagerProvider,
      Provider<MetricsManager> customerMetricsManagerProvider,
      Provider<PendingMessagesStore> pendingMessagesStoreProvider,
      Provider<AnalyticsRequestManager> analyticsRequestManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<Store> storeProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<FileUploader> fileUploaderProvider,
      Provider<PersistentNotificationManager> persistentNotificationManagerProvider,
      Provider<AuthProxy> authProxyProvider, Provider<EwtPresenter> ewtPresenterProvider,
      Provider<ComponentViewFactory> componentViewFactoryProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.sdkMetricsManagerProvider = sdkMetricsManagerProvider;
    this.customerMetricsManagerProvider = customerMetricsManagerProvider;
    this.pendingMessagesStoreProvider = pendingMessagesStoreProvider;
    this.analyticsRequestManagerProvider = analyticsRequestManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.storeProvider = storeProvider;
    this.userManagerProvider = userManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.persistentNotificationManagerProvider = persistentNotificationManagerProvider;
    this.authProxyProvider = authProxyProvider;
    this.ewtPresenterProvider = ewtPresenterProvider;
    this.componentViewFactoryProvider = componentViewFactoryProvider;
    this.conversationStateFlowProvider = conversationStateFlowProvider;
  }

  /**
   * Injection order is the six base-class fields first, then the ten fields declared on
   * ASAPPChatActivity. Each provider's get() is called exactly once per call, so whether two
   * activities share an instance, such as the same Store, depends on the binding's scope and not
   * on this class. If a get() throws, the fields assigned before it stay set and the later ones
   * stay unset.
   */
  @Override
  public void injectMembers(ASAPPChatActivity instance) {
    // Reuses the base injector's static setters so the inherited fields are written exactly as
    // BaseASAPPActivity_MembersInjector writes them; an ASAPPChatActivity is passed where a
    // BaseASAPPActivity is expected.
    BaseASAPPActivity_MembersInjector.injectChatRepository(instance, chatRepositoryProvider.get());
    BaseASAPPActivity_MembersInjector.injectSdkMetricsManager(instance, sdkMetricsManagerProvider.get());
    BaseASAPPActivity_MembersInjector.injectCustomerMetricsManager(instance, customerMetricsManagerProvider.get());
    BaseASAPPActivity_MembersInjector.injectPendingMessagesStore(instance, pendingMessagesStoreProvider.get());
    BaseASAPPActivity_MembersInjector.injectAnalyticsRequestManager(instance, analyticsRequestManagerProvider.get());
    BaseASAPPActivity_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
    // From here on the targets are fields of ASAPPChatActivity itself, set through the static
    // helpers declared in this class.
    injectStore(instance, storeProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    injectFileUploader(instance, fileUploaderProvider.get());
    injectPersistentNotificationManager(instance, persistentNotificationManagerProvider.get());
    injectAuthProxy(instance, authProxyProvider.get());
    injectEwtPresenter(instance, ewtPresenterProvider.get());
    injectComponentViewFactory(instance, componentViewFactoryProvider.get());
    // Last step; no value is read back or checked, so a null returned by any provider is stored as
    // null.
    injectConversationStateFlow(instance, conversationStateFlowProvider.get());
  }

  /**
   * Only forwards its sixteen providers, in the same order, to the constructor. Adding a
   * dependency means updating the field list, both parameter lists, this call and injectMembers
   * together.
   */
  public static MembersInjector<ASAPPChatActivity> create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<MetricsManager> sdkMetricsManagerProvider,
      Provider<MetricsManager> customerMetricsManagerProvider,
      Provider<PendingMessagesStore> pendingMessagesStoreProvider,
      Provider<AnalyticsRequestManager> analyticsRequestManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<Store> storeProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<FileUploader> fileUploaderProvider,
      Provider<PersistentNotificationManager> persistentNotificationManagerProvider,
      Provider<AuthProxy> authProxyProvider, Provider<EwtPresenter> ewtPresenterProvider,
      Provider<ComponentViewFactory> componentViewFactoryProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider) {
    return new ASAPPChatActivity_MembersInjector(chatRepositoryProvider, sdkMetricsManagerProvider, customerMetricsManagerProvider, pendingMessagesStoreProvider, analyticsRequestManagerProvider, languageManagerProvider, storeProvider, userManagerProvider, settingsManagerProvider, activityLifecycleTrackerProvider, fileUploaderProvider, persistentNotificationManagerProvider, authProxyProvider, ewtPresenterProvider, componentViewFactoryProvider, conversationStateFlowProvider);
  }

  /**
   * Each static inject method is a single direct field write, and its InjectedFieldSignature
   * string names the class and field it targets. These methods can be called on their own to set
   * one field without the others.
   */
  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.activityLifecycleTracker")
  public static void injectActivityLifecycleTracker(ASAPPChatActivity instance,
      ActivityLifecycleTracker activityLifecycleTracker) {
    instance.activityLifecycleTracker = activityLifecycleTracker;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.authProxy")
  public static void injectAuthProxy(ASAPPChatActivity instance, AuthProxy authProxy) {
    instance.authProxy = authProxy;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.componentViewFactory")
  public static void injectComponentViewFactory(ASAPPChatActivity instance,
      ComponentViewFactory componentViewFactory) {
    instance.componentViewFactory = componentViewFactory;
  }

  /**
   * Stores the flow reference itself, so later emissions through it are seen by every holder of
   * that same flow object.
   */
  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.conversationStateFlow")
  public static void injectConversationStateFlow(ASAPPChatActivity instance,
      MutableStateFlow<ConversationState> conversationStateFlow) {
    instance.conversationStateFlow = conversationStateFlow;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.ewtPresenter")
  public static void injectEwtPresenter(ASAPPChatActivity instance, EwtPresenter ewtPresenter) {
    instance.ewtPresenter = ewtPresenter;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.fileUploader")
  public static void injectFileUploader(ASAPPChatActivity instance, FileUploader fileUploader) {
    instance.fileUploader = fileUploader;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.persistentNotificationManager")
  public static void injectPersistentNotificationManager(ASAPPChatActivity instance,
      PersistentNotificationManager persistentNotificationManager) {
    instance.persistentNotificationManager = persistentNotificationManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.settingsManager")
  public static void injectSettingsManager(ASAPPChatActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.store")
  public static void injectStore(ASAPPChatActivity instance, Store store) {
    instance.store = store;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.ASAPPChatActivity.userManager")
  public static void injectUserManager(ASAPPChatActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
