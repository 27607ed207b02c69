/*
 * Shows a full-screen gift dialog with requirement and reward text from the gift's first detail
 * entry and a row of overlapping platform icons. The enter button asks the server to draw the
 * gift. A result status of 1 opens a team chat screen at once, and a status of 0 first runs a team
 * check. The check either opens the chat, when every condition passes, or shows a bottom popup of
 * the failed checks anchored to the view given at construction, then closes this dialog. Both
 * network callbacks return to the activity's UI thread before touching views, and opening the chat
 * needs a logged-in user, otherwise the login flow starts.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameExchangeShowGiftDialog extends Dialog {

    private TextView mRequestText;
    private TextView mRewardText;
    private TextView mEnterBtn;

    private LinearLayout mPublishPlatformLayout;
    private ImageView mClose;
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Only the first entry of the gift's details is kept; it stays null when the gift or its
     * detail list is null or empty, and onCreate then leaves both texts as the layout sets them.
     */
    private GameDetailBean.DataBean.RedeemGiftDetail mDetailData;
    private GameDetailBean.DataBean.GameRedeemGift mGiftRedeemData;

    /**
     * Used only as the parent for placing the team-check popup; since the popup is not tied to
     * this dialog's window, it stays on screen after the dialog is dismissed.
     */
    private View mAnchorView;

    public interface Listener {
        void continueLook();

        void claimDirect();
    }

    public GameExchangeShowGiftDialog(Activity activity, GameDetailBean.DataBean.GameRedeemGift mGiftRedeemData,View mAnchorView) {
        super(activity);
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        this.mGiftRedeemData = mGiftRedeemData;
        if (mGiftRedeemData != null&&mGiftRedeemData.getDetails()!=null&&mGiftRedeemData.getDetails().size()>0){
            mDetailData = mGiftRedeemData.getDetails().get(0);
        }
        this.mAnchorView =mAnchorView;
    }
    /**
     * Sends a GET with no parameters for the given gift id. Only state code 200000 with non-null
     * data counts as success; any other code with a state shows the server's message as a toast,
     * and a status other than 0 or 1 does nothing.
     */
    private void getRedeemGiftTeamId(int giftId,GameDetailBean.DataBean.GameRedeemGift gameRedeemGift){
        String url = "http://portal.example/avg-portal-api/game/redeem-gift/draw/" + giftId;
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RedeemGiftTeamIdBean>() {
            @Override
            public void onResponse(RedeemGiftTeamIdBean response) {
                if (response != null&&response.getData() != null&&response.getState()!=null&&response.getState().getCode()==200000) {
                    final Gson gson=new Gson();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The gift is serialized once here so both branches pass the same JSON
                            // string on.
                            String jsonGiftStr=gson.toJson(gameRedeemGift);
                            if (response.getData().getStatus()==1){
                                // A user id of 0 is treated the same as no user and sends the user
                                // to login instead of the chat.
                                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                    Map<String, Object> params = new HashMap<>();
                                    Map<String, Object> payload = new HashMap<>();
                                    payload.put("userId", AppConfig.sUserBean.getId());
                                    payload.put("teamId", String.valueOf(response.getData().getTeamId()));
                                    payload.put("giftData", jsonGiftStr);
                                    // The payload is encoded twice: the inner map becomes a JSON
                                    // string stored under "payload", and the outer map is
                                    // serialized again, giving an argument like
                                    // {"payload":"{\"userId\":7,\"teamId\":\"12\",...}"} with
                                    // teamId as a string.
                                    params.put("payload", gson.toJson(payload));
                                    String argument = gson.toJson(params);
                                    TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(argument);
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), teamChatFlutterFragment);
                                } else {
                                    LoginManager.getInstance().loginIn(mActivity, null);
                                }
                            }else if (response.getData().getStatus()==0){
                                getTeamChatCheck(response.getData().getTeamId(),jsonGiftStr);
                            }
                        }
                    });

                } else if(response != null&&response.getState()!=null&&response.getState().getCode()!=200000){
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
    /**
     * The teamId parameter is only added when positive, so an id of 0 sends the check request with
     * no parameters. The JSON string is passed through to the chat screen or to the popup list.
     */
    private void getTeamChatCheck(long teamId,String jsonString){
        Map<String, String> map = new HashMap<>();
        if (teamId > 0) {
            map.put("teamId", String.valueOf(teamId));
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-nim-api/team/check", map, new ResultCallback<TeamChatCheckBean>() {
            @Override
            public void onResponse(TeamChatCheckBean response) {
                if (response != null&&response.getData()!=null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception while building the chat argument or the popup is
                            // caught, and the screen then stays as it was.
                            try {
                                // When every check passes, the team id comes from the response's
                                // team info rather than from the id passed in.
                                if (response.getData().getTotalPass()) {
                                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                        Gson gson = new Gson();
                                        Map<String, Object> params = new HashMap<>();
                                        Map<String, Object> payload = new HashMap<>();
                                        payload.put("userId", AppConfig.sUserBean.getId());
                                        payload.put("teamId", String.valueOf(response.getData().getTeamInfo().getTeamId()));
                                        // An empty gift string leaves giftData out of the payload
                                        // entirely.
                                        if(!TextUtils.isEmpty(jsonString)){
                                            payload.put("giftData", jsonString);
                                        }
                                        params.put("payload", gson.toJson(payload));
                                        String argument = gson.toJson(params);
                                        TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(argument);
                                        A13FragmentManager.getInstance().startShareActivity(getContext(), teamChatFlutterFragment);
                                    } else {
                                        LoginManager.getInstance().loginIn(mActivity, null);
                                    }
                                } else {
                                    // Failed checks are listed in a full-width popup; its back
                                    // button closes the popup, and so do outside touches.
                                    TeamChatCheckListView teamChatCheckListView = new TeamChatCheckListView(mActivity, response.getData(),response.getData().getGameId(),jsonString);
                                    final PopupWindow mEditPopupWindow = new PopupWindow(teamChatCheckListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    teamChatCheckListView.setBackClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mEditPopupWindow.isShowing()) {
                                                mEditPopupWindow.dismiss();
                                            }
                                        }
                                    });
                                    mEditPopupWindow.setTouchable(true);
                                    mEditPopupWindow.setFocusable(true);
                                    mEditPopupWindow.setOutsideTouchable(true);
                                    // A transparent background drawable is set because PopupWindow
                                    // needs a background for outside touches to dismiss it on
                                    // older Android versions.
                                    mEditPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                                    mEditPopupWindow.setAnimationStyle(R.style.collection_pop_anim);
                                    mEditPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            // The dim is reset on every dismissal path: the back
                                            // button, an outside touch or the system.
                                            CommonUtil.setBackgroundAlpha(mActivity, 1.0f);
                                        }
                                    });
                                    // The activity is dimmed to 0.3 alpha just before the popup
                                    // shows, and the dismiss listener above restores it to 1.0.
                                    CommonUtil.setBackgroundAlpha(mActivity, 0.3f);
                                    mEditPopupWindow.showAtLocation(mAnchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    dismiss();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.setContentView(R.layout.game_exchange_show_gift_dialog_layout);
        this.setCanceledOnTouchOutside(false);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(R.color.ysf_black_80000000);
        }
        // The window is stretched to fill the screen so the translucent background covers
        // everything behind the card.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(layoutParams);
        mClose = findViewById(R.id.close);
        mPublishPlatformLayout = findViewById(R.id.publish_platform_layout);
        mRequestText = findViewById(R.id.publish_request_content);
        mRewardText = findViewById(R.id.publish_reward_content);
        mEnterBtn = findViewById(R.id.enter_btn);

        if (mDetailData!=null){
            mRequestText.setText(mDetailData.getRequireContent());
            mRewardText.setText(mDetailData.getReward());
        }

        Type listType = new TypeToken<List<String>>() {
        }.getType();
        //动态添加
        if (mGiftRedeemData!=null&&mGiftRedeemData.getPublishPlatformUrls()!=null) {
            List<String> list=mGiftRedeemData.getPublishPlatformUrls();
            // Each URL adds one inflated item; every item after the first gets a negative start
            // margin of 5dp, so the icons overlap slightly.
            for (int i = 0; i < list.size(); i++) {
                RelativeLayout itemView = (RelativeLayout) mInflater.inflate(R.layout.game_exchange_publish_platform_view, null);
                ImageView img = itemView.findViewById(R.id.img);
                ImageLoadManager.getInstance().loadBoxCover(2, mActivity, list.get(i), img);
                mPublishPlatformLayout.addView(itemView);
                // The cast only works after addView: an item inflated with a null root has no
                // layout params until the LinearLayout assigns its own.
                if (i != 0) {
                    ((LinearLayout.LayoutParams) itemView.getLayoutParams()).setMarginStart(-UIUtils.dp2Px(5));
                }
            }
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameExchangeShowGiftDialog.this.dismiss();
            }
        });
        // Each tap starts a new draw request; the dialog stays open while it runs, and only the
        // failed-check popup branch closes it.
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRedeemGiftTeamId(mGiftRedeemData.getId(),mGiftRedeemData);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
