package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * When camera permission is missing, a click requests it first. The permission result then opens
 * the picker, granted or not.
 */
fun createReclamationCameraClick(
    context: Context,
    launcherFiles: ManagedActivityResultLauncher<Array<String>, List<@JvmSuppressWildcards Uri>>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
): () -> Unit = {
    val hasPermission = ContextCompat.checkSelfPermission(
        context,
        android.Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    if (hasPermission) {
        launcherFiles.launch(arrayOf("*/*"))
    } else {
        permissionLauncher.launch(android.Manifest.permission.CAMERA)
    }

}
