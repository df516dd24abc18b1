/*
 * A single Compose screen that reads one boolean extra and shows a title, a message chosen by that
 * flag and a Done button that closes the activity. The companion's newInstance writes the flag
 * under EXTRA_BAGS_PURCHASED and starts the screen by action string through NavUtils, so the key
 * written there is the one onCreate reads. Nothing else is stored between the two steps.
 */
package com.aa.android.bags.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity

/**
 * After check-in: tells the traveler that the kiosk can be skipped, with or without prepaid bags.
 */
class GetOffKioskActivity : AmericanActivity(), Injectable {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras and a missing key both yield false, so the no-bags message is what shows
        // when the flag is absent.
        val bagsPurchased = intent.extras?.getBoolean(EXTRA_BAGS_PURCHASED, false) ?: false
        setContent {
            MaterialTheme {
                Surface {
                    Column(Modifier.fillMaxWidth().padding(24.dp)) {
                        Text(
                            text = stringResource(R.string.get_off_kiosk_title),
                            style = MaterialTheme.typography.h6
                        )
                        // The flag only picks which string resource the message shows; the layout
                        // is the same either way.
                        Text(
                            text = stringResource(
                                if (bagsPurchased) R.string.get_off_kiosk_bags_purchased
                                else R.string.get_off_kiosk_no_bags
                            ),
                            modifier = Modifier.padding(top = 16.dp)
                        )
                        // Done just finishes the activity; no result is set before it closes.
                        Button(onClick = { finish() }, modifier = Modifier.padding(top = 24.dp)) {
                            Text(stringResource(R.string.get_off_kiosk_done))
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_BAGS_PURCHASED = "com.aa.android.extra.get_off_kiosk_bags_purchased"

        /**
         * Opens the screen through the app's router.
         */
        @JvmStatic
        fun newInstance(bagsPurchased: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_BAGS_PURCHASED, bagsPurchased)
            // Starts the screen by action string rather than by class; the bundle carries the flag
            // under the same key that onCreate reads.
            NavUtils.startActivity("com.aa.android.action.check_in_get_off_kiosk", bundle)
        }
    }
}
