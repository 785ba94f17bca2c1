/*
 * Runs a BLE logger screen split into router, view and presenter. Arguments are parsed first, then
 * createMvpObjects builds the router over the nav controller, wraps the binding in the view, and
 * gets the presenter through getViewModel using the injected factory. While creating these
 * objects, it requests write-external-storage permission and may show a dialog that leads to the
 * app settings. Back presses and the start, stop, resume and pause callbacks are forwarded to the
 * presenter, which gets the view and router attached on each start.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main

import android.Manifest
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.databinding.BleLoggerFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.hasNotifyPermissions
import ru.peltera.config.internal.util.openApplicationSettings
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.model.activity_result_api.PermissionRequest
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouterImpl
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter.TdOnlineBleLoggerPresenter
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter.TdOnlineBleLoggerPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.view.TdOnlineBleLoggerViewImpl

class TdOnlineBleLoggerFragment : MvpFragment<BleLoggerFragmentBinding>(), KodeinAware {

    companion object {
        /**
         * Request code passed to openApplicationSettings when the permission dialog's button is
         * tapped.
         */
        private const val PERMISSIONS_CODE = 123
    }

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the Kodein container and passed to getViewModel to build the presenter.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false
    override val viewBindingClass: Class<BleLoggerFragmentBinding> = BleLoggerFragmentBinding::class.java

    /**
     * Set in handleArguments and read in createMvpObjects, so arguments must be handled first or
     * the lateinit access throws.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    private lateinit var router: TdBleBlackBoxRouter
    private lateinit var view: TdOnlineBleLoggerViewImpl
    private lateinit var presenter: TdOnlineBleLoggerPresenter

    private lateinit var permissions: PermissionRequest

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun BleLoggerFragmentBinding.createMvpObjects() {
        // The router and view hold the nav controller and this fragment only through weak
        // references.
        router = TdBleBlackBoxRouterImpl(WeakReference(findNavController()))
        view = TdOnlineBleLoggerViewImpl(this, WeakReference(this@TdOnlineBleLoggerFragment))
        presenter = getViewModel(
            TdOnlineBleLoggerPresenterImpl::class.java,
            presenterFactory
        )

        // The presenter receives the device arguments before the permission request and before the
        // view finishes inflating against it.
        presenter.attachArguments(fragmentArgs)

        checkNotificationPermissions()
        view.onFinishInflate(presenter)
    }

    private fun checkNotificationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The callback does nothing if the fragment is detached (context is null), storage
            // permission was granted or notification permission is already granted.
            permissions = PermissionRequest(javaClass.name, requireActivity().activityResultRegistry, Manifest.permission.WRITE_EXTERNAL_STORAGE) { granted ->
                context?.takeIf { !granted && !it.hasNotifyPermissions() }?.let { showNotificationPermissionDialog() }
            }
            // The request is registered as a lifecycle observer before requestPermission is
            // called.
            lifecycle.addObserver(permissions)
            permissions.requestPermission()
        } else {
            // The key is the class name, and the callback shows the dialog only when the fragment
            // still has a context, access was denied, and notification permission is missing.
            permissions = PermissionRequest(javaClass.name, requireActivity().activityResultRegistry, Manifest.permission.WRITE_EXTERNAL_STORAGE) { granted ->
                context?.takeIf { !granted && !it.hasNotifyPermissions() }?.let { showNotificationPermissionDialog() }
            }
            lifecycle.addObserver(permissions)
            permissions.requestPermission()
        }
    }

    /**
     * Returns null when the fragment has no context; the only action shown opens the app's
     * settings screen.
     */
    private fun showNotificationPermissionDialog(): AlertDialog? {
        return context?.showAlertDialog(
            getString(R.string.attention),
            getString(R.string.write_external_storage_needed_permission),
            getString(R.string.ok_i_got_it),
            { _, _ -> activity?.openApplicationSettings(PERMISSIONS_CODE) },
            null,
            null,
            false
        )
    }

    /**
     * Only reached because enableHandleOnBackPressed is true; the presenter decides what back
     * does.
     */
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attached after presenter.onStart on every start, so a stop/start cycle attaches the same
        // view and router again.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        // Forwarded after super.onStop, mirroring onStart's order.
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }
}
