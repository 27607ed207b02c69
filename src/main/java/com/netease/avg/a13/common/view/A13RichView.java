/*
 * Turns stored HTML into Android views and plain strings using Jsoup. setRichView parses the
 * markup and flattens it with getLeafNodes. It then walks the leaves in order, collecting text and
 * link offsets in a builder that addTextView turns into a TextView at each line-tag, paragraph or
 * image boundary, while addImageView turns each image into a clickable view. The walk and the view
 * builders share per-render state: the image list, its running index and the last link url, which
 * setRichView resets first, plus a line budget that it resets only for the two budgeted types. The
 * static getBulletinString, getCopyString and buildNewContentAbstract reuse the same leaf walk to
 * produce multi-line, copyable or single-line text instead of views.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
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
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import org.jsoup.Jsoup;
import org.jsoup.parser.Tag;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ExpressionUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * LinearLayout whose inflated child container mContentView receives every generated view; nothing
 * else is added directly to this layout after construction.
 */
public class A13RichView extends LinearLayout {
    /**
     * Type codes that route addTextView through the expand helpers: 66 and 88 share the six-line
     * budget in mTopCommentRemainLines, while 99 always asks handle6LineExpandText for one line.
     */
    public static final int RICH_TEXT_EXPAND_TYPE = 66;
    public static final int RICH_TEXT_6_LINE_TYPE = 88;
    public static final int RICH_TEXT_1_LINE_TYPE = 99;
    public static final String PIC_TAG = "";
    public static final String BR_TAG = "";
    public static final String SPLIT_TAG = "";
    public static final String SPLIT_TAG1 = "\n";
    /**
     * Sentinel that setRichView passes to addTextView when a line-tag boundary arrives with an
     * empty builder; addTextView returns on it, so no empty view is created.
     * buildNewContentAbstract uses it the same way to skip an empty segment.
     */
    public static final String CHANGE_LINE_TAG = "a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag";
    /**
     * Selects textview_layout_77 in addTextView; apart from the layout it follows the default text
     * path.
     */
    public static final int RICH_TEXT_AVTAR_MALL_TYPE = 77;
    /**
     * Url of the most recent non-empty link seen by addTextView since setRichView reset it; it is
     * assigned before the range check, so a link whose span was skipped still counts.
     */
    private String mClickUrl;
    /**
     * Container inside the inflated layout that holds every text and image view; null when the
     * one-argument constructor was used.
     */
    public LinearLayout mContentView;
    /**
     * External ImageView set through setImageView; addImageView loads the first image path into it
     * as a cover.
     */
    public ImageView mImageView;
    /**
     * Path already used as the cover; once non-empty, later images are not loaded into mImageView,
     * and setRichView does not clear it.
     */
    public String mImageViewString;
    private LayoutInflater mInflate;
    /**
     * Most recently created text view, read by moreThanOneLine for paint and line spacing; it is
     * assigned even when addTextView later drops the view because the budget is spent.
     */
    private TextView mLastView;
    /**
     * Page context handed to every CommonUtil.openUrl call made from link clicks.
     */
    private PageParamBean mPageParamBean;
    /**
     * Line budget for the budgeted types: set to 6 by setRichView for those types and reduced by
     * each block's measured line count in addTextView.
     */
    private int mTopCommentRemainLines = 6;
    /**
     * Every image url in document order, including empty ones, so positions match the indexes
     * captured by addImageView's click listeners; the full-screen viewer receives this whole list.
     */
    private List<String> mImgs = new ArrayList<>();
    /**
     * Index the next image view captures for its click handler; advanced once per addImageView
     * call and reset to 0 by setRichView.
     */
    private int mPos = 0;

    /**
     * Skips inflation, so mInflate and mContentView stay null and methods that add or clear views
     * cannot be used on an instance built this way.
     */
    public A13RichView(Context context) {
        super(context);
    }

    /**
     * Inflates one image item into mContentView, starts loading path into it, and wires a click
     * that opens the image viewer at this image's index. The first path seen while
     * mImageViewString is empty also becomes the cover. setRichView appends path to mImgs right
     * after this call, which is what makes the captured index valid.
     */
    private void addImageView(final String path, int sgvWidth, int svgHeight) {

        final View view = mInflate.inflate(R.layout.imageview_layout,
                mContentView, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.icon_layout);
        // Used only for side effects: both callbacks return false, so Glide still delivers the
        // image or the error to the target as usual.
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource,
                                           Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                try {
                    // Removes the placeholder background of the icon container once an image is
                    // ready.
                    if (layout != null) {
                        layout.setBackground(null);
                    }
                    if (AppConfig.sOldBigImg == 0) {
                        // Only bitmap drawables pass this cast; any other drawable type throws and
                        // the surrounding catch skips the tall-image reload.
                        float imageWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                        float imageHeight = ((BitmapDrawable) resource).getBitmap().getHeight();
                        // very tall images are reloaded at their original size
                        if (imageWidth > 0 && imageHeight > 1500 && imageHeight / imageWidth > 3) {
                            // Example: an 800x3000 bitmap has height over 1500 and ratio 3.75, so
                            // it is reloaded, while a 600x1400 one is not because 1400 is not over
                            // 1500. The reload waits 500 ms, bypasses memory and disk caches and
                            // asks for SIZE_ORIGINAL, so no copy cached at the earlier size is
                            // reused.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Glide.with(getContext())
                                                .load(path).skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .override(Target.SIZE_ORIGINAL,
                                                        Target.SIZE_ORIGINAL).into(imageView);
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
        // Starts the normal load with the listener above; for tall images the delayed reload later
        // replaces this result.
        ImageLoadManager.getInstance().loadUrlImage1(getContext(), path, imageView, 0, requestListener);
        // Only the first path arriving while mImageViewString is empty becomes the cover; if the
        // Activity cast fails, the catch leaves the cover unloaded, but mImageViewString is
        // already set, so no later image retries.
        if (TextUtils.isEmpty(mImageViewString)) {
            try {
                mImageViewString = path;
                ImageLoadManager.getInstance().loadVideoCoverImg((Activity) getContext(), mImageViewString,
                        mImageView);
            } catch (Exception e) {
            }
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mContentView.addView(view);
        // Captures mPos now because the field keeps advancing for later images; for the third
        // image pos is 2, and a click opens the viewer at index 2.
        final int pos = mPos;
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the click when mImgs no longer holds this index, as after a new
                // setRichView has cleared it.
                if (mImgs.size() > pos) {
                    if (getContext() != null && pos < mImgs.size()) {
                        // Wraps every url, including empty entries, so list positions stay aligned
                        // with pos.
                        List<BigCardBean> managerPicBeans = new ArrayList<>();
                        for (String str : mImgs) {
                            BigCardBean bigCardBean = new BigCardBean();
                            bigCardBean.setCardUrl(str);
                            managerPicBeans.add(bigCardBean);
                        }
                        A13FragmentManager.getInstance().openBiPicActivityNew
                                ((Activity) getContext(), v, managerPicBeans,
                                        pos);
                    }

                }
            }
        });

        mPos++;
    }

    /**
     * Replaces all content with a single ExpandTextView limited to six lines; clearing happens
     * before the empty check, so an empty string leaves the container empty.
     */
    private void addMaxLine6TextView(String str, String backColorSetting) {
        mContentView.removeAllViews();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        final ExpandTextView textView = (ExpandTextView) mInflate.inflate(R.layout.expand_text_layout, mContentView, false);
        // Available width is the screen width minus 56sp; if sp2px returns 168 for 56 on a 1080-px
        // screen, the text gets 912 px.
        int maxWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 56);
        textView.initWidth(maxWidth);
        textView.setMaxLines(6);
        textView.initCloseEnd("");
        textView.setCloseText(str, false);
        mContentView.addView(textView);
    }

    /**
     * Builds one TextView from a text segment. It picks a layout and line limits by type, converts
     * emoticons, and attaches a clickable span and a colour span for each link. It then applies
     * the line budget for the budgeted types and appends the view to mContentView. kk is the
     * segment text, and urlNodes hold half-open offsets into it. Any exception is logged and only
     * this segment is lost.
     */
    public void addTextView(String kk, final int type, final List<UrlNode> urlNodes,
                             List<Integer> brArray) {
        try {
            // The sentinel marks an empty segment at a line-tag boundary, so no view is created
            // for it.
            if (CHANGE_LINE_TAG.equals(kk)) {
                return;
            }
            TextView textView;
            // Layout and line limits depend on type; type 33 also ignores link taps below, and
            // unlisted types fall back to textview_layout.
            if (type == 2 || type == 33) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout_1, mContentView, false);
                if (type == 33) {
                    textView.setTextSize(13);
                    textView.setMaxLines(2);
                }
            } else if (type == 44) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout_44, mContentView, false);
                textView.setMaxLines(2);
                CommonUtil.boldText(textView);
            } else if (type == 7) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout_2, mContentView, false);
                textView.setMaxLines(1);
                textView.setTextColor((Color.parseColor
                        ("")));
                // Type 7 keeps a single visible row: if mContentView already has any child, text
                // or image, this view is still added but set to GONE.
                if (mContentView.getChildCount() > 0) {
                    textView.setVisibility(GONE);
                }

            } else if (type == 8) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout_2, mContentView, false);
                textView.setMaxLines(1000);
                textView.setLineSpacing(CommonUtil.sp2px(getContext(), 4), 1f);
                textView.setTextColor((Color.parseColor
                        ("")));
            } else if (type == 100) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout_100, mContentView, false);
            } else if (type == 55) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout_55, mContentView, false);
            } else if (type == RICH_TEXT_EXPAND_TYPE || type == RICH_TEXT_6_LINE_TYPE
                    || type == RICH_TEXT_1_LINE_TYPE) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout, mContentView, false);
            } else if (type == RICH_TEXT_AVTAR_MALL_TYPE) {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout_77, mContentView, false);
            } else {
                textView = (TextView) mInflate.inflate(
                        R.layout.textview_layout, mContentView, false);
            }
            mLastView = textView;
            SpannableString expressionString1;
            if (type == RICH_TEXT_EXPAND_TYPE) {
                // The budgeted helpers receive the text view and the lines still left in the
                // budget, while type 99 always passes 1; their returned string is what gets the
                // emoticons and spans.
                String string = ExpandRichViewUtil.handleExpandText(textView, kk, mTopCommentRemainLines);
                expressionString1 = ExpressionUtil.getExpressionString(getContext(), string,
                        (int) (textView.getTextSize() * 1.3));
            } else if (type == RICH_TEXT_6_LINE_TYPE) {
                String string = ExpandRichViewUtil.handle6LineExpandText(textView, kk, mTopCommentRemainLines);
                expressionString1 = ExpressionUtil.getExpressionString(getContext(), string,
                        (int) (textView.getTextSize() * 1.3));
            } else if (type == RICH_TEXT_1_LINE_TYPE) {
                String string = ExpandRichViewUtil.handle6LineExpandText(textView, kk, 1);
                expressionString1 = ExpressionUtil.getExpressionString(getContext(), string,
                        (int) (textView.getTextSize() * 1.3));
            } else {
                // Emoticon images are sized at 1.3 times the text size in pixels, truncated: a 14
                // px text size gives (int) 18.2 = 18.
                expressionString1 = ExpressionUtil.getExpressionString(getContext(), kk,
                        (int) (textView.getTextSize() * 1.3));
            }
            // Each usable link gets a ClickableSpan plus a ForegroundColorSpan over the same
            // range; mClickUrl ends up holding the last non-empty url in the list.
            if (urlNodes.size() > 0) {
                for (final UrlNode urlNode : urlNodes) {
                    if (urlNode == null || TextUtils.isEmpty(urlNode.url)) {
                        continue;
                    }
                    mClickUrl = urlNode.url;

                    // The UrlNode objects are shifted in place, so the same list must not be
                    // rendered twice with this type. With a prefix of n characters, a link at 3..8
                    // moves to 3+n..8+n.
                    if (type == RICH_TEXT_EXPAND_TYPE) {
                        urlNode.start = urlNode.start + ExpandRichViewUtil.TOP_COMMENT_PREFIX.length();
                        urlNode.end = urlNode.end + ExpandRichViewUtil.TOP_COMMENT_PREFIX.length();
                    }
                    // Out-of-range links are skipped rather than letting setSpan throw, which
                    // would send the whole segment to the catch and lose it.
                    if (urlNode.start < 0 || urlNode.end > expressionString1
                            .length()) {
                        continue;
                    }
                    expressionString1.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // Type 33 text shows links but ignores taps.
                            if (type == 33) {
                                return;
                            }
                            // Resolves an Activity from the context, unwrapping one ContextWrapper
                            // level; if the base context is not an Activity, the cast fails, the
                            // catch leaves activity null and openUrl receives null.
                            Activity activity = null;
                            if (getContext() instanceof Activity) {
                                activity = (Activity) getContext();
                            } else if (getContext() instanceof ContextWrapper) {
                                try {
                                    ContextWrapper context = (ContextWrapper) getContext();
                                    activity = (Activity) context.getBaseContext();
                                } catch (Exception e) {
                                }
                            }
                            // Routing: urls starting with http in any letter case are filtered by
                            // type and by CommonUtil's inner and outer checks, while every other
                            // url goes straight to openUrl.
                            if (urlNode.url.toLowerCase().startsWith("http")) {
                                // Type 2 opens any http url directly without filtering.
                                if (type != 2) {
                                    // Type -11 opens only urls that isSelfInnerUrl accepts and
                                    // shows the not-supported toast for all others, without
                                    // offering a confirmation dialog.
                                    if (type == -11) {
                                        if (CommonUtil
                                                .isSelfInnerUrl(urlNode.url)) {
                                            CommonUtil.openUrl(activity,
                                                    urlNode.url, mPageParamBean);
                                        } else {
                                            ToastUtil.getInstance().toastCenter(
                                                    "不支持跳转到此链接");
                                        }
                                    } else {
                                        if (CommonUtil
                                                .isSelfInnerUrl(urlNode.url)) {
                                            CommonUtil.openUrl(activity,
                                                    urlNode.url, mPageParamBean);
                                        } else {
                                            // Other types open inner urls directly. Urls accepted
                                            // by isSelfOutUrl need confirmation in a dialog whose
                                            // positive button opens the link, and anything else
                                            // gets the not-supported toast.
                                            if (CommonUtil
                                                    .isSelfOutUrl(urlNode.url)) {
                                                final Activity finalActivity = activity;
                                                Dialog dialog = new AlertDialog.Builder(getContext()).setTitle("")
                                                        .setMessage("")
                                                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                dialog.dismiss();
                                                                CommonUtil.openUrl(finalActivity,
                                                                        urlNode.url, mPageParamBean);
                                                            }
                                                        }
                                                        )
                                                        .setNegativeButton("", new DialogInterface
                                                                .OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                        ).create();
                                                // Buttons are recoloured after show() because
                                                // AlertDialog creates its button views only when
                                                // shown; the lookups before that would return null.
                                                dialog.show();
                                                try {
                                                    Button positiveButton = dialog.findViewById(android.R.id.button1);
                                                    positiveButton.setTextColor(Color.parseColor(""));
                                                    Button negativeButton = dialog.findViewById(android.R.id.button2);
                                                    negativeButton.setTextColor(Color.parseColor(""));
                                                } catch (Exception e) {
                                                }
                                            } else {
                                                ToastUtil.getInstance().toastCenter(
                                                        "不支持跳转到此链接");
                                            }
                                        }

                                    }
                                } else {
                                    CommonUtil.openUrl(activity, urlNode.url, mPageParamBean);
                                }
                            } else {
                                CommonUtil.openUrl(activity, urlNode.url, mPageParamBean);
                            }
                        }

                        // Overriding without calling super suppresses both the underline and the
                        // default link colour, so the colour comes only from the
                        // ForegroundColorSpan added next.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, urlNode.start, urlNode.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    expressionString1.setSpan(new ForegroundColorSpan((Color.parseColor
                                    ("")
                            )),
                            urlNode.start, urlNode.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Lines are measured on the raw segment kk, not on the helper-processed or
            // emoticon-converted string.
            int realLines = ExpandRichViewUtil.caculLineCount(textView, kk);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(expressionString1);
            // Appends ExpandRichViewUtil.SPAN_CLOSE when this block uses up the budget. Example:
            // budget 6 with a 4-line block leaves 2, so nothing is appended; a following 3-line
            // block gives 2 - 3 = -1, so the close is appended and that block is still shown.
            if (type == RICH_TEXT_EXPAND_TYPE
                    || type == RICH_TEXT_6_LINE_TYPE
            ) {
                if (mTopCommentRemainLines - realLines <= 0) {
                    stringBuilder.append(ExpandRichViewUtil.SPAN_CLOSE);
                }
            }
            GifTextUtil.setText(textView, stringBuilder);
            // ClickableSpan taps are delivered only through a movement method, which is set only
            // when the segment has links.
            if (urlNodes.size() > 0) {
                textView.setMovementMethod(MyLinkMovementMethod
                        .getInstance());
            }
            if (type == RICH_TEXT_EXPAND_TYPE || type == RICH_TEXT_6_LINE_TYPE
            ) {
                // Once the budget is spent, later segments are dropped: in the example above, a
                // third block sees -1 and returns before being added, leaving the budget
                // unchanged.
                if (mTopCommentRemainLines <= 0) {
                    return;
                }
            }
            mContentView.addView(textView);
            // The decrement runs for every type, but only the two budgeted types read the result.
            mTopCommentRemainLines = mTopCommentRemainLines - realLines;
        } catch (Exception e) {
            L.error("", e.toString());
        }
    }

    /**
     * Flattens HTML into one-line summary text. Segments from the leaf walk are joined with
     * three-space separators, images and line tags only end a segment, and every newline is
     * finally turned into three spaces. Link offsets are collected as in setRichView but never
     * used to build spans. Empty input gives an empty string, and an exception returns whatever
     * was built before it.
     */
    public static String buildNewContentAbstract(String oldHtml) {

        StringBuilder resultBuilder = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(oldHtml)) {
                String formatNewOldHtml = oldHtml;
                // Drops one trailing newline before parsing; further trailing newlines remain.
                if (oldHtml.endsWith("\n")) {
                    formatNewOldHtml = oldHtml.substring(0, oldHtml.length() - "\n".length());
                }
                List<Node> elements = new ArrayList<>();
                Document document = Jsoup.parse(formatNewOldHtml);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    // Only direct children of body are walked, each expanded by getLeafNodes into
                    // document-order leaves.
                    for (Node element : document.body().childNodes()) {
                        if (element != null) {
                            elements.addAll(getLeafNodes(element));
                        }
                    }
                }
                StringBuilder singleBuilder = new StringBuilder();
                List<UrlNode> urlNodes = new ArrayList<>();
                for (Node node : elements) {
                    if (node == null) {
                        continue;
                    }
                    // Branches are tested in order and the first match wins; because the tag
                    // checks also look at descendants, an element kept whole by getLeafNodes is
                    // classified by the earliest check that any part of it satisfies.
                    if (node instanceof TextNode) {
                        singleBuilder.append(((TextNode) node).text());
                    } else if (isTagBr(node)) {
                        singleBuilder.append("\n");
                    } else if (isTagA13(node)) {
                        // An empty segment is replaced by the sentinel so the contains test skips
                        // it; a segment whose text happens to contain the sentinel is skipped too.
                        if (TextUtils.isEmpty(singleBuilder)) {
                            singleBuilder.append(CHANGE_LINE_TAG);
                        }
                        if (!singleBuilder.toString().contains(CHANGE_LINE_TAG)) {
                            resultBuilder.append(singleBuilder.toString());
                            resultBuilder.append("   ");
                        }
                        singleBuilder = new StringBuilder();
                        urlNodes = new ArrayList<>();
                    } else if (isTagA(node)) {
                        // A link that isTagP also accepts first closes the current segment, so its
                        // text starts a new one.
                        if (isTagP(node)) {
                            resultBuilder.append(singleBuilder.toString());
                            resultBuilder.append("   ");
                            singleBuilder = new StringBuilder();
                            urlNodes = new ArrayList<>();
                        }

                        // Offsets are taken before appending: with "See " (4 characters) already
                        // present and link text "here", the node covers 4..8.
                        int start = singleBuilder.length();
                        int end = start + ((Element) node).text().length();

                        String uRLKK = node.attr("href");
                        if (TextUtils.isEmpty(uRLKK)) {
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                uRLKK = node.childNodes().get(0).attr("href");
                            }
                        }
                        urlNodes.add(new UrlNode(start, end, uRLKK));
                        singleBuilder.append(((Element) node).text());
                    } else if (isTagImg(node)) {
                        // Images add no text here; they only close the current segment.
                        if (!TextUtils.isEmpty(singleBuilder.toString())) {
                            resultBuilder.append(singleBuilder.toString());
                            resultBuilder.append("   ");
                        }
                        singleBuilder = new StringBuilder();
                        urlNodes = new ArrayList<>();
                    } else if (isTagP(node)) {
                        // A paragraph flushes pending text and is then emitted as its own segment.
                        // A single text child is used as is, and a span-bearing paragraph is
                        // blanked when its markup contains one of the listed style strings. Any
                        // other paragraph contributes the element's full text.
                        if (!TextUtils.isEmpty(singleBuilder.toString())) {
                            resultBuilder.append(singleBuilder.toString());
                            resultBuilder.append("   ");
                        }

                        StringBuilder stringBuilder = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                && node.childNodes().get(0) instanceof TextNode) {
                            stringBuilder.append(((TextNode) node.childNodes().get(0)).text());
                        } else if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag("span").size() > 0) {
                            if (node.toString().contains("")
                                    || node.toString().contains("")
                                    || node.toString().contains("color:#00000000")) {
                                stringBuilder.append("");
                            } else {
                                stringBuilder.append(((Element) node).text());
                            }
                        } else {
                            stringBuilder.append(((Element) node).text());
                        }
                        resultBuilder.append(stringBuilder);
                        resultBuilder.append("   ");
                        singleBuilder = new StringBuilder();
                    } else if (isTagSpan(node)) {
                        // A span whose entire style attribute equals one of the listed values,
                        // such as a fully transparent colour, contributes nothing; the comparison
                        // is exact, so added whitespace or other declarations keep the text.
                        if (!TextUtils.isEmpty(node.attr("style"))
                                && (("".equals(node.attr("style")))
                                || ("".equals(node.attr("style")))
                                || ("color:#00000000".equals(node.attr("style"))))
                        ) {
                            singleBuilder.append("");
                        } else {
                            singleBuilder.append(((Element) node).text());
                        }
                    } else if (isTagStrong(node)) {
                        singleBuilder.append(((Element) node).text());
                    }
                }
                // Flushes the last segment, which also ends with a separator.
                if (!TextUtils.isEmpty(singleBuilder)) {
                    resultBuilder.append(singleBuilder.toString());
                    resultBuilder.append("   ");
                }
            }
        } catch (Exception e) {
        }
        // Example: segments "Hi" and "a\nb" give "Hi   a   b   " after the newline replacement.
        return resultBuilder.toString().replaceAll("\n", "   ");
    }

    /**
     * Produces multi-line plain text for bulletins: line tags and paragraphs start new lines when
     * text already precedes them, each br becomes a newline and each image becomes PIC_TAG. Links
     * contribute only their text, and leaves that match none of the branches add nothing. An
     * exception returns the text gathered so far.
     */
    public static String getBulletinString(String oldHtml) {
        StringBuilder resultBuilder = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(oldHtml)) {
                String newOldHtml = oldHtml;
                if (oldHtml.endsWith("\n")) {
                    newOldHtml = oldHtml.substring(0, oldHtml.length() - "\n".length());
                }
                List<Node> elements = new ArrayList<>();
                Document document = Jsoup.parse(newOldHtml);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    for (Node element : document.body().childNodes()) {
                        if (element != null) {
                            elements.addAll(getLeafNodes(element));
                        }
                    }
                }
                for (Node node : elements) {
                    if (node == null) {
                        continue;
                    }
                    if (node instanceof TextNode) {
                        resultBuilder.append(((TextNode) node).text());
                    } else if (isTagBr(node)) {
                        resultBuilder.append("\n");
                    } else if (isTagA13(node)) {
                        // The line tag adds a newline only after existing text, so the output does
                        // not begin with a blank line.
                        if (!TextUtils.isEmpty(resultBuilder)) {
                            resultBuilder.append("\n");
                        }
                    } else if (isTagA(node)) {
                        resultBuilder.append(((Element) node).text());
                    } else if (isTagImg(node)) {
                        resultBuilder.append(PIC_TAG);
                    } else if (isTagP(node)) {
                        if (!TextUtils.isEmpty(resultBuilder.toString()) || "".equals(newOldHtml)) {
                            resultBuilder.append("\n");
                        }
                        if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                && node.childNodes().get(0) instanceof TextNode) {
                            resultBuilder.append(((TextNode) node.childNodes().get(0)).text());
                        } else {
                            resultBuilder.append(((Element) node).text());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return resultBuilder.toString();
    }

    /**
     * Works like getBulletinString but for copying. A link is written as its text followed
     * directly by its url, unless CommonUtil.isAtUrl(name, url) accepts the pair, in which case
     * only the text is written. Unlike the other walkers, it does not strip a trailing newline
     * before parsing.
     */
    public static String getCopyString(String oldHtml) {
        StringBuilder resultBuilder = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(oldHtml)) {
                List<Node> elements = new ArrayList<Node>();
                Document document = Jsoup.parse(oldHtml);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    for (Node element : document.body().childNodes()) {
                        if (element != null) {
                            elements.addAll(getLeafNodes(element));
                        }
                    }
                }
                for (Node node : elements) {
                    if (node == null) {
                        continue;
                    }
                    if (node instanceof TextNode) {
                        resultBuilder.append(((TextNode) node).text());
                    } else if (isTagBr(node)) {
                        resultBuilder.append("\n");
                    } else if (isTagA13(node)) {
                        if (!TextUtils.isEmpty(resultBuilder)) {
                            resultBuilder.append("\n");
                        }
                    } else if (isTagA(node)) {
                        String name = ((Element) node).text();
                        String url = node.attr("href");
                        String nodeText = "";
                        // Falls back to the first child's href; get(0) on an element with no
                        // children throws, and the outer catch then returns the text gathered so
                        // far.
                        if (TextUtils.isEmpty(url) && node.childNodes() != null &&
                                node.childNodes().get(0) != null) {
                            url = node.childNodes().get(0).attr("href");
                        }
                        // Example: name "docs" with href "page.html" gives "docspage.html", with
                        // no separator between them.
                        if (CommonUtil.isAtUrl(name, url)) {
                            nodeText = name;
                        } else {
                            nodeText = name + url;
                        }
                        resultBuilder.append(nodeText);
                    } else if (isTagImg(node)) {
                        resultBuilder.append(PIC_TAG);
                    } else if (isTagP(node)) {
                        if (!TextUtils.isEmpty(resultBuilder.toString()) || "".equals(oldHtml)) {
                            resultBuilder.append("\n");
                        }
                        if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                && node.childNodes().get(0) instanceof TextNode) {
                            resultBuilder.append(((TextNode) node.childNodes().get(0)).text());
                        } else {
                            resultBuilder.append(((Element) node).text());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return resultBuilder.toString();
    }

    /**
     * Returns the input unchanged.
     */
    public static String getNewHtml(String html) {
        return html;
    }

    /**
     * Recursively flattens a node into the list of nodes the walkers classify. novel-ol and
     * novel-p elements stay whole. Any other element with more than one child is replaced by its
     * children's leaves, preceded by a synthetic a13_ad_lint_tag element when isTagP accepts it.
     * Text nodes and elements with zero or one child stay whole. Example: an element with three
     * text children yields those three text nodes.
     */
    public static List<Node> getLeafNodes(Node node) {
        List<Node> leafNodes = new ArrayList<Node>();
        if (node != null) {
            if (node instanceof Element && isTagNovelOl(node)) {
                leafNodes.add(node);
            } else if (node instanceof Element && isTagNovelPram(node)) {
                leafNodes.add(node);
            } else if (node instanceof Element && node.childNodes() != null && node.childNodes().size() > 1) {
                if (isTagP(node)) {
                    // The synthetic element matches isTagA13 in the walkers and so marks a segment
                    // boundary before the paragraph's pieces.
                    Node textNode = new Element(Tag.valueOf("a13_ad_lint_tag"), "");
                    leafNodes.add(textNode);
                }
                for (Node child : node.childNodes()) {
                    // 递归
                    leafNodes.addAll(getLeafNodes(child));
                }
            } else {
                // Kept whole, so the tag checks see this element together with any single nested
                // child.
                leafNodes.add(node);
            }
        }
        return leafNodes;
    }

    public void clearView() {
        mContentView.removeAllViews();
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

    /**
     * Inflates a13_richview_layout into this view and looks up the content container; every method
     * that adds or removes views needs this constructor.
     */
    public A13RichView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflate = LayoutInflater.from(context);
        LayoutInflater.from(context).inflate(R.layout.a13_richview_layout, this);
        mContentView = (LinearLayout) this.findViewById(R.id.layout);
    }

    // 是否超过一行
    public boolean moreThanOneLine() {
        // 将textView高度与一行半textView所占的高度进行比较，
        // 不超过则评论内容只展示了一行
        if (mLastView != null) {
            // Uses this view's total height, which is meaningful only after layout; before layout
            // h is 0 and the method returns true.
            int h = getHeight();
            if (h > 0 && mLastView.getPaint() != null
                    && mLastView.getPaint().getFontMetricsInt(null) > 0) {
                // Example: font spacing 40 px, multiplier 1 and extra 0 give 40, so a height of 55
                // is within 60 and one line is reported, while 80 reports more. A line height of
                // 25 or less always reports more than one line.
                float lineHeight = mLastView.getPaint().getFontMetricsInt(
                        null) * mLastView.getLineSpacingMultiplier() + mLastView
                        .getLineSpacingExtra();
                if (lineHeight > 25 && h <= lineHeight * 1.5f) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Renders bulletin HTML as six-line expandable text through getBulletinString,
     * CommonUtil.changePicString and addMaxLine6TextView. An empty result leaves the previous
     * content in place, because the clearing happens inside addMaxLine6TextView, which is then not
     * called.
     */
    public void setBulletinHtmlString(String oldHtml, PageParamBean pageParamBean) {
        try {
            mPageParamBean = pageParamBean;
            String content = CommonUtil.changePicString(getBulletinString(oldHtml));
            if (!TextUtils.isEmpty(content)) {
                addMaxLine6TextView(content, "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks in this family return true when the node is an Element and getElementsByTag with the
     * given name matches the element itself or any descendant, so a wrapper that contains the tag
     * also qualifies.
     */
    public static boolean isTagA(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("") != null && elementTemp.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An element that merely contains an img counts as an image, which is how a single-child
     * wrapper around an img can reach the image branch.
     */
    public static boolean isTagImg(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("img") != null && elementTemp.getElementsByTag("img").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagBr(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("") != null && elementTemp.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagP(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("") != null && elementTemp.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagNovelLi(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("novel-li") != null && elementTemp.getElementsByTag("novel-li").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The extra tagName comparison limits the match to the element itself; a container that only
     * holds a novel-ol descendant does not match.
     */
    public static boolean isTagNovelOl(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("novel-ol") != null && elementTemp.getElementsByTag("novel-ol").size() > 0
                    && elementTemp.tagName().equals("novel-ol")) {
                String type = elementTemp.tagName();
                return true;
            }
        }
        return false;
    }

    /**
     * As with novel-ol, only an element whose own tag is novel-p matches, not one that merely
     * contains it.
     */
    public static boolean isTagNovelPram(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("novel-p") != null && elementTemp.getElementsByTag("novel-p").size() > 0
                    && elementTemp.tagName().equals("novel-p")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagLi(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("") != null && elementTemp.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries each tag name built from i + "" for i from 0 to 9 and returns on the first match.
     */
    public static boolean isTagH(Node node) {
        for (int i = 0; i < 10; i++) {
            String type = i + "";
            if (node instanceof Element) {
                Element elementTemp = (Element) node;
                if (elementTemp.getElementsByTag(type) != null && elementTemp.getElementsByTag(type).size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isTagStrong(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("strong") != null && elementTemp.getElementsByTag("strong").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagEm(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("") != null && elementTemp.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagIns(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("") != null && elementTemp.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagDel(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("del") != null && elementTemp.getElementsByTag("del").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the synthetic element inserted by getLeafNodes, or any element containing one.
     */
    public static boolean isTagA13(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("a13_ad_lint_tag") != null && elementTemp.getElementsByTag("a13_ad_lint_tag").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagSpan(Node node) {
        if (node instanceof Element) {
            Element elementTemp = (Element) node;
            if (elementTemp.getElementsByTag("span") != null && elementTemp.getElementsByTag("span").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders HTML into text and image views and returns the non-empty image urls in document
     * order. Text, link offsets and br positions collect in builder until a line tag, paragraph,
     * image or the end of input flushes them through addTextView. Each image becomes a view via
     * addImageView unless type is 11. An exception ends the walk silently, keeping the views
     * already added and returning the urls gathered so far.
     */
    public List<String> setRichView(String oldHtml, int type, PageParamBean pageParamBean) {
        List<String> imgUrls = new ArrayList<>();
        // Only the budgeted types reset the line budget; other types leave whatever value a
        // previous render left.
        if (type == RICH_TEXT_EXPAND_TYPE || type == RICH_TEXT_6_LINE_TYPE
        ) {
            mTopCommentRemainLines = 6;
        }
        try {
            // Clears per-render state so links, image indexes and views from a previous call do
            // not carry over; mImageViewString and mLastView are not reset here.
            mClickUrl = "";
            mPageParamBean = pageParamBean;
            mContentView.removeAllViews();
            mImgs.clear();
            mPos = 0;
            // 将带有标签的字符串拆分为文本和图片视图
            if (!TextUtils.isEmpty(oldHtml)) {
                String temp = oldHtml;
                if (oldHtml.endsWith("\n")) {
                    temp = oldHtml.substring(0, oldHtml.length() - "\n".length());
                }
                List<Node> elements = new ArrayList<>();
                Document document = Jsoup.parse(temp);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    for (Node element : document.body().childNodes()) {
                        if (element != null) {
                            elements.addAll(getLeafNodes(element));
                        }
                    }
                }
                StringBuilder builder = new StringBuilder();
                List<UrlNode> urlNodes = new ArrayList<>();
                // Records the builder length after each br: for "ab" followed by a br it records
                // 3.
                List<Integer> brArray = new ArrayList<>();
                for (Node node : elements) {
                    if (node == null) {
                        continue;
                    }
                    // The first matching branch wins, and the checks include descendants, so the
                    // order of branches decides how composite leaves are treated.
                    if (node instanceof TextNode) {
                        builder.append(((TextNode) node).text());
                    } else if (isTagBr(node)) {
                        builder.append("\n");
                        brArray.add(builder.toString().length());
                    } else if (isTagA13(node)) {
                        // An empty builder becomes the sentinel, so addTextView returns without
                        // creating a view, but the collected state is still reset.
                        if (TextUtils.isEmpty(builder)) {
                            builder.append(CHANGE_LINE_TAG);
                        }
                        addTextView(builder.toString(), type, urlNodes, brArray);
                        builder = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        brArray = new ArrayList<>();
                    } else if (isTagA(node)) {
                        // A link element that isTagP also accepts flushes pending text first, so
                        // its offsets start at 0 in a fresh segment.
                        if (isTagP(node)) {
                            addTextView(builder.toString(), type, urlNodes, brArray);
                            builder = new StringBuilder();
                            urlNodes = new ArrayList<>();
                            brArray = new ArrayList<>();
                        }

                        int start = builder.length();
                        int end = start + ((Element) node).text().length();

                        // Falls back to the first child's href when the element has none.
                        String uRLKK = node.attr("href");
                        if (TextUtils.isEmpty(uRLKK)) {
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                uRLKK = node.childNodes().get(0).attr("href");
                            }
                        }
                        urlNodes.add(new UrlNode(start, end, uRLKK));
                        builder.append(((Element) node).text());
                    } else if (isTagImg(node)) {
                        // Pending text is flushed before the image so the views keep document
                        // order.
                        if (!TextUtils.isEmpty(builder.toString())) {
                            addTextView(builder.toString(), type, urlNodes, brArray);
                        }
                        builder = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        brArray = new ArrayList<>();

                        String imgUrl = node.attr("src");
                        int imgWidth = 0;
                        int imgHeight;
                        // If width fails to parse, the catch sets height to 0 and width stays at
                        // its initial 0; if only height fails, the parsed width is kept with
                        // height 0.
                        try {
                            imgWidth = Integer.parseInt(node.attr("width"));
                            imgHeight = Integer.parseInt(node.attr("height"));
                        } catch (Exception e) {
                            imgHeight = 0;
                        }

                        // When the element has no src, the first child's src and size are used; a
                        // parse failure there keeps the values already set.
                        if (TextUtils.isEmpty(imgUrl)) {
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                imgUrl = node.childNodes().get(0).attr("src");
                                try {
                                    imgWidth = Integer.parseInt(node.childNodes().get(0).attr("width"));
                                    imgHeight = Integer.parseInt(node.childNodes().get(0).attr("height"));
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Type 11 builds no image views but still records the urls, so mImgs and
                        // the return value are filled.
                        if (type != 11) {
                            addImageView(imgUrl, imgWidth, imgHeight);
                        }
                        mImgs.add(imgUrl);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                    } else if (isTagP(node)) {
                        if (!TextUtils.isEmpty(builder.toString())) {
                            addTextView(builder.toString(), type, urlNodes, brArray);
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        brArray = new ArrayList<>();
                        // Each paragraph gets its own view. A single text child is used as is;
                        // otherwise SPLIT_TAG is prefixed to the element's text, and a
                        // span-bearing paragraph whose markup contains one of the listed style
                        // strings emits SPLIT_TAG alone.
                        if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                && node.childNodes().get(0) instanceof TextNode) {
                            stringBuilder.append(((TextNode) node.childNodes().get(0)).text());
                        } else if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag("span").size() > 0) {
                            if (node.toString().contains("")
                                    || node.toString().contains("")
                                    || node.toString().contains("color:#00000000")) {
                                stringBuilder.append(SPLIT_TAG);
                            } else {
                                stringBuilder.append(SPLIT_TAG + ((Element) node).text());
                            }
                        } else {
                            stringBuilder.append(SPLIT_TAG + ((Element) node).text());
                        }
                        addTextView(stringBuilder.toString(), type, urlNodes, brArray);
                        builder = new StringBuilder();
                    } else if (isTagLi(node) || isTagH(node)) {
                        builder.append("\n");
                        builder.append(((Element) node).text());
                    } else if (isTagSpan(node)) {
                        // An exact style match, as in buildNewContentAbstract, replaces the span's
                        // text with SPLIT_TAG.
                        if (!TextUtils.isEmpty(node.attr("style"))
                                && (("".equals(node.attr("style")))
                                || ("".equals(node.attr("style")))
                                || ("color:#00000000".equals(node.attr("style"))))
                        ) {
                            builder.append(SPLIT_TAG);
                        } else {
                            builder.append(((Element) node).text());
                        }
                    } else if (isTagStrong(node) || isTagEm(node)
                            || isTagIns(node) || isTagDel(node)) {
                        builder.append(((Element) node).text());
                    }
                }
                // Final flush for text after the last boundary.
                if (!TextUtils.isEmpty(builder)) {
                    addTextView(builder.toString(), type, urlNodes, brArray);
                }
            }
        } catch (Exception e) {
        }
        return imgUrls;
    }

    /**
     * Link range and target within one segment; start and end are half-open character offsets into
     * the segment text, as setSpan expects. The fields are mutable, and addTextView shifts them in
     * place for the expand type.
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

}
