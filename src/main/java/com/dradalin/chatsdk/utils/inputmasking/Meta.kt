package com.dradalin.chatsdk.utils.inputmasking

/**
 * Equivalente a mínimo y máximo repeticiones.\
 * Se definen (a modo de soporte) 4 metas:\
 * - `ONE` 1..1 \
 * - `?` 0..1 \
 * - `+` 1..Int.maxValue\
 * - `*` 0..Int.maxValue\
 */
data class Meta(val minRange: Int, val maxRange: Int) {
    companion object {
        val ONE = Meta(1, 1)
        val QUESTION = Meta(0, 1)
        /**
         * A maxRange of Int.MAX_VALUE marks an unbounded repetition count for PLUS and STAR.
         */
        val PLUS = Meta(1, Int.MAX_VALUE)
        val STAR = Meta(0, Int.MAX_VALUE)
    }
}
