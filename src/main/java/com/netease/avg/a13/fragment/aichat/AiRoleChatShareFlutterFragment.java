/*
 * Shows the Flutter share page for a role chat and carries out the share actions that page asks
 * for. The JSON given to the constructor is handed to Flutter in initParams. Each "share" call
 * reads a path and a flag, may copy the image into the share picture folder, and may start a
 * background decode of it into the bitmap field. It then runs the action for that flag. The path
 * and bitmap fields are shared between the method-call handler and BuildImagesTask, which runs
 * later on its own thread.
 */
package com.netease.avg.a13.fragment.aichat;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterShareImgPathBean;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AiRoleChatShareFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "AiRoleChatShareFragment";
    /**
     * Stays empty unless the String constructor is used; initParams sends it to Flutter unchanged
     * under the key "params".
     */
    private String params = "";
    private long mLastTime;
    /**
     * Image path of the latest share call, possibly replaced by the copied file's path;
     * BuildImagesTask reads it on a background thread.
     */
    private String path;
    /**
     * Decoded only while it is null, so once set it is reused by every later share call, even if
     * the path has changed.
     */
    public Bitmap bitmap;
    /**
     * Posted to mHandler before and after the decode, but only when both it and mHandler are
     * non-null.
     */
    private Runnable mShowDialogRunnable;

    public AiRoleChatShareFlutterFragment() {
    }

    @Override
    public void initParams() {
        // Route of the Flutter page this fragment hosts.
        mPageUrl = "/ai-role/chat/share";
        mChannelParam.put("params", params);
        L.info(TAG, "initParams: " + params.toString());
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Returning true marks the call as handled, so the superclass never sees it.
        if (methodCall.method.equals("ai_role_chat_share_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        if (methodCall.method.equals("ai_role_chat_share_page.share")) {
            // The Flutter side sends its arguments as a JSON string, which is cast and parsed
            // here.
            String json = (String) methodCall.arguments();
            FlutterShareImgPathBean shareImgPathBean = new Gson().fromJson(json, FlutterShareImgPathBean.class);
            L.info(TAG, "share: " + shareImgPathBean.getPath() + shareImgPathBean.getFlag());
            ShareInfo shareInfo = new ShareInfo();
            path = shareImgPathBean.getPath();
            // For flags 3, 4 and 5 the image is first copied into the share picture folder unless
            // its path already contains "A13_". For example, flag 3 with ".../shot.png" becomes
            // "<shareDir>A13_<millis>.PNG". A path returned by an earlier copy has the prefix, so
            // it is not copied again.
            if ((shareImgPathBean.getFlag() == 3
                    || shareImgPathBean.getFlag() == 4
                    || shareImgPathBean.getFlag() == 5) && !path.contains("A13_")) {
                try {
                    String savePath = SDCardUtil.getSharePictureDir() +
                            "A13_" + System.currentTimeMillis() + ".PNG";
                    File srcFile = new File(path);
                    File dstFile = new File(savePath);
                    CommonUtil.copyFile(srcFile, dstFile);
                    path = savePath;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The decode runs asynchronously and the switch below does not wait for it. Cases 5
            // and 6 therefore pass whatever bitmap an earlier call has already stored.
            if (bitmap == null && !path.isEmpty()) {
                new AiRoleChatShareFlutterFragment.BuildImagesTask().execute();
            }
            // A flag outside 1 to 6 matches no case and the call still returns true.
            switch (shareImgPathBean.getFlag()) {
                case 1: {
                    // Case 1 opens AddPicsFragment with the image and a topic preset to two fixed
                    // theme entries, each with a name and id.
                    TopicDetailBean.DataBean topicBean = new TopicDetailBean.DataBean();
                    ThemeTopicBean.DataBean themeTopicBean1 = new ThemeTopicBean.DataBean();
                    themeTopicBean1.setName("角色聊天");
                    themeTopicBean1.setId(2540729);
                    ThemeTopicBean.DataBean themeTopicBean2 = new ThemeTopicBean.DataBean();
                    themeTopicBean2.setName("召唤角色");
                    themeTopicBean2.setId(2499724);
                    List<ThemeTopicBean.DataBean> topics = new ArrayList<>();
                    topics.add(themeTopicBean1);
                    topics.add(themeTopicBean2);
                    topicBean.setThemes(topics);
                    AddPicsFragment addPicsFragment = new AddPicsFragment(topicBean, path);
                    A13FragmentManager.getInstance().startActivity(getActivity(), addPicsFragment);
                    break;
                }
                case 2: {
                    CommonUtil.saveToAlbum(getActivity(), path, true);
                    break;
                }
                case 3: {
                    // Each share case checks the target client first. If it is missing, the case
                    // shows a toast and returns true at once, so nothing is shared.
                    if (!CommonUtil.isWxInstall(getContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return true;
                    }
                    shareInfo.setShareChannel(101);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    // Cases 3 and 4 turn the path into an image URI with the sdk helper, while
                    // cases 5 and 6 pass the raw path.
                    shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), path ));
                    CommonUtil.shareWx(2, getActivity(), shareInfo);
                    break;
                }
                case 4: {
                    if (!CommonUtil.isWxInstall(getContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return true;
                    }
                    shareInfo.setShareChannel(102);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), path ));
                    CommonUtil.shareWx(2, getActivity(), shareInfo);
                    break;
                }
                case 5: {
                    if (!CommonUtil.isQqInstall(getContext())) {
                        ToastUtil.getInstance().toast("未安装QQ客户端");
                        return true;
                    }
                    shareInfo.setShareChannel(105);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setShareThumb(bitmap);
                    shareInfo.setImage(path);
                    CommonUtil.shareQQ1(getActivity(), shareInfo, null);
                    break;
                }
                case 6: {
                    if (!CommonUtil.isWbInstall(getContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return true;
                    }
                    shareInfo.setShareChannel(100);
                    shareInfo.setTitle("");
                    shareInfo.setText("太好笑了，示例应用新出的角色聊天太有趣了，完全停不下来~传送门：https://app.example/download/index.html 来自#示例应用#");
                    shareInfo.setDesc("");
                    shareInfo.setImage(path);
                    shareInfo.setShareBitmap(bitmap);
                    // shareWB receives only the text and the bitmap; the image path set on
                    // shareInfo is not passed to it.
                    CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                    break;
                }
            }
            return true;
        } else {
            // Methods other than the two above go to the superclass handler.
            return super.onInterceptMethodCall(methodCall, result);
        }
    }

    /**
     * The caller in GameRoleChatFlutterFragment passes the raw JSON argument of its "shareTap"
     * call here.
     */
    public AiRoleChatShareFlutterFragment(String params) {
        this.params = params;
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        mHeaderLayout.setVisibility(View.GONE);
        // Both callbacks are empty; the listener is only registered for the first rendered frame.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        //顶部状态栏
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // SYSTEM_UI_FLAG_VISIBLE is zero, so this call clears every system UI flag that was set on
        // the decor view.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Sends a page-click log with fixed page and module strings; only the clicked name changes
     * between calls.
     */
    private void logClick(String name) {
        A13LogManager.getInstance().logPageClick(0,
                "/game/Ai/RoleChat",
                "/editor/home", "editor_home", "editor_home", "editor", "editor", name, "", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    /**
     * A non-static inner class, so it reads path and writes bitmap on the enclosing fragment.
     */
    public class BuildImagesTask extends AsyncTask<String, Object, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            // path is read when the background work starts, so a change made to path before then
            // is what gets decoded.
            return CommonUtil.openImage(path);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so the field is written there and not from the worker
            // thread.
            AiRoleChatShareFlutterFragment.this.bitmap = bitmap;
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        /**
         * A cancelled task leaves bitmap null, so the next share call starts a new decode.
         */
        @Override
        public void onCancelled() {

        }
    }
}
