/*
 * Renders a chapter of novel content, given as HTML, as a vertical stack of title, text, image and
 * choice-panel views, and handles paid and ad-gated choices. setRichView parses the HTML with
 * Jsoup and flattens it through getLeafNodes. It then walks the flat list, building text in a
 * StringBuilder that is flushed to a TextView by addTextView at each block boundary, and adds
 * image views and option panels as it goes. A `novel-ol` option node with no saved progress stops
 * the walk at its index; when the reader picks an option, continueRenderNode resumes from that
 * index. Choice clicks read the price, paid, progress and ad-mode caches that setChapterId fills
 * from two asynchronous requests. setNovelId must therefore come before setChapterId, and prices
 * appear only if those responses arrive before rendering; locked choices lead through
 * createNovelOrder to a polled order status, while EventBus events restyle font size and dark or
 * light mode.
 */
package com.netease.avg.a13.novel.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.parser.Tag;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.bean.NovelBaseBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelPayBean;
import com.netease.avg.a13.bean.NovelPayExtraBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.NovelPotalChapterBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.common.dialog.NovelPayOrderDialog;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.ExpandRichViewUtil;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.NovelIdleScrollReadEvent;
import com.netease.avg.a13.event.NovelReadClickEvent;
import com.netease.avg.a13.event.NovelReadJumpChapterEvent;
import com.netease.avg.a13.event.NovelSettingDarkLightEvent;
import com.netease.avg.a13.event.NovelSettingFontSizeEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ExpressionUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.AESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class NovelRichView extends LinearLayout {

    /**
     * Counts status polls for the current order; createNovelOrder resets it to 0 on a successful
     * order response, and checkOrderStatus gives up when the pre-incremented count reaches 20.
     */
    public int checkNum = 0;
    /**
     * Text type value that addTextView maps to its own layout, textview_layout_77.
     */
    public static final int RICH_TEXT_AVTAR_MALL_TYPE = 77;
    public static final String TAG = "NovelRichView";
    public LinearLayout mContentView;
    private LayoutInflater mInflate;
    /**
     * Collapsed-summary text views of normal option panels after a choice is made; the font-size
     * and dark/light event handlers walk this list to restyle them.
     */
    private List<TextView> mSharkTexts = new ArrayList<>();
    /**
     * Containers of every normal option panel built so far, kept so the dark/light handler can
     * swap their backgrounds.
     */
    private List<LinearLayout> mOlContainers = new ArrayList<>();
    /**
     * Expand icons of the normal option panels, in build order, restyled by the dark/light
     * handler.
     */
    private List<ImageView> mOlExtendIvs = new ArrayList<>();
    /**
     * Collapse icons of the normal option panels, in build order, restyled by the dark/light
     * handler.
     */
    private List<ImageView> mOlSharkIvs = new ArrayList<>();
    public ImageView mImageView;
    public static final String PIC_TAG = "";
    public static final String SPLIT_TAG = "";
    public static final String SPLIT_TAG1 = "\n";
    /**
     * Image sources in document order, including empty ones; an image's click opens the viewer
     * over this whole list at the index captured from mPos.
     */
    private List<String> mImgs = new ArrayList<>();
    /**
     * Index the next addImageView call assigns to its image; setRichView resets it to 0 together
     * with mImgs so the two stay aligned.
     */
    private int mPos = 0;
    /**
     * Delayed task that shows the order loading dialog; doFinish removes it if the request
     * finishes before the delay runs out.
     */
    private Runnable mShowDialogRunnable;
    /**
     * Task that dismisses the order loading dialog; doFinish posts it after cancelling the show
     * task.
     */
    private Runnable mMissDialogRunnable;
    public MyProgressDialog mProgressDialog;
    /**
     * Source of the first image added while this field is empty; that image is also loaded into
     * the external mImageView as a cover.
     */
    public String mImageViewString;
    public static final String BR_TAG = "";
    /**
     * Sentinel pushed into an empty text builder at a marker node; addTextView returns at once
     * when handed exactly this string, so an empty segment produces no view.
     */
    public static final String CHANGE_LINE_TAG = "a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag";
    private PageParamBean mPageParamBean;
    /**
     * Section nodes (`novel-p`) of the current content; they are not rendered in the main walk and
     * are appended only when a choice or saved progress points at their `sec-id`.
     */
    private List<Node> pramNodes = new ArrayList<>();
    /**
     * Option nodes whose opt-style is "normal"; the head is removed each time such a panel is
     * resolved, and the size of this list and of stopFlowNodes decides the "more options" flag of
     * the jump event.
     */
    private List<Node> olNodes = new ArrayList<>();
    /**
     * Option nodes whose opt-style is anything other than "normal", including a missing style; its
     * head is removed as each stop-flow panel is resolved.
     */
    private List<Node> stopFlowNodes = new ArrayList<>();
    /**
     * Option text views in the unselected state, restyled by the dark/light handler; entries are
     * never removed, so selected items stay listed here as well.
     */
    private List<TextView> mOlLisUnSelects = new ArrayList<>();
    private List<TextView> mOlLisPayUnSelects = new ArrayList<>();
    private List<TextView> mOlLisUnSelecteds = new ArrayList<>();
    private List<TextView> mOlLisPayUnSelecteds = new ArrayList<>();
    /**
     * Stop-flow option text views in their various states, gathered the same way as the
     * normal-panel lists above.
     */
    private List<TextView> mStopFlowUnSelects = new ArrayList<>();
    private List<TextView> mStopFlowPayUnSelects = new ArrayList<>();
    private List<TextView> mStopFlowUnSelecteds = new ArrayList<>();
    private List<TextView> mStopFlowPayUnSelecteds = new ArrayList<>();
    /**
     * Price labels of paid options in both panel kinds, recoloured by the dark/light handler.
     */
    private List<TextView> mOlStopPriceTexts = new ArrayList<>();
    /**
     * Flattened node list from the latest setRichView; continueRenderNode walks it again after an
     * option is chosen.
     */
    private List<Node> mRichNodes;
    /**
     * Index in mRichNodes of the option node where rendering last stopped; continueRenderNode
     * skips every node up to and including it.
     */
    private int mRenderNodeIndex = 0;
    private List<RelativeLayout> mTailAdViews = new ArrayList<>();
    private List<NovelScreenAdLayout> mScreenAdLayouts = new ArrayList<>();
    /**
     * Most recent text view created by addTextView, whether or not it was added to the layout;
     * moreThanOneLine measures with it.
     */
    private TextView mLastView;

    /**
     * Starts at 6 and is reduced by the computed line count of each text view addTextView builds.
     */
    private int mTopCommentRemainLines = 6;

    /**
     * This constructor does not inflate the layout, so mInflate and mContentView stay null and the
     * rendering methods need the AttributeSet constructor instead.
     */
    public NovelRichView(Context context) {
        super(context);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String getNewHtml(String contentOrg) {
        return contentOrg;
    }

    /**
     * Character range of a link's text inside the text builder, with its href. For example, with
     * "ab" already built and link text "cd", start is 2 and end is 4.
     */
    public static class UrlNode {
        public int start;
        public int end;
        public String url;

        public UrlNode(int start, int end, String url) {
            this.start = start;
            this.end = end;
            this.url = url;
        }
    }

    private Activity mActivity;
    private String mClickUrl;
    private ScrollView mScrollContainer;
    private PopupWindow mFeedbackWindow;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    private TextView mNovelTitleTv;
    private ImageView mTopArrow;
    private ImageView mBottomArrow;
    private Runnable mCheckRunnable;

    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;
    private int mNovelId;
    private List<String> mPaidCache = new ArrayList<>();
    private Map<String, Integer> mPriceCache = new HashMap<>();
    private Map<String, NovelPotalChapterBean.Value> mProgressCache = new HashMap<>();
    private Map<String, Integer> mAdSecCache = new HashMap<>();
    private int mCloseReason;
    private String mCloseSource;
    private LoadingDialog2 loadingDialog;
    private int mChapterId;
    private long mLastSend;
    private TextView mStopFlowText;
    private boolean mIsShowRewardVideo;
    public static int mNoAdTextNum;

    /**
     * Flattens HTML into one line of plain text for previews. Each flushed block is followed by
     * three spaces, and every newline is finally replaced by three spaces. An exception in parsing
     * stops the work and returns whatever was built so far.
     */
    public static String buildNewContentAbstract(String content) {
        StringBuilder buffer = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(content)) {
                // Only one trailing newline is removed; any further trailing newlines remain and
                // become spaces in the result.
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }
                List<Node> nodes = new ArrayList<>();
                Document doc = Jsoup.parse(content);
                if (doc != null && doc.body() != null && doc.body().childNodes() != null) {
                    List<Node> childrens = doc.body().childNodes();  //儿子节点
                    for (Node node : childrens) {
                        if (node != null) {
                            nodes.addAll(getLeafNodes(node));  //递归获取叶子节点列表
                        }
                    }
                }

                StringBuilder tempBuilder = new StringBuilder();
                List<UrlNode> linkUrls = new ArrayList<>();

                for (int i = 0; i < nodes.size(); i++) {
                    Node node = nodes.get(i);
                    if (node != null) {
                        if (node instanceof TextNode) {
                            tempBuilder.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            tempBuilder.append("\n");
                        } else if (isTagA13(node)) {
                            // At a marker node an empty builder is filled with the sentinel.
                            // Because the flush below skips any text containing the sentinel, an
                            // empty segment adds no separator.
                            if (TextUtils.isEmpty(tempBuilder)) {
                                tempBuilder.append(CHANGE_LINE_TAG);
                            }
                            if (!(tempBuilder.toString().contains(CHANGE_LINE_TAG))) {
                                buffer.append(tempBuilder.toString());
                                buffer.append("   ");
                            }
                            tempBuilder = new StringBuilder();
                            linkUrls = new ArrayList<>();
                        } else if (isTagA(node)) {
                            // A link-type node that also passes isTagP closes the pending segment
                            // first, so the link starts a new block.
                            if (isTagP(node)) {
                                buffer.append(tempBuilder.toString());
                                buffer.append("   ");
                                tempBuilder = new StringBuilder();
                                linkUrls = new ArrayList<>();
                            }

                            // The range is taken before the link text is appended, so it indexes
                            // the text as it will stand after the append.
                            int startIndex = tempBuilder.length();
                            Element element = (Element) node;
                            int endIndex = tempBuilder.length() + element.text().length();
                            String url = node.attr("href");
                            if (TextUtils.isEmpty(url)) {
                                // When the node has no href of its own, the first child's href is
                                // used; this branch reads child 0 without checking that the child
                                // list is non-empty.
                                if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                    url = node.childNodes().get(0).attr("href");
                                }
                            }
                            UrlNode urlNode = new UrlNode(startIndex, endIndex, url);
                            linkUrls.add(urlNode);
                            tempBuilder.append(element.text());
                        } else if (isTagImg(node)) {
                            // An image closes the pending text segment; the image itself
                            // contributes nothing to the abstract.
                            if (!TextUtils.isEmpty(tempBuilder.toString())) {
                                buffer.append(tempBuilder.toString());
                                buffer.append("   ");
                            }
                            tempBuilder = new StringBuilder();
                            linkUrls = new ArrayList<>();
                        } else if (isTagP(node)) {
                            // A paragraph-type node flushes pending text, then always appends its
                            // own content followed by the separator, even when that content is
                            // empty.
                            if (!TextUtils.isEmpty(tempBuilder.toString())) {
                                buffer.append(tempBuilder.toString());
                                buffer.append("   ");
                            }
                            StringBuilder contentBuilder = new StringBuilder();
                            linkUrls = new ArrayList<>();
                            // A single text child is taken verbatim. Otherwise a paragraph holding
                            // span elements that matches the marker tests becomes SPLIT_TAG, and
                            // any other paragraph contributes its full element text.
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                contentBuilder.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else {
                                if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag("span").size() > 0 && (node.toString().contains(PIC_TAG) || node.toString().contains(BR_TAG) || node.toString().contains("color:#00000000"))) {
                                    contentBuilder.append(SPLIT_TAG);
                                } else {
                                    contentBuilder.append(((Element) node).text());
                                }
                            }
                            buffer.append(contentBuilder.toString());
                            buffer.append("   ");
                            tempBuilder = new StringBuilder();
                        } else if (isTagSpan(node)) {
                            // A span with no style attribute contributes its text. A span whose
                            // style equals the literal colour value is replaced by SPLIT_TAG.
                            if (TextUtils.isEmpty(node.attr("style")) || (!"".equals(node.attr("style")) && !"".equals(node.attr("style")) && !"color:#00000000".equals(node.attr("style")))) {
                                tempBuilder.append(((Element) node).text());
                            } else {
                                tempBuilder.append(SPLIT_TAG);
                            }
                        } else if (isTagStrong(node)) {
                            tempBuilder.append(((Element) node).text());
                        }
                    }
                }
                // Flushes the text still pending after the last node.
                if (!TextUtils.isEmpty(tempBuilder)) {
                    buffer.append(tempBuilder.toString());
                    buffer.append("   ");
                }
            }
        } catch (Exception e) {
        }
        // The newline replacement also covers newlines that came from text nodes and break nodes
        // inside blocks.
        return buffer.toString().replaceAll("\n", "   ");
    }


    public NovelRichView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflate = LayoutInflater.from(context);
        // Inflates the reading layout into this view; mContentView is the container that every
        // render method adds to and clears.
        LayoutInflater.from(context).inflate(R.layout.novel_read_richview_layout, this);
        mContentView = findViewById(R.id.layout);
        // A tap on the content area is broadcast as NovelReadClickEvent rather than handled here.
        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new NovelReadClickEvent());
            }
        });
        mProgressDialog = new MyProgressDialog(context);
        // The context is cast to Activity, so this view must be inflated with an Activity context
        // or the cast throws ClassCastException.
        mActivity = ((Activity) context);
    }

    /**
     * Sets the external image view that receives the first image of the content as a cover.
     */
    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
    }

    /**
     * Appends one image row. A Glide listener clears the placeholder background when the image
     * arrives, and when AppConfig.sOldBigImg is 0 it reloads very tall images at their original
     * size. Clicking the image opens a full-screen viewer over all images of the content.
     */
    private void addImageView(final String path, int width, int height) {
        View v = mInflate.inflate(R.layout.imageview_layout, mContentView, false);
        final ImageView imageView = v.findViewById(R.id.image);
        final RelativeLayout layout = v.findViewById(R.id.icon_layout);
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false from both callbacks lets Glide go on to set the drawable or the
                // error image on the target as usual.
                try {
                    if (layout != null) {
                        layout.setBackground(null);
                    }
                    //超长大图延迟按原尺寸且不缓存重新加载
                    if (AppConfig.sOldBigImg == 0) {
                        // Assumes a BitmapDrawable; any other drawable type throws
                        // ClassCastException, the catch below swallows it, and no reload happens.
                        float realWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                        float realHeight = ((BitmapDrawable) resource).getBitmap().getHeight();
                        // Tall means over 1500 px high and more than three times as high as wide.
                        // For example, 400x1600 gives a ratio of 4 and is reloaded, while 600x1600
                        // gives about 2.67 and is not.
                        if (realWidth > 0 && realHeight > 1500 && realHeight / realWidth > 3) {
                            // The reload runs 500 ms later and skips the memory and disk caches,
                            // fetching again at full size into the same image view.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Glide.with(getContext()).load(path)
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
                                    } catch (Exception e) {
                                    }
                                }
                            }, 500);
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }
        };
        // Starts the normal load with the listener above; the size handling happens in
        // onResourceReady.
        ImageLoadManager.getInstance().loadUrlImage1(getContext(), path, imageView, 0, requestListener);
        // Only the first image added while mImageViewString is empty is also loaded as the cover;
        // setRichView does not clear this field.
        if (TextUtils.isEmpty(mImageViewString)) {
            try {
                mImageViewString = path;
                ImageLoadManager.getInstance().loadVideoCoverImg((Activity) getContext(), mImageViewString, mImageView);
            } catch (Exception e) {
            }
        }
        // Center crop fills the view's bounds and may cut off the image's edges.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mContentView.addView(v);

        // The index is captured before mPos is incremented, so each image opens the viewer at its
        // own position. The caller adds the source to mImgs right after this method returns, so
        // the list is complete by the time of a click.
        final int pos = mPos;
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the list having been cleared by a later setRichView while this
                // older view is still on screen.
                if (mImgs.size() > pos) {
                    if (getContext() == null || pos >= mImgs.size()) {
                        return;
                    }
                    List<BigCardBean> bigCardBeans = new ArrayList<>();
                    for (String path : mImgs) {
                        BigCardBean bean = new BigCardBean();
                        bean.setCardUrl(path);
                        bigCardBeans.add(bean);
                    }
                    // The viewer receives every image of the content as a BigCardBean and starts
                    // at this image's index.
                    A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), v, bigCardBeans, pos);
                }
            }
        });

        mPos++;
    }

    /**
     * Renders a chapter and returns a chapter id taken from reading progress. It returns -1 when
     * the content is empty or has no option node, and 0 when the last option node it reached has
     * no saved progress. When saved progress of type 1 is found for an option, it returns that
     * progress's id, for example 42 for progress {type 1, id "42"}, unless a later option without
     * progress resets the result to 0. Type 11 suppresses image views but still records their
     * sources. Exceptions are swallowed and whatever was rendered stays.
     */
    public int setRichView(String content, int textType, final PageParamBean pageParamBean, String title) {
        int chapterId = -1;
        List<String> paths = new ArrayList<>();
        // parseRichTextNodes only appends to pramNodes, so the list is cleared here to keep
        // sections of earlier content from mixing in.
        pramNodes.clear();
        try {
            // Resets the click URL, clears all child views and restarts image numbering before a
            // new render.
            mClickUrl = "";
            this.mPageParamBean = pageParamBean;
            mContentView.removeAllViews();
            mImgs.clear();
            mPos = 0;
            // Empty content leaves an empty view and returns -1.
            if (TextUtils.isEmpty(content)) {
                return chapterId;
            }
            // Only one trailing newline is stripped.
            if (content.endsWith("\n")) {
                content = content.substring(0, content.length() - 1);
            }
            // Flattened leaf list that the render loop walks, in document order.
            List<Node> nodes = new ArrayList<>();
            Document doc = Jsoup.parse(content);
            if (doc != null && doc.body() != null && doc.body().childNodes() != null) {
                List<Node> childrens = doc.body().childNodes();  //儿子节点
                for (Node node : childrens) {
                    if (node != null) {
                        nodes.addAll(getLeafNodes(node));  //递归获取叶子节点列表
                    }
                }
            }

            // The current text segment, its link ranges and its break positions; all three are
            // handed to addTextView and replaced together at every flush.
            StringBuilder tempBuilder = new StringBuilder();
            List<UrlNode> linkUrlsTemp = new ArrayList<>();
            List<Integer> brIndexTemp = new ArrayList<>();
            // The title view is added first, so it is always the first child of the content
            // container.
            addNovelTitleView(title);
            // Kept so continueRenderNode can resume on the same list after the walk stops at an
            // option.
            mRichNodes = nodes;
            // Must run before the loop, because the option panels read pramNodes, olNodes and
            // stopFlowNodes.
            parseRichTextNodes(nodes);
            // Stays true unless an option panel reports that no saved choice exists; a false value
            // breaks out of the walk.
            boolean isFindPro = true;
            for (int i = 0; i < nodes.size(); i++) {
                Node node = nodes.get(i);
                if (node != null) {
                    // The order of this else-if chain decides which branch claims a node, because
                    // the tag predicates also match wrappers of the tags they look for.
                    if (node instanceof TextNode) {
                        tempBuilder.append(((TextNode) node).text());
                    } else if (isTagNovelPram(node)) {
                        // 段落节点不在此处渲染
                    } else if (isTagBr(node)) {
                        // Records the builder length right after the newline, meaning the position
                        // where the next line starts.
                        tempBuilder.append("\n");
                        brIndexTemp.add(tempBuilder.toString().length());
                    } else if (isTagA13(node)) {
                        // Same sentinel rule as in buildNewContentAbstract: a marker reached with
                        // empty text produces no view.
                        if (TextUtils.isEmpty(tempBuilder)) {
                            tempBuilder.append(CHANGE_LINE_TAG);
                        }
                        addTextView(tempBuilder.toString(), textType, linkUrlsTemp, brIndexTemp);

                        tempBuilder = new StringBuilder();
                        linkUrlsTemp = new ArrayList<>();
                        brIndexTemp = new ArrayList<>();
                    } else if (isTagA(node)) {
                        // A link node that also passes isTagP is rendered as its own block:
                        // pending text is flushed first, even when it is empty.
                        if (isTagP(node)) {
                            addTextView(tempBuilder.toString(), textType, linkUrlsTemp, brIndexTemp);
                            tempBuilder = new StringBuilder();
                            linkUrlsTemp = new ArrayList<>();
                            brIndexTemp = new ArrayList<>();
                        }

                        // The link range is measured before the text is appended; see UrlNode.
                        int startIndex = tempBuilder.length();
                        Element element = (Element) node;
                        int endIndex = tempBuilder.length() + element.text().length();
                        String url = node.attr("href");
                        if (TextUtils.isEmpty(url)) {
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                url = node.childNodes().get(0).attr("href");
                            }
                        }
                        UrlNode urlNode = new UrlNode(startIndex, endIndex, url);
                        linkUrlsTemp.add(urlNode);
                        tempBuilder.append(element.text());
                    } else if (isTagImg(node)) {
                        // Only non-empty pending text is flushed before an image, so images do not
                        // create blank text views.
                        if (!TextUtils.isEmpty(tempBuilder.toString())) {
                            addTextView(tempBuilder.toString(), textType, linkUrlsTemp, brIndexTemp);
                        }
                        tempBuilder = new StringBuilder();
                        linkUrlsTemp = new ArrayList<>();
                        brIndexTemp = new ArrayList<>();
                        String imgSrc = node.attr("src");
                        int width = 0;
                        int height = 0;
                        // Width and height stay 0 when the attributes are missing or not numeric.
                        try {
                            width = Integer.parseInt(node.attr("width"));
                            height = Integer.parseInt(node.attr("height"));
                        } catch (Exception e) {
                        }
                        // When the node has no src of its own, the first child's src, width and
                        // height are used.
                        if (TextUtils.isEmpty(imgSrc)) {
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                imgSrc = node.childNodes().get(0).attr("src");
                                try {
                                    width = Integer.parseInt(node.childNodes().get(0).attr("width"));
                                    height = Integer.parseInt(node.childNodes().get(0).attr("height"));
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Type 11 renders no image view, but the source is still added to mImgs
                        // below.
                        if (textType != 11) {
                            addImageView(imgSrc, width, height);
                        }
                        // mImgs also gets empty sources, which keeps its indices in step with
                        // mPos; paths only collects non-empty ones.
                        mImgs.add(imgSrc);
                        if (!TextUtils.isEmpty(imgSrc)) {
                            paths.add(imgSrc);
                        }
                    } else if (isTagP(node)) {
                        // A paragraph flushes pending text, then always renders its own content as
                        // a separate view.
                        if (!TextUtils.isEmpty(tempBuilder.toString())) {
                            addTextView(tempBuilder.toString(), textType, linkUrlsTemp, brIndexTemp);
                        }
                        StringBuilder contentBuilder1 = new StringBuilder();
                        linkUrlsTemp = new ArrayList<>();
                        brIndexTemp = new ArrayList<>();
                        // Same content rule as in buildNewContentAbstract: a single text child
                        // verbatim, the span-marker case as SPLIT_TAG, otherwise the element's
                        // full text.
                        if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                            contentBuilder1.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                        } else {
                            if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag("span").size() > 0 && (node.toString().contains(PIC_TAG) || node.toString().contains(BR_TAG) || node.toString().contains("color:#00000000"))) {
                                contentBuilder1.append(SPLIT_TAG);
                            } else {
                                contentBuilder1.append(((Element) node).text());
                            }
                        }
                        addTextView(contentBuilder1.toString(), textType, linkUrlsTemp, brIndexTemp);
                        tempBuilder = new StringBuilder();
                    } else if (isTagLi(node)) {
                        tempBuilder.append("\n");
                        tempBuilder.append(((Element) node).text());
                    } else if (isTagH(node)) {
                        tempBuilder.append("\n");
                        tempBuilder.append(((Element) node).text());
                    } else if (isTagSpan(node)) {
                        if (TextUtils.isEmpty(node.attr("style")) || (!"".equals(node.attr("style")) && !"".equals(node.attr("style")) && !"color:#00000000".equals(node.attr("style")))) {
                            tempBuilder.append(((Element) node).text());
                        } else {
                            tempBuilder.append(SPLIT_TAG);
                        }
                    } else if (isTagStrong(node)) {
                        tempBuilder.append(((Element) node).text());
                    } else if (isTagEm(node)) {
                        tempBuilder.append(((Element) node).text());
                    } else if (isTagIns(node)) {
                        tempBuilder.append(((Element) node).text());
                    } else if (isTagDel(node)) {
                        tempBuilder.append(((Element) node).text());
                    } else if (isTagNovelOl(node)) {
                        if (!TextUtils.isEmpty(tempBuilder.toString())) {
                            addTextView(tempBuilder.toString(), textType, linkUrlsTemp, brIndexTemp);
                        }
                        tempBuilder = new StringBuilder();
                        brIndexTemp = new ArrayList<>();
                        // An option missing its style is treated as "normal" here, and a missing
                        // title becomes the empty literal.
                        String secsId = node.attr("opt-id");
                        String secsTitle = node.attr("opt-title");
                        String secsStyle = node.attr("opt-style");
                        if (TextUtils.isEmpty(secsTitle)) {
                            secsTitle = "";
                        }
                        if (TextUtils.isEmpty(secsStyle)) {
                            secsStyle = "normal";
                        }
                        // No saved progress for this option sets the return value to 0. Saved
                        // progress of type 1 sets it to that progress's id only while no positive
                        // id has been set yet.
                        if (!mProgressCache.containsKey(secsId)) {
                            chapterId = 0;
                        } else {
                            NovelPotalChapterBean.Value value = mProgressCache.get(secsId);
                            if (value.getType() == 1) {
                                if (chapterId <= 0) {
                                    chapterId = Integer.parseInt(value.getId());
                                }
                            }
                        }

                        // Collects the option items from the node's direct children, skipping
                        // anything that is not a `novel-li` element; each item keeps its link
                        // type, target and visible text.
                        List<NovelRichTextEditor.EditData.NovelLi> novelLis = new ArrayList<>();
                        if (node.childNodes() != null) {
                            List<Node> liNodes = node.childNodes();
                            for (Node liNode : liNodes) {
                                if (!A13RichView.isTagNovelLi(liNode)) {
                                    continue;
                                }
                                String hrefType = liNode.attr("href-type");
                                String target = liNode.attr("target");
                                String optText = ((Element) liNode).text();
                                NovelRichTextEditor.EditData.NovelLi novelLi = new NovelRichTextEditor.EditData.NovelLi();
                                novelLi.href_type = hrefType;
                                novelLi.target = target;
                                novelLi.text = optText;
                                novelLis.add(novelLi);
                            }
                        }
                        // Styles other than "normal" and "stopFlow" build no panel and leave
                        // isFindPro unchanged, so rendering continues past them.
                        if ("normal".equals(secsStyle)) {
                            isFindPro = addNovelLoView(novelLis, secsId, secsTitle);
                        } else if ("stopFlow".equals(secsStyle)) {
                            isFindPro = addNovelStopFlowView(novelLis, secsId, secsTitle);
                        }

                        // An option without a saved choice stops the walk here. Its index is saved
                        // so continueRenderNode can resume after the reader chooses, and the
                        // builder emptied above means the final flush adds nothing.
                        if (!isFindPro) {
                            mRenderNodeIndex = i;
                            break;
                        }
                    }
                }
            }
            // Flushes any text left after the last node.
            if (!TextUtils.isEmpty(tempBuilder)) {
                addTextView(tempBuilder.toString(), textType, linkUrlsTemp, brIndexTemp);
            }
        } catch (Exception e) {
        }

        return chapterId;
    }

    /**
     * Sorts the section and option nodes of the flat list into pramNodes, olNodes and
     * stopFlowNodes, in document order. Only the option lists are cleared here; the caller clears
     * pramNodes.
     */
    private void parseRichTextNodes(List<Node> nodes) {
        olNodes.clear();
        stopFlowNodes.clear();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if (node != null) {
                // Text nodes are skipped, and only direct members of the flat list are examined;
                // getLeafNodes keeps option and section nodes whole, so nested ones are not seen.
                if (node instanceof TextNode) {
                    continue;
                } else if (isTagNovelPram(node)) {
                    // Each section node is stored whole; a choice later looks sections up by their
                    // `sec-id` attribute.
                    pramNodes.add(node);
                } else if (isTagNovelOl(node)) {
                    // Unlike setRichView, a missing style is not defaulted to "normal" here, so
                    // such an option goes to stopFlowNodes.
                    String secsStyle = node.attr("opt-style");
                    if (TextUtils.isEmpty(secsStyle)) {
                        secsStyle = "";
                    }
                    if (secsStyle.equals("normal")) {
                        olNodes.add(node);
                    } else {
                        stopFlowNodes.add(node);
                    }
                }
            }
        }
    }

    /**
     * Appends a section's text at the end of the content as a type-55 text view, with no links or
     * break positions.
     */
    private void addNovelPramView(String sectionId, String sectionTitle, String content) {
        addTextView(content, 55, new ArrayList<UrlNode>(), new ArrayList<Integer>());
    }

    /**
     * Builds a collapsible panel for a "normal" option node and appends it to the content. Returns
     * true when mProgressCache already holds a choice for optId; in that case the saved item is
     * shown as selected, every item is disabled, and for progress of type 2 the matching section
     * text is appended. Returns false when no choice is saved, which makes the caller stop
     * rendering. A click on an item records the choice, handles payment or ads, and calls
     * continueRenderNode.
     */
    private boolean addNovelLoView(List<NovelRichTextEditor.EditData.NovelLi> dataList, final String optId, String title) {
        // Inflated with no parent, so the margins set at the end apply when the panel is added.
        RelativeLayout layout = (RelativeLayout) mInflate.inflate(R.layout.read_novel_ol_view, null, false);
        final LinearLayout container = layout.findViewById(R.id.ol_container);
        // Registered right away, so the dark/light handler restyles this panel even if an
        // exception interrupts the build.
        mOlContainers.add(container);
        TextView textView = layout.findViewById(R.id.ol_title);
        textView.setText(title);
        final ImageView isvg = layout.findViewById(R.id.iv_ol_shark);
        final TextView mSharkText = layout.findViewById(R.id.ol_shark_text);
        final ImageView olExtend = layout.findViewById(R.id.ol_extend);
        mOlExtendIvs.add(olExtend);
        mOlSharkIvs.add(isvg);
        // Mode 1 is treated as dark and any other value as light; the same test is repeated
        // wherever this panel's items are styled.
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            container.setBackgroundResource(R.drawable.bg_novel_ol_dark_gradient);
            olExtend.setImageResource(R.drawable.novel_ol_extend_icon_dark);
            isvg.setImageResource(R.drawable.novel_ol_shark_icon_dark);
            mSharkText.setTextColor(Color.parseColor(""));
            textView.setTextColor(Color.parseColor(""));
        } else {
            container.setBackgroundResource(R.drawable.novel_read_ol_bg);
            olExtend.setImageResource(R.drawable.novel_ol_extend_icon);
            isvg.setImageResource(R.drawable.novel_ol_shark_icon);
            mSharkText.setTextColor(Color.parseColor(""));
            textView.setTextColor(Color.parseColor(""));
        }
        // One toggle for the whole panel: when the item list is hidden it opens and the summary
        // and expand icon hide, otherwise the reverse. The collapse icon is made visible by every
        // toggle.
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                    mSharkText.setVisibility(View.GONE);
                    olExtend.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.GONE);
                    mSharkText.setVisibility(View.VISIBLE);
                    olExtend.setVisibility(View.VISIBLE);
                }
                // The collapse icon starts hidden (see below) and appears after the first toggle
                // or choice.
                isvg.setVisibility(View.VISIBLE);
            }
        };
        // The title, summary text and both icons all toggle the panel.
        olExtend.setOnClickListener(listener);
        mSharkText.setOnClickListener(listener);
        textView.setOnClickListener(listener);
        isvg.setOnClickListener(listener);
        isvg.setVisibility(View.GONE);
        // Every item's text view, used to disable all options together once one is chosen.
        final List<TextView> liTexts = new ArrayList<>();
        // Item rows keyed by target, used to find the saved choice; items sharing a target keep
        // only the last row.
        final Map<String, LinearLayout> liLayouts = new HashMap<>();
        for (final NovelRichTextEditor.EditData.NovelLi li : dataList) {
            LinearLayout liLayout = (LinearLayout) mInflate.inflate(R.layout.novel_read_text_li_layout, null);
            final TextView liName = liLayout.findViewById(R.id.li_tag_name);
            final LinearLayout payInfoLayout = liLayout.findViewById(R.id.read_pay_info);
            final LinearLayout rewardLayout = liLayout.findViewById(R.id.video_reward_info);
            liName.setText(li.text);
            liTexts.add(liName);
            // Items with an empty target are stored under the empty key.
            liLayouts.put(li.target, liLayout);
            mOlLisUnSelects.add(liName);
            ImageView ivReward = rewardLayout.findViewById(R.id.iv_reward_state);
            TextView tvReward = rewardLayout.findViewById(R.id.tv_video_state);
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                liName.setTextColor(Color.parseColor(""));
                liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect_dark);
            } else {
                liName.setTextColor(Color.parseColor(""));
                liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect);
            }
            // A price above 0 gives the item the paid background, whether or not it has already
            // been bought.
            if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                mOlLisPayUnSelects.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect);
                }
            }
            // For both "section" and "chapter" items, ad mode 1 shows the video-reward badge
            // instead of a price, even when a price is cached. Labels longer than 13 characters
            // are then cut to their first 8 characters plus "...", so a 14-character label shows 8
            // characters.
            if (li.href_type.equals("section")) {
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    rewardLayout.setVisibility(View.VISIBLE);
                    payInfoLayout.setVisibility(View.GONE);
                    if (li.text.length() > 13) {
                        liName.setPadding(40, 30, 0, 30);
                        liName.setGravity(Gravity.LEFT);
                        liName.setText(li.text.substring(0, 8) + "...");
                    }
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    // A paid item shows its price and tracks the label for recolouring; free items
                    // with no ad mode show neither badge.
                    payInfoLayout.setVisibility(View.VISIBLE);
                    TextView tvPrice = payInfoLayout.findViewById(R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    rewardLayout.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                } else {
                    payInfoLayout.setVisibility(View.GONE);
                    rewardLayout.setVisibility(View.GONE);
                }
            } else if (li.href_type.equals("chapter")) {
                // Same badge and truncation rules as the "section" case above.
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    rewardLayout.setVisibility(View.VISIBLE);
                    if (li.text.length() > 13) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 0, 30);
                        liName.setText(li.text.substring(0, 8) + "...");
                    }
                    payInfoLayout.setVisibility(View.GONE);
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    payInfoLayout.setVisibility(View.VISIBLE);
                    TextView tvPrice = payInfoLayout.findViewById(R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    rewardLayout.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                } else {
                    payInfoLayout.setVisibility(View.GONE);
                    rewardLayout.setVisibility(View.GONE);
                }
            }

            // An item with no text or no target is drawn disabled and faded to 70% opacity.
            if (TextUtils.isEmpty(li.text) || TextUtils.isEmpty(li.target)) {
                liName.setEnabled(false);
                liName.setTextColor(Color.parseColor(""));
                liName.setAlpha(0.7f);
            }
            // The click order is: reward-ad gate, then payment gate, then recording the choice. A
            // "section" choice appends the section text; a "chapter" choice posts a jump event.
            // All items are then disabled, the panel collapses, and rendering resumes.
            liName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // For an ad-mode item, the first click with no saved progress stores an empty
                    // placeholder under optId and runs the click again. On that second pass the
                    // badge is switched to the rewarded icon and the flow continues, while the
                    // first call returns.
                    if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                        if (!mProgressCache.containsKey(optId)) {
                            mProgressCache.put(optId, new NovelPotalChapterBean.Value());
                            liName.callOnClick();
                            return;
                        } else {
                            ivReward.setImageResource(R.drawable.novel_ol_video_rewarded_icon);
                            tvReward.setText("");
                        }
                    }
                    // A priced item missing from mPaidCache opens the pay dialog and stops here;
                    // the choice is only recorded by a later click after payment.
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0 && !mPaidCache.contains(li.target)) {
                        StringBuilder stringBuilder = new StringBuilder("遇到剧情锁，需要花费" + String.valueOf(mPriceCache.get(li.target)) + "");
                        SpannableString spannableString = new SpannableString(stringBuilder);
                        new NovelPayOrderDialog(getContext(), spannableString, new NovelPayOrderDialog.Listener() {
                            @Override
                            public void ok() {
                                // A section is ordered as goods type 2 and anything else as type
                                // 1. A logged-out reader is sent to login, and no order is made.
                                if (AppTokenUtil.hasLogin()) {
                                    if ("section".equals(li.href_type)) {
                                        createNovelOrder(2, li.target, mChapterId, optId);
                                    } else {
                                        createNovelOrder(1, li.target, mChapterId, optId);
                                    }
                                } else {
                                    LoginManager.getInstance().loginIn((Activity) getContext());
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                        return;
                    }

                    // A section choice removes the head of olNodes, whichever option it belonged
                    // to. It then appends the text of the section whose `sec-id` equals the
                    // target. The jump event is posted only when such a section is found.
                    if (li.href_type.equals("section")) {
                        if (olNodes.size() > 0) {
                            olNodes.remove(0);
                        }
                        for (int i = 0; i < pramNodes.size(); i++) {
                            Node pramNode = pramNodes.get(i);
                            if (pramNode.attr("sec-id").equals(li.target)) {
                                String chapterId = pramNode.attr("sec-id");
                                String chapterTitle = pramNode.attr("sec-title");
                                // The section text is built from its direct text children only;
                                // other children add nothing.
                                StringBuilder contentBuilder = new StringBuilder();
                                List<Node> pramNodes = pramNode.childNodes();
                                for (int j = 0; j < pramNodes.size(); j++) {
                                    Node pramNode1 = pramNodes.get(j);
                                    if (pramNode1 instanceof TextNode) {
                                        contentBuilder.append(((TextNode) pramNode1).text());
                                    } else if (A13RichView.isTagBr(pramNode)) {
                                        contentBuilder.append("\n");
                                    }
                                }
                                String chapterContent = contentBuilder.toString();
                                addNovelPramView(chapterId, chapterTitle, chapterContent);
                                // The last argument of the jump event is true while any normal or
                                // stop-flow option node is still pending.
                                if (stopFlowNodes.size() == 0 && olNodes.size() == 0) {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(optId, li.target, li.href_type, false));
                                } else {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(optId, li.target, li.href_type, true));
                                }
                                break;
                            }
                        }
                    } else if (li.href_type.equals("chapter")) {
                        // A chapter choice adds no text here and always reports that no options
                        // remain.
                        EventBus.getDefault().post(new NovelReadJumpChapterEvent(optId, li.target, li.href_type, false));
                    }
                    // Once a choice is made, every item of this panel is disabled and faded, and
                    // the chosen one is then recoloured below.
                    for (TextView tv : liTexts) {
                        tv.setEnabled(false);
                        tv.setTextColor(Color.parseColor(""));
                        tv.setAlpha(0.7f);
                    }
                    if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                        liName.setTextColor(Color.parseColor(""));
                    } else {
                        liName.setTextColor(Color.parseColor(""));
                    }
                    // The chosen item gets the selected background matching its priced or free
                    // state, and is tracked in the matching selected list for later restyling.
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                        mOlLisPayUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                        }
                    } else {
                        mOlLisUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                        }
                    }
                    // The chosen text becomes the collapsed summary and is registered for font and
                    // theme updates.
                    mSharkText.setText("" + li.text);
                    mSharkTexts.add(mSharkText);
                    mSharkText.setVisibility(View.GONE);
                    olExtend.setVisibility(View.GONE);
                    isvg.setVisibility(View.VISIBLE);
                    // Runs the shared toggle to collapse or expand the panel; which one depends on
                    // the container's visibility at that moment.
                    textView.callOnClick();
                    // Resumes rendering after the option node where setRichView or the previous
                    // resume stopped.
                    continueRenderNode();
                }
            });
            // The summary size follows the reading font size: 15 below 21, otherwise 15 plus a
            // third of the excess, using integer division. For example, 27 gives 15 + 6 / 3 = 17.
            if (AppTokenUtil.getNovelReadFontSize() < 21) {
               mSharkText.setTextSize(15);
            } else {
                mSharkText.setTextSize(((AppTokenUtil.getNovelReadFontSize() - 21) / 3) + 15);
            }
            container.addView(liLayout);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 14 sp bottom margin separates the panel from the next view.
        layoutParams.setMargins(0, 0, 0, CommonUtil.sp2px(getContext(), 14));
        mContentView.addView(layout, layoutParams);
        // A saved choice restores the panel without a click: the head of olNodes is removed, all
        // items are disabled, and the saved item is highlighted.
        if (mProgressCache.containsKey(optId)) {
            if (olNodes.size() > 0) {
                olNodes.remove(0);
            }
            NovelPotalChapterBean.Value value = mProgressCache.get(optId);
            for (TextView tv : liTexts) {
                tv.setEnabled(false);
                tv.setTextColor(Color.parseColor(""));
                tv.setAlpha(0.7f);
            }
            // The saved value's id must match an item's target, because the row is looked up by
            // that id.
            LinearLayout liLayout = liLayouts.get(value.getId());
            TextView liName = liLayout.findViewById(R.id.li_tag_name);
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                liName.setTextColor(Color.parseColor(""));
            } else {
                liName.setTextColor(Color.parseColor(""));
            }
            // The saved item's visible text becomes the collapsed summary.
            mSharkText.setText("" + liName.getText().toString());
            if (mPriceCache.containsKey(value.getId()) && mPriceCache.get(value.getId()) > 0) {
                mOlLisPayUnSelecteds.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                }
            } else {
                mOlLisUnSelecteds.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                }
            }
            // Progress of type 2 also appends the matching section's text, built from its direct
            // text children.
            if (value.getType() == 2) {
                for (int j = 0; j < pramNodes.size(); j++) {
                    Node pramNode = pramNodes.get(j);
                    if (pramNode.attr("sec-id").equals(value.getId())) {
                        String chapterId = pramNode.attr("sec-id");
                        String chapterTitle = pramNode.attr("sec-title");
                        StringBuilder contentBuilder = new StringBuilder();
                        List<Node> pramNodes = pramNode.childNodes();
                        for (int k = 0; k < pramNodes.size(); k++) {
                            Node pramNode1 = pramNodes.get(k);
                            if (pramNode1 instanceof TextNode) {
                                contentBuilder.append(((TextNode) pramNode1).text());
                            } else if (A13RichView.isTagBr(pramNode)) {
                                contentBuilder.append("\n");
                            }
                        }
                        String chapterContent = contentBuilder.toString();
                        addNovelPramView(chapterId,  chapterTitle, chapterContent);
                        break;
                    }
                }
            }
            // Runs the shared toggle on the restored panel, as the click path does.
            textView.callOnClick();
            return true;
        }
        // No saved choice: the caller stops rendering at this option.
        return false;
    }

    /**
     * Builds a non-collapsing panel for an option node with any style other than "normal". Items,
     * badges, payment and clicks follow the same rules as addNovelLoView, with these differences:
     * the head of stopFlowNodes is removed, there is no summary, and long labels keep their full
     * text. Returns true only when mProgressCache holds a choice for optId.
     */
    private boolean addNovelStopFlowView(List<NovelRichTextEditor.EditData.NovelLi> dataList, final String optId, String title) {
        // Inflated with no parent; the margins set at the end apply when it is added.
        LinearLayout layout = (LinearLayout) mInflate.inflate(R.layout.read_novel_stopflow_view, null, false);
        TextView textView = layout.findViewById(R.id.ol_title);
        textView.setText(title);
        final List<TextView> liTexts = new ArrayList<>();
        final Map<String, LinearLayout> liLayouts = new HashMap<>();
        for (final NovelRichTextEditor.EditData.NovelLi li : dataList) {
            LinearLayout liLayout = (LinearLayout) mInflate.inflate(R.layout.novel_read_stopflow_text_li_layout, null);
            final TextView liName = liLayout.findViewById(R.id.li_tag_name);
            // Each item gets a typeface loaded from the app's assets.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "");
            liName.setTypeface(typeface);
            final LinearLayout payInfoLayout = liLayout.findViewById(R.id.read_pay_info);
            final LinearLayout rewardLayout = liLayout.findViewById(R.id.video_reward_info);
            // Only the last item built keeps this reference, so the font and theme handlers
            // restyle just that one stop-flow item directly.
            mStopFlowText = liName;
            mStopFlowUnSelects.add(liName);
            ImageView ivReward = rewardLayout.findViewById(R.id.iv_reward_state);
            TextView tvReward = rewardLayout.findViewById(R.id.tv_video_state);
            // An item with no target shows its text with no background, using the empty literal
            // when the text is empty too; items with a target get the unselected background.
            if (TextUtils.isEmpty(li.target)) {
                liName.setTextColor(Color.parseColor(""));
                if (TextUtils.isEmpty(li.text)) {
                    liName.setText("");
                } else {
                    liName.setText(li.text);
                }
                liName.setTextSize(20);
                liName.setBackground(null);
            } else {
                liName.setTextColor(Color.parseColor(""));
                liName.setText(li.text);
                liName.setTextSize(20);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect);
                }
            }
            // The text colour is then set again from the dark/light mode, replacing the colours
            // set above.
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                liName.setTextColor(Color.parseColor(""));
            } else {
                liName.setTextColor(Color.parseColor(""));
            }
            liTexts.add(liName);
            // Items sharing a target keep only the last row; the saved-choice lookup uses this
            // map.
            liLayouts.put(li.target, liLayout);
            // A priced item switches to the paid unselected background.
            if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                mStopFlowPayUnSelects.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect);
                }
            }
            // Labels longer than 10 characters are left-aligned and keep their full text; the
            // right padding is 186 next to a reward badge and 166 next to a price.
            if (li.href_type.equals("section")) {
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    rewardLayout.setVisibility(View.VISIBLE);
                    payInfoLayout.setVisibility(View.GONE);
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 186, 30);
                        liName.setText(li.text);
                    }
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    payInfoLayout.setVisibility(View.VISIBLE);
                    TextView tvPrice = payInfoLayout.findViewById(R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    rewardLayout.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 166, 30);
                        liName.setText(li.text);
                    }
                } else {
                    payInfoLayout.setVisibility(View.GONE);
                    rewardLayout.setVisibility(View.GONE);
                }
            } else if (li.href_type.equals("chapter")) {
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    rewardLayout.setVisibility(View.VISIBLE);
                    payInfoLayout.setVisibility(View.GONE);
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 186, 30);
                        liName.setText(li.text);
                    }
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    payInfoLayout.setVisibility(View.VISIBLE);
                    TextView tvPrice = payInfoLayout.findViewById(R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    rewardLayout.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 166, 30);
                        liName.setText(li.text);
                    }
                } else {
                    payInfoLayout.setVisibility(View.GONE);
                    rewardLayout.setVisibility(View.GONE);
                }
            }

            // An item with no text or no target is disabled but keeps its opacity.
            if (TextUtils.isEmpty(li.text) || TextUtils.isEmpty(li.target)) {
                liName.setEnabled(false);
            }
            // Same gate order as in the normal panel: the reward-ad placeholder pass, then
            // payment, then recording the choice. A "section" choice here removes the head of
            // stopFlowNodes.
            liName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The first click on an ad-mode item with no saved progress stores a
                    // placeholder for optId and runs the click again, which switches the badge and
                    // continues.
                    if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                        if (!mProgressCache.containsKey(optId)) {
                            mProgressCache.put(optId, new NovelPotalChapterBean.Value());
                            liName.callOnClick();
                            return;
                        } else {
                            ivReward.setImageResource(R.drawable.novel_ol_video_rewarded_icon);
                            tvReward.setText("");
                        }
                    }
                    // Unbought priced items open the pay dialog and return without recording a
                    // choice.
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0 && !mPaidCache.contains(li.target)) {
                        StringBuilder stringBuilder = new StringBuilder("遇到剧情锁，需要花费" + String.valueOf(mPriceCache.get(li.target)) + "");
                        SpannableString spannableString = new SpannableString(stringBuilder);
                        new NovelPayOrderDialog(getContext(), spannableString, new NovelPayOrderDialog.Listener() {
                            @Override
                            public void ok() {
                                if (AppTokenUtil.hasLogin()) {
                                    if ("section".equals(li.href_type)) {
                                        createNovelOrder(2, li.target, mChapterId, optId);
                                    } else {
                                        createNovelOrder(1, li.target, mChapterId, optId);
                                    }
                                } else {
                                    LoginManager.getInstance().loginIn((Activity) getContext());
                                }
                            }

                            @Override
                            public void cancel() {
                                
                            }
                        }).show();
                        return;
                    }

                    // A section choice removes the head of stopFlowNodes, then appends the
                    // matching section's direct text and posts the jump event with the "more
                    // options" flag.
                    if (li.href_type.equals("section")) {
                        if (stopFlowNodes.size() > 0) {
                            stopFlowNodes.remove(0);
                        }
                        for (int i = 0; i < pramNodes.size(); i++) {
                            Node pramNode = pramNodes.get(i);
                            if (pramNode.attr("sec-id").equals(li.target)) {
                                String chapterId = pramNode.attr("sec-id");
                                String chapterTitle = pramNode.attr("sec-title");
                                StringBuilder contentBuilder = new StringBuilder();
                                List<Node> pramNodes = pramNode.childNodes();
                                for (int j = 0; j < pramNodes.size(); j++) {
                                    Node pramNode1 = pramNodes.get(j);
                                    if (pramNode1 instanceof TextNode) {
                                        contentBuilder.append(((TextNode) pramNode1).text());
                                    } else if (A13RichView.isTagBr(pramNode)) {
                                        contentBuilder.append("\n");
                                    }
                                }
                                String chapterContent = contentBuilder.toString();
                                addNovelPramView(chapterId, chapterTitle, chapterContent);
                                if (stopFlowNodes.size() == 0 && olNodes.size() == 0) {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(optId, li.target, li.href_type, false));
                                } else {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(optId, li.target, li.href_type, true));
                                }
                                break;
                            }
                        }
                    } else if (li.href_type.equals("chapter")) {
                        // A chapter choice always posts the jump event with the flag false.
                        EventBus.getDefault().post(new NovelReadJumpChapterEvent(optId, li.target, li.href_type, false));
                    }
                    // After a choice every item is disabled and faded, and the chosen one gets the
                    // selected style.
                    for (TextView tv : liTexts) {
                        tv.setEnabled(false);
                        tv.setTextColor(Color.parseColor(""));
                        tv.setAlpha(0.7f);
                    }
                    if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                        liName.setTextColor(Color.parseColor(""));
                    } else {
                        liName.setTextColor(Color.parseColor(""));
                    }
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                        mStopFlowPayUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                        }
                    } else {
                        mStopFlowUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                        }
                    }
                    // Resumes rendering after the stored stop index; there is no collapse step for
                    // stop-flow panels.
                    continueRenderNode();
                }
            });
            layout.addView(liLayout);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, CommonUtil.sp2px(getContext(), 14));
        mContentView.addView(layout, layoutParams);
        // A saved choice restores the panel: the head of stopFlowNodes is removed and the saved
        // item is highlighted by looking it up by target.
        if (mProgressCache.containsKey(optId)) {
            if (stopFlowNodes.size() > 0) {
                stopFlowNodes.remove(0);
            }
            NovelPotalChapterBean.Value value = mProgressCache.get(optId);
            for (TextView tv : liTexts) {
                tv.setEnabled(false);
                tv.setTextColor(Color.parseColor(""));
                tv.setAlpha(0.7f);
            }
            LinearLayout liLayout = liLayouts.get(value.getId());
            TextView liName = liLayout.findViewById(R.id.li_tag_name);
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                liName.setTextColor(Color.parseColor(""));
            } else {
                liName.setTextColor(Color.parseColor(""));
            }
            if (mPriceCache.containsKey(value.getId()) && mPriceCache.get(value.getId()) > 0) {
                mStopFlowPayUnSelecteds.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                }
            } else {
                mStopFlowUnSelecteds.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                }
            }
            // Progress of type 2 appends the matching section's direct text, as a click on a
            // section would.
            if (value.getType() == 2) {
                for (int j = 0; j < pramNodes.size(); j++) {
                    Node pramNode = pramNodes.get(j);
                    if (pramNode.attr("sec-id").equals(value.getId())) {
                        String chapterId = pramNode.attr("sec-id");
                        String chapterTitle = pramNode.attr("sec-title");
                        StringBuilder contentBuilder = new StringBuilder();
                        List<Node> pramNodes = pramNode.childNodes();
                        for (int k = 0; k < pramNodes.size(); k++) {
                            Node pramNode1 = pramNodes.get(k);
                            if (pramNode1 instanceof TextNode) {
                                contentBuilder.append(((TextNode) pramNode1).text());
                            } else if (A13RichView.isTagBr(pramNode)) {
                                contentBuilder.append("\n");
                            }
                        }
                        String chapterContent = contentBuilder.toString();
                        addNovelPramView(chapterId, chapterTitle, chapterContent);
                        break;
                    }
                }
            }
            // Saved choice found, so the caller keeps rendering.
            return true;
        }
        return false;
    }

    /**
     * Adds the chapter title row; its size is the reading font size plus 5, and the text view is
     * kept for later font and theme events.
     */
    private void addNovelTitleView(String title) {
        RelativeLayout layout = (RelativeLayout) mInflate.inflate(R.layout.read_novel_title_view, null);
        final TextView titleView = layout.findViewById(R.id.title);
        titleView.setText(title);
        // For example, a reading size of 18 gives a title of 23.
        titleView.setTextSize(AppTokenUtil.getNovelReadFontSize() + 5);
        mNovelTitleTv = titleView;

        // Modes other than 0 and 1 leave the layout's default title colour.
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            mNovelTitleTv.setTextColor(Color.parseColor(""));
        } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
            mNovelTitleTv.setTextColor(Color.parseColor(""));
        }

        mContentView.addView(layout);
    }

    /**
     * Removes only the views; the cached lists of panel views and the node lists are left as they
     * are.
     */
    public void clearView() {
        mContentView.removeAllViews();
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    /**
     * Matches the marker element that getLeafNodes inserts before a multi-child paragraph. Jsoup's
     * getElementsByTag includes the element itself as well as its descendants, so a wrapper of a
     * marker also matches.
     */
    public static boolean isTagA13(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("a13_ad_lint_tag") != null && ((Element) node).getElementsByTag("a13_ad_lint_tag").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like the other descendant-based predicates, this returns true when the element itself or any
     * descendant has the tag named in the literal, and false for text nodes.
     */
    public static boolean isTagA(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("") != null && ((Element) node).getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Descendant-based predicate: the element itself or any descendant carrying the literal tag
     * name matches.
     */
    public static boolean isTagBr(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("") != null && ((Element) node).getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Descendant-based predicate on the literal tag name.
     */
    public static boolean isTagEm(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("") != null && ((Element) node).getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Descendant-based predicate on the literal tag name.
     */
    public static boolean isTagIns(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("") != null && ((Element) node).getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the element or any descendant is a `del` element.
     */
    public static boolean isTagDel(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("del") != null && ((Element) node).getElementsByTag("del").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds ten candidate tag names from the literal prefix followed by the digits 0 to 9, and
     * matches when the element or any descendant has one of them.
     */
    public static boolean isTagH(Node node) {
        for (int i = 0; i < 10; i++) {
            String h = "" + i;
            if (node instanceof Element) {
                if (((Element) node).getElementsByTag(h) != null && ((Element) node).getElementsByTag(h).size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the element or any descendant is a `span`; setRichView and the other walks test
     * this only after every earlier branch has failed.
     */
    public static boolean isTagSpan(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag("span").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Descendant-based predicate on the literal tag name; getLeafNodes uses it to decide where to
     * insert the marker element.
     */
    public static boolean isTagP(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("") != null && ((Element) node).getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Descendant-based predicate on the literal tag name.
     */
    public static boolean isTagLi(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("") != null && ((Element) node).getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the element or any descendant is an `img`, so a wrapper around an image is handled
     * as an image.
     */
    public static boolean isTagImg(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("img") != null && ((Element) node).getElementsByTag("img").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires the node itself to be a `novel-ol` element; a wrapper that merely contains one does
     * not match.
     */
    public static boolean isTagNovelOl(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("novel-ol") != null && ((Element) node).getElementsByTag("novel-ol").size() > 0) {
                // This check on the node's own name is what narrows the descendant search above to
                // the node itself.
                if (((Element) node).tagName().equals("novel-ol")) {
                    ((Element) node).tagName();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires the node itself to be a `novel-p` element, as isTagNovelOl does for `novel-ol`.
     */
    public static boolean isTagNovelPram(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("novel-p") != null && ((Element) node).getElementsByTag("novel-p").size() > 0) {
                if (((Element) node).tagName().equals("novel-p")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike isTagNovelOl, this also matches any element that contains a `novel-li` descendant.
     */
    public static boolean isTagNovelLi(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("novel-li") != null && ((Element) node).getElementsByTag("novel-li").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the element or any descendant is a `strong` element.
     */
    public static boolean isTagStrong(Node node) {
        if (node instanceof Element) {
            if (((Element) node).getElementsByTag("strong") != null && ((Element) node).getElementsByTag("strong").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one text view for a segment, chosen by type, and either adds it whole or splits it
     * into pieces by the configured character count. Each newline is rendered as a tiny invisible
     * line. Size and colour follow the reading settings, and mNoAdTextNum carries the count of
     * unsplit text across calls and across instances, because it is static. Exceptions are logged
     * and the segment is dropped.
     */
    public void addTextView(String text, int type, List<UrlNode> urlNodes, List<Integer> mBrTagIndex) {
        try {
            // The sentinel comes from marker nodes reached with empty text; it means there is no
            // segment to show.
            if (CHANGE_LINE_TAG.equals(text)) {
                return;
            }
            TextView mContentlistViewHeaderTitleTextView;
            // Types 2 and 33 share a layout, and 33 also shrinks the text to 13 with at most two
            // lines. The reading font size set further down replaces these sizes.
            if (type == 2 || type == 33) {
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.textview_layout_1, mContentView, false);
                if (type == 33) {
                    mContentlistViewHeaderTitleTextView.setTextSize(13);
                    mContentlistViewHeaderTitleTextView.setMaxLines(2);
                }
            } else if (type == 44) {
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.textview_layout_44, mContentView, false);
                mContentlistViewHeaderTitleTextView.setMaxLines(2);
                CommonUtil.boldText(mContentlistViewHeaderTitleTextView);
            } else if (type == 7) {
                // Type 7 is a one-line view that is hidden when the container already has
                // children.
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView, false);
                mContentlistViewHeaderTitleTextView.setMaxLines(1);
                mContentlistViewHeaderTitleTextView.setTextColor(Color.parseColor(""));
                if (mContentView.getChildCount() > 0) {
                    mContentlistViewHeaderTitleTextView.setVisibility(GONE);
                }
            } else if (type == 8) {
                // Type 8 allows up to 1000 lines with 4 sp of extra line spacing; the other
                // branches only pick layouts.
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView, false);
                mContentlistViewHeaderTitleTextView.setMaxLines(1000);
                mContentlistViewHeaderTitleTextView.setLineSpacing(CommonUtil.sp2px(getContext(), 4), 1.0f);
                mContentlistViewHeaderTitleTextView.setTextColor(Color.parseColor(""));
            } else if (type == 100) {
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.textview_layout_100, mContentView, false);
            } else if (type == 55) {
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.novel_textview_layout_55, mContentView, false);
            } else if (type == RICH_TEXT_AVTAR_MALL_TYPE) {
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.textview_layout_77, mContentView, false);
            } else {
                mContentlistViewHeaderTitleTextView = (TextView) mInflate.inflate(R.layout.textview_layout, mContentView, false);
            }
            // The view is chosen before the text loop, so mLastView points at it even when only
            // the split pieces end up in the layout.
            CharSequence gifText;
            int lineNum = 0;
            mLastView = mContentlistViewHeaderTitleTextView;


            // Display text in which every newline becomes newline, "1", newline; the "1" is shrunk
            // to 1% size below.
            StringBuilder stringBuilder = new StringBuilder();
            List<Integer> sinfleBrTags = new ArrayList<>();
            List<Integer> paraBrTags = new ArrayList<>();
            List<String> adViewParams = new ArrayList<>();
            // charNums is 0 until the first split, then one past the newline where the last piece
            // ended. adEveryWordCounts is the split size from the ad configuration, or 0 when no
            // configuration is loaded.
            int charNums = 0;
            int adEveryWordCounts = 0;
            if (NovelMainHomePageFragment.mNovelAdConfig != null) {
                adEveryWordCounts = NovelMainHomePageFragment.mNovelAdConfig.getAdEveryWordCounts();
            }
            // Splits happen only at newlines. For a count of 100 with mNoAdTextNum at 0 and a
            // 250-character text with newlines at 120 and 230, the pieces are [0,120), [121,230)
            // and the 20-character tail from 230. The last check after the loop adds nothing,
            // because 250 - 231 + 1 is below 100.
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch == '\n') {
                    stringBuilder.append(ch);
                    stringBuilder.append("1");
                    stringBuilder.append('\n');
                    sinfleBrTags.add(i);
                    // 按配置字数拆分文本，用于插入广告
                    if (charNums == 0 && i + mNoAdTextNum > adEveryWordCounts) {
                        // The first split also counts the unsplit text carried over from earlier
                        // views, so a run of short paragraphs reaches the threshold together.
                        String splitStr = text.substring(0, i);
                        charNums = i + 1;
                        adViewParams.add(splitStr);
                        if (text.length() - i < adEveryWordCounts) {
                            adViewParams.add(text.substring(i));
                        }
                    } else if (i > charNums + adEveryWordCounts) {
                        // Later pieces run from one past the previous split to this newline, once
                        // more than the configured count has passed.
                        String splitStr = text.substring(charNums, i);
                        charNums = i + 1;
                        adViewParams.add(splitStr);
                        if (text.length() - i < adEveryWordCounts) {
                            adViewParams.add(text.substring(i));
                        }
                    }
                } else {
                    stringBuilder.append(ch);
                }
            }
            // After the loop, a tail of at least the configured length is added, starting at the
            // newline that ended the last piece.
            if (charNums > 0 && text.length() - charNums + 1 >= adEveryWordCounts) {
                adViewParams.add(text.substring(charNums - 1));
            }

            // Built from the expanded text, so the span positions below have to account for the
            // two extra characters per newline.
            SpannableString spannableString = new SpannableString(stringBuilder.toString());

            // The k-th newline, counted from 0, sits at its original index plus 2k, and its "1"
            // follows it. For "a\nb\nc" the newlines are at 1 and 3 and the shrunk characters land
            // at 2 and 6 of "a\n1\nb\n1\nc".
            if (sinfleBrTags.size() > 0) {
                for (int i = 0; i < sinfleBrTags.size(); i++) {
                    int index = 0;
                    if (i == 0) {
                        index = sinfleBrTags.get(0);
                    } else {
                        index = sinfleBrTags.get(i) + (i - 1) * 2 + 2;
                    }
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.01f);
                    // A 0.01 relative size makes the filler character almost invisible, so each
                    // newline yields an extra, nearly empty line.
                    spannableString.setSpan(sizeSpan, index + 1, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mContentlistViewHeaderTitleTextView.setText(spannableString);
            // The expression string is built at 1.3 times the text size, while the line count is
            // computed on the raw text. gifText is not set on the view.
            gifText = ExpressionUtil.getExpressionString(getContext(), text, (int) (mContentlistViewHeaderTitleTextView.getTextSize() * 1.3));
            lineNum = ExpandRichViewUtil.caculLineCount(mContentlistViewHeaderTitleTextView, text);
            new SpannableStringBuilder().append(gifText);
            // A link movement method is installed only when the segment has link ranges, so plain
            // segments keep ordinary touch handling.
            if (urlNodes.size() > 0) {
                mContentlistViewHeaderTitleTextView.setMovementMethod(MyLinkMovementMethod.getInstance());
            }
            // The reading font size replaces any size the type branches set.
            mContentlistViewHeaderTitleTextView.setTextSize(AppTokenUtil.getNovelReadFontSize());

            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                mContentlistViewHeaderTitleTextView.setTextColor(Color.parseColor(""));
            } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                mContentlistViewHeaderTitleTextView.setTextColor(Color.parseColor(""));
            }
            boolean isRead = false;
            // The last-read time is initialised on first use. Once the stored next-midnight time
            // has passed, it is reset to now, so the skip window restarts each day.
            if (AppTokenUtil.getNovelReadLastTime() == 0) {
                AppTokenUtil.setNovelReadLastTime(System.currentTimeMillis());

            }
            if (AppTokenUtil.getNovelReadLastTime() > AppTokenUtil.getNovelReadLastZeroTime()) {
                AppTokenUtil.setNovelReadLastTime(System.currentTimeMillis());

            }
            // isRead holds while less than the configured skip minutes have passed since the
            // last-read time; with no ad configuration it is false.
            isRead = NovelMainHomePageFragment.mNovelAdConfig != null && System.currentTimeMillis() - AppTokenUtil.getNovelReadLastTime() < NovelMainHomePageFragment.mNovelAdConfig.getAdSkipMinutes() * 60 * 1000;

            // Stores the next day boundary: the current UTC day start plus one day, minus the
            // zone's raw offset. The raw offset ignores daylight saving; for example, with a +8 h
            // offset the stored time is 16:00 UTC at the end of the current UTC day.
            AppTokenUtil.setNovelReadLastZeroTime((System.currentTimeMillis() / (3600 * 24 * 1000) * ((3600 * 24 * 1000)) + (3600 * 24 * 1000)) - TimeZone.getDefault().getRawOffset());
            boolean isWatch = false;
            // A reward video started less than 30 minutes ago also suppresses splitting.
            isWatch = System.currentTimeMillis() - AppTokenUtil.getNovelRewardVideoStartTime() < 30 * 60 * 1000;

            // Splitting applies only in pay mode 1 with a loaded configuration that has not
            // disabled pop ads, and only outside the read-skip and reward windows; otherwise the
            // whole view is added.
            if (adViewParams.size() > 0 && NovelReadListFragment.mPayMode == 1) {
                if (NovelMainHomePageFragment.mNovelAdConfig != null && NovelMainHomePageFragment.mNovelAdConfig.getClosePopAd() != 1 && !isRead && !isWatch) {
                    // Each piece is rendered through a recursive call, which can split it again.
                    // The full view built here is not added in this branch.
                    for (int i = 0; i < adViewParams.size(); i++) {
                        addTextView(adViewParams.get(i), type, new ArrayList<UrlNode>(), new ArrayList<Integer>());
                        // The carried count is cleared after every piece but the last, so only the
                        // final piece's length carries into the next segment.
                        if (i != adViewParams.size() - 1) {
                            mNoAdTextNum = 0;
                        }
                    }
                } else {
                    // The whole view is added, and its length is added to the carried count used
                    // by the next segment's first split.
                    mContentView.addView(mContentlistViewHeaderTitleTextView);
                    mNoAdTextNum = mNoAdTextNum + text.length();
                }
            } else {
                mContentView.addView(mContentlistViewHeaderTitleTextView);
                mNoAdTextNum = mNoAdTextNum + text.length();
            }
            // Uses the line count of the full segment, even when it was split into pieces.
            mTopCommentRemainLines = mTopCommentRemainLines - lineNum;
        } catch (Exception e) {
            // Any failure drops this segment and only logs it; the views already added stay.
            L.error("", e.toString());
        }
    }

    /**
     * Returns false only when the last text view reports a line height above 25 px and this view
     * is at most 1.5 line heights tall. With a 40 px line height, a 55 px height returns false and
     * 70 px returns true. An unmeasured view, or no text view yet, returns true.
     */
    public boolean moreThanOneLine() {
        if (mLastView != null) {
            // The line height is the font metrics height times the line-spacing multiplier, plus
            // the extra spacing.
            if (getHeight() > 0 && mLastView.getPaint() != null && mLastView.getPaint().getFontMetricsInt(null) > 0) {
                float lineHeightTemp = mLastView.getPaint().getFontMetricsInt(null)
                        * mLastView.getLineSpacingMultiplier()
                        + mLastView.getLineSpacingExtra();
                if (lineHeightTemp > 25 && getHeight() <= lineHeightTemp * 1.5f) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Shows announcement HTML as plain text in a six-line expandable view, replacing the current
     * content; errors leave the view as it was.
     */
    public void setBulletinHtmlString(final String str, final PageParamBean pageParamBean) {

        try {
            this.mPageParamBean = pageParamBean;
            // The HTML is flattened by getBulletinString and then passed through
            // CommonUtil.changePicString before display.
            String content1 = CommonUtil.changePicString(getBulletinString(str));
            if (!TextUtils.isEmpty(content1)) {
                addMaxLine6TextView(content1, "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the chapter id and starts both price requests. Both are asynchronous, so the caches
     * fill only after they answer, and each uses mNovelId, which must already be set.
     */
    public void setChapterId(int chapterId) {
        mChapterId = chapterId;
        getChaptersPrice();
        getSectionPrice(mChapterId);
    }

    /**
     * Loads the novel's chapter list and caches each chapter's price, purchase state and ad mode,
     * keyed by the chapter id as a string. Unlike getSectionPrice, it writes the caches directly
     * in the callback.
     */
    private void getChaptersPrice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        // The path is built from the literal prefix, the novel id and "/chapter".
        String url = "" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(NovelBaseBean response) {
                if (response != null && response.getData() != null) {
                    // The response data is AES-decoded into JSON before parsing.
                    String json = AESUtil.aes128Decode(response.getData());
                    NovelChapterListBean.Data data = new Gson().fromJson(json, NovelChapterListBean.Data.class);
                    List<NovelChapterListBean.DataBean> pageList = data.getList();
                    for (NovelChapterListBean.DataBean bean : pageList) {
                        // Chapter entries overwrite earlier cache values. Paid ids are appended,
                        // so repeated loads can leave duplicates in mPaidCache, which only affects
                        // contains checks.
                        mPriceCache.put("" + bean.getId(), bean.getPrice());
                        if (bean.getPaid() == 1) {
                            mPaidCache.add("" + bean.getId());
                        }
                        mAdSecCache.put("" + bean.getId(), bean.getAdMode());
                    }
                }
            }

            // A failed request only shows the error message; the caches keep their old contents.
            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.getInstance().toast(errorMessage);
            }
        });
    }

    /**
     * Loads the chapter's section prices, bought section ids, reading progress and section ad
     * modes, and applies them on the UI thread. Progress is replaced; prices, paid ids and ad
     * modes are merged into the existing caches.
     */
    private void getSectionPrice(final int chapterId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        params.put("chapterId", String.valueOf(chapterId));
        String url = "" + mNovelId + "/chapter/" + chapterId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(NovelBaseBean response) {
                // The data is AES-decoded and parsed off the UI thread; only the cache updates run
                // on it.
                if (response != null && response.getData() != null) {
                    String json = AESUtil.aes128Decode(response.getData());
                    final NovelPotalChapterBean.Data data = new Gson().fromJson(json, NovelPotalChapterBean.Data.class);
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Section prices arrive as a JSON string inside the JSON and are
                            // parsed a second time into an id-to-price map.
                            String secPrice = data.getSecPrice();
                            HashMap<String, Integer> mSecPrice = new Gson().fromJson(secPrice, new TypeToken<HashMap<String, Integer>>(){}.getType());
                            if (mSecPrice != null) {
                                mPriceCache.putAll(mSecPrice);
                            }

                            List<String> mPaidSecIds = data.getPaidSecIds();
                            if (mPaidSecIds != null) {
                                // Bought section ids are appended to the same list as bought
                                // chapter ids, so one contains check covers both.
                                mPaidCache.addAll(mPaidSecIds);
                            }

                            String progress = data.getProgress();
                            HashMap<String, NovelPotalChapterBean.Value> mProgress = new Gson().fromJson(progress, new TypeToken<HashMap<String, NovelPotalChapterBean.Value>>(){}.getType());
                            // Progress is cleared before it is filled, so only choices returned
                            // for this request remain; the option panels read it to restore saved
                            // choices.
                            mProgressCache.clear();
                            if (mProgress != null) {
                                mProgressCache.putAll(mProgress);
                            }

                            String secAdMode = data.getSecAdMode();
                            HashMap<String, Integer> mAdMode = new Gson().fromJson(secAdMode, new TypeToken<HashMap<String, Integer>>(){}.getType());
                            if (mAdMode != null) {
                                mAdSecCache.putAll(mAdMode);
                            }

                            // The chapter's own ad mode is stored under its id, next to the
                            // per-section modes.
                            mAdSecCache.put("" + chapterId, data.getAdMode());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.getInstance().toast(errorMessage);
            }
        });
    }

    /**
     * Replaces the content with one expandable text view capped at six lines; empty content just
     * clears the view.
     */
    private void addMaxLine6TextView(String content, String summary) {
        mContentView.removeAllViews();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            ExpandTextView mContentTextView = (ExpandTextView) mInflate.inflate(R.layout.expand_text_layout, mContentView, false);
            // The wrap width is the screen width minus 56 sp converted to pixels, which the view
            // uses to work out where the six lines end.
            mContentTextView.initWidth(ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 56));
            mContentTextView.setMaxLines(6);
            mContentTextView.initCloseEnd("");
            mContentTextView.setCloseText(content, false);
            mContentView.addView(mContentTextView);
        }
    }

    /**
     * Flattens a node for the render walks. `novel-ol` and `novel-p` elements are kept whole,
     * elements with more than one child are expanded recursively, and every other node is kept as
     * it is. An element with exactly one child is therefore kept whole, even when that child has
     * many children.
     */
    public static List<Node> getLeafNodes(Node node) {
        List<Node> leafNodes = new ArrayList<>();
        if (node != null) {
            // Option and section nodes must stay whole, because the walks read their attributes
            // and children directly.
            if (node instanceof Element && NovelRichView.isTagNovelOl(node)) {
                leafNodes.add(node);
            } else if (node instanceof Element && NovelRichView.isTagNovelPram(node)) {
                leafNodes.add(node);
            } else if (node instanceof Element && node.childNodes() != null && node.childNodes().size() > 1) {
                // Before the children of a paragraph-type element with several children, a marker
                // element is inserted; the walks treat it as a block boundary that flushes pending
                // text.
                if (NovelRichView.isTagP(node)) {
                    leafNodes.add(new Element(Tag.valueOf("a13_ad_lint_tag"), ""));
                }
                // Children are flattened in order, so the result keeps document order.
                List<Node> childrens = node.childNodes();
                for (Node child : childrens) {
                    leafNodes.addAll(getLeafNodes(child));
                }
            } else {
                // Text nodes, empty elements and single-child elements are leaves.
                leafNodes.add(node);
            }
        }
        return leafNodes;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching can happen more than once, so registration is guarded to avoid EventBus
        // rejecting a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on every detach; the next attach registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a new reading font size: direct TextView children of the container take the event's
     * size, the title takes it plus 5, the summaries use the same formula as when they were built,
     * and the stop-flow item goes back to 20.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelSettingFontSizeEvent event) {
        if (event == null) {
            return;
        }
        if (mContentView == null) {
            return;
        }
        // Only direct TextView children are resized; text inside option panels and image rows is
        // not.
        for (int i = 0; i < mContentView.getChildCount(); i++) {
            View view = (View) mContentView.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(event.mFontSize);
            }
        }

        // For example, a new size of 20 gives the title 25.
        if (mNovelTitleTv != null) {
            mNovelTitleTv.setTextSize(event.mFontSize + 5);
        }

        // The summary formula reads the stored setting rather than the event value, so it assumes
        // the setting was saved before the event was posted.
        for (TextView textView : mSharkTexts) {
            if (textView != null) {
                if (AppTokenUtil.getNovelReadFontSize() < 21) {
                    textView.setTextSize(15);
                } else {
                    textView.setTextSize(((AppTokenUtil.getNovelReadFontSize() - 21) / 3) + 15);
                }
            }
        }
        // Only the last stop-flow item built is reset to 20.
        if (mStopFlowText != null) {
            mStopFlowText.setTextSize(20);
        }
    }

    /**
     * Applies the dark or light palette to everything rendered so far. Mode 1 and mode 0 each
     * restyle direct text views, panel containers, icons, title, summaries, stop-flow item and
     * prices, and any other mode skips that part. The per-state option lists are restyled
     * afterwards in every mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelSettingDarkLightEvent event) {
        if (event == null) {
            return;
        }
        if (mContentView == null) {
            return;
        }
        // Inside this branch the mode is already 1, so the nested mode checks in the loops below
        // always take their first branch.
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            for (int i = 0; i < mContentView.getChildCount(); i++) {
                View view = (View) mContentView.getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.parseColor(""));
                }
            }

            // Swaps the panel backgrounds and icon images to the palette of the current mode.
            for (LinearLayout layout : mOlContainers) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    layout.setBackgroundResource(R.drawable.bg_novel_ol_dark_gradient);
                } else {
                    layout.setBackgroundResource(R.drawable.novel_read_ol_bg);
                }
            }

            for (ImageView iv : mOlSharkIvs) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    iv.setImageResource(R.drawable.novel_ol_shark_icon_dark);
                } else {
                    iv.setImageResource(R.drawable.novel_ol_shark_icon);
                }
            }

            for (ImageView iv : mOlExtendIvs) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    iv.setImageResource(R.drawable.novel_ol_extend_icon_dark);
                } else {
                    iv.setImageResource(R.drawable.novel_ol_extend_icon);
                }
            }

            if (mNovelTitleTv != null) {
                mNovelTitleTv.setTextColor(Color.parseColor(""));
            }

            for (TextView textView : mSharkTexts) {
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(""));
                }
            }

            if (mStopFlowText != null) {
                mStopFlowText.setTextColor(Color.parseColor(""));
            }

            for (TextView textView : mOlStopPriceTexts) {
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(""));
                }
            }
        } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
            // Light palette; the nested mode checks here always take their light branch.
            for (int i = 0; i < mContentView.getChildCount(); i++) {
                View view = (View) mContentView.getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.parseColor(""));
                }
            }
            for (LinearLayout layout : mOlContainers) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    layout.setBackgroundResource(R.drawable.bg_novel_ol_dark_gradient);
                } else {
                    layout.setBackgroundResource(R.drawable.novel_read_ol_bg);
                }
            }

            for (ImageView iv : mOlSharkIvs) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    iv.setImageResource(R.drawable.novel_ol_shark_icon_dark);
                } else {
                    iv.setImageResource(R.drawable.novel_ol_shark_icon);
                }
            }

            for (ImageView iv : mOlExtendIvs) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    iv.setImageResource(R.drawable.novel_ol_extend_icon_dark);
                } else {
                    iv.setImageResource(R.drawable.novel_ol_extend_icon);
                }
            }

            if (mNovelTitleTv != null) {
                mNovelTitleTv.setTextColor(Color.parseColor(""));
            }
            for (TextView textView : mSharkTexts) {
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(""));
                }
            }
            for (TextView textView : mOlStopPriceTexts) {
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(""));
                }
            }

            if (mStopFlowText != null) {
                mStopFlowText.setTextColor(Color.parseColor(""));
            }
        }
        // The per-state option lists are restyled for any mode value. A view found in several
        // lists ends up styled by the last loop that holds it.
        for (TextView textView : mOlLisUnSelects) {
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                textView.setTextColor(Color.parseColor(""));
                textView.setBackgroundResource(R.drawable.novel_unpay_li_unselect_dark);
            } else {
                textView.setTextColor(Color.parseColor(""));
                textView.setBackgroundResource(R.drawable.novel_unpay_li_unselect);
            }
        }

        // Priced unselected items switch to the pay background of the current mode.
        for (TextView textView : mOlLisPayUnSelects) {
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                textView.setBackgroundResource(R.drawable.novel_pay_li_unselect_dark);
            } else {
                textView.setBackgroundResource(R.drawable.novel_pay_li_unselect);
            }
        }

        // Chosen free items get the selected background and colour of the current mode.
        for (TextView textView : mOlLisUnSelecteds) {
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                textView.setBackgroundResource(R.drawable.novel_unpay_li_select);
                textView.setTextColor(Color.parseColor(""));
            } else {
                textView.setTextColor(Color.parseColor(""));
                textView.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
            }
        }

        // Chosen priced items get the pay-selected background; in the light branch the second
        // background call replaces the first.
        for (TextView textView : mOlLisPayUnSelecteds) {
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                textView.setTextColor(Color.parseColor(""));
                textView.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
            } else {
                textView.setBackgroundResource(R.drawable.novel_unpay_li_select);
                textView.setBackgroundResource(R.drawable.novel_pay_li_select);
            }
        }
    }

    /**
     * When scrolling settles, every tracked screen ad layout that is at least partly on screen and
     * not yet shown has its load button clicked once and is marked as shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelIdleScrollReadEvent event) {
        if (event == null) {
            return;
        }

        Iterator<NovelScreenAdLayout> iterator = mScreenAdLayouts.iterator();
        while (iterator.hasNext()) {
            NovelScreenAdLayout layout = iterator.next();
            Rect rect = new Rect();
            // getLocalVisibleRect returns true when any part of the layout is visible on screen.
            if (layout.getLocalVisibleRect(rect)) {
                if (layout.mLoadBtn != null && !layout.mHasShowed) {
                    layout.mLoadBtn.callOnClick();
                    layout.mHasShowed = true;
                }
            }
        }
    }

    /**
     * Must be called before setChapterId, because both price requests use this id.
     */
    public void setNovelId(int novelId) {
        mNovelId = novelId;
    }

    /**
     * Sends the chosen ad-close reason and source as JSON. A response with a state whose code is
     * not 200000 shows its message; a null response, a missing state or a network failure shows
     * nothing.
     */
    private void closeFeedback(int closeReason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean bean = new CloseFeedbackBean();
        bean.setCloseReason(closeReason);
        bean.setSource(source);
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("http://portal.example/portal-api/ad-close-feedback", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // The condition reduces to a non-null response with a non-null state and a code
                // other than 200000.
                if ((response == null || response.getState() == null || response.getState().getCode() != 200000) && response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Single choice among five close reasons. Every reason is first reset to unselected and the
     * confirm button disabled, then the tapped one is toggled.
     */
    private void refreshFeedBack(int position) {
        mReasonSame.setTextColor(Color.parseColor(""));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonShit.setTextColor(Color.parseColor(""));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonUnlike.setTextColor(Color.parseColor(""));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonDirectClose.setTextColor(Color.parseColor(""));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonNotInterest.setTextColor(Color.parseColor(""));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonConfirm.setTextColor(Color.parseColor(""));
        mReasonConfirm.setText("");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);
        // Selecting a reason enables confirm and sets mCloseReason to position + 1, so position 2
        // gives reason 3. Tapping the selected reason again clears it and leaves confirm disabled,
        // so the reason left in mCloseReason cannot be sent.
        switch (position) {
            case 0:
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor(""));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor(""));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 1;
                }
                // The other four flags are cleared so only one reason stays selected.
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1:
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor(""));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 2;
                }
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2:
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor(""));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 3;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3:
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor(""));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 4;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4:
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor(""));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
        }
    }

    /**
     * Shows the ad-close feedback popup anchored to the tapped view, dims the window while it is
     * open, and hides the ad panel when a reason is confirmed.
     */
    private void showPopWindow(final View clickedView, final View adPanel) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout_novel_screen, null);
        mReasonSame = view.findViewById(R.id.close_reason_same);
        mReasonShit = view.findViewById(R.id.close_reason_shit);
        mReasonUnlike = view.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = view.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = view.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = view.findViewById(R.id.close_reason_confirm);
        mTopArrow = view.findViewById(R.id.top_arrow);
        mBottomArrow = view.findViewById(R.id.bottom_arrow);
        // Each reason button passes its index to refreshFeedBack, which maps it to the close
        // reason sent on confirm.
        mReasonSame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });
        mReasonShit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });
        mReasonUnlike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });
        mReasonDirectClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(3);
            }
        });
        mReasonNotInterest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(4);
            }
        });
        // Confirming sends the current reason and source, hides the ad panel and closes the popup;
        // closing the popup also clears the dim.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFeedback(mCloseReason, mCloseSource);
                if (adPanel != null) {
                    adPanel.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });
        // The last argument makes the popup focusable, so it takes touches and key events while
        // open.
        mFeedbackWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(00000000);
        mFeedbackWindow.setBackgroundDrawable(dw);
        // Dims the whole window to 60% black through the root overlay; the dismiss listener clears
        // it.
        applyDim(0.6f);
        // The anchor's top edge on screen decides whether the popup opens below or above it.
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int y = location[1];
        int screenHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // With more than 190 dp of screen below the anchor's top, the popup drops down with the
        // top arrow. Otherwise it is moved up 220 dp with the bottom arrow, for example for an
        // anchor near the bottom of the screen.
        if (screenHeight - y > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(View.VISIBLE);
            mBottomArrow.setVisibility(View.INVISIBLE);
            mFeedbackWindow.showAsDropDown(clickedView, 0, 0, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(View.INVISIBLE);
            mBottomArrow.setVisibility(View.VISIBLE);
            mFeedbackWindow.showAsDropDown(clickedView, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }

    }

    /**
     * Creates an order for a paid chapter (goods type 1, whose id is the target) or section (type
     * 2, which uses the current chapter id). Without a network it only shows a toast, and a repeat
     * call within 500 ms of the last accepted one is ignored. A successful response starts status
     * polling, code 523004 opens the recharge screen, and any other result closes the loading
     * dialog.
     */
    private void createNovelOrder(int goodsType, String targetId, int chapterId, String secId){
        // Refreshes the user info before ordering.
        CommonUtil.loadUserInfo();
        // A new dialog and new show and dismiss tasks are created on every call, replacing the
        // ones doFinish acts on.
        loadingDialog = new LoadingDialog2(getContext());
        loadingDialog.setMessage("");
        loadingDialog.setCanceledOnTouchOutside(false);
        // 延迟展示交互节流动画
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("");
                } catch (Exception e) {
                }
            }
        };
        // Dismisses the dialog; errors such as a window that is already gone are swallowed.
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        };
        NetWorkUtils.NetWorkType netWorkType = NetWorkUtils.getNetWorkType(getContext());
        if (netWorkType == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("");
            return;
        }
        // Throttles to one order per 500 ms. The dialog is scheduled 500 ms later, so a response
        // that arrives sooner cancels it in doFinish before it appears.
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 500) {
            mLastSend = System.currentTimeMillis();
            if (mShowDialogRunnable != null) {
                postDelayed(mShowDialogRunnable, 500);
            }
        } else {
            return;
        }

        // The extra payload carries the chapter id and the option id, serialised as a JSON string
        // inside the request.
        NovelPayExtraBean extraBean = new NovelPayExtraBean();
        extraBean.setCid(chapterId);
        extraBean.setOpt(secId);

        NovelPayBean request = new NovelPayBean();
        request.setNovelId(mNovelId);
        // A chapter order parses the target as the chapter id, which therefore must be numeric; a
        // section order uses the stored chapter id.
        if (goodsType == 1) {
            request.setChapterId(Integer.parseInt(targetId));
        } else if (goodsType == 2) {
            request.setChapterId(mChapterId);
        }
        request.setGoodsType(goodsType);
        request.setTargetId(targetId);
        request.setExtra(new Gson().toJson(extraBean));
        String json = new Gson().toJson(request);
        // Sent through the AES request path.
        OkHttpManager.getInstance().aesPostAsyn("http://portal.example/portal-api/novel/order", json, new ResultCallback<NovelPayOrderBean>() {
            @Override
            public void onResponse(NovelPayOrderBean response) {
                // A success code with data resets the poll counter and starts checking the payment
                // order's status.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000 && response.getData() != null) {
                    checkNum = 0;
                    checkOrderStatus(String.valueOf(response.getData().getPayOrderId()));
                } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 523004 opens recharge with the current coin balance, or 0 when
                            // no user is loaded.
                            if (AppConfig.sUserBean == null) {
                                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                            } else {
                                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                            }
                            doFinish();
                        }
                    });
                } else {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doFinish();
                        }
                    });
                    // Any other response closes the dialog and shows the server message when there
                    // is one.
                    try {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } catch (Exception e) {}
                }

            }

            // A network failure only closes the dialog.
            @Override
            public void onFailure(String errorMessage) {
                doFinish();
            }
        });
    }

    /**
     * Polls the payment order every 500 ms until it succeeds, fails, or the poll limit is hit.
     * Status 1 refreshes the price caches and posts close and vote-change events, status 0 or 2
     * schedules another poll, and any other status or missing data ends polling. Because the
     * counter is pre-incremented from 0, at most 19 requests are made before the 20th call gives
     * up.
     */
    private void checkOrderStatus(final String orderId) {
        // The self-rescheduling task is rebuilt on each call; the 0 or 2 branch posts it to run
        // this method again.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId);
            }
        };
        // Giving up closes the dialog and shows a toast.
        if (++checkNum >= 20){

            doFinish();
            ToastUtil.getInstance().toastNoVersion("");
            return;
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/pay/order/" + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean response) {
                if(response != null && response.getData() != null) {
                    // Success clears the price and purchase caches and fetches them again, so the
                    // bought chapter or section stops opening the pay dialog.
                    if(response.getData().getStatus() == 1) {
                        doFinish();
                        ToastUtil.getInstance().toast("");
                        EventBus.getDefault().post(new ClosePopViewEvent());
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtil.loadUserInfo();
                                // Progress and ad-mode caches are not cleared here;
                                // getSectionPrice replaces progress and merges ad modes.
                                mPriceCache.clear();
                                mPaidCache.clear();
                                getChaptersPrice();
                                getSectionPrice(mChapterId);
                            }
                        });
                        // Posted right after the refresh is queued, without waiting for the new
                        // prices.
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                    } else if(response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Pending statuses 0 and 2 schedule the next poll 500 ms after
                                // this response.
                                if (mCheckRunnable != null) {
                                    postDelayed(mCheckRunnable, 500);
                                }
                            }
                        });
                    } else {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doFinish();
                            }
                        });
                    }
                } else {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doFinish();
                        }
                    });
                    // Missing data ends polling and shows the server message when a state is
                    // present.
                    if(response != null && response.getState() != null){
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            // A failed request ends polling and shows a toast.
            @Override
            public void onFailure(String errorMessage) {
                doFinish();
                ToastUtil.getInstance().toastNoVersion("");
            }
        });
    }

    /**
     * Ends the order UI: the pending show task is cancelled first, so a dialog not yet shown never
     * appears, then the dismiss task is posted.
     */
    private void doFinish() {
        if (mShowDialogRunnable != null) {
            removeCallbacks(mShowDialogRunnable);
        }
        if (mMissDialogRunnable != null) {
            // Posted to this view's queue, so the dismiss runs on the UI thread even when called
            // from a network callback.
            post(mMissDialogRunnable);
        }
    }

    /**
     * Continues rendering mRichNodes after the option node where rendering stopped, using the same
     * rules as setRichView with three differences: all text uses type 55, images are always
     * rendered, and a missing opt-style matches neither panel kind. It stops again at the next
     * option without a saved choice, saving that index.
     */
    private void continueRenderNode() {
        List<String> paths = new ArrayList<>();
        StringBuilder contentBuilder = new StringBuilder();
        List<UrlNode> linkUrls = new ArrayList<>();
        List<Integer> brIndex = new ArrayList<>();
        boolean isFindPro = true;
        // Indices up to mRenderNodeIndex were already rendered or are the option just resolved, so
        // they are skipped.
        for (int i = 0; i < mRichNodes.size(); i++) {
            if (i <= mRenderNodeIndex) {
                continue;
            }
            Node node = mRichNodes.get(i);
            if (node != null) {
                if (node instanceof TextNode) {
                    contentBuilder.append(((TextNode) node).text());
                } else if (isTagNovelPram(node)){
                    // 段落节点不在此处渲染
                } else if (isTagBr(node)) {
                    contentBuilder.append("\n");
                    brIndex.add(contentBuilder.toString().length());
                } else if (isTagA13(node)) {
                    if (TextUtils.isEmpty(contentBuilder)) {
                        contentBuilder.append(CHANGE_LINE_TAG);
                    }
                    // The sentinel rule applies: a marker reached with empty text produces no
                    // view.
                    addTextView(contentBuilder.toString(), 55, linkUrls, brIndex);

                    contentBuilder = new StringBuilder();
                    linkUrls = new ArrayList<>();
                    brIndex = new ArrayList<>();
                } else if (isTagA(node)) {
                    if (isTagP(node)) {
                        addTextView(contentBuilder.toString(), 55, linkUrls, brIndex);
                        contentBuilder = new StringBuilder();
                        linkUrls = new ArrayList<>();
                        brIndex = new ArrayList<>();
                    }

                    int startIndex = contentBuilder.length();
                    Element element = (Element) node;
                    int endIndex = contentBuilder.length() + element.text().length();
                    String url = node.attr("href");
                    if (TextUtils.isEmpty(url)) {
                        if (node.childNodes() != null && node.childNodes().get(0) != null) {
                            url = node.childNodes().get(0).attr("href");
                        }
                    }
                    UrlNode urlNode = new UrlNode(startIndex, endIndex, url);
                    linkUrls.add(urlNode);
                    contentBuilder.append(element.text());
                } else if (isTagImg(node)) {
                    if (!TextUtils.isEmpty(contentBuilder.toString())) {
                        addTextView(contentBuilder.toString(), 55, linkUrls, brIndex);
                    }
                    contentBuilder = new StringBuilder();
                    linkUrls = new ArrayList<>();
                    brIndex = new ArrayList<>();
                    String imgSrc = node.attr("src");
                    int width = 0;
                    int height = 0;
                    try {
                        width = Integer.parseInt(node.attr("width"));
                        height = Integer.parseInt(node.attr("height"));
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(imgSrc)) {
                        if (node.childNodes() != null && node.childNodes().get(0) != null) {
                            imgSrc = node.childNodes().get(0).attr("src");
                            try {
                                width = Integer.parseInt(node.childNodes().get(0).attr("width"));
                                height = Integer.parseInt(node.childNodes().get(0).attr("height"));
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Unlike setRichView, there is no type-11 check here, so images always get a
                    // view; mImgs and mPos keep advancing from the earlier render.
                    addImageView(imgSrc, width, height);
                    mImgs.add(imgSrc);
                    if (!TextUtils.isEmpty(imgSrc)) {
                        paths.add(imgSrc);
                    }
                } else if (isTagP(node)) {
                    if (!TextUtils.isEmpty(contentBuilder.toString())) {
                        addTextView(contentBuilder.toString(), 55, linkUrls, brIndex);
                    }
                    StringBuilder contentBuilder1 = new StringBuilder();
                    linkUrls = new ArrayList<>();
                    brIndex = new ArrayList<>();
                    if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                        contentBuilder1.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                    } else {
                        if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag("span").size() > 0 && (node.toString().contains(PIC_TAG) || node.toString().contains(BR_TAG) || node.toString().contains("color:#00000000"))) {
                            contentBuilder1.append(SPLIT_TAG);
                        } else {
                            contentBuilder1.append(((Element) node).text());
                        }
                    }
                    // Paragraph content follows the same single-text, span-marker and full-text
                    // rules as in setRichView.
                    addTextView(contentBuilder1.toString(), 55, linkUrls, brIndex);
                    contentBuilder = new StringBuilder();
                } else if (isTagLi(node)) {
                    contentBuilder.append("\n");
                    contentBuilder.append(((Element) node).text());
                } else if (isTagH(node)) {
                    contentBuilder.append("\n");
                    contentBuilder.append(((Element) node).text());
                } else if (isTagSpan(node)) {
                    if (TextUtils.isEmpty(node.attr("style")) || (!"".equals(node.attr("style")) && !"".equals(node.attr("style")) && !"color:#00000000".equals(node.attr("style")))) {
                        contentBuilder.append(((Element) node).text());
                    } else {
                        contentBuilder.append(SPLIT_TAG);
                    }
                } else if (isTagStrong(node)) {
                    contentBuilder.append(((Element) node).text());
                } else if (isTagEm(node)) {
                    contentBuilder.append(((Element) node).text());
                } else if (isTagIns(node)) {
                    contentBuilder.append(((Element) node).text());
                } else if (isTagDel(node)) {
                    contentBuilder.append(((Element) node).text());
                } else if (isTagNovelOl(node)) {
                    if (!TextUtils.isEmpty(contentBuilder.toString())) {
                        addTextView(contentBuilder.toString(), 55, linkUrls, brIndex);
                    }
                    contentBuilder = new StringBuilder();
                    brIndex = new ArrayList<>();
                    String secsId = node.attr("opt-id");
                    String secsTitle = node.attr("opt-title");
                    String secsStyle = node.attr("opt-style");
                    if (TextUtils.isEmpty(secsTitle)) {
                        secsTitle = "";
                    }
                    // A missing style becomes the empty literal here, so the option matches
                    // neither "normal" nor "stopFlow" and rendering continues past it.
                    if (TextUtils.isEmpty(secsStyle)) {
                        secsStyle = "";
                    }
                    List<NovelRichTextEditor.EditData.NovelLi> novelLis = new ArrayList<>();
                    if (node.childNodes() != null) {
                        List<Node> liNodes = node.childNodes();
                        for (Node liNode : liNodes) {
                            if (!A13RichView.isTagNovelLi(liNode)) {
                                continue;
                            }
                            String hrefType = liNode.attr("href-type");
                            String target = liNode.attr("target");
                            String optText = ((Element) liNode).text();
                            NovelRichTextEditor.EditData.NovelLi novelLi = new NovelRichTextEditor.EditData.NovelLi();
                            novelLi.href_type = hrefType;
                            novelLi.target = target;
                            novelLi.text = optText;
                            novelLis.add(novelLi);
                        }
                    }
                    // The panel builders return false when no choice is saved, which stops this
                    // pass again.
                    if ("normal".equals(secsStyle)) {
                        isFindPro = addNovelLoView(novelLis, secsId, secsTitle);
                    } else if ("stopFlow".equals(secsStyle)) {
                        isFindPro = addNovelStopFlowView(novelLis, secsId, secsTitle);
                    }

                    // The new stop index lets the next choice resume from here.
                    if (!isFindPro) {
                        mRenderNodeIndex = i;
                        break;
                    }

                }
            }
        }
        // Flushes text left after the last node; after a stop, the builder was emptied at the
        // option node.
        if (!TextUtils.isEmpty(contentBuilder)) {
            addTextView(contentBuilder.toString(), 55, linkUrls, brIndex);
        }
    }

    /**
     * Produces copyable plain text from HTML. Markers and paragraph-type nodes start a new line
     * only when text already exists, links contribute their text followed by their URL unless
     * CommonUtil.isAtUrl accepts the pair, and images contribute a fixed literal. Element kinds
     * not handled by these branches, such as spans, add nothing.
     */
    public static String getCopyString(String content) {
        StringBuilder buffer = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(content)) {
                List<Node> nodes = new ArrayList<>();
                Document doc = Jsoup.parse(content);
                if (doc != null && doc.body() != null && doc.body().childNodes() != null) {
                    List<Node> childrens = doc.body().childNodes();  //儿子节点
                    for (Node node : childrens) {
                        if (node != null) {
                            nodes.addAll(getLeafNodes(node));  //递归获取叶子节点列表
                        }
                    }
                }

                for (int i = 0; i < nodes.size(); i++) {
                    Node node = nodes.get(i);
                    if (node != null) {
                        if (node instanceof TextNode) {
                            buffer.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            buffer.append("\n");
                        } else if (isTagA13(node)) {
                            // A marker adds a newline only after existing text, so the output
                            // never starts with one from a marker.
                            if (!TextUtils.isEmpty(buffer)) {
                                buffer.append("\n");
                            }
                        } else if (isTagA(node)) {
                            String text = ((Element) node).text();
                            String url = node.attr("href");
                            if (TextUtils.isEmpty(url)) {
                                if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                    url = node.childNodes().get(0).attr("href");
                                }
                            }
                            // When CommonUtil.isAtUrl returns true, only the link text is kept;
                            // otherwise the URL is appended right after the text, with no
                            // separator.
                            if (!CommonUtil.isAtUrl(text, url)) {
                                buffer.append(text);
                                buffer.append(url);
                            } else {
                                buffer.append(text);
                            }
                        } else if (isTagImg(node)) {
                            buffer.append("");
                        } else if (isTagP(node)) {
                            // A paragraph starts on a new line when text precedes it.
                            if (!TextUtils.isEmpty(buffer.toString())) {
                                buffer.append("\n");
                            } else if ("".equals(content)) {
                                buffer.append("\n");
                            }

                            // A single text child is taken verbatim; otherwise the element's full
                            // text is used.
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                buffer.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else {
                                buffer.append(((Element) node).text());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * Like getCopyString, but one trailing newline is stripped first and links contribute only
     * their text. The result feeds setBulletinHtmlString.
     */
    public static String getBulletinString(String content) {
        StringBuilder buffer = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(content)) {
                // Only a single trailing newline is removed.
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }
                List<Node> nodes = new ArrayList<>();
                Document doc = Jsoup.parse(content);
                if (doc != null && doc.body() != null && doc.body().childNodes() != null) {
                    List<Node> childrens = doc.body().childNodes();  //儿子节点
                    for (Node node : childrens) {
                        if (node != null) {
                            nodes.addAll(getLeafNodes(node));  //递归获取叶子节点列表
                        }
                    }
                }

                for (int i = 0; i < nodes.size(); i++) {
                    Node node = nodes.get(i);
                    if (node != null) {
                        if (node instanceof TextNode) {
                            buffer.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            buffer.append("\n");
                        } else if (isTagA13(node)) {
                            if (!TextUtils.isEmpty(buffer)) {
                                buffer.append("\n");
                            }
                        } else if (isTagA(node)) {
                            // The link URL is dropped; only the visible text is kept.
                            buffer.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            buffer.append("");
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(buffer.toString())) {
                                buffer.append("\n");
                            } else if ("".equals(content)) {
                                buffer.append("\n");
                            }

                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                buffer.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else {
                                buffer.append(((Element) node).text());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return buffer.toString();
    }


    /**
     * Dims the whole window with a black drawable on the root view's overlay; an amount of 0.6
     * gives alpha 153 of 255. The bounds are fixed at the root's current size.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // The alpha is the amount times 255, truncated to an int.
        dim.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the root overlay to remove the dim added by applyDim.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        // clear removes every drawable and view on the root overlay, not only the dim layer.
        overlay.clear();
    }
}
