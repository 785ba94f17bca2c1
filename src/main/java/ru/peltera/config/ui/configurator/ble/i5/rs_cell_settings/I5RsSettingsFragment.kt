/*
 * Hosts one MVP screen: it reads an I5BleRsSettings argument from the bundle, builds a router
 * around the navigation controller and a view around the binding, and gets the presenter through
 * getViewModel with an injected factory. It then forwards start, stop, resume, pause and
 * back-press events to that presenter. The presenter sees the view and router only through
 * attachMvpObjects, which is called on every onStart.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.FragmentI5RsSettingsBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.I5BleRsSettings
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter.I5RsSettingsPresenter
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter.I5RsSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.router.I5RsSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.router.I5RsSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.view.I5RsSettingsViewImpl

class I5RsSettingsFragment : MvpFragment<FragmentI5RsSettingsBinding>(), KodeinAware {

    override val kodein by closestKodein()
    /**
     * Injected factory that getViewModel uses to create the presenter.
     */
    override val presenterFactory by instance<ContextViewModelFactory>()

    private lateinit var fragmentArgs: I5BleRsSettings
    private lateinit var router: I5RsSettingsRouter
    private lateinit var view: I5RsSettingsViewImpl
    private lateinit var presenter: I5RsSettingsPresenter

    override val viewBindingClass = FragmentI5RsSettingsBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    override fun handleArguments(arguments: Bundle) {
        // Must run before createMvpObjects, because that method reads this lateinit field and
        // would throw if it were unset.
        fragmentArgs = I5BleRsSettings.from(arguments)
    }

    override fun FragmentI5RsSettingsBinding.createMvpObjects() {
        // Router and view get only weak references, so they do not keep the navigation controller
        // or the fragment reachable.
        router = I5RsSettingsRouterImpl(WeakReference(findNavController()))
        view = I5RsSettingsViewImpl(this, WeakReference(this@I5RsSettingsFragment))
        presenter = getViewModel(this@I5RsSettingsFragment, I5RsSettingsPresenterImpl::class.java, presenterFactory)
        // Arguments are given to the presenter before the view is handed the presenter as its
        // callback.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    /**
     * Back-press handling is left entirely to the presenter's result.
     */
    override fun onFragmentBackPressed() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart, so the current view and router are attached again on each
        // start.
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
