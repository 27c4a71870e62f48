/*
 * Deferred logout notification: invoking it runs the stored listener, which takes no arguments.
 */
package com.alletia.mobappi.datamanager

internal class UserLogoutReadyAction(
    private val onReady: () -> Unit
) : () -> Unit {
	override fun invoke() {
		onReady()
	}
}
