/*
 * Hosts the TW BLE settings screen on a TdUsbSettingsFragmentBinding layout. createMvpObjects
 * builds the router and view and gets the presenter through getViewModel with a factory that
 * Kodein injects. It then gives the presenter to the view as its callback. Every onStart attaches
 * the view and router to the presenter, and each lifecycle event and back press is passed on to
 * the presenter.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings

import android.os.Bundle

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.kodein.di.android.x.closestKodein

import ru.peltera.config.databinding.TdUsbSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdBleSettingsArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tw.settings.presenter.TwBleSettingsPresenter
import ru.peltera.config.ui.configurator.ble.tw.settings.presenter.TwBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.tw.settings.route.TwBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tw.settings.route.TwBleSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.tw.settings.view.TwBleSettingsViewImpl

class TwBleSettingsFragment: MvpFragment<TdUsbSettingsFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val viewBindingClass = TdUsbSettingsFragmentBinding::class.java

    override val enableHandleOnBackPressed = true

    /**
     * Kodein resolves this lazily, on first use inside createMvpObjects.
     */
    override val presenterFactory: ContextViewModelFactory by instance()

    private lateinit var router: TwBleSettingsRouter
    private lateinit var view: TwBleSettingsViewImpl
    private lateinit var presenter: TwBleSettingsPresenter

    private lateinit var fragmentArgs: TdBleSettingsArguments

    override val haveOptionsMenu: Boolean = false

    override fun handleArguments(arguments: Bundle) {
        // fragmentArgs is lateinit, so reading it before this runs throws
        // UninitializedPropertyAccessException.
        fragmentArgs = TdBleSettingsArguments.from(arguments)
    }

    override fun TdUsbSettingsFragmentBinding.createMvpObjects() {
        // The router and view get only weak references to the nav controller and the fragment.
        router = TwBleSettingsRouterImpl(WeakReference(this@TwBleSettingsFragment.findNavController()))
        view = TwBleSettingsViewImpl(this, WeakReference(this@TwBleSettingsFragment))
        presenter = getViewModel(this@TwBleSettingsFragment, TwBleSettingsPresenterImpl::class.java, presenterFactory)

        // МВП объекты связываются друг с другом посредством коллбэков
        view.onFinishInflate(presenter)
        // Все коллбэки связываются друг с другом в путь onStart этого фрагмента
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached after presenter.onStart returns, and again on every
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

    override fun onFragmentBackPressed() {
        // Only called because enableHandleOnBackPressed is true; the presenter decides what the
        // back press does.
        presenter.onBackPressed()
    }
}
