/*
 * Wraps strings as a quoted SQL list: [a, b] gives ('a', 'b').
 */
package com.aa.android.notifications.service

fun formatSqlMatcher(items: List<String>): String =
    items.joinToString("', '", "('", "')")
