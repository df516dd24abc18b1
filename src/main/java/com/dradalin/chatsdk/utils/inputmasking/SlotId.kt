package com.dradalin.chatsdk.utils.inputmasking

/**
 * The index of a slot in the mask: 0 is the whole pattern, then one per group in the order the
 * groups open.
 */
internal typealias SlotId = Int
