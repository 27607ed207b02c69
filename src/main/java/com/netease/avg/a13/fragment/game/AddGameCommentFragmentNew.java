/*
 * Lets the user write and publish a comment on a topic (when the topic id is positive) or
 * otherwise on a game, with rich text, emoji, @-mentions and up to nine attached cards picked from
 * tabbed card bags. onViewCreated binds the views, adapters and Handler runnables and then calls
 * loadAvailBag, whose tab list fills BagAdapter (the tab strip) and one EditCardPageView per tab
 * inside the ViewPager. Each page reads its cards from the shared mEditCardsMap and, when they are
 * absent, asks loadBagCards for a window of tabs around it. Publishing runs showDialog, then
 * uploadPic (image upload first when the editor holds images), getUpdateEditData to build HTML,
 * and publishComment, which pops the fragment on success or runs a captcha and retries. Most UI
 * changes are posted through mHandler, so the runnables are created in onViewCreated before
 * loadAvailBag starts the requests that post them, and several are removed again in onDestroyView.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.EditAvailBagBean;
import com.netease.avg.a13.bean.EditBagCardsBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.MyRelativeLayout;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.event.AddGameCommentEvent;
import com.netease.avg.a13.event.ShowPopBigEvent;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that also receives image-close callbacks from RichTextEditor; its closeImg handler does
 * nothing, so removing an image from the editor needs no extra bookkeeping here, because
 * getEditImageData rereads the editor at publish time.
 */
public class AddGameCommentFragmentNew extends BaseFragment implements RichTextEditor.CloseImageLister {
    private LoadingDialog2 loadingDialog;
    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.card_layout)
    public MyRelativeLayout mCardLayout;
    @BindView(R.id.author_check)
    public ImageView mAuthorCheck;
    @BindView(R.id.is_author_layout)
    public View mIsAuthorLayout;
    @BindView(R.id.bag_recyclerview)
    public RecyclerView mBagRecyclerView;
    @BindView(R.id.page_viewpager)
    public ViewPager mPageViewPager;
    @BindView(R.id.edit_layout)
    public RelativeLayout mEditLayout;
    @BindView(R.id.rich_text)
    public RichTextEditor mRichTextEditor;
    @BindView(R.id.edit_text)
    public EditText mEditText;
    @BindView(R.id.a13_emoji)
    public A13EmojiInputView mA13EmojiView;
    @BindView(R.id.add_enjoy)
    public ImageView mFace;
    @BindView(R.id.add_pic)
    public ImageView mAddCard;
    @BindView(R.id.add_at)
    public ImageView mAddAt;
    @BindView(R.id.choose_view)
    public RecyclerView mScrollView;
    @BindView(R.id.text_num)
    public TextView mTextNum;
    @BindView(R.id.empty_view_11)
    public TextView mEmptyView11;
    private ViewAdapter mViewAdapter;
    /**
     * Index of the selected card tab, shared by the ViewPager listener, the tab highlight in
     * BagItemViewHolder, mBindCardRunnable and the delayed setCurrentItem in
     * mShowBagLayoutRunnable.
     */
    private int mPPS = 0;//记录当前页面

    /**
     * Created in onViewCreated, so every post in this class checks it for null first; network
     * callbacks only arrive after it exists, because loadAvailBag is called last.
     */
    Handler mHandler;
    private Runnable mShowBagLayoutRunnable;
    private Runnable mShowEmotionRunnable;
    private Runnable mShowKeyBoardRunnable;
    private Runnable mDialogCancelableRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mBindCardRunnable;
    private Runnable mBindTabRunnable;

    private int mGameId;
    private InputMethodManager mInputManager = null;
    /**
     * Tells the loading dialog's dismiss listener whether code asked for the dismissal; it is true
     * after disDialog and at start, and false only while a publish is in flight, so a user cancel
     * during publishing finishes the host activity.
     */
    private boolean mFromDiss = false;
    /**
     * Upper bound, exclusive, for the first card fetch: loadAvailBag requests tabs 0 to 14.
     */
    private int mLimit = 15;
    private BagAdapter mBagAdapter;
    private LinearLayoutManager mBagLinearLayoutManager;
    /**
     * Tab list from the last successful loadAvailBag; its data list is a fresh ArrayList copied
     * from the response, and tabs are addressed by index everywhere else.
     */
    public EditAvailBagBean mEditAvailBag;
    private ChooseAdapter mChooseAdapter;
    private LinearLayoutManager mChooseLinearLayoutManager;
    int mTopicId;
    /**
     * Sent with the comment as isBulletin; toggled between 0 and 1 by the author option, which is
     * only visible to the topic author.
     */
    private int mIsBulletin = 0;
    /**
     * Character limit for the editor: 1000, raised to 3000 in onViewCreated when mGameId is
     * positive; it drives the counter, the editor's own limit, the @ checks and the truncation in
     * the text watcher.
     */
    private int mMaxNum = 1000;
    private int mAuthorId;
    private boolean mIsJianPan = false;
    /**
     * Which panel is open: 0 keyboard or nothing, 1 emoji panel, 2 card panel; set through
     * showInputType and read by clickType and the edit-area tap.
     */
    private int mCurrentType = 0;
    /**
     * Position of the card currently shown in the enlarged popup, or -1 when none; lets repeated
     * ShowPopBigEvents for the same card leave the popup alone.
     */
    public int lastPos = -1;
    private View mBigCardView;
    private PageCardView mBigImageView;
    private PopupWindow mPopupWindow;
    private boolean mFromTopicDetail;

    /**
     * A positive topicId selects the topic endpoint and tracking fields, gameId is sent as a
     * filter for the card tabs and changes the limit and @ button, and authorId is compared with
     * the logged-in user to offer the author option.
     */
    @SuppressLint("ValidFragment")
    public AddGameCommentFragmentNew(int gameId, int topicId, int authorId, boolean fromTopicDetail) {
        mGameId = gameId;
        mTopicId = topicId;
        mAuthorId = authorId;
        mFromTopicDetail = fromTopicDetail;
    }

    /**
     * Leaves every id at zero and mFromTopicDetail false, so the game branches are taken
     * throughout.
     */
    @SuppressLint("ValidFragment")
    public AddGameCommentFragmentNew() {
    }

    /**
     * Cards per tab id, merged with putAll from every loadBagCards response, so a later response
     * replaces the list of a tab it repeats; EditCardPageView.bindData reads it.
     */
    public HashMap<Integer, List<EditBagCardsBean.CardBean>> mEditCardsMap = new HashMap<>();
    /**
     * Pages of the ViewPager, one per non-null tab, appended by mBindTabRunnable; ViewAdapter
     * serves them by position, and the popup handler reads the current page's card list from here.
     */
    private List<EditCardPageView> mViewList = new ArrayList<>();
    A13CaptchaManager mCaptchaManager;
    /**
     * Cards picked for the comment, in tap order and with duplicates allowed; kept index-aligned
     * with mChooseAdapter's data so a delete can remove the same position from both, and capped at
     * nine by the tap handlers.
     */
    private List<EditBagCardsBean.CardBean> mChooseBeans = new ArrayList<>();

    /**
     * Toggles between the keyboard and a panel: type 0 is the emoji button, anything else the card
     * button. Tapping the button of the panel already open returns to the keyboard; otherwise its
     * panel opens and the keyboard hides. For example, with the card panel open (mCurrentType 2)
     * the emoji button switches to type 1, shows emoji and hides the card layout and keyboard.
     */
    private void clickType(int type) {
        if (type == 0) { //表情==键盘
            if (mCurrentType == 0) { //不显示内容
                showInputType(1);
                showEmotionList(true, false, false);
            } else if (mCurrentType == 1) { //显示表情
                showInputType(0);
                showEmotionList(false, true, false);
            } else if (mCurrentType == 2) { //显示card列表
                showInputType(1);
                showEmotionList(true, false, false);
            }
        } else {//card==键盘
            if (mCurrentType == 0) { //不显示内容
                showInputType(2);
                showEmotionList(false, false, true);
            } else if (mCurrentType == 1) { //显示表情
                showInputType(2);
                showEmotionList(false, false, true);
            } else if (mCurrentType == 2) { //显示card列表
                showInputType(0);
                showEmotionList(false, true, false);
            }
        }
    }

    /**
     * Marks the dismissal as code-driven before anything else so the dismiss listener does not
     * finish the activity, cancels the pending 30-second cancelable timer and any not-yet-run show
     * post, then posts the dismiss; removing the show post keeps a dialog from appearing after it
     * was meant to close.
     */
    final void disDialog() {
        mFromDiss = true;
        if (mHandler != null && null != mDialogCancelableRunnable) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        if (null != mHandler && null != mShowDialogRunnable) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (null != mHandler && null != mDismissDialogRunnable) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Ids of the picked cards in tap order; null entries are skipped, a card tapped twice appears
     * twice, and an empty selection gives an empty list.
     */
    private List<Integer> getCardIds() {
        List<Integer> ids = new ArrayList<>();
        for (EditBagCardsBean.CardBean bean : mChooseBeans) {
            if (null != bean) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    //获取当前编辑内容，准备上传
    private List<String> getEditImageData() {
        // Only image blocks count; getUpdateEditData pairs uploaded keys with image blocks by
        // their position, so it relies on this same editor order.
        List<RichTextEditor.EditData> dataList = mRichTextEditor.buildEditData();
        List<String> result = new ArrayList<>();
        if (null != dataList) {
            for (RichTextEditor.EditData itemData : dataList) {
                if (itemData.imagePath != null) {
                    result.add(itemData.imagePath);
                }
            }
        }
        return result;
    }


    /**
     * Builds the HTML body from the editor blocks. Text goes through buildA13Html with firstText
     * true for the first text block and the first one after each image; an image consumes the next
     * non-empty key and gets width, height and style attributes when both sizes are positive. For
     * example, blocks [text "a", image 100x50, text "b"] with keys ["k1"] give html("a",true),
     * then img with src k1, width 100, height 50 and style width:100px;height:50px, then
     * html("b",true). With a null or short list, the extra images are left out and index does not
     * move.
     */
    private String getUpdateEditData(List<String> list) {
        if (null == mRichTextEditor) {
            return "";
        }
        List<RichTextEditor.EditData> dataList = mRichTextEditor.buildEditData();
        StringBuffer content = new StringBuffer();
        // Counts keys already used, so it only advances when an image is actually written.
        int index = 0;
        boolean firstText = true;
        for (RichTextEditor.EditData itemData : dataList) {
            if (itemData.inputStr != null) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, firstText));
                firstText = false;
            } else if (itemData.imagePath != null && list != null && list.size() > index && !TextUtils.isEmpty(list.get(index))) {
                if (itemData.width > 0 && itemData.height > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("width:").append(itemData.width).append("px").append(";")
                            .append("height:").append(itemData.height).append("px");
                    content.append("<img src=\"")
                            .append(list.get(index)).append("\" width=\"").append(itemData.width)
                            .append("\" height=\"").append(itemData.height).append("\" style=\"");
                    content.append(sb);
                    content.append("\"/>");
                } else {
                    content.append("<img src=\"");
                    content.append(list.get(index));
                    content.append("\"/>");
                }
                index++;
                firstText = true;
            }
        }
        // The assembled string is passed through CommonUtil.changeHtml before it becomes the
        // comment content.
        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * The dialog starts non-cancelable with the image-insert message; mShowDialogRunnable later
     * swaps in the publishing message and the 30-second timer may make it cancelable, at which
     * point a user dismissal finishes the activity because mFromDiss is false then.
     */
    private void initView() {
        loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mFromDiss && null != getActivity()) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height; for a 1800 px decor, a visible bottom of 1100 gives 1200 > 1100, so true, while a
     * bottom of 1800 gives false.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        //获取View可见区域的bottom
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Sends gameId only when it is nonzero. Pages and cards are only set up when more than two
     * tabs come back; with two or fewer, nothing is bound and mShowBagLayoutRunnable shows the
     * empty text instead. Failures are ignored, leaving mEditAvailBag as it was.
     */
    private void loadAvailBag() {
        HashMap<String, String> map = new HashMap<>();
        if (mGameId != 0) {
            map.put("gameId", String.valueOf(mGameId));
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/cards/available/tab", map, new ResultCallback<EditAvailBagBean>() {

            @Override
            public void onResponse(final EditAvailBagBean editAvailBagBean) {
                if (null != editAvailBagBean && null != editAvailBagBean.getData()) {
                    // The response list is copied into a new ArrayList that this fragment then
                    // holds as mEditAvailBag's data.
                    List<EditAvailBagBean.DataBean> tmpList = new ArrayList<>();
                    tmpList.addAll(editAvailBagBean.getData());
                    editAvailBagBean.setData(tmpList);
                    mEditAvailBag = editAvailBagBean;
                    if (editAvailBagBean.getData().size() > 2) {
                        if (mHandler != null && null != mBindTabRunnable) {
                            // Tab binding is posted to the main thread because it touches the
                            // adapters and views.
                            mHandler.post(mBindTabRunnable);
                        }
                        // This first window starts at 0, so its response posts no rebind; page 0
                        // gets its cards when BagItemViewHolder binds position 0, and other pages
                        // when they are selected.
                        loadBagCards(0, mLimit);
                    }
                }
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    /**
     * Sends the ids of tabs fromPos up to min(toPos, tab count) - 1 as one comma-separated list.
     * For 20 tabs, fromPos 3 and toPos 17 request tabs 3 through 16; for 5 tabs and toPos 15,
     * index 4 is the last tab and gets no trailing comma. Null tabs are skipped. Nothing is sent
     * while mEditAvailBag or its data is null.
     */
    private void loadBagCards(final int fromPos, int toPos) {
        StringBuilder tabIds = new StringBuilder();
        if (null != mEditAvailBag && null != mEditAvailBag.getData()) {
            int originSize = toPos;
            for (int i = fromPos; i < originSize; i++) {
                if (i < mEditAvailBag.getData().size() && null != mEditAvailBag.getData().get(i)) {
                    tabIds.append(mEditAvailBag.getData().get(i).getId());
                    if (i != originSize - 1 && i != mEditAvailBag.getData().size() - 1) {
                        tabIds.append(",");
                    }
                }
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("tabIds", tabIds.toString());
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/cards/available/tab/content", map, new ResultCallback<EditBagCardsBean>() {

                @Override
                public void onResponse(final EditBagCardsBean editBagCardsBean) {
                    if (null != editBagCardsBean && null != editBagCardsBean.getData()) {
                        mEditCardsMap.putAll(editBagCardsBean.getData());
                        // Windows that do not start at 0 repost mBindCardRunnable so the page at
                        // mPPS is rebound now that its cards may be in the map.
                        if (fromPos != 0) {
                            if (mHandler != null && null != mBindCardRunnable) {
                                mHandler.post(mBindCardRunnable);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String err) {
                }
            });
        }
    }

    /**
     * Posts the comment as JSON to the topic endpoint when mTopicId is positive, else to the game
     * endpoint. Topic comments also carry page and source-page tracking, falling back to a fixed
     * topic-detail source, plus the topic session id. The captcha validate value is added whenever
     * a captcha manager exists, and each non-empty @ name from the editor becomes an AtUserBean.
     */
    final void publishComment(final String content, final List<Integer> cardIds) {
        String url;
        if (mTopicId > 0) {
            url = "http://portal.example/avg-portal-api/topic/" + mTopicId
                    + "/comment";
        } else {
            url = "http://portal.example/avg-portal-api/game/" + mGameId
                    + "/comment";
        }
        AddTopicCommentBean addTopicCommentBean = new AddTopicCommentBean();
        if (mTopicId > 0) {
            if (null != mPageParamBean) {
                addTopicCommentBean.setPageType(mPageParamBean.getPageType());
                addTopicCommentBean.setPageDetailType(mPageParamBean.getPageDetailType());
            }
            if (null != mPageParamBean && null != mPageParamBean.getFromPage()) {
                addTopicCommentBean.setFromPageType(mPageParamBean.getFromPage().getPageType());
                addTopicCommentBean.setFromPageDetailType(mPageParamBean.getFromPage().getPageDetailType());
            } else {
                String fromPageDetailType = "topic_detail";
                String fromPageType = "COMMUNITY";
                addTopicCommentBean.setFromPageDetailType(fromPageDetailType);
                addTopicCommentBean.setFromPageType(fromPageType);
            }
            addTopicCommentBean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        }
        addTopicCommentBean.setContent(content);
        addTopicCommentBean.setCardIds(cardIds);
        addTopicCommentBean.setIsBulletin(mIsBulletin);
        if (null != mCaptchaManager) {
            addTopicCommentBean.setValidate(mCaptchaManager.getmValidate());
        }
        // buildAtNameList is called here up to three times; the list field is only set when it is
        // non-empty, so a comment without mentions sends no at-user list.
        if (null != mRichTextEditor && null != mRichTextEditor.buildAtNameList() && mRichTextEditor.buildAtNameList().size() > 0) {
            List<AddTopicCommentBean.AtUserBean> atUserBeans = new ArrayList<>();
            List<String> list = mRichTextEditor.buildAtNameList();
            for (String atUserName : list) {
                if (!TextUtils.isEmpty(atUserName)) {
                    AddTopicCommentBean.AtUserBean cardBean = new AddTopicCommentBean.AtUserBean();
                    cardBean.setUserName(atUserName);
                    atUserBeans.add(cardBean);
                }
            }
            addTopicCommentBean.setAtUsers(atUserBeans);
        }
        // HTML escaping is disabled so the HTML in content is serialized with its angle brackets
        // and quotes as written instead of as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(addTopicCommentBean);
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<AddCommentBean>() {
            @Override
            public void onFailure(String err) {
                ToastUtil.getInstance().toast(err);
                disDialog();
            }

            @Override
            public void onResponse(AddCommentBean addTopicCommentBean) {
                // Code 200000 with data counts as success: the dialog is dismissed and the picker
                // cache cleared before the attached check, so both happen even if the fragment has
                // already left its activity.
                if (null != addTopicCommentBean && null != addTopicCommentBean.getState() && addTopicCommentBean.getState().getCode() == 200000
                        && null != addTopicCommentBean.getData()) {
                    disDialog();
                    ImageLoadManager.sFilePickerCache.clear();
                    if (null == getActivity()) {
                        return;
                    }
                    // Topic comments toast the guide text and game comments a fixed success text,
                    // each adding the experience gain when it is positive.
                    if (mTopicId > 0) {
                        if (addTopicCommentBean.getData().getExp() > 0) {
                            ToastUtil.getInstance().toast(GuideWordsUtil.getComments() + "，经验+" + addTopicCommentBean
                                    .getData().getExp());
                        } else {
                            ToastUtil.getInstance().toast(GuideWordsUtil.getComments());
                        }
                    } else {
                        if (addTopicCommentBean.getData().getExp() > 0) {
                            ToastUtil.getInstance().toast("发表成功，经验+" + addTopicCommentBean.getData().getExp());
                        } else {
                            ToastUtil.getInstance().toast("评论成功");
                        }
                    }
                    // After success, saved pictures are deleted, an AddGameCommentEvent is posted
                    // for listeners, the keyboard is hidden and this fragment is popped.
                    SDCardUtil.deleteAllPic();
                    EventBus.getDefault().post(new AddGameCommentEvent());
                    CommonUtil.hideSoftInput(mEditText, getActivity());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (null != addTopicCommentBean && null != addTopicCommentBean.getState() &&
                        (addTopicCommentBean.getState().getCode() == 522008
                                || addTopicCommentBean.getState().getCode() == 522009
                                || addTopicCommentBean.getState().getCode() == 533003)) {
                    // These three codes lead to the captcha flow; the first two also toast the
                    // server message. The runnable dismisses the dialog, then starts the captcha
                    // on the current manager, whose retry calls publishComment again with the same
                    // content and card ids, so images are not uploaded twice and the fresh
                    // validate value is read in the retry.
                    if (addTopicCommentBean.getState().getCode() != 533003) {
                        ToastUtil.getInstance().toast(addTopicCommentBean.getState().getMessage());
                    }
                    mShowCaptchaRunnable = new Runnable() {
                        @Override
                        public void run() {
                            disDialog();
                            if (mCaptchaManager != null && AddGameCommentFragmentNew.this.isAdded()) {
                                mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                                    @Override
                                    public void doAgain() {
                                        publishComment(content, cardIds);
                                    }
                                });
                                mCaptchaManager.startCaptcha();
                            }
                        }
                    };
                    if (null != mHandler) {
                        mHandler.post(mShowCaptchaRunnable);
                    }
                } else if (null != addTopicCommentBean && null != addTopicCommentBean.getState()) {
                    // Any other response that carries a state dismisses the dialog and toasts its
                    // message.
                    disDialog();
                    ToastUtil.getInstance().toast(addTopicCommentBean.getState().getMessage());
                }
            }
        });
    }


    /**
     * Restarts a 30-second (30 * 1000 ms) timer after which the loading dialog becomes cancelable;
     * removing first keeps only one timer pending.
     */
    private void setDialogCancelable() {
        if (mHandler != null && null != mDialogCancelableRunnable) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
            mHandler.postDelayed(mDialogCancelableRunnable, 30 * 1000);
        }
    }

    /**
     * Reserves 75 sp under the editor for the strip of picked cards, or releases it.
     */
    private void showChoosedView(boolean show) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRichTextEditor.getLayoutParams();
        if (null != layoutParams) {
            if (show) {
                layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 75);
            } else {
                layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
            }
            mRichTextEditor.setLayoutParams(layoutParams);
        }
    }

    /**
     * Clears mFromDiss before showing so a later user cancel of this dialog finishes the activity,
     * then posts the show and arms the cancelable timer.
     */
    private void showDialog() {
        mFromDiss = false;
        if (null != mHandler && null != mShowDialogRunnable) {
            mHandler.post(mShowDialogRunnable);
        }
        setDialogCancelable();
    }

    /**
     * Applies one panel state: emoji panel, keyboard and card layout each shown or hidden from the
     * three flags. The emoji view is rebound to the editor's last focused field on every call.
     * Panels appear through 200 ms delayed posts, each removed before reposting so rapid taps
     * leave only the latest; a hide cancels the pending post, so a hide that follows a show within
     * 200 ms wins.
     */
    private void showEmotionList(boolean showEmotion, boolean showKeyBoard, boolean isShowBag) {
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, mMaxNum);
        // Built once and reused: it hides the card layout, restores page mPPS after 100 ms, shows
        // the layout again at 150 ms, and swaps in the empty text when the tab list has two or
        // fewer entries.
        if (null == mShowBagLayoutRunnable) {
            mShowBagLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    mCardLayout.setVisibility(View.INVISIBLE);
                    if (null != mHandler) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPageViewPager != null) {
                                    try {
                                        mPageViewPager.setCurrentItem(mPPS);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }, 100);
                    }
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPageViewPager != null) {
                                    try {
                                        mCardLayout.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }, 150);
                    }

                    // While the tab request has not returned, mEditAvailBag is null and the pager
                    // stays as it is.
                    if (null != mEditAvailBag && null != mEditAvailBag.getData()) {
                        if (mEditAvailBag.getData().size() <= 2
                                && mPageViewPager != null
                                && mEmptyView11 != null
                                && mBagRecyclerView != null) {
                            mPageViewPager.setVisibility(View.INVISIBLE);
                            mBagRecyclerView.setVisibility(View.INVISIBLE);
                            mEmptyView11.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
        }
        if (showEmotion) {
            if (null == mShowEmotionRunnable) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mA13EmojiView.setVisibility(View.VISIBLE);
                        mFace.setImageResource(R.drawable.edit_keyboard_new);
                    }
                };
            }
            if (mHandler != null && null != mShowEmotionRunnable) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            if (mHandler != null && null != mShowEmotionRunnable) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
        if (isShowBag) {
            if (mHandler != null && null != mShowBagLayoutRunnable) {
                mHandler.removeCallbacks(mShowBagLayoutRunnable);
                mHandler.postDelayed(mShowBagLayoutRunnable, 200);
            }
        } else {
            if (mHandler != null && null != mShowBagLayoutRunnable) {
                mHandler.removeCallbacks(mShowBagLayoutRunnable);
            }
            mCardLayout.setVisibility(View.GONE);
        }
        if (showKeyBoard) {
            // The keyboard targets lastFocusEdit, the field where emoji and @ inserts also go.
            CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
        } else {
            CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
        }
    }

    /**
     * Records the panel type and sets the icons so the button of the open panel shows the keyboard
     * icon; values other than 0, 1 and 2 only change mCurrentType.
     */
    private void showInputType(int type) {
        mCurrentType = type;
        if (type == 0) {
            mFace.setImageResource(R.drawable.edit_emoji_new);
            mAddCard.setImageResource(R.drawable.edit_card_new);
        } else if (type == 1) {
            mFace.setImageResource(R.drawable.edit_keyboard_new);
            mAddCard.setImageResource(R.drawable.edit_card_new);
        } else if (type == 2) {
            mFace.setImageResource(R.drawable.edit_emoji_new);
            mAddCard.setImageResource(R.drawable.edit_keyboard_new);
        }
    }

    /**
     * Shows or hides the keyboard on the whole editor via InputMethodManager and records the state
     * in the editor's tag as 1 or null.
     */
    private void showKeyBoard(boolean show) {
        if (show) {
            mInputManager.showSoftInput(mRichTextEditor, 0);
            mRichTextEditor.setTag(1);
        } else {
            mInputManager.hideSoftInputFromWindow(mRichTextEditor.getWindowToken(), 0);
            mRichTextEditor.setTag(null);
        }
    }

    /**
     * With images, they are uploaded first and the comment is published from the success callback
     * using the returned keys; without images, getUpdateEditData gets null and writes text only.
     * On upload failure the dialog is dismissed and either the server message (for index 503003)
     * or a generic text is toasted.
     */
    private void uploadPic() {
        List<String> data = getEditImageData();
        if (data.size() > 0) {
            ImageLoadManager.updateFromType(3);
            ImageLoadManager.getInstance().upLoadImage(data, new ImageLoadManager.UploadImageListener() {
                @Override
                public void fail(int index, String msg) {
                    disDialog();
                    if (index == 503003) {
                        ToastUtil.getInstance().toast(msg);
                    } else {
                        ToastUtil.getInstance().toast("上传图片失败");
                    }
                }

                @Override
                public void progress(int index) {
                }

                @Override
                public void success(List<String> fileKeys) {
                    publishComment(getUpdateEditData(fileKeys), getCardIds());
                }
            });
            return;
        }
        publishComment(getUpdateEditData(null), getCardIds());
    }

    @OnClick({R.id.publish, R.id.add_pic, R.id.add_enjoy, R.id.is_author_layout, R.id.ic_back, R.id.edit_layout, R.id.add_at})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.publish:
                // Alpha below 1 is the disabled state, set while the text is blank and no card is
                // picked.
                if (mPublish.getAlpha() < 1) {
                    break;
                }
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // canCommit throttles repeated publishes; the timestamp is recorded before the
                // login check, so a publish that first has to log in also counts.
                if (!AppTokenUtil.canCommit()) {
                    break;
                }
                AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                //未登陆，立即跳转登陆页面
                if (!AppTokenUtil.hasLogin()) {
                    // After login the same dialog and upload steps run from the callback.
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            uploadPic();
                        }
                    });
                    break;
                }
                showDialog();
                uploadPic();
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.add_at:
                // Opens the mention picker for the last focused field, passing -1 where the text
                // watcher passes the index of a typed @.
                AtUserFragment fragment = new AtUserFragment(-1, mRichTextEditor.lastFocusEdit);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                break;
            case R.id.add_pic:
                clickType(1);
                break;
            case R.id.add_enjoy:
                clickType(0);
                break;
            case R.id.is_author_layout:
                // Flips the bulletin flag between 0 and 1 and updates the check icon to match.
                if (mIsBulletin == 0) {
                    mIsBulletin = 1;
                    mAuthorCheck.setImageResource(R.drawable.ic_common_select2_selected_3);
                } else {
                    mIsBulletin = 0;
                    mAuthorCheck.setImageResource(R.drawable.ic_common_select2_normal);
                }
                break;
            case R.id.edit_layout:
                // Tapping the edit area refocuses the last field and resets both icons; the
                // keyboard is reopened only when it is hidden and a panel was open, and
                // mCurrentType is reset to 0 either way.
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                if (!isSoftShowing() && mCurrentType != 0) { //不是键盘切换
                    showEmotionList(false, true, false);
                }
                mCurrentType = 0;
                break;
        }
    }

    @Override
    public void closeImg() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated so no ShowPopBigEvent reaches a fragment
        // without views.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            if (mShowKeyBoardRunnable != null) {
                mHandler.removeCallbacks(mShowKeyBoardRunnable);
            }
            if (mDismissDialogRunnable != null) {
                mHandler.removeCallbacks(mDismissDialogRunnable);
            }
            if (mShowDialogRunnable != null) {
                mHandler.removeCallbacks(mShowDialogRunnable);
            }
            if (mShowCaptchaRunnable != null) {
                mHandler.removeCallbacks(mShowCaptchaRunnable);
            }
            if (mDialogCancelableRunnable != null) {
                mHandler.removeCallbacks(mDialogCancelableRunnable);
            }
        }
        // The manager is created again in onResume, so destroying it here pairs with that.
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }

    /**
     * Shows an enlarged card popup during long presses on the card grid. The popup is created
     * once, focusable and with a transparent background, and clears lastPos on dismiss. A valid
     * position on the current page binds that card and reshows the popup at the event coordinates
     * when it differs from lastPos; an invalid position clears the long-click flag and closes the
     * popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPopBigEvent event) {
        if (event == null) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mBigCardView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lastPos = -1;
                }
            });
        }
        List<EditBagCardsBean.CardBean> dataBeanList = new ArrayList<>();
        // Reads the current page from mViewList, so it relies on the pages built by
        // mBindTabRunnable.
        dataBeanList.addAll(mViewList.get(mPageViewPager.getCurrentItem()).mDataList);
        if (event.mPos >= 0 && dataBeanList.size() > event.mPos && dataBeanList.get(event.mPos) != null) {
            // Repeated events for one card skip rebinding and reshowing, so the popup stays still
            // while the finger rests on the same card.
            if (lastPos != event.mPos) {
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(dataBeanList.get(event.mPos).getId());
                cardsBean.setCover(dataBeanList.get(event.mPos).getCover());
                cardsBean.setFileType(dataBeanList.get(event.mPos).getFileType());
                cardsBean.setProperty(dataBeanList.get(event.mPos).getProperty());
                mBigImageView.bindView(cardsBean, 131);
                if (mPopupWindow.isShowing()) {
                    lastPos = -1;
                    mPopupWindow.dismiss();
                }
                mPopupWindow.showAtLocation(mPageViewPager, Gravity.BOTTOM | Gravity.LEFT, event.X, event.Y);
            }
            lastPos = event.mPos;
        } else {
            MyRelativeLayout.mLongClick = false;
            if (mPopupWindow.isShowing()) {
                lastPos = -1;
                mPopupWindow.dismiss();
            }
        }
        // Runs after the branch above: position 5 on a page of 3 cards closes the popup there,
        // then sets the long-click flag again here because 5 is not -1; only -1 clears it and
        // closes the popup.
        if (event.mPos != -1) {
            MyRelativeLayout.mLongClick = true;
        } else {
            MyRelativeLayout.mLongClick = false;
            if (mPopupWindow.isShowing()) {
                lastPos = -1;
                mPopupWindow.dismiss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_topic_comment_layout, container, false);
    }

    /**
     * A fresh captcha manager is made on each resume and the old one destroyed, so a retry
     * listener set in publishComment belongs to the instance current when the captcha starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
    }

    /**
     * Setup order matters: views, adapters and listeners first, then initView and mHandler, the
     * runnables that network callbacks post, and loadAvailBag last. The keyboard is opened at once
     * and again 300 ms later.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        mInputManager = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Publish starts dimmed; the text watcher and card picks enable it.
        mPublish.setAlpha(0.5f);
        // No publish is running yet, so any dismissal counts as code-driven.
        mFromDiss = true;
        mRichTextEditor.setCloseImageLister(this);
        // Game comments allow 3000 characters instead of 1000.
        if (mGameId > 0) {
            mMaxNum = 3000;
        }
        mTextNum.setText("0/" + mMaxNum);
        mRichTextEditor.setMaxNum(mMaxNum);
        mRichTextEditor.lastFocusEdit.setHint("请输入评论");
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);

        mBagAdapter = new BagAdapter(getActivity());
        mBagLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mBagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
        mBagAdapter = new BagAdapter(getActivity());
        mBagRecyclerView.setAdapter(mBagAdapter);

        mBigCardView = LayoutInflater.from(getContext()).inflate(R.layout.choose_card_big_pop, null);
        mBigImageView = (PageCardView) mBigCardView.findViewById(R.id.big_img);

        mChooseAdapter = new ChooseAdapter(getActivity());
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mScrollView.setLayoutManager(mChooseLinearLayoutManager);
        mChooseAdapter = new ChooseAdapter(getActivity());
        mScrollView.setAdapter(mChooseAdapter);

        // The bulletin option is offered only when the logged-in user's id equals mAuthorId.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mAuthorId) {
            mIsAuthorLayout.setVisibility(View.VISIBLE);
        } else {
            mIsAuthorLayout.setVisibility(View.GONE);
        }
        // The @ button is hidden for positive game ids; the text watcher also only opens the
        // picker when mGameId is negative.
        if (mGameId > 0) {
            mAddAt.setVisibility(View.GONE);
        } else {
            mAddAt.setVisibility(View.VISIBLE);
        }

        mViewAdapter = new ViewAdapter();
        mPageViewPager.setAdapter(mViewAdapter);
        mPageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Keeps the tab strip in step with swipes: scrolls to the tab and redraws the
            // highlight, stores mPPS, remembers the tab id so a later screen restores it, and
            // posts a rebind of the page's cards.
            @Override
            public void onPageSelected(int index) {
                mBagRecyclerView.smoothScrollToPosition(index);
                mBagAdapter.notifyDataSetChanged();
                mPPS = index;
                if (null != mEditAvailBag && null != mEditAvailBag.getData() && mEditAvailBag.getData().size() > index) {
                    if (null != mEditAvailBag.getData().get(index)) {
                        AppTokenUtil.setLastPickCardId(mEditAvailBag.getData().get(index).getId());
                    }
                }
                if (mHandler != null && null != mBindCardRunnable) {
                    mHandler.post(mBindCardRunnable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after a tab list with more than two tabs arrives: mPPS becomes the index of the
        // last picked tab id (or stays 0 when none matches), the strip is refilled and one page
        // per non-null tab is appended before the pager is notified. The pager itself moves to
        // mPPS only when the card panel opens.
        mBindTabRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBagRecyclerView == null || mBagAdapter == null || !isAdded()) {
                    return;
                }
                if (null != mEditAvailBag && null != mEditAvailBag.getData()) {
                    if (mPageViewPager != null) {
                        for (int i = 0; i < mEditAvailBag.getData().size(); i++) {
                            if (null != mEditAvailBag.getData().get(i) && mEditAvailBag.getData().get(i).getId() == AppTokenUtil.getLastPickCardId()) {
                                mPPS = i;
                                break;
                            }
                        }
                        mBagAdapter.clearData();
                        mBagAdapter.addData(mEditAvailBag.getData());
                        for (int i = 0; i < mEditAvailBag.getData().size(); i++) {
                            EditAvailBagBean.DataBean dataBean = mEditAvailBag.getData().get(i);
                            if (null != dataBean) {
                                mViewList.add(new EditCardPageView(getContext(), dataBean.getId(), i));
                            }
                        }
                        mViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // Binds the page at mPPS, skipping when that page does not exist yet.
        mBindCardRunnable = new Runnable() {
            @Override
            public void run() {
                if (null == mViewList || mViewList.size() <= mPPS || mViewList.get(mPPS) == null) {
                    return;
                }
                mViewList.get(mPPS).bindData();
            }
        };
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int startIndex, int before, int count) {
                // Opens the mention picker when a single typed character is @, the text is more
                // than one character below the limit, fewer than 50 mentions exist and mGameId is
                // negative.
                if (mGameId < 0 && count == 1 && '@' == s.charAt(startIndex)
                        && mRichTextEditor.getEditStringNum() < mMaxNum - 1
                        && mRichTextEditor.getAtNum() < 50) {
                    AtUserFragment fragment = new AtUserFragment(startIndex, mRichTextEditor.lastFocusEdit);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                }
                // Publishing is enabled when the text has anything besides line breaks or at least
                // one card is picked.
                if (mRichTextEditor.getEditString().replaceAll("\n", "").length() == 0
                        && mChooseBeans.size() == 0) {
                    mPublish.setAlpha(0.5f);
                } else {
                    mPublish.setAlpha(1f);
                }
                if (null != mTextNum) {
                    mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxNum);
                    // The counter turns the theme color beyond mMaxNum - 10, e.g. above 990 of
                    // 1000.
                    if (mRichTextEditor.getEditStringNum() > mMaxNum - 10) {
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    // At one character from the limit the @ button is hidden; below that it is
                    // shown again only for negative game ids.
                    if (mRichTextEditor.getEditStringNum() >= mMaxNum - 1) {
                        mAddAt.setVisibility(View.GONE);
                    } else {
                        if (mGameId < 0) {
                            mAddAt.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    return;
                }
                // A span insertion sets this static flag; the next change consumes it and skips
                // truncation once.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                AtDeletableEditText.sFromSetSpan = false;
                // Cuts the overflow from the end of what was just inserted in lastFocusEdit. With
                // mMaxNum 1000, pasting 5 characters at index 998 gives 1003, so [1000, 1003) is
                // deleted and the first two inserted characters stay. Errors from the delete are
                // swallowed.
                if (mRichTextEditor.getEditStringNum() > mMaxNum && count > 0) {
                    try {
                        Editable spanable = mRichTextEditor.lastFocusEdit
                                .getText();
                        spanable.delete(startIndex + count - (mRichTextEditor.getEditStringNum() - mMaxNum), startIndex + count);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog exists before the runnables that show, cancel or dismiss it.
        initView();
        mHandler = new Handler();
        mRichTextEditor.lastFocusEdit.setFocusable(true);
        mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
        mRichTextEditor.lastFocusEdit.requestFocus();
        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoard(true);
                mCurrentType = 0;
                mA13EmojiView.setVisibility(View.GONE);
                mCardLayout.setVisibility(View.GONE);
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
            }
        });
        // Opens in the keyboard state with both panels hidden.
        showEmotionList(false, true, false);
        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
            }
        };
        mHandler.postDelayed(mShowKeyBoardRunnable, 300);
        // The base fragment's status bar view is collapsed to zero height when present.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Each dialog runnable catches exceptions because it may run after the window that owns
        // the dialog has gone.
        mDialogCancelableRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(true);
                    }
                } catch (Exception e) {
                }
            }
        };
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        };
        // Shows only when not already showing and resets the dialog to non-cancelable with the
        // publishing message, replacing the image-insert text set in initView.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setMessage("评论发表中...");
                    }
                } catch (Exception e) {
                }
            }
        };

        // Called last so the Handler and runnables its callbacks post already exist.
        loadAvailBag();
    }

    /**
     * One tab in the strip: the tab at mPPS is drawn as selected, the divider is hidden after the
     * last tab, and binding position 0 also binds the first page, which is how page 0 gets its
     * cards after the first fetch posts no rebind.
     */
    public class BagItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mTabName;
        public View mBagLine;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTabName = (TextView) mView.findViewById(R.id.tab_name);
            mBagLine = (View) mView.findViewById(R.id.bag_line);
        }

        public void bindView(final EditAvailBagBean.DataBean dataBean, final int pos, final int count) {
            if (dataBean == null || !isAdded()) {
                return;
            }
            if (pos == mPPS) {
                mTabName.setBackgroundColor(Color.parseColor("#EFEFEF"));
                mTabName.setTextColor(Color.parseColor("#666666"));
            } else {
                mTabName.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTabName.setTextColor(Color.parseColor("#999999"));
            }
            if (pos == count - 1) {
                mBagLine.setVisibility(View.INVISIBLE);
            } else {
                mBagLine.setVisibility(View.VISIBLE);
            }
            if (pos == 0) {
                mViewList.get(0).bindData();
            }

            // Ids -2 and -1 are the two fixed tabs with built-in labels; other tabs show their
            // game name. An empty -2 tab shows the page's empty text in bindData.
            if (dataBean.getId() == -2) {
                mTabName.setText("最近使用");
            } else if (dataBean.getId() == -1) {
                mTabName.setText("最近获得");
            } else {
                mTabName.setText(dataBean.getGameName());
            }
            mTabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the tab, switches the page (which runs onPageSelected) and redraws
                    // the highlight.
                    AppTokenUtil.setLastPickCardId(dataBean.getId());
                    if (null != mPageViewPager) {
                        mPageViewPager.setCurrentItem(pos);
                    }
                    if (null != mBagAdapter) {
                        mBagAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Serves the prebuilt pages from mViewList; each page view is its own key object, so
     * isViewFromObject is an identity check.
     */
    public class ViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }

    /**
     * One card page per tab: a vertical list of rows of four cards, filled from mEditCardsMap by
     * bindData and tracking its scroll offset for the long-press popup.
     */
    public class EditCardPageView extends LinearLayout {
        private RecyclerView mRecyclerView;
        private TextView mEmptyView;
        private CardAdapter mCardAdapter;
        private LinearLayoutManager linearLayoutManager;
        public List<EditBagCardsBean.CardBean> mDataList = new ArrayList<>();
        private int mPosition = 0;
        private int mBagId = 0;
        private Activity mActivity;
        /**
         * Sum of vertical scroll deltas since construction, handed to MyRelativeLayout on long
         * press.
         */
        private int mScroolY = 0;

        public EditCardPageView(Context context) {
            super(context);
        }

        /**
         * With cached cards, copies them into mDataList (also read by the popup handler) and
         * refills the adapter, showing the empty text for an empty -2 tab. Otherwise it fetches
         * the tabs around this page: position 10 calls loadBagCards(3, 17) for tabs 3 to 16, and
         * position 2 calls loadBagCards(0, 9).
         */
        public void bindData() {
            if (mEditCardsMap != null && mEditCardsMap.get(mBagId) != null) {
                mDataList.clear();
                mDataList.addAll(mEditCardsMap.get(mBagId));
                mCardAdapter.clearData();
                mCardAdapter.addData(mDataList);
                if (mBagId == -2 && mDataList.size() == 0) {
                    mRecyclerView.setVisibility(GONE);
                    mEmptyView.setVisibility(VISIBLE);
                } else {
                    mRecyclerView.setVisibility(VISIBLE);
                    mEmptyView.setVisibility(GONE);
                }
            } else {
                int start = mPosition - 7 >= 0 ? mPosition - 7 : 0;
                loadBagCards(start, mPosition + 7);
            }
        }

        public EditCardPageView(final Context context, final int bagId, int position) {
            super(context);
            // The context is cast to Activity, so the page must be created with an activity
            // context.
            mActivity = (Activity) context;
            mPosition = position;
            mBagId = bagId;
            LayoutInflater.from(context).inflate(R.layout.card_page_item_view_layout, this);
            mRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerview);
            mEmptyView = (TextView) findViewById(R.id.empty_view);
            mCardAdapter = new CardAdapter(context);
            linearLayoutManager = new WrapContentLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mCardAdapter = new CardAdapter(context);
            mRecyclerView.setAdapter(mCardAdapter);
            mScroolY = 0;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mScroolY = mScroolY + dy;
                }
            });
        }

        /**
         * Each list item is a row of four cards, so the item count rounds up: 10 cards give 10 / 4
         * + 1 = 3 rows and 8 cards give 2.
         */
        public class CardAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {
            public CardAdapter(Context context) {
                super(context);
            }

            @Override
            public void loadMore() {
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
                if (holder instanceof CardItemViewHolder) {
                    ((CardItemViewHolder) holder).bindView(position);
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.edit_card_item_4, parent, false);
                return new CardItemViewHolder(view);
            }

            @Override
            public int getItemCount() {
                if (mAdapterData == null) {
                    return 0;
                } else {
                    if (mAdapterData.size() % 4 == 0) {
                        return mAdapterData.size() / 4;
                    } else {
                        return mAdapterData.size() / 4 + 1;
                    }
                }
            }
        }

        public class CardItemViewHolder extends BaseRecyclerViewHolder {
            public PageCardView mImg1;
            public PageCardView mImg2;
            public PageCardView mImg3;
            public PageCardView mImg4;
            public View mLine;

            public CardItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                mImg1 = (PageCardView) mView.findViewById(R.id.img_1);
                mImg2 = (PageCardView) mView.findViewById(R.id.img_2);
                mImg3 = (PageCardView) mView.findViewById(R.id.img_3);
                mImg4 = (PageCardView) mView.findViewById(R.id.img_4);
                mLine = (View) mView.findViewById(R.id.line);
            }

            /**
             * Binds row position of the page's cards. All four slots are hidden and unhooked first
             * because holders are reused. The slot count is 4 for full rows and the remainder for
             * the last partial row: with 10 cards, rows 0 and 1 show 4 and row 2 shows 2. The
             * divider shows only under the last row, e.g. row 1 of exactly 8 cards, and any
             * partial row.
             */
            public void bindView(final int position) {
                if (null != mDataList) {
                    mImg1.setVisibility(View.INVISIBLE);
                    mImg1.setOnClickListener(null);
                    mImg2.setVisibility(View.INVISIBLE);
                    mImg2.setOnClickListener(null);
                    mImg3.setVisibility(View.INVISIBLE);
                    mImg3.setOnClickListener(null);
                    mImg4.setVisibility(View.INVISIBLE);
                    mImg4.setOnClickListener(null);
                    int count = 4;
                    int countItem = (mDataList.size() - position * 4) % 4;
                    if (mDataList.size() - position * 4 >= 4) {
                        countItem = 0;
                    }
                    if (countItem == 0) {
                        count = 4;
                        if ((position + 1) * 4 == mDataList.size()) {
                            mLine.setVisibility(View.VISIBLE);
                        } else {
                            mLine.setVisibility(View.GONE);
                        }
                    } else {
                        count = countItem;
                        mLine.setVisibility(View.VISIBLE);
                    }
                    if (count >= 1) {
                        mImg1.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4).getId());
                        cardsBean.setCover(mDataList.get(position * 4).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4).getProperty());
                        mImg1.bindView(cardsBean, 75);
                        // A long press hands the page's scroll offset to MyRelativeLayout, sets
                        // its long-click flag and calls the layout's post(), returning true to
                        // consume the press.
                        mImg1.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        // Adds this card to the selection unless nine are already picked;
                        // mChooseBeans and the strip adapter receive the same card in the same
                        // order, then the strip scrolls to the new end, becomes visible, reserves
                        // its margin and enables publishing.
                        mImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4));
                                List<EditBagCardsBean.CardBean> tmplist = new ArrayList<EditBagCardsBean.CardBean>();
                                tmplist.add(mDataList.get(position * 4));
                                mChooseAdapter.addData(tmplist);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    // Second slot, card position * 4 + 1; same long-press and pick handling as the
                    // first.
                    if (count >= 2) {
                        mImg2.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4 + 1).getId());
                        cardsBean.setCover(mDataList.get(position * 4 + 1).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4 + 1).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4 + 1).getProperty());
                        mImg2.bindView(cardsBean, 75);
                        mImg2.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4 + 1));
                                List<EditBagCardsBean.CardBean> tmplist = new ArrayList<EditBagCardsBean.CardBean>();
                                tmplist.add(mDataList.get(position * 4 + 1));
                                mChooseAdapter.addData(tmplist);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    // Third slot, card position * 4 + 2.
                    if (count >= 3) {
                        mImg3.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4 + 2).getId());
                        cardsBean.setCover(mDataList.get(position * 4 + 2).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4 + 2).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4 + 2).getProperty());
                        mImg3.bindView(cardsBean, 75);
                        mImg3.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4 + 2));
                                List<EditBagCardsBean.CardBean> tmplist = new ArrayList<EditBagCardsBean.CardBean>();
                                tmplist.add(mDataList.get(position * 4 + 2));
                                mChooseAdapter.addData(tmplist);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    // Fourth slot, card position * 4 + 3.
                    if (count >= 4) {
                        mImg4.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4 + 3).getId());
                        cardsBean.setCover(mDataList.get(position * 4 + 3).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4 + 3).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4 + 3).getProperty());
                        mImg4.bindView(cardsBean, 75);
                        mImg4.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4 + 3));
                                List<EditBagCardsBean.CardBean> tmplist = new ArrayList<EditBagCardsBean.CardBean>();
                                tmplist.add(mDataList.get(position * 4 + 3));
                                mChooseAdapter.addData(tmplist);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * One picked card in the strip under the editor, drawn at size 64, with a delete button.
     */
    public class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        public PageCardView mImg;
        public ImageView mDel;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = (PageCardView) mView.findViewById(R.id.img);
            mDel = (ImageView) mView.findViewById(R.id.del);
        }

        public void bindView(final EditBagCardsBean.CardBean cardBean, final int pos, final int count) {
            if (cardBean == null || !isAdded()) {
                return;
            }
            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            cardsBean.setId(cardBean.getId());
            cardsBean.setCover(cardBean.getCover());
            cardsBean.setFileType(cardBean.getFileType());
            cardsBean.setProperty(cardBean.getProperty());
            mImg.bindView(cardsBean, 64);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
            // The first card gets a 12 sp left margin, the last a 12 sp right margin, others 4 sp
            // on the left; with one card only the first rule applies, so it gets 12 left and 0
            // right.
            if (pos == 0) {
                params.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                params.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            } else if (pos == count - 1) {
                params.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                params.rightMargin = CommonUtil.sp2px(getActivity(), 12);
            } else {
                params.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                params.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            }
            mImg.setLayoutParams(params);
            // Removes the same index from the strip adapter and mChooseBeans to keep them aligned.
            // When the selection empties, the strip and its margin go away and publish is dimmed
            // regardless of the text; the next text change recomputes it.
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChooseAdapter.deleteOneItem(pos);
                    mChooseBeans.remove(pos);
                    if (mChooseBeans.size() == 0) {
                        mPublish.setAlpha(0.5f);
                        mScrollView.setVisibility(View.GONE);
                        showChoosedView(false);
                    } else {
                        showChoosedView(true);
                    }
                }
            });
        }
    }

    /**
     * Strip adapter for picked cards; every item is bound with its position and the total so
     * margins and delete indexes match.
     */
    public class ChooseAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {
        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ChooseItemViewHolder) {
                EditBagCardsBean.CardBean cardBean = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(cardBean, position, mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.edit_choose_item_layout, parent, false);
            return new ChooseItemViewHolder(view);
        }

        /**
         * A full notifyDataSetChanged makes every holder rebind, so each delete listener captures
         * its new position after a removal.
         */
        @Override
        public void deleteOneItem(int position) {
            if (null != mAdapterData && mAdapterData.size() >= position) {
                mAdapterData.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Tab strip adapter; passes the tab count so the last tab hides its divider.
     */
    public class BagAdapter extends BasePageRecyclerViewAdapter<EditAvailBagBean.DataBean> {
        public BagAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof BagItemViewHolder) {
                EditAvailBagBean.DataBean dataBean = mAdapterData.get(position);
                ((BagItemViewHolder) holder).bindView(dataBean, position, mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.edit_card_tab_item, parent, false);
            return new BagItemViewHolder(view);
        }
    }

    /**
     * Replaces decimal numeric character references with the characters they encode, e.g. "&#65;b"
     * becomes "Ab". toChars turns code points above the basic plane into surrogate pairs, and
     * quoteReplacement keeps a resulting $ or backslash from being read as a group reference. A
     * match with no digits, "&#;", gives parseInt an empty string, which throws
     * NumberFormatException, and a number that is not a valid code point makes toChars throw
     * IllegalArgumentException.
     */
    public String parseUnicodeToStr(String unicode) {
        Pattern p = Pattern.compile("&#\\d*;"); // 源为&#21488;&#29699;&#20013;&#24515;
        Matcher m = p.matcher(unicode);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int s = Integer.parseInt(m.group(0).replaceAll("(&#)|;", "")); //获得 '台' 之类
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(s))));
        }
        m.appendTail(sb);
        return sb.toString();
    }


    /**
     * Fills the tracking fields that publishComment copies for topic comments: the topic-detail or
     * community-reply page depending on mFromTopicDetail, with a new session created, or the
     * game-comment page for games.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mTopicId > 0) {
            if (mFromTopicDetail) {
                mPageParamBean.setPageName("动态详情页");
                mPageParamBean.setPageUrl("/topic/detail/" + mTopicId);
                mPageParamBean.setPageDetailType("topic_detail");
            } else {
                mPageParamBean.setPageName("添加动态评论");
                mPageParamBean.setPageUrl("/community/reply");
                mPageParamBean.setPageDetailType("community_reply");
            }
            mPageParamBean.setPageType("COMMUNITY");
            CommonUtil.createSession();
        } else {
            mPageParamBean.setPageName("添加游戏评论");
            mPageParamBean.setPageUrl("/game/comment");
            mPageParamBean.setPageDetailType("game_comment");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Override
    public String setClassName() {
        // Topics return the fixed community reply route; game comments return an empty name.
        if (mTopicId > 0) {
            return "http://portal.example/community/reply";
        } else {
            return "";
        }
    }
}
