/*
 * Renders the USB device selection screen from a view binding. onFinishInflate stores the
 * presenter callback and gives the list a grid layout. attachScreenContent then applies the
 * content's progress flag and plugs in its adapter. Snackbars and keyboard hiding act on the
 * binding root. Dialog removal and clearing delegate to the base class's dialog stack.
 */
package ru.peltera.config.ui.configurator.usb.select_device.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.databinding.UsbSelectDeviceFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.whenScreenOrientation
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.usb.select_device.screen_content.SelectUsbDeviceScreenContent

class SelectUsbDeviceViewImpl(
    private val binding: UsbSelectDeviceFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseMvpFragmentView<SelectUsbDeviceView.PresenterCallback>(parentFragment), SelectUsbDeviceView {

    /**
     * The context is taken from the binding root, so it exists as soon as the binding does.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: SelectUsbDeviceView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        binding.recyclerView.apply {
            // Both orientation branches set a two-column GridLayoutManager, so the column count is
            // the same in portrait and landscape.
            context.whenScreenOrientation(
                portrait = {
                    layoutManager = GridLayoutManager(context, 2)
                },
                landscape = {
                    layoutManager = GridLayoutManager(context, 2)
                }
            )
        }
    }

    override fun attachScreenContent(screenContent: SelectUsbDeviceScreenContent) {
        // A false progressState calls hideProgress and a true one calls showProgress. Both methods
        // are empty in this class, so the flag changes nothing visible here.
        if (screenContent.progressState.not()) {
            hideProgress()
        } else {
            showProgress()
        }
        // The adapter belongs to the screen content, so the list shows whichever content instance
        // was attached last.
        binding.recyclerView.adapter = screenContent.adapter
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun hideProgress() {}

    override fun showProgress() {}
}
