package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.alletia.scomposecomponents.R
import com.alletia.scomposecomponents.helpers.Day
import com.alletia.scomposecomponents.helpers.Month
import com.alletia.skotlinextensions.nullIf
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.toString
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek
import java.util.Calendar
import java.util.Locale

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SCalendar(
    modifier: Modifier = Modifier,
    initialMonth: Month = Month.getCurrentMonth(),
    onShowingMonth: (Month) -> Unit = { },
    calendarLocale: Locale = Locale.getDefault(),
    showTodayIndicator: Boolean = false,
    todayIndicator: (@Composable BoxScope.() -> Unit)? = null,
    todayTextColor: Color = MaterialTheme.colors.onBackground,
    todayFontWeight: FontWeight = FontWeight.Bold,
    selectedDays: List<Day> = listOf(),
    selectedDayIndicatorColor: Color = MaterialTheme.colors.secondary,
    selectedDayIndicator: (@Composable BoxScope.() -> Unit) = {
        Spacer(
            Modifier
                .fillMaxSize()
                .padding(6.dp)
                .clip(CircleShape)
                .background(selectedDayIndicatorColor)
        )
    },
    remarkableDays: List<Pair<Color, List<Day>>> = listOf(),
    remarkableDaysIndicatorSize: Dp = 5.5.dp,
    remarkableDayIndicator: @Composable (Color) -> Unit = {
        Box(
            Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            Spacer(
                Modifier
                    .size(remarkableDaysIndicatorSize)
                    .clip(CircleShape)
                    .background(it)
            )
        }
    },
    selectedDayTextColor: Color = MaterialTheme.colors.onSecondary,
    customDayDraw: @Composable (BoxScope.(Day) -> Unit) = { },
    monthTextColor: Color = MaterialTheme.colors.primary,
    monthTextSize: TextUnit = 16.sp,
    monthTextFormat: String = "MMMM yyyy",
    monthTextFormatWithYearPicker: String = "MMMM",
    monthTextWeight: FontWeight = FontWeight.Bold,
    customMonthText: ((Month) -> String)? = null,
    onDayClicked: ((Day) -> Unit)? = null,
    onDayClickedShape: Shape? = null,
    dayTextColor: Color = MaterialTheme.colors.onBackground,
    backgroundColor: Color = MaterialTheme.colors.background,
    topRowBackgroundColor: Color = MaterialTheme.colors.background,
    daysOfWeekBackgroundColor: Color = MaterialTheme.colors.background,
    daysOfWeekTextColor: Color = MaterialTheme.colors.onBackground,
    daysOfWeekTextTransformation: ((String) -> String) = { it },
    @DrawableRes previousMonthArrowResource: Int? = R.drawable.calendar_arrow_back,
    @DrawableRes nextMonthArrowResource: Int? = R.drawable.calendar_arrow_forward,
    monthArrowTint: Color = MaterialTheme.colors.primary,
    isFixedSize: Boolean = true,
    showPreviousAndNextMonthDays: Boolean = true,
    minDay: Day? = null,
    maxDay: Day? = null,
    canShowYearPicker: Boolean = false,
    weekdayTextSize: TextUnit = 14.sp
) {
    var displayedMonth by remember { mutableStateOf(initialMonth) }
    // Starts equal to initialMonth, so onShowingMonth is not called for the month shown first.
    var reportedMonth by remember { mutableStateOf(initialMonth) }
    var isYearPickerShowing by remember { mutableStateOf(false) }
    val minMonth = minDay?.monthObject
    val maxMonth = maxDay?.monthObject

    // Previous is allowed only with no minDay, or when minDay is before the displayed month's
    // first day. canGoNext mirrors this with maxDay and the last day.
    val canGoPrevious = minDay == null || minDay.before(displayedMonth.firstDay)
    val canGoNext = maxDay == null || maxDay.after(displayedMonth.lastDay)
    // Pager page that shows initialMonth; without bounds it sits in the middle of the page range
    val monthsInMiddle = when {
        // With a lower bound, page 0 is minMonth and the initial page is the offset from it. For
        // example, minMonth March and initialMonth June start on page 3.
        minMonth != null -> initialMonth.monthsSince(minMonth)
        // With only an upper bound, this places maxMonth on the last page (Int.MAX_VALUE - 1). If
        // maxMonth is 2 months after initialMonth, the start page is Int.MAX_VALUE - 3, and that
        // last page is reached at +2.
        maxMonth != null -> Int.MAX_VALUE - (maxMonth.monthsSince(initialMonth) + 1)
        else -> Int.MAX_VALUE / 2
    }
    // Only when both bounds are set is the page range finite, and it includes both ends. January
    // to December of one year gives 11 + 1 = 12 pages.
    val count = if (minMonth != null && maxMonth != null) {
        val monthsSince = maxMonth.monthsSince(minMonth)
        monthsSince + 1
    } else {
        Int.MAX_VALUE
    }
    val javaCalendar = Calendar.getInstance(calendarLocale)
    // Java's Calendar numbers days from Sunday = 1 to Saturday = 7, but threeten's DayOfWeek runs
    // from Monday = 1 to Sunday = 7. Subtracting 1 converts Monday (2) to 1, and the resulting 0
    // for Sunday wraps to 7. A Sunday-first locale therefore gives 7.
    val firstDayOfWeek = (
        javaCalendar.firstDayOfWeek.minus(1).nullIf(0) ?: 7
        )
    val weekDays = mutableListOf<DayOfWeek>()
    for (i in 0..6) {
        // Wraps numbers above 7 back into 1..7. With firstDayOfWeek = 7, i = 1 gives 8, which
        // becomes 1, so the list reads Sunday, Monday, ... Saturday.
        val weekDayNumber = (i + firstDayOfWeek).nullIf { it > 7 } ?: (i + firstDayOfWeek - 7)
        weekDays.add(DayOfWeek.of(weekDayNumber))
    }

    val coroutineScope = rememberCoroutineScope()
    // The initial page is only used when the state is first remembered. A later change to
    // initialMonth does not move the pager.
    val pagerState = rememberPagerState(monthsInMiddle)

    // Recomputed from the pager's current page on every composition, so the header and the arrow
    // checks follow swipes as well as button scrolls.
    displayedMonth = initialMonth.add(pagerState.currentPage - monthsInMiddle)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = when (isFixedSize) {
                // A fixed-size calendar fills the given height. Otherwise it only spans the width.
                true -> Modifier.fillMaxSize()
                else -> Modifier.fillMaxWidth()
            }.background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(topRowBackgroundColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null resource or a blocked direction hides the arrow. The 48.dp spacer takes
                // its place so the month title keeps its position.
                previousMonthArrowResource.nullIf { !canGoPrevious }
                    ?.also {
                        IconButton(onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        }) {
                            ResourceImage(it, colorFilter = ColorFilter.tint(monthArrowTint))
                        }
                    }
                    ?: FillSpacer(48.dp)

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clickable(onClick = {
                            if (canShowYearPicker) {
                                // With the year picker enabled, tapping the title toggles it.
                                // Otherwise the tap scrolls back to initialMonth's page.
                                isYearPickerShowing = !isYearPickerShowing
                            } else {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(monthsInMiddle)
                                }
                            }
                        }),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = customMonthText?.invoke(displayedMonth) ?: displayedMonth
                            .date
                            .toString(
                                pattern = if (isYearPickerShowing) {
                                    // The shorter format is used while the year row is open, since
                                    // that row shows the year.
                                    monthTextFormatWithYearPicker
                                } else {
                                    monthTextFormat
                                }, locale = calendarLocale
                            )
                            .capitalizeFirst(true),
                        color = monthTextColor,
                        fontSize = monthTextSize,
                        fontWeight = monthTextWeight,
                        textAlign = TextAlign.Center
                    )
                }

                nextMonthArrowResource.nullIf { !canGoNext }
                    ?.also {
                        IconButton(onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }) {
                            ResourceImage(it, colorFilter = ColorFilter.tint(monthArrowTint))
                        }
                    }
                    ?: FillSpacer(48.dp)
            }
            VExpandVisibility(isYearPickerShowing) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(topRowBackgroundColor),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same month one year back and forward. These are used to decide whether a
                    // 12-page jump stays within minDay and maxDay.
                    val previousYearShowingMonth = displayedMonth.copy { it.add(Calendar.YEAR, -1) }
                    val nextYearShowingMonth = displayedMonth.copy { it.add(Calendar.YEAR, 1) }
                    // With no minDay the safe call yields null, which is not equal to false, so
                    // the arrow stays. It is hidden only when minDay is set and not before the
                    // last day of the month a year back.
                    previousMonthArrowResource
                        .nullIf { minDay?.before(previousYearShowingMonth.lastDay) == false }
                        ?.also {
                            IconButton(onClick = {
                                coroutineScope.launch {
                                    // One page per month, so 12 pages move one year.
                                    pagerState.animateScrollToPage(pagerState.currentPage - 12)
                                }
                            }) {
                                ResourceImage(it, colorFilter = ColorFilter.tint(monthArrowTint))
                            }
                        }
                        ?: FillSpacer(48.dp)

                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 4.dp),
                        text = customMonthText?.invoke(displayedMonth) ?: displayedMonth
                            .date
                            .toString(pattern = "yyyy", locale = calendarLocale)
                            .capitalizeFirst(true),
                        color = monthTextColor,
                        fontSize = monthTextSize,
                        fontWeight = monthTextWeight,
                        textAlign = TextAlign.Center
                    )

                    // Same rule as the previous-year arrow, checked against maxDay and the first
                    // day of the month a year ahead.
                    nextMonthArrowResource
                        .nullIf { maxDay?.after(nextYearShowingMonth.firstDay) == false }
                        ?.also {
                            IconButton(onClick = {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 12)
                                }
                            }) {
                                ResourceImage(it, colorFilter = ColorFilter.tint(monthArrowTint))
                            }
                        }
                        ?: FillSpacer(48.dp)
                }
            }
            HorizontalPager(
                count = count,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = pagerState,
                reverseLayout = false,
                itemSpacing = 0.dp
            ) {
                val month = when {
                    // A single page happens only when both bounds fall in the same month. That
                    // page shows initialMonth whatever monthsInMiddle computes to.
                    count == 1 -> initialMonth
                    else -> initialMonth.add(it - monthsInMiddle)
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SCalendarMonthFor(
                        month = month,
                        locale = calendarLocale,
                        showTodayIndicator = showTodayIndicator,
                        todayIndicator = todayIndicator,
                        todayTextColor = todayTextColor,
                        todayFontWeight = todayFontWeight,
                        selectedDays = selectedDays,
                        selectedDayIndicatorColor = selectedDayIndicatorColor,
                        selectedDayIndicator = selectedDayIndicator,
                        remarkableDays = remarkableDays,
                        remarkableDaysIndicatorSize = remarkableDaysIndicatorSize,
                        remarkableDayIndicator = remarkableDayIndicator,
                        selectedDayTextColor = selectedDayTextColor,
                        customDayDraw = customDayDraw,
                        onDayClicked = onDayClicked,
                        onDayClickedShape = onDayClickedShape,
                        dayTextColor = dayTextColor,
                        daysOfWeekBackgroundColor = daysOfWeekBackgroundColor,
                        daysOfWeekTextColor = daysOfWeekTextColor,
                        daysOfWeekTextTransformation = daysOfWeekTextTransformation,
                        showPreviousAndNextMonthDays = showPreviousAndNextMonthDays,
                        minDay = minDay,
                        maxDay = maxDay,
                        weekdayTextSize = weekdayTextSize
                    )
                }
            }
            FillSpacer(8.dp)
        }
    }
    // Notify only when the shown month actually changes
    if (reportedMonth != displayedMonth) {
        // Updated before the callback so each change is reported once, even if the callback causes
        // another composition.
        reportedMonth = displayedMonth
        onShowingMonth(reportedMonth)
    }
}
