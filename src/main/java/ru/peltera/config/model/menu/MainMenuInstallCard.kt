/*
 * Install card tile, one of two tiles with a decoration image; its scales run 1 left and -1 right,
 * the reverse of the configurator.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class MainMenuInstallCard : MainMenuItem(
    titleResource = R.string.main_menu_install_card_title,
    descriptionResource = R.string.main_menu_install_card_description,
    backGroundImage = R.drawable.ic_install_card_background,
    foregroundImage = R.drawable.ic_install_card_foreground,
    decorationImage = R.drawable.ic_install_card_decoration,
    scaleXLeft = 1,
    scaleXRight = -1
)
