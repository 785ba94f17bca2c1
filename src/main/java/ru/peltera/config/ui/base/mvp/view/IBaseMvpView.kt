/*
 * Common commands a presenter can send to any MVP view.
 */
package ru.peltera.config.ui.base.mvp.view

interface IBaseMvpView {
    fun hideProgress()
    fun showProgress()
    fun hideKeyboard()
    fun showSnackBar(message: String)
    fun showSnackBar(message: Int, args: Any? = null)
    fun clearDialogsStack()
    fun removeDialog(tag: String)
}
