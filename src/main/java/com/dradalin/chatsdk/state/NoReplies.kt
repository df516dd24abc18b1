/*
 * A singleton Action with no fields, so every use shares one instance.
 */
package com.dradalin.chatsdk.state

object NoReplies : Action()
