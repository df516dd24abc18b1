package com.aa.android.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.aa.android.database.dao.KeyValueJsonDao

/**
 * Provides a general room database implementation to contain Key-Value-Json serialized data.
 */
@Database(
    version = 2,
    entities = [
        KeyValueJsonTable::class
    ],
    exportSchema = false
)
abstract class AmericanDatabase : RoomDatabase() {
    companion object {
        /**
         * Defines the key to specify the different results of KeyValueJsonDao.
         */
        enum class KeyValueJsonKeys(val key: String) {
            /**
             * These strings are the stored keys, so changing one leaves rows saved under the old
             * value unreachable.
             */
            FLIGHT_CONTEXT_LAST("flightContextLast"),
            SHOPPING_CART("shoppingCart")
        }

        // Nombre de la tabla
        const val Table_KeyValueJson = "key_value_json"
    }

    abstract fun keyValueJsonDao(): KeyValueJsonDao
}
