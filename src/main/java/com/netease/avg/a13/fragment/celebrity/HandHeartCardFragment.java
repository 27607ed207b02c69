/*
 * Shows a two-column staggered grid of one game's role cards, each with painting, name, an icon
 * chosen by a per-user flag and a continuous-day label, and offers a one-click batch request for
 * the whole game. Each onResume fetches the list by game id, and the callback posts a
 * clear-and-rebind to mHandler that shows or hides the empty image. The one-click button posts a
 * JSON body, then either shows a tip dialog and reloads for two specific response codes or toasts
 * the server message. The inner adapter chooses a holder class from the row position, and tapping
 * any card opens the role card page in a share activity.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.OneClickPunchlReqBean;
import com.netease.avg.a13.bean.RolePunchListBean;
import com.netease.avg.a13.common.view.HandHeartTipDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.role.RoleCardFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class HandHeartCardFragment extends
        BasePageRecyclerViewFragment<RolePunchListBean.DataBean.ListBean> {

    @BindView(R.id.empty_view)
    public ImageView mEmptyView;

    @BindView(R.id.oneclick)
    public ImageView mOneClick;

    @BindView(R.id.ic_back)
    public ImageView mBackImg;

    /**
     * Game whose roles are listed and used in both request URLs; only the one-argument constructor
     * sets it, so an instance built with the no-argument constructor sends 0.
     */
    private int mGameId;

    /**
     * Payload of the last response that carried data. A response without data leaves it unchanged,
     * so the rebind that follows redraws the previous list rather than clearing the grid.
     */
    private RolePunchListBean.DataBean mDataBean;

    private int mRoleId;

    /**
     * Stores the game id for later requests; the lint check on non-default fragment constructors
     * is suppressed for both constructors.
     */
    @SuppressLint("ValidFragment")
    public HandHeartCardFragment(int gameId) {
        mGameId = gameId;
    }

    @SuppressLint("ValidFragment")
    public HandHeartCardFragment() {

    }

    /**
     * Left empty; this page refreshes through onResume and after the one-click request instead.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handheart_card_layout, container, false);
    }

    /**
     * Created in initRecyclerView with two vertical columns.
     */
    private StaggeredGridLayoutManager mGridLayoutManager;


    /**
     * Fetches the role list for mGameId with no query parameters, remembers the data part of the
     * response and always ends by clearing the adapter and rebinding on mHandler, even when the
     * response lacked data.
     */
    private void loadHeartHandInfo() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://api.example/avg-portal-api/game/" + mGameId + "/punch-role";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RolePunchListBean>() {
            @Override
            public void onResponse(RolePunchListBean response) {
                if (response != null && response.getData() != null) {
                    mDataBean = response.getData();
                } else {
                    loadDataFail();
                }
                // The adapter and the empty image are touched only inside the posted runnable; if
                // mHandler is null the response is kept in mDataBean but the grid is not redrawn.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first so the bind starts from an empty adapter; if
                            // mDataBean is still null, bindData gets null and only the empty image
                            // is shown.
                            mAdapter.clearData();
                            bindData(mDataBean != null ? mDataBean.getList() : null);
                        }
                    });
                }

            }

            @Override
            public void onFailure(String e) {
                // A network failure only calls loadDataFail, which is empty here, so the grid
                // keeps whatever it already showed.
                loadDataFail();
            }
        });
    }

    /**
     * A null or empty list shows the empty image and hands nothing to the adapter; otherwise the
     * rows go to dataArrived and the empty image is hidden.
     */
    public void bindData(List<RolePunchListBean.DataBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            dataArrived(list);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initRecyclerView() {
        // Two columns laid out vertically, so the first two positions form the top row that the
        // position-specific holders treat differently.
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a role card page or another screen redraws
        // the cards with fresh flags and counts.
        loadHeartHandInfo();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOneClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role segment of the path is fixed at 0 and matches the roleId set in the
                // body below.
                String url = "http://api.example/avg-portal-api/leading-role/0/punch/batch/" + mGameId;
                OneClickPunchlReqBean oneClickPunchlReqBean = new OneClickPunchlReqBean();
                oneClickPunchlReqBean.setRoleId(0);
                oneClickPunchlReqBean.setGameId(mGameId);
                // The request body is the Gson serialisation of a bean holding role id 0 and the
                // current game id.
                String postBody = new Gson().toJson(oneClickPunchlReqBean);
                OkHttpManager.getInstance().postAsyn(url, postBody, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // Response code 200000 shows the tip dialog with variant 2 and then
                        // reloads the list; the dialog callbacks do nothing, so closing it has no
                        // further effect.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        new HandHeartTipDialog(getActivity(), 2, new HandHeartTipDialog.Callback() {
                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void confirm() {

                                            }
                                        }).show();
                                        loadHeartHandInfo();
                                    }
                                });
                            }

                        } else if (response != null && response.getState() != null && response.getState().getCode() == 599000) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same flow for code 599000 but with dialog variant 1;
                                        // both branches reload so the cards reflect the new state.
                                        new HandHeartTipDialog(getActivity(), 1, new HandHeartTipDialog.Callback() {
                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void confirm() {

                                            }
                                        }).show();
                                        loadHeartHandInfo();
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null) {
                            // Any other code that comes with a state shows the server message as a
                            // toast; a null response or null state does nothing at all.
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    // Network failures of the one-click request are ignored, with no toast and no
                    // reload.
                    @Override
                    public void onFailure(String e) {

                    }
                });
            }
        });


        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes the top fragment through the app's fragment manager.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    /**
     * Left empty; all loading goes through loadHeartHandInfo.
     */
    @Override
    public void loadData() {

    }

    @Override
    public String setClassName() {
        // Returns an empty string as this page's class name.
        return "";
    }

    /**
     * Empty, so failed loads and responses without data leave the screen unchanged.
     */
    @Override
    public void loadDataFail() {

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Adapter with no header, no footer and no paging; it maps each row position to a view type
     * and binds rows from mAdapterData by the same index.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RolePunchListBean.DataBean.ListBean> {

        /**
         * Type values for the first and second positions, chosen apart from 0, 1 and 3, which
         * stand for header, item and footer.
         */
        private int TYPE_POSITIN_1 = 20;
        private int TYPE_POSITIN_2 = 21;


        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public int getItemCount() {
            // With hasHeader and hasFooter both false the count equals the number of rows, e.g. 5
            // rows give 5.
            int count = mAdapterData.size();
            if (hasHeader()) {
                count++;
            }
            if (hasFooter()) {
                count++;
            }
            return count;
        }

        /**
         * Position decides the type, not the row data: position 0 gives 0 only with a header,
         * position 1 checks for an empty footer case, and later positions are plain items except
         * the last.
         */
        @Override
        public int getItemViewType(int position) {
            // 0: header, 1: item, 3: footer
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return TYPE_POSITIN_1;
                }
            } else if (position == 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return TYPE_POSITIN_2;
                }
            } else {
                // Worked case with no header or footer and 5 rows: positions 0 and 1 give 20 and
                // 21, positions 2 and 3 give 1, and position 4, the last, gives 3; with 3 rows
                // position 2 is already last and gets 3.
                if (position == getItemCount() - 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The holder class was chosen in onCreateViewHolder, so the instanceof chain routes
            // each row to the matching bindView.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof Position1ItemViewHolder) {
                // Data is indexed by the adapter position directly, which holds because there is
                // no header row shifting the indices.
                RolePunchListBean.DataBean.ListBean item = mAdapterData.get(position);
                ((Position1ItemViewHolder) holder).bindView(item, position);
            } else if (holder instanceof Position2ItemViewHolder) {
                RolePunchListBean.DataBean.ListBean item = mAdapterData.get(position);
                ((Position2ItemViewHolder) holder).bindView(item, position);
            } else {
                RolePunchListBean.DataBean.ListBean item = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(item, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every type except the header inflates the same item layout, only the holder class
            // differs.
            if (viewType == 1) {
                View view = mInflater.inflate(R.layout.handheart_item_layout, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == 0) {
                View view = mInflater.inflate(
                        R.layout.coupon_use_header_layout, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_POSITIN_1) {
                View view = mInflater.inflate(R.layout.handheart_item_layout, parent, false);
                return new Position1ItemViewHolder(view);
            } else if (viewType == TYPE_POSITIN_2) {
                View view = mInflater.inflate(R.layout.handheart_item_layout, parent, false);
                return new Position2ItemViewHolder(view);
            } else {
                // Type 3, which getItemViewType returns for the last position, has no branch of
                // its own and lands here, giving a plain ItemViewHolder.
                View view = mInflater.inflate(R.layout.handheart_item_layout, parent, false);
                return new ItemViewHolder(view);
            }
        }


        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);

        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // The recycler's view cache size is set to 100 each time a holder is recycled.
            mRecyclerView.setItemViewCacheSize(100);
        }
    }

    /**
     * Holder for the header layout; it keeps the view in mView and binds nothing.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
        }

        public void bindView() {
        }
    }

    /**
     * Holder for ordinary cards; it looks up its child views once and binds role data on each call
     * to bindView.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private RoundImageView mRoleCard;
        private TextView mRoleName;
        private TextView mHeartHandNum;
        private ImageView mHeartHandIcon;
        private TextView mHeartHandTip;
        private View mVerView;

        public ItemViewHolder(View view) {
            super(view);
            mRoleCard = (RoundImageView) view.findViewById(R.id.role_card);
            mRoleName = (TextView) view.findViewById(R.id.role_name);
            mHeartHandNum = (TextView) view.findViewById(R.id.hearthand_num);
            mHeartHandIcon = (ImageView) view.findViewById(R.id.handheart_icon);
            mHeartHandTip = (TextView) view.findViewById(R.id.hand_heart_tip);
            mVerView = (View) view.findViewById(R.id.ver_space);
            // The role name is made bold once here rather than on every bind.
            CommonUtil.boldText(mRoleName);
        }

        public void bindView(RolePunchListBean.DataBean.ListBean data, int position) {
            // Without row data or a parent page parameter bean nothing is bound, so a reused view
            // keeps its previous contents and click listener.
            if (data == null || null == mXParentPageParamBean) {
                return;
            }
            final RolePunchListBean.DataBean.ListBean dataBean = data;
            // The ver_space spacer is shown only when the position is 1 and hidden for every other
            // position.
            if (position == 1) {
                mVerView.setVisibility(View.VISIBLE);
            } else {
                mVerView.setVisibility(View.GONE);
            }

            mRoleName.setText(dataBean.getRoleName());
            if (!TextUtils.isEmpty(dataBean.getPainting())) {
                // The painting is loaded only when its URL is non-empty; otherwise the card image
                // is left as it was.
                ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getPainting(), mRoleCard);
            }
            // A punch flag of 1 picks the done icon and any other value the other icon; the count
            // view ends hidden in both branches, though the second sets its text first.
            if (dataBean.getUserPunchFlag() == 1) {
                mHeartHandIcon.setImageResource(R.drawable.handheart_done);
                mHeartHandNum.setVisibility(View.GONE);
            } else {
                mHeartHandNum.setText(dataBean.getContinuousDay() + "");
                mHeartHandIcon.setImageResource(R.drawable.handheart_con);
                mHeartHandNum.setVisibility(View.GONE);
            }
            // Label text built from a fixed prefix, the continuous-day count and a fixed suffix,
            // e.g. a count of 5 puts 5 between them.
            mHeartHandTip.setText("连续比心" + dataBean.getContinuousDay() + "天");

            // The listener is set again on every bind so it captures the row currently shown, not
            // the one the holder was first used for.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a payload whose value is itself a JSON string, e.g. id 7 gives
                    // {"payload":"{\"roleId\":7}"}.
                    String param = "{\"payload\":\"{\\\"roleId\\\":" + dataBean.getId() + "}\"}";
                    RoleCardFlutterFragment roleCardFlutterFragment = new RoleCardFlutterFragment(param, dataBean.getId(),
                            dataBean.getGameId());
                    // Passes this page's parameter bean so the role card page knows where it was
                    // opened from.
                    roleCardFlutterFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            roleCardFlutterFragment);
                }
            });


        }
    }

    /**
     * Holder used for position 0; it binds exactly like ItemViewHolder but toggles the ver_space_0
     * spacer instead of ver_space.
     */
    public class Position1ItemViewHolder extends BaseRecyclerViewHolder {

        private RoundImageView mRoleCard;
        private TextView mRoleName;
        private TextView mHeartHandNum;
        private ImageView mHeartHandIcon;
        private TextView mHeartHandTip;
        private View mVerView0;

        public Position1ItemViewHolder(View view) {
            super(view);
            mRoleCard = (RoundImageView) view.findViewById(R.id.role_card);
            mRoleName = (TextView) view.findViewById(R.id.role_name);
            mHeartHandNum = (TextView) view.findViewById(R.id.hearthand_num);
            mHeartHandIcon = (ImageView) view.findViewById(R.id.handheart_icon);
            mHeartHandTip = (TextView) view.findViewById(R.id.hand_heart_tip);
            mVerView0 = (View) view.findViewById(R.id.ver_space_0);
            CommonUtil.boldText(mRoleName);
        }

        public void bindView(RolePunchListBean.DataBean.ListBean data, int position) {
            if (data == null || null == mXParentPageParamBean) {
                return;
            }
            final RolePunchListBean.DataBean.ListBean dataBean = data;
            // Only position 0 shows this spacer, which is the only position this holder is created
            // for.
            if (position == 0) {
                mVerView0.setVisibility(View.VISIBLE);
            } else {
                mVerView0.setVisibility(View.GONE);
            }

            mRoleName.setText(dataBean.getRoleName());
            if (!TextUtils.isEmpty(dataBean.getPainting())) {
                ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getPainting(), mRoleCard);
            }
            if (dataBean.getUserPunchFlag() == 1) {
                mHeartHandIcon.setImageResource(R.drawable.handheart_done);
                mHeartHandNum.setVisibility(View.GONE);
            } else {
                mHeartHandNum.setText(dataBean.getContinuousDay() + "");
                mHeartHandIcon.setImageResource(R.drawable.handheart_con);
                mHeartHandNum.setVisibility(View.GONE);
            }
            mHeartHandTip.setText("连续比心" + dataBean.getContinuousDay() + "天");

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String param = "{\"payload\":\"{\\\"roleId\\\":" + dataBean.getId() + "}\"}";
                    RoleCardFlutterFragment roleCardFlutterFragment = new RoleCardFlutterFragment(param, dataBean.getId(),
                            dataBean.getGameId());
                    roleCardFlutterFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            roleCardFlutterFragment);
                }
            });


        }
    }

    /**
     * Holder used for position 1; it binds exactly like ItemViewHolder and toggles ver_space.
     */
    public class Position2ItemViewHolder extends BaseRecyclerViewHolder {

        private RoundImageView mRoleCard;
        private TextView mRoleName;
        private TextView mHeartHandNum;
        private ImageView mHeartHandIcon;
        private TextView mHeartHandTip;
        private View mVerView;

        public Position2ItemViewHolder(View view) {
            super(view);
            mRoleCard = (RoundImageView) view.findViewById(R.id.role_card);
            mRoleName = (TextView) view.findViewById(R.id.role_name);
            mHeartHandNum = (TextView) view.findViewById(R.id.hearthand_num);
            mHeartHandIcon = (ImageView) view.findViewById(R.id.handheart_icon);
            mHeartHandTip = (TextView) view.findViewById(R.id.hand_heart_tip);
            mVerView = (View) view.findViewById(R.id.ver_space);
            CommonUtil.boldText(mRoleName);
        }

        public void bindView(RolePunchListBean.DataBean.ListBean data, int position) {
            if (data == null || null == mXParentPageParamBean) {
                return;
            }
            final RolePunchListBean.DataBean.ListBean dataBean = data;
            // Position 1 is the only position mapped to this holder, so the spacer is shown
            // whenever the position passed in matches it.
            if (position == 1) {
                mVerView.setVisibility(View.VISIBLE);
            } else {
                mVerView.setVisibility(View.GONE);
            }

            mRoleName.setText(dataBean.getRoleName());
            if (!TextUtils.isEmpty(dataBean.getPainting())) {
                ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getPainting(), mRoleCard);
            }
            if (dataBean.getUserPunchFlag() == 1) {
                mHeartHandIcon.setImageResource(R.drawable.handheart_done);
                mHeartHandNum.setVisibility(View.GONE);
            } else {
                mHeartHandNum.setText(dataBean.getContinuousDay() + "");
                mHeartHandIcon.setImageResource(R.drawable.handheart_con);
                mHeartHandNum.setVisibility(View.GONE);
            }
            mHeartHandTip.setText("连续比心" + dataBean.getContinuousDay() + "天");

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String param = "{\"payload\":\"{\\\"roleId\\\":" + dataBean.getId() + "}\"}";
                    RoleCardFlutterFragment roleCardFlutterFragment = new RoleCardFlutterFragment(param, dataBean.getId(),
                            dataBean.getGameId());
                    roleCardFlutterFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            roleCardFlutterFragment);
                }
            });


        }
    }
}
