/*
 * Shows a full-screen dialog that pages through badge icons and, for the badge on the current
 * page, fills in a title, a description, a status line and one action button. The constructors
 * build two lists with matching indices, one of badge beans and one of icon pages. onCreate binds
 * the views, fills the text once and then refills it on every page change by setting mPos and
 * calling setText, which copies the bean's values into fields. initButton and the button's click
 * handler read those fields. Equip or unequip requests write the new state back into the bean at
 * the request's page and refill the text.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.ImageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PAGFileDownloader;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class BigBadgeDialog extends Dialog {
    /**
     * Public so code outside the dialog can reach them, but they are null until onCreate runs
     * findViewById.
     */
    public TextView mTitle, mBadgeDetail, mBadgeStatus, mBadgeWear;
    public ViewPager mViewPager;
    private PAGImageView mAniPagImg;
    private Adapter mFragmentCardAdapter;
    private Activity mContext;
    /**
     * Page views with the same index as mDataList: entry i shows the icon of bean i, and the
     * adapter reads only this list.
     */
    private List<ImageFragment> mViewList = new ArrayList<>();
    /**
     * The list is the dialog's own, but the beans in it are the caller's objects, so setIsEquipped
     * after a successful request also changes the caller's beans.
     */
    private List<BadgeItemBean> mDataList = new ArrayList<>();

    /**
     * Index of the page on screen; setText reads the bean at this index, and onPageSelected
     * updates it.
     */
    private int mPos;
    /**
     * Time in milliseconds of the last equip request, used to drop taps that come within 500 ms of
     * it.
     */
    private long mLastSend1;

    private String mName, mBadgeUrl, mGameName, mGameCardBoxName, mSourceDescription, mAcquireDescription, mAcquireUrl,
            mLink;
    /**
     * Copies of the current bean's values, refreshed by setText; initButton and the click handler
     * read these instead of the bean.
     */
    private int mIsOwned, mIsEquipped, mGameCardBoxId, mTaskCardNum, mOwnCardNum, mOfficial, mId;

    private PageParamBean mFromPageParamBean;
    /**
     * When this is 1, the dialog is in acquire mode: the button always offers the acquire action
     * and the description comes from the acquire text, whatever the owned or official flags say.
     */
    private int mNewBadge;

    /**
     * A null list becomes an empty one, so the pager has no pages and setText leaves the fields at
     * their defaults.
     */
    public BigBadgeDialog(Activity context, List<BadgeItemBean> list, int pos, PageParamBean pageParamBean) {
        super(context);
        mContext = context;
        if (list == null) {
            list = new ArrayList<>();
        }
        mDataList.addAll(list);
        for (BadgeItemBean bean : list) {
            mViewList.add(new ImageFragment(mContext, bean.getIconUrl()));
        }
        mPos = pos;
        mFromPageParamBean = pageParamBean;
    }

    /**
     * Same as the other constructor, but it also sets mNewBadge, which switches the dialog into
     * acquire mode when it is 1.
     */
    public BigBadgeDialog(Activity context, List<BadgeItemBean> list, int pos, int newBadge,
            PageParamBean pageParamBean) {
        super(context);
        mContext = context;
        mNewBadge = newBadge;
        if (list == null) {
            list = new ArrayList<>();
        }
        mDataList.addAll(list);
        for (BadgeItemBean bean : list) {
            mViewList.add(new ImageFragment(mContext, bean.getIconUrl()));
        }
        mPos = pos;
        mFromPageParamBean = pageParamBean;
    }

    /**
     * Sends a PUT with the badge id and the wanted state, where 1 means equip and 0 means unequip.
     * With no network it only shows a toast. Within 500 ms of the last send it returns silently.
     * For example, a second tap 300 ms after the first sends nothing.
     */
    private void equipBadge(int id, final int isEquipped) {
        if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Math.abs keeps the check working if the clock moves backwards. The timestamp is taken
        // before the response comes back, so a failed request also blocks retries for 500 ms.
        if (Math.abs(System.currentTimeMillis() - mLastSend1) <= 500) {
            return;
        }
        mLastSend1 = System.currentTimeMillis();
        Gson gson = new Gson();
        EquipBadgeBean bean = new EquipBadgeBean();
        bean.setId(id);
        bean.setIsEquipped(isEquipped);
        // The request always sends a null order id.
        bean.setOrderId(null);
        String json = gson.toJson(bean);
        // Captured now, so the response updates the bean for the page where the tap happened even
        // if the user has swiped since.
        final int pos = mPos;
        OkHttpManager.getInstance().putAsyn("http://portal.example/api/card-box/badge/equipment", json,
                new ResultCallback<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
                // Only state code 200000 counts as success. Any other code with a state object
                // shows the server's message, and a null response or state shows nothing.
                if (response != null && response.getState() != null &&
                        response.getState().getCode() == 200000) {

                    // Both events go out before the local bean is updated, so listeners that read
                    // the caller's beans at once may still see the old equipped value.
                    EventBus.getDefault().post(new ChangeCardConfigEvent());
                    // isEquipped is the state this request asked for, so a value of 1 means the
                    // badge was just put on.
                    if (isEquipped == 1) {
                        ToastUtil.getInstance().toast("佩戴成功");
                    } else {
                        ToastUtil.getInstance().toast("取消佩戴");
                    }
                    EventBus.getDefault().post(new BadgeChangeEvent(1));
                    // Updating the bean at the request's position keeps the cached list in step
                    // with the server, so swiping back to this page shows the new state.
                    if (mDataList != null && mDataList.size() > pos && mDataList.get(pos) != null) {
                        mDataList.get(pos).setIsEquipped(isEquipped);
                    }
                    if (mDataList != null && mDataList.size() > pos && mDataList.get(pos) != null) {
                        mDataList.get(pos).setIsEquipped(isEquipped);
                    }
                    // setText refills the fields from mPos, which may no longer be the page of the
                    // request; the new state still shows up when the user swipes back, because the
                    // bean was updated. Exceptions from the refresh are swallowed.
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setText();
                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.getInstance().toast(e);
            }

        });
    }

    /**
     * Picks the button label and which views to show, in this order of priority: acquire mode,
     * then official badges, then sticker-collected badges. If mIsEquipped is neither 0 nor 1, the
     * label keeps its previous text.
     */
    private void initButton() {
        if (mNewBadge == 1) {
            mBadgeStatus.setVisibility(View.GONE);
            mBadgeWear.setVisibility(View.VISIBLE);
            mBadgeWear.setText("立即获取");
        } else if (mOfficial == 1) {
            mBadgeStatus.setVisibility(View.GONE);
            mBadgeWear.setVisibility(View.VISIBLE);
            if (mIsOwned == 1) {
                if (mIsEquipped == 0) {
                    mBadgeWear.setText("佩戴徽章");
                } else if (mIsEquipped == 1) {
                    mBadgeWear.setText("取消佩戴");
                }
            } else {
                if (!TextUtils.isEmpty(mLink)) {
                    mBadgeWear.setText("立即获取");
                } else {
                    // An official badge that is not owned and has no link hides the button, so the
                    // click handler's openUrl branch is not reached for it in normal use.
                    mBadgeWear.setVisibility(View.GONE);
                }
            }

        } else {
            mBadgeStatus.setVisibility(View.VISIBLE);
            mBadgeWear.setVisibility(View.VISIBLE);
            if (mIsOwned == 1) {
                mBadgeStatus.setText("已获得");
                if (mIsEquipped == 0) {
                    mBadgeWear.setText("佩戴徽章");
                } else if (mIsEquipped == 1) {
                    mBadgeWear.setText("取消佩戴");
                }
            } else {
                // Shows the collected and needed sticker counts, for example 3/5. The label offers
                // compositing only when the two counts are exactly equal.
                mBadgeStatus.setText("贴纸收集进度：" + mOwnCardNum + "/" + mTaskCardNum);
                if (mOwnCardNum == mTaskCardNum) {
                    mBadgeWear.setText("立即合成");
                } else {
                    mBadgeWear.setText("获取贴纸");
                }
            }

        }
    }

    /**
     * This copies the bean at mPos into the fields that initButton and the click handler read.
     * If mPos is out of range or the bean is null, the fields keep the previous page's values.
     */
    private void setText() {
        if (mPos >= 0 && mPos < mDataList.size() && mDataList.get(mPos) != null) {
            BadgeItemBean bean = mDataList.get(mPos);
            mName = bean.getName();
            mBadgeUrl = bean.getIconUrl();
            mGameName = bean.getGameName();
            mGameCardBoxName = bean.getGameCardBoxName();
            mIsOwned = bean.getIsOwned();
            mIsEquipped = bean.getIsEquipped();
            mGameCardBoxId = bean.getGameCardBoxId();
            mTaskCardNum = bean.getTaskCardNum();
            mOwnCardNum = bean.getOwnCardNum();
            mOfficial = bean.getOfficial();
            mLink = bean.getLink();
            mSourceDescription = bean.getSourceDescription();
            mAcquireDescription = bean.getAcquireDescription();
            mAcquireUrl = bean.getAcquireUrl();
            mId = bean.getId();
        }
        initButton();
        if (mNewBadge == 1) {
            // In acquire and official modes the description is plain text, and the truncation and
            // styling below are skipped.
            mBadgeDetail.setText(mAcquireDescription);
        } else if (mOfficial == 1) {
            mBadgeDetail.setText(mSourceDescription);
        } else {
            if (mGameCardBoxName == null) {
                // Null names become a single space, so they have length 1 and the styled text is
                // still built. An empty string has length 0, which skips the block and leaves the
                // previous page's description on screen.
                mGameCardBoxName = " ";
            }
            if (mGameName == null) {
                mGameName = " ";
            }
            int gameNameLength = mGameName.length();
            int gameCardBoxNameLength = mGameCardBoxName.length();
            // A name longer than 10 characters is cut to 10 and followed by the two characters
            // "……", so its length becomes 12, which the span offsets below rely on.
            if (gameNameLength > 10) {
                mGameName = mGameName.substring(0, 10) + "……";
                gameNameLength = 12;
            }
            if (gameCardBoxNameLength > 10) {
                mGameCardBoxName = mGameCardBoxName.substring(0, 10) + "……";
                gameCardBoxNameLength = 12;
            }
            if (gameNameLength > 0 && gameCardBoxNameLength > 0) {
                SpannableString spannableString = SpannableString
                        .valueOf("可通过作品《" + mGameName + "》的福袋《" + mGameCardBoxName + "》的一套贴纸合成");

                //高亮颜色
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                //加粗
                StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
                //加粗
                StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);

                // The prefix before the game name is 6 characters, so index 5 is the opening
                // bracket and 7 plus the name length ends just past the closing bracket. For a
                // 3-character name the span covers 5 to 10, the bracketed name.
                spannableString.setSpan(foregroundColorSpan1, 5, 7 + gameNameLength,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // 为字符串添加setSpan样式
                spannableString.setSpan(styleSpan1, 5, 7 + gameNameLength,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // After the game name's closing bracket come 3 more characters and then the
                // opening bracket at 10 plus the name length. The end, 12 plus both lengths, lies
                // just past the card box name's closing bracket, so both bracketed names are
                // styled.
                spannableString.setSpan(foregroundColorSpan2, 7 + 3 + gameNameLength,
                        7 + 5 + gameNameLength + gameCardBoxNameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // 为字符串添加setSpan样式
                spannableString.setSpan(styleSpan2, 7 + 3 + gameNameLength,
                        7 + 5 + gameNameLength + gameCardBoxNameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                mBadgeDetail.setText(spannableString);
            }
        }
        // The title is set in every mode, even when the bean lookup failed and mName still holds
        // the previous page's name.
        mTitle.setText(mName);
        CommonUtil.boldText(mTitle);
    }

    /**
     * Plays a shining animation once, from the configured file when AppConfig provides one and
     * from the fixed default URL otherwise. Playback starts on the UI thread after the file loads,
     * and a null file plays nothing.
     */
    private void showAni() {
        mAniPagImg.setVisibility(View.VISIBLE);
        String url = "https://files.example/file/star-shining";
        if (AppConfig.sPagRes != null && !TextUtils.isEmpty(AppConfig.sPagRes.getStarShining())) {
            url = AppConfig.sPagRes.getStarShining();
        }
        PAGFileDownloader.loadPAGFile(mAniPagImg, url, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pagFile != null) {
                                mAniPagImg.setPath(pagFile.path());
                                mAniPagImg.setScaleMode(1);
                                mAniPagImg.setRepeatCount(1);
                                mAniPagImg.play();
                            }
                        }
                    });
                }

            }
        });

        // All the listener's callbacks are empty, so adding it changes no behaviour.
        mAniPagImg.addListener(new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView pagImageView) {

            }

            @Override
            public void onAnimationEnd(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationCancel(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationRepeat(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationUpdate(PAGImageView pagImageView) {
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The static release on A13AnimationDrawable runs after the window is gone, on every
        // dismissal, including the back button.
        A13AnimationDrawable.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_big_badge_layout);
        // Taps outside the window do not close the dialog, so only the back icon or a dismiss call
        // does.
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.76f);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mBadgeDetail = findViewById(R.id.badge_detail);
        mBadgeStatus = findViewById(R.id.badge_status);
        mBadgeWear = findViewById(R.id.badge_wear);
        mTitle = findViewById(R.id.title_text);
        mAniPagImg = findViewById(R.id.ani_pag_img);
        CommonUtil.boldText(mTitle);
        // Called after the views are found, because setText writes to them. It fills the text for
        // the starting page before any page change event.
        setText();
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Each swipe points mPos at the new bean and refreshes the text and button from
                // it.
                mPos = position;
                setText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showAni();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sized to the whole display, with a transparent background and a dim of 0.76 behind it.
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

        mFragmentCardAdapter = new Adapter();
        mViewPager.setAdapter(mFragmentCardAdapter);
        // Keeps up to 3 pages on each side attached. All page views exist from construction
        // anyway, so this only controls how many are added to the container.
        mViewPager.setOffscreenPageLimit(3);
        // Runs after the adapter is set so the pager can move to the starting page; mPos was
        // already used by the earlier setText call.
        mViewPager.setCurrentItem(mPos);
        mBadgeWear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches in the same order and on the same fields as initButton, so the action
                // matches the label that is shown. An equipped badge asks for 0 and an unequipped
                // one asks for 1.
                if (mNewBadge == 1) {
                    if (!TextUtils.isEmpty(mAcquireUrl)) {
                        CommonUtil.openUrl(mContext, mAcquireUrl, mFromPageParamBean);
                    }
                } else if (mOfficial == 1) {
                    if (mIsOwned == 1) {
                        if (mIsEquipped == 0) {
                            equipBadge(mId, 1);
                        } else if (mIsEquipped == 1) {
                            equipBadge(mId, 0);
                        }
                    } else if (mIsOwned == 0) {
                        CommonUtil.openUrl(mContext, mLink, mFromPageParamBean);
                    }
                } else {
                    if (mIsOwned == 1) {
                        if (mIsEquipped == 0) {
                            equipBadge(mId, 1);
                        } else if (mIsEquipped == 1) {
                            equipBadge(mId, 0);
                        }
                    } else if (mIsOwned == 0) {
                        if (mOwnCardNum == mTaskCardNum) {
                            // This size check has no lower bound, so it relies on mPos never being
                            // negative.
                            if (mDataList != null && mDataList.size() > mPos) {
                                new BadgeDialog(mContext, mDataList.get(mPos)).show();
                            }
                        } else {
                            // Not enough stickers, so the button opens the card box page of the
                            // badge's game in a separate activity, passing on where the user came
                            // from.
                            BaseFragment fragment = new CardBoxDetailFragment(mGameCardBoxId);
                            fragment.setFromPageParamInfo(mFromPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the prebuilt views from mViewList as page objects. instantiateItem returns the view
     * itself, which is why isViewFromObject can compare identities, and destroyItem only detaches
     * the view, so it is reused when the page comes back.
     */
    public class Adapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
