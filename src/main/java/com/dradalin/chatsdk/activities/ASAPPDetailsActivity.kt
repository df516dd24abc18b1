/*
 * Hosts a component view inside an `ASAPPComponentViewDialogFragment` on a full-screen activity
 * with a toolbar. The three optional strings passed to `newIntent` go in as intent extras and are
 * handed to the fragment when it is first created. Pressing back or the up button calls the
 * fragment's `reportViewDismissed`. While the activity is started, it collects the chat
 * repository's shared flow and closes itself when a `FinishActionChatRepositoryEvent` arrives.
 */
package com.dradalin.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem

import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.databinding.AsappActivityDetailsBinding
import com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment
import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent
import com.dradalin.chatsdk.repository.event.FinishActionChatRepositoryEvent
import com.dradalin.chatsdk.utils.getBackgroundColor
import com.dradalin.chatsdk.utils.launchOrErr

internal class ASAPPDetailsActivity : BaseASAPPActivity() {

    companion object {
        private const val TAG = "ASAPPDetailsActivity"
        private const val EXTRA_COMPONENT_VIEW_LOAD_WITH_DATA = "componentView_load_with_data_string"
        private const val EXTRA_COMPONENT_VIEW_LOAD_WITH_NAME = "componentView_load_with_name"
        private const val EXTRA_COMPONENT_VIEW_JSON_STRING = "componentView_json_string"

        /**
         * Any of the three arguments may be null; a null extra is read back as null by
         * `getStringExtra` in `onCreate`.
         */
        fun newIntent(context: Context, componentViewData: String? = null, viewName: String? = null, componentViewJSONString: String? = null): Intent = Intent(
            context,
            ASAPPDetailsActivity::class.java,
        ).putExtra(EXTRA_COMPONENT_VIEW_LOAD_WITH_DATA, componentViewData)
            .putExtra(EXTRA_COMPONENT_VIEW_LOAD_WITH_NAME, viewName)
            .putExtra(EXTRA_COMPONENT_VIEW_JSON_STRING, componentViewJSONString)
    }

    private lateinit var binding: AsappActivityDetailsBinding
    /**
     * Stays null if `onCreate` returns early or if the restored container holds no matching
     * fragment; the dismissal calls are then skipped by the safe call.
     */
    private var flowDialogFragment: ASAPPComponentViewDialogFragment? = null

    /**
     * Only notifies the fragment; closing on home is done in `onOptionsItemSelected`.
     */
    override fun onUpClick() {
        flowDialogFragment?.reportViewDismissed()
    }

    override fun onBackPressed() {
        // The fragment is notified before `super` runs the default back handling.
        flowDialogFragment?.reportViewDismissed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an initialized SDK, this returns before inflating, so no layout or fragment is
        // set up and `binding` stays unassigned.
        if (!ASAPP.isInitialized) return

        binding = AsappActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStyle()
        enableToolbar(binding.toolbarContainer)
        enableBackButton(true)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy; on that path the field is looked up from the container instead.
        if (savedInstanceState == null) {
            // The fourth argument is always `true` here.
            flowDialogFragment = ASAPPComponentViewDialogFragment.newInstance(
                intent.getStringExtra(EXTRA_COMPONENT_VIEW_LOAD_WITH_DATA),
                intent.getStringExtra(EXTRA_COMPONENT_VIEW_LOAD_WITH_NAME),
                intent.getStringExtra(EXTRA_COMPONENT_VIEW_JSON_STRING),
                true
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, flowDialogFragment!!)
                .commit()
        } else {
            // `as?` gives null when the container is empty or holds a different fragment type.
            flowDialogFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ASAPPComponentViewDialogFragment
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but the item is still passed to `super`, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Listen for repository events while visible so a finish action closes this screen
        visibleScope?.launchOrErr(TAG, "chatRepository.mutableSharedFlow") {
            chatRepository.mutableSharedFlow.collect {
                onChatEventReceived(it)
            }
        }
    }

    private fun onChatEventReceived(event: ChatRepositoryBaseEvent) {
        // Every other event type is ignored.
        if (event is FinishActionChatRepositoryEvent) finish()
    }

    private fun applyStyle() {
        // The colour comes from `getBackgroundColor` using this activity as the context.
        binding.fragmentContainer.background = ColorDrawable(
            getBackgroundColor(this)
        )
    }
}
