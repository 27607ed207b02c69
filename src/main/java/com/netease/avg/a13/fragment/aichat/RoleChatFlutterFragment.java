/*
 * Hosts the role chat screen, which is drawn by Flutter at the route "/role/chat", and connects it
 * to native pages. initParams sends the role and game data to Flutter through mChannelParam.
 * onInterceptMethodCall matches calls from Flutter by method name. Each match opens a native page
 * (recharge, share, user profile, role intro, prompt settings, level), copies text, or replies
 * with the emoji list. Native events go back to Flutter over mMethodChannel: a back event from the
 * event bus, each resume after the first, and the soft keyboard hiding.
 */
package com.netease.avg.a13.fragment.aichat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.EmotionBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterRechargeValueBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendStringBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterVisitUserHomePageBean;
import com.netease.avg.a13.event.AiChatPageBackEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.role.MainRoleDescFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.ExpressionUtil;
import com.netease.avg.a13.util.SoftKeyBoardListener;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RoleChatFlutterFragment extends AvgFlutterFragment {

    public RoleChatFlutterFragment() {
    }

    /**
     * Stores the role and game data that initParams later puts into the channel params; the
     * no-argument constructor leaves the ids at 0 and the strings null.
     */
    public RoleChatFlutterFragment(int roleId, int gameId, String roleAvatarIcon, String roleName) {
        this.mGameId = gameId;
        this.mRoleId = roleId;
        this.mRoleAvatarIcon = roleAvatarIcon;
        this.mRoleName = roleName;
    }

    /**
     * Starts at 1 so that onResume can tell the first resume apart from later ones; it is set to 0
     * on the first resume and never set back.
     */
    private int firstEnter = 1;
    private int mGameId;
    private int mRoleId;
    private String mRoleName;
    private String mRoleAvatarIcon;

    @Override
    public void initParams() {
        // Route and params that Flutter reads when the page opens; the keys "roleId", "roleName",
        // "gameId" and "avatar" must match the names the Flutter side reads.
        mPageUrl = "/role/chat";
        mChannelParam.put("roleId", mRoleId);
        mChannelParam.put("roleName", mRoleName);
        mChannelParam.put("gameId", mGameId);
        mChannelParam.put("avatar", mRoleAvatarIcon);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AiChatPageBackEvent event) {
        // Calls the Flutter back handler instead of leaving the page here; the native page is
        // popped only when Flutter calls back with "role_chat_page.tapBack".
        if (event != null && null != mMethodChannel) {
            mMethodChannel.invokeMethod("role_chat_page.clickBack", null);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("role_chat_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        if (methodCall.method.equals("role_chat_page.recharge")) {
            Log.i("AiChatPageFragment", "onInterceptMethodCall: recharge");
            String data = (String) methodCall.arguments();
            // Gson returns null for a null argument string, so the else branch then opens recharge
            // with a difference of 0.
            FlutterRechargeValueBean rechargeValueBean = new Gson().fromJson(data, FlutterRechargeValueBean.class);
            if (rechargeValueBean != null) {
                Log.i("AiChatPageFragment", "getDifference: " + rechargeValueBean.getDifference());
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(rechargeValueBean.getDifference()));
            } else {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
            }

            return true;
        }
        if (methodCall.method.equals("role_chat_page.shareTap")) {
            Log.i("RoleChatPageFragment", "onInterceptMethodCall: shareTap");
            String data = (String) methodCall.arguments();
            // Passes the raw JSON string on to the share page without parsing it.
            AiRoleChatShareFlutterFragment fragment = new AiRoleChatShareFlutterFragment(data);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.otherUser")) {
            String data = (String) methodCall.arguments();
            FlutterVisitUserHomePageBean visitUserHomePageBean = new Gson().fromJson(data, FlutterVisitUserHomePageBean.class);
            BaseFragment personInfoFragment = new PersonInfoFragment(visitUserHomePageBean.getUserId());
            // Marks this page as the source for the profile page, like the level page below; the
            // intro page uses mXParentPageParamBean instead.
            personInfoFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startPersonActivity(getContext(), personInfoFragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.copyMsg")) {
            String data = (String) methodCall.arguments();
            FlutterSendStringBean sendStringBean = new Gson().fromJson(data, FlutterSendStringBean.class);
            // The argument is JSON whose string field holds the text to put on the clipboard; the
            // boolean that copy returns is ignored.
            copy(sendStringBean.getString());
            return true;
        }
        if (methodCall.method.equals("role_chat_page.jump_intro")) {
            BaseFragment fragment = new MainRoleDescFragment(mRoleId);
            fragment.setFromPageParamInfo(mXParentPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.jump_prompt_setting")) {
            String data = (String) methodCall.arguments();
            RolePromptSettingFlutterFragment fragment = new RolePromptSettingFlutterFragment(data);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.jump_level")) {
            String data = (String) methodCall.arguments();
            // Reuses the role and game data from the constructor and passes the Flutter argument
            // string through unchanged.
            BaseFragment fragment = new AiChatLevelFragment(mGameId, mRoleId, mRoleAvatarIcon, data);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.getImageByFile")) {
            // Copies or reuses the cached emoji files before replying, so this runs file I/O on
            // the calling thread.
            List<String> mEmotions = getEmojiPathList();
            FlutterCallbackBean resultBean = new FlutterCallbackBean();
            FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
            stateBean.setCode(200000);
            stateBean.setMessage("Ok");
            resultBean.setState(stateBean);
            // The reply JSON wraps the list under state code 200000, message "Ok" and data key
            // "data"; each list entry has the form "name,path".
            HashMap map = new HashMap<>();
            map.put("data", mEmotions);
            resultBean.setData(map);
            result.success(new Gson().toJson(resultBean));
            return true;
        }
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, which follows page creation, and tells Flutter on each later
        // resume, such as on return from a page opened above.
        if (firstEnter != 1) {
            editBack();
        } else {
            firstEnter = 0;
        }
    }

    public void editBack() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("role_chat_page.editBack", null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the native header; the Flutter page draws its own.
        mHeaderLayout.setVisibility(View.GONE);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        // Registers a first-frame listener whose callbacks are both empty.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        new SoftKeyBoardListener(getActivity()).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Only the hide event reaches Flutter; keyBoardShow is empty. The null check
                // guards against the channel not existing yet.
                if (mMethodChannel != null) {
                    mMethodChannel.invokeMethod("role_chat_page.keyBoardHide", null);
                }
            }
        });
    }

    private boolean copy(final String content) {
        // Writes the text as the primary clip, then reads the clip back. The result is true only
        // when the first item's text matches content.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("label", content));
        ClipData cd = cmb.getPrimaryClip();
        return TextUtils.equals(cd.getItemAt(0).getText(), content);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    private void logClick(String click) {
        A13LogManager.getInstance().logPageClick(0, "/game/Ai/RoleChat", "/editor/home", "editor_home", "editor_home", "editor", "editor", click, "", 0);
    }


    /**
     * 获取表情列表(only-用于flutter)
     */
    private List<String> getEmojiPathList() {
        List<String> emojiPathList = new ArrayList<>();
        // Walks the emotion list held statically by ExpressionUtil, so it returns an empty list if
        // that list is empty.
        for (EmotionBean.ListBean.DataBean emoji : ExpressionUtil.mEmotions) {
            // Leaves the entry named "[N66]" out of the list sent to Flutter.
            if (emoji.getName().equals("[N66]"))
                continue;
            //把drawable资源里的图片复制到缓存目录下，localFile为缓存文件的路径
            String localFile = getImageAsFile(emoji.getFile(), getActivity());
            // An empty path means no drawable matched or the copy failed, so that emoji is dropped
            // rather than sent without a file.
            if (!localFile.equals(""))
                emojiPathList.add(emoji.getName() + "," + localFile);
        }
        return emojiPathList;
    }

    /**
     * 通过copy方式获取缓存中的图片，如果已缓存，不再copy
     * 文件夹路径：getCacheDir()
     *
     * @param fileName 图片名
     * @return 图片的完整路径， 如果为空，说明获取失败
     */
    private String getImageAsFile(String fileName, Activity context) {
        try {
            // All emoji files share one "zip_temp" folder under the app cache directory; mkdirs
            // creates any missing parent folders.
            File cacheDir = new File(context.getCacheDir()
                    + File.separator + "zip_temp" + File.separator);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // For example, fileName "smile" maps to cacheDir/zip_temp/smile.gif. Once that file
            // exists it is returned as it is and not copied again.
            File outFile = new File(cacheDir.getAbsolutePath() + File.separator, fileName + ".gif");
            if (outFile.exists()) {
                return outFile.getAbsolutePath();
            } else {
                int resIds = 0;
                // Looks up a drawable with the same name as the file; getIdentifier returns 0 when
                // none exists, and the method then falls through to return an empty string.
                resIds = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
                if (resIds > 0) {
                    InputStream stream = context.getResources().openRawResource(resIds);
                    FileOutputStream fos = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((len = stream.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                    fos.close();
                    stream.close();
                    return outFile.getAbsolutePath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when no drawable matched or an IOException was thrown; callers read the empty
        // string as failure.
        return "";
    }
}
