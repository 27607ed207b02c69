/*
 * Builds the form for creating a new game work: a name, an optional subtitle, a creative type
 * (original or doujin, with an IP choice for doujin), a screen orientation and a contest entry.
 * onViewCreated wires every listener, styles the required-field labels and starts the requests for
 * contests, the user's contest participation and doujin IPs. MatchAdapter and ItemViewHolder show
 * the contests, and a tapped row writes its choice back into mMatchId and mSelectMatch. On
 * confirm, click checks the name and contest, getCheckGameValid asks the server whether the name
 * is free, and createGame packs the form state into a GameCreateReqBean and opens the editor page.
 * An EditorCreatedGameEvent from the event bus pops this page.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.bean.GameEditorDoujinIpBean;
import com.netease.avg.a13.bean.GameEditorMatchBean;
import com.netease.avg.a13.bean.GameEditorMatchPartiBean;
import com.netease.avg.a13.bean.GameNameCheckBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.EditorCreatedGameEvent;
import com.netease.avg.a13.fragment.CommonTipsDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The form choices live in plain fields (mCreativeType, adapterType, mDoujinIpId, mMatchId,
 * mSubTitle). The click listeners write them, updateViews and updateConfirmStatus repaint from
 * them, and createGame reads them when the name check succeeds.
 */
public class GamelCreateFragment extends BaseFragment {
    /**
     * Log tag used by createGame when it records the request it is about to send.
     */
    private static final String TAG = "GamelCreateFragment";

    @BindView(R.id.size_720_1280_layout)
    public LinearLayout mSize720_1280_layout;
    @BindView(R.id.size_1280_720_layout)
    public LinearLayout mSize1280_720_layout;
    @BindView(R.id.size_720_1280_name)
    public TextView mSize720_1280_name;
    @BindView(R.id.size_1280_720_name)
    public TextView mSize1280_720_name;
    @BindView(R.id.size_720_1280_num)
    public TextView mSize720_1280_num;
    @BindView(R.id.size_1280_720_num)
    public TextView mSize1280_720_num;
    @BindView(R.id.size_720_1280_icon)
    public RoundImageView mSize720_1280_icon;
    @BindView(R.id.size_1280_720_icon)
    public RoundImageView mSize1280_720_icon;
    @BindView(R.id.namelayout)
    public LinearLayout mNameLayout;
    @BindView(R.id.game_name_input)
    public EditText mGameNameInput;
    @BindView(R.id.game_name_tip)
    public TextView mGameNameTip;
    @BindView(R.id.game_sub_title_tip)
    public TextView mGameSubTitleTip;
    @BindView(R.id.game_sub_title_input)
    public EditText mGameSubTitleInput;
    @BindView(R.id.game_name_num)
    public TextView mGameNameNum;
    @BindView(R.id.game_sub_title_num)
    public TextView mGameSubTitleNum;
    @BindView(R.id.game_create_type_tip)
    public TextView mGameCreateTypeTip;
    @BindView(R.id.screen_size_tip)
    public TextView mScreenSizeTip;
    @BindView(R.id.create_confirm)
    public TextView mCreateConfirm;
    @BindView(R.id.match_tip)
    public TextView mMatchTip;
    @BindView(R.id.match_list)
    public RecyclerView mMatchList;
    @BindView(R.id.QQ_tip)
    public TextView mQQTip;
    @BindView(R.id.original_btn)
    public TextView mOriginalBtn;
    @BindView(R.id.doujin_btn)
    public TextView mDoujinBtn;
    @BindView(R.id.doujin_line)
    public View mDoujinLine;
    @BindView(R.id.netease_btn)
    public TextView mNeteaseBtn;
    @BindView(R.id.other_btn)
    public TextView mOtherBtn;
    @BindView(R.id.world_btn)
    public TextView mWorldBtn;
    @BindView(R.id.doujin_choose_layout)
    public LinearLayout mDoujinChooseLayout;
    @BindView(R.id.doujin_ip_tip)
    public TextView mDoujinIpTip;
    @BindView(R.id.tv_publish_tips)
    public TextView mPublishTips;
    @BindView(R.id.game_change_tip)
    public ImageView mGameChangeTip;

    /**
     * Starts at CREATIVETYPE_ORIGINAL, so the first updateViews call highlights the original
     * button and hides the doujin IP section. Only the original and doujin buttons change it in
     * this class.
     */
    private int mCreativeType = 1;
    public static final int CREATIVETYPE_ORIGINAL = 1; // 原创
    public static final int CREATIVETYPE_LEISURE = 2;
    public static final int CREATIVETYPE_DOUJIN = 3; // 同人

    /**
     * IP ids sent as doujinIpId when the type is doujin. DOUJIN_IP_OTHER is the default that the
     * doujin button selects.
     */
    public static final int DOUJIN_IP_OTHER = 0;
    public static final int DOUJIN_IP_WORLD = 1;
    public static final int DOUJIN_IP_NETEASE = 2;

    /**
     * Sent by createGame as both adaptMode and orientationMode, so the two request fields always
     * carry the same value.
     */
    private int adapterType = 2; //适配类型，1:1280*720横屏，2:720*1280竖屏
    public static final int ADAPTERTYPE_HORIZONTAL = 1;
    public static final int ADAPTERTYPE_VERTICAL = 2;
    /**
     * -2 means the user has not tapped any contest row, and click refuses to continue. -1 means
     * the trailing "not participate" row was chosen. Any other value is the chosen contest's id.
     */
    private Integer mMatchId = -2;
    /**
     * Null while the type is original, so createGame leaves doujinIpId unset in the request. The
     * doujin button sets it to DOUJIN_IP_OTHER.
     */
    private Integer mDoujinIpId = null;
    /**
     * Bean of the chosen contest, or null when none or "not participate" is chosen.
     * checkMatchTypeCanChange reads its creative-type list to limit which type buttons may be
     * pressed.
     */
    private GameEditorMatchBean.DataBean mSelectMatch;

    public NoVerticalScrollLinearLayoutManager mGridLayoutManager;
    private MatchAdapter matchAdapter;
    /**
     * Replaced on each successful getMatchParticipation response. mPartMatchIds holds their match
     * ids in the same order.
     */
    private List<GameEditorMatchPartiBean.DataBean> mMatchParts = new ArrayList<>();
    private List<Integer> mPartMatchIds = new ArrayList<>();
    /**
     * Mirrors the subtitle input through its TextWatcher, so createGame sends the empty string
     * when the field was never edited.
     */
    private String mSubTitle = "";

    /**
     * Base publish hint for mPublishTips. For some contests a colored countdown is put in front of
     * it.
     */
    private final String tipsText = "作品正式发布前可随时修改赛事，发布后不可再修改";
    private List<GameEditorDoujinIpBean.DataBean> mDoujinIps = new ArrayList<>();

    /**
     * Both constructors carry the ValidFragment lint suppression because they are declared
     * explicitly. This one takes a type argument that its body does not read.
     */
    @SuppressLint("ValidFragment")
    public GamelCreateFragment(int type) {

    }

    @SuppressLint("ValidFragment")
    public GamelCreateFragment() {

    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_create_layout, container, false);
    }

    /**
     * Confirm runs three checks in order. First a non-empty name, through
     * updateConfirmStatus(false), which also paints the name box red when it fails. Then any
     * contest row chosen, where "not participate" counts. Then the server-side name check, which
     * continues asynchronously. Back pops the top fragment.
     */
    @OnClick({R.id.ic_back, R.id.create_confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.create_confirm:
                // The name is captured here, at click time. If the user edits the field while the
                // name check is running, the request still uses this value.
                String name = mGameNameInput.getText().toString();
                if (!updateConfirmStatus(false)){
                    ToastUtil.getInstance().toast("作品名称不能为空");
                    return;
                }
                // Only the untouched -2 state is rejected here. Picking the "not participate" row
                // sets -1, which passes.
                if (mMatchId == -2) {
                    ToastUtil.getInstance().toast("参加赛事活动不能为空");
                    return;
                }
                getCheckGameValid(name);
                break;

            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * ImmersionBar teardown is wrapped so that any exception it throws is swallowed and does not
     * stop the event-bus unregistration below. The isRegistered guard keeps unregister from
     * running on a subscriber that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception exception) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. The pop is still posted through
     * mHandler, so it runs after the current dispatch returns. When mHandler is null the event is
     * ignored and the page stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EditorCreatedGameEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                });
            }
        }
    }


    /**
     * Registration is guarded, so a second view creation on the same fragment instance does not
     * register it twice. After that, listeners are wired, labels styled and the adapter attached
     * before the three network loads start.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mOriginalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected contest can restrict creative types. In that case this shows that
                // contest's allowed-type tip and keeps the current type.
                if (!checkMatchTypeCanChange(CREATIVETYPE_ORIGINAL)) {
                    return;
                }
                mCreativeType = CREATIVETYPE_ORIGINAL;
                mOriginalBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mDoujinBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                // Leaving doujin clears the IP, so createGame omits doujinIpId. updateViews then
                // hides the IP section.
                mDoujinIpId = null;
                updateConfirmStatus(false);
                updateViews();
            }
        });
        mDoujinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkMatchTypeCanChange(CREATIVETYPE_DOUJIN)) {
                    return;
                }
                mCreativeType = CREATIVETYPE_DOUJIN;
                mDoujinBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOriginalBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                // Entering doujin defaults the IP to OTHER, which updateViews highlights as the IP
                // section becomes visible.
                mDoujinIpId = DOUJIN_IP_OTHER;
                updateConfirmStatus(false);
                updateViews();
            }
        });
        // The three IP buttons skip the contest check and do not call updateViews. Each one sets
        // mDoujinIpId and repaints only the three IP buttons, so its own button is the one
        // highlighted.
        mNeteaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoujinIpId = DOUJIN_IP_NETEASE;
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOtherBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mWorldBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                updateConfirmStatus(false);
            }
        });
        // Same pattern as the other IP buttons, selecting DOUJIN_IP_OTHER.
        mOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoujinIpId = DOUJIN_IP_OTHER;
                mOtherBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mWorldBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                updateConfirmStatus(false);
            }
        });
        // Same pattern as the other IP buttons, selecting DOUJIN_IP_WORLD.
        mWorldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoujinIpId = DOUJIN_IP_WORLD;
                mWorldBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOtherBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                updateConfirmStatus(false);
            }
        });
        // The orientation tiles only set adapterType and repaint. Neither tile depends on the
        // contest or creative type.
        mSize720_1280_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterType = ADAPTERTYPE_VERTICAL;
                updateViews();
                updateConfirmStatus(false);
            }
        });
        mSize1280_720_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterType = ADAPTERTYPE_HORIZONTAL;
                updateViews();
                updateConfirmStatus(false);
            }
        });

        mGameNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 20, for example "5/20" after five
                // characters. Re-running updateConfirmStatus(false) on each change turns the red
                // empty-name styling on or off as the text appears or disappears.
                mGameNameNum.setText(s.length() + "/20");
                updateConfirmStatus(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mGameSubTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter over 30, for example "12/30". The text is copied into mSubTitle so
                // createGame does not read the view.
                mGameSubTitleNum.setText(s.length() + "/30");
                mSubTitle = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each required label gets the red color on range 0..1, the leading asterisk only. The
        // same span object is set again on each new SpannableString below.
        SpannableString spannableString = SpannableString.valueOf("*作品名称");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FB5A60"));
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameNameTip.setText(spannableString);

        spannableString = SpannableString.valueOf("*作品类型");
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameCreateTypeTip.setText(spannableString);

        spannableString = SpannableString.valueOf("*作品分辨率");
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mScreenSizeTip.setText(spannableString);

        spannableString = SpannableString.valueOf("*同人IP");
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mDoujinIpTip.setText(spannableString);

        spannableString = SpannableString.valueOf("*赛事活动");
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mMatchTip.setText(spannableString);

        // Init mode (true) sets the confirm color without the red error box, so an empty name is
        // not shown as an error before the user has typed.
        updateViews();
        updateConfirmStatus(true);

        // The adapter must be attached before getMatchInfo runs, because the runnable that request
        // posts calls matchAdapter.clearData and addData.
        matchAdapter = new MatchAdapter(getContext());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getContext());
        mMatchList.setLayoutManager(mGridLayoutManager);
        mMatchList.setAdapter(matchAdapter);

        ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3379FB"));
        // Default group number shown when AppConfig.sAppEditorQQ is null. Otherwise the configured
        // name is used.
        String qq = "100000001";
        if(AppConfig.sAppEditorQQ != null){
            qq = AppConfig.sAppEditorQQ.getName();
        }
        spannableString = SpannableString.valueOf("APP创作交流QQ群：" + qq);
        // The prefix "APP创作交流QQ群：" is 11 characters long, so range 11..11+length covers only the
        // number. A 9-character number gets color and underline on 11..20.
        spannableString.setSpan(blueForegroundColorSpan, 11, 11+qq.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 11, 11+qq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mQQTip.setText(spannableString);
        mQQTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default target when AppConfig.sAppEditorQQ is null. Otherwise the configured
                // link is opened through CommonUtil.openUrl.
                String link = "https://qm.qq.com/q/exampleGroup";
                if(AppConfig.sAppEditorQQ != null){
                    link = AppConfig.sAppEditorQQ.getLink();
                }
                CommonUtil.openUrl(getActivity(), link, null);
            }
        });
        // Three independent loads. The participation request is posted 100 ms later through
        // mHandler and is skipped when mHandler is null. Each failure goes to loadDataFail.
        getMatchInfo();
        if(mHandler !=null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMatchParticipation();
                }
            },100);
        }
        getDoujinIp();

        mGameChangeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog lists the name rules: at most 20 characters, no duplicate of
                // another work's name, and limited renaming after publication.
                CommonTipsDialog commonTipsDialog = new CommonTipsDialog(getContext(),"作品名称","1. 作品名称不能超过20个字\n" +
                        "2.不能与其他作品重名\n" +
                        "3.作品在预约发布后或者正式发布后，每365天最多修改一次，请谨慎取名");

                commonTipsDialog.show();
            }
        });
    }

    /**
     * Returns false, after a toast listing the allowed types, only when a contest is selected, its
     * creative-type list is non-null and non-empty, and the list lacks the given type. For
     * example, with types [3] and an original-button press (type 1) it returns false. With no
     * contest, or an empty list, every type is allowed.
     */
    private boolean checkMatchTypeCanChange(int type) {
        if(mSelectMatch != null && mSelectMatch.getCreativeTypes() != null && !mSelectMatch.getCreativeTypes().isEmpty() && !mSelectMatch.getCreativeTypes().contains(type)){
            ToastUtil.getInstance().toast(CommonUtil.getWorkCreativeTypeTips(mSelectMatch.getCreativeTypes()));
            return false;
        }
        return true;
    }

    /**
     * langType 1 and sourceType 2 are fixed. adaptMode fills both adaptMode and orientationMode.
     * matchId may be -1 for "not participate". The request is not sent from here: it is handed to
     * GameUIHomelFlutterFragment, which is opened with this page's mPageParamBean as its source
     * info.
     */
    private void createGame(String gameName, int adaptMode, Integer matchId, int createType) {
        L.info(TAG, "createGame name:" + gameName + " adapterMode:" + adaptMode + " matchId:" + matchId + " createType:" + createType);
        GameCreateReqBean gameCreateReqBean = new GameCreateReqBean();
        gameCreateReqBean.setAdaptMode(adaptMode);
        gameCreateReqBean.setGameName(gameName);
        gameCreateReqBean.setMatchId(matchId);
        gameCreateReqBean.setLangType(1);
        gameCreateReqBean.setSourceType(2);
        gameCreateReqBean.setCreativeType(createType);
        gameCreateReqBean.setOrientationMode(adaptMode);
        gameCreateReqBean.setSubtitle(mSubTitle);
        // doujinIpId is set only for doujin works, because the original button resets mDoujinIpId
        // to null.
        if(mDoujinIpId != null){
            gameCreateReqBean.setDoujinIpId(mDoujinIpId);
        }
        GameUIHomelFlutterFragment gameUIHomelFlutterFragment =
                new GameUIHomelFlutterFragment(gameCreateReqBean);
        gameUIHomelFlutterFragment.setFromPageParamInfo(mPageParamBean);
        A13FragmentManager.getInstance().startActivity(getContext(), gameUIHomelFlutterFragment);
    }

    /**
     * Sends the name with areaType 0. A valid result creates the game on the handler thread. An
     * invalid result, or a response with no data, toasts that the name is taken. A network failure
     * goes to loadDataFail.
     */
    private void getCheckGameValid(final String gameName) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameName", gameName);
        map.put("areaType", String.valueOf(0));

        OkHttpManager.getInstance().getAsyn("https://avg.example/avg-editor-api/game/name", map, new ResultCallback<GameNameCheckBean>() {

            @Override
            public void onResponse(GameNameCheckBean response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().isValid()) {
                        // isAdded stops the editor from being opened after the user has left this
                        // page while the check was in flight.
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The name was captured at click time, but adapterType,
                                    // mMatchId and mCreativeType are read here, when the runnable
                                    // runs. Any choice changed during the request is therefore the
                                    // one sent.
                                    createGame(gameName, adapterType, mMatchId, mCreativeType);
                                }
                            });
                        }
                    } else {
                        ToastUtil.getInstance().toast("名称已被占用");
                    }
                } else {
                    ToastUtil.getInstance().toast("名称已被占用");
                }
            }

            @Override
            public void onFailure(String request) {
                loadDataFail();
            }
        });
    }

    /**
     * Requests the contest list with areaType 0 and sourceType 2, the same source type createGame
     * sends. Only a response whose data is non-null updates the list. The adapter work is posted
     * through mHandler, and nothing happens when mHandler is null.
     */
    private void getMatchInfo() {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("areaType", String.valueOf(0));
        map.put("sourceType", String.valueOf(2));

        OkHttpManager.getInstance().getAsyn("https://avg.example/avg-editor-api/match", map, new ResultCallback<GameEditorMatchBean>() {
            @Override
            public void onResponse(final GameEditorMatchBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first means a repeated response replaces the rows
                                // instead of appending to them. The appended bean has an empty
                                // name and id 0, and bindView and the row click use those to
                                // recognize it.
                                matchAdapter.clearData();
                                List<GameEditorMatchBean.DataBean> lists = new ArrayList<>();
                                lists.addAll(response.getData());
                                // trailing empty entry is the "do not participate" option
                                lists.add(new GameEditorMatchBean.DataBean());
                                matchAdapter.addData(lists);
                                matchAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String request) {
                loadDataFail();
            }
        });
    }

    /**
     * Sends no parameters. On each successful response both lists are cleared and rebuilt, so
     * mPartMatchIds[i] is the match id of mMatchParts[i].
     */
    private void getMatchParticipation() {
        final HashMap<String, String> map = new HashMap<String, String>();

        OkHttpManager.getInstance().getAsyn("https://avg.example/avg-editor-api/user/match/participation", map, new ResultCallback<GameEditorMatchPartiBean>() {
            @Override
            public void onResponse(GameEditorMatchPartiBean response) {
                if (response != null && response.getData() != null) {
                    mMatchParts.clear();
                    mPartMatchIds.clear();
                    mMatchParts.addAll(response.getData());
                    for (GameEditorMatchPartiBean.DataBean parti : mMatchParts){
                        mPartMatchIds.add(parti.getMatchId());
                    }
                }
            }

            @Override
            public void onFailure(String request) {
                loadDataFail();
            }
        });
    }

    /**
     * Sends no parameters. Each successful response appends its data to mDoujinIps without
     * clearing it first.
     */
    private void getDoujinIp(){
        final HashMap<String, String> map = new HashMap<String, String>();

        OkHttpManager.getInstance().getAsyn("https://avg.example/avg-editor-api/game/doujin/ip", map, new ResultCallback<GameEditorDoujinIpBean>() {
            @Override
            public void onResponse(GameEditorDoujinIpBean response) {
                if (response != null && response.getData() != null) {
                    mDoujinIps.addAll(response.getData());
                }
            }

            @Override
            public void onFailure(String request) {
                loadDataFail();
            }
        });
    }

    /**
     * Returns true exactly when the name text is non-empty. TextUtils.isEmpty checks only the
     * length, so a name of spaces passes. The button stays enabled in both branches and only its
     * color changes, so a tap on an empty name still reaches click, which shows the empty-name
     * toast.
     */
    private boolean updateConfirmStatus(boolean isInit) {
        boolean enableCheck = false;
        boolean nameCheck = !TextUtils.isEmpty(mGameNameInput.getText().toString());
        if (nameCheck) {
            mCreateConfirm.setEnabled(true);
            mCreateConfirm.setTextColor(getResources().getColor(R.color.theme_blue));
            enableCheck = true;
        } else {
            mCreateConfirm.setTextColor(getResources().getColor(R.color.theme_blue_disable));
            mCreateConfirm.setEnabled(true);
        }
        // Outside init, the name box and counter turn red when the name is empty and return to
        // normal when it is not. For example, after typing "a" and deleting it, the red stroke
        // appears.
        if (!isInit) {
            if (!nameCheck) {
                mNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mGameNameNum.setTextColor(getResources().getColor(R.color.theme_red));
            } else {
                mNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                mGameNameNum.setTextColor(getResources().getColor(R.color.color_99));
            }
        }
        return enableCheck;
    }


    /**
     * Repaints three groups from the state fields: the orientation tiles from adapterType, the
     * type buttons and the visibility of the IP section from mCreativeType, and the IP buttons
     * from mDoujinIpId. Callers change a field first and then call this.
     */
    private void updateViews() {
        if (adapterType == ADAPTERTYPE_VERTICAL) {
            mSize720_1280_name.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize720_1280_num.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize720_1280_layout.setBackgroundResource(R.drawable.bg_3379fb__raduis_3);
            mSize720_1280_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_select);

            mSize1280_720_name.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize1280_720_num.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize1280_720_layout.setBackgroundResource(R.drawable.bg_999999__raduis_3);
            mSize1280_720_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_unselect);

        } else if (adapterType == ADAPTERTYPE_HORIZONTAL) {
            mSize1280_720_name.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize1280_720_num.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize1280_720_layout.setBackgroundResource(R.drawable.bg_3379fb__raduis_3);
            mSize1280_720_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_select);

            mSize720_1280_name.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize720_1280_num.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize720_1280_layout.setBackgroundResource(R.drawable.bg_999999__raduis_3);
            mSize720_1280_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_unselect);
        }

        // Original hides the divider, the IP label and the IP choices together. Doujin shows all
        // three.
        if (mCreativeType == CREATIVETYPE_ORIGINAL) {
            mOriginalBtn.setTextColor(getResources().getColor(R.color.theme_blue));
            mDoujinBtn.setTextColor(getResources().getColor(R.color.text_color_99));
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mDoujinLine.setVisibility(View.GONE);
            mDoujinIpTip.setVisibility(View.GONE);
            mDoujinChooseLayout.setVisibility(View.GONE);
        } else if (mCreativeType == CREATIVETYPE_DOUJIN) {
            mDoujinBtn.setTextColor(getResources().getColor(R.color.theme_blue));
            mOriginalBtn.setTextColor(getResources().getColor(R.color.text_color_99));
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mDoujinLine.setVisibility(View.VISIBLE);
            mDoujinIpTip.setVisibility(View.VISIBLE);
            mDoujinChooseLayout.setVisibility(View.VISIBLE);
        }

        // When mDoujinIpId is null the IP buttons are left unpainted. That happens only while the
        // type is original, when the IP section is hidden.
        if(mDoujinIpId != null){
            if (mDoujinIpId == DOUJIN_IP_OTHER) {
                mOtherBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mWorldBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            } else if (mDoujinIpId == DOUJIN_IP_NETEASE) {
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOtherBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mWorldBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            } else if (mDoujinIpId == DOUJIN_IP_WORLD) {
                mWorldBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOtherBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Holds the contest rows from getMatchInfo as one page. No header, footer or paging is used,
     * so positions index mAdapterData directly.
     */
    public class MatchAdapter extends BasePageRecyclerViewAdapter<GameEditorMatchBean.DataBean> {

        public MatchAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.game_editor_match_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // Any exception while binding is swallowed, which leaves that row's views as they were
            // before.
            try {
                if (holder instanceof ItemViewHolder) {
                    final GameEditorMatchBean.DataBean dataBean = mAdapterData.get(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.bindView(dataBean, position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            // With no header or footer, the item count is just the data size, including the
            // trailing "not participate" entry.
            return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the one layout made in onCreateViewHolder, so a single view type is
            // enough.
            return 1;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

    }

    /**
     * Looks up the row's four child views once per holder. bindView fills them for each bound
     * position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private ImageView matchItemIcon;
        private TextView matchTitle;
        private TextView matchTip;

        public ItemViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            baseView = mView.findViewById(R.id.base_view);
            matchItemIcon = mView.findViewById(R.id.match_item_icon);
            matchTitle = mView.findViewById(R.id.match_title);
            matchTip = mView.findViewById(R.id.match_tip);
        }

        /**
         * A bean with a name is shown as a contest, with its deadline and a rule link. A bean with
         * an empty name is shown as the "not participate" row. In both cases the select flag picks
         * the selected or unselected icon, and a null bean leaves the row untouched.
         */
        public void bindView(final GameEditorMatchBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getMatchName())) {
                    matchTitle.setText(dataBean.getMatchName());
                    // Tapping the tip line opens the contest's own URL through CommonUtil.openUrl.
                    matchTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openUrl(getActivity(), dataBean.getUrl(), null);
                        }
                    });
                    // The tip ends with "查看活动规则>", which is 7 characters long. The span from
                    // length-7 to length colors exactly that link label.
                    String tip = "征稿截止时间：" + CommonUtil.longTimeToYearDay(dataBean.getEndTime()) + " 查看活动规则>";
                    SpannableString spannableString = new SpannableString(tip);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
                    spannableString.setSpan(foregroundColorSpan, tip.length() - 7, tip.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    matchTip.setText(spannableString);
                    if (dataBean.select == 1) {
                        matchItemIcon.setImageResource(R.drawable.game_match_select);
                    } else {
                        matchItemIcon.setImageResource(R.drawable.cart_unselect);
                    }
                    matchTip.setVisibility(View.VISIBLE);
                } else {
                    matchTip.setVisibility(View.GONE);
                    matchTitle.setText("不参加");
                    if (dataBean.select == 1) {
                        matchItemIcon.setImageResource(R.drawable.game_match_select);
                    } else {
                        matchItemIcon.setImageResource(R.drawable.cart_unselect);
                    }
                }
                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty creative-type list accepts any type, as in
                        // checkMatchTypeCanChange.
                        if (dataBean.getCreativeTypes() != null && !dataBean.getCreativeTypes().isEmpty() && !dataBean.getCreativeTypes().contains(mCreativeType)) {
                            ToastUtil.getInstance().toast(CommonUtil.getMatchCreativeTypeTips(dataBean.getCreativeTypes()));
                            return;
                        }
                        // Clearing every flag before setting this one keeps at most one row
                        // selected.
                        for (GameEditorMatchBean.DataBean data : matchAdapter.getData()) {
                            data.select = 0;
                        }

                        dataBean.select = 1;
                        // Id 0 marks the appended placeholder row. It maps to -1 with no selected
                        // contest, which also lifts any creative-type restriction on the type
                        // buttons.
                        if (dataBean.getId() != 0) {
                            mMatchId = dataBean.getId();
                            mSelectMatch = dataBean;
                        } else {
                            mMatchId = -1;
                            mSelectMatch = null;
                        }
                        // For category 2 with a non-zero days-to-online value, the countdown
                        // string goes in front of tipsText and only its own characters,
                        // 0..time.length(), are colored. Otherwise the plain tipsText is shown.
                        if(dataBean.getCategory() == 2 && dataBean.getDaysToOnline() != 0){
                            String time = CommonUtil.getDaysToOnlineTimeString(dataBean.getDaysToOnline(), 0);
                            String tips = time + tipsText;
                            SpannableStringBuilder ssb = new SpannableStringBuilder(tips);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#F1B76C")), 0, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            mPublishTips.setText(ssb);
                        }else {
                            mPublishTips.setText(tipsText);
                        }
                        // A full refresh repaints every row's icon, because the previously
                        // selected row may be at any position.
                        matchAdapter.notifyDataSetChanged();
                    }
                });


            }

        }

    }

}
