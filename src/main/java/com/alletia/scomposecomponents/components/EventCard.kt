/*
 * Draws an event card in Jetpack Compose: a colored strip on the left, then the title,
 * description, category and a date label, with an optional calendar button at the bottom right.
 * EventCard reads the Android Context once during composition so that the button's click lambda
 * can use it later. A click on the card body goes to the optional callback, while the calendar
 * button passes the start time, title, description and location to the addEventToCalendar
 * extension on that Context. EventCardPreview fills the card with sample Spanish text and the
 * current time for the IDE preview.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.scomposecomponents.R
import com.alletia.skotlinextensions.addEventToCalendar
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.sameDay
import com.alletia.skotlinextensions.toString
import java.util.Date

/**
 * Because dateEnd defaults to dateStart, a card given only a start date shows one day and one
 * time. The color defaults read MaterialTheme, so they resolve from whatever theme encloses the
 * call.
 */
@Composable
fun EventCard(
    title: String,
    description: String,
    category: String,
    dateStart: Date,
    modifier: Modifier = Modifier,
    dateEnd: Date = dateStart,
    dateText: String? = null,
    location: String? = null,
    color: Color = Color.Transparent,
    titleColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = MaterialTheme.colors.background,
    textColor: Color = MaterialTheme.colors.onBackground,
    onCardClicked: (() -> Unit)? = null,
    canAddToCalendar: Boolean = true,
    addToCalendarIcon: Int = R.drawable.add_calendar_placeholder,
    addToCalendarIconTint: Color = MaterialTheme.colors.primary,
) {
    // LocalContext can only be read in composable scope, not inside the onClick lambda, so it is
    // captured here first.
    val context = LocalContext.current

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        backgroundColor = backgroundColor,
        contentColor = textColor,
        elevation = 6.dp,
    ) {
        // The aspect ratio ties height to width: a 330dp wide card is 150dp tall. When
        // onCardClicked is null, clickable is disabled, so the row gets no click handling or
        // ripple.
        Row(
            modifier =  Modifier
                .fillMaxWidth()
                .aspectRatio(2.2f)
                .clickable(
                    enabled = onCardClicked != null,
                    onClick = {
                        onCardClicked?.invoke()
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The spacer forms a 16dp stripe of the event color over the full card height; with
            // the default Transparent it only leaves a gap.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(16.dp)
                    .background(color)
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 2.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )

                Text(
                    text = description,
                    color = textColor,
                    fontSize = 14.sp,
                )

                FillSpacer()

                // The category is drawn at 75% of the text color's alpha so it reads as secondary
                // to the title.
                Text(
                   text = category,
                   color = textColor.copy(alpha = 0.75F),
                   fontSize = 14.sp,
                   fontWeight = FontWeight.Bold,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1F) gives the date label all the width the icon button does not use,
                    // which keeps the button at the right edge. Without the button, the label
                    // takes the whole row.
                    Box(
                        modifier = Modifier.weight(1F),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // An explicit dateText replaces the computed two-line label completely.
                        if (dateText != null) {
                            Text(
                                text = dateText,
                                color = textColor.copy(alpha = 0.85F),
                                fontSize = 14.sp,
                            )
                        } else {
                            Text(
                                text = buildString {
                                    // The first line shows the day as "EEEE dd", capitalized, once
                                    // for a single day or as "start - end" across days. The time
                                    // line follows the same pattern, so start Monday 05 10:00 and
                                    // end Wednesday 07 12:00 give "Monday 05 - Wednesday 07" above
                                    // "10:00 - 12:00".
                                    if (dateStart.sameDay(dateEnd)) {
                                        append(dateStart.toString("EEEE dd").capitalizeFirst())
                                    } else {
                                        append(dateStart.toString("EEEE dd").capitalizeFirst())
                                        append(" - ")
                                        append(dateEnd.toString("EEEE dd").capitalizeFirst())
                                    }

                                    append('\n')

                                    append(dateStart.toString("HH:mm"))

                                    // The times are compared as formatted "HH:mm" strings, so
                                    // seconds are ignored and an event from 10:00 to 10:00 the
                                    // next day shows only "10:00" under the day range.
                                    if (dateStart.toString("HH:mm") != dateEnd.toString("HH:mm")) {
                                        append(" - ")
                                        append(dateEnd.toString("HH:mm"))
                                    }
                                },
                                color = textColor.copy(alpha = 0.75F),
                                fontSize = 14.sp,
                            )
                        }
                    }

                    // When this flag is false the button is not composed at all.
                    if (canAddToCalendar) {
                        // Only the start instant, as epoch milliseconds, is passed on; dateEnd
                        // does not reach the calendar call.
                        IconButton(
                            onClick = {
                                context.addEventToCalendar(
                                    dateStart.time,
                                    title,
                                    description,
                                    location
                                )
                            }
                        ) {
                            // The icon is drawn at 24dp, and the tint color filter recolors the
                            // drawable.
                            ResourceImage(
                                resource = addToCalendarIcon,
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(addToCalendarIconTint)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun EventCardPreview() {
    Surface {
        // Only the required fields and a padding modifier are given, so dateEnd equals the same
        // Date(), the colors come from the theme and the calendar button shows the placeholder
        // drawable.
        EventCard(
            title = "Conferencia de psicología",
            description = "Un bueno día para todos. En este evento se hablará un poco de psicología",
            category = "Actividades",
            dateStart = Date(),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 4.dp
                ),
        )
    }
}
