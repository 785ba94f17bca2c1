/*
 * Configurator tile for the main menu, with a description and no decoration image; scaleXLeft -1
 * is paired with scaleXRight 1.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class MainMenuConfigurator : MainMenuItem(
    titleResource = R.string.main_menu_configurator_title,
    descriptionResource = R.string.main_menu_configurator_description,
    backGroundImage = R.drawable.ic_configurator_background,
    foregroundImage = R.drawable.ic_configurator_foreground,
    decorationImage = null,
    scaleXLeft = -1,
    scaleXRight = 1
)
