/*
 * Hosts the BLE QR scan screen and wires its MVP parts. createMvpObjects builds a router that
 * holds this activity only weakly and a view over the binding, then fetches the presenter through
 * getViewModel and gives it to the view as its callback. After that, lifecycle events, back
 * presses and permission results are forwarded to the presenter. View and router are attached to
 * it again on every onStart.
 */
package ru.peltera.config.ui.configurator.ble.qr_code_connect

import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.peltera.config.databinding.ActivityBleQrScanBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.ui.base.mvp.MvpActivity
import ru.peltera.config.ui.configurator.ble.qr_code_connect.presenter.BleQrScanPresenter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.presenter.BleQrScanPresenterImpl
import ru.peltera.config.ui.configurator.ble.qr_code_connect.router.BleQrScanRouter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.router.BleQrScanRouterImpl
import ru.peltera.config.ui.configurator.ble.qr_code_connect.view.BleQrScanView
import ru.peltera.config.ui.configurator.ble.qr_code_connect.view.BleQrScanViewImpl

class BleQrScanActivity : MvpActivity<ActivityBleQrScanBinding>() {

    override val viewBindingClass: Class<ActivityBleQrScanBinding> = ActivityBleQrScanBinding::class.java
    /**
     * Left null; the presenter is obtained through getViewModel instead.
     */
    override val presenterFactory: ViewModelProvider.Factory? = null
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    private lateinit var router: BleQrScanRouter
    private lateinit var view: BleQrScanViewImpl

    private lateinit var presenter: BleQrScanPresenter


    override fun ActivityBleQrScanBinding.createMvpObjects() {
        // A WeakReference keeps the router from holding this activity in memory.
        router = BleQrScanRouterImpl(WeakReference(this@BleQrScanActivity))
        view = BleQrScanViewImpl(this)

        presenter = this@BleQrScanActivity.getViewModel(BleQrScanPresenterImpl::class.java)
        // The cast requires BleQrScanPresenterImpl to also implement
        // BleQrScanView.PresenterCallback; otherwise it throws ClassCastException.
        view.onFinishInflate(presenter as BleQrScanView.PresenterCallback)
    }


    override fun onActivityBackPressed() {
        presenter.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // super handles the result first, then the presenter receives the same request code, such
        // as REQUEST_CAMERA, and grant results.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attaching runs after presenter.onStart() and on every start, so the presenter holds the
        // current view and router each time the activity becomes visible again.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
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


}
