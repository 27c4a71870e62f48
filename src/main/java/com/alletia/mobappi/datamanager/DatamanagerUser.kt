/*
 * Wraps the app's account and routes web calls as callback functions: each one does its work
 * inside background and hands its outcome to the caller's callback inside main. The account calls
 * share one parsing pipeline. It takes the typed body, falls back to parsing the error body (first
 * as the typed class, then as a bare BaseResponse), runs the response's code and message
 * reactions, and yields null when nothing usable came back. Login, register and profile update
 * copy the returned user into MPreferences before the callback is scheduled. The routes calls pick
 * a module from menuConfig by id, call that module's own service URL, and read only the success
 * body; getKmlLayer builds a map layer from a URL.
 */
package com.alletia.mobappi.datamanager

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.maps.GoogleMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.data.kml.KmlLayer
import com.alletia.mobappi.datamanager.model.Route
import com.alletia.mobappi.datamanager.model.RouteCategory
import com.alletia.mobappi.datamanager.model.RoutePlace
import com.alletia.mobappi.datamanager.requests.ChangePasswordRequest
import com.alletia.mobappi.datamanager.requests.CheckUserRequest
import com.alletia.mobappi.datamanager.requests.PasswordRecoveryRequest
import com.alletia.mobappi.datamanager.requests.RoutePlaceDetailRequest
import com.alletia.mobappi.datamanager.requests.RoutesCategoriesListRequest
import com.alletia.mobappi.datamanager.requests.RoutesConfigRequest
import com.alletia.mobappi.datamanager.requests.RoutesListRequest
import com.alletia.mobappi.datamanager.requests.RoutesPlacesListRequest
import com.alletia.mobappi.datamanager.requests.UserPasswordRequest
import com.alletia.mobappi.datamanager.requests.UserRegisterRequest
import com.alletia.mobappi.datamanager.requests.UserUpdateRequest
import com.alletia.mobappi.datamanager.responses.CheckUserResponse
import com.alletia.mobappi.datamanager.responses.RoutePlaceDetailResponse
import com.alletia.mobappi.datamanager.responses.RoutesConfigResponse
import com.alletia.mobappi.datamanager.responses.UserPasswordResponse
import com.alletia.mobappi.datamanager.responses.UserRegisterResponse
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk

import java.net.URL

/**
 * Looks up an account by mail address and reports the server's user id, ok flag and message. All
 * three are null when the call throws, when parsing fails, or when the error path ends in null.
 */
fun checkUser(mail: String, onReady: (idUser: Int?, isOk: Boolean?, message: String?) -> Unit) = background {
  // The outer try catches failures while building or executing the call, and the inner try below
  // catches failures while parsing and reacting, so either kind ends as a null response.
  val response = try {
    val call = getMobappiService()
        .checkUser(CheckUserRequest(mail))
        .execute()

    // The parse label lets the error-body fallback leave the whole block early with null, while
    // the function still goes on to deliver the callback.
    run parse@{
      try {
        // A successful body arrives already typed and is stamped with the HTTP code and message,
        // because the code reactions further down match against httpCode.
        var res: CheckUserResponse? = call.body()
        res?.let {
          it.httpCode = call.code()
          it.httpMessage = call.message()
        }
        // The error body text is read once here and reused by both fallback parses below.
        val errorBodyText = call.errorBody()?.string()
        if (res == null) {
          // With no error body the text becomes "{}", which Gson turns into an empty
          // CheckUserResponse. So a null body plus a null error body still gives a non-null res
          // carrying only the HTTP code and message, and the BaseResponse fallback is skipped. An
          // empty error body string fails the isEmpty check and gives null instead.
          val errorJson = errorBodyText ?: "{}"
          res = if (!TextUtils.isEmpty(errorJson)) {
            try {
              // Malformed JSON makes fromJson throw; the exception is logged and swallowed,
              // leaving res null.
              Gson().fromJson<CheckUserResponse>(errorJson, object : TypeToken<CheckUserResponse>() {}.type)
            } catch (e: Exception) {
              Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
              null
            }
          } else {
            null
          }
          res?.let {
            it.httpCode = call.code()
            it.httpMessage = call.message()
          }
        }
        if (res == null) {
          // Fall back to a plain BaseResponse so its reactions can run
          val errorJson = errorBodyText ?: "{}"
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

          // This debug line is written whether or not the parse worked, so a null here in the log
          // points to an empty or malformed error body.
          Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")

          if (errorResponse != null) {
            errorResponse.httpCode = call.code()
            errorResponse.httpMessage = call.message()
            // The code reaction is the first with an exact code match; failing that, it is the
            // first whose anyCodeOtherThan is set and differs from httpCode. Given reactions [code
            // 401] and [anyCodeOtherThan 200], a 500 picks the second, a 401 the first, and a 200
            // neither.
            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull { it.code == errorResponse.httpCode }
                ?: errorResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
            // Message reactions compare ignoring case, so a server message of "INVALID" matches a
            // reaction for "invalid".
            val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
            // The message reaction runs only when no code reaction matched or the matched one's
            // react evaluates to null.
            httpCodeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
            // The result is null either way. A non-critical error returns at once, while a
            // critical one falls through with res still null and writes the HttpCode log line
            // below first.
            if (!errorResponse.isCriticalError) {
              return@parse null
            }
          }
        }

        val baseResponse = res
        if (baseResponse != null) {
          // Any non-null res, whether from the success body or a parsed error body, goes through
          // the same code-then-message reaction choice as the fallback above.
          val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull { it.code == baseResponse.httpCode }
              ?: baseResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
          val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
          httpCodeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
          // onOkReaction returns a nullable function, which is invoked after the code or message
          // reaction, even for an error body that parsed into the typed class.
          baseResponse.onOkReaction()?.invoke()
        } else {
          // Only a null res reaches here: an empty or unparsable error body, or a critical error
          // response from the fallback.
          Log.e("BaseResponse", "HttpCode[${call.code()}] HttpMessage[${call.message()}]")
        }
        // This value becomes response outside. An exception thrown by a reaction or by
        // onOkReaction is caught just below and also turns the result into null.
        res
      } catch (e: Exception) {
        e.elog("BaseResponse")
        null
      }
    }
  } catch (e: Exception) {
    e.elog(this::class.java.simpleName)
    null
  }

  // The callback runs through main once per call, even after exceptions, with null fields standing
  // for failure.
  main {
    onReady(response?.idUser, response?.isOk,response?.message)
  }
}

///////////////////////////////// user login ////////////////////////////////

fun userLogin(idUser: Int, password: String, onReady: (isOk: Boolean?, message: String?) -> Unit) = background {
  // Login runs the same pipeline as checkUser, typed as UserPasswordResponse, for the given id and
  // password.
  val response = try {
    val call = getMobappiService()
        .userLogin(UserPasswordRequest(idUser, password))
        .execute()

    run parse@{
      try {
        var res: UserPasswordResponse? = call.body()
        res?.let {
          it.httpCode = call.code()
          it.httpMessage = call.message()
        }
        val errorBodyText = call.errorBody()?.string()
        if (res == null) {
          val errorJson = errorBodyText ?: "{}"
          res = if (!TextUtils.isEmpty(errorJson)) {
            try {
              Gson().fromJson<UserPasswordResponse>(errorJson, object : TypeToken<UserPasswordResponse>() {}.type)
            } catch (e: Exception) {
              Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
              null
            }
          } else {
            null
          }
          res?.let {
            it.httpCode = call.code()
            it.httpMessage = call.message()
          }
        }
        if (res == null) {
          // Fall back to a plain BaseResponse so its reactions can run
          val errorJson = errorBodyText ?: "{}"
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
            errorResponse.httpCode = call.code()
            errorResponse.httpMessage = call.message()
            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull { it.code == errorResponse.httpCode }
                ?: errorResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
            val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
            httpCodeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
            if (!errorResponse.isCriticalError) {
              return@parse null
            }
          }
        }

        val baseResponse = res
        if (baseResponse != null) {
          val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull { it.code == baseResponse.httpCode }
              ?: baseResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
          val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
          httpCodeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
          baseResponse.onOkReaction()?.invoke()
        } else {
          Log.e("BaseResponse", "HttpCode[${call.code()}] HttpMessage[${call.message()}]")
        }
        res
      } catch (e: Exception) {
        e.elog("BaseResponse")
        null
      }
    }
  } catch (e: Exception) {
    e.elog(this::class.java.simpleName)
    null
  }
  // The user is saved only when safeIsOk holds for the response and it carries a user. The stored
  // userId is the idUser argument, not a value from the response. Both writes happen before main
  // is called.
  if (response.safeIsOk && response?.user != null){
    MPreferences.user = response.user
    MPreferences.userId = idUser
  }
  // After a failed login MPreferences is left as it was, and the callback gets whatever isOk and
  // message were parsed, or nulls.
  main {
    onReady(response?.isOk, response?.message)
  }
}


///////////////////////////////// user register ////////////////////////////////

fun userRegister(
  phone: String,
  name: String,
  surname: String,
  postalCode: String,
  address: String,
  password: String,
  mail: String,
  onReady: (isOk: Boolean?, message: String?) -> Unit
) = background {
  // Registration runs the same pipeline, typed as UserRegisterResponse. Every field is sent as
  // given, with no checks here for empty strings.
  val response = try {
    val call = getMobappiService()
        .userRegister(UserRegisterRequest(phone, name, surname, postalCode, address, password, mail))
        .execute()

    run parse@{
      try {
        var res: UserRegisterResponse? = call.body()
        res?.let {
          it.httpCode = call.code()
          it.httpMessage = call.message()
        }
        val errorBodyText = call.errorBody()?.string()
        if (res == null) {
          val errorJson = errorBodyText ?: "{}"
          res = if (!TextUtils.isEmpty(errorJson)) {
            try {
              Gson().fromJson<UserRegisterResponse>(errorJson, object : TypeToken<UserRegisterResponse>() {}.type)
            } catch (e: Exception) {
              Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
              null
            }
          } else {
            null
          }
          res?.let {
            it.httpCode = call.code()
            it.httpMessage = call.message()
          }
        }
        if (res == null) {
          // Fall back to a plain BaseResponse so its reactions can run
          val errorJson = errorBodyText ?: "{}"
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
            errorResponse.httpCode = call.code()
            errorResponse.httpMessage = call.message()
            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull { it.code == errorResponse.httpCode }
                ?: errorResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
            val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
            httpCodeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
            if (!errorResponse.isCriticalError) {
              return@parse null
            }
          }
        }

        val baseResponse = res
        if (baseResponse != null) {
          val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull { it.code == baseResponse.httpCode }
              ?: baseResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
          val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
          httpCodeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
          baseResponse.onOkReaction()?.invoke()
        } else {
          Log.e("BaseResponse", "HttpCode[${call.code()}] HttpMessage[${call.message()}]")
        }
        res
      } catch (e: Exception) {
        e.elog("BaseResponse")
        null
      }
    }
  } catch (e: Exception) {
    e.elog(this::class.java.simpleName)
    null
  }
  // Unlike login, the stored userId is taken from the response's idUser, because registration has
  // no id argument to fall back on.
  if (response.safeIsOk && response?.user != null){
    MPreferences.user = response.user
    MPreferences.userId = response.idUser
  }

  main {
    onReady(response?.isOk, response?.message)
  }
}

///////////////////////////////// user logout ////////////////////////////////

fun userLogout(onReady: () -> Unit) = background {
  // The logout response is neither parsed nor checked; a thrown exception is only logged.
  try {
    getMobappiService()
        .userLogout()
        .execute()
  } catch (e: Exception) {
    e.elog(this::class.java.simpleName)
  }
  // onReady takes no arguments and runs whether or not the call succeeded, so the caller cannot
  // tell the two outcomes apart.
  main {
    onReady()
  }
}


///////////////////////////////// user recover password ////////////////////////////////

fun userPasswordRecovery(
  mail: String,
  onReady: (isOk: Boolean?, message: String?) -> Unit
) = background {
  // Recovery uses the pipeline with a plain BaseResponse as the typed class, so the first
  // error-body parse and the fallback parse target the same type.
  val response = try {
    val call = getMobappiService()
        .userPasswordRecovery(PasswordRecoveryRequest(mail))
        .execute()

    run parse@{
      try {
        var res: BaseResponse? = call.body()
        res?.let {
          it.httpCode = call.code()
          it.httpMessage = call.message()
        }
        if (res == null) {
          val errorJson = call.errorBody()?.string() ?: "{}"
          res = if (!TextUtils.isEmpty(errorJson)) {
            try {
              Gson().fromJson<BaseResponse>(errorJson, object : TypeToken<BaseResponse>() {}.type)
            } catch (e: Exception) {
              Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
              null
            }
          } else {
            null
          }
          res?.let {
            it.httpCode = call.code()
            it.httpMessage = call.message()
          }
        }
        if (res == null) {
          // Fall back to a plain BaseResponse so its reactions can run
          val errorJson = call.errorBody()?.string() ?: "{}"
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
            errorResponse.httpCode = call.code()
            errorResponse.httpMessage = call.message()
            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull { it.code == errorResponse.httpCode }
                ?: errorResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
            val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
            httpCodeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
            if (!errorResponse.isCriticalError) {
              return@parse null
            }
          }
        }

        val baseResponse = res
        if (baseResponse != null) {
          val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull { it.code == baseResponse.httpCode }
              ?: baseResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
          val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
          httpCodeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
          baseResponse.onOkReaction()?.invoke()
        } else {
          Log.e("BaseResponse", "HttpCode[${call.code()}] HttpMessage[${call.message()}]")
        }
        res
      } catch (e: Exception) {
        e.elog("BaseResponse")
        null
      }
    }
  } catch (e: Exception) {
    e.elog(this::class.java.simpleName)
    null
  }

  // Only isOk and message reach the caller; the parsed response itself is dropped.
  main {
    onReady(response?.isOk, response?.message)
  }
}


///////////////////////////////// user profile update ////////////////////////////////

fun userProfileUpdate(
  name: String,
  surname: String,
  phone: String,
  postalCode: String,
  address: String,
  onReady: (isOk: Boolean?, message: String?) -> Unit
) = background {
  // The update reply is typed as UserRegisterResponse, so it carries the same fields, including
  // user, as a registration reply.
  val response = try {
    val call = getMobappiService()
        .userProfileUpdate(UserUpdateRequest(name, surname, phone, postalCode, address))
        .execute()

    run parse@{
      try {
        var res: UserRegisterResponse? = call.body()
        res?.let {
          it.httpCode = call.code()
          it.httpMessage = call.message()
        }
        val errorBodyText = call.errorBody()?.string()
        if (res == null) {
          val errorJson = errorBodyText ?: "{}"
          res = if (!TextUtils.isEmpty(errorJson)) {
            try {
              Gson().fromJson<UserRegisterResponse>(errorJson, object : TypeToken<UserRegisterResponse>() {}.type)
            } catch (e: Exception) {
              Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
              null
            }
          } else {
            null
          }
          res?.let {
            it.httpCode = call.code()
            it.httpMessage = call.message()
          }
        }
        if (res == null) {
          // Fall back to a plain BaseResponse so its reactions can run
          val errorJson = errorBodyText ?: "{}"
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
            errorResponse.httpCode = call.code()
            errorResponse.httpMessage = call.message()
            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull { it.code == errorResponse.httpCode }
                ?: errorResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
            val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
            httpCodeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
            if (!errorResponse.isCriticalError) {
              return@parse null
            }
          }
        }

        val baseResponse = res
        if (baseResponse != null) {
          val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull { it.code == baseResponse.httpCode }
              ?: baseResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
          val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
          httpCodeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
          baseResponse.onOkReaction()?.invoke()
        } else {
          Log.e("BaseResponse", "HttpCode[${call.code()}] HttpMessage[${call.message()}]")
        }
        res
      } catch (e: Exception) {
        e.elog("BaseResponse")
        null
      }
    }
  } catch (e: Exception) {
    e.elog(this::class.java.simpleName)
    null
  }
  // Any returned user replaces the stored one without a safeIsOk check, and the stored userId is
  // not touched.
  if (response?.user != null) {
    MPreferences.user = response.user
  }
  main {
    onReady(response?.isOk, response?.message)
  }
}

///////////////////////////////// user update password ////////////////////////////////

fun userUpdatePassword(
  oldPassword: String,
  newPassword: String,
  onReady: (isOk: Boolean?, message: String?) -> Unit
) = background {
  // The password change uses the BaseResponse-typed pipeline, like recovery, so no user data is
  // read back and MPreferences is left alone.
  val response = try {
    val call = getMobappiService()
        .userUpdatePassword(ChangePasswordRequest(oldPassword, newPassword))
        .execute()

    run parse@{
      try {
        var res: BaseResponse? = call.body()
        res?.let {
          it.httpCode = call.code()
          it.httpMessage = call.message()
        }
        if (res == null) {
          val errorJson = call.errorBody()?.string() ?: "{}"
          res = if (!TextUtils.isEmpty(errorJson)) {
            try {
              Gson().fromJson<BaseResponse>(errorJson, object : TypeToken<BaseResponse>() {}.type)
            } catch (e: Exception) {
              Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
              null
            }
          } else {
            null
          }
          res?.let {
            it.httpCode = call.code()
            it.httpMessage = call.message()
          }
        }
        if (res == null) {
          // Fall back to a plain BaseResponse so its reactions can run
          val errorJson = call.errorBody()?.string() ?: "{}"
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
            errorResponse.httpCode = call.code()
            errorResponse.httpMessage = call.message()
            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull { it.code == errorResponse.httpCode }
                ?: errorResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan }
            val messageReaction = errorResponse.messageReactions.firstOrNull { it.message.equals(errorResponse.message, true) }
            httpCodeReaction?.react(errorResponse.httpCode) ?: messageReaction?.react(errorResponse.message)
            if (!errorResponse.isCriticalError) {
              return@parse null
            }
          }
        }

        val baseResponse = res
        if (baseResponse != null) {
          val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull { it.code == baseResponse.httpCode }
              ?: baseResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan }
          val messageReaction = baseResponse.messageReactions.firstOrNull { it.message.equals(baseResponse.message, true) }
          httpCodeReaction?.react(baseResponse.httpCode) ?: messageReaction?.react(baseResponse.message)
          baseResponse.onOkReaction()?.invoke()
        } else {
          Log.e("BaseResponse", "HttpCode[${call.code()}] HttpMessage[${call.message()}]")
        }
        res
      } catch (e: Exception) {
        e.elog("BaseResponse")
        null
      }
    }
  } catch (e: Exception) {
    e.elog(this::class.java.simpleName)
    null
  }
  main {
    onReady(response?.isOk, response?.message)
  }
}


/**
 * Fetches the routes configuration for one menu module. The module decides which service URL is
 * used, and its id is also sent inside the request.
 */
fun requestRoutesConfig(moduleId: Int, callback :(isOk : Boolean?, message : String?, response : RoutesConfigResponse?) -> Unit) = background {
  val response = try {

   // If no menu item has this id, the let below yields null, so the callback gets three nulls and
   // no request is made.
   val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }

    module?.let {
      val api = getMobappiService(it.urlWS)

      val call = api.routesConfig(RoutesConfigRequest(it.id))

      // Only the success body is read. There is no error-body parsing and no reaction handling, so
      // a non-success HTTP status reaches the callback as nulls.
      call
          .execute().body()
    }
  } catch (e: Exception) {
    // Exceptions from the lookup, from building the service or from execute are logged and become
    // a null response.
    e.elog("SPlaces")
    null
  }
  main {
    // The whole response is handed over beside its isOk and message, so the caller can read fields
    // beyond those two.
    callback.invoke(response?.isOk, response?.message, response)
  }
}


/**
 * Lists the categories for one module by sending idCategory, the literals 0 and 100, and the
 * module id. The callback gets the body's array rather than the body.
 */
fun requestRoutesCategoriesList(idCategory: Int, moduleId : Int, callback :(isOk : Boolean?, message : String?, response : List<RouteCategory>?) -> Unit) = background {
  val response = try {

    val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }

    module?.let {
      val api = getMobappiService(it.urlWS)

      val call = api.routesCategoriesList(RoutesCategoriesListRequest(idCategory, 0, 100, it.id))

      call
          .execute().body()
    }
  } catch (e: Exception) {
    e.elog("SPlaces")
    null
  }
  main {
    callback.invoke(response?.isOk, response?.message, response?.array)
  }
}


/**
 * Lists the routes of a category for one module using the same lookup and null handling as the
 * category list; the literals 100 and 0 are sent in these positions on every call.
 */
fun requestRoutesList( idCategory: Int, moduleId : Int, callback :(isOk : Boolean?, message : String?, response : List<Route>?) -> Unit) = background {
  val response = try {
    val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }
    module?.let {
      val api = getMobappiService(it.urlWS)
      val call = api.routesList(RoutesListRequest(idCategory,100,0, it.id))
      call
          .execute().body()
    }
  } catch (e: Exception) {
    e.elog("Datamanager")
    null
  }
  main {
    callback.invoke(response?.isOk, response?.message, response?.array)
  }
}


/**
 * Lists the places on one route. Apart from routeId and the module id, every argument is a literal
 * that is sent unchanged on each call.
 */
fun requestRoutesPlaces(routeId: Int, moduleId : Int,  callback :(isOk : Boolean?, message : String?, response : List<RoutePlace>?) -> Unit) = background {
  val response = try {
    val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }
    module?.let {
      val api = getMobappiService(it.urlWS)
      val call = api.routesPlacesList(RoutesPlacesListRequest(1, 1, routeId, 0, 0, true, it.id))

      call
          .execute().body()
    }
  } catch (e: Exception) {
    e.elog("Datamanager")
    null
  }
  main {
    // A missing module, a failed call or a body without an array all reach the caller as a null
    // list, with no way to tell them apart.
    callback.invoke(response?.isOk, response?.message, response?.array)
  }
}

/**
 * Fetches one place's detail from the module's service and, like requestRoutesConfig, passes the
 * whole response on.
 */
fun requestRoutePlaceDetail(placeId: Int, moduleId : Int,  callback :(isOk : Boolean?, message : String?, response : RoutePlaceDetailResponse?) -> Unit) = background {
  val response = try {
    val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }
    module?.let {
      val api = getMobappiService(it.urlWS)
      val call = api.routesPlacesDetail(RoutePlaceDetailRequest(placeId, it.id))

      call
          .execute().body()
    }
  } catch (e: Exception) {
    e.elog("Datamanager")
    null
  }
  main {
    callback.invoke(response?.isOk, response?.message, response)
  }
}

/**
 * Builds a KmlLayer by streaming the file at url into the map utility's constructor. The layer is
 * only constructed here; nothing here adds it to the map.
 */
fun getKmlLayer(map: GoogleMap, context : Context , url : String, onReady: (kmlLayer : KmlLayer?) -> Unit) = background {
   val layer = try {
    // A bad URL, a failed read or a parse error in the constructor throws and gives a null layer
    // without any logging.
    KmlLayer(map,URL(url).openStream(),context)
  } catch (e: Exception) {
    null
  }

    // onReady is called once through main with either the layer or null.
    main {
      onReady(layer)
    }
}
