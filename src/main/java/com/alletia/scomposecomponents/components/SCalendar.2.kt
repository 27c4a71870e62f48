package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.alletia.scomposecomponents.helpers.Day
import com.alletia.scomposecomponents.helpers.Month
import com.alletia.scomposecomponents.helpers.colorsFor
import com.alletia.scomposecomponents.helpers.toCalendarDayOfWeek
import com.alletia.skotlinextensions.nullIf
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

// Lays out a header row with the weekday names followed by the grid of days
// for one month, six weeks high.
@Composable
fun ColumnScope.SCalendarMonthFor(
    showingMonth: Month = Month.currentMonth,
    calendarLocale: Locale = Locale.getDefault(),
    showTodayIndicator: Boolean = false,
    todayIndicator: (@Composable BoxScope.() -> Unit)? = null,
    todayTextColor: Color = MaterialTheme.colors.onBackground,
    todayFontWeight: FontWeight = FontWeight.Bold,
    selectedDays: List<Day> = emptyList(),
    selectedDayIndicatorColor: Color = MaterialTheme.colors.secondary,
    selectedDayIndicator: @Composable BoxScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp)
                .clip(CircleShape)
                .background(color = selectedDayIndicatorColor)
        )
    },
    remarkableDays: List<Pair<Color, List<Day>>> = emptyList(),
    remarkableDaysIndicatorSize: Dp = 5.5.dp,
    remarkableDayIndicator: @Composable (Color) -> Unit = {
                Box(modifier = Modifier.fillMaxHeight()) {
                    Spacer(
                        modifier = Modifier
                            .size(remarkableDaysIndicatorSize)
                            .clip(CircleShape)
                            .background(it)
                    )
                }
            },
    selectedDayTextColor: Color = MaterialTheme.colors.onSecondary,
    // Returning null lets the calendar draw the default day content.
    customDayDraw: @Composable BoxScope.(day: Day) -> Unit? = { null },
    onDayClicked: ((Day) -> Unit)? = null,
    onDayClickedShape: Shape? = null,
    dayTextColor: Color = MaterialTheme.colors.onBackground,
    daysOfWeekBackgroundColor: Color = MaterialTheme.colors.background,
    daysOfWeekTextColor: Color = MaterialTheme.colors.onBackground,
    daysOfWeekTextTransformation: (String) -> String = { it },
    showPreviousAndNextMonthDays: Boolean = true,
    minDay: Day? = null,
    maxDay: Day? = null,
    weekdayTextSize: TextUnit = 14.sp,
) {
    // Read once per composition, so every cell compares against the same day.
    val today = Day.currentDay
    // Calendar counts Sunday as 1, DayOfWeek counts it as 7
    val firstDay = (Calendar.getInstance(calendarLocale).firstDayOfWeek - 1)
        .nullIf(0)
        ?: 7
    // Builds the seven weekday columns starting at firstDay and wrapping past 7. For example,
    // firstDay 1 gives Monday to Sunday, and firstDay 7 gives Sunday, Monday to Saturday.
    val daysWeek = firstDay.let {
        (0..6)
            .map { day1 ->
                val calendarDay = (day1 + it)
                    .nullIf { value -> value > 7 }
                    ?: (day1 + it - 7)
                // The wrap above keeps the value in 1..7, the only range DayOfWeek.of accepts.
                DayOfWeek.of(calendarDay)
            }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(daysOfWeekBackgroundColor)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (weekDay in daysWeek) {
            // Each header takes weight 1f like the day cells, so the names line up with the
            // columns below. The 4dp row padding matches the week rows too.
            Text(
                text = daysOfWeekTextTransformation(
                    weekDay.getDisplayName(
                        TextStyle.SHORT,
                        calendarLocale
                    )
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 2.dp),
                color = daysOfWeekTextColor,
                fontSize = weekdayTextSize,
                textAlign = TextAlign.Center,
            )
        }
    }

    // Probes the first cell of week 1. If it lands inside the shown month after the 1st, the 1st
    // falls in week 0, so the grid starts there. Otherwise it starts at week 1.
    val firstDayCalendar = Calendar.getInstance(calendarLocale)
    firstDayCalendar.time = showingMonth.date
    firstDayCalendar.set(Calendar.WEEK_OF_MONTH, 1)
    firstDayCalendar.set(Calendar.DAY_OF_WEEK, daysWeek.first().toCalendarDayOfWeek())
    val weekOfMonthStart = if (
        Day(
            day = firstDayCalendar.get(Calendar.DAY_OF_MONTH),
            month = firstDayCalendar.get(Calendar.MONTH) + 1,
            year = firstDayCalendar.get(Calendar.YEAR)
        ).month == showingMonth.month
        && firstDayCalendar.get(Calendar.DAY_OF_MONTH) > 1
    ) 0 else 1
    // Always six rows, enough for any month. Spare rows fill with days of the adjacent months.
    for(weekOfMonth in weekOfMonthStart..< 6 + weekOfMonthStart) {
        // Weight 1f splits the remaining column height equally among the six weeks. This is why
        // the function extends ColumnScope.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 4.dp, top = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (weekDay in daysWeek) {
                // A fresh Calendar per cell. Setting WEEK_OF_MONTH and DAY_OF_WEEK lets Calendar
                // roll over into the previous or next month for edge cells.
                val calendar = Calendar.getInstance(calendarLocale)
                calendar.time = showingMonth.date
                calendar.set(Calendar.WEEK_OF_MONTH, weekOfMonth)
                calendar.set(Calendar.DAY_OF_WEEK, weekDay.toCalendarDayOfWeek())

                // Calendar.MONTH is zero-based, so 1 is added to match Month.month.
                val day = Day(
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    month = calendar.get(Calendar.MONTH) + 1,
                    year = calendar.get(Calendar.YEAR)
                )
                // Comparing only the month number is enough here, since six weeks never reach the
                // same month number in another year.
                val isSameMonth = day.month == showingMonth.month
                // Both bounds are inclusive, and a null bound leaves that side open.
                val isInRange = (minDay == null || !(minDay.after(day))) &&
                        (maxDay == null || !(maxDay.before(day)))

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .let {
                            // The clip comes before clickable so the press ripple is bounded by
                            // the shape.
                            if (onDayClickedShape != null) {
                                it.clip(onDayClickedShape)
                            } else it
                        }
                        .clickable(
                            enabled = onDayClicked != null &&
                                    isInRange &&
                                    (isSameMonth || showPreviousAndNextMonthDays),
                            onClick = {
                                onDayClicked?.invoke(day)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A non-null result from customDayDraw replaces all of the default drawing
                    // below. The default lambda returns null.
                    customDayDraw(day)
                        ?: run {
                            // Hidden adjacent-month days still keep their empty Box, so the grid
                            // columns stay aligned.
                            if (!isSameMonth && !showPreviousAndNextMonthDays) return@run

                            // The Box stacks children in order: today indicator, then selected
                            // indicator, then the text on top.
                            if (day == today && showTodayIndicator) {
                                todayIndicator?.invoke(this)
                            }
                            if (day in selectedDays) {
                                selectedDayIndicator.invoke(this)
                            }

                            Column(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Colour priority is selected, then today, then regular. Today is
                                // dimmed only outside the month, ignoring the range. Regular days
                                // are dimmed outside the month or the range.
                                Text(
                                    text = "${day.day}",
                                    color =
                                        if (day in selectedDays) {
                                            selectedDayTextColor
                                        } else if (day == today) {
                                            todayTextColor.copy(alpha = if (isSameMonth) 1f else .5f)
                                        } else {
                                            dayTextColor.copy(alpha = if (isSameMonth && isInRange) 1f else .5f)
                                        },
                                    fontWeight =
                                        if (day.sameDay(today)) todayFontWeight else FontWeight.Normal
                                )

                                val colors = remarkableDays.colorsFor(day)
                                // The FlowRow is only composed when there is at least one colour,
                                // so plain days get no empty row.
                                if (colors.isNotEmpty())
                                    FlowRow(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        mainAxisAlignment = MainAxisAlignment.Center,
                                        mainAxisSpacing = 2.dp,
                                        crossAxisAlignment = FlowCrossAxisAlignment.Center,
                                        crossAxisSpacing = 2.dp
                                    ) {
                                        colors.forEach { color ->
                                            remarkableDayIndicator(color)
                                        }
                                    }
                            }
                        }
                }
            }
        }
    }
}
