/*
 * Builds the mode-settings screen from a router, a view and a presenter, and forwards lifecycle
 * and back-press events to the presenter. The router and view are created fresh in
 * createMvpObjects. The presenter is taken through getViewModel with the injected
 * ContextViewModelFactory instead of being constructed here. All three lateinit fields must be set
 * in createMvpObjects before onStart runs, or the first access throws
 * UninitializedPropertyAccessException.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings

import androidx.navigation.fragment.findNavController
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.FragmentModeSettingsBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.presenter.ModeSettingsPresenter
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.presenter.ModeSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.router.ModeSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.router.ModeSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.view.ModeSettingsViewImpl
import java.lang.ref.WeakReference

class ModeSettingsFragment : MvpFragment<FragmentModeSettingsBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val presenterFactory by instance<ContextViewModelFactory>()
    override val viewBindingClass: Class<FragmentModeSettingsBinding>
        get() = FragmentModeSettingsBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    private lateinit var presenter: ModeSettingsPresenter
    private lateinit var router: ModeSettingsRouter
    private lateinit var view: ModeSettingsViewImpl

    override fun FragmentModeSettingsBinding.createMvpObjects() {
        // The navigation controller is held through a WeakReference, so the router does not keep
        // it reachable.
        router = ModeSettingsRouterImpl(WeakReference(findNavController()))
        view = ModeSettingsViewImpl(binding, WeakReference(this@ModeSettingsFragment))
        presenter = getViewModel(this@ModeSettingsFragment, ModeSettingsPresenterImpl::class.java, presenterFactory)
        // The view gets the presenter as its callback target here, before the presenter is given
        // the view in onStart.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart()
        // Runs on each start, after presenter.onStart, and hands the presenter the view and router
        // built for this fragment.
        presenter.attachMvpObjects(
            view = view,
            router = router,
        )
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
