/*
 * Shows the shared attachment list as items of a lazy list. Image files are loaded asynchronously
 * from their `uri` with Coil. Any other file gets a generic file icon and, when it has one, its
 * extension as a label. Each item carries a close button in its top-right corner, which is wired
 * to `RemoveItemClick` with the item's index, the view model and the same list state. The list is
 * read from `myList.value` when `invoke` runs, so the content matches that snapshot of the state.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunction
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Implements `(LazyListScope) -> Unit`, so an instance can be passed directly wherever a lazy list
 * expects its content lambda.
 */
class ReclamationAttachmentsContent(
    private val myList: MutableState<List<TechnicalSupportViewModel.MetaData>>,
    private val viewModel: TechnicalSupportViewModel,
): (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {

        // With an empty list, nothing is added to the scope.
        if(myList.value.isNotEmpty()) {
            lazyRow.itemsIndexed(
                items = myList.value
            ) { index, item ->
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // `isImage` decides by `fullPath`, while the preview itself is loaded from
                    // `uri`.
                    if (isImage(item.fullPath)) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = item.uri
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(126.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            val filePath = item.fullPath
                            // `lastIndexOf` returns -1 when the path contains no dot.
                            val dotIndex = filePath.lastIndexOf('.')
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_file),
                                contentDescription = "Файл",
                                modifier = Modifier.size(94.dp)
                            )
                            // For example, "report.pdf" has its dot at 6 with length 10, so "pdf"
                            // is shown. "notes." ends with the dot and "README" has none, so in
                            // both cases only the icon appears.
                            if (dotIndex != -1 && dotIndex < filePath.length - 1) {
                                TextFunction(filePath.substring(dotIndex + 1))
                            }
                        }
                    }
                    // The button overlays the preview in the Box corner, and `index` is the item's
                    // position in the list snapshot being displayed.
                    IconButton(
                        onClick = RemoveItemClick(
                            viewModel = viewModel,
                            myList = myList,
                            index = index
                        ),
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        CloseIconContent()
                    }
                }
            }
        }
    }
}
