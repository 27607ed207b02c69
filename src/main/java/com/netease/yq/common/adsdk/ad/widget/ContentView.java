/*
 * Frame container for an ad whose tag holds its AdItem. setShadow switches the shadow overlay on
 * or off; the overlay is a child ShadowView tagged "shadow". While it is on, a touch released
 * inside the overlay's download-button rectangle downloads the item's source_url. On success the
 * file is opened through an ACTION_VIEW intent as an Android package; on failure a toast is shown.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.net.AdDownLoadRequester;
import com.netease.yq.common.adsdk.ad.net.IAdResponseListener;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.DownLoadResponse;

public class ContentView extends FrameLayout {
    /**
     * Set by setShadow. Download taps are recognised only while this is true.
     */
    public boolean isShadowed = false;

    public ContentView(Context context) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void DownLoad(String url) {
        Toast.makeText(getContext(), "开始下载", 600).show();
        // The requester reports back through the listener below. An iResult of 0 is the success
        // branch, and the response is then cast to DownLoadResponse.
        AdDownLoadRequester requester = new AdDownLoadRequester(url);
        requester.StartRequest(new IAdResponseListener() {
            @Override
            public void OnAdRequestComplete(AdResponse response) {
                if (response.iResult == 0) {
                    DownLoadResponse downLoadResonse = (DownLoadResponse) response;
                    // A success that carries no file shows nothing and starts nothing.
                    if (downLoadResonse.file != null) {
                        Toast.makeText(AdManager.getInstance().getContent(), "下载完成", 600).show();
                        Intent intent = new Intent();
                        // NEW_TASK allows the intent to start from a context that is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // 执行动作
                        intent.setAction(Intent.ACTION_VIEW);
                        // 执行的数据类型
                        intent.setDataAndType(Uri.fromFile(downLoadResonse.file), "application/vnd.android.package-archive");
                        AdManager.getInstance().getContent().startActivity(intent);
                    }
                } else {
                    Toast.makeText(AdManager.getInstance().getContent(), "下载安装包失败", 600).show();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is examined, so a download starts when the finger lifts, not when it
        // touches down.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 若点击的是下载区域
            if (isShadowed && this.getTag() != null && this.getShadowDownloadBtRect() != null) {
                if (this.getShadowDownloadBtRect().contains((int) event.getX(), (int) event.getY())) {
                    // The tag must be an AdItem and the source_url value a String, or the casts
                    // throw ClassCastException.
                    String downloadUrl = (String) ((AdItem) getTag()).getActionParams().get("source_url");
                    if (downloadUrl != null && downloadUrl.length() > 0) {
                        Toast.makeText(getContext(), "即将下载该应用", 800).show();
                        DownLoad(downloadUrl);
                        // Returning true consumes the release, so no further touch handling runs
                        // for it.
                        return true;
                    }
                }
            }
        } else {
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private Rect getShadowDownloadBtRect() {
        // findViewWithTag searches this view and its descendants and compares tags with equals.
        View shadowView = findViewWithTag("shadow");
        if (shadowView != null) {
            return ((ShadowView) shadowView).getDownloadBtRect();
        } else {
            return null;
        }
    }

    public void setShadow(boolean ischeck) {
        isShadowed = ischeck;
        View shadowView = findViewWithTag("shadow");
        if (shadowView == null) {
            return;
        }
        // The tagged view is cast to ShadowView, so another view type carrying the "shadow" tag
        // throws ClassCastException.
        LinearLayout parent = (ShadowView) shadowView;
        if (ischeck) {
            // bringToFront moves the overlay to the top of the drawing order, so it covers the ad
            // content.
            parent.bringToFront();
            parent.setVisibility(View.VISIBLE);
        } else {
            parent.setVisibility(View.GONE);
        }
        this.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
