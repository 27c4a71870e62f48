/*
 * Another Int function that returns its input as it is, so 0 stays 0.
 */
package com.alletia.mobappi.activities.cupons.screens

private object IdentityIntLambda2 : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
