/*
 * Renders one game comment card and keeps its like state in step with other cards showing the same
 * comment. The three-argument constructor inflates the layout and looks up every child view.
 * bindView then fills them from a GameCommentBean.DataBean: the role bubble, the card grid, the
 * author header, rich content, counts and up to two reply previews. A successful like request
 * posts a runnable to mHandler, which toggles the bean and broadcasts a GameCommentLikeEvent over
 * EventBus. Each attached instance receives that event in onEventMainThread, which is the path
 * that actually refreshes the like widgets. Instances register on attach and unregister on detach.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class GameBulletinItemView extends LinearLayout
{
    public TextView mAuthorName;
    public TextView mCreateTime;
    public TextView mIpLocation;
    public UserIconView mAuthorImage;
    public A13RichView mContent;
    public LinearLayout mReplyLayout;
    public TextView mReply1;
    public TextView mReply2;
    public TextView mReplyAll;
    public TextView mHeaderTitle;
    public TextView mComment;
    public TextView mIcCommentNum;
    public TextView mReplyCount;
    public ImageView mIcHate;
    public ImageView mIcLike;
    public TextView mLikeNum;
    public View mView;
    public ImageView mIcComment;
    public View mNoReply;
    public View mLineW;
    public View mListBottom1;
    public TextView mListBottom;
    /**
     * Holds the constructor's context cast to Activity, so the constructor throws
     * ClassCastException for any non-Activity context. Click handlers, image loading and the like
     * request use it.
     */
    public Activity mActivity;
    public Fragment mFragment;
    /**
     * Holds the bean from the last bindView call. onEventMainThread mutates it when a like event
     * with a matching id arrives, so it stays current after likes made elsewhere.
     */
    public GameCommentBean.DataBean mDataBean;
    public LayoutInflater mInflate;
    public View mCommentLayout;
    public View mAuthorLayout;
    /**
     * Read only in bindView, together with mClickAble, to choose the second argument passed to
     * mContent.setRichView.
     */
    public boolean mIsNewestComment;
    public TextView mPinLun;
    public MyGridView1 mGridView;
    public ImageView mAuthorLv;
    public View mAuthorNameView;
    public ImageView mBubbleTopMask;
    public ImageView mBubbleBottomMask;
    public RelativeLayout mBubbleLayoutLong;
    public ImageView mBubbleAvatar;
    public ImageView mBubbleBg;
    public TextView mBubbleName;
    public RelativeLayout mBubbleLayoutShort;
    public ImageView mBubbleAvatarShort;
    public ImageView mBubbleBgShort;
    public TextView mBubbleNameShort;

    /**
     * Feeds the attached-card grid. The Map rows only give SimpleAdapter its item count; getView
     * reads the cards themselves from mList by position, and mBoxList is the fuller copy handed to
     * the big card pager on click.
     */
    public class Adapter extends SimpleAdapter
    {
        private List<Map<String, Integer>> mData = new ArrayList<>();
        private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
        private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

        /**
         * Copies the caller's list, so later changes to the bean's card list do not reach this
         * adapter. Null cards stay in mList but are skipped when mBoxList is built, so mBoxList
         * can be shorter and its indices shift after a null entry. For example, cards [A, null, B]
         * give mList size 3 and mBoxList [A, B].
         */
        public Adapter(Context context, List<Map<String, Integer>> data,
                       int resource, String[] from, int[] to,
                       List<GameCommentBean.DataBean.CardsBean> list) {
            super(context, data, resource, from, to);

            mData.addAll(data);
            mList.clear();
            mList.addAll(list);
            if(mList != null)
            {
                for(GameCommentBean.DataBean.CardsBean cardsBean : mList)
                {
                    if(cardsBean != null)
                    {
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean1 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean1.setId(cardsBean.getId());
                        cardsBean1.setCover(cardsBean.getCover());
                        cardsBean1.setFileType(cardsBean.getFileType());
                        cardsBean1.setProperty(cardsBean.getProperty());
                        cardsBean1.setCardUrl(cardsBean.getCardUrl());
                        cardsBean1.setUserName(cardsBean.getUserName());
                        cardsBean1.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        cardsBean1.setName(cardsBean.getName());
                        cardsBean1.setDescription(cardsBean.getDescription());
                        cardsBean1.setGameId(cardsBean.getGameId());
                        mBoxList.add(cardsBean1);
                    }
                }
            }
        }

        /**
         * Reuses convertView when given and otherwise inflates the card item without a parent. A
         * null card or a missing PageCardView leaves the cell unbound and without a click
         * listener.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null)
            {
                convertView = mInflate.inflate(R.layout.new_comment_card_item, null);
            }

            PageCardView pageCardView = (PageCardView) convertView.findViewById(R.id.image);
            if(pageCardView != null && mList != null && mList.size() > position
                    && mList.get(position) != null)
            {
                // Builds a throwaway bean with only id, cover, file type and property, which is
                // what PageCardView.bindView receives here together with the fixed 95.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mList.get(position).getId());
                cardsBean.setCover(mList.get(position).getCover());
                cardsBean.setFileType(mList.get(position).getFileType());
                cardsBean.setProperty(mList.get(position).getProperty());
                pageCardView.bindView(cardsBean, 95);
                // The listener captures position, so tapping cell N opens MainBigPageCardFragment
                // over mBoxList at N with mode 2. mPageParamBean is read when the tap happens, not
                // when the cell is bound.
                convertView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        BaseFragment mainBigPageCardFragment = new MainBigPageCardFragment(mBoxList, position, 2);
                        mainBigPageCardFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(mActivity, mainBigPageCardFragment);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * clickAble selects which comment entry shows: the icon with a count when true, or the plain
     * mComment label when false. It also gates whether taps open the detail page and whether reply
     * previews appear.
     */
    public GameBulletinItemView(Context context, boolean clickAble, boolean isNewestComment)
    {
        super(context);
        mClickAble = clickAble;
        mIsNewestComment = isNewestComment;
        mActivity = (Activity) context;
        // View.inflate with this as root attaches the layout to this view and returns this view,
        // so mView is the item itself. Its click listener therefore covers the whole card.
        mView = View.inflate(context, R.layout.game_bulletin_item_layout, this);
        mInflate = LayoutInflater.from(context);
        mAuthorImage = (UserIconView) mView.findViewById(R.id.author_image);
        mAuthorName = (TextView) mView.findViewById(R.id.author_name);
        mCreateTime = (TextView) mView.findViewById(R.id.create_time);
        mIpLocation = (TextView) mView.findViewById(R.id.ip_location);
        mContent = (A13RichView) mView.findViewById(R.id.content);
        mReplyLayout = (LinearLayout) mView.findViewById(R.id.reply_layout);
        mReply1 = (TextView) mView.findViewById(R.id.reply_1);
        mReply2 = (TextView) mView.findViewById(R.id.reply_2);
        mHeaderTitle = (TextView) mView.findViewById(R.id.header_title);
        mReplyAll = (TextView) mView.findViewById(R.id.show_all_reply);
        mComment = (TextView) mView.findViewById(R.id.comment);
        mCommentLayout = (View) mView.findViewById(R.id.ic_comment_layout);
        mIcComment = (ImageView) mView.findViewById(R.id.ic_comment);
        mIcCommentNum = (TextView) mView.findViewById(R.id.ic_comment_num);
        mReplyCount = (TextView) mView.findViewById(R.id.comment_num);
        mIcHate = (ImageView) mView.findViewById(R.id.ic_hate);
        mIcLike = (ImageView) mView.findViewById(R.id.ic_like);
        mLikeNum = (TextView) mView.findViewById(R.id.like_num);
        mNoReply = mView.findViewById(R.id.no_reply);
        mLineW = mView.findViewById(R.id.line_dp);
        mListBottom = (TextView) mView.findViewById(R.id.list_bottom);
        mListBottom1 = mView.findViewById(R.id.list_bottom_1);
        mAuthorLayout = (View) mView.findViewById(R.id.author_layout);
        // The Handler binds to the constructing thread's looper, normally the UI thread. This is
        // where the like runnable is later posted.
        mHandler = new Handler();
        mGridView = (MyGridView1) mView.findViewById(R.id.grid_view);
        mPinLun = (TextView) mView.findViewById(R.id.comment_num_tag);
        mAuthorLv = (ImageView) mView.findViewById(R.id.author_lv);
        mAuthorNameView = (View) mView.findViewById(R.id.author_table);
        if(mClickAble)
        {
            mComment.setVisibility(View.GONE);
            mIcComment.setVisibility(View.VISIBLE);
            mIcCommentNum.setVisibility(View.VISIBLE);
        }
        else
        {
            mComment.setVisibility(View.VISIBLE);
            mIcComment.setVisibility(View.GONE);
            mIcCommentNum.setVisibility(View.GONE);
        }

        mBubbleTopMask = (ImageView) mView.findViewById(R.id.bubble_top_mask);
        mBubbleBottomMask = (ImageView) mView.findViewById(R.id.bubble_bottom_mask);

        mBubbleLayoutLong = (RelativeLayout) mView.findViewById(R.id.role_bubble_layout_long);
        mBubbleAvatar = (ImageView) mView.findViewById(R.id.role_avatar);
        mBubbleBg = (ImageView) mView.findViewById(R.id.role_bg);
        mBubbleName = (TextView) mView.findViewById(R.id.role_name);

        mBubbleLayoutShort = (RelativeLayout) mView.findViewById(R.id.role_bubble_layout_short);
        mBubbleAvatarShort = (ImageView) mView.findViewById(R.id.role_avatar_short);
        mBubbleBgShort = (ImageView) mView.findViewById(R.id.role_bg_short);
        mBubbleNameShort = (TextView) mView.findViewById(R.id.role_name_short);
    }

    public boolean mClickAble;

    /**
     * Passed on to every fragment opened from this card. Listeners read it at click time, but
     * setRichView reads it during bindView, so set it before binding.
     */
    private PageParamBean mPageParamBean;

    public void setPageParamBean(PageParamBean pageParamBean)
    {
        mPageParamBean = pageParamBean;
    }

    /**
     * Looks up no child views and leaves every view field null. bindView therefore needs an
     * instance built by the three-argument constructor.
     */
    public GameBulletinItemView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * A null bean returns at once and leaves the previous binding on screen. Every visibility
     * below is set explicitly in both branches so that a recycled view does not keep the state of
     * an earlier comment. The position argument only selects the text of the list-bottom footer.
     */
    public void bindView(final Fragment fragment,
                         final GameCommentBean.DataBean dataBean,
                         final String gameName,
                         final String gameDesc,
                         View.OnClickListener onClickListener,
                         int position)
    {
        if(dataBean == null)
        {
            return;
        }

        mFragment = fragment;
        mDataBean = dataBean;

        if(dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null)
        {
            // Both the long and short bubbles get the same avatar and name, so the visibility
            // choice below can switch between them without reloading.
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatar);
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatarShort);
            mBubbleName.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
            mBubbleNameShort.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
            // Role names longer than two characters use the long bubble layout
            if(dataBean.getRoleGuardBubble().getRole().getRoleName().length() > 2)
            {
                mBubbleLayoutLong.setVisibility(VISIBLE);
                mBubbleLayoutShort.setVisibility(GONE);
            }
            else
            {
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(VISIBLE);
            }
            if(dataBean.getRoleGuardBubble().getConfig() != null && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null)
            {
                GameCommentBean.DataBean.AppWear appWear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                // Each decoration URL is loaded only when non-empty; an empty URL leaves that
                // ImageView as it was.
                if(!TextUtils.isEmpty(appWear.getTop()))
                {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getTop(), mBubbleTopMask);
                }

                if(!TextUtils.isEmpty(appWear.getBottom()))
                {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getBottom(), mBubbleBottomMask);
                }

                if(!TextUtils.isEmpty(appWear.getDecorationLong()))
                {
                    ImageLoadManager.getInstance().loadBoxCover(0, mFragment, appWear.getDecorationLong(), mBubbleBg);
                }

                if(!TextUtils.isEmpty(appWear.getDecorationShort()))
                {
                    ImageLoadManager.getInstance().loadBoxCover(0, mFragment, appWear.getDecorationShort(), mBubbleBgShort);
                }

                if(!TextUtils.isEmpty(appWear.getColor()))
                {
                    // The colour string comes without a leading hash. For example, "FF8800"
                    // becomes "#FF8800". Color.parseColor throws IllegalArgumentException on text
                    // it cannot parse.
                    mBubbleName.setTextColor(Color.parseColor("#" + appWear.getColor()));
                    mBubbleNameShort.setTextColor(Color.parseColor("#" + appWear.getColor()));
                }
            }

            // Guard types other than 1 and 2 hide both bubbles, overriding the length-based choice
            // above. The top mask is still shown further down.
            if(dataBean.getRoleGuardBubble().getGuardType() != 2 && dataBean.getRoleGuardBubble().getGuardType() != 1)
            {
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(GONE);
            }

            // Opens the bubble selection page for the role's game, with tab=1 and a13htb=1
            // appended. Uri.encode percent-encodes the game name, so spaces or ampersands in it
            // cannot break the query string.
            OnClickListener listener = new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null)
                    {
                        String url = "http://portal.example/cp/guardRole/bubbleSelectPage?";
                        url += "gameId=" + dataBean.getRoleGuardBubble().getRole().getGameId();
                        url += "&gameName=" + Uri.encode(dataBean.getRoleGuardBubble().getRole().getGameName());
                        url += "&tab=1";
                        url += "&a13htb=1";
                        CommonUtil.openUrl(mActivity, url, mPageParamBean);
                    }
                }
            };

            mBubbleLayoutLong.setOnClickListener(listener);
            mBubbleLayoutShort.setOnClickListener(listener);

            mBubbleTopMask.setVisibility(VISIBLE);
            // getHeight returns the size from the last layout pass. On a first bind before layout
            // it is 0, so the bottom mask only appears when a view already laid out taller than
            // 258 dp is bound again.
            if(getHeight() > UIUtils.dp2Px(258))
            {
                mBubbleBottomMask.setVisibility(VISIBLE);
            }
            else
            {
                mBubbleBottomMask.setVisibility(GONE);
            }
        }
        else
        {
            mBubbleTopMask.setVisibility(GONE);
            mBubbleBottomMask.setVisibility(GONE);

            mBubbleLayoutLong.setVisibility(GONE);
            mBubbleLayoutShort.setVisibility(GONE);
        }

        // Builds one map per card, holding that card's index, purely so SimpleAdapter reports the
        // right count. A new adapter replaces the old one on every bind.
        if(dataBean.getCards() != null && dataBean.getCards().size() > 0)
        {
            mGridView.setVisibility(VISIBLE);
            String[] from = {"image"};
            int[] to = { R.id.image };

            List<Map<String,Integer>> data = new ArrayList<>();
            for(int i = 0; i < dataBean.getCards().size(); i++)
            {
                Map<String,Integer> map = new HashMap<String,Integer>();
                map.put("image", i);
                data.add(map);
            }

            Adapter adapter = new Adapter(getContext(),
                    data,
                    R.layout.new_comment_card_item,
                    from,to,
                    dataBean.getCards());

            mGridView.setAdapter(adapter);
        }
        else
        {
            mGridView.setVisibility(GONE);
        }

        // Deleted comments (isDelete greater than 0) hide the like controls and the comment entry.
        // Their click listeners are still attached below.
        if(mDataBean.getIsDelete() > 0)
        {
            mIcLike.setVisibility(GONE);
            mLikeNum.setVisibility(GONE);
            mCommentLayout.setVisibility(View.GONE);
        }
        else
        {
            mIcLike.setVisibility(VISIBLE);
            mLikeNum.setVisibility(VISIBLE);
            mCommentLayout.setVisibility(View.VISIBLE);
        }

        if(dataBean.getAuthor() != null)
        {
            CommonUtil.bindAuthorLv(mAuthorLv, 0);
        }

        mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));

        // The location is appended after the time with a " · " prefix and is hidden when the
        // author or the location is missing.
        if(dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation()))
        {
            mIpLocation.setVisibility(VISIBLE);
            mIpLocation.setText(" · " + dataBean.getAuthor().getLoginIpLocation());
        }
        else
        {
            mIpLocation.setVisibility(GONE);
        }

        bindCard(dataBean);

        CommonUtil.boldText(mPinLun);

        // Studio comments use the studio's avatar, level image and name, and both the name and the
        // avatar open AuthorInfoFragment for the studio id. The avatar's bottom tip opens the
        // studio help page, throttled by isClickQuickly.
        if(dataBean.getIsStudioComment() == 1)
        {
            mAuthorImage.bindView(2, mFragment, dataBean.getStudioAvatar(), dataBean.getStudioLvImg(), 0);
            mAuthorImage.setBottomTipsClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(CommonUtil.isClickQuickly())
                    {
                        return;
                    }

                    BaseFragment h5PageFragment = new H5PageFragment(CommonUtil.checkUrl("http://portal.example/appHelp/studioIntroduce.html"), true);
                    h5PageFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(mActivity, h5PageFragment);
                }
            });
            mAuthorName.setText(dataBean.getStudioName());
            mAuthorNameView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    BaseFragment authorFragment = new AuthorInfoFragment(dataBean.getStudioId());
                    authorFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, authorFragment);
                }
            });
            mAuthorImage.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    BaseFragment authorFragment = new AuthorInfoFragment(dataBean.getStudioId());
                    authorFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, authorFragment);
                }
            });
        }
        else if(dataBean.getAuthor() != null)
        {
            mAuthorImage.bindView(dataBean.getAuthorAvatar(),dataBean.getAuthorAvatarAttachmentUrl(),
                    dataBean.getAuthor().getVip());
            // Replaces the studio-help listener that a previous bind of a studio comment may have
            // left on this recycled avatar.
            mAuthorImage.setBottomTipsClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Regular comments open PersonInfoFragment for the author id from both the name and
            // the avatar.
            mAuthorName.setText(dataBean.getAuthorName());
            mAuthorNameView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    BaseFragment personInfoFragment = new PersonInfoFragment(dataBean.getAuthorId());
                    personInfoFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, personInfoFragment);
                }
            });
            mAuthorImage.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    BaseFragment personInfoFragment = new PersonInfoFragment(dataBean.getAuthorId());
                    personInfoFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, personInfoFragment);
                }
            });
        }
        CommonUtil.boldText(mAuthorName);

        // Header and footers are reset to hidden on every bind. Callers must call showFirst,
        // showLast or showLast1 after bindView, or the reset undoes them.
        mListBottom.setVisibility(View.GONE);
        mListBottom1.setVisibility(View.GONE);
        mHeaderTitle.setVisibility(View.GONE);
        if(position == 1)
        {
            mListBottom.setText(R.string.list_bottom_text_block);
        }
        else
        {
            mListBottom.setText(R.string.list_bottom_text);
        }
        // An empty listener still makes the footer clickable, so taps on it are consumed there and
        // do not fall through to the card's detail-page listener.
        mListBottom.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        String content = dataBean.getContent();

        // Content is hidden when its HTML renders to empty text. clearView runs in both branches
        // so that rich content from a previous bind does not remain.
        if(TextUtils.isEmpty(CommonUtil.fromHtml(content)))
        {
            mContent.clearView();
            mContent.setVisibility(GONE);
        }
        else
        {
            mContent.setVisibility(VISIBLE);
            mContent.clearView();
            // Three cases choose setRichView's second argument. Clickable and not newest gives 88.
            // Clickable and newest gives 66 for top-style comments (isTopStyle 1) and -11
            // otherwise. Not clickable gives -11.
            if(mClickAble && !mIsNewestComment)
            {
                mContent.setRichView(content, 88, mPageParamBean);
            }
            else if(mIsNewestComment && mClickAble)
            {
                if(dataBean.getIsTopStyle() == 1)
                {
                    mContent.setRichView(content, 66, mPageParamBean);
                }
                else
                {
                    mContent.setRichView(content, -11, mPageParamBean);
                }
            }
            else
            {
                mContent.setRichView(content, -11, mPageParamBean);
            }
        }

        // Tapping the card opens the comment detail only in clickable mode. In non-clickable mode
        // the listener still exists but does nothing.
        mView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mClickAble)
                {
                    BaseFragment gameCommentDetailFragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc);
                    gameCommentDetailFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), gameCommentDetailFragment);
                }
            }
        });

        // MyGridView1 reports taps on empty grid space here, so those open the same detail page as
        // the card instead of being lost. Any exception from opening it is swallowed.
        mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener()
        {
            @Override
            public void onTouchBlank(MotionEvent event)
            {
                if(mClickAble)
                {
                    try
                    {
                        BaseFragment gameCommentDetailFragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc);
                        gameCommentDetailFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), gameCommentDetailFragment);
                    }
                    catch (Exception e)
                    {}
                }
            }
        });

        // The selected state and colour reflect the bean as bound. Later changes arrive through
        // onEventMainThread, not through this code.
        if(dataBean.isIsLike())
        {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        }
        else
        {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        mLikeNum.setText(CommonUtil.buildNumZero(dataBean.getLikeCount()));
        mIcCommentNum.setText(CommonUtil.buildNumZero(dataBean.getReplyCount()));
        // The parenthesised reply count is set with buildNum, unlike the other counts, and then
        // hidden straight away.
        mReplyCount.setText("(" + CommonUtil.buildNum(dataBean.getReplyCount()) + ")");
        mReplyCount.setVisibility(View.GONE);

        // A caller-supplied listener takes over the comment entry. Otherwise it opens the detail
        // page with the extra true flag, which the card tap does not pass.
        if(onClickListener != null)
        {
            mCommentLayout.setOnClickListener(onClickListener);
        }
        else
        {
            mCommentLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        BaseFragment gameCommentDetailFragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc, true);
                        gameCommentDetailFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), gameCommentDetailFragment);
                    }
                    catch (Exception e)
                    {}
                }
            });
        }

        // Clicks within 300 ms of the previous one, by isUrlOpenQuickly, are ignored. The request
        // asks for the opposite of the current isIsLike state.
        mIcLike.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(CommonUtil.isUrlOpenQuickly(300L))
                {
                    return;
                }

                UserLikeManager.getInstance().userCommentLike("",
                        (Activity) getContext(),
                        2,
                        !dataBean.isIsLike(),
                        dataBean.getGameId(),
                        dataBean.getId(),
                        new UserLikeManager.UserLikeManagerListener()
                        {
                            @Override
                            public void success(String responseBody)
                            {
                                // Toggle the local like state on the main thread and broadcast it
                                mLikeRunnable = new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // The bean is toggled here, but the widgets are not
                                        // touched. They update when the event posted below reaches
                                        // onEventMainThread of this and every other registered
                                        // card with the same id. For example, unliked with 5 likes
                                        // becomes liked with 6, and liking also clears a set hate
                                        // flag.
                                        if(mIcLike != null)
                                        {
                                            if(!dataBean.isIsLike() && dataBean.isHate())
                                            {
                                                dataBean.setHate(false);
                                            }

                                            if(!dataBean.isIsLike())
                                            {
                                                dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                            }
                                            else
                                            {
                                                dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                            }
                                            dataBean.setIsLike(!dataBean.isIsLike());

                                            EventBus.getDefault().post(new GameCommentLikeEvent(dataBean.getId(), dataBean.isIsLike(), dataBean.isHate(),
                                                    dataBean.getLikeCount(), dataBean.getReplyCount()));
                                        }
                                    }
                                };
                                // Each success overwrites mLikeRunnable, so onDetachedFromWindow
                                // can cancel only the most recent pending toggle.
                                mHandler.post(mLikeRunnable);
                            }

                            // Failures are ignored, so the bean and the widgets keep their
                            // pre-click state.
                            @Override
                            public void fail(String message)
                            {

                            }
                        });
            }
        });

        // Reply previews appear only in clickable mode and only when the list is non-empty;
        // otherwise the whole reply block stays hidden.
        mReplyLayout.setVisibility(GONE);
        List<GameCommentBean.DataBean.ReplyListBean> replyList = dataBean.getReplyList();
        if(replyList != null && replyList.size() > 0 && mClickAble)
        {
            mReplyLayout.setVisibility(VISIBLE);
            if(replyList.size() > 2)
            {
                mReplyAll.setVisibility(VISIBLE);
                // With more than two replies, the show-all label ends in a placeholder "1". The
                // span on the final character swaps it for an arrow image. For example, with a
                // reply count of 12, the span covers only the last index of the built text.
                StringBuilder s1 = new StringBuilder("\u5171"
                        + dataBean.getReplyCount() + "\u6761\u56de\u590d" + " " + 1);
                SpannableString spannableString = new SpannableString(s1);
                CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.ic_common_to2_normal_2x);
                spannableString.setSpan(imageSpan, s1.length() - 1, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mReplyAll.setText(spannableString);
            }
            else
            {
                mReplyAll.setVisibility(GONE);
            }
            // Only the first one or two replies are shown. Any exception while building them is
            // swallowed, leaving whatever text the reply views already had.
            try
            {
                if(replyList.size() == 1)
                {
                    GameCommentBean.DataBean.ReplyListBean replyListBean = replyList.get(0);
                    bindReplyView(mReply1, replyListBean);
                    mReply2.setVisibility(GONE);
                }
                else if(replyList.size() > 1)
                {
                    mReply2.setVisibility(VISIBLE);
                    GameCommentBean.DataBean.ReplyListBean replyListBean = replyList.get(0);
                    bindReplyView(mReply1, replyListBean);
                    GameCommentBean.DataBean.ReplyListBean replyListBean1 = replyList.get(1);
                    bindReplyView(mReply2, replyListBean1);
                }
            }
            catch (Exception e)
            {}
        }
    }

    private void bindCard(GameCommentBean.DataBean dataBean)
    {
        if(dataBean == null || mActivity == null)
        {
            return;
        }
        final List<GameBoxBean.DataBean.BoxesBean.CardsBean> cardsBeans = new ArrayList<>();
        if(dataBean.getCardEquipments() != null)
        {
            for(GameCommentBean.DataBean.CardEquipmentsBean cardEquipmentsBean : dataBean.getCardEquipments())
            {
                if(cardEquipmentsBean != null)
                {
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(cardEquipmentsBean.getId());
                    cardsBean.setCover(cardEquipmentsBean.getCover());
                    cardsBean.setFileType(cardEquipmentsBean.getFileType());
                    cardsBean.setProperty(cardEquipmentsBean.getProperty());
                    cardsBean.setCardUrl(cardEquipmentsBean.getCardUrl());
                    cardsBean.setUserName(cardEquipmentsBean.getUserName());
                    cardsBean.setName(cardEquipmentsBean.getName());
                    cardsBean.setGameCardBoxId(cardEquipmentsBean.getGameCardBoxId());
                    cardsBean.setDescription(cardEquipmentsBean.getDescription());
                    cardsBean.setGameId(cardEquipmentsBean.getGameId());
                    cardsBeans.add(cardsBean);
                }
            }
        }
    }

    /**
     * Builds a styled preview line. Author name and reply target are grey and bold, the reply
     * label is a lighter grey, and the content is plain text from fromHtml. Without a reply target
     * the line is just the author name, a separator and the content. A null bean leaves the
     * TextView unchanged.
     */
    private void bindReplyView(TextView reply, GameCommentBean.DataBean.ReplyListBean replyListBean)
    {
        if(replyListBean != null)
        {
            if(!TextUtils.isEmpty(replyListBean.getReplyName()))
            {
                CharSequence text = replyListBean.getAuthorName() + " ";
                CharSequence text1 = getContext().getString(R.string.reply_text) + " ";
                CharSequence text2 = replyListBean.getReplyName() + "\uff1a";
                String html = CommonUtil.fromHtml(replyListBean.getContent()).toString();
                SpannableString text_span = new SpannableString(text);
                SpannableString text1_span = new SpannableString(text1);
                SpannableString text2_span = new SpannableString(text2);
                text_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text_span.setSpan(new FakeBoldSpan(), 0,
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString html_span = new SpannableString(html);
                text1_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)), 0,
                        text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text2_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                        text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text2_span.setSpan(new FakeBoldSpan(), 0,
                        text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reply.setText(text_span);
                reply.append(text1_span);
                reply.append(text2_span);
                reply.append(html_span);
            }
            else
            {
                CharSequence text = replyListBean.getAuthorName() + "\uff1a";
                String html = CommonUtil.fromHtml(replyListBean.getContent());
                SpannableString text_span = new SpannableString(text);
                SpannableString html_span = new SpannableString(html);
                text_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text_span.setSpan(new FakeBoldSpan(), 0,
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reply.setText(text_span);
                reply.append(html_span);
            }
        }
    }

    Handler mHandler = null;

    Runnable mLikeRunnable;

    /**
     * Registration ties event delivery to window attachment, so only cards currently on screen
     * hear like events.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters and cancels a pending like toggle, so the runnable cannot change the bean after
     * the card has left the window.
     */
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        if(mHandler != null && mLikeRunnable != null)
        {
            mHandler.removeCallbacks(mLikeRunnable);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, whichever thread posted the event. Events for
     * other comment ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentLikeEvent gameCommentLikeEvent)
    {
        if(gameCommentLikeEvent == null)
        {
            return;
        }

        if(mIcHate == null)
        {
            return;
        }

        if(mLikeNum == null)
        {
            return;
        }

        if(mDataBean == null)
        {
            return;
        }

        if(gameCommentLikeEvent.mId == mDataBean.getId())
        {
            // Copies the broadcast hate, like, like-count and reply-count values into the bound
            // bean. The bean then matches the card that triggered the change, including this
            // card's own toggle.
            mDataBean.setHate(gameCommentLikeEvent.mHate);
            mDataBean.setIsLike(gameCommentLikeEvent.mLike);
            mDataBean.setLikeCount(gameCommentLikeEvent.mLikeNun);
            mDataBean.setReplyCount(gameCommentLikeEvent.mCommentNum);

            if(gameCommentLikeEvent.mLike)
            {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            }
            else
            {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }

            if(gameCommentLikeEvent.mHate)
            {
                mIcHate.setSelected(true);
            }
            else
            {
                mIcHate.setSelected(false);
            }

            mLikeNum.setText(CommonUtil.buildNumZero(gameCommentLikeEvent.mLikeNun));
            mIcCommentNum.setText(CommonUtil.buildNumZero(gameCommentLikeEvent.mCommentNum));
        }
    }

    /**
     * The divider is hidden in both branches; only the no-reply placeholder follows the flag.
     */
    public void showEmpty(boolean showEmpty)
    {
        if(mLineW != null && mNoReply != null)
        {
            if(showEmpty)
            {
                mLineW.setVisibility(GONE);
                mNoReply.setVisibility(VISIBLE);
            }
            else
            {
                mLineW.setVisibility(GONE);
                mNoReply.setVisibility(GONE);
            }
        }
    }

    /**
     * Call after bindView, since bindView hides the header again.
     */
    public void showFirst()
    {
        if(mHeaderTitle != null)
        {
            mHeaderTitle.setVisibility(VISIBLE);
        }

    }

    /**
     * Call after bindView, since bindView hides this footer again.
     */
    public void showLast()
    {
        if(mListBottom != null)
        {
            mListBottom.setVisibility(VISIBLE);
        }

    }

    /**
     * Does nothing when the listener is null, so the alternate footer only appears when it has a
     * click action.
     */
    public void showLast1(View.OnClickListener onClickListener)
    {
        if(mListBottom1 != null && onClickListener != null)
        {
            mListBottom1.setVisibility(VISIBLE);
            mListBottom1.setOnClickListener(onClickListener);
        }
    }
}
