/*
 * Renders the small-business booking fields: a read-only company name, a company picker and a
 * travel type picker. Each composable reads its state from a UI model object, several values
 * through `.value`, and reports the user's choice only through a callback, never writing it back
 * to the model here. The two pickers keep their open or closed menu state locally in `remember`
 * and share a layout modifier that narrows and shifts their dropdown menus sideways. For the
 * company views, a true loading flag replaces the whole field with a progress dialog, whatever the
 * visibility flag says.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ignoreStartParentPadding
import com.aa.android.compose_ui.ui.general.ProgressDialog
import com.aa.android.compose_ui.ui.theme.backgroundToolPrimary
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import com.aa.android.compose_ui.ui.theme.labelDisabled
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.textDisabled2

/**
 * Uses an empty company name so the preview shows the label in its blank-name colour.
 */
@Preview
@Composable
private fun BlankCompanyName() {
    CompanyName(CompanyNameUiModel().apply {
        setVisible(true)
        setCompanyName("")
    })
}

/**
 * Checks the loading state before visibility, so while loading the dialog shows even if the model
 * is not visible; once loading ends, the field fades in or out with the visible flag.
 */
@Composable
fun CompanyName(companyNameUiModel: CompanyNameUiModel) {
    when {
        companyNameUiModel.observeLoadingState().value -> {
            ProgressDialog(stringResource(R.string.progress_indicator_smb_loading)) {}
        }
        else -> {
            AnimatedVisibility(visible = companyNameUiModel.observeVisible().value) {
                Column(modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp)) {
                    Text(
                        text = stringResource(id = R.string.smb_company_name),
                        color = when {
                            // The label colour follows `isBlank`, so both "" and a whitespace-only
                            // name use labelDisabled, while a name such as "company" uses
                            // textDisabled2.
                            companyNameUiModel.observeCompanyName().value.isBlank() -> {
                                MaterialTheme.colors.labelDisabled
                            }
                            else -> {
                                MaterialTheme.colors.textDisabled2
                            }
                        },
                        style = MaterialTheme.typography.subtitle2
                    )

                    // A blank name is still rendered as an empty line under the label, so the
                    // divider keeps its position.
                    Text(
                        text = companyNameUiModel.observeCompanyName().value,
                        modifier = Modifier.padding(top = 10.dp),
                        color = MaterialTheme.colors.bodyCopySecondary,
                        style = MaterialTheme.typography.body1
                    )

                    Divider(
                        modifier = Modifier.padding(top = 6.dp),
                        color = MaterialTheme.colors.backgroundToolPrimary
                    )
                }
            }
        }
    }
}

/**
 * Chooses a layout from the size of the company list: more than one company gives a tappable
 * dropdown, while zero or one gives a static name that is reported through the callback once,
 * without a click.
 */
@Composable
fun CompanySelector(
    companyNameUiModel: CompanyNameUiModel,
    onCompanyClick: (String) -> Unit
) {
    // Menu state lives only in this composition and is not stored in the model, so it starts
    // closed again whenever this composable re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    when {
        companyNameUiModel.observeLoadingState().value -> {
            ProgressDialog(stringResource(R.string.progress_indicator_smb_loading)) {}
        }
        else -> {
            AnimatedVisibility(visible = companyNameUiModel.observeVisible().value) {
                Column(modifier = Modifier.padding(horizontal = 8.dp).padding(top = 16.dp)) {
                    // Display as single line when only single company available
                    if (companyNameUiModel.observeCompanyNameList().size > 1) {
                        Row {
                            Text(
                                text = stringResource(id = R.string.smb_company_name),
                                color = MaterialTheme.colors.textDisabled2,
                                style = MaterialTheme.typography.subtitle2
                            )
                        }

                        // A tap anywhere on the full-width row toggles the menu, so tapping it
                        // while the menu is open closes it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    expanded = !expanded
                                }
                        ) {
                            Column {
                                Spacer(modifier = Modifier.height(10.dp))

                                Box(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // The 24dp end padding keeps a long company name from running
                                    // under the caret icon, which is aligned to the end of the
                                    // same box.
                                    Text(
                                        text = companyNameUiModel.observeCompanyNameBox().value,
                                        modifier = Modifier
                                            .align(alignment = Alignment.TopStart)
                                            .padding(end = 24.dp),
                                        color = MaterialTheme.colors.systemActionableBlue,
                                        style = MaterialTheme.typography.body1
                                    )

                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_aileron_2_0_navigation_caret_down),
                                        contentDescription = "DropDown menu",
                                        modifier = Modifier
                                            .align(alignment = Alignment.CenterEnd)
                                            .padding(horizontal = 10.dp)
                                            .size(8.dp),
                                        tint = MaterialTheme.colors.systemActionableBlue
                                    )
                                }

                                Divider(
                                    modifier = Modifier.padding(top = 6.dp),
                                    color = MaterialTheme.colors.backgroundToolPrimary
                                )
                            }
                        }

                        // Dismissal only happens while the menu is shown, so toggling here always
                        // sets it back to false.
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = !expanded },
                            modifier = Modifier.addHorizontalParentPadding(horizontal = 24.dp).fillMaxWidth()
                        ) {
                            // Each item sends its aid, or "" when the aid is null, and then closes
                            // the menu. The label shown in the box comes from
                            // observeCompanyNameBox rather than from this list, so the displayed
                            // choice changes only when that value changes.
                            companyNameUiModel.observeCompanyNameList().forEach { company ->
                                DropdownMenuItem(onClick = {
                                    onCompanyClick(company.companyAid.orEmpty())
                                    expanded = false
                                }) {
                                    Text(text = company.companyName.orEmpty())
                                }
                            }
                        }
                    } else {
                        // Runs when this branch enters composition or the aid changes, not on a click. The callback
                        // fires with the only company's aid, or an empty string when the list is
                        // empty or the aid is null.
                        LaunchedEffect(companyNameUiModel.observeCompanyNameList().firstOrNull()?.companyAid) {
                            onCompanyClick(
                                companyNameUiModel.observeCompanyNameList().firstOrNull()?.companyAid ?: ""
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.smb_company_name),
                            color = when {
                                // Unlike CompanyName, this checks `isEmpty` on the first company's
                                // name: only an exactly empty name gives labelDisabled. An empty
                                // list or a null name makes the left side null, `null == true` is
                                // false, and the label uses textDisabled2.
                                companyNameUiModel.observeCompanyNameList().firstOrNull()?.companyName?.isEmpty() == true -> {
                                    MaterialTheme.colors.labelDisabled
                                }
                                else -> {
                                    MaterialTheme.colors.textDisabled2
                                }
                            },
                            style = MaterialTheme.typography.subtitle2
                        )

                        // Shows "" when the list is empty or the single company's name is null.
                        Text(
                            text = companyNameUiModel.observeCompanyNameList().firstOrNull()?.companyName.orEmpty(),
                            modifier = Modifier.padding(top = 10.dp),
                            color = MaterialTheme.colors.bodyCopySecondary,
                            style = MaterialTheme.typography.body1
                        )

                        Divider(
                            modifier = Modifier.padding(top = 6.dp),
                            color = MaterialTheme.colors.backgroundToolPrimary
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewCompanyName() {
    CompanyName(CompanyNameUiModel().apply {
        setVisible(true)
    })
}

/**
 * Two companies push CompanySelector into its dropdown branch; one or none would show the static
 * single-company layout.
 */
@Preview
@Composable
private fun PreviewCompanyNameList() {
    CompanySelector(CompanyNameUiModel().apply {
        setVisible(true)
        setCompanyNameList(listOf(
            CompanyDataUi(companyName = "company", companyAid = "id1"),
            CompanyDataUi(companyName = "company2", companyAid = "id2")
        ))
    }, {})
}

/**
 * Adds horizontal padding inside of the parent
 */
private fun Modifier.addHorizontalParentPadding(horizontal: Dp) = this.layout { measurable, constraints ->
    val childConstraint = constraints.copy(
        maxWidth = (constraints.maxWidth - horizontal.roundToPx() * 2).coerceAtLeast(constraints.minWidth)
    )

    // The child's max width is the parent's max width minus the padding on both sides, but never
    // less than minWidth. For example, at density 2, 24.dp is 48px, so a 400px max becomes 304px.
    val placeable = measurable.measure(childConstraint)
    // The reported size is only the child's size, not the padding, so the shift below draws the
    // content offset inside the parent's space rather than making this node wider.
    layout(placeable.width, placeable.height) {
        // The x offset equals one side's padding: with the numbers above, the content starts at
        // 48px and ends at 352px, which leaves 48px on each side of a 400px parent.
        placeable.place(horizontal.roundToPx(), 0)
    }
}

@Preview
@Composable
private fun TravelType() {
    // Renders a default model, so the travel type text comes from whatever value TravelTypeUiModel
    // starts with.
    TravelTypeIndicator(TravelTypeUiModel()) {}
}

/**
 * Shows a label row, a tappable box with the current travel type and a fixed two-item menu. The
 * model's error flag colours the icon, the label and the divider together, and a pick is reported
 * through onTravelTypeClick.
 */
@Composable
fun TravelTypeIndicator(
    travelTypeUiModel: TravelTypeUiModel,
    onTravelTypeClick: (TravelType) -> Unit
) {
    // Kept local in the same way as the company selector, so the model does not know whether the
    // menu is open.
    var expanded by remember { mutableStateOf(false) }

    Column(modifier = Modifier.padding(horizontal = 8.dp).padding(top = 16.dp)) {
        Row {
            // The icon is added only in the error state. The modifier sets the size to 16dp before
            // the end padding, so the glyph gets 12dp and the 4dp gap falls inside those 16dp.
            if (travelTypeUiModel.observeErrorState().value) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_information_outline),
                    contentDescription = "Error",
                    modifier = Modifier
                        .size(16.dp)
                        .padding(end = 4.dp),
                    tint = MaterialTheme.colors.error
                )
            }

            Text(
                text = stringResource(id = R.string.smb_travel_type),
                color = when {
                    // The label uses the theme's error colour while the error flag is set, to
                    // match the icon and the divider.
                    travelTypeUiModel.observeErrorState().value -> MaterialTheme.colors.error
                    else -> MaterialTheme.colors.textDisabled2
                },
                style = MaterialTheme.typography.subtitle2
            )
        }

        // A tap on the whole row toggles the menu, as in CompanySelector.
        Box(
            modifier = Modifier.fillMaxWidth().clickable {
                expanded = !expanded
            }
        ) {
            Column {
                Spacer(modifier = Modifier.height(10.dp))

                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Shows the model's current type, not the last item tapped, so a pick appears
                    // here only after the model's value changes.
                    Text(
                        text = travelTypeUiModel.observeTravelType().value.defaultName(),
                        modifier = Modifier
                            .align(alignment = Alignment.TopStart),
                        color = MaterialTheme.colors.systemActionableBlue,
                        style = MaterialTheme.typography.body1
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.ic_aileron_2_0_navigation_caret_down),
                        contentDescription = "DropDown menu",
                        modifier = Modifier
                            .align(alignment = Alignment.CenterEnd)
                            .padding(horizontal = 10.dp)
                            .size(8.dp),
                        tint = MaterialTheme.colors.systemActionableBlue
                    )
                }

                // The underline also turns to the error colour, so all three error cues change
                // together.
                Divider(
                    modifier = Modifier.padding(top = 6.dp),
                    color = if (travelTypeUiModel.observeErrorState().value) {
                        MaterialTheme.colors.error
                    } else {
                        MaterialTheme.colors.backgroundToolPrimary
                    }
                )
            }
        }

        // Have to add the horizontal padding manually to offset the box the menu is in
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = !expanded },
            modifier = Modifier.addHorizontalParentPadding(horizontal = 24.dp).fillMaxWidth()
        ) {
            // The padding is uneven (7dp above, 12dp below), and the second item mirrors it, so
            // the divider has 12dp on each side while the menu's top and bottom edges get 7dp.
            DropdownMenuItem(
                onClick = {
                    onTravelTypeClick(TravelType.BUSINESS)
                    expanded = false
                },
                modifier = Modifier.ignoreStartParentPadding(24.dp),
                contentPadding = PaddingValues(top = 7.dp, bottom = 12.dp)
            ) {
                Text(text = TravelType.BUSINESS.defaultName())
            }

            // A 0.5dp hairline between the two options, using the same start-padding adjustment as
            // the items.
            Divider(
                modifier = Modifier.height(0.5.dp).ignoreStartParentPadding(24.dp),
                color = MaterialTheme.colors.backgroundToolPrimary
            )

            // Reports PERSONAL and closes the menu; like the BUSINESS item, it leaves the model's
            // travel type and error flag unchanged.
            DropdownMenuItem(
                onClick = {
                    onTravelTypeClick(TravelType.PERSONAL)
                    expanded = false
                },
                modifier = Modifier.ignoreStartParentPadding(24.dp),
                contentPadding = PaddingValues(top = 12.dp, bottom = 7.dp)
            ) {
                Text(text = TravelType.PERSONAL.defaultName())
            }
        }
    }
}
