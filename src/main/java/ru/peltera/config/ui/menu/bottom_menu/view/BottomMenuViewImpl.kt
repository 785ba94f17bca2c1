/*
 * Renders a menu resource as a vertical list instead of a popup. On finishing inflation it stores
 * the presenter callback, inflates the menu resource into a throwaway popup's Menu, and feeds that
 * menu's items to a recycler adapter. A tap on a row is forwarded to the presenter as the item id.
 * Keyboard hiding and dialog-stack removal are passed to the binding root and to the base view,
 * while progress and snackbar calls do nothing here.
 */
package ru.peltera.config.ui.menu.bottom_menu.view

import android.annotation.SuppressLint
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import ru.peltera.config.databinding.BottomMenuFragmentBinding
import ru.peltera.config.databinding.DialogMenuItemBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.model.view_holder.DialogMenuItemVH
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.menu.bottom_menu.screen_content.BottomMenuScreenContent

class BottomMenuViewImpl(
    private val binding : BottomMenuFragmentBinding,
    @MenuRes private val menuRes: Int
) : BaseMvpView<BottomMenuView.PresenterCallback>(),  BottomMenuView {

    override val context = binding.root.context

    override fun onFinishInflate(presenterCallback: BottomMenuView.PresenterCallback) {
        // This must be assigned before the adapter is attached, because clicks on rows go through
        // this callback.
        this.presenterCallback = presenterCallback

        // The popup is only used to obtain an inflatable Menu instance
        val popup = PopupMenu(context, binding.viewDecor)
        val menu = popup.menu
        val inflater: MenuInflater = MenuInflater(context)
        // Fills the popup's menu with the items from menuRes, and the list reads those items
        // directly.
        inflater.inflate(menuRes, menu)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The list's items are the inflated MenuItem objects taken in their resource order,
            // and each row is bound by DialogMenuItemVH.
            val adapter = BaseRecyclerAdapter(
                createViewHolder = { inflater, parent, _ ->
                    DialogMenuItemVH(
                        DialogMenuItemBinding.inflate(
                            inflater,
                            parent,
                            false
                        )
                    )
                },
                withInitItems = { menu.children.toList() }
            )
            adapter.attachClickListener(this@BottomMenuViewImpl::onMenuItemClickListener)
            setAdapter(adapter)
        }

    }

    /**
     * Screen content is not used; the list is built entirely in onFinishInflate.
     */
    override fun attachScreenContent(screenContent: BottomMenuScreenContent) {

    }

    @SuppressLint("RestrictedApi")
    fun onMenuItemClickListener(menuItem: MenuItem) {
        // Only the item id reaches the presenter, which decides what the selection means.
        presenterCallback.onClickMenuItem(menuItem.itemId)
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showSnackBar(message: String) {
    }

    override fun showSnackBar(message: Int, args: Any?) {
    }

    override fun removeDialog(tag: String) {
        // Delegates to the base view's dialog stack, identified by tag.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
