/*
 * Keeps one estimated-wait-time row built from an EwtApi.Response plus queue size and ordinal, and
 * rebuilds that data on load. save replaces any stored row, loadResponseAndQueueSize returns null
 * when none exists, and clear empties the store.
 */
package com.dradalin.chatsdk.persistence

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.api.EwtApi

internal class EwtPersistenceManager(
    private val ewtDao: Ewt.EwtDao
) {

    suspend fun save(
        response: EwtApi.Response,
        queueSize: Int,
        queueOrdinal: Int
    ) {
        ASAPPLog.d(TAG, "(save) qS:$queueSize qO:$queueOrdinal$response")

        val ewt = Ewt(
            _displayType = response._displayType,
            minimumInMinutes = response.minimumInMinutes,
            maximumInMinutes = response.maximumInMinutes,
            _queuePositionDisplayType = response._queuePositionDisplayType,
            _queuePosition = response._queuePosition,
            nextPollInSeconds = response.nextPollInSeconds,
            queueSize = queueSize,
            queueOrdinal = queueOrdinal
        )

        // Only the latest estimate is kept.
        ewtDao.deleteAll()
        ewtDao.insert(ewt)
    }

    /**
     * The stored row has no success field, so the rebuilt response always reports success = true;
     * the Triple's second and third values are queueSize and queueOrdinal, in that order.
     */
    suspend fun loadResponseAndQueueSize(): Triple<EwtApi.Response, Int, Int>? = ewtDao.getOne()?.let { ewt ->
        Triple(
            EwtApi.Response(
                success = true,
                _displayType = ewt._displayType,
                minimumInMinutes = ewt.minimumInMinutes,
                maximumInMinutes = ewt.maximumInMinutes,
                _queuePositionDisplayType = ewt._queuePositionDisplayType,
                _queuePosition = ewt._queuePosition,
                nextPollInSeconds = ewt.nextPollInSeconds
            ),
            ewt.queueSize,
            ewt.queueOrdinal
        )
    }

    /**
     * Afterwards loadResponseAndQueueSize returns null until the next save.
     */
    suspend fun clear() {
        ewtDao.deleteAll()
    }

    companion object {
        private const val TAG = "EwtPersistenceManager"
    }
}
