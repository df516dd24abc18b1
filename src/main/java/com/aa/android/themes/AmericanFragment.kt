/*
 * Base fragment that reads an optional tag and title from its arguments in onCreate and stores the
 * host's support action bar in onActivityCreated. It applies the title to the host activity on
 * every resume. The title argument may hold a String or an Int string resource id. It opts out of
 * the event bus by returning false from registerEventBus.
 */
package com.aa.android.themes

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.aa.android.aabase.Objects
import com.aa.android.themes.util.FragmentTagInterface
import com.aa.android.util.AmericanFragmentListener
import com.aa.android.util.DialogProviderOwner
import com.aa.android.util.EventBusOwner
import com.aa.android.widget.DialogProvider

open class AmericanFragment : Fragment(), FragmentTagInterface, AmericanFragmentListener,
    DialogProviderOwner, EventBusOwner {
    override lateinit var dialogs: DialogProvider
    private var mActionBar: ActionBar? = null
    private var mFragmentTag: String? = null
    private var mTitle: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAttributes(arguments)
    }

    private fun setAttributes(bundle: Bundle?) {
        if (bundle != null) {
            if (bundle.containsKey("com.aa.android.frag_tag")) {
                mFragmentTag = bundle.getString("com.aa.android.frag_tag")
            }
            if (bundle.containsKey("com.aa.android.title")) {
                val title = bundle.get("com.aa.android.title")
                // A String is used as is; any other value is cast to Int and resolved with
                // getString, so another type, or a stored null, fails the cast.
                if (title is String) {
                    mTitle = title
                } else {
                    mTitle = getString((title as Int))
                }
            }
        }
    }

    override fun getFragmentTag(): String? {
        return mFragmentTag
    }

    @Suppress("unused")
    protected fun getSupportActionBar(): ActionBar? {
        return mActionBar
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only once, so the title is set again each time the
        // fragment returns; activity is null while detached, hence the safe call.
        if (!Objects.isNullOrEmpty(mTitle)) {
            val activity = activity
            activity?.title = mTitle
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        // mActionBar stays null when the host is not an AppCompatActivity, and getSupportActionBar
        // returns null until this has run.
        if (activity is AppCompatActivity) {
            mActionBar = activity.supportActionBar
        }
    }

    override fun registerEventBus(): Boolean {
        return false
    }

}
