/*
 * Shows a paged list of users so the current user can pick one to @-mention inside a rich-text
 * editor. With an empty search box it loads the accounts the current user follows; with a keyword
 * it calls the user search instead. It converts each search hit into the following-list bean so
 * one adapter and row holder serve both sources. Each keystroke cancels any pending reload and
 * schedules a new one 300 ms later. Binding the load-more row fetches the next page. Tapping a
 * user inserts "@name" into the supplied editor and closes the page.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsUserListBean;
import com.netease.avg.a13.bean.SearchUserBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.view.CommonProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AtUserFragment
    extends BasePageRecyclerViewFragment<FoucsUserListBean.DataBean.ListBean> {
  private String mVideoInfo;
  private TopicDetailBean.DataBean mDataBean;
  private int mDynamicType;
  private String mTitle;
  private String mContent;
  private String mImageInfo;

  @BindView(R.id.search_text_edit)
  public EditText mEdit;
  @BindView(R.id.clear_edit_text)
  public View mClear;
  @BindView(R.id.self_empty)
  public View mSelfEmpty;
  private RichTextEditor mRichTextEditor;
  public static String mVideoCoverPath;
  private boolean mReEdit;
  private String mKeyWords = "";
  private Runnable mLoadDataRunnable;

  @BindView(R.id.base_recycler_view)
  public RecyclerView mRecyclerView;
  private int mTopicId;
  public static List<FoucsUserListBean.DataBean.ListBean> mAddedList = new ArrayList<FoucsUserListBean.DataBean.ListBean>();
  public static int mGameId = 0;
  private CommonProgressDialog mCommonProgressDialog;
  private List<String> mImgList = new ArrayList<>();
  /**
   * Insertion position in the editor; -1 (the default) means the span is added with the editor's
   * position-less addAtSpan overload.
   */
  private int mPos = -1;
  /**
   * Editor that receives the mention; it is null when the no-argument constructor is used, so a
   * tap then only closes the page.
   */
  private AtDeletableEditText mEditText;

  @SuppressLint("ValidFragment")
  public AtUserFragment() {
  }

  @SuppressLint("ValidFragment")
  public AtUserFragment(int pos, AtDeletableEditText editText) {
    mIsPageAdd = true;
    UserInfoBean.DataBean dataBean = AppConfig.sUserBean;
    if (dataBean != null) {
      mPersonId = dataBean.getId();
    }
    mPos = pos;
    mEditText = editText;
  }

  /**
   * Static, so it is shared across instances: the two-argument constructor sets it true and
   * onDestroyView sets it false.
   */
  public static boolean mIsPageAdd = false;


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_at_user_layout, container, false);
  }

  private int mPersonId;

  @Override
  public void initRecyclerView() {
    mAdapter = new Adapter(getActivity());
    mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
    setTitle("@用户", true);
    setEmptyText("什么都没有~");
    setEmptyImg(R.drawable.empty_1);
    mEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable != null) {
          mKeyWords = editable.toString();
          if (TextUtils.isEmpty(editable)) {
            mClear.setVisibility(View.GONE);
          } else {
            mClear.setVisibility(View.VISIBLE);
          }
          mReloadData = true;
          // drop the reload still pending from the previous keystroke
          if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
          }
          mLoadDataRunnable = new Runnable() {
            @Override
            public void run() {
              reLoadData();
            }
          };
          // If mHandler is null no reload is scheduled, so the keyword change is kept but not
          // applied until the next load.
          if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.postDelayed(mLoadDataRunnable, 300);
          }
        }
      }
    });
  }

  @Override
  public void loadData() {
    mReloadData = true;
    mOffset = 0;
    loadTopicList(mOffset, mLimit);
  }

  public class Adapter extends BasePageRecyclerViewAdapter<FoucsUserListBean.DataBean.ListBean> {

    public Adapter(Context context) {
      super(context);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder viewHolder, int position) {
      if (viewHolder instanceof ItemViewHolder) {
        final FoucsUserListBean.DataBean.ListBean bean = mAdapterData.get(position);
        ((ItemViewHolder) viewHolder).bindView(bean, position);
      } else if (viewHolder instanceof LoadMoreViewHolder) {
        loadMore();
      }
    }

    @Override
    public void loadMore() {
      // Offsets advance in steps of mLimit: with a limit of 20, the requests use offsets 0, 20, 40
      // and so on until hasMore is false.
      mOffset += mLimit;
      loadTopicList(mOffset, mLimit);
    }

    @Override
    public boolean hasMore() {
      return mHasMore;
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
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // View type 2 is the loading footer; type 1 and any other value get a user row.
      switch (viewType) {
        case 1:
          View contactHolderView = mInflater.inflate(R.layout.foucs_user_item, parent, false);
          return new ItemViewHolder(contactHolderView);
        case 2:
          View loadMoreHolder = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
          return new LoadMoreViewHolder(loadMoreHolder);

        default:
          View item = mInflater.inflate(R.layout.foucs_user_item, parent, false);
          return new ItemViewHolder(item);
      }
    }

  }

  public class ItemViewHolder extends BaseRecyclerViewHolder {

    private UserIconView mImg;
    private TextView mTitle;
    private TextView mInfo;
    private TextView mLikeStatus;
    private View mHeader;


    public ItemViewHolder(final View itemView) {
      super(itemView);
      mImg = (UserIconView) itemView.findViewById(R.id.topic_img);
      mTitle = (TextView) itemView.findViewById(R.id.title);
      mInfo = (TextView) itemView.findViewById(R.id.info);
      mLikeStatus = (TextView) itemView.findViewById(R.id.like_status);
      mHeader = itemView.findViewById(R.id.header);
      CommonUtil.boldText(mTitle);
    }


    public void bindView(final FoucsUserListBean.DataBean.ListBean dataBean, int position) {
      if (dataBean == null || mTitle == null || mAdapter == null) {
        return;
      }
      // The header is shown only above the first row of the following list, never in search
      // results.
      if (TextUtils.isEmpty(mKeyWords) && position == 0) {
        mHeader.setVisibility(View.VISIBLE);
      } else {
        mHeader.setVisibility(View.GONE);
      }
      mLikeStatus.setVisibility(View.GONE);
      // Info line: both counts positive gives "<topics>动态 · <followers>粉丝", only followers gives
      // "<followers>粉丝", and neither hides the line entirely.
      StringBuilder builder = new StringBuilder();
      if (dataBean.getTargetTopicCount() > 0) {
        builder.append(CommonUtil.buildNum(dataBean.getTargetTopicCount()));
        builder.append("动态");
      }
      if (dataBean.getTargetFollowerCount() > 0) {
        if (dataBean.getTargetTopicCount() > 0) {
          builder.append(" · ");
          builder.append(CommonUtil.buildNum(dataBean.getTargetFollowerCount()));
          builder.append("粉丝");
        } else {
          builder.append(CommonUtil.buildNum(dataBean.getTargetFollowerCount()));
          builder.append("粉丝");
        }
      }
      if (TextUtils.isEmpty(builder)) {
        mInfo.setText("");
        mInfo.setVisibility(View.GONE);
      } else {
        mInfo.setText(builder);
        mInfo.setVisibility(View.VISIBLE);
      }


      mImg.bindView(dataBean.getTargetAvatar(),
          dataBean.getTargetAvatarAttachmentUrl(), dataBean.getTargetVip());
      mTitle.setText(dataBean.getTargetUserName());
      // Inserts the mention at mPos when it is 0 or more, otherwise without a position, then pops
      // this fragment in either case, even without an editor.
      mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mEditText != null) {
            if (mPos >= 0) {
              mEditText.addAtSpan("@" + dataBean.getTargetUserName(), mPos);
            } else {
              mEditText.addAtSpan("@" + dataBean.getTargetUserName());
            }
          }
          A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
      });
    }
  }

  /**
   * Offset 0 marks a first page, which alone shows the loading view and the self-empty view in
   * search mode.
   */
  private void loadTopicList(long offset, long limit) {
    StringBuilder url = new StringBuilder("http://avg.example/avg-portal-api/space").append("/").append(mPersonId).append("/following");
    HashMap<String, String> map = new HashMap<>();
    map.put("offset", String.valueOf(offset));
    map.put("limit", String.valueOf(limit));
    // Hides the self-empty view on the UI thread before every request so a previous "no results"
    // state does not linger.
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (isAdded() && mSelfEmpty != null) {
            mSelfEmpty.setVisibility(View.GONE);
          }
        }
      });
    }
    if (!TextUtils.isEmpty(mKeyWords)) {
      // a search keyword is set: search users instead of listing followings
      map.put("keyword", mKeyWords);
      mSelfEmpty.setVisibility(View.GONE);
      if (offset == 0) {
        showLoadingView(1000);
      }
      OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/search/user", map, new ResultCallback<SearchUserBean>() {
        @Override
        public void onResponse(SearchUserBean response) {
          dismissLoadingViewDelay(1);
          if (offset == 0) {
            mReloadData = true;
          }
          if (response != null && response.getData() != null
              && response.getData().getList() != null && response.getData().getList().size() > 0) {
            if (getActivity() != null) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (isAdded() && mSelfEmpty != null) {
                    mSelfEmpty.setVisibility(View.GONE);
                  }
                }
              });
            }
            // Copies each non-null search hit into a following-list bean so dataArrived and
            // ItemViewHolder need no separate search types; null entries are skipped.
            List<FoucsUserListBean.DataBean.ListBean> list
                = new ArrayList<FoucsUserListBean.DataBean.ListBean>();
            for (SearchUserBean.DataBean.ListBean bean : response.getData().getList()) {
              if (bean != null) {
                FoucsUserListBean.DataBean.ListBean bean1 = new FoucsUserListBean.DataBean.ListBean();
                bean1.setTargetUserId(bean.getId());
                bean1.setTargetAvatar(bean.getAvatar());
                bean1.setTargetUserName(bean.getUserName());
                bean1.setTargetFollowerCount(bean.getFollowerCount());
                bean1.setTargetTopicCount(bean.getTopicCount());
                bean1.setTargetAvatarAttachmentUrl(bean.getAvatarAttachmentUrl());
                bean1.setTargetVip(bean.getVip());
                list.add(bean1);
              }
            }

            dataArrived(list);
          } else {
            // A null response, data, list or an empty list is passed on as an empty page; on the
            // first page the self-empty view is then shown.
            List<FoucsUserListBean.DataBean.ListBean> list
                = new ArrayList<FoucsUserListBean.DataBean.ListBean>();
            dataArrived(list);
            if (getActivity() != null && offset == 0) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (isAdded() && mSelfEmpty != null) {
                    mSelfEmpty.setVisibility(View.VISIBLE);
                  }
                }
              });
            }
          }
        }

        @Override
        public void onFailure(String msg) {
          // In both modes a failed request goes to loadDataFail; in search mode the loading view
          // is not dismissed here.
          loadDataFail();
        }
      });
    } else {
      OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<FoucsUserListBean>() {
        @Override
        public void onResponse(FoucsUserListBean response) {
          if (offset == 0) {
            mReloadData = true;
          }

          // In following mode a missing list is treated as an empty page and no self-empty view is
          // shown, unlike search mode.
          if (response != null && response.getData() != null
              && response.getData().getList() != null) {
            dataArrived(response.getData().getList());
          } else {
            List<FoucsUserListBean.DataBean.ListBean> list
                = new ArrayList<FoucsUserListBean.DataBean.ListBean>();
            dataArrived(list);
          }
        }

        @Override
        public void onFailure(String msg) {
          loadDataFail();
        }
      });
    }
  }

  @OnClick({R.id.ic_back, R.id.clear_edit_text})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ic_back:
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        break;
      case R.id.clear_edit_text:
        mEdit.setText("");
    }
  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mIsPageAdd = false;
    // Cancels a reload still waiting on the handler so it cannot run after the view has been torn
    // down.
    if (mHandler != null && mLoadDataRunnable != null) {
      mHandler.removeCallbacks(mLoadDataRunnable);
    }
  }

  @Override
  public String setClassName() {
    mLogPageType = "COMMUNITY";
    mLogPageDetailType = "topic_add_theme";
    return "http://avg.example/topic/add/theme";
  }

  @Override
  public void setSwipeRefreshLayout() {

  }

}
