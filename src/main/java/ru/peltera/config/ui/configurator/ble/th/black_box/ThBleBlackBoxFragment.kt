/*
 * Hosts the black-box screen for a BLE device by building a router, view and presenter around a
 * BleLoggerFragmentBinding and passing lifecycle and back-press events on to the presenter.
 * Arguments are parsed into dataFormatArgs first. createMvpObjects then builds the router and
 * view, gets the presenter through getViewModel with the injected factory, passes it the arguments
 * and hands it to the view. The view and router are attached to the presenter only in onStart,
 * after presenter.onStart has run.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BleLoggerFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.th.black_box.presenter.ThBleBlackBoxPresenter
import ru.peltera.config.ui.configurator.ble.th.black_box.presenter.ThBleBlackBoxPresenterImpl
import ru.peltera.config.ui.configurator.ble.th.black_box.router.ThBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.th.black_box.router.ThBleBlackBoxRouterImpl
import ru.peltera.config.ui.configurator.ble.th.black_box.view.ThBleBlackBoxViewImpl

class ThBleBlackBoxFragment : MvpFragment<BleLoggerFragmentBinding>(), KodeinAware {

    //region Fields

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, and used by getViewModel to build the
     * presenter.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass: Class<BleLoggerFragmentBinding> = BleLoggerFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Set by handleArguments and read by createMvpObjects, so reaching createMvpObjects first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dataFormatArgs: ThSettingDeviceArguments
    private lateinit var presenter: ThBleBlackBoxPresenter
    private lateinit var router: ThBleBlackBoxRouter
    private lateinit var view: ThBleBlackBoxViewImpl

    //endregion

    override fun handleArguments(arguments: Bundle) {
        dataFormatArgs = ThSettingDeviceArguments.from(arguments)
    }

    override fun BleLoggerFragmentBinding.createMvpObjects() {
        // The router and view get weak references, so they do not keep the fragment or its
        // navigation controller alive.
        router = ThBleBlackBoxRouterImpl(WeakReference(this@ThBleBlackBoxFragment.findNavController()))
        view = ThBleBlackBoxViewImpl(this, WeakReference(this@ThBleBlackBoxFragment))
        presenter = getViewModel(ThBleBlackBoxPresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(dataFormatArgs)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Runs before attachMvpObjects, so the presenter starts before the view and router are
        // handed to it.
        presenter.onStart()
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
