package com.alletia.mobappi.ui.theme

/**
 * The screens import these colours in camelCase; each reads the current value of its PascalCase
 * var in Color.kt, so it follows initColors.
 */
val toolbarBackgroundColor get() = ToolbarBackgroundColor
val toolbarTextColor get() = ToolbarTextColor
val navigationBarColor get() = NavigationBarColor
val menuIconColor get() = MenuIconColor
val greyText get() = GreyText
val greyBackground get() = GreyBackground
val secondaryTextColor get() = SecondaryTextColor
val cuponsFacturatColor get() = CuponsFacturatColor
val successColor get() = SuccessColor
val errorColor get() = ErrorColor
val successColorTransparent get() = SuccessColorTransparent
val errorColorTransparent get() = ErrorColorTransparent

