/*
 * Shows a coupon badge for a TTFeedAd. updateCouponContent reads the ad's mediaExtraInfo, picks a
 * no-threshold or spend-threshold layout, fills the inflated layout's TextViews, makes the view
 * visible and returns true when a coupon was shown. Text sizes follow the view height, which
 * onMeasure derives from the width. Until the first measure, ensureHeight uses defaultHeight
 * instead, so set defaultHeight before updating an unmeasured view.
 */
package com.netease.yq.common.adsdk.waterfall.coupon

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.tools.log.AdLog
import org.json.JSONObject

/**
 * @Description: (信息流成片广告优惠券展示)
 */
class AdFeedsCouponView : FrameLayout {

  companion object {

    private const val TAG = "AdFeedsCouponView"

    /**根据设计稿也就是根据整体高度所得*/
    const val SCALE_COUPON_DESC = 0.23809524f//描述文本如"无门槛"的高度占比大小
    /**
     * At the design height of 84px, these ratios give about 20px for the description and 22px for
     * the currency sign and the action text.
     */
    const val SCALE_MONEY_FLAG = 0.26190478f//人民币符号的高度占比大小
    const val SCALE_MONEY_DESC = 0.4047619f//优惠券面额文本的高度占比大小
    const val SCALE_COUPON_ACTION = 0.26190478f//点击去领取的高度占比大小
  }

  /**
   * Property initializers run before each constructor body, so rootView is already inflated when
   * it is added here.
   */
  constructor(context: Context) : super(context) {
    addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    moneyFlag = findViewById(R.id.money_flag)
    moneyDesc = findViewById(R.id.money_desc)
    couponDesc = findViewById(R.id.coupon_desc)
    couponAction = findViewById(R.id.coupon_action)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    moneyFlag = findViewById(R.id.money_flag)
    moneyDesc = findViewById(R.id.money_desc)
    couponDesc = findViewById(R.id.coupon_desc)
    couponAction = findViewById(R.id.coupon_action)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    moneyFlag = findViewById(R.id.money_flag)
    moneyDesc = findViewById(R.id.money_desc)
    couponDesc = findViewById(R.id.coupon_desc)
    couponAction = findViewById(R.id.coupon_action)
  }

  private val rootView = View.inflate(context, R.layout.yq_ad_feeds_coupon_view, null)
  /**
   * Holds the last measured size in px; height stays 0 until onMeasure runs, and ensureHeight
   * checks for that 0.
   */
  private var width = 0
  private var height = 0
  private var moneyFlag: TextView? = null
  private var moneyDesc: TextView? = null
  private var couponDesc: TextView? = null
  private var couponAction: TextView? = null
  /**
   * If both this and the measured height are 0, the height-scaled text sizes come out as 0.
   */
  var defaultHeight: Int = 0

  private fun ensureHeight() {
    if (height == 0) {
      height = defaultHeight
    }
  }

  private fun setCouponDesc(desc: String) {
    ensureHeight()
    couponDesc?.text = desc
    couponDesc?.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * SCALE_COUPON_DESC)
  }

  /**
   * The amount is capped at four characters: 12345 shows as "1234…" at 14dp, while 500 shows as
   * "500" at 17dp.
   */
  private fun setMoneyDesc(yuan: Int) {
    ensureHeight()
    val length = yuan.toString().length
    moneyDesc?.text = yuan.toString().withMaxLength(4, "…")
    //setTextSize支持dp、px、sp，这里用dp
    moneyDesc?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (length > 4) 14f else 17f)
  }

  private fun setOthers() {
    ensureHeight()
    moneyFlag?.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * SCALE_MONEY_FLAG)
    couponAction?.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * SCALE_COUPON_ACTION)
  }

  /**
   * Returns "" for null or empty input, and the first maxLength characters plus suffix when the
   * string is longer; if anything throws, the string itself is returned.
   */
  private fun String?.withMaxLength(maxLength: Int, suffix: String = ""): String {
    if (isNullOrEmpty()) return ""
    return kotlin.runCatching {
      takeIf { length > maxLength }?.run { substring(0, maxLength) + suffix } ?: this
    }.getOrDefault(this)
  }

  /**
   * Ignores the height spec and uses width * 84 / 307 with integer division, so a width of 614
   * gives a height of 168; children are measured at exactly that height.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    width = MeasureSpec.getSize(widthMeasureSpec)
    //优惠券的宽高比例，以设计稿为准，优惠券原始宽度为307(px)，原始高度为84(px)
    height = width * 84 / 307
    setMeasuredDimension(width, height)
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
  }

  /**
   * 更新优惠券的内容.如果获取到有效优惠券的数据则会更新内容，并且可见
   *
   * @param csjAd 广告源对象
   */
  fun updateCouponContent(csjAd: TTFeedAd?): Boolean {
    try {
      // Hiding first means every early false return leaves the view gone.
      visibility = View.GONE
      val map = csjAd?.mediaExtraInfo ?: return false
      val couponMap = map["coupon"] as? JSONObject ?: return false
      val proType = map["pro_type"] as? Int
      val hasCoupon = couponMap.optBoolean("has_coupon")
      AdLog.d(TAG, "穿山甲优惠券:$couponMap proType:$proType hasCoupon:$hasCoupon")
      // Absent keys read as false or 0 through optBoolean and optInt; pro_type must be the Int 2.
      when (hasCoupon && proType == 2) {
        true -> {
          val type = couponMap.optInt("type")
          val threshold = couponMap.optInt("threshold")
          val amount = couponMap.optInt("amount")
          when {
            // For this no-threshold type, the threshold value is ignored.
            type == 22 && amount > 0 -> {
              //如无门槛优惠券展示
              AdLog.d(
                TAG, "穿山甲优惠券-无门槛优惠券 type:$type threshold:$threshold amount:$amount"
              )
              setCouponDesc("无门槛优惠券")
              visibility = View.VISIBLE
              setMoneyDesc(amount)
              setOthers()
              return true
            }
            type == 26 && threshold > 0 && amount > 0 -> {
              //如满减券展示
              AdLog.d(TAG, "穿山甲优惠券-满减券 type:$type threshold:$threshold amount:$amount")
              val descString = "满${threshold}减${amount}"
              // A threshold of 100 and an amount of 20 give "满100减20", 7 characters, on one line;
              // 10000 and 500 give 10 characters and wrap before 减.
              if (descString.length > 8) {
                setCouponDesc("满${threshold}\n减${amount}")
              } else {
                setCouponDesc(descString)
              }
              visibility = View.VISIBLE
              setMoneyDesc(amount)
              setOthers()
              return true
            }
            else -> return false
          }
        }
        else -> return false
      }
    } catch (e: Throwable) {
      // Any throwable ends in the false below, and visibility stays whatever it was when the throw
      // happened.
      AdLog.e("TryCatchExtension", "$e")
    }
    return false
  }
}
