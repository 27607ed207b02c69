/*
 * Shows the intimacy stages of one AI chat role and lets the user enable a stage for chat or stop
 * using it. initData calls loadData, whose GET sets the shared fields mCurrentLevel, mChooseLevel
 * and mRoleType, fills the header views and hands the stage list to the base class's dataArrived
 * for the Adapter to draw. ItemViewHolder reads those fields and bgMap on every bind to choose the
 * lock, button, description and tag background of a row. Enabling or stopping sends a PUT; on
 * success mChooseLevel changes, all rows are rebound and an AiLevelChangeEvent is posted on
 * EventBus. Every resume after the first reloads the data.
 */
package com.netease.avg.a13.fragment.aichat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiChatLevelListBean;
import com.netease.avg.a13.bean.AiLevelReqBean;
import com.netease.avg.a13.bean.AiLevelRoleInfoBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.AiLevelChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Lint's ValidFragment check is suppressed because values arrive through constructor parameters
 * instead of arguments; a fragment the system recreates goes through the no-argument constructor,
 * so its ids stay 0 and its avatar and params stay null.
 */
@SuppressLint("ValidFragment")
public class AiChatLevelFragment extends
        BasePageRecyclerViewFragment<AiChatLevelListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The NoVerticalScrollLinearLayoutManager that initRecyclerView installs on mRecyclerView.
     */
    public NoVerticalScrollLinearLayoutManager mGridLayoutManager;

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_level_logo)
    public TextView mLevelLogo;

    @BindView(R.id.ai_role_avatar)
    public RoundImageView mAvatar;

    @BindView(R.id.tv_role_name)
    public TextView mRoleName;

    @BindView(R.id.init_num)
    public TextView mInitNum;

    /**
     * Role and game ids go into the request paths; both are 0 when the no-argument constructor was
     * used.
     */
    private int mRoleId;
    private int mGameId;
    private String mRoleAvatarIcon;
    /**
     * Level picked for chat, read from chosenLevel and rewritten by a successful enable (the
     * stage's level) or stop (0); the row whose level equals it offers stopping.
     */
    private int mChooseLevel;
    /**
     * Intimacy level the user has reached; a stage counts as unlocked when its level is at or
     * below this value. Example: with 3, Lv.1 to Lv.3 show a button and Lv.4 shows the lock.
     */
    private int mCurrentLevel;
    /**
     * Role type from the response; bindView treats 2 as the special role that needs prompt text
     * before a stage can be used.
     */
    private int mRoleType;
    /**
     * The same JSON is passed unchanged to the prompt settings page opened from a row.
     */
    private String mParams; // 角色信息 JSON，头像为空时从中读取

    /**
     * Level to tag background for levels 1 to 10; for any other level the lookup misses and the
     * row keeps the background it already had, which on a recycled row is another stage's.
     */
    private Map<Integer,Integer> bgMap=new HashMap<>();

    /**
     * Fills the base class's page descriptor with this page's name, path and types.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Used when the system recreates the fragment; no ids, avatar or params are set.
     */
    public AiChatLevelFragment () {
    }

    /**
     * Without params, an empty avatar has no fallback in initRecyclerView.
     */
    public AiChatLevelFragment(int gameId, int roleId, String roleAvatarIcon) {
        mGameId = gameId;
        mRoleId = roleId;
        mRoleAvatarIcon = roleAvatarIcon;
    }

    public AiChatLevelFragment(int gameId, int roleId, String roleAvatarIcon, String params) {
        mGameId = gameId;
        mRoleId = roleId;
        mRoleAvatarIcon = roleAvatarIcon;
        mParams = params;
    }


    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        // Registration here is undone in onDestroyView, and again in onDestroy only if still
        // registered.
        EventBus.getDefault().register(this);
        mLimit = 10;
        // put replaces existing keys, so running this setup again leaves ten entries.
        bgMap.put(1,R.drawable.bg_ai_level_1_radius_20);
        bgMap.put(2,R.drawable.bg_ai_level_2_radius_20);
        bgMap.put(3,R.drawable.bg_ai_level_3_radius_20);
        bgMap.put(4,R.drawable.bg_ai_level_4_radius_20);
        bgMap.put(5,R.drawable.bg_ai_level_5_radius_20);
        bgMap.put(6,R.drawable.bg_ai_level_6_radius_20);
        bgMap.put(7,R.drawable.bg_ai_level_7_radius_20);
        bgMap.put(8,R.drawable.bg_ai_level_8_radius_20);
        bgMap.put(9,R.drawable.bg_ai_level_9_radius_20);
        bgMap.put(10,R.drawable.bg_ai_level_10_radius_20);
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Three stops at 0, 0.4 and 1: two half-transparent colours and an opaque end colour.
        int[] colors = new int[]{Color.parseColor("#8081D9FF"), Color.parseColor("#80FFB1EE"),Color.parseColor("#FFFFB1EE")};
        float[] position = new float[]{0,0.4f,1};
        // Gradient width is estimated as text size times character count of the text present now,
        // before getAiChatLevel replaces it with "LV" plus the level. Example: a 20px size and 3
        // characters give 60px, and CLAMP keeps the end colour past that.
        LinearGradient linearGradient = new LinearGradient(0,0, mLevelLogo.getPaint().getTextSize()*mLevelLogo.getText().length(),0,colors,position, Shader.TileMode.CLAMP);
        mLevelLogo.getPaint().setShader(linearGradient);
        mLevelLogo.invalidate();
        // roleUrl from mParams is used only when no avatar was passed and the parse yields a
        // non-empty value; Gson throws on malformed JSON, and nothing here catches it.
        if(TextUtils.isEmpty(mRoleAvatarIcon) && !TextUtils.isEmpty(mParams)){
            AiLevelRoleInfoBean aiLevelRoleInfoBean = new Gson().fromJson(mParams, AiLevelRoleInfoBean.class);
            if(aiLevelRoleInfoBean!=null && !TextUtils.isEmpty(aiLevelRoleInfoBean.getRoleUrl())){
                mRoleAvatarIcon = aiLevelRoleInfoBean.getRoleUrl();
            }
        }
        ImageLoadManager.getInstance().loadGameCover(1, this, mRoleAvatarIcon, mAvatar);
    }

    /**
     * A single view type with no header, footer or further pages, so every position is one stage
     * from mAdapterData bound by an ItemViewHolder.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AiChatLevelListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.ai_chat_level_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is caught and dropped, so that row keeps its earlier
            // content instead of crashing the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    AiChatLevelListBean.DataBean.ListBean data = mAdapterData
                            .get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // The count is the data size because no header or footer rows are added.
            return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Binds one stage row; since rows are recycled, bindView first resets the row click and the
     * description colour that earlier binds may have changed.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mLevelDesc;
        private View baseView;
        private TextView mLevelEnable;
        private ImageView mIvLevelLock;
        private TextView mLevelTag;
        private TextView mLevelInitNum;
        private RelativeLayout mRlLevelTag;
        private ImageView mIvMaxLevel;
        /**
         * Captured from the layout when the holder is built, so bindView can undo the pink and
         * grey overrides.
         */
        private ColorStateList mDefaultDescColor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mLevelDesc = itemView.findViewById(R.id.level_desc);
            baseView = itemView.findViewById(R.id.base_view);
            mLevelEnable =itemView.findViewById(R.id.level_enable);
            mIvLevelLock = itemView.findViewById(R.id.iv_level_lock);
            mLevelTag = itemView.findViewById(R.id.tv_level_tag);
            mLevelInitNum = itemView.findViewById(R.id.level_inti_num);
            mRlLevelTag = itemView.findViewById(R.id.rl_level_tag);
            mIvMaxLevel = itemView.findViewById(R.id.iv_max_level);
            mDefaultDescColor = mLevelDesc.getTextColors();
        }

        public void bindView(final AiChatLevelListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            boolean specialRole = mRoleType == 2; //特殊聊天角色
            // Removes a row click left by showDialog on an earlier bind; only the unset-prompt
            // branch sets it again.
            mView.setOnClickListener(null);
            mView.setClickable(false);
            mLevelDesc.setTextColor(mDefaultDescColor);
            // An empty description keeps whatever text the view already holds.
            if (!TextUtils.isEmpty(dataBean.getLevelDesc())) {
                mLevelDesc.setText(dataBean.getLevelDesc());
            }
            // The top stage is found by comparing its level with the adapter's data size, so
            // levels must run 1 to n; with 10 stages only Lv.10 shows the max icon.
            if(dataBean.getLevel()==mAdapter.getDataSize()){
                mIvMaxLevel.setVisibility(View.VISIBLE);
            }else {
                mIvMaxLevel.setVisibility(View.GONE);
            }
            mLevelTag.setText("Lv."+dataBean.getLevel());
            mLevelInitNum.setText(dataBean.getIntimacy()+"");
            Integer integer = bgMap.get(dataBean.getLevel());
            if (integer != null) {
                mRlLevelTag.setBackgroundResource(integer);
            }
            boolean unlock = mCurrentLevel >= dataBean.getLevel();//当前等级解锁状态
            if (unlock){
                mIvLevelLock.setVisibility(View.GONE);
                boolean promptStatus = (!TextUtils.isEmpty(dataBean.getStory())&&!TextUtils.isEmpty(dataBean.getRule())&&!TextUtils.isEmpty(dataBean.getSelfCall()));//角色提示词是否完善
                // A special role with any of story, rule or self-call empty gets no button; the
                // description turns into a pink hint and the whole row opens the prompt settings.
                if (specialRole && !promptStatus) {//未设置提示词内容
                    mLevelEnable.setVisibility(View.GONE);
                    mLevelDesc.setText("点击设置详情");
                    mLevelDesc.setTextColor(Color.parseColor("#FF7CC0"));
                    showDialog(specialRole, mView, dataBean);
                }else {//解锁 已设置提示词或普通角色
                    mLevelEnable.setVisibility(View.VISIBLE);
                    // The chosen stage offers stopping and every other unlocked stage offers
                    // enabling; both texts use the same colour.
                    if(dataBean.getLevel()==mChooseLevel){//当前选择等级
                        mLevelEnable.setText("停止使用");
                        mLevelEnable.setTextColor(Color.parseColor("#FF7CC0"));
                        mLevelEnable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               // Stopping clears the choice for the whole role, not only for this
                               // row.
                               disableAiChatLevel();
                            }
                        });
                    }else{ //未选择
                        mLevelEnable.setText("启用");
                        mLevelEnable.setTextColor(Color.parseColor("#FF7CC0"));
                        mLevelEnable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row's bean is handed on so the success callback can set
                                // mChooseLevel and build the event from it.
                                chageAiCHatLevel(dataBean);
                            }
                        });
                    }
                }
            }else{ //未解锁
                // Locked rows hide the button, so nothing on them responds to a tap; ordinary
                // roles keep the stage's own description.
                mIvLevelLock.setVisibility(View.VISIBLE);
                mLevelEnable.setVisibility(View.GONE);
                if(specialRole){
                    mLevelDesc.setText("解锁后设置~");
                    mLevelDesc.setTextColor(Color.parseColor("#787878"));
                }
            }
        }

        /**
         * Makes the whole row open RolePromptSettingFlutterFragment with mParams and this stage's
         * level; the specialRole check repeats the caller's condition, and bindView removes the
         * listener on the next bind.
         */
        private void showDialog(boolean specialRole, View itemView, AiChatLevelListBean.DataBean.ListBean dataBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (specialRole) {//特殊聊天角色才打开提示词设置页
                        RolePromptSettingFlutterFragment rolePromptSettingFragment = new RolePromptSettingFlutterFragment(mParams,dataBean.getLevel());
                        A13FragmentManager.getInstance()
                                .startShareActivity(getContext(), rolePromptSettingFragment);
                    }
                }
            });
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void loadData() {
        // User info is refreshed on each load, including the reloads started from onResume.
        CommonUtil.loadUserInfo();
        getAiChatLevel();
    }

    /**
     * The response fields are assigned inside the callback, while the view changes and dataArrived
     * are posted to mHandler and run only while the fragment is still added. A null response or
     * null data changes nothing on screen.
     */
    private void getAiChatLevel() {
        String url = "http://app.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat/intimacy/rule";
        Map<String, String> params = new HashMap<>();
        // The ids are sent as params as well as in the path.
        params.put("gameId", mGameId + "");
        params.put("roleId", mRoleId + "");
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChatLevelListBean>() {
            @Override
            public void onResponse(final AiChatLevelListBean response) {
                if (response != null && response.getData() != null) {
                    mCurrentLevel = response.getData().getIntimacyLevel();
                    mChooseLevel = response.getData().getChosenLevel();
                    mRoleType = response.getData().getRoleType();
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mInitNum.setText(response.getData().getIntimacy()+"");
                                mLevelLogo.setText("LV"+mCurrentLevel);
                                String roleName = response.getData().getRoleName();
                                // Names longer than 10 characters are cut to their first 10 plus
                                // "..."; a 12-character name shows 10 characters and the ellipsis,
                                // and null is set as is.
                                roleName = roleName!=null && roleName.length()>10 ?(roleName.substring(0, 10)+"...") :roleName;
                                mRoleName.setText(roleName);
                                dataArrived(response.getData().getStages());
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                // A failed load goes through this class's loadDataFail override.
                loadDataFail();
            }
        });
    }

    /**
     * PUTs the stage's level as JSON from AiLevelReqBean. Only a state code of 200000 counts as
     * success: then mChooseLevel takes the level, every row is rebound so the previously chosen
     * row offers enabling again, and an event with the stage's description and level is posted.
     * Any other reply toasts the server message, or a fixed text when there is no state.
     */
    private void chageAiCHatLevel(AiChatLevelListBean.DataBean.ListBean dataBean) {
        String url = "http://app.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat/level";
        AiLevelReqBean aiLevelReqBean = new AiLevelReqBean();
        aiLevelReqBean.setLevel(dataBean.getLevel());
        String json = new Gson().toJson(aiLevelReqBean);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean response) {
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mChooseLevel = dataBean.getLevel();
                                mAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new AiLevelChangeEvent(dataBean.getLevelDesc(), dataBean.getLevel()));
                            }
                        });
                    }
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } else {
                        ToastUtil.getInstance().toast("启用失败");
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure goes to loadDataFail, which keeps a list that already has
                // more than one row.
                loadDataFail();
            }
        });
    }

    /**
     * Sends the level as an explicit JSON null. On success the choice becomes 0, no row matches it
     * any more, and the event carries an empty description and level 0.
     */
    private void disableAiChatLevel() {
        String url = "http://app.example/avg-smart-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat/level";
        String params = "{\"level\":null}";
        OkHttpManager.getInstance().putAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean response) {
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                    mChooseLevel = 0;
                                    mAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new AiLevelChangeEvent("",0));

                            }
                        });
                    }
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } else {
                        ToastUtil.getInstance().toast("停止失败");
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    /**
     * ic_back pops this fragment; the tips view opens the help page and then pops this fragment as
     * well.
     */
    @OnClick({R.id.ic_back,R.id.ai_level_tips})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ai_level_tips:
                String url = "https://app.example/m/noNavPage/school/course/911";
                CommonUtil.openUrl(getActivity(), url, 0, null);
                A13FragmentManager.getInstance().popTopFragment(getActivity());

                break;
        }
    }

    /**
     * With more than one row already shown, a failure only ends the refresh and the list stays;
     * with zero or one row the base failure handling runs. Example: a failed enable while 10
     * stages are shown only calls finishRefresh.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the page layout whose ids AiChatLevelFragment_ViewBinding looks up.
        View view = inflater.inflate(R.layout.fragment_ai_chat_level_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from tearing down the ImmersionBar is ignored so the rest of onDestroy
            // still runs.
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        // The check skips a second unregister when onDestroyView has already done it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The first resume is skipped because initData already loads; later resumes, for example after
     * returning from the prompt settings page, call reLoadData so rows reflect the latest levels
     * and prompt text.
     */
    private boolean mIsFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstResume) {
            mIsFirstResume = false;
        } else {
            reLoadData();
        }
    }




}
