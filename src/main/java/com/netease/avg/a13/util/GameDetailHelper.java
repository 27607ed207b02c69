/*
 * Opens the detail page for a game, choosing between two fragment classes by a source type fetched
 * from the server. Each public jumpToGameDetail overload drops calls made within one second of the
 * last accepted one, using the shared static mLastClick, then asks loadGameSourceType for the
 * game's source type. Source type 1 or 2 leads to GameDetailFragment, or straight to playGame for
 * ENTER_TYPE_GAME in one overload; any other value, or a missing result, leads to
 * Avg3DGameDetailFragment. Each fragment receives the Android minimum version and memory gates
 * from the same response, is started through A13FragmentManager, and is then handed to the
 * optional OnFragmentInstance callback.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.content.Context;

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameSourceTypeBean;
import com.netease.avg.a13.fragment.avg3dgame.Avg3DGameDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;

public class GameDetailHelper {

    /**
     * Values for the enterType argument. ENTER_TYPE_GAME changes behavior only for source types 1
     * and 2, where it starts the game instead of opening a detail page.
     */
    public static final int ENTER_TYPE_DETAIL = 0;
    public static final int ENTER_TYPE_GAME = 1;

    /**
     * Time in milliseconds of the last accepted jump, shared by all overloads, so a call to one
     * overload also blocks the others for the next second. It is written only when a call is
     * accepted, so rejected calls do not extend the wait.
     */
    private static long mLastClick;

    public static void jumpToGameDetail(final Context context, final int gameId,
                                        final String gameName, final PageParamBean pageParamBean,
                                        final OnFragmentInstance onFragmentInstance) {
        // Delegates with ENTER_TYPE_DETAIL, so this form ends at a detail fragment and never at
        // playGame.
        jumpToGameDetail(context, gameId, gameName, ENTER_TYPE_DETAIL, pageParamBean, onFragmentInstance);
    }

    /**
     * Fetches the source type asynchronously; the game id goes both into the URL path and into the
     * query parameters.
     */
    static void loadGameSourceType(final int gameId, final OnSourceType onSourceType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        String url = "http://api.example/avg-portal-api/game/source-type/" + gameId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameSourceTypeBean>() {
            @Override
            public void onResponse(GameSourceTypeBean response) {
                // A null response or one without data is reported to the caller as null, which the
                // jump methods treat as source type 0.
                if (response == null || response.getData() == null) {
                    if (onSourceType != null) {
                        onSourceType.onSourceType(null);
                    }
                    return;
                }
                if (onSourceType != null) {
                    onSourceType.onSourceType(response.getData());
                }
            }

            @Override
            public void onFailure(String err) {
                // On failure only a toast is shown and onSourceType is never called, so no page
                // opens for that jump.
                ToastUtil.getInstance().toast(err);
            }
        });
    }

    public static void jumpToGameDetail(final Context context, final int gameId,
                                        final String gameName, final int enterType,
                                        final PageParamBean pageParamBean,
                                        final OnFragmentInstance onFragmentInstance) {
        // context must also be an Activity, because it is cast to Activity for runOnUiThread and
        // the fragment calls below.
        if (context == null) {
            return;
        }
        long currentClick = System.currentTimeMillis();
        // Debounce example: with mLastClick at 5000, a call at 5600 gives 600 and returns; a call
        // at 6100 gives 1100, goes on, and sets mLastClick to 6100.
        if (currentClick - mLastClick < 1000) {
            return;
        }
        mLastClick = currentClick;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadGameSourceType(gameId, new OnSourceType() {
                    @Override
                    public void onSourceType(GameSourceTypeBean.DataBean bean) {
                        // Stays 0 when the lookup returned no data, which selects the 3D fragment
                        // below.
                        int type = 0;
                        if(bean != null) {
                            type = bean.getSourceType();
                        }
                        // Effectively final copy of type so the inner Runnable can read it.
                        int finalType = type;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This body runs on the activity's UI thread through the second
                                // runOnUiThread, whichever thread delivers the response. Types 1
                                // and 2 use GameDetailFragment; every other type uses the 3D
                                // fragment.
                                if (finalType == 1 || finalType == 2) {
                                    if (enterType == ENTER_TYPE_GAME) {
                                        // The game is started directly and onFragmentInstance is
                                        // not called, because no fragment is created on this path.
                                        A13FragmentManager.getInstance().playGame((Activity) context, gameId, gameName, pageParamBean);
                                    } else {
                                        GameDetailFragment gameDetailFragment = new GameDetailFragment(gameId, gameName);
                                        gameDetailFragment.setFromPageParamInfo(pageParamBean);
                                        // bean is captured from the enclosing callback; when it is
                                        // null the gates get null strings and 0 for memory.
                                        String minVersion = bean != null ? bean.getAndroidMinVersion() : null;
                                        String minVersionToast = bean != null ? bean.getAndroidToast() : null;
                                        gameDetailFragment.setMinVersionGate(minVersion, minVersionToast);
                                        int minMem = bean != null ? bean.getAndroidMinMem() : 0;
                                        String minMemToast = bean != null ? bean.getAndroidMemToast() : null;
                                        gameDetailFragment.setMinMemGate(minMem, minMemToast);
                                        A13FragmentManager.getInstance().startShareActivity(context, gameDetailFragment);
                                        // The callback receives the fragment only after it has
                                        // been passed to startShareActivity.
                                        if (onFragmentInstance != null) {
                                            onFragmentInstance.onFragment(gameDetailFragment);
                                        }
                                    }
                                } else {
                                    // enterType is not read in this branch, so even
                                    // ENTER_TYPE_GAME opens the 3D detail fragment here.
                                    Avg3DGameDetailFragment gameDetailFragment = new Avg3DGameDetailFragment(gameId, gameName);
                                    gameDetailFragment.setFromPageParamInfo(pageParamBean);
                                    String minVersion = bean != null ? bean.getAndroidMinVersion() : null;
                                    String minVersionToast = bean != null ? bean.getAndroidToast() : null;
                                    gameDetailFragment.setMinVersionGate(minVersion, minVersionToast);
                                    int minMem = bean != null ? bean.getAndroidMinMem() : 0;
                                    String minMemToast = bean != null ? bean.getAndroidMemToast() : null;
                                    gameDetailFragment.setMinMemGate(minMem, minMemToast);
                                    A13FragmentManager.getInstance().startShareActivity(context, gameDetailFragment);
                                    if (onFragmentInstance != null) {
                                        onFragmentInstance.onFragment(gameDetailFragment);
                                    }
                                }
                            }
                        });


                    }
                });
            }
        });
    }

    /**
     * Same debounce and source-type lookup, but fromkeySearch and code go into the chosen
     * fragment's constructor, and there is no enterType choice.
     */
    public static void jumpToGameDetail(final Context context, final int gameId,
                                        final String gameName, final boolean fromkeySearch,
                                        final String code,
                                        final PageParamBean pageParamBean,
                                        final OnFragmentInstance onFragmentInstance) {
        if (context == null) {
            return;
        }
        long currentClick = System.currentTimeMillis();
        if (currentClick - mLastClick < 1000) {
            return;
        }
        mLastClick = currentClick;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadGameSourceType(gameId, new OnSourceType() {
                    @Override
                    public void onSourceType(GameSourceTypeBean.DataBean bean) {
                        int type = 0;
                        if(bean != null) {
                            type = bean.getSourceType();
                        }
                        // Unlike the enterType overload, the fragment is built directly inside the
                        // response callback, without a second runOnUiThread hop.
                        if (type == 1 || type == 2) {
                            GameDetailFragment gameDetailFragment = new GameDetailFragment(gameId, gameName, fromkeySearch, code);
                            gameDetailFragment.setFromPageParamInfo(pageParamBean);
                            String minVersion = bean != null ? bean.getAndroidMinVersion() : null;
                            String minVersionToast = bean != null ? bean.getAndroidToast() : null;
                            gameDetailFragment.setMinVersionGate(minVersion, minVersionToast);
                            int minMem = bean != null ? bean.getAndroidMinMem() : 0;
                            String minMemToast = bean != null ? bean.getAndroidMemToast() : null;
                            gameDetailFragment.setMinMemGate(minMem, minMemToast);
                            A13FragmentManager.getInstance().startShareActivity(context, gameDetailFragment);
                            if (onFragmentInstance != null) {
                                onFragmentInstance.onFragment(gameDetailFragment);
                            }
                        } else {
                            // Any other source type, including 0 from a missing result.
                            Avg3DGameDetailFragment gameDetailFragment = new Avg3DGameDetailFragment(gameId, gameName, fromkeySearch, code);
                            gameDetailFragment.setFromPageParamInfo(pageParamBean);
                            String minVersion = bean != null ? bean.getAndroidMinVersion() : null;
                            String minVersionToast = bean != null ? bean.getAndroidToast() : null;
                            gameDetailFragment.setMinVersionGate(minVersion, minVersionToast);
                            int minMem = bean != null ? bean.getAndroidMinMem() : 0;
                            String minMemToast = bean != null ? bean.getAndroidMemToast() : null;
                            gameDetailFragment.setMinMemGate(minMem, minMemToast);
                            A13FragmentManager.getInstance().startShareActivity(context, gameDetailFragment);
                            if (onFragmentInstance != null) {
                                onFragmentInstance.onFragment(gameDetailFragment);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives the fragment that was opened, typed as BaseFragment because it may be either detail
     * fragment class.
     */
    public interface OnFragmentInstance {
        void onFragment(BaseFragment baseFragment);
    }

    /**
     * Result of loadGameSourceType; the data bean is null when the response held no data.
     */
    public interface OnSourceType {
        void onSourceType(GameSourceTypeBean.DataBean bean);
    }

    /**
     * Opens the detail page with selectCommentTab passed to the fragment constructor; no page
     * parameter info is set on this path.
     */
    public static void jumpToGameDetail(final Context context, final int gameId,
                                        final String gameName, final int selectCommentTab,
                                        final OnFragmentInstance onFragmentInstance) {
        if (context == null) {
            return;
        }
        long currentClick = System.currentTimeMillis();
        if (currentClick - mLastClick < 1000) {
            return;
        }
        mLastClick = currentClick;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadGameSourceType(gameId, new OnSourceType() {
                    @Override
                    public void onSourceType(GameSourceTypeBean.DataBean bean) {
                        int type = 0;
                        if(bean != null) {
                            type = bean.getSourceType();
                        }
                        if (type == 1 || type == 2) {
                            GameDetailFragment gameDetailFragment = new GameDetailFragment(gameId, gameName, selectCommentTab);
                            String minVersion = bean != null ? bean.getAndroidMinVersion() : null;
                            String minVersionToast = bean != null ? bean.getAndroidToast() : null;
                            gameDetailFragment.setMinVersionGate(minVersion, minVersionToast);
                            int minMem = bean != null ? bean.getAndroidMinMem() : 0;
                            String minMemToast = bean != null ? bean.getAndroidMemToast() : null;
                            gameDetailFragment.setMinMemGate(minMem, minMemToast);
                            A13FragmentManager.getInstance().startShareActivity(context, gameDetailFragment);
                            if (onFragmentInstance != null) {
                                onFragmentInstance.onFragment(gameDetailFragment);
                            }
                        } else {
                            Avg3DGameDetailFragment gameDetailFragment = new Avg3DGameDetailFragment(gameId, gameName, selectCommentTab);
                            String minVersion = bean != null ? bean.getAndroidMinVersion() : null;
                            String minVersionToast = bean != null ? bean.getAndroidToast() : null;
                            gameDetailFragment.setMinVersionGate(minVersion, minVersionToast);
                            int minMem = bean != null ? bean.getAndroidMinMem() : 0;
                            String minMemToast = bean != null ? bean.getAndroidMemToast() : null;
                            gameDetailFragment.setMinMemGate(minMem, minMemToast);
                            A13FragmentManager.getInstance().startShareActivity(context, gameDetailFragment);
                            if (onFragmentInstance != null) {
                                onFragmentInstance.onFragment(gameDetailFragment);
                            }
                        }
                    }
                });
            }
        });


    }
}
