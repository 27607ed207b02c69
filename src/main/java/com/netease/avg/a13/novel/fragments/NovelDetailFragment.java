/*
 * Shows one novel's detail page. loadDetail fetches the novel by id, AES-decodes and parses it
 * into mData, then on mHandler fills the summary, tags, cover, author and follow button, and only
 * then starts loadNovelChapterList, which shows at most ten chapter rows. The follow and
 * author-header click handlers read mData, so they do nothing until the first detail response has
 * been stored. The start-read button and each chapter row open NovelReadListFragment with this
 * novel id plus a chapter id and offset. The @BindView fields are filled by the companion binding
 * class; the vertical-text and default-cover views are looked up in onViewCreated before
 * loadDetail starts.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelBaseBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelPortalBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.AESUtil;

import java.util.HashMap;
import java.util.Map;

public class NovelDetailFragment extends BaseFragment {

    @BindView(R.id.novel_summary)
    public ExpandTextView mSummary;
    @BindView(R.id.novel_category)
    public RecyclerView mCategoryView;
    @BindView(R.id.novel_cover)
    public ImageView mCover;
    /**
     * Looked up by id in onViewCreated rather than bound; only shown when the novel has no cover
     * image.
     */
    public VerticalText mNovelName;
    public VerticalText mNovelAuthor;
    /**
     * Set by the constructor and 0 when the no-argument constructor is used; it keys both request
     * URLs and every reader launch.
     */
    private int mNovelId;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.tags)
    public TextView mTags;
    @BindView(R.id.author_avatar)
    public RoundImageView mAnthorAvatar;
    @BindView(R.id.author_name)
    public TextView mAuthorName;
    @BindView(R.id.novel_chapter_info)
    public TextView mChapterInfo;
    @BindView(R.id.start_read_novel)
    public RelativeLayout mStartRead;
    @BindView(R.id.follow_author)
    public TextView mFollowAuthor;
    @BindView(R.id.ic_back)
    public ImageView mBack;
    @BindView(R.id.author_header_layout)
    public RelativeLayout mAuthorHeader;
    public FrameLayout mDefaultCover;
    public NoVerticalScrollLinearLayoutManager mGridLayoutManager;
    public Adapter mAdapter;
    /**
     * Latest parsed detail response; null until loadDetail's first success. The follow handler
     * also changes its focus flag in place after a successful request.
     */
    private NovelPortalBean.Data mData;
    private NovelBean.Data mLastData;
    @BindView(R.id.default_cover_img)
    public RoundImageView mDefaultCoverImg;
    /**
     * Maps id % 6 (keys 0 to 5) to six placeholder cover drawables; it is filled at the end of
     * onViewCreated, and read inside the runnable that loadDetail posts.
     */
    private Map<Integer, Integer> coverSrcMap = new HashMap<>();

    /**
     * The id given here drives loadDetail, loadNovelChapterList and every NovelReadListFragment
     * this page opens.
     */
    @SuppressLint("ValidFragment")
    public NovelDetailFragment(int novelId) {
        this.mNovelId = novelId;
    }

    /**
     * Adds this page's name, path and types to mPageParamBean after the base setup; the
     * author-header click passes the same bean to PersonInfoFragment as its source page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品详情");
        mPageParamBean.setPageUrl("/novel/detail");
        mPageParamBean.setPageDetailType("novel_detail");
        mPageParamBean.setPageType("WEBSITE");
    }


    @SuppressLint("ValidFragment")
    public NovelDetailFragment() {

    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_detail_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * The ImmersionBar call is wrapped so that an exception there does not stop the EventBus
     * unregister below, which runs only if this fragment is registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Wires the chapter list, the click handlers and the cover lookup, and starts the first
     * network request.
     */
    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mCategoryView.setLayoutManager(mGridLayoutManager);
        mCategoryView.setAdapter(mAdapter);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        // Changes the status bar colour on the host activity's window, not on this fragment's own
        // views.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#EEE8DE"));

        mStartRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved chapter and offset are used only when the user is logged in and the
                // last-read novel is this one; every other case starts at chapter 0, offset 0.
                int novelId = TextInfoUtil.getNovelLastReadNovelId();
                // 未登录，从开头阅读
                if (!AppTokenUtil.hasLogin()) {
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, 0, 0);
                    A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
                } else if (mNovelId == novelId) {
                    // 已登录，阅读上次阅读作品
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                    A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
                } else {
                    // 阅读当前作品，从开头阅读
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, 0, 0);
                    A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
                }
            }
        });

        mFollowAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                // Any non-zero flag counts as followed, and the request asks for the opposite
                // state: a flag of 0 sends true (follow), and on success the flag becomes 1.
                boolean isLike = mData.getAuthorIsFocus() == 0 ? false : true;
                UserLikeManager.getInstance().userFoucs(getActivity(), !isLike, mData.getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String msg) {
                        // The callback may arrive after the fragment is gone, so the UI change is
                        // posted to the UI thread and rechecks isAdded, the button and mData
                        // there.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && mFollowAuthor != null && mData != null) {
                                        if (!isLike) {
                                            mData.setAuthorIsFocus(1);
                                            ToastUtil.getInstance().toast("关注成功");
                                        } else {
                                            mData.setAuthorIsFocus(0);
                                        }
                                        changeLikeStatus(mData, mFollowAuthor);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void fail(String msg) {
                        // A failed request leaves mData and the button unchanged; it only shows
                        // the returned message.
                        ToastUtil.getInstance().toast(msg);
                    }
                });
            }
        });

        // These two views are sized here: 12 for the title and 8 for the author line on the
        // placeholder cover.
        mNovelName = itemView.findViewById(R.id.novel_name);
        mNovelName.setTextSize(12);
        mNovelAuthor = itemView.findViewById(R.id.novel_author);
        mNovelAuthor.setTextSize(8);
        mDefaultCover = itemView.findViewById(R.id.novel_default_cover);
        loadDetail();


        mAuthorHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                // Opens the author's profile page using the author id from the loaded detail.
                BaseFragment personInfoFragment = new PersonInfoFragment(mData.getAuthorId());
                personInfoFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startPersonActivity(getActivity(), personInfoFragment);
            }
        });

        coverSrcMap.put(0, R.drawable.novel_book_cover_1);
        coverSrcMap.put(1, R.drawable.novel_book_cover_2);
        coverSrcMap.put(2, R.drawable.novel_book_cover_3);
        coverSrcMap.put(3, R.drawable.novel_book_cover_4);
        coverSrcMap.put(4, R.drawable.novel_book_cover_5);
        coverSrcMap.put(5, R.drawable.novel_book_cover_6);
    }

    // 关注
    private void changeLikeStatus(NovelPortalBean.Data data, TextView textView) {
        if (data == null || textView == null) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // Also runs from loadDetail, so it shows no toast; the follow success handler does.
        if (data.getAuthorIsFocus() == 1) {
            data.setAuthorIsFocus(1);
            textView.setText("已关注");
        } else {
            data.setAuthorIsFocus(0);
            textView.setText(getString(R.string.focus));
        }
    }

    /**
     * Requests the novel detail; on success it stores mData, fills the views on mHandler, and then
     * starts the chapter request, so the chapter list never loads when this call fails.
     */
    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(NovelBaseBean bean) {
                // The payload is an encrypted string: it is decoded and parsed on the callback
                // thread, and only the view updates are posted.
                if (bean != null && bean.getData() != null) {
                    String info = AESUtil.aes128Decode(bean.getData());
                    final NovelPortalBean.Data data = new Gson().fromJson(info, NovelPortalBean.Data.class);
                    // Stops if the fragment is detached; mData is set before posting so the click
                    // handlers see it even before the views are filled.
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mData = data;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The summary width is the screen width minus 28sp converted to
                            // pixels, and it collapses to four lines.
                            int maxWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 28);
                            mSummary.initWidth(maxWidth);
                            mSummary.setMaxLines(4);
                            mSummary.setCloseText(mData.getDescription());
                            mAuthorName.setText(mData.getAuthorName());
                            StringBuilder builder = new StringBuilder();
                            // For example, a finished novel with wordCount 12000 gets "完结·"
                            // followed by CommonUtil.buildNum(12000) and "字"; a word count of 0 or
                            // less leaves only the status prefix.
                            if (data.getIsFinish() == 1) {
                                builder.append("完结·");
                            } else {
                                builder.append("连载中·");
                            }
                            if (data.getWordCount() > 0) {
                                builder.append(CommonUtil.buildNum(data.getWordCount()) + "字");
                            }
                            mTags.setText(builder.toString());

                            // For example, id 14 gives 14 % 6 = 2, which picks novel_book_cover_3.
                            int i = mData.getId() % 6;
                            mDefaultCoverImg.setImageResource(coverSrcMap.get(i));
                            // With no cover URL, the drawn placeholder shows the name and author
                            // over the default image; otherwise the cover URL is loaded into
                            // mCover and the placeholder is hidden.
                            if (TextUtils.isEmpty(mData.getCover())) {
                                mDefaultCover.setVisibility(View.VISIBLE);
                                mCover.setVisibility(View.INVISIBLE);
                                // Names longer than 10 characters keep their first 7 plus "...": a
                                // 12-character name becomes 10 characters; a name of exactly 10 is
                                // shown whole.
                                if (mData.getName().length() > 10) {
                                    mNovelName.setText(mData.getName().substring(0, 7) + "...");
                                } else {
                                    mNovelName.setText(mData.getName());
                                }
                                mNovelName.requestLayout();
                                // Author names longer than 4 characters are cut to 4 before the "
                                // 著" suffix; shorter names are kept whole.
                                if (mData.getAuthorName().length() > 4) {
                                    mNovelAuthor.setText(mData.getAuthorName().substring(0, 4) + " 著");
                                } else {
                                    mNovelAuthor.setText(mData.getAuthorName() + " 著");
                                }
                                mNovelAuthor.requestLayout();
                            } else {
                                mDefaultCover.setVisibility(View.INVISIBLE);
                                mCover.setVisibility(View.VISIBLE);
                                ImageLoadManager.getInstance().loadGameCover(1, NovelDetailFragment.this, mData.getCover(), mCover);
                            }

                            ImageLoadManager.getInstance().loadGameCover(1, NovelDetailFragment.this, mData.getAuthorAvatar(), mAnthorAvatar);

                            mTitle.setText(mData.getName());
                            // Started from here so that mData is already set when the chapter
                            // callback checks isFinish.
                            loadNovelChapterList();
                            changeLikeStatus(mData, mFollowAuthor);
                        }
                    });
                } else if (bean != null && bean.getState() != null) {
                    // Reached when the response has no data but carries a state; a null bean shows
                    // nothing.
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failure defers to the base class's failure handling; no views are
                // changed here.
                loadDataFail();
            }
        });
    }

    /**
     * Fetches the chapter list for mNovelId; it is only called after loadDetail has stored mData.
     */
    private void loadNovelChapterList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novedId", String.valueOf(mNovelId));
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(NovelBaseBean bean) {
                if (bean != null && bean.getData() != null) {
                    String info = AESUtil.aes128Decode(bean.getData());
                    NovelChapterListBean.Data data = new Gson().fromJson(info, NovelChapterListBean.Data.class);
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first ten chapters become rows: a list of 25 adds items 0
                            // to 9, while the chapter count below still uses all 25.
                            if (data.getList().size() > 10) {
                                mAdapter.addData(data.getList().subList(0, 10));
                            } else {
                                mAdapter.addData(data.getList());
                            }
                            // An unfinished novel shows "连载至" with the full chapter count, a
                            // finished one shows "已完结", and any other isFinish value leaves the
                            // text as it was.
                            if (mData != null && mData.getIsFinish() == 0) {
                                mChapterInfo.setText("连载至" + data.getList().size() + "章");
                            }
                            if (mData != null && mData.getIsFinish() == 1) {
                                mChapterInfo.setText("已完结");
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    /**
     * Chapter rows followed by one footer row; there is no header, and hasMore is false, so no
     * more pages are requested.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelChapterListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Position 0 is a chapter row because hasHeader is false, unless the list is empty. The
         * last position is the footer.
         */
        @Override
        public int getItemViewType(int position) {
            // 0: header, 1: chapter item, 3: footer
            int viewType = 1;
            if (position == 0 && hasHeader()) {
                viewType = 0;
            } else {
                // The footer sits one past the last chapter: with 10 chapters, getItemCount is 11
                // and position 10 is the footer.
                if (hasFooter() && position == getItemCount() - 1) {
                    viewType = 3;
                }
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception thrown while binding is caught and dropped, so that row stays as it
            // was instead of crashing the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    NovelChapterListBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 3 gets the footer layout; every other type gets a chapter row.
            if (viewType == 3) {
                View v = mInflater.inflate(R.layout.novel_detail_fooder_layout, parent, false);
                return new NovelDetailFragment.Adapter.FooterViewHolder(v);
            }
            View v = mInflater.inflate(R.layout.novel_category_list_item, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mCategoryView);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        /**
         * The extra 1 is the footer, so an empty chapter list still shows one row, the footer.
         */
        @Override
        public int getItemCount() {
            return mAdapterData.size() + 1;
        }

        public class FooterViewHolder extends BaseRecyclerViewHolder {
            private TextView mListBottom;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mListBottom = itemView.findViewById(R.id.list_bottom);
                }
            }

            /**
             * At 10 or more chapters, which is the most loadNovelChapterList adds, the footer
             * shows "......"; below that the layout's own text stays.
             */
            public void bindView(int position) {
                if (mAdapter.getDataSize() >= 10) {
                    mListBottom.setText("......");
                }
            }

        }

    }

    /**
     * One chapter row: its title and a read icon that bindView always hides.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mChapterName;
        public ImageView mReadIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mChapterName = itemView.findViewById(R.id.novel_chapter_name);
            mReadIcon = itemView.findViewById(R.id.chapter_read);
        }

        /**
         * A null item returns early, keeping whatever the recycled row last showed.
         */
        public void bindView(final NovelChapterListBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            mChapterName.setText(dataBean.getTitle());
            mReadIcon.setVisibility(View.GONE);
            // Each row opens the reader at its own chapter id with offset 0, whatever the saved
            // reading position is.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, dataBean.getId(), 0);
                    A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
                }
            });
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }
}
