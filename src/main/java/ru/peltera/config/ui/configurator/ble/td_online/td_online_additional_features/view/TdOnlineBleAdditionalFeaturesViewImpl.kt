/*
 * Drives the Android view of an MVP screen for a BLE sensor's additional features: password
 * install, enter and delete, firmware update mode, black box, logger and the tarirovka button.
 * onFinishInflate stores the presenter callback and wires every click to it, so it has to run
 * before the other methods. The presenter then pushes state back through attachScreenContent and
 * the narrower update methods. Dialogs are kept in the base class's tagged stack, and the
 * presenter is told when a dialog's state should be saved or dropped.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TdOnlineBleDeviceAdditionalFeaturesFragmentBinding
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showFirmwareUpdateConfirmDialog
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.view.TdOnlineBleDeviceDataViewImpl
import kotlin.text.Regex

class TdOnlineBleAdditionalFeaturesViewImpl(
    private val binding: TdOnlineBleDeviceAdditionalFeaturesFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdOnlineBleAdditionalFeaturesView.PresenterCallback>(parentFragment),
    TdOnlineBleAdditionalFeaturesView
{
    // Taken from the binding root on each access; string lookups, the popup menu theme and the
    // dialogs all use it.
    override val context: Context
        get() = binding.root.context

    override fun onFinishInflate(presenterCallback: TdOnlineBleAdditionalFeaturesView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        // Sets a title from a resource for now; updateAfterAllDataResponse later swaps it for a
        // title that ends with the serial number.
        binding.containerActionbar.configuration(
            titleRes = R.string.additional_features,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() }
        )
        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)
        binding.containerPasswordControl.content {
            text {
                colorAttrRes = R.attr.colorTextNormal
                // The digits regex and the numeric password input type together allow only digits,
                // shown masked until the toggle below reveals them.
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
                // The counter's maximum length comes from an integer resource, so changing the
                // limit needs no code change.
                maxLengthIntegerRes = R.integer.ble_sensor_password_max_length
            }
            passwordToggle {
                enabled = true
                iconTintColorAttr = R.attr.colorIcon
            }
        }

        binding.btnInstallPassword.setText(R.string.install)
        // Each of the three password buttons reads the field text at click time, not at setup.
        // updateByPasswordState shows one of them for each state it handles.
        binding.btnInstallPassword.setOnClickListener {
            presenterCallback.onBtnInstallPasswordClick(
                password = binding.containerPasswordControl.getInputTextNotNullable()
            )
        }

        binding.btnEnterPassword.setText(R.string.enter)
        binding.btnEnterPassword.setOnClickListener {
            presenterCallback.onBtnEnterPasswordClick(
                password = binding.containerPasswordControl.getInputTextNotNullable()
            )
        }

        binding.btnDeletePassword.setText(R.string.delete)
        binding.btnDeletePassword.setOnClickListener {
            presenterCallback.onBtnDeletePasswordClick(
                password = binding.containerPasswordControl.getInputTextNotNullable()
            )
        }

        binding.btnRebootSensor.setText(R.string.update_mode)
        // The listener sits on the surrounding card, not on btnRebootSensor, so a tap anywhere on
        // the card starts update mode.
        binding.cardViewFwUpdate.setOnClickListener {
            presenterCallback.onClickBtnDfuMode()
        }

        binding.btnBlackBox.apply {
            // Black box and logger are made visible here whatever the layout default is.
            isVisible = true
            setText(R.string.black_box)
            setOnClickListener {
                presenterCallback.onClickBtnBlackBox()
            }
        }
        binding.btnLogger.apply {
            isVisible = true
            setText(R.string.log_request)
            setOnClickListener {
                presenterCallback.onClickBtnLogger()
            }
        }

        binding.btnTarirovkaMode.apply {
            setText(R.string.tarirovka)
            setOnClickListener {
                presenterCallback.onClickBtnTarirovkaClick()
            }
        }
    }

    override fun attachScreenContent(screenContent: TdBleAdditionalScreenContent) {
        // Both progress indicators are applied first. Then come button visibility, the password
        // text, and the title last.
        binding.containerActionbar.setProgressState(screenContent.communicatedState)
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        updateByPasswordState(state = screenContent.passwordState)
        updatePasswordValue(password = screenContent.currentPassword)

        updateAfterAllDataResponse(screenContent = screenContent)
    }

    override fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent) {
        // The title joins three parts with single spaces: the features label, the device label and
        // the serial number. If the serial number is null, string concatenation prints "null".
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.additional_features) + " " +
                context.getString(R.string.td_online_ble) + " " +
                screenContent.serialNumber,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() }
        )
    }

    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        // A new PopupMenu is built on every call, anchored to the action bar's options button and
        // themed through a ContextThemeWrapper.
        PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.containerActionbar.btnOptionsMenu
        ).apply {
            menu.addMenuItems(menuItems = menuItems)
            // Item ids are matched against the PopupMenuId enum of TdOnlineBleDeviceDataViewImpl.
            // Any id other than those three returns false, so the click counts as unhandled.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    TdOnlineBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId -> {
                        presenterCallback.onOptionsMenuInstallCardClick()
                        true
                    }
                    TdOnlineBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId -> {
                        presenterCallback.onOptionsMenuReferenceClick()
                        true
                    }
                    TdOnlineBleDeviceDataViewImpl.PopupMenuId.BLACK_BOX.menuItemId -> {
                        presenterCallback.onOptionsMenuBlackBoxClick()
                        true
                    }
                    else -> false
                }
            }
        }.apply { show() }
    }

    override fun updateByPasswordState(state: PasswordManager.PasswordState) {
        // Each handled state shows exactly one of the three password buttons. For example,
        // NEEDED_ENTER leaves only btnEnterPassword visible. Any other state leaves visibility as
        // it was.
        when(state) {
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
            else -> {}
        }
    }

    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.setInputTextNullable(password)
        // Focus is cleared after the text is set, so a presenter update does not leave the field
        // active.
        binding.containerPasswordControl.clearFocus()
    }

    override fun showDialogBeforeFirmwareUpdate(tag: String) {
        // Returns early when a dialog with this tag is already stacked, so repeated calls with one
        // tag show a single dialog.
        if (containsDialogInStack(tag)) return
        // The dialog is not cancelable, so only its three buttons close it. Each button dismisses
        // it, and onDismiss then passes the tag to onRemoveDialogState so the presenter can drop
        // its saved entry.
        addToStack(
            dialog = context.showFirmwareUpdateConfirmDialog(
                tag = tag,
                onBlackBoxClick = { _, alertDialog ->
                    presenterCallback.onClickBtnBlackBox()
                    alertDialog.dismiss()
                },
                onDeleteBlackBoxClick = { _, alertDialog ->
                    presenterCallback.onClickBtnDeleteBlackBox()
                    alertDialog.dismiss()
                },
                onBackClick = { _, alertDialog ->
                    alertDialog.dismiss()
                },
                onDismiss = { removedDialogTag ->
                    presenterCallback.onRemoveDialogState(tag = removedDialogTag)
                },
                cancelable = false
            ),
            tag = tag,
            null,
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    // The action bar indicator is used for communication progress. showProgress and hideProgress
    // use the separate full-screen container instead.
    override fun showCommunicatedProgress() = binding.containerActionbar.setProgressState(true)

    override fun hideCommunicatedProgress() = binding.containerActionbar.setProgressState(false)

    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    // Binding and unbinding go straight through to the base class helpers. The presenter owns the
    // ServiceConnection.
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // The message is a string resource id resolved by Snackbar.make.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() = binding.root.hideKeyboard()

    // Both go through the base class's tagged dialog stack, the same one that addToStack fills.
    override fun removeDialog(tag: String) = removeDialogFromStack(tag = tag)

    override fun clearDialogsStack() = clearAlertDialogStack()
}
