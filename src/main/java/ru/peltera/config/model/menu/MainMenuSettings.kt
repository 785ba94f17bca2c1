/*
 * Settings tile with no description or decoration; its scales are 1 left and -1 right, like the
 * install card.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class MainMenuSettings : MainMenuItem(
    titleResource = R.string.main_menu_settings_title,
    descriptionResource = null,
    backGroundImage = R.drawable.ic_settings_background,
    foregroundImage = R.drawable.ic_settings_foreground,
    decorationImage = null,
    scaleXLeft = 1,
    scaleXRight = -1
)
