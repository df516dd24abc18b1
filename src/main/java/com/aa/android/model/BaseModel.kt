package com.aa.android.model

import org.joda.time.DateTime

/**
 * A stored model with creation and update times (Kotlin form of the BaseModel.java stub, so that
 * Kotlin models override these as properties; Java keeps the getters and setters).
 */
interface BaseModel {
    var createdDateTime: DateTime?
    var updatedDateTime: DateTime?
}
