/*
 * Suspending storage of the help-desk token, email and id. The id is set as Int but read as
 * String.
 */
package ru.peltera.config.repository.help_desk_user_token

interface TokenUserRepository {

    suspend fun getUserToken(): String?
    suspend fun setUserToken(userToken: String?)
    suspend fun getUserEmail(): String?
    suspend fun setUserEmail(id: String?)
    suspend fun getUserId(): String?
    suspend fun setUserId(id: Int?)
}
