/*
 * Shows online data for a BLE base station as an MVP fragment. It reads the device arguments,
 * builds a router and a view around the inflated binding, gets the presenter from
 * presenterFactory, and passes lifecycle and back-press events on to the presenter. A QR-scan
 * result request is built first and handed to the router. A successful scan result comes back
 * through that request's callback and reaches the presenter. registerRequests and handleArguments
 * must both run before createMvpObjects, because it reads the lateinit bleQrCodeScanRequest and
 * fragmentArguments.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble

import android.app.Activity
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.BsBleOnlineDataFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.OpenActivityForResultRequest
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.FinishQrScanArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter.BsBleOnlineDataPresenter
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter.BsBleOnlineDataPresenterImpl
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.route.BsBleOnlineDataRouter
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.route.BsBleOnlineDataRouterImpl
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.view.BsBleOnlineDataViewImpl

import timber.log.Timber

class BsOnlineDataFragment : MvpFragment<BsBleOnlineDataFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()

    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<BsBleOnlineDataFragmentBinding> = BsBleOnlineDataFragmentBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    private lateinit var fragmentArguments: BleDeviceDataArguments
    private lateinit var bleQrCodeScanRequest: OpenActivityForResultRequest
    private lateinit var presenter: BsBleOnlineDataPresenter
    private lateinit var router: BsBleOnlineDataRouter
    private lateinit var view: BsBleOnlineDataViewImpl

    override fun ActivityResultRegistry.registerRequests() {
        // The callback ignores its Int parameter. A result that is not RESULT_OK, or that carries
        // no Intent, is dropped without telling the presenter.
        bleQrCodeScanRequest = OpenActivityForResultRequest(
            javaClass.name,
            requireContext(),
            this
        ) { result: ActivityResult, _: Int ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val finishArgs = FinishQrScanArguments.from(result.data!!)
                Timber.d("finishQrScanArgs=[$finishArgs]")
                presenter.onFinishScanBleQrCode(finishArgs)
            }
        }
        // The request is registered with this registry right after it is built. Only then does the
        // router get it in createMvpObjects.
        registerRequest(bleQrCodeScanRequest)
    }

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    override fun BsBleOnlineDataFragmentBinding.createMvpObjects() {
        router = BsBleOnlineDataRouterImpl(
            WeakReference(findNavController()),
            bleQrCodeScanRequest
        )
        // The view and the router hold the fragment and the NavController only through
        // WeakReference, so neither keeps them alive.
        view = BsBleOnlineDataViewImpl(this, WeakReference(this@BsOnlineDataFragment), fragmentArguments.deviceName)
        presenter = getViewModel(BsBleOnlineDataPresenterImpl::class.java, presenterFactory)
        // Arguments go to the presenter before view.onFinishInflate, so the presenter already has
        // the device data when the view wires itself to it.
        presenter.attachArguments(fragmentArguments)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // View and router are attached after presenter.onStart on every start. onStop here only
        // calls presenter.onStop and detaches nothing.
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
