package com.dradalin.chatsdk.views

/**
 * The button model now lives in views.cui; this name is kept for the code that still imports it
 * from here.
 */
typealias ASAPPButtonItem = com.dradalin.chatsdk.views.cui.ASAPPButtonItem
