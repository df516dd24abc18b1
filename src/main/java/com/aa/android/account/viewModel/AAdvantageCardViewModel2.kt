package com.aa.android.account.viewModel

import android.graphics.Paint
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.account.R
import com.aa.android.account.model.AAdvantageCardModel
import com.aa.android.analytics.AAnalytics
import javax.inject.Inject

/**
 * State of the compose member card screen: the card model of the signed-in member, date display
 * and the screen's analytics.
 */
class AAdvantageCardViewModel2 @Inject constructor() : ViewModel() {

    val aadvantageCardModel: AAdvantageCardModel by lazy { AAdvantageCardModel() }

    /**
     * The card model keeps dates as MM/dd/yy; the screen shows them with the month name. A date
     * that does not parse is shown as it is.
     */
    fun formatDate(date: String): String {
        val parsed = AADateTimeUtils.parseDate("MM/dd/yy", date) ?: return date
        return AADateTimeUtils.formatDate(parsed, "MMM dd, yyyy")
    }

    fun getPaintWithColor(color: Int): Paint {
        val paint = Paint()
        paint.color = color
        return paint
    }

    fun viewAAdvantageCardAnalytics() {
        AAnalytics.trackState(AALibUtils.get().context, R.string.screen_viewAdvantageCard, null)
    }

    fun saveAAdvantageCardAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().context, R.string.action_saveAadvantageCard, null)
    }
}
