/*
 * Builds and updates an Android screen for a Bluetooth sensor's password controls and a further
 * action, and passes user actions on to a presenter callback. onFinishInflate sets up the action
 * bar, a numeric password field with a length counter and visibility toggle, and four buttons.
 * Their click listeners use the callback passed in at that moment. The presenter then drives the
 * screen through attachScreenContent or the single update methods. Service binding, dialog removal
 * and the dialog stack are handed to the base view.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.DuBleAdditionalFragmentBinding
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.du.additional_features.screen_content.DuBleAdditionalScreenContent

/**
 * Holds the fragment only through a WeakReference given to the base class, so this view does not
 * keep the fragment alive.
 */
class DuBleAdditionalViewImpl(
    private val binding: DuBleAdditionalFragmentBinding,
    parentFragment: WeakReference<Fragment>
) :
    BaseBleMvpView<DuBleAdditionalView.PresenterCallback>(parentFragment),
    DuBleAdditionalView {

    /**
     * Taken from the binding's root view once, when the object is built.
     */
    override val context: Context = binding.root.context

    /**
     * Must run before the screen is usable: it stores the callback and wires every listener, and
     * nothing here checks whether the callback has been set.
     */
    override fun onFinishInflate(presenterCallback: DuBleAdditionalView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.apply {
            configuration(
                R.string.additional_features,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = {
                    presenterCallback.onBtnBackClick()
                },
                btnOptionsImageRes = R.drawable.question_circle_black,
                onBtnOptionsClick = {
                    presenterCallback.onBtnReferenceClick()
                }
            )
        }

        binding.apply {
            tvPasswordUnitTitle.setText(R.string.password_unit_title)

            // Input is limited to digits and shown masked. The error line is off, so only the
            // counter and toggle add to the field.
            containerPasswordControl.content {
                text {
                    setColorAttrRes(R.attr.colorTextNormal)
                    setDigitsRegex(Regex("[0-9]+"))
                    // Numeric password input
                    setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                }

                hint {
                    setHintRes(R.string.password)
                    setColorAttrRes(R.attr.colorTextEtHint)
                }

                error {
                    setEnabled(false)
                }

                counter {
                    setEnabled(true)
                    setColorAttrRes(R.attr.colorTextNormal)
                    // The counter's maximum comes from an integer resource, so the allowed
                    // password length can be changed without code.
                    setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
                }

                passwordToggle {
                    setEnabled(true)
                    setIconTintColorAttr(R.attr.colorIcon)
                }
            }

            btnInstallPassword.apply {
                setText(R.string.install)
                // The text is read when the button is clicked, not when the listener is set, so
                // the presenter always gets what is in the field at that moment. Install, enter
                // and delete all pass the same field's text.
                setOnClickListener {
                    presenterCallback.onBtnInstallPasswordClick(
                        this@DuBleAdditionalViewImpl.binding.containerPasswordControl.getInputTextNotNullable()
                    )
                }
            }

            btnEnterPassword.apply {
                setText(R.string.enter)
                setOnClickListener {
                    presenterCallback.onBtnEnterPasswordClick(
                        this@DuBleAdditionalViewImpl.binding.containerPasswordControl.getInputTextNotNullable()
                    )
                }
            }

            btnDeletePassword.apply {
                setText(R.string.delete)
                setOnClickListener {
                    presenterCallback.onBtnDeletePasswordClick(
                        this@DuBleAdditionalViewImpl.binding.containerPasswordControl.getInputTextNotNullable()
                    )
                }
            }

            btnRebootSensor.apply {
                setText(R.string.update_mode)
                setOnClickListener {
                    presenterCallback.onBtnRebootSensorClick()
                }
            }
        }
    }

    /**
     * Restores the whole screen from one state object: progress bar, then which buttons show, then
     * the field text. A null password clears the field.
     */
    override fun attachScreenContent(screenContent: DuBleAdditionalScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        updateByPasswordState(screenContent.passwordState)
        updatePasswordValue(screenContent.currentPassword)
    }

    /**
     * For the three states handled, exactly one button is visible. For example, NEEDED_ENTER shows
     * only Enter and hides Install and Delete. Any other state leaves the buttons as they were
     * before.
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

            else -> {}
        }
    }

    /**
     * Clearing focus after the text is set keeps the field from staying in edit mode once the
     * presenter has changed its value.
     */
    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.apply {
            setInputTextNullable(password)
            clearFocus()
        }
    }

    /**
     * Uses the same progress container as attachScreenContent, so the two calls override each
     * other.
     */
    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    /**
     * The connection is only passed through. Bind and unbind calls must use the same
     * ServiceConnection object.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_SHORT)
            .apply { show() }
    }

    /**
     * Looks up the message as a string resource id and shows it briefly, anchored to the screen's
     * root view.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_SHORT)
            .apply { show() }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes the dialog stored under this tag from the base view's dialog stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
