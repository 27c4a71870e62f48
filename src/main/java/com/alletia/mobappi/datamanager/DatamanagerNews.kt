/*
 * Fetches news, event, place and social data and hands each result to a caller-supplied listener.
 * Each module function looks up the menu item whose id equals moduleId, calls the service at that
 * item's urlWS with the item's id as the section, and reduces every exception to a null result.
 * The blocking Retrofit execute() calls run inside background, and the outcome reaches the
 * listener through main. menuConfig must already hold the module's menu item, or the lookup finds
 * nothing. The two detail functions also decode error bodies and run the server-defined code and
 * message reactions before returning.
 */
package com.alletia.mobappi.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.model.EventsCategory
import com.alletia.mobappi.datamanager.model.NewsCategory
import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.datamanager.model.PlaceListItem
import com.alletia.mobappi.datamanager.model.PlacesCategory
import com.alletia.mobappi.datamanager.model.SocialItem
import com.alletia.mobappi.datamanager.requests.AgendaListRequest
import com.alletia.mobappi.datamanager.requests.BadgeNewsRequest
import com.alletia.mobappi.datamanager.requests.BadgeNewsSection
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.CategoriesListRequest
import com.alletia.mobappi.datamanager.requests.EventDetailRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsDetailRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsListRequest
import com.alletia.mobappi.datamanager.requests.PlacesDetailRequest
import com.alletia.mobappi.datamanager.requests.PlacesListRequest
import com.alletia.mobappi.datamanager.responses.BadgeNewsBadge
import com.alletia.mobappi.datamanager.responses.BadgeNewsResponse
import com.alletia.mobappi.datamanager.responses.NewsCategoryListResponse
import com.alletia.mobappi.datamanager.responses.NewsConfigResponse
import com.alletia.mobappi.datamanager.responses.NewsNewDetailResponse
import com.alletia.mobappi.datamanager.responses.NewsNewsListResponse
import com.alletia.mobappi.datamanager.responses.PlacesCategoryListResponse
import com.alletia.mobappi.datamanager.responses.PlacesConfigResponse
import com.alletia.mobappi.datamanager.responses.PlacesListResponse
import com.alletia.mobappi.datamanager.responses.SocialListResponse
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse

/*
 * SNews
 */

fun newsConfig(
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: NewsConfigResponse?) -> (Unit))
) = background {

    // response starts null, so a missing module and a thrown exception both end as ok = false.
    var response: NewsConfigResponse? = null
    try {
        // find takes the first menu item with this id. Its urlWS selects the endpoint and its id
        // is sent as idSection. With no match the let block is skipped and response stays null.
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS).newsConfig(BaseRequest(idSection = item.id)).execute().body()
        }
    } catch (e: Exception) {
        // Network and conversion errors thrown by execute() are logged here and collapse to a null
        // response instead of propagating to the caller.
        e.elog("SNews")
        response = null
    }

    // ok is true only when a body arrived and its isOk() returns true. Retrofit gives a null body
    // for non-2xx replies, which yields ok = false with a null message.
    main { listener(response?.isOk() == true, response?.message, response) }
}

fun newsCategoryList(
    idCategory: Int,
    page: Int,
    offset: Int,
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: List<NewsCategory>?) -> (Unit))
) = background {

    var response: NewsCategoryListResponse? = null
    try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS)
                .newsCategoriesList(CategoriesListRequest(idCategory, page, idCategory, offset, idSection = item.id))
                .execute()
                .body()
        }
    } catch (e: Exception) {
        e.elog("Datamanager")
        response = null
    }

    // A null response, or one that is not ok, gives ok = false. The list may be null
    // even when ok if the array is absent.
    main { listener(response?.isOk() == true, response?.message, response?.array) }
}

fun newsNewsList(
    idCategory: Int,
    page: Int,
    offset: Int,
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: List<NewsNew>?) -> (Unit))
) = background {

    var response: NewsNewsListResponse? = null
    try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS)
                .newsNewsList(NewsNewsListRequest(idCategory, offset, page, idSection = item.id))
                .execute()
                .body()
        }
    } catch (e: Exception) {
        e.elog("Datamanager")
        response = null
    }

    // The list is handed over as the server returned it, so ordering and paging come entirely from
    // the reply.
    main { listener(response?.isOk() == true, response?.message, response?.array) }
}

fun newsDetail(
    nid: Int,
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: NewsNewDetailResponse?) -> (Unit))
) = background {

    var response: NewsNewDetailResponse? = null
    try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS)
                .newsNewDetail(NewsNewsDetailRequest(nid, idSection = item.id))
                .execute()
                .body()
        }
    } catch (e: Exception) {
        e.elog("Datamanager")
        response = null
    }

    // The listener gets the whole response object rather than an array, so callers can read every
    // detail field.
    main { listener(response?.isOk() == true, response?.message, response) }
}

fun badgeNews(
    arraySection: List<BadgeNewsSection>,
    listener: ((ok: Boolean, message: String?, response: List<BadgeNewsBadge>?) -> (Unit))
) = background {

    var response: BadgeNewsResponse? = null
    try {
        // Unlike the module functions, this call does not consult menuConfig and calls
        // getMobappiService() without a urlWS, so it needs no moduleId.
        response = getMobappiService().badgeNews(BadgeNewsRequest(arraySection)).execute().body()
    } catch (e: Exception) {
        e.elog("Datamanager")
        response = null
    }

    // Badges come from arrayBadges, not from array.
    main { listener(response?.isOk() == true, response?.message, response?.arrayBadges) }
}


/*
 * Events
 */

fun getEvents(
    year: Int,
    catId: Int? = null,
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: List<SEvent>?) -> (Unit))
) = background {

    // All three yearly requests share the matched item's urlWS, section id and organizer filter.
    menuConfig.menuItems.find { it.id == moduleId }?.let { item ->

        val responsePrev = try {
            getMobappiService(item.urlWS).getEvents(AgendaListRequest(year = (year - 1), organizer = catId, moduleId = item.id)).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val response = try {
            getMobappiService(item.urlWS).getEvents(AgendaListRequest(year = year, organizer = catId, moduleId = item.id)).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val responseNext = try {
            getMobappiService(item.urlWS).getEvents(AgendaListRequest(year = (year + 1), organizer = catId, moduleId = item.id)).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // body() is read only after all three calls have finished. A call that threw gives null
        // here.
        val pResponse = responsePrev?.body()
        val cResponse = response?.body()
        val nResponse = responseNext?.body()

        // All three years must succeed. If any reply is missing or not ok, the listener gets false
        // and no events at all, never a partial list.
        if (pResponse?.isOk() == true && cResponse?.isOk() == true && nResponse?.isOk() == true) {
            val newArray = mutableListOf<SEvent>()
            // Events are appended previous year first, then the requested year, then the next
            // year. They are not sorted or de-duplicated, so an event returned for two years
            // appears twice.
            newArray.addAll(pResponse.array)
            newArray.addAll(cResponse.array)
            newArray.addAll(nResponse.array)
            main { listener(true, null, newArray) }
        } else {
            // The message is null on this path, so callers cannot tell which year failed.
            main { listener(false, null, null) }
        }
    }
}

fun getEventsCategory(
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: List<EventsCategory>?) ->
    (Unit))
) = background {

    // Here response is the raw Retrofit Response, not its body, so the outcome is judged by HTTP
    // status rather than isOk().
    val response = try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            getMobappiService(item.urlWS).getEventCategories(CategoriesListRequest(0, 0, 0, 1000, idSection = item.id)).execute()
        }
    } catch (e: Exception) {
        e.elog("Datamanager")
        null
    }

    // ok follows isSuccessful (status 200 to 299), and message is the HTTP reason phrase. A 2xx
    // reply with no body gives ok = true with a null list.
    main { listener(response?.isSuccessful == true, response?.message(), response?.body()?.array) }
}

fun getEventDetail(
    moduleId: Int,
    eventId: Int,
    listener: ((ok: Boolean, message: String?, response: EventDetail?) -> (Unit))
) = background {

    // Stays null unless a detail object survives the decoding below, and null becomes ok = false
    // at the end.
    var response: EventDetail? = null

    try {
        // execute() returns the full Response here, so the status code, reason phrase and error
        // body are all available to the fallback logic.
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            val r = getMobappiService(item.urlWS).getEventDetail(EventDetailRequest(eid = eventId, idSection = item.id)).execute()

            // An exception in the fallback or reaction handling is logged under BaseResponse and
            // yields null here, without reaching the outer catch.
            response = try {
                var body: EventDetail? = r.body()
                // An error body can be read only once, so lazy reads it at most once and both
                // fallback blocks share the same text. When errorBody() is null the text is "{}".
                val errorText by lazy { r.errorBody()?.string() ?: "{}" }
                body?.let {
                    // The status code and reason phrase are copied onto the body so the reaction
                    // lookup below can match against httpCode.
                    it.httpCode = r.code()
                    it.httpMessage = r.message()
                }

                // No body: try to read the expected type from the error body
                if (body == null) {
                    val errorJson = errorText
                    // The default text is "{}" rather than empty, so this branch runs whenever the
                    // body was null. Gson turns "{}" into an EventDetail with default field
                    // values, so body ends up non-null unless parsing throws or the error text is
                    // empty.
                    body = if (!TextUtils.isEmpty(errorJson)) {
                        try {
                            // The anonymous TypeToken subclass gives Gson the target type at
                            // runtime.
                            Gson().fromJson<EventDetail>(errorJson, object : TypeToken<EventDetail>() {}.type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    // The code and message are set again because the parsed object is a new
                    // instance.
                    body?.let {
                        it.httpCode = r.code()
                        it.httpMessage = r.message()
                    }
                }

                // Still nothing: read the error body as a BaseResponse and run its reactions
                var errorHandled = false
                if (body == null) {
                    // This reuses the error body text already read by the block above.
                    val errorJson = errorText
                    // Reached only when the typed parse above failed or the error text was empty.
                    val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(errorJson)) {
                        try {
                            Gson().fromJson<BaseResponse>(errorJson, object : TypeToken<BaseResponse>() {}.type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                    if (errorResponse != null) {
                        errorResponse.httpCode = r.code()
                        errorResponse.httpMessage = r.message()
                        val codeReactions = errorResponse.httpCodeReactions
                        // An exact code match wins. Otherwise the first reaction with a non-null
                        // anyCodeOtherThan that differs from the status is taken. Example: status
                        // 500 with reactions [code 401] and [anyCodeOtherThan 200] picks the
                        // second, while status 200 picks neither.
                        val codeReaction = codeReactions.firstOrNull { it.code == errorResponse.httpCode }
                            ?: codeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
                        // Message reactions match the response message while ignoring case.
                        val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
                        // The elvis runs the message reaction only when the left side evaluates to
                        // null, which includes the case where no code reaction matched.
                        codeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
                        // A non-critical error counts as handled and gives null below. A critical
                        // one falls to the else branch, where body is still null, so the status is
                        // logged and null is returned there as well.
                        errorHandled = !errorResponse.isCriticalError()
                    }
                }

                if (errorHandled) {
                    null
                } else {
                    // The local val lets the compiler smart-cast body, which is a var.
                    val baseResponse = body
                    if (baseResponse != null) {
                        val codeReactions = baseResponse.httpCodeReactions
                        val codeReaction = codeReactions.firstOrNull { it.code == baseResponse.httpCode }
                            ?: codeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
                        val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
                        // This applies the same selection rule as for the error response, now to
                        // the decoded detail.
                        codeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
                        // onOkReaction() may return null. The returned function runs only when
                        // present, after the code or message reaction.
                        baseResponse.onOkReaction()?.invoke()
                    } else {
                        Log.e("BaseResponse", "HttpCode[${r.code()}] HttpMessage[${r.message()}]")
                    }
                    // The detail, with httpCode and httpMessage set, becomes the response.
                    body
                }
            } catch (e: Exception) {
                e.elog("BaseResponse")
                null
            }
        }
    } catch (e: Exception) {
        // Failures of the menu lookup or of execute() itself end up here.
        e.printStackTrace()
        response = null
    }

    // Success here means only that a detail object exists. Unlike the other functions, isOk() is
    // not checked, and the message is always null.
    main { listener(response != null, null, response) }
}


/*
 * Places
 */

fun getPlacesConfig(
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: PlacesConfigResponse?) -> (Unit))
) = background {

    var response: PlacesConfigResponse? = null
    try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS).placesConfig(BaseRequest(idSection = item.id)).execute().body()
        }
    } catch (e: Exception) {
        e.elog("SPlaces")
        response = null
    }

    main { listener(response?.isOk() == true, response?.message, response) }
}

fun getPlacesCategories(
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: List<PlacesCategory>?) -> (Unit))
) = background {

    var response: PlacesCategoryListResponse? = null
    try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS).placesCategories(BaseRequest(idSection = item.id)).execute().body()
        }
    } catch (e: Exception) {
        e.elog("SPlaces")
        response = null
    }

    main { listener(response?.isOk() == true, response?.message, response?.array) }
}

fun getPlacesList(
    moduleId: Int,
    catId: Int,
    listener: ((ok: Boolean, message: String?, response: List<PlaceListItem>?) -> (Unit))
) = background {

    var response: PlacesListResponse? = null
    try {
        // catId is sent as catid together with the section id.
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS).placesList(PlacesListRequest(catid = catId, idSection = item.id)).execute().body()
        }
    } catch (e: Exception) {
        e.elog("SPlaces")
        response = null
    }

    main { listener(response?.isOk() == true, response?.message, response?.array) }
}

fun getPlaceDetail(
    moduleId: Int,
    id: Int,
    listener: ((ok: Boolean, message: String?, response: PlaceDetailResponse?) -> (Unit))
) = background {

    var response: PlaceDetailResponse? = null
    try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            val r = getMobappiService(item.urlWS).placesDetail(PlacesDetailRequest(pid = id, idSection = item.id)).execute()

            // This is the same error-body fallback and reaction sequence as in getEventDetail,
            // typed as PlaceDetailResponse.
            response = try {
                var body: PlaceDetailResponse? = r.body()
                val errorText by lazy { r.errorBody()?.string() ?: "{}" }
                body?.let {
                    it.httpCode = r.code()
                    it.httpMessage = r.message()
                }

                // No body: try to read the expected type from the error body
                if (body == null) {
                    val errorJson = errorText
                    body = if (!TextUtils.isEmpty(errorJson)) {
                        try {
                            Gson().fromJson<PlaceDetailResponse>(errorJson, object : TypeToken<PlaceDetailResponse>() {}.type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    body?.let {
                        it.httpCode = r.code()
                        it.httpMessage = r.message()
                    }
                }

                // Still nothing: read the error body as a BaseResponse and run its reactions
                var errorHandled = false
                if (body == null) {
                    val errorJson = errorText
                    val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(errorJson)) {
                        try {
                            Gson().fromJson<BaseResponse>(errorJson, object : TypeToken<BaseResponse>() {}.type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                    if (errorResponse != null) {
                        errorResponse.httpCode = r.code()
                        errorResponse.httpMessage = r.message()
                        val codeReactions = errorResponse.httpCodeReactions
                        val codeReaction = codeReactions.firstOrNull { it.code == errorResponse.httpCode }
                            ?: codeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
                        val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
                        codeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
                        errorHandled = !errorResponse.isCriticalError()
                    }
                }

                if (errorHandled) {
                    null
                } else {
                    val baseResponse = body
                    if (baseResponse != null) {
                        val codeReactions = baseResponse.httpCodeReactions
                        val codeReaction = codeReactions.firstOrNull { it.code == baseResponse.httpCode }
                            ?: codeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
                        val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
                        codeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
                        baseResponse.onOkReaction()?.invoke()
                    } else {
                        Log.e("BaseResponse", "HttpCode[${r.code()}] HttpMessage[${r.message()}]")
                    }
                    body
                }
            } catch (e: Exception) {
                e.elog("BaseResponse")
                null
            }
        }
    } catch (e: Exception) {
        e.elog("SPlaces")
        response = null
    }

    // Unlike getEventDetail, the verdict still requires isOk(), so an object decoded from an error
    // body passes only if its isOk() returns true.
    main { listener(response?.isOk() == true, response?.message, response) }
}


/*
 * Social
 */

fun getSocialList(
    moduleId: Int,
    listener: ((ok: Boolean, message: String?, response: List<SocialItem>?) -> (Unit))
) = background {

    var response: SocialListResponse? = null
    try {
        menuConfig.menuItems.find { it.id == moduleId }?.let { item ->
            response = getMobappiService(item.urlWS).socialList().execute().body()
        }
    } catch (e: Exception) {
        e.elog("SSocial")
        response = null
    }

    main { listener(response?.isOk() == true, response?.message, response?.array) }
}
