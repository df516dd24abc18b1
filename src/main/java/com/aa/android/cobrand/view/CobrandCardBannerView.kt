/*
 * Shows a banner inflated from a data-binding layout and offers a setter for its title text. A
 * static check decides whether the Citi ad may be shown by reading the version name of the
 * installed Chrome package and requiring a major version of at least 45.
 */
package com.aa.android.cobrand.view

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.aa.android.cobrand.R
import com.aa.android.cobrand.databinding.CobrandCardBannerViewBinding

class CobrandCardBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mBinding: CobrandCardBannerViewBinding

    init {
        // Attaches the inflated layout to this LinearLayout, so the binding's views become its
        // children.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cobrand_card_banner_view, this, true)
    }

    fun setAdTitleText(value: String) {
        mBinding.citiAdTitleText.setText(value)
    }

    companion object {
        /**
         * Checks if the citi cobrand ad can be shown
         */
        @JvmStatic
        fun showCitiAd(context: Context?): Boolean {
            if (context != null) {
                // check if installed version of chrome is >= 45
                context.apply {
                    val packageInfo: PackageInfo? = packageManager.run {
                        try {
                            getPackageInfo("com.android.chrome", 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                    }

                    // If Chrome is not installed, the lookup gives null and the ad is not shown.
                    packageInfo ?: return false

                    val index = packageInfo!!.versionName.indexOf(".", 0)
                    // The major version is the text before the first dot. For example, "45.0.2454"
                    // gives index 2 and substring "45", and 45 >= 45 is true.
                    return packageInfo!!.versionName.substring(0, index).toInt() >= 45
                }
            }

            return false
        }
    }
}
