/*
 * Builds the device data screen's router, view and presenter, then forwards the fragment's
 * lifecycle events and back presses to the presenter. The router and view each hold a
 * WeakReference, to the nav controller and to this fragment. The presenter comes from the
 * ViewModel factory that Kodein provides. fragmentArgs must be set by handleArguments before
 * createMvpObjects runs; otherwise reading the lateinit field throws.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.ThDeviceDataFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.model.factory.ThDeviceDataPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.th.device_data.presenter.ThDeviceDataPresenter
import ru.peltera.config.ui.configurator.ble.th.device_data.presenter.ThDeviceDataPresenterImpl
import ru.peltera.config.ui.configurator.ble.th.device_data.router.ThDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.th.device_data.router.ThDeviceDataRouterImpl
import ru.peltera.config.ui.configurator.ble.th.device_data.view.ThDeviceDataViewImpl

class ThDeviceDataFragment : MvpFragment<ThDeviceDataFragmentNewBinding>(), KodeinAware {

    /**
     * View and router are attached on every start, after presenter.onStart has already run.
     */
    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Here view resolves to the private ThDeviceDataViewImpl field, not Fragment.getView(),
        // because a declared member takes precedence.
        presenter.attachMvpObjects(view, router)
    }

    //<editor-fold desc="Boiler plate">
    override val kodein: Kodein by closestKodein()
    override val viewBindingClass: Class<ThDeviceDataFragmentNewBinding> = ThDeviceDataFragmentNewBinding::class.java
    // for create presenter
    override val presenterFactory: ViewModelProvider.Factory by instance<ThDeviceDataPresenterFactory>()
    override val haveOptionsMenu: Boolean = false
    override val enableHandleOnBackPressed: Boolean = true

    private lateinit var fragmentArgs: ThSettingDeviceArguments
    private lateinit var router: ThDeviceDataRouter
    private lateinit var presenter: ThDeviceDataPresenter
    private lateinit var view: ThDeviceDataViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = ThSettingDeviceArguments.from(arguments)
    }

    override fun ThDeviceDataFragmentNewBinding.createMvpObjects() {
        router = ThDeviceDataRouterImpl(WeakReference(findNavController()))
        view = ThDeviceDataViewImpl(binding, WeakReference(this@ThDeviceDataFragment), fragmentArgs)
        // Unlike router and view, the presenter is not constructed directly but obtained through
        // the ViewModel factory.
        presenter = getViewModel(ThDeviceDataPresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(fragmentArgs)

        // Runs last, so the view receives a presenter that already has its arguments.
        view.onFinishInflate(presenter)
    }

    //</editor-fold>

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

    /**
     * Whether and where to navigate back is decided by the presenter.
     */
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }
}
