package com.aa.android.widget.multimessage.model

/** Kind of an error message: a specific error (error header) or a generic one (normal header). */
enum class MessageType {
    ERROR,
    GENERIC_ERROR
}
