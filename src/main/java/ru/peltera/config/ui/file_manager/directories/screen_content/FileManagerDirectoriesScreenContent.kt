/*
 * Holds the state for the file manager's category list screen: a recycler adapter, built lazily,
 * whose rows are four fixed file categories.
 */
package ru.peltera.config.ui.file_manager.directories.screen_content

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.peltera.config.databinding.FileManagerCategoryItemBinding
import ru.peltera.config.model.menu.CategoryBlackBox
import ru.peltera.config.model.menu.CategoryFirmware
import ru.peltera.config.model.menu.CategoryInstallCards
import ru.peltera.config.model.menu.CategoryTarirTable
import ru.peltera.config.model.menu.FileManagerCategory
import ru.peltera.config.model.view_holder.FileManagerCategoryVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

/**
 * Defines states for [FileManagerDirectoriesViewImpl]
 */
class FileManagerDirectoriesScreenContent : BaseMvpScreenContent() {

    /**
     * Built on first access and then reused, so every attachScreenContent call gets the same
     * adapter. The view-type argument is ignored, so all rows use the one category item layout.
     * Inflating with attachToParent false leaves attaching each row to the RecyclerView.
     */
    val adapter: BaseRecyclerAdapter<FileManagerCategory, FileManagerCategoryVH> by lazy {
        BaseRecyclerAdapter(
            { inflater: LayoutInflater, root: ViewGroup, _: Int ->
                FileManagerCategoryVH(
                    FileManagerCategoryItemBinding.inflate(inflater, root, false)
                )
            },
            {
                // Four category objects in this fixed order; change this list to add, drop or
                // reorder categories.
                listOf(
                    CategoryTarirTable(),
                    CategoryBlackBox(),
                    CategoryFirmware(),
                    CategoryInstallCards()
                )
            }
        )
    }
}
