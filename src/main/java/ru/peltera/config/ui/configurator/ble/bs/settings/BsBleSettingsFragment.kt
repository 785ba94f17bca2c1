/*
 * Hosts the BS BLE settings screen: it builds a router, a view and a presenter on the inflated
 * binding, then forwards back presses and lifecycle events to the presenter. The lifecycle
 * overrides read the lateinit presenter, view and router fields, so they throw if they run before
 * createMvpObjects has set those fields.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BsBleSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.bs.settings.presenter.BsBleSettingsPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings.presenter.BsBleSettingsPresenterImp
import ru.peltera.config.ui.configurator.ble.bs.settings.route.BsBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.bs.settings.route.BsBleSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.bs.settings.view.BsBleSettingsViewImpl
import java.lang.ref.WeakReference

class BsBleSettingsFragment : MvpFragment<BsBleSettingsFragmentBinding>(), KodeinAware {
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance<ContextViewModelFactory>()
    override val viewBindingClass =
        BsBleSettingsFragmentBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    private lateinit var router: BsBleSettingsRouter
    private lateinit var view: BsBleSettingsViewImpl
    private lateinit var presenter: BsBleSettingsPresenter

    override fun BsBleSettingsFragmentBinding.createMvpObjects() {
        // The router and the view hold only weak references to the nav controller and this
        // fragment, so neither keeps them alive once the fragment is gone.
        router = BsBleSettingsRouterImpl(WeakReference(findNavController()))
        view = BsBleSettingsViewImpl(this, WeakReference(this@BsBleSettingsFragment))
        // Unlike the router and the view, the presenter is not constructed here; it comes from
        // getViewModel with the injected factory.
        presenter = getViewModel(BsBleSettingsPresenterImp::class.java, presenterFactory)
        // Runs last because the view needs the presenter instance that was just obtained.
        view.onFinishInflate(presenter)
    }


    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter's own onStart runs before the view and router are attached. Attachment
        // repeats on every start, and onStop here does not detach them.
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
