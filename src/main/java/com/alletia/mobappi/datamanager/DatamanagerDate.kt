package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.GetDateCheckPhoneRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewUserRequest
import com.alletia.mobappi.datamanager.requests.GetDateUpdateAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateValidatePinRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithUserRequest
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentCategoriesResponse
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentListResponse
import com.alletia.mobappi.datamanager.responses.GetDateCheckPhoneResponse
import com.alletia.mobappi.datamanager.responses.GetDateConfigResponse
import com.alletia.mobappi.datamanager.responses.GetDateNewAppointmentResponse
import com.alletia.mobappi.datamanager.responses.GetDateUpdateAppointmentResponse
import com.alletia.mobappi.datamanager.responses.GetDateUserResponse
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.Job

/**
 * Let us know the config of the module
 *
 * @param moduleId identify of the module
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getGetDateConfig(moduleId: Int, listener: (error: Boolean, message: String, result: GetDateConfigResponse?) -> Unit): Job = background {
    // execute() blocks the calling thread, which is why the whole request runs inside background.
    // body() is null for a non-successful HTTP response, and that takes the same error path as a
    // missing module.
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        // When moduleId matches no menu item, no request is sent and the result stays null, so the
        // listener reports an error with the default message. it.id equals moduleId here, and each
        // module's own urlWS picks the service the call goes to.
        module?.let { getMobappiService(it.urlWS).getDateConfig(BaseRequest(it.id)).execute().body() }
    } catch (e: Exception) {
        // Any failure, from reading the menu config to the network call or parsing the body, is
        // logged and turned into null. The listener still gets called, with error set to true.
        elog(e, "SGetDate")
        null
    }

    // The listener is called from main rather than from the background block. That way it is
    // called only once, after the try has produced a result or null.
    main {
        // error is true when there is no body or isOk() is false. The response object is still
        // passed on failure, so callers can read a failed body. The message falls back to
        // getDefaultError() when there is no response or getSafeMessage() returns null.
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Check if the phone number is valid
 *
 * @param moduleId identify of the module
 * @param phone the number of the device
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateCheckPhone(moduleId: Int, phone: String, listener: (error: Boolean, message: String, result: GetDateCheckPhoneResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        module?.let { getMobappiService(it.urlWS).getDateCheckPhone(GetDateCheckPhoneRequest(phone, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Create a new user
 *
 * @param moduleId identify of the module
 * @param phone the number of the device
 * @param name the name of the user
 * @param pin the pin of the user
 * @param email the mail of the user
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateNewUser(moduleId: Int, phone: String, name: String, pin: String, email: String, listener: (error: Boolean, message: String, result: GetDateUserResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        module?.let { getMobappiService(it.urlWS).getDateNewUser(GetDateNewUserRequest(phone, name, pin, email, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Check if the pin is valid
 *
 * @param moduleId identify of the module
 * @param idUser the id of the user
 * @param pin the pin of the user
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateValidatePin(moduleId: Int, idUser: Int, pin: String, listener: (error: Boolean, message: String, result: GetDateUserResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        // idUser and pin are sent together with the module id. Whether the pin is valid is decided
        // only by isOk() on the reply.
        module?.let { getMobappiService(it.urlWS).getDateValidatePin(GetDateValidatePinRequest(idUser, pin, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Recovery the pin of the user
 *
 * @param moduleId identify of the module
 * @param phone the number of the device
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateRecoveryPin(moduleId: Int, phone: String, listener: (error: Boolean, message: String, result: GetDateCheckPhoneResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        // Recovery reuses the check-phone request and response types. Only the service method
        // differs from getDateCheckPhone.
        module?.let { getMobappiService(it.urlWS).getDateRecoveryPin(GetDateCheckPhoneRequest(phone, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Receive all the booked dates of the user
 *
 * @param moduleId identify of the module
 * @param idUser the id of the user
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateList(moduleId: Int, idUser: Int, listener: (error: Boolean, message: String, result: GetDateAppointmentListResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        // getDateList and getDateCategories send the same GetDateWithUserRequest and differ only
        // in the service method.
        module?.let { getMobappiService(it.urlWS).getDateList(GetDateWithUserRequest(idUser, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Receive all the categories of the book dates
 *
 * @param moduleId identify of the module
 * @param idUser the id of the user
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateCategories(moduleId: Int, idUser: Int, listener: (error: Boolean, message: String, result: GetDateAppointmentCategoriesResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        module?.let { getMobappiService(it.urlWS).getDateCategories(GetDateWithUserRequest(idUser, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Create a new date
 *
 * @param moduleId identify of the module
 * @param idCat the id of the category
 * @param date the date of the new appointment
 * @param desc the description of the new appointment
 * @param idUser the id of the user
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateNew(moduleId: Int, idCat: Int, date: String, desc: String, idUser: Int, listener: (error: Boolean, message: String, result: GetDateNewAppointmentResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        // Argument order must match the GetDateNewAppointmentRequest constructor: category, date,
        // description, user, then module id.
        module?.let { getMobappiService(it.urlWS).getDateNew(GetDateNewAppointmentRequest(idCat, date, desc, idUser ,it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Update a already existing date
 *
 * @param moduleId identify of the module
 * @param status the id of the new status of the appointment
 * @param idDate the id of the date to be change
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateUpdate(moduleId: Int, status: Int, idDate: Int, listener: (error: Boolean, message: String, result: GetDateUpdateAppointmentResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        // Argument order must match the GetDateUpdateAppointmentRequest constructor: status before
        // idDate. Both are Int, so swapping them still compiles.
        module?.let { getMobappiService(it.urlWS).getDateUpdate(GetDateUpdateAppointmentRequest(status, idDate, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}

/**
 * Delete a already existing date
 *
 * @param moduleId identify of the module
 * @param idDate the id of the date to be delete
 * @param listener let us know the result of the request and give us the response
 *
 * @return a job object to cancel the coroutine
 */
fun getDateDelete(moduleId: Int, idDate: Int, listener: (error: Boolean, message: String, result: BaseResponse?) -> Unit): Job = background {
    val response = try {
        val module = getMenuConfig().menuItems.find{ it.id == moduleId }

        // Delete has no typed response and is checked only through the BaseResponse fields.
        module?.let { getMobappiService(it.urlWS).getDateDelete(GetDateWithAppointmentRequest(idDate, it.id)).execute().body() }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }

    main {
        listener(response == null || !response.isOk(), response?.getSafeMessage() ?: getDefaultError(), response)
    }
}
