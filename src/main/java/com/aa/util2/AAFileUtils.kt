/*
 * Declares an empty singleton object with no members.
 */
package com.aa.util2

object AAFileUtils
