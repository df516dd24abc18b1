/*
 * Dagger graph for the SDK: the inject methods fill the @Inject fields of each listed activity,
 * fragment, view, service and the ASAPP entry object, while the provision methods hand shared
 * objects to code that obtains them from the component directly. Singleton-scoped bindings are
 * created once per component instance and shared by everything it injects.
 */
package com.dradalin.chatsdk.lib.dagger

import android.content.Context
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPChatInstead
import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.activities.ASAPPChatActivity
import com.dradalin.chatsdk.activities.BaseASAPPActivity
import com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment
import com.dradalin.chatsdk.push.service.PersistentNotificationService
import com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView
import com.dradalin.chatsdk.views.chat.ChatInsteadBottomSheetFragment
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyListView
import dagger.Component
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The SDK's object graph, built from one [SDKModule] by [DaggerSDKComponent].
 */
@Singleton
@Component(modules = [SDKModule::class])
internal interface SDKComponent {
    /**
     * Dagger picks an overload by the declared parameter type, so a subclass passed to a
     * supertype's method only gets the supertype's fields injected.
     */
    fun inject(activity: BaseASAPPActivity)
    fun inject(activity: ASAPPChatActivity)
    fun inject(fragment: ASAPPComponentViewDialogFragment)
    fun inject(view: ASAPPChatMessagesView)
    fun inject(view: QuickReplyListView)
    fun inject(instead: ASAPPChatInstead)
    fun inject(fragment: ChatInsteadBottomSheetFragment)
    fun inject(service: PersistentNotificationService)
    fun inject(ASAPP: ASAPP)

    /**
     * Provision methods return the same bindings that the injected classes receive from this
     * component.
     */
    fun context(): Context
    fun coroutineScope(): CoroutineScope
    fun configStateFlow(): MutableStateFlow<ASAPPConfig>
    fun asapp(): ASAPP
}
