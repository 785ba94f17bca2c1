/*
 * Declares what the tarirovka start screen can ask for: going to the file-name or table screen,
 * and opening the file or directory picker.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start.route

import android.net.Uri

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdUsbTarirStartRouter : IBaseMvpRouter {
    fun navigateToEnterFileNameScreen(sensorSerialNumber: Int, networkAddress: Int, directoryUri: Uri)
    fun navigateToTableScreen(sensorSerialNumber: Int, tarirFileUri: Uri)
    fun requestFilePicker()
    fun requestDirectoryPicker()
}
