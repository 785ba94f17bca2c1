package ru.peltera.config.internal.util

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ru.peltera.config.R
import ru.peltera.config.databinding.DialogEnterLlsNetworkAddressBinding
import ru.peltera.config.databinding.DialogEnterSensorNameOrMacBinding
import ru.peltera.config.databinding.DialogI5MainBinding
import ru.peltera.config.databinding.DialogModeSettingsBinding

/** MAC address of a sensor: 12 hex digits, optionally split by ':' into pairs. */
private val macAddressRegex = "^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$|^[0-9A-Fa-f]{12}$".toRegex()

/** Network addresses an LLS cell accepts. */
val LLS_NETWORK_ADDRESS_RANGE = 0..255

fun isSensorMacAddress(input: String): Boolean = macAddressRegex.matches(input)

/** A sensor name is sent inside a `DN<cell>:1:<name>` field, so it can't hold the field separators. */
fun isSensorName(input: String): Boolean = input.isNotBlank() && input.none { it == ',' || it == ':' || it == '\r' }

/**
 * Checks an entered network address: null when it is free and inside [LLS_NETWORK_ADDRESS_RANGE],
 * else the message resource to show.
 */
fun checkLlsNetworkAddress(input: String?, usedAddresses: List<Int>, currentAddress: Int? = null): Int? {
    val address = input?.trim()?.toIntOrNull() ?: return R.string.network_address_accepts_value_0_255
    return when {
        address !in LLS_NETWORK_ADDRESS_RANGE -> R.string.network_address_accepts_value_0_255
        address != currentAddress && address in usedAddresses -> R.string.network_address_is_unavailable
        else -> null
    }
}

private fun Context.usedAddressesText(usedAddresses: List<Int>): String =
    if (usedAddresses.isEmpty()) "" else "${getString(R.string.active_network_addresses)} ${usedAddresses.sorted().joinToString(", ")}"

/**
 * Builds a dialog around [view] whose positive button only closes the dialog when [onPositive]
 * returns true, so a wrong input keeps it open.
 */
private fun Context.showInputDialog(
    title: String,
    view: View,
    positiveBtnName: String,
    onPositive: () -> Boolean,
    onNegative: () -> Unit,
    cancelable: Boolean,
    onCancel: ((DialogInterface) -> Unit)?
): AlertDialog {
    val dialog = AlertDialog.Builder(this).create()
    dialog.setTitle(title)
    dialog.setView(view)
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(cancelable)
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveBtnName) { _, _ -> }
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { _, _ -> }
    onCancel?.let { listener -> dialog.setOnCancelListener { listener(it) } }
    dialog.show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
        isAllCaps = false
        setTextColor(ContextCompat.getColor(this@showInputDialog, R.color.green))
        setOnClickListener { if (onPositive()) dialog.dismiss() }
    }
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
        isAllCaps = false
        setTextColor(ContextCompat.getColor(this@showInputDialog, R.color.actionbar_black))
        setOnClickListener {
            onNegative()
            dialog.dismiss()
        }
    }
    return dialog
}

/**
 * Attach a sensor to a cell of the advertising base: the input is taken as a MAC address when it
 * has the MAC form, else as the sensor name. The QR button closes the dialog and starts a scan.
 */
fun showDialogAttachSensorToBsBle(
    context: Context,
    onClickAttachByName: (sensorName: String) -> Unit,
    onClickAttachByMacAddress: (macAddress: String) -> Unit,
    onClickScanQrCode: () -> Unit,
    onCancelClick: () -> Unit,
    cancelable: Boolean,
    onCancelListener: () -> Unit
): AlertDialog {
    val binding = DialogEnterSensorNameOrMacBinding.inflate(LayoutInflater.from(context))
    binding.tilInput.hint = "${context.getString(R.string.name)} / ${context.getString(R.string.mac_address)}"
    binding.tilInput.error = null

    val dialog = context.showInputDialog(
        title = context.getString(R.string.add_sensor),
        view = binding.root,
        positiveBtnName = context.getString(R.string.attach),
        onPositive = {
            val input = binding.tetInput.text?.toString()?.trim() ?: ""
            when {
                isSensorMacAddress(input) -> { onCancelListener(); onClickAttachByMacAddress(input); true }
                isSensorName(input) -> { onCancelListener(); onClickAttachByName(input); true }
                else -> { binding.tilInput.error = context.getString(R.string.incorrect_value); false }
            }
        },
        onNegative = onCancelClick,
        cancelable = cancelable,
        onCancel = { onCancelListener() }
    )
    binding.btnQrCode.setOnClickListener {
        onCancelClick()
        onClickScanQrCode()
        dialog.dismiss()
    }
    return dialog
}

/**
 * Attach a sensor to a cell of the I5 hub: a wireless sensor by name or MAC address (or QR code),
 * a wired one by its network address, which must be free.
 */
fun Context.showDialogAttachSensorToBsBleOrAddress(
    onClickAttachDeviceByNameCallback: (sensorName: String) -> Unit,
    onClickAttachDeviceByMacCallback: (macAddress: String) -> Unit,
    sensorNetworkAddresses: List<Int>,
    onEnterSensorNetworkAddressCallback: (networkAddress: String) -> Unit,
    setOnScanCallback: () -> Unit,
    cancelable: Boolean,
    negativeClickCallback: () -> Unit,
    dismissDialogCallback: () -> Unit
): AlertDialog {
    val binding = DialogI5MainBinding.inflate(LayoutInflater.from(this))
    var isWired = false

    fun selectMode(wired: Boolean) {
        isWired = wired
        binding.tilInput.visibility = if (wired) View.GONE else View.VISIBLE
        binding.btnQrCode.visibility = if (wired) View.GONE else View.VISIBLE
        binding.tilInputNetworkAddress.visibility = if (wired) View.VISIBLE else View.GONE
        binding.tvUsedNetworkAddresses.visibility =
            if (wired && sensorNetworkAddresses.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvWired.isSelected = wired
        binding.tvWireless.isSelected = !wired
        binding.tilInput.error = null
        binding.tilInputNetworkAddress.error = null
    }

    binding.tilInput.hint = "${getString(R.string.name)} / ${getString(R.string.mac_address)}"
    binding.tilInputNetworkAddress.hint = getString(R.string.network_address)
    binding.tvUsedNetworkAddresses.text = usedAddressesText(sensorNetworkAddresses)
    binding.tvWireless.setOnClickListener { selectMode(false) }
    binding.tvWired.setOnClickListener { selectMode(true) }
    selectMode(false)

    val dialog = showInputDialog(
        title = getString(R.string.add_sensor),
        view = binding.root,
        positiveBtnName = getString(R.string.attach),
        onPositive = {
            if (isWired) {
                val input = binding.tetInputNetworkAddress.text?.toString()?.trim()
                val error = checkLlsNetworkAddress(input, sensorNetworkAddresses)
                if (error == null) {
                    dismissDialogCallback()
                    onEnterSensorNetworkAddressCallback(input!!)
                    true
                } else {
                    binding.tilInputNetworkAddress.error = getString(error)
                    false
                }
            } else {
                val input = binding.tetInput.text?.toString()?.trim() ?: ""
                when {
                    isSensorMacAddress(input) -> { dismissDialogCallback(); onClickAttachDeviceByMacCallback(input); true }
                    isSensorName(input) -> { dismissDialogCallback(); onClickAttachDeviceByNameCallback(input); true }
                    else -> { binding.tilInput.error = getString(R.string.incorrect_value); false }
                }
            }
        },
        onNegative = negativeClickCallback,
        cancelable = cancelable,
        onCancel = { dismissDialogCallback() }
    )
    binding.btnQrCode.setOnClickListener {
        dismissDialogCallback()
        setOnScanCallback()
        dialog.dismiss()
    }
    return dialog
}

/**
 * Asks for the network address of an LLS parameter (0..255, not one of [usedAddresses] unless it
 * is [currentAddress]). [cancelClick] runs when the dialog is cancelled (back, outside tap), not on
 * the buttons.
 */
fun Context.showDialogEnterLlsNetworkAddress(
    currentAddress: Int?,
    usedAddresses: List<Int>,
    positiveClick: (networkAddress: Int) -> Unit,
    dismissClick: () -> Unit,
    canceledOnTouchOutside: Boolean,
    cancelClick: (DialogInterface) -> Unit
): AlertDialog {
    val binding = DialogEnterLlsNetworkAddressBinding.inflate(LayoutInflater.from(this))
    binding.containerInputText.tilPassword.hint = getString(R.string.network_address)
    currentAddress?.let { binding.containerInputText.etPassword.setText(it.toString()) }
    binding.tvUsedAddresses.text = usedAddressesText(usedAddresses)
    binding.tvUsedAddresses.visibility = if (usedAddresses.isEmpty()) View.GONE else View.VISIBLE

    return showInputDialog(
        title = getString(R.string.network_address),
        view = binding.root,
        positiveBtnName = getString(R.string.save),
        onPositive = {
            val input = binding.containerInputText.etPassword.text?.toString()
            val error = checkLlsNetworkAddress(input, usedAddresses, currentAddress)
            if (error == null) {
                dismissClick()
                positiveClick(input!!.trim().toInt())
                true
            } else {
                binding.containerInputText.tilPassword.error = getString(error)
                false
            }
        },
        onNegative = dismissClick,
        cancelable = canceledOnTouchOutside,
        onCancel = cancelClick
    )
}

/**
 * Asks for the period of the active mode, a whole number above zero. [onDismiss] runs when the
 * dialog is closed without a period (close icon, back, outside tap).
 */
fun showDialogEnterPeriodic(
    context: Context,
    onSaveDialogState: (period: Int) -> Unit,
    onClickCancel: () -> Unit,
    onDismiss: () -> Unit,
    cancelable: Boolean
): AlertDialog {
    val binding = DialogModeSettingsBinding.inflate(LayoutInflater.from(context))
    val dialog = AlertDialog.Builder(context).setView(binding.root).create()
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(cancelable)
    dialog.setOnCancelListener { onDismiss() }
    binding.tvEnterPeriod.setText(R.string.mode_periodic)
    binding.tvHint.text = ""
    binding.btnSetup.setOnClickListener {
        val period = binding.etEnterPeriod.text?.toString()?.trim()?.toIntOrNull()
        if (period == null || period <= 0) {
            binding.tvHint.setText(R.string.incorrect_value)
        } else {
            onSaveDialogState(period)
            dialog.dismiss()
        }
    }
    binding.ivClose.setOnClickListener {
        onClickCancel()
        dialog.cancel()
    }
    dialog.show()
    return dialog
}
