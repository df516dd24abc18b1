package com.aa.android.teaser

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.widget.callout.CalloutInputData
import com.aa.android.widget.callout.CalloutPosition

/**
 * Holds the teaser providers per position (registered once when the app starts) and, per
 * position, the teaser to show: on each update it asks the providers that serve the screen and
 * keeps the most relevant non-empty answer (a compulsory teaser before others).
 */
object TeaserManager {

    private val providers = mutableMapOf<CalloutPosition, MutableList<TeaserViewModelProvider>>()

    val teaserViewModels: MutableMap<CalloutPosition, MutableLiveData<TeaserViewModel>> = mutableMapOf()

    fun addProvider(provider: TeaserViewModelProvider, position: CalloutPosition) {
        val list = providers.getOrPut(position) { mutableListOf() }
        if (!list.contains(provider)) {
            list.add(provider)
        }
        teaserViewModels.getOrPut(position) { MutableLiveData() }
    }

    fun <T> updateProvidersForPosition(
        position: CalloutPosition,
        input: CalloutInputData<T>,
        lifecycleOwner: LifecycleOwner,
        presentationContext: TeaserPresentationContext
    ) {
        val target = teaserViewModels.getOrPut(position) { MutableLiveData() }
        val answers = mutableMapOf<TeaserViewModelProvider, TeaserViewModel>()
        providers[position].orEmpty()
            .filter { it.supportsPresentationContext(presentationContext) }
            .forEach { provider ->
                val answer: LiveData<TeaserViewModel> = provider.requestTeaserViewModel(input)
                answer.observe(lifecycleOwner) { model ->
                    if (model != null) {
                        answers[provider] = model
                        target.value = pick(answers.values)
                    }
                }
            }
    }

    private fun pick(models: Collection<TeaserViewModel>): TeaserViewModel? {
        val shown = models.filter { !it.isEmpty }
        return shown.maxWithOrNull(compareBy<TeaserViewModel> { it.isCompulsory }.thenBy { it.relevancy })
            ?: models.firstOrNull()
    }
}
