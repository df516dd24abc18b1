/*
 * Hosts server-driven content. onCreate builds the handler list and the view model and starts the
 * fetch, and onCreateView inflates the layout and observes the view model's content. Each emitted
 * DynamicContent is offered to the handlers, which draw into the fragment's root view.
 */
package com.aa.android.dynamic.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.LayoutDynamicFragmentBinding
import com.aa.android.dynamic.interfaces.CarouselHandler
import com.aa.android.dynamic.interfaces.DynamicContentHandlerInterface
import com.aa.android.dynamic.viewmodel.DynamicContentViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.data2.entity.dynamic.DynamicContent
import javax.inject.Inject

class DynamicContentFragment : AmericanFragment(), Injectable {
    private lateinit var dynamicContentViewModel: DynamicContentViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var dynamicContentHandlers: List<DynamicContentHandlerInterface>

    private lateinit var binding: LayoutDynamicFragmentBinding

    companion object {
        const val TAG = "DynamicContentFragment"
    }

    /**
     * Handlers are tried in list order, and the first one to return true stops the loop. False
     * means no handler took the content; the observer ignores this result.
     */
    private fun handleDynamicContent(content: DynamicContent): Boolean {
        dynamicContentHandlers.forEach {
            if (it.handleContent(binding.root as ViewGroup, content)) {
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handlers and the view model must be set before getData runs. viewModelFactory must
        // already be injected when setupViewModel runs.
        setupDynamicContentHandlers()
        setupViewModel()
        getData()
    }

    private fun registerObservers() {
        // Tied to viewLifecycleOwner, so updates arrive only while the view exists. It is
        // registered after binding is inflated because handling reads binding.root.
        dynamicContentViewModel.dynamicContentLiveData.observe(viewLifecycleOwner,
            object : Observer<DynamicContent> {
                override fun onChanged(dynamicContent: DynamicContent) {
                    handleDynamicContent(dynamicContent)
                }
            })
    }

    private fun setupDynamicContentHandlers() {
        // Uses the application context rather than the activity, and the carousel handler is the
        // only entry.
        this.dynamicContentHandlers = listOf(CarouselHandler(requireActivity().applicationContext))
    }

    private fun setupViewModel() {
        dynamicContentViewModel =
            ViewModelProvider(this, viewModelFactory)[DynamicContentViewModel::class.java]
    }

    private fun getData() {

        dynamicContentViewModel.getDynamicContent()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = LayoutDynamicFragmentBinding.inflate(inflater)
        registerObservers()

        return binding.root

    }
}
