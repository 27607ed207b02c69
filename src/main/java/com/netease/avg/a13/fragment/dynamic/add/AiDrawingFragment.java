/*
 * Shows the state of one AI image task and keeps it current by polling. onViewCreated binds the
 * task held in mDataBean and posts the first poll. Each poll fetches the task and replaces
 * mDataBean. It then either rebinds and posts the next poll, or, at status 1, swaps this page for
 * the result page. Polling runs only while the status is 0 or 2, and every pending poll goes
 * through mPollRunnable on mHandler so onDestroyView can cancel it. The stop button deletes the
 * task by mDataBean's id and closes the page once the server answers with code 200000.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.fragment.game.AiDrawResultFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The AI drawing in progress: the queue position and waiting time while the task waits or draws
 * (statuses 0 and 2), or the failure (-1, -2) with a button to draw again. The task is checked
 * every three seconds; once it is done (status 1) the result page replaces this one. The drawing
 * can be stopped.
 */
public class AiDrawingFragment extends BaseFragment {
    /**
     * Delay in milliseconds between one poll's answer, or its failure, and the next request.
     */
    private static final long POLL_INTERVAL = 3000;

    @BindView(R.id.ic_back)
    View mIcBack;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.draw_again)
    TextView mDrawAgain;
    @BindView(R.id.go_community)
    TextView mGoCommunity;
    @BindView(R.id.interrupt)
    TextView mInterrupt;
    @BindView(R.id.drawing_img)
    ImageView mStatusImg;
    @BindView(R.id.time)
    TextView mLastTime;
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(R.id.ai_des_icon)
    View mDesIcon;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.ai_list)
    View mAiLastView;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    @BindView(R.id.empty_title)
    TextView mEmptyTitle;
    /**
     * Always hidden by bindStatus; only the first empty layout carries the failure text.
     */
    @BindView(R.id.empty_layout_1)
    View mEmptyView1;
    @BindView(R.id.empty_title_1)
    TextView mEmptyTitle1;

    /**
     * Task being shown; replaced by each usable poll result and passed on to the result page, the
     * redraw page and the stop request. It stays null when the no-argument constructor was used,
     * and then nothing is bound, polled or stopped.
     */
    private AiImageInfoBean.DataBean mDataBean;
    /**
     * One shared instance, so removeCallbacks can find and cancel the pending poll; a new Runnable
     * per post could not be removed that way.
     */
    private final Runnable mPollRunnable = new Runnable() {
        @Override
        public void run() {
            loadTask();
        }
    };

    @SuppressLint("ValidFragment")
    public AiDrawingFragment() {
    }

    @SuppressLint("ValidFragment")
    public AiDrawingFragment(AiImageInfoBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_drawing_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindStatus();
        schedulePoll();
    }

    /**
     * The guard skips binding before the views exist or without a task. Failure statuses -1 and -2
     * swap the content for the empty layout and the stop button for draw-again; -2 asks for a
     * changed description, -1 gets the generic failure text. Status 0 shows the queue count, e.g.
     * 5 waiting users gives the queue text with 5 people ahead; any other status shows the drawing
     * text.
     */
    private void bindStatus() {
        if (mTips == null || mDataBean == null) {
            return;
        }
        mDescription.setText(mDataBean.getDescription());
        int status = mDataBean.getStatus();
        boolean failed = status == -1 || status == -2;
        mContentLayout.setVisibility(failed ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(failed ? View.VISIBLE : View.GONE);
        mEmptyView1.setVisibility(View.GONE);
        mDrawAgain.setVisibility(failed ? View.VISIBLE : View.GONE);
        mInterrupt.setVisibility(failed ? View.GONE : View.VISIBLE);
        if (failed) {
            mEmptyTitle.setText(status == -2 ? "内容不符合规范，请修改描述后重试" : "绘制失败，请稍后重试");
            return;
        }
        if (status == 0) {
            mTips.setText("排队中，前面还有" + mDataBean.getWaitUserCnt() + "人");
        } else {
            mTips.setText("正在绘制中…");
        }
        // An empty wait time clears the line instead of showing the prefix alone.
        mLastTime.setText(TextUtils.isEmpty(mDataBean.getWaitTime()) ? "" : "预计等待" + mDataBean.getWaitTime());
    }

    /**
     * Removing before posting keeps at most one poll pending, however often this is called. Any
     * status other than 0 or 2, such as a failure, ends polling.
     */
    private void schedulePoll() {
        if (mHandler != null && mDataBean != null && (mDataBean.getStatus() == 0 || mDataBean.getStatus() == 2)) {
            mHandler.removeCallbacks(mPollRunnable);
            mHandler.postDelayed(mPollRunnable, POLL_INTERVAL);
        }
    }

    private void loadTask() {
        // The answer is handed to mHandler before it touches views or mDataBean, so task state
        // only changes on the handler's thread; with no handler the answer is dropped and polling
        // stops.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/ai/image/task", null,
                new ResultCallback<AiImageInfoBean>() {
                    @Override
                    public void onResponse(final AiImageInfoBean response) {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A detached page or an answer without data schedules a retry,
                                // judged on the previous task state.
                                if (!isAdded() || response == null || response.getData() == null) {
                                    schedulePoll();
                                    return;
                                }
                                mDataBean = response.getData();
                                if (mDataBean.getStatus() == 1) {
                                    // Popping first and then starting the result page makes the
                                    // result replace this page; no poll is scheduled, so polling
                                    // ends here.
                                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                            new AiDrawResultFragment(mDataBean, false).setFromPageParamInfo(mPageParamBean));
                                    return;
                                }
                                bindStatus();
                                schedulePoll();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Network failures retry after the same interval, so polling
                                    // goes on until a status outside 0 and 2 arrives or the view
                                    // is destroyed.
                                    schedulePoll();
                                }
                            });
                        }
                    }
                });
    }

    @OnClick({R.id.ic_back, R.id.draw_again, R.id.go_community, R.id.interrupt})
    public void click(View view) {
        int id = view.getId();
        // Back and go-community only close the page and send no stop request. Draw-again closes
        // this page and opens the add page with the current task and true.
        if (id == R.id.ic_back || id == R.id.go_community) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.draw_again) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddAiImageFragment(mDataBean, true));
        } else if (id == R.id.interrupt) {
            interrupt();
        }
    }

    private void interrupt() {
        if (mDataBean == null) {
            return;
        }
        // Sends a DELETE for the task id. Only code 200000 counts as stopped: it toasts and closes
        // the page on mHandler. Any other state shows the server's message, a null response or
        // state shows nothing, and a network failure shows the network error toast.
        OkHttpManager.getInstance().deleteAsyn("http://portal.example/avg-portal-api/ai/image/task/" + mDataBean.getId(), "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("已停止绘制");
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.getInstance().toast("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Back leaves the page; the drawing goes on and can be found again from the publish menu.
     */
    public boolean doBack() {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        // Returns true after popping, whatever the task's status.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending poll before the views are released so mPollRunnable does not run
        // against an unbound page; a request already in flight still reaches its callback.
        if (mHandler != null) {
            mHandler.removeCallbacks(mPollRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public String setClassName() {
        return "AiDrawingFragment";
    }
}
