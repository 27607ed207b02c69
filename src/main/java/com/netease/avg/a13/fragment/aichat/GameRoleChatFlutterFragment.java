/*
 * Hosts the Flutter role chat page at "/game/role/chat" and links it to native screens. The
 * constructor stores the game's chat parameters and role id, and initParams turns them into the
 * channel map the Flutter side reads. Calls named "role_chat_page.*" from Flutter open native
 * pages, copy text to the clipboard, or answer with a list of cached emoji files. Native code also
 * calls into Flutter: "clickBack" on an AiChatPageBackEvent, "keyBoardHide" when the soft keyboard
 * closes, and "editBack" on every resume after the first.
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

import com.google.common.reflect.TypeToken;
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
import com.netease.avg.sdk.bean.AvgGameOpenAiChatParam;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏内ai角色聊天页面
 */
public class GameRoleChatFlutterFragment extends AvgFlutterFragment {
    /**
     * May be null; initParams then leaves mChannelParam as the superclass set it.
     */
    private AvgGameOpenAiChatParam mParam;
    /**
     * mRoleId stays 0 when the parameter is null or its role id is not a number.
     */
    private int mGameId, mRoleId;
    private String mRoleAvatarIcon, mRoleName;
    /**
     * Stays 1 until the first onResume, which lets that first resume skip editBack.
     */
    private int firstEnter = 1;

    /**
     * Sends a page-click log with fixed page strings; only the clicked name varies.
     */
    private void logClick(String name) {
        A13LogManager.getInstance().logPageClick(0,
                "/game/Ai/RoleChat",
                "/editor/home", "editor_home", "editor_home", "editor", "editor", name, "", 0);
    }

    @Override
    public void initParams() {
        mPageUrl = "/game/role/chat";
        // The Gson round trip copies every field of mParam into a map, which replaces
        // mChannelParam entirely. Gson reads numbers into an Object map as Double, while gameId is
        // added afterwards as an Integer.
        if (mParam != null) {
            Gson gson = new Gson();
            String jsonParam = gson.toJson(mParam);
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            mChannelParam = gson.fromJson(jsonParam, type);
            mChannelParam.put("gameId", mGameId);
        }
    }

    /**
     * Runs on the main thread when an AiChatPageBackEvent is posted. It hands the back action to
     * Flutter instead of closing the page itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AiChatPageBackEvent event) {
        if (event == null) {
            return;
        }
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("role_chat_page.clickBack", null);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Each matched method returns true so the superclass handler is skipped.
        if (methodCall.method.equals("role_chat_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        if (methodCall.method.equals("role_chat_page.recharge")) {
            Log.i("AiChatPageFragment", "onInterceptMethodCall: recharge");
            String json = (String) methodCall.arguments();
            FlutterRechargeValueBean bean = new Gson().fromJson(json, FlutterRechargeValueBean.class);
            // Gson returns null for an empty or "null" JSON string; recharge then opens with a
            // difference of 0.
            if (null != bean) {
                Log.i("AiChatPageFragment", "getDifference: " + bean.getDifference());
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(bean.getDifference()));
            } else {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
            }
            return true;
        }
        if (methodCall.method.equals("role_chat_page.shareTap")) {
            Log.i("RoleChatPageFragment", "onInterceptMethodCall: shareTap");
            String json = (String) methodCall.arguments();
            // The raw JSON goes to the share page, which passes it on to Flutter as its "params".
            AiRoleChatShareFlutterFragment aiRoleChatShareFlutterFragment = new AiRoleChatShareFlutterFragment(json);
            A13FragmentManager.getInstance().startActivity(getContext(), aiRoleChatShareFlutterFragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.otherUser")) {
            String json = (String) methodCall.arguments();
            FlutterVisitUserHomePageBean aiVisitOtherPage = new Gson().fromJson(json, FlutterVisitUserHomePageBean.class);
            // The user id comes from the parsed JSON, and mPageParamBean is passed as the source
            // page info.
            BaseFragment personInfoFragment = new PersonInfoFragment(aiVisitOtherPage.getUserId());
            personInfoFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startPersonActivity(getContext(), personInfoFragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.copyMsg")) {
            String json = (String) methodCall.arguments();
            FlutterSendStringBean aiCopyMsg = new Gson().fromJson(json, FlutterSendStringBean.class);
            // The result of copy, which says whether the clipboard now holds the text, is not
            // used.
            copy(aiCopyMsg.getString());
            return true;
        }
        if (methodCall.method.equals("role_chat_page.jump_intro")) {
            // Uses the role id parsed in the constructor and mXParentPageParamBean, not
            // mPageParamBean as the other branches do.
            BaseFragment mainRoleDescFragment = new MainRoleDescFragment(mRoleId);
            mainRoleDescFragment.setFromPageParamInfo(mXParentPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), mainRoleDescFragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.jump_prompt_setting")) {
            String json = (String) methodCall.arguments();
            RolePromptSettingFlutterFragment rolePromptSettingFlutterFragment = new RolePromptSettingFlutterFragment(json);
            A13FragmentManager.getInstance().startShareActivity(getContext(), rolePromptSettingFlutterFragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.jump_level")) {
            String json = (String) methodCall.arguments();
            // The level page gets the ids and avatar saved by the constructor plus the raw JSON of
            // this call.
            BaseFragment aiChatLevelFragment = new AiChatLevelFragment(mGameId, mRoleId, mRoleAvatarIcon, json);
            aiChatLevelFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), aiChatLevelFragment);
            return true;
        }
        if (methodCall.method.equals("role_chat_page.getImageByFile")) {
            // Of the methods handled here, this one is the only one that replies through result.
            // It sends JSON of the form {state:{code:200000,message:"Ok"},data:{data:[...]}},
            // where each list entry is "name,path".
            List<String> emojiPaths = getEmojiPathList();
            FlutterCallbackBean callbackBean = new FlutterCallbackBean();
            FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
            stateBean.setCode(200000);
            stateBean.setMessage("Ok");
            callbackBean.setState(stateBean);
            HashMap params = new HashMap();
            params.put("data", emojiPaths);
            callbackBean.setData(params);
            result.success(new Gson().toJson(callbackBean));
            return true;
        }
        // Any other method name goes to the superclass handler.
        return super.onInterceptMethodCall(methodCall, result);
    }

    public GameRoleChatFlutterFragment(AvgGameOpenAiChatParam aiParam, int gameId) {
        mParam = aiParam;
        mGameId = gameId;
        // A non-numeric role id only prints the exception, leaving mRoleId at 0; the avatar is
        // still stored.
        if (aiParam != null) {
            try {
                mRoleId = Integer.parseInt(aiParam.getRoleId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mRoleAvatarIcon = aiParam.getRoleAvatar();
        }
    }

    /**
     * Leaves mParam null, so initParams changes nothing and the role ids stay 0.
     */
    public GameRoleChatFlutterFragment() {
        super();
    }
    /**
     * Puts the text on the clipboard with the label "label". It returns true only if the
     * clipboard's first item then reads back as the same text.
     */
    private boolean copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", content);
        cmb.setPrimaryClip(clipData);
        return TextUtils.equals(cmb.getPrimaryClip().getItemAt(0).getText(), content);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        mHeaderLayout.setVisibility(View.GONE);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }
            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Only the hide event is passed to Flutter; keyBoardShow does nothing.
        new SoftKeyBoardListener(getActivity()).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }
            @Override
            public void keyBoardHide(int height) {
                if (mMethodChannel != null) {
                    mMethodChannel.invokeMethod("role_chat_page.keyBoardHide", null);
                }
            }
        });
    }

    /**
     * Tells Flutter that the page has come back to the front; onResume calls it from the second
     * resume onward.
     */
    public void editBack(){
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("role_chat_page.editBack",null);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    /**
     * Walks the global emotion list, skipping the entry named "[N66]", and makes each image into a
     * file. An entry named "[X]" with file "x" becomes "[X],<cacheDir>/zip_temp/x.gif". Entries
     * whose file cannot be produced are left out.
     */
    private List<String> getEmojiPathList() {
        List<String> ret = new ArrayList<>();
        for (EmotionBean.ListBean.DataBean bean : ExpressionUtil.mEmotions) {
            if (bean.getName().equals("[N66]")) {
                continue;
            }
            String param = getImageAsFile(bean.getFile(), getActivity());
            if (!param.equals("")) {
                ret.add(bean.getName() + "," + param);
            }
        }
        return ret;
    }

    /**
     * Returns the absolute path of a cached copy of the named drawable, or "" if there is no such
     * resource or an IOException occurs. The file always gets a ".gif" name, whatever its content
     * is.
     */
    private String getImageAsFile(String imageName, Activity activity) {
        try {
            String dirPath = activity.getCacheDir() + File.separator + "zip_temp" + File.separator;
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File file = new File(dirFile.getAbsolutePath() + File.separator, imageName + ".gif");
            // An existing file is returned as it is, so each resource is copied only once while
            // the cache is kept.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
            int resourceId = activity.getResources().getIdentifier(imageName, "drawable", activity.getPackageName());
            // getIdentifier returns 0 when no drawable has that name.
            if (resourceId <= 0) {
                return "";
            }
            InputStream in = activity.getResources().openRawResource(resourceId);
            FileOutputStream out = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int read = 0;
            // read returns -1 at end of stream, which ends the loop; the bytes are copied
            // unchanged, 1024 at a time.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes from opening the page and only clears the flag. Every later
        // resume, such as returning from a page opened above, calls editBack.
        if(firstEnter != 1){
            editBack();
        }else{
            firstEnter = 0;
        }
    }
}
