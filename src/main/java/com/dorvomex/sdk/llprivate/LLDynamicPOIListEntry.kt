/*
 * Holds one entry's attribute map alongside its nested per-key data maps.
 */
package com.dorvomex.sdk.llprivate

data class LLDynamicPOIListEntry(val dynamicAttributes: Map<String, Any>, val dynamicData: Map<String, Map<String, Any>>)
