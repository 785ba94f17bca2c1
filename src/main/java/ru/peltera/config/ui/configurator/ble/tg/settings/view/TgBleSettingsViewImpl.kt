/*
 * Drives the Android settings screen for a BLE sensor as the view half of an MVP pair.
 * onFinishInflate sets up the action bar, a digits-only masked password field and four buttons,
 * and wires each button to the presenter callback. The presenter then pushes state back through
 * attachScreenContent and the narrower update methods, which toggle the progress bar, switch which
 * password buttons are visible and write the field text. Service binding, snackbars, the keyboard
 * and dialog removal are thin wrappers over the base class or the binding root.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TgBleSettingsFragmentsBinding
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.tg.settings.screen_content.TgBleSettingsScreenContent

/**
 * Keeps the fragment only through a WeakReference handed to the base view, so this view holds no
 * strong reference to it.
 */
class TgBleSettingsViewImpl(
    private val binding: TgBleSettingsFragmentsBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TgBleSettingsView.PresenterCallback>(parentFragment), TgBleSettingsView {

    override val context: Context = binding.root.context
    
    /**
     * The presenter is stored in the inherited field for base-class use, while the click lambdas
     * below capture the parameter itself.
     */
    override fun onFinishInflate(presenterCallback: TgBleSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.additional_features,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() },
            btnOptionsImageRes = R.drawable.question_circle_black,
            onBtnOptionsClick = { presenterCallback.onBtnReferenceClick() }
        )
        
        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)

        binding.containerPasswordControl.content {
            text {
                colorAttrRes = R.attr.colorTextNormal
                // The regex and numeric password input type together limit the field to digits and
                // mask them, with passwordToggle below letting the user reveal them.
                digitsRegex = "[0-9]+".toRegex()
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
                // The counter's limit comes from an integer resource, so the shown maximum follows
                // that resource.
                maxLengthIntegerRes = R.integer.ble_sensor_password_max_length
            }
            passwordToggle {
                enabled = true
                iconTintColorAttr = R.attr.colorIcon
            }
        }

        binding.btnInstallPassword.setText(R.string.install)
        // The install, enter and delete buttons all send the field text as it stands at click
        // time, not as it was when the screen was set up.
        binding.btnInstallPassword.setOnClickListener { presenterCallback.onBtnInstallPasswordClick(binding.containerPasswordControl.getInputTextNotNullable()) }
        binding.btnEnterPassword.setText(R.string.enter)
        binding.btnEnterPassword.setOnClickListener { presenterCallback.onBtnEnterPasswordClick(binding.containerPasswordControl.getInputTextNotNullable()) }
        binding.btnDeletePassword.setText(R.string.delete)
        binding.btnDeletePassword.setOnClickListener { presenterCallback.onBtnDeletePasswordClick(binding.containerPasswordControl.getInputTextNotNullable()) }
        binding.btnRebootSensor.setText(R.string.update_mode)
        // The reboot button carries the update_mode label and, unlike the password buttons, sends
        // no text.
        binding.btnRebootSensor.setOnClickListener { presenterCallback.onBtnRebootSensorClick() }
    }
    
    /**
     * Applies a full snapshot in a fixed order: progress first, then which password buttons show,
     * then the password text.
     */
    override fun attachScreenContent(screenContent: TgBleSettingsScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        updateByPasswordState(screenContent.passwordState)
        updatePasswordValue(screenContent.currentPassword)
    }
    
    /**
     * For each of the three handled states exactly one of install, enter or delete stays visible.
     * For example, NEEDED_ENTER shows only the enter button. Any other state leaves all three as
     * they were.
     */
    override fun updateByPasswordState(state: PasswordManager.PasswordState) {
        when(state) {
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
     * A null password goes through setInputTextNullable, and focus is cleared afterwards so the
     * field is not left active once the presenter writes into it.
     */
    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.setInputTextNullable(password)
        binding.containerPasswordControl.clearFocus()
    }

    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)
    
    /**
     * Both service calls delegate to the base view, which binds the given connection to the sensor
     * service and later releases it.
     */
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)
    
    override fun showSnackBar(message: String) = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    
    override fun showSnackBar(@StringRes message: Int, args: Any?) = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    override fun hideKeyboard() = binding.root.hideKeyboard()
    
    /**
     * Dialog handling delegates to the base view's dialog stack, either by tag or all at once.
     */
    override fun removeDialog(tag: String) = removeDialogFromStack(tag)
    
    override fun clearDialogsStack() = clearAlertDialogStack()
}
