/*
 * Empty content type that the bottom menu view receives but ignores.
 */
package ru.peltera.config.ui.menu.bottom_menu.screen_content

class BottomMenuScreenContent(
) {
}
