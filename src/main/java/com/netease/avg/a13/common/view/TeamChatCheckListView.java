/*
 * Builds a panel that shows a chat group's icon, name with member count, creator and optional
 * intro, lists the entry conditions the user did not pass, and sets up a confirm button according
 * to the group's status. The constructor inflates the layout, binds all the group data once, and
 * then picks the confirm behaviour: status 1 opens the team chat screen directly, status 2
 * disables the button, and any other status allows joining only when the data reports every
 * condition passed. Closing, confirming and the in-row collect link all report back through the
 * listener set with setBackClickListener, always passing the close view, so the host decides how
 * to dismiss the panel. The inner adapter and holder render the condition rows from the shared
 * list bean type.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.event.GameTeamChatCollectEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamChatCheckListView extends LinearLayout {
    private View.OnClickListener mBackOnClickListener;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private View mClose;
    private TextView mConfirmBtn;
    private Adapter mAdapter;
    private NoVerticalScrollLinearLayoutManager mLinearLayoutManager;
    /**
     * Replaced in the constructor by the data's unpassed list, which is also what the adapter
     * shows.
     */
    private List<TeamChatCheckBean.DataBean.ListBean> mUnPassInfos = new ArrayList<>();
    private ImageView mGroupAvatar;
    private TextView mGroupIngoText;
    private TextView mGroupAuthor;
    private LinearLayout mGroupAuthorLayout;
    private TextView mGroupDescContent;
    private TextView mGroupDescTitle;
    private TextView mGroupEnterCheckText;
    /**
     * Read by the collect link in each row, so it must be set before rows are clicked; rows are
     * bound by the RecyclerView after construction.
     */
    private int mGameId = 0;
    private TeamChatCheckBean.DataBean mTeamChatCheckData;
    /**
     * Optional gift JSON; when non-empty it is added to the join payload as giftData.
     */
    private String mJsonGiftStr = "";


    /**
     * Same as the four-argument constructor with an empty gift string, so no giftData is sent on
     * join.
     */
    public TeamChatCheckListView(Context context, TeamChatCheckBean.DataBean teamChatCheckData,
                                 int gameId) {
        this(context, teamChatCheckData, gameId, "");
    }

    /**
     * An empty or null list hides both the list and its heading text; otherwise both are shown and
     * the adapter receives the list.
     */
    private void bindData(List<TeamChatCheckBean.DataBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            mRecyclerView.setVisibility(GONE);
            mGroupEnterCheckText.setVisibility(GONE);
        } else if (mAdapter != null) {
            mRecyclerView.setVisibility(VISIBLE);
            mGroupEnterCheckText.setVisibility(VISIBLE);
            mAdapter.updateData(list);
        }
    }


    public TeamChatCheckListView(Context context,
                                 TeamChatCheckBean.DataBean teamChatCheckData, int gameId, String jsonGiftStr) {
        super(context);
        // The context must be an Activity, otherwise this cast throws; the Activity is later used
        // for image loading, profile navigation and collecting.
        mActivity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.team_chat_check_list_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        mClose = findViewById(R.id.close);
        mConfirmBtn = findViewById(R.id.btn_confirm);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new NoVerticalScrollLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mGroupAvatar = (ImageView) findViewById(R.id.group_avatar);
        mGroupIngoText = (TextView) findViewById(R.id.group_info_text);
        mGroupAuthor = (TextView) findViewById(R.id.group_author);
        mGroupAuthorLayout = (LinearLayout) findViewById(R.id.group_author_layout);
        mGroupDescContent = (TextView) findViewById(R.id.group_desc_content);
        mGroupDescTitle = (TextView) findViewById(R.id.group_desc_title);
        mGroupEnterCheckText = (TextView) findViewById(R.id.group_enter_check);
        // Close and the default confirm action both just report back with the close view; the
        // confirm listener is replaced below unless the status branch decides otherwise.
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mClose);
                }
            }
        });
        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mClose);
                }
            }
        });
        mTeamChatCheckData = teamChatCheckData;
        // Binding happens before mGameId and the gift string are stored, which is fine because row
        // clicks only read them later.
        mUnPassInfos = mTeamChatCheckData.getUnPassInfos();
        bindData(mUnPassInfos);
        mGameId = gameId;
        mJsonGiftStr = jsonGiftStr;
        ImageLoadManager.getInstance().loadBoxCover(1, mActivity, mTeamChatCheckData.getTeamInfo().getIcon(), mGroupAvatar);
        // Shows the group name followed by the member count in parentheses, for example a group
        // named Fans with 12 members reads Fans(12).
        mGroupIngoText.setText(mTeamChatCheckData.getTeamInfo().getName() + "(" + mTeamChatCheckData.getTeamInfo().getMemberCount() + ")");
        // Concatenating an empty string turns a null account name into the text null instead of
        // passing null to setText.
        mGroupAuthor.setText(mTeamChatCheckData.getTeamInfo().getAccountName() + "");
        mGroupAuthorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startPersonActivity(mActivity, new PersonInfoFragment(mTeamChatCheckData.getTeamInfo().getCreateUser()));
            }
        });
        mGroupDescContent.setText(mTeamChatCheckData.getTeamInfo().getIntro());
        // Title and content are hidden together when the intro is null or empty, so no empty
        // description heading is left on screen.
        if (TextUtils.isEmpty(mTeamChatCheckData.getTeamInfo().getIntro())) {
            mGroupDescContent.setVisibility(GONE);
            mGroupDescTitle.setVisibility(GONE);
        } else {
            mGroupDescContent.setVisibility(VISIBLE);
            mGroupDescTitle.setVisibility(VISIBLE);
        }
        // status 1 可直接聊天
        // status 2 群满员
        if (teamChatCheckData.getTeamInfo().getStatus() == 1) {
            mConfirmBtn.setText("聊天");
            mConfirmBtn.setBackgroundResource(R.drawable.team_check_confirm_bg);
            mConfirmBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of 0 counts as not logged in, so such users are sent to login
                    // instead of the chat screen.
                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                        // Hand-built JSON whose payload value is itself a JSON string; with user
                        // id 5 and team id 9 it becomes {"payload":"{\"userId\":5,\"teamId\":9}"},
                        // with teamId as a number here unlike the join branch below.
                        String payload = "{\"payload\":\"{\\\"userId\\\":" + AppConfig.sUserBean.getId() + ",\\\"teamId\\\":" + teamChatCheckData.getTeamInfo().getTeamId() + "}\"}";
                        TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(payload);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), teamChatFlutterFragment);
                    } else {
                        LoginManager.getInstance().loginIn((Activity) getContext(), null);
                    }
                    // The click is tracked whether or not the user was logged in, with the group
                    // id and current status as strings.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", "0");
                    map.put("itemType", "GAME");
                    map.put("scene", "game_detail");
                    map.put("groupId", teamChatCheckData.getTeamInfo().getTeamId() + "");
                    map.put("type", teamChatCheckData.getTeamInfo().getStatus() + "");
                    LofterTracker.trackEventMap("join-chatgroup-clk", map);
                    // The panel reports back after starting the chat or login, so it closes in
                    // both cases.
                    if (mBackOnClickListener != null) {
                        mBackOnClickListener.onClick(mClose);
                    }
                }
            });
        } else if (teamChatCheckData.getTeamInfo().getStatus() == 2) {
            mConfirmBtn.setText("群满");
            mConfirmBtn.setBackgroundResource(R.drawable.team_check_confirm_bg_unclick);
            mConfirmBtn.setOnClickListener(null);
        } else {
            // For any status other than 1 or 2, joining is enabled only when every condition
            // passed; otherwise the same label is shown with the disabled background and no click
            // handler.
            if (teamChatCheckData.getTotalPass()) {
                mConfirmBtn.setText("加入群聊");
                mConfirmBtn.setBackgroundResource(R.drawable.team_check_confirm_bg);
                mConfirmBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                            // Builds the same nested payload shape as the direct chat branch, but
                            // through Gson, with teamId as a string; with user 5 and team 9 the
                            // inner string holds userId 5 and teamId "9", and HashMap gives no
                            // fixed key order.
                            Map<String, Object> map = new HashMap<>();
                            Map<String, Object> params = new HashMap<>();
                            params.put("userId", AppConfig.sUserBean.getId());
                            params.put("teamId", String.valueOf(teamChatCheckData.getTeamInfo().getTeamId()));
                            // giftData is only added when a non-empty gift string was passed in,
                            // so the three-argument constructor never sends it.
                            if (!TextUtils.isEmpty(jsonGiftStr)) {
                                params.put("giftData", jsonGiftStr);
                            }
                            // The inner params map is serialized first, so payload holds a JSON
                            // string rather than a nested object, matching the hand-built form
                            // above.
                            map.put("payload", new Gson().toJson(params));
                            TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(new Gson().toJson(map));
                            A13FragmentManager.getInstance().startShareActivity(getContext(), teamChatFlutterFragment);
                        } else {
                            LoginManager.getInstance().loginIn((Activity) getContext(), null);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", "0");
                        map.put("itemType", "GAME");
                        map.put("scene", "game_detail");
                        map.put("groupId", teamChatCheckData.getTeamInfo().getTeamId() + "");
                        map.put("type", teamChatCheckData.getTeamInfo().getStatus() + "");
                        LofterTracker.trackEventMap("join-chatgroup-clk", map);
                        if (mBackOnClickListener != null) {
                            mBackOnClickListener.onClick(mClose);
                        }
                    }
                });

            } else {
                mConfirmBtn.setText("加入群聊");
                mConfirmBtn.setBackgroundResource(R.drawable.team_check_confirm_bg_unclick);
                mConfirmBtn.setOnClickListener(null);
            }
        }
    }

    /**
     * The only channel through which this view asks to be closed; without it close, confirm and
     * collect clicks do nothing beyond their own actions.
     */
    public void setBackClickListener(View.OnClickListener backOnClickListener) {
        mBackOnClickListener = backOnClickListener;
    }

    /**
     * A fixed, non-paging list: no header, footer or further pages, so loadMore is never needed.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TeamChatCheckBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Reads from the outer mAdapter field, which is this same adapter instance once
                // the constructor has run.
                TeamChatCheckBean.DataBean.ListBean itemBean = mAdapter.getData().get(position);
                ((ItemViewHolder) holder).bindView(itemBean);
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.team_chat_check_list_view_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
    }


    /**
     * Row showing one condition's text and a pass or not-pass icon; status is looked up but not
     * changed here.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView name;
        private ImageView status;
        private ImageView mIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            mIcon = itemView.findViewById(R.id.icon);
            CommonUtil.boldText(name);
        }

        public void bindView(TeamChatCheckBean.DataBean.ListBean bean) {
            // Skips binding when the row view, context, bean or adapter is missing, leaving the
            // row as it was.
            if (mView == null || getContext() == null || bean == null || mAdapter == null) {
                return;
            }
            // Only type 2 rows with the operate flag get the collect link; all other rows show
            // plain text.
            if (bean.getType() == 2 && bean.getShowOperate()) {
                String toastText = bean.getToastText();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The link text starts right after the separator, so len marks its start; for
                // toast text "X" the builder is "X ·", len is 3, and the four link characters span
                // 3 to 7.
                builder.append(toastText + " \u00B7");
                int len = builder.length();
                builder.append("立即收藏");
                // Colours only the link characters; EXCLUSIVE_EXCLUSIVE keeps the span from
                // growing if text is later inserted at either end.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF799C")), len, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan c = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Collects the stored game with type 2; success shows a toast and posts
                        // GameTeamChatCollectEvent, failure only shows a toast.
                        UserCollectManager.getInstance().userCollect("", mActivity, 2, true, mGameId, new UserCollectManager.UserFavoriteListener() {
                            @Override
                            public void success(String tag) {
                                ToastUtil.getInstance().toast("收藏成功");
                                EventBus.getDefault().post(new GameTeamChatCollectEvent());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast("收藏失败");
                            }
                        });
                        // Reports back right after starting the collect request, without waiting
                        // for its success or failure.
                        if (mBackOnClickListener != null) {
                            mBackOnClickListener.onClick(mClose);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the span's link colour handling from the superclass but removes
                        // the default underline.
                        ds.setUnderlineText(false);
                    }
                };
                builder.setSpan(c, len, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                name.setText(builder);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                name.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                name.setText(bean.getToastText());
            }
            // The pass flag decides the icon: passed rows get the chosen icon, all others the
            // not-pass icon.
            if (bean.isPass()) {
                mIcon.setImageResource(R.drawable.collection_cover_choosed_);
            } else {
                mIcon.setImageResource(R.drawable.team_chat_not_pass_icon);
            }
        }
    }
}
