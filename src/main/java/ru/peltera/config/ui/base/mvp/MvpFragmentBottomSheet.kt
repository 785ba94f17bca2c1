package ru.peltera.config.ui.base.mvp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * Same binding, menu and back-press contract as MvpFragment, but with no fragment result keys and
 * no activity result registration.
 */
abstract class MvpFragmentBottomSheet<T : ViewBinding>: FullSizeSheetDialogFragment() {

    /**
     * Объект для создания всех подклассов MVP.
     */
    protected abstract val presenterFactory: ViewModelProvider.Factory?

    /**
     * указание наличия меню в Fragment.
     * @see onOptionsItemSelected
     * @see onCreateOptionsMenu
     */
    protected abstract val haveOptionsMenu: Boolean

    /**
     * указание включения обработки нажатия кнопки "Назад/Вниз".
     * @see onFragmentBackPressed
     */
    protected abstract val enableHandleOnBackPressed: Boolean

    /**
     * создание всех объектов для работы MVP
     */
    protected abstract fun T.createMvpObjects()

    /**
     * обработка нажатия кнопки "Назад"
     * @see enableHandleOnBackPressed
     */
    protected abstract fun onFragmentBackPressed()

    /**
     * обработка либо ненажатия кнопки меню, либо нажатие, но не в данном Fragment, а нижестоящем.
     * обрабатывается только, если haveOptionsMenu = true
     * @param item выбранный пункт меню
     * @return TRUE - нажатие соответствует Fragment, FALSE - передать обработку нажатия в нижестоящий Fragment
     * @see haveOptionsMenu
     */
    protected open fun handleOptionsMenuClick(item: MenuItem): Boolean = false

    /**
     * указание ресурса Меню Fragment
     */
    protected open val optionsMenuRes: Int?
        get() = null

    /** обработка аргументов Fragment, переданных ему. Аргументы всегда != null, так как иначе toplevel не дошло до обработки */
    protected open fun handleArguments(arguments: Bundle){

    }

    private var _binding: T? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    protected val binding: T
        get() = _binding!!

    protected val rootView: View
        get() = binding.root

    /**
     * Needs a static inflate(LayoutInflater); otherwise the first bind throws
     * NoSuchMethodException.
     */
    protected abstract val viewBindingClass: Class<T>

    /**
     * Resolved once, on first inflation, and accessed without synchronization.
     */
    private val bindViewMethod: Method by lazy(LazyThreadSafetyMode.NONE) {
        viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(inflater: LayoutInflater): T =
        bindViewMethod.invoke(null, inflater) as T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu callbacks below run only when this is true.
        setHasOptionsMenu(haveOptionsMenu)

        // обработка аргументов Fragment
        arguments?.apply {
            // Not called when the fragment has no arguments.
            handleArguments(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bind(inflater)
        // Runs after _binding is set, so createMvpObjects may use binding.
        binding.createMvpObjects()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog fragment can outlive its view, so the reference is dropped here.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The enabled state is fixed at attach time. The callback is removed together with the
        // fragment lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(enableHandleOnBackPressed) {
            override fun handleOnBackPressed() {
                onFragmentBackPressed()
            }
        })
    }

    /**
     * обработка нажатия кнопки меню, когда она объявлена в данном Fragment.
     * результат вызова this.handleOptionsMenuClick
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val isSelectedProcessed = handleOptionsMenuClick(item)

        return if (isSelectedProcessed) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * создание меню для данного Fragment.
     * Зависит от haveOptionsMenu
     * @see haveOptionsMenu
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (haveOptionsMenu && optionsMenuRes != null) {
            inflater.inflate(optionsMenuRes!!, menu)
        }
    }

}
