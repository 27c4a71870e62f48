/*
 * Holds catid, page, idCategory and offset; idSection passes straight to BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class CategoriesListRequest(val catid: Int, val page: Int, val idCategory: Int, val offset: Int, idSection: Int) :
    BaseRequest(idSection)
