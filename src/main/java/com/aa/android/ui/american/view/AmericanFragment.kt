/*
 * Base fragment that reads a tag and title from its arguments on creation and caches the host's
 * support action bar once the activity exists. It then pushes the title to the activity on each
 * resume. Subclasses that are Injectable get Dagger injection in onCreate before the arguments are
 * read.
 */
package com.aa.android.ui.american.view

import android.os.Bundle

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.aa.android.aabase.Objects
import com.aa.android.aabase.di.Injectable
import com.aa.android.util.AmericanFragmentListener
import com.aa.android.util.EventBusOwner
import com.aa.android.util.DialogProviderOwner
import com.aa.android.widget.DialogProvider

import dagger.android.support.AndroidSupportInjection

open class AmericanFragment : Fragment(), EventBusOwner, DialogProviderOwner, AmericanFragmentListener {

    override lateinit var dialogs: DialogProvider

    private var mFragmentTag: String? = null
    private var mActionBar: ActionBar? = null
    private var mTitle: String? = null

    protected var title: String? = null

    protected val supportActionBar: ActionBar?
        get() = mActionBar

    /**
     * A null bundle or an absent key leaves the matching field unchanged.
     */
    private fun setAttributes(extras: Bundle?) {
        if (extras != null) {
            if (extras.containsKey("com.aa.android.frag_tag")) {
                mFragmentTag = extras.getString("com.aa.android.frag_tag")
            }
            if (extras.containsKey("com.aa.android.title")) {
                val title = extras.get("com.aa.android.title")

                // The title may be given either as text or as a string resource id
                mTitle = when (title) {
                    is String -> {
                        title
                    }
                    else -> {
                        // Any value that is not a String is cast to Int and looked up as a string
                        // resource.
                        getString(title as Int)
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            if (it is AppCompatActivity) {
                // Stays null for hosts that are not an AppCompatActivity, so supportActionBar
                // returns null there.
                mActionBar = it.supportActionBar
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only fragments that also implement Injectable are injected.
        if (this is Injectable) AndroidSupportInjection.inject(this)
        setAttributes(arguments)
    }

    override fun onResume() {
        super.onResume()
        // A null or empty title leaves the activity's current title untouched.
        if (!Objects.isNullOrEmpty(mTitle)) {
            activity?.title = mTitle
        }
    }

    /**
     * Opts out of event bus registration by default.
     */
    override fun registerEventBus() = false
}
