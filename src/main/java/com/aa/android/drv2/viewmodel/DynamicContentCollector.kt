/*
 * Stores a dynamic-content response's data in model state; a null response, or null data from
 * toData(), leaves state untouched.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.drv2.model.DrDynamicContent
import com.aa.dataretrieval2.DataResponse

internal class DynamicContentCollector(
    private val model: DynamicReaccomViewModel
) {
    suspend operator fun invoke(dataResponse: DataResponse<DrDynamicContent>?) = with(model) {
        (dataResponse?.toData())?.let {
            state.updateDynamicContent(it)
        }
    }
}
