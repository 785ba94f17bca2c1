/*
 * Supplies TechnicalSupportViewModel with a factory function that builds a TokenUserRepositoryImpl
 * from the application context.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.view_model

import android.app.Application

import ru.peltera.config.repository.help_desk_user_token.TokenUserRepositoryImpl

/**
 * Создание репозитория токена пользователя для [TechnicalSupportViewModel]
 */
internal class TechnicalSupportViewModelRepository(
    private val applicationContext: Application
): () -> TokenUserRepositoryImpl {

    /**
     * Each call constructs a new repository instance.
     */
    override fun invoke(): TokenUserRepositoryImpl = TokenUserRepositoryImpl(applicationContext)
}
