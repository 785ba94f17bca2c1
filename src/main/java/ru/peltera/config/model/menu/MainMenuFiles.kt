/*
 * Files tile for the main menu; it has no description or decoration, and its scales are -1 left
 * and 1 right.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class MainMenuFiles : MainMenuItem(
    titleResource = R.string.main_menu_files_title,
    descriptionResource = null,
    backGroundImage = R.drawable.ic_files_background,
    foregroundImage = R.drawable.ic_files_foreground,
    decorationImage = null,
    scaleXLeft = -1,
    scaleXRight = 1
)
