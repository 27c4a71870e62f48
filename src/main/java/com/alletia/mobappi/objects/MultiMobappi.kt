/*
 * Pairs a token with a drawable resource name as an immutable value.
 */
package com.alletia.mobappi.objects

data class MultiMobappi(val token: String, val drawableName: String)
