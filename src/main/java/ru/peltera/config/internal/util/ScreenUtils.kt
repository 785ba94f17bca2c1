package ru.peltera.config.internal.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.res.Configuration
import android.view.Menu
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import ru.peltera.config.R

@SuppressLint("ServiceCast")
internal fun Activity.hideKeyboard() {
    // With no focused view there is no window token, so nothing is hidden.
    currentFocus?.let {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

internal fun Fragment.setSoftInputMode(mode: Int) {
    activity?.window?.setSoftInputMode(mode)
}

/**
 * Null when the manifest declares no version name.
 */
internal fun Context.appVersion(): String? =
    packageManager.getPackageInfo(packageName, 0).versionName

internal fun Context.getScreenOrientation() = resources.configuration.orientation

internal inline fun Context.whenScreenOrientation(
    vertical: () -> Unit,
    horizontal: () -> Unit,
    another: (() -> Unit)? = null
) {
    // Any other orientation, such as undefined, runs another, or nothing when it is null.
    when (getScreenOrientation()) {
        Configuration.ORIENTATION_PORTRAIT -> vertical()
        Configuration.ORIENTATION_LANDSCAPE -> horizontal()
        else -> another?.invoke()
    }
}

/**
 * Each pair is an item id and a title resource. The list index sets the order, and all items go in
 * group 1.
 */
internal fun Menu.addMenuItems(menuItems: List<Pair<Int, Int>>) {
    menuItems.forEachIndexed { index, pairTitleId ->
        add(1, pairTitleId.first, index, pairTitleId.second)
    }
}

/**
 * Both buttons and the final handler clear the saved state for tag before calling the caller's
 * callback.
 */
fun Context.showDialogNetworkError(
    tag: String,
    message: Any,
    positiveBtnClick: () -> Unit,
    negativeBtnClick: () -> Unit,
    removeDialogState: (String) -> Unit,
    cancelable: Boolean = true,
    cancelListener: (() -> Unit)? = null
): AlertDialog = showAlertDialog(
    titleRes = R.string.error,
    message = message,
    positiveBtnTextRes = null,
    positiveBtnClick = { dialog, _ ->
        removeDialogState.invoke(tag)
        positiveBtnClick.invoke()
        dialog.dismiss()
    },
    negativeBtnTextRes = R.string.cancel,
    negativeBtnClick = { dialog, _ ->
        removeDialogState.invoke(tag)
        negativeBtnClick.invoke()
        dialog.dismiss()
    },
    cancelable = cancelable
) { dialog ->
    removeDialogState.invoke(tag)
    cancelListener?.invoke()
}
