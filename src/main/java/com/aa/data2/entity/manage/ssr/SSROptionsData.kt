package com.aa.data2.entity.manage.ssr

/**
 * List state of an SSR option or sub-option on the selection screen: whether its row is expanded
 * and whether it is chosen.
 */
interface SSROptionsData {
    var isExpanded: Boolean
    var isSelected: Boolean
}
