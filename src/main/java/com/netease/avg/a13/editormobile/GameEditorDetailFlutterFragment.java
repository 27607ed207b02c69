/*
 * Hosts the Flutter game-detail page of the mobile editor inside an AvgFlutterFragment. Each
 * constructor sets up a game-detail JSON string, either passed in or built from a game id, chapter
 * id and name with Gson. initParams then hands that string to the Flutter side under the
 * "/game/editor/detail" route. Clicks from Flutter arrive as "game_editor_detail.click" method
 * calls whose JSON tag chooses between opening the native info editor and the game maker. When the
 * page was opened for a specific chapter, onCallBack additionally posts an H5FetchSceneTreeEvent
 * on the EventBus.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterEditorGameDetailBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditClickBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditInfoBean;
import com.netease.avg.a13.event.H5FetchSceneTreeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 游戏详情页
 */
public class GameEditorDetailFlutterFragment extends AvgFlutterFragment {

    /**
     * Empty by default; initParams skips empty values, so the no-argument constructor sends no
     * detail info.
     */
    private String mGameDetailInfo = "";
    /**
     * Zero means no chapter was given, which suppresses the event in onCallBack.
     */
    private int mEnterChapter = 0;

    public GameEditorDetailFlutterFragment() {

    }

    /**
     * The string is forwarded unchanged, so it must already be the JSON the Flutter page expects.
     */
    public GameEditorDetailFlutterFragment(String info) {
        mGameDetailInfo = info;
    }

    public GameEditorDetailFlutterFragment(int gameId, int chapterId, String gameName) {
        FlutterEditorGameDetailBean flutterEditorGameDetailBean = new FlutterEditorGameDetailBean();
        flutterEditorGameDetailBean.setTag("detail");
        FlutterEditorGameDetailBean.Game game = new FlutterEditorGameDetailBean.Game();
        game.setGameName(gameName);
        game.setId(gameId);
        game.setChapterId(chapterId);
        flutterEditorGameDetailBean.setGame(game);
        // The "detail" tag and the nested game object are serialized together, e.g.
        // {"tag":"detail","game":{...}}.
        mGameDetailInfo = new Gson().toJson(flutterEditorGameDetailBean);
        mEnterChapter = chapterId;
    }

    @Override
    public void initParams() {
        mPageUrl="/game/editor/detail";
        // TextUtils.isEmpty covers both null and an empty string.
        if (!TextUtils.isEmpty(mGameDetailInfo)) {
            mChannelParam.put("gameDetailInfo", mGameDetailInfo);
        }
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void onCallBack() {
        // The parent runs first, then the chapter event follows.
        super.onCallBack();

        if (mEnterChapter != 0) {
            EventBus.getDefault().post(new H5FetchSceneTreeEvent());
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if(methodCall.method.equals("game_editor_detail.click")){
            // The arguments are cast to String and expected to hold JSON.
            String str = (String) methodCall.arguments();

            // The same JSON is parsed twice: once for the tag, once for the game and scene fields.
            FlutterGameEditClickBean clickBean = new Gson().fromJson(str, FlutterGameEditClickBean.class);
            FlutterGameEditInfoBean gameEditInfoBean = new Gson().fromJson(str, FlutterGameEditInfoBean.class);

            if (clickBean.getTag().equals("editGame")) {
                BaseFragment fragment = new GameEditorInfoFragment(gameEditInfoBean.getGame().getId(), 4);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance()
                        .startActivity(getContext(), fragment);
            } else if (clickBean.getTag().equals("makeGame")) {
                // A non-zero scene id opens the maker at that scene; zero opens the game as a
                // whole.
                if (gameEditInfoBean.getSceneId() != 0) {
                    CommonUtil.openSceneGameMaker(getActivity(), gameEditInfoBean.getGame().getId(), gameEditInfoBean.getSceneId());
                } else {
                    CommonUtil.openGameMaker(getActivity(), gameEditInfoBean.getGame().getId());
                }
            }

            // Any call with this method name counts as handled, even when its tag matches neither
            // branch.
            return true;
        }
        // Every other method name is left to the parent.
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both callbacks are empty; the listener only fills the inherited field before
        // registration.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };

        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);

        mTitle.setText("作品详情");
    }
}
