/*
 * Read-only progress and option-menu state that a screen exposes.
 */
package ru.peltera.config.ui.base.mvp.screen_content

interface IBaseMvpScreenContent {
    val progressState: Boolean
    val progressTitle: Int?
    val optionMenuAvailable: Boolean
}
