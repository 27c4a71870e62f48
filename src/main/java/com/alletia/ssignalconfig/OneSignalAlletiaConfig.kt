/*
 * Sets up OneSignal from a single constructor call. The init block copies the received and silent
 * callbacks into the companion, initializes the SDK with the application and app id, and wires the
 * open handlers. It also saves the push URL and app id to AirlaunchPrefs, sends language and
 * username tags, and registers the subscription observer. The companion holds one set of values,
 * so each new instance replaces what an earlier one stored.
 */
package com.alletia.ssignalconfig

import android.content.Context
import com.onesignal.OneSignal
import com.alletia.skotlinextensions.elog
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.model.AirlaunchNotification
import java.util.Locale

data class OneSignalAlletiaConfig (
	val app: OneSignalApplication,
	val pushUrl: String = System.getProperty("mobappi.pushUrl", "https://push.example/app/"),
	val appId: String = "",
	val language: String = Locale.getDefault().language,
	val onOpenHandler: ((notification: AirlaunchNotification, context: Context?) -> Boolean)? = null,
	val onListOpenHandler: ((notification: AirlaunchNotification, context: Context?) -> Boolean)? = null,
	val onReceivedHandler: ((notification: AirlaunchNotification, context: Context?) -> Unit)? = null,
	val shouldBeSilentNotification: (notification: AirlaunchNotification, context: Context?) -> Boolean = { _, _ -> false }
) {
	init {
		// These companion values are shared by all instances, so the newest config's callbacks
		// win.
		Companion.onReceivedHandler = onReceivedHandler
		Companion.shouldBeSilentNotification = shouldBeSilentNotification

		OneSignal.initWithContext(app)
		OneSignal.setAppId(appId)

		if (onOpenHandler != null) {
			OneSignal.setNotificationOpenedHandler { result ->
				getNotificationCount()

				// Notifications without an airlaunchNotification are skipped, and handler
				// exceptions are logged rather than rethrown.
				result.notification.airlaunchNotification?.let { notification ->
					try {
						onOpenHandler.invoke(notification, lastActivityContext)
					} catch (e: Exception) {
						elog(e, "OneSignalExtensions")
					}
				}
			}
		}

		AirlaunchPrefs.pushUrl = pushUrl
		AirlaunchPrefs.appId = appId

		OneSignal.sendTag("Language", language)
		OneSignal.sendTag("Username", AirlaunchPrefs.username)

		// The list handler takes precedence over the open handler for custom notification actions
		when {
			onListOpenHandler != null -> {
				CustomNotificationsReceiver(app).withCustomAction { notification, _ ->
					onListOpenHandler.invoke(notification, lastActivityContext)
				}
				getNotificationCount()
			}
			// Used only when no list handler was given, so a single custom action is registered.
			onOpenHandler != null -> {
				CustomNotificationsReceiver(app).withCustomAction { notification, _ ->
					onOpenHandler(notification, lastActivityContext)
				}
				getNotificationCount()
			}
		}

		OneSignal.addSubscriptionObserver(app.subscriptionObserver)
	}

	// Only the tag changes; the language property keeps its constructor value.
	fun setLanguage(language: String): OneSignalAlletiaConfig {
		OneSignal.sendTag("Language", language)
		return this
	}

	fun setAppVersion(version: String): OneSignalAlletiaConfig {
		OneSignal.sendTag("AppVersion", version)
		return this
	}

	companion object {
		var onReceivedHandler: ((notification: AirlaunchNotification, context: Context?) -> Unit)? = null

		var shouldBeSilentNotification: (notification: AirlaunchNotification, context: Context?) -> Boolean = { _, _ -> false }

		var lastActivityContext: Context? = null

		/**
		 * Clears only a matching context, so an older activity being removed cannot erase a newer
		 * one's context.
		 */
		fun removeContext(context: Context) {
			if (lastActivityContext == context) {
				lastActivityContext = null
			}
		}
	}
}
