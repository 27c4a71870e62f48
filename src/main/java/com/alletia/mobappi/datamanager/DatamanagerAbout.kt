/*
 * Fetches the about configuration, about entries and contact entries for one menu module. Each
 * function finds the module by id in the menu config, calls that module's web service
 * synchronously inside a background job, then reports the outcome to the listener on the main
 * thread. Any exception is logged and treated as a null response, so the listener is told ok is
 * false instead of the error propagating.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.AboutContactItem
import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.responses.AboutConfigResponse
import com.alletia.mobappi.datamanager.responses.AboutContactResponse
import com.alletia.mobappi.datamanager.responses.AboutInfoResponse
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Job

fun aboutConfig(
    moduleId: Int,
    listener: (ok: Boolean, message: String, response: AboutConfigResponse?) -> Unit
): Job {

    return background {

        var response: AboutConfigResponse?
        try {
            val menu = getMenuConfig()
            // If several menu items share this id, the first one's service URL is used; no match
            // leaves the response null without making a request.
            val module = menu.menuItems.firstOrNull { it.id == moduleId }
            response = module?.let {
                getMobappiService(it.urlWS)
                    .aboutConfig(BaseRequest(it.id)).execute().body()
            }

        } catch (e: Exception) {
            elog(e, "Datamanger")
            response = null
        }

        // The listener runs on the main thread in every case, including a missing module or a
        // failed call, and receives the raw response, which may be null.
        main {
            listener(
                response != null && response.isOk(),
                response.getSafeMessage(),
                response
            )
        }
    }
}

fun aboutInfo(
    moduleId: Int,
    listener: (ok: Boolean, message: String, items: List<AboutUsItem>) -> Unit
): Job {
    return background {
        var response: AboutInfoResponse?
        try {
            val menu = getMenuConfig()
            // Unlike aboutConfig, the last menu item with this id wins when ids repeat.
            val module = menu.menuItems.lastOrNull { it.id == moduleId }
            response = module?.let {
                getMobappiService(it.urlWS)
                    .aboutInfo(BaseRequest(it.id)).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SAbout")
            response = null
        }

        main {
            val ok = response != null && response.isOk()
            listener(
                ok,
                response.getSafeMessage(),
                response?.array?.sorted() ?: emptyList()
            )
        }
    }
}

fun contactInfo(
    moduleId: Int,
    listener: (ok: Boolean, message: String, items: List<AboutContactItem>) -> Unit
): Job {
    return background {
        var response: AboutContactResponse?
        try {
            val menu = getMenuConfig()
            // The last matching menu item is chosen here too, and an unknown id skips the network
            // call.
            val module = menu.menuItems.lastOrNull { it.id == moduleId }
            response = module?.let {
                getMobappiService(it.urlWS)
                    .contactInfo(BaseRequest(it.id)).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SAbout")
            response = null
        }

        main {
            val ok = response != null && response.isOk()
            listener(
                ok,
                response.getSafeMessage(),
                response?.array?.sorted() ?: emptyList()
            )
        }
    }
}
