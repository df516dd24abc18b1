/*
 * Wires the gating screen: it inflates the layout, takes the GatingViewModel scoped to the
 * activity and binds that model's GatingItems adapter to a vertical list. A swipe gesture and any
 * change to overridesEnabled both run startRefreshing. It tells the adapter its data changed,
 * which makes the adapter rebuild its items, and posts stopRefreshing to the main handler to clear
 * the spinner. onDestroy must be called so that the longer-lived view model drops the callback
 * that holds this binding.
 */
package com.aa.android.tools.view

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.tools.R
import com.aa.android.util.AAExecutors

class GatingView internal constructor(
        val binding: GatingActivityBinding,
        val viewModel: GatingViewModel)
{
    constructor(activity: FragmentActivity): this(
            DataBindingUtil.inflate<GatingActivityBinding>(
                    activity.layoutInflater,
                    R.layout.activity_gating, null, false),
            ViewModelProvider(activity).get(GatingViewModel::class.java))

    private val overridesCallback: Observable.OnPropertyChangedCallback = object:
            Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // A change to overridesEnabled is not a swipe gesture, so the spinner has to be shown
            // by hand.
            binding.swipeRefresh.isRefreshing = true
            startRefreshing()
        }
    }

    init {
        binding.run {
            setViewModel(this@GatingView.viewModel)
            recyclerView.run {
                adapter = this@GatingView.viewModel.items
                layoutManager = LinearLayoutManager(root.context)
            }
            swipeRefresh.setOnRefreshListener {
                startRefreshing()
            }
        }
        viewModel.overridesEnabled.addOnPropertyChangedCallback(overridesCallback)
    }

    fun onDestroy() {
        with(binding) {
            swipeRefresh.setOnRefreshListener(null)
        }
        viewModel.overridesEnabled.removeOnPropertyChangedCallback(overridesCallback)
    }

    private fun startRefreshing() {
        viewModel.items.notifyDataSetChanged()
        AAExecutors.mainHandler().post(this::stopRefreshing)
    }

    private fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }
}
