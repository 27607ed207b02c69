/*
 * Shows a popup of entries for starting a new post: pictures, video, voice recording, long
 * picture-text and an AI image task. The constructor inflates the layout, starts staggered entry
 * animations, shows a one-time count tip and asks the server for the user's AI image task to pick
 * the AI icon. Each entry click builds an action that is gated by CommonUtil.canAddDynamic
 * (pictures and video pass a storage permission check first). The action writes the game id and
 * topic list into AddThemeFragment's static fields, opens the target page and then closes the
 * popup by clicking mBack. One Handler carries every delayed step, including a 15-second poll
 * while an AI image is being generated, and all of its posts are dropped on detach.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.view.SummonedRoleRuleDialog;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.fragment.game.AiDrawResultFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.summonRole.SummonRoleGenFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoAlbumActivity;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;

public class AddDynamicPopupView extends LinearLayout {
    private View mBack;
    private View mPics;
    private View mVideo;
    private View mVoice;
    private View mLongPic;
    private View mAi;
    private View mNumTip;
    private TextView mAiTest;
    private ImageView mAiImage;
    private View mMainView;
    private Activity mActivity;
    private LinearLayout mActContent;
    public static int sFromGameId;
    private KeyValueDaoUtils mKeyValueDaoUtils;
    /**
     * Stored value of the "first_open_dynamic_popup" key; "1" means the count tip was already
     * shown once.
     */
    private String mFirst;
    private Handler mHandler;
    /**
     * Posted again 15 seconds after each response that reports a task still in progress, and
     * removed in onDetachedFromWindow.
     */
    private Runnable mGetAiImageInfoRunnable;
    /**
     * Holds the UI runnable for the latest AI task response; each response replaces it.
     */
    private Runnable mBindAiInfoRunnable;

    public static String mVideoPath;
    /**
     * Static flag that each entry action sets to false before it opens its page.
     */
    public static boolean mFromEdit;
    private PageParamBean mPageParamBean;

    public AddDynamicPopupView(final Context context, int gameId, List<SearchTopicThemeBean.DataBean.ListBean> list) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity)context;
        LayoutInflater.from(getContext()).inflate(R.layout.add_dynamic_layout, this);
        mKeyValueDaoUtils = new KeyValueDaoUtils(getContext());
        mFirst = mKeyValueDaoUtils.queryString("first_open_dynamic_popup");
        mAi = findViewById(R.id.ai);
        mVideo = findViewById(R.id.video);
        mPics = findViewById(R.id.pics);
        mLongPic = findViewById(R.id.long_pics);
        mBack = findViewById(R.id.cancel);
        mVoice = findViewById(R.id.voice);
        mNumTip = findViewById(R.id.num_tip);
        mAiTest = (TextView)findViewById(R.id.ai_image_test);
        mAiImage = (ImageView)findViewById(R.id.ai_img);
        mActContent = (LinearLayout)findViewById(R.id.act_content);
        mMainView = findViewById(R.id.share_layout);
        CommonUtil.setTopGradientBackground(mMainView, mActivity, 18, "#FFFFFF");
        mHandler = new Handler();
        // Type 0 only refreshes the AI icon and may start polling; a click fetches again with type
        // 1 to open a page.
        getAiImageInfo(0);
        mGetAiImageInfoRunnable = new Runnable() {
            @Override
            public void run() {
                getAiImageInfo(0);
            }
        };
        // After 400 ms the count tip is animated in only if the stored flag is not "1", and "1" is
        // then saved. Later opens hide it with INVISIBLE, which keeps its space in the layout.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mNumTip != null) {
                    if (!"1".equals(mFirst)) {
                        mNumTip.setVisibility(View.VISIBLE);
                        mNumTip.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.num_tip_animation));
                        mKeyValueDaoUtils.insertData("first_open_dynamic_popup", "1");
                    } else {
                        mNumTip.setVisibility(INVISIBLE);
                    }
                }
            }
        }, 400);
        mAi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement flag is kept per user id. Only confirm saves it and opens the
                // generator; cancel does nothing, so the dialog shows again on the next click.
                if (!AppTokenUtil.getHasShowSummonedRoleAgreementDialog(CommonUtil.getUserId())) {
                    new SummonedRoleRuleDialog(mActivity, new SummonedRoleRuleDialog.Callback() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            AppTokenUtil.setHasShowSummonedRoleAgreementDialog(true, CommonUtil.getUserId());
                            // The argument is a JSON string whose "payload" field is itself an
                            // escaped JSON string holding category 1.
                            SummonRoleGenFragment fragment = new SummonRoleGenFragment("{\"payload\":\"{\\\"category\\\":1}\"}");
                            A13FragmentManager.getInstance().startActivity(context, fragment);
                        }
                    }).show();
                } else {
                    SummonRoleGenFragment fragment = new SummonRoleGenFragment("{\"payload\":\"{\\\"category\\\":1}\"}");
                    A13FragmentManager.getInstance().startActivity(context, fragment);
                }
            }
        });
        // The AI image entry opens the page of the user's AI image task (drawing, result or new).
        mAiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fresh fetch runs only when canAddDynamic runs the action, so the page opened
                // always matches the current task state.
                CommonUtil.canAddDynamic(mActivity, gameId, new Runnable() {
                    @Override
                    public void run() {
                        getAiImageInfo(1);
                    }
                });
            }
        });
        // The AI entry is hidden and the long picture entry is centred. The cast needs the entry's
        // parent to be a RelativeLayout.
        mAi.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLongPic.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLongPic.setLayoutParams(layoutParams);
        mVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        // The editor reads the game id and topics from AddThemeFragment's static
                        // fields. addAll appends, so topics already in mAddedList stay.
                        AddThemeFragment.mGameId = gameId;
                        if (list != null) {
                            AddThemeFragment.mAddedList.addAll(list);
                        }
                        mFromEdit = false;
                        A13LogManager.getInstance().logPageClick(mPageParamBean, VideoAlbumActivity.sPageParamBean);
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAlbumActivity.class);
                        context.startActivity(intent);
                        // The video flow starts with its duration counter at zero.
                        AddDynamicUtil.mStartDuration = 0;
                        // Runs the listener given to setBackListener, which closes the popup; with
                        // no listener set, this click does nothing.
                        if (mBack != null) {
                            mBack.callOnClick();
                        }
                    }
                };
                // When the permission is already granted this returns true and canAddDynamic runs
                // the action. Otherwise the action is handed to the permission helper and is not
                // gated here.
                if (CommonUtil.isGrantExternalRW(mActivity, action)) {
                    CommonUtil.canAddDynamic(mActivity, gameId, action);
                }
            }
        });
        mPics.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        mFromEdit = false;
                        // Pictures check the permission again inside the action. Without it the
                        // action returns before the gallery opens, and the popup stays open.
                        if (!CommonUtil.isGrantExternalRW((Activity) getContext())) {
                            return;
                        }
                        AddThemeFragment.mGameId = gameId;
                        if (list != null) {
                            AddThemeFragment.mAddedList.addAll(list);
                        }
                        // The gallery flow reads its page parameters from this static field, not
                        // from an argument.
                        AppConfig.sGalletyPageParamBean = mPageParamBean;
                        CommonUtil.callGallery((Activity) getContext(), mPageParamBean);
                        if (mBack != null) {
                            mBack.callOnClick();
                        }
                    }
                };
                if (CommonUtil.isGrantExternalRW(mActivity, action)) {
                    CommonUtil.canAddDynamic(mActivity, gameId, action);
                }
            }
        });
        mLongPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        mFromEdit = false;
                        AddThemeFragment.mGameId = gameId;
                        if (list != null) {
                            AddThemeFragment.mAddedList.addAll(list);
                        }
                        BaseFragment fragment = new AddPicTextFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(context, fragment);
                        if (mBack != null) {
                            mBack.callOnClick();
                        }
                    }
                };
                // Long picture-text has no storage check; only canAddDynamic gates it.
                CommonUtil.canAddDynamic(mActivity, gameId, action);
            }
        });
        mVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        mFromEdit = false;
                        AddThemeFragment.mGameId = gameId;
                        if (list != null) {
                            AddThemeFragment.mAddedList.addAll(list);
                        }
                        BaseFragment fragment = new RecordVoiceFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(context, fragment);
                        if (mBack != null) {
                            mBack.callOnClick();
                        }
                    }
                };
                // Voice, like long picture-text, is gated only by canAddDynamic.
                CommonUtil.canAddDynamic(mActivity, gameId, action);
            }
        });

        // The entries appear in three waves: AI at once, video and long picture at 160 ms,
        // pictures and voice at 260 ms. setAnimation waits for the next draw, while startAnimation
        // starts at once.
        mAi.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLongPic != null && mVideo != null) {
                    mVideo.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in));
                    Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in);
                    mLongPic.startAnimation(animation2);
                }
            }
        }, 160);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPics != null && mVoice != null) {
                    mPics.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in));
                    Animation animation21 = AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in);
                    mVoice.startAnimation(animation21);
                }
            }
        }, 260);

        // The banner comes from the app-wide config and is hidden when no config has loaded.
        ConfigAppBean.DataBean.EventAdvLocationsBean eventAdvLocationsBean = AppConfig.sEventAdvLocationsBean;
        if (eventAdvLocationsBean != null) {
            CommonUtil.buildActivityView(mActContent, eventAdvLocationsBean.getPublishBtnAdvConfig(), mPageParamBean, mActivity);
        } else {
            mActContent.setVisibility(GONE);
        }
    }

    /**
     * With type 0 the response updates the icon and schedules the next poll; with type 1 it opens
     * the page for the task. A failure shows a toast for both types, background polls included.
     */
    private void getAiImageInfo(final int type) {
        L.error("wwwwwwww", "check:" + System.currentTimeMillis());
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/ai/image/task", null, new ResultCallback<AiImageInfoBean>() {
            @Override
            public void onResponse(AiImageInfoBean response) {
                // A response without data shows the server's state message, but only for a click
                // (type 1), so silent polls raise no toast.
                if (response != null && response.getData() != null) {
                    if (type == 1) {
                        mBindAiInfoRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    openAiPage(response);
                                } catch (Exception e){

                                }
                            }
                        };
                        if (mHandler != null) {
                            // Posting moves the page opening onto the Handler's thread. Exceptions
                            // from opening are swallowed, so a failed open leaves the popup as it
                            // is.
                            mHandler.post(mBindAiInfoRunnable);
                        }
                    } else {
                        String tag = response.getData().getBadge();
                        int showGif = 0;
                        // Status 0 or 2 counts as in progress: the animated icon plays and polling
                        // goes on. For example, status 1 gives the static icon and no further
                        // poll.
                        if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                            showGif = 1;
                        }
                        // The value is copied into a variable that is never reassigned, so the
                        // anonymous Runnable can capture it.
                        int finalStatus = showGif;
                        mBindAiInfoRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mAiTest != null && mAiImage != null && mActivity != null) {
                                        if (finalStatus == 1) {
                                            Glide.with(mActivity).load(R.drawable.dynamic_ai_gif).into(mAiImage);
                                        } else {
                                            mAiImage.setImageResource(R.drawable.dynamic_ai);
                                        }
                                        if (TextUtils.isEmpty(tag)) {
                                            mAiTest.setVisibility(View.GONE);
                                        } else {
                                            mAiTest.setText(tag);
                                            mAiTest.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e){

                                }
                            }
                        };
                        if (mHandler != null) {
                            // The icon is bound 300 ms later, after the entry animations have
                            // started.
                            mHandler.postDelayed(mBindAiInfoRunnable, 300);
                        }

                        // Poll again while the image is still being generated
                        if (showGif == 1) {
                            if (mHandler != null && mGetAiImageInfoRunnable != null) {
                                // Each in-progress response schedules exactly one more fetch.
                                // Polling stops once the status leaves 0 and 2 or the view is
                                // detached.
                                mHandler.postDelayed(mGetAiImageInfoRunnable, 15 * 1000);
                            }
                        }
                    }
                } else if (response != null && response.getState() != null) {
                    if (type == 1) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.getInstance().toast(e);
            }
        });
    }

    private void openAiPage(AiImageInfoBean response) {
        // Returns quietly when the views, the activity or the response data are missing; the popup
        // then stays open.
        if (mAiTest == null || mAiImage == null || mActivity == null || response == null || response.getData() == null) {
            return;
        }
        // A use-up tip wins over the status: it is shown as a toast, no page opens, and the popup
        // still closes below.
        if (!TextUtils.isEmpty(response.getData().getUseUpTip())) {
            ToastUtil.getInstance().toast(response.getData().getUseUpTip());
        } else {
            int status = response.getData().getStatus();
            BaseFragment fragment;
            // Status 0, -1, -2 or 2 opens the drawing page; 1 opens the result page. Any other
            // value opens the page that creates a new task, so status 3 leads to
            // AddAiImageFragment.
            switch (status) {
                case 0:
                case -1:
                case -2:
                case 2:
                    fragment = new AiDrawingFragment(response.getData());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity((Activity) getContext(), fragment);
                    break;
                case 1:
                    fragment = new AiDrawResultFragment(response.getData(), false);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    break;
                default:
                    fragment = new AddAiImageFragment(response.getData(), false);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity((Activity) getContext(), fragment);
                    break;
            }
        }
        // Closes the popup after either the toast or the page.
        if (mBack != null) {
            mBack.callOnClick();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing every callback and message stops the polling loop, the pending animations and
        // any pending icon binding, so nothing touches the views after detach.
        if(mHandler != null){
            if(mGetAiImageInfoRunnable != null) {
                mHandler.removeCallbacks(mGetAiImageInfoRunnable);
            }
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setBackListener(OnClickListener listener) {
        // A null listener is ignored and the previous one stays. This listener is also what each
        // entry triggers through callOnClick to close the popup.
        if(mBack != null && listener != null) {
            mBack.setOnClickListener(listener);
        }
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        // The field is read when entries are clicked, and a copy is stored in A13LogManager's
        // static field.
        mPageParamBean = pageParamBean;
        A13LogManager.sTopicEditFromPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
    }
}
