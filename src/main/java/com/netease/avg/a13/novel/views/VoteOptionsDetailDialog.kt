/*
 * Shows a bottom-anchored dialog whose ViewPager holds two prebuilt VoteOptionRankView pages for
 * one vote option, with the week and total text views acting as tabs. Swiping the pager and
 * tapping a tab both go through tabChange, which recolors the tabs, and a tab tap also moves the
 * pager. The dialog registers itself on EventBus when created and unregisters when dismissed, so a
 * posted CloseGameVoteDetailDialogEvent closes it while it is showing.
 */
package com.netease.avg.a13.novel.views

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameVoteListBean
import com.netease.avg.a13.common.view.VoteOptionRankView
import com.netease.avg.a13.event.CloseGameVoteDetailDialogEvent
import com.netease.avg.a13.util.CommonUtil
import org.greenrobot.eventbus.ThreadMode

class VoteOptionsDetailDialog(private val mContext: AppCompatActivity, private val voteId : Int, val mOption: GameVoteListBean.Options, val mVoteData: GameVoteListBean.DataBean) :
    Dialog(mContext) {
    private var mAdapter: Adapter? = null
    /**
     * Holds the pages in pager order: index 0 matches the week tab and index 1 the total tab, as
     * tabChange assumes. The adapter reuses these same view instances instead of inflating new
     * ones.
     */
    private val mViewList: MutableList<View> = ArrayList()
    var mInflater: LayoutInflater? = null
    var mViewPager: ViewPager? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    var view1: VoteOptionRankView? = null
    var view2: VoteOptionRankView? = null
    private lateinit var mWeek: TextView
    private lateinit var mTotal: TextView

    override fun dismiss() {
        // The check is needed because dismiss can run without a prior registration, for example if
        // onCreate never ran, or a second time after an earlier dismiss already unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.vote_options_detail_dialog_layout)
        val vp = findViewById<ViewPager>(R.id.vote_detail_viewpager)
        val layout = findViewById<FrameLayout>(R.id.close_layout)
        mWeek = findViewById<TextView>(R.id.week)
        mTotal = findViewById<TextView>(R.id.total)
        // Paired with the unregister in dismiss, so a close event reaches onEventMainThread only
        // between these two calls.
        EventBus.getDefault().register(this)
        val m = mContext.windowManager
        val d = m.defaultDisplay
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val p = it.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            p.height = CommonUtil.sp2px(mContext, 700f)
        }

        view1 = VoteOptionRankView(mContext)
        view1?.initData(voteId, mOption.id, mOption, mVoteData)
        view2 = VoteOptionRankView(mContext)
        // Both pages share the same option and vote data and differ only in that the second
        // receives -1 in place of the option id.
        view2?.initData(voteId, -1, mOption, mVoteData)
        mViewList.add(view1!!)
        mViewList.add(view2!!)
        mAdapter = Adapter()
        vp?.adapter = mAdapter
        vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabChange(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        layout.setOnClickListener{
            dismiss()
        }
        mWeek?.setOnClickListener{
            tabChange(0)
            // setCurrentItem also fires onPageSelected when the page actually changes, so
            // tabChange may run twice with the same position, which leaves the colors unchanged.
            vp.setCurrentItem(0)
        }
        mTotal?.setOnClickListener{
            tabChange(1)
            vp.setCurrentItem(1)
        }
    }

    /**
     * Any position other than 0 highlights the total tab. For example, onPageSelected(1) turns
     * total dark and week grey.
     */
    fun tabChange(position: Int) {
        if(position == 0){
            mWeek.setTextColor(Color.parseColor("#333333"))
            mTotal.setTextColor(Color.parseColor("#999999"))
        }else{
            mWeek.setTextColor(Color.parseColor("#999999"))
            mTotal.setTextColor(Color.parseColor("#333333"))
        }
    }


    /**
     * MAIN thread mode makes EventBus deliver the event on the UI thread even when it is posted
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseGameVoteDetailDialogEvent?) {
        dismiss()
    }

    override fun show() {
        super.show()
    }

    inner class Adapter() : PagerAdapter() {

        override fun getCount(): Int {
            return mViewList.size
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val sb = ""
            return sb
        }

        /**
         * Removes the view from the container only. It stays in mViewList, so instantiateItem can
         * add the same instance back when the page returns.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mViewList.get(position))
        }

        /**
         * Returns the page view itself as the page key, which isViewFromObject then matches by
         * equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(mViewList.get(position))
            return mViewList.get(position)
        }
    }
}
