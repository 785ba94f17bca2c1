/*
 * Technical support tile carrying a description and a decoration image; its scales are -1 left and
 * 1 right, matching the configurator and files tiles.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class MainMenuTechSupport : MainMenuItem(
    titleResource = R.string.main_menu_technical_support_title,
    descriptionResource = R.string.main_menu_technical_support_description,
    backGroundImage = R.drawable.ic_technical_support_background,
    foregroundImage = R.drawable.ic_technical_support_foreground,
    decorationImage = R.drawable.ic_technical_support_decoration,
    scaleXLeft = -1,
    scaleXRight = 1
)
