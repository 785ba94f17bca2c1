/*
 * Implements TokenUserRepository over a SharedPrefRepository obtained from the Kodein container of
 * the application context. Each getter and setter switches to Dispatchers.IO and reads or writes
 * one preference value. Callers must therefore call them from a coroutine.
 */
package ru.peltera.config.repository.help_desk_user_token

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.data.network.HelpDeskApiService
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TokenUserRepositoryImpl(applicationContext: Context) : TokenUserRepository, KodeinAware {

    /**
     * The closest Kodein container of the given context supplies the instances below, which are
     * resolved on first property access.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    private val apiService: HelpDeskApiService by instance()
    private val sharedPref: SharedPrefRepository by instance()

    /** получение токена и работы с api HelpDesk из SharedPreferences. */
    override suspend fun getUserToken(): String? {
        // Switching to the IO dispatcher keeps preference access off the caller's dispatcher. The
        // other accessors follow the same pattern.
        return withContext(Dispatchers.IO) {
            sharedPref.helpdeskUserApiToken
        }
    }

    override suspend fun setUserToken(userToken: String?) {
        withContext(Dispatchers.IO) {
            sharedPref.helpdeskUserApiToken = userToken
        }
    }

    override suspend fun getUserEmail(): String? {
        return withContext(Dispatchers.IO) {
            sharedPref.helpdeskUserEmail
        }
    }

    override suspend fun setUserEmail(userEmail: String?) {
        return withContext(Dispatchers.IO) {
            sharedPref.helpdeskUserEmail = userEmail
        }
    }

    override suspend fun getUserId(): String? {
        return withContext(Dispatchers.IO) {
            sharedPref.helpdeskUserId
        }
    }

    override suspend fun setUserId(userId: Int?) {
        // Unlike the token and email, the id is written through a setter method taking Int?, while
        // getUserId reads it back as String.
        return withContext(Dispatchers.IO) {
            sharedPref.setHelpdeskUserId(userId)
        }
    }
}
