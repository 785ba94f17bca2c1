/*
 * Renders the I5 additional-features screen and passes every user action to the presenter through
 * PresenterCallback. onFinishInflate has to run first. It stores the callback, wires the four
 * buttons and sets up the two digit-only password fields. After that the presenter drives the
 * screen: showEnterPassword, showInstallPassword and showRemovePassword switch which action button
 * and fields are visible, and attachScreenContent restores password text and button visibility in
 * one call. Dialogs are kept in the base class's stack under a tag, so a repeated request with the
 * same tag is ignored, and the presenter saves and clears their state.
 */
package ru.peltera.config.ui.configurator.ble.i5.additional_features.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentI5AdditionalFeaturesBinding
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.additional_features.screen_content.I5AdditionalFeaturesScreenContent

// MVP View реализация для дополнительных настроек I5.
class I5AdditionalFeaturesViewImpl(
    private val binding: FragmentI5AdditionalFeaturesBinding,
    fragment: WeakReference<Fragment>
) : BaseBleMvpView<I5AdditionalFeaturesView.PresenterCallback>(fragment),
    I5AdditionalFeaturesView {

    /**
     * Resolved on first access from the inflated layout's root view; the dialog methods build
     * their dialogs with this context.
     */
    override val context: Context by lazy { binding.root.context }

    override fun onFinishInflate(presenterCallback: I5AdditionalFeaturesView.PresenterCallback) {
        // Stored before anything else because the dialog callbacks below read this field, not the
        // parameter, so onFinishInflate must precede any dialog method.
        this.presenterCallback = presenterCallback

        binding.apply {
            // Настройка ActionBar
            containerActionbar.configuration(
                titleRes = R.string.settings,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = presenterCallback::onBtnBackClick
            )

            // Обработчики кнопок
            btnRemovePassword.setOnClickListener {
                // Removing sends only the first field's text, since the repeat field is hidden in
                // the remove state.
                presenterCallback.onRemovePasswordClick(
                    password = containerPasswordControl.getInputTextNotNullable()
                )
            }

            btnInstallPassword.setOnClickListener {
                // Installing sends both fields so the presenter can compare them; the repeat field
                // is visible only in the install state.
                presenterCallback.onInstallPasswordClick(
                    password = containerPasswordControl.getInputTextNotNullable(),
                    repeatedPassword = repeatPasswordControl.getInputTextNotNullable()
                )
            }

            btnEnterPassword.setOnClickListener {
                // Entering also checks just the first field.
                presenterCallback.onEnterPasswordClick(
                    password = containerPasswordControl.getInputTextNotNullable()
                )
            }

            btnRebootSensor.setOnClickListener {
                presenterCallback.onBtnRebootDeviceClick()
            }

            containerPasswordControl.content {
                text {
                    colorAttrRes = R.attr.colorTextNormal
                    // Together with the numeric password input type, this keeps the field to
                    // digits, and the counter limit comes from a shared integer resource.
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
                    maxLengthIntegerRes = R.integer.ble_sensor_password_max_length
                    colorAttrRes = R.attr.colorTextNormal
                }
                // The toggle lets the user reveal the masked digits.
                passwordToggle {
                    enabled = true
                    iconTintColorAttr = R.attr.colorIcon
                }
            }

            // Same settings as the first field apart from the hint, so both accept the same
            // characters and length.
            repeatPasswordControl.content {
                text {
                    colorAttrRes = R.attr.colorTextNormal
                    digitsRegex = Regex("[0-9]+")
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                }
                hint {
                    hintRes = R.string.password_repeat
                    colorAttrRes = R.attr.colorTextEtHint
                }
                error {
                    enabled = false
                }
                counter {
                    enabled = true
                    maxLengthIntegerRes = R.integer.ble_sensor_password_max_length
                    colorAttrRes = R.attr.colorTextNormal
                }
                passwordToggle {
                    enabled = true
                    iconTintColorAttr = R.attr.colorIcon
                }
            }
        }
    }

    /**
     * Empties both fields and drops their focus, so no typed password stays on screen after an
     * action.
     */
    override fun clearPassword() {
        binding.apply {
            containerPasswordControl.setInputTextNullable("")
            containerPasswordControl.clearFocus()
            repeatPasswordControl.setInputTextNullable("")
            repeatPasswordControl.clearFocus()
        }
    }

    /**
     * Each of the three show methods leaves exactly one of the enter, install and remove buttons
     * visible; only showInstallPassword shows the repeat field.
     */
    override fun showEnterPassword() {
        binding.apply {
            repeatPasswordControl.root.visibility = View.GONE
            btnEnterPassword.visibility = View.VISIBLE
            btnRemovePassword.visibility = View.GONE
            btnInstallPassword.visibility = View.GONE
        }
    }

    override fun showInstallPassword() {
        binding.apply {
            repeatPasswordControl.root.visibility = View.VISIBLE
            btnInstallPassword.visibility = View.VISIBLE
            btnRemovePassword.visibility = View.GONE
            btnEnterPassword.visibility = View.GONE
        }
    }

    override fun showRemovePassword(password: String?) {
        binding.apply {
            repeatPasswordControl.root.visibility = View.GONE
            btnRemovePassword.visibility = View.VISIBLE
            btnInstallPassword.visibility = View.GONE
            btnEnterPassword.visibility = View.GONE
            // A null password shows an empty field; the text is set directly on the inner EditText
            // rather than through setInputTextNullable.
            containerPasswordControl.etPassword.setText(password ?: "")
        }
    }

    override fun showProgress() {
        // Progress is shown in the action bar, not as a separate overlay.
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * The tag check stops a second copy of the dialog when the presenter asks for it again. When
     * the dialog's back handler runs, the presenter first drops the saved state for this tag, then
     * navigates away. addToStack registers the dialog under the tag and passes its state to
     * onSaveDialogState.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showDialogBluetoothIsDisabled(
            handlePopBackStack = { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }
        ).also { alertDialog ->
            addToStack(
                dialog = alertDialog,
                tag = tag,
                saveDialogState = { presenterCallback.onSaveDialogState(it) }
            )
        }
    }

    /**
     * Same guard, dialog builder and callbacks as the Bluetooth case, keyed by the tag given here.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showDialogBluetoothIsDisabled(
            handlePopBackStack = { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }
        ).also { alertDialog ->
            addToStack(
                dialog = alertDialog,
                tag = tag,
                saveDialogState = { presenterCallback.onSaveDialogState(it) }
            )
        }
    }

    /**
     * Each button's visibility follows its own flag. For example, isInstallPasswordState true with
     * the other two false shows only the install button, and two true flags would show two
     * buttons. The repeat field's visibility is not touched here.
     */
    override fun attachScreenContent(screenContent: I5AdditionalFeaturesScreenContent) {
        binding.apply {
            containerPasswordControl.etPassword.setText(screenContent.password)

            btnEnterPassword.visibility = if (screenContent.isEnterPasswordState) View.VISIBLE else View.GONE
            btnInstallPassword.visibility = if (screenContent.isInstallPasswordState) View.VISIBLE else View.GONE
            btnRemovePassword.visibility = if (screenContent.isRemovePasswordState) View.VISIBLE else View.GONE
        }
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding is delegated to the base class; detach with the same connection object that was
        // attached.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }
}
