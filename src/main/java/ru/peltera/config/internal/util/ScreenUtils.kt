/*
 * Android screen helpers for hiding the keyboard, setting the window input mode, branching on
 * orientation, filling menus and building a retry-or-cancel error dialog on top of
 * showAlertDialog.
 */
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
    // Does nothing when no view has focus, because the keyboard is hidden through the focused
    // view's window token.
    currentFocus?.let {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

internal fun Fragment.setSoftInputMode(mode: Int) {
    // Does nothing while the fragment has no activity.
    activity?.window?.setSoftInputMode(mode)
}

/**
 * Returns null when the package sets no versionName.
 */
internal fun appVersion(context: Context): String? =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName

internal fun Context.getScreenOrientation() = resources.configuration.orientation

internal inline fun Context.whenScreenOrientation(
    portrait: () -> Unit,
    landscape: () -> Unit,
    noinline reverseLandscape: (() -> Unit)? = null
) {
    // Any other orientation, such as undefined, runs reverseLandscape, or nothing when it is null.
    when (getScreenOrientation()) {
        Configuration.ORIENTATION_PORTRAIT -> portrait()
        Configuration.ORIENTATION_LANDSCAPE -> landscape()
        else -> reverseLandscape?.invoke()
    }
}

/**
 * Each pair becomes an item in group 1, with first as the item id and second as the title, ordered
 * by list position, so the third pair gets order 2.
 */
internal fun Menu.addMenuItems(menuItems: List<Pair<Int, Int>>) {
    menuItems.forEachIndexed { index, pairTitleId ->
        add(1, pairTitleId.first, index, pairTitleId.second)
    }
}

/**
 * Each button calls removeDialogState with tag, then the caller's callback, then dismisses the
 * dialog, so saved state is cleared before a retry starts.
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
    title = R.string.error,
    message = message,
    positiveBtn = R.string.repeat,
    positiveBtnClick = { dialog, _ ->
        removeDialogState.invoke(tag)
        positiveBtnClick.invoke()
        dialog.dismiss()
    },
    negativeBtn = R.string.cancel,
    negativeBtnClick = { dialog, _ ->
        removeDialogState.invoke(tag)
        negativeBtnClick.invoke()
        dialog.dismiss()
    },
    cancelable = cancelable
) { dialog ->
    removeDialogState.invoke(tag)
    // Runs after the state is cleared, so a null cancelListener leaves only that clearing.
    cancelListener?.invoke()
}
