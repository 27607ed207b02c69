/*
 * Shows one home-page topic recommendation group as a horizontally scrolling list under a fixed
 * title. The Activity constructor inflates the layout, attaches a horizontal layout manager and a
 * single TopicAdapter, and wires the More clicks. bindData then either collapses the base view for
 * an empty group, or restores its height and gives the adapter the group's entries. TopicAdapter
 * turns each entry into a TopicViewHolder. Its bindItem fills the card and sets edge margins from
 * the item's place in the list. getIds returns null for this kind of item.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

public class HorizontalScrollTopicItem extends RelativeLayout implements RecommendItem {
    
    TopicAdapter            adapter;
    TextView                showMoreView;
    View                    rightView;
    TextView                titleView;
    HorizontalRecyclerView  listView;
    View rootView;

    Activity activity;
    private View baseView;
    /**
     * Base view height as inflated; bindData restores it after an empty group has collapsed the
     * view to zero.
     */
    private int baseHeight;
    
    /**
     * Creates everything bindData and the holders use, including the one adapter that later binds
     * only refill.
     */
    public HorizontalScrollTopicItem(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = View.inflate(activity, R.layout.item_topic_horizontal_scroll, this);
        baseView = rootView.findViewById(R.id.base_view);
        baseHeight = baseView.getLayoutParams().height;
        titleView = (TextView) rootView.findViewById(R.id.title);
        rightView = rootView.findViewById(R.id.right);
        CommonUtil.boldText(titleView);
        showMoreView = (TextView) rootView.findViewById(R.id.show_more);
        listView = (HorizontalRecyclerView) rootView.findViewById(R.id.list_recycler);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this.activity);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(wrapContentLinearLayoutManager);
        adapter = new TopicAdapter(activity);
        listView.setAdapter(adapter);
        // The More label and the right-hand area both open the same page, whatever group is bound.
        showMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getContext(),new CoumFragment());
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getContext(),new CoumFragment());
            }
        });
    }

    public HorizontalScrollTopicItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    @Override
    public List<Integer> getIds() {
        // This item reports null, not an empty list.
        return null;
    }
    
    @Override
    public void bindData(NewHomeDataBean.DataBean.RecommendGroupBean groupBean, int position) {
        // position is stored before the empty check, so even an empty group updates it.
        this.position = position;
        if (groupBean == null || groupBean.getRecommendDetail() == null || groupBean.getRecommendDetail()
                .size() <= 0) {
            ViewGroup.LayoutParams layoutParams = baseView.getLayoutParams();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.height = 0;
            baseView.setLayoutParams(params);
            return;
        }
        ViewGroup.LayoutParams baseParams = baseView.getLayoutParams();
        // Params are reset only when the height differs, which skips the relayout that
        // setLayoutParams requests.
        if (baseParams.height != baseHeight) {
            baseParams.height = baseHeight;
            baseView.setLayoutParams(baseParams);
        }
        if(groupBean != null && groupBean.getRecommendDetail() != null){
            // clear runs first, so entries from an earlier group are removed before this group's
            // list is passed to setData.
            adapter.clear();
            adapter.setData(groupBean.getRecommendDetail());
        }
        if(groupBean != null) {
            // The title is a fixed label; the group's own topic is not shown here.
            titleView.setText("话题推荐");
        }
    }
    
    private int position;

    /**
     * Adapter with no header, footer or load-more; every row is bound through TopicViewHolder.
     */
    class TopicAdapter extends BaseRecyclerAdapter<NewHomeDataBean.DataBean.RecommendGroupBean.RecommendDetailBean> {

        public TopicAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }
        
        @Override
        public void setLoadState(int type) {
            super.setLoadState(type);
        }

        @Override
        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.home_scroll_item_topic_item, parent, false);
            TopicViewHolder topicView = new TopicViewHolder(view);
            return topicView;
        }
        
        @Override
        public void bindItemHolder(BaseViewHolder holder, int position) {
            // dataList belongs to the base adapter; a null entry is passed on, and bindItem
            // ignores it.
            final NewHomeDataBean.DataBean.RecommendGroupBean.RecommendDetailBean bean = dataList.get(position);
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            topicViewHolder.bindItem(bean,position);
            
        }
    
        @Override
        public boolean hasFooter() {
            return false;
        }
    
        @Override
        public boolean isLoadMoreEnabled() {
            return false;
        }
    
        /**
         * The creating and binding callbacks go straight to createItemHolder and bindItemHolder
         * for every position.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }
    
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            bindItemHolder(holder,position);
        }
    }
    
    class TopicViewHolder extends BaseViewHolder {
        ImageView topicImage;
        TextView  topicName;
        TextView  userName;
        RoundImageView userIcon;
        TextView  topicInfo;
        TextView  topicSubInfo;
        TextView  gameName;
        View gameNameLayout;
        View itemView;
        
        public TopicViewHolder(View itemView) {
            super(itemView);
            topicImage = (ImageView) itemView.findViewById(R.id.topic_image);
            topicName = (TextView) itemView.findViewById(R.id.topic_name);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            userIcon = (RoundImageView) itemView.findViewById(R.id.user_icon);
            topicInfo = (TextView) itemView.findViewById(R.id.topic_info);
            topicSubInfo = (TextView) itemView.findViewById(R.id.topic_info1);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            gameNameLayout = itemView.findViewById(R.id.game_name_layout);
            this.itemView = itemView;
        }
        
        /**
         * Returns without touching the card when the entry, the image view or the adapter is null.
         */
        public void bindItem(final NewHomeDataBean.DataBean.RecommendGroupBean.RecommendDetailBean bean,int position) {
            if (bean == null || topicImage == null) {
                return;
            }
            if (adapter == null) {
                return;
            }
            if (!TextUtils.isEmpty(bean.getCoverUrl())) {
                ImageLoadManager.getInstance()
                        .loadUrlImage3(activity,
                                bean.getCoverUrl() + ImageLoadManager.HOME_TOPIC_COMPRESSION, topicImage);
            }
            else {
                ImageLoadManager.getInstance()
                        .setDefaultBg(topicImage);
            }
            if (!TextUtils.isEmpty(bean.getAuthorAvatar())) {
                ImageLoadManager.getInstance()
                        .loadUserUrlImage(activity, bean.getAuthorAvatar(), userIcon);
            } else {
                // With no avatar URL the icon is cleared, so a recycled holder does not keep an
                // earlier author's avatar.
                userIcon.setImageDrawable(null);
            }
            topicName.setText(bean.getTopicName());
            userName.setText(bean.getAuthorName());
            // With no game name the game row turns INVISIBLE, keeping its space, and the summary
            // gets three lines instead of two.
            if(TextUtils.isEmpty(bean.getGameName())){
                gameNameLayout.setVisibility(View.INVISIBLE);
                topicInfo.setMaxLines(3);
            }else{
                gameName.setText(bean.getGameName());
                gameNameLayout.setVisibility(View.VISIBLE);
                topicInfo.setMaxLines(2);
            }

            // The recommendation text wins; the content abstract is the fallback.
            if(!TextUtils.isEmpty(bean.getRecommendation())) {
                topicInfo.setText(bean.getRecommendation());
            }else{
                topicInfo.setText(bean.getContentAbstract());
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic detail page for this entry's topic id, passing two empty
                    // strings and false.
                    A13FragmentManager.getInstance()
                            .startActivity(activity, new TopicDetailFragment(bean.getTopicId(), "", "", false));
                }
            });
    
            // Holders are reused, so every position sets both margins. The first card gets a left
            // margin, the last a right margin, and the rest none. With a single entry the
            // first-position branch wins, so that card gets only the left margin.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            RecyclerView.LayoutParams params = null;
            if(position == 0) {
                params = (RecyclerView.LayoutParams) layoutParams;
                if(params != null) {
                    params.leftMargin = CommonUtil.getDimens(activity, R.dimen.dp_6);
                    params.rightMargin = 0;
                    itemView.setLayoutParams(params);
                }
            }else if(position == adapter.getItemCount() -1){
                params = (RecyclerView.LayoutParams) layoutParams;
                if(params != null) {
                    params.leftMargin = 0;
                    params.rightMargin =  CommonUtil.getDimens(activity, R.dimen.dp_6);
                    itemView.setLayoutParams(params);
                }
            }else {
                params = (RecyclerView.LayoutParams) layoutParams;
                if(params != null) {
                    params.leftMargin = 0;
                    params.rightMargin =  0;
                    itemView.setLayoutParams(params);
                }
            }
            
        }
    }
    
}
