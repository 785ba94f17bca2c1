/*
 * Holds the start screen's state and adds nothing to the base content.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TdUsbTarirStartScreenContent : BaseMvpScreenContent()
