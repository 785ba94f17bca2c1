/*
 * Shows a BLE black box screen by pairing the shared logger layout and view with a black-box
 * presenter and router in an MVP setup. The base fragment calls handleArguments first, then
 * createMvpObjects, which uses the parsed arguments. createMvpObjects builds the router and view,
 * both holding weak references. It then gets the presenter from a ViewModel provider, hands it the
 * device arguments, starts the storage permission request, and finally gives the presenter to the
 * view. After that, lifecycle and back-press events are passed on to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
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
import ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter.TdOnlineBleBlackBoxPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter.TdOnlineBleLoggerPresenter
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.view.TdOnlineBleLoggerViewImpl

class TdOnlineBleBlackBoxFragment : MvpFragment<BleLoggerFragmentBinding>(), KodeinAware {

    companion object {
        /**
         * Request code passed to openApplicationSettings when the permission dialog button is
         * pressed.
         */
        private const val PERMISSIONS_CODE = 123
    }

    override val kodein by closestKodein()
    /**
     * Resolved lazily from Kodein and passed to getViewModel to build the presenter.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<BleLoggerFragmentBinding>
        get() = BleLoggerFragmentBinding::class.java
    override val enableHandleOnBackPressed: Boolean
        get() = true
    override val haveOptionsMenu: Boolean
        get() = false

    /**
     * Typed as the logger presenter interface, but createMvpObjects assigns a
     * TdOnlineBleBlackBoxPresenterImpl.
     */
    private lateinit var presenter: TdOnlineBleLoggerPresenter

    private lateinit var view: TdOnlineBleLoggerViewImpl
    private lateinit var router: TdBleBlackBoxRouter

    /**
     * Must be set by handleArguments before createMvpObjects reads it, or the lateinit access
     * throws.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    /**
     * Kept in a field so the registered request stays reachable while the fragment is alive.
     */
    private var permissions: PermissionRequest? = null

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun BleLoggerFragmentBinding.createMvpObjects() {
        router = TdBleBlackBoxRouterImpl(WeakReference(findNavController()))
        view = TdOnlineBleLoggerViewImpl(this, WeakReference(this@TdOnlineBleBlackBoxFragment))
        // The provider may return an existing presenter instance rather than a new one, so
        // arguments are attached again on every call.
        presenter = getViewModel(this@TdOnlineBleBlackBoxFragment, TdOnlineBleBlackBoxPresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(fragmentArgs)
        // Runs before onFinishInflate, so the permission flow starts before the view is bound to
        // the presenter.
        checkNotificationPermissions()
        view.onFinishInflate(presenter)
    }

    /**
     * The request is keyed by the class name and added as a lifecycle observer, so it follows this
     * fragment's lifecycle. The callback does nothing once the fragment has no context, or if
     * storage permission was granted or notify permissions are already granted.
     */
    private fun checkNotificationPermissions() {
        // The built request is added as a lifecycle observer, and the trailing also launches it at
        // once.
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionRequest(
                javaClass.name, requireActivity().activityResultRegistry,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                { granted -> context?.takeIf { context -> !granted && !context.hasNotifyPermissions() }
                    ?.run { showNotificationPermissionDialog() } }
            ).also { request -> lifecycle.addObserver(request) }
        } else {
            PermissionRequest(
                javaClass.name, requireActivity().activityResultRegistry,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                { granted -> context?.takeIf { context -> !granted && !context.hasNotifyPermissions() }
                    ?.run { showNotificationPermissionDialog() } }
            ).also { request -> lifecycle.addObserver(request) }
        }.also { request -> request.requestPermission() }
    }

    /**
     * The dialog cannot be cancelled, so its only exit is the button that opens app settings. It
     * returns null when the fragment has no context.
     */
    private fun showNotificationPermissionDialog() = context?.showAlertDialog(
        title = getString(R.string.attention),
        message = getString(R.string.write_external_storage_needed_permission),
        positiveBtn = getString(R.string.ok_i_got_it),
        positiveBtnClick =
        { _, _ -> activity?.openApplicationSettings(PERMISSIONS_CODE) },
        cancelable = false
    )

    /**
     * Called because enableHandleOnBackPressed is true; the presenter decides what back does.
     */
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart on every start, so view and router are re-attached each
        // time the fragment becomes visible again.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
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
