/*
 * Renders the settings screen for a USB-connected sensor. It wires eight numeric input rows, a
 * horizontal mode list and a write button to a presenter callback, then repaints the screen from a
 * DuUsbSettingsScreenContent snapshot. onFinishInflate must run first, because it stores the
 * callback and gives each row its title, digit-only input, length limit and change listener. After
 * that, attachScreenContent and the two update methods push values, mode-dependent row visibility
 * and check indicators, all through the same three private helpers. Text edits and clicks flow
 * back only through presenterCallback, while service binding, dialogs, snackbars and progress are
 * handed to the base view or the binding.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.DuUsbSettingsFragmentBinding
import ru.peltera.config.databinding.ViewTitleCheckEdittextBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setCheckState
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.model.sensors.DuMode
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.du_180.settings.screen_content.DuUsbSettingsScreenContent

/**
 * The fragment is held weakly and passed to the base class. Every widget is reached through
 * binding, so beyond the cached loading string this view keeps no data of its own.
 */
class DuUsbSettingsViewImpl(
    private val binding: DuUsbSettingsFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<DuUsbSettingsView.PresenterCallback>(fragment), DuUsbSettingsView {

    /**
     * Taken from the inflated root when the object is built, so the binding must already be
     * inflated at construction. The loading string and the layout manager both use this context.
     */
    override val context: Context = binding.root.context

    /**
     * Resolved on first use and then reused. It fills any input whose current value is still null.
     */
    private val paramLoadingStr by lazy { context.getString(R.string.param_loading) }

    override fun onFinishInflate(presenterCallback: DuUsbSettingsView.PresenterCallback) {
        // Stored before any listener is installed, so the base class and every row callback see
        // the same presenter.
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnNavBack() }
        )

        binding.recyclerView.apply {

            // The mode list scrolls horizontally and is anchored at its end;
            // recyclerModeSmoothScrollToPosition moves it to the index the presenter picks. On the
            // next line, turning off change animations stops a rebound mode item from
            // cross-fading. That cast needs the current item animator to be a SimpleItemAnimator,
            // which the default DefaultItemAnimator is; any other type throws ClassCastException.
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
                stackFromEnd = true
            }
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Tells the RecyclerView that changes to adapter content do not change its own size,
            // so it can skip relayout of its parent.
            setHasFixedSize(true)
        }

        // The network address, both angles and delta take at most 3 digits (0 to 999). The four
        // delay rows take 6 (up to 999999). Each row passes its text as a String to its own
        // presenter method.
        binding.containerNetworkAddress.config(
            titleRes = R.string.network_address,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 3,
            inputChangeListener = presenterCallback::onTextChangeNetworkAddress
        )
        binding.containerAngleTop.config(
            titleRes = R.string.top,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 3,
            inputChangeListener = presenterCallback::onTextChangeAngleTop
        )
        binding.containerAngleDown.config(
            titleRes = R.string.bottom,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 3,
            inputChangeListener = presenterCallback::onTextChangeAngleDown
        )
        binding.containerDelta.config(
            titleRes = R.string.delta,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 3,
            inputChangeListener = presenterCallback::onTextChangeDelta
        )
        // The ladle delay rows reuse the titles of the plain delay rows. Only the visibility
        // switch keeps the two pairs apart: LADLE shows one pair and OTVAL the other, and no mode
        // shows both.
        binding.containerInclusionDelay.config(
            titleRes = R.string.delay_inclusion,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 6,
            inputChangeListener = presenterCallback::onTextChangeInclusionDelay
        )
        binding.containerShutdownDelay.config(
            titleRes = R.string.delay_shutdown,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 6,
            inputChangeListener = presenterCallback::onTextChangeShutdownDelay
        )
        binding.containerInclusionDelayLadle.config(
            titleRes = R.string.delay_inclusion,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 6,
            inputChangeListener = presenterCallback::onTextChangeInclusionDelayLadle
        )
        binding.containerShutdownDelayLadle.config(
            titleRes = R.string.delay_shutdown,
            inputHintRes = R.string.enter_value,
            inputMaxLength = 6,
            inputChangeListener = presenterCallback::onTextChangeShutdownDelayLadle
        )

        binding.btnWriteParamsInDevice.apply {
            setText(R.string.write_parameters_in_sensor)
            setOnClickListener {
                // The keyboard is closed from the clicked view before the presenter is asked to
                // write the parameters.
                it.hideKeyboard()
                presenterCallback.onClickBtnWriteParams()
            }
        }
    }

    /**
     * Full repaint used when a snapshot is attached. It sets the progress state and title first,
     * then the mode adapter, replacing any earlier one. It then runs the same three steps as the
     * update methods: values, visibility and indicators.
     */
    override fun attachScreenContent(screenContent: DuUsbSettingsScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState, screenContent.progressTitle)
        binding.recyclerView.adapter = screenContent.modeAdapter
        updateEditTextData(screenContent)
        updateEditTextVisibility(screenContent.modeName)
        updateEditTextCheckedState(screenContent)
    }

    /**
     * Repaints values, visibility and indicators but leaves the progress bar and the adapter
     * untouched. Its effect is the same as updateAfterChangeModeResponse.
     */
    override fun updateAfterAllDataResponse(screenContent: DuUsbSettingsScreenContent) {
        updateEditTextData(screenContent)
        updateEditTextVisibility(screenContent.modeName)
        updateEditTextCheckedState(screenContent)
    }

    override fun updateAfterChangeModeResponse(screenContent: DuUsbSettingsScreenContent) {
        updateEditTextData(screenContent)
        updateEditTextVisibility(screenContent.modeName)
        updateEditTextCheckedState(screenContent)
    }

    /**
     * The position is an index into the current mode adapter, and the scroll is animated rather
     * than a jump.
     */
    override fun recyclerModeSmoothScrollToPosition(position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)
    }

    /**
     * Chooses which of the seven mode-dependent rows show. The network address row is never
     * touched here, so it stays as the layout set it. A mode name not matched below falls into the
     * empty else branch and leaves every row as it was. Example: LADLE shows delta plus both ladle
     * delays and hides the other four rows.
     */
    private fun updateEditTextVisibility(modeName: DuMode.Name?) {
        when (modeName) {
            // A null mode, which arrives before any mode is known, is handled like MASTER: every
            // mode-dependent row is hidden.
            null, DuMode.Name.MASTER -> {
                // Настройки по режимам
                binding.containerAngleTop.setVisibility(View.GONE)
                binding.containerAngleDown.setVisibility(View.GONE)
                binding.containerDelta.setVisibility(View.GONE)
                binding.containerInclusionDelay.setVisibility(View.GONE)
                binding.containerShutdownDelay.setVisibility(View.GONE)
                binding.containerInclusionDelayLadle.setVisibility(View.GONE)
                binding.containerShutdownDelayLadle.setVisibility(View.GONE)
            }
            // These three modes share one layout, with only the top and bottom angle rows visible.
            DuMode.Name.MUSOROVOZ, DuMode.Name.SAMOSVAL, DuMode.Name.FREQUENCY -> {
                // Настройки по режимам
                binding.containerAngleTop.setVisibility(View.VISIBLE)
                binding.containerAngleDown.setVisibility(View.VISIBLE)
                binding.containerDelta.setVisibility(View.GONE)
                binding.containerInclusionDelay.setVisibility(View.GONE)
                binding.containerShutdownDelay.setVisibility(View.GONE)
                binding.containerInclusionDelayLadle.setVisibility(View.GONE)
                binding.containerShutdownDelayLadle.setVisibility(View.GONE)
            }
            DuMode.Name.LADLE -> {
                // Настройки по режимам
                binding.containerAngleTop.setVisibility(View.GONE)
                binding.containerAngleDown.setVisibility(View.GONE)
                binding.containerDelta.setVisibility(View.VISIBLE)
                binding.containerInclusionDelay.setVisibility(View.GONE)
                binding.containerShutdownDelay.setVisibility(View.GONE)
                binding.containerInclusionDelayLadle.setVisibility(View.VISIBLE)
                binding.containerShutdownDelayLadle.setVisibility(View.VISIBLE)
            }
            // OTVAL shows both angles plus the plain inclusion and shutdown delays, and hides
            // delta and the ladle delays.
            DuMode.Name.OTVAL -> {
                // Настройки по режимам
                binding.containerAngleTop.setVisibility(View.VISIBLE)
                binding.containerAngleDown.setVisibility(View.VISIBLE)
                binding.containerDelta.setVisibility(View.GONE)
                binding.containerInclusionDelay.setVisibility(View.VISIBLE)
                binding.containerShutdownDelay.setVisibility(View.VISIBLE)
                binding.containerInclusionDelayLadle.setVisibility(View.GONE)
                binding.containerShutdownDelayLadle.setVisibility(View.GONE)
            }
            else -> {}
        }
    }

    /**
     * Refreshes all eight indicators, whether or not their rows are visible, each through its
     * public setter.
     */
    private fun updateEditTextCheckedState(screenContent: DuUsbSettingsScreenContent) {
        setCheckStateNetworkAddress(screenContent.networkAddress)
        setCheckStateAngleTop(screenContent.angleTop)
        setCheckStateAngleBottom(screenContent.angleBottom)
        setCheckStateAngleDelta(screenContent.delta)
        setCheckStateAngleInclusionDelay(screenContent.inclusionDelay)
        setCheckStateAngleShutdownDelay(screenContent.shutdownDelay)
        setCheckStateAngleInclusionDelayLadle(screenContent.inclusionDelayLadle)
        setCheckStateAngleShutdownDelayLadle(screenContent.shutdownDelayLadle)
    }

    /**
     * Writes currentValue into every input, hidden rows included. A null value shows the loading
     * text instead of a number.
     */
    private fun updateEditTextData(screenContent: DuUsbSettingsScreenContent) {
        binding.containerNetworkAddress.setInputText(screenContent.networkAddress.currentValue)
        binding.containerAngleTop.setInputText(screenContent.angleTop.currentValue)
        binding.containerAngleDown.setInputText(screenContent.angleBottom.currentValue)
        binding.containerDelta.setInputText(screenContent.delta.currentValue)
        binding.containerInclusionDelay.setInputText(screenContent.inclusionDelay.currentValue)
        binding.containerShutdownDelay.setInputText(screenContent.shutdownDelay.currentValue)
        binding.containerInclusionDelayLadle.setInputText(screenContent.inclusionDelayLadle.currentValue)
        binding.containerShutdownDelayLadle.setInputText(screenContent.shutdownDelayLadle.currentValue)
    }

    /**
     * Each check setter maps the container's checkedState and checkedVisible through
     * TitleCheckIndicator.getCheckState. It then sets again the same green and red images that
     * config used, so the presenter can refresh a single indicator without a full repaint.
     */
    override fun setCheckStateNetworkAddress(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerNetworkAddress.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    override fun setCheckStateAngleTop(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerAngleTop.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    /**
     * The bottom angle value goes to containerAngleDown.
     */
    override fun setCheckStateAngleBottom(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerAngleDown.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    override fun setCheckStateAngleDelta(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerDelta.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    /**
     * setCheckStateAngleInclusionDelay and the three setters after it target the delay rows:
     * containerInclusionDelay, containerShutdownDelay and the two ladle containers.
     */
    override fun setCheckStateAngleInclusionDelay(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerInclusionDelay.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    override fun setCheckStateAngleShutdownDelay(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerShutdownDelay.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    override fun setCheckStateAngleInclusionDelayLadle(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerInclusionDelayLadle.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    override fun setCheckStateAngleShutdownDelayLadle(checkedContainer: SensorParamCheckedContainer<Int?>) {
        binding.containerShutdownDelayLadle.setCheckState {
            this.checkState = TitleCheckIndicator.getCheckState(checkedContainer.checkedState, checkedContainer.checkedVisible)
            this.imageSuccessRes = R.drawable.check_green
            this.imageFailureRes = R.drawable.check_red
        }
    }

    /**
     * Sets up one title, input and indicator row. The input uses a numeric keyboard, a digits
     * pattern of 0 to 9 and a length cap. The indicator starts as UNCHECK with the green and red
     * images, and the change listener is registered last. Example: with inputMaxLength 3 the
     * largest value that fits is 999.
     */
    private fun ViewTitleCheckEdittextBinding.config(
        @StringRes titleRes: Int,
        @StringRes inputHintRes: Int,
        inputMaxLength: Int,
        inputChangeListener: (String) -> Unit
    ) {
        this.content {
            title {
                textRes = titleRes
            }
            inputText {
                inputType = InputType.TYPE_CLASS_NUMBER
                digitsRegex = Regex("[0-9]+")
                maxLength = inputMaxLength
            }
            checkIndicator {
                checkState = TitleCheckIndicator.State.UNCHECK
                imageSuccessRes = R.drawable.check_green
                imageFailureRes = R.drawable.check_red
            }
            inputHint {
                hintRes = inputHintRes
            }
            onInputText(inputChangeListener)
        }
    }

    /**
     * Example: a currentValue of 45 becomes "45", and null becomes the loading text. EDITABLE
     * stores the text as an Editable buffer, so the field can still be edited after it is
     * replaced.
     */
    private fun ViewTitleCheckEdittextBinding.setInputText(value: Int?) {
        this.etValue.setText(
            if (value != null) {
                value.toString()
            } else {
                paramLoadingStr
            },
            TextView.BufferType.EDITABLE
        )
    }

    /**
     * Toggles the progress bar without a title, whereas attachScreenContent also passes the title
     * from the screen content.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Both directions go through the base class with the caller's connection. Android only unbinds
     * a connection object that was bound, so detach must get the same instance that attach got.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        super.bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        super.unbindSensorService(connection)
    }

    /**
     * Short snackbar anchored to the binding root.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * The dialog stack is kept in the base class. These two methods only forward the tag or the
     * clear request to it.
     */
    override fun removeDialog(tag: String) {
        super.removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        super.clearAlertDialogStack()
    }
}
