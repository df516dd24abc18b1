/*
 * Dialog fragment that lists notifications over a background bitmap taken from the view model.
 * onCreateView inflates the data-bound layout and gets the view model shared at activity scope. It
 * then builds the adapter and wires swipe-to-dismiss, after which the notifications LiveData
 * passes every new list to the adapter. viewModelFactory must be injected before onCreateView
 * runs, and onResume reports the display through the model's optional visibility callback.
 */
package com.aa.android.notificationcenter.view

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.aa.android.aabase.di.Injectable
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.adapter.NotificationItemAdapter
import com.aa.android.notificationcenter.databinding.FragmentNotificationCenterBinding
import com.aa.android.notificationcenter.ui.NCItemTouchHelper
import com.aa.android.notificationcenter.ui.SwipeItemDecoration
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel

import javax.inject.Inject

class NotificationCenterFragment : DialogFragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: FragmentNotificationCenterBinding
    private lateinit var viewModel: NotificationCenterViewModel
    private lateinit var notificationItemAdapter: NotificationItemAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): NotificationCenterFragment {
            return NotificationCenterFragment().apply { arguments = bundle }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_center, container, false)
        // Lets LiveData expressions in the layout update while this fragment's view is active.
        binding.lifecycleOwner = viewLifecycleOwner

        // viewModel is assigned only here, so the lines below rely on the fragment being attached
        // to an activity.
        activity?.let {
            viewModel = ViewModelProviders.of(it, viewModelFactory).get(NotificationCenterViewModel::class.java)
            binding.viewModel = viewModel
        }

        binding.root.background = BitmapDrawable(resources, viewModel.backgroundBitmap)

        // The adapter gets the model's current time and this fragment. Its interaction callback is
        // set after construction so that item interactions are handled by the view model.
        notificationItemAdapter = NotificationItemAdapter(viewModel.currentTime, this)
        notificationItemAdapter.interactionCallback = viewModel.interactionCallback

        val notificationRecyclerView = binding.notificationRecyclerview
        notificationRecyclerView.layoutManager = LinearLayoutManager(notificationRecyclerView.context)
        notificationRecyclerView.adapter = notificationItemAdapter
        notificationRecyclerView.addItemDecoration(SwipeItemDecoration())

        //implement swipe-to-dismiss functionality
        val itemTouchCallback = NCItemTouchHelper(notificationItemAdapter)
        // Attaching the helper hooks its touch handling into the recycler view, so swipes reach
        // the adapter through NCItemTouchHelper.
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(notificationRecyclerView)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each emitted
        // list is handed to updateNotificationList.
        viewModel.notifications.observe(viewLifecycleOwner, Observer { list -> notificationItemAdapter.updateNotificationList(list) })

        // With a fragment manager, the back stack is popped and the empty transaction begun
        // beforehand is then committed. Without one, the dialog dismisses itself.
        binding.notificationCloseButton.setOnClickListener { _ ->
            fragmentManager?.let {
                val ft: FragmentTransaction = it.beginTransaction()
                it.popBackStack()
                ft.commit()
            } ?: dismiss()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the callback can fire more than once for one display; nothing
        // happens when it is null.
        viewModel.visibilityCallback?.onNotificationCenterDisplayed()
    }
}
