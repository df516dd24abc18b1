/*
 * Checks that `AmericanFragmentInjector`, registered as fragment lifecycle callbacks on an
 * activity that owns a `DialogProvider`, hands a fragment added to that activity the activity's
 * own provider instance.
 */
package com.aa.android.util.injector

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.util.DialogProviderOwner
import com.aa.android.widget.AADialogs
import com.aa.android.widget.DialogProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A fragment shown in a screen gets the screen's dialogs, as the application wires every activity. */
@RunWith(RobolectricTestRunner::class)
class AmericanFragmentInjectorTest {

    class HostActivity : FragmentActivity(), DialogProviderOwner {
        override lateinit var dialogs: DialogProvider

        override fun onCreate(savedInstanceState: Bundle?) {
            // Dialogs are set before the callbacks and before `super.onCreate`, so they already
            // exist for any fragment restored during it.
            dialogs = AADialogs()
            // The `true` flag registers the callbacks recursively, so child fragments are covered
            // as well.
            supportFragmentManager.registerFragmentLifecycleCallbacks(AmericanFragmentInjector(), true)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun fragmentUsesItsHostsDialogs() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = AmericanFragment()

        // `commitNow` adds the fragment at once, so the callbacks have run before the assert.
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()

        // `assertSame` checks identity: the fragment must hold the very provider the activity
        // created.
        assertSame(activity.dialogs, fragment.dialogs)
    }
}
