/*
 * Singleton that mapToResult throws for a successful empty body; tryMapToResult swaps in its
 * default.
 */
package com.dradalin.chatsdk.lib.rx

internal object ResponseNoBody : RuntimeException()
