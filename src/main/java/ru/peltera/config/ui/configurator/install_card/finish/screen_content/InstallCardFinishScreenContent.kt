package ru.peltera.config.ui.configurator.install_card.finish.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

/**
 * Контент для [InstallCardFinishScreen].
 *
 */
class InstallCardFinishScreenContent: BaseMvpScreenContent()
