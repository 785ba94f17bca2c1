/*
 * Settings screen view for a BLE sensor in an MVP setup. onFinishInflate builds every widget once
 * and routes each user action to presenterCallback. The presenter then pushes
 * TdOnlineBleSettingsScreenContent snapshots, which attachScreenContent and the update methods
 * copy into the widgets. onFinishInflate must run before any other method, because it assigns
 * presenterCallback, which every listener and lambda here reads. Confirmation dialogs are kept in
 * a tag-keyed stack from the base class, and their state goes to the presenter through
 * onSaveDialogState and onRemoveDialogState.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.view

import android.content.Context
import android.content.DialogInterface
import android.content.ServiceConnection
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TdOnlineSettingsFragmentBinding
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByCheck
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setVisibilityOrInvis
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.screen_content.TdOnlineBleSettingsScreenContent

/**
 * Only renders state and forwards events; the values it shows come from the presenter, and
 * fragmentArgs is read only to choose the max-level options.
 */
class TdOnlineBleSettingsViewImpl(private val binding: TdOnlineSettingsFragmentBinding,
                                  parentFragment: WeakReference<Fragment>,
                                  internal val fragmentArgs: TdSettingDeviceArguments) :
        BaseBleMvpView<TdOnlineBleSettingsView.PresenterCallback>(parentFragment),
        TdOnlineBleSettingsView {

    /**
     * Taken from the binding's root view and used for string lookups, spinner adapters and alert
     * dialogs.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TdOnlineBleSettingsView.PresenterCallback) {
        // Assigned before any listener is attached, so clicks and the back-button lambdas below
        // always find a callback.
        this.presenterCallback = presenterCallback

        // Sets a title from a resource only; updateParamsAfterAllDataResponse later replaces it
        // with a title that includes the serial number.
        binding.containerActionbar.configuration(titleRes = R.string.settings,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackClick() })

        // Max-level block: the check icon starts in the UNCHECK state until
        // setMaxFuelLevelCheckState changes it.
        binding.containerMaxLevel.content {
            title { setTextRes(R.string.max_level) }
            checkIndicator {
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            spinner {
                // Available max level values depend on the firmware version
                val maxLevelList = if (fragmentArgs.fwVersion == 255) arrayListOf(1023, 64_999)
                else arrayListOf(1023, 4095)
                // Spinner positions are indices into maxLevelList, so with fwVersion 255 position
                // 1 means 64999, otherwise 4095; maxFuelLevelSelectedSpinner must be such an
                // index.
                setAdapter(TextSpinnerArrayAdapter(maxLevelList,
                        { textView, data -> textView.text = data.toString() },
                        { _, data -> data.toLong() },
                        context, R.layout.ble_settings_fragment_spinner_item))
                // Reports both the position and the selected value.
                setOnItemSelected { position, data -> presenterCallback.onModeSpinnedItemSelected(position, data) }
            }
        }

        binding.containerFiltrationValue.content {
            title { setTextRes(R.string.filtration) }
            checkIndicator {
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            spinner {
                // Sixteen entries, 0 to 15, so the spinner position equals the value; position 7
                // shows 7.
                val maxLevelList = (0 until 16).toCollection(ArrayList())
                setAdapter(TextSpinnerArrayAdapter(maxLevelList,
                        { textView, data -> textView.text = data.toString() },
                        { _, data -> data.toLong() },
                        context, R.layout.ble_settings_fragment_spinner_item))
                // Reports the position and the filtration value, which are equal for this list.
                setOnItemSelected { position, data -> presenterCallback.onFiltrationSpinnerItemSelected(position, data) }
            }
        }

        // Write action: the click goes straight to the presenter, and this view reads no fields
        // for it.
        binding.btnWriteParamsInDevice.apply {
            setText(R.string.write_parameters_in_sensor)
            setOnClickListener { presenterCallback.onBtnWriteParamsInDeviceClick() }
        }

        binding.tvCalibrationTitle.setText(R.string.сalibration)
        binding.tvOnAutoCalibrate.setText(R.string.auto_calibrate_switch_title)
        binding.btnAutoCalibrate.apply {
            // Auto-calibrate starts switched on with its button enabled, while Empty and Full
            // start disabled. This matches what setAutoCalibrateState(true) would set.
            isEnabled = true
            setText(R.string.auto_calibrate_btn_title)
            setOnClickListener { presenterCallback.onBtnAutoCalibrateClick() }
        }
        binding.switchOnAutoCalibrate.apply {
            // Set before the listener is attached, so this initial check does not reach
            // onSwitchAutoCalibrateCheckedChange.
            isChecked = true
            setOnCheckedChangeListener { _, isChecked ->
                presenterCallback.onSwitchAutoCalibrateCheckedChange(isChecked)
            }
        }
        // Empty and Full show the loading text until setEmptyValue and setFullValue get non-null
        // numbers.
        binding.tvEmpty.setText(R.string.param_loading)
        binding.btnEmpty.apply {
            isEnabled = false
            setText(R.string.empty)
            setOnClickListener { presenterCallback.onBtnInstallEmptyClick() }
        }
        binding.tvFull.setText(R.string.param_loading)
        binding.btnFull.apply {
            isEnabled = false
            setText(R.string.full)
            setOnClickListener { presenterCallback.onBtnInstallFullClick() }
        }

        binding.tvCntTitle.setText(R.string.cnt_title)
        // The counter value stays on the loading text while the screen content carries a null cnt.
        binding.tvCntValue.setText(R.string.param_loading)

        binding.tvTemperatureCompensation.setText(R.string.thermal_compensaton)
        binding.switchOnTemperatureCompensation.apply {
            // Programmatic changes through updateOffThermalCompensationState also fire this
            // listener whenever the checked state actually changes.
            setOnCheckedChangeListener { _, isChecked -> presenterCallback.onThermalCompensationChange(isChecked) }
        }
        binding.tvConversionToLitresTitle.setText(R.string.conversion_to_litres)
        binding.btnConversionToLitres.apply {
            // Always made visible here.
            visibility = View.VISIBLE
            setOnClickListener { presenterCallback.onClickBtnConversionToLitres() }
        }

        binding.tvLevelTitle.setText(R.string.level)
        binding.tvLevelValue.setText(R.string.param_loading)
    }

    /**
     * Fills values and spinners first, then the auto-calibrate switch, the status text and the two
     * check icons.
     */
    override fun attachScreenContent(screenContent: TdOnlineBleSettingsScreenContent) {
        updateParamsAfterAllDataResponse(screenContent)
        setAutoCalibrateState(screenContent.isOnAutoCalibrateChecked)
        setStableStateWithError(screenContent.haveError,
                screenContent.errorStringRes,
                screenContent.stableState)
        setFiltrationCheckState(screenContent.filtrationCheckedState,
                screenContent.filtrationCheckedVisible)
        setMaxFuelLevelCheckState(screenContent.maxFuelLevelCheckedState,
                screenContent.maxFuelLevelCheckedVisible)
    }

    override fun updateOffThermalCompensationState(state: Boolean) {
        binding.switchOnTemperatureCompensation.isChecked = state
    }

    /**
     * Full refresh after all data has been read; the title joins the settings string, the
     * device-type string and the serial number with spaces.
     */
    override fun updateParamsAfterAllDataResponse(screenContent: TdOnlineBleSettingsScreenContent) {
        binding.containerActionbar.configuration(btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackClick() },
                titleStr = "${context.getString(R.string.settings)} ${context.getString(R.string.td_online_ble)} ${screenContent.serialNumber}")
        updateOffThermalCompensationState(screenContent.offThermalCompensationCheckedState)
        // Selects by index in each spinner's list.
        with(binding.containerMaxLevel) { setSelectedPosition(screenContent.maxFuelLevelSelectedSpinner) }
        with(binding.containerFiltrationValue) { setSelectedPosition(screenContent.filtrationSelectedSpinner) }
        setEmptyValue(screenContent.empty)
        setFullValue(screenContent.full)
        // A null cnt puts the loading text back instead of a number.
        if (screenContent.cnt != null) binding.tvCntValue.text = screenContent.cnt.toString()
        else binding.tvCntValue.setText(R.string.param_loading)
        binding.tvLevelValue.text = screenContent.level.toString()
    }

    /**
     * Auto-update responses refresh only the counter and level; spinners, switches and calibration
     * values stay as they are.
     */
    override fun updateParamsAfterSettingsAutoUpdateResponse(screenContent: TdOnlineBleSettingsScreenContent) {
        screenContent.cnt?.let { binding.tvCntValue.text = it.toString() } ?: run {
            binding.tvCntValue.setText(R.string.param_loading)
        }
        binding.tvLevelValue.text = screenContent.level.toString()
    }

    /**
     * The action bar progress is separate from the full-screen progress in showProgress.
     */
    override fun showCommunicatedProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatedProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * Null means not yet known and shows the loading text; 0 is displayed as "0".
     */
    override fun setFullValue(full: Int?) {
        full?.let { binding.tvFull.text = it.toString() }
                ?: run { binding.tvFull.setText(R.string.param_loading) }
    }

    override fun setEmptyValue(empty: Int?) {
        empty?.let { binding.tvEmpty.text = it.toString() }
                ?: run { binding.tvEmpty.setText(R.string.param_loading) }
    }

    /**
     * Both values are non-null here, so the loading text is replaced in both fields.
     */
    override fun updateAfterAutoCalibrateResponse(empty: Int, full: Int) {
        setEmptyValue(empty)
        setFullValue(full)
    }

    override fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?) {
        // The fully qualified name calls the top-level util function of the same name rather than
        // this member. The first lambda shows a message in a given colour on tvState, and the
        // second passes a value to setStableState.
        ru.peltera.config.internal.util.setStableStateWithError(haveError,
                errorStringRes,
                stableState,
                { message, colorIntRes ->
                    binding.tvState.apply {
                        visibility = View.VISIBLE
                        setText(message)
                        utilSetTextColor(colorIntRes)
                    }
                },
                { binding.tvState.setStableState(it) })
    }

    override fun setAutoCalibrateState(state: Boolean) {
        // Changing isChecked here fires onSwitchAutoCalibrateCheckedChange if the state differs
        // from the current one.
        binding.switchOnAutoCalibrate.isChecked = state
        // Manual Empty/Full setting is possible only while auto-calibration is off; state false
        // enables both and disables the auto button.
        binding.btnEmpty.isEnabled = !state
        binding.btnFull.isEnabled = !state
        binding.btnAutoCalibrate.isEnabled = state
    }

    /**
     * State picks the success or failure image, and the visibility flag shows or hides the icon.
     */
    private fun setImageViewCheckState(imageView: ImageView, state: Boolean, visibility: Boolean) {
        imageView.setImageByCheck(state)
        imageView.setVisibilityOrInvis(visibility)
    }

    override fun setFiltrationCheckState(state: Boolean, visibility: Boolean) {
        setImageViewCheckState(binding.containerFiltrationValue.ivCheck, state, visibility)
    }

    override fun setMaxFuelLevelCheckState(state: Boolean, visibility: Boolean) {
        setImageViewCheckState(binding.containerMaxLevel.ivCheck, state, visibility)
    }

    override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
        // At most one dialog per tag; a repeated call with a shown tag does nothing.
        if (containsDialogInStack(tag)) return

        // OK removes the saved state before confirming. Cancel calls cancel(), which runs
        // cancelListener, so Cancel, back press and outside touch all remove the saved state.
        context.showAlertDialog(title = R.string.attention, message = R.string.confirm_of_action_message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dI: DialogInterface, which: Int ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onConfirmActionClick(actionId)
                    dI.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { dI: DialogInterface, id: Int -> dI.cancel() },
                cancelable = true,
                cancelListener = { _: DialogInterface -> presenterCallback.onRemoveDialogState(tag) }).also {
            // Stores the string resource and actionId with the dialog so the state passed to
            // onSaveDialogState describes it.
            addToStack(dialog = it, tag = tag, params = Pair(paramStringResource, actionId),
                    saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) })
        }
    }

    /**
     * Same flow as showDialogConfirmAction, but declining sets the thermal-compensation switch
     * back to checked.
     */
    override fun showDialogConfirmOffThermalCompensation(tag: String, paramStringResource: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return

        // On Cancel the switch is reset, then cancel() runs cancelListener, which resets it again
        // (no listener call, since nothing changes) and removes the state.
        context.showAlertDialog(
                title = R.string.attention,
                message = R.string.confirm_of_off_thermal_compensation,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dI: DialogInterface, which: Int ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onConfirmActionClick(actionId)
                    dI.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { dI: DialogInterface, id: Int ->
                    updateOffThermalCompensationState(true)
                    dI.cancel()
                },
                cancelable = true,
                cancelListener = { _: DialogInterface ->
                    updateOffThermalCompensationState(true)
                    presenterCallback.onRemoveDialogState(tag)
                }).also {
            addToStack(dialog = it, tag = tag, params = Pair(paramStringResource, actionId),
                    saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) })
        }
    }

    override fun showProgress() {
        // Progress shown in containerProgressBar, independent of the action bar progress.
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding itself is done by the base class.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // One optional format argument; null uses the string unformatted.
        val text = if (args != null) context.getString(message, args) else context.getString(message)
        Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes the dialog with that tag from the base-class stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
