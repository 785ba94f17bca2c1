/*
 * Screen fragment that builds a router, a view and a presenter and ties them together through the
 * base MVP fragment. Arguments parsed from the bundle are stored and then read when the MVP
 * objects are created. The presenter comes from a Kodein-injected view-model factory, and the view
 * is handed the presenter once it is set up. Lifecycle events and back presses are passed on to
 * the presenter.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BsBleLlsSettingsFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BsBleLlsSettingsArgs
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter.BsBleSettingsRs485Presenter
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter.BsBleSettingsRs485PresenterImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.route.BsBleSettingsRs485Router
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.route.BsBleSettingsRs485RouterImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.view.BsBleSettingsRs485ViewImpl

class BsBleSettingsRs385Fragment: MvpFragment<BsBleLlsSettingsFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val viewBindingClass: Class<BsBleLlsSettingsFragmentBinding> = BsBleLlsSettingsFragmentBinding::class.java
    override val haveOptionsMenu:Boolean = false

    override val presenterFactory: ContextViewModelFactory by instance()

    // <editor-fold defaultstate="collapsed" desc="MVP Objects">

    private lateinit var presenter: BsBleSettingsRs485Presenter
    private lateinit var router: BsBleSettingsRs485Router
    private lateinit var view: BsBleSettingsRs485ViewImpl
    override val enableHandleOnBackPressed: Boolean = true

    override fun BsBleLlsSettingsFragmentBinding.createMvpObjects() {
        // The router holds only a weak reference to the navigation controller.
        router = BsBleSettingsRs485RouterImpl(WeakReference(findNavController()))
        view = BsBleSettingsRs485ViewImpl(this,
            WeakReference(this@BsBleSettingsRs385Fragment),
            fragmentArgs.isSupportCellSettings232)
        // Arguments are attached before onFinishInflate, so the presenter already has them when
        // the view receives it.
        presenter = getViewModel(this@BsBleSettingsRs385Fragment, BsBleSettingsRs485PresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    /**
     * The presenter's result becomes this handler's result, which takes effect because
     * enableHandleOnBackPressed is true.
     */
    override fun onFragmentBackPressed() = presenter.onBackPressed()

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Life Cycle">

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached on every start, after the presenter's own onStart has
        // run.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super .onStop()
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

    // </editor-fold>

    private lateinit var fragmentArgs: BsBleLlsSettingsArgs

    override fun handleArguments(arguments: Bundle) {
        // createMvpObjects reads isSupportCellSettings232 from this lateinit field, so it must be
        // set first or the read throws UninitializedPropertyAccessException.
        fragmentArgs = BsBleLlsSettingsArgs.from(arguments)
    }
}
