/*
 * Keeps a persisted RequestEditor record in a DataStore and exposes its master switch and its list
 * of edited requests as state flows. The init block copies every stored snapshot into those flows.
 * Adding, deleting, enabling one item and the global toggle each launch an updateData that
 * rebuilds the proto, so the flows change only when the store emits again. Host and path
 * validation never touch the store.
 */
package com.aa.android.tools.viewModel

import android.util.Patterns
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.tools.proto.EditedRequest
import com.aa.android.tools.proto.RequestEditor
import com.aa.android.tools.proto.RequestUrl
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RequestEditorViewModel @Inject constructor(
    private val requestEditorDataStore: DataStore<RequestEditor>
): ViewModel() {

    /**
     * Holds an empty list and false until the first stored snapshot arrives, so observers can
     * briefly see these defaults.
     */
    private val _requestList = MutableStateFlow(emptyList<EditedRequest>())
    val requestList: StateFlow<List<EditedRequest>> = _requestList
    private val _enabled = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = _enabled


    init {
        viewModelScope.launch {
            // Runs for the life of viewModelScope, and each write made by the methods below comes
            // back here as a new emission.
            requestEditorDataStore.data.collect {
                _enabled.value = it.enabled
                _requestList.value = it.requestsList
            }
        }
    }

    sealed class Validation {
        // for Hosts
        enum class Host { Success, Empty, Malformed }
        // for Paths
        enum class Path { Success, Empty, NoLeadingSlash, EndingSlash, Malformed }
    }

    fun addEditedRequest(
        originalHost: String,
        originalPath: String,
        newHost: String,
        newPath: String,
        nickname: String? = null
    ) {

        val uuid = UUID.randomUUID()
        // A null or empty nickname falls back to "New Edited Request". Each new request starts
        // enabled with a random id, so adding the same URLs twice stores two separate entries.
        val newRequest = EditedRequest.newBuilder()
            .setId(uuid.toString())
            .setNickname(nickname.takeIf { !it.isNullOrEmpty() } ?: "New Edited Request")
            .setEnabled(true)
            .setOriginal(RequestUrl.newBuilder().setHost(originalHost).setPath(originalPath))
            .setNew(RequestUrl.newBuilder().setHost(newHost).setPath(newPath))
            .build()

        viewModelScope.launch {
            requestEditorDataStore.updateData {
                it.toBuilder().addRequests(newRequest).build()
            }

        }
    }

    fun validateHost(host: String?) = when {
        host.isNullOrEmpty() -> Validation.Host.Empty
        Patterns.DOMAIN_NAME.matcher(host).matches() -> Validation.Host.Success
        else -> Validation.Host.Malformed
    }

    fun validatePath(path: String?) = when {
        path.isNullOrEmpty() -> Validation.Path.Empty
        // The checks run in order, so "/" alone gives EndingSlash rather than Success, and "a/"
        // gives NoLeadingSlash before its trailing slash is checked.
        path.first() != '/' -> Validation.Path.NoLeadingSlash
        path.last() == '/' -> Validation.Path.EndingSlash
        // The path is appended to a fixed host so that WEB_URL judges only the path, for example
        // "/v1/flights" becomes a full https URL.
        Patterns.WEB_URL.matcher("https://www.airline.example$path").matches() -> Validation.Path.Success
        else -> Validation.Path.Malformed
    }

    fun deleteItem(id: String) {
        viewModelScope.launch{

            requestEditorDataStore.updateData { current ->
                // The filtered list comes from the stored data and replaces every stored
                // request.
                val newList = current.requestsList.filter { item ->
                    item.id != id
                }
                current.toBuilder().clearRequests().addAllRequests(newList).build()
            }
        }
    }

    fun setRequestEnabled(item: EditedRequest, enable: Boolean) {
        viewModelScope.launch {
            requestEditorDataStore.updateData {
                // The item is located by its id in the stored list, so the replacement
                // keeps its position in the stored list.
                val index = it.requestsList.indexOfFirst { request -> request.id == item.id }
                // If the id is no longer stored, for example after a delete, the data is returned
                // unchanged.
                if (index < 0) return@updateData it
                it.toBuilder()
                    .removeRequests(index)
                    .addRequests(index, it.getRequests(index).toBuilder().setEnabled(enable).build())
                    .build()
            }
        }
    }

    fun toggleSwitch(enable: Boolean) {
        viewModelScope.launch {
            requestEditorDataStore.updateData {
                it.toBuilder().setEnabled(enable).build()
            }
        }
    }

}
