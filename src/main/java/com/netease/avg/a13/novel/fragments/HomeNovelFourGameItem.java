/*
 * Renders one novel-recommendation group on the novel home page as a titled block of four or eight
 * cover slots, picking the layout by the slot count passed to the constructor. bindView stores the
 * group and page parameters, toggles the "more" link and calls buildGame, which fills each
 * numbered slot with a cover, or a generated cover when the URL is empty, a name and a click
 * handler that logs the click and opens the reader. buildGame records the novels it used in
 * mShowList, which getShowBean reads back as (id, location name) pairs. The view registers on the
 * default EventBus while attached to a window and unregisters on detach.
 */
package com.netease.avg.a13.novel.fragments;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each slot's child views are found by id names built from the slot number (item1, game_image1,
 * default_image1, game_name1), so the layout must declare one set of these for every slot up to
 * mItemNum.
 */
public class HomeNovelFourGameItem extends RelativeLayout implements NovelItemInterface {
    public int mPos;
    public String mLocalName;
    private int mPosition;
    public int mDataUsePos;
    private int mRecommendGroupId;
    private int mRecommendId;
    public int mLoadNum = 40;
    public NovelHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * When non-empty, this list is shown instead of the group's own novel list. bindView clears it
     * before building, so a bind always starts from the group's list.
     */
    public List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> mListTarget = new ArrayList<>();
    /**
     * The novels last handed to the slots, kept so getShowBean can report what this block
     * displayed.
     */
    private List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> mShowList = new ArrayList<>();
    public Activity mActivity;
    public Fragment mFragment;

    public View itemView;
    public int mItemNum;

    public View baseView;
    private int mBaseHeight, mBaseBottomMargin;
    public TextView mTitle;
    public TextView textMore;
    public ImageView imgMore;

    public HomeNovelFourGameItem(Activity activity, Fragment fragment, int itemNum, int type) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mItemNum = itemNum;

        // Only a count of exactly 8 selects the eight-slot layout. Any other value uses the
        // four-slot layout, while mItemNum still sets how many numbered slots buildGame visits.
        if (mItemNum == 8) {
            itemView = View.inflate(activity, R.layout.home_novel_page_item_eight_layout, this);
        } else {
            itemView = View.inflate(activity, R.layout.home_novel_page_item_four_layout, this);
        }

        baseView = itemView.findViewById(R.id.base_view);
        // The inflated height and bottom margin are saved here because an empty bind sets both to
        // zero, and a later non-empty bind has to put them back.
        mBaseHeight = baseView.getLayoutParams().height;
        mBaseBottomMargin = ((RelativeLayout.LayoutParams) baseView.getLayoutParams()).bottomMargin;
        mTitle = findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        textMore = itemView.findViewById(R.id.more_text);
        imgMore = itemView.findViewById(R.id.more_icon);
    }

    private void buildGame(boolean needAnim) {
        try {
            // Item views are looked up by their numbered id names (item1, game_image1, ...)
            for (int n = 0; n < mItemNum; n++) {
                // These are static fields, so getInt reads the id value and the argument passed to
                // it is not used for the lookup.
                int resourceId = R.id.class.getDeclaredField("item" + (n + 1))
                        .getInt(R.drawable.class);
                View item = itemView.findViewById(resourceId);
                // Every slot is reset to hidden with no click listener before filling, so a slot
                // left over from an earlier, longer list doesn't stay visible or clickable.
                item.setVisibility(INVISIBLE);
                item.setOnClickListener(null);
            }

            // Both container rows are hidden first and shown again only if the loop reaches a
            // slot. item_1 is touched only when mItemNum is at least 5.
            itemView.findViewById(R.id.item_0).setVisibility(GONE);
            if (mItemNum >= 5) {
                itemView.findViewById(R.id.item_1).setVisibility(GONE);
            }

            // The bottom layout appears only when the group holds at least as many novels as there
            // are slots. For example, 6 novels with 4 slots shows it, and 3 novels with 8 slots
            // hides it.
            if (mRecommendGroupBean.getNovelList() != null && mRecommendGroupBean.getNovelList().size() >= mItemNum) {
                itemView.findViewById(R.id.bottom_layout).setVisibility(VISIBLE);
            } else {
                itemView.findViewById(R.id.bottom_layout).setVisibility(GONE);
            }

            List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> list = new ArrayList<>();
            if (mListTarget.size() != 0) {
                list.addAll(mListTarget);
            } else {
                list.addAll(mRecommendGroupBean.getNovelList());
            }

            mShowList.clear();
            mShowList.addAll(list);

            // The loop stops at the shorter of the slot count and the list. With 8 slots and 3
            // novels, slots 1 to 3 are filled and slots 4 to 8 stay invisible from the reset
            // above.
            for (int i = 0; i < mItemNum; i++) {
                if (i >= list.size()) {
                    break;
                }
                // In the loop, the list always has at least one entry. item_0 is therefore shown
                // for any non-empty list, and item_1 only when the list holds 5 or more novels and
                // the item has at least 5 slots.
                if (mItemNum >= 5) {
                    if (list.size() >= 5) {
                        itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                        itemView.findViewById(R.id.item_1).setVisibility(VISIBLE);
                    } else {
                        if (list.size() >= 3) {
                            itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                        } else if (list.size() >= 1) {
                            itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                        } else {
                            itemView.setVisibility(GONE);
                            return;
                        }
                    }
                } else if (list.size() >= 3) {
                    itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                } else if (list.size() >= 1) {
                    itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                } else {
                    itemView.setVisibility(GONE);
                    return;
                }

                // Slot ids count from 1 while the list index counts from 0.
                int index = i + 1;

                int id = R.id.class.getDeclaredField("game_image" + index)
                        .getInt(R.drawable.class);
                ImageView icon = (ImageView) itemView.findViewById(id);

                int idDefault = R.id.class.getDeclaredField("default_image" + index)
                        .getInt(R.drawable.class);
                DefaultNovelCoverView defaultNovelCoverView = (DefaultNovelCoverView) itemView.findViewById(idDefault);

                int idName = R.id.class.getDeclaredField("game_name" + index)
                        .getInt(R.drawable.class);
                TextView name = (TextView) itemView.findViewById(idName);

                int idItem = R.id.class.getDeclaredField("item" + index)
                        .getInt(R.drawable.class);
                View item = itemView.findViewById(idItem);
                item.setVisibility(VISIBLE);
                NovelHomeDataBean.DataBean.GroupBean.NovelBean bean = list.get(i);
                // A null entry still makes its slot visible but leaves it without text, image or
                // click listener.
                if (bean != null) {
                    name.setText(bean.getName());

                    String imageUrl = bean.getCover();
                    // A cover URL loads into the image view. Without one, the generated cover view
                    // is shown, built from the novel's id, name and author.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        icon.setVisibility(VISIBLE);
                        defaultNovelCoverView.setVisibility(INVISIBLE);
                        ImageLoadManager.getInstance().loadGameCover(1, mFragment, imageUrl, icon);
                    } else {
                        icon.setVisibility(INVISIBLE);
                        defaultNovelCoverView.setVisibility(VISIBLE);
                        defaultNovelCoverView.bindView(bean.getId(), 7.0F, 5.0F, bean.getName(), bean.getAuthorName(), 4.0F);
                    }

                    item.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageParamBean paramBean = new PageParamBean();
                            paramBean.setPageName("\u5c0f\u8bf4\u9605\u8bfb\u5668");
                            paramBean.setPageType("novel_reader");
                            paramBean.setPageUrl("/novel/reader/" + bean.getId());

                            PageParamBean sourceBean = new PageParamBean();
                            sourceBean.setPageType("novel_home");
                            sourceBean.setPageUrl("/novel/home");
                            sourceBean.setPageDetailLocationName(mRecommendGroupBean.getTitle());
                            A13LogManager.getInstance().logNovelPageClick(paramBean, sourceBean, bean.getId());

                            // Only a logged-in user resumes. If the clicked novel is the one last
                            // read, the reader opens at the saved chapter and offset. Otherwise,
                            // and always for guests, it opens with chapter and offset 0.
                            int lastReadId = TextInfoUtil.getNovelLastReadNovelId();
                            if (!AppTokenUtil.hasLogin()) {
                                NovelReadListFragment fragment = new NovelReadListFragment(bean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                if (bean.getId() == lastReadId) {
                                    NovelReadListFragment fragment = new NovelReadListFragment(bean.getId(), TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                } else {
                                    NovelReadListFragment fragment = new NovelReadListFragment(bean.getId(), 0, 0);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void bindView(final NovelHomeDataBean.DataBean.GroupBean recommendBean, int position, PageParamBean pageParamBean) {
        // A group counts as empty when it is null, has a null novel list or has a list of size 0.
        // An empty group collapses the block in the else branch below.
        if (recommendBean != null && recommendBean.getNovelList() != null && recommendBean.getNovelList().size() > 0) {
            RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            baseParams.height = mBaseHeight;
            baseParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(baseParams);
            mPosition = position;
            mDataUsePos = 0;
            mRecommendGroupBean = recommendBean;

            if (mRecommendGroupBean.getNovelList() == null) {
                mRecommendGroupBean.setNovelList(new ArrayList<NovelHomeDataBean.DataBean.GroupBean.NovelBean>());
            }

            // The "more" link appears only when there are more novels than slots. For example, 8
            // novels in 8 slots hide it, and 9 show it.
            if (mRecommendGroupBean.getNovelList().size() <= mItemNum) {
                textMore.setVisibility(GONE);
                imgMore.setVisibility(GONE);
            } else {
                textMore.setVisibility(VISIBLE);
                imgMore.setVisibility(VISIBLE);
            }

            // Both lists are cleared before building, so buildGame takes the group's novel list
            // and mShowList is rebuilt from it.
            mListTarget.clear();
            mShowList.clear();
            mRecommendGroupId = mRecommendGroupBean.getId();
            mRecommendId = mRecommendGroupBean.getIndexRecommendId();
            mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);

            // The location name joins the page's first name and the group title, for example
            // "home" and "Hot" give "home_Hot". It is also set on the stored page parameters.
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mPageParamBean.setPageDetailLocationName(mLocalName);

            mTitle.setText(recommendBean.getTitle());

            buildGame(false);

            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page behind "more" gets the group's full novel list and title, not just
                    // the novels that fit in the slots.
                    if (mRecommendGroupBean != null) {
                        NoveFourItemPageFragment fragment = new NoveFourItemPageFragment(mRecommendGroupBean.getNovelList(),
                                mRecommendGroupBean.getTitle());
                        A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                    }
                }
            };
            textMore.setOnClickListener(listener);
            imgMore.setOnClickListener(listener);

        } else {
            // The block is collapsed to zero height and zero bottom margin instead of being
            // hidden. The values saved in the constructor restore it on the next non-empty bind.
            RelativeLayout.LayoutParams params = (LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
        }
    }

    @Override
    public ShowBean getShowBean() {
        // The show bean carries the bind position and type 0, plus one entry per shown novel.
        ShowBean bean = new ShowBean();
        bean.setPos(mPosition);
        bean.setType(0);
        List<NovelItemInterface.NameId> ids = new ArrayList<>();
        if (mRecommendGroupBean != null && mShowList != null) {
            // The location name is rebuilt from the current page parameters and group title,
            // matching the one set in bindView.
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            int showNum = mItemNum;
            // At most mItemNum entries are reported, fewer if fewer novels were shown, and null
            // entries are skipped.
            for (int i = 0; i < showNum && i < mShowList.size(); i++) {
                NovelHomeDataBean.DataBean.GroupBean.NovelBean carouselBean = mShowList.get(i);
                if (carouselBean != null) {
                    NovelItemInterface.NameId nameId = new NovelItemInterface.NameId();
                    nameId.setId(carouselBean.getId());
                    nameId.setLocationName(mLocalName);
                    ids.add(nameId);
                }
            }
        }
        bean.setIds(ids);
        return bean;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment so that detach always undoes it. Any exception
        // from register or unregister is caught and ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * This constructor only passes the attributes to RelativeLayout. It inflates no layout and
     * assigns none of the view fields.
     */
    public HomeNovelFourGameItem(Context context, @Nullable AttributeSet set) {
        super(context, set);
    }
}
