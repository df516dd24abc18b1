/*
 * Keeps persisted settings in PreferencesHelper, of two kinds: a mock switch and mocked status per
 * ApiAction, and the registration tuning values for item limit, retry limit, retry window and
 * purge age. Each ApiAction supplies its own storage keys through debugEnableConst and
 * debugResultConst, while the tuning values use the key constants declared here. Every getter
 * falls back to a hard-coded default when nothing is stored. reset writes those defaults back and
 * turns every action's switch off.
 */
package com.aa.android.notifications.data

import android.util.Pair

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.notifications.api.ApiBuilder.ApiAction
import com.aa.android.notifications.api.model.BaseResponse

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object Preferences {

    /**
     * These strings are the actual stored keys and carry a REG_ prefix the constant names lack, so
     * changing a value orphans data already saved under the old key.
     */
    const val REQ_ITEM_LIMIT = "REG_REQ_ITEM_LIMIT"
    const val PURGE_AGE_MILLI = "REG_PURGE_AGE_MILLI"
    const val RETRY_LIMIT = "REG_RETRY_LIMIT"
    const val RETRY_TIME_SPAN_ALLOW_MILLI = "REG_RETRY_TIME_SPAN_ALLOW_MILLI"

    const val AACCT_REGISTER_MOCK_ENABLE = "AACCT_REGISTER_MOCK_ENABLE"
    const val AACCT_UNREGISTER_MOCK_ENABLE = "AACCT_UNREGISTER_MOCK_ENABLE"
    const val AACCT_REGISTER_UPDATE_MOCK_ENABLE = "AACCT_REGISTER_UPDATE_MOCK_ENABLE"

    const val AACCT_REGISTER_MOCK_RESULT = "AACCT_REGISTER_MOCK_RESULT"
    const val AACCT_UNREGISTER_MOCK_RESULT = "AACCT_UNREGISTER_MOCK_RESULT"
    const val AACCT_REGISTER_UPDATE_MOCK_RESULT = "AACCT_REGISTER_UPDATE_MOCK_RESULT"

    const val RES_REGISTER_ENABLE = "RES_REGISTER_ENABLE"
    const val RES_DEVICE_UPDATE_ENABLE = "RES_DEVICE_UPDATE_ENABLE"
    const val RES_LAST_TRAVEL_UPDATE_ENABLE = "RES_LAST_TRAVEL_UPDATE_ENABLE"
    const val RES_UNREGISTER_ENABLE = "RES_UNREGISTER_ENABLE"

    const val RES_REGISTER_RESULT = "RES_REGISTER_RESULT"
    const val RES_DEVICE_UPDATE_RESULT = "RES_DEVICE_UPDATE_RESULT"
    const val RES_LAST_TRAVEL_UPDATE_RESULT = "RES_LAST_TRAVEL_UPDATE_RESULT"
    const val RES_UNREGISTER_RESULT = "RES_UNREGISTER_RESULT"

    /**
     * Used by getResult as the fallback when no result has been saved for an action.
     */
    @JvmField
    val DEFAULT_STATUS_CODE = BaseResponse.StatusCode.SUCCESS

    @JvmStatic
    fun isEnabled(action: ApiAction): Boolean {
        return PreferencesHelper.getBoolean(action.debugEnableConst, false)
    }

    @JvmStatic
    fun setEnabled(action: ApiAction, value: Boolean) {
        PreferencesHelper.saveBoolean(action.debugEnableConst, value)
    }

    @JvmStatic
    fun setResult(action: ApiAction, value: BaseResponse.StatusCode) {
        // The code is stored as its toString() text, which getResult reads back as a string.
        PreferencesHelper.saveString(action.debugResultConst, value.toString())
    }

    @JvmStatic
    fun getResult(action: ApiAction): BaseResponse.Status {
        // A Status is always returned; without a saved value it is built from
        // DEFAULT_STATUS_CODE's text.
        return BaseResponse().Status(PreferencesHelper.getString(action.debugResultConst, DEFAULT_STATUS_CODE.toString()), null)
    }


    /**
     * Reads both the switch and the status for one action; Pair here is android.util.Pair, not
     * Kotlin's Pair.
     */
    fun getEnabledResult(action: ApiAction): Pair<Boolean, BaseResponse.Status> {
        return Pair(Preferences.isEnabled(action),getResult(action))
    }

    fun setEnabledWithResult(action: ApiAction, enabled: Boolean, result: BaseResponse.StatusCode) {
        setEnabled(action, enabled)
        setResult(action, result)
    }

    /**
     * Only the enable switches and tuning values are reset; results saved through setResult stay
     * in storage.
     */
    fun reset() {
        ApiAction.values().forEach {
            setEnabled(it, false)
        }
        retryLimit = 10
        // 30_000 ms is 30 seconds; each value here must match the default in the matching getter
        // below, or reset and a fresh install disagree.
        timeSpanAllowMilli = 30_000
        requestItemLimit = 2
        purgeAgeMilli = 432_000_000 // 5 days
    }

    /**
     * Defaults to 2 when unset, the same value reset writes.
     */
    @JvmStatic
    var requestItemLimit: Int
        get() = PreferencesHelper.getInt(REQ_ITEM_LIMIT, 2)
        set(value) { PreferencesHelper.saveInt(REQ_ITEM_LIMIT, value) }

    @JvmStatic
    var timeSpanAllowMilli: Long
        get() = PreferencesHelper.getLong(RETRY_TIME_SPAN_ALLOW_MILLI, 30_000)
        set(value) { PreferencesHelper.saveLong(RETRY_TIME_SPAN_ALLOW_MILLI, value) }

    /**
     * Defaults to 10 retries when unset, the same value reset writes.
     */
    @JvmStatic
    var retryLimit: Int
        get() = PreferencesHelper.getInt(RETRY_LIMIT, 10)
        set(value) { PreferencesHelper.saveInt(RETRY_LIMIT, value) }

    @JvmStatic
    var purgeAgeMilli: Long
        get() = PreferencesHelper.getLong(PURGE_AGE_MILLI, 432_000_000)
        set(value) { PreferencesHelper.saveLong(PURGE_AGE_MILLI, value) }

}
