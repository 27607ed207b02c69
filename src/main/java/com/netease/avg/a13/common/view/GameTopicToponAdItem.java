/*
 * A feed list item that requests one native ad through the AnyThink SDK, shows it once it is
 * ready, and lets the user hide it or send a close reason. The constructor inflates the layout and
 * calls loadScreenAd, which builds the ATNative loader and sends the request. When the load
 * callback fires, mAdShowRunnable repeatedly calls showScreenAd until an ad is ready. showScreenAd
 * either lets the SDK render an express ad or fills the self-render layout through
 * bindSelfRenderView. Tapping the ad-choice icon opens a feedback popup; refreshFeedBack tracks
 * the single chosen reason and closeFeedback posts it with the network label recorded at
 * impression time.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.dlopt.api.ATAppDownloadListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameTopicToponAdItem extends RelativeLayout {

    private final static String TAG = "GameTopicToponAdItem";

    /**
     * Wraps the whole ad card; both the close button and a confirmed feedback set it to GONE,
     * which hides the ad without destroying it.
     */
    RelativeLayout mAdContainer;

    /**
     * Shared by every instance and never decremented; its parity picks one of two placement ids,
     * so consecutive items alternate between them.
     */
    private static int sInstanceCount = 0;
    /**
     * Set only in showScreenAd once the loader reports a ready ad; it stops mAdShowRunnable from
     * retrying.
     */
    private boolean hasShowed = false;
    /**
     * Created lazily in loadScreenAd and reused, so the load listener and local extras are
     * attached to one loader per item.
     */
    ATNative mATNative;

    /**
     * Both views come from the inflated layout in init: the first is the SDK container the ad
     * renders into, the second is the template bindSelfRenderView fills for non-express ads.
     */
    ATNativeView aTNativeView;
    NativeAd mNativeAd;
    View selfRenderView;

    /**
     * Replaced with a fresh ATNativePrepareExInfo before each render and passed to
     * mNativeAd.prepare, so it always describes the views of the ad currently shown.
     */
    ATNativePrepareInfo mNativePrepareInfo;

    /**
     * Set once by the constructor; showScreenAd maps it to a scenario string, where 1 and 2 share
     * a scenario, 3 to 5 each have their own, and any other value gives an empty scenario.
     */
    private int mFromType = 0;

    // Retries showing the loaded ad every 3 seconds until it has been shown
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            // Once an ad has been shown the chain ends here, which is why showScreenAd sets
            // hasShowed before it renders anything.
            if (hasShowed)
                return;
            showScreenAd(aTNativeView, selfRenderView);
            // Re-posts on this view rather than on mAdContainer. If showScreenAd has just shown
            // the ad, the next run returns at the check above.
            postDelayed(mAdShowRunnable, 3000);
        }
    };

    /**
     * fromType is stored before init runs because init starts the load right away, and the
     * scenario chosen later depends on it.
     */
    public GameTopicToponAdItem(Context context, int fromType) {
        super(context);
        mFromType = fromType;
        init(context);
    }

    /**
     * Fills the self-render template from the ad material. Each present text, icon and image view
     * is registered on nativePrepareInfo and added to the click list, so the SDK treats exactly
     * those views as clickable once prepare is called in showScreenAd.
     */
    private void bindSelfRenderView(Context context,
                                    ATNativeMaterial atNativeMaterial,
                                    View selfRenderView,
                                    ATNativePrepareInfo nativePrepareInfo) {
        // The template is reused for every render, so its padding is set again on each call.
        int padding = UIUtils.dp2Px(5);
        selfRenderView.setPadding(padding, padding, padding, padding);

        //Set up the view of native ads and fill in the data, custom rendering view
        TextView titleView = selfRenderView.findViewById(R.id.native_ad_title);
        TextView descView = selfRenderView.findViewById(R.id.native_ad_desc);
        FrameLayout iconView = selfRenderView.findViewById(R.id.native_ad_image);
        FrameLayout mainView = selfRenderView.findViewById(R.id.native_ad_content_image_area);

        View dislikeView = selfRenderView.findViewById(R.id.native_ad_close);
        // Kept in fields because showPopWindow anchors to this icon and the impression callback
        // later writes the network label into mAdPlatformSource.
        mAdExpandClose = selfRenderView.findViewById(R.id.iv_ad_choice);
        TextView callToActionView = (TextView) selfRenderView.findViewById(R.id.text_install);
        mAdPlatformSource = (TextView)selfRenderView.findViewById(R.id.ad_source);

        // The ad-choice icon opens the reason popup anchored to itself, passing the container so a
        // confirmed reason can hide the card.
        mAdExpandClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(mAdExpandClose, mAdContainer);
            }
        });

        // The close button only hides the card locally. It sends no feedback and leaves mNativeAd
        // alive.
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAdContainer != null){
                    mAdContainer.setVisibility(GONE);
                }
            }
        });

        // Callers in this class always pass mNativePrepareInfo, which is already set, so a new
        // object is created here only when the argument is null.
        if (nativePrepareInfo == null) {
            nativePrepareInfo = new ATNativePrepareInfo();
        }
        // Collects only the views that have content in this ad. Empty fields are hidden and left
        // out, so hidden views never receive clicks.
        List<View> clickViewList = new ArrayList<>();

        // Call-to-action, title and description follow the same pattern: text present means set
        // text, register the view, make it clickable and show it; empty or null text means GONE.
        String callToAction = atNativeMaterial.getCallToActionText();
        if (!TextUtils.isEmpty(callToAction)) {
            //Set ctaText
            callToActionView.setText(callToAction);
            nativePrepareInfo.setCtaView(callToActionView);
            clickViewList.add(callToActionView);
            callToActionView.setVisibility(VISIBLE);
        } else {
            callToActionView.setVisibility(GONE);
        }

        String title = atNativeMaterial.getTitle();
        if (!TextUtils.isEmpty(title)) {
            //Set title
            titleView.setText(title);
            nativePrepareInfo.setTitleView(titleView);
            clickViewList.add(titleView);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        String descriptionText = atNativeMaterial.getDescriptionText();
        if (!TextUtils.isEmpty(descriptionText)) {
            //Set detailed text
            descView.setText(descriptionText);
            nativePrepareInfo.setDescView(descView);
            clickViewList.add(descView);
            descView.setVisibility(VISIBLE);
        } else {
            descView.setVisibility(GONE);
        }

        View iconViewAd = atNativeMaterial.getAdIconView();
        String iconImageUrl = atNativeMaterial.getIconImageUrl();
        // The icon frame is cleared first because the template is reused and a previous ad's icon
        // view may still be attached.
        iconView.removeAllViews();
        // Built on every call but added to the frame only when the material has no ready icon view
        // and only an icon URL.
        RoundImageView avatar = new RoundImageView(context);
        avatar.setRadius(UIUtils.dp2Px(30));

        // A ready-made icon view from the SDK takes priority over loading the icon URL into the
        // round avatar.
        if (iconViewAd != null) {
            //Use icon view objects provided in advertisements
            iconView.addView(iconViewAd);
            nativePrepareInfo.setIconView(iconViewAd);
            clickViewList.add(iconViewAd);
            iconView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            iconView.addView(avatar);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, avatar);
            nativePrepareInfo.setIconView(avatar);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, avatar);
            clickViewList.add(avatar);
            iconView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the icon slot keeps its space and the text beside it
            // does not shift when an ad has no icon.
            iconView.setVisibility(INVISIBLE);
        }

        //The card body is read from the ad
        View mainImageAd = atNativeMaterial.getAdMediaView(mainView);
        // A zero or negative size from the material means the size is unknown, and the fallback
        // 16:9 layout below is used instead.
        int mainImageHeight = atNativeMaterial.getMainImageHeight();
        int mainImageWidth = atNativeMaterial.getMainImageWidth();
        // Clips the SDK media view to a rounded rectangle with 4dp corners; the outline is
        // computed from the view's size each time it is requested.
        if (mainImageAd != null) {
            mainImageAd.setClipToOutline(true);
            mainImageAd.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dp2Px(4));
                }
            });
        }

        int width = UIUtils.dp2Px(327);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only landscape images with known sizes are scaled to the 327dp card width. Example: if
        // that width is 960 px, a 1200x600 image gives 960*600/1200 = 480 px. Multiplying before
        // dividing keeps the integer result from collapsing to 0.
        if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {//proportional zoom
            int scaleHeight = width * mainImageHeight / mainImageWidth;
            layoutParams.width = width;
            layoutParams.height = scaleHeight;
        } else {
            // Portrait, square or unknown sizes get full width and a 16:9 height based on the
            // 327dp width, so 960 px gives 540 px.
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = width * 9 / 16;
        }
        // The media frame is emptied before the new media is added, so a view from an earlier
        // render never stays beside it.
        mainView.removeAllViews();

        if (mainImageAd != null) {
            // A View can have only one parent, and addView throws IllegalStateException if it
            // already has one, so the SDK media view is detached from any earlier parent first.
            if (mainImageAd.getParent() != null) {
                ((ViewGroup) mainImageAd.getParent()).removeView(mainImageAd);
            }
            // The media view is centered, so when it is narrower than the frame it sits in the
            // middle.
            layoutParams.gravity = Gravity.CENTER;
            mainImageAd.setLayoutParams(layoutParams);
            mainView.addView(mainImageAd, layoutParams);
            clickViewList.add(mainImageAd);
            mainView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(atNativeMaterial.getMainImageUrl())) {
            ATNativeImageView mainImageView = new ATNativeImageView(context);
            mainImageView.setImage(atNativeMaterial.getMainImageUrl());
            mainImageView.setLayoutParams(layoutParams);
            mainView.addView(mainImageView, layoutParams);
            nativePrepareInfo.setMainImageView(mainImageView);
            clickViewList.add(mainImageView);
            mainView.setVisibility(VISIBLE);
        } else {
            // Neither media view nor image URL exists, so the media area is collapsed entirely.
            mainView.removeAllViews();
            mainView.setVisibility(GONE);
        }

        // Set after all the optional views are handled, so the list holds exactly the views that
        // were made visible above.
        nativePrepareInfo.setClickViewList(clickViewList);
        // Only the extended prepare info has a creative click list; it gets an empty list here, so
        // no view is marked as a creative click view.
        if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> clickViewList2 = new ArrayList<>();
            ((ATNativePrepareExInfo)nativePrepareInfo).setCreativeClickViewList(clickViewList2);
        }
    }

    /**
     * Inflates with this view as parent, so the returned root is this item and every lookup
     * searches the inflated layout.
     */
    private void init(Context context) {
        View rootView = inflate(context, R.layout.game_topic_topon_ad_item_layout, this);
        aTNativeView = (ATNativeView) rootView.findViewById(R.id.dynamic_content_native_ad_view);
        selfRenderView = rootView.findViewById(R.id.dynamic_content_native_selfrender_view);

        mAdContainer = (RelativeLayout) rootView.findViewById(R.id.dynamic_content_ad_container);
        // The load starts before the counter is bumped, so loadScreenAd sees the count of earlier
        // instances. Example: the first item sees 0 and takes the second id, then the count
        // becomes 1, so the next item takes the first id.
        loadScreenAd(context);
        sInstanceCount++;
    }

    public void bindView() {

    }

    /**
     * Serializes the reason code and the network label with Gson and posts the JSON
     * asynchronously. The outcome changes no state in this view.
     */
    private void closeFeedback(int closeReason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean bean = new CloseFeedbackBean();
        bean.setCloseReason(closeReason);
        bean.setSource(source);
        String bodyString = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("http://feedback.example/portal-api/ad-close-feedback",
                bodyString, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean baseBean) {
                        // A null response or state shows nothing. Any state code other than 200000
                        // shows the server's message as a toast.
                        if (baseBean != null && baseBean.getState() != null) {
                            if (baseBean.getState().getCode() != 200000) {
                                ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                            }
                        }
                    }

                    // A failed request is ignored silently; the card has already been hidden by
                    // the confirm handler.
                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    /**
     * Rebound each time showPopWindow inflates a new popup layout, so they always point at the
     * views of the latest popup.
     */
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    private PopupWindow mFeedbackWindow;

    private ImageView mTopArrow;
    private ImageView mBottomArrow;

    /**
     * Holds 1 to 5, one more than the index of the selected reason. It is read only when confirm
     * is tapped, and confirm is enabled only while a reason is selected.
     */
    private int mCloseReason;

    /**
     * Selection flags; refreshFeedBack keeps at most one of them true at a time.
     */
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;

    /**
     * Toggles one reason by its index, 0 to 4, and keeps the choice single-select. It first
     * restores every reason and the confirm button to the unselected, disabled look, then
     * re-highlights only the tapped reason if it was not already selected.
     */
    private void refreshFeedBack(int reason) {
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonShit.setTextColor(Color.parseColor("#000000"));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonUnlike.setTextColor(Color.parseColor("#000000"));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonDirectClose.setTextColor(Color.parseColor("#000000"));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonNotInterest.setTextColor(Color.parseColor("#000000"));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        // Confirm starts disabled on every call and is enabled again only in a branch that selects
        // a reason, so deselecting leaves it disabled.
        mReasonConfirm.setTextColor(Color.parseColor("#D3D3D3"));
        mReasonConfirm.setText("确定");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);

        // An index outside 0 to 4 matches no case and leaves everything in the reset, disabled
        // state.
        switch (reason) {
            case 0:
                // Tapping the reason that is already selected clears its flag, and the reset above
                // has already drawn it unselected. Example: tapping index 0 twice selects it and
                // then leaves nothing selected.
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    // The stored code is offset by one from the tap index, so index 0 sends 1 and
                    // index 4 sends 5.
                    mCloseReason = 1;
                }
                // Every other flag is cleared, so a later tap on another reason is treated as a
                // fresh selection, not a toggle-off.
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1:
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor("#F9627D"));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 2;
                }
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2:
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor("#F9627D"));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 3;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3:
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor("#F9627D"));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 4;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4:
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor("#F9627D"));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
        }
    }

    /**
     * Builds a new feedback popup on every call, wires the five reasons to refreshFeedBack and
     * wires confirm to send the reason and hide adPanel. It dims the activity behind the popup and
     * places it below or above the anchor depending on the space below.
     */
    private void showPopWindow(View anchor, View adPanel) {
        // Inflated with no parent; the PopupWindow created below supplies the window it is shown
        // in.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout, null);
        mReasonSame = (TextView) view.findViewById(R.id.close_reason_same);
        mReasonShit = (TextView) view.findViewById(R.id.close_reason_shit);
        mReasonUnlike = (TextView) view.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = (TextView) view.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = (TextView) view.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = (TextView) view.findViewById(R.id.close_reason_confirm);
        mTopArrow = (ImageView) view.findViewById(R.id.top_arrow);
        mBottomArrow = (ImageView) view.findViewById(R.id.bottom_arrow);

        // Each reason passes its own index from 0 to 4, which refreshFeedBack turns into the close
        // code.
        mReasonSame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });
        mReasonShit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });
        mReasonUnlike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });
        mReasonDirectClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(3);
            }
        });
        mReasonNotInterest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(4);
            }
        });

        // Sends mCloseSource as recorded at impression, which is null if no impression callback
        // has fired yet.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭原因、广告平台
                closeFeedback(mCloseReason, mCloseSource);
                // The card is hidden before the popup is dismissed, so the card stays hidden
                // whatever the request returns.
                if (adPanel != null) {
                    adPanel.setVisibility(GONE);
                }

                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });


        // The last argument makes the popup focusable, so it takes touch and key input while it is
        // open.
        mFeedbackWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background lets the layout's own shapes and arrows show.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mFeedbackWindow.setBackgroundDrawable(dw);

        // The dim is added before the popup appears and is removed only by the dismiss listener
        // registered below.
        applyDim(0.6f);

        int[] location = new int[2];

        // Only the vertical screen position of the anchor's top edge is used to choose the popup's
        // placement.
        anchor.getLocationOnScreen(location);

        int topHeight = location[1];

        int screenHeight = UIUtils.getScreenHeight();

        // Every dismissal, from confirm, an outside touch or back, clears the dim overlay.
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });


        // If more than 190dp remains from the anchor's top to the bottom of the screen, the popup
        // drops below the anchor and shows its top arrow.
        if ((screenHeight - topHeight) > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(VISIBLE);
            mBottomArrow.setVisibility(INVISIBLE);
            mFeedbackWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(INVISIBLE);
            mBottomArrow.setVisibility(VISIBLE);
            // Otherwise it is pulled up by 220dp so it opens above the anchor, and the bottom
            // arrow points at the icon.
            mFeedbackWindow.showAsDropDown(anchor, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }
    }


    /**
     * Display label of the network that served the shown ad; set in the impression callback and
     * sent with close feedback.
     */
    private String mCloseSource;

    /**
     * Both are bound in bindSelfRenderView, so they stay null for express ads, which never use the
     * self-render template.
     */
    private TextView mAdPlatformSource;
    private ImageView mAdExpandClose;

    public void setCanRemove(int position, int total) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Picks the placement id and scenario again, enters the scenario, and shows an ad only if the
     * loader reports one ready. Otherwise it returns without setting hasShowed, so mAdShowRunnable
     * tries again later. The id and scenario use the same rules as loadScreenAd, adding mFromType
     * for the scenario.
     */
    private void showScreenAd(ATNativeView nativeAdView, View selfRenderView) {
        String placementId = "";
        String scenario = "";
        // Only when MainActivity.mNetType is 0 or 4 are the production ids used; any other value
        // takes the test id with an empty scenario.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey &&
                    ("igamecool".equals(AppConfig.APP_CHANNEL)
                        || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                // Reads the shared counter at show time, after init has already bumped it. The
                // choice therefore depends on how many items exist when the ad is shown, not when
                // it was requested.
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1_VIVO_HUAWEI;
                    // mFromType 1 and 2 share a scenario; 3, 4 and 5 each have their own; any
                    // other value leaves the scenario empty.
                    if (mFromType == 1 || mFromType == 2) {
                        scenario = "SCENARIO_ID_01";
                    } else if (mFromType == 3) {
                        scenario = "SCENARIO_ID_02";
                    }else if (mFromType == 4) {
                        scenario = "SCENARIO_ID_03";
                    }else if (mFromType == 5) {
                        scenario = "SCENARIO_ID_04";
                    }
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2_VIVO_HUAWEI;
                    if (mFromType == 1 || mFromType == 2) {
                        scenario = "SCENARIO_ID_05";
                    } else if (mFromType == 3) {
                        scenario = "SCENARIO_ID_06";
                    }else if (mFromType == 4) {
                        scenario = "SCENARIO_ID_07";
                    }else if (mFromType == 5) {
                        scenario = "SCENARIO_ID_08";
                    }
                }
            } else {
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1;
                    if (mFromType == 1 || mFromType == 2) {
                        scenario = "SCENARIO_ID_09";
                    } else if (mFromType == 3) {
                        scenario = "SCENARIO_ID_10";
                    }else if (mFromType == 4) {
                        scenario = "SCENARIO_ID_11";
                    }else if (mFromType == 5) {
                        scenario = "SCENARIO_ID_12";
                    }
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2;
                    if (mFromType == 1 || mFromType == 2) {
                        scenario = "SCENARIO_ID_13";
                    } else if (mFromType == 3) {
                        scenario = "SCENARIO_ID_14";
                    }else if (mFromType == 4) {
                        scenario = "SCENARIO_ID_15";
                    }else if (mFromType == 5) {
                        scenario = "SCENARIO_ID_16";
                    }
                }
            }
        } else {
            // The test branch sets no scenario, so the empty string is entered.
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        }

        ATNative.entryAdScenario(placementId, scenario);
        // Readiness is checked before anything else, so a call made before the load finishes
        // changes nothing.
        if (mATNative.checkAdStatus().isReady()) {
            hasShowed = true;
            NativeAd nativeAd = mATNative.getNativeAd();
            if (nativeAd != null) {
                // The ad fetched before is destroyed before the new one replaces it, so only one
                // NativeAd is held at a time.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;
                // Besides logging, only impressions change state: they record the network label
                // and show it on the card.
                mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdVideoStart(ATNativeAdView ATNativeAdView) {
                        L.info(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView ATNativeAdView) {
                        L.info(TAG, "native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView ATNativeAdView, int i) {
                        L.info(TAG, "native ad onAdVideoProgress:" + i);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView ATNativeAdView, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdClicked:\n" + entity.toString());
                    }

                    @Override
                    public void onAdImpressed(ATNativeAdView ATNativeAdView, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        // Each known network firm id maps to its own label, and any other id gets
                        // the fallback label, so mCloseSource is always non-empty after an
                        // impression.
                        switch (entity.getNetworkFirmId()) {
                            case 8: {
                                mCloseSource = "腾讯广告（GDT）";
                                break;
                            }
                            case 15: {
                                mCloseSource = "穿山甲（CSJ）";
                                break;
                            }
                            case 69: {
                                mCloseSource = "TapTap";
                                break;
                            }
                            case 22: {
                                mCloseSource = "百度";
                                break;
                            }
                            case 6: {
                                mCloseSource = "Mintegral";
                                break;
                            }
                            case 13: {
                                mCloseSource = "Vungle";
                                break;
                            }
                            case 39: {
                                mCloseSource = "Huawei";
                                break;
                            }
                            case 50: {
                                mCloseSource = "Pangle";
                                break;
                            }
                            case 28: {
                                mCloseSource = "快手";
                                break;
                            }
                            default: {
                                mCloseSource = "其他";
                                break;
                            }
                        }

                        // The label is written through post, so the TextView change runs from this
                        // view's message queue. It appears only when the self-render views exist,
                        // which is not the case for express ads.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mCloseSource)) {
                                    if (mAdPlatformSource != null && mAdExpandClose != null) {
                                        mAdPlatformSource.setText("#" + mCloseSource);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView ATNativeAdView, ATAdInfo entity, boolean b) {
                        L.info(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + b);
                    }
                });

                // The SDK's own close button destroys the ad object; the card's visibility is left
                // unchanged here.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo adInfo) {
                        L.info(TAG, "native ad onAdCloseButtonClick");
                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                    }
                });

                // Download callbacks only log progress and results for app-install ads.
                mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() +
                                "\nonDownloadUpdate: totalBytes: " + totalBytes
                                + "\ncurrBytes:" + currBytes
                                + "\nfileName:" + fileName
                                + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() +
                                "\nonDownloadPause: totalBytes: " + totalBytes
                                + "\ncurrBytes:" + currBytes
                                + "\nfileName:" + fileName
                                + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() +
                                "\nonDownloadFinish: totalBytes: " + totalBytes
                                + "\nfileName:" + fileName
                                + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() +
                                "\nonDownloadFail: totalBytes: " + totalBytes
                                + "\ncurrBytes:" + currBytes
                                + "\nfileName:" + fileName
                                + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() +
                                "\nonDownloadStart: totalBytes: " + totalBytes
                                + "\ncurrBytes:" + currBytes
                                + "\nfileName:" + fileName
                                + "\nappName:" + appName);
                    }

                    @Override
                    public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() +
                                "\nonInstalled:" + "\nfileName:" + fileName
                                + "\nappName:" + appName);
                    }
                });
                // The container is emptied before rendering, so nothing from an earlier ad
                // remains.
                nativeAdView.removeAllViews();
                mNativePrepareInfo = null;

                try {
                    // A fresh prepare info for each render, so views registered for the previous
                    // ad do not carry over.
                    mNativePrepareInfo = new ATNativePrepareExInfo();

                    L.info(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());

                    // Express ads draw their own layout, so only the container is passed.
                    // Self-render ads first fill the template and then hand it to the SDK as the
                    // view to render.
                    if (mNativeAd.isNativeExpress()) {
                        mNativeAd.renderAdContainer(nativeAdView, null);
                    } else {
                        // The material must be bound before renderAdContainer and prepare, because
                        // prepare reads the views and the click list registered during binding.
                        bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRenderView, mNativePrepareInfo);
                        mNativeAd.renderAdContainer(nativeAdView, selfRenderView);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // Shifts the SDK's ad-choice view 100dp to the left of its default
                        // position inside the container.
                        layoutParams.leftMargin = -UIUtils.dp2Px(100);
                        mNativePrepareInfo.setChoiceViewLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                }
                // Runs even if rendering threw, using whatever was registered on the prepare info
                // up to that point.
                mNativeAd.prepare(nativeAdView, mNativePrepareInfo);

                nativeAdView.setVisibility(View.VISIBLE);
                mNativeAd.getAdInfo();
            }
        }
    }

    /**
     * Draws a black layer over the whole decor view through its overlay instead of adding a view,
     * so the layout is not changed. The context must be an Activity, or the cast fails.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // Alpha is 255 times the amount, truncated to an int; showPopWindow's 0.6 gives 153.
        dim.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the entire overlay of the decor view, not just the layer applyDim added.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Chooses the placement id from the network type, a channel flag and the parity of the
     * instance counter, then builds the loader once and requests an ad. When the load succeeds,
     * the show loop starts; when it fails, the failure is only logged and nothing retries the
     * request.
     */
    public void loadScreenAd(Context context) {
        String placementId = "";
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey &&
                    ("igamecool".equals(AppConfig.APP_CHANNEL)
                            || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                // Uses the same parity rule as showScreenAd: an odd count takes the first id and
                // an even count, including 0, takes the second.
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1_VIVO_HUAWEI;
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2_VIVO_HUAWEI;
                }
            } else {
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1;
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2;
                }
            }
        } else {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        }
        // The loader and its load listener are created only once. A later call reuses the existing
        // loader and its original placement id, even if the id computed above has changed.
        if (mATNative == null) {
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    L.info(TAG, "onNativeAdLoaded");
                    // Posts the show loop 100ms after loading. The runnable re-posts itself on
                    // this view until hasShowed is true.
                    mAdContainer.postDelayed(mAdShowRunnable, 100);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    L.info(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                }
            });
        }

        // Per-source bidding and loading callbacks only log; they do not affect what is shown.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceBiddingAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceBiddingFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                L.info(TAG, "onAdSourceBiddingFail Info: " + adInfo.toString());
                L.info(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceLoadFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                L.info(TAG, "onAdSourceLoadFail Info: " + adInfo.toString());
                L.info(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });

        // Local extras passed to the SDK for sizing the ad: width, a 16:9 height, and zero and
        // WRAP_CONTENT values for two network-specific height keys.
        Map<String, Object> localMap = new HashMap<>();
        int realImgWidth = UIUtils.dp2Px(278);
        // Computed in float and then truncated. Example: a width of 834 px gives 834*9/16 =
        // 469.125, stored as 469.
        int realImgHeight = (int) (realImgWidth * 9f / 16f);
        localMap.put("key_width", realImgWidth);
        localMap.put("key_height", realImgHeight);
        localMap.put("tt_image_height", 0);
        localMap.put("gdtad_height", LayoutParams.WRAP_CONTENT);
        mATNative.setLocalExtra(localMap);
        // The extras are set before the request, so the request sent here uses them.
        mATNative.makeAdRequest();
    }
}
