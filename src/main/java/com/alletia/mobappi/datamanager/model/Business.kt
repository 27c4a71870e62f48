/*
 * Data holder pairing an id with a name; both fields are reassignable.
 */
package com.alletia.mobappi.datamanager.model

data class Business(
    var id: Int,
    var strName: String
)
