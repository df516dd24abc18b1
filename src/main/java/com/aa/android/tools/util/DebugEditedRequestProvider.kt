/*
 * Reads the current RequestEditor snapshot from DataStore to report whether request editing is
 * active and which stored requests apply.
 */
package com.aa.android.tools.util

import androidx.datastore.core.DataStore
import com.aa.android.tools.proto.EditedRequest
import com.aa.android.tools.proto.RequestEditor
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class DebugEditedRequestProvider @Inject constructor(
    private val dataStore: DataStore<RequestEditor>
) : EditedRequestProvider {

    override suspend fun isEnabled(): Boolean {
        val config = dataStore.data.first()
        // True only when the global flag is set and at least one request is stored, even if each
        // stored request is disabled.
        return config.enabled && config.requestsCount > 0
    }

    override suspend fun requestList(): List<EditedRequest> {
        return dataStore.data.first().requestsList.filter { it.enabled }
    }
}
