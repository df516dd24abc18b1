/*
 * Renders a horizontally scrolling strip of day tabs from a WeeklyUiModel, and gives each tab a
 * title plus either a shimmer bar or a subtitle. Selection comes from the model's
 * selectedDayIndex(), which is read again for the tab row, the indicator and each tab's colours. A
 * tap first calls setSelectedDay on the model and then passes the day to onClickDay. The preview
 * below builds two such strips to show priced days and a loading day.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.weeklyShimmer
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.onSurface3

private val TAG = "WeeklyContent"
/**
 * Attached to the ScrollableTabRow, so UI tests can find the whole strip by this tag.
 */
const val WeeklyBannerTestTag = "WeeklyBannerTestTag"
/**
 * The modifier parameter styles only the outer Surface, not the tab row. bottomPadding is used
 * only as the spacer height under days whose daySubtitle is null.
 */
@Composable
fun WeeklyContent(
    weeklyUiModel: WeeklyUiModel,
    onClickDay: (WeeklyDay) -> Unit,
    bottomPadding: Dp = 4.dp,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
    ) {
        // The selected index is handed to the tab row unchecked; the indicator lambda below does
        // its own range check before indexing tabPositions.
        ScrollableTabRow(
            selectedTabIndex = weeklyUiModel.selectedDayIndex(),
            modifier = Modifier
                .testTag(WeeklyBannerTestTag),
            backgroundColor = MaterialTheme.colors.surface,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                if (weeklyUiModel.selectedDayIndex() >= 0 &&
                    tabPositions.size > weeklyUiModel.selectedDayIndex()) {
                    // Drawn only when the selected index is zero or more and below
                    // tabPositions.size. With seven days, an index of -1 or 7 shows no bar instead
                    // of indexing out of range.
                    TabRowDefaults.Indicator(
                        with(TabRowDefaults) {
                            // tabIndicatorOffset places the 3 dp bar under the selected tab and
                            // sizes it to that tab's width.
                            Modifier.tabIndicatorOffset(tabPositions[weeklyUiModel.selectedDayIndex()])
                        },
                        height = 3.dp,
                        color = MaterialTheme.colors.primary
                    )
                }
            },
            tabs = {
                weeklyUiModel.days.forEachIndexed { index, weeklyDay ->
                    val isTappable = weeklyDay.isTappable
                    val isSelected = weeklyUiModel.selectedDayIndex() == index
                    // onClick updates the model before calling onClickDay, so the model's
                    // selection is changed before the caller is told. When isTappable is false,
                    // the tab is disabled and neither call runs.
                    Tab(
                        selected = isSelected,
                        onClick = {
                            weeklyUiModel.setSelectedDay(weeklyDay)
                            onClickDay(weeklyDay)
                        },
                        modifier =
                        Modifier
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        enabled = isTappable
                    ) {
                        // The two paddings stack: 2 dp at the top and bottom, then 8 dp at the
                        // left and right.
                        Column(modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 2.dp)
                                .padding(horizontal = 8.dp, vertical = 0.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            Row(horizontalArrangement = Arrangement.Start){
                                // The title is coloured primary for the selected tab and
                                // onSurface3 for the others. The same rule is used for the
                                // subtitle below.
                                Text(
                                    text = weeklyDay.dayTitle(),
                                    color = if (weeklyUiModel.selectedDayIndex() == index) {
                                        MaterialTheme.colors.primary
                                    } else {
                                        MaterialTheme.colors.onSurface3
                                    },
                                    fontWeight = FontWeight.Normal
                                )
                            }
                            Row(horizontalArrangement = Arrangement.Start) {
                                // The shimmer placeholder fades in while the day is loading and
                                // fades out when loading ends.
                                AnimatedVisibility(
                                    weeklyDay.loading,
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    // Loading is checked again here because the content keeps
                                    // composing during the fade-out. By then loading is false, so
                                    // the box falls back to a bare Modifier. While loading, it is
                                    // 48 by 12 dp, with 4 dp above and 5 dp below.
                                    Box(
                                        modifier =
                                        if (weeklyDay.loading) {
                                            Modifier
                                                .padding(
                                                    start = 0.dp,
                                                    top = 4.dp,
                                                    end = 0.dp,
                                                    bottom = 5.dp
                                                )
                                                .weeklyShimmer()
                                                .background(MaterialTheme.colors.onSurface3)
                                                .width(48.dp)
                                                .height(12.dp)
                                        } else { Modifier }
                                    )
                                }
                                // A null subtitle gives only a spacer of bottomPadding height. An
                                // empty subtitle still shows a text, "--", as the preview's last
                                // day does with "".
                                if (weeklyDay.daySubtitle != null) {
                                    // The subtitle is visible when not loading, so it fades in as
                                    // the shimmer fades out.
                                    AnimatedVisibility(
                                        !weeklyDay.loading,
                                        enter = fadeIn(),
                                        exit = fadeOut()
                                    ) {
                                        Text(
                                            text = if (weeklyDay.daySubtitle.isNotEmpty()) {
                                                weeklyDay.daySubtitle
                                            } else { "--" },
                                            modifier = if (weeklyDay.loading) {
                                                Modifier.padding(
                                                    top = 4.dp,
                                                    bottom = 4.dp
                                                )
                                            } else { Modifier },
                                            color = if (weeklyUiModel.selectedDayIndex() == index) {
                                                MaterialTheme.colors.primary
                                            } else {
                                                MaterialTheme.colors.onSurface3
                                            },
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                } else {
                                    Spacer(modifier = Modifier.height(bottomPadding))
                                }
                            }
                        }
                    }
                }
            })
    }
}

/**
 * Shows two strips, both with index 2 passed to setDays. The first has subtitles that are prices,
 * a word and an empty string. The second has only null subtitles and one loading day.
 */
@Composable
@Preview
fun WeeklyPreview() {
    // A Saturday, so index 2 is a Monday.
    val previewStart = java.time.LocalDate.of(2022, 1, 1)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        AATheme(true) {
            WeeklyContent(
                weeklyUiModel = WeeklyUiModel().apply {
                    setDays(
                        listOf(
                            WeeklyDay(previewStart, daySubtitle = "$82.00"),
                            WeeklyDay(previewStart.plusDays(1), daySubtitle = "UNAVAILABLE"),
                            WeeklyDay(previewStart.plusDays(2), daySubtitle = "$35.00"),
                            WeeklyDay(previewStart.plusDays(3), daySubtitle = "$62.00"),
                            WeeklyDay(previewStart.plusDays(4), daySubtitle = "$55.00"),
                            WeeklyDay(previewStart.plusDays(5), daySubtitle = "$44.00"),
                            WeeklyDay(previewStart.plusDays(6), daySubtitle = "")
                        ),
                        2
                    )
                },
                onClickDay = { _ -> }
            )
        }

        // Adds a small gap between the two preview strips.
        Box(Modifier.padding(4.dp))

        AATheme(true) {
            WeeklyContent(
                weeklyUiModel = WeeklyUiModel().apply {
                    // Offsets 0 to 6 make seven days, and only offset 2 is loading. Because every
                    // subtitle is null, each tab shows the spacer. Day 2 also shows the shimmer
                    // bar above it.
                    setDays(
                        (0L..6L).map { offset ->
                            WeeklyDay(previewStart.plusDays(offset), loading = offset == 2L, daySubtitle = null)
                        },
                        2
                    )
                },
                onClickDay = { _ -> }
            )
        }
    }
}
