/*
 * Runs the BLE firmware update screen in MVP style. handleArguments stores the launch arguments.
 * registerRequests creates the permission, file-picking and settings requests. createMvpObjects
 * then builds the router from those requests, gets the presenter through presenterFactory,
 * attaches the arguments and gives the presenter to the view. From then on, lifecycle callbacks,
 * the back press, request results and DFU service progress events are all forwarded to the
 * presenter. A picked file's Uri goes through a CursorLoader to fetch its name, size and path
 * before the presenter receives them.
 */
package ru.peltera.config.ui.configurator.ble.dfu.main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultRegistry
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import java.lang.ref.WeakReference
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.ActivityDfuBleBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.GetContentRequest
import ru.peltera.config.model.activity_result_api.OpenApplicationSettingsRequest
import ru.peltera.config.model.activity_result_api.PermissionMultipleRequest
import ru.peltera.config.model.arguments.DfuBleActivityArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpActivity
import ru.peltera.config.ui.configurator.ble.dfu.main.presenter.DfuBleActivityPresenter
import ru.peltera.config.ui.configurator.ble.dfu.main.presenter.DfuBleActivityPresenterImpl
import ru.peltera.config.ui.configurator.ble.dfu.main.route.DfuBleActivityRouter
import ru.peltera.config.ui.configurator.ble.dfu.main.route.DfuBleActivityRouterImpl
import ru.peltera.config.ui.configurator.ble.dfu.main.view.DfuBleActivityViewImpl

/**
 * Firmware update of a BLE sensor over Nordic DFU. Started by showDfuBleActivity(type, mac) with
 * [DfuBleActivityArguments]: the presenter looks for the sensor in DFU mode, the user picks a .zip,
 * and BluetoothDfuService flashes it while this activity forwards the service's progress events to
 * the presenter.
 */
class DfuBleMvpActivity : MvpActivity<ActivityDfuBleBinding>(), KodeinAware,
    LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        /**
         * This is the one loader id the activity uses. restartLoader with the same id replaces any
         * earlier query, so picking a second file discards the first lookup.
         */
        private const val FIRMWARE_FILE_LOADER_ID = 1
        /**
         * This Bundle key carries the Uri from onResultFirmwareFile to onCreateLoader.
         */
        private const val EXTRA_FIRMWARE_FILE_URI = "firmwareFileUri"
    }

    /**
     * The container is resolved lazily from the nearest Kodein context when first accessed.
     */
    override val kodein: Kodein by closestKodein()

    /**
     * The factory is resolved from kodein on first access, which happens in createMvpObjects.
     */
    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<ActivityDfuBleBinding> = ActivityDfuBleBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * lateinit: handleArguments must assign this before createMvpObjects reads it, or the read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityArguments: DfuBleActivityArguments

    private lateinit var view: DfuBleActivityViewImpl
    /**
     * The progress listener, the request callbacks and every lifecycle override read this. Any of
     * them running before createMvpObjects has assigned it would throw.
     */
    private lateinit var presenter: DfuBleActivityPresenter
    private lateinit var router: DfuBleActivityRouter

    /**
     * The three requests are created in registerRequests and then handed to the router, which is
     * their only user in this class.
     */
    private lateinit var requestLocationPermission: PermissionMultipleRequest
    private lateinit var requestFirmwareFile: GetContentRequest
    private lateinit var requestApplicationSettings: OpenApplicationSettingsRequest

    /**
     * Progress events of BluetoothDfuService, delivered as local broadcasts, go to the presenter.
     */
    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
        // Each override passes the event to the presenter method of the same name, together with
        // the device address.
        override fun onDeviceConnecting(deviceAddress: String) {
            presenter.onDeviceConnecting(deviceAddress)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            presenter.onDfuProcessStarting(deviceAddress)
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            presenter.onEnablingDfuMode(deviceAddress)
        }

        override fun onProgressChanged(
            deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float,
            currentPart: Int, partsTotal: Int
        ) {
            // Only the percentage and the two speeds are passed on; the device address and the
            // part counters are not forwarded.
            presenter.onProgressChanged(percent, speed, avgSpeed)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            presenter.onFirmwareValidating(deviceAddress)
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            presenter.onDeviceDisconnecting(deviceAddress)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            presenter.onDfuCompleted(deviceAddress)
        }

        override fun onDfuAborted(deviceAddress: String) {
            presenter.onDfuAborted(deviceAddress)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            // A null message becomes an empty string, so the presenter always receives non-null
            // text.
            presenter.onError(error, errorType, message.orEmpty())
        }
    }

    override fun handleArguments(arguments: Intent) {
        activityArguments = DfuBleActivityArguments.from(arguments)
    }

    /**
     * Registered in onCreate, before createMvpObjects hands the requests to the router. The
     * callbacks read presenter only when a result arrives, after it has been assigned.
     */
    override fun ActivityResultRegistry.registerRequests() {
        // The activity's class name is passed to every request as its tag.
        val tag = this@DfuBleMvpActivity.javaClass.name
        // The presenter receives one Boolean, derived by isAllAllPermissionGranted from the
        // results for both location permissions.
        requestLocationPermission = PermissionMultipleRequest(
            tag, this, arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        ) { presenter.onResultLocationPermission(PermissionMultipleRequest.isAllAllPermissionGranted(it)) }
        // Only the Uri from the picker result is used; the other two values are ignored.
        requestFirmwareFile = GetContentRequest(tag, this) { uri, _, _ -> onResultFirmwareFile(uri) }
        // The settings screen's result values are ignored; the presenter is only told that the
        // user has returned.
        requestApplicationSettings = OpenApplicationSettingsRequest(tag, packageName, this) { _, _ ->
            presenter.onResultOpenApplicationSettings()
        }

        // The three requests are registered on this ActivityResultRegistry in the same order they
        // were created.
        registerRequest(requestLocationPermission)
        registerRequest(requestFirmwareFile)
        registerRequest(requestApplicationSettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The DFU-specific setup runs after the base onCreate.
        super.onCreate(savedInstanceState)
        // DfuBaseService posts its foreground notification on this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Notification channels exist only from Android 8.0 onward, hence the SDK check.
            DfuServiceInitiator.createDfuNotificationChannel(applicationContext)
        // The listener stays registered from onCreate to onDestroy, so progress events reach the
        // presenter even while the activity is stopped. Unregistering needs this same listener
        // instance, which the val field guarantees.
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener)
    }

    override fun onDestroy() {
        // The listener is removed before the base onDestroy runs.
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener)
        super.onDestroy()
    }

    override fun ActivityDfuBleBinding.createMvpObjects() {
        // The router holds the activity weakly, so a presenter holding the router does not keep
        // this activity alive.
        router = DfuBleActivityRouterImpl(
            WeakReference(this@DfuBleMvpActivity),
            requestLocationPermission,
            requestFirmwareFile,
            requestApplicationSettings
        )
        // The view is built on the inflated binding that this extension function receives.
        view = DfuBleActivityViewImpl(this)
        // The presenter is obtained through getViewModel with presenterFactory rather than
        // constructed directly.
        presenter = getViewModel(this@DfuBleMvpActivity, DfuBleActivityPresenterImpl::class.java, presenterFactory)
        // Arguments are attached before the view receives the presenter in onFinishInflate.
        presenter.attachArguments(activityArguments)
        view.onFinishInflate(presenter)
    }

    /**
     * The picked file's name, size and path are read from the content resolver by a loader; a
     * cancelled pick only clears the stored Uri.
     */
    private fun onResultFirmwareFile(uri: Uri?) {
        // The presenter receives the Uri before any loader starts, so onLoaderFinishedFirmwareFile
        // or onLoaderErrorFirmwareFile always comes after it.
        presenter.onResultUpdateFirmwareFileUri(uri)
        if (uri == null) return
        val args = Bundle().apply { putParcelable(EXTRA_FIRMWARE_FILE_URI, uri) }
        // The Uri travels to onCreateLoader inside the args Bundle.
        LoaderManager.getInstance(this).restartLoader(FIRMWARE_FILE_LOADER_ID, args, this)
    }

    /**
     * The one-argument getParcelable is deprecated on newer Android versions, which is what this
     * suppression covers.
     */
    @Suppress("DEPRECATION")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // If the Bundle or the key is missing, the query runs on Uri.EMPTY.
        val uri: Uri = args?.getParcelable(EXTRA_FIRMWARE_FILE_URI) ?: Uri.EMPTY
        // A null projection asks the provider for all of its columns; CursorLoader runs the query
        // off the main thread.
        return CursorLoader(this, uri, null, null, null, null)
    }

    /**
     * MediaStore.MediaColumns.DATA is deprecated, which is what this suppression covers.
     */
    @Suppress("DEPRECATION")
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // An empty cursor, where moveToFirst returns false, is reported as a loader error, the
        // same as a null one.
        if (data != null && data.moveToFirst()) {
            val nameIndex = data.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = data.getColumnIndex(OpenableColumns.SIZE)
            // Only some providers still give a file path; the Uri is used otherwise.
            val pathIndex = data.getColumnIndex(MediaStore.MediaColumns.DATA)
            // A column the provider lacks has index -1 and falls back to a null name, a size of 0
            // or a null path. For example, a provider that gives a name and a size but no DATA
            // column yields a null path.
            presenter.onLoaderFinishedFirmwareFile(
                if (nameIndex != -1) data.getString(nameIndex) else null,
                if (sizeIndex != -1) data.getInt(sizeIndex) else 0,
                if (pathIndex != -1) data.getString(pathIndex) else null
            )
        } else
            presenter.onLoaderErrorFirmwareFile()
    }

    /**
     * The cursor is only read inside onLoadFinished and never stored, so there is nothing to
     * release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) = Unit

    override fun onStart() {
        super.onStart()
        // The presenter's onStart runs before the view and router are attached for this start.
        presenter.onStart()
        // The view and router are attached on every start, and they are the instances built in
        // createMvpObjects.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        // The lifecycle callbacks are forwarded only after the base method has run.
        presenter.onStop()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onActivityBackPressed() {
        // The back press is handed to the presenter, which decides what happens next.
        presenter.onBackPressed()
    }
}
