/*
 * Shows one notification feed as a swipeable list. The feed arrives through the fragment
 * arguments, and the view model comes from the hosting activity, so every page shares it. The
 * adapter is built from the view model's current time and interaction callback, and then the
 * feed's messages are observed. All setup happens in onCreateView, so the view model must be
 * assigned before the adapter and observer lines run.
 */
package com.aa.android.notificationcenter.legacy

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
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.adapter.NotificationItemAdapter
import com.aa.android.notificationcenter.databinding.FragmentOpsMessagesLegacyBinding
import com.aa.android.notificationcenter.ui.NCItemTouchHelper
import com.aa.android.notificationcenter.ui.SwipeItemDecoration
import javax.inject.Inject

class NotificationCenterMessagesFragment_Legacy : Fragment(), Injectable {

    private lateinit var binding: FragmentOpsMessagesLegacyBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NotificationCenterViewModel_Legacy
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var notificationItemAdapter: NotificationItemAdapter
    private var feed: NotificationFeed_Legacy? = null
    private val EXTRAS_KEY_FEED = "feed"

    companion object {
        @JvmStatic
        fun newInstance(feed: NotificationFeed_Legacy) = NotificationCenterMessagesFragment_Legacy().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRAS_KEY_FEED, feed)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ops_messages_legacy, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // The safe cast leaves feed null when the argument is missing or of another type, and that
        // null is passed on to the adapter flag and getMessages.
        feed = arguments?.getSerializable(EXTRAS_KEY_FEED) as? NotificationFeed_Legacy

        activity?.run {
            // Scoping to the activity rather than the fragment gives both pager pages the same
            // view model instance.
            viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationCenterViewModel_Legacy::class.java)
            binding.viewModel = viewModel
        }

        binding.feed = feed

        notificationItemAdapter = NotificationItemAdapter(
                null,
                viewModel.currentTime,
                this,
                feed != NotificationFeed_Legacy.NEWS_AND_OFFERS,
                null
        )
        notificationItemAdapter.setInteractionCallback(viewModel.interactionCallback)

        binding.opsMessagesRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = notificationItemAdapter
            addItemDecoration(SwipeItemDecoration())
        }

        // attaching the touch helper to recycler view
        itemTouchHelper = ItemTouchHelper(NCItemTouchHelper(notificationItemAdapter))
        // Swipe gestures go through NCItemTouchHelper to the same adapter that holds the list.
        itemTouchHelper.attachToRecyclerView(binding.opsMessagesRecyclerview)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view registers a fresh observer.
        viewModel.getMessages(feed).observe(viewLifecycleOwner, Observer { list ->
            notificationItemAdapter.updateNotificationList(list)
        })

        return binding.root
    }
}
