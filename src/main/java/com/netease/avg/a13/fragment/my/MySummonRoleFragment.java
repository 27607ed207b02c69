/*
 * Shows the signed-in user's AI chat roles as a list and opens a chat for a tapped role.
 * initRecyclerView sets the page size, records the setup time, registers with EventBus and
 * installs the adapter. loadData then fetches the roles with an async GET and passes them to
 * dataArrived, or calls loadDataFail on failure. A login change, a switch to the "my" tab, or a
 * refresh each end in reLoadData. The EventBus register in initRecyclerView is balanced by the
 * unregister in onDestroyView, which also cancels pending runnables.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.HomeMyRoleListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.aichat.AiRoleChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MySummonRoleFragment extends BasePageRecyclerViewFragment<HomeMyRoleListBean.DataBean> {

    /**
     * Wall-clock time at which initRecyclerView ran; the login-change handler compares against it
     * to drop events that arrive right after setup.
     */
    private long mStartTime;

    private List<HomeMyRoleListBean.DataBean> mDataList = new ArrayList<>();

    /**
     * Only the back button is wired to this handler, by MySummonRoleFragment_ViewBinding; it pops
     * the top fragment of the host activity.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {


    }

    @SuppressLint("ValidFragment")
    public MySummonRoleFragment() {
    }

    /**
     * Registers this fragment with EventBus, so every call here needs a matching onDestroyView
     * before the fragment registers again.
     */
    @Override
    public void initRecyclerView() {
        // Page size; Adapter.loadMore advances mOffset in steps of this value.
        mLimit = 15L;
        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("在作品内消费就算买下他了啦~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void loadData() {
        // Sets the base reload flag before the request, so the list that arrives is handled as a
        // reload.
        mReloadData = true;
        loadMyRoleList();
    }

    private int mShowPosition = 0;
    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout emptyViewLayout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout,
                mLoadContainerView, false);
        return emptyViewLayout;
    }

    private Runnable mReloadRunnable;

    /**
     * Removes the delayed reload and the empty-view runnable so neither runs after the view is
     * gone, then unregisters from EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null)
            mHandler.removeCallbacks(mReloadRunnable);
        if (mHandler != null && mShowEmptyRunnable != null)
            mHandler.removeCallbacks(mShowEmptyRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        // Worked case: if setup ran at 10000 ms and the event comes at 10600 ms, the gap is 600
        // and the event is skipped; at 11500 ms the gap is 1500 and the list reloads. Math.abs
        // also covers a clock that moved backwards.
        long currentTime = System.currentTimeMillis();
        long messageTime = mStartTime;
        // Ignore login changes arriving within a second of the page being set up
        if (Math.abs(currentTime - messageTime) < 1000) {
            return;
        }
        if (loginChangeEvent != null) {
            reLoadData();
        }
    }
    /**
     * Each call builds a new runnable and overwrites the field, so onDestroyView can cancel only
     * the most recently posted reload.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        // Waits 500 ms before reloading; with no handler nothing is posted and the refresh has no
        // effect.
        if (mHandler != null)
            mHandler.postDelayed(mReloadRunnable, 500);

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-聊天");
        mPageParamBean.setPageUrl("/me/summon");
        mPageParamBean.setPageDetailType("me_summon");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent changeToMyTabEvent) {
        // Scrolls to the top first so the reloaded list is shown from its start; any exception
        // from either step is swallowed, leaving the list as it was.
        if (changeToMyTabEvent != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Has no header, no footer and never reports more pages; rows come straight from mAdapterData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<HomeMyRoleListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // First page larger than a page: with mLimit 15, mOffset 0 and 20 items, mOffset
            // becomes 20 and the next call makes it 35. With 10 items it takes the else branch and
            // becomes 15.
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            View itemView = null;
            // View type 2 gives the loading row; type 1 and any other type give a role row.
            switch (viewType) {
                case 1:
                    itemView = mInflater.inflate(R.layout.my_ai_role_item_layout,parent,
                            false);
                    viewHolder = new ItemViewHolder(itemView);
                    break;
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                            false);
                    viewHolder = new LoadMoreViewHolder(itemView);
                    break;
                default:
                    itemView = mInflater.inflate(R.layout.my_ai_role_item_layout,parent,
                            false);
                    viewHolder = new ItemViewHolder(itemView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // A role row binds the bean at its position; a loading row calls loadMore as soon as
            // it is bound, that is, when it scrolls into view.
            if (holder instanceof ItemViewHolder) {
                HomeMyRoleListBean.DataBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean,position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    /**
     * Caches the row's subviews once per inflated view; mView holds the row root so the whole row
     * takes the click.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mRoleImage;
        public TextView mRoleName;
        public TextView mFirstMsg;
        public View mListBottom;
        public TextView mMsgTime;
        public TextView mUpdateText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRoleImage = itemView.findViewById(R.id.role_image);
            mRoleName = itemView.findViewById(R.id.role_name);
            mFirstMsg = itemView.findViewById(R.id.first_msg);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mMsgTime = itemView.findViewById(R.id.msg_time);
            mView = itemView;
        }

        public void bindView(HomeMyRoleListBean.DataBean roleListBean, int position) {
            // A null bean leaves the row's texts, image and click listener as they were.
            if (roleListBean != null) {
                mRoleName.setText(roleListBean.getName());
                mFirstMsg.setText(roleListBean.getRoleMsg());
                mMsgTime.setText(roleListBean.getChatTimeDescription());
                // Passes this fragment, the avatar URL and the round image view to
                // ImageLoadManager.
                ImageLoadManager.getInstance().loadGameCover(2,MySummonRoleFragment.this,roleListBean.getAvatarUrl(),mRoleImage);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked when the row is tapped, not when it is bound, so a row
                        // bound while logged out opens the chat once the user has logged in.
                        if(AppTokenUtil.hasLogin()){
                                // The chat screen is keyed by the role id of the bean captured for
                                // this row.
                                AiRoleChatFlutterFragment flutterFragment = new AiRoleChatFlutterFragment(roleListBean.getRoleId());
                                A13FragmentManager.getInstance().startShareActivity(getContext(),flutterFragment);
                        }else {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    }
                });
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summon_role_layout, container, false);
    }

    /**
     * When logged out, shows the empty view with code 4 and sends no request.
     */
    private void loadMyRoleList() {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        // The request carries no parameters.
        HashMap<String, String> paramMap = new HashMap();

        String url = "http://portal.example/avg-portal-api/aigc/role/user/chat";
        OkHttpManager.getInstance().getAsyn(url, paramMap, new ResultCallback<HomeMyRoleListBean>() {
            @Override
            public void onResponse(HomeMyRoleListBean response) {
                // A null response or null data is turned into an empty list, so a successful call
                // always reaches dataArrived; only onFailure reaches loadDataFail.
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                } else {
                    List<HomeMyRoleListBean.DataBean> resultList = new ArrayList<>();
                    dataArrived(resultList);
                }
            }

            @Override
            public void onFailure(String string) {
                loadDataFail();
            }
        });
    }

}
