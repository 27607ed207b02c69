/*
 * A Flutter-hosted tutorial page, built on AvgFlutterFragment, that hides the native header and
 * lets the Dart page drive navigation. Three channel methods are handled natively, each through
 * A13FragmentManager: back pops this fragment, talk opens a topic detail page, and search opens
 * GameTutorialSearchFlutterFagment. The two pages that are opened receive this page's parameter
 * bean as their source info. Any other call goes to the superclass.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class GameEditorTutorialFlutterFagment extends AvgFlutterFragment {

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("game_editor_tutorial.back")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("game_editor_tutorial.talk")) {
            // The constructor arguments are fixed, so every talk call opens the same topic page.
            A13FragmentManager.getInstance().startShareActivity(getActivity(), new TopicDetailFragment(
                    4102881, true).setFromPageParamInfo(mPageParamBean));
            return true;
        } else if (call.method.equals("game_editor_tutorial.search")) {
            A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameTutorialSearchFlutterFagment().
                    setFromPageParamInfo(mPageParamBean));
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void initParams() {
        //网页url
        mPageUrl = "/game/editor/tutorial";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The native header is hidden, so leaving the page relies on the Dart page sending
        // "game_editor_tutorial.back".
        mHeaderLayout.setVisibility(View.GONE);
        //flutter渲染监听完成
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
    }

    @Override
    public void setPageParamInfo() {
        // The superclass fills the bean first, and these four setters then overwrite those fields
        // with this page's own values.
        super.setPageParamInfo();
        mPageParamBean.setPageName("教程中心");
        mPageParamBean.setPageUrl("/school/home");
        mPageParamBean.setPageDetailType("school_home");
        mPageParamBean.setPageType("WEBSITE");
    }
}
