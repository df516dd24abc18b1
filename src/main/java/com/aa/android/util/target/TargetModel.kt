package com.aa.android.util.target

/**
 * Content that Adobe Target sent for one location ([MBox]); subclasses hold the location's fields.
 */
open class TargetModel {
    /** The location this content came from; set when it is received. */
    @Transient
    var mbox: MBox? = null

    fun `is`(mbox: MBox): Boolean = this.mbox == mbox
}
