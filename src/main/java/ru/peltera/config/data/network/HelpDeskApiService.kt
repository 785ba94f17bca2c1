/*
 * Declares the helpdesk REST endpoints as a Retrofit interface and builds a client for them
 * through the companion's invoke. Gson converts the JSON bodies. The two multipart calls take each
 * text field as its own RequestBody part and the files as a list of prepared parts. Every call
 * suspends and returns a Response, leaving callers to check the status and read the body or error
 * body.
 */
package ru.peltera.config.data.network

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor
import ru.peltera.config.model.api_request.helpdesk.change_user_data.ChangeUserPasswordRequestBody
import ru.peltera.config.model.api_request.helpdesk.change_user_data.ChangeUserPersonalDataRequestBody
import ru.peltera.config.model.api_request.helpdesk.create_new_user.CreateNewUserRequestBody
import ru.peltera.config.model.api_request.helpdesk.create_new_user.CreateUserTokenRequestBody
import ru.peltera.config.model.api_request.helpdesk.sign_in_user.SignInUserRequestBody
import ru.peltera.config.model.api_response.helpdesk.ChangeUserPersonalDataResponse
import ru.peltera.config.model.api_response.helpdesk.CreateNewUserResponse
import ru.peltera.config.model.api_response.helpdesk.CreateUserTokenResponse
import ru.peltera.config.model.api_response.helpdesk.comments.GetCommentsResponse
import ru.peltera.config.model.api_response.helpdesk.comments.add.AddCommentResponse
import ru.peltera.config.model.api_response.helpdesk.create_application.CreateApplicationResponse
import ru.peltera.config.model.api_response.helpdesk.get_request_detail_info.GetRequestDetailInfoResponse
import ru.peltera.config.model.api_response.helpdesk.get_request_list.GetRequestListResponse

/**
 * The helpdesk: contacts (users) and their tokens, requests (issues) with comments and attachments.
 */
interface HelpDeskApiService {

    /**
     * Sign-in and createUserToken are parsed into the same response type, so code that reads a
     * token can handle both.
     */
    @POST("login")
    suspend fun signInUser(@Body body: SignInUserRequestBody): Response<CreateUserTokenResponse>

    @POST("contacts")
    suspend fun createNewUser(@Body body: CreateNewUserRequestBody): Response<CreateNewUserResponse>

    @POST("tokens")
    suspend fun createUserToken(@Body body: CreateUserTokenRequestBody): Response<CreateUserTokenResponse>

    /**
     * Retrofit skips a query parameter whose value is null, so a null email sends a plain GET to
     * contacts.
     */
    @GET("contacts")
    suspend fun searchContact(@Query("email") email: String?): Response<CreateNewUserResponse>

    /**
     * Retrofit throws IllegalArgumentException for a null path value, so contactId must be set
     * even though the type allows null.
     */
    @PATCH("contacts/{id}")
    suspend fun changeUserPersonalData(
        @Path("id") contactId: String?,
        @Body body: ChangeUserPersonalDataRequestBody
    ): Response<ChangeUserPersonalDataResponse>

    /**
     * Same method and path as changeUserPersonalData; only the body type differs, and the reply is
     * parsed into the same response type.
     */
    @PATCH("contacts/{id}")
    suspend fun changeUserPassword(
        @Path("id") contactID: String?,
        @Body body: ChangeUserPasswordRequestBody
    ): Response<ChangeUserPersonalDataResponse>

    @GET("issues")
    suspend fun getRequestList(@Query("contact_id") contactID: Int): Response<GetRequestListResponse>

    @GET("issues/{id}")
    suspend fun getRequestDetailInfo(@Path("id") issueId: Int): Response<GetRequestDetailInfoResponse>

    @GET("issues/{id}/comments")
    suspend fun getComments(@Path("id") issueToFind: Int): Response<GetCommentsResponse>

    /**
     * The caller wraps each value, flags and ids included, in a RequestBody. An empty attachments
     * list adds no file parts, and each attachment part carries its own name and file name.
     */
    @Multipart
    @POST("issues/{id}/comments")
    suspend fun addComments(
        @Path("id") issueId: Int,
        @Part("comment[content]") content: RequestBody,
        @Part("comment[public]") isPublic: RequestBody,
        @Part("comment[author_id]") authorId: RequestBody,
        @Part("comment[author_type]") authorType: RequestBody,
        @Part attachments: List<MultipartBody.Part>
    ): Response<AddCommentResponse>

    /**
     * Same multipart rules as addComments. The issue fields are sent as issue[...] parts, and the
     * contact id travels as text, not as a number.
     */
    @Multipart
    @POST("issues")
    suspend fun createApplication(
        @Part("issue[title]") title: RequestBody,
        @Part("issue[type]") type: RequestBody,
        @Part("issue[contact_id]") contactId: RequestBody,
        @Part("issue[description]") description: RequestBody,
        @Part attachments: List<MultipartBody.Part>
    ): Response<CreateApplicationResponse>

    companion object {
        /**
         * The base URL is the string resource helpdesk_base_url.
         */
        operator fun invoke(connectivityInterceptor: ConnectivityInterceptor): HelpDeskApiService {
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(connectivityInterceptor)
                .build()

            // As with ApiService, the base URL resource needs a trailing slash and App.instance
            // must already exist.
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(App.instance.getString(R.string.helpdesk_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HelpDeskApiService::class.java)
        }
    }
}
