/*
 * Shows a bottom sheet of other ways to get help, an in-app chat channel and a phone backup
 * channel, and reports which one the user picks. On construction the class injects its
 * dependencies and fetches channels into a persisted cache, whose timestamp it resets whenever the
 * config flow emits. getChannels serves that cache while it is under five minutes old, otherwise
 * refetches, and appends the phone channel to whatever it returns. show stores the Activity
 * context that onChannelClicked later needs. Clicks then emit on channelFlow or exceptionFlow,
 * whose collectors, started in create, call the host's callbacks.
 */
package com.dradalin.chatsdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentManager
import com.dradalin.chatsdk.api.ChatInsteadApi
import com.dradalin.chatsdk.api.getChannels
import com.dradalin.chatsdk.api.model.EnterChatParams
import com.dradalin.chatsdk.lib.dagger.SDKComponent
import com.dradalin.chatsdk.metrics.ChatInsteadAndroidSelectData
import com.dradalin.chatsdk.metrics.ChatInsteadDisplayData
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.models.ChatInsteadBackupChannel
import com.dradalin.chatsdk.models.ChatInsteadChannel
import com.dradalin.chatsdk.models.ChatInsteadExplicitChannel
import com.dradalin.chatsdk.persistence.ChatInsteadPersistenceManager
import com.dradalin.chatsdk.utils.ASAPPConstants
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.cancelAndClear
import com.dradalin.chatsdk.utils.emitOrWarn
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.views.chat.ChatInsteadBottomSheetFragment
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The constructor is private, so instances come only from the companion, which keeps a single
 * shared instance.
 */
class ASAPPChatInstead private constructor(
  graph: SDKComponent,
  private val deviceType: ASAPPConstants.DeviceType,
  private val phoneNumber: String,
  private var header: String?,
  @androidx.annotation.DrawableRes private val chatIconResId: Int?,
  private val timeCallback: () -> Long
) {

  /**
   * Wraps a failure with the name of the channel it concerns so the host's error callback can tell
   * which channel failed.
   */
  data class ASAPPChatInsteadThrowable(
    val channelName: String?,
    override val cause: Throwable
  ) : Throwable()

  /**
   * Holds jobs by key so clear can cancel them and a repeated create can replace a collector
   * stored under the same key.
   */
  private val jobsMap: MutableMap<String, Job> = mutableMapOf()
  /**
   * onChannelClicked emits here after a channel opens successfully, and channelNameFlow exposes
   * only the names of those channels to the action callback.
   */
  private val channelFlow = CoroutineHelper.createMutableSharedFlow<ChatInsteadChannel>()
  @VisibleForTesting
  internal val channelNameFlow: Flow<String> =
    channelFlow.onEach {
      ASAPPLog.d(TAG, "Channel: $it")
    }.map { it.name }
  @VisibleForTesting
  internal val exceptionFlow = CoroutineHelper.createMutableSharedFlow<ASAPPChatInsteadThrowable>()

  @Inject
  internal lateinit var coroutineScope: CoroutineScope

  @Inject
  internal lateinit var chatInsteadApi: ChatInsteadApi

  @Inject
  internal lateinit var chatOpener: ChatOpener

  @Inject
  internal lateinit var phoneDialer: PhoneDialer

  @Inject
  internal lateinit var configStateFlow: MutableStateFlow<ASAPPConfig>

  @Inject
  internal lateinit var persistenceManager: ChatInsteadPersistenceManager

  @Inject
  @Named("company")
  internal lateinit var metricsManager: MetricsManager

  @Inject
  lateinit var gson: Gson

  init {
    // Populate injected objects
    graph.inject(this)

    // Counted once per construction, and construction happens only while no shared instance
    // exists.
    metricsManager.count(CountEvent.CHAT_INSTEAD_INIT)

    // Add init job
    jobsMap[JOB_INIT] =
      coroutineScope.launchOrErr(TAG, "getChannelsFromNetwork") {
        getChannelsFromNetwork(timeCallback())
      }

    // Add config changes listener
    coroutineScope.launchOrErr(TAG, "configStateFlow.collect") {
      // Because a StateFlow gives a new collector its current value, the reset also runs once as
      // soon as collection starts. After that it runs on every later config change, which forces
      // the next getChannels to refetch.
      configStateFlow.collect {
        ASAPPLog.d(TAG, "Resetting Chat Instead cache timestamp")
        persistenceManager.resetTimestamp()
      }
    }
  }

  private suspend fun getChannelsFromNetwork(now: Long): List<ChatInsteadExplicitChannel> {
    ASAPPLog.d(TAG, "Calling the network")

    // The client id is read before the duration starts, so only the network round trip is timed.
    val clientId = persistenceManager.getClientId()
    metricsManager.startDuration(DurationEvent.CHAT_INSTEAD, true)

    // The second block cancels the duration metric, so a started duration is either ended on
    // success or cancelled rather than left open.
    return CoroutineHelper.callNetworkWithThrow({
      val result = chatInsteadApi.getChannels(configStateFlow.value.appId, clientId)
      processResponse(result).also {
        ASAPPLog.d(TAG, "Saving cache")
        metricsManager.endDuration(DurationEvent.CHAT_INSTEAD)
        // The cache is stamped with the time taken before the request, so cache age is measured
        // from when the fetch began.
        persistenceManager.save(it, now)
      }
    }, {
      metricsManager.cancelDuration(DurationEvent.CHAT_INSTEAD)
    })
  }

  private fun processResponse(response: ChatInsteadApi.ChatInsteadResponse): List<ChatInsteadExplicitChannel> {
    // The server must list this device type's description among its supported devices. If it does
    // not, or the feature is disabled, an empty list is returned and saved.
    val device = response.devices.contains(deviceType.description)
    return if (response.isChatInsteadEnabled && device) {
      // Overwrites the header given at creation, so later calls to show display the server header.
      header = response.header
      response.channels
        .filter {
          // Only keep enabled chat channels with a title
          it.enabled && it.title.isNotBlank() && it.name == CHAT_CHANNEL
        }.map {
          val iconResId = getIconResId(it.name)
          ChatInsteadExplicitChannel(it.name, it.title, iconResId, it.label, it.subtitle)
        }
    } else {
      ASAPPLog.d(TAG, "ChatInstead is ${response.isChatInsteadEnabled} and device supported:$device")
      listOf()
    }
  }

  @DrawableRes
  private fun getIconResId(name: String): Int? {
    return when {
      // A custom chat icon wins over the default. Names other than the chat and phone channels get
      // no icon.
      name == CHAT_CHANNEL && chatIconResId != null -> chatIconResId
      name == CHAT_CHANNEL -> CHAT_CHANNEL_ICON
      name == PHONE_CHANNEL -> PHONE_CHANNEL_ICON
      else -> null
    }
  }

  private fun getBaseChannels() = listOf(
    ChatInsteadBackupChannel(
      PHONE_CHANNEL,
      PHONE_CHANNEL_ICON,
      R.string.asapp_chat_instead_phone_title,
      null,
      phoneNumber
    )
  )

  fun clear() {
    ASAPPLog.d(TAG, "Cleaning (${jobsMap.size} jobs)")
    jobsMap.cancelAndClear()
    chatOpener.context = null
    phoneDialer.context = null
  }

  internal suspend fun getChannels(context: Context): List<ChatInsteadChannel> {
    val now = timeCallback()
    val lastCacheTimestamp = persistenceManager.getTimestamp()
    // A missing timestamp forces a network call. For example, saved at 1,000,000 and now 1,200,000
    // gives an age of 200,000, under 300,000, so the cache is used. At 1,400,000 the age is
    // 400,000, so the channels are refetched.
    val useCache = lastCacheTimestamp != null && now - lastCacheTimestamp < CACHE_LIFE_IN_MS

    var success = false
    // The backup list is built before the try so the catch block can still return it.
    val networkChannels = getBaseChannels()
      .let { backupChannels ->
        try {
          if (useCache) {
            ASAPPLog.d(TAG, "Using cache")
            // getIconResId is passed in so cached channels get icons by the same rules as fresh
            // ones.
            persistenceManager.getChannels(::getIconResId)
          } else {
            getChannelsFromNetwork(now)
          }.also { success = true }
            .plus(backupChannels)
        } catch (e: Throwable) {
          // propagate cancellation exceptions, otherwise don't block the UI from a network failure
          if (e is CancellationException) {
            // java.util.concurrent.CancellationException is the type coroutine cancellation uses
            // on the JVM, so rethrowing it lets a cancelled caller stop instead of receiving the
            // backup list.
            throw e
          }

          ASAPPLog.e(TAG, "Can't load channels", e)
          backupChannels
        }
      }

    // Report
    val displayData = ChatInsteadDisplayData.create(success, networkChannels, context)
    val data = gson.toJson(displayData)
    // Reported on every call, including fallbacks, with success telling the two cases apart.
    metricsManager.count(CountEvent.CHAT_INSTEAD_DISPLAY, data)

    return networkChannels
  }

  internal fun onChannelClicked(
    channel: ChatInsteadChannel,
    context: Context
  ) {
    ASAPPLog.d(TAG, "Channel clicked: $channel")
    // Each branch yields the throwable describing a failure, or null when the channel opened. An
    // unknown name always yields a throwable.
    val eventData = when (channel.name) {
      CHAT_CHANNEL -> {
        val event = ChatInsteadAndroidSelectData.create(
          channel.getTitle(context),
          channel.getSubtitle(context),
          channel.label
        )
        val eventData = gson.toJson(event)
        metricsManager.count(CountEvent.CHAT_INSTEAD_CHAT, eventData)
        chatOpener.open()
      }
      PHONE_CHANNEL -> {
        metricsManager.count(CountEvent.CHAT_INSTEAD_PHONE)
        phoneDialer.dial(phoneNumber)
      }
      else -> {
        ASAPPLog.w(TAG, "Unknown channel clicked: ${channel.name}")
        ASAPPChatInsteadThrowable(channel.name, IllegalStateException("Unknown channel"))
      }
    }
    // A null result means success, so the channel goes to the action flow. Anything else is
    // counted as a failure and sent to the error flow.
    if (eventData == null) {
      channelFlow.emitOrWarn(channel, TAG)
    } else {
      metricsManager.count(CountEvent.CHAT_INSTEAD_FAILURE)
      exceptionFlow.emitOrWarn(eventData, TAG)
    }
  }

  fun show(fragmentManager: FragmentManager, context: Context) {
    ASAPPLog.d(TAG, "Showing sheet fragment")
    metricsManager.count(CountEvent.CHAT_INSTEAD_OPEN)
    // The contexts set here are what ChatOpener and PhoneDialer need. Clicks before show, or after
    // clear, return an "Activity context not found" throwable.
    chatOpener.context = context
    phoneDialer.context = context

    // Passes the current header, which is the server's header if a response has already been
    // processed.
    ChatInsteadBottomSheetFragment.newInstance(header).show(fragmentManager, null)
  }

  internal class ChatOpener {
    var context: Context? = null

    fun open(): ASAPPChatInsteadThrowable? {
      val ctx = context

      return if (ctx == null) {
        ASAPPChatInsteadThrowable(CHAT_CHANNEL, IllegalStateException("Activity context not found"))
      } else {
        // Returns null after starting the chat, which onChannelClicked reads as success.
        ASAPP.instance.openChat(ctx, EnterChatParams.Initiation.CHAT_INSTEAD, null, null)
        null
      }
    }
  }

  internal class PhoneDialer {
    var context: Context? = null

    fun dial(phoneNumber: String): ASAPPChatInsteadThrowable? {
      val ctx = context

      return if (ctx == null) {
        ASAPPChatInsteadThrowable(PHONE_CHANNEL, IllegalStateException("Activity context not found"))
      } else {
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
        val uri = Uri.parse("tel:$phoneNumber")
        ctx.startActivity(Intent(Intent.ACTION_DIAL, uri))
        null
      }
    }
  }

  @Suppress("unused")
  companion object {
    private const val TAG = "ASAPPChatInstead"

    internal const val PHONE_CHANNEL = "phone"
    internal const val CHAT_CHANNEL = "androidSDK"

    @VisibleForTesting
    @DrawableRes
    internal val CHAT_CHANNEL_ICON = R.drawable.asapp_chat_instead_chat

    @VisibleForTesting
    @DrawableRes
    internal val PHONE_CHANNEL_ICON = R.drawable.asapp_chat_instead_phone

    /**
     * Keys for jobsMap. A repeated create replaces the job stored under the same key.
     */
    private const val JOB_CHANNEL = "channel"
    // Exception flow job key
    private const val JOB_EXCEPTION = "exception"
    // Init job key
    private const val JOB_INIT = "init"

    /**
     * Five minutes, that is 300,000 ms.
     */
    const val CACHE_LIFE_IN_MS = 5 * 60 * 1000L

    /**
     * Shared instance. It is reused by every create call until something sets it back to null.
     */
    internal var instance: ASAPPChatInstead? = null

    /**
     * A custom [phoneNumber] for the phone channel.
     * You can also set a custom [header] for the UI card and a [chatIconResId] for the drawable
     * resource of the chat channel. You can use [actionCallback] to be notified when a Chat Instead
     * channel is opened. Failures when opening a channel are reported via [errorCallback]
     */
    fun create(
      phoneNumber: String,
      header: String? = null,
      @androidx.annotation.DrawableRes chatIconResId: Int? = null,
      actionCallback: ((String) -> Unit) = {},
      errorCallback: ((ASAPPChatInsteadThrowable) -> Unit) = {}
    ): ASAPPChatInstead {
      // The callback collectors run in the graph's coroutine scope, which create obtains here.
      val graph = ASAPP.graph()
      val scope = graph.coroutineScope()

      return createInstanceWithTimeCallback(
        graph = graph, phoneNumber = phoneNumber, header = header, chatIconResId = chatIconResId
      ) {
        System.currentTimeMillis()
      }.also { asappChatInstead ->
        instance = asappChatInstead

        // Add job with callback
        asappChatInstead.jobsMap.put(
          JOB_CHANNEL,
          scope.launchOrErr(TAG, "channelFlow") {
            asappChatInstead.channelNameFlow.collect { channelName ->
              ASAPPLog.d(TAG, "Action called on: $channelName")
              actionCallback.invoke(channelName)
            }
          }
        )?.cancel()

        // Add job for exceptions
        asappChatInstead.jobsMap.put(
          JOB_EXCEPTION,
          scope.launchOrErr(TAG, "exceptions") {
            asappChatInstead.exceptionFlow.collect {
              ASAPPLog.e(TAG, "Reporting error on: $it")
              errorCallback.invoke(it)
            }
          }
        )?.cancel()
      }
    }

    @VisibleForTesting
    internal fun createInstanceWithTimeCallback(
      graph: SDKComponent,
      phoneNumber: String,
      header: String? = null,
      @androidx.annotation.DrawableRes chatIconResId: Int? = null,
      timeCallback: () -> Long
    ): ASAPPChatInstead {
      // When an instance already exists it is returned as is. The phone number, header, icon and
      // time callback passed on this call are then ignored.
      if (instance == null) {
        ASAPPLog.d(TAG, "Creating instance")
        val deviceType = ASAPPUtil.getDeviceType(graph.context())
        instance = ASAPPChatInstead(graph, deviceType, phoneNumber, header, chatIconResId, timeCallback)
      } else {
        ASAPPLog.d(TAG, "Using previous instance")
      }
      return instance!!
    }
  }
}
