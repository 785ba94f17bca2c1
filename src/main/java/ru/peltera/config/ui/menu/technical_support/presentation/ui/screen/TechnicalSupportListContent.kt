/*
 * Shows each attached item of a support request as an entry in a lazy list. When isImage accepts
 * an item's fullPath, the item is drawn as a 126 dp image loaded asynchronously from its uri;
 * otherwise it gets a generic file icon with its extension underneath. The class is a function
 * over LazyListScope, so it can be passed wherever lazy list content is expected. Each entry also
 * gets a close button at its top end, whose RemoveItemClick handler receives the same list state,
 * the view model and the entry's index.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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

internal class TechnicalSupportListContent(
    private val myList: MutableState<List<TechnicalSupportViewModel.MetaData>>,
    private val viewModel: TechnicalSupportViewModel
) : (LazyListScope) -> Unit {

    /**
     * An empty list adds no items at all. Otherwise each item is emitted together with its
     * position in the current list value, and that index is what the close button's handler
     * receives.
     */
    override fun invoke(lazyRow: LazyListScope) {
        if (myList.value.isNotEmpty()) {
            lazyRow.itemsIndexed(myList.value) { index, item ->
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    if (isImage(item.fullPath)) {
                        // The painter is remembered within the item's composition and uses
                        // item.uri as its model, while the image check uses fullPath.
                        val painter = rememberAsyncImagePainter(
                            model = item.uri
                        )

                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(126.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        Column(
                            modifier = Modifier.padding(all = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            val fullPath = item.fullPath
                            // point is the index of the last dot, or -1 if there is none. For
                            // example, "docs/report.pdf" has length 15 and its last dot at 11.
                            val point = fullPath.indexOfLast { it == '.' }
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_file),
                                contentDescription = "Файл",
                                modifier = Modifier.size(94.dp)
                            )
                            // Show the file extension under the generic file icon
                            if (point != -1 && point < (fullPath.length - 1)) {
                                // Names with no dot, or ending in a dot such as "notes.", show no
                                // text. For "docs/report.pdf" the characters from 12 to 15 give
                                // "pdf".
                                val sub = fullPath.subSequence(
                                    startIndex = point + 1,
                                    endIndex = fullPath.length
                                ).toString()
                                TextFunction(sub)
                            }
                        }
                    }
                    // The button is declared after the content, so it is drawn on top of it in the
                    // Box's top-end corner. createReclamationCloseIcon is given this Box's scope.
                    IconButton(
                        modifier = Modifier.align(Alignment.TopEnd),
                        onClick = RemoveItemClick(
                            viewModel = viewModel,
                            myList = myList,
                            index = index
                        ),
                        content = createReclamationCloseIcon(
                            boxScope = this
                        )
                    )
                }
            }
        }
    }
}
