/*
 * Hosts the file name screen and wires its router, view and presenter together. The arguments are
 * read from the bundle first. Then createMvpObjects builds the router on the nav controller and
 * the view on the binding, and fetches the presenter through the Kodein-provided factory. The
 * presenter receives the arguments before the view gets it as callback. Lifecycle events are
 * forwarded to the presenter, the view and router are attached on every start, and back presses go
 * to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TarirNewFileNameFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.presenter.TarirBleFileNamePresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.presenter.TarirBleFileNamePresenterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.router.TarirBleFileNameRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.router.TarirBleFileNameRouterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.view.TarirBleFileNameView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.view.TarirBleFileNameViewImpl

class TarirBleFileNameFragment : MvpFragment<TarirNewFileNameFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()

    /**
     * The factory is resolved from the closest Kodein container when first read, so kodein must be
     * available by then.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<TarirNewFileNameFragmentBinding>
        get() = TarirNewFileNameFragmentBinding::class.java

    /**
     * Указывает, что фрагмент обрабатывает событие нажатия на системную кнопку BACK
     */
    override val enableHandleOnBackPressed: Boolean = true

    /**
     * Указывает, что фрагмент работает с меню действий
     */
    override val haveOptionsMenu: Boolean = false

    /**
     * Аргументы, переданные в фрагмент
     */
    private lateinit var fragmentArguments: TarirFileNameArguments

    private lateinit var router: TarirBleFileNameRouter
    private lateinit var viewImpl: TarirBleFileNameViewImpl
    private lateinit var presenter: TarirBleFileNamePresenter

    /**
     * Must run before createMvpObjects, which reads fragmentArguments; reading that earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = TarirFileNameArguments.fromBundle(arguments)
    }

    override fun TarirNewFileNameFragmentBinding.createMvpObjects() {
        router = TarirBleFileNameRouterImpl(
            navController = WeakReference(findNavController())
        )
        // The view holds the fragment only through a weak reference, like the router its nav
        // controller, so neither keeps the fragment alive.
        viewImpl = TarirBleFileNameViewImpl(this, WeakReference(this@TarirBleFileNameFragment))

        // The presenter comes from the ViewModel factory rather than a constructor, requested by
        // its implementation class.
        presenter = getViewModel(
            fragment = this@TarirBleFileNameFragment,
            modelClass = TarirBleFileNamePresenterImpl::class.java,
            factory = presenterFactory
        )

        presenter.attachArguments(
            args = fragmentArguments
        )

        // The cast throws ClassCastException unless the presenter implementation also implements
        // the view's callback interface.
        viewImpl.onFinishInflate(presenter as TarirBleFileNameView.PresenterCallback)
    }

    /**
     * Вызывает метод onBackPressed презентера.
     */
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attaching follows presenter.onStart and repeats on every start, so after each stop the
        // presenter gets the current view and router again.
        presenter.attachMvpObjects(viewImpl, router)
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
