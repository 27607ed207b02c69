/*
 * Shows one message source's messages as a paged RecyclerView, fetched from a server endpoint
 * keyed by the source id given to the constructor. loadData requests the first page with offset
 * -1. Each response goes to the base class through dataArrived, or to loadDataFail on error. When
 * the load-more footer row is bound, the adapter requests the next page, using the publish time of
 * the last loaded message as the offset. ItemViewHolder fills each row, appends a tappable link
 * label when a message carries a URL, and marks unread or newly counted rows with a tag.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TypeMessageBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeadlineFragment extends BasePageRecyclerViewFragment<TypeMessageBean.DataBean> {
	@SuppressLint("ValidFragment")
	public HeadlineFragment() {
	}

	/**
	 * Stores the source id, the icon shown on every row, the page title and how many leading rows
	 * should be tagged as new; the no-argument constructor leaves these at their defaults, 0 and
	 * null.
	 */
	@SuppressLint("ValidFragment")
	public HeadlineFragment(long id, String iconUrl, String title, int newCount) {
		this.mSourceId = id;
		this.mIconUrl = iconUrl;
		this.mTitle = title;
		this.mNewNumber = newCount;
	}

	/**
	 * Rows whose position is below this count always show the new tag, whatever their read flag
	 * says.
	 */
	private int mNewNumber;
	private String mTitle;
	/**
	 * Used both in the request path and in the page URL reported by setPageParamInfo.
	 */
	private long mSourceId;
	private String mIconUrl;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_match_layout, container, false);
	}

	@Override
	public void setSwipeRefreshLayout() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void loadData() {
		// -1 marks the first page, and the response handler checks for it before posting the read
		// event.
		int offset = -1;
		loadMessageList(offset, mLimit);
	}

	private void loadMessageList(final long offset, long limit) {
		HashMap<String, String> params = new HashMap<>();
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(limit));
		OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/message/app/position/1/id/" + mSourceId, params, new ResultCallback<TypeMessageBean>() {
			@Override
			public void onResponse(TypeMessageBean msg) {
				// Only the first-page response posts ReadMessageEvent(-1); later pages requested
				// by loadMore pass a publish time instead.
				if (offset == -1) {
					EventBus.getDefault().post(new ReadMessageEvent(-1));
				}
				if (msg != null && msg.getData() != null) {
					dataArrived(msg.getData());
				} else {
					List<TypeMessageBean.DataBean> datas = new ArrayList<>();
					dataArrived(datas);
				}
			}

			@Override
			public void onFailure(String error) {
				loadDataFail();
			}
		});
	}

	@OnClick({R.id.ic_back})
	public void click(View view) {
		if (view.getId() == R.id.ic_back) {
			A13FragmentManager.getInstance().popTopFragment(getActivity());
		}
	}

	@Override
	public void initRecyclerView() {
		mAdapter = new Adapter(getActivity());
		mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		SwipeItemLayout.OnSwipeItemTouchListener mItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(getContext());
		mRecyclerView.addOnItemTouchListener(mItemTouchListener);
		mRecyclerView.setAdapter(mAdapter);
		setTitle(mTitle, true);
		setEmptyText("还没消息哟~");
		setEmptyImg(R.drawable.empty_3);
	}

	@Override
	public String setClassName() {
		return "";
	}

	@Override
	public void setPageParamInfo() {
		super.setPageParamInfo();
		mPageParamBean.setPageName("我的消息-二级列表");
		mPageParamBean.setPageUrl("/me/message/list" + mSourceId);
		mPageParamBean.setPageDetailType("me_message_list");
		mPageParamBean.setPageType("WEBSITE");
	}

	public class Adapter extends BasePageRecyclerViewAdapter<TypeMessageBean.DataBean> {
		public Adapter(Context context) {
			super(context);
		}

		@Override
		public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			switch (viewType) {
				// View type 1 is a message row and 2 is the load-more footer; any other type gets
				// a message row too.
				case 1:
					view = mInflater.inflate(R.layout.head_line_item_layout, parent, false);
					return new ItemViewHolder(view);
				case 2:
					view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
					return new LoadMoreViewHolder(view);
				default:
					view = mInflater.inflate(R.layout.head_line_item_layout, parent, false);
					return new ItemViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
			if (holder instanceof ItemViewHolder) {
				TypeMessageBean.DataBean dataBean = mAdapterData.get(position);
				((ItemViewHolder) holder).bindView(dataBean, position);
			} else if (holder instanceof HeadlineFragment.LoadMoreViewHolder) {
				// Binding the footer is what triggers the next page request, so the request goes
				// out when the footer row is bound for display.
				loadMore();
			}
		}

		@Override
		public void loadMore() {
			// The next offset is the last loaded message's publish time; on an empty list get(-1)
			// throws, the exception is swallowed, and the previous mOffset is reused.
			try {
				mOffset = mAdapterData.get(mAdapterData.size() - 1).getPublishTime();
			} catch (Exception e) {
			}
			loadMessageList(mOffset, mLimit);
		}

		@Override
		public boolean hasFooter() {
			return false;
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
		public void deleteOneItem(int position) {
			super.deleteOneItem(position);
		}
	}

	public class ItemViewHolder extends BaseRecyclerViewHolder {
		public UserIconView mIcon;
		public TextView mTitle;
		public TextView mCreateTime;
		public TextView mContent;
		public TextView mListBottom;
		public View mNewTag;


		public ItemViewHolder(View itemView) {
			super(itemView);
			mIcon = itemView.findViewById(R.id.icon);
			mTitle = itemView.findViewById(R.id.title);
			mContent = itemView.findViewById(R.id.content);
			mCreateTime = itemView.findViewById(R.id.create_time);
			mListBottom = itemView.findViewById(R.id.list_bottom);
			mNewTag = itemView.findViewById(R.id.new_tag);
			mView = itemView;
		}

		public void bindView(final TypeMessageBean.DataBean dataBean, final int position) {
			if (dataBean == null || mTitle == null || mAdapter == null) {
				return;
			}
			mIcon.bindView(mIconUrl, "", 0);
			mTitle.setText(dataBean.getTitle());
			CommonUtil.boldText(mTitle);
			// Null or empty content becomes "" so the StringBuilder and the span offsets below
			// have a real string to work with, since new StringBuilder(null) would throw.
			if (TextUtils.isEmpty(dataBean.getContent())) {
				dataBean.setContent("");
			}
			if (!TextUtils.isEmpty(dataBean.getUrl())) {
				if (TextUtils.isEmpty(dataBean.getUrlName())) {
					dataBean.setUrlName("查看详情");
				}
				// The link label is appended after the content, and both spans cover only that
				// label: for content "abc" and the default label "查看详情", the click and colour
				// spans run from 3 to 7.
				final StringBuilder builder = new StringBuilder(dataBean.getContent());
				builder.append(dataBean.getUrlName());
				SpannableString spannableString = new SpannableString(builder);
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View v) {
						if (TextUtils.isEmpty(dataBean.getUrl())) {
							return;
						}
						String url = dataBean.getUrl();
						CommonUtil.openUrl(getActivity(), url, mPageParamBean);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// Keeps the link blue but drops the default underline a ClickableSpan
						// would draw.
						ds.setUnderlineText(false);
					}
				}, dataBean.getContent().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")), dataBean.getContent().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Without a link movement method the TextView would not route taps to the
				// ClickableSpan.
				mContent.setMovementMethod(MyLinkMovementMethod.getInstance());
				mContent.setText(spannableString);
			} else {
				mContent.setText(dataBean.getContent());
			}
			// The list-bottom marker appears only on the last row, and only once the server
			// reports no more pages.
			if (!mHasMore && position == mAdapter.getItemCount() - 1) {
				mListBottom.setVisibility(View.VISIBLE);
			} else {
				mListBottom.setVisibility(View.GONE);
			}
			if (dataBean.getIsRead() == 1) {
				// 后台数据已读
				mNewTag.setVisibility(View.GONE);
			} else {
				mNewTag.setVisibility(View.VISIBLE);
			}
			// Forces the tag on the first mNewNumber rows: with mNewNumber 3, positions 0, 1 and 2
			// show it even if isRead is 1.
			if (mNewNumber > 0 && mNewNumber > position) {
				mNewTag.setVisibility(View.VISIBLE);
			}
			mCreateTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getPublishTime()));
			mListBottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
}
