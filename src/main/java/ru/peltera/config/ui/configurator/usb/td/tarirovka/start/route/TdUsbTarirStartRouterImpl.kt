/*
 * Carries out the start screen's requests with a NavController and with injected picker request
 * wrappers. Each navigation call is skipped when navController is null. The two forward moves pass
 * their data in a Bundle as ints and strings, so each Uri is turned into a string and the target
 * screen must parse it back.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start.route

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.activity_result_api.ChooseDirectoryRequest
import ru.peltera.config.model.activity_result_api.CreateDocumentRequest
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.TdUsbTarirFileNameArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdUsbTarirStartRouterImpl(
    navController: WeakReference<NavController>,
    private val requestDirectoryPicker: ChooseDirectoryRequest,
    private val requestFilePicker: OpenDocumentRequest,
    private val requestCreateFile: CreateDocumentRequest
) : BaseMvpRouter(navController), TdUsbTarirStartRouter {

    override fun navigateToPreviousScreen(){
        navController?.navigateUp()
    }

    override fun navigateToEnterFileNameScreen(sensorSerialNumber: Int, networkAddress: Int, directoryUri: Uri) {
        // The directory Uri goes in as a string inside TdUsbTarirFileNameArguments, along with the
        // serial number and network address.
        navController?.navigate(
            R.id.action_tarirovkaStartFragment_to_tarirovkaEnterFileNameFragment,
            TdUsbTarirFileNameArguments(sensorSerialNumber, directoryUri.toString(), networkAddress).toBundle()
        )
    }

    override fun navigateToTableScreen(sensorSerialNumber: Int, tarirFileUri: Uri) {
        navController?.navigate(
            R.id.action_tarirovkaStartFragment_to_tarirovkaTableUsbFragment,
            Bundle().apply {
                // These two keys must match the keys the table screen reads.
                putInt("serialNumber", sensorSerialNumber)
                putString("tarirovka_file_uri", tarirFileUri.toString())
            }
        )
    }

    override fun requestFilePicker() {
        // Only plain text and CSV MIME types are offered, so the existing table to continue must
        // be one of those files.
        requestFilePicker.request(arrayOf("text/plain", "text/comma-separated-values"))
    }

    override fun requestDirectoryPicker() {
        // The directory picker is passed null as its input, while the file picker gets a MIME
        // filter.
        requestDirectoryPicker.request(null)
    }
}
