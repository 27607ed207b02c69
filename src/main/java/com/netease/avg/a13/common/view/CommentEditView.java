/*
 * Provides a rich-text comment editor that shows a card preview popup while cards on a paged strip
 * are long-pressed, and saves the unsent comment as a draft when the view leaves the window.
 * Selection events index into the cards of the visible ViewPager page and move one lazily built
 * PopupWindow. The long-click flag in MyRelativeLayout is shared with the card views. On detach
 * the view hides the keyboard, writes text and cards to AppGlobals.commentDraftCache under
 * draftKey, cancels queued runnables and destroys the captcha manager. buildContent turns the
 * editor's items into HTML, pairing image items with a list of image URLs.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.netease.avg.a13.AppGlobals;
import com.netease.avg.a13.event.BagCardSelectEvent;
import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.EditBagCardsBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentEditView extends LinearLayout implements
        RichTextEditor.CloseImageLister {
    /**
     * Source of the edit items read by buildContent and getEditImageData; its lastFocusEdit is the
     * field whose keyboard is hidden on detach.
     */
    RichTextEditor editor;
    /**
     * Its current item picks which CardPage's cards a selection event indexes into.
     */
    ViewPager viewPager;

    private Activity activity;
    private A13CaptchaManager captchaManager;
    private Handler handler;
    /**
     * Up to four runnables that may be queued on handler; each one set is removed on detach so
     * none runs after the view has left the window.
     */
    private Runnable firstPendingTask;
    private Runnable secondPendingTask;
    private Runnable thirdPendingTask;
    private Runnable fourthPendingTask;

    /**
     * Draft saving needs both this flag true and a non-empty draftKey.
     */
    private boolean autoSaveEnabled;
    private String draftKey;

    private PopupWindow popupWindow;
    private PageCardView pageCardView;
    /**
     * Pages in ViewPager order, so the entry at getCurrentItem() is the visible page.
     */
    private List<CardPage> pages;
    /**
     * Cards attached to the comment; copied into the draft on detach and turned into ids by
     * getCardIds.
     */
    private List<EditBagCardsBean.CardBean> cards;
    private View popupContent;
    /**
     * Position of the card now shown in the popup, or -1 when none; every dismiss resets it so the
     * same position can open the popup again.
     */
    int currentIndex = -1;

    /**
     * Handles one card selection on the main thread: a valid position shows or moves the preview,
     * and -1 or an invalid position hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BagCardSelectEvent event) {
        if (event == null) {
            return;
        }
        // The popup is built once and is focusable, with a fully transparent background; the
        // dismiss listener keeps currentIndex right even when the popup closes without this method
        // dismissing it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentIndex = -1;
                }
            });
        }
        // Snapshot of the visible page's cards; the position checks below run against this copy.
        List<EditBagCardsBean.CardBean> cardsTmp = new ArrayList<>();
        cardsTmp.addAll(pages.get(viewPager.getCurrentItem()).cards);
        // A negative or past-the-end position, or a null entry, hides any preview and clears the
        // long-click flag.
        if (event.position < 0 || cardsTmp.size() <= event.position || cardsTmp.get(event.position) == null) {
            MyRelativeLayout.mLongClick = false;
            if (popupWindow.isShowing()) {
                currentIndex = -1;
                popupWindow.dismiss();
            }
        } else {
            // Only a new position rebinds and moves the popup. For example, events at positions 2,
            // 2, 3 show card 2 once and then card 3 at the third event's x and y.
            if (currentIndex != event.position) {
                // Copies the four fields the preview uses from the bag card into the type
                // pageCardView binds.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean
                        .CardsBean();
                cardsBean.setId(cardsTmp.get(event.position).getId());
                cardsBean.setCover(cardsTmp.get(event.position).getCover());
                cardsBean.setFileType(cardsTmp.get(event.position).getFileType());
                cardsBean.setProperty(cardsTmp.get(event.position).getProperty());
                pageCardView.bindView(cardsBean, 131);
                // Closes the old preview before showing again; the dismiss listener resets
                // currentIndex, which is set again just below.
                if (popupWindow.isShowing()) {
                    currentIndex = -1;
                    popupWindow.dismiss();
                }
                // With LEFT|BOTTOM gravity, event.x is measured from the left and event.y from the
                // bottom of the window that holds viewPager.
                popupWindow.showAtLocation(viewPager, Gravity.LEFT | Gravity.BOTTOM,
                        event.x, event.y);
            }
            currentIndex = event.position;
        }
        // This second check sets the shared long-click flag. A position of -1 clears it and closes
        // the popup. Any other position sets it true, even one the first check rejected: position
        // 5 on a page of 3 cards ends with the popup hidden and the flag true.
        if (event.position == -1) {
            MyRelativeLayout.mLongClick = false;
            if (popupWindow.isShowing()) {
                currentIndex = -1;
                popupWindow.dismiss();
            }
        } else {
            MyRelativeLayout.mLongClick = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hides the keyboard while the edit field is still attached, before the superclass
        // detaches it.
        CommonUtil.hideSoftInput(editor.lastFocusEdit, activity);
        super.onDetachedFromWindow();
        // Keep unsent text and cards so they can be restored later
        if (autoSaveEnabled && AppGlobals.commentDraftCache != null && !TextUtils.isEmpty
                (draftKey)) {
            // With a null image list buildContent emits no img tags, so the draft keeps only the
            // text as HTML.
            String content = buildContent(null);
            // Copies the card list so the draft does not change when this.cards changes later; a
            // null list becomes empty.
            List<EditBagCardsBean.CardBean> cards = new ArrayList<>();
            if (this.cards != null) {
                cards.addAll(this.cards);
            }
            // An empty editor with no cards writes nothing to the cache.
            if (!TextUtils.isEmpty(content) || cards.size() > 0) {
                CommentEditBean mCommentEditBean = new CommentEditBean();
                mCommentEditBean.setmEditInfo(content);
                mCommentEditBean.setmIds(cards);
                AppGlobals.commentDraftCache.put(draftKey, mCommentEditBean);
            }
        }
        if (handler != null && firstPendingTask != null) {
            handler.removeCallbacks(firstPendingTask);
        }
        if (handler != null && secondPendingTask != null) {
            handler.removeCallbacks(secondPendingTask);
        }
        if (handler != null && thirdPendingTask != null) {
            handler.removeCallbacks(thirdPendingTask);
        }
        if (handler != null && fourthPendingTask != null) {
            handler.removeCallbacks(fourthPendingTask);
        }
        // The captcha manager is destroyed last, after the draft is saved and the callbacks are
        // removed.
        if (captchaManager != null) {
            captchaManager.destroy();
        }
    }

    /**
     * Required by CloseImageLister; closing an image needs no action here.
     */
    @Override
    public void closeImg() {
    }

    /**
     * Returns the image paths in editor order and skips text items; it returns an empty list when
     * the edit data is null.
     */
    private List<String> getEditImageData() {
        List<RichTextEditor.EditData> list;
        list = editor.buildEditData();
        List<String> inputImageList = new ArrayList<String>();
        if (list != null) {
            for (RichTextEditor.EditData editorItem : list) {
                if (editorItem.imagePath != null) {
                    inputImageList.add(editorItem.imagePath);
                }
            }
        }
        return inputImageList;
    }

    /**
     * Collects the card ids in list order and skips null entries. cards must not be null here,
     * because iterating a null list throws NullPointerException.
     */
    private List<Integer> getCardIds() {
        List<Integer> integerList = new ArrayList<>();
        for (EditBagCardsBean.CardBean cardBean : cards) {
            if (cardBean != null) {
                integerList.add(cardBean.getId());
            }
        }
        return integerList;
    }

    /**
     * Builds HTML from the editor items. inputImageList gives the URL for each image in editor
     * order, and an empty string is returned when there is no editor.
     */
    private String buildContent(List<String> inputImageList) {
        if (editor == null) {
            return "";
        } else {
            List<RichTextEditor.EditData> list = editor.buildEditData();
            StringBuffer htmlBuffer = new StringBuffer();
            // True for the first text item and for the first text item after each emitted image,
            // so buildA13Html can treat it as starting a new line.
            boolean isFirstLine = true;
            int index = 0;

            for (RichTextEditor.EditData editorItem : list) {
                if (editorItem.inputStr != null) {
                    htmlBuffer.append(CommonUtil.buildA13Html(editorItem.inputStr, isFirstLine));
                    isFirstLine = false;
                } else {
                    // An image is emitted only when a non-empty URL exists at index. Otherwise it
                    // is skipped without using up a URL.
                    if (editorItem.imagePath != null && inputImageList != null && inputImageList
                            .size() > index && !TextUtils.isEmpty(inputImageList.get(index))) {
                        // Width 300 and height 200 give width="300" height="200"
                        // style="width:300px;height:200px"; a zero or negative size gives a bare
                        // src tag.
                        if (editorItem.width > 0 && editorItem.height > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("width:" + editorItem.width + "px");
                            sb.append(";");
                            sb.append("height:" + editorItem.height + "px");
                            htmlBuffer.append("<img src=\"" + inputImageList.get
                                    (index) + "\" width=\"" +
                                    editorItem.width + "\" height=\"" + editorItem.height + "\" style=\"" +
                                    sb +
                                    "\"/>");
                        } else {
                            htmlBuffer.append("<img src=\"" + inputImageList.get(index) +
                                    "\"/>");
                        }
                        // index advances only for emitted images, so the i-th emitted image uses
                        // the i-th URL.
                        index++;
                        isFirstLine = true;
                    }
                }
            }
            // The joined HTML passes through CommonUtil.changeHtml before it is returned.
            return CommonUtil.changeHtml(htmlBuffer.toString());
        }
    }

    protected CommentEditView() {
        super(null);
    }

    /**
     * One ViewPager page; its cards list is what the selection handler indexes into.
     */
    class CardPage extends LinearLayout {
        public List<EditBagCardsBean.CardBean> cards;

        protected CardPage() {
            super(null);
        }
    }

}
