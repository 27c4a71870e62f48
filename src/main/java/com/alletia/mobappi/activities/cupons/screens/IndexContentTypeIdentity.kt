/*
 * Maps a list index to itself, so index 3 yields 3.
 */
package com.alletia.mobappi.activities.cupons.screens

private object IndexContentTypeIdentity
    : (Int) -> Int { override fun invoke(index: Int): Int = index }
