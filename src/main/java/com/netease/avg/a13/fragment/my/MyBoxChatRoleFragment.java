/*
 * Shows one user's AI chat roles as a single, unpaged list. loadData sends one HTTP request with
 * the user id as a query value and passes the returned entries to the inherited dataArrived. A
 * null response or null data is passed on as an empty list instead. The inner Adapter builds an
 * ItemViewHolder row for each entry. Tapping a row or its chat button opens a role chat page when
 * logged in, and otherwise starts login. Destroying the view also cancels any pending empty-view
 * runnable on mHandler.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MyBoxChatRoleBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.util.NormalUtil;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBoxChatRoleFragment extends BasePageRecyclerViewFragment<MyBoxChatRoleBean.DataBean> {
    /**
     * Sent as the userId value on every list request.
     */
    private int mUserId;

    /**
     * The user id is kept only in this field and is not put into the arguments Bundle. The no-arg
     * constructor, which the system uses to restore the page, leaves it at 0.
     */
    @SuppressLint("ValidFragment")
    public MyBoxChatRoleFragment(int userId) {
        super();
        this.mUserId = userId;
    }

    @SuppressLint("ValidFragment")
    public MyBoxChatRoleFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summon_role_layout, container, false);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated against mLoadContainerView with attachToRoot false, so it gets that parent's
        // layout params but is not added to it here.
        RelativeLayout empty = (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
        return empty;
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void initRecyclerView() {
        // The page size of 15 is also the step that Adapter.loadMore adds to mOffset.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        //设置布局管理器
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 16dp bottom gap under the last item only; with 5 items, position 4 matches
        // getItemCount() - 1 and gets the gap.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == state.getItemCount() - 1) {
                    outRect.bottom = NormalUtil.dip2px(getContext(), 16);
                }
            }
        });
        setEmptyText("暂无角色聊天数据");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void setPageParamInfo() {
        // The base call runs first, so these four values replace anything it put in
        // mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色聊天");
        mPageParamBean.setPageUrl("/me/role/chat");
        mPageParamBean.setPageDetailType("me_role_chat");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the inherited reLoadData rather than calling the request
        // directly.
        reLoadData();
    }

    @Override
    public void loadData() {
        // Sets the inherited mReloadData flag before every request, including the first one.
        mReloadData = true;
        loadRoleChatList();
    }

    private void loadRoleChatList() {
        HashMap<String, String> map = new HashMap<>();
        // Sent as a decimal string, so a fragment made with the no-arg constructor sends "0".
        map.put("userId", String.valueOf(mUserId));
        OkHttpManager.getInstance().getAsyn(
            "http://app.example/avg-portal-api/game/0/ai-chat/user/role/list",
            map,
            new ResultCallback<MyBoxChatRoleBean>() {
                @Override
                public void onFailure(String errorMsg) {
                    // The failure path is skipped when the fragment is no longer added to its
                    // activity.
                    if (MyBoxChatRoleFragment.this.isAdded()) {
                        loadDataFail();
                    }
                }

                @Override
                public void onResponse(MyBoxChatRoleBean response) {
                    // A missing body or missing data list becomes an empty list, so dataArrived
                    // still receives a result.
                    if (response != null && response.getData() != null) {
                        dataArrived(response.getData());
                    } else {
                        List<MyBoxChatRoleBean.DataBean> data = new ArrayList<>();
                        dataArrived(data);
                    }
                }
            }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both values are null-checked; removing the runnable stops it from running after this
        // view is gone.
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MyBoxChatRoleBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // The whole list arrives in one request, so no further page is ever requested.
            return false;
        }

        @Override
        public void loadMore() {
            // With an offset of 0 and more items than the limit, the offset jumps to the item
            // count; for example, 20 items give 20. Otherwise it grows by mLimit, so 20 becomes
            // 35.
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // default falls through to case 1, so every view type except 2 gets a role row, and 2
            // gets the loading footer.
            switch (viewType) {
                default:
                case 1:
                    view = mInflater.inflate(R.layout.my_ai_role_item_layout_v2, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
            }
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // With no header, the adapter position is used directly as the index into
                // mAdapterData.
                MyBoxChatRoleBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the footer row is what calls loadMore.
                loadMore();
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mRoleImage;
        public TextView mRoleName;
        public TextView mIntimacyValue;
        public TextView mRoleTag;
        public TextView mRoleDesc;
        public TextView mGoChatBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRoleImage = (RoundImageView) itemView.findViewById(R.id.role_image);
            mRoleName = (TextView) itemView.findViewById(R.id.role_name);
            mIntimacyValue = (TextView) itemView.findViewById(R.id.intimacy_value);
            mRoleTag = (TextView) itemView.findViewById(R.id.role_tag);
            mRoleDesc = (TextView) itemView.findViewById(R.id.role_desc);
            mGoChatBtn = (TextView) itemView.findViewById(R.id.go_chat_btn);
            // The whole row is kept so it can act as a click target alongside the chat button.
            mView = itemView;
        }

        public void bindView(MyBoxChatRoleBean.DataBean dataBean) {
            if (dataBean == null) {
                return;
            }
            String nickName = dataBean.getName();
            // 只取前10个字符，多余的部分用"..."代替
            if (nickName != null && nickName.length() > 10) {
                // A 12-character name shows as its first 10 characters plus "...", 13 in all; a
                // name of exactly 10 characters is left unchanged.
                nickName = nickName.substring(0, 10) + "...";
            }
            mRoleName.setText(nickName);
            // The value is turned into a String first, because an int passed straight to setText
            // would be read as a string resource id.
            mIntimacyValue.setText(String.valueOf(dataBean.getIntimacy()));
            mRoleDesc.setText(dataBean.getRoleMsg());
            // The tag shows only when personal equals 1; any other value hides it with GONE, so it
            // takes no space.
            mRoleTag.setVisibility(dataBean.getPersonal() == 1 ? View.VISIBLE : View.GONE);
            // The image load is tied to this fragment, with the avatar URL as its source.
            ImageLoadManager.getInstance().loadGameCover(2, MyBoxChatRoleFragment.this,
                    dataBean.getAvatarUrl(), mRoleImage);

            // The row and the chat button share one listener, so both act the same, using the
            // dataBean of this bind.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when the tap happens, not when the row is bound, so logging
                    // in later takes effect without rebinding.
                    if (AppTokenUtil.hasLogin()) {
                        // The role id, game id, avatar URL and full name are all passed to the
                        // chat page; the name is not truncated here.
                        RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(dataBean.getRoleId(), dataBean.getGameId(), dataBean.getAvatarUrl(), dataBean.getName());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);


                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                    }
                }
            };

            mView.setOnClickListener(listener);
            mGoChatBtn.setOnClickListener(listener);
        }
    }
}
