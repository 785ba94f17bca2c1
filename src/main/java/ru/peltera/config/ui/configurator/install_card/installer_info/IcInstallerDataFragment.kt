/*
 * Builds and wires a router, view and presenter around the fragment's binding, then hands
 * lifecycle, back-press and toolbar menu events to them. The router and view reach the fragment
 * only through weak references. The presenter comes from getViewModel with the injected factory.
 * Every lifecycle callback calls super first and then forwards to the presenter. The presenter
 * receives the view and router on each start.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info

import android.view.MenuItem
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.databinding.InstallerDataFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.setSoftInputMode
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.install_card.installer_info.presenter.IcInstallerDataPresenter
import ru.peltera.config.ui.configurator.install_card.installer_info.presenter.IcInstallerDataPresenterImpl
import ru.peltera.config.ui.configurator.install_card.installer_info.route.IcInstallerDataRouter
import ru.peltera.config.ui.configurator.install_card.installer_info.route.IcInstallerDataRouterImpl
import ru.peltera.config.ui.configurator.install_card.installer_info.view.IcInstallerDataViewImpl
import java.lang.ref.WeakReference

class IcInstallerDataFragment : MvpFragment<InstallerDataFragmentBinding>(), KodeinAware {
    override val kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<InstallerDataFragmentBinding> =
        InstallerDataFragmentBinding::class.java

    private lateinit var presenter: IcInstallerDataPresenter
    private lateinit var router: IcInstallerDataRouter
    private lateinit var view: IcInstallerDataViewImpl

    /**
     * Runs with the binding as receiver, so `this` is the binding and the fragment needs its
     * qualified name. The presenter must be assigned before view.onFinishInflate gets it. All
     * three lateinit fields are read later in onStart and in menu handling, so they must be set
     * here before those run.
     */
    override fun InstallerDataFragmentBinding.createMvpObjects() {
        router = IcInstallerDataRouterImpl(
            WeakReference(this@IcInstallerDataFragment.findNavController()),
            WeakReference(this@IcInstallerDataFragment)
        )
        view = IcInstallerDataViewImpl(this, WeakReference(this@IcInstallerDataFragment))
        presenter = this@IcInstallerDataFragment.getViewModel(IcInstallerDataPresenterImpl::class.java, presenterFactory)
        view.onFinishInflate(presenter)
    }

    override val enableHandleOnBackPressed: Boolean = false

    override val haveOptionsMenu: Boolean = true

    override val optionsMenuRes: Int? = R.menu.install_card_save_and_exit

    /**
     * Returns true when an item is consumed. The home (up) arrow is treated like a back press, and
     * save-and-exit is left to the view. Any other id returns false so the event passes on.
     */
    override fun handleOptionsMenuClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackPressed()
                true
            }
            R.id.save_and_exit -> {
                view.onOptionsSaveAndExit()
                true
            }
            else -> false
        }
    }

    override fun onFragmentBackPressed() { presenter.onBackPressed() }

    override fun onStart() {
        super.onStart()
        // The presenter is started before the view and router are attached to it, and it is
        // re-attached on every start.
        presenter.onStart()
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so when the keyboard opens it pans the window rather than
        // resizing this screen.
        setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

}
