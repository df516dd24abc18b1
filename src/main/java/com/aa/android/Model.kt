package com.aa.android

/**
 * Topmost "major" model type. Any significant data component of a view controller/view model
 * should be a model.
 * For now, Model offers timestamping.
 */
open class Model(val who: Any) {
    /**
     * Each model gets its own timestamp, created when the model is built.
     */
    protected var TimeStamp = ModelTimestamp(who = who)
}
