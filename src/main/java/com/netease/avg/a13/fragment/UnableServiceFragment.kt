/*
 * Shows a service-unavailable notice built from an optional ServiceAavailableBean.DataBean passed
 * to the secondary constructor. onCreateView inflates the layout and binds the four views before
 * onViewCreated fills them with the begin and end times, the content text and an image. Without a
 * bean the layout stays as inflated.
 */
package com.netease.avg.a13.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.sdk.bean.ServiceAavailableBean

class UnableServiceFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {

    private var mDataBean: ServiceAavailableBean.DataBean? = null
    private lateinit var mBeginTime: TextView
    private lateinit var mEndTime: TextView
    private lateinit var mUnableContetnDetail: TextView
    private lateinit var mCenterBg: ImageView

    /**
     * The bean lives only in this field, so a fragment the system recreates through the
     * no-argument constructor shows the empty layout.
     */
    @SuppressLint("ValidFragment")
    constructor(bean: ServiceAavailableBean.DataBean?) : this() {
        this.mDataBean = bean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.unable_service_fragment_layout, container, false)
        mBeginTime = view.findViewById<TextView>(R.id.begin_time)
        mEndTime = view.findViewById<TextView>(R.id.end_time)
        mUnableContetnDetail = view.findViewById<TextView>(R.id.unable_contetn_detail)
        mCenterBg = view.findViewById<ImageView>(R.id.center_bg)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (null != mDataBean) {
            mBeginTime?.text = CommonUtil.longTimeToNormalDate(mDataBean!!.beginTime)
            // An endTime of exactly 0 shows the literal unknown text instead of a formatted date.
            if (mDataBean!!.endTime == 0L) {
                mEndTime?.text = "未知"
            } else {
                mEndTime?.text = CommonUtil.longTimeToNormalDate(mDataBean!!.endTime)
            }
            mUnableContetnDetail?.text = mDataBean!!.content
            // The image is loaded from the bean's image value into the centre view through the
            // app's image loader, using the fragment's context.
            ImageLoadManager.getInstance().loadUrlImage(context, mDataBean!!.image, mCenterBg)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    fun doBack(): Boolean {
       return true
    }

    override fun setClassName(): String {
        return ""
    }

}
