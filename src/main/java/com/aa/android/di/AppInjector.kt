/*
 * Connects Dagger injection to Android lifecycles. `init` registers an activity lifecycle listener
 * on the application taken from the component, and every activity creation then goes through
 * `handleActivity`. Activities marked `Injectable` are injected there. Fragment activities that
 * also implement `HasSupportFragmentInjector` get a fragment listener that injects `Injectable`
 * fragments as they are created. `init` must run before the first activity is created, because an
 * activity created before registration is never seen.
 */
package com.aa.android.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.aa.android.aabase.di.Injectable
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

object AppInjector {

    fun init(applicationComponent: ApplicationComponent) {
        applicationComponent.application().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            // This callback is dispatched from the activity's `super.onCreate` call, so injected
            // fields are set before the rest of that `onCreate` runs. No other lifecycle event is
            // used.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        if (activity is Injectable) {
            AndroidInjection.inject(activity)
        }
        // The `FragmentActivity` check makes `supportFragmentManager` available. Registration
        // happens on each created activity, so a recreated activity registers again on its new
        // fragment manager.
        if (activity is FragmentActivity && activity is HasSupportFragmentInjector) {
            // Passing true as the recursive flag makes fragments nested inside other fragments
            // also reach `onFragmentCreated`.
            activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(
                            object : FragmentManager.FragmentLifecycleCallbacks() {
                                override fun onFragmentCreated(
                                        fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                                    if (f is Injectable) {
                                        AndroidSupportInjection.inject(f)
                                    }
                                }
                            }, true)
        }
    }
}
