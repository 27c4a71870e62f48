package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.helpers.Day
import com.alletia.scomposecomponents.helpers.Month
import java.util.Locale

@Composable
fun SCalendarPreview() {
    // Held as remembered state and passed as month, so the first calendar opens on
    // Month.currentMonth.
    var day by remember { mutableStateOf(Month.currentMonth) }
    var previewDay by remember { mutableStateOf<Day?>(null) }
    // onDaysChanged replaces this list's contents with the reported selection and logs each day.
    val previewDays: MutableList<Day> = mutableListOf(
        Day(3, 12, 2021),
        Day(16, 12, 2021),
        Day(28, 12, 2021)
    )
    // Day(16, 12, 2021) appears in all eight colour lists, so that one date carries eight marks,
    // while days 3, 4, 17 and 18 carry one each.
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
            // Padding comes before aspectRatio and clip, so the square and its rounded corners
            // apply to the inset area, and the 16 and 12 dp margin shows the light grey column
            // behind.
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
                month = day,
                selectedDays = previewDays,
                remarkableDays = remarkablePreviewDays,
                onDaysChanged = { selected ->
                    previewDays.clear()
                    previewDays.addAll(selected)
                    previewDays.forEach {
                        ("day: $it").log()
                    }
                },
                headerTextColor = Color.White,
                weekDayTextColor = Color.Yellow,
                dynamicWeekNames = true,
                headerControllerColor = MaterialTheme.colors.primary,
                headerControllerButtonColor = Color.White,
                lastDate = Day(3, 12, 2021),
                locale = Locale.US
            )
            Spacer(Modifier.height(12.dp))
            // Only month, onDayClicked and a Spanish locale are given; every other parameter takes
            // its default.
            SCalendar(
                Modifier.fillMaxWidth().aspectRatio(1f),
                month = Month(8, 2021),
                onDayClicked = { }, // Se puede enviar lambda vacío.
                locale = Locale.forLanguageTag("es")
            )
        }
    }
}
