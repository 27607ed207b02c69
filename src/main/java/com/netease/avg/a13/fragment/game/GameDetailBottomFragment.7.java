package com.netease.avg.a13.fragment.game;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameMainPersonBeanV2;
import com.netease.avg.a13.bean.RedeemGiftTeamIdBean;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.role.RoleCardPoolFragment;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.fragment.usercenter.ThemeGameListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Game detail bottom fragment: the header holder's tag building, tag click handling,
// redeem gift and role pool requests, and the team chat check popup.
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;

    /**
     * Starts at -1. The role pool URL embeds this value exactly as stored.
     */
    private int mGameId = -1;

    private Handler mHandler;

    private GameDetailBean.DataBean mGameDetailBean;

    private LayoutInflater mInflater;

    /**
     * True while a role pool request is in flight. It is read and written only in getRolePool and
     * its callbacks.
     */
    public boolean mRolePoolRequesting = false;

    /**
     * Header of the detail list. It builds the horizontal tag row and issues the gift, role pool
     * and team check requests.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mMask;

        public HorizontalScrollView mTagScroll;
        public LinearLayout mTagView;
        public View mTagScrollLayout;

        /**
         * Rebuilds the tag row from scratch in this order: lucky bag, creative type, categories,
         * match name, then the comma-separated tags. The row stays hidden unless at least one tag
         * is added.
         */
        private void bindTag(final GameDetailBean.DataBean dataBean) {
            //标签
            mTagScrollLayout.setVisibility(View.GONE);
            // Clearing first keeps a rebind from appending a second copy of every tag.
            mTagView.removeAllViews();
            if (dataBean.getCardBoxCount() > 0) {
                mTagScrollLayout.setVisibility(View.VISIBLE);
                // Inflating against mTagView with attach=false resolves the layout's params from
                // the row. The view is attached later by addView.
                View tagView = mInflater.inflate(R.layout.game_detail_tag_layout, mTagView, false);
                TextView tag = tagView.findViewById(R.id.tag);
                tag.setText("福袋");

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tag click is refused with a toast while the teen status is above
                        // 0.
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        // The lucky bag tag is a fixed filter: name "hasCard" with key "1".
                        categoriesBean.setName("hasCard");
                        categoriesBean.setId("福袋");
                        categoriesBean.setKey("1");
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(list, 0);
                        // Forwards the parent page info so the opened page knows where it was
                        // launched from.
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                    }
                });
                mTagView.addView(tagView);
            }
            if (dataBean.getCreativeType() > 0 && !TextUtils.isEmpty(dataBean.getCreativeTypeName())) {
                mTagScrollLayout.setVisibility(View.VISIBLE);
                View tagView = mInflater.inflate(R.layout.game_detail_tag_layout, mTagView, false);
                TextView tag = tagView.findViewById(R.id.tag);
                tag.setText(dataBean.getCreativeTypeName());

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("creativeType");
                        categoriesBean.setId(dataBean.getCreativeTypeName());
                        // The creative type filter key is the numeric type as text, and the
                        // display name is used as the id.
                        categoriesBean.setKey(String.valueOf(dataBean.getCreativeType()));
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(list, 0);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                    }
                });
                mTagView.addView(tagView);
            }

            if (dataBean.getCategories() != null && dataBean.getCategories().size() > 0) {
                for (GameDetailBean.DataBean.CategoriesBean categoriesBean : dataBean.getCategories()) {
                    if (categoriesBean != null) {
                        GameDetailBottomFragment.this.doTag(categoriesBean);
                    }
                }
            }
            if (!TextUtils.isEmpty(dataBean.getMatchName())) {
                doTag(dataBean.getMatchName(), 3);
            }
            if (!TextUtils.isEmpty(dataBean.getTags())) {
                // Empty pieces are skipped, so "a,,b" gives two tags. Trailing empty pieces are
                // already dropped by split.
                String[] tags = dataBean.getTags().split(",");
                for (int i = 0; i < tags.length; i++) {
                    if (!TextUtils.isEmpty(tags[i])) {
                        doTag(tags[i], 2);
                    }
                }
            }
            // The mask starts visible. From API 23 it hides once the row cannot scroll further
            // right (direction 1). Below API 23 no listener is set, so it stays visible.
            mMask.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 23) {
                mTagScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mTagScroll.canScrollHorizontally(1)) {
                            mMask.setVisibility(View.VISIBLE);
                        } else {
                            mMask.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * Adds one text tag. The type picks the click target: 1 opens the game's theme, 2 filters
         * by tag text, 3 filters by the game's match, 4 opens a theme list named by the text.
         * Other types add a tag with no click handler.
         */
        private void doTag(final String tex, int type) {
            mTagScrollLayout.setVisibility(View.VISIBLE);
            final View tagItem = LayoutInflater.from(GameDetailBottomFragment.this.getContext()).inflate(R.layout.game_detail_tag_layout, null);
            TextView tag = tagItem.findViewById(R.id.tag);
            tag.setText(tex);
            switch (type) {
                case 1:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            BaseFragment fragment = new ThemeGameListFragment(mGameDetailBean.getThemeId(), mGameDetailBean.getThemeName(), "");
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;
                case 2:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                            List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                            categoriesBean.setName("tags");
                            categoriesBean.setId(tex);
                            categoriesBean.setKey(tex);
                            list.add(categoriesBean);
                            BaseFragment fragment = new ClassifyFragment(list, 0);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;
                case 3:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                            List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                            categoriesBean.setName("matchId");
                            // The match filter reads id and key from mGameDetailBean at click
                            // time, not from the tag text.
                            categoriesBean.setId(mGameDetailBean.getMatchName());
                            categoriesBean.setKey(mGameDetailBean.getMatchId());
                            list.add(categoriesBean);
                            BaseFragment fragment = new ClassifyFragment(list, 0);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;
                case 4:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            String param = tex;
                            BaseFragment fragment = new ThemeGameListFragment(0, tex, tex);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;

            }

            mTagView.addView(tagItem);

        }

        /**
         * Asks the server which team the redeem gift draw belongs to, then routes to the team chat
         * or the team check.
         */
        private void getRedeemGiftTeamId(int drawId, final GameDetailBean.DataBean.GameRedeemGift gameRedeemGift) {
            String url = "http://api.example/avg-portal-api/game/redeem-gift/draw/" + drawId;
            HashMap<String, String> map = new HashMap<>();
            OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<RedeemGiftTeamIdBean>() {
                @Override
                public void onResponse(final RedeemGiftTeamIdBean data) {
                    // Only state code 200000 with a non-null data body counts as success; anything
                    // else falls through to the message toast below.
                    if (data != null && data.getData() != null && data.getState() != null && data.getState().getCode() == 200000) {
                        // The UI work is posted only while the fragment is attached, so a response
                        // that arrives after the page is closed starts nothing.
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String giftStr = new Gson().toJson(gameRedeemGift);
                                    // Status 1 opens the team chat directly with the gift
                                    // attached. Status 0 first runs the team check, which may show
                                    // the join-condition popup instead. Any other status does
                                    // nothing.
                                    if (data.getData().getStatus() == 1) {
                                        // A user id of 0 is treated as not logged in, so the login
                                        // flow starts instead of the chat.
                                        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                            Map<String, Object> objectmap = new HashMap<>();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("userId", AppConfig.sUserBean.getId());
                                            map.put("teamId", String.valueOf(data.getData().getTeamId()));
                                            map.put("giftData", giftStr);
                                            // The payload is JSON nested inside JSON. The inner
                                            // map is serialized to a string and stored under
                                            // "payload", then the outer map is serialized again,
                                            // e.g.
                                            // {"payload":"{\"userId\":5,\"teamId\":\"12\",\"giftData\":\"{...}\"}"}.
                                            // The teamId goes in as a string, while userId keeps
                                            // its number type.
                                            objectmap.put("payload", new Gson().toJson(map));
                                            TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(new Gson().toJson(objectmap));
                                            A13FragmentManager.getInstance().startShareActivity(GameDetailBottomFragment.this.getContext(), teamChatFlutterFragment);
                                        } else {
                                            LoginManager.getInstance().loginIn(getActivity(), null);
                                        }
                                    } else if (data.getData().getStatus() == 0) {
                                        getTeamChatCheck(data.getData().getTeamId(), giftStr);
                                    }
                                }
                            });
                        }
                    } else {
                        if (data != null && data.getState() != null && data.getState().getCode() != 20000) {
                            ToastUtil.getInstance().toast(data.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(final String msg) {
                }
            });
        }

        private void getRolePool(final int finalRoleId) {
            // Guards against repeated taps. A second call while a request is in flight is dropped,
            // not queued.
            if (mRolePoolRequesting) {
                return;
            }
            mRolePoolRequesting = true;
            String url = "http://api.example/avg-portal-api/game/" + mGameId + "/rolePool";
            //参数
            HashMap<String, String> map = new HashMap<>();
            map.put("roleId", String.valueOf(finalRoleId));
            OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<GameMainPersonBeanV2>() {
                @Override
                public void onResponse(GameMainPersonBeanV2 data) {
                    // The flag is cleared on both success and failure. Otherwise a single failed
                    // request would block every later tap.
                    mRolePoolRequesting = false;
                    if (data != null && data.getData() != null && data.getState() != null && data.getState().getCode() == 200000) {
                        // Null sub-role lists from the server are replaced by empty lists, so
                        // RoleCardPoolFragment always receives non-null lists.
                        List staticList = new ArrayList<>();
                        List dynamicList = new ArrayList<>();
                        if (data.getData().getStaticSubRoleList() != null) {
                            staticList = data.getData().getStaticSubRoleList();
                        }
                        if (data.getData().getDynamicSubRoleList() != null) {
                            dynamicList = data.getData().getDynamicSubRoleList();
                        }
                        RoleCardPoolFragment roleCardPoolFragment = new RoleCardPoolFragment(getActivity(), finalRoleId,
                                mGameId, staticList, dynamicList);
                        A13FragmentManager.getInstance().startShareActivity(GameDetailBottomFragment.this.getContext(), roleCardPoolFragment);

                    } else {
                        if (data != null && data.getState() != null && !TextUtils.isEmpty(data.getState().getMessage())) {
                            ToastUtil.getInstance().toast(data.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(final String msg) {
                    mRolePoolRequesting = false;
                    // A failure with an empty message still shows the generic network error text.
                    String errorMsg = TextUtils.isEmpty(msg) ? "网络错误，请稍后重试" : msg;
                    ToastUtil.getInstance().toast(errorMsg);
                }
            });
        }

        private void getTeamChatCheck(final long teamId, String jsonGiftStr) {
            HashMap<String, String> objectmap = new HashMap<>();
            // A teamId of 0 or below is left out of the query entirely rather than sent as a
            // value.
            if (teamId > 0) {
                objectmap.put("teamId", String.valueOf(teamId));
            }
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-nim-api/team/check", objectmap, new ResultCallback<TeamChatCheckBean>() {
                @Override
                public void onResponse(final TeamChatCheckBean response) {
                    if (response != null && response.getData() != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // When totalPass is true the user meets every condition and
                                    // goes straight into the team chat. Otherwise the popup lists
                                    // the checks.
                                    if (response.getData().getTotalPass()) {
                                        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                            Map<String, Object> objectmap = new HashMap<>();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("userId", AppConfig.sUserBean.getId());
                                            map.put("teamId", String.valueOf(response.getData().getTeamInfo().getTeamId()));
                                            // The gift is attached only when a non-empty gift JSON
                                            // was passed in. An empty string yields a payload with
                                            // userId and teamId only.
                                            if (!TextUtils.isEmpty(jsonGiftStr)) {
                                                map.put("giftData", jsonGiftStr);
                                            }
                                            objectmap.put("payload", new Gson().toJson(map));
                                            TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(new Gson().toJson(objectmap));
                                            A13FragmentManager.getInstance().startShareActivity(GameDetailBottomFragment.this.getContext(), teamChatFlutterFragment);
                                        } else {
                                            LoginManager.getInstance().loginIn((Activity) GameDetailBottomFragment.this.getContext(), null);
                                        }
                                    } else {
                                        final TeamChatCheckListView teamChatCheckListView = new TeamChatCheckListView(
                                                GameDetailBottomFragment.this.getContext(), response.getData(), response.getData().getGameId(), jsonGiftStr);
                                        int width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        final PopupWindow popupWindow = new PopupWindow(teamChatCheckListView, width, height);
                                        teamChatCheckListView.setBackClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                }
                                            }
                                        });
                                        popupWindow.setTouchable(true);
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);
                                        // A background drawable, here fully transparent, is what
                                        // lets outside touches dismiss the popup. Together with
                                        // focusable, the back key also closes it.
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                        popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                                        // The page is dimmed to 0.3 while the popup shows. This
                                        // listener restores full alpha however the popup is
                                        // closed: back button, outside touch or the view's back
                                        // click.
                                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                CommonUtil.setBackgroundAlpha(getActivity(), 1f);
                                            }
                                        });
                                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                        // The recycler view serves only as the window anchor. The
                                        // popup sits at the bottom, centered horizontally, with no
                                        // offset.
                                        popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                } catch (Exception e) {
                                }

                            }
                        });

                    } else {
                        if (response != null && response.getState() != null) {
                            String msg = response.getState().getMessage();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }
}
