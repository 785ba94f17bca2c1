/*
 * Drives a BLE sensor connection screen by wiring a view, a router and a presenter around the
 * fragment's view binding. An activity-result request for a QR scan is registered first, and its
 * result is passed on to the presenter. createMvpObjects builds the router, which uses that
 * request, so registerRequests must run first or reading the lateinit field throws. The presenter
 * gets the view and router on each start, and lifecycle callbacks and back presses are forwarded
 * to it.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors

import android.app.Activity

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentI5SensorsPBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.OpenActivityForResultRequest
import ru.peltera.config.model.arguments.FinishQrScanArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.sensors.presenter.I5SensorsPPresenter
import ru.peltera.config.ui.configurator.ble.i5.sensors.presenter.I5SensorsPPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.sensors.router.I5SensorsPRouter
import ru.peltera.config.ui.configurator.ble.i5.sensors.router.I5SensorsPRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.sensors.view.I5SensorsPViewImpl

import timber.log.Timber

class I5SensorsPFragment : MvpFragment<FragmentI5SensorsPBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<FragmentI5SensorsPBinding> =
        FragmentI5SensorsPBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * Set in createMvpObjects, together with view, and passed to the presenter on every onStart.
     */
    private lateinit var router: I5SensorsPRouter
    private lateinit var view: I5SensorsPViewImpl
    private lateinit var presenter: I5SensorsPPresenter
    private lateinit var bleQrCodeScanRequest: OpenActivityForResultRequest

    override fun ActivityResultRegistry.registerRequests() {
        bleQrCodeScanRequest =
            OpenActivityForResultRequest(
                registryKey = this@I5SensorsPFragment::class.java.name,
                context = requireContext(),
                activityResultRegistry = this,
                callback = { result, _ ->
                    if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                        val finishQrScanArgs = FinishQrScanArguments.from(result.data!!)
                        Timber.d("finishQrScanArgs=[$finishQrScanArgs]")
                        // presenter is lateinit, so this callback needs createMvpObjects to have
                        // run before any scan result arrives.
                        presenter.onFinishScanBleQrCode(finishQrScanArgs)
                    }
                },
            )
        registerRequest(bleQrCodeScanRequest)
    }

    override fun FragmentI5SensorsPBinding.createMvpObjects() {
        // The nav controller and fragment are held through WeakReference, so the router does not
        // stop the fragment from being garbage collected.
        router = I5SensorsPRouterImpl(
            navController = WeakReference(findNavController()),
            bleQrCodeScanRequest = bleQrCodeScanRequest,
            fragment = WeakReference(this@I5SensorsPFragment),
        )
        view = I5SensorsPViewImpl(
            binding = this,
            parentFragment = WeakReference(this@I5SensorsPFragment),
            sensorName = getString(R.string.i5_sensors_connect),
        )
        // The presenter is fetched through presenterFactory before the next line, because the view
        // needs it as its callback.
        presenter = getViewModel(I5SensorsPPresenterImpl::class.java, presenterFactory)
        view.onFinishInflate(presenterCallback = presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attaching on every start, after presenter.onStart, gives the presenter the view and
        // router from the latest createMvpObjects call.
        presenter.attachMvpObjects(
            view = view,
            router = router,
        )
    }

    override fun onStop() {
        super.onStop()
        // Each super call runs before the presenter is notified.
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
