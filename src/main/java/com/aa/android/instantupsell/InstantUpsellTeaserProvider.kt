/*
 * Supplies the teaser system with an instant-upsell banner model. When the callout input is
 * FlightData, the result is a compulsory, non-draggable teaser that hosts
 * InstantUpsellTeaserFragment at relevancy 90. Any other input yields an empty teaser at relevancy
 * 0. Banner position and accepted contexts come from the constructor.
 */
package com.aa.android.instantupsell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.instantupsell.ui.InstantUpsellTeaserFragment
import com.aa.android.model.reservation.FlightData
import com.aa.android.teaser.TeaserPresentationContext
import com.aa.android.teaser.TeaserViewModel
import com.aa.android.teaser.TeaserViewModelProvider
import com.aa.android.widget.callout.CalloutInputData
import com.aa.android.widget.callout.CalloutPosition

class InstantUpsellTeaserProvider(
  private val bannerPosition: CalloutPosition,
  private val supportedPresentationContexts: List<TeaserPresentationContext>
) : TeaserViewModelProvider {

  /**
   * The returned LiveData already holds its value when handed back; nothing in this class posts to
   * it later.
   */
  override fun requestTeaserViewModel(data: CalloutInputData<*>): LiveData<TeaserViewModel> {
    val input = data.data
    return if (input is FlightData) {
      requestTeaserViewModel(input)
    } else {
      MutableLiveData<TeaserViewModel>().also {
        it.value = TeaserViewModel.Builder()
            .setIsEmpty(true)
            .setRelevancy(0)
            .build()
      }
    }
  }

  override fun supportsPresentationContext(presentationContext: TeaserPresentationContext): Boolean {
    // Matches by reference identity (===), not equals, so only the very context instances passed
    // to the constructor are accepted.
    return supportedPresentationContexts.filter { it === presentationContext }.isNotEmpty()
  }

  /**
   * A null argument returns LiveData holding no value at all, unlike the explicit empty teaser
   * given for non-flight input.
   */
  private fun requestTeaserViewModel(it: FlightData?): LiveData<TeaserViewModel> {
    val teaserViewModel = MutableLiveData<TeaserViewModel>()
    val teaserModelBuilder = TeaserViewModel.Builder()
    it?.let {
      teaserViewModel.value = teaserModelBuilder
          .setFragmentClass(InstantUpsellTeaserFragment::class.java)
          .setTag("instant.upsell.teaser.fragment")
          .setCompulsory(true)
          .setRelevancy(relevancy)
          .setAllowDragging(false)
          .build()
    }
    return teaserViewModel
  }

  override fun getDomain(): String {
    return "Instant Upsell"
  }

  override fun getPosition(): CalloutPosition {
    return bannerPosition
  }

  override fun getRelevancy(): Int {
    return 90
  }
}
