/*
 * Renders a sorted AI chat transcript as a long picture and shares it from a bottom popup. The
 * constructor's message list feeds a RecyclerView adapter that picks header, send and receive rows
 * from letters in each message id, while nine watermark views carry the current user id. A share
 * click made before a picture exists stores the clicked view and runs BuildImagesTask; when the
 * progress dialog toggles off, the click is replayed, and the share branches then read the PNG
 * named by imageName. Share results come back through the IUiListener callbacks or onResume, and
 * both go through a debounced shareSuccess that finishes the activity. onDestroyView deletes the
 * PNG unless the topic branch handed it on.
 */
package com.netease.avg.a13.fragment.aichat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.AiRoleBottomShareView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Besides being the page, the fragment is the IUiListener passed to the Tencent SDK in
 * onActivityResult, so share results from that SDK arrive in onComplete, onError and the other
 * callbacks below.
 */
public class ShareAiChatFragment extends BasePageRecyclerViewFragment<AiChatMsgListBean.DataBean.ListBean> implements IUiListener {

    /**
     * Null means no picture has been built yet, and the share listener starts BuildImagesTask
     * whenever it sees null. onPostExecute can write null back if the capture fails.
     */
    public Bitmap bitmap;
    /**
     * Set once in onViewCreated to a millisecond timestamp. The capture, every share branch and
     * onDestroyView all build the same "A13_" + imageName + ".PNG" path under the share picture
     * directory, so the file is written, read and deleted under one name.
     */
    private String imageName = "";
    private ProgressDialog mMakePicProgress;
    /**
     * Only the topic branch sets this. It stops onDestroyView from deleting the PNG that
     * AddPicsFragment was given.
     */
    private boolean imageNeedSave = false;
    /**
     * The share click waiting for a picture. It is replayed by mShowDialogRunnable, and cleared
     * both at the start of every click and when the capture returns null, so a failed build
     * replays nothing.
     */
    private View mClickView;
    /**
     * Extra top margin in pixels for the watermark. It stays 0 until the delayed layout check in
     * bindView measures it, and a non-zero value stops that check from running again.
     */
    private int mNum = 0;
    //0 分享微信
    //1 分享朋友圈
    //2 分享qq
    //3 分享qq空间
    //4 微博
    private int mShareType = -1;
    /**
     * Set by the two wx branches so that onResume, on the user's return, treats the share as
     * finished.
     */
    private boolean mFromWx = false;
    private String mShareSession = "";

    /**
     * Copies the given messages into mMsgList and sorts them there, so the caller's list keeps its
     * order. Collections.sort uses the element's natural ordering, so ListBean must be Comparable.
     */
    @SuppressLint("ValidFragment")
    public ShareAiChatFragment(String roleName, String coverUrl, List<AiChatMsgListBean.DataBean.ListBean> msgList) {
        mRoleName = roleName;
        mMsgList.clear();
        mMsgList.addAll(msgList);
        Collections.sort(mMsgList);
        mRoleAvatarIcon = coverUrl;
    }

    @SuppressLint("ValidFragment")
    public ShareAiChatFragment() {

    }

    /**
     * Closes the whole host activity rather than popping the fragment, and returns true to report
     * the back press as handled.
     */
    public boolean doBack() {
        getActivity().finish();
        return true;
    }

    /**
     * Created in onViewCreated before bindView and before the share listener. bindView posts to it
     * without a null check, so that order must hold.
     */
    private Handler mHandler;
    /**
     * Posted twice per build: once from onPreExecute and once from onPostExecute. Because it
     * toggles the dialog, the pair only works if the first post shows it and the second hides it.
     */
    private Runnable mShowDialogRunnable;

    /**
     * Builds the share picture on the main thread, in onPreExecute. The dialog toggle it posts
     * before and after is what drives the deferred share.
     */
    public class BuildImagesTask extends AsyncTask<String, Object, Bitmap> {
        /**
         * Holds the picture made on the main thread so it can pass through doInBackground and
         * reach onPostExecute.
         */
        private Bitmap mBuilt;

        public BuildImagesTask() {
        }

        /**
         * execute() calls this on the main thread. The dialog toggle is only queued, so it runs
         * after the capture below has already finished.
         */
        public void onPreExecute() {
            super.onPreExecute();
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
            // Captures the whole share ScrollView, not just the visible part, under imageName, on the main thread.
            mBuilt = CommonUtil.viewSaveToImage(mPicLayout, imageName, false);
        }


        @Override
        public Bitmap doInBackground(String... params) {
            // Does no work of its own; it just returns the picture captured in onPreExecute.
            return mBuilt;
        }

        /**
         * Publishes the result to the shared bitmap field, which later share clicks test for null.
         */
        public void onPostExecute(Bitmap bitmap1) {
            bitmap = bitmap1;
            if (bitmap1 == null) {
                mClickView = null;
            }
            // Skips the second toggle once the fragment is detached, so no dismiss and no replayed
            // click reach a view that is gone.
            if (isAdded() && mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    private long mTime;
    /**
     * Display height in pixels, read in onViewCreated. bindView compares it with the transcript
     * layout's height.
     */
    private int mHeight;

    /**
     * Runs once from onViewCreated and may run once more from its own delayed check, after mNum
     * has been measured. Each pass creates a fresh progress dialog and adds mNum to the
     * watermark's top margin.
     */
    private void bindView() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        mMakePicProgress = new ProgressDialog(getActivity());
        mMakePicProgress.setMessage("生成图片中...");
        mMakePicProgress.setCanceledOnTouchOutside(false);
        mMakePicProgress.setCancelable(false);

        // On the first pass mNum is 0 and the margin does not change; the second pass adds the
        // measured gap.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mIcShareWaterMark.getLayoutParams();
        params1.topMargin += mNum;
        mIcShareWaterMark.setLayoutParams(params1);

        // Cuts long role names to five characters plus "...", e.g. "ABCDEFG" becomes "ABCDE...". A
        // second pass leaves "ABCDE..." as it is, because substring(0, 5) gives the same prefix
        // again.
        if (mRoleName.length() > 5) {
            mRoleName = mRoleName.substring(0, 5) + "...";
        }
        mDownText.setText("长按下载APP，来与" + mRoleName + "互动吧~");
        // The user name gets the same five-character cut. With no logged-in user it stays empty,
        // so the title becomes "&" followed by the role name.
        String userName = "";
        if (AppConfig.sUserBean != null) {
            if (AppConfig.sUserBean.getUserName().length() > 5) {
                userName = AppConfig.sUserBean.getUserName().substring(0, 5) + "...";
            } else {
                userName = AppConfig.sUserBean.getUserName();
            }
        }


        mTitle.setText(userName + "&" + mRoleName);

        // Once laid out, stretch the watermark so the share picture fills at least one screen height
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: a 1920 px display and a 1500 px layout give mNum = 420, and bindView
                // runs again to push the watermark down by 420 px. The mNum == 0 test keeps the
                // second pass's own check from repeating this.
                if (mIcShareWaterMark != null && mViewLayout != null && mViewLayout.getHeight() < mHeight && mNum == 0) {
                    mNum = mHeight - mViewLayout.getHeight();
                    bindView();
                }

            }
        }, 400);

    }

    /**
     * Fetches the user profile, but only when onViewCreated found no user. The watermarks are
     * refreshed only if AppConfig.sUserBean exists after the profile has been stored. A failed
     * request leaves them blank.
     */
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(UserInfoBean data) {
                // Reads data.getData() with no null check, so the response must carry a data
                // object.
                AppTokenUtil.setMoneyNum(data.getData().getCoin());
                AppConfig.setBriefUserBean(data.getData());
                if (AppConfig.sUserBean != null) {
                    AppConfig.sUserBean.setCoin(data.getData().getCoin());
                    // Updates the watermark views through mHandler, and only while the fragment is
                    // still added.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateWaters();
                            }
                        });
                    }
                }
            }
        });

    }

    @BindView(R.id.share_title)
    public TextView mTitle;
    @BindView(R.id.ic_share)
    public View mIcShare;
    @BindView(R.id.down_text)
    public TextView mDownText;

    /**
     * The back icon closes the activity; the share icon reopens the same share popup that
     * onViewCreated shows automatically.
     */
    @OnClick({R.id.ic_back, R.id.ic_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                getActivity().finish();
                break;
            case R.id.ic_share:
                showShareLayout();
                break;

        }
    }

    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;
    private Runnable mShowShareRunnable;
    private long mLastTime;

    /**
     * Hides the share icon while the popup is up. The dismiss listener brings it back.
     */
    private void showShareLayout() {
        mIcShare.setVisibility(View.GONE);
        // The popup is built once, around mShareListener, and then reused. onViewCreated assigns
        // that listener before the delayed first call, so the popup never captures null.
        if (mSharePopView == null) {
            AiRoleBottomShareView shareLayout = new AiRoleBottomShareView(getContext(), mShareListener, 1);
            mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareLayout);
        }
        mSharePopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIcShare != null) {
                    mIcShare.setVisibility(View.VISIBLE);
                }
            }
        });
        if (mSharePopView != null) {
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @BindView(R.id.share_layout)
    public ScrollView mPicLayout;
    @BindView(R.id.view_layout)
    public View mViewLayout;
    @BindView(R.id.pic_layout)
    public LinearLayout mShareLayout;
    @BindView(R.id.bg1)
    public View mViewBg1;
    @BindView(R.id.water_1)
    public TextView mWater1;
    @BindView(R.id.water_2)
    public TextView mWater2;
    @BindView(R.id.water_3)
    public TextView mWater3;
    @BindView(R.id.water_4)
    public TextView mWater4;
    @BindView(R.id.water_5)
    public TextView mWater5;
    @BindView(R.id.water_6)
    public TextView mWater6;
    @BindView(R.id.water_7)
    public TextView mWater7;
    @BindView(R.id.water_8)
    public TextView mWater8;
    @BindView(R.id.water_9)
    public TextView mWater9;

    /**
     * Writes the user id into all nine watermark text views so the shared picture carries it. When
     * there is no user it does nothing, and getUserInfo calls it again once the profile arrives.
     */
    private void updateWaters() {
        if (AppConfig.sUserBean != null) {
            String waterUserId = AppConfig.sUserBean.getId() + "";
            mWater1.setText(waterUserId);
            mWater2.setText(waterUserId);
            mWater3.setText(waterUserId);
            mWater4.setText(waterUserId);
            mWater5.setText(waterUserId);
            mWater6.setText(waterUserId);
            mWater7.setText(waterUserId);
            mWater8.setText(waterUserId);
            mWater9.setText(waterUserId);
        }


    }

    @BindView(R.id.img_share_watermark)
    public View mIcShareWaterMark;

    private LayoutInflater mInflate;
    public WrapContentLinearLayoutManager mGridLayoutManager;
    public List<AiChatMsgListBean.DataBean.ListBean> mMsgList = new ArrayList<>();
    private String mRoleName;
    private String mRoleAvatarIcon;

    /**
     * Loads the sorted mMsgList in one go. loadData and hasMore are empty, so the page never
     * fetches or pages more messages.
     */
    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addData(mMsgList);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void loadData() {

    }

    /**
     * Position 0 is always a header, so every message row sits one position below its index in the
     * data.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AiChatMsgListBean.DataBean.ListBean> {

        /**
         * Types come from the id letters, checked in this order. A non-empty id containing "S"
         * gives 11. An id containing "U" but not "R" gives 12. Anything else gives 13: null items,
         * empty ids, ids with "R", and ids with none of these letters. Examples: "S1U" gives 11,
         * "U7" gives 12, "UR3" gives 13, "R5" gives 13.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && hasHeader()) {
                return 0;
            }
            int realPos = position - 1;
            if (getData() != null && realPos < getData().size()) {
                if (getData().get(realPos) != null && !TextUtils.isEmpty(getData().get(realPos).getId()) && getData().get(realPos).getId().contains("S")) {
                    return 11;
                } else if ((getData().get(realPos) == null || TextUtils.isEmpty(getData().get(realPos).getId()) || !getData().get(realPos).getId().contains("R"))
                        && getData().get(realPos) != null && !TextUtils.isEmpty(getData().get(realPos).getId()) && getData().get(realPos).getId().contains("U")) {
                    return 12;
                }
            }
            return 13;
        }

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the header row; there is never a footer.
            return mAdapterData.size() + 1;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }


        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }


        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Maps the adapter position back to the data index. For example, position 3 binds item 2.
         * Position 0 maps to 0, but the header holder never reads data.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            int realPos = 0;
            if (position > 0) {
                realPos = position - 1;
            }
            // Any exception thrown while binding is caught and dropped, so that row keeps whatever
            // its views already show.
            try {
                if (holder instanceof ItemViewHolder) {

                    AiChatMsgListBean.DataBean.ListBean entity = mAdapterData.get(realPos);
                    ((ItemViewHolder) holder).bindView(entity, position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView(position);
                } else if (holder instanceof SendItemViewHolder) {

                    AiChatMsgListBean.DataBean.ListBean entity = mAdapterData.get(realPos);
                    ((SendItemViewHolder) holder).bindView(entity, position);
                } else if (holder instanceof ReceiveItemViewHolder) {

                    AiChatMsgListBean.DataBean.ListBean entity = mAdapterData.get(realPos);
                    ((ReceiveItemViewHolder) holder).bindView(entity, position);
                }
            } catch (Exception e) {

            }


        }

        /**
         * Type 0 inflates the header, 12 a SendItemViewHolder and 13 a ReceiveItemViewHolder. Type
         * 11 and any other value fall to the default ItemViewHolder. All three message holders
         * share ai_chat_item_layout and differ only in how they bind.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.ai_chat_header_layout, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case 2:
                    // loadMore
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                case 12:
                    view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    holder = new SendItemViewHolder(view);
                    break;
                case 13:
                    view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    holder = new ReceiveItemViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }


        /**
         * Reuses the base fragment's FooterViewHolder for the header. Only one of its three panels
         * is shown on this page.
         */
        public class HeaderViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType0;
            public View mType1;
            public View mType2;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            /**
             * Hides type_0 and type_1 and shows type_3. Only mType0 is null-checked, so the layout
             * is assumed to have all three views.
             */
            public void bindView(int pos) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * Binds rows of type 13. It adds the appraisal and training badges that the other holders do
     * not set.
     */
    public class ReceiveItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView imageSend;
        public A13RichView sendChatContent;
        public RelativeLayout sendRl;
        public RoundImageView imageReceive;
        public A13RichView receiveChatContent;
        public RelativeLayout receiveRl;
        public ImageView chatSelect;
        public ImageView sendMsgFail;
        public RelativeLayout mMsgPanel;
        public ImageView receiveLike;
        public ImageView receiveTrain;

        public ReceiveItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            imageSend = itemView.findViewById(R.id.image_send);
            sendChatContent = itemView.findViewById(R.id.send_chat_content);
            sendRl = itemView.findViewById(R.id.rl_send_msg);
            imageReceive = itemView.findViewById(R.id.image_receive);
            receiveChatContent = itemView.findViewById(R.id.receive_chat_content);
            receiveRl = itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = itemView.findViewById(R.id.msg_panel);
            receiveLike = itemView.findViewById(R.id.receive_ic_like);
            receiveTrain = itemView.findViewById(R.id.receive_ic_train);
        }

        /**
         * The badges are set before the id check, so they update even for rows that do not take
         * the receive layout.
         */
        public void bindView(AiChatMsgListBean.DataBean.ListBean data, int pos) {
            mMsgPanel.setVisibility(View.VISIBLE);
            chatSelect.setVisibility(View.GONE);
            // An appraise value of 1 shows the up icon and 2 the down icon; any other value hides
            // the badge.
            if (data.getAppraise() == 1) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_up_show_icon);
            } else if (data.getAppraise() == 2) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_down_show_icon);

            } else {
                receiveLike.setVisibility(View.GONE);
            }

            // Any positive training flag shows the trained icon; 0 or a negative value hides it.
            if (data.getLastTrainFlag() > 0) {
                receiveTrain.setImageResource(R.drawable.ic_trained);
                receiveTrain.setVisibility(View.VISIBLE);

            } else {
                receiveTrain.setVisibility(View.GONE);
            }
            if (mView != null && isAdded()) {
                // Only ids containing "R" fill the receive side, with the message text and the
                // role avatar. Other ids change no side at all.
                if (data.getId().contains("R")) {
                    sendRl.setVisibility(View.INVISIBLE);
                    imageSend.setVisibility(View.INVISIBLE);
                    receiveChatContent.setRichView(data.getMsg(), 11, mPageParamBean);
                    receiveRl.setVisibility(View.VISIBLE);
                    imageReceive.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadGameCover(1, ShareAiChatFragment.this, mRoleAvatarIcon, imageReceive);
                }


            }

        }
    }

    /**
     * Binds rows of type 12, meaning ids that contain "U" but not "R": the message text and the
     * user avatar go on the send side.
     */
    public class SendItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView imageSend;
        public A13RichView sendChatContent;
        public RelativeLayout sendRl;
        public RoundImageView imageReceive;
        public A13RichView receiveChatContent;
        public RelativeLayout receiveRl;
        public ImageView chatSelect;
        public ImageView sendMsgFail;
        public RelativeLayout mMsgPanel;

        public SendItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            imageSend = itemView.findViewById(R.id.image_send);
            sendChatContent = itemView.findViewById(R.id.send_chat_content);
            sendRl = itemView.findViewById(R.id.rl_send_msg);
            imageReceive = itemView.findViewById(R.id.image_receive);
            receiveChatContent = itemView.findViewById(R.id.receive_chat_content);
            receiveRl = itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = itemView.findViewById(R.id.msg_panel);
        }

        public void bindView(AiChatMsgListBean.DataBean.ListBean data, int pos) {
            mMsgPanel.setVisibility(View.VISIBLE);
            chatSelect.setVisibility(View.GONE);
            // The panel and selection views are reset before the guard, so even a row that returns
            // early shows the panel and hides the checkbox.
            if (data == null || mView == null || !isAdded()) {
                return;
            }
            if (data.getId().contains("U")) {
                receiveRl.setVisibility(View.INVISIBLE);
                imageReceive.setVisibility(View.INVISIBLE);
                sendChatContent.setRichView(data.getMsg(), 11, mPageParamBean);
                sendRl.setVisibility(View.VISIBLE);
                imageSend.setVisibility(View.VISIBLE);
                // Reads AppConfig.sUserBean without a null check. If no user is loaded, this
                // throws, and onBindViewHolder's catch swallows it.
                ImageLoadManager.getInstance().loadGameCover(1, ShareAiChatFragment.this, AppConfig.sUserBean.getAvatar(), imageSend);
            }
        }
    }

    /**
     * Used for type 11 (ids with "S") and any unmapped type. It only sets which side is visible
     * and loads the matching avatar.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView imageSend;
        public A13RichView sendChatContent;
        public RelativeLayout sendRl;
        public RoundImageView imageReceive;
        public A13RichView receiveChatContent;
        public RelativeLayout receiveRl;
        public ImageView chatSelect;
        public ImageView sendMsgFail;
        public RelativeLayout mMsgPanel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            imageSend = itemView.findViewById(R.id.image_send);
            sendChatContent = itemView.findViewById(R.id.send_chat_content);
            sendRl = itemView.findViewById(R.id.rl_send_msg);
            imageReceive = itemView.findViewById(R.id.image_receive);
            receiveChatContent = itemView.findViewById(R.id.receive_chat_content);
            receiveRl = itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = itemView.findViewById(R.id.msg_panel);
        }

        /**
         * Checks "U" before "R", so an id holding both letters is shown on the send side here.
         */
        public void bindView(AiChatMsgListBean.DataBean.ListBean data, int pos) {
            mMsgPanel.setVisibility(View.VISIBLE);
            chatSelect.setVisibility(View.GONE);
            if (data == null || mView == null || !isAdded()) {
                return;
            }

            if (data.getId().contains("U")) {
                receiveRl.setVisibility(View.INVISIBLE);
                imageReceive.setVisibility(View.INVISIBLE);

                sendRl.setVisibility(View.VISIBLE);
                imageSend.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, ShareAiChatFragment.this, AppConfig.sUserBean.getAvatar(), imageSend);
            } else if (data.getId().contains("R")) {
                sendRl.setVisibility(View.INVISIBLE);
                imageSend.setVisibility(View.INVISIBLE);

                receiveRl.setVisibility(View.VISIBLE);
                imageReceive.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, ShareAiChatFragment.this, mRoleAvatarIcon, imageReceive);
            }
        }
    }

    @Override
    public void onCancel() {

    }


    /**
     * The SDK reports success through this callback. It goes through the same debounce as the
     * onResume path.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onWarning(int i) {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_chat_share_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Page details recorded in mPageParamBean. That same bean is passed to every rich text view
     * the holders bind.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI聊天分享");
        mPageParamBean.setPageUrl("/m/ai/chat/share");
        mPageParamBean.setPageDetailType("ai_chat_share");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * The order below matters: the screen height, handler and imageName must exist before
     * bindView, the share listener and the delayed popup run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingViewNow();

        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        mInflate = LayoutInflater.from(getContext());
        WindowManager wm = getActivity().getWindowManager();
        // Screen height in pixels, used as the minimum height the share picture is stretched to.
        mHeight = wm.getDefaultDisplay().getHeight();
        mHandler = new Handler();
        mTime = System.currentTimeMillis();
        // Fixes the PNG name for the whole life of the fragment, so the file written by the
        // capture is the one every share branch and onDestroyView use.
        imageName = String.valueOf(System.currentTimeMillis());
        // Toggles the progress dialog; on hiding it, replays the share click that triggered image building
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMakePicProgress != null && !mMakePicProgress.isShowing()) {
                    mMakePicProgress.show();
                } else if (mMakePicProgress != null) {
                    mMakePicProgress.dismiss();

                    if (mClickView != null) {
                        mClickView.callOnClick();
                    }
                }
            }
        };

        // Every popup button goes through this listener. Clearing mClickView first means a
        // replayed click cannot queue itself again.
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickView = null;
                if (v.getId() == R.id.cancel_share) {
                    mSharePopView.dismiss();
                    return;
                }
                String imagePath = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                // Every button except copy_link needs the picture. The first such click only
                // starts the build, and the replay then takes the else branch once bitmap is set.
                if (bitmap == null && v.getId() != R.id.copy_link) {
                    mClickView = v;
                    BuildImagesTask task = new BuildImagesTask();
                    task.execute();
                } else {
                    ShareInfo shareInfo = new ShareInfo();
                    switch (v.getId()) {
                        // Saves the existing PNG to the album and closes the activity. Nothing is
                        // sent to a share channel.
                        case R.id.save:
                            String path = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                            CommonUtil.saveToAlbum(getActivity(), path, true);

                            if (getActivity() != null) {
                                getActivity().finish();
                            }

                            return;
                        // Checks that the client is installed before anything changes, so a
                        // missing client leaves the popup open and mFromWx unset.
                        case R.id.wx:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            // The result of this share is inferred from the user returning to the
                            // app, not from any callback.
                            mFromWx = true;
                            mShareType = 0;
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle("");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink("");
                            shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), imagePath));
                            mSharePopView.dismiss();
                            break;
                        case R.id.wxp:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle("");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink("");
                            shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), imagePath));
                            mSharePopView.dismiss();
                            break;
                        // This channel gets both the picture as a thumbnail and its file path. The
                        // install check runs later, after the popup has been dismissed.
                        case R.id.qqhy:
                            mShareType = 2;
                            shareInfo.setShareChannel(105);
                            shareInfo.setTitle("");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink("");
                            shareInfo.setShareThumb(bitmap);
                            shareInfo.setImage(imagePath);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            mShareType = 3;
                            shareInfo.setShareChannel(106);
                            shareInfo.setTitle("");
                            shareInfo.setText("大家都在讨论！+《" + mRoleName + "》+| 星阅：示例互动阅读平台");
                            shareInfo.setDesc("大家都在讨论！+《" + mRoleName + "》+| 星阅：示例互动阅读平台");
                            shareInfo.setLink("");
                            shareInfo.setShareThumb(bitmap);
                            shareInfo.setImage(imagePath);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wb:
                            mShareType = 4;
                            shareInfo.setShareChannel(100);
                            shareInfo.setTitle("");
                            shareInfo.setText("太好笑了，星阅新出的角色聊天太有趣了，完全停不下来~传送门：https://app.example/download/index.html 来自#示例星阅#");
                            shareInfo.setDesc("");
                            shareInfo.setImage(imagePath);
                            shareInfo.setShareBitmap(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // Sends the PNG path to AddPicsFragment with two preset themes, then
                        // closes the activity. imageNeedSave keeps onDestroyView from deleting the
                        // file that screen still needs.
                        case R.id.topic:
                            imageNeedSave = true;
                            String path1 = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
                            List<ThemeTopicBean.DataBean> list = new ArrayList<>();
                            ThemeTopicBean.DataBean data1 = new ThemeTopicBean.DataBean();
                            data1.setName("角色聊天");
                            data1.setId(2540729);
                            ThemeTopicBean.DataBean data2 = new ThemeTopicBean.DataBean();
                            data2.setName("召唤角色");
                            data2.setId(2499724);
                            list.add(data1);
                            list.add(data2);
                            dataBean.setThemes(list);
                            A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicsFragment(dataBean, path1));
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            return;
                        // Needs no picture, so it skips the build check. It copies the URL
                        // returned by checkUrl to the clipboard and returns without touching the
                        // share SDKs.
                        case R.id.copy_link:
                            String url1 = "http://app.example";
                            String url = CommonUtil.checkUrl(url1);
                            ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setText(url);
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            break;
                    }
                    // A new share session is taken for each dispatch, after the branch has filled
                    // in shareInfo.
                    mShareSession = DeviceUtils.getShareSession();
                    // Dispatches by button: wb and the two qq buttons check their client first,
                    // and every other id that reaches here goes to shareWx.
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        if (!CommonUtil.isQqInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装QQ客户端");
                            return;
                        }
                        CommonUtil.shareQQ1(getActivity(), shareInfo, null);
                    } else {
                        CommonUtil.shareWx(2, getActivity(), shareInfo);
                    }
                }
            }
        };

        // Opens the share popup about one second after the view is created and removes the loading
        // view at the same time, so the user lands straight in the share choices.
        mShowShareRunnable = new Runnable() {
            @Override
            public void run() {
                showShareLayout();
                dismissLoadingView();
            }
        };

        if (mHandler != null) {
            mHandler.postDelayed(mShowShareRunnable, 1000);
        }

        bindView();
        updateWaters();

        // Fetches the profile only when no user is loaded, so the watermarks and the title can
        // still get a user id.
        if (AppConfig.sUserBean == null) {
            getUserInfo();
        }
    }

    /**
     * Routes every result to the Tencent SDK with this fragment as listener. For request 10100
     * with the listed result codes it also calls handleResultData, which can end in onComplete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);

        if (requestCode == 10100) {
            //10103 QQ面板；10104 空间面板
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * Removes the pending dialog and popup runnables so they cannot run against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.removeCallbacks(mShowShareRunnable);
        }
        String path = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
        File file = new File(path);
        // The PNG is deleted unless the topic branch kept it. A failed delete is only logged.
        if (!imageNeedSave) {
            if (file.exists()) {
                if (!file.delete()) {
                    L.error("delete file fail: " + file.getAbsolutePath());
                }
            }
        }

    }

    /**
     * Used with mFromWx: returning after a wx share counts as success. The flag is cleared so
     * later resumes do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
    }

    /**
     * Debounces completion, since onComplete and onResume may both fire. With mLastTime at 0, a
     * first call at t = 10000 passes and finishes the activity, and a second call at 10200 gives
     * 200 < 500 and returns. Math.abs lets a clock that moved backwards still count as a recent
     * call.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }
}
