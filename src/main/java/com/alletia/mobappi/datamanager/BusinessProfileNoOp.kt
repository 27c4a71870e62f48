/*
 * Singleton (Boolean, String) callback that ignores both arguments and does nothing.
 */
package com.alletia.mobappi.datamanager

internal object BusinessProfileNoOp : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, message: String) {}
}
