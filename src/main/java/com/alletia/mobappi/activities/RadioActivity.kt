/*
 * Hosts a single lazily created RadioRootFragment and, when a new intent arrives, asks that same
 * fragment to set up its views again.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.fragments.RadioRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class RadioActivity : MobappiActivity() {

	private val fragment: RadioRootFragment by lazy { RadioRootFragment() }

	// region Lifecycle
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setFragmentView(fragment)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Reuses the existing fragment instance instead of creating a new one.
		fragment.setupViews()
	}

	override fun getThemeType(): Int = THEME_STANDARD

	// endregion
}
