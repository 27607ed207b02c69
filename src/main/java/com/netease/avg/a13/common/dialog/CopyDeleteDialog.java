/*
 * A comment action dialog offers copy, then delete or report, plus extra moderator options, and
 * reports each choice to a CopyDeleteListener before closing. The caller builds it with the
 * comment type, game id and author id, then calls showView(canModify). showView shows the dialog,
 * which binds the views in onCreate, and then starts background requests whose callbacks relabel
 * items on the UI thread. Those callbacks also store status fields such as mGameMute, mIsBlock and
 * mIsNoSee, and the click handlers read those fields later to choose the boolean they pass on. The
 * context must be an Activity, because onCreate and every callback cast it to one.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;

public class CopyDeleteDialog extends Dialog {

    private TextView mCopy;
    private TextView mDelete;
    private View mSuperLayout;
    private TextView mSuperDel;
    private TextView mNoSee;
    private View mNoSeeLine;
    private Context mContext;
    private int mType;//0用户评论，1是作品评论
    private int mGameId;
    private int mAuthorId;
    /**
     * Set by showView before show(). True makes the second item "删除" (delete); false makes it "举报"
     * (report) and brings in the other options.
     */
    private boolean mCanModify;
    private GameDetailBean mGameDetail;
    private TextView mSuperGameMute;//作品下禁言、取消禁言
    private TextView mSuperBlock;//对ta屏蔽，取消屏蔽
    private int mGameMute;//作品下是否已禁言(0表示没有，3表示有)，如果有就显示取消禁言，没有就显示作品下禁言
    private int mIsBlock;//对ta是否已屏蔽，如果有就显示取消屏蔽，没有就显示屏蔽Ta
    private int mIsNoSee;//不看Ta
    private View mSuperLine;
    private View mSuperLineBlock;
    private TextView mAssistBlock;
    private View mAssistLineBlock;
    private View mAssistLayout;

    /**
     * Only stores its arguments; views exist only after the first show() runs onCreate.
     */
    public CopyDeleteDialog(Context context, int type, int gameId, int authorId) {
        super(context);

        mContext = context;
        mType = type;
        mGameId = gameId;
        mAuthorId = authorId;
    }

    /**
     * Does nothing while mDelete is still null, so the call in showView before the first show() is
     * a no-op, and onCreate calls it again once views are bound.
     */
    private void initItem() {
        if (mDelete != null) {
            if (mCanModify) {
                mDelete.setText("删除");
            } else {
                mDelete.setText("举报");
                // A super manager viewing someone else's comment gets the super layout, but the
                // mute row stays hidden until loadSuperInfo decides whether it applies.
                if (AVG.sIsSuperManager == 1) {//对其他人的评论和回复超管才有超管权限
                    mSuperLayout.setVisibility(View.VISIBLE);
                    mSuperLine.setVisibility(View.GONE);
                    mSuperGameMute.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs only for users who are not super managers, and fetches the game's detail to decide
     * whether to swap the second item's action.
     */
    private void loadGameDetail(int gameId) {

        StringBuilder builder = new StringBuilder("http://portal.example/avg-portal-api/game")
                .append("/").append(gameId)
                .append("/detail");
        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        // In teen mode isTeenMode=1 is added to the query; showStaff is 1 in both cases.
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }

        OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(GameDetailBean response) {
                if (response != null && response.getData() != null) {
                    mGameDetail = response;
                    // The swap needs two things: the current user is a super assistant of the game
                    // or its author, and the comment's author is not the current user. If no user
                    // is logged in, the second test passes. When it passes, the label and click
                    // action are replaced on the UI thread, so that click calls vipReport instead
                    // of delete or report.
                    if (mGameDetail != null && mGameDetail.getData() != null && mGameDetail != null && mGameDetail.getData() != null && (mGameDetail.getData().getIsSuperAssistant() == 1 || (AppConfig.sUserBean != null && mGameDetail.getData().getAuthorId() == AppConfig.sUserBean.getId()))
                            && (AppConfig.sUserBean == null || (mAuthorId != AppConfig.sUserBean.getId()))) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDelete.setText("屏蔽TA");
                                mDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mListener != null) {
                                            mListener.vipReport();
                                        }
                                        dismiss();
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String s) {

            }

        });

    }

    /**
     * Asks whether the current user hides the comment author; hide == 1 turns the item into
     * "取消不看TA" (stop hiding TA). A null response or null data counts as 0.
     */
    private void loadNotLookInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mAuthorId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/hide/verify", params, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onResponse(SuperInfoBean response) {
                if (response != null && response.getData() != null) {
                    mIsNoSee = response.getData().getHide();
                } else {
                    mIsNoSee = 0;
                }
                // The callback may arrive after the dialog is gone, and any exception while
                // updating the text is swallowed.
                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mIsNoSee == 1) {
                                    mNoSee.setText("取消不看TA");
                                } else {
                                    mNoSee.setText("不看TA");
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    /**
     * Fetches the author's mute and block state for this game, for super managers looking at
     * others' comments.
     */
    private void loadSuperInfo() {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mAuthorId));
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/super-manager/operation", params, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onResponse(SuperInfoBean response) {
                if (response != null && response.getData() != null) {
                    mGameMute = response.getData().getMuted();
                    mIsBlock = response.getData().getBlocked();
                } else {
                    // A missing response is treated as neither muted nor blocked, so both items
                    // show their "apply" labels.
                    mGameMute = 0;
                    mIsBlock = 0;
                }
                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The mute row applies only when mType is 1. Value 3 means muted,
                                // 0 means not muted, and any other value hides the row and its
                                // divider.
                                if (mType == 1) {
                                    mSuperLine.setVisibility(View.VISIBLE);
                                    mSuperGameMute.setVisibility(View.VISIBLE);
                                    if (mGameMute == 3) {
                                        mSuperGameMute.setText("取消作品禁言");
                                    } else if (mGameMute == 0) {
                                        mSuperGameMute.setText("作品下禁言");
                                    } else {
                                        mSuperGameMute.setVisibility(View.GONE);
                                        mSuperLine.setVisibility(View.GONE);
                                    }
                                }

                                // Block follows the same pattern with 2 for blocked, 0 for not
                                // blocked, and any other value hidden.
                                mSuperLineBlock.setVisibility(View.VISIBLE);
                                mSuperBlock.setVisibility(View.VISIBLE);
                                if (mIsBlock == 2) {
                                    mSuperBlock.setText("取消屏蔽");
                                } else if (mIsBlock == 0) {
                                    mSuperBlock.setText("屏蔽TA");
                                } else {
                                    mSuperLineBlock.setVisibility(View.GONE);
                                    mSuperBlock.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_copy_delete_layout);

        // The width is three quarters of the display width, computed in integers; a 1080 px wide
        // display gives 1080*3/4 = 810 px.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth() * 3 / 4;
        getWindow().setAttributes(params);

        mCopy = (TextView) findViewById(R.id.copy);
        mDelete = (TextView) findViewById(R.id.delete);
        mSuperLayout = findViewById(R.id.super_layout);
        mSuperDel = (TextView) findViewById(R.id.super_delete);
        mSuperGameMute = (TextView) findViewById(R.id.super_game_mute);
        mSuperLine = findViewById(R.id.super_line);
        mSuperLineBlock = findViewById(R.id.super_line_block);
        mNoSeeLine = findViewById(R.id.no_see_line);
        mSuperBlock = (TextView) findViewById(R.id.super_game_block);
        mNoSee = (TextView) findViewById(R.id.no_see);
        mAssistLayout = findViewById(R.id.assist_layout);
        mAssistLineBlock = findViewById(R.id.assist_line_block);
        mAssistBlock = (TextView) findViewById(R.id.assist_game_block);

        // Applies the labels and visibility for the mCanModify value set by showView before
        // show().
        initItem();

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.copy();
                }
                dismiss();
            }
        });

        // Chooses delete or report at click time from mCanModify, and only dismisses if no
        // listener is set. loadGameDetail may replace this listener later.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (mCanModify) {
                        mListener.delete();
                    } else {
                        mListener.report();
                    }
                }
                dismiss();

            }
        });

        // The "不看TA" (don't see TA) option and its divider appear only when the comment can't be
        // modified.
        if (mCanModify) {
            mNoSeeLine.setVisibility(View.GONE);
            mNoSee.setVisibility(View.GONE);
        } else {
            mNoSeeLine.setVisibility(View.VISIBLE);
            mNoSee.setVisibility(View.VISIBLE);
            mNoSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // True asks to hide the author and false asks to stop hiding. mIsNoSee
                        // stays 0 until the verify response arrives, so an early click passes
                        // true.
                        boolean param = mIsNoSee == 0;
                        mListener.noSee(param);
                    }
                    dismiss();
                }
            });
        }

        mSuperDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.supperDelete();
                }
                dismiss();
            }
        });

        mSuperGameMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // mGameMute 0 gives true (mute); 3 gives false (unmute).
                    boolean param = mGameMute == 0;
                    mListener.supperMute(param);
                }
                dismiss();
            }
        });

        mSuperBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // mIsBlock 0 gives true (block); 2 gives false (unblock). Before the response
                    // arrives the default 0 applies.
                    boolean param = mIsBlock == 0;
                    mListener.supperBlock(param);
                }
                dismiss();
            }
        });

        // Reports through vipReport, the same callback that loadGameDetail wires onto the second
        // item.
        mAssistBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.vipReport();
                }
                dismiss();
            }
        });

    }

    /**
     * show() must come before the requests, because their callbacks touch views that exist only
     * after onCreate has run.
     */
    public void showView(boolean canModify) {

        mCanModify = canModify;
        initItem();
        show();

        // Super managers get loadSuperInfo only for others' comments and never get loadGameDetail;
        // everyone else gets loadGameDetail. loadNotLookInfo runs in every case.
        if (AVG.sIsSuperManager == 1 && !mCanModify) {
            loadSuperInfo();
        }
        loadNotLookInfo();

        if (AVG.sIsSuperManager != 1) {
            loadGameDetail(mGameId);
        }

    }

    /**
     * Read at click time, so it can be set before or after showView; if it is null, clicks only
     * dismiss.
     */
    private CopyDeleteListener mListener;

    /**
     * Every item's click calls one of these methods, then closes the dialog.
     */
    public interface CopyDeleteListener {
        void copy();

        void delete();

        void vipReport();

        void supperMute(boolean isMute);

        void supperBlock(boolean isBlock);

        void supperDelete();

        void noSee(boolean isNoSee);

        void report();
    }

    public void setCopyDeleteListener(CopyDeleteListener listener) {
        mListener = listener;
    }

}
