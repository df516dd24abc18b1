/*
 * Reads and edits the hosts of two network clients, keyed "bffNetworkClient" and
 * "mwsNetworkClient", that NetworkClientManager holds, and exposes each host's text as LiveData.
 * Every change, through setHost or resetConfig, goes to the manager first and is then followed by
 * refreshItems. That way the LiveData reflects what the manager now holds, not what the user
 * typed. init calls refreshItems once so observers get values as soon as the ViewModel exists.
 */
package com.aa.android.tools.viewModel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.network2.Host
import com.aa.network2.NetworkClientManager
import com.aa.network2.Protocol
import javax.inject.Inject

class EditNetworkConfigViewModel @Inject constructor(
    private val networkClientManager: NetworkClientManager
) : ViewModel() {

    private val mwsHost: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val bffHost: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    init {
        refreshItems()
    }

    fun refreshItems() {
        // postValue lets refreshItems run from any thread, and a key with no client posts null.
        bffHost.postValue(getHost("bffNetworkClient"))
        mwsHost.postValue(getHost("mwsNetworkClient"))
    }

    fun resetConfig() {
        networkClientManager.resetNetworkClient("bffNetworkClient")
        networkClientManager.resetNetworkClient("mwsNetworkClient")
        refreshItems()
    }

    fun setHost(host: String, key: String): Boolean {

        val url = Uri.parse(host)
        // Only the http and https schemes are accepted. Any other scheme, or none at all, returns
        // false before the manager is touched.
        val protocol = when (url.scheme) {
            "http" -> Protocol.HTTP
            "https" -> Protocol.HTTPS
            else -> return false
        }

        val newHost = url.host ?: ""
        // Every slash is stripped from the path, so a path of /v2/ gives version "v2" and a path
        // of /a/b gives "ab".
        val version = url.path?.replace("/", "") ?: ""

        // A URL that parses but has no host is rejected and leaves the client unchanged.
        return if (newHost.isNotEmpty()) {
            networkClientManager.updateNetworkClient(
                key,
                Host(
                    protocol,
                    newHost,
                    version
                )
            )
            refreshItems()
            true
        } else {
            false
        }
    }

    fun getBFFHost(): LiveData<String> {
        return bffHost
    }

    fun getHost(key: String): String? {

        return networkClientManager.getClient(key)?.host?.toString()
    }

    fun getMWSHost(): LiveData<String> {
        return mwsHost
    }

    fun setBFFHost(host: String): Boolean {
        return setHost(host, "bffNetworkClient")
    }

    fun setMWSHost(host: String): Boolean {
        return setHost(host, "mwsNetworkClient")
    }
}
