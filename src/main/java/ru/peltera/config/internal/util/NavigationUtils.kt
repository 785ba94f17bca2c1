/*
 * Wraps Jetpack Navigation lookups, activity launches and bottom sheets in extension functions.
 * The find helpers turn the IllegalStateException thrown when no controller is attached into null,
 * so callers chain with ?. and navigation is skipped silently. External apps open through
 * openIntentActivitySafety, which passes a formatted message to the caller's errorHandler when no
 * app can handle the intent, instead of throwing.
 */
package ru.peltera.config.internal.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import ru.peltera.config.R
import ru.peltera.config.model.arguments.DfuBleActivityArguments
import ru.peltera.config.ui.configurator.ble.dfu.main.DfuBleMvpActivity
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.buttom_sheet.BottomSheetCalibrationTableFragment
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.question.BottomSheetQuestionFragment
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity

/**
 * Unlike the other lookups, this one throws if navHostId is absent or is not a NavHostFragment,
 * because the cast accepts neither null nor another type.
 */
fun AppCompatActivity.findNavController(navHostId: Int): NavController {
    return (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController
}

/**
 * Navigation.findNavController throws IllegalStateException when no controller is set on the view
 * or its parents, and null is returned instead.
 */
fun View.findSecureNavController(): NavController? {
    return try {
        Navigation.findNavController(this)
    } catch (e: java.lang.IllegalStateException) {
        null
    }
}

/**
 * Does nothing when no controller is found.
 */
fun Fragment.navigateUp() {
    findSecureNavController()?.navigateUp()
}

/**
 * Has the same body as findSecureNavController below, and both return null outside a
 * NavHostFragment.
 */
fun Fragment.findNavController(): NavController? {
    return try {
        NavHostFragment.findNavController(this)
    } catch (e: java.lang.IllegalStateException) {
        null
    }
}

fun Fragment.findSecureNavController(): NavController? {
    return try {
        NavHostFragment.findNavController(this)
    } catch (e: java.lang.IllegalStateException) {
        null
    }
}

fun View.onBackPressedModeRestore(@IdRes destinationId: Int) {
    findSecureNavController()?.popBackStackToDestination(
        destinationId,
        null
    )
}

/**
 * Navigates rather than pops: destinationId opens after everything up to and including
 * install_card_graph is removed from the back stack. Single top avoids a duplicate copy at the
 * top.
 */
fun NavController.popBackStackToDestination(@IdRes destinationId: Int, arguments: Bundle?) {
    navigate(
        destinationId,
        arguments,
        NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(
                R.id.install_card_graph,
                true
            )
            .build()
    )
}

fun Activity.navigateToInstallCardActivity() {
    val activityIntent = Intent(this, InstallCardActivity::class.java)
    startActivity(activityIntent)
}

fun Fragment.showBottomSheetQuestion(
    @StringRes titleResource: Int,
    @StringRes descriptionResource: Int
) {
    BottomSheetQuestionFragment.newInstance(titleResource, descriptionResource)
        .show(childFragmentManager, "bottomSheetQuestion")
}

fun Fragment.showBottomSheetCalibrationTable(
    calibrationTable: String
) {
    BottomSheetCalibrationTableFragment.newInstance(calibrationTable)
        .show(
            childFragmentManager,
            "bottomSheetCalibration"
        )
}

fun Context.openWhatsApp(phoneNumber: String, errorHandler: (String) -> Unit) {
    val url = "https://api.whatsapp.com/send?phone=$phoneNumber"
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        // NEW_TASK lets the intent start from a Context that is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    openIntentActivitySafety(
        intent,
        String.format(getString(R.string.app_is_not_install), "WhatsApp"),
        errorHandler
    )
}

fun Context.openViber(chatUri: String, errorHandler: (String) -> Unit) {
    // The viber scheme has a handler only when that app is installed. Otherwise startActivity
    // throws ActivityNotFoundException and errorHandler gets the message.
    val uri = "viber://pa?chatURI=$chatUri"
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(uri)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    openIntentActivitySafety(
        intent,
        String.format(getString(R.string.app_is_not_install), "Viber"),
        errorHandler
    )
}

fun Context.openTelegram(chatId: String, errorHandler: (String) -> Unit) {
    val intentTelegram = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://telegram.me/$chatId")
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    openIntentActivitySafety(
        intentTelegram,
        String.format(getString(R.string.app_is_not_install), "Telegram"),
        errorHandler
    )
}

fun Fragment.navigateToEnableLocationSettings() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    startActivity(intent)
}

fun Context.shareFile(fileUri: Uri, errorHandler: (String) -> Unit) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "*/*"
        putExtra(
            Intent.EXTRA_STREAM, fileUri
        )
    }.let {
        Intent.createChooser(it, getString(R.string.share_data))
    }

    openIntentActivitySafety(
        shareIntent,
        String.format(getString(R.string.app_is_not_install), "Share App"),
        errorHandler
    )
}

/**
 * Only ActivityNotFoundException is caught, so any other exception from startActivity propagates.
 */
private fun Context.openIntentActivitySafety(
    intent: Intent,
    errorMessage: String,
    errorHandler: (String) -> Unit
) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        errorHandler(errorMessage)
    }
}

/**
 * DfuBleActivityArguments fills the explicit intent for DfuBleMvpActivity with the device type and
 * address.
 */
fun Activity.showDfuBleActivity(
    deviceType: String,
    deviceAddress: String
) {
    val mLaunchIntent = DfuBleActivityArguments(deviceType, deviceAddress)
        .addToIntent(Intent(this, DfuBleMvpActivity::class.java))
    startActivity(mLaunchIntent)
}

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.showDfuBleActivity(
    deviceType: String,
    deviceAddress: String
) {
    val mLaunchIntent = DfuBleActivityArguments(deviceType, deviceAddress)
        .addToIntent(Intent(requireContext(), DfuBleMvpActivity::class.java))
    startActivity(mLaunchIntent)
}
