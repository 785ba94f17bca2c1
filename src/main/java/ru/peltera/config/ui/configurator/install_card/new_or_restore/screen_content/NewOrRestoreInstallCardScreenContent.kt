/*
 * Holds this screen's state, adding nothing to the base screen content.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class NewOrRestoreInstallCardScreenContent : BaseMvpScreenContent()
