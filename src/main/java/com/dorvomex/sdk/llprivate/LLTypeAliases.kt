/*
 * The compiler treats POIID and LevelID as plain String.
 */
package com.dorvomex.sdk.llprivate

typealias POIID = String
typealias LevelID = String
