/*
 * Connects a sensor settings screen's layout to a presenter. User edits, selections and clicks go
 * out through PresenterCallback, and DuBleSettingsScreenContent snapshots come back in to fill the
 * widgets: an action bar, a horizontal mode list, a filtration-level spinner, five numeric fields
 * with check icons, and a write button. onFinishInflate has to run before anything else, because
 * it stores presenterCallback and installs the listeners that later calls rely on. After that,
 * attachScreenContent does a full render, while the two update-after-response methods do narrower
 * refreshes that also hide the field check icons. Password dialogs, service binding and the dialog
 * stack are delegated to the BaseBleMvpView helpers.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.DuBleSettingsFragmentBinding
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.duBleIsSupportedFiltrationLevel
import ru.peltera.config.internal.util.context
import ru.peltera.config.internal.util.visibility
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setCheckState
import ru.peltera.config.internal.util.setImageByCheck
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.setVisibilityOrInvis
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.model.list_item.SpinnerTdUsbItem
import ru.peltera.config.model.sensors.DuMode
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.du.settings.screen_content.DuBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.du.settings.view.DuBleSettingsView.PresenterCallback

/**
 * The view holds the binding for its whole life. The parent fragment goes to the base class as a
 * weak reference. fwVersion is read only once, to decide whether filtration level is supported.
 */
class DuBleSettingsViewImpl(
    private val binding: DuBleSettingsFragmentBinding,
    parentFragment: WeakReference<Fragment>,
    fwVersion: Int
) : BaseBleMvpView<PresenterCallback>(parentFragment), DuBleSettingsView {


    /**
     * Taken from the binding root, so string lookups and the password dialogs all use the layout's
     * own context.
     */
    override val context: Context = binding.root.context

    /**
     * Computed once at construction. updateEditTextVisibility ANDs it with the screen content's
     * flag, and onBtnWriteParamsClick passes it to the presenter.
     */
    private val isSupportedFiltrationLevel: Boolean = duBleIsSupportedFiltrationLevel(fwVersion)

    /**
     * Lazy, so getString runs only when the spinner adapter is first built. List order fixes the
     * spinner positions: position 2 stands for value 55. The same values are sent on selection and
     * matched again in updateFiltrationLevelSpinner.
     */
    private val levelFiltrationList by lazy {
        arrayListOf(
            *arrayOf(
                SpinnerTdUsbItem(0, context.getString(R.string.level_filtration_low)),
                SpinnerTdUsbItem(31, context.getString(R.string.level_filtration_medium)),
                SpinnerTdUsbItem(55, context.getString(R.string.level_filtration_high)),
                SpinnerTdUsbItem(99, context.getString(R.string.level_filtration_high_extra))
            )
        )
    }

    /**
     * The callback is stored first because onBtnWriteParamsClick and the dialog methods read the
     * property rather than this parameter.
     */
    override fun onFinishInflate(presenterCallback: PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() },

            btnOptionsImageRes = R.drawable.question_circle_black,
            onBtnOptionsClick = { presenterCallback.onBtnReferenceClick() },

            titleRes = R.string.settings
        )

        binding.recyclerView.apply {
            // A horizontal layout with stackFromEnd starts the mode items laid out from the end of
            // the strip.
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                stackFromEnd = true
            }
            (itemAnimator as SimpleItemAnimator).apply {
                // Turning off change animations stops item rebinds from cross-fading. The cast
                // relies on the default item animator being a SimpleItemAnimator.
                supportsChangeAnimations = false
            }
            setHasFixedSize(true)
        }

        binding.containerLevelFiltration.apply {

            // Hidden until updateEditTextVisibility decides, from screen content and firmware
            // support, whether to show it.
            visibility = View.GONE

            content<SpinnerTdUsbItem> {
                title {
                    setTextRes(R.string.level_filtration)
                }

                checkIndicator {
                    // The check indicator starts unchecked, and setCheckStateFiltrationLevel later
                    // replaces that state.
                    setCheckState(TitleCheckIndicator.State.UNCHECK)
                    setImageSuccessRes(R.drawable.check_green)
                    setImageFailureRes(R.drawable.check_red)
                }

                spinner {
                    // Items show their title, and the item id is the filtration value widened to
                    // Long.
                    val adapter = TextSpinnerArrayAdapter<SpinnerTdUsbItem>(
                        levelFiltrationList,
                        { textView, item -> textView.text = item.title },
                        { _, item -> item.value.toLong() },
                        binding.containerLevelFiltration.context,
                        R.layout.ble_settings_fragment_spinner_item
                    )
                    setAdapter(adapter)
                    // Both the position and the device value are forwarded, so the presenter gets
                    // the value without looking it up in this list.
                    setOnItemSelected { position, item ->
                        presenterCallback.onSelectedSpinnerItemLevelFiltration(position, item.value)
                    }
                }
            }
        }

        // Title
        binding.tvTopAngle.setText(R.string.top)
        binding.tvBottomAngle.setText(R.string.bottom)
        binding.tvDelta.setText(R.string.delta)
        binding.tvInclusionDelay.setText(R.string.delay_inclusion)
        binding.tvShutDownDelay.setText(R.string.delay_shutdown)

        // Edit text hint
        binding.etTopAngle.setHint(R.string.enter_angle_value)
        binding.etBottomAngle.setHint(R.string.enter_angle_value)
        binding.etDelta.setHint(R.string.enter_delta_value)
        binding.etInclusionDelay.setHint(R.string.enter_delay_value)
        binding.etShutDownDelay.setHint(R.string.enter_delay_value)

        // A TextWatcher fires on programmatic setText as well as on typing. As a result,
        // updateEditTextData and the update*Value methods also report their text to the presenter.
        // Null text is sent as an empty string.
        binding.etTopAngle.doOnTextChanged { text, _, _, _ ->
            presenterCallback.onTopAngleTextChange(text?.toString() ?: "")
        }
        binding.etBottomAngle.doOnTextChanged { text, _, _, _ ->
            presenterCallback.onBottomAngleTextChange(text?.toString() ?: "")
        }
        binding.etDelta.doOnTextChanged { text, _, _, _ ->
            presenterCallback.onDeltaAngleTextChange(text?.toString() ?: "")
        }
        binding.etInclusionDelay.doOnTextChanged { text, _, _, _ ->
            presenterCallback.onInclusionTextChange(text?.toString() ?: "")
        }
        binding.etShutDownDelay.doOnTextChanged { text, _, _, _ ->
            presenterCallback.onShutdownTextChange(text?.toString() ?: "")
        }

        // Every field icon starts with the unchecked image. Its later visibility is set by
        // setImageViewCheckState or goneAllImageViewCheck.
        binding.ivCheckTopAngle.setImageByCheck(false)
        binding.ivCheckBottomAngle.setImageByCheck(false)
        binding.ivCheckDelta.setImageByCheck(false)
        binding.ivCheckInclusionDelay.setImageByCheck(false)
        binding.ivCheckShutDownDelay.setImageByCheck(false)

        binding.btnWriteParamsInDevice.apply {
            setText(R.string.write_parameters_in_sensor)
            setOnClickListener { onBtnWriteParamsClick() }
        }

        // The full-screen progress starts hidden. Only attachScreenContent, showProgress and
        // hideProgress change it afterwards.
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Full render: both progress indicators, the mode adapter, field visibility and text, each
     * field's check icon, the spinner with its indicator, and the mode-dependent title.
     */
    override fun attachScreenContent(screenContent: DuBleSettingsScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)

        binding.recyclerView.adapter = screenContent.modeAdapter

        updateEditTextVisibility(screenContent)
        updateEditTextData(screenContent)
        updateImageCheckState(screenContent)
        updateFiltrationLevel(
            filtrationLevel = screenContent.getCurrentLevelFiltration(),
            isFiltrationLevelCheckState = screenContent.isLevelFiltrationCheckState,
            isFiltrationLevelCheckVisible = screenContent.isLevelFiltrationCheckVisible
        )

        setInclusionDelayTitleByCurrentMode(screenContent.duModeEnum)
    }

    /**
     * Unlike attachScreenContent, this leaves progress and the mode adapter alone. It hides all
     * field check icons instead of restoring their states, so earlier validation marks do not
     * outlive freshly read data.
     */
    override fun updateAfterAllDataResponse(screenContent: DuBleSettingsScreenContent) {
        updateEditTextData(screenContent)
        updateEditTextVisibility(screenContent)
        goneAllImageViewCheck()
        updateFiltrationLevel(
            filtrationLevel = screenContent.getCurrentLevelFiltration(),
            isFiltrationLevelCheckState = screenContent.isLevelFiltrationCheckState,
            isFiltrationLevelCheckVisible = screenContent.isLevelFiltrationCheckVisible
        )
        setInclusionDelayTitleByCurrentMode(screenContent.duModeEnum)
    }

    /**
     * Same as updateAfterAllDataResponse except that the filtration spinner and its indicator are
     * left untouched.
     */
    override fun updateAfterChangeModeResponse(screenContent: DuBleSettingsScreenContent) {
        updateEditTextData(screenContent)
        updateEditTextVisibility(screenContent)
        goneAllImageViewCheck()
        setInclusionDelayTitleByCurrentMode(screenContent.duModeEnum)
    }

    // The inclusion delay title depends on the current mode
    private fun setInclusionDelayTitleByCurrentMode(mode: DuMode.Name?) {
        // Only LADLE gets a different label. OTVAL, any other mode and null all fall back to the
        // inclusion delay text.
        binding.tvInclusionDelay.setText(
            when (mode) {
                DuMode.Name.OTVAL -> R.string.delay_inclusion
                DuMode.Name.LADLE -> R.string.measurement_interval
                else -> R.string.delay_inclusion
            }
        )
    }

    override fun updateEditTextVisibility(screenContent: DuBleSettingsScreenContent) {

        // Both conditions must hold. For example, if the content asks for the group but the
        // firmware check returned false, the container stays GONE.
        binding.containerLevelFiltration.visibility =
            if (screenContent.isGroupLevelFiltrationVisible && isSupportedFiltrationLevel) View.VISIBLE else View.GONE

        // top, bottom angles
        binding.groupAngles.setVisibility(screenContent.isGroupTopBottomAngleVisible)

        // group delta
        binding.groupDelta.setVisibility(screenContent.isGroupDeltaVisible)

        // group delay
        binding.groupDelay.setVisibility(screenContent.isDelayGroupVisible)

        // Запись парметров в датчик
        binding.btnWriteParamsInDevice.setVisibility(screenContent.isBtnWriteParametersVisibility)
    }

    /**
     * Writes the values held as Orig in the screen content. Each setText triggers the matching
     * text-change callback to the presenter.
     */
    override fun updateEditTextData(screenContent: DuBleSettingsScreenContent) {
        // Верхняя отсечка
        binding.etTopAngle.setText("${screenContent.topAngleValueOrig}")

        // Нижняя отсечка
        binding.etBottomAngle.setText("${screenContent.bottomAngleValueOrig}")

        // Дельта
        binding.etDelta.setText("${screenContent.deltaValueOrig}")

        // Задержка включения
        binding.etInclusionDelay.setText("${screenContent.inclusionDelayValueOrig}")
        // Время выключения
        binding.etShutDownDelay.setText("${screenContent.shutDownDelayValueOrig}")
    }

    /**
     * Each field gets its state/visibility pair from the screen content and goes through
     * setImageViewCheckState.
     */
    override fun updateImageCheckState(screenContent: DuBleSettingsScreenContent) {
        binding.ivCheckTopAngle.setImageViewCheckState(
            state = screenContent.isTopAngleCheckState,
            visibility = screenContent.isTopAngleCheckVisible
        )
        binding.ivCheckBottomAngle.setImageViewCheckState(
            state = screenContent.isBottomAngleCheckState,
            visibility = screenContent.isBottomAngleCheckVisible
        )
        binding.ivCheckDelta.setImageViewCheckState(
            state = screenContent.isDeltaCheckState,
            visibility = screenContent.isDeltaCheckVisible
        )
        binding.ivCheckInclusionDelay.setImageViewCheckState(
            state = screenContent.isInclusionDelayCheckState,
            visibility = screenContent.isInclusionDelayCheckVisible
        )
        binding.ivCheckShutDownDelay.setImageViewCheckState(
            state = screenContent.isShutDownDelayCheckState,
            visibility = screenContent.isShutDownDelayCheckVisible
        )
    }

    /**
     * Moves the spinner selection first, then rebuilds the indicator from the state and visibility
     * flags.
     */
    private fun updateFiltrationLevel(
        filtrationLevel: Int?,
        isFiltrationLevelCheckState: Boolean,
        isFiltrationLevelCheckVisible: Boolean
    ) {
        updateFiltrationLevelSpinner(filtrationLevel)
        setCheckStateFiltrationLevel(
            state = isFiltrationLevelCheckState,
            visibility = isFiltrationLevelCheckVisible
        )
    }

    override fun updateFiltrationLevelSpinner(filtrationLevel: Int?) {
        // A null level leaves the current spinner selection as it is.
        filtrationLevel ?: return
        // A value not in the list, for example 40, gives -1 from indexOfFirst, and that -1 is
        // passed on to setSelectedPosition as is.
        val position = levelFiltrationList.indexOfFirst { it.value == filtrationLevel }
        binding.containerLevelFiltration.setSelectedPosition(position)
    }

    /**
     * These setters trigger the same text-change callbacks as typing does.
     */
    override fun updateTopAngleValue(angle: Int) {
        binding.etTopAngle.setText("$angle")
    }

    override fun updateBottomAngleValue(angle: Int) {
        binding.etBottomAngle.setText("$angle")
    }

    override fun updateDeltaValue(delta: Int) {
        binding.etDelta.setText("$delta")
    }

    override fun updateInclusionValue(delay: Int) {
        binding.etInclusionDelay.setText("$delay")
    }

    override fun updateShutDownValue(delay: Int) {
        binding.etShutDownDelay.setText("$delay")
    }

    /**
     * The image always follows state. The pair (false, false) makes the icon GONE and gives up its
     * space. Any other pair goes to setVisibilityOrInvis with the visibility flag, so (true,
     * false) keeps the icon's space while hiding it.
     */
    private fun ImageView.setImageViewCheckState(state: Boolean, visibility: Boolean) {
        setImageByCheck(state)
        if (!state && !visibility) {
            setVisibility(View.GONE)
        } else setVisibilityOrInvis(visibility)
    }

    /**
     * TitleCheckIndicator.getCheckState turns the pair into one indicator state. The success and
     * failure images are set again each time.
     */
    override fun setCheckStateFiltrationLevel(state: Boolean, visibility: Boolean) {
        binding.containerLevelFiltration.setCheckState {
            setCheckState(TitleCheckIndicator.getCheckState(state, visibility))
            setImageSuccessRes(R.drawable.check_green)
            setImageFailureRes(R.drawable.check_red)
        }
    }

    override fun setTopAngleCheckState(state: Boolean, visibility: Boolean) {
        binding.ivCheckTopAngle.setImageViewCheckState(state, visibility)
    }

    override fun setBottomAngleCheckState(state: Boolean, visibility: Boolean) {
        binding.ivCheckBottomAngle.setImageViewCheckState(state, visibility)
    }

    override fun setDeltaCheckState(state: Boolean, visibility: Boolean) {
        binding.ivCheckDelta.setImageViewCheckState(state, visibility)
    }

    override fun setInclusionCheckState(state: Boolean, visibility: Boolean) {
        binding.ivCheckInclusionDelay.setImageViewCheckState(state, visibility)
    }

    override fun setShutdownCheckState(state: Boolean, visibility: Boolean) {
        binding.ivCheckShutDownDelay.setImageViewCheckState(state, visibility)
    }

    /**
     * Sets the five field icons to GONE directly, without changing their images. The filtration
     * indicator is not affected.
     */
    private fun goneAllImageViewCheck() {
        binding.ivCheckTopAngle.visibility = View.GONE
        binding.ivCheckBottomAngle.visibility = View.GONE
        binding.ivCheckDelta.visibility = View.GONE
        binding.ivCheckInclusionDelay.visibility = View.GONE
        binding.ivCheckShutDownDelay.visibility = View.GONE
    }

    /**
     * Both methods drive only the full-screen progress container. The action bar's progress is set
     * from screen content alone.
     */
    override fun showProgress() { binding.containerProgressBar.setProgressState(true) }
    override fun hideProgress() { binding.containerProgressBar.setProgressState(false) }

    override fun smoothScrollTo(position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)
    }

    /**
     * Values are read when the button is clicked. A hidden field is sent as null and an empty one
     * as -1, so the presenter can tell a missing field from an unfilled one.
     */
    private fun onBtnWriteParamsClick() {
        val topAngleValue = binding.etTopAngle.getInputValue()
        val bottomAngleValue = binding.etBottomAngle.getInputValue()
        val deltaValue = binding.etDelta.getInputValue()
        val inclusionDelayValue = binding.etInclusionDelay.getInputValue()
        val shutdownDelayValue = binding.etShutDownDelay.getInputValue()

        presenterCallback.onBtnWriteParamsClick(
            isSupportedFiltrationLevel = isSupportedFiltrationLevel,
            top = topAngleValue,
            bottom = bottomAngleValue,
            delta = deltaValue,
            inclusionDelay = inclusionDelayValue,
            shutdownDelay = shutdownDelayValue
        )
    }

    // null for a hidden field, -1 for an empty one
    private fun EditText.getInputValue(): Int? {
        // Only GONE counts as hidden. An INVISIBLE field is still read.
        return if (visibility == View.GONE) {
            null
        } else {
            // Blank text gives -1. Other text is parsed with toInt, so "45" becomes 45.
            if (text.isNullOrBlank()) -1 else text.toString().toInt()
        }
    }

    /**
     * The tag check keeps a second copy of the same dialog off the stack. addToStack records the
     * dialog under the tag, and its callback hands state to the presenter through
     * onSaveDialogState. On removal, the presenter is notified with the same tag.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogCreatePasswordForBleDevice(
            { presenterCallback.onCreateNewPasswordClick(it) },
            { presenterCallback.onRemoveDialogState(tag) },
            true
        )
        addToStack(dialog, tag, errorStringResources) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?) {
        if (containsDialogInStack(tag)) return
        // Unlike the create dialog, this one receives errorStringResources directly, and
        // addToStack also gets it.
        val dialog = context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { presenterCallback.onEnterPasswordClick(it) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )
        addToStack(dialog, tag, errorStringResources) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Binding and unbinding are delegated to the base class with the presenter's connection. Each
     * attach should be matched by a detach with the same connection.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // A short snackbar anchored to the root view of this screen.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes one dialog by tag, while clearDialogsStack below empties the base class's whole
     * alert dialog stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
