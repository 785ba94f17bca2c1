/*
 * Black box category for the file list, created with a null child count.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class CategoryBlackBox : FileManagerCategory(
    R.string.black_box,
    R.drawable.ic_category_black_box,
    null
)
