/*
 * Hosts one cell page of the I5 windows pager and assembles its MVP objects. newInstance puts the
 * cell number into the fragment arguments and onCreate reads it back. createMvpObjects then passes
 * it to both the view and the presenter, which comes from getViewModel with the Kodein-injected
 * ContextViewModelFactory. The view also receives weak references to the parent I5WindowsFragment
 * and to this fragment. Lifecycle calls from onStart through onStop are forwarded to the
 * presenter, and the view and router are attached to it on each start.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window

import android.os.Bundle
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.FragmentI5WindowCellBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.windows.I5WindowsFragment
import ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter.I5WindowCellPresenter
import ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter.I5WindowCellPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.windows.window.router.I5WindowCellRouter
import ru.peltera.config.ui.configurator.ble.i5.windows.window.router.I5WindowCellRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.windows.window.view.I5WindowCellViewImpl

private const val CELL_NUMBER = "cell_number"

class I5WindowCellFragment :
    MvpFragment<FragmentI5WindowCellBinding>(), KodeinAware {
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()
    override val viewBindingClass: Class<FragmentI5WindowCellBinding>
        get() = FragmentI5WindowCellBinding::class.java

    /**
     * The presenter must exist before onFinishInflate so the view is wired to it. The parent cast
     * throws if this fragment is not hosted inside an I5WindowsFragment, and a null cellNumber
     * falls back to 0.
     */
    override fun FragmentI5WindowCellBinding.createMvpObjects() {
        router = I5WindowCellRouterImpl(WeakReference(findNavController()))
        view = I5WindowCellViewImpl(
            binding,
            cellNumber ?: 0,
            WeakReference((requireParentFragment() as I5WindowsFragment)),
            WeakReference(this@I5WindowCellFragment)
        )
        // The cell number is pushed into the presenter every time these objects are built, using
        // the same 0 fallback as the view.
        presenter = getViewModel(this@I5WindowCellFragment, I5WindowCellPresenterImpl::class.java, presenterFactory).apply {
            setCellNumber(this@I5WindowCellFragment.cellNumber ?: 0)
        }
        with(view) {
            onFinishInflate(presenter)
        }
    }

    override fun onFragmentBackPressed() {
        router.navigateToPreviousScreen()
    }

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean
        get() = false

    /**
     * Bundle.getInt yields 0 when the key is missing. When there are no arguments at all,
     * cellNumber stays null and the 0 fallbacks in createMvpObjects apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cellNumber = it.getInt(CELL_NUMBER)
        }
    }

    private var cellNumber: Int? = null
    private lateinit var view: I5WindowCellViewImpl
    private lateinit var router: I5WindowCellRouter
    private lateinit var presenter: I5WindowCellPresenter

    /**
     * The presenter's own onStart runs before the view and router are attached to it.
     */
    override fun onStart() {
        super.onStart()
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

    /**
     * Passing the cell number through arguments keeps it across fragment recreation, because
     * Android restores the arguments bundle and rebuilds the fragment through its no-argument
     * constructor.
     */
    companion object {
        @JvmStatic
        fun newInstance(cellNumber: Int) =
            I5WindowCellFragment().apply {
                arguments = Bundle().apply {
                    putInt(CELL_NUMBER, cellNumber)
                }
            }
    }
}
