/*
 * Identity lambda: returns its Int argument unchanged, usable wherever an Int-to-Int function is
 * expected.
 */
package com.alletia.mobappi.activities.cupons.screens

internal val IntIdentitySecond = { i: Int -> i }
