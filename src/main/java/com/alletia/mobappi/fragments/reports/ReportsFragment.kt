/*
 * Base for report step fragments, holding their position and tag.
 */
package com.alletia.mobappi.fragments.reports

import com.alletia.mobappi.objects.MobappiFragment

open class ReportsFragment(val order: Int, val fragmentTag: String) : MobappiFragment() {}
