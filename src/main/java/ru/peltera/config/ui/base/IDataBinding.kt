/*
 * Both helpers inflate the layout given by layoutResourceId through DataBindingUtil and return the
 * binding as whatever ViewDataBinding subtype the caller expects.
 */
package ru.peltera.config.ui.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

interface IDataBinding {

    fun layoutResourceId(): Int

    /**
     * Passes false, so the view is not attached to viewGroup here.
     */
    fun <T:ViewDataBinding> getDataBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): T =
        DataBindingUtil.inflate(layoutInflater, layoutResourceId(), viewGroup, false)

    fun <T:ViewDataBinding> setContentView(activity: Activity) : T =
        DataBindingUtil.setContentView(activity, layoutResourceId())
}
