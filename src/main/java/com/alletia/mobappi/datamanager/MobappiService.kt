/*
 * Describes the app's backend HTTP API for Retrofit, where each method maps to a POST request. All
 * methods but reportNew send one request object as the converted body and parse the reply into the
 * declared type. A method only builds a Call, and nothing is sent until the caller runs execute or
 * enqueue on it. Each Call can run once, so a retry needs clone. Relative paths resolve against
 * the base URL of the Retrofit instance that creates the service, so methods sharing a path such
 * as config reach the same URL when created from the same instance.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.datamanager.requests.AgendaListRequest
import com.alletia.mobappi.datamanager.requests.BadgeNewsRequest
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.BusinessGenerateInvoiceRequest
import com.alletia.mobappi.datamanager.requests.BusinessLoginRequest
import com.alletia.mobappi.datamanager.requests.BusinessProfileRequest
import com.alletia.mobappi.datamanager.requests.BusinessRegisterRequest
import com.alletia.mobappi.datamanager.requests.CategoriesListRequest
import com.alletia.mobappi.datamanager.requests.ChangePasswordRequest
import com.alletia.mobappi.datamanager.requests.CheckUserRequest
import com.alletia.mobappi.datamanager.requests.CupoDetailRequest
import com.alletia.mobappi.datamanager.requests.CuponsActivateRequest
import com.alletia.mobappi.datamanager.requests.CuponsValidateRequest
import com.alletia.mobappi.datamanager.requests.EventDetailRequest
import com.alletia.mobappi.datamanager.requests.GetDateCheckPhoneRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewUserRequest
import com.alletia.mobappi.datamanager.requests.GetDateUpdateAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateValidatePinRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithUserRequest
import com.alletia.mobappi.datamanager.requests.IvaTypesRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsDetailRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsListRequest
import com.alletia.mobappi.datamanager.requests.PasswordRecoveryRequest
import com.alletia.mobappi.datamanager.requests.PlacesDetailRequest
import com.alletia.mobappi.datamanager.requests.PlacesListRequest
import com.alletia.mobappi.datamanager.requests.QuizDetailRequest
import com.alletia.mobappi.datamanager.requests.QuizResultRequest
import com.alletia.mobappi.datamanager.requests.RoutePlaceDetailRequest
import com.alletia.mobappi.datamanager.requests.RoutesCategoriesListRequest
import com.alletia.mobappi.datamanager.requests.RoutesListRequest
import com.alletia.mobappi.datamanager.requests.RoutesPlacesListRequest
import com.alletia.mobappi.datamanager.requests.UserLogoutRequest
import com.alletia.mobappi.datamanager.requests.UserPasswordRequest
import com.alletia.mobappi.datamanager.requests.UserRegisterRequest
import com.alletia.mobappi.datamanager.requests.UserUpdateRequest
import com.alletia.mobappi.datamanager.responses.AboutConfigResponse
import com.alletia.mobappi.datamanager.responses.AboutContactResponse
import com.alletia.mobappi.datamanager.responses.AboutInfoResponse
import com.alletia.mobappi.datamanager.responses.AgendaListResponse
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.BadgeNewsResponse
import com.alletia.mobappi.datamanager.responses.BusinessListResponse
import com.alletia.mobappi.datamanager.responses.BusinessLoginResponse
import com.alletia.mobappi.datamanager.responses.BusinessProfileResponse
import com.alletia.mobappi.datamanager.responses.BusinessRegisterResponse
import com.alletia.mobappi.datamanager.responses.CheckUserResponse
import com.alletia.mobappi.datamanager.responses.CupoDetailResponse
import com.alletia.mobappi.datamanager.responses.CuponsActivateResponse
import com.alletia.mobappi.datamanager.responses.CuponsCategoriesResponse
import com.alletia.mobappi.datamanager.responses.CuponsValidateResponse
import com.alletia.mobappi.datamanager.responses.EventsCategoryResponse
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentCategoriesResponse
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentListResponse
import com.alletia.mobappi.datamanager.responses.GetDateCheckPhoneResponse
import com.alletia.mobappi.datamanager.responses.GetDateConfigResponse
import com.alletia.mobappi.datamanager.responses.GetDateNewAppointmentResponse
import com.alletia.mobappi.datamanager.responses.GetDateUpdateAppointmentResponse
import com.alletia.mobappi.datamanager.responses.GetDateUserResponse
import com.alletia.mobappi.datamanager.responses.IvaTypesResponse
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.datamanager.responses.NewsCategoryListResponse
import com.alletia.mobappi.datamanager.responses.NewsConfigResponse
import com.alletia.mobappi.datamanager.responses.NewsNewDetailResponse
import com.alletia.mobappi.datamanager.responses.NewsNewsListResponse
import com.alletia.mobappi.datamanager.responses.PlacesCategoryListResponse
import com.alletia.mobappi.datamanager.responses.PlacesConfigResponse
import com.alletia.mobappi.datamanager.responses.PlacesListResponse
import com.alletia.mobappi.datamanager.responses.QuizDetailResponse
import com.alletia.mobappi.datamanager.responses.QuizListResponse
import com.alletia.mobappi.datamanager.responses.ReportsCategoryResponse
import com.alletia.mobappi.datamanager.responses.ReportsConfigResponse
import com.alletia.mobappi.datamanager.responses.RoutePlaceDetailResponse
import com.alletia.mobappi.datamanager.responses.RoutesCategoriesListResponse
import com.alletia.mobappi.datamanager.responses.RoutesConfigResponse
import com.alletia.mobappi.datamanager.responses.RoutesListResponse
import com.alletia.mobappi.datamanager.responses.RoutesPlacesListResponse
import com.alletia.mobappi.datamanager.responses.SocialListResponse
import com.alletia.mobappi.datamanager.responses.UserPasswordResponse
import com.alletia.mobappi.datamanager.responses.UserRegisterResponse
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.tools.BaseResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MobappiService {

    /**
     * Shares the BaseResponse result type with getDateDelete, quizResult, userLogout,
     * userPasswordRecovery, businessGenerateInvoice and reportNew.
     */
    @POST("susers/updatepassword")
    fun userUpdatePassword(@Body changePasswordRequest: ChangePasswordRequest): Call<BaseResponse>

    /**
     * The bare path config is also used by placesConfig, aboutConfig, getDateConfig, reportsConfig
     * and routesConfig; only the base URL of the creating Retrofit instance separates them, while
     * each parses the reply into its own type.
     */
    @POST("config")
    fun newsConfig(@Body baseRequest: BaseRequest): Call<NewsConfigResponse>

    /**
     * categories/list is shared with getEventCategories, placesCategories, getDateCategories,
     * reportsCategories and routesCategoriesList, which send differing request types to the same
     * relative path.
     */
    @POST("categories/list")
    fun newsCategoriesList(@Body categoriesListRequest: CategoriesListRequest): Call<NewsCategoryListResponse>

    /**
     * The path list is also used by quizList, and detail below is also used by getEventDetail and
     * quizDetail.
     */
    @POST("list")
    fun newsNewsList(@Body newsNewsListRequest: NewsNewsListRequest): Call<NewsNewsListResponse>

    @POST("detail")
    fun newsNewDetail(@Body newsNewsDetailRequest: NewsNewsDetailRequest): Call<NewsNewDetailResponse>

    @POST("calendar/event/list")
    fun getEvents(@Body agendaListRequest: AgendaListRequest): Call<AgendaListResponse>

    @POST("categories/list")
    fun getEventCategories(@Body categoriesListRequest: CategoriesListRequest): Call<EventsCategoryResponse>

    /**
     * Unlike the other detail calls, this one parses the body straight into the EventDetail model
     * rather than into a dedicated response type.
     */
    @POST("detail")
    fun getEventDetail(@Body eventDetailRequest: EventDetailRequest): Call<EventDetail>

    /**
     * The default lets Kotlin callers write config(); a fresh BaseRequest is built on each such
     * call because default expressions are evaluated at every invocation.
     */
    @POST("sconfig")
    fun config(@Body baseRequest: BaseRequest = BaseRequest()) : Call<AppConfiguration>

    @POST("smenu/list")
    fun menu(@Body baseRequest: BaseRequest = BaseRequest()): Call<MenuConfiguration>

    @POST("cupons/list")
    fun cuponsList(@Body baseRequest: BaseRequest = BaseRequest()) : Call<CuponsCategoriesResponse>

    @POST("config")
    fun placesConfig(@Body baseRequest: BaseRequest): Call<PlacesConfigResponse>

    @POST("categories/list")
    fun placesCategories(@Body baseRequest: BaseRequest): Call<PlacesCategoryListResponse>

    @POST("places/list")
    fun placesList(@Body placesListRequest: PlacesListRequest): Call<PlacesListResponse>

    /**
     * The result type PlaceDetailResponse comes from the model package, not from the responses
     * package that the other results here use.
     */
    @POST("places/detail")
    fun placesDetail(@Body placesDetailRequest: PlacesDetailRequest): Call<PlaceDetailResponse>

    @POST("config")
    fun aboutConfig(@Body baseRequest: BaseRequest): Call<AboutConfigResponse>

    @POST("contact")
    fun contactInfo(@Body baseRequest: BaseRequest): Call<AboutContactResponse>

    @POST("info")
    fun aboutInfo(@Body baseRequest: BaseRequest): Call<AboutInfoResponse>

    /**
     * Listing is keyed by GetDateWithUserRequest, while getDateDelete below identifies a single
     * appointment through GetDateWithAppointmentRequest and returns only BaseResponse.
     */
    @POST("getdate/list")
    fun getDateList(@Body getDateWithUserRequest: GetDateWithUserRequest) : Call<GetDateAppointmentListResponse>

    @POST("getdate/delete")
    fun getDateDelete(@Body getDateWithAppointmentRequest: GetDateWithAppointmentRequest) : Call<BaseResponse>

    /**
     * Unlike the other categories/list calls, this one sends the user-keyed GetDateWithUserRequest
     * as its body.
     */
    @POST("categories/list")
    fun getDateCategories(@Body getDateWithUserRequest: GetDateWithUserRequest) : Call<GetDateAppointmentCategoriesResponse>

    @POST("getdate/new")
    fun getDateNew(@Body getDateNewAppointmentRequest: GetDateNewAppointmentRequest) : Call<GetDateNewAppointmentResponse>

    @POST("getdate/update")
    fun getDateUpdate(@Body getDateUpdateAppointmentRequest: GetDateUpdateAppointmentRequest) : Call<GetDateUpdateAppointmentResponse>

    @POST("config")
    fun getDateConfig(@Body baseRequest: BaseRequest): Call<GetDateConfigResponse>

    /**
     * getDateCheckPhone and getDateRecoveryPin send the same request type and parse the same
     * response type, differing only in path, so a change to either class affects both flows.
     */
    @POST("getdate/checkmobile")
    fun getDateCheckPhone(@Body getDateCheckPhoneRequest: GetDateCheckPhoneRequest): Call<GetDateCheckPhoneResponse>

    @POST("getdate/recoverypin")
    fun getDateRecoveryPin(@Body getDateCheckPhoneRequest: GetDateCheckPhoneRequest): Call<GetDateCheckPhoneResponse>

    /**
     * Both pin validation and new-user registration end with GetDateUserResponse, so code that
     * handles the resulting user can serve either path.
     */
    @POST("getdate/validatepin")
    fun getDateValidatePin(@Body getDateValidatePinRequest: GetDateValidatePinRequest): Call<GetDateUserResponse>

    @POST("getdate/newuser")
    fun getDateNewUser(@Body getDateNewUserRequest: GetDateNewUserRequest): Call<GetDateUserResponse>

    /**
     * Defaults to a fresh BaseRequest, as does reportsCategories below, so both can be called with
     * no arguments from Kotlin.
     */
    @POST("config")
    fun reportsConfig(@Body baseRequest: BaseRequest = BaseRequest()): Call<ReportsConfigResponse>

    @POST("categories/list")
    fun reportsCategories(@Body baseRequest: BaseRequest = BaseRequest()) : Call<ReportsCategoryResponse>

    @POST("config")
    fun routesConfig(@Body baseRequest: BaseRequest): Call<RoutesConfigResponse>

    @POST("categories/list")
    fun routesCategoriesList(@Body routesCategoriesListRequest: RoutesCategoriesListRequest): Call<RoutesCategoriesListResponse>

    @POST("routes/list")
    fun routesList(@Body routesListRequest: RoutesListRequest): Call<RoutesListResponse>

    @POST("routes/places/list")
    fun routesPlacesList(@Body routesPlacesListRequest: RoutesPlacesListRequest): Call<RoutesPlacesListResponse>

    @POST("routes/places/detail")
    fun routesPlacesDetail(@Body routePlaceDetailRequest: RoutePlaceDetailRequest): Call<RoutePlaceDetailResponse>

    /**
     * Sends a plain BaseRequest to the same relative path list that newsNewsList uses.
     */
    @POST("list")
    fun quizList(@Body baseRequest: BaseRequest): Call<QuizListResponse>

    @POST("detail")
    fun quizDetail(@Body quizDetailRequest: QuizDetailRequest): Call<QuizDetailResponse>

    @POST("result")
    fun quizResult(@Body quizResultRequest: QuizResultRequest): Call<BaseResponse>

    @POST("net/list")
    fun socialList(@Body baseRequest: BaseRequest = BaseRequest()): Call<SocialListResponse>

    /**
     * userProfileUpdate below reuses UserRegisterResponse, so a change to that class alters how
     * both register and update replies are parsed.
     */
    @POST("susers/login")
    fun userLogin(@Body userPasswordRequest: UserPasswordRequest): Call<UserPasswordResponse>

    @POST("susers/newuser")
    fun userRegister(@Body userRegisterRequest: UserRegisterRequest): Call<UserRegisterResponse>

    @POST("susers/update")
    fun userProfileUpdate(@Body userUpdateRequest: UserUpdateRequest): Call<UserRegisterResponse>

    /**
     * Defaults to a new UserLogoutRequest, so Kotlin callers can log out without building a body.
     */
    @POST("susers/logout")
    fun userLogout(@Body userLogoutRequest: UserLogoutRequest = UserLogoutRequest()): Call<BaseResponse>

    @POST("susers/pwdrecovery")
    fun userPasswordRecovery(@Body passwordRecoveryRequest: PasswordRecoveryRequest): Call<BaseResponse>

    @POST("susers/checkuser")
    fun checkUser(@Body checkUserRequest: CheckUserRequest): Call<CheckUserResponse>

    @POST("cupons/detail")
    fun cupoDetail(@Body cupoDetailRequest: CupoDetailRequest): Call<CupoDetailResponse>

    @POST("snews/badgeNews")
    fun badgeNews(@Body badgeNewsRequest: BadgeNewsRequest): Call<BadgeNewsResponse>

    @POST("cupons/validate")
    fun cuponsValidate(@Body cuponsValidateRequest: CuponsValidateRequest): Call<CuponsValidateResponse>

    /**
     * Takes a plain BaseRequest as its body.
     */
    @POST("trades/list")
    fun businessList(@Body businessListRequest: BaseRequest): Call<BusinessListResponse>

    @POST("trades/profile")
    fun businessProfile(@Body businessProfileRequest: BusinessProfileRequest): Call<BusinessProfileResponse>

    @POST("trades/register")
    fun businessRegister(@Body businessRegisterRequest: BusinessRegisterRequest): Call<BusinessRegisterResponse>

    @POST("trades/invoice")
    fun businessGenerateInvoice(@Body businessGenerateInvoiceRequest: BusinessGenerateInvoiceRequest): Call<BaseResponse>

    /**
     * Defaults to a new IvaTypesRequest, so Kotlin callers can request the tax types with no
     * arguments.
     */
    @POST("trades/ivaTypes")
    fun businessTaxTypes(@Body ivaTypesRequest: IvaTypesRequest = IvaTypesRequest()): Call<IvaTypesResponse>

    @POST("trades/login")
    fun businessLogin(@Body businessLoginRequest: BusinessLoginRequest): Call<BusinessLoginResponse>

    @POST("cupons/activate")
    fun cuponsActivate(@Body cuponsActivateRequest: CuponsActivateRequest): Call<CuponsActivateResponse>

    /**
     * Sends a multipart form instead of a single converted body. RequestBody parts go out with
     * their own content, while idCat, lat and lon are Int and Double values turned into part
     * content by the Retrofit request-body converter. Retrofit skips any part whose value is null,
     * so absent contact fields, coordinates or imgs drop out of the form. imgs is a ready
     * MultipartBody.Part that carries its own name, which is why its annotation gives none.
     */
    @Multipart
    @POST("report/new")
    fun reportNew(@Part("lang") lang: RequestBody,
                        @Part("token") token: RequestBody,
                        @Part("screen") screen: RequestBody,
                        @Part("os") os: RequestBody,
                        @Part("ver") ver: RequestBody,
                        @Part("dev") device: RequestBody,
                        @Part("idCat") idCategory: Int,
                        @Part("strDate") strDate: RequestBody,
                        @Part("strDesc") strDesc: RequestBody,
                        @Part("strName") strName: RequestBody?,
                        @Part("strPhone") strPhone: RequestBody?,
                        @Part("strEmail") strMail: RequestBody?,
                        @Part("strSurname") strSurname: RequestBody?,
                        @Part("strDNI") strDNI: RequestBody?,
                        @Part("strAddress") strAddress: RequestBody?,
                        @Part("lat") lat: Double?,
                        @Part("lon") lon: Double?,
                        @Part imgs: MultipartBody.Part?): Call<BaseResponse>

}
