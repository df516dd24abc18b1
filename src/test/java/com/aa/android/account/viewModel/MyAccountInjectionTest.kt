package com.aa.android.account.viewModel

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.account.utils.AccountBridgeUtils
import com.aa.android.account.view.MyAccountActivity
import com.aa.android.network.cache.AAGsonTypeAdapters
import com.aa.android.network.util.AANetworkUtils
import com.aa.android.util.AccountBridgeManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** The account screen fills its view model through the bridge that the application registers. */
@RunWith(RobolectricTestRunner::class)
class MyAccountInjectionTest {

    private val previous: Application? = try { AALibUtils.get().application } catch (e: IllegalStateException) { null }

    @After
    fun restore() = AALibUtils.get().setApplication(previous)

    @Test
    fun theViewModelGetsItsApisFromTheApplicationsAccountComponent() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41")
        // The application object the app runs with (not started here), on the test's base context
        val app = AApplication().also { ReflectionHelpers.setField(it, "mBase", RuntimeEnvironment.getApplication()) }
        AALibUtils.get().setApplication(app)
        // the context the app's start gives AApplication.getAppContext() (the preferences read it)
        ReflectionHelpers.callStaticMethod<Unit>(AApplication::class.java, "setMockContext", ReflectionHelpers.ClassParameter.from(Context::class.java, app))
        AANetworkUtils.get().setGsonDefaultTypeAdapters(AAGsonTypeAdapters(app))
        AccountBridgeUtils.get().accountBridge = AccountBridgeManager()
        val viewModel = MyAccountViewModel()

        AccountBridgeUtils.get().accountBridge.injectAccountViewModel(mock(MyAccountActivity::class.java), viewModel)

        assertNotNull(viewModel.mAccountApi)
        assertNotNull(viewModel.mBadgeAndRibboningApi)
    }
}
