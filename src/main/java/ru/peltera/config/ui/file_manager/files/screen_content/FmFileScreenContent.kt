/*
 * Keeps the file-list screen state, chiefly one adapter of File rows, so the view can attach it to
 * its list.
 */
package ru.peltera.config.ui.file_manager.files.screen_content

import java.io.File
import ru.peltera.config.databinding.FileManagerFileItemBinding
import ru.peltera.config.model.view_holder.FileManagerFileVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class FmFileScreenContent : BaseMvpScreenContent() {

    /**
     * Adapter of the directory files
     */
    val adapter: BaseRecyclerAdapter<File, FileManagerFileVH> by lazy {
        // Built lazily, once per instance. Each row inflates a FileManagerFileItemBinding without
        // attaching it to the parent and wraps it in a FileManagerFileVH. The factory's third
        // argument is ignored.
        BaseRecyclerAdapter({ inflater, container, _ ->
            FileManagerFileItemBinding.inflate(inflater, container, false)
                    .let { binding -> FileManagerFileVH(binding) }
        })
    }

}
