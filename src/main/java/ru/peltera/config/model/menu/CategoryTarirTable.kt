/*
 * Tarir table category; each instance has its own child count, starting as null.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class CategoryTarirTable : FileManagerCategory(
    R.string.tarir_table,
    R.drawable.ic_category_tarir_table,
    null
)
