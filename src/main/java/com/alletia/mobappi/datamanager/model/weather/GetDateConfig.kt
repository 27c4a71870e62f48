package com.alletia.mobappi.datamanager.model.weather

/**
 * The appointments module's configuration as kept in the preferences: the opening hours text and
 * whether appointments are asked for a category.
 */
data class GetDateConfig(val strTimetable: String = "", val hasCategories: Boolean = false)
