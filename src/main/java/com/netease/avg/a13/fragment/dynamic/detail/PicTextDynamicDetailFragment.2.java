package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;

import avg.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements
        IUiListener {

    private MakeSureDialog mMakeSureDialog;
    private PopupWindow mSharePopView;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    @BindView(R.id.bottom_comment_layout_new)
    public View mBottomView;
    @BindView(R.id.right_icon_text)
    public RightIconText mRightIconText;

    private View mCommentEditView;
    private boolean mHadLike;

    private CommentEditViewUtil mCommentEditViewUtil;

    private int mFromGameId = -1;
    private boolean mHasBrowse = false;

    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<>();

    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<>();

    private boolean mHadLoadHotData;

    private RelativeLayout.LayoutParams layoutParams = null;

    // positions at which placeholder entries are inserted into the first comment page
    private int mIndexSt = 3;
    private int mIndexNd = 9;

    private GameDetailBean mGameDetail;

    private TopicDetailBean.DataBean mTopicDetailBean;

    private int mTopicId;

    private TopicCollectionBean.DataBean mTopicCollectionBean;

    /**
     * Does nothing while the tip is already shown. Once the like-comment counter reaches 4, the
     * tip appears and the counter restarts at 0.
     */
    private void getCommentTips() {
        if(mRightIconText.getVisibility() == View.VISIBLE) {
            return;
        }
        if(GuideWordsUtil.getLike_comment() >= 4) {
            mRightIconText.setVisibility(View.VISIBLE);
            GuideWordsUtil.setLike_comment(0);
        } else {
            mRightIconText.setVisibility(View.GONE);
        }

    }

    private void deleteTopic() {
        mMakeSureDialog = new MakeSureDialog(getContext(), "是否删除该条动态", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                UserDeleteManager.getInstance().delete(getActivity(), 1,
                        mTopicId, 0, new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String tips) {
                                if(mTopicDetailBean != null) {
                                    String tagPar = "";
                                    if(mTopicDetailBean.getThemes() != null) {
                                        for(ThemeTopicBean.DataBean dataBean : mTopicDetailBean.getThemes()) {
                                            if(dataBean != null && dataBean.getGameId() > 0) {
                                                // Each id is comma-prefixed, so ids 12 and 34 give
                                                // ",12,34". With no themed games the string stays
                                                // empty.
                                                tagPar = tagPar + "," + dataBean.getGameId();
                                            }
                                        }
                                    }
                                    EventBus.getDefault().post(new DeleteDynamicEvent(tagPar));
                                }
                                // The page closes and the toast shows even when the detail bean is
                                // null and no delete event was posted.
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                                ToastUtil.getInstance().toast("删除成功");
                            }

                            @Override
                            public void fail(String error) {
                                ToastUtil.getInstance().toast(error);
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });

        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
        // Dismissed right after the dialog shows, so the popup must already exist.
        mSharePopView.dismiss();
    }

    private void doReport() {
        // Needs a loaded topic detail, since its content goes into the report.
        ReportFragment reportFragment = new ReportFragment(4, mTopicId, mTopicDetailBean.getContent());
        if(mGameDetail != null && mGameDetail.getData() != null) {
            // Super assistants and the game's author get the four-argument report form.
            if(mGameDetail.getData().getIsSuperAssistant() == 1 || (AppConfig.sUserBean != null && mGameDetail.getData().getAuthorId() == AppConfig.sUserBean.getId())) {
                reportFragment = new ReportFragment(4, mTopicId, mTopicDetailBean.getContent(), true);
            }
        }
        if(mFromPageInfo != null) {
            reportFragment.setFromGameId(mFromPageInfo.getGameId());
        }
        A13FragmentManager.getInstance().startActivity(getContext(), reportFragment);
        mSharePopView.dismiss();
    }

    private void doEdit() {
        // The static re-edit id is reset first so a game id from an earlier edit doesn't carry
        // over.
        AddThemeFragment.mReEditGameId = 0;
        if(mFromPageInfo != null) {
            AddThemeFragment.mReEditGameId = mFromPageInfo.getGameId();
        }
        // Type 2 opens the picture editor (the material one when special theme type is 2), type 4
        // the voice editor, and anything else the picture-text editor.
        if(mTopicDetailBean.getType() == 2) {
            if(mTopicDetailBean.getSpecialThemeType() == 2) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new MaterialAddPicsFragment(mTopicDetailBean));
            } else {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicsFragment(mTopicDetailBean));
            }
        } else if(mTopicDetailBean.getType() == 4) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddVoiceFragment(mTopicDetailBean));
        } else {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicTextFragment(mTopicDetailBean));
        }

        mSharePopView.dismiss();
    }

    /**
     * The like counter rises only on the first like in this fragment; repeated clicks don't add
     * more.
     */
    private void likeClick() {
        if(!mHadLike) {
            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
            GuideWordsUtil.setBrowse(0);
            mHasBrowse = true;
        }
        mHadLike = true;
    }

    /**
     * Position codes: 4 for no collection or at most one topic, 3 for first, 2 for last, 1
     * otherwise. A topic missing from the list also gets 1.
     */
    private int getPosType() {
        if(mTopicCollectionBean != null && mTopicCollectionBean.getTopics() != null) {
            if(mTopicCollectionBean.getTopics().size() <= 1) {
                return 4;
            }
            int posType;
            if(mTopicCollectionBean.getTopics().get(0).getId() == mTopicId) {
                posType = 3;
            } else {
                posType = 1;
            }
            // The last-item test runs after the first-item test and overrides it.
            if(mTopicCollectionBean.getTopics().get(mTopicCollectionBean.getTopics().size() - 1).getId() == mTopicId) {
                posType = 2;
            }

            return posType;
        } else {
            return 4;
        }

    }

    /**
     * Walks back from the current topic, skipping null and type 3 entries. Returns -1 when there
     * is no collection, the topic isn't in it, or no earlier entry qualifies.
     */
    private int getPreId() {
        if(mTopicCollectionBean != null && mTopicCollectionBean.getTopics() != null) {
            int selIndex = -1;
            for(int i = 0; i < mTopicCollectionBean.getTopics().size(); i ++) {
                TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                if(topicsBean != null && topicsBean.getId() == mTopicId) {
                    selIndex = i;
                    break;
                }
            }

            if(selIndex >= 0) {
                for(int i = selIndex - 1; i >= 0; i --) {
                    TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                    if(topicsBean != null) {
                        if(topicsBean.getType() == 3) {
                            continue;
                        }
                        return topicsBean.getId();
                    }
                }
                return -1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Mirror of getPreId going forward: same skips, and -1 in the same cases.
     */
    private int getNextId() {
        if(mTopicCollectionBean != null && mTopicCollectionBean.getTopics() != null) {
            int selIndex = -1;
            for(int i = 0; i < mTopicCollectionBean.getTopics().size(); i ++) {
                TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                if(topicsBean != null && topicsBean.getId() == mTopicId) {
                    selIndex = i;
                    break;
                }
            }

            if(selIndex >= 0) {
                for(int i = selIndex + 1; i < mTopicCollectionBean.getTopics().size(); i ++) {
                    TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                    if(topicsBean != null) {
                        if(topicsBean.getType() == 3) {
                            continue;
                        }
                        return topicsBean.getId();
                    }
                }
                return -1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    private void itemClick(View view) {
        // The view's tag must be an Integer; casting a missing tag throws here.
        int tag = (int) view.getTag(R.id.id_click_tag);
        switch (tag) {
            case 1:
                copyLink();
                break;
            case 2:
                doReport();
                break;
            case 3:
                doEdit();
                break;
            case 4:
                deleteTopic();
                break;
            case 5:
                removeTopic();
                break;
            case 6:
                if(mFromPageInfo != null && mFromPageInfo.getCanAddEssential() == 1) {
                    // (isEssential + 1) % 2 flips the flag: 0 becomes 1 and 1 becomes 0.
                    UserLikeManager.getInstance().topicEssential(getActivity(), mFromPageInfo.getGameId(), mTopicId, (mFromPageInfo.getIsEssential() + 1) % 2);
                }
                mSharePopView.dismiss();
                break;
            case 7:
                supperDelete();
                break;
            case 8:
                toTop();
                break;
            case 9:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        noSee();
                    }
                };
                // When logged out, noSee runs only after login succeeds.
                if(AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case 10:
                supperBlock();
                break;
            case 11:
                supperEditTopic();
                if(mSharePopView != null && mSharePopView.isShowing()) {
                    mSharePopView.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keyboard and emotion panel are hidden before the view is removed and the helper destroyed.
     * Any exception is swallowed and skips the remaining steps.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            // After this a second call throws at the first line inside the try, so the status bar,
            // margin and event steps don't run again.
            mCommentEditViewUtil = null;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if(mStatusBar != null) {
                    ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                    // Restores the full status bar height and a zero bottom margin that the edit
                    // view may have changed.
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStatusBar.setLayoutParams(layoutParams);
                }


                if(mBottomView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
                    lp.bottomMargin = 0;
                    mBottomView.setLayoutParams(lp);
                }

                ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f).init();
            }
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CommentEditViewShowEvent(false));
        } catch (Exception e) {
        }
    }

    private void loadCollection() {
        // Only topics that belong to a collection (positive collection id) load one.
        if(mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0) {
            int topicId = mTopicId;

            StringBuilder stringBuilder = new StringBuilder().append("http://api.example/avg-portal-api/topic/").append(topicId).append("/collection");

            HashMap<String, String> params = new HashMap<>();

            OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), params, new ResultCallback<TopicCollectionBean>() {
                @Override
                public void onResponse(TopicCollectionBean response) {
                    // Cleared before the check, so a response without a positive id leaves no
                    // collection and doesn't refresh the adapter.
                    mTopicCollectionBean = null;
                    if(response != null && response.getData() != null && response.getData().getId() > 0) {
                        mTopicCollectionBean = response.getData();
                        adapterNotifyData();
                    }
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    private void loadGameDetail() {
        // Only 0 skips the request; the default of -1 still sends one.
        if(mFromGameId == 0) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder().append("http://api.example/avg-portal-api/game")
                .append("/").append(mFromGameId).append("/detail");


        HashMap<String, String> params = new HashMap<>();
        // showStaff is always 1; teen mode adds isTeenMode.
        params.put("showStaff", String.valueOf(1));
        if(AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }

        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(),
                params, new ResultCallback<GameDetailBean>() {
                    @Override
                    public void onResponse(GameDetailBean response) {
                        // An empty response keeps the previously loaded game detail.
                        if(response != null && response.getData() != null) {
                            mGameDetail = response;
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    private void loadTopicCommentFirstPage(long offset, long limited, int sort, final Runnable runnable) {
        StringBuilder stringBuilder = new StringBuilder().append("http://api.example/avg-portal-api/topic")
                .append("/").append(mTopicId).append("/comment/new/v2");


        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limited));
        int childrenLimitNum = 3;
        params.put("childrenLimit", String.valueOf(childrenLimitNum));
        params.put("sort", String.valueOf(sort));
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(),
                params, new ResultCallback<TopicCommentBean>() {
                    @Override
                    public void onResponse(TopicCommentBean response) {
                        if(response != null && response.getData() != null && response.getData().getList() != null) {
                            try {
                                // Placeholder entries (innerToponType 1) only go into pages with
                                // at least 3 comments; the first one lands at index 2, so it
                                // follows the second real comment.
                                if(response.getData().getList().size() >= mIndexSt) {
                                    TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                                    dataBean.innerToponType = 1;
                                    response.getData().getList().add(mIndexSt - 1, dataBean);
                                }
                                // This check sees the size after the first insert, so 8 comments
                                // become 9, then 10, with the second placeholder at index 8. A
                                // page of 7 becomes 8 and gets no second one.
                                if(response.getData().getList().size() >= mIndexNd) {
                                    TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                                    dataBean.innerToponType = 1;
                                    response.getData().getList().add(mIndexNd - 1, dataBean);
                                }
                                // The requested ad count is the list size including the
                                // placeholders just inserted.
                                requestCommentFeedAd(response.getData().getList().size());
                                // Only the first page replaces the stored list and runs the
                                // callback. Later offsets are fetched but not stored here.
                                if(offset == 0) {
                                    // Sort 1 fills the hot list; any other sort value fills the
                                    // new list.
                                    if(sort == 1) {
                                        mCommentListHot.clear();
                                        mCommentListHot.addAll(response.getData().getList());
                                    } else {
                                        mCommentListNew.clear();
                                        mCommentListNew.addAll(response.getData().getList());
                                    }
                                    // The flag is set after either list loads, not only the hot
                                    // one.
                                    mHadLoadHotData = true;
                                    // The callback goes through mHandler, and any exception it
                                    // throws is dropped so it can't escape the network callback.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                runnable.run();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.getInstance().toast(errMsg);
                    }
                });
    }

}
