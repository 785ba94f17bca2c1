/*
 * Install card category, built with its own title, icon and a null child count.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class CategoryInstallCards : FileManagerCategory(
    R.string.install_card,
    R.drawable.ic_category_install_card,
    null
)
