package com.aa.android.util.injector

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aa.android.aabase.di.Injectable
import com.aa.android.util.DialogProviderOwner
import dagger.android.support.AndroidSupportInjection

/**
 * Injects the Dagger members of every [Injectable] fragment before it is attached, and hands a
 * [DialogProviderOwner] fragment its host's dialogs (registered by the application on each
 * activity's fragment manager, child fragments included).
 */
class AmericanFragmentInjector : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is Injectable) {
            AndroidSupportInjection.inject(f)
        }
        // A fragment shows its dialogs through its host activity's provider.
        if (f is DialogProviderOwner && context is DialogProviderOwner) {
            f.dialogs = context.dialogs
        }
    }
}
