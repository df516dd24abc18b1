/*
 * Composable section that shows the banner list, with a 12 dp spacer above and below it, only when
 * the activity's store version is 2. For any other version it emits nothing.
 */
package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.aa.android.store.ui.compose.Banners
import com.aa.data2.store.httpapi.model.Banner

internal class CreateViewBannerSection(
    private val activity: StoreActivity,
    private val banners: State<List<Banner>>
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        if (activity.storeVersion == 2) {
            Spacer(modifier = Modifier.height(12.dp))
            // Reading banners.value here makes the section recompose whenever the banner state
            // changes.
            Banners(
                banners.value
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

}
