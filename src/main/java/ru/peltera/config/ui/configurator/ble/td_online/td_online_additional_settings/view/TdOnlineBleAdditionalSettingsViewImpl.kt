/*
 * Shows the additional settings screen for a BLE device. It sends button clicks to a presenter
 * callback and writes the device's values into the bound views. onFinishInflate must run before
 * anything else, because it stores the callback that the title bar rebuild and the dialog handlers
 * read later. State arrives in two ways: as a whole content snapshot through attachScreenContent,
 * or as single values after each calibration. Dialogs go on the base class stack under a tag, with
 * save and remove callbacks, so the presenter can track which dialogs are open.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.view

import android.content.Context
import android.content.ServiceConnection

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TdOnlineAdditionalSettingsFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.screen_content.TdOnlineBleAdditionalSettingsScreenContent

/**
 * Keeps no view state of its own beyond the binding; context is read from the binding's root view
 * on each access.
 */
class TdOnlineBleAdditionalSettingsViewImpl(
    private val binding: TdOnlineAdditionalSettingsFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdOnlineBleAdditionalSettingsView.PresenterCallback>(parentFragment),
    TdOnlineBleAdditionalSettingsView {
    override val context: Context
        get() = binding.root.context

    /**
     * Sets the fixed labels and click listeners once. The title set here has no serial number, and
     * updateAfterAllDataResponse replaces it later.
     */
    override fun onFinishInflate(presenterCallback: TdOnlineBleAdditionalSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.additional_settings_1sroke,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() },
        )

        binding.tvConfigurationUnitTitle.setText(R.string.configuration_unit_title)

        binding.btnInstallConfigurationEngineOn.apply {
            setText(R.string.auto_calibrate_btn_title)
            setOnClickListener { presenterCallback.onEngineOnCalibrate() }
        }

        binding.tvEngineOnTitle.setText(R.string.engine_on)
        binding.tvEngineOffTitle.setText(R.string.engine_off)

        binding.tvAngleTitle.setText(R.string.angle_zero_calibration)

        binding.btnInstallConfigurationEngineOff.apply {
            setText(R.string.auto_calibrate_btn_title)
            setOnClickListener { presenterCallback.onEngineOffCalibrate() }
        }

        binding.tvConnectionDevice.setText(R.string.connection)

        binding.linearAngleCalibrate
        // The angle shows the placeholder text until the first data response arrives.
        binding.tvAngleValue.utilSetText(R.string.temperature_with_value, "...")

        binding.btnInstallHorizontalCalibrate.apply {
            // Only this calibration button is enabled explicitly here; the other two keep whatever
            // state the layout gives them.
            isEnabled = true
            setText(R.string.auto_calibrate_btn_title)
            setOnClickListener { presenterCallback.onBtnInstallHorizontalCalibrate() }
        }

        binding.btnConversionToLitres.setOnClickListener { presenterCallback.onClickBtnConversionToLitres() }
    }

    /**
     * Sets both progress indicators first, then redraws the title and values from the same
     * snapshot.
     */
    override fun attachScreenContent(screenContent: TdOnlineBleAdditionalSettingsScreenContent) {
        binding.containerActionbar.setProgressState(screenContent.communicatedState)
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        updateAfterAllDataResponse(screenContent)
    }

    override fun updateAfterAllDataResponse(screenContent: TdOnlineBleAdditionalSettingsScreenContent) {
        // The title joins two string resources and the serial number with single spaces, for
        // example the two labels followed by 123.
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.additional_settings_1sroke)
                    + " " + context.getString(R.string.td_online_ble)
                    + " " + screenContent.serialNumber,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() })

        // A null angle falls back to the same placeholder that onFinishInflate shows.
        screenContent.angle?.let {
            binding.tvAngleValue.utilSetText(R.string.temperature_with_value, it.toString())
        } ?: apply { binding.tvAngleValue.utilSetText(R.string.temperature_with_value, "...") }

        binding.tvEngineOnValue.text = screenContent.engineOn.toString()
        binding.tvEngineOffValue.text = screenContent.engineOff.toString()

    }

    /**
     * Calling toString on a null angle gives the text null here, not the placeholder used for a
     * full snapshot.
     */
    override fun updateAfterHorizontalCalibrate(angle: Int?) {
        binding.tvAngleValue.utilSetText(R.string.temperature_with_value, angle.toString())
    }

    override fun updateEngineOffCalibrate(engineOff: Int?) {
        binding.tvEngineOffValue.text = engineOff.toString()
    }

    override fun updateEngineOnCalibrate(engineOn: Int?) {
        binding.tvEngineOnValue.text = engineOn.toString()
    }


    /**
     * When the dialog leaves the back stack, its saved state for the tag is removed before the
     * presenter navigates away.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {

        addToStack(
            context.showDialogBluetoothIsDisabled(
                handlePopBackStack = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                }
            ),
            tag = tag,
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            })
    }


    /**
     * Shows the same dialog with the same callbacks as showDialogDeviceIsDisconnect; only the tag
     * passed in differs.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        addToStack(
            context.showDialogBluetoothIsDisabled(
                handlePopBackStack = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                }
            ),
            tag = tag,
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            })
    }

    /**
     * The action bar indicator shows that the device is communicating; showProgress and
     * hideProgress drive the separate full container indicator.
     */
    override fun showCommunicatedProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatedProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Delegates to the base class. The same connection object has to be passed to
     * detachSensorService to unbind.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * args goes to getString as one format argument, so an array passed here is not spread over
     * several placeholders.
     */
    override fun showSnackBar(
        @StringRes message: Int,
        args: Any?
    ) {
        Snackbar.make(binding.root, context.getString(message, args), Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Drops one dialog by the tag it was added with in addToStack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Empties the whole base class dialog stack, not a single tagged entry.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }


}
