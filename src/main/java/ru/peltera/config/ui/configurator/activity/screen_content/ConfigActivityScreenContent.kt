/*
 * Screen content for the configurator activity, adding nothing to its base.
 */
package ru.peltera.config.ui.configurator.activity.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class ConfigActivityScreenContent() : BaseMvpScreenContent()
