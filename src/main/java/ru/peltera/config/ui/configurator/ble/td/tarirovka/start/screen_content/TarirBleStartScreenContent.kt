/*
 * An empty screen-content type that adds nothing to BaseMvpScreenContent.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TarirBleStartScreenContent : BaseMvpScreenContent()
