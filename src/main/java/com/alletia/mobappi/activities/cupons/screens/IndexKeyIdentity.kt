/*
 * Returns the index unchanged, so each position is its own value.
 */
package com.alletia.mobappi.activities.cupons.screens

private object IndexKeyIdentity : (Int) -> Int { override fun invoke(index: Int): Int = index }
