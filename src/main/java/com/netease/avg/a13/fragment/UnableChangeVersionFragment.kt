/*
 * Shows a fixed layout saying the version cannot be changed, with no state of its own: doBack
 * always returns true and setClassName returns an empty string.
 */
package com.netease.avg.a13.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment

class UnableChangeVersionFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.unable_change_version_fragment_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Returns true whatever the fragment's state.
     */
    fun doBack(): Boolean {
       return true
    }

    override fun setClassName(): String {
        return ""
    }

}
