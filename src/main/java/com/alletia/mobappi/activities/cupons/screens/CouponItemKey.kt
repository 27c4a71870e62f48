/*
 * Turns a key function over list elements into one that takes an index.
 */
package com.alletia.mobappi.activities.cupons.screens

private fun CouponItemKey(
    key: (Any?) -> Any,
    items: List <Any?>,
): (index: Int) -> Any = { key(items[it]) }
