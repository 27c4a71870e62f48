/*
 * Lists calendar layouts; the enum holds only SINGLE_MONTH.
 */
package com.alletia.scomposecomponents.components

enum class SCalendarType {
    SINGLE_MONTH
}
