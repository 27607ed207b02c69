/*
 * Shows a full-screen dialog that lists the rewards of one game redeem gift and lets the user go
 * on to claim them through a team chat. The gift passed to the constructor drives everything: its
 * details fill the RecyclerView through the inner Adapter and ItemViewHolder, and its type picks
 * the button text, the title image and each row's requirement text. The enter button calls
 * getRedeemGiftTeamId, whose server status either opens TeamChatFlutterFragment at once or leads
 * to getTeamChatCheck. That check either opens the chat or shows a bottom PopupWindow with the
 * join checklist. All view and navigation work from the network callbacks is posted to the
 * activity's UI thread.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.RedeemGiftTeamIdBean;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class GameExchangeCardGiftDialog extends Dialog {
    private ImageView mClose;
    private ImageView mTopTitle;
    private TextView mEnterBtn;
    private LayoutInflater mInflater;
    private Activity mActivity;
    private RecyclerView mCardRecyclerViews;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Anchor view in the host activity's window, not in this dialog. The checklist popup is shown
     * against it, so the popup can stay up after the dialog dismisses itself.
     */
    private View mAnchorView;
    private Adapter mAdapter;
    /**
     * Gift being claimed. getType() is compared with 2 and 4 to pick the check-in or like texts
     * and images; any other type keeps the layout defaults. It is also serialized into the chat
     * payload.
     */
    private GameDetailBean.DataBean.GameRedeemGift mGiftRedeemData;


    public interface Listener {
        void continueLook();

        void claimDirect();
    }

    /**
     * Only stores the arguments; views are looked up and filled later in onCreate, so none of the
     * view fields may be used before the dialog is shown.
     */
    public GameExchangeCardGiftDialog(Activity context, GameDetailBean.DataBean.GameRedeemGift gameRedeemGift, View anchor) {
        super(context);
        mActivity = context;
        mInflater = LayoutInflater.from(context);
        mGiftRedeemData = gameRedeemGift;
        mAnchorView = anchor;
    }


    /**
     * Single-page adapter: no header, no footer and hasMore() false, so the whole list comes from
     * the one addData call in onCreate. loadMore does nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameDetailBean.DataBean.RedeemGiftDetail> {
        public Adapter(Context context) {
            super(context);
        }


        @Override
        public boolean hasHeader() {
            return false;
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // With no header, the adapter position maps directly to mAdapterData. Rows of type 2
            // only trigger loadMore, which is empty here.
            if (holder instanceof ItemViewHolder) {
                GameDetailBean.DataBean.RedeemGiftDetail giftDetail = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(giftDetail, position);

            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }


        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // view type 2 is the loading footer, everything else is a gift item
            switch (viewType) {
                // Any view type other than 2 falls to the gift row layout.
                case 1:
                default:
                    itemView = mInflater.inflate(R.layout.exchange_card_item_layout, parent, false);
                    ItemViewHolder catHolder = new ItemViewHolder(itemView);
                    return catHolder;
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder LoadMoreHolder = new LoadMoreViewHolder(itemView);
                    return LoadMoreHolder;
            }
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mGiftImg;
        public TextView mGiftName;
        public TextView mGiftDesc;
        public View mDividerLine;
        public View mItem;

        public ItemViewHolder(View item) {
            super(item);
            mGiftImg = item.findViewById(R.id.gift_img);
            mGiftName = item.findViewById(R.id.gift_name);
            mGiftDesc = item.findViewById(R.id.gift_desc);
            mDividerLine = item.findViewById(R.id.divider_line);
            mItem = item;
        }


        /**
         * Fills one reward row: cover image, reward name, and a requirement line built from
         * getRequireIndex (days of check-in for type 2, like count for type 4).
         */
        public void bindView(GameDetailBean.DataBean.RedeemGiftDetail giftDetail, int position) {
            if (giftDetail != null) {
                try {
                    ImageLoadManager.getInstance().loadBoxCover(1, mActivity, giftDetail.getCover(),
                            mGiftImg);
                    mGiftName.setText(giftDetail.getReward());
                    // For gift types other than 2 and 4 the description is not set, so a recycled
                    // holder keeps whatever text it last showed.
                    if (GameExchangeCardGiftDialog.this.mGiftRedeemData.getType() == 2) {
                        mGiftDesc.setText("领取条件：打卡" + giftDetail.getRequireIndex() + "天");
                    } else if (GameExchangeCardGiftDialog.this.mGiftRedeemData.getType() == 4) {
                        mGiftDesc.setText("领取条件：作品赞数" + giftDetail.getRequireIndex());
                    }
                    // The last row hides its divider and gets a 30dp bottom margin as end spacing;
                    // other rows reset the margin to 0 because holders are recycled. Example: with
                    // 3 details, getDataSize() is 3, so only position 2 gets the margin.
                    if (position == mAdapter.getDataSize() - 1) {
                        mDividerLine.setVisibility(View.INVISIBLE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDividerLine.getLayoutParams();
                        lp.bottomMargin = UIUtils.dp2Px(30);
                    } else {
                        mDividerLine.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDividerLine.getLayoutParams();
                        lp.bottomMargin = UIUtils.dp2Px(0);
                    }
                } catch (Exception e) {

                }

            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws. The
        // window is then stretched to MATCH_PARENT in both directions with a translucent
        // background, so the dialog covers the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_exchange_card_gift_dialog_layout);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.ysf_black_80000000);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        mClose = findViewById(R.id.close);
        mEnterBtn = findViewById(R.id.enter_btn);
        mCardRecyclerViews = findViewById(R.id.card_item_list);
        mTopTitle = findViewById(R.id.top_title);

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mCardRecyclerViews.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(mActivity);
        mCardRecyclerViews.setAdapter(mAdapter);
        // With null gift data the list stays empty and the button and title keep their layout
        // defaults.
        if (mGiftRedeemData != null) {
            if (mGiftRedeemData.getDetails() != null) {
                mAdapter.addData(mGiftRedeemData.getDetails());
            }
            if (mGiftRedeemData.getType() == 2) {
                mEnterBtn.setText("立即加群领取打卡礼");
                mTopTitle.setImageResource(R.drawable.sign_card_text_icon);
            } else if (mGiftRedeemData.getType() == 4) {
                mEnterBtn.setText("立即加群领取点赞礼");
                mTopTitle.setImageResource(R.drawable.like_card_text_icon);
            }
        }

        // Posting the refresh to the RecyclerView's queue makes it run after the first layout
        // pass, once the list has been attached and measured.
        mCardRecyclerViews.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the gift id on every tap; the request runs asynchronously and the dialog
                // stays open while it is in flight.
                getRedeemGiftTeamId(mGiftRedeemData.getId(), mGiftRedeemData);
            }
        });


    }

    /**
     * Asks the server to draw the gift with the given id. Only a non-null response with data and
     * state code 200000 goes on. Then status 1 opens the team chat directly, and status 0 hands
     * off to getTeamChatCheck with the same team id. Any other status does nothing.
     */
    private void getRedeemGiftTeamId(int id, GameDetailBean.DataBean.GameRedeemGift
            giftRedeem) {
        String url = "http://api.example/avg-portal-api/game/redeem-gift/draw/" + id;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RedeemGiftTeamIdBean>() {
            @Override
            public void onResponse(RedeemGiftTeamIdBean response) {
                if (response != null && response.getData() != null && response.getState() != null && response.getState().getCode() == 200000) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole gift object is turned into JSON once and reused as
                            // giftData in either branch.
                            String gift = new Gson().toJson(giftRedeem);
                            if (response.getData().getStatus() == 1) {
                                // A user id of 0 or a missing user bean counts as logged out, so
                                // login is started instead of the chat.
                                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                    // The fragment argument is JSON nested in JSON: for user 7 and
                                    // team 42 the inner map becomes
                                    // {"userId":7,"teamId":"42","giftData":...}, and that string
                                    // is stored under "payload" in the outer map, which is
                                    // serialized again. teamId is sent as a string while userId
                                    // keeps its numeric type.
                                    Map<String, String> boxMap = new HashMap<>();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("userId", AppConfig.sUserBean.getId());
                                    map.put("teamId", String.valueOf(response.getData().getTeamId()));
                                    map.put("giftData", gift);
                                    boxMap.put("payload", new Gson().toJson(map));
                                    TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(new Gson().toJson(boxMap));
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), teamChatFlutterFragment);
                                } else {
                                    LoginManager.getInstance().loginIn(mActivity, null);
                                }
                            } else if (response.getData().getStatus() == 0) {
                                getTeamChatCheck(response.getData().getTeamId(), gift);
                            }
                        }
                    });
                } else if (response != null && response.getState() != null && response.getState().getCode() != 200000) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Checks whether the user meets the team's join conditions. teamId is added as a query
     * parameter only when positive, so for 0 or a negative id the request goes out without it.
     */
    private void getTeamChatCheck(long id, String gift) {

        HashMap<String, String> params = new HashMap<>();

        if (id > 0) {
            params.put("teamId", String.valueOf(id));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-nim-api/team/check", params, new ResultCallback<TeamChatCheckBean>() {
            @Override
            public void onResponse(TeamChatCheckBean response) {
                if (response != null && response.getData() != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // When every check passes, the chat opens with the team id taken
                                // from the check response's team info, not from the id that was
                                // requested.
                                if (response.getData().getTotalPass()) {
                                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                        Map<String, String> boxMap = new HashMap<>();
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("userId", AppConfig.sUserBean.getId());
                                        map.put("teamId", String.valueOf(response.getData().getTeamInfo().getTeamId()));
                                        // giftData is left out of the payload when the gift JSON
                                        // is null or empty, so the chat then receives only userId
                                        // and teamId.
                                        if (!TextUtils.isEmpty(gift)) {
                                            map.put("giftData", gift);
                                        }
                                        boxMap.put("payload", new Gson().toJson(map));
                                        TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(new Gson().toJson(boxMap));
                                        A13FragmentManager.getInstance().startShareActivity(getContext(), teamChatFlutterFragment);
                                    } else {
                                        LoginManager.getInstance().loginIn(mActivity, null);
                                    }
                                } else {
                                    // Otherwise the checklist view is built from the check result
                                    // and shown in a focusable, outside-touchable popup at the
                                    // bottom of the screen. Its back button just closes the popup.
                                    TeamChatCheckListView mView = new TeamChatCheckListView(mActivity, response.getData(), response.getData().getGameId(), gift);
                                    final PopupWindow popupWindow;
                                    popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mView.setBackClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                    });
                                    popupWindow.setTouchable(true);
                                    popupWindow.setFocusable(true);
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                                    // The activity is dimmed to 0.3 alpha before the popup shows.
                                    // The dismiss listener restores full alpha however the popup
                                    // closes: back button, outside touch or system back.
                                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            CommonUtil.setBackgroundAlpha(mActivity, 1f);
                                        }
                                    });
                                    CommonUtil.setBackgroundAlpha(mActivity, 0.3f);
                                    popupWindow.showAtLocation(mAnchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    // The dialog is dismissed only after the popup is shown
                                    // against the activity's anchor, so the checklist replaces the
                                    // dialog on screen instead of closing with it.
                                    dismiss();
                                }
                            } catch (Exception e) {
                                Log.e("GiftDialog", "exception : " + e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Only delegates to Dialog.dismiss; closing the dialog does not cancel a request already sent,
     * whose callback may still open the chat or the popup.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
