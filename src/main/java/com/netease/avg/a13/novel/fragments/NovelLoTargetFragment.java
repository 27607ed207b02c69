/*
 * Shows a full-screen picker that chooses where an edited list item jumps to, using a chapter page
 * and a paragraph page in a ViewPager. onViewCreated seeds the scratch node mTempNode from the
 * edited node mNode and hands both objects to the two child pages. On confirm, click reads
 * mTempNode and the static mPriceNode, which this class only reads. It then copies the pending
 * choice onto mNode, posts a NovelConfirmTargetEvent, closes the page, and sends one PUT: either
 * an ad-mode request or a chapter or paragraph price request.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.NovelOptAdSecReqBean;
import com.netease.avg.a13.bean.NovelPriceReqBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.NovelConfirmTargetEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NovelLoTargetFragment extends BaseFragment {

    /**
     * Leaves mNode null and every id at 0; onViewCreated dereferences mNode, so a usable page
     * comes only from the five-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public NovelLoTargetFragment() {
    }

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    public TextView mTitle;

    /**
     * Backing list for Adapter; position 0 is the chapter page and position 1 the paragraph page.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;

    /**
     * The caller's node; it is changed only on a confirmed choice, and its liTarget image is
     * switched to the selected icon then.
     */
    private NovelLoRelayout.LiNode mNode;
    /**
     * Scratch copy of the jump choice, shared by reference with both child pages so the pick
     * survives switching tabs; it is written back to mNode only on confirm.
     */
    private NovelLoRelayout.LiNode mTempNode = new NovelLoRelayout.LiNode();

    private int mNovelId;

    /**
     * Passed only to the paragraph page.
     */
    private List<NovelRichTextEditor.EditData> mPramList;
    /**
     * Chapter being edited; paragraph price and paragraph ad requests use it instead of
     * mPriceNode.chapterId.
     */
    private int mChapterId;
    private  int mIsContract ; // 是否签约

    @SuppressLint("ValidFragment")
    public NovelLoTargetFragment(int novelId, NovelLoRelayout.LiNode node, List<NovelRichTextEditor.EditData> pramList, int chapterId,int isContract) {
        mNovelId = novelId;
        mNode = node;
        mPramList = pramList;
        mChapterId = chapterId;
        mIsContract = isContract;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novello_target, container, false);
    }

    /**
     * Wired to the back and confirm views by NovelLoTargetFragment_ViewBinding.
     */
    @OnClick({R.id.ic_back, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.confirm:
                //设置跳转 保存 mTempNode
                if (TextUtils.isEmpty(mTempNode.target)) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                    break;
                }
                // A target exists but no chapter or paragraph price choice was recorded, so the
                // page stays open and shows a prompt toast.
                if (mPriceNode.type == 0) {
                    ToastUtil.getInstance().toast("请选择跳转章节或者段落");
                    return;
                }

                // Both checks have passed here, so mNode.target is non-empty from this point on.
                mNode.target = mTempNode.target;
                mNode.href_type = mTempNode.href_type;
                if (TextUtils.isEmpty(mNode.target)) {
                    mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
                } else {
                    mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_select_icon);
                }
                // Subscribers get the new target, its href_type and the isVideo flag before the
                // page is popped.
                EventBus.getDefault().post(new NovelConfirmTargetEvent(mNode.target, mNode.href_type, mPriceNode.isVideo));
                //上传价格
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                // isVideo 1 sends ad mode 1 instead of a price; for example, type 2 with secId set
                // sends mChapterId plus that secId, and type 1 sends the picked chapterId with no
                // section id.
                if (mPriceNode.isVideo == 1) {
                    //可以使用广告
                    if (mPriceNode.type == 1) {
                        //跳转章节
                        setOptAdSec(mPriceNode.chapterId, "", 1);
                    } else if (mPriceNode.type == 2) {
                        setOptAdSec(mChapterId, mPriceNode.secId, 1);
                    }
                } else {
                    // Any isVideo other than 1, including 0, falls through to the price requests;
                    // a type outside 1 and 2 sends nothing.
                    if (mPriceNode.type == 1) {
                        setChapterPrice(mPriceNode.chapterId, mPriceNode.price);
                    } else if (mPriceNode.type == 2) {
                        //跳转段落
                        setPramPrice(mChapterId, mPriceNode.price, mPriceNode.secId);

                    }
                }
                break;
        }
    }




    /**
     * Sets the price of a whole chapter with a PUT. Only state code 200000 counts as success. Any
     * other state shows the server's message, and network failures show a failure toast.
     */
    private void setChapterPrice(int id, int price) {
        NovelPriceReqBean reqBean = new NovelPriceReqBean();
        reqBean.setPrice(price);
        String body = new Gson().toJson(reqBean);
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + id + "/price";
        OkHttpManager.getInstance().putAsyn(url, body, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("设置成功");
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast("设置失败，请检查网络");
            }
        });
    }

    /**
     * Works like setChapterPrice, but also puts the paragraph id into the body as secId and
     * targets the section price path of chapter id.
     */
    private void setPramPrice(int id, int price, String pramId) {
        NovelPriceReqBean reqBean = new NovelPriceReqBean();
        reqBean.setPrice(price);
        reqBean.setSecId(pramId);
        String body = new Gson().toJson(reqBean);
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + id + "/price/section";
        OkHttpManager.getInstance().putAsyn(url, body, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("设置成功");
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast("设置失败，请检查网络");
            }
        });
    }

    /**
     * Sends the ad-mode option for a chapter or, when pramId is given, for one paragraph in it;
     * the response handling matches the price requests.
     */
    private void setOptAdSec(int chapterId, String pramId, int isAd) {
        NovelOptAdSecReqBean reqBean = new NovelOptAdSecReqBean();
        reqBean.setChapterId(chapterId);
        // An empty pramId leaves secId unset, which is how a chapter-level ad request is told
        // apart from a paragraph one.
        if(!TextUtils.isEmpty(pramId)){
            reqBean.setSecId(pramId);
        }
        reqBean.setAdMode(isAd);
        String body = new Gson().toJson(reqBean);
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/option/ad";
        OkHttpManager.getInstance().putAsyn(url, body, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("设置成功");
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast("设置失败，请检查网络");
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Clearing first keeps a recreated view from appending a second pair of pages.
        mViewList.clear();
        NovelLiTargetFragment fragment01 = new NovelLiTargetFragment(mNovelId, mNode, mTempNode,mIsContract);
        NovelPramTargetFragment fragment02 = new NovelPramTargetFragment(mNovelId, mNode, mPramList, mTempNode, mChapterId, mIsContract);
        mViewList.add(fragment01);
        mViewList.add(fragment02);
        // The child fragment manager nests the two pages under this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        // mTempNode is seeded after the pages are built; they hold the same object, so they still
        // see these values.
        mTempNode.target = mNode.target;
        mTempNode.href_type = mNode.href_type;

        // The isEmpty test guards against a null href_type; "section" opens the paragraph tab, and
        // any other value opens the chapter tab.
        if (!TextUtils.isEmpty(mNode.href_type) && mNode.href_type.equals("section")) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
        mTitle.setText("跳转剧情");
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("跳转剧情");
        mPageParamBean.setPageUrl("novel/target");
        mPageParamBean.setPageDetailType("novel_target");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Serves the pages straight from mViewList, so its count always matches that list.
     */
    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the paragraph title.
            return position == 0 ? "章节" : "段落";
        }
    }

    /**
     * Static, so one PriceNode is shared by every instance and outlives this page; confirm reads
     * whatever values it holds at that moment.
     */
    public static PriceNode mPriceNode = new PriceNode();

    public static class PriceNode {
        public int type;//0 不设置 1是章节 2是段落
        /**
         * Used only when isVideo is not 1.
         */
        public int price;
        /**
         * Read only for type 1; type 2 requests use mChapterId.
         */
        public int chapterId;
        /**
         * Paragraph id, read only for type 2.
         */
        public String secId;
        /**
         * 1 sends the ad-mode request on confirm, and any other value sends a price request.
         */
        public int isVideo;
    }

    @Override
    public String setClassName() {
        return "";
    }
}
