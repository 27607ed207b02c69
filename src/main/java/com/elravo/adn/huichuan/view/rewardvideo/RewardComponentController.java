/*
 * Builds the interactive parts of a reward video page from the component beans in a
 * RewardVideoBean and then drives them as a group. attachComponents walks the bean list and picks
 * a factory method by bean type. That method either creates a new view and adds it to the
 * FallbackRewardView, or finds one already in its layout. Each non-null result is kept after it
 * gets the listener and its bean. The lifecycle methods forward to every kept view in list order,
 * while createDialog and handleKeyEvent stop at the first view that answers. releaseComponents
 * empties the list, so later forwards reach nothing until attachComponents runs again.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elravo.adn.huichuan.view.rewardvideo.bean.CountdownComponentBean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.Component15Bean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.Component17Bean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.FrameComponentBean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.HiddenComponentBean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.LayoutComponentBean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.QuizCardBean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.RenderStyle18Bean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean;
import com.elravo.adn.huichuan.view.rewardvideo.bean.RewardVideoBean;
import com.elravo.adn.huichuan.view.rewardvideo.view.CountdownComponentView;
import com.elravo.adn.huichuan.view.rewardvideo.view.FallbackRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.FrameComponentView;
import com.elravo.adn.huichuan.view.rewardvideo.view.HiddenComponentView;
import com.elravo.adn.huichuan.view.rewardvideo.view.LayoutComponentView;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView;
import com.elravo.adn.huichuan.view.rewardvideo.view.HCRewardComponentView10;
import com.elravo.adn.huichuan.view.rewardvideo.view.HCRewardComponentView15;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.engine.AppContextHolder;
import com.elravo.sdk.service.SdkServices;
import com.elravo.sdk.stats.wa.WaStats;
import com.elravo.sdk.ui.dialog.BaseDialog;
import com.elravo.sdk.ui.dialog.listener.DialogActionListener;
import com.elravo.sdk.util.ResourceUtil;

import java.util.ArrayList;

public class RewardComponentController {

    /**
     * Source of the component list; its ad title is also read when logging a too-long quiz title.
     */
    public final RewardVideoBean rewardBean;
    /**
     * Holds only views that passed their factory method's checks, in the bean list's order; that
     * order decides which view wins in isFirstComponentActive, createDialog and handleKeyEvent.
     */
    public final ArrayList<RewardComponentView> components = new ArrayList<>();

    /**
     * Set only by findComponentView15, and null if the layout lacks that view, in which case
     * getTimeLeft returns 0; releaseComponents leaves it set.
     */
    public HCRewardComponentView15 timerView;

    public RewardComponentController(RewardVideoBean bean) {
        rewardBean = bean;
    }

    public void attachComponents(FallbackRewardView fallbackRewardView, long dismissDurationMills, RewardComponentListener listener) {
        // With no component list nothing is attached and the kept list stays as it was.
        if (rewardBean.getComponents() == null) {
            return;
        }
        // Each bean yields at most one view; the instanceof checks run in order, so the first
        // matching branch is used, and a bean of any other type is skipped.
        for (RewardComponentBean componentBean : rewardBean.getComponents()) {
            RewardComponentView componentView = null;
            if (componentBean instanceof QuizCardBean) {
                componentView = findQuizCardView(fallbackRewardView, (QuizCardBean) componentBean, dismissDurationMills);
            } else if (componentBean instanceof CountdownComponentBean) {
                componentView = createTimedComponent(fallbackRewardView, (CountdownComponentBean) componentBean, dismissDurationMills);
            } else if (componentBean instanceof Component15Bean) {
                componentView = findComponentView15(fallbackRewardView, (Component15Bean) componentBean, dismissDurationMills);
            } else if (componentBean instanceof Component17Bean) {
                componentView = findComponentView17(fallbackRewardView, (Component17Bean) componentBean, dismissDurationMills);
            } else if (componentBean instanceof RenderStyle18Bean) {
                componentView = findRenderStyleView18(fallbackRewardView, (RenderStyle18Bean) componentBean, dismissDurationMills);
            } else if (componentBean instanceof HiddenComponentBean) {
                componentView = createHiddenView(fallbackRewardView, (HiddenComponentBean) componentBean, dismissDurationMills);
            } else if (componentBean instanceof FrameComponentBean) {
                componentView = createFrameComponent(fallbackRewardView, (FrameComponentBean) componentBean, dismissDurationMills);
            } else if (componentBean instanceof LayoutComponentBean) {
                componentView = createLayoutComponent(fallbackRewardView, (LayoutComponentBean) componentBean, dismissDurationMills);
            }
            // A factory returns null when its checks fail or its view is not in the layout; such
            // beans get no listener and no data, and are not kept.
            if (componentView != null) {
                componentView.setListener(listener);
                componentView.bindData(componentBean);
                components.add(componentView);
            }
        }
    }

    /**
     * Releases every kept view, then empties the list so a fresh attachComponents call starts from
     * nothing.
     */
    public void releaseComponents() {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.release();
            }
        }
        components.clear();
    }

    /**
     * True when at least one kept view is both VISIBLE and reports isActive; a hidden view never
     * counts, even if it is active.
     */
    public boolean isAnyComponentActive() {
        for (RewardComponentView view : components) {
            if (view != null && view.getVisibility() == View.VISIBLE && view.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 both when no component-15 view was found and when that view itself reports 0.
     */
    public int getTimeLeft() {
        return timerView != null ? timerView.getTimeLeft() : 0;
    }

    /**
     * Only the first non-null view in the list is asked, and its isRewardActive is the answer; an
     * empty list gives false.
     */
    public boolean isFirstComponentActive() {
        for (RewardComponentView view : components) {
            if (view != null) {
                return view.isRewardActive();
            }
        }
        return false;
    }

    /**
     * No playing state is kept here, so every call forwards play to each view again.
     */
    public void playComponents() {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.play();
            }
        }
    }

    public void pauseComponents() {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.pause();
            }
        }
    }

    public void resumeComponents() {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.resume();
            }
        }
    }

    public void stopComponents() {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.stop();
            }
        }
    }

    /**
     * Unlike releaseComponents, this keeps the views in the list, so later calls still reach them.
     */
    public void destroyComponents() {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.destroy();
            }
        }
    }

    /**
     * Always succeeds and builds a new frame view that fills the fallback view; the bean and
     * duration are not read here, because attachComponents binds the bean afterwards.
     */
    public final RewardComponentView createFrameComponent(FallbackRewardView fallbackRewardView, FrameComponentBean componentBean,
                                                          long dismissDurationMills) {
        FrameComponentView frameComponentView = new FrameComponentView(AppContextHolder.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        fallbackRewardView.addView(frameComponentView, lp);
        return frameComponentView;
    }

    public final RewardComponentView createTimedComponent(FallbackRewardView fallbackRewardView, CountdownComponentBean componentBean,
                                                          long dismissDurationMills) {
        // Rejects the countdown unless the duration is longer than engageTime plus displayTime.
        // For example, engageTime 5000 plus displayTime 3000 against a duration of 8000 gives 8000
        // <= 8000. In that case no view is created and a DurationTooShort stat is sent.
        if (dismissDurationMills <= componentBean.engageTime + componentBean.displayTime) {
            RunLog.d("HCRewardComponentController", "handleRewardVideoComponents " +
                    "mDurationMs <= componentBean.startTime , mDurationMs"
                    + dismissDurationMills + " componentBean.engageTime=" + componentBean.engageTime);
            WaStats.track(SdkServices.getStatsContext(), "c_r_s_f", "DurationTooShort", "" + dismissDurationMills);
            return null;
        }
        // Built only after the check passes, so a rejected countdown adds nothing to the view
        // tree.
        CountdownComponentView componentView = new CountdownComponentView(AppContextHolder.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        fallbackRewardView.addView(componentView, lp);
        return componentView;
    }

    /**
     * Checks run in order: title present, duration longer than engageTime, then title length
     * allowed by the bean. The first failure sends a q_c_s_f stat and returns null. The view is
     * not created here but looked up in the fallback layout.
     */
    public final RewardComponentView findQuizCardView(FallbackRewardView fallbackRewardView, QuizCardBean quizCardBean,
                                                      final long dismissDurationMills) {
        String title = quizCardBean.getAdInfo().getTitle();
        if (TextUtils.isEmpty(title)) {
            RunLog.d("HCRewardComponentController", "handleRewardVideoComponents title is empty");
            WaStats.track(SdkServices.getStatsContext(), "q_c_s_f", "titleIsEmpty", "");
            return null;
        }
        // The duration must be strictly greater, so a duration of 5000 against an engageTime of
        // 5000 fails.
        if (dismissDurationMills <= quizCardBean.engageTime) {
            RunLog.d("HCRewardComponentController", "handleRewardVideoComponents " +
                    "mDurationMs <= bean.engageTime , mDurationMs"
                    + dismissDurationMills + " bean.engageTime=" + quizCardBean.engageTime);
            WaStats.track(SdkServices.getStatsContext(), "q_c_s_f", "DurationTooShort", "" + dismissDurationMills);
            return null;
        }
        // The title is non-null here, because null or empty titles already returned above; the
        // length limit itself lives in the bean.
        if (title != null && quizCardBean.isTitleTooLong(title.length())) {
            RunLog.d("HCRewardComponentController", "handleRewardVideoComponents title too long" + rewardBean.adInfo.getTitle());
            WaStats.track(SdkServices.getStatsContext(), "q_c_s_f", "TitleTooLong", "" + title.length());
            return null;
        }
        // The id is resolved by name at runtime; a layout without this view yields null and the
        // bean is dropped.
        HCRewardComponentView10 view = fallbackRewardView.findViewById(ResourceUtil.getId("noah_hc_rewardvideo_quiz_card_view"));
        if (view == null) {
            RunLog.d("HCRewardComponentController", "handleRewardVideoComponents hcRewardVideoQuizCardView == null");
            return null;
        }
        return view;
    }

    public final RewardComponentView findComponentView15(FallbackRewardView fallbackRewardView, Component15Bean bean,
                                                         final long dismissDurationMills) {

        // There is no duration check on this path, and click reward is enabled before the lookup,
        // so it stays on even if the view is missing and the bean is dropped.
        if (bean.isClickReward()) {
            RunLog.d("HCRewardComponentController", "handleRewardVideoComponents clickRewardType == 2");
            fallbackRewardView.setClickRewardEnabled(true);
        }

        // Stored in timerView as well as returned, which is how getTimeLeft reaches it; a later
        // component-15 bean would overwrite it.
        timerView = fallbackRewardView.findViewById(ResourceUtil.getId("noah_hc_rewardvideo_component_15"));
        return timerView;
    }

    public final RewardComponentView findComponentView17(FallbackRewardView fallbackRewardView, Component17Bean bean,
                                                         final long dismissDurationMills) {

        if (bean.isClickReward()) {
            RunLog.d("HCRewardComponentController", "handleRewardVideoComponents clickRewardType == 2");
            fallbackRewardView.setClickRewardEnabled(true);
        }

        // Same steps as the component-15 path, but the found view is not kept for getTimeLeft.
        return fallbackRewardView.findViewById(ResourceUtil.getId("noah_hc_rewardvideo_component_17"));
    }

    public final RewardComponentView findRenderStyleView18(FallbackRewardView fallbackRewardView, RenderStyle18Bean bean,
                                                           final long dismissDurationMills) {

        // A plain lookup with no checks and no flags; null if the layout lacks this view.
        return fallbackRewardView.findViewById(ResourceUtil.getId("noah_hc_rewardvideo_render_style_18_view"));
    }

    public final RewardComponentView createHiddenView(FallbackRewardView fallbackRewardView, HiddenComponentBean componentBean,
                                                      long dismissDurationMills) {
        // A null bean gives null. Otherwise a full-size view is added that starts GONE, so it
        // counts in neither isAnyComponentActive nor handleKeyEvent until something makes it
        // visible.
        if (componentBean != null) {
            HiddenComponentView hiddenComponentView = new HiddenComponentView(AppContextHolder.getContext());
            hiddenComponentView.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            fallbackRewardView.addView(hiddenComponentView, lp);
            return hiddenComponentView;
        }
        return null;
    }

    public final RewardComponentView createLayoutComponent(FallbackRewardView fallbackRewardView, LayoutComponentBean componentBean,
                                                           long dismissDurationMills) {
        if (componentBean != null) {
            LayoutComponentView layoutComponentView = new LayoutComponentView(AppContextHolder.getContext());
            layoutComponentView.setVisibility(View.GONE);
            // Needs a container with the noah_component_layout id; without it the new view is
            // discarded, null is returned and click reward is not enabled.
            ViewGroup layoutContainer = fallbackRewardView.findViewById(ResourceUtil.getId("noah_component_layout"));
            if (layoutContainer != null) {
                // The container is made visible even though the new view inside it starts GONE.
                layoutContainer.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                layoutContainer.addView(layoutComponentView, lp);
                // Here click reward is enabled only after the view is attached, unlike the
                // component-15 and component-17 paths.
                if (componentBean.isClickReward()) {
                    RunLog.d("HCRewardComponentController", "handleRewardVideoComponents clickRewardType == 2");
                    fallbackRewardView.setClickRewardEnabled(true);
                }
                return layoutComponentView;
            }
        }
        return null;
    }

    /**
     * Forwards the size change to every kept view, hidden ones included.
     */
    public void dispatchSizeChanged(int w, int h) {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.dispatchSizeChanged(w, h);
            }
        }
    }

    public BaseDialog createDialog(Activity activity, DialogActionListener dialogListener) {

        // The first view in list order that returns a non-null dialog wins, and later views are
        // not asked; the result is null when no view offers one.
        for (RewardComponentView view : components) {
            if (view != null) {
                BaseDialog dialog = view.createDialog(activity, dialogListener);
                if (dialog != null) {
                    return dialog;
                }
            }
        }
        return null;
    }

    public boolean handleKeyEvent(int keyCode) {
        // Only VISIBLE views see the key, in list order; the first view that consumes it ends the
        // loop, so earlier views take precedence.
        for (RewardComponentView view : components) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                boolean consumed = view.handleKeyEvent(keyCode);
                if (consumed) {
                    return consumed;
                }
            }
        }
        return false;
    }

    /**
     * Forwards reset to each kept view; the list and timerView stay as they are.
     */
    public void resetComponents() {
        for (RewardComponentView view : components) {
            if (view != null) {
                view.reset();
            }
        }
    }
}
