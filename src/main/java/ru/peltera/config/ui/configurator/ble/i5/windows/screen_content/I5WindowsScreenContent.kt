/*
 * Empty class with no members or behavior, for the I5 windows screen content.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.screen_content

class I5WindowsScreenContent
