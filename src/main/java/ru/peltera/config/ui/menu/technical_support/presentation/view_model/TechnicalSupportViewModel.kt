/*
 * Drives the technical support section: it signs users in to a help desk service or registers
 * them, edits their contact data and password, lists and opens their support and reclamation
 * requests, and shows and polls their comments. Most public methods launch a coroutine on
 * viewModelScope, run the Retrofit call on Dispatchers.IO through a private suspend wrapper, and
 * count only HTTP 200 as success. A result is then stored in LiveData, emitted as a screen state,
 * followed by navigation, or turned into a queued error dialog. The token repository keeps the
 * token, email and contact id between calls, and the request list, personal data and password
 * calls read that stored contact id. Files the user picks live in a Compose state list that is
 * emptied after a request is created successfully.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.view_model

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import retrofit2.Response

import ru.peltera.config.R
import ru.peltera.config.data.network.HelpDeskApiService
import ru.peltera.config.internal.util.openTelegram
import ru.peltera.config.internal.util.openViber
import ru.peltera.config.internal.util.openWhatsApp
import ru.peltera.config.model.api_request.helpdesk.change_user_data.ChangeUserPasswordRequestBody
import ru.peltera.config.model.api_request.helpdesk.change_user_data.ChangeUserPersonalDataRequestBody
import ru.peltera.config.model.api_request.helpdesk.change_user_data.ContactOnlyWithPassword
import ru.peltera.config.model.api_request.helpdesk.change_user_data.ContactWithOutPassword
import ru.peltera.config.model.api_request.helpdesk.create_new_user.Contact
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
import ru.peltera.config.repository.help_desk_user_token.TokenUserRepository
import ru.peltera.config.ui.menu.technical_support.UiStateTechnicalScreen
import ru.peltera.config.ui.menu.technical_support.navigation.Screen
import ru.peltera.config.ui.menu.technical_support.presentation.model.udf.TechnicalSupportUiEvent

/**
 * Gets its DI container from the application context, so it needs an Application at construction.
 * Request creation and comment sending are built by extension functions that take this instance as
 * model and call back into its members.
 */
class TechnicalSupportViewModel(applicationContext: Application) : ViewModel(), KodeinAware {
    /**
     * The nearest Kodein container reachable from the application context; apiService and other
     * instance() bindings are resolved from it.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    /**
     * Resolved from Kodein on first use. All network calls in this class go through it, always
     * wrapped in withContext(Dispatchers.IO).
     */
    internal val apiService: HelpDeskApiService by instance()

    /**
     * An attachment picked by the user. uri is its identity: addItem rejects a batch whose uris
     * are already present, and removeItem drops entries by uri.
     */
    data class MetaData(
        val uri: String,
        val fullPath: String,
    )

    /**
     * Built on first access by invoking the object that TechnicalSupportViewModelRepository
     * returns for the application context. It holds the token, email and contact id that the calls
     * below read and write.
     */
    internal val repository: TokenUserRepository by lazy {
        TechnicalSupportViewModelRepository(applicationContext)()
    }

    //------------------------------------------------------------------------------------

    private val _screenUiState =
        MutableStateFlow<UiStateTechnicalScreen>(UiStateTechnicalScreen.StateAuthorization)
    /**
     * Starts in StateAuthorization. Most flows end by emitting StateAuthorization again, which
     * replaces any progress state set with setProgressState.
     */
    val screenUiState: StateFlow<UiStateTechnicalScreen> = _screenUiState
    /**
     * The capacity Int.MAX_VALUE is the unlimited capacity, so send never suspends and events
     * queue until collected. With receiveAsFlow each event reaches only one collector.
     */
    private val _uiEvents = Channel<TechnicalSupportUiEvent>(Int.MAX_VALUE)
    val uiEvents = _uiEvents.receiveAsFlow()


    /**
     * Holds the last request list fetched with HTTP 200 that had an id on its first item. Both the
     * help desk and reclamation list loaders write to it.
     */
    private val _liveDataRequestList = MutableLiveData<GetRequestListResponse>()
    val liveDataRequestList: MutableLiveData<GetRequestListResponse>
        get() = _liveDataRequestList
    /**
     * Filled by onRequestOpenClick before it navigates to the detail screen, so that screen reads
     * data that is already loaded.
     */
    private val _liveDataDetailInfoRequest = MutableLiveData<GetRequestDetailInfoResponse>()
    val liveDataDetailInfoRequest: MutableLiveData<GetRequestDetailInfoResponse>
        get() = _liveDataDetailInfoRequest

    /**
     * Set once by getComments and then replaced on each successful poll in startAutoUpdateAllData.
     */
    private val _liveComments = MutableLiveData<GetCommentsResponse>()
    val liveComments: MutableLiveData<GetCommentsResponse>
        get() = _liveComments
    private val _liveCommentsIndex = MutableLiveData(0)


    /**
     * Attachments picked by the user. It is Compose state, so assigning a new list recomposes its
     * readers. Lists are replaced, never changed in place.
     */
    private val _myList = mutableStateOf<List<MetaData>>(emptyList())
    /**
     * Exposes the same state object as _myList, so writes through either name change the same
     * value.
     */
    val myList = _myList

    //------------------------------------------------------------------------------------

    fun onClickToSelectTypeSupportMethodGridItems(
        index: Int, navController: NavHostController, context: Context
    ) {
        // The grid index is matched against Communication ordinals: 0 is the help desk, 1
        // WhatsApp, 2 Telegram and 3 Viber. Any other index does nothing, and reordering the enum
        // changes which grid item opens which channel.
        when (index) {
            Communication.HELPDESK.ordinal -> {
                viewModelScope.launch {
                    // With no stored token the user goes to the help desk account screen to sign
                    // in. Otherwise the profile opens directly. The check runs inside a coroutine
                    // on viewModelScope.
                    if (repository.getUserToken() == null) navigateToAuthScreen(navController)
                    else navController.navigate(Screen.Profile.screenName)
                }
            }
            Communication.WHATS_APP.ordinal -> {
                // The lambda passed to each open helper is empty, so that helper's callback adds
                // no behaviour here.
                context.openWhatsApp("+70000000000") {
                }
            }
            Communication.TELEGRAM.ordinal -> {
                context.openTelegram("example_support_account") {
                }
            }
            Communication.VIBER.ordinal -> {
                context.openViber("+70000000000") {
                }
            }
        }
    }

    private fun navigateToAuthScreen(navController: NavHostController) {
        navController.navigate(Screen.HelpdeskAccount.screenName)
    }

    fun navigateToRegistrationScreen() {
        viewModelScope.launch { _screenUiState.emit(UiStateTechnicalScreen.StateRegistration) }
    }

    /**
     * Queues a dialog with the given string resource on the unlimited channel, so the screen
     * collecting uiEvents shows it whenever it next collects.
     */
    private fun dialogMessageEvent(tittle: Int) {
        viewModelScope.launch {
            _uiEvents.send(TechnicalSupportUiEvent.Dialog(tittle))
            _uiEvents.send(TechnicalSupportUiEvent.Dialog(tittle))
        }
    }

    fun navigateToTechnicalSupportScreenWithRequest() {
        viewModelScope.launch { _screenUiState.emit(UiStateTechnicalScreen.StateWithRequest) }
    }

    /**
     * Emits a progress state that carries a loading flag and a title resource. Because it launches
     * its own coroutine, the emission happens after the caller's current coroutine suspends or
     * ends.
     */
    fun setProgressState(isLoading: Boolean, tittle: Int) {
        viewModelScope.launch {
            _screenUiState.emit(UiStateTechnicalScreen.StateProgress(isLoading, tittle))
        }
    }

    fun navigateToAuthorizationScreen() {
        viewModelScope.launch { _screenUiState.emit(UiStateTechnicalScreen.StateAuthorization) }
    }

    fun navigateToProfileScreen() {
        viewModelScope.launch { _screenUiState.emit(UiStateTechnicalScreen.StateProfile) }
    }


    //------------------------------------------------------------------------------------

    fun topBarBackBtn(navController: NavHostController, route: String) {
        // Back navigation goes to an explicit route, using the options that TopBarBackBtnNavigate
        // builds for this controller.
        navController.navigate(route, TopBarBackBtnNavigate(navController))
    }

    //------------------------------------------------------------------------------------

    fun signInHelpDesk(
        loginInputValue: String,
        passwordInputValue: String,
        navController: NavHostController
    ) {
        // Sign-in order matters. The token and email are stored first, then the contact id is
        // looked up by that email, and only then does the app navigate to the profile, whose
        // screens use that id.
        viewModelScope.launch {
            val getUserTokenResponse = signInUser(loginInputValue, passwordInputValue)
            // isSuccessful holds for any 2xx code, so together with code() == 200 only 200 counts.
            // A 201, for example, goes to the error dialog.
            if (getUserTokenResponse.isSuccessful && getUserTokenResponse.code() == 200) {
                // body()?.api_key may be null if the body is missing, and that null is passed to
                // the repository as is.
                repository.setUserToken(getUserTokenResponse.body()?.api_key)
                repository.setUserEmail(loginInputValue)
                // The token answer carries no contact id, which the request calls need: it is
                // looked up by the email, as registration stores it.
                getUserInfoRequest(loginInputValue).body()?.id?.let { repository.setUserId(it) }
                navController.navigate(Screen.Profile.screenName)
            } else {
                dialogMessageEvent(R.string.error)
            }
        }
    }

    /**
     * Sends login and password as a SignInUserRequestBody on the IO dispatcher and returns the raw
     * Response so the caller can check the code.
     */
    private suspend fun signInUser(
        loginInputValue: String,
        passwordInputValue: String
    ): Response<CreateUserTokenResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.signInUser(
                body = SignInUserRequestBody(
                    login = loginInputValue, password = passwordInputValue
                )
            )
        }
    }

    //------------------------------------------------------------------------------------

    fun logInHelpDesk(
        loginInputValue: String,
        passwordInputValue: String,
        nameInputValue: String,
        surnameInputValue: String,
        countryInputValue: String,
        navController: NavHostController
    ) {
        // Registration is two steps: create the contact, then create a token for the new contact
        // id. Only when both return 200 are the token, email and id stored and the profile opened.
        viewModelScope.launch {
            val response = createContactRequest(
                loginInputValue,
                passwordInputValue,
                nameInputValue,
                surnameInputValue,
                countryInputValue
            )
            if (response.isSuccessful && response.code() == 200) {
                // A 200 with no body ends the coroutine quietly, with no dialog and no state
                // change.
                val useId = response.body() ?: return@launch
                // Creates the token from the id the create call returned, which is why the contact
                // has to be created first.
                val getUserTokenResponse = getUserTokenRequest(useId.id)
                if (getUserTokenResponse.isSuccessful && getUserTokenResponse.code() == 200) {
                    repository.setUserToken(getUserTokenResponse.body()?.api_key)
                    repository.setUserEmail(response.body()?.email)
                    repository.setUserId(response.body()?.id)
                    navController.navigate(Screen.Profile.screenName)
                } else {
                    dialogMessageEvent(R.string.error)
                }
            } else {
                dialogMessageEvent(R.string.error)
            }
        }
    }

    /**
     * The login text is sent as both login and email. The fifth argument fills phone, so
     * logInHelpDesk's countryInputValue arrives in the phone field.
     */
    private suspend fun createContactRequest(
        loginInputValue: String,
        passwordInputValue: String,
        nameInputValue: String,
        surnameInputValue: String,
        phoneNumberInputValue: String
    ): Response<CreateNewUserResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.createNewUser(
                body = CreateNewUserRequestBody(
                    contact = Contact(
                        first_name = nameInputValue,
                        last_name = surnameInputValue,
                        login = loginInputValue,
                        password = passwordInputValue,
                        email = loginInputValue,
                        phone = phoneNumberInputValue
                    )
                )
            )
        }
    }

    /**
     * Asks for a token for the contact id, with the type string contact, and runs on IO.
     */
    private suspend fun getUserTokenRequest(id: Int): Response<CreateUserTokenResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.createUserToken(
                body = CreateUserTokenRequestBody(id, "contact")
            )
        }
    }


    //------------------------------------------------------------------------------------


    fun getUserInfo(navController: NavHostController) {
        // Loads the contact by the stored email, stores its id again, and opens the personal data
        // settings screen with the values passed as route arguments.
        viewModelScope.launch {
            val getUserToken = repository.getUserEmail()
            val getUserTokenResponse = getUserInfoRequest(getUserToken)
            if (getUserTokenResponse.isSuccessful && getUserTokenResponse.code() == 200) {
                repository.setUserId(getUserTokenResponse.body()?.id)
                val data = getUserTokenResponse.body()
                // toString on a nullable value yields the text null, so a missing body or field
                // reaches the settings screen as that word, not as an empty string.
                val userEmail = data?.email.toString()
                // The argument order is first name, last name, phone, email twice, then the same
                // fixed string twice. The settings route has to read them in this order.
                navController.navigate(
                    Screen.HelpdeskAccountPersonalDataSettings.withArgs(
                        data?.first_name.toString(),
                        data?.last_name.toString(),
                        data?.phone.toString(),
                        userEmail,
                        userEmail,
                        "недоступно",
                        "недоступно"
                    )
                )
            } else {
                dialogMessageEvent(R.string.error)
            }
        }
    }

    /**
     * Looks up a contact by email and returns the same response type as contact creation. Sign-in
     * and getUserInfo both rely on its id field.
     */
    private suspend fun getUserInfoRequest(email: String?): Response<CreateNewUserResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.searchContact(
                email = email,
            )
        }
    }

    fun changePersonalData(
        nameInputValue: String?,
        surnameInputValue: String?,
        companyInputValue: String?,
        phoneNumberInputValue: String?,
        countryInputValue: String?,
        emailInputValue: String?,
        loginInputValue: String?
    ) {
        // Shows a progress state, sends the update, queues a success or error dialog, and returns
        // to the authorization state in either case.
        viewModelScope.launch {
            setProgressState(true, R.string.saving_settings)
            val changePersonalDataResponse = changeUserPersonalDataRequest(
                name = nameInputValue,
                surname = surnameInputValue,
                company = companyInputValue,
                phone = phoneNumberInputValue,
                country = countryInputValue,
                email = emailInputValue,
                login = loginInputValue
            )
            if (changePersonalDataResponse.isSuccessful && changePersonalDataResponse.code() == 200) {
                dialogMessageEvent(R.string.successfully)
                navigateToAuthorizationScreen()
            } else {
                navigateToAuthorizationScreen()
                dialogMessageEvent(R.string.error)
            }
        }
    }


    /**
     * Sends to the stored contact id. The !! on name, surname, login, email and phone throws a
     * NullPointerException on the IO dispatcher if any of them is null, so callers must pass all
     * five.
     */
    private suspend fun changeUserPersonalDataRequest(
        name: String?,
        surname: String?,
        company: String?,
        phone: String?,
        country: String?,
        email: String?,
        login: String?
    ): Response<ChangeUserPersonalDataResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.changeUserPersonalData(
                contactId = repository.getUserId(),
                body = ChangeUserPersonalDataRequestBody(
                    contact = ContactWithOutPassword(
                        first_name = name!!,
                        last_name = surname!!,
                        login = login!!,
                        email = email!!,
                        phone = phone!!
                    )
                )
            )
        }
    }

    fun changeAccountPassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirm: String,
        navController: NavHostController
    ) {
        // Only newPassword is sent to the server. Whether the call succeeds or fails, the screen
        // state goes back to authorization after the dialog is queued.
        viewModelScope.launch {
            setProgressState(true, R.string.saving_settings)
            val changePasswordResponse = changeUserPasswordRequest(newPassword)
            if (changePasswordResponse.isSuccessful && changePasswordResponse.code() == 200) {
                dialogMessageEvent(R.string.successfully)
            } else {
                dialogMessageEvent(R.string.error)
            }
            navigateToAuthorizationScreen()
        }
    }

    /**
     * Wraps the password in a ContactOnlyWithPassword body for the stored contact id. A null
     * password throws at the !!.
     */
    private suspend fun changeUserPasswordRequest(
        password: String?,
    ): Response<ChangeUserPersonalDataResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.changeUserPassword(
                contactID = repository.getUserId(),
                body = ChangeUserPasswordRequestBody(
                    contact = ContactOnlyWithPassword(
                        password = password!!
                    )
                )
            )
        }
    }


    //------------------------------------------------------------------------------------

    fun createRequestToTechnicalSupport(
        textInputTopicRequest: String,
        textInputDescriptionRequest: String,
        attachments: List<MetaData>,
        navController: NavHostController,
        context: Context
    ) {
        // On 200 it reloads the help desk request list, which navigates on its own, and then
        // empties the attachment list. On failure it logs the response message and queues an error
        // dialog.
        viewModelScope.launch {
            setProgressState(true, R.string.saving_settings)
            // The request body is built by the view-model extension on the IO dispatcher. The call
            // receives this view model so it can call back into it.
            val createTechnicalSupportResponse = createTechnicalSupportRequest(
                textInputTopicRequest,
                textInputDescriptionRequest,
                attachments,
                context
            )
            if (createTechnicalSupportResponse.isSuccessful && createTechnicalSupportResponse.code() == 200) {
                getRequestListHelpDesk(navController)
                // Iterates over the list read at this point. Each removeItem assigns a new
                // filtered list, so after the loop none of those uris remain.
                myList.value.forEach {
                    removeItem(it.uri)
                }
            } else {
                Log.e("TTT", createTechnicalSupportResponse.message())
                dialogMessageEvent(R.string.error)
            }
            navigateToAuthorizationScreen()
        }
    }

    /**
     * Hands the whole body building and the network call to createTechnicalSupportRequestCall on
     * the IO dispatcher, passing this view model as model.
     */
    private suspend fun createTechnicalSupportRequest(
        topic: String,
        description: String,
        attachments: List<MetaData>,
        context: Context,
    ): Response<CreateApplicationResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext createTechnicalSupportRequestCall(
                attachments = attachments,
                model = this@TechnicalSupportViewModel,
                topic = topic,
                description = description,
                context = context
            )
        }
    }

    //------------------------------------------------------------------------------------

    fun createRequestToReclamation(
        textInputTopicRequest: String,
        textInputDescriptionRequest: String,
        attachments: List<MetaData>,
        navController: NavHostController,
        context: Context
    ) {
        // Same flow as the support request, but it reloads the reclamation list on success, and
        // that loader leads to the reclamation screens.
        viewModelScope.launch {
            setProgressState(true, R.string.saving_settings)
            val createTechnicalSupportResponse = createRequestToReclamationRequest(
                textInputTopicRequest,
                textInputDescriptionRequest,
                attachments,
                context
            )
            if (createTechnicalSupportResponse.isSuccessful && createTechnicalSupportResponse.code() == 200) {
                Log.e("TTT", createTechnicalSupportResponse.message())
                getRequestListReclamation(navController)
                myList.value.forEach {
                    removeItem(it.uri)
                }
            } else {
                Log.e("TTT", createTechnicalSupportResponse.message())
                dialogMessageEvent(R.string.error)
            }
            navigateToAuthorizationScreen()
        }
    }

    /**
     * Delegates to createReclamationRequestCall on IO, with the same argument set as the support
     * request.
     */
    private suspend fun createRequestToReclamationRequest(
        topic: String,
        description: String,
        attachments: List<MetaData>,
        context: Context
    ): Response<CreateApplicationResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext createReclamationRequestCall(
                attachments = attachments,
                model = this@TechnicalSupportViewModel,
                topic = topic,
                description = description,
                context = context
            )
        }
    }

    //------------------------------------------------------------------------------------

    fun getRequestListHelpDesk(navController: NavHostController) {
        // An empty list, or a first item without an id, counts as no requests. Both branches open
        // the same screen and differ only in the state emitted before navigating.
        viewModelScope.launch {
            val getRequestListResponse = getRequestList()
            if (getRequestListResponse.isSuccessful && getRequestListResponse.code() == 200) {
                // Only the first element's id is checked. For example, a list whose first item has
                // id 5 stores the whole body in liveDataRequestList.
                val id = getRequestListResponse.body()?.getOrNull(0)?.id
                if (id == null) {
                    _screenUiState.emit(UiStateTechnicalScreen.StateWithOutRequest)
                    navController.navigate(Screen.TechnicalSupportScreen.screenName)
                } else {
                    liveDataRequestList.value = getRequestListResponse.body()
                    _screenUiState.emit(UiStateTechnicalScreen.StateWithRequest)
                    navController.navigate(Screen.TechnicalSupportScreen.screenName)
                }
            } else {
                // On a failed load the user is sent back to the profile and shown the error
                // dialog.
                navController.navigate(Screen.Profile.screenName)
                dialogMessageEvent(R.string.error)
            }
        }
    }

    /**
     * Mirrors getRequestListHelpDesk using the same endpoint and the same LiveData, but emits the
     * reclamation states and opens the reclamation screen.
     */
    fun getRequestListReclamation(navController: NavHostController) {
        viewModelScope.launch {
            val getRequestListResponse = getRequestList()
            if (getRequestListResponse.isSuccessful && getRequestListResponse.code() == 200) {
                val id = getRequestListResponse.body()?.getOrNull(0)?.id
                if (id == null) {
                    Log.e("TTT_1", getRequestListResponse.body()?.getOrNull(0)?.id.toString())
                    _screenUiState.emit(UiStateTechnicalScreen.ReclamationStateWithOutRequest)
                    navController.navigate(Screen.ReclamationScreen.screenName)
                } else {
                    liveDataRequestList.value = getRequestListResponse.body()
                    _screenUiState.emit(UiStateTechnicalScreen.ReclamationStateWithRequest)
                    navController.navigate(Screen.ReclamationScreen.screenName)
                    Log.e("TTT_0", getRequestListResponse.body()?.getOrNull(0)?.id.toString())
                }
            } else {
                navController.navigate(Screen.Profile.screenName)
                dialogMessageEvent(R.string.error)
            }
        }
    }

    /**
     * The stored contact id is converted with toInt, and 0 is used when no id is stored. Both
     * request list loaders share this one call.
     */
    private suspend fun getRequestList(): Response<GetRequestListResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.getRequestList(contactID = repository.getUserId()?.toInt() ?: 0)
        }
    }


    /**
     * Stores the detail before navigating, so the detail screen finds it in
     * liveDataDetailInfoRequest. The authorization state is emitted whether or not the call
     * succeeded.
     */
    fun onRequestOpenClick(navController: NavHostController, issueId: Int, route: String) {
        viewModelScope.launch {
            val getRequestDetailInfoResponse = getRequestDetailInfo(issueId)
            if (getRequestDetailInfoResponse.isSuccessful && getRequestDetailInfoResponse.code() == 200) {
                liveDataDetailInfoRequest.value = getRequestDetailInfoResponse.body()
                navController.navigate(Screen.DetailInfoAboutRequestScreen.withArgs(route))
            }
            navigateToAuthorizationScreen()
        }
    }

    private suspend fun getRequestDetailInfo(issueId: Int): Response<GetRequestDetailInfoResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.getRequestDetailInfo(
                issueId = issueId
            )
        }
    }

    //------------------------------------------------------------------------------------

    fun getComments(route: String, navController: NavHostController, issueId: String) {
        // issueId arrives as a route string and is parsed with toInt, so text that is not a
        // number, such as 12a, throws NumberFormatException inside the coroutine.
        viewModelScope.launch {
            val getRequestDetailInfoResponse =
                getCommentsHelpDesk(issueToFind = issueId.toInt())
            if (getRequestDetailInfoResponse.isSuccessful && getRequestDetailInfoResponse.code() == 200) {
                liveComments.value = getRequestDetailInfoResponse.body()
                // The route and issue id become navigation arguments. Polling starts only after
                // the first load returns 200.
                navController.navigate(Screen.CommentsWithRequestScreen.withArgs(route, issueId))
                startAutoUpdateAllData(issueId)
            }
            navigateToAuthorizationScreen()
        }
    }

    /**
     * The call inside resolves to the sendComments extension, because its named parameters do not
     * match this member's parameters.
     */
    fun sendComments(
        comment: String,
        id: String,
        context: Context,
        attachments: List<MetaData>
    ) {
        viewModelScope.launch {
            // The sendComments extension runs on the caller's main dispatcher here. The network part goes
            // through addCommentsHelpDeskCall, which addCommentsHelpDesk moves to IO.
            sendComments(
                issueId = id,
                content = comment,
                attachments = attachments,
                context = context
            )
        }
    }

    //------------------------------------------------------------------------------------


    private var autoUpdateJob: Job? = null

    // Polls the comments every second and re-schedules itself while the request succeeds
    fun startAutoUpdateAllData(issueId: String) {

        // Each run waits 1000 ms, fetches the comments, and on 200 publishes them and launches the
        // next run, which overwrites autoUpdateJob. A failed fetch or an exception ends the chain.
        autoUpdateJob = viewModelScope.launch {
            delay(1000)
            val getRequestDetailInfoResponse =
                getCommentsHelpDesk(issueToFind = issueId.toInt())
            if (getRequestDetailInfoResponse.isSuccessful && getRequestDetailInfoResponse.code() == 200) {
                Log.e("UUU", "UPDATE")
                liveComments.value = getRequestDetailInfoResponse.body()
                startAutoUpdateAllData(issueId)
            }
        }
    }

    /**
     * Cancels only the job stored last. Because each poll replaces the field, that is the pending
     * run of the latest chain.
     */
    fun stopAutoUpdateAllData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Fetches the comments of one issue by its numeric id, on IO. getComments and the poller both
     * use it.
     */
    private suspend fun getCommentsHelpDesk(issueToFind: Int): Response<GetCommentsResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext apiService.getComments(
                issueToFind = issueToFind
            )
        }
    }

    /**
     * Internal so that the comment sending extension can call it. It moves addCommentsHelpDeskCall
     * onto IO and passes this view model as model.
     */
    internal suspend fun addCommentsHelpDesk(
        content: String,
        issueId: Int,
        attachments: List<MetaData>,
        context: Context
    ): Response<AddCommentResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext addCommentsHelpDeskCall(
                attachments = attachments,
                content = content,
                model = this@TechnicalSupportViewModel,
                issueId = issueId,
                context = context
            )
        }
    }

//------------------------------------------------------------------------------------

    fun addItem(item: List<MetaData>) {
        // The batch is added only if none of its uris are already in the list. With a and b
        // present, adding [c, a] adds nothing, while [c, d] appends both. Duplicates inside the
        // batch itself are not checked.
        if (item.none { new -> myList.value.any { it.uri == new.uri } }) {
            myList.value = myList.value + item
        }
    }

    /**
     * Drops every entry with the given uri and returns the resulting list. The second assignment
     * writes the same value back through the shared state object.
     */
    fun removeItem(item: String): List<MetaData> {
        _myList.value = myList.value.filterNot { it.uri == item }
        myList.value = _myList.value
        return _myList.value
    }

    /**
     * The application's private files directory, read once when the view model is built.
     */
    val filesDir: File = applicationContext.filesDir

    //------------------------------------------------------------------------------------

    enum class Communication {
        /**
         * The declaration order sets the ordinals that onClickToSelectTypeSupportMethodGridItems
         * compares with grid indexes, so new entries must keep it matching the grid.
         */
        HELPDESK,
        WHATS_APP,
        TELEGRAM,
        VIBER
    }

    fun navigateToMainMenuScreen() {

    }
}
