/*
 * Switches the device torch on or off, and runs a caller-supplied fallback instead when the stored
 * context lacks camera permission. The public on and off methods check permission first, then set
 * torch mode on the first camera id through the system camera service. A CameraAccessException is
 * printed and swallowed. A second path keeps an opened legacy Camera in the camera field, reuses
 * it across calls through getCamera, and releases and clears it when the light goes off.
 */
package ru.peltera.config.internal.controller

import android.content.Context
import android.hardware.Camera
import android.hardware.Camera.Parameters
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi
import ru.peltera.config.internal.util.hasCameraPermissions

class FlashLightController(private var appContext: Context) {

    private var camera: Camera? = null

    /**
     * Later permission checks and service lookups use the new context; any held Camera is left as
     * it is.
     */
    fun changeContext(newAppContext: Context) {
        appContext = newAppContext
    }

    /**
     * When permission is missing, only the callback runs and the torch is not touched.
     */
    fun flashLightOn(onHaveNotCameraPermission: () -> Unit) {
        when {
            !appContext.hasCameraPermissions() -> onHaveNotCameraPermission.invoke()
            else -> flashLightOnApi23()
        }
    }

    fun flashLightOff(onHaveNotCameraPermission: () -> Unit) {
        when {
            !appContext.hasCameraPermissions() -> onHaveNotCameraPermission.invoke()
            else -> flashLightOffApi23()
        }
    }

    @RequiresApi(VERSION_CODES.M)
    private fun flashLightOnApi23() {
        // If the service lookup returns null, this returns without any callback or error.
        val cameraManager = appContext.getSystemService(CameraManager::class.java) ?: return
        try {
            // This always targets the first id in the list, whichever camera that is.
            val cameraId = cameraManager.cameraIdList[0]
            cameraManager.setTorchMode(cameraId, true)
        } catch (e : CameraAccessException) {
            e.printStackTrace()
        }
    }

    @RequiresApi(VERSION_CODES.M)
    private fun flashLightOffApi23() {
        val cameraManager = appContext.getSystemService(CameraManager::class.java) ?: return
        try {
            val cameraId = cameraManager.cameraIdList[0]
            cameraManager.setTorchMode(cameraId, false)
        } catch (e : CameraAccessException) {
            e.printStackTrace()
        }
    }

    private fun flashLightOnApiPre23() {
        // A cached Camera is reused, so repeated on calls do not reopen it.
        camera = getCamera()
        val p = camera!!.parameters
        // If torch mode is not offered, this returns and leaves the camera open and cached.
        if (!p.supportedFlashModes.contains(Parameters.FLASH_MODE_TORCH)) return
        p.flashMode = Parameters.FLASH_MODE_TORCH
        camera?.let {
            // Parameters are written back before preview starts, so the preview runs with torch
            // mode set.
            it.parameters = p
            it.startPreview()
        }
    }

    private fun flashLightOffApiPre23() {
        camera = getCamera()
        val p = camera!!.parameters
        if (!p.supportedFlashModes.contains(Parameters.FLASH_MODE_OFF)) return
        p.flashMode = Parameters.FLASH_MODE_OFF
        camera?.let {
            it.parameters = p
            it.stopPreview()
            // Releasing frees the device, and clearing the field makes the next getCamera open a
            // fresh one.
            it.release()
        }
        camera = null
    }

    /**
     * Returns the cached camera, or opens the default one with Camera.open and stores it in the
     * field.
     */
    private fun getCamera(): Camera {
        val c = camera
        if (c != null) {
            return c
        }
        try {
            camera = Camera.open()
        } catch (e: RuntimeException) {
            camera?.release()
        }
        return camera!!
    }
}
