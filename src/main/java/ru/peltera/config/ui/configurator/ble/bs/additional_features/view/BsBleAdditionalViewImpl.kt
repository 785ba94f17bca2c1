/*
 * Renders the Bluetooth sensor settings screen for an MVP presenter and passes user actions back
 * to it. onFinishInflate stores the presenter callback, sets up the action bar, the numeric
 * password field and the action buttons, and wires each button to a callback method, so it must
 * run before any click can reach the presenter. The presenter then pushes state down through
 * attachScreenContent or the narrower update methods, which choose which password button is
 * visible and what the field shows. Service binding, the dialog stack and snackbars are handled by
 * BaseBleMvpView or the Material library.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleAdditionalFeaturesFragmentBinding
import ru.peltera.config.internal.manager.PasswordManager.PasswordState
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.bs.additional_features.screen_content.BsBleAdditionalScreenContent

/**
 * The fragment is held only through a WeakReference handed to the base view, so this view does not
 * itself keep the fragment alive.
 */
class BsBleAdditionalViewImpl(private val binding: BsBleAdditionalFeaturesFragmentBinding,
                              fragment: WeakReference<Fragment>):
    BaseBleMvpView<BsBleAdditionalView.PresenterCallback>(fragment),
    BsBleAdditionalView {

    /**
     * Read from the inflated root once at construction, so it is the context the binding was
     * inflated with.
     */
    override val context: Context = binding.root.context

    /*
        LIFECYCLE
    */

    override fun onFinishInflate(presenterCallback: BsBleAdditionalView.PresenterCallback) {
        // Stored in the base class field so later calls can reach the presenter; the click lambdas
        // below capture the parameter directly.
        this.presenterCallback = presenterCallback
        binding.containerActionbar.configuration(
            titleRes = R.string.settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )

        // Setup local UI
        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)
        binding.containerPasswordControl.content {
            this.text {
                this.setColorAttrRes(R.attr.colorTextNormal)
                // Combining the number class with the password variation gives a numeric keypad
                // with masked digits; the regex on the next line also limits typed characters to
                // 0-9.
                this.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                this.setDigitsRegex("[0-9]+".toRegex())
            }
            this.hint {
                this.setHintRes(R.string.password)
                this.setColorAttrRes(R.attr.colorTextEtHint)
            }
            this.error {
                // Inline error text is disabled for this field, and the counter below is the only
                // length feedback shown on it.
                this.setEnabled(false)
            }
            this.counter {
                this.setEnabled(true)
                this.setColorAttrRes(R.attr.colorTextNormal)
                // The maximum length is read from an integer resource rather than being fixed
                // here.
                this.setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
            }
            this.passwordToggle {
                this.setEnabled(true)
                this.setIconTintColorAttr(R.attr.colorIcon)
            }
        }
        binding.btnInstallPassword.apply {
            setText(R.string.install)
            // Each password button reads the field text when it is clicked, not during setup, so
            // the presenter gets whatever is typed at the moment of the press.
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
        binding.btnTestMode.apply {
            // Hidden at setup, and no method in this class changes its visibility again, although
            // its click listener is still set.
            visibility = View.GONE
            setText(R.string.switching_the_board_to_test_mode)
            setOnClickListener {presenterCallback.onBtnTestModeClick() }
        }
    }

    /*
        REQUIRED DATA
    */

    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)

    /*
        SCREEN CONTENT
    */

    override fun attachScreenContent(screenContent: BsBleAdditionalScreenContent) {
        // Controller state
        binding.containerProgressBar.setProgressState(screenContent.progressState, screenContent.progressTitle)
        // The full-screen progress overlay follows progressState, while the action bar indicator
        // separately reflects communicationState.
        binding.containerActionbar.setProgressState(screenContent.communicationState)
        // Screen unit data
        this.updateByPasswordState(screenContent.passwordState)
        this.updatePasswordValue(screenContent.currentPassword)
    }

    override fun updateByPasswordState(state: PasswordState) {
        // Each handled state leaves exactly one password button visible: NEEDED_CREATE shows
        // Install, NEEDED_ENTER shows Enter, and ALREADY_ENTER shows Delete. Any other
        // PasswordState leaves the current visibility unchanged.
        when(state) {
            PasswordState.NEEDED_CREATE -> {
                binding.btnEnterPassword.visibility = View.GONE
                binding.btnDeletePassword.visibility = View.GONE
                binding.btnInstallPassword.visibility = View.VISIBLE
            }
            PasswordState.NEEDED_ENTER -> {
                binding.btnEnterPassword.visibility = View.VISIBLE
                binding.btnDeletePassword.visibility = View.GONE
                binding.btnInstallPassword.visibility = View.GONE
            }
            PasswordState.ALREADY_ENTER -> {
                binding.btnEnterPassword.visibility = View.GONE
                binding.btnDeletePassword.visibility = View.VISIBLE
                binding.btnInstallPassword.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun updatePasswordValue(password: String?) {
        // A null password is passed straight to the helper. Clearing focus afterwards keeps the
        // field from staying in edit mode after a programmatic update.
        binding.containerPasswordControl.setInputTextNullable(password)
        binding.containerPasswordControl.clearFocus()
    }

    /*
        UI OPERATION
    */

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT)
            .show()
    }

    /**
     * Uses the string resource id overload of Snackbar.make, so message must be a valid resource
     * id.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT)
            .show()
    }

    /**
     * Shows the overlay with no title, unlike attachScreenContent, which passes progressTitle.
     */
    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * Removing a dialog by tag and clearing the whole stack are both handled by the base view.
     */
    override fun removeDialog(tag: String) = removeDialogFromStack(tag)

    override fun clearDialogsStack() = clearAlertDialogStack()
}
