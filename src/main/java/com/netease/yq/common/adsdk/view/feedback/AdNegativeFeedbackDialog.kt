/*
 * Shows a centered, undimmed dialog of ad negative-feedback reasons and reports the one picked to
 * a listener. onViewCreated flattens each group that has children into one title row, one row per
 * option, and a separator between groups, then shows them in a RecyclerView laid out by Flexbox.
 * The adapter picks a view holder per row type, and every holder reports clicks with its adapter
 * position. The dialog acts only on option rows: it passes their code and description to
 * feedbackListener, then dismisses itself.
 */
package com.netease.yq.common.adsdk.view.feedback

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.feeds.framework.ext.destroy
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.model.AdNegativeFeedbackInfo

/**
 * The default argument reads the group list from AdConfigManager when the dialog is constructed,
 * so the rows reflect the config at that moment.
 */
internal class AdNegativeFeedbackDialog(
    private val adNegativeFeedbackList: MutableList<AdNegativeFeedbackInfo> = AdConfigManager.getAdNegativeFeedbackInfoList()
) : DialogFragment() {
    private var feedbackList: RecyclerView? = null
    /**
     * Receives every callback; it is cleared in onDestroyView, so it must be set again for a new
     * view.
     */
    var feedbackListener: AdNegativeFeedbackListener? = null

    /**
     * Returns early if the fragment is no longer attached, so no callback fires and dismiss is not
     * called on a detached fragment.
     */
    fun onItemClick(code: String?, desc: String?) {
        if (!isAdded) return
        feedbackListener?.onFeedbackClick(code, desc)
        dismiss()
    }

    /**
     * onClose runs before the dialog actually closes. Only the close button and option clicks call
     * this override; a back press or an outside touch cancels the dialog and reaches onDismiss
     * without it.
     */
    override fun dismiss() {
        feedbackListener?.onClose()
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cancelling by back press and by touching outside are both enabled here, before the
        // window is styled.
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes object is assigned back so that the window applies the new size,
            // gravity and zero dim amount.
            attributes = attributes.apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                dimAmount = 0f
            }
            // Clears the decor view's padding so a MATCH_PARENT content width can reach the window
            // edges.
            decorView.setPadding(0, 0, 0, 0)
            setCancelable(true)
        }
        return inflater.inflate(
            R.layout.yq_ad_negative_feedback_dialog,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the reference is nulled; the extension takes a nullable receiver, so it is
        // also called when the list was never found.
        feedbackList.destroy()
        feedbackList = null
        feedbackListener = null
    }

    /**
     * Runs on every way the dialog closes, including cancel, so onDismiss is the one callback that
     * always follows showing it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        feedbackListener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.close_menu).setOnClickListener { dismiss() }
        val dataList: MutableList<AdNegativeFeedbackNewInfo> = mutableListOf()
        val listSize = adNegativeFeedbackList.count { it.child != null }
        // counts only the groups that have children
        var index = 0
        // Groups with a null child list add no rows at all, not even their title.
        adNegativeFeedbackList.forEach { item ->
            val child = item.child
            if (child != null) {
                dataList.add(
                    AdNegativeFeedbackNewInfo(
                        type = AdNegativeFeedbackNewInfo.TYPE_ITEM_PARENT,
                        code = item.code,
                        desc = item.desc
                    )
                )
                child.forEach{
                    dataList.add(
                        AdNegativeFeedbackNewInfo(
                            type = AdNegativeFeedbackNewInfo.TYPE_ITEM_CHILD,
                            code = it.code,
                            desc = it.desc
                        )
                    )
                }
                // index counts only groups with children, so the separator goes between them and
                // never after the last one. Example: groups A (children), B (null), C (children)
                // give listSize 2; A has index 0 and gets a line, and C has index 1 and does not.
                if (index != listSize - 1) {
                    dataList.add(AdNegativeFeedbackNewInfo(
                        type = AdNegativeFeedbackNewInfo.TYPE_ITEM_LINE,
                        code = "",
                        desc = ""
                    ))
                }
                index++
            }
        }
        feedbackList = view.findViewById<RecyclerView>(R.id.feedback_list)?.apply {
            // ROW with WRAP lets rows flow left to right and wrap onto new lines when the width
            // runs out.
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            this.layoutManager = layoutManager
            val adapter = AdNegativeAdapter(dataList).apply {
                setOnAdNegativeItemClickListener(object :
                    OnAdNegativeItemClickListener {
                    override fun onClick(
                        position: Int,
                        item: AdNegativeFeedbackNewInfo
                    ) {
                        // Re-reads the row from dataList by position and ignores the passed item.
                        // The bounds check drops clicks whose adapter position is -1, as it is
                        // when the holder is no longer bound.
                        if (position >= 0 && position < dataList.size) {
                            val item = dataList[position]
                            // Clicks on title and separator rows do nothing.
                            if (AdNegativeFeedbackNewInfo.TYPE_ITEM_CHILD == item.type) {
                                onItemClick(item.code, item.desc)
                            }
                        }
                    }
                })
            }
            this.adapter = adapter
        }
    }

    /**
     * Shares the dialog's dataList instance, so adapter positions index the same rows the click
     * handler reads.
     */
    class AdNegativeAdapter(private val data: MutableList<AdNegativeFeedbackNewInfo>) : RecyclerView.Adapter<ViewHolder>() {
        private var itemClickListener: OnAdNegativeItemClickListener? = null
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position], itemClickListener)
        }

        /**
         * The view type comes from getItemViewType, so each row type gets its own layout; any
         * other value throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                AdNegativeFeedbackNewInfo.TYPE_ITEM_PARENT -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.yq_ad_feedback_item_ad_feedback_new_text_title,parent, false)
                    ViewHolder.Parent(view)
                }
                AdNegativeFeedbackNewInfo.TYPE_ITEM_CHILD -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.yq_ad_feedback_item_ad_feedback_new_text,parent, false)
                    ViewHolder.Child(view)
                }
                AdNegativeFeedbackNewInfo.TYPE_ITEM_LINE -> {
                    val view =LayoutInflater.from(parent.context).inflate(R.layout.yq_ad_feedback_item_ad_feedback_new_text_line,parent, false)
                    ViewHolder.Line(view)
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun getItemCount(): Int = data.size

        override fun getItemViewType(position: Int): Int {
            return data[position].type
        }

        fun setOnAdNegativeItemClickListener(listener: OnAdNegativeItemClickListener) {
            itemClickListener = listener
        }

    }

    interface OnAdNegativeItemClickListener {
        fun onClick(position: Int, item: AdNegativeFeedbackNewInfo)
    }

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: AdNegativeFeedbackNewInfo, onClick: OnAdNegativeItemClickListener?)

        class Parent(itemView: View) : ViewHolder(itemView) {
            private val titleView: TextView =
                itemView.findViewById(R.id.ad_feedback_parent_title)


            override fun bind(item: AdNegativeFeedbackNewInfo, onClick: OnAdNegativeItemClickListener?) {
                titleView.text = item.desc
                itemView.setOnClickListener {
                    // The position is read when the click happens, not at bind time, so it stays
                    // correct if rows shift.
                    onClick?.onClick(adapterPosition, item)
                }
            }

        }

        class Child(itemView: View) : ViewHolder(itemView) {
            private val titleView: TextView =
                itemView.findViewById(R.id.ad_feedback_title)

            override fun bind(item: AdNegativeFeedbackNewInfo, onClick: OnAdNegativeItemClickListener?) {
                titleView.text = item.desc
                itemView.setOnClickListener {
                    onClick?.onClick(adapterPosition, item)
                }
            }
        }

        class Line(itemView: View) : ViewHolder(itemView) {
            override fun bind(item: AdNegativeFeedbackNewInfo, onClick: OnAdNegativeItemClickListener?) {
                // 纯分隔符，无需绑定数据
            }
        }
    }

}
