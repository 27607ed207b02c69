/*
 * Edits a novel chapter as a vertical stack of blocks inside one LinearLayout, allLayout, which
 * this ScrollView hosts. The blocks are text blocks (AtDeletableEditText), picture blocks
 * (RelativeLayout), option groups (NovelLoRelayout), one stop-flow group (NovelStopFlowRelayout),
 * paragraph blocks (NovelPramRelayout) and a chapter title (NovelTitleLayout). The insert methods
 * split the text block held in lastFocusEdit at its cursor and put the new block, followed by the
 * cut-off tail, after it; setRichView turns stored HTML into blocks, and buildEditData walks the
 * children back into EditData records. Per-type counters enforce caps of 30 or 20 pictures, 10
 * option groups, 10 paragraphs and one stop-flow group, and the close handlers decrement them.
 * Option rows open NovelLoTargetFragment to pick a target, and the choice, as well as deletions of
 * targeted paragraphs or chapters, comes back through EventBus events that this view registers for
 * in its constructor and drops when detached.
 */
package com.netease.avg.a13.novel.views;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NovelChapterBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.DataImageView;
import com.netease.avg.a13.event.NovelConfirmTargetEvent;
import com.netease.avg.a13.event.NovelDeleteChapterTargetEvent;
import com.netease.avg.a13.event.NovelDeletePramTargetEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.event.RichEditorNovelTitleFocusChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelLoTargetFragment;
import com.netease.avg.a13.novel.fragments.NovelPramEditTextFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Every block is addressed by its child index in allLayout, so the add methods take indexes and
 * getLastIndex is the append position. Inserting or removing a block shifts the index of every
 * block after it.
 */
public class NovelRichTextEditor extends ScrollView {
    /**
     * Used as raw pixels by the add methods and by setHintString, but passed through dip2px for
     * the first text block. createEditText applies it only when the hint string is empty.
     */
    private static final int EDIT_PADDING = 10;
    /**
     * Rising counter put as a tag on every text block and picture block when it is created. A
     * picture's close button carries the same tag as its layout.
     */
    private int viewTagIndex = 1;
    /**
     * Left and right padding for text blocks, applied only in the cases where the hint string is
     * empty.
     */
    private int editNormalPadding = 0;
    public LinearLayout allLayout;
    private LayoutInflater inflater;
    private View.OnKeyListener keyListener;
    private View.OnClickListener btnListener;
    private View.OnClickListener mListener;
    private View.OnFocusChangeListener focusListener;
    private FocusChangeListener mFocusChangeListener;
    private LayoutTransition mTransitioner;

    private CloseImageLister mCloseImageLister;
    private String mHintString = "说点什么吧...";
    /**
     * Flag handed to AtDeletableEditText.getEditString when buildEditData reads text blocks.
     * buildEditData(int) overwrites it, and the new value stays for all later calls.
     */
    private int mNeedATag = 1;
    /**
     * While this is 0, rows and paragraphs that are paid online or published are locked, so their
     * delete and target buttons show a toast instead of acting. While it is 0, setRichView also
     * marks restored rows that have no opti-id as published.
     */
    private int mDeletable = 0;
    /**
     * Only passed on to NovelLoTargetFragment when a row's target picker opens.
     */
    private int mIsContract = 0;
    /**
     * mNovelId and mChapterId feed the price requests and the target picker. They must be set
     * before setRichView, because restored rows request their prices while the blocks are being
     * built.
     */
    private int mNovelId;
    private int mChapterId;
    /**
     * Maps a section id to its online price and is supplied by setOnlineSecPrice. isSecOnlinePrice
     * reads a missing entry, a price of 0 or a null map as not paid.
     */
    private HashMap<String, Integer> mOnlineSecPrice = new HashMap<>();
    /**
     * Ids of option rows that are already published. setOnlineOlOpts only appends, so ids from
     * earlier calls stay.
     */
    private List<String> mOnlineOlOpts = new ArrayList<>();
    /**
     * The option row whose target picker was opened last; NovelConfirmTargetEvent updates this
     * row. For a stop-flow row this is a fresh NovelLoRelayout.LiNode that shares the row's views
     * and has optStyle "stopFlow", while mCurrentStopFlowNode keeps the real row.
     */
    private NovelLoRelayout.LiNode mCurrentLiNode;
    /**
     * Block counters checked against the caps of 10 paragraphs, 10 option groups and 1 stop-flow
     * group. Each add that passes its cap increments one, and each close handler decrements one.
     * setRichView(String, String) resets all three to 0 before it rebuilds, and clearAllLayout
     * leaves them unchanged.
     */
    private int mNovelPramNum = 0;
    private int mNovelOlNum = 0;
    private int mNovelStopFlowNum = 0;
    private NovelStopFlowRelayout.LiNode mCurrentStopFlowNode;
    /**
     * The default watcher does nothing. A text block gets it attached each time that block gains
     * focus. setTextWatcher swaps only this field, so a block keeps whatever watcher instance it
     * was given before the swap.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    /**
     * Every option group added through either add method is put here, and its own delete handler
     * removes it. The three event handlers walk this list to find rows by target. Because it is a
     * CopyOnWriteArrayList, each walk runs over a snapshot, so adding or removing a group during a
     * walk does not throw ConcurrentModificationException.
     */
    private List<NovelLoRelayout> mNovelLoRelayoutCache = new CopyOnWriteArrayList<>();
    /**
     * The stop-flow group now in the editor, or null. Both stop-flow add methods set it, their
     * delete handlers clear it, and the delete-target events walk its rows.
     */
    private NovelStopFlowRelayout mNovelStopFlowRelayoutCache;

    /**
     * The current chapter title text, updated on every change of the title block's field.
     */
    private String mNovelTitle = "";

    /**
     * The text block created by the constructor; changeFirstItem shows or hides the hint on this
     * block only.
     */
    public AtDeletableEditText firstEdit;
    /**
     * The insertion point of every insert method. It moves on each focus gain, in
     * addEditTextAtIndex(int, CharSequence), in the three-argument addEditTextAtIndex and in
     * backspace merges.
     */
    public AtDeletableEditText lastFocusEdit;

    /**
     * 构造方法
     *
     * @param context
     */
    public NovelRichTextEditor(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public NovelRichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public NovelRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        // allLayout is added as the ScrollView's single direct child, and every block goes into
        // allLayout. Transitions are set up before any child is added, so the first text block is
        // animated too.
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        setupLayoutTransitions();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A horizontal padding of 12 and a vertical padding of 5, converted with CommonUtil.sp2px,
        // frames all blocks.
        allLayout.setPadding(CommonUtil.sp2px(context, 12), CommonUtil.sp2px(context, 5),
                CommonUtil.sp2px(context, 12), CommonUtil.sp2px(context, 5));
        addView(allLayout, layoutParams);

        // On a backspace key-down, the block's own onBackspacePress gets the first chance and
        // consumes the key when it returns true. Otherwise onBackspacePress(edit) may merge this
        // block with, or remove, the block before it. Returning false still lets the EditText
        // handle the key, so the character before the cursor is deleted as usual.
        keyListener = new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        // The cast holds because only createEditText installs this listener, and
                        // only on AtDeletableEditText blocks.
                        AtDeletableEditText edit = (AtDeletableEditText) v;
                        if (edit.onBackspacePress()) {
                            return true;
                        }
                        onBackspacePress(edit);
                    }
                }
                return false;
            }
        };
        // Installed on the close button of every picture block. The cast requires the button to be
        // a direct child of the picture's RelativeLayout.
        btnListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                RelativeLayout parentView = (RelativeLayout) v.getParent();
                onImageCloseClick(parentView);
            }

        };
        // Only focus gains act: the focused block becomes lastFocusEdit, the current mTextWatcher
        // is attached, and the external listener hears true. Losing focus changes nothing, so
        // lastFocusEdit keeps the last focused text block even after focus moves to the title
        // field.
        focusListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (AtDeletableEditText) v;
                    lastFocusEdit.addTextChangedListener(mTextWatcher);
                    if (mFocusChangeListener != null) {
                        mFocusChangeListener.isFoucs(true);
                    }
                }
            }
        };

        // The first text block is sized to match its parent. Its top padding of 10 dp through
        // dip2px is applied by createEditText only when the hint string is empty.
        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        firstEdit = createEditText(mHintString, dip2px(context, EDIT_PADDING));
        allLayout.addView(firstEdit, firstEditParam);
        // Until some block gains focus, the insert methods split this first block.
        lastFocusEdit = firstEdit;
        lastFocusEdit.addTextChangedListener(mTextWatcher);
        // Replaces the click listener that createEditText set with one that does the same thing:
        // it forwards clicks to the listener given to setListener, if there is one.
        lastFocusEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

        // Setting a listener makes allLayout clickable, so taps on its empty space are consumed
        // there and do nothing.
        allLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // EventBus throws when the same subscriber registers twice, hence the check. Registration
        // happens only here and onDetachedFromWindow unregisters, so an editor that is detached
        // and then re-attached receives no more events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The first block shows the hint only when no direct EditText child holds text and no picture
     * is counted; otherwise a single space replaces the hint. Option, paragraph and title blocks
     * are not counted, so an editor holding only an option group still shows the hint.
     */
    private void changeFirstItem() {
        if (firstEdit != null && TextUtils.isEmpty(getEditString()) && getPicNum() == 0) {
            firstEdit.setHint(mHintString);
        } else {
            if (firstEdit != null) {
                firstEdit.setHint(" ");
            }
        }
    }

    /**
     * Inflated without a parent, so the layout's params come from the later addView call. The
     * close button gets the layout's tag and btnListener, which removes the picture through
     * onImageCloseClick.
     */
    private RelativeLayout createImageLayout() {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.edit_imageview, null);
        layout.setTag(viewTagIndex++);
        View closeView = layout.findViewById(R.id.image_close);
        closeView.setTag(layout.getTag());
        closeView.setOnClickListener(btnListener);
        return layout;
    }

    /**
     * 获取章节价格
     *
     * @param chapterId
     * @param payLl
     * @param adVideoLl
     */
    private void getChapterPrice(int chapterId, LinearLayout payLl, LinearLayout adVideoLl) {
        // Fills one option row's pay and ad-video markers from the target chapter's data. The
        // novel and chapter ids go into both the request path and the query params. The callback
        // runs off the UI thread, so the view changes are posted through the Activity, and
        // getContext must be an Activity for the cast. On failure or a null result, the markers
        // stay as the caller left them, which is hidden.
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        params.put("chapterId", String.valueOf(chapterId));
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + chapterId;
        OkHttpManager.getInstance().getAsyn(url,
                params, new ResultCallback<NovelChapterBean>() {

                    @Override
                    public void onResponse(NovelChapterBean result) {
                        if (result != null && result.getData() != null) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The price decides first: above 0, the pay marker shows the
                                    // price and the ad marker hides; otherwise the pay marker
                                    // hides. Ad mode 1 then overrides this, showing the ad marker
                                    // and hiding pay. Example: price 5 with ad mode 1 ends with
                                    // only the ad marker shown, while price 5 with ad mode 0 shows
                                    // pay with "5".
                                    if (result.getData().getPrice() > 0) {
                                        if (adVideoLl != null) {
                                            adVideoLl.setVisibility(GONE);
                                        }
                                        payLl.setVisibility(VISIBLE);
                                        ((TextView) payLl.findViewById(R.id.price)).setText("" + result.getData().getPrice());
                                    } else {
                                        payLl.setVisibility(GONE);
                                    }
                                    if (result.getData().getAdMode() == 1) {
                                        if (adVideoLl != null) {
                                            adVideoLl.setVisibility(VISIBLE);
                                        }
                                        payLl.setVisibility(GONE);
                                    } else {
                                        if (adVideoLl != null) {
                                            adVideoLl.setVisibility(GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Counts characters in text blocks. Consecutive text blocks form a run: the first block of a
     * run adds its length, and each later block adds its length plus one, as if joined by a
     * separator. Any RelativeLayout child starts a new run, and empty text blocks add nothing.
     * Example: "ab" then "cde" counts 2 + 4 = 6, while "ab", a picture, "cde" counts 2 + 3 = 5.
     * Children that are neither text blocks nor RelativeLayouts leave the run unchanged.
     */
    private int getEditStringNumNew() {
        int count = allLayout.getChildCount();
        int num = 0;
        boolean isNextEditLi = true;
        for (int i = 0; i < count; i++) {
            View view = allLayout.getChildAt(i);
            boolean isEffective = true;

            if (i > 0 && allLayout.getChildAt(i - 1) instanceof RelativeLayout
                    && view instanceof AtDeletableEditText && TextUtils.isEmpty(((AtDeletableEditText) view).getText())) {
                isEffective = false;
            }
            if (view instanceof AtDeletableEditText && !TextUtils.isEmpty(((AtDeletableEditText) view).getText()) && isEffective) {
                EditText et = (AtDeletableEditText) view;
                if (isNextEditLi) {
                    num += et.getText().toString().length();
                } else {
                    num += et.getText().toString().length() + 1;
                }
                isNextEditLi = false;
            } else if (view instanceof RelativeLayout) {
                isNextEditLi = true;
            }
        }
        return num;
    }

    /**
     * 获取段落价格
     *
     * @param chapterId
     * @param secId
     * @param payLl
     */
    private void getSectionPrice(int chapterId, String secId, LinearLayout payLl, LinearLayout adVideoLl) {
        // Makes the same chapter request as getChapterPrice, but takes the price and ad mode from
        // the JSON maps secPrice and secAdMode, keyed by section id. Callers pass the current
        // chapter id, so the section is looked up inside this chapter.
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        params.put("chapterId", String.valueOf(chapterId));
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + chapterId;

        OkHttpManager.getInstance().getAsyn(url,
                params, new ResultCallback<NovelChapterBean>() {

                    @Override
                    public void onResponse(NovelChapterBean result) {
                        if (result != null && result.getData() != null) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Gson returns null for a null JSON string, and the null
                                    // checks below cover that case; a section missing from a map
                                    // counts as free. Example: secPrice {"s1":3} and secAdMode
                                    // {"s1":1} with secId s1 first show pay with 3, then ad mode
                                    // hides pay and shows the ad marker.
                                    String secPrice = result.getData().getSecPrice();
                                    HashMap<String, Integer> secPriceHashMap = new Gson().fromJson(secPrice, new TypeToken<HashMap<String, Integer>>() {
                                    }.getType());
                                    if (secPriceHashMap != null && secPriceHashMap.containsKey(secId) && secPriceHashMap.get(secId) > 0) {
                                        payLl.setVisibility(VISIBLE);
                                        if (adVideoLl != null) {
                                            adVideoLl.setVisibility(GONE);
                                        }
                                        ((TextView) payLl.findViewById(R.id.price)).setText("" + secPriceHashMap.get(secId));
                                    } else {
                                        payLl.setVisibility(GONE);
                                    }

                                    String secAdMode = result.getData().getSecAdMode();
                                    HashMap<String, Integer> secAdModeHashMap = new Gson().fromJson(secAdMode, new TypeToken<HashMap<String, Integer>>() {
                                    }.getType());
                                    if (secAdModeHashMap != null && secAdModeHashMap.containsKey(secId) && secAdModeHashMap.get(secId) == 1) {
                                        payLl.setVisibility(GONE);
                                        if (adVideoLl != null) {
                                            adVideoLl.setVisibility(VISIBLE);
                                        }
                                    } else {
                                        if (adVideoLl != null) {
                                            adVideoLl.setVisibility(GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * True only for a section with a positive online price. A null map, a missing id or a price of
     * 0 give false.
     */
    private boolean isSecOnlinePrice(String secId) {
        return mOnlineSecPrice != null && mOnlineSecPrice.containsKey(secId) && mOnlineSecPrice.get(secId) > 0;
    }

    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 光标所在的文本输入框
     */
    private void onBackspacePress(EditText editTxt) {
        // Backspace at the start of a block acts on the block above it; anywhere else in the text,
        // it leaves the layout alone.
        int startSelection = editTxt.getSelectionStart();
        // 只有在光标已经顶到文本输入框的最前方，在判断是否删除之前的图片，如果光标没有顶到最前面，不做删除操作
        if (startSelection == 0) {
            int editIndex = allLayout.indexOfChild(editTxt);
            View preView = allLayout.getChildAt(editIndex - 1); // 如果editIndex-1<0,
            // 则返回的是null
            if (editIndex == 0) {
                // On the first child the hint comes back, because after this key the block may be
                // empty.
                editTxt.setHint(mHintString);
            }
            if (null != preView) {
                // Option groups, paragraphs, the title and the stop-flow group are left in place,
                // since they have their own delete buttons. These checks come before the generic
                // RelativeLayout branch, so a block of one of these types that is a RelativeLayout
                // is never taken for a picture.
                if (preView instanceof NovelLoRelayout) {

                } else if (preView instanceof NovelPramRelayout) {

                } else if (preView instanceof NovelTitleLayout) {

                } else if (preView instanceof NovelStopFlowRelayout) {

                } else if (preView instanceof RelativeLayout) {
                    // 光标EditText的上一个view对象是图片
                    onImageCloseClick(preView);
                } else if (preView instanceof AtDeletableEditText) {
                    // 光标EditText的上一个view对象是文本框EditText
                    Editable str1 = editTxt.getText();
                    // Merging removes the current block first, then appends its text to the
                    // previous block. str2 is the previous block's own Editable and append changes
                    // it in place, so the cursor goes to the end of the merged text. Example: "ab"
                    // above and "cd" here give "abcd" with the cursor at 4. lastFocusEdit moves to
                    // the merged block so later inserts land there.
                    AtDeletableEditText preEdit = (AtDeletableEditText) preView;
                    Editable str2 = preEdit.getText();
                    // 合并文本
                    allLayout.removeView(editTxt);
                    preEdit.setText(str2.append(str1));
                    preEdit.requestFocus();
                    preEdit.setSelection(str2.length(), str2.length());
                    lastFocusEdit = preEdit;
                    preEdit.addTextChangedListener(mTextWatcher);
                }
            }
        }
        // Runs on every backspace at any cursor position, even when nothing was removed.
        changeFirstItem();
    }

    /**
     * The child index the last closed picture had before it was removed.
     */
    private int disappearingImageIndex = 0;
    /**
     * Number of picture blocks. addImageViewAtIndex and insertImage check it against the cap, and
     * changeFirstItem reads it. clearAllLayout does not reset it.
     */
    private int mPicNum = 0;
    private int mMaxNum = 1000;

    /**
     * 处理图片删除的点击事件
     *
     * @param view 触发删除事件的view
     */
    private void onImageCloseClick(View view) {
        // The index is read before removal, while the view is still a child.
        disappearingImageIndex = allLayout.indexOfChild(view);
        // The path is read from this child's own image view, since buildEditData skips title
        // blocks and its positions need not match child indexes.
        EditData editData = new EditData();
        editData.imagePath = ((DataImageView) view.findViewById(R.id.edit_imageView)).getAbsolutePath();
        // Only files under the app's picture directory are deleted from storage; network URLs and
        // other local paths are left alone.
        if (editData.imagePath != null && editData.imagePath.contains(SDCardUtil.getPictureDir())) {
            SDCardUtil.deleteFile(editData.imagePath);
        }
        // The view is removed before the counter changes and the listener runs, so the listener
        // and changeFirstItem already see the picture gone.
        allLayout.removeView(view);
        mPicNum--;
        if (mCloseImageLister != null) {
            mCloseImageLister.closeImg();
        }
        changeFirstItem();
    }

    /**
     * Removes a whole option group and frees one of its 10 slots. It does not touch
     * mNovelLoRelayoutCache; each delete handler takes the group out of the cache before calling
     * this.
     */
    private void onNovelLoCloseClick(View view) {
        allLayout.indexOfChild(view);
        buildEditData();

        allLayout.removeView(view);
        changeFirstItem();
        mNovelOlNum--;
    }

    /**
     * Frees one of the 10 paragraph slots. Option rows pointing to the paragraph keep their target
     * unless a NovelDeletePramTargetEvent is posted, as the popup's delete item does after this
     * runs.
     */
    private void onNovelPramCloseClick(View view) {
        allLayout.indexOfChild(view);
        buildEditData();

        allLayout.removeView(view);
        changeFirstItem();
        mNovelPramNum--;
    }

    /**
     * Frees the single stop-flow slot; the callers set mNovelStopFlowRelayoutCache to null
     * afterwards.
     */
    private void onNovelStopFlowCloseClick(View view) {
        allLayout.indexOfChild(view);
        buildEditData();
        allLayout.removeView(view);
        changeFirstItem();
        mNovelStopFlowNum--;
    }

    /**
     * Animates every add and remove in allLayout over 300 ms.
     */
    private void setupLayoutTransitions() {
        mTransitioner = new LayoutTransition();
        allLayout.setLayoutTransition(mTransitioner);
        mTransitioner.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container,
                                        View view, int transitionType) {

            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container,
                                      View view, int transitionType) {
                transition.isRunning();
            }
        });
        mTransitioner.setDuration(300);
    }

    /**
     * 在特定位置添加文本输入框
     */
    public void addEditTextAtIndex(final int index, CharSequence editStr) {
        // Skips an empty block at or next to the end when the last child is already an EditText,
        // so repeated inserts do not stack empty blocks there. Example: with children text,
        // picture, text, index 3 and empty text, it returns at once. With a picture as the last
        // child, the empty block is added, so the cursor has a place after the picture.
        if (TextUtils.isEmpty(editStr) && allLayout.getChildCount() > getLastIndex() - 1 && allLayout.getChildAt(getLastIndex() - 1) != null
                && (index == getLastIndex() - 1 || index == getLastIndex()) && allLayout.getChildAt(getLastIndex() - 1) instanceof EditText) {
            return;
        }
        // Any exception while the block is built or added is swallowed, so the block may simply be
        // missing.
        try {
            // The new block's padding is 10 raw pixels, applied only when the hint string is
            // empty. The block becomes lastFocusEdit before it is added, so the next insert splits
            // it even if the focus request has not taken effect yet.
            AtDeletableEditText editText2 = createEditText("", EDIT_PADDING);
            editText2.setText(editStr);
            editText2.setOnFocusChangeListener(focusListener);
            editText2.requestFocus();
            lastFocusEdit = editText2;
            allLayout.addView(editText2, index);
            changeFirstItem();
        } catch (Exception e) {

        }
    }

    /**
     * 在特定位置添加表情
     */
    public void addEmotion(int index, int emotionRes, RelativeLayout emotionLayout) {
        // The emotion layout is inserted as it was passed in. It is not counted in mPicNum and
        // gets no close-button wiring.
        ImageView imageView = (ImageView) emotionLayout.findViewById(R.id.image);
        Glide.with(getContext()).load(Integer.valueOf(emotionRes)).into(imageView);
        allLayout.addView(emotionLayout, index);
    }

    /**
     * 在特定位置添加ImageView
     */
    public void addImageViewAtIndex(final int index, String imgFilePath) {
        // Picture cap: 20 when NTAvg.sVideoAdLog is 1, otherwise 30. Pictures past the cap are
        // dropped without a message.
        int maxPicNum = NTAvg.sVideoAdLog == 1 ? 20 : 30;
        if (mPicNum >= maxPicNum) {
            return;
        }
        final RelativeLayout imageLayout = createImageLayout();
        DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        // Network images get ImageLoadManager.BANNER_COMPRESSION appended unless the URL already
        // holds "?fop=imageView", so the suffix is never added to a URL that carries that marker.
        // GIFs, recognised by a case-insensitive ".gif" ending, load animated.
        if (CommonUtil.isNetworkFile(imgFilePath)) {
            StringBuilder sb = new StringBuilder(imgFilePath);
            if (!imgFilePath.contains("?fop=imageView")) {
                sb.append(ImageLoadManager.BANNER_COMPRESSION);
            }
            ImageLoadManager.getInstance().loadUrlImage1(getContext(), sb.toString(), imageView, 1, null);
        } else if (!TextUtils.isEmpty(imgFilePath) && imgFilePath.toLowerCase().endsWith(".gif")) {
            Glide.with(getContext()).asGif().load(imgFilePath).into(imageView);
        } else {
            // A local still image is first measured without decoding its pixels. An image wider
            // than 720 is requested at width 720 with its aspect ratio kept. Example: 1440 by 900
            // loads at 720 by 450, and 600 by 400 loads at its own size.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFilePath, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            if (width >= 720) {
                height = (int) (height * 720F / width);
                width = 720;
            }
            Glide.with(getContext()).asBitmap().override(width, height)
                    .load(imgFilePath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    if (layoutParams != null) {
                        try {
                            // Small bitmaps are stretched to a minimum box S of 50sp converted by
                            // sp2px. A narrow bitmap, with width at most S, gets its height scaled
                            // by S/width and its width set to S; with S of 150, 60 by 90 becomes
                            // 150 by 225. For a short bitmap the height becomes S, and because the
                            // height already equals S when the width is computed, the width keeps
                            // its value; 300 by 100 becomes 300 by 150. The layout params change
                            // only when one of the branches fires.
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            if (width <= CommonUtil.sp2px(getContext(), 50)) {
                                float areaW = CommonUtil.sp2px(getContext(), 50);
                                height = (int) (height * areaW / width);
                                width = (int) (areaW * width / width);
                                layoutParams.height = height;
                                layoutParams.width = width;
                                imageView.setLayoutParams(layoutParams);
                            }
                            if (height <= CommonUtil.sp2px(getContext(), 50)) {
                                float areaW = CommonUtil.sp2px(getContext(), 50);
                                height = (int) (areaW * height / height);
                                width = (int) (width * areaW / height);
                                layoutParams.height = height;
                                layoutParams.width = width;
                                imageView.setLayoutParams(layoutParams);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        // buildEditData and onImageCloseClick read back the path stored here, so it is set
        // whichever load branch ran.
        imageView.setAbsolutePath(imgFilePath);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Taps on the picture do nothing, and the touch listener consumes every touch so none
        // reaches the blocks around it.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The picture is counted only after it is in the layout, and then the hint is refreshed.
        allLayout.addView(imageLayout, index);
        mPicNum++;
        changeFirstItem();
    }

    /**
     * 在特定位置添加选项
     */
    public void addNovelLoAtIndex(final int index) {
        // At the cap of 10 groups a toast is shown and nothing is added. Otherwise the slot is
        // taken before the group is built.
        if (mNovelOlNum >= 10) {
            ToastUtil.getInstance().toast("每章添加选项上限为10个");
            return;
        }
        mNovelOlNum++;
        final NovelLoRelayout novelLoLayout = (NovelLoRelayout) inflater.inflate(R.layout.edit_novel_ol_view, null);
        mNovelLoRelayoutCache.add(novelLoLayout);
        // A new random option id. Restored groups keep their stored id through
        // addNovelLoAtIndexByParam instead.
        novelLoLayout.setOpt_id(UUID.randomUUID().toString());
        LinearLayout loLayout = (LinearLayout) novelLoLayout.findViewById(R.id.ll_novel_ol);
        ImageView addView = novelLoLayout.findViewById(R.id.add_novel_li);
        ImageView deleteNovelLo = novelLoLayout.findViewById(R.id.novel_lo_delete);
        ImageView mNovelCopy = novelLoLayout.findViewById(R.id.novel_lo_copy);
        RelativeLayout mOperate = novelLoLayout.findViewById(R.id.novel_ol_operate);
        ImageView moreNovelLi = novelLoLayout.findViewById(R.id.novel_li_more);
        ImageView view = (ImageView) novelLoLayout.findViewById(R.id.iv_edit);
        TextView tvTitle = (TextView) novelLoLayout.findViewById(R.id.tv_title);
        LinearLayout llSave = (LinearLayout) novelLoLayout.findViewById(R.id.ll_save);
        TextView ivSave = (TextView) novelLoLayout.findViewById(R.id.iv_save);
        TextView etInput = (TextView) novelLoLayout.findViewById(R.id.et_input);
        LinearLayout llEdit = (LinearLayout) novelLoLayout.findViewById(R.id.ll_edit);
        // The placeholder title is shown in both the label and the input, and it is stored on the
        // group.
        tvTitle.setText("请选择");
        etInput.setText("请选择");
        novelLoLayout.setTitle("请选择");
        // The edit icon and the title label both switch the group into edit mode, copying the
        // shown title into the input, or the placeholder if the label is empty.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llSave.setVisibility(GONE);
                llEdit.setVisibility(VISIBLE);
                String title = tvTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    etInput.setText(title);
                } else {
                    etInput.setText("请选择");
                }
                novelLoLayout.setTitle(title);
            }
        });
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llSave.setVisibility(GONE);
                llEdit.setVisibility(VISIBLE);
                String title = tvTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    etInput.setText(title);
                } else {
                    etInput.setText("请选择");
                }
                novelLoLayout.setTitle(title);
            }
        });
        // Saving copies the input back into the label and hides the keyboard. The label falls back
        // to the placeholder when the input is empty, but setTitle stores the raw input, so an
        // empty save shows the placeholder while getTitle returns an empty string.
        ivSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llSave.setVisibility(VISIBLE);
                llEdit.setVisibility(GONE);
                String title = etInput.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText("请选择");
                }
                hideKeyBoard();
                novelLoLayout.setTitle(title);
            }
        });
        // Opens a popup with delete and copy items above the more button; the offsets are raw
        // pixels. Each item just clicks the group's own delete or copy button, so both paths share
        // one handler.
        moreNovelLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View root = LayoutInflater.from(getContext()).inflate(R.layout.novel_edit_ol_pop_layout, null);
                LinearLayout deleteLayout = (LinearLayout) root.findViewById(R.id.delete_layout);
                LinearLayout copyLayout = (LinearLayout) root.findViewById(R.id.copy_layout);

                final PopupWindow finalMoreWindow = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                finalMoreWindow.setBackgroundDrawable(new ColorDrawable(0));
                finalMoreWindow.showAsDropDown(moreNovelLi, -moreNovelLi.getWidth() - 55, -moreNovelLi.getHeight() - 160, Gravity.TOP);

                deleteLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteNovelLo.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
                copyLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNovelCopy.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
            }
        });
        // Hides the operation panel, drops the group from the cache, and climbs three parents from
        // the button to reach the group. The button must therefore stay exactly three levels below
        // the group in the layout.
        deleteNovelLo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(GONE);
                mNovelLoRelayoutCache.remove(novelLoLayout);
                NovelLoRelayout parentView = (NovelLoRelayout) v.getParent().getParent().getParent();
                onNovelLoCloseClick(parentView);
            }
        });
        // Copies each row's text, target and link type into a new group with a fresh id and the
        // same title. Row ids and publish flags are not copied, so addNovelLoAtIndexByParam gives
        // every copied row a new id. The copy goes to index + 1, using the index this group was
        // created with rather than its current position, and the cap of 10 groups still applies.
        mNovelCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(GONE);
                List<EditData.NovelLi> list = new ArrayList<>();
                for (NovelLoRelayout.LiNode node : novelLoLayout.liNodes) {
                    String href_type = node.href_type;
                    String target = node.target;
                    String text = node.liText.getText().toString();
                    EditData.NovelLi novelLi = new EditData.NovelLi();
                    novelLi.href_type = href_type;
                    novelLi.target = target;
                    novelLi.text = text;
                    list.add(novelLi);
                }
                String uuid = UUID.randomUUID().toString();
                addNovelLoAtIndexByParam(index + 1, list, uuid, novelLoLayout.getTitle());
            }
        });
        // Adds one row, up to 20 per group. A new row starts with an empty target and link type, a
        // random row id, and hidden pay and ad-video markers.
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() >= 20) {
                    ToastUtil.getInstance().toast("选项数不能超过20个");
                    return;
                }
                final LinearLayout novelliLayout = (LinearLayout) inflater.inflate(R.layout.novel_edit_text_li_layout, null);
                ImageView deleteLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_delete);
                ImageView targetLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_target);
                EditText liText = (EditText) novelliLayout.findViewById(R.id.novel_li_text);
                LinearLayout payLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_pay);
                payLayout.setVisibility(GONE);
                LinearLayout adVideoLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_ad_video);
                adVideoLayout.setVisibility(GONE);
                final NovelLoRelayout.LiNode node = new NovelLoRelayout.LiNode();
                node.liText = liText;
                node.liTarget = targetLi;
                node.liPayLl = payLayout;
                node.liAdVideoLl = adVideoLayout;
                node.target = "";
                node.href_type = "";
                node.liOptId = UUID.randomUUID().toString();
                novelLoLayout.liNodes.add(node);
                // Deleting the last remaining row deletes the whole group instead, so this button
                // never leaves a group with zero rows.
                deleteLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() <= 1) {
                            deleteNovelLo.callOnClick();
                            return;
                        }
                        novelLoLayout.liNodes.remove(node);
                        loLayout.removeView(novelliLayout);
                    }
                });
                // The target picker opens only for a row that has text. The row is remembered in
                // mCurrentLiNode so NovelConfirmTargetEvent can update it, and the paragraphs now
                // in the editor are passed along so one of them can be picked as the target.
                targetLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(liText.getText().toString())) {
                            ToastUtil.getInstance().toast("请先完善选项内容");
                            return;
                        }
                        mCurrentLiNode = node;
                        List<EditData> datas = buildEditData();
                        List<EditData> pramDatas = new ArrayList<>();
                        for (EditData editData : datas) {
                            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                                pramDatas.add(editData);
                            }
                        }
                        NovelLoTargetFragment loTargetFragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode, pramDatas, mChapterId, mIsContract);
                        A13FragmentManager.getInstance().startActivity(getContext(), loTargetFragment);
                    }
                });
                loLayout.addView(novelliLayout);
            }
        });
        // A new group starts with two empty rows, built before the group joins allLayout.
        addView.callOnClick();
        addView.callOnClick();
        allLayout.addView(novelLoLayout, index);
        changeFirstItem();
    }

    /**
     * Rebuilds an option group from stored rows; setRichView and the copy buttons use it. The
     * group keeps the given id and title. Each row keeps its target, link type, text, row id and
     * publish flag, and a row without an id gets a random one. Unlike addNovelLoAtIndex, no empty
     * rows are added, so an empty list gives a group with no rows.
     */
    public void addNovelLoAtIndexByParam(final int index, List<EditData.NovelLi> list, String opt_id, String opt_title) {
        if (mNovelOlNum >= 10) {
            ToastUtil.getInstance().toast("每章添加选项上限为10个");
            return;
        }
        mNovelOlNum++;
        final NovelLoRelayout novelLoLayout = (NovelLoRelayout) inflater.inflate(R.layout.edit_novel_ol_view, null);
        mNovelLoRelayoutCache.add(novelLoLayout);
        novelLoLayout.setOpt_id(opt_id);
        LinearLayout loLayout = (LinearLayout) novelLoLayout.findViewById(R.id.ll_novel_ol);
        ImageView addView = novelLoLayout.findViewById(R.id.add_novel_li);
        ImageView deleteNovelLo = novelLoLayout.findViewById(R.id.novel_lo_delete);
        ImageView mNovelCopy = novelLoLayout.findViewById(R.id.novel_lo_copy);
        RelativeLayout mOperate = novelLoLayout.findViewById(R.id.novel_ol_operate);
        ImageView moreNovelLi = novelLoLayout.findViewById(R.id.novel_li_more);
        ImageView view = (ImageView) novelLoLayout.findViewById(R.id.iv_edit);
        TextView tvTitle = (TextView) novelLoLayout.findViewById(R.id.tv_title);
        LinearLayout llSave = (LinearLayout) novelLoLayout.findViewById(R.id.ll_save);
        TextView ivSave = (TextView) novelLoLayout.findViewById(R.id.iv_save);
        TextView etInput = (TextView) novelLoLayout.findViewById(R.id.et_input);
        LinearLayout llEdit = (LinearLayout) novelLoLayout.findViewById(R.id.ll_edit);
        // An empty stored title shows, and stores, the placeholder.
        if (TextUtils.isEmpty(opt_title)) {
            tvTitle.setText("请选择");
            etInput.setText("请选择");
            novelLoLayout.setTitle("请选择");
        } else {
            tvTitle.setText(opt_title);
            etInput.setText(opt_title);
            novelLoLayout.setTitle(opt_title);
        }
        NovelLoRelayout finalNovelLoLayout = novelLoLayout;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llSave.setVisibility(GONE);
                llEdit.setVisibility(VISIBLE);
                String title = tvTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    etInput.setText(title);
                } else {
                    etInput.setText("请选择");
                }
                finalNovelLoLayout.setTitle(title);
            }
        });
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llSave.setVisibility(GONE);
                llEdit.setVisibility(VISIBLE);
                String title = tvTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    etInput.setText(title);
                } else {
                    etInput.setText("请选择");
                }
                finalNovelLoLayout.setTitle(title);
            }
        });
        // Works like the save handler in addNovelLoAtIndex: the label shows the placeholder for an
        // empty input, while getTitle gets the raw input.
        ivSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llSave.setVisibility(VISIBLE);
                llEdit.setVisibility(GONE);
                String title = etInput.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText("请选择");
                }
                hideKeyBoard();
                finalNovelLoLayout.setTitle(title);
            }
        });
        RelativeLayout finalMOperate = mOperate;
        NovelLoRelayout finalNovelLoLayout1 = novelLoLayout;
        // The default group delete. It is replaced below by a toast-only handler when a row turns
        // out to be locked.
        deleteNovelLo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMOperate.setVisibility(GONE);
                mNovelLoRelayoutCache.remove(finalNovelLoLayout1);
                NovelLoRelayout parentView = (NovelLoRelayout) v.getParent().getParent().getParent();
                onNovelLoCloseClick(parentView);
            }
        });
        moreNovelLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMOperate.setVisibility(GONE);
                View root = LayoutInflater.from(getContext()).inflate(R.layout.novel_edit_ol_pop_layout, null);
                LinearLayout deleteLayout = (LinearLayout) root.findViewById(R.id.delete_layout);
                LinearLayout copyLayout = (LinearLayout) root.findViewById(R.id.copy_layout);

                final PopupWindow finalMoreWindow = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                finalMoreWindow.setBackgroundDrawable(new ColorDrawable(0));
                finalMoreWindow.showAsDropDown(moreNovelLi, -moreNovelLi.getWidth() - 50, -moreNovelLi.getHeight() - 160, Gravity.TOP);

                deleteLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteNovelLo.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
                copyLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNovelCopy.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
            }
        });
        NovelLoRelayout finalNovelLoLayout2 = novelLoLayout;
        // Copied rows get fresh row ids here and keep no publish flag. The copy lands at index + 1
        // of the index this call was given.
        mNovelCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMOperate.setVisibility(GONE);
                List<EditData.NovelLi> list = new ArrayList<>();
                for (NovelLoRelayout.LiNode node : finalNovelLoLayout2.liNodes) {
                    String href_type = node.href_type;
                    String target = node.target;
                    String text = node.liText.getText().toString();
                    EditData.NovelLi novelLi = new EditData.NovelLi();
                    novelLi.href_type = href_type;
                    novelLi.target = target;
                    novelLi.text = text;
                    novelLi.liOptId = UUID.randomUUID().toString();
                    list.add(novelLi);
                }
                String uuid = UUID.randomUUID().toString();
                addNovelLoAtIndexByParam(index + 1, list, uuid, finalNovelLoLayout2.getTitle());
            }
        });
        // One row is built per stored item. Its target icon shows the selected look when a target
        // is set.
        for (EditData.NovelLi li : list) {
            final LinearLayout novelliLayout = (LinearLayout) inflater.inflate(R.layout.novel_edit_text_li_layout, null);
            ImageView deleteLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_delete);
            ImageView targetLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_target);
            if (TextUtils.isEmpty(li.target)) {
                targetLi.setImageResource(R.drawable.novel_li_add_target_icon);
            } else {
                targetLi.setImageResource(R.drawable.novel_li_add_target_select_icon);
            }
            EditText liText = (EditText) novelliLayout.findViewById(R.id.novel_li_text);
            liText.setText(li.text);
            LinearLayout payLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_pay);
            payLayout.setVisibility(GONE);
            LinearLayout adVideoLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_ad_video);
            adVideoLayout.setVisibility(GONE);
            // The price markers are filled asynchronously. A chapter target is parsed as an int,
            // so a non-numeric target throws NumberFormatException out of this method, and inside
            // setRichView that ends the whole load. A section target is looked up inside the
            // current chapter.
            if ("chapter".equals(li.href_type)) {
                getChapterPrice(Integer.parseInt(li.target), payLayout, adVideoLayout);
            } else if ("section".equals(li.href_type)) {
                getSectionPrice(mChapterId, li.target, payLayout, adVideoLayout);
            }
            final NovelLoRelayout.LiNode node = new NovelLoRelayout.LiNode();
            node.liText = liText;
            node.liTarget = targetLi;
            node.liPayLl = payLayout;
            node.liAdVideoLl = adVideoLayout;
            node.target = li.target;
            node.href_type = li.href_type;
            node.liOptId = li.liOptId;
            if (TextUtils.isEmpty(node.liOptId)) {
                node.liOptId = UUID.randomUUID().toString();
            }
            node.publish = li.publish;
            novelLoLayout.liNodes.add(node);
            RelativeLayout finalMOperate1 = mOperate;
            NovelLoRelayout finalNovelLoLayout3 = novelLoLayout;
            deleteLi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row is locked, and its delete and target buttons show a toast, when any of
                    // three rules holds: a section target with an online price while mDeletable is
                    // 0; a chapter target whose row id is published and whose pay marker is
                    // visible; or a publish flag of "1" with a visible pay marker. The two
                    // pay-marker rules read the marker at click time, so they take effect only
                    // once the price request has shown it.
                    if (li.href_type.equals("section") && mDeletable == 0 && isSecOnlinePrice(li.target)) {
                        ToastUtil.getInstance().toast("付费选项不可编辑");
                        return;
                    }
                    if (li.href_type.equals("chapter") && isOlLiPublished(li.liOptId) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费选项不可编辑");
                        return;
                    }
                    if ("1".equals(li.publish) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费选项不可编辑");
                        return;
                    }
                    // Deleting the last remaining row clicks the group delete button instead. That
                    // button may itself carry the toast-only handler of a locked group.
                    if (finalNovelLoLayout3.liNodes != null && finalNovelLoLayout3.liNodes.size() <= 1) {
                        deleteNovelLo.callOnClick();
                        return;
                    }
                    finalNovelLoLayout3.liNodes.remove(node);
                    loLayout.removeView(novelliLayout);
                }
            });
            targetLi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (li.href_type.equals("section") && mDeletable == 0 && isSecOnlinePrice(li.target)) {
                        ToastUtil.getInstance().toast("付费选项不可编辑");
                        return;
                    }
                    if (li.href_type.equals("chapter") && isOlLiPublished(li.liOptId) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费选项不可编辑");
                        return;
                    }
                    if ("1".equals(li.publish) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费选项不可编辑");
                        return;
                    }
                    if (TextUtils.isEmpty(liText.getText().toString())) {
                        ToastUtil.getInstance().toast("请先完善选项内容");
                        return;
                    }
                    mCurrentLiNode = node;
                    List<EditData> datas = buildEditData();
                    List<EditData> pramDatas = new ArrayList<>();
                    for (EditData editData : datas) {
                        if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                            pramDatas.add(editData);
                        }
                    }
                    NovelLoTargetFragment loTargetFragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode, pramDatas, mChapterId, mIsContract);
                    A13FragmentManager.getInstance().startActivity(getContext(), loTargetFragment);
                }
            });
            // A section row with an online price locks at once: the group's delete becomes a
            // toast, and the row buttons are disabled and get the disabled icons. A disabled view
            // ignores touches, but callOnClick still runs its listener, so the click handlers keep
            // their own checks.
            if (mDeletable == 0 && isSecOnlinePrice(li.target)) {
                deleteNovelLo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalMOperate1.setVisibility(GONE);
                        ToastUtil.getInstance().toast("付费选项不可编辑");
                    }
                });
                deleteLi.setEnabled(false);
                targetLi.setEnabled(false);
                targetLi.setImageResource(R.drawable.novel_li_add_target_icon_unable);
                deleteLi.setImageResource(R.drawable.novel_li_detele_icon_unable);
            }
            // The chapter and publish rules depend on the pay marker, which only the price request
            // can show, so they are checked again after 500 ms. A response that arrives later does
            // not lock the buttons visually, but the click-time checks still refuse edits.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (li.href_type.equals("chapter") && isOlLiPublished(li.liOptId) && payLayout.getVisibility() == VISIBLE) {
                        deleteNovelLo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finalMOperate1.setVisibility(GONE);
                                ToastUtil.getInstance().toast("付费选项不可编辑");
                            }
                        });
                        deleteLi.setEnabled(false);
                        targetLi.setEnabled(false);
                        targetLi.setImageResource(R.drawable.novel_li_add_target_icon_unable);
                        deleteLi.setImageResource(R.drawable.novel_li_detele_icon_unable);
                    }
                    if ("1".equals(li.publish) && payLayout.getVisibility() == VISIBLE) {
                        deleteNovelLo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finalMOperate1.setVisibility(GONE);
                                ToastUtil.getInstance().toast("付费选项不可编辑");
                            }
                        });
                        deleteLi.setEnabled(false);
                        targetLi.setEnabled(false);
                        targetLi.setImageResource(R.drawable.novel_li_add_target_icon_unable);
                        deleteLi.setImageResource(R.drawable.novel_li_detele_icon_unable);
                    }
                }
            }, 500);
            loLayout.addView(novelliLayout);
        }
        // Rows added later by hand behave like those of a new group: no lock checks, an empty
        // target and a random row id.
        NovelLoRelayout finalNovelLoLayout4 = novelLoLayout;
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalNovelLoLayout4.liNodes != null && finalNovelLoLayout4.liNodes.size() >= 20) {
                    ToastUtil.getInstance().toast("选项数不能超过20个");
                    return;
                }
                final LinearLayout novelliLayout = (LinearLayout) inflater.inflate(R.layout.novel_edit_text_li_layout, null);
                ImageView deleteLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_delete);
                ImageView targetLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_target);
                EditText liText = (EditText) novelliLayout.findViewById(R.id.novel_li_text);
                LinearLayout payLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_pay);
                payLayout.setVisibility(GONE);
                LinearLayout adVideoLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_ad_video);
                adVideoLayout.setVisibility(GONE);
                final NovelLoRelayout.LiNode node = new NovelLoRelayout.LiNode();
                node.liText = liText;
                node.liTarget = targetLi;
                node.liPayLl = payLayout;
                node.liAdVideoLl = adVideoLayout;
                node.target = "";
                node.href_type = "";
                node.liOptId = UUID.randomUUID().toString();
                finalNovelLoLayout4.liNodes.add(node);
                deleteLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalNovelLoLayout4.liNodes != null && finalNovelLoLayout4.liNodes.size() <= 1) {
                            deleteNovelLo.callOnClick();
                            return;
                        }
                        finalNovelLoLayout4.liNodes.remove(node);
                        loLayout.removeView(novelliLayout);
                    }
                });
                targetLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(liText.getText().toString())) {
                            ToastUtil.getInstance().toast("请先完善选项内容");
                            return;
                        }
                        mCurrentLiNode = node;
                        List<EditData> datas = buildEditData();
                        List<EditData> pramDatas = new ArrayList<>();
                        for (EditData editData : datas) {
                            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                                pramDatas.add(editData);
                            }
                        }
                        NovelLoTargetFragment loTargetFragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode, pramDatas, mChapterId, mIsContract);
                        A13FragmentManager.getInstance().startActivity(getContext(), loTargetFragment);
                    }
                });
                loLayout.addView(novelliLayout);
            }
        });
        allLayout.addView(novelLoLayout, index);
        changeFirstItem();
    }

    /**
     * True when the row id was handed to setOnlineOlOpts.
     */
    private boolean isOlLiPublished(String optId) {
        return mOnlineOlOpts.contains(optId);
    }

    /**
     * Adds a new paragraph block, up to the cap of 10. When node is given, the row gets the new
     * paragraph as its section target at once.
     */
    public void addNovelPramAtIndex(final int index, NovelLoRelayout.LiNode node) {
        if (mNovelPramNum >= 10) {
            ToastUtil.getInstance().toast("每章添加段落上限为10个");
            return;
        }
        mNovelPramNum++;
        final NovelPramRelayout novelPramRelayout = (NovelPramRelayout) inflater.inflate(R.layout.edit_novel_pram_view, null);
        String uuid = UUID.randomUUID().toString();
        novelPramRelayout.setSec_id(uuid);
        if (node != null) {
            node.target = uuid;
            node.href_type = "section";
        }
        ImageView moreNovelPram = novelPramRelayout.findViewById(R.id.novel_pram_more);
        FrameLayout mDeletePram = novelPramRelayout.findViewById(R.id.novel_pram_delete);
        moreNovelPram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View root = LayoutInflater.from(getContext()).inflate(R.layout.novel_edit_pram_pop_layout, null);
                RelativeLayout rl = (RelativeLayout) root.findViewById(R.id.rl_op_panel);

                final PopupWindow finalMoreWindow = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                finalMoreWindow.setBackgroundDrawable(new ColorDrawable(0));
                // The popup's one panel deletes the paragraph and then posts
                // NovelDeletePramTargetEvent with its id, which clears the target of every row
                // pointing to it. The delete button on its own posts no event.
                finalMoreWindow.showAsDropDown(moreNovelPram, -moreNovelPram.getWidth() + 20, -moreNovelPram.getHeight() - 110, Gravity.TOP);

                rl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeletePram.callOnClick();
                        finalMoreWindow.dismiss();
                        EventBus.getDefault().post(new NovelDeletePramTargetEvent(uuid));
                    }
                });
            }
        });
        // Hides the delete button first, then removes the block through onNovelPramCloseClick.
        mDeletePram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePram.setVisibility(GONE);
                // The cast requires the delete button to sit exactly two levels below the
                // paragraph block.
                NovelPramRelayout parentView = (NovelPramRelayout) v.getParent().getParent();
                onNovelPramCloseClick(parentView);
            }
        });

        TextView tvTitle = (TextView) novelPramRelayout.findViewById(R.id.pram_title);
        TextView tvContent = (TextView) novelPramRelayout.findViewById(R.id.pram_content);
        // Tapping the block opens NovelPramEditTextFragment and hands it the title, content and
        // delete views to work on.
        novelPramRelayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelPramEditTextFragment pramEditTextFragment = new NovelPramEditTextFragment(tvTitle, tvContent, mDeletePram);
                A13FragmentManager.getInstance().startActivity(getContext(), pramEditTextFragment);
            }
        });
        // Opens the editor for the new block right away, before the block is added to allLayout.
        novelPramRelayout.callOnClick();
        allLayout.addView(novelPramRelayout, index);
        changeFirstItem();
    }

    /**
     * Rebuilds a stored paragraph with its own section id, title and plain content. While
     * mDeletable is 0 and the id has an online price, both deleting and opening the editor show a
     * toast instead.
     */
    public void addNovelPramAtIndexByParams(final int index, String sec_id, String sec_title, String pramContent) {
        if (mNovelPramNum >= 10) {
            ToastUtil.getInstance().toast("每章添加段落上限为10个");
            return;
        }
        mNovelPramNum++;
        final NovelPramRelayout novelPramRelayout = (NovelPramRelayout) inflater.inflate(R.layout.edit_novel_pram_view, null);
        novelPramRelayout.setSec_id(sec_id);
        ImageView moreNovelPram = novelPramRelayout.findViewById(R.id.novel_pram_more);
        FrameLayout mDeletePram = novelPramRelayout.findViewById(R.id.novel_pram_delete);
        moreNovelPram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View root = LayoutInflater.from(getContext()).inflate(R.layout.novel_edit_pram_pop_layout, null);
                RelativeLayout rl = (RelativeLayout) root.findViewById(R.id.rl_op_panel);

                final PopupWindow finalMoreWindow = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                finalMoreWindow.setBackgroundDrawable(new ColorDrawable(0));
                finalMoreWindow.showAsDropDown(moreNovelPram, -moreNovelPram.getWidth() + 20, -moreNovelPram.getHeight() - 110, Gravity.TOP);

                rl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeletePram.callOnClick();
                        finalMoreWindow.dismiss();
                        EventBus.getDefault().post(new NovelDeletePramTargetEvent(sec_id));
                    }
                });
            }
        });
        mDeletePram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeletable == 0 && isSecOnlinePrice(sec_id)) {
                    ToastUtil.getInstance().toast("付费内容不可删除");
                    return;
                }
                mDeletePram.setVisibility(GONE);
                NovelPramRelayout parentView = (NovelPramRelayout) v.getParent().getParent();
                onNovelPramCloseClick(parentView);
            }
        });

        TextView tvTitle = (TextView) novelPramRelayout.findViewById(R.id.pram_title);
        TextView tvContent = (TextView) novelPramRelayout.findViewById(R.id.pram_content);
        tvTitle.setText(sec_title);
        tvContent.setText(pramContent);
        novelPramRelayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeletable == 0 && isSecOnlinePrice(sec_id)) {
                    ToastUtil.getInstance().toast("已发布文章不可编辑");
                    return;
                }
                NovelPramEditTextFragment pramEditTextFragment = new NovelPramEditTextFragment(tvTitle, tvContent, mDeletePram);
                A13FragmentManager.getInstance().startActivity(getContext(), pramEditTextFragment);
            }
        });
        allLayout.addView(novelPramRelayout, index);
        changeFirstItem();
    }

    /**
     * Adds the single stop-flow group; a second one only shows a toast. Its title is a fixed
     * label, copying only shows a toast, and its rows use the stop-flow row layout.
     */
    public void addNovelStopFlowAtIndex(final int index) {
        if (mNovelStopFlowNum >= 1) {
            ToastUtil.getInstance().toast("1个章节仅可设置1次停止剧情");
            return;
        }
        mNovelStopFlowNum++;

        final NovelStopFlowRelayout novelLoLayout = (NovelStopFlowRelayout) inflater.inflate(R.layout.edit_novel_stop_flow_view, null);
        mNovelStopFlowRelayoutCache = novelLoLayout;
        novelLoLayout.setOpt_id(UUID.randomUUID().toString());
        LinearLayout loLayout = (LinearLayout) novelLoLayout.findViewById(R.id.ll_novel_ol);
        ImageView addView = novelLoLayout.findViewById(R.id.add_novel_li);
        ImageView deleteNovelLo = novelLoLayout.findViewById(R.id.novel_lo_delete);
        ImageView mNovelCopy = novelLoLayout.findViewById(R.id.novel_lo_copy);
        RelativeLayout mOperate = novelLoLayout.findViewById(R.id.novel_ol_operate);
        ImageView moreNovelLi = novelLoLayout.findViewById(R.id.novel_li_more);
        ImageView view = (ImageView) novelLoLayout.findViewById(R.id.iv_edit);
        TextView tvTitle = (TextView) novelLoLayout.findViewById(R.id.tv_title);
        LinearLayout llSave = (LinearLayout) novelLoLayout.findViewById(R.id.ll_save);
        // No edit or save handlers are set on the title views here, so the fixed label stays.
        novelLoLayout.setTitle("停止剧情");
        mNovelCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().toast("停止剧情不支持复制");
            }
        });
        moreNovelLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View root = LayoutInflater.from(getContext()).inflate(R.layout.novel_edit_ol_pop_layout, null);
                LinearLayout deleteLayout = (LinearLayout) root.findViewById(R.id.delete_layout);
                LinearLayout copyLayout = (LinearLayout) root.findViewById(R.id.copy_layout);

                final PopupWindow finalMoreWindow = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                finalMoreWindow.setBackgroundDrawable(new ColorDrawable(0));
                finalMoreWindow.showAsDropDown(moreNovelLi, -moreNovelLi.getWidth() - 55, -moreNovelLi.getHeight() - 160, Gravity.TOP);

                deleteLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteNovelLo.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
                copyLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNovelCopy.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
            }
        });
        deleteNovelLo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(GONE);
                // Climbs three parents to reach the group, then clears the cache so the
                // delete-target events no longer walk its rows.
                NovelStopFlowRelayout parentView = (NovelStopFlowRelayout) v.getParent().getParent().getParent();
                onNovelStopFlowCloseClick(parentView);
                mNovelStopFlowRelayoutCache = null;
            }
        });
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() >= 20) {
                    ToastUtil.getInstance().toast("选项数不能超过20个");
                    return;
                }
                final LinearLayout novelliLayout = (LinearLayout) inflater.inflate(R.layout.novel_edit_text_li_stopflow_layout, null);
                ImageView deleteLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_delete);
                ImageView targetLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_target);
                EditText liText = (EditText) novelliLayout.findViewById(R.id.novel_li_text);
                LinearLayout payLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_pay);
                payLayout.setVisibility(GONE);
                LinearLayout adVideoLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_ad_video);
                adVideoLayout.setVisibility(GONE);
                final NovelStopFlowRelayout.LiNode node = new NovelStopFlowRelayout.LiNode();
                node.liText = liText;
                node.liTarget = targetLi;
                node.liPayLl = payLayout;
                node.liAdVideoLl = adVideoLayout;
                node.target = "";
                node.href_type = "";
                node.liOptId = UUID.randomUUID().toString();
                novelLoLayout.liNodes.add(node);
                deleteLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() <= 1) {
                            deleteNovelLo.callOnClick();
                            return;
                        }
                        novelLoLayout.liNodes.remove(node);
                        loLayout.removeView(novelliLayout);
                    }
                });
                // NovelLoTargetFragment takes a NovelLoRelayout.LiNode, so a copy marked
                // "stopFlow" is built from this row and shares its views. mCurrentStopFlowNode
                // keeps the real row so the confirm event can copy the result back.
                targetLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(liText.getText().toString())) {
                            ToastUtil.getInstance().toast("请先完善文案");
                            return;
                        }
                        mCurrentStopFlowNode = node;
                        List<EditData> datas = buildEditData();
                        List<EditData> pramDatas = new ArrayList<>();
                        for (EditData editData : datas) {
                            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                                pramDatas.add(editData);
                            }
                        }
                        mCurrentLiNode = new NovelLoRelayout.LiNode();
                        mCurrentLiNode.optStyle = "stopFlow";
                        mCurrentLiNode.liText = node.liText;
                        mCurrentLiNode.liTarget = node.liTarget;
                        mCurrentLiNode.liPayLl = node.liPayLl;
                        mCurrentLiNode.liAdVideoLl = node.liAdVideoLl;
                        mCurrentLiNode.target = node.target;
                        mCurrentLiNode.href_type = node.href_type;
                        mCurrentLiNode.liOptId = node.liOptId;
                        mCurrentLiNode.publish = node.publish;
                        NovelLoTargetFragment loTargetFragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode, pramDatas, mChapterId, mIsContract);
                        A13FragmentManager.getInstance().startActivity(getContext(), loTargetFragment);
                    }
                });
                loLayout.addView(novelliLayout);
            }
        });

        // A new stop-flow group starts with one empty row.
        addView.callOnClick();
        allLayout.addView(novelLoLayout, index);
        changeFirstItem();
    }

    /**
     * Rebuilds the stop-flow group from stored rows, with the same lock rules as
     * addNovelLoAtIndexByParam. The given title is not applied; the fixed label is used instead.
     */
    public void addNovelStopFlowAtIndexByParam(final int index, List<EditData.NovelLi> list, String opt_id, String opt_title) {
        if (mNovelStopFlowNum >= 1) {
            ToastUtil.getInstance().toast("1个章节仅可设置1次停止剧情");
            return;
        }
        mNovelStopFlowNum++;

        final NovelStopFlowRelayout novelLoLayout = (NovelStopFlowRelayout) inflater.inflate(R.layout.edit_novel_stop_flow_view, null);
        mNovelStopFlowRelayoutCache = novelLoLayout;
        novelLoLayout.setOpt_id(opt_id);
        LinearLayout loLayout = (LinearLayout) novelLoLayout.findViewById(R.id.ll_novel_ol);
        ImageView addView = novelLoLayout.findViewById(R.id.add_novel_li);
        ImageView deleteNovelLo = novelLoLayout.findViewById(R.id.novel_lo_delete);
        ImageView mNovelCopy = novelLoLayout.findViewById(R.id.novel_lo_copy);
        RelativeLayout mOperate = novelLoLayout.findViewById(R.id.novel_ol_operate);
        ImageView moreNovelLi = novelLoLayout.findViewById(R.id.novel_li_more);
        ImageView view = (ImageView) novelLoLayout.findViewById(R.id.iv_edit);
        TextView tvTitle = (TextView) novelLoLayout.findViewById(R.id.tv_title);
        LinearLayout llSave = (LinearLayout) novelLoLayout.findViewById(R.id.ll_save);
        novelLoLayout.setTitle("停止剧情");
        mNovelCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().toast("停止剧情不支持复制");
            }
        });

        deleteNovelLo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(GONE);
                NovelStopFlowRelayout parentView = (NovelStopFlowRelayout) v.getParent().getParent().getParent();
                onNovelStopFlowCloseClick(parentView);
                mNovelStopFlowRelayoutCache = null;
            }
        });
        moreNovelLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(GONE);
                View root = LayoutInflater.from(getContext()).inflate(R.layout.novel_edit_ol_pop_layout, null);
                LinearLayout deleteLayout = (LinearLayout) root.findViewById(R.id.delete_layout);
                LinearLayout copyLayout = (LinearLayout) root.findViewById(R.id.copy_layout);

                final PopupWindow finalMoreWindow = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                finalMoreWindow.setBackgroundDrawable(new ColorDrawable(0));
                finalMoreWindow.showAsDropDown(moreNovelLi, -moreNovelLi.getWidth() - 50, -moreNovelLi.getHeight() - 160, Gravity.TOP);

                deleteLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteNovelLo.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
                copyLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNovelCopy.callOnClick();
                        finalMoreWindow.dismiss();
                    }
                });
            }
        });
        // Restores rows and applies the locks the same way as addNovelLoAtIndexByParam, but with
        // the stop-flow row layout and its own toast texts.
        for (EditData.NovelLi li : list) {
            final LinearLayout novelliLayout = (LinearLayout) inflater.inflate(R.layout.novel_edit_text_li_stopflow_layout, null);
            ImageView deleteLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_delete);
            ImageView targetLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_target);
            if (TextUtils.isEmpty(li.target)) {
                targetLi.setImageResource(R.drawable.novel_li_add_target_icon);
            } else {
                targetLi.setImageResource(R.drawable.novel_li_add_target_select_icon);
            }
            EditText liText = (EditText) novelliLayout.findViewById(R.id.novel_li_text);
            liText.setText(li.text);
            LinearLayout payLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_pay);
            payLayout.setVisibility(GONE);
            LinearLayout adVideoLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_ad_video);
            adVideoLayout.setVisibility(GONE);
            if ("chapter".equals(li.href_type)) {
                getChapterPrice(Integer.parseInt(li.target), payLayout, adVideoLayout);
            } else if ("section".equals(li.href_type)) {
                getSectionPrice(mChapterId, li.target, payLayout, adVideoLayout);
            }
            final NovelStopFlowRelayout.LiNode node = new NovelStopFlowRelayout.LiNode();
            node.liText = liText;
            node.liTarget = targetLi;
            node.liPayLl = payLayout;
            node.liAdVideoLl = adVideoLayout;
            node.target = li.target;
            node.href_type = li.href_type;
            node.liOptId = li.liOptId;
            if (TextUtils.isEmpty(node.liOptId)) {
                node.liOptId = UUID.randomUUID().toString();
            }
            node.publish = li.publish;
            novelLoLayout.liNodes.add(node);
            NovelStopFlowRelayout finalNovelLoLayout3 = novelLoLayout;
            deleteLi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (li.href_type.equals("section") && mDeletable == 0 && isSecOnlinePrice(li.target)) {
                        ToastUtil.getInstance().toast("付费内容不可编辑");
                        return;
                    }
                    if (li.href_type.equals("chapter") && isOlLiPublished(li.liOptId) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费内容不可编辑");
                        return;
                    }
                    if ("1".equals(li.publish) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费内容不可编辑");
                        return;
                    }
                    if (finalNovelLoLayout3.liNodes != null && finalNovelLoLayout3.liNodes.size() <= 1) {
                        deleteNovelLo.callOnClick();
                        return;
                    }
                    finalNovelLoLayout3.liNodes.remove(node);
                    loLayout.removeView(novelliLayout);
                }
            });
            targetLi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (li.href_type.equals("section") && mDeletable == 0 && isSecOnlinePrice(li.target)) {
                        ToastUtil.getInstance().toast("付费内容不可编辑");
                        return;
                    }
                    if (li.href_type.equals("chapter") && isOlLiPublished(li.liOptId) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费内容不可编辑");
                        return;
                    }
                    if ("1".equals(li.publish) && payLayout.getVisibility() == VISIBLE) {
                        ToastUtil.getInstance().toast("付费内容不可编辑");
                        return;
                    }
                    if (TextUtils.isEmpty(liText.getText().toString())) {
                        ToastUtil.getInstance().toast("请先完善选项内容");
                        return;
                    }
                    mCurrentStopFlowNode = node;
                    List<EditData> datas = buildEditData();
                    List<EditData> pramDatas = new ArrayList<>();
                    for (EditData editData : datas) {
                        if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                            pramDatas.add(editData);
                        }
                    }
                    mCurrentLiNode = new NovelLoRelayout.LiNode();
                    mCurrentLiNode.optStyle = "stopFlow";
                    mCurrentLiNode.liText = node.liText;
                    mCurrentLiNode.liTarget = node.liTarget;
                    mCurrentLiNode.liPayLl = node.liPayLl;
                    mCurrentLiNode.liAdVideoLl = node.liAdVideoLl;
                    mCurrentLiNode.target = node.target;
                    mCurrentLiNode.href_type = node.href_type;
                    mCurrentLiNode.liOptId = node.liOptId;
                    mCurrentLiNode.publish = node.publish;
                    NovelLoTargetFragment loTargetFragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode, pramDatas, mChapterId, mIsContract);
                    A13FragmentManager.getInstance().startActivity(getContext(), loTargetFragment);
                }
            });
            if (mDeletable == 0 && isSecOnlinePrice(li.target)) {
                deleteNovelLo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOperate.setVisibility(GONE);
                        ToastUtil.getInstance().toast("付费内容不可编辑");
                    }
                });
                deleteLi.setEnabled(false);
                targetLi.setEnabled(false);
                targetLi.setImageResource(R.drawable.novel_li_add_target_icon_unable);
                deleteLi.setImageResource(R.drawable.novel_li_detele_icon_unable);
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (li.href_type.equals("chapter") && isOlLiPublished(li.liOptId) && payLayout.getVisibility() == VISIBLE) {
                        deleteNovelLo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOperate.setVisibility(GONE);
                                ToastUtil.getInstance().toast("付费内容不可编辑");
                            }
                        });
                        deleteLi.setEnabled(false);
                        targetLi.setEnabled(false);
                        targetLi.setImageResource(R.drawable.novel_li_add_target_icon_unable);
                        deleteLi.setImageResource(R.drawable.novel_li_detele_icon_unable);
                    }
                    if ("1".equals(li.publish) && payLayout.getVisibility() == VISIBLE) {
                        deleteNovelLo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOperate.setVisibility(GONE);
                                ToastUtil.getInstance().toast("付费内容不可编辑");
                            }
                        });
                        deleteLi.setEnabled(false);
                        targetLi.setEnabled(false);
                        targetLi.setImageResource(R.drawable.novel_li_add_target_icon_unable);
                        deleteLi.setImageResource(R.drawable.novel_li_detele_icon_unable);
                    }
                }
            }, 500);
            loLayout.addView(novelliLayout);
        }
        NovelStopFlowRelayout finalNovelLoLayout4 = novelLoLayout;
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalNovelLoLayout4.liNodes != null && finalNovelLoLayout4.liNodes.size() >= 20) {
                    ToastUtil.getInstance().toast("选项数不能超过20个");
                    return;
                }
                final LinearLayout novelliLayout = (LinearLayout) inflater.inflate(R.layout.novel_edit_text_li_stopflow_layout, null);
                ImageView deleteLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_delete);
                ImageView targetLi = (ImageView) novelliLayout.findViewById(R.id.novel_li_target);
                EditText liText = (EditText) novelliLayout.findViewById(R.id.novel_li_text);
                LinearLayout payLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_pay);
                payLayout.setVisibility(GONE);
                LinearLayout adVideoLayout = (LinearLayout) novelliLayout.findViewById(R.id.novel_li_ad_video);
                adVideoLayout.setVisibility(GONE);
                final NovelStopFlowRelayout.LiNode node = new NovelStopFlowRelayout.LiNode();
                node.liText = liText;
                node.liTarget = targetLi;
                node.liPayLl = payLayout;
                node.liAdVideoLl = adVideoLayout;
                node.target = "";
                node.href_type = "";
                node.liOptId = UUID.randomUUID().toString();
                finalNovelLoLayout4.liNodes.add(node);
                deleteLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalNovelLoLayout4.liNodes != null && finalNovelLoLayout4.liNodes.size() <= 1) {
                            deleteNovelLo.callOnClick();
                            return;
                        }
                        finalNovelLoLayout4.liNodes.remove(node);
                        loLayout.removeView(novelliLayout);
                    }
                });
                targetLi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(liText.getText().toString())) {
                            ToastUtil.getInstance().toast("请先完善文案");
                            return;
                        }
                        mCurrentStopFlowNode = node;
                        List<EditData> datas = buildEditData();
                        List<EditData> pramDatas = new ArrayList<>();
                        for (EditData editData : datas) {
                            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                                pramDatas.add(editData);
                            }
                        }
                        mCurrentLiNode = new NovelLoRelayout.LiNode();
                        mCurrentLiNode.optStyle = "stopFlow";
                        mCurrentLiNode.liText = node.liText;
                        mCurrentLiNode.liTarget = node.liTarget;
                        mCurrentLiNode.liPayLl = node.liPayLl;
                        mCurrentLiNode.liAdVideoLl = node.liAdVideoLl;
                        mCurrentLiNode.target = node.target;
                        mCurrentLiNode.href_type = node.href_type;
                        mCurrentLiNode.liOptId = node.liOptId;
                        mCurrentLiNode.publish = node.publish;
                        NovelLoTargetFragment loTargetFragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode, pramDatas, mChapterId, mIsContract);
                        A13FragmentManager.getInstance().startActivity(getContext(), loTargetFragment);
                    }
                });
                loLayout.addView(novelliLayout);
            }
        });
        allLayout.addView(novelLoLayout, index);
        changeFirstItem();
    }

    /**
     * Inserts the chapter title block. An empty title shows a placeholder in the field, while
     * mNovelTitle keeps the argument as given until the field changes. Focus changes of the field
     * are posted as RichEditorNovelTitleFocusChangeEvent. buildEditData skips this block, so
     * callers get the title only through getNovelTitle.
     */
    public void addNovelTitle(final int index, String novelTitle) {
        final NovelTitleLayout novelTitleLayout = (NovelTitleLayout) inflater.inflate(R.layout.edit_novel_title_view, null);
        EditText editText = (EditText) novelTitleLayout.findViewById(R.id.title_edit);
        if (TextUtils.isEmpty(novelTitle)) {
            editText.setText("无标题章节");
        } else {
            editText.setText(novelTitle);
        }
        mNovelTitle = novelTitle;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mNovelTitle = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                EventBus.getDefault().post(new RichEditorNovelTitleFocusChangeEvent(b));
            }
        });

        allLayout.addView(novelTitleLayout, index);
        changeFirstItem();
    }

    /**
     * Sums getAtNumber over the direct text blocks. Text inside option, paragraph or title blocks
     * is not counted.
     */
    public int getAtNum() {
        int atNum = 0;
        int count = allLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof AtDeletableEditText) {
                AtDeletableEditText et = (AtDeletableEditText) view;
                atNum += et.getAtNumber();
            }
        }
        return atNum;
    }

    /**
     * Collects the mention names of each direct text block in layout order, keeping duplicates.
     */
    public List<String> buildAtNameList() {
        List<String> atNameList = new ArrayList<>();
        int count = allLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof AtDeletableEditText) {
                AtDeletableEditText et = (AtDeletableEditText) view;
                atNameList.addAll(et.getAtNameList());
            }
        }
        return atNameList;
    }

    /**
     * Makes one EditData per child in layout order, except the title block. Text blocks leave
     * novelType at 0. Option and stop-flow groups both get NOVEL_TYPE_LO and differ only in
     * opt_style. Paragraphs get NOVEL_TYPE_PRAM. The specific block types are tested before the
     * generic RelativeLayout branch, so a block class that is a RelativeLayout is still read as
     * its own type. A child that matches no branch still adds an empty record.
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<EditData>();
        int num = allLayout.getChildCount();
        for (int index = 0; index < num; index++) {
            View itemView = allLayout.getChildAt(index);
            EditData itemData = new EditData();
            if (itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;

                // The text and its mention names are both kept, so callers have the names without
                // parsing the string.
                itemData.inputStr = item.getEditString(mNeedATag);
                itemData.nameList.addAll(item.getAtNameList());
            } else if (itemView instanceof NovelLoRelayout) {
                NovelLoRelayout item = (NovelLoRelayout) itemView;
                itemData.novelType = EditData.NOVEL_TYPE_LO;
                itemData.opt_id = item.getOpt_id();
                itemData.opt_title = item.getTitle();
                itemData.opt_style = "normal";
                for (NovelLoRelayout.LiNode node : item.liNodes) {
                    EditData.NovelLi li = new EditData.NovelLi();
                    li.href_type = node.href_type;
                    li.target = node.target;
                    li.text = node.liText.getText().toString();
                    li.liOptId = node.liOptId;
                    li.publish = node.publish;
                    itemData.novelLies.add(li);
                }
            } else if (itemView instanceof NovelStopFlowRelayout) {
                NovelStopFlowRelayout item = (NovelStopFlowRelayout) itemView;
                itemData.novelType = EditData.NOVEL_TYPE_LO;
                itemData.opt_id = item.getOpt_id();
                itemData.opt_title = item.getTitle();
                itemData.opt_style = "stopFlow";
                for (NovelStopFlowRelayout.LiNode node : item.liNodes) {
                    EditData.NovelLi li = new EditData.NovelLi();
                    li.href_type = node.href_type;
                    li.target = node.target;
                    li.text = node.liText.getText().toString();
                    li.liOptId = node.liOptId;
                    li.publish = node.publish;
                    itemData.novelLies.add(li);
                }
            } else if (itemView instanceof NovelPramRelayout) {
                NovelPramRelayout item = (NovelPramRelayout) itemView;
                itemData.novelType = EditData.NOVEL_TYPE_PRAM;
                itemData.sec_id = item.getSec_id();

                TextView tvTitle = (TextView) itemView.findViewById(R.id.pram_title);
                TextView tvPramContent = (TextView) itemView.findViewById(R.id.pram_content);
                itemData.pramTitle = tvTitle.getText().toString();
                // The title is stored as plain text, while the content goes through
                // CommonUtil.buildNovelPramHtml.
                itemData.pramContent = CommonUtil.buildNovelPramHtml(tvPramContent.getText().toString());
            } else if (itemView instanceof NovelTitleLayout) {
                continue;
            } else if (itemView instanceof RelativeLayout) {
                DataImageView item = (DataImageView) itemView.findViewById(R.id.edit_imageView);
                itemData.imagePath = item.getAbsolutePath();
                // Network or empty paths take the view's laid-out size, which is 0 before layout;
                // local files are measured from the file. With inJustDecodeBounds the decode
                // returns no bitmap, so the recycle call is skipped.
                if (TextUtils.isEmpty(item.getAbsolutePath()) || item.getAbsolutePath().startsWith("http")) {
                    itemData.width = item.getWidth();
                    itemData.height = item.getHeight();
                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(item.getAbsolutePath(), opts);
                    itemData.height = opts.outHeight;
                    itemData.width = opts.outWidth;
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
            dataList.add(itemData);
        }
        return dataList;
    }

    /**
     * Every text block is created here, so each one gets the backspace handling, a tag, the focus
     * tracker and click forwarding. The padding argument is used only when the hint string is
     * empty.
     */
    public AtDeletableEditText createEditText(String hint, int paddingTop) {
        AtDeletableEditText editText = (AtDeletableEditText) inflater.inflate(R.layout.rich_edittext, null);
        editText.setOnKeyListener(keyListener);
        editText.setTag(viewTagIndex++);
        if (TextUtils.isEmpty(mHintString)) {
            editText.setPadding(editNormalPadding, paddingTop, editNormalPadding, paddingTop);
        }
        editText.setHint(hint);
        editText.setOnFocusChangeListener(focusListener);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });
        return editText;
    }

    public int getEditStringNum() {
        return getEditStringNumNew();
    }

    /**
     * Joins the text of the direct EditText children without separators, so "ab" and "cd" give
     * "abcd". changeFirstItem uses the result as an emptiness check.
     */
    public String getEditString() {
        String ret = "";
        int count = allLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof EditText) {
                EditText et = (EditText) view;
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    ret += et.getText().toString();
                }
            }
        }
        return ret;
    }

    /**
     * The child count, which is the append position for addView(view, index).
     */
    public int getLastIndex() {
        int lastIndex = allLayout.getChildCount();
        return lastIndex;
    }

    public int getPicNum() {
        return mPicNum;
    }

    /**
     * Sums getSpanStringNum over the direct text blocks.
     */
    public int getSpanStringNum() {
        int num = 0;
        int count = allLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof AtDeletableEditText) {
                AtDeletableEditText et = (AtDeletableEditText) view;
                num = num + et.getSpanStringNum();
            }
        }
        return num;
    }

    /**
     * RichEditorImgChangeEvent is posted after each call, whether or not the picture was added.
     */
    public void insertImage(String imagePath, int amount) {
        insertImage(null, imagePath);
        EventBus.getDefault().post(new RichEditorImgChangeEvent());
    }

    /**
     * 在当前光标所在位置插入图片
     *
     * @param bitmap
     * @param imagePath
     */
    public void insertImage(Bitmap bitmap, String imagePath) {
        // Uses the same cap as addImageViewAtIndex and is checked before the focused block is cut.
        if (mPicNum >= (NTAvg.sVideoAdLog == 1 ? 20 : 30)) {
            return;
        }
        // Splits the focused block at its cursor. lastEditText is the block's live Editable, so
        // the delete below cuts the tail out of the block itself, and newTextEdit is the same
        // object; oldEditText keeps a copy of the whole text. A negative cursor stops the method
        // before anything changes.
        Editable lastEditText = lastFocusEdit.getText();
        EditText oldEditText = new EditText(getContext());
        oldEditText.setText(lastFocusEdit.getText());
        int cursorIndex = lastFocusEdit.getSelectionStart();
        if (cursorIndex < 0) return;
        Editable newTextEdit = lastEditText.delete(cursorIndex, lastEditText.length());
        // If lastFocusEdit is no longer a child, this is -1 and the new blocks go to indexes 0 and
        // 1.
        int editIndex = allLayout.indexOfChild(lastFocusEdit);
        // Both lengths belong to the same object, so this is true exactly when the head before the
        // cursor is empty: the block is left empty and the whole text moves below the picture.
        // Example: "hello" with the cursor at 0 gives an empty block, the picture, then "hello".
        if (lastEditText.length() == 0 || newTextEdit.length() == 0) {
            addImageViewAtIndex(editIndex + 1, imagePath);
            addEditTextAtIndex(editIndex + 2, oldEditText.getText());
        } else {
            // Deleting the head from the copy leaves the tail in oldEditText itself. Example:
            // "hello" with the cursor at 2 keeps "he", adds the picture, then adds "llo". With the
            // cursor at 5 the tail is empty, and addEditTextAtIndex skips it only when it would
            // land at or next to the end behind an existing text block.
            Editable editable2 = oldEditText.getText().delete(0, cursorIndex);
            if (editable2.length() != 0) {
                // Sets the head again; the block already holds it after the delete.
                lastFocusEdit.setText(newTextEdit);
            }
            addImageViewAtIndex(editIndex + 1, imagePath);
            addEditTextAtIndex(editIndex + 2, editable2);
        }
        hideKeyBoard();
    }

    /**
     * Makes the same split as insertImage, placing a new option group with two empty rows between
     * the head and the tail. The cap of 10 is checked before the focused block is cut.
     */
    public void insertNovelLo() {
        if (mNovelOlNum >= 10) {
            ToastUtil.getInstance().toast("每章添加选项上限为10个");
            return;
        }
        Editable lastEditText = lastFocusEdit.getText();
        EditText oldEditText = new EditText(getContext());
        oldEditText.setText(lastFocusEdit.getText());
        int cursorIndex = lastFocusEdit.getSelectionStart();
        if (cursorIndex < 0) return;
        Editable newTextEdit = lastEditText.delete(cursorIndex, lastEditText.length());
        int editIndex = allLayout.indexOfChild(lastFocusEdit);
        if (lastEditText.length() == 0 || newTextEdit.length() == 0) {
            addNovelLoAtIndex(editIndex + 1);
            addEditTextAtIndex(editIndex + 2, oldEditText.getText());
        } else {
            Editable editable2 = oldEditText.getText().delete(0, cursorIndex);
            if (editable2.length() != 0) {
                lastFocusEdit.setText(newTextEdit);
            }
            addNovelLoAtIndex(editIndex + 1);
            addEditTextAtIndex(editIndex + 2, editable2);
        }
        hideKeyBoard();
    }

    /**
     * Makes the same split, placing a new paragraph. node, when given, is linked to the paragraph
     * as its section target.
     */
    public void insertNovelPram(NovelLoRelayout.LiNode node) {
        if (mNovelPramNum >= 10) {
            ToastUtil.getInstance().toast("每章添加段落上限为10个");
            return;
        }
        Editable lastEditText = lastFocusEdit.getText();
        EditText oldEditText = new EditText(getContext());
        oldEditText.setText(lastFocusEdit.getText());
        int cursorIndex = lastFocusEdit.getSelectionStart();
        if (cursorIndex < 0) return;
        Editable newTextEdit = lastEditText.delete(cursorIndex, lastEditText.length());
        int editIndex = allLayout.indexOfChild(lastFocusEdit);
        if (lastEditText.length() == 0 || newTextEdit.length() == 0) {
            addNovelPramAtIndex(editIndex + 1, node);
            addEditTextAtIndex(editIndex + 2, oldEditText.getText());
        } else {
            Editable editable2 = oldEditText.getText().delete(0, cursorIndex);
            if (editable2.length() != 0) {
                lastFocusEdit.setText(newTextEdit);
            }
            addNovelPramAtIndex(editIndex + 1, node);
            addEditTextAtIndex(editIndex + 2, editable2);
        }
        hideKeyBoard();
    }

    /**
     * Makes the same split, placing the single stop-flow group.
     */
    public void insertNovelStopFlow() {
        if (mNovelStopFlowNum >= 1) {
            ToastUtil.getInstance().toast("1个章节仅可设置1次停止剧情");
            return;
        }
        Editable lastEditText = lastFocusEdit.getText();
        EditText oldEditText = new EditText(getContext());
        oldEditText.setText(lastFocusEdit.getText());
        int cursorIndex = lastFocusEdit.getSelectionStart();
        if (cursorIndex < 0) return;
        Editable newTextEdit = lastEditText.delete(cursorIndex, lastEditText.length());
        int editIndex = allLayout.indexOfChild(lastFocusEdit);
        if (lastEditText.length() == 0 || newTextEdit.length() == 0) {
            addNovelStopFlowAtIndex(editIndex + 1);
            addEditTextAtIndex(editIndex + 2, oldEditText.getText());
        } else {
            Editable editable2 = oldEditText.getText().delete(0, cursorIndex);
            if (editable2.length() != 0) {
                lastFocusEdit.setText(newTextEdit);
            }
            addNovelStopFlowAtIndex(editIndex + 1);
            addEditTextAtIndex(editIndex + 2, editable2);
        }
        hideKeyBoard();
    }

    /**
     * Makes the same split, placing the title block after the focused block. The tail block is
     * added only when allEditString, the content about to be loaded, is empty or "<p></p>";
     * otherwise setRichView fills the blocks after the title and only the keyboard is hidden.
     */
    public void insertNovelTitle(String novelTitle, String allEditString) {
        Editable lastEditText = lastFocusEdit.getText();
        EditText oldEditText = new EditText(getContext());
        oldEditText.setText(lastFocusEdit.getText());
        int cursorIndex = lastFocusEdit.getSelectionStart();
        if (cursorIndex < 0) return;
        Editable newTextEdit = lastEditText.delete(cursorIndex, lastEditText.length());
        int editIndex = allLayout.indexOfChild(lastFocusEdit);
        if (lastEditText.length() == 0 || newTextEdit.length() == 0) {
            addNovelTitle(editIndex + 1, novelTitle);
            if (TextUtils.isEmpty(allEditString) || allEditString.equals("<p></p>")) {
                addEditTextAtIndex(editIndex + 2, oldEditText.getText());
            } else {
                hideKeyBoard();
            }
        } else {
            Editable editable2 = oldEditText.getText().delete(0, cursorIndex);
            if (editable2.length() != 0) {
                lastFocusEdit.setText(newTextEdit);
            }
            addNovelTitle(editIndex + 1, novelTitle);
            if (TextUtils.isEmpty(allEditString) || allEditString.equals("<p></p>")) {
                addEditTextAtIndex(editIndex + 2, oldEditText.getText());
            } else {
                hideKeyBoard();
            }
        }
    }


    // 隐藏小键盘
    public void hideKeyBoard() {
        // Uses lastFocusEdit's window token to find the window whose keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
    }

    /*
     * dp 转 px
     */
    public int dip2px(Context context, float dpValue) {
        // Rounds to the nearest whole pixel: 10 dp at density 3 gives 30.5, truncated to 30, and
        // at density 2.75 gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 清除所有view
     */
    public void clearAllLayout() {
        // Only removes the views. Counters, caches, firstEdit and lastFocusEdit keep their values.
        allLayout.removeAllViews();
    }

    /**
     * Appends to the published ids; null is ignored.
     */
    public void setOnlineOlOpts(List<String> opts) {
        if (opts != null) {
            mOnlineOlOpts.addAll(opts);
        }
    }

    /**
     * Applies the picker's result to the last opened row. Ad-video mode (mIsVideo 1) shows the ad
     * marker and hides pay. Otherwise the ad marker hides, and pay shows
     * NovelLoTargetFragment.mPriceNode.price when that is above 0. For a stop-flow row, the copy's
     * fields are written back to mCurrentStopFlowNode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelConfirmTargetEvent event) {
        if (event != null && mCurrentLiNode != null) {
            if (event.mIsVideo == 1) {
                if (mCurrentLiNode.liAdVideoLl != null) {
                    mCurrentLiNode.liAdVideoLl.setVisibility(VISIBLE);
                }
                if (mCurrentLiNode.liPayLl != null) {
                    mCurrentLiNode.liPayLl.setVisibility(GONE);
                }
                if ("stopFlow".equals(mCurrentLiNode.optStyle)) {
                    if (mCurrentStopFlowNode != null) {
                        mCurrentStopFlowNode.liText = mCurrentLiNode.liText;
                        mCurrentStopFlowNode.liTarget = mCurrentLiNode.liTarget;
                        mCurrentStopFlowNode.liPayLl = mCurrentLiNode.liPayLl;
                        mCurrentStopFlowNode.liAdVideoLl = mCurrentLiNode.liAdVideoLl;
                        mCurrentStopFlowNode.target = mCurrentLiNode.target;
                        mCurrentStopFlowNode.href_type = mCurrentLiNode.href_type;
                        mCurrentStopFlowNode.liOptId = mCurrentLiNode.liOptId;
                        mCurrentStopFlowNode.publish = mCurrentLiNode.publish;
                    }
                }
            } else {
                if (mCurrentLiNode.liAdVideoLl != null) {
                    mCurrentLiNode.liAdVideoLl.setVisibility(GONE);
                }
                if (NovelLoTargetFragment.mPriceNode.price > 0) {
                    if (mCurrentLiNode.liPayLl != null) {
                        mCurrentLiNode.liPayLl.setVisibility(VISIBLE);
                    }
                    ((TextView) mCurrentLiNode.liPayLl.findViewById(R.id.price)).setText("" + NovelLoTargetFragment.mPriceNode.price);
                } else {
                    if (mCurrentLiNode.liPayLl != null) {
                        mCurrentLiNode.liPayLl.setVisibility(GONE);
                    }
                }
                if ("stopFlow".equals(mCurrentLiNode.optStyle)) {
                    if (mCurrentStopFlowNode != null) {
                        mCurrentStopFlowNode.liText = mCurrentLiNode.liText;
                        mCurrentStopFlowNode.liTarget = mCurrentLiNode.liTarget;
                        mCurrentStopFlowNode.liPayLl = mCurrentLiNode.liPayLl;
                        mCurrentStopFlowNode.target = mCurrentLiNode.target;
                        mCurrentStopFlowNode.href_type = mCurrentLiNode.href_type;
                        mCurrentStopFlowNode.liOptId = mCurrentLiNode.liOptId;
                        mCurrentStopFlowNode.publish = mCurrentLiNode.publish;
                    }
                }
            }
            // Every cached option row whose target equals the event id gets the same marker
            // update, so rows sharing a target stay in step. Stop-flow rows are reached only
            // through mCurrentStopFlowNode above.
            for (NovelLoRelayout novelLoRelayout : mNovelLoRelayoutCache) {
                if (novelLoRelayout.liNodes == null) {
                    continue;
                }
                for (NovelLoRelayout.LiNode node : novelLoRelayout.liNodes) {
                    if (node == null) {
                        continue;
                    }
                    if (node.target.equals(event.id)) {
                        if (event.mIsVideo == 1) {
                            if (node.liAdVideoLl != null) {
                                node.liAdVideoLl.setVisibility(VISIBLE);
                            }
                            if (node.liPayLl != null) {
                                node.liPayLl.setVisibility(GONE);
                            }
                        } else {
                            if (node.liAdVideoLl != null) {
                                node.liAdVideoLl.setVisibility(GONE);
                            }
                            if (NovelLoTargetFragment.mPriceNode.price > 0) {
                                node.liPayLl.setVisibility(VISIBLE);
                                ((TextView) node.liPayLl.findViewById(R.id.price)).setText("" + NovelLoTargetFragment.mPriceNode.price);
                            } else {
                                node.liPayLl.setVisibility(GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears a deleted paragraph's id from every option and stop-flow row that targets it: the
     * target and link type become empty, both markers hide, and the target icon returns to its
     * unset look.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelDeletePramTargetEvent event) {
        if (event != null) {
            for (NovelLoRelayout novelLoRelayout : mNovelLoRelayoutCache) {
                if (novelLoRelayout.liNodes == null) {
                    continue;
                }
                for (NovelLoRelayout.LiNode node : novelLoRelayout.liNodes) {
                    if (node == null) {
                        continue;
                    }
                    if (node.target.equals(event.target)) {
                        node.target = "";
                        node.href_type = "";
                        if (node.liAdVideoLl != null) {
                            node.liAdVideoLl.setVisibility(GONE);
                        }
                        if (node.liPayLl != null) {
                            node.liPayLl.setVisibility(GONE);
                        }
                        node.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
                    }
                }
            }
            if (mNovelStopFlowRelayoutCache == null) {
                return;
            }
            for (NovelStopFlowRelayout.LiNode node : mNovelStopFlowRelayoutCache.liNodes) {
                if (node == null) {
                    continue;
                }
                if (node.target.equals(event.target)) {
                    node.target = "";
                    node.href_type = "";
                    if (node.liAdVideoLl != null) {
                        node.liAdVideoLl.setVisibility(GONE);
                    }
                    if (node.liPayLl != null) {
                        node.liPayLl.setVisibility(GONE);
                    }
                    node.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
                }
            }
        }
    }

    /**
     * Clears a deleted chapter's target from rows in the same way as for a deleted paragraph,
     * matching on the event's target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelDeleteChapterTargetEvent event) {
        if (event != null) {
            for (NovelLoRelayout novelLoRelayout : mNovelLoRelayoutCache) {
                if (novelLoRelayout.liNodes == null) {
                    continue;
                }
                for (NovelLoRelayout.LiNode node : novelLoRelayout.liNodes) {
                    if (node == null) {
                        continue;
                    }
                    if (node.target.equals(event.target)) {
                        node.target = "";
                        node.href_type = "";
                        if (node.liAdVideoLl != null) {
                            node.liAdVideoLl.setVisibility(GONE);
                        }
                        if (node.liPayLl != null) {
                            node.liPayLl.setVisibility(GONE);
                        }
                        node.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
                    }
                }
            }
            if (mNovelStopFlowRelayoutCache == null) {
                return;
            }
            for (NovelStopFlowRelayout.LiNode node : mNovelStopFlowRelayoutCache.liNodes) {
                if (node == null) {
                    continue;
                }
                if (node.target.equals(event.target)) {
                    node.target = "";
                    node.href_type = "";
                    if (node.liAdVideoLl != null) {
                        node.liAdVideoLl.setVisibility(GONE);
                    }
                    if (node.liPayLl != null) {
                        node.liPayLl.setVisibility(GONE);
                    }
                    node.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
                }
            }
        }
    }

    /**
     * Unregisters so the bus no longer holds this view once it is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Replaces the map by reference. null is allowed and reads as no paid sections.
     */
    public void setOnlineSecPrice(HashMap<String, Integer> onlineSecPrice) {
        mOnlineSecPrice = onlineSecPrice;
    }

    /**
     * Notified with true when a text block gains focus.
     */
    public interface FocusChangeListener {
        void isFoucs(boolean isFocus);
    }

    /**
     * null is ignored, so once a listener is set it stays.
     */
    public void setFocusChangeListener(FocusChangeListener listener) {
        if (listener != null) {
            this.mFocusChangeListener = listener;
        }
    }

    /**
     * Notified after a picture block is removed.
     */
    public interface CloseImageLister {
        void closeImg();
    }

    public void setCloseImageLister(CloseImageLister listener) {
        this.mCloseImageLister = listener;
    }

    public void setDeletable(int deletable) {
        this.mDeletable = deletable;
    }

    public void setIsContract(int isContract) {
        this.mIsContract = isContract;
    }

    /**
     * Receives clicks on text blocks; null is ignored.
     */
    public void setListener(View.OnClickListener listener) {
        if (listener != null) {
            this.mListener = listener;
        }
    }

    /**
     * Only blocks that gain focus after this call get the new watcher.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {
            this.mTextWatcher = textWatcher;
        }
    }

    /**
     * Sets the mention flag for this read and for all later ones.
     */
    public List<EditData> buildEditData(int needATag) {
        mNeedATag = needATag;
        return buildEditData();
    }

    /**
     * Applies the hint to lastFocusEdit, which is not always the first block; changeFirstItem
     * later uses the new hint on the first block. An empty hint also gives the block 10 raw pixels
     * of top and bottom padding.
     */
    public void setHintString(String hintString) {
        mHintString = hintString;
        if (lastFocusEdit != null) {
            lastFocusEdit.setHint(hintString);
            lastFocusEdit.setHintTextColor(Color.parseColor("#CCCCCC"));
            if (TextUtils.isEmpty(mHintString)) {
                lastFocusEdit.setPadding(editNormalPadding, EDIT_PADDING, editNormalPadding, EDIT_PADDING);
            }
        }
    }

    /**
     * Fills the editor from content without a title, as the dynamic editors use it: each picture
     * becomes a picture block, and the text before, between and after them fills a text block
     * (the focused one first, while it stands in the editor). Plain text is kept as it stands; a
     * paragraph holds its text block's HTML as buildA13Html escapes it, so its links and mentions
     * come back as the editor adds them. The content is walked here, not by the two-argument form:
     * its tag checks (isTagBr, isTagA, isTagP) look tags up by the first commit's empty names, which
     * throws at the first paragraph.
     */
    public void setRichView(String content) {
        // Empty content adds nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Text before the first picture goes into the focused block only while that block is still
        // a child of allLayout; otherwise a new block is made.
        AtDeletableEditText edit = lastFocusEdit.getParent() == allLayout ? lastFocusEdit : null;
        for (Node node : Jsoup.parse(content).body().childNodes()) {
            // A picture ends the current text block, so any text after it starts a new block at
            // the end.
            if (node instanceof Element && "img".equals(((Element) node).tagName())) {
                addImageViewAtIndex(getLastIndex(), node.attr("src"));
                edit = null;
                continue;
            }
            if (edit == null) {
                // The three-argument add makes the new block lastFocusEdit, which is how edit gets
                // it.
                addEditTextAtIndex(getLastIndex(), "", new ArrayList<A13RichView.UrlNode>());
                edit = lastFocusEdit;
            }
            // Text nodes keep their whole text, whitespace included, while an element's whole text
            // is parsed by Html.fromHtml into styled spans. The block's text is copied, appended
            // to and set back. Example: "a<img src=x>b" gives the text "a", a picture of x, then a
            // new block "b".
            SpannableStringBuilder text = new SpannableStringBuilder(edit.getText());
            edit.setSpannedText(text.append(node instanceof TextNode ? ((TextNode) node).getWholeText() : Html.fromHtml(((Element) node).wholeText())));
        }
    }

    /**
     * 解析富文本内容并填充编辑器
     */
    public void setRichView(String content, String novelTitle) {
        // Loads stored HTML. The counters reset to 0 because blocks are being rebuilt, one
        // trailing newline is dropped, each body child is expanded by A13RichView.getLeafNodes
        // into the nodes walked below, and the title block is inserted first. Pending text gathers
        // in builder, with its link spans in urlNodes, until a block-level node flushes it into a
        // text block at the end. Any exception ends the load silently, keeping the blocks added so
        // far.
        String html = content;
        try {
            mNovelPramNum = 0;
            mNovelOlNum = 0;
            mNovelStopFlowNum = 0;
            List<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(content)) {
                if (content.endsWith("\n")) {
                    html = content.substring(0, content.length() - 1);
                }
                List<Node> leafNodes = new ArrayList<>();
                Document document = Jsoup.parse(html);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    for (Node node : document.body().childNodes()) {
                        if (node != null) {
                            leafNodes.addAll(A13RichView.getLeafNodes(node));
                        }
                    }
                }
                StringBuilder builder = new StringBuilder();
                List<A13RichView.UrlNode> urlNodes = new ArrayList<>();
                insertNovelTitle(novelTitle, html);
                // Empty content, or a single empty paragraph, loads only the title.
                if (!TextUtils.isEmpty(html) && !html.equals("<p></p>")) {
                    for (Node node : leafNodes) {
                        if (node != null) {
                            if (node instanceof TextNode) {
                                builder.append(((TextNode) node).text());
                            } else if (A13RichView.isTagNovelPram(node)) {
                                // For a paragraph element, pending text is flushed first. Then
                                // sec-id, sec-title and the direct text children, joined with a
                                // newline at each br, become a paragraph block.
                                if (!TextUtils.isEmpty(builder.toString())) {
                                    addEditTextAtIndex(getLastIndex(), builder.toString(), urlNodes);
                                }
                                String secId = node.attr("sec-id");
                                String secTitle = node.attr("sec-title");
                                StringBuilder pramBuilder = new StringBuilder();
                                for (Node child : node.childNodes()) {
                                    if (child instanceof TextNode) {
                                        pramBuilder.append(((TextNode) child).text());
                                        continue;
                                    }
                                    if (A13RichView.isTagBr(child)) {
                                        pramBuilder.append("\n");
                                    }
                                }
                                String pramContent = pramBuilder.toString();
                                builder = new StringBuilder();
                                addNovelPramAtIndexByParams(getLastIndex(), secId, secTitle, pramContent);
                            } else if (A13RichView.isTagBr(node)) {
                                builder.append("\n");
                            } else if (A13RichView.isTagA13(node)) {
                                // An a13 element always ends the current text block. With nothing
                                // pending, the sentinel string makes the three-argument
                                // addEditTextAtIndex return without adding, so no empty block
                                // appears.
                                if (TextUtils.isEmpty(builder)) {
                                    builder.append("a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag");
                                }
                                addEditTextAtIndex(getLastIndex(), builder.toString(), urlNodes);
                                builder = new StringBuilder();
                                urlNodes = new ArrayList<>();
                            } else if (A13RichView.isTagA(node)) {
                                // For a link, pending text is flushed first if the node is also a
                                // paragraph tag. The span covers the link text's position in
                                // builder: pending "Hi " and link text "site" give a span from 3
                                // to 7. The href comes from the node, or else from its first
                                // child.
                                if (A13RichView.isTagP(node)) {
                                    addEditTextAtIndex(getLastIndex(), builder.toString(), urlNodes);
                                    builder = new StringBuilder();
                                    urlNodes = new ArrayList<>();
                                }
                                int start = builder.length();
                                int end = ((Element) node).text().length() + start;
                                String href = node.attr("href");
                                if (TextUtils.isEmpty(href) && node.childNodes() != null && node.childNodes().get(0) != null) {
                                    href = node.childNodes().get(0).attr("href");
                                }
                                urlNodes.add(new A13RichView.UrlNode(start, end, href));
                                builder.append(((Element) node).text());
                            } else if (A13RichView.isTagImg(node)) {
                                // For a picture, pending text is flushed even when it is empty,
                                // since the three-argument add has no emptiness check. Then the
                                // src, from the node or else its first child, becomes a picture
                                // block.
                                addEditTextAtIndex(getLastIndex(), builder.toString(), urlNodes);
                                builder = new StringBuilder();
                                urlNodes = new ArrayList<>();
                                String src = node.attr("src");
                                if (TextUtils.isEmpty(src) && node.childNodes() != null && node.childNodes().get(0) != null) {
                                    src = node.childNodes().get(0).attr("src");
                                }
                                addImageViewAtIndex(getLastIndex(), src);
                                if (!TextUtils.isEmpty(src)) {
                                    imageList.add(src);
                                }
                            } else if (A13RichView.isTagP(node)) {
                                // For a paragraph, pending non-empty text is flushed first. The
                                // paragraph's text is taken as plain text, from its single text
                                // child or else from all its text, so links inside it keep no
                                // spans.
                                if (!TextUtils.isEmpty(builder.toString())) {
                                    addEditTextAtIndex(getLastIndex(), builder.toString(), urlNodes);
                                }
                                StringBuilder paragraphBuilder = new StringBuilder();
                                urlNodes = new ArrayList<>();
                                if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                        && node.childNodes().get(0) instanceof TextNode) {
                                    paragraphBuilder.append(((TextNode) node.childNodes().get(0)).text());
                                } else {
                                    paragraphBuilder.append(((Element) node).text());
                                }
                                addEditTextAtIndex(getLastIndex(), paragraphBuilder.toString(), urlNodes);
                                builder = new StringBuilder();
                            } else if (A13RichView.isTagNovelOl(node)) {
                                // For an option list, the attributes opt-id, opt-title and
                                // opt-style are read, with normal as the default style. Each
                                // novel-li child becomes one row with its href-type, target,
                                // opti-id, publish and text. While mDeletable is 0, rows without
                                // an opti-id are marked published. Styles other than normal and
                                // stopFlow add nothing.
                                if (!TextUtils.isEmpty(builder.toString())) {
                                    addEditTextAtIndex(getLastIndex(), builder.toString(), urlNodes);
                                }
                                builder = new StringBuilder();
                                String optId = node.attr("opt-id");
                                String optTitle = node.attr("opt-title");
                                String optStyle = node.attr("opt-style");
                                if (TextUtils.isEmpty(optStyle)) {
                                    optStyle = "normal";
                                }
                                List<EditData.NovelLi> novelLies = new ArrayList<>();
                                if (node.childNodes() != null) {
                                    for (Node child : node.childNodes()) {
                                        if (!A13RichView.isTagNovelLi(child)) {
                                            continue;
                                        }
                                        String hrefType = child.attr("href-type");
                                        String target = child.attr("target");
                                        String liOptId = child.attr("opti-id");
                                        String publish = child.attr("publish");
                                        String text = ((Element) child).text();
                                        EditData.NovelLi li = new EditData.NovelLi();
                                        li.href_type = hrefType;
                                        li.target = target;
                                        li.liOptId = liOptId;
                                        li.text = text;
                                        if (!TextUtils.isEmpty(publish)) {
                                            li.publish = publish;
                                        }
                                        if (mDeletable == 0 && TextUtils.isEmpty(liOptId)) {
                                            li.publish = "1";
                                        }
                                        novelLies.add(li);
                                    }
                                }
                                if ("normal".equals(optStyle)) {
                                    addNovelLoAtIndexByParam(getLastIndex(), novelLies, optId, optTitle);
                                } else if ("stopFlow".equals(optStyle)) {
                                    addNovelStopFlowAtIndexByParam(getLastIndex(), novelLies, optId, optTitle);
                                }
                            }
                        }
                    }
                    // Text left after the last block-level node becomes the last text block.
                    if (!TextUtils.isEmpty(builder)) {
                        addEditTextAtIndex(getLastIndex(), builder.toString(), urlNodes);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The title from the title block, or the argument given to addNovelTitle if the field has not
     * changed.
     */
    public String getNovelTitle() {
        return mNovelTitle;
    }

    /**
     * Counts the text of every option row plus the content of each paragraph that a section row
     * points to. A paragraph is counted once per row that targets it, using the length of the HTML
     * string that buildEditData stores. Example: a row "Go" pointing to section s1 and a row
     * "Stay" pointing to a chapter, with s1's stored content 20 characters long, give 2 + 4 + 20 =
     * 26. A row whose target has no paragraph adds only its own text.
     */
    public int getNovelExtraStringNum() {
        int num = 0;
        List<EditData> dataList = buildEditData();
        Map<String, EditData> map = new HashMap<>();
        List<String> keys = new ArrayList<>();
        for (EditData editData : dataList) {
            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                map.put(editData.sec_id, editData);
            } else if (editData.novelType == EditData.NOVEL_TYPE_LO) {
                for (EditData.NovelLi novelLi : editData.novelLies) {
                    StringBuilder sb = new StringBuilder();
                    if (TextUtils.isEmpty(novelLi.publish)) {
                        sb.append("<novel-li href-type=\"").append(novelLi.href_type).append("\" target=\"").append(novelLi.target)
                                .append("\" opti-id=\"").append(novelLi.liOptId).append("\">").append(novelLi.text).append("</novel-li>");
                    } else {
                        sb.append("<novel-li href-type=\"").append(novelLi.href_type).append("\" target=\"").append(novelLi.target)
                                .append(" publish=\"").append(novelLi.publish).append("\" opti-id=\"").append(novelLi.liOptId)
                                .append("\">").append(novelLi.text).append("</novel-li>");
                    }
                    num += novelLi.text.length();
                    if (novelLi.href_type.equals("section")) {
                        keys.add(novelLi.target);
                    }
                }
            }
        }

        for (String key : keys) {
            if (map.get(key) != null) {
                num += map.get(key).pramContent.length();
            }
        }
        return num;
    }

    public void setNovelId(int novelId) {
        mNovelId = novelId;
    }

    public void setChapterId(int chapterId) {
        mChapterId = chapterId;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    /**
     * Adds a text block built from HTML and option lists, with the same empty-end check as
     * addEditTextAtIndex(int, CharSequence). It neither focuses the block nor moves lastFocusEdit.
     */
    public void addEditTextAtIndex(final int index, String imgUrl, List<Integer> extreOpt, List<String> data, List<String> target) {
        if (TextUtils.isEmpty(imgUrl) && allLayout.getChildCount() > getLastIndex() - 1 && allLayout.getChildAt(getLastIndex() - 1) != null
                && (index == getLastIndex() - 1 || index == getLastIndex()) && allLayout.getChildAt(getLastIndex() - 1) instanceof EditText) {
            return;
        }
        AtDeletableEditText editText2 = createEditText("", EDIT_PADDING);
        editText2.setHtmlString(imgUrl, extreOpt, data, target);
        editText2.setOnFocusChangeListener(focusListener);
        allLayout.addView(editText2, index);
        changeFirstItem();
    }

    /**
     * Adds a text block built from text and link spans at any index, with no emptiness check
     * beyond the sentinel, and makes it lastFocusEdit.
     */
    public void addEditTextAtIndex(final int index, String imgUrl, List<A13RichView.UrlNode> urlNodes) {
        if ("a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag".equals(imgUrl)) {
            return;
        }
        AtDeletableEditText editText2 = createEditText("", EDIT_PADDING);
        editText2.setHtmlString(imgUrl, urlNodes);
        editText2.setOnFocusChangeListener(focusListener);
        lastFocusEdit = editText2;
        allLayout.addView(editText2, index);
        changeFirstItem();
    }

    /**
     * Measures the file, then decodes it with a sample size of 1 plus the whole number of screen
     * widths in the image width. Example: an image 2500 wide on a 1080 screen gives 1 + 2 = 3, and
     * one 1000 wide gives 1. A screenWidth of 0 with an image wider than that throws
     * ArithmeticException.
     */
    public Bitmap getScaledBitmap(String filePath, int screenWidth) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opt);
        int sampleSize = 1;
        if (opt.outWidth > screenWidth) {
            sampleSize += opt.outWidth / screenWidth;
        }
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, opt);
    }

    /**
     * One block as read by buildEditData; only the fields for its block type are filled.
     */
    public static class EditData {

        /**
         * A novelType of 0 means text or picture, told apart by whether inputStr or imagePath is
         * set.
         */
        public static final int NOVEL_TYPE_LO = 1;
        public static final int NOVEL_TYPE_PRAM = 2;

        public String inputStr;
        public String imagePath;
        public List<String> nameList = new ArrayList<String>();

        public int novelType;
        public String opt_id;
        public String opt_title;
        public String opt_style;
        public List<NovelLi> novelLies = new ArrayList<>();

        public String sec_id;
        public String pramContent;
        public String pramTitle;

        public int width;
        public int height;

        /**
         * One option row. A publish value of "1" marks the row published for the lock rules, and
         * null means no value was given.
         */
        public static class NovelLi {
            public String href_type;
            public String target;
            public String text;
            public String liOptId;
            public String publish;
        }
    }
}
