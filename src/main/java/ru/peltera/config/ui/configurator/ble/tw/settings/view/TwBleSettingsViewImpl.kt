/*
 * Builds and drives a BLE sensor settings form: a network address field, spinners for max level,
 * filtration and mode, analog output limit fields, calibration buttons and a state line. User
 * input goes out through presenterCallback. The presenter pushes state back through
 * attachScreenContent, the update methods and the single-value setters, which turn values into
 * spinner positions, text and check icons. onFinishInflate must run first, because it stores
 * presenterCallback and installs the adapters and listeners that the later methods select
 * positions in. Dialogs are kept in the base class's stack under a tag, so showing the same tag
 * twice does nothing.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.view

import android.content.Context
import android.content.DialogInterface
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TdUsbSettingsFragmentBinding
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByCheck
import ru.peltera.config.internal.util.setInputTextNotNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.setVisibilityOrInvis
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.model.sensors.SensorTwMode
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.tw.settings.screen_content.TwBleSettingsScreenContent
import timber.log.Timber

/**
 * MVP view over a view binding; the fragment is held only through a WeakReference handed to
 * BaseBleMvpView, which also provides presenterCallback, the dialog stack and service binding.
 */
class TwBleSettingsViewImpl(
    private val binding: TdUsbSettingsFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseBleMvpView<TwBleSettingsView.PresenterCallback>(fragment), TwBleSettingsView {

    /**
     * Read from the binding root on every access rather than stored, so it always matches the
     * current view hierarchy.
     */
    override val context: Context get() {
        return binding.root.context
    }

    /**
     * Must be called before any other view method: it assigns presenterCallback, which every
     * listener and dialog callback below dereferences, and builds the spinner adapters that later
     * setSelectedPosition calls depend on.
     */
    override fun onFinishInflate(presenterCallback: TwBleSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        // Starts with a plain title resource; updateParamsAfterAllDataResponse later replaces it
        // with a composed text that ends with the serial number.
        binding.containerActionbar.configuration(
            R.string.settings,
            null,
            R.drawable.arrow_back_black,
            {
                presenterCallback.onClickBtnBack()
            }
        )
        binding.containerNetworkAddress.content {

            title {
                setTextRes(R.string.network_address)
            }

            checkIndicator {
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }

            // Input is limited to digits and at most 3 characters, so the text can only hold 0 to
            // 999; any range check beyond that is left to the presenter.
            inputText {

                setInputType(InputType.TYPE_CLASS_NUMBER)
                setDigitsRegex(Regex("[0-9]+"))
                setMaxLength(3)

            }
            inputHint {
                setHintRes(R.string.enter_value)
            }
            // Every text change is forwarded raw, including an empty string when the field is
            // cleared.
            onInputText {
                presenterCallback.onTextChangeNetworkAddress(it)
            }
        }
        binding.containerMaxLevel.content {
            title {
                setTextRes(R.string.max_level)
            }
            // Each container's indicator starts as UNCHECK; its icon and visibility are later set
            // through setImageViewCheckState.
            checkIndicator {
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            spinner {
                // Positions map to values as 0 -> 1023 and 1 -> 4095; getSpMaxLevelPosition must
                // keep the same order.
                val list =
                    arrayListOf(1023, 4095)
                // The id mapper returns the item itself as a Long, so the presenter gets both the
                // position and the real value, e.g. position 1 with id 4095.
                setAdapter(TextSpinnerArrayAdapter(
                    list,
                    { textView, item ->
                        textView.text = item.toString()
                    },
                    { int, item -> item.toLong() },
                    context,
                    R.layout.ble_settings_fragment_spinner_item
                ))
                setOnItemSelected {
                    position, id -> presenterCallback.onSelectedMaxLevelSpinnerItem(position, id)
                }
            }
        }
        // Only the filtration value spinner is used on this screen; the type container is removed
        // from layout.
        binding.containerFiltrationType.root.visibility = View.GONE
        binding.containerFiltrationValue.content {
            title {
                setTextRes(R.string.filtration)
            }
            checkIndicator {
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            spinner {
                // Holds 0 through 15 in order, so a position equals its filtration value;
                // getSpFilterPosition relies on that.
                val list = (0 until 16).toCollection(arrayListOf())
                setAdapter(TextSpinnerArrayAdapter(
                    list,
                    { textView, item ->
                        textView.text = item.toString()
                    },
                    { int, item -> item.toLong() },
                    context,
                    R.layout.ble_settings_fragment_spinner_item
                ))
                setOnItemSelected {
                    position, id -> presenterCallback.onSelectedFiltrationSpinnerItem(position, id)
                }
            }
        }
        binding.containerMode.content {
            title {
                setTextRes(R.string.mode)
            }
            checkIndicator {
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            spinner {
                // Order must match the when branches at 160 to 162 and getSpModePosition, or the
                // selected mode and the shown label will disagree.
                val textRessources = arrayListOf(
                    R.string.mode_rs485_active,
                    R.string.mode_rs485_passive,
                    R.string.mode_frequency
                )
                setAdapter(TextSpinnerArrayAdapter(
                    textRessources,
                    { textView, item ->
                        textView.setText(item)
                    },
                    { int, item -> item.toLong() },
                    context,
                    R.layout.ble_settings_fragment_spinner_item
                ))
                setOnItemSelected {
                    // The Android position id is ignored; the mode is derived from the position
                    // alone, and any position other than 0 or 1 counts as FREQUENCY.
                    position, _ ->
                    presenterCallback.onSelectedModeSpinnerItem(
                        position, when(position) {
                            0 -> SensorTwMode.Mode.RS_485_ACTIVE
                            1 -> SensorTwMode.Mode.RS_485_PASSIVE
                            else -> SensorTwMode.Mode.FREQUENCY
                        }
                    )
                }
            }
        }
        binding.btnWriteParamsInDevice.apply {
            setText(R.string.write_parameters_in_sensor)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickWriteParamsInDevice()
            }
        }
        // The current high and low limit texts show a loading placeholder until setUpperLimitValue
        // and setLowerLimitValue receive non-null values.
        binding.etNewHighValue.setHint(R.string.enter_value)
        binding.tvCurrentHigh.setText(R.string.param_loading)
        binding.tvHighTitle.setText(R.string.max_limit)
        binding.etNewLowValue.setHint(R.string.enter_value)
        binding.tvCurrentLow.setText(R.string.param_loading)
        binding.tvLowTitle.setText(R.string.min_limit)
        binding.btnInstallSignalLimit.apply {
            setText(R.string.install)
            setOnClickListener {
                it.hideKeyboard()
                // Each field is parsed with toFloatOrNull, so "12.5" arrives as 12.5f while empty
                // or non-numeric text arrives as null; the presenter decides what null means.
                presenterCallback.onClickWriteLimitsInDevice(
                    binding.etNewHighValue.text.toString().toFloatOrNull(),
                    binding.etNewLowValue.text.toString().toFloatOrNull()
                )
            }
        }
        // The analog output section starts hidden and is only shown once both limits are known.
        hideOrShowFunctionalityOfAnalogOutput(true)
        binding.tvOnAutoCalibrate.setText(R.string.auto_calibrate_switch_title)
        binding.switchOnAutoCalibrate.apply {
            // Checked before the listener is attached, so this first value does not notify the
            // presenter.
            isChecked = true
            setOnCheckedChangeListener { _, isChecked ->
                presenterCallback.onCheckedChangeSwitchAutoCalibrate(isChecked)
            }
        }
        binding.btnAutoCalibrate.apply {
            // These initial enabled states match setAutoCalibrateState(true): auto calibrate is on
            // and the manual empty and full buttons are off.
            isEnabled = true
            setText(R.string.auto_calibrate_btn_title)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnAutoCalibrate()
            }
        }
        binding.tvEmpty.setText(R.string.param_loading)
        binding.btnEmpty.apply {
            isEnabled = false
            setText(R.string.empty)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnInstallEmpty()
            }
        }
        binding.tvAnalogSignalLimit.setText(R.string.analog_output_settings)
        binding.tvFull.setText(R.string.param_loading)
        binding.btnFull.apply {
            isEnabled = false
            setText(R.string.full)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnInstallFull()
            }
        }
        binding.tvCntTitle.setText(R.string.cnt_title)
        binding.tvCntValue.setText(R.string.param_loading)
        binding.tvState.setText(R.string.param_loading)
        binding.tvParametersTittle.setText(R.string.parameters)
    }

    /**
     * Full redraw from one screen content: progress indicators, then all values, then the four
     * check indicators, auto calibrate state and the error or stable line.
     */
    override fun attachScreenContent(screenContent: TwBleSettingsScreenContent) {
        // The progress bar state comes from the content's progress container and the action bar
        // spinner from the communicating flag, so both survive a re-attach.
        binding.containerProgressBar.setProgressState(screenContent.progressContainer.progressState, null)
        binding.containerActionbar.setProgressState(screenContent.communicatingWithSensorState)
        Timber.d("${screenContent.modeContainer}")
        updateParamsAfterAllDataResponse(screenContent)
        setNetworkAddressCheckState(
            screenContent.networkAddressCheckedContainer.checkedState,
            screenContent.networkAddressCheckedContainer.checkedVisible)
        setFiltrationCheckState(
            screenContent.filtrationValueCheckedContainer.checkedState,
            screenContent.filtrationValueCheckedContainer.checkedVisible
        )
        setMaxLevelCheckState(
            screenContent.maxLevelCheckedContainer.checkedState,
            screenContent.maxLevelCheckedContainer.checkedVisible
        )
        setModeCheckState(
            screenContent.modeCheckedContainer.checkedState,
            screenContent.modeCheckedContainer.checkedVisible
        )
        setAutoCalibrateState(screenContent.autoCalibrateState)
        setStableStateWithError(screenContent.haveError,screenContent.errorStringRes, screenContent.isStable)
    }

    /**
     * Composes the title as the settings text, a space, the tw_with_space text, a space and the
     * serial number; a null serial number would be appended as the text "null".
     */
    override fun updateParamsAfterAllDataResponse(screenContent: TwBleSettingsScreenContent) {
        binding.containerActionbar.configuration(
            null,
            context.getString(R.string.settings) + " " +
                    context.getString(R.string.tw_with_space) + " " +
                    screenContent.serialNumber,
            R.drawable.arrow_back_black,
            {
                presenterCallback.onClickBtnBack()
            }
        )
        // Only ever shows the analog output section; nothing here hides it again when a limit
        // later becomes null.
        if (screenContent.lowerLimit != null && screenContent.upperLimit != null) hideOrShowFunctionalityOfAnalogOutput(false)
        setNetworkAddressValue(screenContent.networkAddressCheckedContainer.currentValue)
        // Null or unknown values fall back to position 0 in each spinner, as the position helpers
        // below define.
        binding.containerMaxLevel.setSelectedPosition(getSpMaxLevelPosition(screenContent.modeContainer.maxLevel))
        binding.containerFiltrationValue.setSelectedPosition(getSpFilterPosition(screenContent.modeContainer.filtrationValue))
        binding.containerMode.setSelectedPosition(getSpModePosition(screenContent.modeContainer.mode))
        setEmptyValue(screenContent.empty)
        setFullValue(screenContent.full)
        setCntValue(screenContent.cnt)
        setUpperLimitValue(screenContent.upperLimit)
        setLowerLimitValue(screenContent.lowerLimit)
    }

    /**
     * After a mode change response only the three mode-related spinners and their check icons are
     * refreshed; address, limits and calibration values stay as they were.
     */
    override fun updateParamsAfterChangeWmValueResponse(screenContent: TwBleSettingsScreenContent) {
        binding.containerMaxLevel.setSelectedPosition(getSpMaxLevelPosition(screenContent.modeContainer.maxLevel))
        binding.containerFiltrationValue.setSelectedPosition(getSpFilterPosition(screenContent.modeContainer.filtrationValue))
        binding.containerMode.setSelectedPosition(getSpModePosition(screenContent.modeContainer.mode))
        setFiltrationCheckState(
            screenContent.filtrationValueCheckedContainer.checkedState,
            screenContent.filtrationValueCheckedContainer.checkedVisible
        )
        setMaxLevelCheckState(
            screenContent.maxLevelCheckedContainer.checkedState,
            screenContent.maxLevelCheckedContainer.checkedVisible
        )
        setModeCheckState(
            screenContent.modeCheckedContainer.checkedState,
            screenContent.modeCheckedContainer.checkedVisible
        )
    }

    /**
     * A null limit brings back the loading placeholder rather than clearing the text.
     */
    override fun setUpperLimitValue(upper: Float?) {
        if (upper != null) binding.tvCurrentHigh.text = upper.toString()
        else binding.tvCurrentHigh.setText(R.string.param_loading)
    }

    override fun setLowerLimitValue(lower: Float?) {
        if (lower != null) binding.tvCurrentLow.text = lower.toString()
        else binding.tvCurrentLow.setText(R.string.param_loading)
    }

    private fun hideOrShowFunctionalityOfAnalogOutput(hide: Boolean) {
        // GONE removes the section from layout instead of leaving blank space, which INVISIBLE
        // would do.
        val visibility: Int = if (hide) View.GONE else View.VISIBLE
        binding.linearThird.visibility = visibility
    }

    /**
     * Value and check indicator are updated together so the field and its icon never disagree.
     */
    override fun updateAfterNetworkAddressChanged(
        networkAddress: Int?,
        checkState: Boolean,
        checkVisibility: Boolean) {
        setNetworkAddressValue(networkAddress)
        setNetworkAddressCheckState(checkState, checkVisibility)
    }

    /**
     * Null values show the loading placeholder, the same convention as the limit setters.
     */
    override fun setFullValue(full: Int?) {
        if (full != null) binding.tvFull.text = full.toString()
        else binding.tvFull.setText(R.string.param_loading)
    }

    override fun setEmptyValue(empty: Int?) {
        if (empty != null) binding.tvEmpty.text = empty.toString()
        else binding.tvEmpty.setText(R.string.param_loading)
    }

    override fun setCntValue(cnt: Int?) {
        if (cnt != null) binding.tvCntValue.text = cnt.toString()
        else binding.tvCntValue.setText(R.string.param_loading)
    }

    /**
     * The four check setters differ only in which container's ivCheck they pass to
     * setImageViewCheckState.
     */
    override fun setFiltrationCheckState(state: Boolean, visibility: Boolean) {
        val imageView = binding.containerFiltrationValue.ivCheck
        setImageViewCheckState(imageView, state, visibility)
    }

    override fun setMaxLevelCheckState(state: Boolean, visibility: Boolean) {
        val imageView = binding.containerMaxLevel.ivCheck
        setImageViewCheckState(imageView, state, visibility)
    }

    override fun setModeCheckState(state: Boolean, visibility: Boolean) {
        val imageView = binding.containerMode.ivCheck
        setImageViewCheckState(imageView, state, visibility)
    }

    override fun setNetworkAddressCheckState(state: Boolean, visibility: Boolean) {
        val imageView = binding.containerNetworkAddress.ivCheck
        setImageViewCheckState(imageView, state, visibility)
    }

    private fun setNetworkAddressValue(networkAddress: Int?) {
        // Called in infix form; a null address writes the empty_text string instead of the text
        // "null".
        binding.containerNetworkAddress setInputTextNotNullable
                (networkAddress?.toString() ?: context.getString(R.string.empty_text))
    }

    /**
     * Only 1023 and 4095 have positions; null or any other value selects position 0, i.e. 1023.
     */
    private fun getSpMaxLevelPosition(maxLevel: Int?): Int {
        return when(maxLevel) {
            1023 -> 0
            4095 -> 1
            else -> 0
        }
    }

    /**
     * Null becomes position 0; any other value is used directly as the position, with no clamp to
     * the 0 to 15 range of the spinner.
     */
    private fun getSpFilterPosition(filtrationValue: Int?): Int {
        // 0..15
        return filtrationValue ?: 0
    }

    /**
     * An unknown or null mode falls back to position 0, RS_485_ACTIVE.
     */
    private fun getSpModePosition(mode: SensorTwMode.Mode?): Int {
        // RS_485_ACTIVE, RS_485_PASSIVE, FREQUENCY
        return when(mode) {
            SensorTwMode.Mode.RS_485_ACTIVE -> 0
            SensorTwMode.Mode.RS_485_PASSIVE -> 1
            SensorTwMode.Mode.FREQUENCY -> 2
            else -> 0
        }
    }

    private fun setImageViewCheckState(ivCheck: ImageView, state: Boolean, visibility: Boolean) {
        // The image comes from the state flag, and visibility is applied separately, so a hidden
        // indicator keeps its last icon.
        ivCheck.setImageByCheck(state)
        ivCheck.setVisibilityOrInvis(visibility)
    }

    /**
     * Automatic and manual calibration exclude each other: when state is true only the auto button
     * is enabled, when false only empty and full are. Setting isChecked here happens with the
     * listener attached, so a real change also reaches onCheckedChangeSwitchAutoCalibrate.
     */
    override fun setAutoCalibrateState(state: Boolean) {
        binding.switchOnAutoCalibrate.isChecked = state
        binding.btnEmpty.isEnabled = !state
        binding.btnFull.isEnabled = !state
        binding.btnAutoCalibrate.isEnabled = state
    }

    override fun setStableStateWithError(
        haveError: Boolean,
        errorStringRes: Int?,
        stableState: Boolean?
    ) {
        // Delegates to the shared helper with two renderers: one makes tvState visible and sets a
        // given text and color attribute, the other shows the stable state.
        setStableStateWithError(
            haveError,
            errorStringRes,
            stableState,
            { text, colorAttr ->
                binding.tvState.apply {
                    visibility = View.VISIBLE
                    setText(text)
                    utilSetTextColor(colorAttr)
                }
            },
            {
                state -> binding.tvState.setStableState(state)
            }
        )
    }

    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        // Same-tag guard: if a dialog with this tag is already stacked, for example after the
        // presenter re-sends its state, no second copy is shown.
        if (containsDialogInStack(tag)) return
        // The Pair of error resource and actionId is stored with the dialog so its state can be
        // saved through onSaveDialogState and shown again later.
        addToStack(
            context.showDialogCreatePasswordForBleDevice(
                {password -> presenterCallback.onClickCreateNewPassword(password,actionId) },
                {presenterCallback.onRemoveDialogState(tag)},
                true
            ),
            tag,
            Pair(errorStringResources, actionId),
            {bundle -> presenterCallback.onSaveDialogState(bundle)}
        )
    }

    /**
     * Same stacking scheme as the create dialog; the entered password is passed back with the
     * actionId that triggered the request.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = {
                    password: String -> presenterCallback.onClickEnterPassword(password, actionId)
                },
                onRemoveDialogState = {presenterCallback.onRemoveDialogState(tag)},
                cancelable = true
            ),
            tag,
            Pair(errorStringResources, actionId),
            {bundle -> presenterCallback.onSaveDialogState(bundle)}
        )
    }

    override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showAlertDialog(
                R.string.attention,
                R.string.confirm_of_action_message,
                R.string.Ok,
                { dialog: DialogInterface, which: Int ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onClickConfirmAction(actionId)
                    dialog.dismiss()
                },
                R.string.cancel,
                { dialog: DialogInterface, which: Int -> dialog.cancel() },
                true,
                {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag,
            Pair(paramStringResource, actionId),
            {bundle -> presenterCallback.onSaveDialogState(bundle)}
        )
    }

    /**
     * Only the small action bar indicator is used for communication; showProgress drives the
     * full-size progress container.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Binding and unbinding the sensor service are delegated to the base class, which holds the
     * fragment reference.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // Shows the message resource; args is not used when building the Snackbar.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes only the stacked dialog with this tag; clearDialogsStack removes all of them.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
