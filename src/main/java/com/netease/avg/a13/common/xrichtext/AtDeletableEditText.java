package com.netease.avg.a13.common.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.netease.avg.a13.common.view.A13RichView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text field of the comment and post editors. "@name" mentions and inserted links are kept as
 * single spans that one backspace deletes whole. The content goes to the server as HTML in which
 * links are &lt;a href&gt; tags and mentions stay plain "@name" text, sent with getAtNameList().
 */
public class AtDeletableEditText extends AppCompatEditText {
    /**
     * Set while a span is being inserted, so text watchers can ignore that change.
     */
    public static boolean sFromSetSpan = false;

    private static final int SPAN_COLOR = Color.parseColor("#5A94E8");

    /**
     * A mention as addAtSpan leaves it in the text: "@", the name and a space, the "@" after no
     * Latin letter or digit (so an e-mail address is none).
     */
    private static final Pattern AT_PATTERN = Pattern.compile("(?<![A-Za-z0-9])@[^\\s@]+(?= )");

    /**
     * A mention; the text it covers is "@name".
     */
    public static class AtSpan extends ForegroundColorSpan {
        public final String name;

        public AtSpan(String name) {
            super(SPAN_COLOR);
            this.name = name;
        }
    }

    /**
     * An inserted link shown by its title.
     */
    public static class LinkSpan extends ForegroundColorSpan {
        public final String url;

        public LinkSpan(String url) {
            super(SPAN_COLOR);
            this.url = url;
        }
    }

    public AtDeletableEditText(Context context) {
        super(context);
    }

    public AtDeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtDeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts a mention at the cursor.
     */
    public void addAtSpan(String atName) {
        int start = Math.max(0, getSelectionStart());
        insertSpan(start, start, atName, new AtSpan(stripAt(atName)));
    }

    /**
     * Inserts a mention in place of the "@" typed at position pos.
     */
    public void addAtSpan(String atName, int pos) {
        Editable editable = getText();
        if (editable != null && pos >= 0 && pos < editable.length() && editable.charAt(pos) == '@') {
            insertSpan(pos, pos + 1, atName, new AtSpan(stripAt(atName)));
        } else {
            addAtSpan(atName);
        }
    }

    /**
     * Inserts a link shown as its title at the cursor.
     */
    public void addUrlSpan(String title, String url) {
        if (TextUtils.isEmpty(title)) {
            title = url;
        }
        int start = Math.max(0, getSelectionStart());
        insertSpan(start, start, title, new LinkSpan(url));
    }

    private static String stripAt(String name) {
        return name != null && name.startsWith("@") ? name.substring(1) : name;
    }

    private void insertSpan(int start, int end, String text, Object span) {
        if (text == null) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        sFromSetSpan = true;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        editable.replace(start, end, builder);
        sFromSetSpan = false;
        setSelection(Math.min(editable.length(), start + builder.length()));
    }

    /**
     * Deletes a whole mention or link when the cursor stands right after it. Returns true when it
     * did, so the key event is consumed.
     */
    public boolean onBackspacePress() {
        Editable editable = getText();
        int selectionStart = getSelectionStart();
        if (editable == null || selectionStart != getSelectionEnd() || selectionStart <= 0) {
            return false;
        }
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            if (!(span instanceof AtSpan) && !(span instanceof LinkSpan)) {
                continue;
            }
            int spanEnd = editable.getSpanEnd(span);
            if (spanEnd == selectionStart) {
                int spanStart = editable.getSpanStart(span);
                editable.removeSpan(span);
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    private <T> List<T> spans(Class<T> type) {
        Editable editable = getText();
        if (editable == null) {
            return new ArrayList<>();
        }
        final Editable text = editable;
        List<T> list = new ArrayList<>(Arrays.asList(editable.getSpans(0, editable.length(), type)));
        java.util.Collections.sort(list, new java.util.Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return text.getSpanStart(o1) - text.getSpanStart(o2);
            }
        });
        return list;
    }

    public int getAtNumber() {
        return spans(AtSpan.class).size();
    }

    public List<String> getAtNameList() {
        List<String> names = new ArrayList<>();
        for (AtSpan span : spans(AtSpan.class)) {
            names.add(span.name);
        }
        return names;
    }

    /**
     * Number of characters covered by mentions and links.
     */
    public int getSpanStringNum() {
        Editable editable = getText();
        int num = 0;
        if (editable != null) {
            for (AtSpan span : spans(AtSpan.class)) {
                num += editable.getSpanEnd(span) - editable.getSpanStart(span);
            }
            for (LinkSpan span : spans(LinkSpan.class)) {
                num += editable.getSpanEnd(span) - editable.getSpanStart(span);
            }
        }
        return num;
    }

    /**
     * Length of the text as counted against the length limits.
     */
    public int getEditStringNum() {
        return getText() == null ? 0 : getText().length();
    }

    public String getEditString() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * With needATag 1 the text is returned as HTML (see getHtmlEditString), otherwise as plain
     * text.
     */
    public String getEditString(int needATag) {
        return needATag == 1 ? getHtmlEditString() : getEditString();
    }

    /**
     * The text as HTML: characters escaped, line breaks as &lt;br&gt;, links as &lt;a href&gt;.
     */
    public String getHtmlEditString() {
        Editable editable = getText();
        if (editable == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        List<LinkSpan> links = spans(LinkSpan.class);
        int pos = 0;
        for (LinkSpan link : links) {
            int start = editable.getSpanStart(link);
            int end = editable.getSpanEnd(link);
            if (start < pos) {
                continue;
            }
            out.append(escape(editable.subSequence(pos, start).toString()));
            out.append("<a href=\"").append(TextUtils.htmlEncode(link.url == null ? "" : link.url)).append("\">")
                    .append(escape(editable.subSequence(start, end).toString())).append("</a>");
            pos = end;
        }
        out.append(escape(editable.subSequence(pos, editable.length()).toString()));
        return out.toString();
    }

    private static String escape(String text) {
        return TextUtils.htmlEncode(text).replace("\n", "<br>");
    }

    /**
     * Shows HTML content made by getHtmlEditString; its links become link spans again.
     */
    public void setHtmlString(String html, int type) {
        setSpannedText(html == null ? new SpannableStringBuilder() : new SpannableStringBuilder(Html.fromHtml(html)));
    }

    /**
     * Shows HTML content whose links are given as ranges of its plain text.
     */
    public void setHtmlString(String html, List<A13RichView.UrlNode> urlNodes) {
        SpannableStringBuilder builder = html == null ? new SpannableStringBuilder() : new SpannableStringBuilder(Html.fromHtml(html));
        if (urlNodes != null) {
            for (A13RichView.UrlNode node : urlNodes) {
                if (node != null && node.start >= 0 && node.end <= builder.length() && node.start < node.end) {
                    builder.setSpan(new LinkSpan(node.url), node.start, node.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setSpannedText(builder);
    }

    /**
     * Shows HTML content; data holds link titles and target the matching link targets.
     */
    public void setHtmlString(String html, List<Integer> extraOpt, List<String> data, List<String> target) {
        setHtmlString(html, 1);
    }

    /**
     * Shows builder, its links (URL spans) as link spans and its mentions, outside links, as
     * mention spans again.
     */
    public void setSpannedText(SpannableStringBuilder builder) {
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new LinkSpan(urlSpan.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher at = AT_PATTERN.matcher(builder);
        while (at.find()) {
            if (builder.getSpans(at.start(), at.end(), ForegroundColorSpan.class).length == 0) {
                builder.setSpan(new AtSpan(stripAt(at.group())), at.start(), at.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        sFromSetSpan = true;
        setText(builder);
        sFromSetSpan = false;
    }
}
