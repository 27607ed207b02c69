/*
 * Shows a role's voice clips in a list with one header row, plays the clips the user already owns,
 * and runs the coin purchase for locked ones. The parent hands the list in through bindData, which
 * may happen before the view exists, so initRecyclerView replays the stored list when mReloadData
 * is set. Tapping a locked row leads, after login if needed, to buyVoice, then sendGift, then
 * checkOrderStatus, which polls every 500 ms; doFinish ends the flow by cancelling or dismissing
 * the loading dialog. Playback state lives in mPlayingId, which the row binding and the click
 * handlers read and write, and which ViewHandler clears when the audio manager reports back.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.VoicePayBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CommonMakeSureDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.GetRoleVoiceDialog;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScrollableContainer by handing the header scroll helper the RecyclerView from
 * getScrollableView, so the outer header can coordinate its scrolling with this list.
 */
public class RoleVoicesFragment
        extends BasePageRecyclerViewFragment<RoleDetailBean.DataBean.VoiceBean.VoicesBean>
        implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Kept as fields rather than locals because the recharge button's click handler reads them
     * later, when the dialog is tapped, and passes both to RechargeFragment.
     */
    public int hasCone = 0;// 拥有次元币
    public int needCone = 0;// 需要次元币
    private LoadingDialog2 loadingDialog;
    private ViewHandler mViewHandler;
    /**
     * Runnables held as fields so the same instances can be posted, then later removed by doFinish
     * and onDestroyView.
     */
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    private Runnable mCheckRunnable;
    /**
     * Poll counter for checkOrderStatus. sendGift resets it to 0 before the first poll, and
     * polling stops once it reaches 20.
     */
    public int checkNum = 0;
    private String mRoleName;
    private int mIsPopular;
    private int mGameId;
    private AnimationDrawable mPlayAnim;
    /**
     * Id of the clip now playing, or 0 when nothing plays; rows compare it with their own voice id
     * to decide whether to show the animation.
     */
    private int mPlayingId = 0;
    /**
     * Owned copy of the voices. bindData clears and refills it, so later calls replace the list
     * rather than append to it.
     */
    private List<RoleDetailBean.DataBean.VoiceBean.VoicesBean> mDataList = new ArrayList<>();

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    @SuppressLint("ValidFragment")
    public RoleVoicesFragment() {

    }

    /**
     * When roleInfoBean is null, the previous name, popularity flag and game id stay in place;
     * when list is null, the list stays empty and the adapter reports zero rows. Setting
     * mReloadData lets initRecyclerView push the same list again if the view was not built yet.
     */
    public void bindData(List<RoleDetailBean.DataBean.VoiceBean.VoicesBean> list, RoleDetailBean.DataBean.RoleInfoBean roleInfoBean) {
        mDataList.clear();
        if (roleInfoBean != null) {
            mRoleName = roleInfoBean.getRoleName();
            mIsPopular = roleInfoBean.getIsPopular();
            mGameId = roleInfoBean.getGameId();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        mReloadData = true;
        dataArrived(mDataList);
    }

    /**
     * Left empty because the list changes only through bindData, never through pull-to-refresh.
     */
    @Override
    public void onRefresh() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_bottom_layout, container, false);
    }

    /**
     * @return 空字符串
     */
    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        mLimit = 10;
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((WrapContentLinearLayoutManager) mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("暂时没有数据~");
        setEmptyImg(R.drawable.empty_1);
        mViewHandler = new ViewHandler(this);
        // A single AnimationDrawable shared by all rows; whichever row matches mPlayingId gets it,
        // so only one row animates at a time.
        mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.role_list_play);
        // Created once per view and only shown or dismissed through the two runnables below, so a
        // pending show can be cancelled before it appears.
        loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setMessage("购买中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // This handler drives the delayed loading dialog, the 200 ms delayed playback start and
        // the 500 ms order-status polling.
        mHandler = new Handler();
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // Exceptions from showing the dialog are swallowed, so a window that is already
                // gone does not break the purchase flow.
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("购买中...");
                } catch (Exception e) {

                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        };
        if (mReloadData) // the voices came before this view
            dataArrived(mDataList);
    }

    /**
     * Row 0 is always the header and the voices follow it, shifted by one. hasMore is false, so
     * the loading-more footer is never requested.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RoleDetailBean.DataBean.VoiceBean.VoicesBean> {

        public Adapter(Context context) {
            super(context);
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // View type 0 builds the header and type 2 builds the loading row; any other type
            // builds a voice item.
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.role_voice_list_header, parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.role_voice_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The item is read at position - 1 because the header takes position 0; for example,
            // row 1 binds voice 0.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position - 1), position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // loadMore is empty, so reaching this row does nothing.
                loadMore();
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public int getItemCount() {
            // With no voices the header is hidden as well, so the base class's empty state can
            // show; with 3 voices there are 4 rows.
            if (mAdapterData.size() == 0) {
                return 0;
            } else {
                return mAdapterData.size() + 1;
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView name;
        private TextView info;
        private TextView price;
        private View statusLayout;
        private ImageView voice;
        private View noBugLayout;
        private View line;
        private TextView listBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.info);
            price = (TextView) itemView.findViewById(R.id.voice_price);
            statusLayout = itemView.findViewById(R.id.status_layout);
            voice = (ImageView) itemView.findViewById(R.id.voice_icon);
            noBugLayout = itemView.findViewById(R.id.no_buy_layout);
            line = itemView.findViewById(R.id.view_line);
            listBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            CommonUtil.boldText(name);
        }

        /**
         * Binding is skipped when the fragment has no activity, because the colours and drawables
         * below come from its resources.
         */
        public void bindView(final RoleDetailBean.DataBean.VoiceBean.VoicesBean voicesBean, int position) {
            if (voicesBean == null || name == null || getActivity() == null || getActivity().getResources() == null) {
                return;
            }
            // The bottom label appears only on the last row, and only when there are at least two
            // voices. With 3 voices the count is 4, and position 3 passes both checks; with 1
            // voice, position 1 fails the check position > 1.
            if (position + 1 == mAdapter.getItemCount() && position > 1) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            // A role with the popular flag set to 1 uses the shared colour constants from
            // MainRoleCardFragment; any other role uses the normal resource colours.
            if  (mIsPopular == 1) {
                name.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                info.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                listBottom.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                line.setBackgroundColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR_10);
            } else {
                name.setTextColor(getResources().getColor(R.color.text_color_33));
                info.setTextColor(getResources().getColor(R.color.text_color_99));
                listBottom.setTextColor(getResources().getColor(R.color.text_color_cc));
                line.setBackgroundColor(getResources().getColor(R.color.px_2_line_color));
            }
            if (TextUtils.isEmpty(voicesBean.getName())) {
                name.setText("");
            } else {
                name.setText(voicesBean.getName());
            }
            if (TextUtils.isEmpty(voicesBean.getContent())) {
                info.setText("");
            } else {
                info.setText(voicesBean.getContent());
            }
            // Rebinding the playing row reattaches the shared animation and restarts it; every
            // other row gets the static play icon.
            if (mPlayingId == voicesBean.getId()) {
                voice.setImageDrawable(mPlayAnim);
                mPlayAnim.start();

            } else {
                voice.setImageDrawable(getResources().getDrawable(R.drawable.role_list_play_3));
            }
            // A clip can be played when it is paid for (paid == 1) or has purchaseType == 1;
            // otherwise the play icon is hidden and the buy layout with the price is shown.
            if (voicesBean.getPaid() == 1 || voicesBean.getPurchaseType() == 1) {
                voice.setVisibility(View.VISIBLE);
                noBugLayout.setVisibility(View.GONE);
                statusLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.pay_bg_new));
            } else {
                voice.setVisibility(View.GONE);
                noBugLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.bt_bg_theme_radius_50_1));
            }
            // A price of zero or less shows no number at all.
            if (voicesBean.getPrice() > 0) {
                price.setText(String.valueOf(voicesBean.getPrice()));
            } else {
                price.setText("");
            }
            statusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // One-second debounce shared by all rows through mLastClick; Math.abs also
                    // blocks taps when the clock has moved backwards.
                    if (Math.abs(System.currentTimeMillis() - mLastClick) < 1000) {
                        return;
                    }
                    mLastClick = System.currentTimeMillis();
                    if (voicesBean.getPaid() == 1 || voicesBean.getPurchaseType() == 1) {
                        // Tapping the row that is playing works as a stop: it clears mPlayingId,
                        // pauses the manager and restores the static icon.
                        if (mPlayingId == voicesBean.getId()) {
                            mPlayAnim.stop();
                            mPlayingId = 0;
                            A13AudioPlayManager.getInstance(mViewHandler).pause();
                            voice.setImageDrawable(getResources().getDrawable(R.drawable.role_list_play_3));
                        } else {
                            mAdapter.notifyDataSetChanged();
                            // Playback starts 200 ms later on the handler, where mPlayingId is set
                            // and the list rebound so the shared animation moves to this row.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mPlayingId = voicesBean.getId();
                                        A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), voicesBean.getUrl());
                                        mAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {

                                    }
                                }
                            }, 200);
                        }
                    } else {
                        // The purchase is wrapped in a runnable so it runs at once for a logged-in
                        // user, or is handed to the login flow to run after login.
                        Runnable doneRunnable = new Runnable() {
                            @Override
                            public void run() {
                                buyVoice(voicesBean);
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            doneRunnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), doneRunnable);
                        }
                    }
                }
            });
        }

        /**
         * The check uses the cached coin count from AppConfig.sUserBean; if that is null, hasCone
         * keeps its previous value, which starts at 0. Example: price 30 with 12 coins gives
         * needCone 18 and the recharge dialog; with 50 coins needCone is -20, clamped to 0, and
         * the confirm dialog opens.
         */
        private void buyVoice(final RoleDetailBean.DataBean.VoiceBean.VoicesBean voicesBean) {
            final int price = voicesBean.getPrice();
            if (AppConfig.sUserBean != null) {
                hasCone = AppConfig.sUserBean.getCoin();
            }
            needCone = price - hasCone;
            if (needCone < 0) {
                needCone = 0;
            }
            if (price > hasCone) {
                // 余额不足
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle("余额不足")
                        .setMessage("需消耗" + price + "次元币，还需充值" + needCone + "次元币哦~")
                        .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 去充值
                                BaseFragment rechargeFragment = new RechargeFragment(hasCone, needCone);
                                rechargeFragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().startRechargeActivity(getActivity(), rechargeFragment);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // Buttons button1 and button2 are the positive and negative buttons, coloured
                // after show() because they exist only then; failures are ignored.
                AlertDialog alertDialog = builder.create();
                try {
                    alertDialog.show();
                    ((Button) alertDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                    ((Button) alertDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                StringBuilder contentStr = new StringBuilder();
                contentStr.append(voicesBean.getPrice()).append("次元币即可解锁声音“");
                if (!TextUtils.isEmpty(voicesBean.getName())) {
                    // Names longer than 10 characters are cut to their first 9 plus "..."; for
                    // example, a 12-character name shows 9 characters.
                    if (voicesBean.getName().length() > 10) {
                        contentStr.append(voicesBean.getName().substring(0, 9)).append("...");
                    } else {
                        contentStr.append(voicesBean.getName());
                    }
                }
                contentStr.append("”");
                SpannableString spannableString = new SpannableString(contentStr);

                ForegroundColorSpan coloredSize = new ForegroundColorSpan(Color.parseColor("#FA627D"));
                // The first span colours the price digits, from index 0 up to the start of the
                // fixed phrase; with price 30 it covers "30".
                spannableString.setSpan(coloredSize, 0, contentStr.indexOf("次元币即可解锁声音“"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan coloredSize1 = new ForegroundColorSpan(Color.parseColor("#FA627D"));
                // The fixed phrase is 10 characters long, so the second span starts just after it
                // and ends before the closing quote, colouring only the clip name.
                spannableString.setSpan(coloredSize1, contentStr.indexOf("次元币即可解锁声音“") + 10,
                        contentStr.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                new CommonMakeSureDialog(getActivity(), spannableString, new CommonMakeSureDialog.Listener() {
                    @Override
                    public void cancel() {
                        // 取消
                    }

                    @Override
                    public void ok() {
                        // 确定
                        CommonUtil.checkGamePayStatus(getActivity(), mGameId, new Runnable() {
                            @Override
                            public void run() {
                                sendGift(voicesBean.getId(), voicesBean.getPrice(), voicesBean.getName());
                            }
                        }, null);
                    }
                }).show();
            }
        }
    }

    /**
     * Empty because the voices arrive only through bindData, never through a page request.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public TextView title;
        public ImageView img;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.img = (ImageView) itemView.findViewById(R.id.image);
        }

        /**
         * Switches the header title colour and image between the popular and normal styles, using
         * the same flag as the item rows.
         */
        public void bindView() {
            if (mIsPopular == 1) {
                title.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                img.setImageResource(R.drawable.img_exchange_rate_popular);
            } else {
                title.setTextColor(getResources().getColor(R.color.text_color_99));
                img.setImageResource(R.drawable.img_exchange_rate);
            }
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Passed to A13AudioPlayManager as its callback handler. The weak reference keeps the manager
     * from holding the fragment, and the try block covers get() returning null once the fragment
     * is gone.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<RoleVoicesFragment> mActivity;

        public ViewHandler(RoleVoicesFragment activity) {
            mActivity = new WeakReference<RoleVoicesFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // 播放停止或暂停时重置播放状态
            switch (msg.what) {
                case 0:
                case 5:
                    try {
                        mActivity.get().mPlayingId = 0;
                        mActivity.get().mAdapter.notifyDataSetChanged();
                        mActivity.get().mPlayAnim.stop();
                    } catch (Exception e) {
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removes the pending dialog and polling runnables, so none of them touches the view after it
     * is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.removeCallbacks(mMissDialogRunnable);
        }
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
    }

    /**
     * Time of the last accepted tap on any row, used by the one-second debounce.
     */
    private long mLastClick;

    /**
     * The loading dialog is posted with a 500 ms delay, so a quick reply can cancel it through
     * doFinish before it ever appears.
     */
    private void sendGift(final int id, final int price, final String name) {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        VoicePayBean voicePayBean = new VoicePayBean();
        voicePayBean.setId(id);
        String param = new Gson().toJson(voicePayBean);
        OkHttpManager.getInstance().postAsyn("https://portal.example/avg-portal-api/role/voice/pay", param,
                new ResultCallback<SongGiftBean>() {
                    @Override
                    public void onResponse(SongGiftBean statusInfoBean) {
                        // Only state code 200000 with data counts as success; checkNum is reset so
                        // each purchase gets its own polling budget.
                        if (statusInfoBean != null && statusInfoBean.getState() != null && statusInfoBean.getState().getCode() == 200000 && statusInfoBean.getData() != null) {
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(statusInfoBean.getData().getOrderId()), id, price, name);
                        } else {
                            // The shortfall is recomputed here so the dialog below shows current
                            // numbers, using the same clamp to zero as in buyVoice.
                            if (AppConfig.sUserBean != null) {
                                hasCone = AppConfig.sUserBean.getCoin();
                            }
                            needCone = price - hasCone;
                            if (needCone < 0) {
                                needCone = 0;
                            }
                            // Code 523004 shows the insufficient-balance dialog. It is posted
                            // through runOnUiThread and only while the fragment is added.
                            if (statusInfoBean != null && statusInfoBean.getState() != null && statusInfoBean.getState().getCode() == 523004) {
                                if (getActivity() != null && isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 余额不足
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                                    .setTitle("余额不足")
                                                    .setMessage("需消耗" + price + "次元币，还需充值" + needCone + "次元币哦~")
                                                    .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // 去充值
                                                            BaseFragment rechargeFragment = new RechargeFragment(hasCone, needCone);
                                                            rechargeFragment.setFromPageParamInfo(mXParentPageParamBean);
                                                            A13FragmentManager.getInstance().startRechargeActivity(getActivity(), rechargeFragment);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            AlertDialog alertDialog = builder.create();
                                            try {
                                                alertDialog.show();
                                                ((Button) alertDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                                                ((Button) alertDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
                                            } catch (Exception e) {

                                            }

                                        }
                                    });
                                }
                                doFinish();
                            } else {
                                doFinish();
                                try {
                                    // Wrapped in try because statusInfoBean or its state may be
                                    // null on this path.
                                    ToastUtil.getInstance().toast(statusInfoBean.getState().getMessage());
                                } catch (Exception e) {

                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String failure) {
                        doFinish();
                    }
                });
    }

    /**
     * Each call makes a new runnable that calls this method again with the same arguments and
     * keeps it in mCheckRunnable, so a repeat poll and onDestroyView both act on the latest one.
     */
    private void checkOrderStatus(final String mOrderId, final int id, final int price, final String name) {
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId, id, price, name);
            }
        };
        // The counter is incremented before the check, so calls 1 to 19 send a request and call 20
        // stops with a failure toast; that gives at most 19 status requests about 500 ms apart.
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/pay/order/" + mOrderId + "/status",
                null,
                new ResultCallback<OrderStatusBean>() {

                    @Override
                    public void onResponse(OrderStatusBean orderStatusInfo) {
                        if (orderStatusInfo != null && orderStatusInfo.getData() != null) {
                            // Status 1 ends the flow with the success dialog and two events;
                            // statuses 0 and 2 poll again after 500 ms; any other status just
                            // closes the loading dialog without a message.
                            if (orderStatusInfo.getData().getStatus() == 1) {
                                doFinish();
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            GetRoleVoiceDialog getRoleVoiceDialog = new GetRoleVoiceDialog(getActivity(), price, mRoleName, name);
                                            getRoleVoiceDialog.show();
                                        }
                                    });
                                }
                                // These events tell other screens that a purchase happened, so
                                // they can refresh their state.
                                EventBus.getDefault().post(new SendCardBoxEvent());
                                EventBus.getDefault().post(new VoteStatusChangeEvent());
                            } else if (orderStatusInfo.getData().getStatus() == 0 || orderStatusInfo.getData().getStatus() == 2) {
                                if (mHandler != null && mCheckRunnable != null) {
                                    mHandler.postDelayed(mCheckRunnable, 500);
                                }
                            } else {
                                doFinish();
                            }
                        } else {
                            // A reply without data stops polling and shows the server's message
                            // when one is present.
                            doFinish();
                            if (orderStatusInfo != null && orderStatusInfo.getState() != null) {
                                ToastUtil.getInstance().toast(orderStatusInfo.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String failure) {
                        // A network failure ends polling at once rather than retrying.
                        doFinish();
                        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
                    }
                });
    }

    /**
     * Removing the pending show first means a dialog that has not appeared yet never will; the
     * dismiss goes through mHandler, so network callbacks can call this safely.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    /**
     * Lets the header scroll helper know which view to check when it decides whether the list can
     * scroll.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
