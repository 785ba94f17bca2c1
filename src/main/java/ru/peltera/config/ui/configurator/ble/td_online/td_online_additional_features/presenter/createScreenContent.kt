/*
 * A shared factory lambda. Each invocation constructs a new TdBleAdditionalScreenContent, so
 * separate calls do not share an instance.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

internal val createScreenContent: () -> TdBleAdditionalScreenContent = { TdBleAdditionalScreenContent() }
