/*
 * Tracks a screen's progress flag, progress title and option-menu availability, plus a one-shot
 * first-launch flag. setProgressStateCounter counts nested starts and stops, whereas
 * setProgressState overwrites the flag directly and leaves the counter alone; both make the menu
 * available only while progress is off.
 */
package ru.peltera.config.ui.base.mvp.screen_content

import timber.log.Timber

abstract class BaseMvpScreenContent: IBaseMvpScreenContent {

    private var _progressState = false
    override val progressState get() = _progressState

    private var _progressStateCounter = 0

    private var _progressTitle: Int? = null
    override val progressTitle get() = _progressTitle

    private var _optionMenuAvailable = true
    override val optionMenuAvailable: Boolean get() = _optionMenuAvailable

    var isFirstLaunch = true
        private set

    fun setProgressStateCounter(state: Boolean, title: Int?) {
        _progressStateCounter = if (state) _progressStateCounter + 1 else _progressStateCounter - 1
        // Clamps extra stops: two starts then three stops give 1, 0, then -1 reset to 0.
        if (_progressStateCounter < 0) _progressStateCounter = 0
        Timber.d("progressCounter=$_progressStateCounter | progressState=${progressState}")
        _progressState = _progressStateCounter != 0
        _progressTitle = title
        _optionMenuAvailable = !_progressState
    }

    open fun setProgressState(state: Boolean, title: Int?) {
        _progressTitle = title
        _progressState = state
        _optionMenuAvailable = !_progressState
    }

    fun doOnFirstLaunch(handler: () -> Unit) {
        if (isFirstLaunch) {
            isFirstLaunch = false
            handler()
        }
    }
}
