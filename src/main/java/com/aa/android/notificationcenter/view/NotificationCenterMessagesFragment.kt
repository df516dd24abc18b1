/*
 * Shows one feed's notifications in a RecyclerView and keeps the list sorted and refreshed from an
 * activity-scoped view model once that view model signals it is initialized. newInstance stores
 * the feed as a serialized argument, and onCreateView reads it back, then builds the adapter, the
 * swipe handling and the observers in that order. Because the view model belongs to the hosting
 * activity, fragments in that activity share its state. When the view model holds a message key,
 * the fragment also selects the tab for that message's type in the activity's tab bar.
 */
package com.aa.android.notificationcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.adapter.NotificationFlowCallback
import com.aa.android.notificationcenter.adapter.NotificationItemAdapter
import com.aa.android.notificationcenter.databinding.FragmentOpsMessagesBinding
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.ui.NCItemTouchHelper
import com.aa.android.notificationcenter.ui.SwipeItemDecoration
import com.aa.android.notificationcenter.util.NCNotificationComparator
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class NotificationCenterMessagesFragment : Fragment(), Injectable {

    private lateinit var viewModel: NotificationCenterViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentOpsMessagesBinding

    private lateinit var notificationItemAdapter: NotificationItemAdapter

    private var feedType: FeedType? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    private val EXTRAS_KEY_FEED = "feed"

    private val TAG = "NotificationCenterMessagesFragment"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ops_messages, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        activity?.run {
            // Scoping to the activity lets fragments in the same activity share one view model; if
            // activity is null, viewModel stays uninitialized and its next use throws.
            viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationCenterViewModel::class.java)
            binding.viewModel = viewModel
        }

        // A missing argument or a value of another type both become null, and getMessages then
        // receives that null.
        feedType = arguments?.getSerializable(EXTRAS_KEY_FEED) as? FeedType
        binding.feed = feedType

        // True for every feed except NEWS, including a null feed.
        val isH1OrMyIncludedAndOnModals = (feedType != FeedType.NEWS)
        notificationItemAdapter = NotificationItemAdapter(viewModel, this,
                isH1OrMyIncludedAndOnModals, object : NotificationFlowCallback() {
            // Ending the adapter's flow closes the whole hosting activity, not just this fragment.
            override fun onFlowEnd() {
                activity?.finish()
            }
        })
        notificationItemAdapter.setInteractionCallback(viewModel.interactionCallback)

        binding.opsMessagesRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = notificationItemAdapter
            addItemDecoration(SwipeItemDecoration())
        }
        // Swipe gestures go through NCItemTouchHelper to the adapter, attached to this view's
        // RecyclerView.
        itemTouchHelper = ItemTouchHelper(NCItemTouchHelper(notificationItemAdapter))
        itemTouchHelper?.attachToRecyclerView(binding.opsMessagesRecyclerview)

        // The inner observers are registered inside this callback, so each emission of
        // wasInitialized adds another set tied to the view lifecycle.
        viewModel.wasInitialized.observe(viewLifecycleOwner, Observer {
            viewModel.getMessages(feedType).observe(viewLifecycleOwner, Observer { messageSet ->
                notificationItemAdapter.updateNotificationList(messageSet.sortedWith(NCNotificationComparator))
            })
            // Select the tab that holds the message to be opened
            viewModel.messageKey?.let { messageToOpen ->
                viewModel.joinAllMessages().observe(viewLifecycleOwner, Observer {
                    // Searches the joined messages returned by joinAllMessages, not only this
                    // feed's, for the id matching the stored key.
                    it?.firstOrNull { message -> message.idString == messageToOpen }?.let { ncNotification ->
                        val tabLayout = activity?.findViewById<View>(R.id.notification_tablayout) as TabLayout
                        // Tab position is taken from the message type's enum ordinal, so a type
                        // with ordinal 2 selects the third tab.
                        tabLayout?.getTabAt(ncNotification.type.ordinal)?.select()
                    }
                })
            }
        })
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(feedType: FeedType): NotificationCenterMessagesFragment {
            // Passing the feed in the arguments Bundle lets the system restore it when it
            // re-creates the fragment.
            return NotificationCenterMessagesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRAS_KEY_FEED, feedType)
                }
            }
        }
    }

    fun print(logMessage: String) {
        // The log tag joins TAG and the feed type, so entries from different feeds can be told
        // apart.
        DebugLog.d("$TAG $feedType", logMessage)
    }

}
