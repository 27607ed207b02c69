/*
 * Shows a game's sponsor and music credits in one vertical list and lets the user play or pause
 * each music entry in place. getMatterList fetches a page of staff data, puts sponsor entries
 * (marked type 1) ahead of audio entries, and hands the combined page to the base class through
 * dataArrived. The inner Adapter chooses between item rows and a load-more footer, and binding the
 * footer asks for the next page. ItemViewHolder uses one layout for both kinds of entry and
 * switches views on or off by type. mPlayId holds the audio entry that is playing, shared by the
 * row click handlers, changeAudioImg and ViewHandler, which receives callbacks from the audio
 * player.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MaterialBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class GameMatterFragment extends BasePageRecyclerViewFragment<MaterialBean.DataBean.MaterialListBean> implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Game whose materials are requested; only the one-argument constructor sets it, so the
     * no-argument constructor leaves it at 0.
     */
    private int mGameid;
    /**
     * Sponsor count reported by the server; bindView uses it as the position where the music
     * heading appears.
     */
    private int numSponsor = 0;
    /**
     * Id of the audio entry that is playing, or -1 when none is; changeAudioImg only acts on
     * positive values.
     */
    private int mPlayId = -1;

    /**
     * Passed to A13AudioPlayManager.getInstance so player callbacks reach this fragment; it stays
     * null until onViewCreated runs.
     */
    private ViewHandler mViewHandler;

    // 用来检测是否需要加载数据
    private boolean mNeedLoadData;

    @SuppressLint("ValidFragment")
    public GameMatterFragment() {
    }

    @SuppressLint("ValidFragment")
    public GameMatterFragment(int gameid) {
        this.mGameid = gameid;
    }

    @Override
    public String setClassName() {
        return null;
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_matter_layout, container, false);
        return rootView;
    }

    /**
     * The game id is read once into a local so the request path and the gameId parameter use the
     * same value. Sponsor entries are added before audio entries, so sponsors fill the first
     * positions of each page. A failed request goes to loadDataFail instead of dataArrived.
     */
    private void getMatterList(long offset, long limit) {
        final int thisRequestGameID = mGameid;
        HashMap<String, String> param = new HashMap<>();
        param.put("gameId", String.valueOf(mGameid));
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/" + thisRequestGameID + "/staff", param, new ResultCallback<MaterialBean>() {
            @Override
            public void onResponse(MaterialBean response) {
                List<MaterialBean.DataBean.MaterialListBean> data = new ArrayList<>();
                // Each sponsor entry is tagged type 1 so bindView renders it with the sponsor
                // layout; audio entries keep the type they arrived with.
                if (response != null && response.getData() != null && response.getData().getSponsorList() != null && response.getData().getSponsorList().size() != 0) {
                    data.addAll(response.getData().getSponsorList());
                    for (MaterialBean.DataBean.MaterialListBean materialListBean : data) {
                        materialListBean.setType(1);
                    }
                }
                // Updated on every response that has data, including load-more pages, so later
                // pages can move the music heading position.
                if (response != null && response.getData() != null) {
                    numSponsor = response.getData().getSponsorSize();
                }
                if (response != null && response.getData() != null && response.getData().getAudioList() != null && response.getData().getAudioList().size() != 0) {
                    data.addAll(response.getData().getAudioList());
                }
                // Called even when both lists are missing or empty, so the base class still
                // receives an empty page.
                dataArrived(data);
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Hides the loading view right away; needLoadData shows it again when the first fetch actually
     * starts.
     */
    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        dismissLoadingView();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Runs the first load at most once: the flag is set before onRefresh, and nothing in this
     * class clears it, so later calls do nothing.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            showLoadingView(500);
            onRefresh();
        }
    }

    /**
     * Stops any playing audio when the fragment leaves the foreground and resets the play icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        changeAudioImg();
    }

    /**
     * Resets the paging state held by the base class before requesting the first page at offset 0.
     */
    @Override
    public void onRefresh() {
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        getMatterList(mOffset, mLimit);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHandler = new ViewHandler(this);
    }

    /**
     * Pauses the player only when an entry is marked as playing, then clears mPlayId and redraws
     * every row so the icon goes back to the play triangle. Any exception from the player or
     * adapter is swallowed.
     */
    public void changeAudioImg() {
        try {
            if (mPlayId > 0) {
                if (null != mViewHandler)
                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                mPlayId = -1;
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps only a weak reference to the fragment, so pending messages do not keep a destroyed
     * fragment in memory, and skips the call once it is gone.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<GameMatterFragment> mActivity;

        public ViewHandler(GameMatterFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // Message codes 0 and 5 both reset the playing state; all other codes are ignored.
            switch (msg.what) {
                case 0:
                case 5:
                    if (null != mActivity && mActivity.get() != null) {
                        mActivity.get().changeAudioImg();
                    }
                    break;
            }
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MaterialBean.DataBean.MaterialListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the load-more footer; every other type gets the shared item layout.
            switch (viewType) {
                case 2:
                    View moreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(moreView);
                default:
                    View layout = mInflater.inflate(R.layout.fragment_game_matter_item, parent, false);
                    return new ItemViewHolder(layout);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Skips positions that have no data item behind them, such as a position past the
                // end of the data list.
                if (mAdapterData.size() <= position) {
                    return;
                }
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindView(mAdapterData.get(position), position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Moves the offset forward by one page before fetching; with a limit of 10, offsets go 0,
         * 10, 20.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            getMatterList(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private RoundImageView mGameImage;
        private TextView mTitle;
        private ImageView mGameStart;
        private TextView mWebsite;
        private TextView mTitleMatter;
        private TextView mCopyrightMusic;
        private TextView mAuthorInfo;
        private ImageView mGameImageBackGround;
        private TextView mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mGameStart = (ImageView) itemView.findViewById(R.id.game_start);
            mWebsite = (TextView) itemView.findViewById(R.id.website_sponsor);
            mTitleMatter = (TextView) itemView.findViewById(R.id.title_matter);
            mCopyrightMusic = (TextView) itemView.findViewById(R.id.copyright_music);
            mAuthorInfo = (TextView) itemView.findViewById(R.id.author_info);
            mGameImageBackGround = (ImageView) itemView.findViewById(R.id.game_image_mask);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Returns early if the view, context, bean or adapter is missing. Because holders are
         * reused, every view that one entry type hides is shown again by the other branch.
         */
        public void bindView(MaterialBean.DataBean.MaterialListBean bean, final int position) {
            if (mView == null || getContext() == null || bean == null || mAdapter == null) {
                return;
            }
            // The end-of-list marker shows only on the last row, and only once the base class
            // reports no more pages.
            if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // With numSponsor 3, position 0 gets the sponsor heading and position 3 the music
            // heading. With numSponsor 0, the first branch is skipped and position 0 matches
            // numSponsor, so the list opens with the music heading.
            if (position == 0 && numSponsor > 0) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText("赞助商");
                CommonUtil.boldText(mTitle);
            } else if (position == numSponsor) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText("音乐");
                CommonUtil.boldText(mTitle);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            CommonUtil.boldText1(mTitleMatter);
            // Type 1 is a sponsor entry: logo, two-line credit text and an optional website link;
            // the play controls and audio tags are hidden.
            if (bean.getType() == 1) {
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    mWebsite.setVisibility(View.VISIBLE);
                } else {
                    mWebsite.setVisibility(View.GONE);
                }
                mGameImageBackGround.setVisibility(View.GONE);
                mGameStart.setVisibility(View.GONE);
                mCopyrightMusic.setVisibility(View.GONE);
                mAuthorInfo.setVisibility(View.GONE);
                mTitleMatter.setMaxLines(2);
                // The span runs from the first opening bracket to just past the last closing one.
                // A name of two characters puts the opening bracket at index 8 and the closing one
                // at 11, so the span covers 8 to 12. Using lastIndexOf still reaches the closing
                // bracket when the name itself contains one.
                String title = "本作品部分素材由《" + bean.getName() + "》友情提供";
                SpannableString spannableString = new SpannableString(title);
                FakeBoldSpan fontSpan = new FakeBoldSpan();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannableString.setSpan(fontSpan, title.indexOf("《"), title.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpan, title.indexOf("《"), title.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTitleMatter.setText(spannableString);
                mWebsite.setText("进入官网>");
                ImageLoadManager.getInstance().loadUrlImage3(GameMatterFragment.this, bean.getLogoUrl(), mGameImage);
                // Removes any play listener left by an audio entry that used this holder before.
                mGameImage.setOnClickListener(null);
                mWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            CommonUtil.openUrl(getActivity(), bean.getUrl(), null);
                        }
                    }
                });
            } else {
                mGameImageBackGround.setVisibility(View.VISIBLE);
                mGameStart.setVisibility(View.VISIBLE);
                mCopyrightMusic.setVisibility(View.VISIBLE);
                mAuthorInfo.setVisibility(View.VISIBLE);
                mTitleMatter.setMaxLines(1);
                mTitleMatter.setTextColor(Color.parseColor("#333333"));
                mGameImageBackGround.setAlpha(0.5f);
                CommonUtil.boldText(mTitleMatter);
                // The pause icon marks the entry whose id matches mPlayId; every other row shows
                // the play triangle.
                if (mPlayId == bean.getId()) {
                    mGameStart.setImageResource(R.drawable.union);
                } else {
                    mGameStart.setImageResource(R.drawable.triangle);
                }
                mGameImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that come too quickly after the last one are ignored, so one tap
                        // cannot both start and stop playback.
                        if (CommonUtil.isClickQuickly())
                            return;
                        // Tapping the playing entry pauses it. Tapping any other entry starts its
                        // url, which takes over the single mPlayId slot.
                        if (mPlayId == bean.getId()) {
                            try {
                                A13AudioPlayManager.getInstance(mViewHandler).pause();
                            } catch (Exception e) {
                            }
                            mGameStart.setImageResource(R.drawable.triangle);
                            mPlayId = -1;
                        } else {
                            try {
                                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), bean.getUrl());
                            } catch (Exception e) {
                            }
                            mPlayId = bean.getId();
                            mGameStart.setImageResource(R.drawable.union);

                        }
                        // Redraws every row so that the entry that was playing before goes back to
                        // the play triangle.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                if (bean.getMaterialAlias() != null) {
                    mTitleMatter.setText(bean.getMaterialAlias());
                }
                // Clears the text left from a previous bind before the tags fill it in; the source
                // line stays hidden unless a type 4 tag shows it.
                mCopyrightMusic.setText("");
                mAuthorInfo.setText("");
                mWebsite.setText("");
                mWebsite.setVisibility(View.GONE);
                mWebsite.setOnClickListener(null);
                mCopyrightMusic.setWidth(CommonUtil.sp2px(getContext(), 234));
                if (TextUtils.isEmpty(bean.getAudioBg())) {
                    mGameImage.setImageResource(R.drawable.app_cover);
                } else {
                    ImageLoadManager.getInstance().loadUrlImage3(GameMatterFragment.this, bean.getAudioBg(), mGameImage);
                }

                if (bean.getTagList() != null) {
                    for (MaterialBean.DataBean.TagListBean tag : bean.getTagList()) {
                        // 版权信息
                        if (tag.getTagType() == 1 && !TextUtils.isEmpty(tag.getName())) {
                            mCopyrightMusic.setText("版权：" + tag.getName());
                        }
                        if (tag.getTagType() == 2 && !TextUtils.isEmpty(tag.getName())) {
                            mAuthorInfo.setText("作者：" + tag.getName());
                            mCopyrightMusic.setWidth(CommonUtil.sp2px(getContext(), 134));
                        } else if (tag.getTagType() == 3 && !TextUtils.isEmpty(tag.getName())) {
                            mAuthorInfo.setText("作者：" + tag.getName());
                            mCopyrightMusic.setWidth(CommonUtil.sp2px(getContext(), 134));
                        }
                        if (tag.getTagType() == 4 && !TextUtils.isEmpty(tag.getName())) {
                            mWebsite.setVisibility(View.VISIBLE);
                            mWebsite.setText("来源：" + tag.getName());
                        }
                    }
                }
            }
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Jumps straight to the first row without a scroll animation; it does nothing if the view has
     * not been bound yet.
     */
    public void scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

}
