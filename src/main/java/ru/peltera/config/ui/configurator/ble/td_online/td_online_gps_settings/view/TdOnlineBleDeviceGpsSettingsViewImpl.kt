/*
 * Drives the GPS tracker settings screen of a BLE device for an MVP presenter: it wires the
 * widgets to presenter callbacks and renders the screen content the presenter sends back.
 * onFinishInflate has to run first, because it stores the callback that the dialog actions and
 * panel back buttons call later. User input goes out as raw strings through three apply buttons,
 * two switches and the connection-type spinner. Device data comes in through attachScreenContent
 * and updateDeviceParamsAfterResponse, which overwrite the fields and toggles. Navigation is a
 * menu of three cards and three panels switched by visibility; the toolbar back button reports 0
 * on the menu and 1 inside a panel.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.BleTdOnlineGpsSettingsFragmentBinding
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.model.list_item.SpinnerTdUsbItem
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.screen_content.TdOnlineBleDeviceGpsSettingsScreenContent
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled

/**
 * Реализация [TdOnlineBleDeviceGpsSettingsView]
 */
class TdOnlineBleDeviceGpsSettingsViewImpl(
    private val binding: BleTdOnlineGpsSettingsFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdOnlineBleDeviceGpsSettingsView.PresenterCallback>(parentFragment), TdOnlineBleDeviceGpsSettingsView {

    /**
     * Taken from the binding root and declared before connectionTypeList, so it is already set
     * when that lazy list first reads strings from it.
     */
    override val context: Context = binding.root.context

    /**
     * Built on first access, which is the spinner setup in onFinishInflate. Each item's value
     * equals its index, 0 for TCP and 1 for UDP, so a spinner position and an item value name the
     * same protocol.
     */
    val connectionTypeList: ArrayList<SpinnerTdUsbItem> by lazy {
        arrayListOf(
            SpinnerTdUsbItem(
                0,
                context.getString(R.string.tcp)
            ),
            SpinnerTdUsbItem(
                1,
                context.getString(R.string.udp)
            ),
        )
    }

    /**
     * Sets static titles, input rules and listeners once; it has no say over which field values
     * are shown, because those are filled later from screen content.
     */
    override fun onFinishInflate(presenterCallback: TdOnlineBleDeviceGpsSettingsView.PresenterCallback) {
        // Saved into the base view field for the dialog and panel methods below; the lambdas
        // inside this block capture the parameter directly.
        this.presenterCallback = presenterCallback
        with(binding) {
            //region toolbar
            containerActionbar.configuration(
                titleRes = R.string.gps_tracker_settings,
                btnOptionsImageRes = R.drawable.arrow_back_black,
                onBtnOptionsClick = {
                    presenterCallback.onBtnBackClick(0)
                }
            )
            //endregion toolbar

            context.getString(R.string.param_loading)
            //region titles
            tvSettingsGsmTitle.setText(R.string.settings_gsm)
            tvSettingsServerTittle.setText(R.string.settings_server)
            tvSettingsUpMessagingTitle.setText(R.string.settings_up_messaging)
            tvUsernameTitle.setText(R.string.username)
            tvIdDeviceTitle.setText(R.string.id_device)
            tvSettingsUpMessagingTitle.setText(R.string.settings_up_messaging)
            tvPort.setText(R.string.port)
            tvAccessPointTitle.setText(R.string.access_point)
            tvPinCodeTitle.setText(R.string.pin_code)
            tvPasswordTitle.setText(R.string.password_server)
            tvRoaming.setText(R.string.roaming)
            tvRotationAngleThresholdTitle.setText(R.string.rotation_angle_threshold)
            tvTimeSynchronizationServerTitle.setText(R.string.time_synchronization_server)
            tvAllowCombining.setText(R.string.allow_combining)
            tvServerAddress.setText(R.string.server_address)
            tvServerAccessPasswordTitle.setText(R.string.server_access_password)
            tvIdDeviceTitle.setText(R.string.id_device)
            tvTransferPeriodTitle.setText(R.string.transfer_period)
            tvTransmissionPeriodTitle.setText(R.string.transmission_period_multiplier)
            tvMinimumTransferPeriodTitle.setText(R.string.minimum_transfer_period)
            tvSpeedThresholdTitle.setText(R.string.speed_threshold)
            //endregion titles

            //region switch
            switchAllowCombining.apply {
                // The initial state is set before the listener is attached, so setup sends no
                // callback. A later programmatic change from updateAllowCombiningState does fire
                // the listener when the value actually flips, and that reports it to the
                // presenter.
                isChecked = true

                setOnCheckedChangeListener { _, isChecked ->
                    presenterCallback.onSwitchAllowCombiningCheckedChange(isChecked)
                }
            }
            switchRoaming.apply {
                // Same order as above: the default is set first, then the listener, so only later
                // changes reach onSwitchRoamingCheckedChange.
                isChecked = true

                setOnCheckedChangeListener { _, isChecked ->
                    presenterCallback.onSwitchRoamingCheckedChange(isChecked)
                }
            }
            //endregion switch

            //region passwords
            containerPasswordControl.content {
                text {
                    colorAttrRes = R.attr.colorTextNormal
                    inputType = TYPE_CLASS_TEXT
                }
                hint {
                    hintRes = R.string.max_twenty_symbols
                    colorAttrRes = R.attr.colorTextEtHint
                }
                error { enabled = false }
                counter {
                    enabled = true
                    colorAttrRes = R.attr.colorTextNormal
                    // The maximum length comes from an integer resource. The PIN field below uses
                    // the same resource; the server access password uses a separate one.
                    maxLengthIntegerRes = R.integer.personal_area_credentials_password_length
                }
                passwordToggle {
                    enabled = true
                    iconTintColorAttr = R.attr.colorIcon
                }
            }
            containerPinCodeControl.content {
                text {
                    colorAttrRes = R.attr.colorTextNormal
                    // The numeric password input type and the digits regex together keep the PIN
                    // to digits shown masked, while the GSM password above accepts any text.
                    inputType = TYPE_CLASS_NUMBER or TYPE_NUMBER_VARIATION_PASSWORD
                    digitsRegex = "[0-9]+".toRegex()
                }
                hint {
                    hintRes = R.string.max_twenty_symbols
                    colorAttrRes = R.attr.colorTextEtHint
                }
                error { enabled = false }
                counter {
                    enabled = true
                    colorAttrRes = R.attr.colorTextNormal
                    maxLengthIntegerRes = R.integer.personal_area_credentials_password_length
                }
                passwordToggle {
                    enabled = true
                    iconTintColorAttr = R.attr.colorIcon
                }
            }
            containerServerAccessPasswordControl.content {
                text {
                    colorAttrRes = R.attr.colorTextNormal
                    inputType = TYPE_CLASS_NUMBER or TYPE_NUMBER_VARIATION_PASSWORD
                    // The server access password is also limited to digits, like the PIN.
                    digitsRegex = "[0-9]+".toRegex()
                }
                hint {
                    hintRes = R.string.max_twenty_five_symbols
                    colorAttrRes = R.attr.colorTextEtHint
                }
                error { enabled = false }
                counter {
                    enabled = true
                    colorAttrRes = R.attr.colorTextNormal
                    maxLengthIntegerRes = R.integer.personal_area_credentials_server_password_length
                }
                passwordToggle {
                    enabled = true
                    iconTintColorAttr = R.attr.colorIcon
                }
            }
            //endregion passwords

            //region connection type
            containerTypeConnectionValue.content {
                title { textRes = R.string.connection_type }
                checkIndicator {
                    // Starts as unchecked; nothing in this class changes its state afterwards.
                    checkState = TitleCheckIndicator.State.UNCHECK
                    imageSuccessRes = R.drawable.check_green
                    imageFailureRes = R.drawable.check_red
                }
                spinner {
                    // getItemId turns the item value into the row id, so TCP gets id 0 and UDP
                    // gets id 1.
                    adapter =
                        TextSpinnerArrayAdapter(connectionTypeList,
                            putTextInView = { tv, item -> tv.text = item.title },
                            getItemId = { _, item -> item.value.toLong() },
                            context = context,
                            textViewResourceId = R.layout.ble_settings_fragment_spinner_item)
                    // Sends both the position and the item's value; for this list they are equal,
                    // so changing item order or values would make them differ.
                    onItemSelected = { position: Int, selectedItem: SpinnerTdUsbItem ->
                        presenterCallback.onModeSpinnedItemSelected(position, selectedItem.value)
                    }
                }
            }
            //endregion connection type

            //region btnApply
            btnInstallGsmSettings.apply {
                setText(R.string.apply)

                setOnClickListener {
                    // Passes the GSM fields as raw strings in this order: access point, username,
                    // GSM password, PIN code, time sync server. Any parsing or checking is left to
                    // the presenter.
                    presenterCallback.onInstallSettingsGsmClick(
                        etAccessPointValue.text.toString(),
                        etUsernameValue.text.toString(),
                        containerPasswordControl.etPassword.text.toString(),
                        containerPinCodeControl.etPassword.text.toString(),
                        etTimeSynchronizationServerValue.text.toString()
                    )
                }
            }
            btnInstallMessagingUpSettings.apply {
                setText(R.string.apply)

                setOnClickListener {
                    // Order: transfer period, minimum transfer period, period multiplier, rotation
                    // angle threshold, speed threshold. This differs from the order the fields are
                    // filled in updateDeviceParamsAfterResponse, so keep the callback signature in
                    // mind when editing.
                    presenterCallback.onInstallSettingUpMsgClick(
                        etTransferPeriodValue.text.toString(),
                        etMinimumTransferPeriodValue.text.toString(),
                        etTransmissionPeriodValue.text.toString(),
                        etRotationAngleThresholdValue.text.toString(),
                        etSpeedThresholdValue.text.toString()
                    )
                }
            }
            btnInstallServerSettings.apply {
                setText(R.string.apply)

                setOnClickListener {
                    // Order: server address, port, server access password, device id, all as
                    // unparsed text.
                    presenterCallback.onInstallSettingsServerClick(
                        etServerAddress.text.toString(),
                        etPortValue.text.toString(),
                        containerServerAccessPasswordControl.etPassword.text.toString(),
                        etIdDeviceValue.text.toString()
                    )
                }
            }
            //endregion btnApply

            cardViewSettingsGsm.setOnClickListener { presenterCallback.onMenuSettingsGsmClick() }
            // Card taps only notify the presenter; this view switches panels only inside the
            // show…Card and hideSettingsPanel methods.
            cardViewSettingsServer.setOnClickListener { presenterCallback.onMenuSettingsServerClick() }
            cardViewSettingUpMessaging.setOnClickListener { presenterCallback.onMenuSettingUpMsgClick() }
        }
    }

    /**
     * Sets both progress indicators from the content flags, then fills every field, so one call
     * redraws the whole screen state.
     */
    override fun attachScreenContent(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
        updateDeviceParamsAfterResponse(screenContent)
    }

    /**
     * Overwrites every field with device values, so any unsaved edits in the fields are lost.
     * Numeric values are turned into text through string templates before setText.
     */
    override fun updateDeviceParamsAfterResponse(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent) {
        binding.etIdDeviceValue.setText(screenContent.uidDevice)
        binding.etUsernameValue.setText(screenContent.userName)
        binding.etAccessPointValue.setText(screenContent.accessPoint)
        binding.etMinimumTransferPeriodValue.setText("${screenContent.minPeriodInterval}")
        binding.etServerAddress.setText(screenContent.serverAddress)
        binding.etPortValue.setText("${screenContent.port}")
        binding.etRotationAngleThresholdValue.setText("${screenContent.thresholdAngleForMessage}")
        binding.etSpeedThresholdValue.setText("${screenContent.thresholdSpeedForMessage}")
        binding.etTimeSynchronizationServerValue.setText(screenContent.serverSyncTime)
        binding.etTransferPeriodValue.setText("${screenContent.periodInterval}")
        binding.etTransmissionPeriodValue.setText("${screenContent.factorInterval}")
        binding.etUsernameValue.setText(screenContent.userName)
        // Matches the device's connection type by localized title, not by value. For example, a
        // typeConnection equal to the UDP string gives index 1; a string that matches neither
        // title gives -1, which is passed on as is.
        with(connectionTypeList.indexOfFirst {
            it.title == screenContent.typeConnection
        }) {
            binding.containerTypeConnectionValue.setSelectedPosition(this)
        }
        binding.containerServerAccessPasswordControl.etPassword.setText("${screenContent.serverAccessPassword}")
        binding.containerPasswordControl.etPassword.setText("${screenContent.gsmServerPassword}")
        binding.containerPinCodeControl.etPassword.setText("${screenContent.gsmPinCode}")
        // A null flag leaves the matching switch in its current state; otherwise the value goes
        // through the 0/1 mapping below.
        screenContent.isMessaging?.let { updateAllowCombiningState(it) }
        screenContent.isRoaming?.let { updateRoamingState(it) }
    }

    /**
     * This drives the toolbar indicator for device communication, separate from the full-screen
     * indicator used by showProgress.
     */
    override fun showCommunicatingProgress() = binding.containerActionbar.setProgressState(true)

    override fun hideCommunicatingProgress() = binding.containerActionbar.setProgressState(false)

    /**
     * Shows the same Bluetooth-disabled dialog as showDialogBluetoothIsDisable. Its action first
     * clears the saved state for the tag, then asks the presenter to navigate away. addToStack is
     * given the tag and a callback that forwards to onSaveDialogState.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }.run {
            addToStack(this, tag) { presenterCallback.onSaveDialogState(it) }
        }
    }

    /**
     * Identical to showDialogDeviceIsDisconnect: same dialog, same tag handling and same
     * navigation on its action.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }.run {
            addToStack(this, tag) { presenterCallback.onSaveDialogState(it) }
        }
    }

    /**
     * The title is the GSM settings text plus a space and the serial number, so serial 12345 gives
     * "<GSM title> 12345". Back now reports 1, which means "inside a panel".
     */
    override fun showSettingsGsmCard(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent) {
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.settings_gsm) + " ${screenContent.serialNumber}",
            btnOptionsImageRes = R.drawable.arrow_back_black,
            onBtnOptionsClick = {
                presenterCallback.onBtnBackClick(1)
            }
        )
        // Hides the two menu rows and shows only the GSM panel. The other panels are left as they
        // are, so they are hidden only if hideSettingsPanel ran before.
        binding.apply {
            linearFirst.isVisible = false
            linearSecond.isVisible = false
            linearThird.isVisible = true
        }
    }

    /**
     * Same pattern for the messaging panel: a title with the serial number, back reports 1, and
     * the menu is hidden.
     */
    override fun showSettingUpMsgCard(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent) {
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.settings_up_messaging) + " ${screenContent.serialNumber}",
            btnOptionsImageRes = R.drawable.arrow_back_black,
            onBtnOptionsClick = {
                presenterCallback.onBtnBackClick(1)
            }
        )
        binding.apply {
            linearFirst.isVisible = false
            linearSecond.isVisible = false
            linearFifty.isVisible = true
        }
    }

    /**
     * Same pattern for the server panel, which is shown through linearFour.
     */
    override fun showSettingsServerCard(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent) {
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.settings_server) + " ${screenContent.serialNumber}",
            btnOptionsImageRes = R.drawable.arrow_back_black,
            onBtnOptionsClick = {
                presenterCallback.onBtnBackClick(1)
            }
        )
        binding.apply {
            linearFirst.isVisible = false
            linearSecond.isVisible = false
            linearFour.isVisible = true
        }
    }

    /**
     * Returns to the menu. It restores the top-level title with the serial number, back reporting
     * 0, and hides all three panels whichever one was open.
     */
    override fun hideSettingsPanel(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent) {
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.gps_tracker_settings) + " ${screenContent.serialNumber}",
            btnOptionsImageRes = R.drawable.arrow_back_black,
            onBtnOptionsClick = {
                presenterCallback.onBtnBackClick(0)
            }
        )
        binding.apply {
            linearFirst.isVisible = true
            linearSecond.isVisible = true
            linearFour.isVisible = false
            linearFifty.isVisible = false
            linearThird.isVisible = false
        }
    }

    /**
     * Only 0 and 1 are mapped; any other value, such as 2, leaves the switch unchanged. Changing
     * it here fires the switch listener set in onFinishInflate.
     */
    override fun updateAllowCombiningState(state: Int) {
        when(state){
            0 -> binding.switchAllowCombining.isChecked = false
            1 -> binding.switchAllowCombining.isChecked = true
        }
    }

    /**
     * Same 0/1 mapping for roaming; other values are ignored, and a real change fires the roaming
     * listener.
     */
    override fun updateRoamingState(state: Int) {
        when(state){
            0 -> binding.switchRoaming.isChecked = false
            1 -> binding.switchRoaming.isChecked = true
        }
    }

    override fun setFiltrationCheckState(state: Boolean, visibility: Boolean) { }

    /**
     * Uses the full-screen progress container; attachScreenContent sets the same container from
     * isLoading.
     */
    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    /**
     * Delegates service binding to the base view; detachSensorService below is its counterpart.
     */
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)

    /**
     * Short snackbar anchored to the root view of this screen.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * Delegates to the base view's dialog stack under the same tag used in addToStack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Empties the base view's alert dialog stack, which holds the dialogs added through
     * addToStack.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
