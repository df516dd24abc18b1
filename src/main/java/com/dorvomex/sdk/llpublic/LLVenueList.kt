package com.dorvomex.sdk.llpublic

/**
 * The venues of the account, keyed by lower-case venue id.
 */
class LLVenueList(private val venueListEntries: Map<String, LLVenueListEntry>) : Map<String, LLVenueListEntry> by venueListEntries {
    override fun toString(): String = venueListEntries.toString()
}
