/*
 * The app's launch screen, which decides where the user goes first. If the stored app and menu
 * configs both pass isOk, it opens MenuActivity at once. Otherwise it shows the splash layout and
 * adjusts the locale. It then either sends the user to MultiMobappiActivity to pick a token, or
 * fetches the config. The fetched config decides between a blocking "app disabled" dialog, an
 * optional data-protection dialog, or goToMenu, which fetches the menu before opening
 * MenuActivity.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.getConfig
import com.alletia.mobappi.datamanager.getMenu
import com.alletia.mobappi.datamanager.getSafeMessage
import com.alletia.mobappi.fragments.dialog.DataProtectionDialog
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.MultiMobappiPreferences
import com.alletia.mobappi.helpers.appConfig
import com.alletia.mobappi.helpers.dialog
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_SPLASH
import com.alletia.skotlinextensions.clearTask
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.positive
import java.util.Locale

class StartActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both cached configs must be valid to skip the splash, so the layout is never inflated
        // and no network fetch happens on this path.
        if (appConfig.isOk() && menuConfig.isOk()) {
            (Intent(this, MenuActivity::class.java)).run {
                clearTask()
                startActivity(this)
                // Passing 0 for both animations makes the switch from splash to menu instant.
                overridePendingTransition(0, 0)
            }
        } else {
            setContentView(R.layout.activity_start)

            // Fall back to Catalan when the device language is neither Spanish nor Catalan
            Locale.getDefault().run {
                if (language != "es" && language != "ca") {
                    setLocale("ca")
                }
            }

            // In multi mode with no token chosen yet, the picker takes over and getConfig is not
            // called here.
            if (MultiMobappiPreferences.multiMobappiEnabled && !MultiMobappiPreferences.hasChosenMobappiToken) {
                (Intent(this, MultiMobappiActivity::class.java)).run {
                    clearTask()
                    startActivity(this)
                }
            } else {
                getConfig { config ->
                    if (config.appEnabled) {
                        // Acceptance is stored in MPreferences, so the legal dialog appears only
                        // until the user accepts it once.
                        if (MPreferences.dataProtectionAccepted) {
                            goToMenu()
                        } else {
                            // Null or empty legal text means there is nothing to accept, so the
                            // menu opens without setting dataProtectionAccepted.
                            config.strLegalText?.run {
                                if (this.isNotEmpty()) {
                                    DataProtectionDialog(true, this) {
                                        MPreferences.dataProtectionAccepted = true
                                        goToMenu()
                                    }.run {
                                        // The dialog cannot be dismissed, so accepting it is the
                                        // only way on to the menu.
                                        isCancelable = false

                                        show(
                                            supportFragmentManager,
                                            "DATA_PROTECTION_DIALOG_TAG"
                                        )
                                    }
                                } else {
                                    goToMenu()
                                }
                            } ?: goToMenu()
                        }
                    } else {
                        // Any exception while building or showing the dialog is only logged, and
                        // the activity stays on the splash with no dialog.
                        try {
                            dialog()
                                .setMessage(R.string.app_disabled_message)
                                .setCancelable(false)
                                .positive(android.R.string.ok) {
                                    finish()
                                }
                                .show()
                        } catch (e: Exception) {
                            e.elog(javaClass.simpleName ?: "Unknown")
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the menu and, in the callback, checks menuConfig again instead of trusting the
     * fetch. A failed check shows menuConfig's message, and pressing OK closes the activity.
     */
    fun goToMenu() {
        getMenu {
            if (menuConfig.isOk()) {
                (Intent(this, MenuActivity::class.java)).run {
                    clearTask()
                    startActivity(this)
                    overridePendingTransition(0, 0)
                }
            } else {
                try {
                    dialog()
                        .setMessage(menuConfig.getSafeMessage())
                        .setCancelable(false)
                        .positive(android.R.string.ok) {
                            finish()
                        }
                        .show()
                } catch (e: Exception) {
                    e.elog(javaClass.simpleName ?: "Unknown")
                }
            }
        }
    }

    override fun getThemeType(): Int {
        return THEME_SPLASH
    }
}
