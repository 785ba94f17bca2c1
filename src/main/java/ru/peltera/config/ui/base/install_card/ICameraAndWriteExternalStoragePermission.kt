/*
 * Supplies default logic for the camera and photo-and-video storage permissions that an
 * install-card screen needs. One getter picks the permission names by SDK level, and the check,
 * request and rationale helpers all use it. Implementers provide removeDialogState and
 * requestPermissionWithRationale. The explanation dialog's button requests the set with the
 * caller's request code, and the resulting grant array can be checked with
 * isCameraAndWriteExternalStoragePermissionGranted. The second dialog sends the user to
 * application settings instead.
 */
package ru.peltera.config.ui.base.install_card

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.peltera.config.R
import ru.peltera.config.internal.util.hasPermissions
import ru.peltera.config.internal.util.openApplicationSettings
import ru.peltera.config.internal.util.showAlertDialog

/**
 * AndroidX marks Fragment.requestPermissions and Fragment.shouldShowRequestPermissionRationale as
 * deprecated; this suppression covers both.
 */
@Suppress("DEPRECATION")
interface ICameraAndWriteExternalStoragePermission {

    /**
     * Names for the explanation dialog and the no-permission dialog; the show methods themselves
     * accept any tag string.
     */
    enum class Tags {
        DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION,
        DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION
    }

    /**
     * Both dialogs call this with the tag they were shown with, on the button press and on cancel,
     * so the state for that tag is cleared however the dialog closes.
     */
    fun removeDialogState(tag: String)
    fun requestPermissionWithRationale()

    /**
     * True when any permission in this SDK level's set wants a rationale, and the checks stop at
     * the first true. For example, on API 33 with CAMERA false and READ_MEDIA_IMAGES true, the
     * result is true and READ_MEDIA_VIDEO is never asked about.
     */
    fun Fragment.shouldShowRequestCameranAndWriteExternalStoragePermissionRationale(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)

        }
        else {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }


    /**
     * Asks for the whole per-SDK set in one request; the outcome comes back with the same
     * requestCode and one grant entry per name, in array order.
     */
    fun Fragment.requestCameraAndWriteExternalStoragePermission(requestCode: Int) {
        requestPermissions(cameraAndWriteExternalStoragePermissions, requestCode)
    }

    /**
     * Returns null and shows nothing when the fragment has no context, for example when it is
     * detached.
     */
    fun showCameraAndWriteExternalStoragePermissionExplanationDialog(fragment: Fragment, tag: String, requestCameraAndWriteExternalStoragePermissionCode: Int): AlertDialog? = fragment.context?.showAlertDialog(
            fragment.getString(R.string.attention),
            fragment.getString(R.string.for_install_card_needed_camera_and_external_storage_permission),
            fragment.getString(R.string.ok_i_got_it),
            { dialogInterface, _ ->
                removeDialogState(tag)
                // The request is made before dismissing, using the code the caller matches in its
                // result handler.
                fragment.requestCameraAndWriteExternalStoragePermission(requestCameraAndWriteExternalStoragePermissionCode)
                dialogInterface.dismiss()
            },
            cancelListener = {
                removeDialogState(tag)
            }
    )

    fun showNoCameraAndWriteExternalStoragePermissionDialog(fragment: Fragment, tag: String, requestCameraAndWriteExternalStoragePermissionCode: Int): AlertDialog? =
        fragment.context?.showAlertDialog(
            fragment.getString(R.string.attention),
            fragment.getString(R.string.for_correct_aperation_install_card_needed_camera_and_external_storage_permission),
            fragment.getString(R.string.settings),
            { dialogInterface, _ ->
                removeDialogState(tag)
                // Hands the request code to openApplicationSettings; when the fragment has no
                // activity, the button only clears state and dismisses.
                fragment.activity?.openApplicationSettings(requestCameraAndWriteExternalStoragePermissionCode)
                dialogInterface.dismiss()
            },
            cancelListener = {
                removeDialogState(tag)
            }
        )


    /**
     * Grants only if every entry is PERMISSION_GRANTED. For example, [GRANTED, DENIED, GRANTED]
     * gives false. An empty array, as delivered for a cancelled request, gives false.
     */
    fun isCameraAndWriteExternalStoragePermissionGranted(grantResults: IntArray) =
        grantResults.isNotEmpty() && grantResults.fold(true) { previousIsGranted, currentResultPermissionStatus ->
            previousIsGranted && currentResultPermissionStatus == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Delegates to hasPermissions with the same per-SDK array that is requested.
     */
    fun Context.hasCameranAndWriteExternalStoragePermissions() : Boolean {
        return hasPermissions(this, cameraAndWriteExternalStoragePermissions)
    }

    /**
     * The per-SDK set checked above, also for the screens' own permission requests: asking for
     * another set would never satisfy the check on this Android version.
     */
    val cameraAndWriteExternalStoragePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From API 34, READ_MEDIA_VISUAL_USER_SELECTED is added, giving four names.
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }
        else {
            // Below API 33, the older external storage read and write permissions are used instead
            // of the media ones.
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}
