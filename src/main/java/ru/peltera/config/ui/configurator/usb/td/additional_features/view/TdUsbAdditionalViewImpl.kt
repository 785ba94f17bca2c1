/*
 * Runs the additional-features screen for a sensor over USB. It has a numeric password field with
 * install, enter and delete buttons, a thermal compensation switch, and editable full and empty
 * values. onFinishInflate sets up every widget and sends each user action to the presenter
 * callback. The presenter then pushes state back through attachScreenContent or the narrower
 * update methods. A confirmation dialog is kept in the base class's tagged dialog stack, and its
 * state is handed to the presenter for saving.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features.view

import android.content.Context
import android.content.ServiceConnection
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TdUsbAdditionalFeaturesFragmentBinding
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
import ru.peltera.config.ui.configurator.usb.td.additional_features.screen_content.TdUsbAdditionalScreenModel

/**
 * The binding is owned by the caller, and every widget update in this class goes through it. The
 * fragment is held weakly and passed only to the base view.
 */
class TdUsbAdditionalViewImpl(
    private val binding: TdUsbAdditionalFeaturesFragmentBinding,
    fragment: WeakReference<Fragment>,
) : BaseUsbMvpViewNew<TdUsbAdditionalView.PresenterCallback>(fragment), TdUsbAdditionalView {

    /**
     * The context comes from the inflated root view, so it is tied to the view hierarchy rather
     * than read from the fragment.
     */
    override val context: Context get() = binding.root.context

    override fun onFinishInflate(presenterCallback: TdUsbAdditionalView.PresenterCallback) {
        // The field must be set here because showDialogConfirmAction and its dialog callbacks read
        // the stored callback. The listeners below capture the parameter instead.
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.additional_features,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = {
                presenterCallback.onClickBtnNavBack()
            }
        )

        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)
        binding.containerPasswordControl.content {
            text {
                colorAttrRes = R.attr.colorTextNormal
                // Input is limited to digits and masked as a numeric password. The counter below
                // takes its maximum length from an integer resource.
                digitsRegex = Regex("[0-9]+")
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
            hint {
                hintRes = R.string.password
                colorAttrRes = R.attr.colorTextEtHint
            }
            error {
                enabled = false
            }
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

        // These starting visibilities match the NEEDED_CREATE case of updateByPasswordState. Only
        // the install button shows until the presenter reports the real state.
        binding.btnEnterPassword.run {
            isVisible = false
            setText(R.string.enter)
            setOnClickListener {
                // Each password button reads the field's text when it is clicked. So the presenter
                // gets whatever is typed at that moment, not a cached value.
                this.hideKeyboard()
                presenterCallback.onBtnEnterPasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }
        binding.btnDeletePassword.run {
            isVisible = false
            setText(R.string.delete)
            setOnClickListener {
                this.hideKeyboard()
                presenterCallback.onBtnDeletePasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }
        binding.btnInstallPassword.run {
            isVisible = true
            setText(R.string.install)
            setOnClickListener {
                this.hideKeyboard()
                presenterCallback.onBtnInstallPasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }

        binding.tvOffThermalCompensation.setText(R.string.thermal_compensaton)
        binding.switchOffThermalCompensation.run {
            // A click listener is used, so changing isChecked in code (as
            // updateOffThermalCompensationState does) never calls the presenter. When the click
            // arrives, isChecked already holds the new, toggled state.
            setOnClickListener {
                this.hideKeyboard()
                presenterCallback.onThermalCompensationChange(this.isChecked)
            }
        }

        binding.tvConfigurationUnitTitle.setText(R.string.configuration_unit_title)
        binding.tvFullTitle.setText(R.string.full)
        binding.etNewFullValue.let { editText ->
            editText.setHint(R.string.enter_value)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    // This fires on every edit. Text that does not parse gives null: "12a" becomes
                    // null and "120" becomes 120. It also fires when updateAfterChangeFullResponse
                    // calls setText, so the presenter receives values pushed back in from code.
                    presenterCallback.onInputChangeFull(charSequence?.toString()?.toLongOrNull())
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
        }
        // This is a placeholder until a response supplies the original full value.
        binding.tvCurrentFullTitle.setText(R.string.param_loading)

        binding.tvEmptyTitle.setText(R.string.empty)
        binding.etNewEmptyValue.let { editText ->
            editText.setHint(R.string.enter_value)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    presenterCallback.onInputChangeEmpty(charSequence?.toString()?.toLongOrNull())
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
        }
        binding.tvCurrentEmptyTitle.setText(R.string.param_loading)

        binding.btnInstallConfiguration.let {
            it.setText(R.string.install)
            it.setOnClickListener { button ->
                button.hideKeyboard()
                // Both fields are parsed again when the button is clicked. Either one may be null
                // if it is empty or not a valid Long, and the presenter must handle that.
                presenterCallback.onBtnChangeFullAndEmptyClick(
                    binding.etNewFullValue.text.toString().toLongOrNull(),
                    binding.etNewEmptyValue.text.toString().toLongOrNull()
                )
            }
        }
    }

    /**
     * The two progress indicators are set first and the password buttons before the password text.
     * The switch and the full and empty values come last.
     */
    override fun attachScreenContent(screenContent: TdUsbAdditionalScreenModel) {
        //progress state for loading data
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        //progress action bar for communicating with sensor
        binding.containerActionbar.setProgressState(screenContent.communicatingWithSensorState)
        //check and update password state
        updateByPasswordState(screenContent.passwordState)
        //update password value
        updatePasswordValue(screenContent.currentPassword)
        //update all data after response
        updateAfterAllDataResponse(screenContent)
    }

    /**
     * The empty value is applied before the full one. Each setText inside these calls also
     * triggers that field's text watcher.
     */
    override fun updateAfterAllDataResponse(screenContent: TdUsbAdditionalScreenModel) {
        updateOffThermalCompensationState(screenContent.offThermalCompensationCheckedState)
        updateAfterChangeEmptyResponse(screenContent.empty)
        updateAfterChangeFullResponse(screenContent.full)
    }

    override fun updateAfterChangeFullResponse(full: SensorParamCheckedContainer<Long?>) {
        // The editable field shows currentValue. The label beside it shows originalValue, or the
        // loading string while that value is null.
        if (full.currentValue != null) binding.etNewFullValue.setText(full.currentValue.toString()) else binding.etNewFullValue.setText(
            R.string.empty_text
        )
        if (full.originalValue != null) binding.tvCurrentFullTitle.setText(full.originalValue.toString()) else binding.tvCurrentFullTitle.setText(
            R.string.param_loading
        )
        // Focus is cleared after the programmatic update.
        binding.etNewFullValue.utilClearFocus()
    }

    override fun updateAfterChangeEmptyResponse(empty: SensorParamCheckedContainer<Long?>) {
        // This mirrors the full-value update: currentValue goes into the editable field, and
        // originalValue goes into the label, with the loading string shown while it is null.
        if (empty.currentValue != null) binding.etNewEmptyValue.setText(empty.currentValue.toString()) else binding.etNewEmptyValue.setText(
            R.string.empty_text
        )
        if (empty.originalValue != null) binding.tvCurrentEmptyTitle.setText(empty.originalValue.toString()) else binding.tvCurrentEmptyTitle.setText(
            R.string.param_loading
        )
        binding.etNewEmptyValue.utilClearFocus()
    }

    override fun updateOffThermalCompensationState(state: Boolean) {
        binding.switchOffThermalCompensation.isChecked = state
    }

    override fun updateByPasswordState(state: PasswordManager.PasswordState) {
        // Each handled state shows exactly one password button. Any other state leaves the buttons
        // as they are.
        when (state) {
            PasswordManager.PasswordState.NEEDED_CREATE -> {
                binding.btnEnterPassword.isVisible = false
                binding.btnDeletePassword.isVisible = false
                binding.btnInstallPassword.isVisible = true
            }
            PasswordManager.PasswordState.NEEDED_ENTER -> {
                binding.btnEnterPassword.isVisible = true
                binding.btnDeletePassword.isVisible = false
                binding.btnInstallPassword.isVisible = false
            }
            PasswordManager.PasswordState.ALREADY_ENTER -> {
                binding.btnEnterPassword.isVisible = false
                binding.btnDeletePassword.isVisible = true
                binding.btnInstallPassword.isVisible = false
            }
            else -> {
                /* Nothing */
            }
        }
    }

    /**
     * A dialog already in the stack under this tag is not shown again. The message is always the
     * thermal compensation confirmation; paramStringResource is only stored with the dialog state.
     */
    override fun showDialogConfirmAction(tag: String, @StringRes paramStringResource: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        val alertDialog = context.showAlertDialog(
            R.string.attention,
            R.string.confirm_of_off_thermal_compensation,
            R.string.Ok,
            { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                // On OK, the saved dialog state is removed before actionId is sent to the
                // presenter.
                presenterCallback.onConfirmActionClick(actionId)
                dialog.dismiss()
            },
            R.string.cancel,
            { dialog, _ ->
                // cancelling keeps thermal compensation switched on
                updateOffThermalCompensationState(true)
                // The Cancel button first puts the switch back to checked, because its click had
                // already toggled it off.
                dialog.cancel()
            },
            true,
            {
                // This trailing lambda also puts the switch back to checked, and in addition tells
                // the presenter to drop the saved dialog state.
                updateOffThermalCompensationState(true)
                presenterCallback.onRemoveDialogState(tag)
            })

        // The dialog is registered under its tag together with the pair of paramStringResource and
        // actionId. The base class reports that state through this callback so the presenter can
        // store it.
        addToStack(alertDialog, tag, Pair(paramStringResource, actionId)) { dialogState ->
            presenterCallback.onSaveDialogState(dialogState)
        }
    }

    override fun updatePasswordValue(password: String?) {
        // After the password is set, focus is cleared.
        binding.containerPasswordControl.setInputTextNullable(password)
        binding.containerPasswordControl.clearFocus()
    }

    override fun showCommunicatingProgress() {
        // The action bar indicator tracks communication with the sensor. It is separate from the
        // loading indicator in containerProgressBar.
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showProgress() {
        // This loading indicator is separate from the action bar one, so the two can be shown
        // independently.
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding the sensor service are handled by the base view.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // This shows a short snackbar anchored to the screen's root view.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        // This hides the keyboard for the whole screen, not just for one clicked control.
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removing a dialog or clearing the stack is handled by the base view's dialog stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
