package com.dradalin.chatsdk.chatmessages.viewholder

/**
 * Where a bubble sits in a run of consecutive messages from the same side, which decides which of
 * its corners are sharp.
 */
enum class MessageCornerType(val isReply: Boolean) {
    REPLY_FIRST(true),
    REPLY_MIDDLE(true),
    REPLY_LAST(true),
    SEND_FIRST(false),
    SEND_MIDDLE(false),
    SEND_LAST(false);

    /**
     * Corner radii as top-left, top-right, bottom-right, bottom-left. The corners facing the
     * sender's side are sharp except at the ends of the run.
     */
    fun cornerRadii(round: Int, sharp: Int): IntArray = when (this) {
        REPLY_FIRST -> intArrayOf(round, round, round, sharp)
        REPLY_MIDDLE -> intArrayOf(sharp, round, round, sharp)
        REPLY_LAST -> intArrayOf(sharp, round, round, round)
        SEND_FIRST -> intArrayOf(round, round, sharp, round)
        SEND_MIDDLE -> intArrayOf(round, sharp, sharp, round)
        SEND_LAST -> intArrayOf(round, sharp, round, round)
    }
}
