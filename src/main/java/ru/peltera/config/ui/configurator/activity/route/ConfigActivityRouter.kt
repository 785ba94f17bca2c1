/*
 * Declares the navigation actions the configurator screen's presenter can request: support chats
 * in three messengers, the install-card screen, camera permission requests and the app's system
 * settings.
 */
package ru.peltera.config.ui.configurator.activity.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ConfigActivityRouter : IBaseMvpRouter {
    fun openTechnicalSupportChatInTelegram(errorHandler: (String) -> Unit)
    fun openTechnicalSupportChatInWhatsApp(errorHandler: (String) -> Unit)
    fun openTechnicalSupportChatInViber(errorHandler: (String) -> Unit)
    fun openInstallCard()
    fun shouldShowRequestCameraPermissionRationale(): Boolean
    fun requestCameraPermission(requestCode: Int)
    fun openApplicationSettings(requestCode: Int)
}
