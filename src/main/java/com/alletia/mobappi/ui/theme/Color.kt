/*
 * Keeps the app's Compose colors as top-level variables with built-in ARGB defaults, which
 * initColors replaces with values read from the app's color resources. The success and error
 * colors are vals, so they keep their literals. Any code that copies these variables before
 * initColors runs keeps the defaults.
 */
package com.alletia.mobappi.ui.theme

import android.content.Context

import androidx.compose.ui.graphics.Color

import com.alletia.mobappi.R
import com.alletia.scomposecomponents.components.getComposeColor

var ColorPrimary = Color(0xFF008577)
var ColorPrimaryDark = Color(0xFF258EDC)
var ColorAccent = Color(0xFFD81B60)

var ToolbarBackgroundColor = Color(0xFF258EDC)
var ToolbarTextColor = Color(0xFFFFFFFF)

var NavigationBarColor = Color(0xFF68DAB1)
var MenuButtonColor = Color(0xFF258EDC)
/**
 * The 0xEB alpha leaves this near-white about 92% opaque, since 235 of 255 is roughly 0.92.
 */
var MenuIconColor = Color(0xEBFCFCFC)
var GreyText = Color(0xFF999999)
var CalendarMarker = Color(0xFF999999)

var GreyBackground = Color(0xFFEEEEEE)
/**
 * The 0x54 alpha gives white at about 33% opacity, since 84 of 255 is roughly 0.33.
 */
var WeatherBackground = Color(0x54FFFFFF)

var IconColor = Color(0xFFFFFFFF)
var ButtonSelected = Color(0xFF999999)
var SecondaryTextColor = Color(0xFFBBBBBB)

/**
 * These four are not touched by initColors, so resources cannot change them.
 */
val SuccessColor = Color(0xFF4AC369)
val ErrorColor = Color(0xFFC34D5D)
/**
 * This is the same RGB as SuccessColor with alpha 0x94, which is 148 of 255, or about 58% opaque.
 */
val SuccessColorTransparent = Color(0x944AC369)
val ErrorColorTransparent = Color(0x94C34D5D)

var CuponsFacturatColor = Color(0xFF4489FC)

/**
 * Each assignment overwrites a default, so this must run with a Context before any composable
 * reads these colors.
 */
fun initColors(context: Context) {
    ColorPrimary = getComposeColor(context, R.color.colorPrimary)
    ColorPrimaryDark = getComposeColor(context, R.color.colorPrimaryDark)
    ColorAccent = getComposeColor(context, R.color.colorAccent)

    // The toolbar background reuses the colorPrimaryDark resource, so it always matches
    // ColorPrimaryDark after this call.
    ToolbarBackgroundColor = getComposeColor(context, R.color.colorPrimaryDark)
    ToolbarTextColor = getComposeColor(context, R.color.toolbarTextColor)

    NavigationBarColor = getComposeColor(context, R.color.navigationBarColor)
    MenuButtonColor = getComposeColor(context, R.color.menuButtonColor)
    MenuIconColor = getComposeColor(context, R.color.menuIconColor)
    GreyText = getComposeColor(context, R.color.grey_text)
    CalendarMarker = getComposeColor(context, R.color.calendar_marker)

    GreyBackground = getComposeColor(context, R.color.grey_background)
    WeatherBackground = getComposeColor(context, R.color.weather_background_color)
    IconColor = getComposeColor(context, R.color.icon_color)
    ButtonSelected = getComposeColor(context, R.color.button_selected)
    SecondaryTextColor = getComposeColor(context, R.color.secondary_text_color)
    CuponsFacturatColor = getComposeColor(context, R.color.cuponsFacturatColor)
}
