package com.aa.android.androidutils

internal open class SingletonHolder<out T, in ARG>(creator: (ARG) -> T) {
    @Volatile
    private var instance: T? = null
    private var creator: ((ARG) -> T)? = creator

    fun getInstance(arg: ARG): T {
        val i = instance
        if (i != null) {
            return i
        }

        // Double-checked lock on a volatile field: creator runs once, then is released; later args
        // are ignored.
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
