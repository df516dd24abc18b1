/*
 * Loads the hub data described by a parcelable request in the launching intent, then builds a
 * paged screen from whatever the view model publishes. onCreate binds the view model, shows a
 * loading spinner and starts the request; observers on the view model's LiveData stop the spinner,
 * set the toolbar title and build one ViewPager page per content item. Tabs appear only when there
 * is more than one page, and their labels come from the view model's loaded slices by position.
 * Activity results can trigger a forced reload, and destroying the activity clears
 * ReadyToTravelHubManager's data.
 */
package com.aa.android.readytotravelhub.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ActivityReadyToTravelHubBinding
import com.aa.android.readytotravelhub.fragment.ReadyToTravelHubFragmentAdapter
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.serveraction.model.ServerActionEmbeddableUi
import com.aa.android.ui.american.databinding.ViewPagerTabLayoutBinding
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class ReadyToTravelHubActivity : AmericanActivity(), Injectable, HasSupportFragmentInjector, ServerActionUiParent {

    private lateinit var viewModel: ReadyToTravelHubViewModel
    private lateinit var binding: ActivityReadyToTravelHubBinding
    /**
     * Kept so the content and error observers can stop the same dialog that onCreate opened; null
     * until onCreate runs.
     */
    private var spinner: ProgressDialog? = null

    /**
     * Returned by supportFragmentInjector so fragments hosted here can be injected.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Codes 992 and 993 reload with forceRefresh true whatever the result code; 995 finishes only
     * on RESULT_OK, so 995 with any other result falls through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 992) {
            requestTravelHubData(true)
        } else if (requestCode == 993) {
            requestTravelHubData(true)
        } else if (requestCode == 995 && resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before inflation, because the binding's apply block below reads this
        // field.
        viewModel = ViewModelProvider(this, viewModelFactory)[ReadyToTravelHubViewModel::class.java]

        binding = DataBindingUtil.inflate<ActivityReadyToTravelHubBinding>(layoutInflater, R.layout.activity_ready_to_travel_hub, null, false).apply {
            viewModel = this@ReadyToTravelHubActivity.viewModel
            lifecycleOwner = this@ReadyToTravelHubActivity
        }

        setContentView(binding.root)

        // Shown before the request starts; only a non-null adaptersContent or an error value of
        // true stops it.
        spinner = dialogs.showSpinner(R.string.loading)
        requestTravelHubData()

        viewModel.title.observe(this, {
            toolbar.title = it
        })

        // A null list leaves the spinner running. An empty list stops the spinner but builds no
        // pages. For example, size 3 gives a three-page adapter with visible tabs, and size 1
        // gives one page and no tabs.
        viewModel.adaptersContent.observe(this, {
            if (it != null) {
                dialogs.stopSpinner(spinner)
                if (it.isNotEmpty()) {
                    binding.rtthViewpager.visibility = View.VISIBLE
                    binding.rtthViewpager.adapter = ReadyToTravelHubFragmentAdapter(this, it.size)
                    if (it.size > 1) {
                        binding.rtthTablayout.visibility = View.VISIBLE

                        // The mediator calls createTabView for each adapter position, so slice
                        // order in travelHubData must match the page order.
                        TabLayoutMediator(binding.rtthTablayout, binding.rtthViewpager) { tab, position ->
                            tab.customView = createTabView(position, this)
                        }.attach()

                        binding.rtthTablayout.setBackgroundColor(getColor(R.color.white))
                        // Only the title color changes on selection; reselecting a tab does
                        // nothing.
                        binding.rtthTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabReselected(tab: TabLayout.Tab?) {

                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {

                                tab?.customView?.let {
                                    if (it is ViewGroup) {
                                        it.findViewById<TextView>(R.id.title)?.setTextColor(
                                            getColor(
                                                R.color.american_nickel
                                            )
                                        )
                                    }
                                }
                            }

                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                tab?.customView?.let {
                                    if (it is ViewGroup) {
                                        it.findViewById<TextView>(R.id.title)?.setTextColor(
                                            getColor(
                                                R.color.primaryActionableForeground
                                            )
                                        )
                                    }
                                }
                            }
                        })
                    }
                }
            }
        })

        // Only true stops the spinner; false or null leaves it showing.
        viewModel.error.observe(this, {
            if (it != null) {
                if (it) {
                    dialogs.stopSpinner(spinner)
                }
            }
        })

        // The flag is reset before the dialog opens, so a later emission or re-observation does
        // not show the same error again.
        viewModel.showErrorModal.observe(this) {
            if (it == true) {
                viewModel.showErrorModal.value = false
                dialogs.show(getString(R.string.ready_to_travel_hub_error_title), getString(R.string.ready_to_travel_hub_error_body))
            }
        }
    }

    /**
     * If the intent has no extras or no "extra" parcelable, nothing is requested and the spinner
     * stays up. requestBody is set before the fetch starts.
     */
    private fun requestTravelHubData(forceRefresh: Boolean = false) {
        intent.extras?.let { extras ->
            extras.getParcelable<ReadyToTravelHubRequest>("extra")?.let { request ->
                viewModel.requestBody.value = request
                viewModel.requestHubData(request, forceRefresh)
            }
        }
    }

    /**
     * The label is the name of the slice at this position, or empty when the data, slices or slice
     * is missing. Position 0 starts with the selected color, to match the tab the layout selects
     * first; the listener recolors tabs after that.
     */
    fun createTabView(position: Int, lifecycleOwner: LifecycleOwner): View {
        val LayoutInflater = LayoutInflater.from(this)
        val binding: ViewPagerTabLayoutBinding = DataBindingUtil.inflate(LayoutInflater, R.layout.view_pager_tab_layout, null, false)

        binding.titleText = viewModel.travelHubData.value?.slices?.get(position)?.name ?: ""
        binding.title.setTextColor(getColor(if (position == 0) R.color.primaryActionableForeground else R.color.american_nickel))

        binding.lifecycleOwner = lifecycleOwner
        return binding.root
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, so the manager's shared data does not outlive this activity
        // instance.
        ReadyToTravelHubManager.clearData()
    }

    /**
     * The activity itself serves as the parent context for server-action UI.
     */
    override fun getParentContext(): FragmentActivity {
        return this
    }

    override fun showContent(embeddableUi: ServerActionEmbeddableUi, onViewClickedAction: () -> Unit) {
    }
}
