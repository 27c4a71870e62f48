/*
 * Request with no fields of its own, built with BaseRequest's no-argument constructor.
 */
package com.alletia.mobappi.datamanager.requests

class IvaTypesRequest : BaseRequest()
