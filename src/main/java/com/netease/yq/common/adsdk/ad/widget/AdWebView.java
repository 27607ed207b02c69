/*
 * In-app browser for ad pages. A vertical layout holds an AdWebViewContent that fills the leftover
 * height, with a toolbar of four image buttons below it: back, forward, refresh and exit. The view
 * acts as its web content's PageEventListener, so after each page finishes, the back and forward
 * buttons dim when history does not allow that move. The static pressDouble counter implements
 * press-twice-to-leave for the back key. onBackKey walks history first, then asks for a second
 * press. AdWebViewClient resets the counter whenever a new page starts loading.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.netease.yq.common.adsdk.ad.document.AdSize;
import com.netease.yq.common.adsdk.ad.document.ImageResource;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.webkit.AdWebViewContent;

public class AdWebView extends LinearLayout implements AdWebViewContent.PageEventListener {

    /**
     * Counts back presses made while there is no history to go back to. It is static, so every
     * instance shares it. It is reset by LoadURL, by setBackKeyDoubleON and by a second press in
     * onBackKey.
     */
    public static int pressDouble;

    // ///////////// 浏览器button 属性IDs
    private static final int ID_BACK = 100;
    /**
     * Consecutive ids let WebButtonListener tell the toolbar buttons apart through View.getId.
     */
    private static final int ID_FORWARD = ID_BACK + 1;
    private static final int ID_REFRESH = ID_FORWARD + 1;
    private static final int ID_DOWNLIST = ID_REFRESH + 1;
    private static final int ID_APP = ID_DOWNLIST + 1;

    private Activity host;
    private AdWebViewContent iWebContent;

    public TableLayout table;
    private View iBack;
    private View iForward;
    private View iRefresh;
    private View iList;

    /**
     * Supplies the toolbar bitmaps. setButtonView sizes it before reading any image from it.
     */
    public ImageResource imageResource = new ImageResource();

    public AdWebView(Activity context) {
        super(context);
        host = context;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(param);
        setBackgroundColor(Color.LTGRAY);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout layout = new LinearLayout(host);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the web area take all the height left over after the toolbar.
        param2.weight = 1;
        layout.setLayoutParams(param2);
        iWebContent = new AdWebViewContent(context, this);
        iWebContent.setLayoutParams(param);
        layout.addView(iWebContent);
        table = new TableLayout(host);
        LinearLayout.LayoutParams labparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        table.setLayoutParams(labparams);
        // The buttons must exist before setTableView places them in the row.
        setButtonView();
        setTableView();
        this.addView(layout);
        this.addView(table);
        // Initial button state: alpha 0 when the move is possible, 128 (half visible) when it is
        // not. onPageFinished later uses 255 for the enabled state.
        if (iWebContent.canGoBack()) {
            iBack.getBackground().setAlpha(0);
        } else {
            iBack.getBackground().setAlpha(128);
        }
        if (iWebContent.canGoForward()) {
            iForward.getBackground().setAlpha(0);
        } else {
            iForward.getBackground().setAlpha(128);
        }
    }

    private void setButtonView() {
        WebButtonListener listener = new WebButtonListener();
        // Each button side is 60% of AdSize.heigh, and its bitmap is sized to four fifths of that.
        // A heigh of 100 gives 60 px buttons with 48 px images.
        int width = (int) (AdSize.heigh * 0.6);
        imageResource.init(width * 4 / 5);
        iBack = new View(host.getApplicationContext());
        iBack.setId(ID_BACK);
        iBack.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iBack.setOnClickListener(listener);
        Bitmap bitmap = imageResource.getIBackImg();
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        iBack.setBackgroundDrawable(drawable);

        iForward = new View(host.getApplicationContext());
        iForward.setId(ID_FORWARD);
        iForward.setOnClickListener(listener);
        iForward.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        BitmapDrawable drawable2 = new BitmapDrawable(imageResource.getIForwardImg());
        iForward.setBackgroundDrawable(drawable2);

        iRefresh = new View(host.getApplicationContext());
        iRefresh.setId(ID_REFRESH);
        iRefresh.setOnClickListener(listener);
        iRefresh.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        BitmapDrawable drawable3 = new BitmapDrawable(imageResource.getIRefreshImg());
        iRefresh.setBackgroundDrawable(drawable3);

        iList = new View(host.getApplicationContext());
        // The exit button gets ID_APP, which WebButtonListener maps to finishing the host
        // Activity.
        iList.setId(ID_APP);
        iList.setOnClickListener(listener);
        iList.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        BitmapDrawable drawable4 = new BitmapDrawable(imageResource.getIExitImg());
        iList.setBackgroundDrawable(drawable4);

    }

    private void setTableView() {

        int width = (int) (AdSize.heigh * 0.6);

        RectShape rect = new RectShape();
        ShapeDrawable drawable = new ShapeDrawable(rect);
        // A vertical gradient from dark gray to black over one button height. CLAMP keeps
        // everything below that height black.
        LinearGradient shader = new LinearGradient(0, 0, 0, width, Color.DKGRAY, Color.BLACK, Shader.TileMode.CLAMP);
        drawable.getPaint().setShader(shader);
        table.setBackgroundDrawable(drawable);

        // A 10 dp margin, in pixels, applied on every side of each toolbar cell.
        int wingconut = Tools.getPixelByDip(host, 10);
        // Stretching all columns spreads the cells across the width of the toolbar.
        table.setStretchAllColumns(true);
        TableRow.LayoutParams tabParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabParams.column = 0;
        TableRow.LayoutParams tabParams2 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabParams2.column = 0;
        TableRow.LayoutParams tabParams3 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabParams3.column = 0;
        TableRow.LayoutParams tabParams4 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabParams4.column = 0;

        tabParams.setMargins(wingconut, wingconut, wingconut, wingconut);
        tabParams2.setMargins(wingconut, wingconut, wingconut, wingconut);
        tabParams3.setMargins(wingconut, wingconut, wingconut, wingconut);
        tabParams4.setMargins(wingconut, wingconut, wingconut, wingconut);

        TableRow tableRow = new TableRow(host);
        RelativeLayout rLayout = new RelativeLayout(host);
        // Each button is a fixed square, width by width, centred in its own RelativeLayout cell.
        RelativeLayout.LayoutParams frameParam = new RelativeLayout.LayoutParams(width, width);
        frameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        rLayout.addView(iBack, frameParam);
        tableRow.addView(rLayout, tabParams);
        rLayout = new RelativeLayout(host);
        frameParam = new RelativeLayout.LayoutParams(width, width);
        frameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        rLayout.addView(iForward, frameParam);
        tableRow.addView(rLayout, tabParams2);
        rLayout = new RelativeLayout(host);
        frameParam = new RelativeLayout.LayoutParams(width, width);
        frameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        rLayout.addView(iRefresh, frameParam);
        tableRow.addView(rLayout, tabParams3);
        rLayout = new RelativeLayout(host);
        frameParam = new RelativeLayout.LayoutParams(width, width);
        frameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        rLayout.addView(iList, frameParam);
        tableRow.addView(rLayout, tabParams4);
        frameParam = new RelativeLayout.LayoutParams(width, width);
        frameParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        TableLayout.LayoutParams param2 = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param2.gravity = Gravity.CENTER;
        table.addView(tableRow, param2);
    }

    public void LoadURL(final String url) {
        // Resetting the counter gives a newly loaded URL a fresh back-key sequence.
        pressDouble = 0;
        // The load is posted to the WebView's queue, so it runs later on the UI thread after
        // messages already queued, not inside this call.
        iWebContent.post(new Runnable() {
            @Override
            public void run() {
                iWebContent.loadUrl(url);
            }
        });
    }

    /**
     * 处理back键
     */
    public boolean onBackKey() {
        // Returns true when the key was handled here, false when the caller should leave. With
        // history, it goes back. Without history, the first press shows a toast and moves
        // pressDouble from 0 to 1 (true). The second press resets it to 0 and returns false.
        if (iWebContent.canGoBack()) {
            iWebContent.goBack();
            // 按了返回键，但网页不能后退(即回退到开始第一个网页)则退出
        } else if (pressDouble++ == 0) {
            Toast.makeText(host, "再次按键返回", 600).show();
        } else {
            pressDouble = 0;
            return false;
        }
        return true;
    }

    public class WebButtonListener implements android.view.View.OnClickListener {

        private WebButtonListener() {
        }

        @Override
        public void onClick(View arg0) {
            // A back or forward tap with nowhere to go is ignored without any feedback.
            switch (arg0.getId()) {
                case ID_BACK:
                    if (iWebContent.canGoBack()) {
                        iWebContent.goBack();
                        Toast.makeText(host, "后退", 600).show();
                    }
                    break;
                case ID_FORWARD:
                    if (iWebContent.canGoForward()) {
                        iWebContent.goForward();
                        Toast.makeText(host, "前进", 600).show();
                    }
                    break;
                case ID_REFRESH:
                    iWebContent.reload();
                    Toast.makeText(host, "刷新", 600).show();
                    break;
                case ID_APP:
                    // Finishing the host Activity closes the whole browser screen.
                    host.finish();
                default:
                    break;
            }
        }

    }

    @Override
    public void onPageFinished() {
        // Enabled buttons are drawn fully opaque and disabled ones at half alpha. The checks use
        // history as it stands when the page finishes.
        if (iWebContent.canGoBack()) {
            iBack.getBackground().setAlpha(255);
        } else {
            iBack.getBackground().setAlpha(128);
        }
        if (iWebContent.canGoForward()) {
            iForward.getBackground().setAlpha(255);
        } else {
            iForward.getBackground().setAlpha(128);
        }
        // Redraws the toolbar so the new alpha values show.
        table.invalidate();
    }

    /**
     * Called by AdWebViewClient when a page starts loading, so a back press after navigating
     * counts as a first press again.
     */
    public static void setBackKeyDoubleON(){
        pressDouble = 0;
    }

    public View getView() {
        return this;
    }

    /**
     * Detaches both children, the web area and the toolbar, from this layout.
     */
    public void removeViews() {
        removeAllViews();
    }
}
