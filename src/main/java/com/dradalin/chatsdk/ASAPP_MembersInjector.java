/*
 * Fills the dependency fields of an existing ASAPP object. The injector is built once with twelve
 * providers, through the constructor or through create. injectMembers then pulls one value from
 * each provider and passes it to the matching static inject method, which assigns it straight to
 * the ASAPP field. The static inject methods are public, so other code can set a single field with
 * a value it already holds, without any provider. The only state is the twelve final provider
 * references, and nothing about a target object is kept between calls.
 */
package com.dradalin.chatsdk;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.push.PushManager;
import com.dradalin.chatsdk.repository.AuthProxy;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.repository.ConversationManagerDelegate;
import com.dradalin.chatsdk.repository.EwtPresenter;
import com.dradalin.chatsdk.repository.device.DeviceManager;
import com.dradalin.chatsdk.repository.storage.EventLogManager;
import com.dradalin.chatsdk.requestmanager.ConfigManager;
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager;
import com.dradalin.chatsdk.requestmanager.UserManager;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no reference to any ASAPP object, so one injector can fill any number of instances, one
 * per injectMembers call.
 */
public final class ASAPP_MembersInjector implements MembersInjector<ASAPP> {
  /**
   * Providers are only stored here; none is asked for a value until injectMembers runs, so
   * building the injector never triggers object creation.
   */
  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ConversationRequestManager> conversationRequestManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<AuthProxy> authProxyProvider;

  private final Provider<ConversationManagerDelegate> conversationManagerDelegateProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<EwtPresenter> ewtPresenterProvider;

  /**
   * Arguments are stored without null checks; a null provider is not detected here but fails with
   * a NullPointerException when injectMembers calls get on it.
   */
  public ASAPP_MembersInjector(
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<AuthProxy> authProxyProvider,
      Provider<ConversationManagerDelegate> conversationManagerDelegateProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<EwtPresenter> ewtPresenterProvider) {
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.userManagerProvider = userManagerProvider;
    this.conversationRequestManagerProvider = conversationRequestManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.authProxyProvider = authProxyProvider;
    this.conversationManagerDelegateProvider = conversationManagerDelegateProvider;
    this.eventLogManagerProvider = eventLogManagerProvider;
    this.ewtPresenterProvider = ewtPresenterProvider;
  }

  /**
   * Static factory that just forwards to the constructor with the same parameter order; it returns
   * the MembersInjector interface type, so callers do not depend on this class.
   */
  public static MembersInjector<ASAPP> create(
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<AuthProxy> authProxyProvider,
      Provider<ConversationManagerDelegate> conversationManagerDelegateProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<EwtPresenter> ewtPresenterProvider) {
    return new ASAPP_MembersInjector(
        activityLifecycleTrackerProvider,
        userManagerProvider,
        conversationRequestManagerProvider,
        configManagerProvider,
        chatRepositoryProvider,
        deviceManagerProvider,
        pushManagerProvider,
        metricsManagerProvider,
        authProxyProvider,
        conversationManagerDelegateProvider,
        eventLogManagerProvider,
        ewtPresenterProvider);
  }

  /**
   * Each static inject method does one direct field write, which requires the ASAPP fields to be
   * accessible from this package; it overwrites any earlier value and passes null through
   * unchanged, and a null instance throws NullPointerException.
   */
  public static void injectActivityLifecycleTracker(ASAPP instance,
      ActivityLifecycleTracker activityLifecycleTracker) {
    instance.activityLifecycleTracker = activityLifecycleTracker;
  }

  public static void injectUserManager(ASAPP instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectConversationRequestManager(ASAPP instance,
      ConversationRequestManager conversationRequestManager) {
    instance.conversationRequestManager = conversationRequestManager;
  }

  public static void injectConfigManager(ASAPP instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectChatRepository(ASAPP instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectDeviceManager(ASAPP instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectPushManager(ASAPP instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectMetricsManager(ASAPP instance, MetricsManager metricsManager) {
    instance.metricsManager = metricsManager;
  }

  public static void injectAuthProxy(ASAPP instance, AuthProxy authProxy) {
    instance.authProxy = authProxy;
  }

  public static void injectConversationManagerDelegate(ASAPP instance,
      ConversationManagerDelegate conversationManagerDelegate) {
    instance.conversationManagerDelegate = conversationManagerDelegate;
  }

  public static void injectEventLogManager(ASAPP instance, EventLogManager eventLogManager) {
    instance.eventLogManager = eventLogManager;
  }

  public static void injectEwtPresenter(ASAPP instance, EwtPresenter ewtPresenter) {
    instance.ewtPresenter = ewtPresenter;
  }

  /**
   * Resolves providers strictly in the listed order, each value fetched just before its field is
   * set: if a get call throws, fields above it are already assigned and fields below keep their
   * old values. Every call fetches again, so injecting the same instance twice replaces its
   * references with whatever the providers return then.
   */
  @Override
  public void injectMembers(ASAPP instance) {
    // A null instance fails at this first assignment, after activityLifecycleTrackerProvider has
    // already been asked for a value.
    injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectConversationRequestManager(instance, conversationRequestManagerProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    injectMetricsManager(instance, metricsManagerProvider.get());
    injectAuthProxy(instance, authProxyProvider.get());
    injectConversationManagerDelegate(instance, conversationManagerDelegateProvider.get());
    injectEventLogManager(instance, eventLogManagerProvider.get());
    injectEwtPresenter(instance, ewtPresenterProvider.get());
  }
}
