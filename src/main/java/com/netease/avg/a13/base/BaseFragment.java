/*
 * Base for the app's fragments: it inflates a shared layout that holds a header, a status-bar
 * spacer and two overlay containers, and it binds views with ButterKnife. onCreate fills in page
 * parameters, may start a logging session and logs the page visit. onViewCreated then creates the
 * main-thread Handler. Every show and dismiss request for the loading view, empty view, dialogs
 * and refresh indicators is posted through that Handler, so calls made before onViewCreated or
 * after onDestroy do nothing. While the page is resumed, a two-minute heartbeat reports how long
 * it has been viewed. onDestroyView cancels all pending callbacks and onDestroy drops the held
 * references.
 */
package com.netease.avg.a13.base;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.cache.CacheManager;
import avg.dialog.LoadingDialog2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.GaltaRio.GaltaRioLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.dynamic.add.AiDrawingFragment;
import com.netease.avg.a13.fragment.game.FansRankItemFragment;
import com.netease.avg.a13.fragment.login.DeleteAccountSuccessFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;

/**
 * The four interfaces are implemented with empty defaults (getScrollableView returns null, while
 * onRefresh, captchaFinish and showEditView do nothing), so subclasses override only the callbacks
 * they use. setClassName is the one abstract method.
 */
public abstract class BaseFragment extends Fragment
        implements HeaderScrollHelper.ScrollableContainer, ShowEditViewListener, A13CaptchaManager.InitListener, SwipeRefreshLayout.OnRefreshListener {
    public TextView mHeaderTitle;
    /**
     * Text for empty-view type 0, and the replacement text for types 6 to 9 whenever it is
     * non-empty. Because it starts non-empty, those types show their own default text only after
     * setEmptyText("").
     */
    public String mEmptyTextString = "暂时没有内容~";
    /**
     * Image used only by empty-view type 0.
     */
    public int mEmptyImgId = R.drawable.empty_1;
    public RelativeLayout mEmptyView;
    public TextView mEmptyText;
    public ImageView mEmptyImg;
    public TextView mEmptyButton;
    /**
     * Overlay container that holds at most one child at a time, either the loading view or the
     * empty view. Each show runnable calls removeAllViews before adding its view.
     */
    public ViewGroup mLoadContainerView;
    /**
     * Separate container for the second overlay family, shown by showNewLoadingView and
     * showNewEmptyView.
     */
    public ViewGroup mNewLoadContainerView;
    public View mStatusBar;
    public RelativeLayout mLoadingView;
    public LottieAnimationView mLoadingAnim;
    /**
     * Runs from 0 to 1 every 1000 ms, repeating without end, and drives the Lottie animation's
     * progress while the loading view is shown.
     */
    private ValueAnimator mValueAnimator;
    public Runnable mLoadDataRunnable;
    public boolean mViewRecreate;
    public boolean mReloadLoadFromNet;
    public boolean mHadLoadDataFromNet;
    public GaltaRioLayout mRefreshLayout;
    /**
     * Added to 500 ms to get the default delay of showLoadingView(). With the default of 300, the
     * loader appears only if it has not been dismissed within 800 ms.
     */
    public int mLoadDataDelay = 300;
    public Runnable mShowEmptyRunnable;
    public Runnable mShowLoadingViewRunnable;
    public Runnable mDisLoadingViewRunnable;
    public Runnable mShowCaptchaRunnable;
    /**
     * Created in onViewCreated and set to null in onDestroy. Each post below is guarded by a null
     * check, so scheduling outside that window is silently skipped.
     */
    public Handler mHandler;
    public int mViewPageGray;
    public Runnable mShowTopTitleRunnable;
    /**
     * Time of the last tap seen by isQuickClick. It starts at 0, so the first check always reports
     * a slow click.
     */
    public long mLastClickTime;
    /**
     * Shared by showDialog and disDialogNew. Each call removes whichever runnable the other left
     * pending, so only the most recent request runs.
     */
    protected Runnable mRunnable;
    private View.OnClickListener mEmptyClickListener;
    public String mLogPageType;
    public int mLogGameId;
    public int mLogTopicId;
    public String mLogPageDetailType;
    public MyProgressDialog mProgressDialog;
    /**
     * Start of the current viewing interval in milliseconds. pagePause reports the time since this
     * value, and pageResume moves it to the present.
     */
    public long mLogTime;
    public boolean mIsPageResume;
    private Unbinder mUnbinder;
    public View mHeaderLayout;
    private Runnable mFinishRefreshRunnable;
    public String mBaseLoadingString = "送糖中...";
    private Runnable mBaseShowDialogRunnable;
    private LoadingDialog2 mBaseLoadingDialog;
    public LayoutInflater mInflater;
    public boolean mSessionEmpty = false;// 是否自己生成了sessionId
    /**
     * Heartbeat that reports viewing time every two minutes. onResume schedules it, it reschedules
     * itself, and onPause and onDestroyView remove it.
     */
    private Runnable mHeartHeatRunnable;
    public boolean mIsFromOncreate = true;
    public View mNewLoadingView;
    public ImageView mNewLoadingImg;
    public View mNewEmptyView;
    private Animation mNewLoadingImgAnimation;
    public Runnable mShowNewEmptyRunnable;
    public Runnable mDismissNewEmptyRunnable;
    public Runnable mShowNewLoadingViewRunnable;
    private View.OnClickListener mNewEmptyViewOnClickListener;
    public Runnable mDismissNewLoadingViewRunnable;
    public PageParamBean mPageParamBean = new PageParamBean();// 页面信息
    /**
     * Page parameters of the parent page, replaced through setParentPageParamInfo. onDestroy sets
     * it to null.
     */
    public PageParamBean mXParentPageParamBean = new PageParamBean();// 页面信息
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean mIsCurrentPage = true;
    private String trackSource = "";
    public boolean mFromOnCreate = true;
    public FromPageInfo mFromPageInfo = new FromPageInfo();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every subclass gets the same base layout. initView looks up the header, status bar and
        // overlay container ids inside it.
        View view = inflater.inflate(R.layout.fragment_base_layout, container, false);
        return view;
    }

    public BaseFragment setParentPageParamInfo(PageParamBean pageParamBean) {
        // A null argument is ignored, so the current parent bean is kept. The method returns this
        // so calls can be chained after construction.
        if (pageParamBean != null) {
            this.mXParentPageParamBean = pageParamBean;
        }
        return this;
    }

    /**
     * Recreates any of the three beans that is null. Both the field initializers and
     * setFromPageInfo(null) can leave one missing, and onCreate calls this before it reads the
     * beans.
     */
    public void setPageParamInfo() {
        if (mPageParamBean == null) {
            mPageParamBean = new PageParamBean();
        }
        if (mXParentPageParamBean == null) {
            mXParentPageParamBean = new PageParamBean();
        }
        if (mFromPageInfo == null) {
            mFromPageInfo = new FromPageInfo();
        }
    }

    public PageParamBean getPageParamInfo() {
        return mPageParamBean;
    }

    public BaseFragment setFromPageParamInfo(PageParamBean pageParamBean) {
        // Records the source page inside this page's own bean. Nothing happens if either bean is
        // null.
        if (pageParamBean != null && mPageParamBean != null) {
            mPageParamBean.setFromPage(pageParamBean);
        }
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notes that no session id existed when this page was created. onDestroyView uses the flag
        // to clear the id again for community pages.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            mSessionEmpty = true;
        }
        initTime();
        setPageParamInfo();
        // A community page that is the current page starts a new session before it logs.
        // DynamicHomeMainFragment does so only when its mFromType is 1; every other subclass
        // always does.
        if (mPageParamBean != null && "COMMUNITY".equals(mPageParamBean.getPageType())
                && mPageParamBean.isIsCurrentPage()) {
            if (this instanceof DynamicHomeMainFragment) {
                if (((DynamicHomeMainFragment) this).mFromType == 1) {
                    CommonUtil.createSession();
                }
            } else {
                CommonUtil.createSession();
            }
        }
        if (mPageParamBean != null) {
            // The session id is read after any createSession call above, so the logged click
            // carries the session that was just created.
            mPageParamBean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
            A13LogManager.getInstance().logPageClick(mPageParamBean, mPageParamBean.getFromPage());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept for onDestroyView. That means onDestroyView expects this method to
        // have run first.
        mUnbinder = ButterKnife.bind(this, view);
        mInflater = LayoutInflater.from(getContext());
        // Handler() uses the looper of the calling thread. onViewCreated runs on the main thread,
        // so every posted runnable updates views on the UI thread.
        mHandler = new Handler();
        initView(view);
        // Replaces any dialog that is showing with a new one that carries the current
        // mBaseLoadingString. It shows the dialog only while the fragment is attached, and any
        // exception is swallowed. showBaseLoading posts it after a delay.
        mBaseShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBaseLoadingDialog != null && mBaseLoadingDialog.isShowing()) {
                        mBaseLoadingDialog.dismiss();
                    }
                    mBaseLoadingDialog = new LoadingDialog2(getContext());
                    mBaseLoadingDialog.setMessage(mBaseLoadingString);
                    mBaseLoadingDialog.setCanceledOnTouchOutside(false);
                    if (mBaseLoadingDialog != null) {
                        if (isAdded()) {
                            mBaseLoadingDialog.show();
                            mBaseLoadingDialog.setMessage(mBaseLoadingString);
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        // While the fragment is added, each run reports the time elapsed since mLogTime and
        // restarts the interval through pagePause. It then posts itself again after 2 × 60 × 1000
        // = 120000 ms. Once the fragment is no longer added, the chain stops.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    pagePause();
                    if (mHandler != null && mHeartHeatRunnable != null) {
                        mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
                    }
                }
            }
        };
    }

    public void initTime() {
        mLogTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This throws if onViewCreated never bound the views, because mUnbinder would still be
        // null.
        mUnbinder.unbind();
        // The session id is cleared only if this page created the session, which is when it was
        // empty in onCreate, and only for community pages.
        if (mSessionEmpty) {
            if (mPageParamBean != null && "COMMUNITY".equals(mPageParamBean.getPageType())) {
                A13LogManager.TOPIC_SESSION_ID = "";
            }
        }
        // Each known runnable is removed first. removeCallbacksAndMessages(null) then clears
        // everything else posted to this Handler, including the dialog runnables and the runnables
        // of the second overlay family.
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        if (mHandler != null && mFinishRefreshRunnable != null) {
            mHandler.removeCallbacks(mFinishRefreshRunnable);
        }
        if (mHandler != null && mDisLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mDisLoadingViewRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        // Removing the listeners before cancel means no later update can touch the Lottie view
        // that is being released.
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mLoadingAnim != null) {
            mLoadingAnim = null;
        }
        // Clears the app cache and Glide's memory cache when the view goes away. A failure here is
        // ignored so that teardown still completes.
        try {
            CacheManager.getInstance().clear();
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // Drops references to views, runnables, listeners and beans. Because mHandler is now null,
        // any later show or dismiss call does nothing. The page beans can be rebuilt with
        // setPageParamInfo. The shared-picture directory is also deleted.
        super.onDestroy();
        mUnbinder = null;
        mEmptyTextString = null;
        mStatusBar = null;
        mHeaderLayout = null;
        mEmptyView = null;
        mEmptyText = null;
        mHeaderTitle = null;
        mEmptyImg = null;
        mEmptyButton = null;
        mLoadingView = null;
        mLoadContainerView = null;
        mLoadingAnim = null;
        mValueAnimator = null;
        mLoadDataRunnable = null;
        mRefreshLayout = null;
        mShowEmptyRunnable = null;
        mShowLoadingViewRunnable = null;
        mDisLoadingViewRunnable = null;
        mShowCaptchaRunnable = null;
        mHandler = null;
        mEmptyClickListener = null;
        mLogPageType = null;
        mLogPageDetailType = null;
        mFinishRefreshRunnable = null;
        mBaseShowDialogRunnable = null;
        mBaseLoadingDialog = null;
        mBaseLoadingString = null;
        mInflater = null;
        mHeartHeatRunnable = null;
        mNewLoadingView = null;
        mNewLoadingImg = null;
        mNewEmptyView = null;
        mNewLoadingImgAnimation = null;
        mNewLoadContainerView = null;
        mShowNewEmptyRunnable = null;
        mDismissNewEmptyRunnable = null;
        mShowNewLoadingViewRunnable = null;
        mDismissNewLoadingViewRunnable = null;
        mNewEmptyViewOnClickListener = null;
        mPageParamBean = null;
        mXParentPageParamBean = null;
        mSwipeRefreshLayout = null;
        mShowTopTitleRunnable = null;
        mFromPageInfo = null;
        SDCardUtil.deleteSharePictureDirNew();
    }

    private void initView(View view) {
        // If a layout lacks loading_container_layout, setVisibility throws and the exception is
        // caught. In that case mNewLoadContainerView is never looked up and stays null, so the
        // overlay methods later fail inside their own try blocks.
        try {
            mStatusBar = view.findViewById(R.id.status_bar_fix);
            mHeaderLayout = view.findViewById(R.id.header_layout);
            mHeaderTitle = view.findViewById(R.id.title_text);
            mLoadContainerView = view.findViewById(R.id.loading_container_layout);
            mLoadContainerView.setVisibility(View.GONE);
            mNewLoadContainerView = view.findViewById(R.id.new_loading_container_layout);
            mNewLoadContainerView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        if (mHeaderTitle != null) {
            CommonUtil.boldText(mHeaderTitle);
        }
        // The spacer is first set to the real status-bar height, but it keeps that height only in
        // DeleteAccountSuccessFragment and AiDrawingFragment. Every other subclass gets a height
        // of 0.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            if (!(this instanceof DeleteAccountSuccessFragment) && !(this instanceof AiDrawingFragment)) {
                layoutParams.height = 0;
            }
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Created once per view. finishRefresh posts it, and it calls A() on the refresh layout
        // only if one has been set, ignoring any exception.
        mFinishRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    try {
                        mRefreshLayout.A();
                    } catch (Exception e) {
                    }
                }
            }
        };
        // An empty listener makes the root view clickable, so touches on blank areas are consumed
        // here and do not reach views stacked behind this fragment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * 初始化SwipeRefreshLayout
     *
     * @param swipeRefreshLayout
     */
    public void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // The indicator travels to 300 px and a pull of 300 px triggers a refresh, which calls
        // this fragment's onRefresh. setSwipeRefreshLayout(null) is ignored by its null check, so
        // mRefreshLayout is left unchanged.
        mSwipeRefreshLayout = swipeRefreshLayout;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void loadDataFail() {
        // Chooses the failure screen: type 2 (no network, retry only through the button) when
        // there is no connection, otherwise type 1 (tap anywhere to retry).
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            showEmptyView(true, 2);
        } else {
            showEmptyView(true, 1);
        }
    }

    /**
     * 判断是否快速多次点击
     *
     * @param defaultTime 默认时间
     * @return true:是, false:不是
     */
    public boolean isQuickClick(long defaultTime) {
        // mLastClickTime is updated on every call, so a burst of taps keeps counting as quick. For
        // example, with defaultTime 500, a last tap at 1000 and now 1300, the gap is 300 ≤ 500 and
        // the method returns true. The abs keeps a clock that moves backwards from producing a
        // negative gap.
        long time = Math.abs(System.currentTimeMillis() - mLastClickTime);
        if (time > defaultTime) {
            mLastClickTime = System.currentTimeMillis();
            return false;
        }
        mLastClickTime = System.currentTimeMillis();
        return true;
    }

    public void showLoadingView() {
        // The delay is mLoadDataDelay + 500, which is 800 ms by default. If dismissLoadingView
        // runs before then, the pending show is removed and the loader never flashes on screen.
        showLoadingView(mLoadDataDelay + 500);
    }

    public void showLoadingViewNow() {
        showLoadingView(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Routes show/hide transitions to the onPageShow and onPageHide hooks.
        if (hidden) {
            onPageHide();
        } else {
            onPageShow();
        }
    }

    /**
     * Called when this page is shown again after being hidden, and when it is hidden (a tab
     * switched away). Pages that act on their own visibility override these.
     */
    public void onPageShow() {
    }

    public void onPageHide() {
    }

    /**
     * 添加子类的点击事件监听
     *
     * @param view
     */
    public void setEmptyListener(View.OnClickListener view) {
        if (view != null) {
            mEmptyClickListener = view;
        }
    }

    /**
     * 获取空页面
     *
     * @return
     */
    public RelativeLayout getEmptyView() {
        // Inflates a new empty view on each call. Passing the container with attach set to false
        // only supplies layout params; showEmptyView adds the view itself.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_layout, mLoadContainerView, false);
    }

    public void setEmptyImg(int emptyImgId) {
        mEmptyImgId = emptyImgId;
    }

    public void setEmptyText(String emptyTextString) {
        // The new text is stored only while the current text is non-null. After onDestroy has set
        // it to null, calls have no effect.
        if (mEmptyTextString != null) {
            mEmptyTextString = emptyTextString;
        }
    }

    public void dismissLoadingView() {
        dismissLoadingViewDelay(0);
    }

    /**
     * Cancels any pending show and any earlier pending dismiss, so the last call decides what
     * happens. The dismiss runnable acts only once the show runnable has created both the loading
     * view and its animation. It then stops the animation, detaches the view, hides the container
     * and clears the references, so the next show inflates a fresh view.
     */
    public void dismissLoadingViewDelay(int time) {
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if (mHandler != null && mDisLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mDisLoadingViewRunnable);
        }

        mDisLoadingViewRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isAdded()) {
                        return;
                    }
                    if (mLoadingView != null && mLoadingAnim != null) {
                        mLoadingAnim.cancelAnimation();
                        if (mValueAnimator != null) {
                            mValueAnimator.removeAllUpdateListeners();
                            mValueAnimator.cancel();
                        }
                        mLoadingView.setVisibility(View.GONE);
                        if (mLoadContainerView != null) {
                            mLoadContainerView.removeView(mLoadingView);
                            mLoadContainerView.setVisibility(View.GONE);
                        }
                        mLoadingView = null;
                        mLoadingAnim = null;
                        mValueAnimator = null;
                    }
                } catch (Exception e) {

                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mDisLoadingViewRunnable, time);
        }
    }

    public void showEmptyView(boolean show) {
        showEmptyView(show, 0);
    }

    /**
     * Type selects the screen: 0 uses the configurable text and image, 1 is load failure, 2 is no
     * network, 3 to 5 are login prompts, 6 to 10 are specific empty states and -1 is a removed
     * item. Any other value matches no case and leaves the freshly inflated layout as it is. When
     * show is false, the view is still built and then removed at once, and the container is
     * hidden.
     */
    public void showEmptyView(final boolean show, final int type) {
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        mShowEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Any refresh animation is finished first, so the indicator does not stay up
                    // above an empty screen.
                    if (mRefreshLayout != null) {
                        try {
                            mRefreshLayout.A();
                        } catch (Exception e) {
                        }
                    }
                    mEmptyView = getEmptyView();
                    if (BaseFragment.this instanceof FansRankItemFragment) {
                        CommonUtil.setTopGradientBackground(mEmptyView, getActivity(), 11, "#FFFFFF");
                    }
                    mEmptyText = mEmptyView.findViewById(R.id.empty_text);
                    mEmptyImg = mEmptyView.findViewById(R.id.empty_img);
                    mEmptyButton = mEmptyView.findViewById(R.id.empty_button);
                    // The empty view replaces anything in the container, including a loading view
                    // that has not been dismissed yet.
                    mLoadContainerView.removeAllViews();
                    mLoadContainerView.addView(mEmptyView);
                    mLoadContainerView.setVisibility(View.VISIBLE);
                    switch (type) {
                        // Only in this case does the whole empty view carry mEmptyClickListener,
                        // so a tap anywhere retries. If no listener was set, the fresh view has
                        // none.
                        case 1:
                            if (mEmptyText != null) {
                                mEmptyText.setText("加载失败，点击屏幕重试");
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.img_loading_fail);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.GONE);
                            }
                            if (mEmptyView != null) {
                                if (mEmptyClickListener != null) {
                                    mEmptyView.setOnClickListener(mEmptyClickListener);
                                }
                            }
                            break;
                        // In the no-network case only the button retries, and taps on the rest of
                        // the view are explicitly cleared.
                        case 2:
                            if (mEmptyText != null) {
                                mEmptyText.setText("找不到通往易次元的路了！\n请检查一下您的网络~");
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_2);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("重新加载");
                                mEmptyButton.setTextColor(Color.parseColor("#999999"));
                                mEmptyButton.setBackgroundResource(R.drawable.no_net_bt_bg);
                            }
                            if (mEmptyButton != null) {
                                if (mEmptyClickListener != null) {
                                    mEmptyButton.setOnClickListener(mEmptyClickListener);
                                }
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        // Cases 3, 4 and 5 differ only in text and image. Each sets a button that
                        // opens login for the hosting activity.
                        case 3:
                            if (mEmptyText != null) {
                                mEmptyText.setText("登录后才能看到看过的作品哦~");
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_3);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("戳我登录");
                                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LoginManager.getInstance().loginIn(getActivity(), null);
                                    }
                                });
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        case 4:
                            // Only this login case also stops the swipe-refresh spinner.
                            disMissSwipeRefreshLayout();
                            if (mEmptyText != null) {
                                mEmptyText.setText("登录后才能看到哦~");
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_collection);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("立即登录");
                                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LoginManager.getInstance().loginIn(getActivity(), null);
                                    }
                                });
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        case 5:
                            if (mEmptyText != null) {
                                mEmptyText.setText("登录后才能看到收藏品哦~");
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_3);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("戳我登录");
                                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LoginManager.getInstance().loginIn(getActivity(), null);
                                    }
                                });
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        // Cases 6, 7 and 8 show their default text only when mEmptyTextString is
                        // empty. The button gets mEmptyClickListener and the background gets no
                        // listener.
                        case 6:
                            if (mEmptyText != null) {
                                mEmptyText.setText("还没有关注的内容呢~");
                                if (!TextUtils.isEmpty(mEmptyTextString)) {
                                    mEmptyText.setText(mEmptyTextString);
                                }
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_3);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("发现精彩内容");
                                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
                            }
                            if (mEmptyButton != null) {
                                if (mEmptyClickListener != null) {
                                    mEmptyButton.setOnClickListener(mEmptyClickListener);
                                }
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        case 7:
                            if (mEmptyText != null) {
                                mEmptyText.setText("还没有发布任何内容呢~");
                                if (!TextUtils.isEmpty(mEmptyTextString)) {
                                    mEmptyText.setText(mEmptyTextString);
                                }
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_3);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("前往发布");
                                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
                            }
                            if (mEmptyButton != null) {
                                if (mEmptyClickListener != null) {
                                    mEmptyButton.setOnClickListener(mEmptyClickListener);
                                }
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        case 0:
                            if (mEmptyText != null) {
                                mEmptyText.setText(mEmptyTextString);
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(mEmptyImgId);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.GONE);
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        case -1:
                            if (mEmptyText != null) {
                                mEmptyText.setText("作品已下架~");
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_1);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.GONE);
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        case 8:
                            if (mEmptyText != null) {
                                mEmptyText.setText("尚未获得任何徽章呢~");
                                if (!TextUtils.isEmpty(mEmptyTextString)) {
                                    mEmptyText.setText(mEmptyTextString);
                                }
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_3);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("查看全部徽章");
                                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
                            }
                            if (mEmptyButton != null) {
                                if (mEmptyClickListener != null) {
                                    mEmptyButton.setOnClickListener(mEmptyClickListener);
                                }
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        // The button is styled but hidden, and its listener is cleared, so this
                        // state offers no action.
                        case 9:
                            if (mEmptyText != null) {
                                mEmptyText.setText("作者大大还在制作当中~~");
                                if (!TextUtils.isEmpty(mEmptyTextString)) {
                                    mEmptyText.setText(mEmptyTextString);
                                }
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_3);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.GONE);
                                mEmptyButton.setText("查看全部徽章");
                                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setOnClickListener(null);
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                        // Same retry-button setup as case 2, but with the empty-content text and
                        // image.
                        case 10:
                            if (mEmptyText != null) {
                                mEmptyText.setText("暂无作品");
                            }
                            if (mEmptyImg != null) {
                                mEmptyImg.setImageResource(R.drawable.empty_2);
                            }
                            if (mEmptyButton != null) {
                                mEmptyButton.setVisibility(View.VISIBLE);
                                mEmptyButton.setText("重新加载");
                                mEmptyButton.setTextColor(Color.parseColor("#999999"));
                                mEmptyButton.setBackgroundResource(R.drawable.no_net_bt_bg);
                            }
                            if (mEmptyButton != null) {
                                if (mEmptyClickListener != null) {
                                    mEmptyButton.setOnClickListener(mEmptyClickListener);
                                }
                            }
                            if (mEmptyView != null) {
                                mEmptyView.setOnClickListener(null);
                            }
                            break;
                    }
                    // If show is false, the image is removed, the empty view is detached, the
                    // container is hidden and all four references are cleared, so a later call
                    // starts from a fresh view.
                    if (mEmptyView != null) {
                        if (show) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mEmptyView.removeView(mEmptyImg);
                            mLoadContainerView.removeView(mEmptyView);
                            mLoadContainerView.setVisibility(View.GONE);
                            mEmptyView = null;
                            mEmptyImg = null;
                            mEmptyText = null;
                            mEmptyButton = null;
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        // The dismiss runnable is posted with zero delay before this post, so it runs first. If it
        // ran afterwards, hiding the container would also hide the empty view just added.
        dismissLoadingView();
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.post(mShowEmptyRunnable);
        }
    }

    public void showLoadingView(int delay) {
        // Both the pending show and the pending dismiss are cancelled, so of several quick show
        // and dismiss calls only the latest takes effect.
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if (mHandler != null && mDisLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mDisLoadingViewRunnable);
        }
        // The runnable is created once and reused. onDestroy sets it to null.
        if (mShowLoadingViewRunnable == null) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // A fresh loading layout is inflated on each run and replaces the
                        // container's contents.
                        mLoadingView = (RelativeLayout) mInflater.inflate(R.layout.common_loading_layout, mLoadContainerView, false);
                        if (BaseFragment.this instanceof FansRankItemFragment) {
                            CommonUtil.setTopGradientBackground(mLoadingView, getActivity(), 11, "#FFFFFF");
                        }
                        mLoadingAnim = mLoadingView.findViewById(R.id.animation_view);
                        mLoadContainerView.removeAllViews();
                        mLoadContainerView.addView(mLoadingView);
                        mLoadContainerView.setVisibility(View.VISIBLE);
                        if (mLoadingView != null && mLoadingAnim != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            // An earlier animator is stopped before a new one starts, so only one
                            // drives the Lottie progress.
                            if (mValueAnimator != null) {
                                mValueAnimator.removeAllUpdateListeners();
                                mValueAnimator.cancel();
                            }
                            mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                            mValueAnimator.setDuration(1000L);
                            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    if (mLoadingAnim != null) {
                                        // With start 0 and end 1, culProgress returns the animated
                                        // fraction unchanged, so Lottie progress moves from 0 to 1
                                        // once per second.
                                        mLoadingAnim.setProgress(culProgress(0f, 1f, (Float) animator.getAnimatedValue()));
                                    }
                                }
                            });
                            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            mValueAnimator.start();
                        }
                    } catch (Exception e) {

                    }
                }
            };
        }
        if (mHandler != null) {
            mHandler.postDelayed(mShowLoadingViewRunnable, delay);
        }
    }

    public void pagePause() {
        // Reports only for the current page with a non-empty detail type, and never for
        // NovelReadListFragment. For example, with mLogTime 1000000 and now 1120000, it reports
        // 120000 ms to both the log manager and the heatHeat hook. pageResume then restarts the
        // interval, so no time is counted twice.
        if (mPageParamBean != null && mPageParamBean.isIsCurrentPage()
                && !TextUtils.isEmpty(mPageParamBean.getPageDetailType()) && !(BaseFragment.this instanceof NovelReadListFragment)) {
            A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - mLogTime), mPageParamBean);
            heatHeat(Math.abs(System.currentTimeMillis() - mLogTime));
            pageResume();
        }
    }

    /**
     * 上报浏览时长
     *
     * @param time
     */
    public void heatHeat(long time) {
    }

    public void pageResume() {
        // The interval is restarted only for pages that have a detail type, which matches the
        // check in pagePause.
        if (mPageParamBean != null && !TextUtils.isEmpty(mPageParamBean.getPageDetailType())) {
            initTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPageResume = true;
        pageResume();
        // The pending heartbeat is removed before posting, so repeated resumes leave exactly one
        // heartbeat scheduled, 120000 ms ahead.
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time since the last resume or heartbeat, stops the heartbeat and pauses the
        // shared audio player. A later onResume starts a new interval.
        pagePause();
        mIsPageResume = false;
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        A13AudioPlayManager.getInstance(null).pause();
    }

    public int getCurrentPos() {
        // Hook for subclasses. The default position is 1.
        return 1;
    }

    public abstract String setClassName();

    public void setViewPageGray(int pos) {
        mViewPageGray = pos;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Posted rather than run directly, so this may be called from any thread. It does nothing
     * before onViewCreated.
     */
    public void finishRefresh() {
        if (mHandler != null && mFinishRefreshRunnable != null) {
            mHandler.post(mFinishRefreshRunnable);
        }
    }

    @Override
    public void captchaFinish() {

    }

    @Nullable
    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void showEditView(boolean show) {

    }

    public void showTopTitle(boolean show) {

    }

    public void scrollToTop() {

    }

    public void showDialog(final String message) {
        // The 3 ms delay allows a disDialogNew issued right afterwards to cancel the show through
        // the shared mRunnable, in which case the dialog never appears. The dialog is created
        // lazily and reused. The message is applied only when the dialog was not already showing
        // and the message is non-empty.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            public void run() {
                try {
                    if (mProgressDialog == null) {
                        mProgressDialog = new MyProgressDialog(getActivity());
                    }
                    if (!isAdded()) {
                        return;
                    }
                    if (mProgressDialog != null) {
                        if (!mProgressDialog.isShowing()) {
                            mProgressDialog.show();
                            if (!TextUtils.isEmpty(message)) {
                                mProgressDialog.setMessage(message);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, 3);
        }
    }

    /**
     * 隐藏dialog
     */
    public void disDialogNew() {
        // Replaces any pending showDialog runnable with a dismiss. A dialog that is already
        // showing is closed only while the fragment is attached.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isAdded()) {
                        return;
                    }
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mRunnable);
        }
    }

    /**
     * 关闭下拉加载
     */
    public void disMissSwipeRefreshLayout() {
        // Stops the spinner only when the layout is visible and the fragment is attached and not
        // detached. Setting visibility to VISIBLE again leaves the layout as it was.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    if (!isDetached()) {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    public float culProgress(float startValue, float endValue, float fraction) {

        // Linear interpolation. For example, start 10, end 20 and fraction 0.5 give 10 + 0.5 × 10
        // = 15; a fraction of 0 returns startValue.
        return startValue + fraction * (endValue - startValue);

    }

    /**
     * 切换进入到这个页面
     *
     * @param visibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        L.error("sdsddd", toString() + " ：" + visibleToUser);
        try {
            if (isAdded() && !isDetached()) {
                if (visibleToUser) {
                    GlideApp.with(this).onStart();
                } else {
                    GlideApp.with(this).onStop();
                }
                if (getCurrentVisibleFragment() != null) {
                    getCurrentVisibleFragment().setUserVisibleHint(visibleToUser);
                }
            }
        } catch (Exception e) {
            L.error("sdsddd", e.toString());
        }
    }

    /**
     * Hook for container pages. Returning the visible child lets setUserVisibleHint reach it. The
     * default of null stops propagation here.
     */
    public Fragment getCurrentVisibleFragment() {
        return null;
    }

    public void viewRecycled(RecyclerView recyclerView) {
        // Keeps only 2 off-screen items cached, empties the shared recycled pool and clears
        // Glide's memory cache, trading rebinding work for lower memory use.
        try {
            recyclerView.setItemViewCacheSize(2);
            recyclerView.getRecycledViewPool().clear();
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }
        } catch (Exception e) {

        }
    }

    public void viewRecycled(RecyclerView recyclerView, int num) {
        // Unlike the one-argument version, this keeps the pool but caps view type num at 1
        // recycled view.
        try {
            recyclerView.setItemViewCacheSize(2);
            recyclerView.getRecycledViewPool().setMaxRecycledViews(num, 1);
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 展示加载新的layout
     */
    public void showNewLoadingView() {
        // Only a pending show is cancelled here. A dismiss already posted still runs first,
        // because the show waits 500 ms.
        if (mHandler != null && mShowNewLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowNewLoadingViewRunnable);
        }

        // The runnable is created once and reused. Each run inflates a fresh loading layout,
        // replaces the new container's contents and spins the image with a linear interpolator, so
        // it turns at a constant speed.
        if (mShowNewLoadingViewRunnable == null) {
            mShowNewLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mNewLoadingView = mInflater.inflate(R.layout.new_common_loading_layout, mNewLoadContainerView, false);
                        mNewLoadingImg = mNewLoadingView.findViewById(R.id.loading_img);
                        mNewLoadContainerView.removeAllViews();
                        mNewLoadContainerView.addView(mNewLoadingView);
                        mNewLoadContainerView.setVisibility(View.VISIBLE);

                        mNewLoadingImgAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_new_loading_img);
                        LinearInterpolator lin = new LinearInterpolator();  //设置插值器，以正常的速度
                        mNewLoadingImgAnimation.setInterpolator(lin);
                        mNewLoadingImg.startAnimation(mNewLoadingImgAnimation);  //开始动画
                    } catch (Exception e) {

                    }
                }
            };
        }
        if (mHandler != null) {
            mHandler.postDelayed(mShowNewLoadingViewRunnable, 500L);
        }
    }

    /**
     * 移除加载新的layout
     */
    public void dismissNewLoadingView() {
        // The pending show is cancelled, so a load that finishes within 500 ms never shows this
        // loader. The immediate clear removes whatever the new container holds, including an empty
        // view.
        if (mHandler != null && mShowNewLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowNewLoadingViewRunnable);
        }

        if (mDismissNewLoadingViewRunnable == null) {
            mDismissNewLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mNewLoadContainerView.removeAllViews();
                        mNewLoadContainerView.setVisibility(View.GONE);
                        mNewLoadingImgAnimation.cancel();
                        mNewLoadingImgAnimation = null;
                    } catch (Exception e) {

                    }
                }
            };
        }
        if (mHandler != null) {
            mHandler.post(mDismissNewLoadingViewRunnable);
        }
    }

    /**
     * 展示新的空页面
     */
    public void showNewEmptyView() {
        // mNewEmptyViewOnClickListener is read when the runnable runs, not when it is created. A
        // listener set any time before the post executes is therefore used.
        if (mShowNewEmptyRunnable == null) {
            mShowNewEmptyRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mNewEmptyView = mInflater.inflate(R.layout.new_common_empty_layout, mNewLoadContainerView, false);
                        mNewLoadContainerView.removeAllViews();
                        mNewLoadContainerView.addView(mNewEmptyView);
                        mNewLoadContainerView.setVisibility(View.VISIBLE);
                        mNewEmptyView.setOnClickListener(mNewEmptyViewOnClickListener);
                    } catch (Exception e) {

                    }
                }
            };
        }
        if (mHandler != null) {
            mHandler.post(mShowNewEmptyRunnable);
        }
    }

    /**
     * 移除新的空页面，并展示加载中
     */
    public void dismissNewEmptyView() {
        // This is the retry flow: the empty view is cleared immediately and then the new loader is
        // scheduled 500 ms later by showNewLoadingView.
        if (mHandler != null && mDismissNewEmptyRunnable != null) {
            mHandler.removeCallbacks(mDismissNewEmptyRunnable);
        }

        if (mDismissNewEmptyRunnable == null) {
            mDismissNewEmptyRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mNewLoadContainerView.removeAllViews();
                        mNewLoadContainerView.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            };
        }
        if (mHandler != null) {
            mHandler.post(mDismissNewEmptyRunnable);
        }
        showNewLoadingView();
    }

    /**
     * 添加空页面点击事件
     *
     * @param view
     */
    public void setNewEmptyClickListener(View.OnClickListener view) {
        // Null is accepted and leaves the new empty view without a click action the next time it
        // is shown.
        mNewEmptyViewOnClickListener = view;
    }

    public void showBaseLoading(String msg) {
        // The dialog appears only after 500 ms. An operation that calls hideBaseLoading sooner
        // removes the pending runnable, so no dialog flashes. A repeated call restarts the 500 ms
        // wait with the newer message.
        mBaseLoadingString = msg;
        if (mHandler != null && mBaseShowDialogRunnable != null) {
            mHandler.removeCallbacks(mBaseShowDialogRunnable);
            mHandler.postDelayed(mBaseShowDialogRunnable, 500L);
        }
    }

    public void hideBaseLoading() {
        // The pending show is cancelled even if the fragment has already been detached. Dismissal
        // goes through runOnUiThread, so this may be called from a background thread.
        if (mHandler != null && mBaseShowDialogRunnable != null) {
            mHandler.removeCallbacks(mBaseShowDialogRunnable);
        }
        if (getActivity() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBaseLoadingDialog != null) {
                        if (mBaseLoadingDialog.isShowing()) {
                            mBaseLoadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        // Hides the status-bar spacer completely, whatever height initView gave it.
        if (mStatusBar != null) {
            mStatusBar.setVisibility(View.GONE);
        }
    }

    public void setSwipeRefreshLayout(GaltaRioLayout refreshLayout) {
        // Null is ignored, so an existing refresh layout can't be cleared through this method.
        if (refreshLayout != null) {
            mRefreshLayout = refreshLayout;
        }
    }

    public void setLoadDataDelay(int delay) {
        // Changes only the default delay of showLoadingView(): for example, 0 gives 500 ms and
        // 1000 gives 1500 ms.
        mLoadDataDelay = delay;
    }

    public void setFromPageInfo(FromPageInfo pageInfo) {
        // Null is stored as given. setPageParamInfo later replaces it with a fresh FromPageInfo.
        mFromPageInfo = pageInfo;
    }

    public String getTrackSource() {
        return trackSource;
    }

    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }
}
