/*
 * Sealed set of navigation destinations, each a singleton object holding a fixed screenName
 * string; withArgs builds a route string from that name plus arguments.
 */
package ru.peltera.config.ui.menu.technical_support.navigation

sealed class Screen(val screenName: String) {
    object ErrorScreen: Screen("error")
    object Menu: Screen("menu")

    object Profile: Screen("profile")
    object TechnicalSupportScreen: Screen("technical_support")
    object DetailInfoAboutRequestScreen: Screen("detail_info_about_request_screen")
    object CreateTechnicalSupportRequestScreen: Screen("create_technical_support_request_screen")
    object HelpdeskAccount: Screen("helpdesk")
    object HelpdeskAccountPersonalDataSettings: Screen("helpdesk_account_personal_data_settings")
    object ReclamationScreen: Screen("reclamation")
    object CreateReclamationRequestScreen: Screen("create_reclamation_request_screen")
    object CommentsWithRequestScreen: Screen("comments_with_request_screen")
    object HelpdeskAccountPasswordPasswordSettingsScreen: Screen("helpdesk_account_password_password_settings_screen")

    /**
     * Appends each argument after a slash, so Profile.withArgs("a", "b") yields "profile/a/b";
     * with no arguments only screenName is returned, and arguments are inserted unescaped.
     */
    fun withArgs(vararg args: String): String{
        return buildString {
            append(screenName)
            args.forEach { it -> append("/$it") }
        }
    }

}
