/*
 * Builds the additional-settings screen for a sensor reached over USB and keeps its widgets in
 * step with a presenter. The screen covers the password controls, the thermal compensation and
 * angle-transmission switches, the zero-angle button and the full/empty value inputs.
 * onFinishInflate runs first: it stores the presenter callback and wires every listener to it.
 * After that, data flows the other way, with attachScreenContent passing one screen model to the
 * per-section update methods. Confirmation dialogs are tracked by tag in the base class stack, and
 * their state is handed to the presenter to be saved.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.view

import android.content.Context
import android.content.ServiceConnection
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.Td600UsbAdditionalFragmentBinding
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.utilClearFocus
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td_600.additional.screen_content.Td600UsbAdditionalScreenModel

/**
 * Takes the view binding for all widget access and passes the weak fragment reference to the base
 * class, which owns the service binding and the dialog stack.
 */
class Td600UsbAdditionalViewImpl(
    private val binding: Td600UsbAdditionalFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<Td600UsbAdditionalView.PresenterCallback>(fragment), Td600UsbAdditionalView {

    /**
     * The context comes from the binding root, so dialogs built through showAlertDialog use the
     * same context as the inflated views.
     */
    override val context: Context get() = binding.root.context

    override fun onFinishInflate(
        presenterCallback: Td600UsbAdditionalView.PresenterCallback
    ): Unit = with(binding) {
        // Click and text listeners capture the parameter directly, but showDialogConfirmAction
        // reads this stored property, so it must be set before any dialog can be shown.
        this@Td600UsbAdditionalViewImpl.presenterCallback = presenterCallback

        containerActionbar.configuration(
            titleRes = R.string.additional_features,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnNavBack() },
        )

        /**
         * Инициализация PasswordUnit
         * */
        tvPasswordUnitTitle.setText(R.string.password_unit_title)
        // The password field accepts only digits, through both the regex and the numeric password
        // input type, and shows a length counter limited by an integer resource; error display is
        // off.
        containerPasswordControl.content {

            text {
                colorAttrRes = R.attr.colorTextNormal
                digitsRegex = Regex("[0-9]+")
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
            hint {
                hintRes = R.string.password
                colorAttrRes = R.attr.colorTextEtHint
            }
            error { enabled = false }
            counter {
                enabled = true
                colorAttrRes = R.attr.colorTextNormal
                maxLengthIntegerRes = R.integer.ble_sensor_password_max_length
            }
            passwordToggle {
                enabled = true
                iconTintColorAttr = R.attr.colorIcon
            }
        }
        // The initial button visibility matches the NEEDED_CREATE branch of updateByPasswordState,
        // with only Install shown, until the presenter sends a state. Each button sends the field
        // text at click time.
        btnEnterPassword.apply {
            visibility = View.GONE
            setText(R.string.enter)
            setOnClickListener {
                hideKeyboard()
                presenterCallback.onBtnEnterPasswordClick(containerPasswordControl.getInputTextNotNullable())
            }
        }
        btnDeletePassword.apply {
            visibility = View.GONE
            setText(R.string.delete)
            setOnClickListener {
                hideKeyboard()
                presenterCallback.onBtnDeletePasswordClick(containerPasswordControl.getInputTextNotNullable())
            }
        }
        btnInstallPassword.apply {
            visibility = View.VISIBLE
            setText(R.string.install)
            setOnClickListener {
                hideKeyboard()
                presenterCallback.onBtnInstallPasswordClick(containerPasswordControl.getInputTextNotNullable())
            }
        }

        /**
         * Инициализация UintSettingsUnit
         * */
        tvOffThermalCompensation.setText(R.string.thermal_compensaton)
        // Checked means compensation is on, as updateOffThermalCompensationState shows it.
        switchOffThermalCompensation.setOnClickListener {
            switchOffThermalCompensation.hideKeyboard()
            // isChecked is read after the click has toggled the switch, so the presenter receives
            // the new position.
            presenterCallback.onThermalCompensationChange(isChecked = switchOffThermalCompensation.isChecked)
        }

        tvTransmitAngle.setText(R.string.transmit_angle)
        // Starts unchecked, which matches the zero-angle button starting as GONE below.
        switchTransmitAngle.setChecked(false)
        switchTransmitAngle.setOnClickListener {
            switchTransmitAngle.hideKeyboard()
            // The button visibility changes locally before the presenter is told, so the
            // zero-angle button appears or hides at once rather than after a device response.
            setBtnZeroAngleVisibility(isTransmitAngleChecked = switchTransmitAngle.isChecked)
            presenterCallback.onTransmitAngleCheckedChange(isChecked = switchTransmitAngle.isChecked)
        }

        btnInstallZeroAngle.apply {
            visibility = View.GONE
            setText(R.string.install_zero)
            setOnClickListener {
                hideKeyboard()
                presenterCallback.onBtnClickInstallZeroAngle()
            }
        }

        /**
         * Инициализация ConfigurationUnit
         * */
        tvConfigurationUnitTitle.setText(R.string.configuration_unit_title)
        tvFullTitle.setText(R.string.full)
        etNewFullValue.setHint(R.string.enter_value)
        // Every edit is forwarded as a Long parsed with toLongOrNull: "250" gives 250, while empty
        // text or a value beyond the Long range gives null. Programmatic setText calls in
        // updateAfterChangeFullResponse also fire this watcher.
        etNewFullValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    presenterCallback.onInputChangeFull(s?.toString()?.toLongOrNull())

                override fun afterTextChanged(s: Editable?) = Unit
            }
        )
        // The current-value label shows the loading text until an originalValue arrives in
        // updateAfterChangeFullResponse.
        tvCurrentFullTitle.setText(R.string.param_loading)
        tvEmptyTitle.setText(R.string.empty)
        etNewEmptyValue.setHint(R.string.enter_value)
        etNewEmptyValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                // Works the same way as the full-value watcher, reporting the parsed empty value
                // or null.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    presenterCallback.onInputChangeEmpty(s?.toString()?.toLongOrNull())

                override fun afterTextChanged(s: Editable?) = Unit
            }
        )
        tvCurrentEmptyTitle.setText(R.string.param_loading)
        // Both fields are parsed again at click time rather than taken from the watchers, so
        // either argument can be null when its field is blank or not a number.
        btnInstallConfiguration.apply {
            setText(R.string.install)
            setOnClickListener {
                hideKeyboard()
                presenterCallback.onBtnChangeFullAndEmptyClick(
                    etNewFullValue.text.toString().toLongOrNull(),
                    etNewEmptyValue.text.toString().toLongOrNull()
                )
            }
        }
    }

    /**
     * Applies the whole model in a fixed order: the main progress, the action bar communication
     * progress, the password buttons, the password text, and then the device data sections.
     */
    override fun attachScreenContent(screenContent: Td600UsbAdditionalScreenModel) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)

        binding.containerActionbar.setProgressState(state = screenContent.communicatingWithSensorState)

        updateByPasswordState(state = screenContent.passwordState)

        updatePasswordValue(password = screenContent.currentPassword)

        updateAfterAllDataResponse(screenContent = screenContent)
    }

    /**
     * Refreshes only the device-value sections and leaves progress and password state as they are,
     * so it can be called on its own after a full data read.
     */
    override fun updateAfterAllDataResponse(screenContent: Td600UsbAdditionalScreenModel) {
        updateOffThermalCompensationState(
            isThermalCompensationEnabled = screenContent.isThermalCompensationCheckedState
        )
        updateTransmitAngleState(state = screenContent.transmitAngleCheckedState)
        updateAfterChangeEmptyResponse(empty = screenContent.empty)
        updateAfterChangeFullResponse(full = screenContent.full)
    }

    /**
     * currentValue fills the editable field, or the field falls back to the empty_text resource,
     * while originalValue fills the label, or it falls back to the loading text. Because setText
     * fires the watcher, the presenter is then told the parsed value again, for example
     * onInputChangeFull(300) after filling "300".
     */
    override fun updateAfterChangeFullResponse(full: SensorParamCheckedContainer<Long?>) {
        full.currentValue?.let { containerValue ->
            binding.etNewFullValue.setText(containerValue.toString())
        } ?: binding.etNewFullValue.setText(R.string.empty_text)
        full.originalValue?.let { containerValue ->
            binding.tvCurrentFullTitle.text = containerValue.toString()
        } ?: binding.tvCurrentFullTitle.setText(R.string.param_loading)

        // Drops focus after the programmatic fill so the field does not stay in edit mode.
        binding.etNewFullValue.utilClearFocus()
    }

    /**
     * Mirrors the full-value update for the empty field and label, and also re-triggers
     * onInputChangeEmpty through its watcher.
     */
    override fun updateAfterChangeEmptyResponse(empty: SensorParamCheckedContainer<Long?>) {
        empty.currentValue?.let { containerValue ->
            binding.etNewEmptyValue.setText(containerValue.toString())
        } ?: binding.etNewEmptyValue.setText(R.string.empty_text)
        empty.originalValue?.let { containerValue ->
            binding.tvCurrentEmptyTitle.text = containerValue.toString()
        } ?: binding.tvCurrentEmptyTitle.setText(R.string.param_loading)

        binding.etNewEmptyValue.utilClearFocus()
    }

    /**
     * Sets the checked state directly; the click listener is not fired, so the presenter is not
     * called back.
     */
    override fun updateOffThermalCompensationState(
        isThermalCompensationEnabled: Boolean
    ) = binding.switchOffThermalCompensation.setChecked(isThermalCompensationEnabled)

    /**
     * Keeps the zero-angle button visibility in step with the switch, just as the click path does.
     */
    override fun updateTransmitAngleState(state: Boolean) {
        binding.switchTransmitAngle.setChecked(state)
        setBtnZeroAngleVisibility(isTransmitAngleChecked = state)
    }

    private fun setBtnZeroAngleVisibility(
        isTransmitAngleChecked: Boolean
    ) {
        binding.btnInstallZeroAngle.visibility = if (isTransmitAngleChecked) View.VISIBLE else View.GONE
    }

    /**
     * Exactly one of the three password buttons is shown per handled state; any other state leaves
     * the buttons as they were.
     */
    override fun updateByPasswordState(state: PasswordManager.PasswordState) {
        when (state) {
            PasswordManager.PasswordState.NEEDED_CREATE -> {
                binding.btnEnterPassword.visibility = View.GONE
                binding.btnDeletePassword.visibility = View.GONE
                binding.btnInstallPassword.visibility = View.VISIBLE
            }

            PasswordManager.PasswordState.NEEDED_ENTER -> {
                binding.btnEnterPassword.visibility = View.VISIBLE
                binding.btnDeletePassword.visibility = View.GONE
                binding.btnInstallPassword.visibility = View.GONE
            }

            PasswordManager.PasswordState.ALREADY_ENTER -> {
                binding.btnEnterPassword.visibility = View.GONE
                binding.btnDeletePassword.visibility = View.VISIBLE
                binding.btnInstallPassword.visibility = View.GONE
            }

            else -> Unit
        }
    }

    /**
     * The text is written before focus is cleared, so a restored password does not leave the field
     * active.
     */
    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.setInputTextNullable(password)
        binding.containerPasswordControl.clearFocus()
    }

    override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
        // A dialog already stacked under this tag is not shown a second time.
        if (containsDialogInStack(tag = tag)) return
        // Cancel rechecks compensation as enabled, which checks again the switch the user just
        // toggled. The dismiss listener clears the saved dialog state on every close path.
        val dialog = context.showAlertDialog(
            title = R.string.attention,
            message = R.string.confirm_of_off_thermal_compensation,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialogInterface, _ ->
                presenterCallback.onRemoveDialogState(tag = tag)
                presenterCallback.onConfirmActionClick(actionId = actionId)
                dialogInterface.dismiss()

            },
            negativeBtn = R.string.cancel,
            negativeBtnClick = { dialogInterface, _ ->
                updateOffThermalCompensationState(isThermalCompensationEnabled = true)

                dialogInterface.cancel()
            },
            cancelable = true,
            cancelListener = {
                updateOffThermalCompensationState(isThermalCompensationEnabled = true)
                presenterCallback.onRemoveDialogState(tag = tag)
            }
        )

        // The message is fixed, and paramStringResource is only kept in the stored pair with
        // actionId. The lambda passes the state built by the base class to the presenter for
        // saving.
        addToStack(
            dialog,
            tag,
            Pair(paramStringResource, actionId)
        ) { dialogState -> presenterCallback.onSaveDialogState(state = dialogState) }
    }

    /**
     * The action bar indicator covers sensor communication, separate from the main progress
     * container below.
     */
    override fun showCommunicatingProgress() = binding.containerActionbar.setProgressState(true)

    override fun hideCommunicatingProgress() = binding.containerActionbar.setProgressState(false)

    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    /**
     * Both service calls pass straight to the base class bind and unbind helpers with the given
     * connection.
     */
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)

    override fun showSnackBar(message: String) = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    /**
     * This overload uses Snackbar's string resource form of make, so message is a resource id.
     */
    override fun showSnackBar(message: Int, args: Any?) =
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_SHORT
        ).show()

    /**
     * Hides the keyboard through the root view, whichever field has focus.
     */
    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * Dialog removal and clearing pass to the tag-based stack kept by the base class.
     */
    override fun removeDialog(tag: String) = removeDialogFromStack(tag = tag)

    override fun clearDialogsStack() = clearAlertDialogStack()
}
