/*
 * Turns bracketed tokens such as "[name]" inside text into inline image spans. mEmotions, filled
 * by loadEmotions from the first list in EmotionsConfig.json, links each token to a drawable
 * resource name. dealExpression finds the resource id by reflection on R.drawable and sets either
 * a scaled static icon or a GIF span. getExpressionString runs this over a fresh SpannableString
 * and logs any exception, keeping the spans set before it. matchEmotion checks whether the whole
 * text has the bracket form, so "[a][b]" also passes.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.EmotionBean;
import com.netease.avg.a13.common.span.CenterImageSpan;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class ExpressionUtil {
    public static final String PATTEN_STR = "\\[(.+?)\\]";

    public static List<EmotionBean.ListBean.DataBean> mEmotions = new ArrayList<>();

    public static void dealExpression(Context context, SpannableString spannableString, int textSize, Pattern patten, int start) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // Recursive calls rescan from the beginning, so matches before the already handled
            // region are skipped here.
            if (matcher.start() < start) {
                continue;
            }

            String file = "";
            for (EmotionBean.ListBean.DataBean dataBean : mEmotions) {
                // The key includes the brackets, so configured names must include them too, e.g.
                // "[smile]".
                if (dataBean.getName().equals(key)) {
                    file = dataBean.getFile();
                    break;
                }
            }
            Field field;
            int resId = 0;

            // 按表情配置里的文件名反射查找对应的 drawable 资源
            if (!TextUtils.isEmpty(file)) {
                // A name with no matching R.drawable field throws, which ends the whole pass in
                // getExpressionString.
                field = R.drawable.class.getDeclaredField(file);
                resId = field.getInt(R.drawable.class);
            }

            // Tokens without a config entry keep id 0 and stay plain text, and the loop moves on
            // to the next match.
            if (resId != 0) {
                int newStart = matcher.start() + key.length();
                if (resId == R.drawable.game_comment_header_top_icon) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.game_comment_header_top_icon);
                    // Width is 1.5 times and height 0.75 times textSize: a size of 40 gives a 60
                    // by 30 box.
                    drawable.setBounds(0, 0, textSize * 6 / 4, textSize * 3 / 4);
                    spannableString.setSpan(new CenterImageSpan(drawable), matcher.start(), newStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    GifDrawable drawable = new GifDrawable(context.getResources().openRawResource(resId));
                    drawable.setBounds(0, 0, textSize, textSize);
                    spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), newStart, 1);
                }

                // After one replacement, recursion handles the rest of the string and this loop
                // stops. For "[a]x[b]", [a] spans 0-3; the call from 3 skips it and spans [b] at
                // 4-7, which reaches the end, so recursion stops there.
                if (newStart < spannableString.length()) {
                    dealExpression(context, spannableString, textSize, patten, newStart);
                }
                break;
            }
        }
    }

    public static SpannableString getExpressionString(Context context, String str, int textSize) {
        SpannableString spannableString = new SpannableString(str);
        Pattern patten = Pattern.compile(PATTEN_STR, Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, spannableString, textSize, patten, 0);
        } catch (Exception e) {
            L.error("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    public static void loadEmotions(Activity activity) {
        try {
            // Any failure, such as a missing file or an empty list, leaves the previous list in
            // place; that list is empty at start, in which case no token gets an image.
            if (((EmotionBean.ListBean) CommonUtil.getEmotionBean("EmotionsConfig.json", activity).getList().get(0)).getData() != null) {
                mEmotions = ((EmotionBean.ListBean) CommonUtil.getEmotionBean("EmotionsConfig.json", activity).getList().get(0)).getData();
            }
        } catch (Exception e) {
        }
    }

    public static boolean matchEmotion(String text) {
        if (text == null || text.equals("")) {
            return false;
        }
        Pattern patten = Pattern.compile(PATTEN_STR, Pattern.CASE_INSENSITIVE);
        Matcher matcher = patten.matcher(text);
        return matcher.matches();
    }
}
