/*
 * Builds the rows of a company dropdown from the list the UI model reports, with one clickable
 * item per company and thin dividers between rows. Picking a row passes the company's id to the
 * caller, writes the chosen name back into the model, and flips the shared expanded flag. Because
 * the menu is open when a row is clicked, that flip closes it. An empty list draws nothing.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ignoreStartParentPadding
import com.aa.android.compose_ui.ui.theme.getBackgroundToolPrimary

class CompanySelectorMenuContent(
    private val companyNameUiModel: CompanyNameUiModel,
    private val onCompanyClick: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val dropDownMenuItems = companyNameUiModel.observeCompanyNameList()
        // Each click runs three steps in order: it reports companyAid, stores companyName in the
        // model, then toggles expanded. The toggle flips the flag rather than setting it to false.
        dropDownMenuItems
            .forEachIndexed { dropDownElementIndex, dropDownMenuItem ->
                DropdownMenuItem(
                    onClick = {
                        onCompanyClick.invoke(dropDownMenuItem.companyAid)
                        companyNameUiModel.setCompanyNameBox(dropDownMenuItem.companyName)
                        expanded.value = !expanded.value
                    },
                    modifier = Modifier.ignoreStartParentPadding(24.dp),
                    contentPadding = PaddingValues(
                        top = 7.dp,
                        bottom = 12.dp
                    ),
                ) {
                    Text(
                        text = dropDownMenuItem.companyName,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 32.dp
                        ),
                        style = MaterialTheme.typography.body1,
                    )
                }
                // Dividers go only between rows. With three companies, indices 0 and 1 get one and
                // index 2 does not. The list is read again here instead of reusing
                // dropDownMenuItems.
                if (dropDownElementIndex < companyNameUiModel.observeCompanyNameList().size - 1) {
                    Divider(
                        modifier = Modifier
                            .height(0.5.dp)
                            .ignoreStartParentPadding(24.dp),
                        color = MaterialTheme.colors.getBackgroundToolPrimary(),
                        startIndent = 0.dp
                    )
                }
            }
    }
}
