/*
 * Lets the user pick a favorite group to move the given games and groups into. The constructor
 * fills the list from the shared AppConfig.sGroupList cache, binds it and sets the create entry's
 * visibility, then requests the group list from the server. A good response replaces both the
 * shared cache and the local mListBean and rebinds on the UI thread. Tapping a row, or creating a
 * group through CreateGameGroupFragment, calls move, which hands the type, target group id and the
 * copied id lists to UserLikeManager. The host closes the panel through the listener set by
 * setBackClickListener.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameCollectGroupBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.game.CreateGameGroupFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameGroupListView extends LinearLayout {

    /**
     * Set by the host. It receives mClose when the close button is tapped and mAddIcon after a
     * move succeeds, so one listener can tell the two cases apart by the view passed in.
     */
    private View.OnClickListener mBackOnClickListener;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    /**
     * Rows shown by the adapter. They are seeded from the shared cache in the constructor and
     * replaced by the server list in getGameGroupInfo.
     */
    private List<GameCollectGroupBean.DataBean.ListBean> mListBean = new ArrayList<>();
    /**
     * Group the items currently sit in; its row shows the status mark even when the server does
     * not flag it.
     */
    private long mFromGroupId;
    private int mType;
    private List<Long> mGameIds = new ArrayList<>();
    private List<Long> mGroupIds = new ArrayList<>();
    private TextView mAddText;
    private View mAddIcon;
    private View mEmptyView;
    private View mClose;
    private PageParamBean mPageParamBean;
    private Activity mActivity;

    /**
     * The context must be an Activity, since it is cast for runOnUiThread and for starting the
     * create-group page; any other Context throws ClassCastException. A null gameIds or groupIds
     * leaves the matching list empty.
     */
    public GameGroupListView(Context context, int type, long gameId, long fromGroupId, List<Long> gameIds, List<Long> groupIds, PageParamBean pageParamBean) {
        super(context);
        this.mPageParamBean = pageParamBean;
        this.mActivity = (Activity) context;
        // The ids are copied into this view's own lists, so later changes to the caller's lists do
        // not alter what move sends.
        if (gameIds != null) {
            this.mGameIds.addAll(gameIds);
        }
        if (groupIds != null) {
            this.mGroupIds.addAll(groupIds);
        }
        this.mFromGroupId = fromGroupId;
        this.mType = type;
        LayoutInflater.from(context).inflate(R.layout.game_group_list_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        mAddText = (TextView) findViewById(R.id.add_text);
        mAddIcon = findViewById(R.id.add_icon);
        mTitle = (TextView) findViewById(R.id.title);
        mEmptyView = findViewById(R.id.empty_view);
        mClose = findViewById(R.id.close);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        CommonUtil.boldText(mTitle);

        // Shows the cached groups at once, so the panel is not blank while the request runs.
        if (AppConfig.sGroupList != null && mListBean != null) {
            mListBean.clear();
            mListBean.addAll(AppConfig.sGroupList);
        }

        mAddText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new page reports the created group's id back, and the items are moved
                // straight into that group.
                BaseFragment fragment = new CreateGameGroupFragment(new CreateGameGroupFragment.TaskAfterListener() {
                    @Override
                    public void doTask(long groupId) {
                        move(groupId);
                    }
                });
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(mActivity, fragment);
            }
        });
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mClose);
                }
            }
        });
        // Order matters: the cached list is bound and the create entry set from the cache first,
        // and the request's callback then repeats both steps with fresh data.
        bindData(mListBean);
        update();
        getGameGroupInfo(gameId);
    }

    /**
     * Replaces the adapter's data with listBean and shows the empty view when no rows are left.
     * For example, seven groups fix the list's height at 223 sp converted to pixels, so the list
     * scrolls instead of growing; six or fewer keep the layout's own height.
     */
    private void bindData(List<GameCollectGroupBean.DataBean.ListBean> listBean) {
        if (listBean != null && mAdapter != null) {
            // Cap the list height once there are more than six groups
            if (listBean.size() > 6){
                LayoutParams layoutParams = (LayoutParams) mRecyclerView.getLayoutParams();
                layoutParams.height = CommonUtil.sp2px(getContext(), 223);
                mRecyclerView.setLayoutParams(layoutParams);
            }
            mAdapter.updateData(listBean);
        }
        if (mRecyclerView != null) {
            // Posted so the empty check runs after the adapter has taken the new data. Any
            // exception during the check is caught and leaves the empty view as it was.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mAdapter.getData().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        this.mBackOnClickListener = onClickListener;
    }

    /**
     * Fetches the favorite groups. A gameId above zero is sent as a query parameter; zero or less
     * sends none. A failed request changes nothing, so the cached list stays on screen.
     */
    private void getGameGroupInfo(long gameId) {
        HashMap<String, String> map = new HashMap<>();
        if (gameId > 0) {
            map.put("gameId", String.valueOf(gameId));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/game/favorite/group", map, new ResultCallback<GameCollectGroupBean>() {
            @Override
            public void onResponse(final GameCollectGroupBean response) {
                // A response without data or list is ignored. Otherwise the shared cache is
                // overwritten first, so update and the next panel opened see the new list.
                if (response != null && response.getData() != null && AppConfig.sGroupList != null && response.getData().getList() != null && mListBean != null) {
                    AppConfig.sGroupList.clear();
                    AppConfig.sGroupList.addAll(response.getData().getList());
                    mListBean.clear();
                    mListBean.addAll(response.getData().getList());
                    if (mActivity != null) {
                        // Binding goes through runOnUiThread, so the views change on the UI thread
                        // whatever thread delivers the response.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindData(mListBean);
                                update();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Uses the shared cache's size, not mListBean. With 20 or more groups both the create text and
     * its icon are hidden; with 19 they show.
     */
    private void update() {
        // Hide the create entry once the group limit is reached
        if (AppConfig.sGroupList != null && AppConfig.sGroupList.size() >= 20) {
            mAddText.setVisibility(View.GONE);
            mAddIcon.setVisibility(View.GONE);
        } else {
            mAddText.setVisibility(View.VISIBLE);
            mAddIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the games in mGameIds and the groups in mGroupIds, under type mType, into groupId. On
     * success the host listener is called on the UI thread with mAddIcon. On failure the error
     * text is shown as a centered toast and the panel stays open.
     */
    public void move(long groupId) {
        UserLikeManager.getInstance().moveGroup(mType, groupId, mGameIds, mGroupIds, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String message) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mBackOnClickListener != null) {
                                mBackOnClickListener.onClick(mAddIcon);
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String error) {
                ToastUtil.getInstance().toastCenter(error);
            }
        });
    }

    /**
     * Single-page adapter with no header, footer or paging, so loadMore does nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameCollectGroupBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.game_group_list_view_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Reads the row from the outer mAdapter, which is this same adapter instance.
                GameCollectGroupBean.DataBean.ListBean item = mAdapter.getData().get(position);
                ((ItemViewHolder) holder).bindView(item);
            }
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
    }

    /**
     * One group row: the group name in bold and a status mark.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView name;
        private ImageView status;

        public ItemViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            status = view.findViewById(R.id.status);
            CommonUtil.boldText(name);
        }

        public void bindView(GameCollectGroupBean.DataBean.ListBean listBean) {
            if (mView == null || getContext() == null || listBean == null || mAdapter == null) {
                return;
            }
            name.setText(listBean.getGroupName());
            // The mark shows when the server flags the group with 1 or when the group is
            // mFromGroupId. INVISIBLE rather than GONE keeps the mark's space in every row.
            if (listBean.getIsGroupGame() == 1 || listBean.getId() == mFromGroupId) {
                status.setVisibility(VISIBLE);
            } else {
                status.setVisibility(INVISIBLE);
            }
            // The click listener is set again on every bind, so a recycled row always moves into
            // the group it now shows.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    move(listBean.getId());
                }
            });
        }
    }
}
