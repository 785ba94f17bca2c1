/*
 * Runs the extra-settings screen of a TD BLE device: it sends the user's input from the views in
 * AdditionalFeaturesFragmentNewBinding to presenterCallback and draws the
 * TdBleAdditionalScreenContent that the presenter sends back. onFinishInflate has to run first,
 * because it stores presenterCallback and puts every optional section in a hidden starting state.
 * attachScreenContent and updateAfterAllDataResponse then show or hide those sections from support
 * flags and the measured angle, and the full refresh also refills the full/empty fields. Dialogs
 * go through the tagged dialog stack of BaseBleMvpView, and each dialog passes its state to the
 * presenter through onSaveDialogState so it can be built again later.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.AdditionalFeaturesFragmentNewBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showBottomSheetQuestion
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogNeededSynchronizedTimeOnBleSensor
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.utilClearFocus
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl

/**
 * The view side of the screen: the binding owns every widget it touches, and the Fragment is held
 * only through the WeakReference handed to the base class.
 */
class TdBleAdditionalViewImpl(
    private val binding: AdditionalFeaturesFragmentNewBinding,
    parentFragment: WeakReference<Fragment>,
) : BaseBleMvpView<TdBleAdditionalView.PresenterCallback>(parentFragment),
    TdBleAdditionalView {

    /**
     * Taken from the binding's root view on each read, so resources and dialogs always use the
     * inflated layout's context.
     */
    override val context: Context
        get() = binding.root.context

    /**
     * Must be called before any other member, since the later methods and dialog callbacks read
     * the presenterCallback field that is set here.
     */
    override fun onFinishInflate(presenterCallback: TdBleAdditionalView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.apply {
            // The first title comes from a string resource; updateAfterAllDataResponse later
            // replaces it with a text title that carries the serial number.
            configuration(
                R.string.additional_settings_1sroke,
                null,
                R.drawable.arrow_back_black,
                { presenterCallback.onClickBtnBack() },
                R.drawable.more_vert_black,
                { presenterCallback.onShowOptionMenuClick() }
            )
        }
        binding.apply {
            tvOffThermalCompensation.setText(R.string.thermal_compensaton)
            // Android also calls a switch's checked-change listener when isChecked is set from
            // code and the value really changes, so updateOffThermalCompensationState reports back
            // to the presenter as well.
            switchOffThermalCompensation.setOnCheckedChangeListener { _, isChecked ->
                presenterCallback.onThermalCompensationChange(isChecked)
            }

            // Hidden until updateAfterAllDataResponse sets its visibility from
            // isSupportedBlackBox.
            groupAdvertisingEncryption.visibility = View.GONE
            tvAdvertisingEncryption.setText(R.string.encryption_of_transmitted_data_new)
            ivAdvertisingEncryptionQuestion.setOnClickListener {
                presenterCallback.onBtnEncryptionQuestionClick()
            }
            switchAdvertisingEncryption.apply {
                // Set to false before the listener is attached, so this starting value is not sent
                // to the presenter.
                isChecked = false
                setOnCheckedChangeListener { _, isChecked ->
                    presenterCallback.onEncryptionCheckedChange(isChecked)
                }
            }

            tvConfigurationUnitTitle.setText(R.string.configuration_unit_title)
            tvFullTitle.setText(R.string.full)
            etNewFullValue.setHint(R.string.enter_value)
            tvEmptyTitle.setText(R.string.empty)
            etNewEmptyValue.setHint(R.string.enter_value)
            btnInstallConfiguration.apply {
                setText(R.string.install)
                setOnClickListener {
                    // toIntOrNull gives null for empty, non-numeric or out-of-range text, for
                    // example "" or "12a" gives null while "150" gives 150, so the presenter has
                    // to handle a missing value for either field.
                    presenterCallback.onBtnChangeFullAndEmptyClick(
                        etNewFullValue.text.toString().toIntOrNull(),
                        etNewEmptyValue.text.toString().toIntOrNull()
                    )
                }
            }

            // Shown only when the screen content reports black-box support.
            btnSynchronizedTime.apply {
                visibility = View.GONE
                setText(R.string.synchronized_time)
                setOnClickListener {
                    presenterCallback.onClickBtnSynchronizedTime()
                }
            }

            // Shown only when isSupportedConversionLitres is set in the screen content.
            btnConversionToLitres.apply {
                visibility = View.GONE
                setOnClickListener {
                    presenterCallback.onClickBtnConversionToLitres()
                }
            }
            tvConversionToLitresTitle.setText(R.string.conversion_to_litres)

            tvCornerTitle.apply {
                visibility = View.GONE
                setText(R.string.corner)
            }
            linearAngleCalibrate.visibility = View.GONE
            tvAngleCalibrateTitle.setText(R.string.angle_calibration)

            // "..." is the placeholder for the angle until a value arrives.
            tvCornerValue.apply {
                visibility = View.GONE
                utilSetText(R.string.temperature_with_value, "...")
            }
            // Hidden and enabled here; the angle branch of updateAfterAllDataResponse shows it
            // once an angle is known.
            btnInstallHorizontalCalibrate.apply {
                visibility = View.GONE
                isEnabled = true
                setText(R.string.install_zero)
                setOnClickListener {
                    presenterCallback.onBtnInstallHorizontalCalibrate()
                }
            }
        }
    }

    /**
     * Applies both progress flags and then runs the full refresh, so the whole screen can be
     * rebuilt from a single content object.
     */
    override fun attachScreenContent(screenContent: TdBleAdditionalScreenContent) {
        with(binding) {
            containerActionbar.setProgressState(screenContent.communicatedState)
            containerProgressBar.setProgressState(screenContent.progressState)
            updateAfterAllDataResponse(screenContent)
        }
    }

    /**
     * Redraws everything from the content. The switches are set first, which can trigger their
     * listeners, then the supported sections are shown or hidden, then the field values, the title
     * and the angle block are applied.
     */
    override fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent) {
        with(binding) {
            updateOffThermalCompensationState(screenContent.offThermalCompensationCheckedState)
            updateAdvertisingEncryptionState(screenContent.encryptionCheckedState)
            groupAdvertisingEncryption.setVisibility(screenContent.isSupportedBlackBox)
            btnSynchronizedTime.setVisibility(screenContent.isSupportedBlackBox)
            btnConversionToLitres.setVisibility(screenContent.isSupportedConversionLitres)

            // Overwrites anything the user has typed in the full and empty fields with the values
            // from the content.
            updateAfterChangeFullAndEmptyResponse(screenContent)

            // The title resource is null this time and a string is used instead: the settings
            // title, a space, the td_with_space text, a space and the serial number, for example
            // with serial 123 the title ends in " 123".
            containerActionbar.configuration(
                null,
                context.getString(R.string.additional_settings_1sroke) + " ${context.getString(R.string.td_with_space)} ${screenContent.serialNumber}",
                R.drawable.arrow_back_black,
                { presenterCallback.onClickBtnBack() },
                R.drawable.more_vert_black,
                { presenterCallback.onShowOptionMenuClick() }
            )
            // With an angle present, the title, value and calibrate button are made visible; with
            // a null angle the block goes back to the hidden "..." state that onFinishInflate set
            // up, and the same click listener is attached again.
            if(screenContent.angle != null) {
                tvCornerValue.apply {
                    visibility = View.VISIBLE
                    utilSetText(R.string.temperature_with_value, screenContent.angle.toString())
                }
                tvCornerTitle.apply {
                    visibility = View.VISIBLE
                    setText(R.string.corner)
                }
                // Only visibility changes here; the button keeps the enabled state and text it
                // already had.
                binding.btnInstallHorizontalCalibrate.apply {
                    visibility = View.VISIBLE
                }
            } else {
                tvCornerTitle.apply {
                    visibility = View.GONE
                    setText(R.string.corner)
                }
                tvCornerValue.apply {
                    visibility = View.GONE
                    utilSetText(R.string.temperature_with_value, "...")
                }
                btnInstallHorizontalCalibrate.apply {
                    visibility = View.GONE
                    isEnabled = true
                    setText(R.string.install_zero)
                    setOnClickListener {
                        presenterCallback.onBtnInstallHorizontalCalibrate()
                    }
                }
            }
            // Writes the value text once more from the same angle, so it ends up as the angle or
            // "..." either way.
            screenContent.angle?.let { angle->
                tvCornerValue.utilSetText(R.string.temperature_with_value, angle.toString())
            } ?: kotlin.run {
                tvCornerValue.utilSetText(R.string.temperature_with_value, "...")
            }
        }
    }

    /**
     * A null full or empty value clears its field through the empty_text resource instead of
     * showing "null".
     */
    override fun updateAfterChangeFullAndEmptyResponse(screenContent: TdBleAdditionalScreenContent) {
        with(binding) {
            screenContent.full?.let { full ->
                etNewFullValue.setText(full.toString())
            } ?: kotlin.run {
                etNewFullValue.setText(R.string.empty_text)
            }
            screenContent.empty?.let { empty ->
                etNewEmptyValue.setText(empty.toString())
            } ?: kotlin.run {
                etNewEmptyValue.setText(R.string.empty_text)
            }

            // Clearing focus after the refill keeps neither field in editing mode once the device
            // has answered.
            etNewFullValue.utilClearFocus()
            etNewEmptyValue.utilClearFocus()
        }
    }

    /**
     * Each pair is handed to addMenuItems, and clicks are matched against the ids in
     * TdBleDeviceDataViewImpl.PopupMenuId, so both screens must use the same ids. An id that does
     * not match returns false, which leaves the click unhandled.
     */
    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        // Anchored to the options button of the action bar and styled with the PopupMenu theme.
        PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.containerActionbar.btnOptionsMenu
        ).apply {
            menu.addMenuItems(menuItems)

            setOnMenuItemClickListener { item ->
               when(item.itemId) {
                   TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId -> {
                       presenterCallback.onOptionsMenuInstallCardClick()
                       true
                   }
                   TdBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId -> {
                       presenterCallback.onOptionsMenuReferenceClick()
                       true
                   }
                   TdBleDeviceDataViewImpl.PopupMenuId.BLACK_BOX.menuItemId -> {
                       presenterCallback.onOptionsMenuBlackBoxClick()
                       true
                   }
                   else -> false
               }
            }

            show()
        }
    }

    /**
     * Changes only the text; the angle views stay visible or hidden as they were.
     */
    override fun updateAfterHorizontalCalibrate(angle: Int) {
        binding.tvCornerValue.utilSetText(R.string.temperature_with_value, angle.toString())
    }

    /**
     * Setting isChecked can call onEncryptionCheckedChange if the state changes.
     */
    override fun updateAdvertisingEncryptionState(state: Boolean) {
        binding.switchAdvertisingEncryption.isChecked = state
    }

    /**
     * Setting isChecked can call onThermalCompensationChange if the state changes, which the
     * cancel paths of the confirm dialog rely on.
     */
    override fun updateOffThermalCompensationState(state: Boolean) {
        binding.switchOffThermalCompensation.isChecked = state
    }

    /**
     * The keyboard is hidden first so it does not cover the bottom sheet; if the fragment
     * reference is null, nothing is shown.
     */
    override fun showDialogAboutEncryption() {
        hideKeyboard()
        parentFragment?.showBottomSheetQuestion(
            titleResource = R.string.encryption_of_transmitted_data,
            descriptionResource = R.string.encryption_of_transmitted_data_explanation
        )
    }

    /**
     * The created password and actionId go to the presenter. The params pair of error resource and
     * actionId is what addToStack keeps for saving the dialog state.
     */
    override fun showDialogCreatePassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int
    ) {
        // The tag check stops a second copy of the same dialog from opening, for example when the
        // presenter asks again.
        if (containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogCreatePasswordForBleDevice(
                { pass ->
                    presenterCallback.onCreateNewPasswordClick(pass, actionId)
                },
                { presenterCallback.onRemoveDialogState(tag) },
                true
            ),
            tag = tag,
            params = errorStringResources to actionId,
            saveDialogState = { dialogState ->
                presenterCallback.onSaveDialogState(dialogState)
            }
        )
    }

    /**
     * Unlike the create dialog, the error resource is passed to the dialog builder here, so a
     * failed attempt can show its message.
     */
    override fun showDialogEnterPassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int
    ) {
        if (containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogEnterPasswordForBleDevice(
                null,
                errorStringResources,
                { pass ->
                    presenterCallback.onEnterPasswordClick(pass, actionId)
                },
                { presenterCallback.onRemoveDialogState(tag) },
                true
            ),
            tag = tag,
            params = errorStringResources to actionId,
            saveDialogState = { dialogState ->
                presenterCallback.onSaveDialogState(dialogState)
            }
        )
    }

    /**
     * The title and message are fixed to turning off thermal compensation; paramStringResource is
     * only stored in params. On Ok the saved state is removed before the presenter confirms the
     * action, and every other way out sets the switch back to on.
     */
    override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showAlertDialog(
                R.string.attention,
                R.string.confirm_of_off_thermal_compensation,
                R.string.Ok,
                { dialog, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    // Runs after onRemoveDialogState, so the presenter no longer holds state for
                    // this dialog when it carries out the action.
                    presenterCallback.onConfirmActionClick(actionId)
                    dialog.dismiss()
                },
                R.string.cancel,
                { dialog, _ ->
                    // Cancelling keeps thermal compensation switched on
                    updateOffThermalCompensationState(true)
                    // The switch was already reset on the line above. Cancelling also leads to the
                    // trailing callback, which resets it again and clears the saved state.
                    dialog.cancel()
                },
                true,
                {
                    // Puts the switch back on, because the user did not confirm turning
                    // compensation off.
                    updateOffThermalCompensationState(true)
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag = tag,
            params = paramStringResource to actionId,
            saveDialogState = { dialogState ->
                presenterCallback.onSaveDialogState(dialogState)
            }
        )
    }

    /**
     * There is no tag check before addToStack here, so each call adds a dialog. Closing it removes
     * its saved state and then asks the presenter to navigate away.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled(
                handlePopBackStack = { dialog ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                }
            ),
            tag = tag,
            params = null,
            saveDialogState = { dialogState ->
                presenterCallback.onSaveDialogState(dialogState)
            }
        )
    }

    /**
     * Uses the same builder and callbacks as the disconnect dialog; only the tag the presenter
     * passes in differs.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled(
                handlePopBackStack = { dialog ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                }
            ),
            tag = tag,
            params = null,
            saveDialogState = { dialogState ->
                presenterCallback.onSaveDialogState(dialogState)
            }
        )
    }

    /**
     * Both timestamps are saved as params so the dialog can be built again with the same values;
     * onSync passes the dialog's result to the presenter.
     */
    override fun showDialogNeededSynchronizedTime(
        tag: String,
        unixTimeOnSensor: Long,
        unixTimeOnPhone: Long
    ) {
        // Skipped if a dialog with this tag is already on the stack.
        if (containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogNeededSynchronizedTimeOnBleSensor(
                unixTimeOnSensor = unixTimeOnSensor,
                unixTimeOnPhone = unixTimeOnPhone,
                onSync = { presenterCallback.onDialogClickSynchronizeTime(it) },
                onDismiss = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag = tag,
            params = unixTimeOnSensor to unixTimeOnPhone,
            saveDialogState = { dialogState ->
                presenterCallback.onSaveDialogState(dialogState)
            }
        )
    }

    /**
     * The action-bar indicator shows ongoing device communication and is separate from the
     * full-screen progress bar.
     */
    override fun showCommunicatedProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatedProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * Drives containerProgressBar, the same flag that attachScreenContent sets from progressState.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Passes the connection to the base class binding helper; detachSensorService must get the
     * same connection object.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * With null args the string is read without formatting; otherwise args is passed as the single
     * format argument, for example a resource "%1$s" with args 5 shows "5".
     */
    override fun showSnackBar(message: Int, args: Any?) {
        val text = if (args == null) context.getString(message) else context.getString(message, args)
        Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes the dialog with this tag from the base class stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Empties the whole dialog stack of the base class at once.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
