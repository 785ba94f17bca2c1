/*
 * Builds and updates the settings screen of a BLE sensor: a numeric password field, password
 * buttons and a sensor reboot button. onFinishInflate has to run first, because it installs the
 * listeners that pass the field text and button presses to the presenter callback. The presenter
 * then pushes state back through attachScreenContent or the single update methods. Those methods
 * switch the progress bar, choose which password button is shown and refill the field. Service
 * binding, snackbars, the keyboard and dialog stack handling are thin wrappers over the base view
 * and the binding root.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TdQBleSettingsFragmentsBinding
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.tdq.settings.screen_content.TdQBleSettingsScreenContent

/**
 * The parent fragment is passed as a WeakReference, and the base view receives it.
 */
class TdQBleSettingsViewImpl constructor(
    private val binding: TdQBleSettingsFragmentsBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdQBleSettingsView.PresenterCallback>(parentFragment), TdQBleSettingsView {

    /**
     * Taken from the binding root, so the view has a context without going through the fragment.
     */
    override val context: Context = binding.root.context

    /**
     * Stores the callback for the base view, but the click lambdas below capture the parameter
     * itself.
     */
    override fun onFinishInflate(presenterCallback: TdQBleSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.additional_features,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )

        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)

        // Configures the shared password input with a builder block.
        binding.containerPasswordControl.content {
            text {
                setColorAttrRes(R.attr.colorTextNormal)
                // Only digits can be typed, which matches the numeric input type set below.
                setDigitsRegex("[0-9]+".toRegex())
                // The number-password variation masks the typed digits, and the toggle configured
                // below can reveal them.
                setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER)
            }
            hint {
                setHintRes(R.string.password)
                setColorAttrRes(R.attr.colorTextEtHint)
            }
            error {
                setEnabled(false)
            }
            // The counter shows the typed length against the maximum from the integer resource.
            counter {
                setEnabled(true)
                setColorAttrRes(R.attr.colorTextNormal)
                setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
            }
            passwordToggle {
                setEnabled(true)
                setIconTintColorAttr(R.attr.colorIcon)
            }
        }

        binding.btnInstallPassword.apply {
            setText(R.string.install)
            setOnClickListener {
                // The field is read when the button is clicked, so the presenter gets whatever was
                // typed at that moment.
                presenterCallback.onBtnInstallPasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }

        binding.btnEnterPassword.apply {
            setText(R.string.enter)
            setOnClickListener {
                presenterCallback.onBtnEnterPasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }

        binding.btnDeletePassword.apply {
            setText(R.string.delete)
            setOnClickListener {
                presenterCallback.onBtnDeletePasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }

        binding.btnRebootSensor.apply {
            setText(R.string.update_mode)
            setOnClickListener {
                presenterCallback.onBtnRebootSensorClick()
            }
        }
    }

    /**
     * Sets the progress state first, then the button visibility and then the field text. Any
     * screen content can be applied in one call this way.
     */
    override fun attachScreenContent(screenContent: TdQBleSettingsScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        updateByPasswordState(screenContent.passwordState)
        updatePasswordValue(screenContent.currentPassword)
    }

    /**
     * Each handled state leaves exactly one password button visible. For example, NEEDED_ENTER
     * shows only Enter and hides Install and Delete. Any other state keeps the visibility from the
     * previous call, and the reboot button is never changed here.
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

            else -> {
                // nothing to do
            }
        }
    }

    /**
     * A null password goes straight to setInputTextNullable. Focus is cleared afterwards, so the
     * refill does not leave the field focused.
     */
    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.setInputTextNullable(password)
        binding.containerPasswordControl.clearFocus()
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Delegates to the base view; detachSensorService should later get the same connection so the
     * binding can be released.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    /**
     * Anchored to the binding root, so the snackbar appears over this screen.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes only the dialog registered under this tag, while clearDialogsStack drops all of
     * them.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
