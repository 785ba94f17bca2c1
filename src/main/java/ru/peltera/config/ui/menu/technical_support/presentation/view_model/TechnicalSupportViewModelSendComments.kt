package ru.peltera.config.ui.menu.technical_support.presentation.view_model

import android.content.Context

/**
 * Отправить новое замечание
 * @param issueId ID проблемы
 * @param content Тело комментария
 * @param attachments Файлы вложения для отправления
 * @param context Контекст приложения
 */
internal suspend fun TechnicalSupportViewModel.sendComments(
    issueId: String,
    content: String,
    attachments: List<TechnicalSupportViewModel.MetaData>,
    context: Context
){
    // issueId must be decimal integer text, or toInt throws NumberFormatException.
    val response = addCommentsHelpDesk(content, issueId.toInt(), attachments, context)
    if (response.isSuccessful && response.code() == 200){
        // Auto-update starts only on a successful response with code 200.
        startAutoUpdateAllData(issueId)
    }
    navigateToAuthorizationScreen()
}
