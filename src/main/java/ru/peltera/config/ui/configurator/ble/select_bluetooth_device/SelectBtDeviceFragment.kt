/*
 * Runs the Bluetooth device selection screen as an MVP fragment. createMvpObjects builds a router
 * over weak references to the nav controller and fragment, a view over the binding, and a
 * presenter fetched through getViewModel, then hands the presenter to the view. Lifecycle events,
 * activity results and permission results are forwarded to the presenter, with the current view
 * and router passed in where needed. On every start the presenter is attached and, on Android 12
 * and later, the scan and connect permissions are requested; a denial leads either to another
 * request or to a dialog pointing to the app settings.
 */
package ru.peltera.config.ui.configurator.ble.select_bluetooth_device

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentSelectBtDeviceBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.openApplicationSettings
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.model.activity_result_api.PermissionMultipleRequest
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.presenter.SelectBtDevicePresenter
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.presenter.SelectBtDevicePresenterImpl
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.router.SelectBtDeviceRouter
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.router.SelectBtDeviceRouterImpl
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.view.SelectBtDeviceViewImpl

class SelectBtDeviceFragment : MvpFragment<FragmentSelectBtDeviceBinding>() {
    private lateinit var router: SelectBtDeviceRouter
    private lateinit var presenter: SelectBtDevicePresenter
    private lateinit var deviceView: SelectBtDeviceViewImpl
    private lateinit var permissions: PermissionMultipleRequest

    override val presenterFactory: ViewModelProvider.Factory? = null
    override val viewBindingClass: Class<FragmentSelectBtDeviceBinding> = FragmentSelectBtDeviceBinding::class.java
    override val enableHandleOnBackPressed = false
    override val haveOptionsMenu = false

    override fun FragmentSelectBtDeviceBinding.createMvpObjects() {
        // Weak references keep the router from holding the fragment or its nav controller alive.
        router = SelectBtDeviceRouterImpl(WeakReference(findNavController()), WeakReference(this@SelectBtDeviceFragment))
        deviceView = SelectBtDeviceViewImpl(binding)
        // The presenter comes from the ViewModel provider rather than being constructed here,
        // while the view and router are rebuilt on each call.
        presenter = getViewModel(SelectBtDevicePresenterImpl::class.java, presenterFactory)
        // The presenter must exist before this call, so this line stays after the getViewModel
        // call.
        deviceView.onFinishInflate(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(deviceView, router, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        presenter.onRequestPermissionsResult(deviceView, router, requestCode, permissions, grantResults)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter gets its view and router only after its own onStart.
        presenter.attachMvpObjects(deviceView, router)
        // Runs on every start and creates a new request each time.
        checkBluetoothPermissions()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    //region checking permissions
    companion object {
        /**
         * Passed to openApplicationSettings; onActivityResult forwards whatever request code
         * arrives to the presenter.
         */
        private const val BLE_PERMISSIONS_CODE = 123
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun checkBluetoothPermissions() {
        // Below API 31 nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = PermissionMultipleRequest(javaClass.name, requireActivity().activityResultRegistry, arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)) {
                // If the check says every permission is granted, the callback does nothing.
                if (!PermissionMultipleRequest.isAllAllPermissionGranted(it)) {
                    // True means the system still allows a rationale, so asking again can work;
                    // false means only the settings screen can grant access.
                    if (isBlePermissionsForbidden()) {
                        // Разрешение может быть дано только через запрос или через настройки приложения. Поэтому цепочка запросов
                        permissions.requestPermission()
                    } else { // Есть два состояния по мнению гугла, запрещено пользователем два раза или запрещено напрочь
                        // Показывается диалог о том что запрет доступа на Bluetooth приведет к тому что приложение не сможет работать
                        showBluetoothPermissionDialog()
                    }
                }
            }
            // The request is registered with the fragment lifecycle before the first call to
            // requestPermission.
            lifecycle.addObserver(permissions)
            permissions.requestPermission()
        }
    }

    /**
     * Returns null when the fragment has no context; the button opens the app settings only while
     * an activity is attached.
     */
    private fun showBluetoothPermissionDialog() = context?.showAlertDialog(getString(R.string.attention),
            getString(R.string.ble_permissions_dialog_text),
            getString(R.string.ok_i_got_it), { _, _ ->
                activity?.let { requireActivity().openApplicationSettings(BLE_PERMISSIONS_CODE) }
            }, null, null, false)

    /**
     * True if either Bluetooth permission has the rationale flag set.
     */
    @RequiresApi(Build.VERSION_CODES.CUPCAKE)
    private fun isBlePermissionsForbidden(): Boolean = (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)
            || shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN))


    //endregion
}
