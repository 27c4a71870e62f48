/*
 * Renders a paged month calendar in Jetpack Compose. SCalendar draws a header with arrows and the
 * month title, an optional year row, and a HorizontalPager whose pages each call SCalendarMonthFor
 * to draw weekday names and a six-row day grid. The pager's page index alone decides the shown
 * month: page p shows initialMonth shifted by p minus monthsInMiddle. The arrows, the title tap
 * and the year row all move the calendar by scrolling the shared pagerState. Day cells get their
 * dates from java.util.Calendar, are colored by selection, today and the min/max bounds, and
 * report taps through onDayClicked.
 */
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
import androidx.compose.runtime.mutableStateListOf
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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.alletia.scomposecomponents.helpers.colorsFor
import com.alletia.scomposecomponents.helpers.toCalendarDayOfWeek
import org.threeten.bp.format.TextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface

/**
 * Selection, marks and bounds come from the caller and are forwarded unchanged to every page. The
 * composable itself only keeps which month is shown, which month was last reported and whether the
 * year row is open.
 */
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
    customDayDraw: @Composable (BoxScope.(Day) -> Unit?) = { null },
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
    // displayedMonth is overwritten from the pager page on every composition below, so its initial
    // value is replaced straight away. reportedMonth holds the last month handed to
    // onShowingMonth.
    var displayedMonth by remember { mutableStateOf(initialMonth) }
    var reportedMonth by remember { mutableStateOf(initialMonth) }
    var isYearPickerShowing by remember { mutableStateOf(false) }
    // The bounds reduced to months size the pager and place initialMonth on it, while the Day
    // values themselves gate the arrows and the cells.
    val minMonth = minDay?.monthObject
    val maxMonth = maxDay?.monthObject

    // An arrow is offered only while the bound lies beyond the shown month. With minDay on the
    // 10th of the shown month, minDay is not before that month's first day, so the previous arrow
    // is hidden.
    val canGoPrevious = minDay == null || minDay.before(displayedMonth.firstDay)
    val canGoNext = maxDay == null || maxDay.after(displayedMonth.lastDay)
    // Pager page that shows initialMonth; without bounds it sits in the middle of the page range
    val monthsInMiddle = when {
        // Page p shows initialMonth.add(p - monthsInMiddle), so page 0 is initialMonth moved back
        // by initialMonth.monthsSince(minMonth) months, which lines page 0 up with minMonth.
        minMonth != null -> initialMonth.monthsSince(minMonth)
        // The last page, Int.MAX_VALUE - 1, maps to initialMonth.add(k), where k is
        // maxMonth.monthsSince(initialMonth) clamped to 0. For k = 3 the initial page is
        // Int.MAX_VALUE - 4, which leaves three pages after it. The clamp keeps the initial page
        // inside the range when the bound lies before initialMonth.
        maxMonth != null -> Int.MAX_VALUE - (maxMonth.monthsSince(initialMonth).coerceAtLeast(0) + 1)
        else -> Int.MAX_VALUE / 2
    }
    // With both bounds the pager holds the inclusive month span, for example 11 + 1 = 12 pages
    // from January to December of one year. With one bound or none it keeps Int.MAX_VALUE pages,
    // practically endless in the open direction.
    val count = if (minMonth != null && maxMonth != null) {
        val monthsSince = maxMonth.monthsSince(minMonth)
        monthsSince + 1
    } else {
        Int.MAX_VALUE
    }
    val javaCalendar = Calendar.getInstance(calendarLocale)
    val firstDayOfWeek = (
        javaCalendar.firstDayOfWeek.minus(1).nullIf(0) ?: 7
        )
    val weekDays = mutableListOf<DayOfWeek>()
    for (i in 0..6) {
        val weekDayNumber = (i + firstDayOfWeek).nullIf { it > 7 } ?: (i + firstDayOfWeek - 7)
        weekDays.add(DayOfWeek.of(weekDayNumber))
    }

    val coroutineScope = rememberCoroutineScope()
    // rememberPagerState keeps its page across recompositions, so monthsInMiddle only decides the
    // starting page.
    val pagerState = rememberPagerState(monthsInMiddle)

    // This is derived from the current page on each composition, so the title, arrows and year row
    // follow swipes as well as button scrolls. A page two past monthsInMiddle shows initialMonth
    // plus two months.
    displayedMonth = initialMonth.add(pagerState.currentPage - monthsInMiddle)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // With isFixedSize the column also fills the given height, which gives the pager's
        // weight(1f) a definite space to share; otherwise only the width is filled.
        Column(
            modifier = when (isFixedSize) {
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
                // nullIf turns the drawable id into null when going back is not allowed, and a
                // null id (or none given) draws a 48.dp spacer instead. That is the width of an
                // IconButton, so the title stays centred. The also block returns the id, so the
                // spacer is never added next to a button.
                previousMonthArrowResource.nullIf { !canGoPrevious }
                    ?.also {
                        IconButton(onClick = {
                            coroutineScope.launch {
                                // Pages map to months one to one, so one page back is one month
                                // back.
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        }) {
                            ResourceImage(it, colorFilter = ColorFilter.tint(monthArrowTint))
                        }
                    }
                    ?: FillSpacer(48.dp)

                // Tapping the title toggles the year row, or, when the year picker is off,
                // animates back to monthsInMiddle, the page of initialMonth.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clickable(onClick = {
                            if (canShowYearPicker) {
                                isYearPickerShowing = !isYearPickerShowing
                            } else {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(monthsInMiddle)
                                }
                            }
                        }),
                    contentAlignment = Alignment.Center
                ) {

                    // customMonthText replaces the formatted text entirely. Otherwise the pattern
                    // drops the year while the year row is open, because that row already prints
                    // it. capitalizeFirst matters for locales whose month names are lowercase,
                    // such as Spanish "agosto 2021".
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = customMonthText?.invoke(displayedMonth) ?: displayedMonth
                            .date
                            .toString(
                                pattern = if (isYearPickerShowing) {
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

                // Mirrors the previous arrow, using canGoNext.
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
            // The year row is passed to VExpandVisibility together with isYearPickerShowing, the
            // flag flipped by the title tap.
            VExpandVisibility(isYearPickerShowing) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(topRowBackgroundColor),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // These are the same month one year away, used to test whether a twelve-page
                    // jump would land beyond the bounds.
                    val previousYearShowingMonth = displayedMonth.copy { year -= 1 }
                    val nextYearShowingMonth = displayedMonth.copy { year += 1 }
                    // Because the result is compared with false, a null minDay keeps the arrow.
                    // With minDay set, the arrow shows only when minDay is before the last day of
                    // the same month a year back.
                    previousMonthArrowResource
                        .nullIf { minDay?.before(previousYearShowingMonth.lastDay) == false }
                        ?.also {
                            IconButton(onClick = {
                                coroutineScope.launch {
                                    // Twelve pages equal one year.
                                    pagerState.animateScrollToPage(pagerState.currentPage - 12)
                                }
                            }) {
                                ResourceImage(it, colorFilter = ColorFilter.tint(monthArrowTint))
                            }
                        }
                        ?: FillSpacer(48.dp)

                    // When customMonthText is set, this row repeats that same text instead of the
                    // year.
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

                    // A null maxDay keeps the arrow; otherwise it shows only when maxDay is after
                    // the first day of the same month next year.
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
            // Each page composes its own month grid, filling the width and the height left below
            // the header rows.
            HorizontalPager(
                count = count,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = pagerState,
                reverseLayout = false,
                itemSpacing = 0.dp
            ) {
                // This maps the page index to a month, the reverse of displayedMonth's
                // calculation. A single-page pager always shows initialMonth, whatever its index.
                val month = when {
                    count == 1 -> initialMonth
                    else -> initialMonth.add(it - monthsInMiddle)
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // All appearance and selection arguments pass straight through, so every page
                    // draws with the same selection, marks and bounds.
                    SCalendarMonthFor(
                        showingMonth = month,
                        calendarLocale = calendarLocale,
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
            // Leaves a gap below the grid, inside the background colour.
            FillSpacer(8.dp)
        }
    }
    // Notify only when the shown month actually changes
    if (reportedMonth != displayedMonth) {
        // reportedMonth is updated during composition, before the callback runs. The next
        // composition on the same page therefore finds the two equal and does not call
        // onShowingMonth again. No call is made at first while the starting page maps back to
        // initialMonth.
        reportedMonth = displayedMonth
        onShowingMonth(reportedMonth)
    }
}

// Lays out a header row with the weekday names followed by the grid of days
// for one month, six weeks high.
@Composable
fun ColumnScope.SCalendarMonthFor(
    showingMonth: Month = Month.getCurrentMonth(),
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
                    // Each mark is a small dot of the given colour; the FlowRow in the cell places
                    // one of these per colour.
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
    // Read once per composition; cells compare against it to pick today's indicator, colour and
    // weight.
    val today = Day.getCurrentDay()
    // Calendar counts Sunday as 1, DayOfWeek counts it as 7
    val firstDay = (Calendar.getInstance(calendarLocale).firstDayOfWeek - 1)
        .nullIf(0)
        ?: 7
    // For a Monday-first locale firstDay is 1 and the list runs Monday to Sunday. For Locale.US
    // firstDay is 7, so index 0 gives 7 (Sunday). Index 1 gives 8, which nullIf drops, and the
    // elvis turns it into 1 (Monday), and so on up to Saturday.
    val daysWeek = firstDay.let {
        (0..6)
            .map { day1 ->
                val calendarDay = (day1 + it)
                    .nullIf { value -> value > 7 }
                    ?: (day1 + it - 7)
                DayOfWeek.of(calendarDay)
            }
    }
    // The header has one equally weighted cell per weekday, matching the seven equally weighted
    // cells of each grid row below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(daysOfWeekBackgroundColor)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (weekDay in daysWeek) {
            // TextStyle.SHORT gives abbreviations such as "Mon" in Locale.US;
            // daysOfWeekTextTransformation can shorten or recase them.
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

    // Finds the cell that starts week 1 of the month in this locale, to decide whether the grid
    // needs week 0.
    val firstDayCalendar = Calendar.getInstance(calendarLocale)
    firstDayCalendar.time = showingMonth.date
    firstDayCalendar.set(Calendar.WEEK_OF_MONTH, 1)
    firstDayCalendar.set(Calendar.DAY_OF_WEEK, daysWeek.first().toCalendarDayOfWeek())
    // Week 0 exists when the locale needs several days in a first week. With Monday first and four
    // minimum days, a month starting on Saturday puts days 1 and 2 in week 0, and week 1 begins on
    // day 3, which is still in the month and above 1, so rows start at 0. When week 1's first cell
    // is day 1 or a day of the previous month, rows start at week 1.
    val weekOfMonthStart = if (
        Day(
            day = firstDayCalendar.get(Calendar.DAY_OF_MONTH),
            month = firstDayCalendar.get(Calendar.MONTH) + 1,
            year = firstDayCalendar.get(Calendar.YEAR)
        ).month == showingMonth.month
        && firstDayCalendar.get(Calendar.DAY_OF_MONTH) > 1
    ) 0 else 1
    // Always six rows, so the grid height stays the same from month to month; spare rows show days
    // of the next month.
    for(weekOfMonth in weekOfMonthStart..< 6 + weekOfMonthStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 4.dp, top = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (weekDay in daysWeek) {
                // Each cell gets a fresh lenient Calendar. Setting the week and weekday on the
                // month's date can roll into the previous or next month, which is how leading and
                // trailing cells get their dates. Calendar.MONTH is zero-based, hence the + 1 when
                // building Day.
                val calendar = Calendar.getInstance(calendarLocale)
                calendar.time = showingMonth.date
                calendar.set(Calendar.WEEK_OF_MONTH, weekOfMonth)
                calendar.set(Calendar.DAY_OF_WEEK, weekDay.toCalendarDayOfWeek())

                val day = Day(
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    month = calendar.get(Calendar.MONTH) + 1,
                    year = calendar.get(Calendar.YEAR)
                )
                // Compares the month number only.
                val isSameMonth = day.month == showingMonth.month
                // A cell fails the range test only when minDay is after it or maxDay is before it.
                val isInRange = (minDay == null || !(minDay.after(day))) &&
                        (maxDay == null || !(maxDay.before(day)))

                // The cell is square. clip comes before clickable, so the press ripple is confined
                // to onDayClickedShape.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .let {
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
                    // Any non-null result from customDayDraw, including the plain Unit of an
                    // ordinary lambda, replaces all the default drawing below. That includes the
                    // hiding of other-month days, while clickability is still set by the box
                    // above.
                    customDayDraw(day)
                        ?: run {
                            // Hidden other-month cells stay as empty boxes, which keeps the grid
                            // aligned; they are not clickable either.
                            if (!isSameMonth && !showPreviousAndNextMonthDays) return@run

                            // The Box draws its children in order, so the selection indicator
                            // paints over the today indicator and the day number paints over both.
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
                                // The colour goes to selected first, then today (half alpha
                                // outside the month), then normal (half alpha outside the month or
                                // out of range).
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

                                // colorsFor from the helpers yields this day's colours, each drawn
                                // by remarkableDayIndicator. In the preview, 16 December 2021 is
                                // listed under eight colours, so eight dots are laid out and
                                // wrapped by FlowRow.
                                val colors = remarkableDays.colorsFor(day)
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

/**
 * Shows two sample calendars: the first with selection, marks, a maximum day and custom colours,
 * the second mostly with defaults.
 */
@Composable
fun SCalendarPreview() {
    // Held as remembered state and passed as month, so the first calendar opens on
    // Month.getCurrentMonth().
    var day by remember { mutableStateOf(Month.getCurrentMonth()) }
    var previewDay by remember { mutableStateOf<Day?>(null) }
    // A tapped day is toggled in this list, and the resulting selection is logged day by day.
    val previewDays: MutableList<Day> = remember {
        // mutableStateListOf makes changes to this list trigger recomposition, so a changed
        // selection redraws its cells without extra state.
        mutableStateListOf(
            Day(3, 12, 2021),
            Day(16, 12, 2021),
            Day(28, 12, 2021)
        )
    }
    // Recreated on every composition; these colour pairs feed the remarkable-day dots.
    val remarkablePreviewDays = listOf(
        Pair(Color.Red, listOf(Day(3, 12, 2021), Day(4, 12, 2021), Day(16, 12, 2021))),
        Pair(Color.Yellow, listOf(Day(16, 12, 2021))),
        Pair(Color.Blue, listOf(Day(16, 12, 2021), Day(17, 12, 2021))),
        Pair(Color.Green, listOf(Day(16, 12, 2021))),
        Pair(Color.Black, listOf(Day(16, 12, 2021), Day(18, 12, 2021))),
        Pair(Color.Cyan, listOf(Day(16, 12, 2021))),
        Pair(Color.DarkGray, listOf(Day(16, 12, 2021))),
        Pair(Color.Gray, listOf(Day(16, 12, 2021))),
    )
    Surface {
        Column(
            Modifier.background(Color.LightGray),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A maxDay without minDay selects the upper-bound pager branch, and Locale.US makes
            // Sunday the first column.
            SCalendar(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .aspectRatio(1f)
                    .clip(
                        RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 4.dp,
                            bottomStart = 8.dp,
                            bottomEnd = 8.dp
                        )
                    ),
                initialMonth = day,
                selectedDays = previewDays,
                remarkableDays = remarkablePreviewDays,
                onDayClicked = { selected ->
                    DayToggle(previewDays).invoke(selected)
                    previewDays.forEach {
                        ("day: $it").log()
                    }
                },
                monthTextColor = Color.White,
                daysOfWeekTextColor = Color.Yellow,
                topRowBackgroundColor = MaterialTheme.colors.primary,
                monthArrowTint = Color.White,
                maxDay = Day(3, 12, 2021),
                calendarLocale = Locale.US
            )
            // The second calendar shows August 2021 with Spanish weekday and month names, and its
            // empty onDayClicked still enables clicks and ripples.
            Spacer(Modifier.height(12.dp))
            // Only the month, onDayClicked and a Spanish locale are given; every other parameter takes
            // its default.
            SCalendar(
                Modifier.fillMaxWidth().aspectRatio(1f),
                initialMonth = Month(8, 2021),
                onDayClicked = { }, // Se puede enviar lambda vacío.
                calendarLocale = Locale.forLanguageTag("es")
            )
        }
    }
}
