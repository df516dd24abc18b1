/*
 * Lazily builds one instance from the first argument given and returns it for every later call,
 * whatever argument is passed.
 */
package com.aa.android.androidutils

internal open class SingletonHolder<out T, in ARG>(creator: (ARG) -> T) {
    @Volatile
    private var instance: T? = null
    private var creator: ((ARG) -> T)? = creator

    fun getInstance(arg: ARG): T {
        val existing = instance
        if (existing != null) {
            return existing
        }

        // Rechecks under the lock so racing first callers create only one instance.
        return synchronized(this) {
            val existingInLock = instance
            if (existingInLock != null) {
                existingInLock
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
