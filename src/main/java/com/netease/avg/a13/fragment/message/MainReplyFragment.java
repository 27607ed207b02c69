package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainReplyFragment extends BaseFragment {

    @BindView(R.id.read_all)
    public TextView mReadAll;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    // 未读消息title栏
    @BindView(R.id.game_text)
    public TextView mGameText;
    @BindView(R.id.game_text_line)
    public View mGameTextLine;
    @BindView(R.id.game_num_layout)
    public View mGameNumLayout;
    @BindView(R.id.game_num_text)
    public TextView mGameNum;
    @BindView(R.id.topic_text)
    public TextView mTopicText;
    @BindView(R.id.topic_text_line)
    public View mTopicTextLine;
    @BindView(R.id.topic_num_layout)
    public View mTopicNumLayout;
    @BindView(R.id.topic_num_text)
    public TextView mTopicNum;
    @BindView(R.id.at_text)
    public TextView mAtText;
    @BindView(R.id.at_text_line)
    public View mAtTextLine;
    @BindView(R.id.at_num_layout)
    public View mAtNumLayout;
    @BindView(R.id.at_num_text)
    public TextView mAtNum;

    private int mGameNumber;
    private int mTopicNumber;
    private int mAtNumber;
    private int mPosition;
    private Adapter mAdapter;
    private List<Fragment> mViewList = new ArrayList<>();
    private GameReplyMessageFragment mGameFragment;
    private TopicReplyMessageFragment mTopicFragment;
    private AtMessageFragment mAtMessageFragment;
    private boolean mHadReadAt;
    private boolean mHadReadGame;
    private boolean mHadReadTopic;


    @SuppressLint("ValidFragment")
    public MainReplyFragment() {

    }

    @SuppressLint("ValidFragment")
    public MainReplyFragment(int gameNum, int topicNum, int atNum, int position) {
        mGameNumber = gameNum;
        mTopicNumber = topicNum;
        mAtNumber = atNum;
        mPosition = position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.replys_message_fragment_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mStatusBar != null){
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }
        mViewList.clear();
        mGameFragment = new GameReplyMessageFragment();
        mGameFragment.setParentPageParamInfo(mXParentPageParamBean);
        mTopicFragment = new TopicReplyMessageFragment();
        mTopicFragment.setParentPageParamInfo(mXParentPageParamBean);
        mAtMessageFragment = new AtMessageFragment();
        mAtMessageFragment.setParentPageParamInfo(mXParentPageParamBean);
        mViewList.add(mGameFragment);
        mViewList.add(mTopicFragment);
        mViewList.add(mAtMessageFragment);

        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        changePos(mPosition);
        CommonUtil.buildMessageNum(getActivity(), mGameNumLayout, mGameNum, mGameNumber);
        CommonUtil.buildMessageNum(getActivity(), mTopicNumLayout, mTopicNum, mTopicNumber);
        CommonUtil.buildMessageNum(getActivity(), mAtNumLayout, mAtNum, mAtNumber);

        if (mPosition == 0) {
            readGameMessage();
        } else if (mPosition == 1) {
            readTopicMessage();
        } else {
            readAtMessage();
        }

        buildReadAllText();
    }

    private void readAtMessage() {
        mHadReadAt = true;
    }

    private void readGameMessage() {
        mHadReadGame = true;
    }

    private void readTopicMessage() {
        mHadReadTopic = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHadReadTopic) {
            OkHttpManager.getInstance().putAsyn("http://api.service.example/avg-portal-api/message/reply/topic/read",
                    "", new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null) {
                                EventBus.getDefault().post(new ReadMessageEvent(3));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
        }
        if (mHadReadGame) {
            OkHttpManager.getInstance().putAsyn("http://api.service.example/avg-portal-api/message/reply/game/read",
                    "", new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null) {
                                EventBus.getDefault().post(new ReadMessageEvent(2));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
        }
        if (mHadReadAt) {
            OkHttpManager.getInstance().putAsyn("http://api.service.example/avg-portal-api/message/at/read",
                    "", new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null) {
                                EventBus.getDefault().post(new ReadMessageEvent(2));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
        }
    }

    @OnClick({R.id.read_all, R.id.game_layout, R.id.topic_layout, R.id.at_layout, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.read_all:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (mReadAll.getAlpha()< 1) {
                    return;
                }
                mGameNumber = 0;
                mTopicNumber = 0;
                mAtNumber = 0;
                readGameMessage();
                EventBus.getDefault().post(new ReadMessageEvent(2));
                CommonUtil.buildMessageNum(getActivity(), mGameNumLayout, mGameNum, 0);
                readTopicMessage();
                EventBus.getDefault().post(new ReadMessageEvent(3));
                CommonUtil.buildMessageNum(getActivity(), mTopicNumLayout, mTopicNum, 0);
                readAtMessage();
                EventBus.getDefault().post(new ReadMessageEvent(3));
                CommonUtil.buildMessageNum(getActivity(), mAtNumLayout, mAtNum, 0);

                buildReadAllText();
                break;
            case R.id.game_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                readGameMessage();
                changePos(0);
                break;
            case R.id.topic_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                readTopicMessage();
                changePos(1);
                break;
            case R.id.at_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                readAtMessage();
                changePos(2);
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    private void buildReadAllText() {
        if (mTopicNumber + mGameNumber + mAtNumber > 0) {
            mReadAll.setAlpha(1);
        }else{
            mReadAll.setAlpha(0.5f);
        }
    }

    @Override
    public void setPageParamInfo(){
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息-回复我的");
        mPageParamBean.setPageUrl("/m/me/message/reply");
        mPageParamBean.setPageDetailType("me_message_reply");
        mPageParamBean.setPageType("WEBSITE");
    }

    private void changePos(int position) {
        mGameTextLine.setVisibility(View.INVISIBLE);
        mTopicTextLine.setVisibility(View.INVISIBLE);
        mAtTextLine.setVisibility(View.INVISIBLE);
        mGameText.setTextColor(getResources().getColor(R.color.color_99));
        mTopicText.setTextColor(getResources().getColor(R.color.color_99));
        mAtText.setTextColor(getResources().getColor(R.color.color_99));
        CommonUtil.boldText1(mGameText);
        CommonUtil.boldText1(mTopicText);
        CommonUtil.boldText1(mAtText);
        if (position == 0) {
            mGameTextLine.setVisibility(View.VISIBLE);
            mGameText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mGameText);
            mGameFragment.scrollToTpo();
            mViewPager.setCurrentItem(0, true);
        } else if (position == 1) {
            mTopicTextLine.setVisibility(View.VISIBLE);
            mTopicText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mTopicText);
            mTopicFragment.scrollToTpo();
            mViewPager.setCurrentItem(1, true);
        } else {
            mAtTextLine.setVisibility(View.VISIBLE);
            mAtText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mAtText);
            mAtMessageFragment.scrollToTpo();
            mViewPager.setCurrentItem(2, true);
        }
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }
    }
}
