/*
 * Turns novel chapter HTML, parsed with Jsoup, into a vertical stack of child views inside
 * mContentView: a title, text blocks, images and interactive choice panels. setRichView flattens
 * the body with getLeafNodes and walks the leaves. Inline text collects in a buffer, and
 * addTextView turns it into a TextView whenever a paragraph marker, image or panel interrupts it.
 * At a choice panel ("novel-ol") with no saved choice, the walk stops at that node's index;
 * tapping an option appends the chosen section and calls continueRenderNode to resume after the
 * panel. setChapterId starts two requests that fill the price, paid, progress and ad-mode caches
 * that the panels read when they are built. The static string builders reuse the same leaf walk to
 * produce plain text.
 */
package com.netease.avg.a13.novel.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.parser.Tag;
import avg.dialog.LoadingDialog2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.NovelChapterBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelPayBean;
import com.netease.avg.a13.bean.NovelPayExtraBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.NovelPotalChapterBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.ExpandRichViewUtil;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.NovelReadClickEvent;
import com.netease.avg.a13.event.NovelReadJumpChapterEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ExpressionUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Shares several mutable lists and maps between the render walk, the panel click listeners and the
 * network callbacks. Rendering must start with setRichView, because it resets mRichNodes,
 * pramNodes, olNodes and mImgs. continueRenderNode then works only on the node list that
 * setRichView stored.
 */
public class NovelEditReadRichView extends LinearLayout {
    /**
     * Parent of every view this class builds. It is emptied by clearView, addMaxLine6TextView and
     * setRichView, but not by continueRenderNode, which appends below what is already shown.
     */
    public LinearLayout mContentView;

    /**
     * Starts at 6 and is lowered by the measured line count of each text block that addTextView
     * adds; setRichView does not reset it, so it keeps falling across renders.
     */
    private int mTopCommentRemainLines = 6;
    /**
     * Image sources in document order; the full-screen viewer opened from an image click receives
     * this whole list and starts at the clicked image's position. Cleared by setRichView.
     */
    private List<String> mImgs = new ArrayList<>();
    /**
     * Position given to the next image view created by addImageView, then incremented. It matches
     * that image's index in mImgs because each addImageView call is followed by mImgs.add. With
     * type 11 no view is made, but the source is still added to mImgs.
     */
    private int mPos = 0;
    /**
     * External view that receives a cover made from the first image that addImageView loads.
     */
    public ImageView mImageView;

    public static final String SPLIT_TAG =
            "";
    public static final String SPLIT_TAG1 = "\n";
    /**
     * Sentinel put into an empty text buffer when a paragraph marker arrives. addTextView drops a
     * block equal to it, and buildNewContentAbstract skips a block containing it, so an empty
     * paragraph produces no view and no text.
     */
    public static final String CHANGE_LINE_TAG =
            "a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag";
    public static final String BR_TAG =
            "";
    public static final String PIC_TAG =
            "";

    /**
     * Page context passed to CommonUtil.openUrl when a link is followed.
     */
    private PageParamBean mPageParamBean;
    /**
     * Section nodes ("novel-p") gathered from the top-level leaf list. A choice whose target
     * matches a node's "sec-id" attribute renders that node's text. Only setRichView clears this
     * list; parseRichTextNodes only adds to it.
     */
    private List<Node> pramNodes = new ArrayList<>();
    /**
     * Choice panels not yet resolved. One entry is removed each time a panel is answered or
     * restored from progress. Whether any remain decides the last flag of
     * NovelReadJumpChapterEvent after a section choice.
     */
    private List<Node> olNodes = new ArrayList<>();
    /**
     * Flattened leaf list from the latest setRichView call, kept so that continueRenderNode can
     * resume the same walk after a pause.
     */
    private List<Node> mRichNodes;
    /**
     * Index in mRichNodes of the panel where rendering last paused; continueRenderNode starts at
     * the next index. It is not reset when a walk runs to the end.
     */
    private int mRenderNodeIndex = 0;
    /**
     * Only the attribute constructor sets this, so every view-building method depends on that
     * constructor having been used.
     */
    private LayoutInflater mInflate;
    private ScrollView mScrollContainer;
    /**
     * Posted with a 500 ms delay so the loading dialog appears only when the order request takes
     * longer than that. doFinish cancels it if it has not run yet.
     */
    private Runnable mShowDialogRunnable;
    /**
     * Dismisses loadingDialog; doFinish posts it so the dismissal runs on the view's thread.
     */
    private Runnable mMissDialogRunnable;
    /**
     * Re-runs checkOrderStatus for the same order. The status callbacks post it again, 500 ms
     * later, while the order is still pending.
     */
    private Runnable mCheckRunnable;
    private LoadingDialog2 loadingDialog;
    /**
     * Time of the last accepted order request, used by createNovelOrder to ignore requests less
     * than 500 ms apart.
     */
    private long mLastSend;
    /**
     * Price for each chapter or section, keyed by its id as a string. A value above 0 switches an
     * option to the paid background and shows the price label. getChaptersPrice fills it per
     * chapter, and getSectionPrice merges in the secPrice JSON map.
     */
    private Map<String, Integer> mPriceCache = new HashMap<>();
    /**
     * Ids of chapters and sections reported as paid. It is a list, so an id reported by both
     * requests appears twice. Cleared after a successful payment.
     */
    private List<String> mPaidCache = new ArrayList<>();
    /**
     * Saved choice for each panel, keyed by the panel's "opt-id". A value of type 1 makes
     * setRichView return its id as a chapter id; type 2 makes the panel builders render the
     * matching section right away. Replaced completely by each getSectionPrice response.
     */
    private Map<String, NovelPotalChapterBean.Value> mProgressCache = new HashMap<>();
    /**
     * Ad mode for each chapter or section id. When the value is 1, an option shows the video
     * reward row instead of the price and its label is shortened.
     */
    private Map<String, Integer> mAdSecCache = new HashMap<>();
    private int mNovelId;
    private int mChapterId;
    /**
     * Number of status polls for the current order. createNovelOrder sets it to 0, and
     * checkOrderStatus gives up at the 20th call, about ten seconds of 500 ms retries plus request
     * time.
     */
    public int checkNum = 0;

    /**
     * Neither inflates the layout nor sets mInflate or mContentView, so views made this way cannot
     * render content.
     */
    public NovelEditReadRichView(Context context) {
        super(context);
    }

    public NovelEditReadRichView(Context context, AttributeSet
            attrs) {
        super(context, attrs);
        mInflate = LayoutInflater.from(context);
        // Inflates the layout into this view; the container with id layout becomes mContentView.
        LayoutInflater.from(context).inflate(R.layout.novel_read_richview_layout, this);
        mContentView = (LinearLayout) this.findViewById(R.id.layout);
        // A tap on blank parts of the content area is broadcast as NovelReadClickEvent, so the
        // hosting screen can react without holding a reference to this view.
        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new NovelReadClickEvent());
            }
        });
    }

    /**
     * Removes only child views. The caches, mImgs and the stored node list remain until the next
     * setRichView.
     */
    public void clearView() {
        mContentView.removeAllViews();
    }

    public void setImageView(ImageView mImageView) {
        this.mImageView = mImageView;
    }

    public void setNovelId(int mNovelId) {
        this.mNovelId = mNovelId;
    }

    /**
     * Returns its argument unchanged, including null.
     */
    public static String getNewHtml(String content) {
        return content;
    }

    /**
     * Converts the HTML to plain text with getBulletinString, passes it through
     * CommonUtil.changePicString, then shows it in a text view collapsed to six lines. Any
     * exception is swallowed and the view keeps its previous children. The url argument passed on
     * is always empty.
     */
    public void setBulletinHtmlString(String content, PageParamBean pageParamBean) {
        try {
            String url = "";
            mPageParamBean = pageParamBean;
            String result = getBulletinString(content);
            result = CommonUtil.changePicString(result);
            if (!TextUtils.isEmpty(result)) {
                addMaxLine6TextView(result, url);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces all content with a single ExpandTextView. Empty content leaves the container empty.
     * The width given to initWidth is the screen width minus CommonUtil.sp2px(56); for example, a
     * 1080 px screen with sp2px returning 168 gives 912.
     */
    private void addMaxLine6TextView(String content, String url) {

        mContentView.removeAllViews();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        ExpandTextView textView = (ExpandTextView) mInflate.inflate(R.layout.expand_text_layout,
                mContentView, false);
        textView.initWidth(ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px
                (getContext(), 56));
        textView.setMaxLines(6);
        textView.initCloseEnd("");
        textView.setCloseText(content, false);

        mContentView.addView(textView);
    }

    /**
     * Builds a one-line abstract. Each flushed text block is followed by three spaces, and finally
     * every remaining newline becomes three spaces. For the leaf sequence text "ab", paragraph
     * marker, text "cd", the result is "ab   cd   ". Images contribute nothing. An exception part
     * way through returns whatever was appended before it.
     */
    public static String buildNewContentAbstract(String content) {
        StringBuilder result = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(content)) {
                // One trailing newline is removed before parsing, so it cannot turn into a final
                // separator.
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }

                List<Node> mNodes = new ArrayList<>();
                // Jsoup.parse wraps fragments in html and body, so the content is read from body's
                // child nodes.
                Document document = Jsoup.parse(content);
                if (document != null && document.body() != null) {
                    if (document.body().childNodes() != null) {
                        List<Node> childNodes = document.body().childNodes();
                        for (Node node : childNodes) {
                            if (node != null) {
                                // Each top-level node is flattened by getLeafNodes, which keeps
                                // panel and section nodes whole and adds a paragraph marker before
                                // multi-child paragraphs.
                                mNodes.addAll(getLeafNodes(node));
                            }
                        }
                    }
                }
                StringBuilder textSB = new StringBuilder();
                List<UrlNode> urlNodes = new ArrayList<>();
                for (Node node : mNodes) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            textSB.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            textSB.append(
                                    "\n");
                        } else if (isTagA13(node)) {
                            // A marker that arrives with an empty buffer puts the sentinel in it;
                            // the contains check that follows then skips the block, so an empty
                            // paragraph adds no stray spaces.
                            if (TextUtils.isEmpty(textSB)) {
                                textSB.append(CHANGE_LINE_TAG);
                            }
                            if (!textSB.toString().contains(CHANGE_LINE_TAG)) {
                                result.append(textSB.toString());
                                result.append("   ");
                            }
                            textSB = new StringBuilder();
                            urlNodes = new ArrayList<>();
                        } else if (isTagA(node)) {
                            // A leaf that matches both the link and paragraph tests first closes
                            // the current block, so link text never joins the previous paragraph.
                            if (isTagP(node)) {
                                result.append(textSB.toString());
                                result.append("   ");
                                textSB = new StringBuilder();
                                urlNodes = new ArrayList<>();
                            }
                            int start = textSB.length();
                            int end = start + ((Element) node).text().length();

                            // When the leaf has no href of its own, the first child's href is
                            // used. If there are no children, get(0) throws and the outer catch
                            // ends the walk.
                            String url = node.attr("href");
                            if (TextUtils.isEmpty(url)) {
                                if (node.childNodes() != null) {
                                    if (node.childNodes().get(0) != null) {
                                        Node linkNode = node.childNodes().get(0);
                                        url = linkNode.attr("href");
                                    }
                                }
                            }
                            urlNodes.add(new UrlNode(start, end, url));
                            textSB.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            // Images end the current text block but add no text of their own.
                            if (!TextUtils.isEmpty(textSB.toString())) {
                                result.append(textSB.toString());
                                result.append("   ");
                            }
                            textSB = new StringBuilder();
                            urlNodes = new ArrayList<>();
                        } else if (isTagP(node)) {
                            // Any pending buffer is emitted first, so text before a paragraph
                            // stays ahead of it.
                            if (!TextUtils.isEmpty(textSB.toString())) {
                                result.append(textSB.toString());
                                result.append("   ");
                            }
                            StringBuilder newText = new StringBuilder();
                            urlNodes = new ArrayList<>();
                            // A paragraph with exactly one text child uses that text directly.
                            // Otherwise a paragraph that contains spans and whose HTML includes a
                            // zero-alpha color such as "color:#00000000" is treated as hidden and
                            // adds nothing. All other paragraphs use Element.text(), which joins
                            // the text of all descendants.
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                    && node.childNodes().get(0) instanceof TextNode) {
                                newText.append(((TextNode) ((Element) node).childNodes
                                        ().get(0)).text());
                            } else if (((Element) node).getElementsByTag("span") != null && ((Element) node)
                                    .getElementsByTag("span").size() > 0
                                    && (node.toString().contains("")
                                    || node.toString()
                                    .contains("")
                                    || node.toString()
                                    .contains("color:#00000000"))) {
                                newText.append("");
                            } else {
                                newText.append(((Element) node).text());
                            }

                            result.append(newText.toString());
                            result.append("   ");
                            // The paragraph is complete, so the buffer restarts empty for whatever
                            // follows.
                            textSB = new StringBuilder();
                        } else if (isTagSpan(node)) {
                            // A span whose style attribute exactly equals one of the hidden styles
                            // adds no text; any other span, styled or not, adds its full text.
                            if (!TextUtils.isEmpty(node.attr("style"))) {
                                if ("".equals(node.attr("style"))
                                        || "".equals(node.attr("style"))
                                        || "color:#00000000".equals(node
                                        .attr("style"))) {
                                    textSB.append("");
                                } else {
                                    textSB.append(((Element) node).text());
                                }
                            } else {
                                textSB.append(((Element) node).text());
                            }
                        } else if (isTagStrong(node)) {
                            textSB.append(((Element) node).text());
                        }
                    }
                }
                // Text left after the last leaf is flushed with the same three-space separator.
                if (!TextUtils.isEmpty(textSB)) {
                    result.append(textSB.toString());
                    result.append("   ");
                }
            }
        } catch (Exception e) {
        }
        // Newlines that came from line breaks inside blocks become separators too, so the abstract
        // never spans lines.
        return result.toString().replaceAll("\n", "   ");
    }

    /**
     * Produces multi-line plain text. Line breaks add a newline; paragraph markers and paragraphs
     * add a newline only when text has already been written, so the result never starts with a
     * blank line. Links add their visible text and images add nothing. For leaves text "a",
     * marker, text "b" the result is "a\nb". A caught exception returns the text built so far.
     */
    public static String getBulletinString(String content) {
        StringBuilder result = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(content)) {
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }

                List<Node> mNodes = new ArrayList<>();
                Document document = Jsoup.parse(content);
                if (document != null && document.body() != null) {
                    if (document.body().childNodes() != null) {
                        List<Node> childNodes = document.body().childNodes();
                        for (Node node : childNodes) {
                            if (node != null) {
                                mNodes.addAll(getLeafNodes(node));
                            }
                        }
                    }
                }
                for (Node node : mNodes) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            // Text is appended straight to the result, with no intermediate block
                            // buffer as in buildNewContentAbstract.
                            result.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            result.append(
                                    "\n");
                        } else if (isTagA13(node)) {
                            if (!TextUtils.isEmpty(result)) {
                                result.append("\n");
                            }
                        } else if (isTagA(node)) {
                            result.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            result.append("");
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(result.toString()) || "".equals(content)) {
                                result.append("\n");
                            }
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                    && node.childNodes().get(0) instanceof TextNode) {
                                // Same single-text-child shortcut as the other walks, without the
                                // hidden-span check.
                                result.append(((TextNode) ((Element) node).childNodes
                                        ().get(0)).text());
                            } else {
                                result.append(((Element) node).text());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return result.toString();
    }

    /**
     * Builds the text put on the clipboard-style copy. It walks the leaves like getBulletinString
     * but keeps a trailing newline in the input. Links normally write their text followed by their
     * URL so the target survives copying. When CommonUtil.isAtUrl(name, url) holds, only the text
     * is written.
     */
    public static String getCopyString(String content) {
        StringBuilder result = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(content)) {
                List<Node> mNodes = new ArrayList<>();
                Document document = Jsoup.parse(content);
                if (document != null && document.body() != null) {
                    if (document.body().childNodes() != null) {
                        List<Node> childNodes = document.body().childNodes();
                        for (Node node : childNodes) {
                            if (node != null) {
                                mNodes.addAll(getLeafNodes(node));
                            }
                        }
                    }
                }
                for (Node node : mNodes) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            result.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            result.append(
                                    "\n");
                        } else if (isTagA13(node)) {
                            if (!TextUtils.isEmpty(result)) {
                                result.append("\n");
                            }
                        } else if (isTagA(node)) {
                            String name = ((Element) node).text();
                            String url = node.attr("href");
                            // Same href fallback as the other walks: the first child's href is
                            // used when the leaf has none.
                            if (TextUtils.isEmpty(url)) {
                                if (node.childNodes() != null) {
                                    if (node.childNodes().get(0) != null) {
                                        Node linkNode = node.childNodes().get(0);
                                        url = linkNode.attr("href");
                                    }
                                }
                            }
                            // For a link with text "page" and URL "u", the result gets "pageu"
                            // unless isAtUrl is true, in which case only "page" is written.
                            if (CommonUtil.isAtUrl(name, url)) {
                                result.append(name);
                            } else {
                                result.append(name);
                                result.append(url);
                            }
                        } else if (isTagImg(node)) {
                            result.append("");
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(result.toString()) || "".equals(content)) {
                                result.append("\n");
                            }
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                    && node.childNodes().get(0) instanceof TextNode) {
                                result.append(((TextNode) ((Element) node).childNodes
                                        ().get(0)).text());
                            } else {
                                result.append(((Element) node).text());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return result.toString();
    }

    /**
     * Adds one image row and makes it open the image viewer. The width and height arguments do not
     * affect the layout. The image is loaded through ImageLoadManager with a Glide listener that
     * may reload very tall images at their original size.
     */
    private void addImageView(final String path, int width, int height) {

        View view = mInflate.inflate(R.layout.imageview_layout, mContentView, false);
        ImageView thumbnailImage = (ImageView) view.findViewById(R.id.image);
        RelativeLayout logoLayout = (RelativeLayout) view.findViewById(R.id.icon_layout);
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            // Returning false lets Glide go on with its normal failure handling.
            @Override
            public boolean onLoadFailed(@Nullable GlideException
                                                e, Object model, Target<Drawable> target, boolean
                                                isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object
                    model, Target<Drawable> target, DataSource dataSource, boolean
                                                   isFirstResource) {
                try {
                    // The row's background is cleared once the image has arrived.
                    if (logoLayout != null) {
                        logoLayout.setBackground(null);
                    }
                    // A reload happens only when AppConfig.sOldBigImg is 0 and the bitmap is
                    // taller than 1500 px and more than three times as tall as it is wide. A
                    // 600x2400 image (ratio 4) is reloaded; a 1000x2000 image (ratio 2) is not. A
                    // drawable that is not a BitmapDrawable throws on the cast, and the catch
                    // skips the reload.
                    if (AppConfig.sOldBigImg == 0) {
                        float wid = ((BitmapDrawable) resource).getBitmap().getWidth();
                        float hei = ((BitmapDrawable) resource).getBitmap().getHeight();
                        if (wid > 0 && hei > 1500f) {
                            float bb = hei / wid;
                            if (bb > 3) {
                                // 超长图按原始尺寸重新加载
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The reload skips both memory and disk cache and asks
                                            // for the original size, so it does not reuse the
                                            // size-limited bitmap just shown.
                                            Glide.with(getContext())
                                                    .load(path).skipMemoryCache
                                                    (true).diskCacheStrategy
                                                    (DiskCacheStrategy.NONE)
                                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                    .into
                                                            (thumbnailImage);
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Returning false lets Glide put the first result into the view as usual.
                return false;
            }
        };
        ImageLoadManager.getInstance().loadUrlImage1(getContext(), path, thumbnailImage, 0,
                listener);

        // Only the first image ever added sets the cover view, because setRichView never clears
        // mImageViewString. If the context is not an Activity the cast throws, the catch runs, and
        // the path is still recorded.
        if (TextUtils.isEmpty(mImageViewString)) {
            try {
                mImageViewString = path;
                ImageLoadManager.getInstance().loadVideoCoverImg((Activity)
                        getContext(), mImageViewString, mImageView);
            } catch (Exception e) {
            }
        }

        thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mContentView.addView(view);
        // The position is captured now; the click handler then reads mImgs as it is at click time,
        // which by then holds this image's source.
        final int pos = mPos;
        thumbnailImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless mImgs already holds an entry at this position.
                // Otherwise the viewer receives a BigCardBean for every stored source and opens at
                // pos.
                if (mImgs.size() > pos) {
                    Context context = getContext();
                    if (context != null) {
                        List<BigCardBean> imgs = new ArrayList<>();
                        if (pos < mImgs.size()) {
                            for (String imgPath : mImgs) {
                                BigCardBean imgInfo = new
                                        BigCardBean();
                                imgInfo.setCardUrl(imgPath);
                                imgs.add(imgInfo);
                            }
                            A13FragmentManager.getInstance().openBiPicActivityNew((Activity)
                                    context, v, imgs, pos);
                        }
                    }
                }
            }
        });

        mPos++;
    }

    /**
     * Renders a chapter and returns a chapter id derived from saved choices. It returns -1 for
     * empty content or an outer failure, 0 when a panel without saved progress is met, and
     * otherwise the id of a type 1 saved choice. For example, panel A saved as type 1 with id "42"
     * sets 42; a later panel B without progress resets it to 0, and rendering pauses there.
     */
    public int setRichView(String content, int type, PageParamBean pageParamBean, String
            novelTitle) {
        int toChapterId = -1;
        List<String> pics = new ArrayList<>();
        // Sections from the previous chapter are dropped before parseRichTextNodes adds this
        // chapter's sections.
        pramNodes.clear();
        try {

            // Link and image state from the previous render is reset before anything is parsed.
            mClickUrl = "";
            mPageParamBean = pageParamBean;
            mContentView.removeAllViews();
            mImgs.clear();
            mPos = 0;

            if (TextUtils.isEmpty(content)) {
                return -1;
            }
            // One trailing newline is removed so that it does not produce an extra empty line.
            if (content.endsWith("\n")) {
                content = content.substring(0, content.length() - 1);
            }

            List<Node> mNodes = new ArrayList<>();
            Document document = Jsoup.parse(content);
            if (document != null && document.body() != null) {
                if (document.body().childNodes() != null) {
                    List<Node> childNodes = document.body().childNodes();
                    for (Node node : childNodes) {
                        if (node != null) {
                            mNodes.addAll(getLeafNodes(node));
                        }
                    }
                }
            }
            StringBuilder textSB = new StringBuilder();
            List<UrlNode> urlNodes = new ArrayList<>();
            List<Integer> textHeight = new ArrayList<>();

            // The title view always comes first, even when novelTitle is null or empty.
            addNovelTitleView(novelTitle);

            // The node list is stored before the walk so that a panel click handled later can
            // resume from it.
            mRichNodes = mNodes;
            // Sections and panels are collected before anything is drawn, so panel click handlers
            // can find any section and know how many panels remain.
            parseRichTextNodes(mNodes);
            // i counts every list entry, null ones included, so when the walk pauses it is the
            // absolute index that continueRenderNode resumes after.
            int i = 0;
            try {
                for (Node node : mNodes) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            textSB.append(((TextNode) node).text());
                        } else if (isTagNovelPram(node)) {
                            // 分段节点已在 parseRichTextNodes 中收集
                        } else if (isTagBr(node)) {
                            textSB.append(
                                    "\n");
                            // Records the buffer length after each line break; addTextView takes
                            // this list but lays out the text without it.
                            textHeight.add(textSB.toString().length());
                        } else if (isTagA13(node)) {
                            if (TextUtils.isEmpty(textSB)) {
                                textSB.append(CHANGE_LINE_TAG);
                            }
                            addTextView(textSB.toString(), type, urlNodes, textHeight);
                            textSB = new StringBuilder();
                            urlNodes = new ArrayList<>();
                            textHeight = new ArrayList<>();
                        } else if (isTagA(node)) {
                            if (isTagP(node)) {

                                addTextView(textSB.toString(), type, urlNodes, textHeight);
                                textSB = new StringBuilder();
                                urlNodes = new ArrayList<>();
                                textHeight = new ArrayList<>();
                            }
                            // start and end are offsets into the buffer before the link text is
                            // appended, so for the buffer "ab" and link text "cd" the range is
                            // [2,4).
                            int start = textSB.length();
                            int end = start + ((Element) node).text().length();

                            String kxUrl = node.attr("href");
                            if (TextUtils.isEmpty(kxUrl)) {
                                if (node.childNodes() != null) {
                                    if (node.childNodes().get(0) != null) {
                                        Node linkNode = node.childNodes().get(0);
                                        kxUrl = linkNode.attr("href");
                                    }
                                }
                            }
                            urlNodes.add(new UrlNode(start, end, kxUrl));
                            textSB.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            if (!TextUtils.isEmpty(textSB.toString())) {
                                addTextView(textSB.toString(), type, urlNodes, textHeight);
                            }
                            textSB = new StringBuilder();
                            urlNodes = new ArrayList<>();
                            textHeight = new ArrayList<>();
                            String src = node.attr("src");
                            int width = 0;
                            int height = 0;
                            try {
                                // Missing or non-numeric size attributes fail to parse, and the
                                // size stays 0 for that attribute.
                                width = Integer.parseInt(node.attr("width"));
                                height = Integer.parseInt(node.attr("height"));
                            } catch (Exception e) {

                            }
                            // An image wrapped in another element has no src of its own, so the
                            // src and size are read from its first child instead.
                            if (TextUtils.isEmpty(src)) {
                                if (node.childNodes() != null) {
                                    if (node.childNodes().get(0) != null) {
                                        Node linkNode = node.childNodes().get(0);
                                        src = linkNode.attr("src");
                                        try {
                                            width = Integer.parseInt(linkNode.attr("width"));
                                            height = Integer.parseInt(linkNode.attr("height"));
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }

                            // With type 11 no image view is created, but the source is still added
                            // to mImgs.
                            if (type != 11) {
                                addImageView(src, width, height);
                            }
                            mImgs.add(src);
                            if (!TextUtils.isEmpty(src)) {
                                pics.add(src);
                            }
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(textSB.toString())) {
                                addTextView(textSB.toString(), type, urlNodes, textHeight);
                            }
                            StringBuilder newText = new StringBuilder();
                            urlNodes = new ArrayList<>();
                            textHeight = new ArrayList<>();
                            // Same paragraph rules as buildNewContentAbstract: a single text child
                            // is used directly, paragraphs with hidden spans render empty, and all
                            // others use Element.text().
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                    && node.childNodes().get(0) instanceof TextNode) {
                                newText.append(((TextNode) ((Element) node).childNodes
                                        ().get(0)).text());
                            } else if (((Element) node).getElementsByTag("span") != null && ((Element) node)
                                    .getElementsByTag("span").size() > 0
                                    && (node.toString().contains("")
                                    || node.toString()
                                    .contains("")
                                    || node.toString().contains("color:#00000000"))) {
                                newText.append("");
                            } else {
                                newText.append(((Element) node).text());
                            }
                            addTextView(newText.toString(), type, urlNodes, textHeight);
                            textSB = new StringBuilder();
                        } else if (isTagLi(node)) {
                            // List items and headings continue the current block on a new line
                            // instead of starting a view of their own.
                            textSB.append("\n");
                            textSB.append(((Element) node).text());
                        } else if (isTagH(node)) {
                            textSB.append("\n");
                            textSB.append(((Element) node).text());
                        } else if (isTagSpan(node)) {
                            // A span whose style exactly equals one of the hidden styles adds
                            // nothing; any other span adds its full text.
                            if (!TextUtils.isEmpty(node.attr("style"))) {
                                if ("".equals(node.attr("style"))
                                        || "".equals(node.attr("style"))
                                        || "color:#00000000".equals(node
                                        .attr("style"))) {
                                    textSB.append("");
                                } else {
                                    textSB.append(((Element) node).text());
                                }
                            } else {
                                textSB.append(((Element) node).text());
                            }
                        } else if (isTagStrong(node)) {
                            textSB.append(((Element) node).text());
                        } else if (isTagEm(node)) {
                            textSB.append(((Element) node).text());
                        } else if (isTagIns(node)) {
                            textSB.append(((Element) node).text());
                        } else if (isTagDel(node)) {
                            textSB.append(((Element) node).text());
                        } else if (isTagNovelOl(node)) {
                            // Text before the panel is emitted first, so the panel appears below
                            // it.
                            if (!TextUtils.isEmpty(textSB.toString())) {
                                addTextView(textSB.toString(), type, urlNodes, textHeight);
                            }
                            textSB = new StringBuilder();
                            textHeight = new ArrayList<>();
                            String optId = node.attr("opt-id");
                            String optTitle = node.attr("opt-title");
                            String optStyle = node.attr("opt-style");
                            // A missing progress entry sets the result to 0, even if an earlier
                            // panel had set a chapter id. A type 1 entry sets its id only while
                            // the result is still at most 0. Integer.parseInt on a non-numeric id
                            // throws, and the inner catch returns the value reached so far.
                            if (!mProgressCache.containsKey(optId)) {
                                toChapterId = 0;
                            } else {
                                NovelPotalChapterBean.Value value = mProgressCache.get(optId);
                                if (value.getType() == 1) {
                                    if (toChapterId <= 0) {
                                        toChapterId = Integer.parseInt(value.getId());
                                    }
                                }
                            }
                            List<NovelRichTextEditor.EditData.NovelLi> novelLiData = new ArrayList<>();
                            if (node.childNodes() != null) {
                                // Only children that A13RichView.isTagNovelLi accepts become
                                // options; other children of the panel are ignored.
                                for (Node liNode : node.childNodes()) {
                                    if (!A13RichView.isTagNovelLi(liNode)) {
                                        continue;
                                    }
                                    // 说明是novelLi
                                    String liHrefType = liNode.attr("href-type");
                                    String liTarget = liNode.attr("target");
                                    String liText = ((Element) liNode).text();

                                    NovelRichTextEditor.EditData.NovelLi novelLi = new NovelRichTextEditor.EditData.NovelLi();
                                    novelLi.href_type = liHrefType;
                                    novelLi.target = liTarget;
                                    novelLi.text = liText;
                                    novelLiData.add(novelLi);
                                }
                            }
                            // A false return means the panel still waits for a choice. The index
                            // is saved and the walk stops, so nothing after the panel appears
                            // until continueRenderNode runs. Panels whose opt-style is neither
                            // value are skipped without pausing.
                            if ("normal".equals(optStyle)) {
                                if (!addNovelLoView(novelLiData, optId, optTitle)) {
                                    mRenderNodeIndex = i;
                                    break;
                                }
                            } else if ("stopFlow".equals(optStyle)) {
                                if (!addNovelStopFlowView(novelLiData, optId, optTitle)) {
                                    mRenderNodeIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    i++;
                }
                // After a pause the buffer was reset at the panel, so this flush adds text only
                // when the loop ran to the end.
                if (!TextUtils.isEmpty(textSB)) {
                    addTextView(textSB.toString(), type, urlNodes, textHeight);
                }
            } catch (Exception e) {
                // A failure during the walk keeps the views already added and returns the chapter
                // id computed so far.
                return toChapterId;
            }
        } catch (Exception e) {
            return -1;
        }
        return toChapterId;
    }

    /**
     * Looks only at the flattened top level, and getLeafNodes keeps sections and panels whole
     * there, so sections nested inside a panel are not collected. olNodes is rebuilt here, while
     * pramNodes keeps adding until setRichView clears it.
     */
    private void parseRichTextNodes(List<Node> nodes) {
        olNodes.clear();
        for (Node node : nodes) {
            if (node != null && !(node instanceof TextNode)) {
                if (isTagNovelPram(node)) {
                    pramNodes.add(node);
                } else if (isTagNovelOl(node)) {
                    olNodes.add(node);
                }
            }
        }
    }

    /**
     * Builds a collapsible choice panel and returns whether rendering may continue past it. It
     * returns true when the layout lacks the container, or when mProgressCache has a saved choice
     * for opt_id. In the saved case the options are shown as already answered, and a type 2 choice
     * has its section rendered right away. It returns false when the reader still has to choose.
     */
    private boolean addNovelLoView(List<NovelRichTextEditor.EditData.NovelLi> novelLiData,
                                   final String opt_id,
                                   String opt_title) {
        final RelativeLayout olLayout = (RelativeLayout) mInflate.inflate(R.layout
                .read_novel_ol_view, null, false);
        final LinearLayout container = (LinearLayout) olLayout.findViewById(R.id.ol_container);

        if (container == null) {
            return true;
        }

        TextView title = (TextView) container.findViewById(R.id.ol_title);
        title.setText(opt_title);
        final TextView mSharkText = (TextView) olLayout.findViewById(R.id.ol_shark_text);
        final ImageView extendIcon = (ImageView) olLayout.findViewById(R.id.ol_extend);
        // The expand icon switches between showing the options and showing mSharkText, which holds
        // the chosen option's text after a tap.
        extendIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                    mSharkText.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.GONE);
                    mSharkText.setVisibility(View.VISIBLE);
                }
            }
        });
        final List<TextView> liTexts = new ArrayList<>();
        // Rows keyed by their target id, so a saved choice can find its row; if two options share
        // a target, the later one wins.
        final Map<String, LinearLayout> liMap = new HashMap<>();
        for (NovelRichTextEditor.EditData.NovelLi novelLi : novelLiData) {
            LinearLayout liLayout = (LinearLayout) mInflate.inflate(R.layout
                    .novel_read_text_li_layout, null);
            if (liLayout == null) {
                continue;
            }
            final TextView liName = (TextView) liLayout.findViewById(R.id.li_tag_name);
            final LinearLayout payLayout = liLayout.findViewById(R.id.read_pay_info);
            final LinearLayout videoRewardInfo = liLayout.findViewById(R.id.video_reward_info);
            liName.setText(novelLi.text);
            liTexts.add(liName);
            liMap.put(novelLi.target, liLayout);
            final ImageView ivReward = videoRewardInfo.findViewById(R.id.iv_reward_state);
            final TextView tvReward = videoRewardInfo.findViewById(R.id.tv_video_state);

            // Paid targets get the paid background even before any state is set; the branches
            // below decide which info row is visible.
            if (mPriceCache.containsKey(novelLi.target)) {

                if (mPriceCache.get(novelLi.target) > 0) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect);
                }
            }

            // The section and chapter branches behave the same. Ad mode 1 shows the reward row,
            // hides the price and cuts labels longer than 10 characters to their first 8 plus
            // "..."; for example "abcdefghijk" becomes "abcdefgh...". Otherwise a price above 0
            // shows the price row, and any other case hides both rows.
            if (novelLi.href_type.equals("section")) {
                if (mAdSecCache.containsKey(novelLi.target) && mAdSecCache.get(novelLi
                        .target) == 1) {
                    videoRewardInfo.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                    if (novelLi.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 0, 30);
                        liName.setText(novelLi.text.substring(0, 8) + "...");
                    }
                } else {
                    if (mPriceCache.containsKey(novelLi.target)) {
                        if (mPriceCache.get(novelLi.target) > 0) {
                            payLayout.setVisibility(View.VISIBLE);
                            TextView tvPrice = payLayout.findViewById(R.id.tv_price);
                            tvPrice.setText("" + mPriceCache.get(novelLi.target));
                            videoRewardInfo.setVisibility(View.GONE);
                        } else {
                            payLayout.setVisibility(View.GONE);
                            videoRewardInfo.setVisibility(View.GONE);
                        }
                    } else {
                        payLayout.setVisibility(View.GONE);
                        videoRewardInfo.setVisibility(View.GONE);
                    }
                }
            } else if (novelLi.href_type.equals("chapter")) {
                if (mAdSecCache.containsKey(novelLi.target) && mAdSecCache.get(novelLi
                        .target) == 1) {
                    videoRewardInfo.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                    if (novelLi.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 0, 30);
                        liName.setText(novelLi.text.substring(0, 8) + "...");
                    }
                } else {
                    if (mPriceCache.containsKey(novelLi.target)) {
                        if (mPriceCache.get(novelLi.target) > 0) {
                            payLayout.setVisibility(View.VISIBLE);
                            TextView tvPrice = payLayout.findViewById(R.id.tv_price);
                            tvPrice.setText("" + mPriceCache.get(novelLi.target));
                            videoRewardInfo.setVisibility(View.GONE);
                        } else {
                            payLayout.setVisibility(View.GONE);
                            videoRewardInfo.setVisibility(View.GONE);
                        }
                    } else {
                        payLayout.setVisibility(View.GONE);
                        videoRewardInfo.setVisibility(View.GONE);
                    }
                }
            }

            // An option without text or target cannot be tapped and is shown dimmed.
            if (TextUtils.isEmpty(novelLi.text) || TextUtils.isEmpty(novelLi.target)) {
                liName.setEnabled(false);
                liName.setTextColor(Color.parseColor(""));
                liName.setAlpha(0.7f);
            }

            liName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For ad-mode targets the reward row switches to its rewarded icon as soon as
                    // the option is tapped.
                    if (mAdSecCache.containsKey(novelLi.target) && mAdSecCache.get(novelLi
                            .target) == 1) {
                        ivReward.setImageResource(R.drawable.novel_ol_video_rewarded_icon);
                        tvReward.setText("");
                    }

                    if (novelLi.href_type.equals("section")) {

                        // Choosing an option resolves one panel, so one entry is removed from the
                        // pending list before the count is checked.
                        if (olNodes.size() > 0) {
                            olNodes.remove(0);
                        }

                        // The first section whose sec-id equals the target is rendered from its
                        // direct text and line-break children only; other child elements are
                        // dropped. The jump event's last flag is true while other panels remain
                        // pending. If no section matches, no event is posted.
                        for (Node node : pramNodes) {
                            if (node.attr("sec-id").equals
                                    (novelLi.target)) {
                                String sectionId =
                                        node.attr("sec-id");
                                String sectionTitle =
                                        node.attr("sec-title");

                                StringBuilder textSB = new StringBuilder();
                                for (Node child : node.childNodes()) {
                                    if (child instanceof TextNode) {
                                        textSB.append(((TextNode) child).text());
                                    } else if (A13RichView.isTagBr(child)) {
                                        textSB.append(
                                                "\n");
                                    }
                                }
                                String sectionContent =
                                        textSB.toString();
                                addNovelPramView
                                        (sectionId,
                                                sectionTitle,
                                                sectionContent);
                                if (olNodes.size() == 0) {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent
                                            (opt_id, novelLi.target, novelLi.href_type, false));
                                } else {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent
                                            (opt_id, novelLi.target, novelLi.href_type, true));
                                }
                                break;
                            }
                        }
                    } else if (novelLi.href_type.equals("chapter")) {
                        // A chapter option posts the jump event with the flag false and adds no
                        // section view.
                        EventBus.getDefault().post(new NovelReadJumpChapterEvent
                                (opt_id, novelLi.target, novelLi.href_type, false));
                    }
                    // All options are disabled and dimmed so a panel can be answered only once;
                    // the chosen one is then re-colored and given the paid or unpaid selected
                    // background.
                    for (TextView textView : liTexts) {
                        textView.setEnabled(false);
                        textView.setTextColor(Color.parseColor(""));
                        textView.setAlpha(0.7f);
                    }

                    liName.setTextColor(Color.parseColor(""));
                    if (mPriceCache.containsKey(novelLi.target)) {
                        if (mPriceCache.get(novelLi.target) > 0) {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                        }
                    } else {
                        liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                    }

                    mSharkText.setText(novelLi.text);
                    extendIcon.setVisibility(VISIBLE);

                    // The walk resumes after the paused panel, so the chosen section, which was
                    // added first, sits directly below the panel and the rest of the chapter
                    // follows.
                    continueRenderNode();
                }
            });
            container.addView(liLayout);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);

        LayoutParams params = new LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin is CommonUtil.sp2px(14), which separates the panel from the content
        // below.
        params.setMargins(0, 0, 0, CommonUtil.sp2px(getContext(), 14));
        mContentView.addView(olLayout, params);

        // Restores an answered panel without any tap: the panel is marked resolved, options are
        // disabled, the saved target is highlighted, and true lets the caller continue. The saved
        // id must match one of this panel's option targets for liMap to return a row.
        if (mProgressCache.containsKey(opt_id)) {

            if (olNodes.size() > 0) {
                olNodes.remove(0);
            }

            NovelPotalChapterBean.Value value = mProgressCache.get(opt_id);
            for (TextView textView : liTexts) {
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor(""));
                textView.setAlpha(0.7f);
            }

            LinearLayout layout = liMap.get(value.getId());
            TextView liName = (TextView) layout.findViewById(R.id.li_tag_name);

            liName.setTextColor(Color.parseColor(""));
            if (mPriceCache.containsKey(value.getId())) {
                if (mPriceCache.get(value.getId()) > 0) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_select);

                }
            } else {
                liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
            }
            // Only type 2 choices re-render their section here. Chapter choices show just the
            // highlight, and setRichView's return value carries them to the caller.
            if (value.getType() == 2) {
                for (Node node : pramNodes) {
                    if (node.attr("sec-id").equals(value
                            .getId())) {
                        String sectionId =
                                node.attr("sec-id");
                        String sectionTitle =
                                node.attr("sec-title");

                        StringBuilder textSB = new StringBuilder();
                        for (Node child : node.childNodes()) {
                            if (child instanceof TextNode) {
                                textSB.append(((TextNode) child).text());
                            } else if (A13RichView.isTagBr(child)) {
                                textSB.append(
                                        "\n");
                            }
                        }
                        String sectionContent =
                                textSB.toString();
                        addNovelPramView
                                (sectionId,
                                        sectionTitle,
                                        sectionContent);
                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the flat choice panel, with no expand toggle or summary text, using the same return
     * rule as addNovelLoView. Options without text are shown as plain labels with no background.
     * Options with text or target missing are disabled but not dimmed. A tap follows the same
     * section, event and resume steps, without the reward icon change.
     */
    private boolean addNovelStopFlowView(List<NovelRichTextEditor.EditData.NovelLi> novelLiData,
                                         final String opt_id,
                                         String opt_title) {
        final LinearLayout olLayout = (LinearLayout) mInflate.inflate(R.layout
                .read_novel_stopflow_view, null, false);

        TextView title = (TextView) olLayout.findViewById(R.id.ol_title);
        title.setText(opt_title);
        final List<TextView> liTexts = new ArrayList<>();
        final Map<String, LinearLayout> liMap = new HashMap<>();
        for (NovelRichTextEditor.EditData.NovelLi novelLi : novelLiData) {
            LinearLayout liLayout = (LinearLayout) mInflate.inflate(R.layout
                    .novel_read_text_li_layout, null);
            final TextView liName = (TextView) liLayout.findViewById(R.id.li_tag_name);
            final LinearLayout payLayout = liLayout.findViewById(R.id.read_pay_info);
            final LinearLayout videoRewardInfo = liLayout.findViewById(R.id.video_reward_info);
            // Options with empty text stay in liTexts and liMap, so a tap on a sibling or a saved
            // choice still dims them.
            if (TextUtils.isEmpty(novelLi.text)) {
                liName.setTextColor(Color.parseColor(""));
                liName.setText("");
                liName.setTextSize(17);
                liName.setBackground(null);
            } else {
                liName.setTextColor(Color.parseColor(""));
                liName.setText(novelLi.text);
                liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect);
            }
            liTexts.add(liName);
            liMap.put(novelLi.target, liLayout);

            if (mPriceCache.containsKey(novelLi.target)) {

                if (mPriceCache.get(novelLi.target) > 0) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect);
                }
            }

            // This first price pass is followed by the ad-mode pass below, which sets the pay and
            // reward rows again and so decides their final visibility.
            if (novelLi.href_type.equals("section")) {

                if (mPriceCache.containsKey(novelLi.target)) {
                    if (mPriceCache.get(novelLi.target) > 0) {
                        payLayout.setVisibility(View.VISIBLE);
                        TextView tvPrice = payLayout.findViewById(R.id.tv_price);
                        tvPrice.setText("" + mPriceCache.get(novelLi.target));
                    } else {
                        payLayout.setVisibility(View.GONE);
                    }
                } else {
                    payLayout.setVisibility(View.GONE);
                }
            } else if (novelLi.href_type.equals("chapter")) {

                if (mPriceCache.containsKey(novelLi.target)) {
                    if (mPriceCache.get(novelLi.target) > 0) {
                        payLayout.setVisibility(View.VISIBLE);
                        TextView tvPrice = payLayout.findViewById(R.id.tv_price);
                        tvPrice.setText("" + mPriceCache.get(novelLi.target));
                    } else {
                        payLayout.setVisibility(View.GONE);
                    }
                } else {
                    payLayout.setVisibility(View.GONE);
                }
            }

            // Same rules as in addNovelLoView: ad mode 1 shows the reward row and shortens labels
            // longer than 10 characters to 8 plus "...", and a price above 0 otherwise shows the
            // price row.
            if (novelLi.href_type.equals("section")) {
                if (mAdSecCache.containsKey(novelLi.target) && mAdSecCache.get(novelLi
                        .target) == 1) {
                    videoRewardInfo.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                    if (novelLi.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 0, 30);
                        liName.setText(novelLi.text.substring(0, 8) + "...");
                    }
                } else {
                    if (mPriceCache.containsKey(novelLi.target)) {
                        if (mPriceCache.get(novelLi.target) > 0) {
                            payLayout.setVisibility(View.VISIBLE);
                            TextView tvPrice = payLayout.findViewById(R.id.tv_price);
                            tvPrice.setText("" + mPriceCache.get(novelLi.target));
                            videoRewardInfo.setVisibility(View.GONE);
                        } else {
                            payLayout.setVisibility(View.GONE);
                            videoRewardInfo.setVisibility(View.GONE);
                        }
                    } else {
                        payLayout.setVisibility(View.GONE);
                        videoRewardInfo.setVisibility(View.GONE);
                    }
                }
            } else if (novelLi.href_type.equals("chapter")) {
                if (mAdSecCache.containsKey(novelLi.target) && mAdSecCache.get(novelLi
                        .target) == 1) {
                    videoRewardInfo.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                    if (novelLi.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 0, 30);
                        liName.setText(novelLi.text.substring(0, 8) + "...");
                    }
                } else {
                    if (mPriceCache.containsKey(novelLi.target)) {
                        if (mPriceCache.get(novelLi.target) > 0) {
                            payLayout.setVisibility(View.VISIBLE);
                            TextView tvPrice = payLayout.findViewById(R.id.tv_price);
                            tvPrice.setText("" + mPriceCache.get(novelLi.target));
                            videoRewardInfo.setVisibility(View.GONE);
                        } else {
                            payLayout.setVisibility(View.GONE);
                            videoRewardInfo.setVisibility(View.GONE);
                        }
                    } else {
                        payLayout.setVisibility(View.GONE);
                        videoRewardInfo.setVisibility(View.GONE);
                    }
                }
            }

            if (TextUtils.isEmpty(novelLi.text) || TextUtils.isEmpty(novelLi.target)) {
                liName.setEnabled(false);
            }

            liName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (novelLi.href_type.equals("section")) {

                        // Choosing an option resolves one panel before the remaining count sets
                        // the jump event's flag.
                        if (olNodes.size() > 0) {
                            olNodes.remove(0);
                        }

                        for (Node node : pramNodes) {
                            if (node.attr("sec-id").equals
                                    (novelLi.target)) {
                                String sectionId =
                                        node.attr("sec-id");
                                String sectionTitle =
                                        node.attr("sec-title");

                                StringBuilder textSB = new StringBuilder();
                                for (Node child : node.childNodes()) {
                                    if (child instanceof TextNode) {
                                        textSB.append(((TextNode) child).text());
                                    } else if (A13RichView.isTagBr(child)) {
                                        textSB.append(
                                                "\n");
                                    }
                                }
                                String sectionContent =
                                        textSB.toString();
                                addNovelPramView
                                        (sectionId,
                                                sectionTitle,
                                                sectionContent);
                                if (olNodes.size() == 0) {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent
                                            (opt_id, novelLi.target, novelLi.href_type, false));
                                } else {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent
                                            (opt_id, novelLi.target, novelLi.href_type, true));
                                }
                                break;
                            }
                        }
                    } else if (novelLi.href_type.equals("chapter")) {
                        EventBus.getDefault().post(new NovelReadJumpChapterEvent
                                (opt_id, novelLi.target, novelLi.href_type, false));
                    }
                    for (TextView textView : liTexts) {
                        textView.setEnabled(false);
                        textView.setTextColor(Color.parseColor(""));
                        textView.setAlpha(0.7f);
                    }

                    liName.setTextColor(Color.parseColor(""));
                    if (mPriceCache.containsKey(novelLi.target)) {
                        if (mPriceCache.get(novelLi.target) > 0) {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                        }
                    } else {
                        liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                    }

                    // Rendering continues after the paused panel, below any section just added.
                    continueRenderNode();
                }
            });
            olLayout.addView(liLayout);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);

        LayoutParams params = new LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, CommonUtil.sp2px(getContext(), 14));
        mContentView.addView(olLayout, params);

        // A saved choice for this panel restores its answered state and lets the walk continue
        // without waiting for a tap.
        if (mProgressCache.containsKey(opt_id)) {


            if (olNodes.size() > 0) {
                olNodes.remove(0);
            }

            NovelPotalChapterBean.Value value = mProgressCache.get(opt_id);
            for (TextView textView : liTexts) {
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor(""));
                textView.setAlpha(0.7f);
            }

            LinearLayout layout = liMap.get(value.getId());
            TextView liName = (TextView) layout.findViewById(R.id.li_tag_name);

            liName.setTextColor(Color.parseColor(""));
            if (mPriceCache.containsKey(value.getId())) {
                if (mPriceCache.get(value.getId()) > 0) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                }
            } else {
                liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
            }
            // A type 2 saved choice renders its section immediately under the panel; other types
            // only highlight the option.
            if (value.getType() == 2) {
                for (Node node : pramNodes) {
                    if (node.attr("sec-id").equals(value
                            .getId())) {
                        String sectionId =
                                node.attr("sec-id");
                        String sectionTitle =
                                node.attr("sec-title");

                        StringBuilder textSB = new StringBuilder();
                        for (Node child : node.childNodes()) {
                            if (child instanceof TextNode) {
                                textSB.append(((TextNode) child).text());
                            } else if (A13RichView.isTagBr(child)) {
                                textSB.append(
                                        "\n");
                            }
                        }
                        String sectionContent =
                                textSB.toString();
                        addNovelPramView
                                (sectionId,
                                        sectionTitle,
                                        sectionContent);
                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Inflates the title row and appends it to the content; it has no click handling.
     */
    private void addNovelTitleView(String novelTitle) {
        final RelativeLayout layout = (RelativeLayout) mInflate.inflate(R.layout
                .read_novel_title_view, null);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(novelTitle);
        mContentView.addView(layout);
    }

    /**
     * URL of the last non-empty link met by addTextView since setRichView cleared it; null only if
     * neither has run.
     */
    public String getClickUrl() {
        return mClickUrl;
    }

    /**
     * Uses the most recent text view's line height, computed as font metrics times the spacing
     * multiplier plus the extra spacing. It reports a single line only when that height is above
     * 25 px and this view is at most 1.5 lines tall. For a 40 px font, multiplier 1.2 and no
     * extra, the line height is 48: a height of 70 gives false, while 80 gives true. When it
     * cannot measure, for example with height 0, it returns true.
     */
    public boolean moreThanOneLine() {
        if (mLastView != null && getHeight() > 0 && mLastView.getPaint() != null && mLastView
                .getPaint().getFontMetricsInt(null) > 0) {
            float lineHeight = mLastView.getPaint().getFontMetricsInt
                    (null) * mLastView.getLineSpacingMultiplier() + mLastView
                    .getLineSpacingExtra();
            if (lineHeight > 25 && getHeight() <= lineHeight * 1.5f) {
                return false;
            }
        }
        return true;
    }

    private TextView mLastView;
    private String mClickUrl;

    /**
     * Appends one text block. The type picks the layout and limits: 2 and 33 share a layout, and
     * 33 also uses 13 sp text and two lines. 44 is bold with two lines. 7 is a single line, hidden
     * when the container already has children. 8 allows many lines with extra spacing. 100, 55 and
     * 77 have their own layouts, and any other value uses the default.
     */
    public void addTextView(String textString, final int type,
                            final List<UrlNode> urlNodes,
                            List<Integer> textHeightNodes) {
        try {
            // A block that is only the empty-paragraph sentinel creates no view.
            if (CHANGE_LINE_TAG.equals(textString)) {
                return;
            }
            TextView textView;
            if (type == 2 || type == 33) {
                textView = (TextView) mInflate.inflate(R.layout.textview_layout_1, mContentView,
                        false);
                if (type == 33) {
                    textView.setTextSize(13);
                    textView.setMaxLines(2);
                }
            } else if (type == 44) {
                textView = (TextView) mInflate.inflate(R.layout.textview_layout_44, mContentView,
                        false);
                textView.setMaxLines(2);
                CommonUtil.boldText(textView);
            } else if (type == 7) {
                textView = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView,
                        false);
                textView.setMaxLines(1);
                textView.setTextColor(Color.parseColor(""));
                if (mContentView.getChildCount() > 0) {
                    textView.setVisibility(GONE);
                }
            } else if (type == 8) {
                textView = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView,
                        false);
                textView.setMaxLines(1000);
                textView.setLineSpacing(CommonUtil.sp2px(getContext(), 4), 1f);
                textView.setTextColor(Color.parseColor(""));
            } else if (type == 100) {
                textView = (TextView) mInflate.inflate(R.layout.textview_layout_100, mContentView,
                        false);
            } else if (type == 55) {
                textView = (TextView) mInflate.inflate(R.layout.novel_textview_layout_55,
                        mContentView, false);
            } else if (type == 77) {
                textView = (TextView) mInflate.inflate(R.layout.textview_layout_77, mContentView,
                        false);
            } else {
                textView = (TextView) mInflate.inflate(R.layout.textview_layout, mContentView,
                        false);
            }
            // Kept so that moreThanOneLine can measure this view later.
            mLastView = textView;
            StringBuilder textSBTarget = new StringBuilder();
            List<Integer> textRealHeight = new ArrayList<>();
            // Each newline becomes newline, '1', newline, and the '1' is later shrunk to 1% size.
            // This adds a near-empty line that works as paragraph spacing. The k-th newline,
            // counting from 0, shifts 2k places: for "a\nb\nc", the markers land at indices 2 and
            // 6 of "a\n1\nb\n1\nc".
            for (int i = 0; i < textString.length(); i++) {
                char c = textString.charAt(i);
                if (c == '\n') {
                    textSBTarget.append(c);
                    textSBTarget.append('1');
                    textSBTarget.append('\n');
                    textRealHeight.add(i);
                } else {
                    textSBTarget.append(c);
                }
            }
            SpannableString mTitleSpanString =
                    new SpannableString(textSBTarget.toString());
            if (textRealHeight.size() > 0) {
                for (int i = 0; i < textRealHeight.size(); i++) {
                    if (i == 0) {
                        int pos = textRealHeight.get(0);
                        mTitleSpanString.setSpan(new
                                RelativeSizeSpan(0.01f), pos + 1,
                                pos + 2, Spanned
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        int pos = textRealHeight.get(i);
                        // For i of 1 or more, the original index p plus (i-1)*2+2 equals p+2i,
                        // which is where the i-th newline sits after the earlier insertions; pos+1
                        // is then its '1'.
                        pos = pos + (i - 1) * 2 + 2;
                        mTitleSpanString.setSpan(new
                                RelativeSizeSpan(0.01f), pos + 1,
                                pos + 2, Spanned
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            textView.setText(mTitleSpanString);
            // A separate spannable is built from the original text, with expression images sized
            // at 1.3 times the text size. The link spans below are attached to it, not to the text
            // set above.
            SpannableString spannableString = ExpressionUtil.getExpressionString
                    (getContext(), textString, (int) (textView.getTextSize() * 1.3));

            if (urlNodes.size() > 0) {
                for (UrlNode urlNode : urlNodes) {
                    // Links without a URL are skipped; each remaining one updates mClickUrl, so
                    // the last of them is the value left.
                    if (urlNode == null || TextUtils.isEmpty(urlNode.url)) {
                        continue;
                    }
                    mClickUrl = urlNode.url;
                    // The span is attached only when the recorded range fits inside the built
                    // text; otherwise the link is skipped without error.
                    if (urlNode.start >= 0 && urlNode.end <= spannableString
                            .length()) {
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View textView) {
                                // With type 33 link taps do nothing.
                                if (type == 33) {
                                    return;
                                }
                                Activity activity = null;
                                // An Activity is needed to open a URL. It is taken from the
                                // context directly or from a ContextWrapper's base context; if the
                                // cast fails, openUrl receives null.
                                if (getContext() instanceof Activity) {
                                    activity = (Activity) getContext();
                                } else if (getContext()
                                        instanceof ContextWrapper) {
                                    try {
                                        activity = (Activity)
                                                ((ContextWrapper)
                                                        getContext())
                                                        .getBaseContext();
                                    } catch (Exception e) {
                                    }
                                }
                                // Only URLs starting with "http" in any case are checked. Type 2
                                // opens them directly. Type -11 opens only those that
                                // isSelfInnerUrl accepts and shows a toast for the rest. Other
                                // types open inner URLs, ask for confirmation first for URLs
                                // accepted by isSelfOutUrl, and show a toast for the rest. URLs
                                // without that prefix are always opened directly.
                                if (urlNode.url.toLowerCase().startsWith
                                        ("http")) {
                                    if (type == 2) {
                                        CommonUtil.openUrl(activity, urlNode.url,
                                                mPageParamBean);
                                    } else if (type == -11) {
                                        if (CommonUtil.isSelfInnerUrl
                                                (urlNode.url)) {
                                            CommonUtil.openUrl(activity,
                                                    urlNode.url, mPageParamBean);
                                        } else {
                                            ToastUtil.getInstance()
                                                    .toastCenter
                                                            ("不支持跳转到此链接");
                                        }
                                    } else {
                                        if (CommonUtil.isSelfInnerUrl
                                                (urlNode.url)) {
                                            CommonUtil.openUrl(activity,
                                                    urlNode.url, mPageParamBean);
                                        } else if (CommonUtil.isSelfOutUrl(urlNode.url)) {
                                            final Activity finalActivity =
                                                    activity;
                                            final AlertDialog dialog = new AlertDialog.Builder
                                                    (getContext())
                                                    .setTitle("")
                                                    .setMessage("")
                                                    .setPositiveButton("",
                                                            new DialogInterface.OnClickListener
                                                                    () {
                                                                @Override
                                                                public void onClick
                                                                        (DialogInterface di, int
                                                                                i) {
                                                                    di.dismiss();
                                                                    CommonUtil.openUrl
                                                                            (finalActivity,
                                                                                    urlNode.url,
                                                                                    mPageParamBean);

                                                                }
                                                            })
                                                    .setNegativeButton("",
                                                            new DialogInterface.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick
                                                                        (DialogInterface di, int
                                                                                i) {
                                                                    di.dismiss();
                                                                }
                                                            })
                                                    .create();
                                            // The button colors are set after show because
                                            // AlertDialog creates its buttons only when it is
                                            // shown; before that, findViewById would not find
                                            // them.
                                            dialog.show();
                                            try {
                                                Button positiveButton = dialog.findViewById
                                                        (android.R.id.button1);
                                                positiveButton
                                                        .setTextColor(Color.parseColor
                                                                (""));
                                                Button negativeButton = dialog.findViewById
                                                        (android.R.id.button2);
                                                negativeButton
                                                        .setTextColor(Color.parseColor
                                                                (""));
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            ToastUtil.getInstance()
                                                    .toastCenter
                                                            ("不支持跳转到此链接");
                                        }
                                    }
                                } else {
                                    CommonUtil.openUrl(activity,
                                            urlNode.url, mPageParamBean);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Removes the underline that ClickableSpan draws by default.
                                ds.setUnderlineText(false);
                            }
                        }, urlNode.start,
                                urlNode.end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new
                                ForegroundColorSpan(Color
                                .parseColor
                                        ("")), urlNode
                                        .start, urlNode.end, Spanned
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The block's line count is measured from the original text, not the padded one, so
            // the inserted spacing lines are not counted.
            int realLineCount = ExpandRichViewUtil.caculLineCount(textView, textString);
            SpannableStringBuilder spBuilder =
                    new SpannableStringBuilder().append(spannableString);

            if (urlNodes.size() > 0) {
                // A movement method is needed for clickable spans to receive taps.
                textView.setMovementMethod(MyLinkMovementMethod.getInstance());
            }
            mContentView.addView(textView);
            mTopCommentRemainLines -= realLineCount;
        } catch (Exception e) {
            // A failure is logged; if it happens before addView, the block is left out.
            L.error("", e.toString());
        }
    }

    /**
     * Starts both cache requests, which finish asynchronously. Panels built before the responses
     * arrive are drawn from whatever the caches held, so saved choices and prices appear only in
     * later renders.
     */
    public void setChapterId(int chapterId) {
        mChapterId = chapterId;
        getChaptersPrice();
        getSectionPrice(mChapterId);
    }

    /**
     * Requests the chapter's details and applies them on the UI thread. The secPrice JSON is
     * merged into mPriceCache, paidSecIds are appended to mPaidCache, the progress JSON replaces
     * mProgressCache, secAdMode is merged into mAdSecCache, and the chapter's own ad mode is
     * stored under its id. Gson returns null for null JSON, so a missing map is skipped, except
     * progress, whose old entries are cleared anyway.
     */
    private void getSectionPrice(final int tempId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        params.put("chapterId", String.valueOf(tempId));
        String url = "" + mNovelId + "/chapter/" + tempId;
        OkHttpManager.getInstance().getAsyn(url, params, new
                ResultCallback<NovelChapterBean>() {
                    @Override
                    public void onResponse(final NovelChapterBean
                                                   response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                ((Activity) getContext()).runOnUiThread
                                        (new Runnable() {
                                            @Override
                                            public void run() {
                                                String highestSecs = response
                                                        .getData().getSecPrice();
                                                HashMap<String, Integer> mTempMaps1
                                                        = new
                                                        Gson().fromJson(highestSecs,
                                                        new TypeToken
                                                                <HashMap<String,
                                                                        Integer>>() {
                                                        }
                                                                .getType());

                                                if (mTempMaps1 != null) {
                                                    mPriceCache.putAll(mTempMaps1);
                                                }

                                                List<String> paidSecs = response
                                                        .getData()
                                                        .getPaidSecIds();
                                                if (paidSecs != null) {
                                                    mPaidCache.addAll
                                                            (paidSecs);
                                                }

                                                String progress = response
                                                        .getData().getProgress();
                                                HashMap<String, NovelPotalChapterBean.Value>
                                                        tempMaps2 = new
                                                        Gson().fromJson
                                                        (progress,
                                                        new TypeToken
                                                                <HashMap<String,
                                                                        NovelPotalChapterBean
                                                                                .Value>>() {
                                                        }.getType());
                                                // Clearing before the merge keeps progress from an
                                                // earlier chapter from resolving panels in this one.
                                                mProgressCache.clear();
                                                if (tempMaps2 != null) {
                                                    mProgressCache.putAll
                                                            (tempMaps2);
                                                }
                                                String secAdMode = response
                                                        .getData().getSecAdMode();
                                                HashMap<String, Integer> tempMaps3
                                                        = new
                                                        Gson().fromJson(secAdMode,
                                                        new TypeToken
                                                                <HashMap<String,
                                                                        Integer>>() {
                                                        }.getType());
                                                if (tempMaps3 != null) {
                                                    mAdSecCache.putAll(tempMaps3);
                                                }
                                                // Stored last, so the chapter's own ad mode
                                                // overrides any section entry with the same id.
                                                mAdSecCache.put(tempId + "",
                                                        response.getData().getAdMode());

                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // A failed request only shows a toast with the result text; the caches
                        // keep their earlier values.
                        ToastUtil.getInstance().toast(result);
                    }
                });

    }

    /**
     * Requests the novel's chapter list and stores each chapter's price and ad mode under its id
     * string, adding paid chapters (paid flag 1) to mPaidCache. Unlike getSectionPrice, the caches
     * are written directly inside the callback, not through runOnUiThread.
     */
    private void getChaptersPrice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        String url = "" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new
                ResultCallback<NovelChapterListBean>() {
                    @Override
                    public void onResponse(NovelChapterListBean
                                                   response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                List<NovelChapterListBean.DataBean> dataBeans =
                                        (List<NovelChapterListBean.DataBean>)
                                                response.getData().getList();
                                for (NovelChapterListBean.DataBean bean : dataBeans) {
                                    mPriceCache.put(bean.getId() + "", bean.getPrice());
                                    if (bean.getPaid() == 1) {
                                        mPaidCache.add(bean.getId() + "");
                                    }
                                    mAdSecCache.put(bean.getId() + "", bean.getAdMode());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        ToastUtil.getInstance().toast(result);
                    }
                });

    }


    /**
     * Resumes the walk from the node after the last paused panel, using the same rules as
     * setRichView, with type fixed at 55 and every image shown. It computes no chapter id. It
     * stops again at the next panel that still needs a choice, saving that index, so each tap
     * reveals content up to the next unresolved panel.
     */
    private void continueRenderNode() {
        List<String> pics = new ArrayList<>();

        StringBuilder textSB = new StringBuilder();
        List<UrlNode> urlNodes = new ArrayList<>();
        List<Integer> textHeight = new ArrayList<>();
        // Starting one past the saved index skips the panel that was just answered and so avoids
        // drawing it again.
        for (int i = mRenderNodeIndex + 1; i < mRichNodes.size(); i++) {
            Node node = mRichNodes.get(i);
            if (node != null) {
                if (node instanceof TextNode) {
                    textSB.append(((TextNode) node).text());
                } else if (isTagNovelPram(node)) {
                    // 分段节点已在 parseRichTextNodes 中收集
                } else if (isTagBr(node)) {
                    textSB.append("\n");
                    textHeight.add(textSB.toString().length());
                } else if (isTagA13(node)) {
                    if (TextUtils.isEmpty(textSB)) {
                        textSB.append(CHANGE_LINE_TAG);
                    }
                    // Fixed type 55 gives resumed text the same style as section text added by
                    // addNovelPramView.
                    addTextView(textSB.toString(), 55, urlNodes, textHeight);
                    textSB = new StringBuilder();
                    urlNodes = new ArrayList<>();
                    textHeight = new ArrayList<>();
                } else if (isTagA(node)) {
                    if (isTagP(node)) {
                        addTextView(textSB.toString(), 55, urlNodes, textHeight);
                        textSB = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        textHeight = new ArrayList<>();
                    }
                    int start = textSB.length();
                    int end = start + ((Element) node).text()
                            .length();

                    String kxUrl = node.attr("href");
                    if (TextUtils.isEmpty(kxUrl)) {
                        if (node.childNodes() != null) {
                            if (node.childNodes().get(0) != null) {
                                Node linkNode = node.childNodes().get(0);
                                kxUrl = linkNode.attr("href");
                            }
                        }
                    }

                    // The range is relative to the current buffer, which matches the text later
                    // passed to addTextView.
                    urlNodes.add(new UrlNode(start, end, kxUrl));
                    textSB.append(((Element) node).text());
                } else if (isTagImg(node)) {
                    if (!TextUtils.isEmpty(textSB.toString())) {
                        addTextView(textSB.toString(), 55, urlNodes, textHeight);
                    }
                    textSB = new StringBuilder();
                    urlNodes = new ArrayList<>();
                    textHeight = new ArrayList<>();
                    String src = node.attr("src");
                    int width = 0;
                    int height = 0;
                    try {
                        width = Integer.parseInt(node.attr("width"));
                        height = Integer.parseInt(node.attr("height"));
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(src)) {
                        if (node.childNodes() != null) {
                            if (node.childNodes().get(0) != null) {
                                Node linkNode = node.childNodes().get(0);
                                src = linkNode.attr("src");
                                try {
                                    width = Integer.parseInt(linkNode.attr("width"));
                                    height = Integer.parseInt(linkNode.attr("height"));
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // Unlike setRichView, this branch ignores the type and always creates the
                    // image view, so mPos stays aligned with mImgs.
                    addImageView(src, width, height);
                    mImgs.add(src);
                    if (!TextUtils.isEmpty(src)) {
                        pics.add(src);
                    }
                } else if (isTagP(node)) {

                    if (!TextUtils.isEmpty(textSB.toString())) {
                        addTextView(textSB.toString(), 55, urlNodes, textHeight);
                    }
                    StringBuilder newText = new StringBuilder();
                    urlNodes = new ArrayList<>();
                    textHeight = new ArrayList<>();
                    // Same paragraph rules as the other walks: a single text child is used
                    // directly, paragraphs with hidden spans render empty, and all others use
                    // Element.text().
                    if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                            && node.childNodes().get(0) instanceof TextNode) {
                        newText.append(((TextNode) ((Element) node).childNodes()
                                .get(0)).text());
                    } else if (((Element) node).getElementsByTag("span") != null && ((Element) node)
                            .getElementsByTag("span").size() > 0
                            && (node.toString().contains("")
                            || node.toString()
                            .contains("")
                            || node.toString().contains("color:#00000000"))) {
                        newText.append("");
                    } else {
                        newText.append(((Element) node).text());
                    }
                    addTextView(newText.toString(), 55, urlNodes, textHeight);
                    textSB = new StringBuilder();
                } else if (isTagLi(node)) {
                    textSB.append("\n");
                    textSB.append(((Element) node).text());
                } else if (isTagH(node)) {
                    textSB.append("\n");
                    textSB.append(((Element) node).text());
                } else if (isTagSpan(node)) {
                    // Same hidden-style rule as setRichView: an exact style match adds no text.
                    if (!TextUtils.isEmpty(node.attr("style"))) {
                        if ("".equals(node.attr("style"))
                                || "".equals(node.attr("style"))
                                || "color:#00000000".equals(node.attr
                                ("style"))) {
                            textSB.append("");
                        } else {
                            textSB.append(((Element) node).text());
                        }
                    } else {
                        textSB.append(((Element) node).text());
                    }
                } else if (isTagStrong(node)) {
                    textSB.append(((Element) node).text());
                } else if (isTagEm(node)) {
                    textSB.append(((Element) node).text());
                } else if (isTagIns(node)) {
                    textSB.append(((Element) node).text());
                } else if (isTagDel(node)) {
                    textSB.append(((Element) node).text());
                } else if (isTagNovelOl(node)) {
                    if (!TextUtils.isEmpty(textSB.toString())) {
                        addTextView(textSB.toString(), 55, urlNodes, textHeight);
                    }
                    textSB = new StringBuilder();
                    textHeight = new ArrayList<>();
                    String optId = node.attr("opt-id");
                    String optTitle = node.attr("opt-title");
                    String optStyle = node.attr("opt-style");
                    List<NovelRichTextEditor.EditData.NovelLi> novelLiData = new ArrayList<>();
                    if (node.childNodes() != null) {
                        for (Node liNode : node.childNodes()) {
                            if (!A13RichView.isTagNovelLi(liNode)) {
                                continue;
                            }
                            // 说明是novelLi
                            String liHrefType = liNode.attr("href-type");
                            String liTarget = liNode.attr("target");
                            String liText = ((Element) liNode).text();

                            NovelRichTextEditor.EditData.NovelLi novelLi = new NovelRichTextEditor.EditData.NovelLi();
                            novelLi.href_type = liHrefType;
                            novelLi.target = liTarget;
                            novelLi.text = liText;
                            novelLiData.add(novelLi);
                        }
                    }
                    // A panel still waiting for a choice stops the walk again; its index is saved
                    // for the next resume.
                    if ("normal".equals(optStyle)) {
                        if (!addNovelLoView(novelLiData, optId, optTitle)) {
                            mRenderNodeIndex = i;
                            break;
                        }
                    } else if ("stopFlow".equals(optStyle)) {
                        if (!addNovelStopFlowView(novelLiData, optId, optTitle)) {
                            mRenderNodeIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        // A trailing buffer is flushed so the last text of the chapter is shown.
        if (!TextUtils.isEmpty(textSB)) {
            addTextView(textSB.toString(), 55, urlNodes, textHeight);
        }
    }

    /**
     * getElementsByTag also matches the element itself and its descendants, so each predicate is
     * true when the node is, or contains, the tag. A leaf can therefore pass several tests, and in
     * each walk the first matching branch of the if-chain wins.
     */
    public static boolean isTagA(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("") != null && ((Element)
                node).getElementsByTag("").size() > 0;
    }

    /**
     * Matches the synthetic marker that getLeafNodes inserts before multi-child paragraphs.
     */
    public static boolean isTagA13(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("a13_ad_lint_tag") != null && ((Element)
                node).getElementsByTag("a13_ad_lint_tag").size() > 0;
    }

    public static boolean isTagBr(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("") != null && ((Element)
                node).getElementsByTag("").size() > 0;
    }

    public static boolean isTagImg(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("img") != null && ((Element)
                node).getElementsByTag("img").size() > 0;
    }

    public static boolean isTagP(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("") != null && ((Element)
                node).getElementsByTag("").size() > 0;
    }

    /**
     * Tries ten tag names built with the digits 0 through 9 and returns true at the first one the
     * node is or contains.
     */
    public static boolean isTagH(Node node) {
        for (int j = 0; j < 10; j++) {
            String html = "" + j;
            if (node instanceof Element && ((Element) node).getElementsByTag(html) != null
                    && ((Element) node).getElementsByTag(html).size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagLi(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("") != null && ((Element)
                node).getElementsByTag("").size() > 0;
    }

    /**
     * Matches an option node or any element that contains one.
     */
    public static boolean isTagNovelLi(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("novel-li") != null && ((Element)
                node).getElementsByTag("novel-li").size() > 0;
    }

    /**
     * Also requires the node's own tag name to be novel-ol, so an ancestor that merely contains a
     * panel is not treated as a panel.
     */
    public static boolean isTagNovelOl(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("novel-ol") != null
                && ((Element) node).getElementsByTag("novel-ol").size() > 0
                && ((Element) node).tagName().equals("novel-ol");
    }

    /**
     * The own-tag check keeps a wrapper around a section from being taken as the section.
     */
    public static boolean isTagNovelPram(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("novel-p") != null
                && ((Element) node).getElementsByTag("novel-p").size() > 0
                && ((Element) node).tagName().equals("novel-p");
    }

    /**
     * True for a strong element or any element containing one; the walks then take its full text.
     */
    public static boolean isTagStrong(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("strong") != null && ((Element)
                node).getElementsByTag("strong").size() > 0;
    }

    public static boolean isTagEm(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("") != null && ((Element)
                node).getElementsByTag("").size() > 0;
    }

    public static boolean isTagIns(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("") != null && ((Element)
                node).getElementsByTag("").size() > 0;
    }

    /**
     * True for a del element or any element containing one; the walks append its full text.
     */
    public static boolean isTagDel(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("del") != null && ((Element)
                node).getElementsByTag("del").size() > 0;
    }

    /**
     * True for a span or any element containing one, which is why the span branch also sees
     * wrappers around spans.
     */
    public static boolean isTagSpan(Node node) {
        return node instanceof Element && ((Element) node).getElementsByTag("span") != null && ((Element)
                node).getElementsByTag("span").size() > 0;
    }

    /**
     * 递归遍历，提取叶子节点（novel-ol、novel-p 节点整体保留）
     */
    public static List<Node> getLeafNodes(Node node) {

        // Order follows document order. Panels and sections stay whole. An element with more than
        // one child is split into its children. Text nodes and elements with zero or one child are
        // kept as they are, and their text is later read with Element.text().
        List<Node> leafNodes = new ArrayList<>();

        if (node != null) {
            if (node instanceof Element && isTagNovelOl(node)) {
                leafNodes.add(node);
            } else if (node instanceof Element && isTagNovelPram(node)) {
                leafNodes.add(node);
            } else if (node instanceof Element && node.childNodes() != null && node
                    .childNodes().size() > 1) {
                // A multi-child paragraph gets a paragraph marker ahead of its children, so the
                // walks end the previous block there. For a paragraph holding text "a", a break
                // and text "b", the result is marker, "a", break, "b".
                if (isTagP(node)) {
                    leafNodes.add(new Element(Tag.valueOf("a13_ad_lint_tag"), ""));
                }
                // Recursion splits nested multi-child elements the same way, so only panels,
                // sections and leaves that cannot be split further remain.
                for (Node child : node.childNodes()) {
                    leafNodes.addAll(getLeafNodes(child));
                }
            } else {
                leafNodes.add(node);
            }
        }

        return leafNodes;
    }

    /**
     * Shows a chosen section as a type 55 text block with no links; the id and title are not
     * rendered.
     */
    private void addNovelPramView(String sectionId,
                                  String sectionTitle,
                                  String sectionContent) {

        addTextView(sectionContent, 55, new ArrayList<UrlNode>(), new ArrayList<Integer>());

    }


    /**
     * Polls the order status. Each call increments checkNum, and the 20th call stops with doFinish
     * and a toast. Status 0 or 2 schedules another poll after 500 ms on the UI thread. Status 1
     * closes the dialog, posts ClosePopViewEvent and VoteStatusChangeEvent, reloads user info and
     * refetches prices after clearing the price and paid caches. Any other status, a missing body
     * or a failure just closes the dialog.
     */
    private void checkOrderStatus(final String mOrderId) {
        // A new retry runnable is made on every call, always for the same order id; the delayed
        // posts below reuse the latest one.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId);
            }
        };
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("");
        } else {
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/pay/order/" +
                    mOrderId + "/status", null, new
                    ResultCallback<OrderStatusBean>() {
                        @Override
                        public void onResponse(OrderStatusBean
                                                       response) {
                            if (response != null && response.getData() != null) {
                                if (response.getData().getStatus() == 0) {
                                    // 稍后再次查询订单状态
                                    ((Activity) getContext()).runOnUiThread(new
                                            Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mCheckRunnable != null) {
                                                        postDelayed(mCheckRunnable, 500);
                                                    }
                                                }
                                            });
                                } else if (response.getData().getStatus() == 2) {
                                    ((Activity) getContext()).runOnUiThread(new
                                            Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mCheckRunnable != null) {
                                                        postDelayed(mCheckRunnable, 500);
                                                    }
                                                }
                                            });
                                } else if (response.getData().getStatus() == 1) {
                                    doFinish();
                                    ToastUtil.getInstance().toast("");
                                    EventBus.getDefault().post(new ClosePopViewEvent());

                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                        // Price and paid caches are cleared before the refetch, so
                                        // the item just bought stops showing as unpaid once the
                                        // responses arrive.
                                        @Override
                                        public void run() {
                                            CommonUtil.loadUserInfo();
                                            mPriceCache.clear();
                                            mPaidCache.clear();
                                            getChaptersPrice();
                                            getSectionPrice(mChapterId);
                                        }
                                    });
                                    EventBus.getDefault().post(new VoteStatusChangeEvent());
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

                                // A response without data closes the dialog and shows the server's
                                // state message when there is one.
                                if (response != null && response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String result) {
                            doFinish();
                            ToastUtil.getInstance().toastNoVersion("");
                        }
                    });
        }
    }

    /**
     * Creates a purchase order. Goods type 1 sends theId parsed as a number as the chapter id, and
     * type 2 sends the current chapter. The extra field carries the chapter id and panel id as
     * JSON. A request that starts within 500 ms of the last accepted one is ignored: taps at 0 ms
     * and 300 ms send one request. The loading dialog appears only if no reply arrives within 500
     * ms.
     */
    private void createNovelOrder(int type, String theId, int chapterId, String opt_id) {
        CommonUtil.loadUserInfo();
        loadingDialog = new LoadingDialog2(getContext());
        loadingDialog.setMessage("");
        loadingDialog.setCanceledOnTouchOutside(false);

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

        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };

        // Without a network only a toast is shown; the dialog and runnables are created but
        // nothing is posted.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("");
        } else {
            // Math.abs means that if the clock moves backwards the gap still counts as elapsed
            // time.
            if (Math.abs(System.currentTimeMillis() - mLastSend) > 500) {
                mLastSend = System.currentTimeMillis();
                if (mShowDialogRunnable != null) {
                    postDelayed(mShowDialogRunnable, 500);
                }
                NovelPayExtraBean novelPayExtraBean = new NovelPayExtraBean();
                novelPayExtraBean.setCid(chapterId);
                novelPayExtraBean.setOpt(opt_id);
                NovelPayBean novelPayBean = new NovelPayBean();
                novelPayBean.setNovelId(mNovelId);
                if (type == 1) {
                    // Integer.parseInt throws on a non-numeric id, and nothing in this method
                    // catches it.
                    novelPayBean.setChapterId(Integer.parseInt(theId));
                } else if (type == 2) {
                    novelPayBean.setChapterId(mChapterId);
                }
                novelPayBean.setGoodsType(type);
                novelPayBean.setTargetId(theId);
                novelPayBean.setExtra(new Gson().toJson(novelPayExtraBean));
                String json = new Gson().toJson(novelPayBean);
                OkHttpManager.getInstance().aesPostAsyn("http://portal.example/avg-portal-api/novel/order", json, new
                        ResultCallback<NovelPayOrderBean>() {
                            @Override
                            public void onResponse(NovelPayOrderBean
                                                           response) {
                                // State code 200000 with data starts polling from zero for the
                                // returned pay order id. Code 523004 opens the recharge screen
                                // with the user's coin count, or 0 when no user is loaded.
                                // Anything else closes the dialog and shows the server message; a
                                // missing state is caught.
                                if (response != null && response.getState() != null &&
                                        response.getState().getCode() == 200000 && response.getData()
                                        != null) {
                                    checkNum = 0;
                                    checkOrderStatus(String.valueOf
                                            (response.getData()
                                                    .getPayOrderId()));
                                } else if (response != null && response.getState() != null &&
                                        response.getState().getCode() == 523004) {
                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (AppConfig.sUserBean == null) {
                                                A13FragmentManager.getInstance()
                                                        .startRechargeActivity(getContext(),
                                                                new RechargeFragment(0));
                                            } else {
                                                A13FragmentManager.getInstance()
                                                        .startRechargeActivity(getContext(),
                                                                new RechargeFragment(AppConfig
                                                                        .sUserBean.getCoin()));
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
                                    try {
                                        ToastUtil.getInstance().toast(response.getState()
                                                .getMessage());
                                    } catch (Exception e) {
                                    }

                                }
                            }

                            @Override
                            public void onFailure(String result) {
                                doFinish();
                            }
                        });
            }
        }
    }

    /**
     * Cancels a loading dialog that has not appeared yet and posts its dismissal. An order that
     * fails fast therefore never shows the dialog.
     */
    private void doFinish() {
        if (mShowDialogRunnable != null) {
            removeCallbacks(mShowDialogRunnable);
        }
        if (mMissDialogRunnable != null) {
            post(mMissDialogRunnable);
        }
    }

    /**
     * Link range inside a text block: start is inclusive and end exclusive, matching
     * SPAN_EXCLUSIVE_EXCLUSIVE when the spans are attached.
     */
    public static class UrlNode {
        public UrlNode(int start, int end, String url) {
            this.start = start;
            this.end = end;
            this.url = url;
        }

        public int start;
        public int end;
        public String url;
    }

    /**
     * The same value that addTextView checks to choose textview_layout_77.
     */
    public static final int RICH_TEXT_AVTAR_MALL_TYPE = 77;
    /**
     * Path of the image used as the cover of mImageView; once set, later images do not replace the
     * cover.
     */
    public String mImageViewString;
}
