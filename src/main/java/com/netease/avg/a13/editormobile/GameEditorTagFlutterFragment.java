/*
 * A Flutter-hosted page for editing a game's tags, built on AvgFlutterFragment. The string given
 * to the constructor is passed to the Dart page as "gameInfo" when the page parameters are built.
 * The Dart side reports back over the method channel: a tag payload is parsed with Gson and posted
 * on EventBus as a GameEditorTagsEvent, and an enable flag toggles the header confirm button.
 * Tapping confirm asks the Dart page for its tags and then pops this fragment.
 */
package com.netease.avg.a13.editormobile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditTagsBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterTagEnableBean;
import com.netease.avg.a13.event.GameEditorTagsEvent;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class GameEditorTagFlutterFragment extends AvgFlutterFragment {
    /**
     * Starts empty so that a null constructor argument leaves nothing to send; initParams skips an
     * empty value.
     */
    private String mGameEditorInfo = "";

    public GameEditorTagFlutterFragment(String info) {
        super();
        if (info != null) {
            mGameEditorInfo = info;
        }
    }

    //获取标签
    public void getGameEditorTags() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("avg.GameEditorTagPage.getGameEditorTags", null);
        }
    }


    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        //网页url
        mPageUrl = "/game/editor/tag";
        //给dart页面传递参数
        if (!TextUtils.isEmpty(mGameEditorInfo)) {
            mChannelParam.put("gameInfo", mGameEditorInfo);//游戏内容各字段信息
        }
    }

    //拦截 Flutter 页面发来的方法调用，call.arguments() 为对应的参数
    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("game_editor_tag.tag")) {
            //标签
            String s= (String) call.arguments();
            Gson gson=new Gson();
            FlutterGameEditTagsBean flutterGameEditTagsBean=gson.fromJson(s,FlutterGameEditTagsBean.class);
            GameEditorTagsEvent gameEditorTagsEvent = new GameEditorTagsEvent( flutterGameEditTagsBean);
            // This fragment does not use the tags itself; subscribers of GameEditorTagsEvent
            // receive the parsed bean.
            EventBus.getDefault().post(gameEditorTagsEvent);
            return true;
        } else if (call.method.equals("game_editor_tag.enable")) {
            //确定按钮是否可以点击
            String s= (String) call.arguments();
            Gson gson=new Gson();
            FlutterTagEnableBean flutterTagEnableBean=gson.fromJson(s,FlutterTagEnableBean.class);
            // With a null bean the button keeps its state, but the call is still reported as
            // handled.
            if(flutterTagEnableBean!=null){
                // Both branches set enabled from the same flag; they differ only in the text color
                // they apply.
                if(flutterTagEnableBean.isEnable()){
                    mConfirmTv.setEnabled(flutterTagEnableBean.isEnable());
                    mConfirmTv.setTextColor(Color.parseColor("#FF3379FB"));
                } else {
                    mConfirmTv.setEnabled(flutterTagEnableBean.isEnable());
                    mConfirmTv.setTextColor(Color.parseColor("#663379FB"));
                }
            }
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //flutter渲染监听完成
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        // Both callbacks are empty, so the first rendered frame triggers no extra work in this
        // class.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        mTitle.setText("作品标签");
        mConfirmTv.setVisibility(View.VISIBLE);
        // Tags are requested before the pop, and they arrive asynchronously through
        // onInterceptMethodCall rather than as a return value.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGameEditorTags();
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

}
