/*
 * Shows a game's summary: online time, pay mode, license number, publication number, estimated
 * price and description. Each labelled line is hidden when its value is empty. loadGameDetail
 * stores the bean's data and posts a runnable that calls init. onViewCreated also posts that
 * runnable once, so the views are filled whether the data arrives before or after the view is
 * created. init does nothing until the fragment is added, the views are bound and data is present.
 * onDestroy removes any pending post.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.util.CommonUtil;

public class GameSummaryFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    private String mGameId;
    private View.OnClickListener listener;

    @SuppressLint("ValidFragment")
    public GameSummaryFragment() {
    }

    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.pay_type)
    public TextView payType;
    @BindView(R.id.pi_number)
    public TextView piNumber;
    @BindView(R.id.publish_number)
    public TextView publishNumber;
    @BindView(R.id.zuo_ping_des)
    public TextView mSummary;
    /**
     * Root view returned as the scrollable container for the header-scroll helper.
     */
    @BindView(R.id.base_view)
    public View mBaseView;
    @BindView(R.id.estimated_price)
    public TextView mEstimatedPrice;

    @SuppressLint("ValidFragment")
    public GameSummaryFragment(String gameId, View.OnClickListener listener) {
        mGameId = gameId;
        this.listener = listener;
    }

    @Override
    public View getScrollableView() {
        return mBaseView;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_detail_summary_layout, container, false);
    }

    /**
     * Type selects a five-character label: four Chinese characters plus a full-width colon. The
     * gray span over indices 0 to 5 therefore covers only the label, and the content keeps the
     * default color.
     */
    private void bindView(TextView textView, String content, int type) {
        if (!isAdded()) {
            return;
        }
        // Visibility is set on every call, so a line hidden by an earlier empty value shows again
        // once its value is present.
        textView.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case 0:
                sb.append("上线时间：");
                break;
            case 1:
                sb.append("付费内容：");
                break;
            case 2:
                sb.append("批准文号：");
                break;
            case 3:
                sb.append("出版物号：");
                break;
            case 4:
                sb.append("作品价格：");
                break;
        }
        // Null or empty content hides the whole line, label included.
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
            return;
        }
        sb.append(content);
        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public void init() {
        if (!isAdded()) {
            return;
        }
        // A null mSummary means the view bindings are not in place yet, so nothing is written.
        if (mSummary == null) {
            return;
        }
        if (mGameDetailBean == null) {
            return;
        }
        bindView(time, CommonUtil.longTimeToYearDay(mGameDetailBean.getOnlineTime()), 0);
        bindView(payType, mGameDetailBean.getPayModeName(), 1);
        bindView(piNumber, mGameDetailBean.getLicenseNumber(), 2);
        bindView(publishNumber, mGameDetailBean.getSarftVersion(), 3);
        StringBuilder sb = new StringBuilder();
        // The price is shown only when it is above 0; a price of 30 becomes "约30次元币". Zero or less
        // leaves the string empty, so bindView hides the price line.
        if (mGameDetailBean.getEstimatedPrice() > 0) {
            sb.append("约");
            sb.append(mGameDetailBean.getEstimatedPrice());
            sb.append("次元币");
        }
        bindView(mEstimatedPrice, sb.toString(), 4);
        mSummary.setText(mGameDetailBean.getDescription());
}

    private GameDetailBean.DataBean mGameDetailBean;

    public void loadGameDetail(GameDetailBean bean) {
        // A null bean is ignored and any earlier data is kept. Before onViewCreated mHandler is
        // null, so nothing is posted, and the post made in onViewCreated performs the binding
        // instead.
        if (bean != null) {
            mGameDetailBean = bean.getData();
            if (mHandler != null && mBindViewRunnable != null) {
                mHandler.post(mBindViewRunnable);
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending init so it cannot run after the fragment is destroyed.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    private Handler mHandler;
    private Runnable mBindViewRunnable;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler and runnable are created together here, so the later posts in loadGameDetail
        // only happen once the view exists.
        mHandler = new Handler();
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                init();
            }
        };
        mHandler.post(mBindViewRunnable);
    }
}
