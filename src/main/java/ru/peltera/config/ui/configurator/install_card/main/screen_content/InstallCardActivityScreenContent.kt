/*
 * Holds the install-card screen state so that a newly attached view can be restored to it: the
 * stories indicator's visibility and progress, the visibility of two toolbar menu groups, an
 * optional title resource and a mode. The plain properties can only be changed through their
 * setter functions. InstallCardActivityViewImpl.attachScreenContent reads them back and reapplies
 * them.
 */
package ru.peltera.config.ui.configurator.install_card.main.screen_content

import androidx.databinding.ObservableField
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class InstallCardActivityScreenContent: BaseMvpScreenContent() {

    val storiesProgress = ObservableField<Int>(0)
    val storiesProgressVisibility = ObservableField<Boolean>(false)

    var storiesProgressIndicator: Int = 0
        private set

    var storiesProgressIndicatorVisibility: Boolean = false
        private set

    /**
     * Stores the pair together, so progress and visibility are always replaced in one step.
     */
    fun setStoriesIndicatorState(visibilityState: Boolean, progress: Int) {
        storiesProgressIndicator = progress
        storiesProgressIndicatorVisibility = visibilityState
    }

    var optionsMenuInputDestinationState: Boolean = false
        private set

    var optionsMenuShareState: Boolean = false
        private set

    fun setOptionsMenuVisibility(menuInputDestinationState: Boolean, menuShareState: Boolean) {
        optionsMenuInputDestinationState = menuInputDestinationState
        optionsMenuShareState = menuShareState
    }

    val actionBarTitle = ObservableField<Int>(R.string.install_card)

    /**
     * Null means no title is stored, and setActionBarTitleRes in the view then leaves the toolbar
     * title as it is.
     */
    var actionBarTitleRes: Int? = null
        private set

    fun setActionBarTitleRes(titleRes: Int) {
        actionBarTitleRes = titleRes
    }

    var installCardMode: Int? = null
        private set

    fun setInstallCardMode(mode: Int) {
        installCardMode = mode
    }
}
