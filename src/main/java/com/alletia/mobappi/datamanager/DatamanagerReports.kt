/*
 * Wraps the reports module's three web-service calls: fetching its configuration, listing its
 * categories and submitting a new report. Each function looks up the service URL of the menu item
 * whose id equals moduleId, runs the call synchronously inside background, then passes a
 * simplified result to its callback inside main. Any exception, including a missing menu item,
 * becomes a null response, which callers see as an error flag, an empty message or an empty list.
 * The returned Job lets a caller cancel the pending work.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.helpers.MultiMobappiPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

fun getReportsConfig(
    moduleId: Int,
    onReady: (error: Boolean, errorMessage: String, hasCategories: Boolean) -> Unit
): Job {
    return background {
        val reportsConfig = try {
            // The !! throws when no menu item has this id; the catch below turns that into a null
            // response, the same as a network failure.
            val urlWs = menuConfig.menuItems.firstOrNull { it.id == moduleId }!!.urlWS
            getMobappiService(urlWs).reportsConfig().execute()
        } catch (ex: Exception) {
            ex.elog("Reports")
            null
        }
        main {
            // A null response or body counts as an error, so a failed request calls onReady(true,
            // "", false).
            val error = !(reportsConfig?.body()?.isOk ?: false)
            val errorMessage = reportsConfig?.body()?.getSafeMessage() ?: ""
            val hasCategories = reportsConfig?.body()?.hasCategories ?: false
            onReady(error, errorMessage, hasCategories)
        }
    }
}

fun getReportCategories(
    moduleId: Int,
    onReady: (categories: List<ReportCategory>) -> Unit
): Job {
    return background {
        val response = try {
            val urlWs = menuConfig.menuItems.firstOrNull { it.id == moduleId }!!.urlWS
            // body() is null for an unsuccessful HTTP response, and the fallback below then
            // delivers an empty list.
            getMobappiService(urlWs).reportsCategories().execute().body()
        } catch (ex: Exception) {
            ex.elog("Datamanager")
            null
        }
        main {
            onReady(response?.array ?: emptyList())
        }
    }
}

fun newReport(
    moduleId: Int,
    idCategory: Int,
    strDate: String, strDesc: String, strName: String, strPhone: String, strMail: String,
    strSurname: String, strDNI: String, strAddress: String, lat: Double?, lon: Double?,
    images: MultipartBody.Part?,
    listener: (Boolean, String) -> Unit
): Job {
    return background {
        val response = try {
            val urlWs = menuConfig.menuItems.firstOrNull { it.id == moduleId }!!.urlWS
            // Locale, token, density and platform go as text/plain parts; empty optional contact
            // fields are passed as null instead of as empty parts.
            getMobappiService(urlWs).reportNew(
                Locale.getDefault().language.toRequestBody("text/plain".toMediaTypeOrNull()),
                MultiMobappiPreferences.currentMobappiToken.toRequestBody("text/plain".toMediaTypeOrNull()),
                densityName.toRequestBody("text/plain".toMediaTypeOrNull()),
                "android".toRequestBody("text/plain".toMediaTypeOrNull()),
                "3.0.11".toRequestBody("text/plain".toMediaTypeOrNull()),
                "phone".toRequestBody("text/plain".toMediaTypeOrNull()),
                idCategory,
                strDate.toRequestBody("text/plain".toMediaTypeOrNull()),
                strDesc.toRequestBody("text/plain".toMediaTypeOrNull()),
                if (strName.isEmpty()) null else strName.toRequestBody("text/plain".toMediaTypeOrNull()),
                if (strPhone.isEmpty()) null else strPhone.toRequestBody("text/plain".toMediaTypeOrNull()),
                if (strMail.isEmpty()) null else strMail.toRequestBody("text/plain".toMediaTypeOrNull()),
                if (strSurname.isEmpty()) null else strSurname.toRequestBody("text/plain".toMediaTypeOrNull()),
                if (strDNI.isEmpty()) null else strDNI.toRequestBody("text/plain".toMediaTypeOrNull()),
                if (strAddress.isEmpty()) null else strAddress.toRequestBody("text/plain".toMediaTypeOrNull()),
                lat,
                lon,
                images
            ).execute().body()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        main {
            // Success needs both a parsed body and isOk true; after an exception, response is null
            // and the listener receives false.
            listener.invoke(response != null && response.isOk, response.getSafeMessage())
        }
    }
}
