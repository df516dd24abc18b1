/*
 * Module-internal extensions: a class-name log tag and ISO 8601 conversion of Joda DateTime
 * values.
 */
package com.aa.android.androidutils

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

internal fun Any.getTAG(): String{
    return this.javaClass.simpleName
}

internal fun DateTime.toISO8601() : String {
    return ISODateTimeFormat.dateTime().print(this)
}

internal fun String.fromISO8601(): DateTime?{
    return try {
        ISODateTimeFormat.dateTime().withOffsetParsed().parseDateTime(this)
    } catch (e: Exception){
        // Bad input is logged and yields null; getTAG here gives "String", the receiver's class.
        DebugLog.d(getTAG(), "Unable to parse datetime String $this")
        null
    }
}
