/*
 * Binds the TL settings fragment layout to the presenter. onFinishInflate sets up the action bar,
 * the numeric password field and four buttons whose taps go to the presenter. Screen state then
 * arrives through attachScreenContent or the narrower update methods, which decide which password
 * button is shown and what the field contains. Progress, snackbar, keyboard, dialog and
 * sensor-service calls are passed to the views or to the base class.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TlsettingsFragmentBinding
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.tl.settings.screen_content.TLSettingsScreenContent

class TlSettingsViewImpl(
    private val binding : TlsettingsFragmentBinding,
    parentFragment : WeakReference<Fragment>
) : BaseBleMvpView<TlSettingsView.PresenterCallback>(parentFragment), TlSettingsView {

    /**
     * The context comes from the binding's root view, so it follows the inflated layout.
     */
    override val context: Context get() = binding.root.context

    /**
     * Run this once after inflation. The callback is stored for the base class, and the listeners
     * below call the same instance.
     */
    override fun onFinishInflate(presenterCallback: TlSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            R.string.settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() },
            btnOptionsImageRes = R.drawable.question_circle_black,
            onBtnOptionsClick = { presenterCallback.onBtnReferenceClick() }
        )

        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)
        // The field takes digits only, uses a numeric password input type, caps its length from an
        // integer resource, hides the error line and shows a visibility toggle.
        binding.containerPasswordControl.content {
            text {
                setColorAttrRes(R.attr.colorTextNormal)
                setDigitsRegex("[0-9]+".toRegex())
                setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            }
            hint {
                setHintRes(R.string.password)
                setColorAttrRes(R.attr.colorTextEtHint)
            }
            error { setEnabled(false) }
            counter {
                setColorAttrRes(R.attr.colorTextNormal)
                setEnabled(true)
                setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
            }
            passwordToggle {
                setEnabled(true)
                setIconTintColorAttr(R.attr.colorIcon)
            }
        }

        // Each password button reads the field's text at the moment it is tapped, so the presenter
        // gets the latest input.
        binding.btnInstallPassword.apply {
            setText(R.string.install)
            setOnClickListener { presenterCallback.onBtnInstallPasswordClick(binding.containerPasswordControl.getInputTextNotNullable()) }
        }
        binding.btnEnterPassword.apply {
            setText(R.string.enter)
            setOnClickListener { presenterCallback.onBtnEnterPasswordClick(binding.containerPasswordControl.getInputTextNotNullable()) }
        }
        binding.btnDeletePassword.apply {
            setText(R.string.delete)
            setOnClickListener { presenterCallback.onBtnDeletePasswordClick(binding.containerPasswordControl.getInputTextNotNullable()) }
        }
        binding.btnRebootSensor.apply {
            setText(R.string.update_mode)
            setOnClickListener { presenterCallback.onBtnRebootDeviceClick() }
        }
    }

    /**
     * Both progress indicators are set straight from the content: the full-screen one from
     * isLoading, the action bar one from isCommunicationWithSensor.
     */
    override fun attachScreenContent(screenContent: TLSettingsScreenContent) {

        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)

        // Button visibility is updated before the field text is restored, and restoring the text
        // also drops focus.
        updateByPasswordState(screenContent.passwordState)
        updatePasswordValue(screenContent.currentPassword)
    }

    /**
     * At most one password button is visible for each handled state. For example, NEEDED_ENTER
     * shows only Enter and hides Install and Delete.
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
            else -> { }
        }
    }

    /**
     * Clearing focus after setting the text stops the field from staying active once the presenter
     * has changed its value.
     */
    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.apply {
            setInputTextNullable(password)
            clearFocus()
        }
    }

    /**
     * Binding and unbinding the sensor service are handed to the base view with the connection
     * that the presenter supplied.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        super.bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        super.unbindSensorService(connection)
    }

    /**
     * Both overloads show a short snackbar anchored to the fragment's root view.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * This drives the same container as isLoading, so the next attachScreenContent overrides
     * whatever was set here.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Dialog removal and stack clearing are handled by the base view's dialog stack.
     */
    override fun removeDialog(tag: String) {
        super.removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        super.clearAlertDialogStack()
    }
}
