package com.aa.android.ui.american.citiad.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.model.enums.MobileLink
import com.aa.android.util.MobileLinksManager
import com.aa.android.util.target.model.json.CobrandAdImage
import com.aa.android.util.target.repository.AdobeTargetRepository
import com.aa.cache2.CacheProvider
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Citi card ad of the account screen: the ad unit of the widget's CitiAdViewModel (its analytics)
 * with the header, body, footer and image loaded from the Citi content target, and the web link
 * that a click on the ad opens.
 */
class CitiAdViewModel @Inject constructor(
    cacheProvider: CacheProvider
) : com.aa.android.widget.viewmodel.CitiAdViewModel() {

    private val adobeTargetRepository = AdobeTargetRepository(cacheProvider)
    private val disposables = CompositeDisposable()

    private val _headerText = MutableLiveData<String>()
    val headerText: LiveData<String> = _headerText

    private val _bodyText = MutableLiveData<String>()
    val bodyText: LiveData<String> = _bodyText

    private val _footerText = MutableLiveData<String>()
    val footerText: LiveData<String> = _footerText

    private val _cobrandImage = MutableLiveData<CobrandAdImage>()
    val cobrandImage: LiveData<CobrandAdImage> = _cobrandImage

    fun updateAdContent() {
        val observable = adobeTargetRepository.requestCobrandAdContent(CobrandAd.CITI.defaultTargetName)
        // LiveData values are set on the main thread; the subscriber is attached before connect().
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe { content ->
            _headerText.value = content.title
            _bodyText.value = content.body
            _footerText.value = content.footer
            _cobrandImage.value = content.image
        })
        disposables.add(observable.connect())
    }

    /** Web view extras for the link, or null when the link has no URL. */
    fun getLinkBundle(link: MobileLink): Bundle? {
        val url = MobileLinksManager.getMobileLinkHolder(link)?.stringValue ?: return null
        return Bundle().apply { putString("com.aa.android.uri", url) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
