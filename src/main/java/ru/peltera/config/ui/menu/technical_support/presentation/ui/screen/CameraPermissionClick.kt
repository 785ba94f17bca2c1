/*
 * Decides what a click does. If the camera permission is already granted, it opens the file
 * launcher with the all-types MIME pattern. Otherwise it only asks for the camera permission, and
 * no picker opens in that call.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class CameraPermissionClick(
    private val context: Context,
    private val launcherFiles: ManagedActivityResultLauncher<Array<String>, List<@JvmSuppressWildcards Uri>>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        when {
            // The permission is checked again on every click, so a grant given since the previous
            // click takes effect.
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                launcherFiles.launch(arrayOf("*/*"))
            }

            else -> {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

}
