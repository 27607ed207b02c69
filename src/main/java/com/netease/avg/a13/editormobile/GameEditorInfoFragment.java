/*
 * Runs the game info step of the game editor. It loads the game record, its edit mode, its status
 * and the open matches, fills the form from them, checks the form, and on Next asks the server to
 * check the name before passing the edited record to GameEditorBrandFragment. onViewCreated starts
 * the requests. Their callbacks post UI work through mHandler and share the fields
 * mNewGameEditorInfo, mGameStutasInfo, mSelectMatch and mMatchPartSelect. getMatchParticipation
 * must answer before getMatchInfo, which it calls itself, because the match preselection reads
 * mPartMatchIds. Picked images go from callGallery to onActivityResult to an upload whose listener
 * stores the URL by uploadImageType, and EventBus events from other screens deliver tags, studio
 * changes and close requests.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorMatchBean;
import com.netease.avg.a13.bean.GameEditorMatchPartiBean;
import com.netease.avg.a13.bean.GameEditorModeInfoBean;
import com.netease.avg.a13.bean.GameEditorStatusInfoBean;
import com.netease.avg.a13.bean.GameNameCheckBean;
import com.netease.avg.a13.bean.GameStudiosBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditTagsBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SelectGameStudioDialog;
import com.netease.avg.a13.event.ChangeStudioEvent;
import com.netease.avg.a13.event.FinishEditorGameInfoEvent;
import com.netease.avg.a13.event.FinishEditorGamePublishEvent;
import com.netease.avg.a13.event.GameEditorTagsEvent;
import com.netease.avg.a13.event.MatchExpiredClearSelectEvent;
import com.netease.avg.a13.event.StudioAvatarUrlEvent;
import com.netease.avg.a13.event.UpdateStudioAvatarEvent;
import com.netease.avg.a13.fragment.CommonTipsDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the form state in separate fields until updateGameEditorInfo copies it into
 * mNewGameEditorInfo. Most callbacks touch bound views directly, so they assume onViewCreated has
 * run.
 */
public class GameEditorInfoFragment extends BaseFragment {

    @BindView(R.id.next_step)
    public TextView mNextStep;
    @BindView(R.id.select_cover)
    public RoundImageView mSelectCover;
    @BindView(R.id.select_gif_cover)
    public RoundImageView mSelectGifCover;
    @BindView(R.id.select_verital_cover)
    public RoundImageView mSelectVerticalCover;
    @BindView(R.id.game_change_tip)
    public ImageView mGameChangeTip;
    @BindView(R.id.cover_change_tip)
    public ImageView mCoverChangeTip;
    @BindView(R.id.tag_layout)
    public LinearLayout mTagsLayout;
    @BindView(R.id.game_name_input)
    public EditText mGameNameInput;
    @BindView(R.id.game_desc_input)
    public EditText mGameDescInput;
    @BindView(R.id.game_sub_title_input)
    public EditText mGameSubTitleInput;
    @BindView(R.id.qq_input)
    public EditText mQQInput;
    @BindView(R.id.doujin_ip_layout)
    public LinearLayout mDoujinIpLayout;
    @BindView(R.id.doujin_btn)
    public TextView mDoujinBtn;
    @BindView(R.id.tv_edit_publish_tips)
    public TextView mPublishTips;
    @BindView(R.id.original_btn)
    public TextView mOriginalBtn;
    @BindView(R.id.tv_leisure_btn)
    public TextView mLeisureBtn;
    @BindView(R.id.line)
    public View mLine;
    @BindView(R.id.game_qq_layout)
    public LinearLayout mGameQQLayout;
    @BindView(R.id.netease_btn)
    public TextView mNeteaseBtn;
    @BindView(R.id.world_btn)
    public TextView mWorldBtn;
    @BindView(R.id.other_btn)
    public TextView mOtherBtn;
    @BindView(R.id.match_list)
    public RecyclerView mMatchList;
    @BindView(R.id.game_name_num)
    public TextView mGameNameNum;
    @BindView(R.id.game_sub_title_num)
    public TextView mGameSubTitleNum;
    @BindView(R.id.game_desc_num)
    public TextView mGameDescNum;
    @BindView(R.id.game_create_type_tip)
    public TextView mGameCreateTypeTip;
    @BindView(R.id.game_name_tip)
    public TextView mGameNameTip;
    @BindView(R.id.game_sub_title_tip)
    public TextView mGameSubTitleTip;
    @BindView(R.id.game_desc_tip)
    public TextView mGameDescTip;
    @BindView(R.id.game_tag_tip)
    public TextView mGameTagTip;
    @BindView(R.id.game_cover_tip)
    public TextView mGameCoverTip;
    @BindView(R.id.game_verital_cover_tip)
    public TextView mGameVeritalCoverTip;
    @BindView(R.id.qq_tip)
    public TextView mQQTip;
    @BindView(R.id.match_tip)
    public TextView mMatchTip;
    @BindView(R.id.doujin_ip_tip)
    public TextView mDoujinIpTip;
    @BindView(R.id.game_name_layout)
    public LinearLayout mGameNameLayout;
    @BindView(R.id.game_desc_layout)
    public LinearLayout mGameDescLayout;
    @BindView(R.id.game_cover_layout)
    public RelativeLayout mGameCoverLayout;
    @BindView(R.id.vertical_layout)
    public RelativeLayout mVerticalLayout;
    @BindView(R.id.game_tag_layout)
    public RelativeLayout mGameTagLayout;
    @BindView(R.id.game_studio_layout)
    public RelativeLayout mGameStudioLayout;
    @BindView(R.id.game_studio_name)
    public TextView mGameStudioName;
    @BindView(R.id.game_studio_tip)
    public TextView mGameStudioTip;

    /**
     * These are the values of uploadImageType. The value in force when an upload finishes decides
     * which field UploadImageListener.success fills, and callGallery reads it to choose the crop
     * ratio.
     */
    public static final int UPLOAD_IMAGE_TYPE_COVER = 1;
    public static final int UPLOAD_IMAGE_TYPE_VERTICAL_COVER = 2;
    public static final int UPLOAD_IMAGE_TYPE_STUDIO = 3;
    public static final int UPLOAD_IMAGE_TYPE_COVER_GIF = 4;

    public NoVerticalScrollLinearLayoutManager mGridLayoutManager;
    private MatchAdapter matchAdapter;
    private int mGameId;

    /**
     * Local path of the last picked image. The asynchronous bitmap load in onActivityResult reads
     * this field again when it finishes, so a newer pick made before then replaces the path that
     * gets checked and uploaded.
     */
    public String mCovePath;

    /**
     * Server URLs of the uploaded images. They are seeded from the loaded record and replaced by
     * UploadImageListener.success. updateGameEditorInfo copies them into the record, and
     * updateConfirmStatus counts an empty newCover or newVerticalCover as not done.
     */
    private String newCover;
    private String newVerticalCover;
    private String newGifCover;
    private String studioAvatar;

    /**
     * mCreateType is 1, 2 or 3 and picks which of mOriginalBtn, mLeisureBtn and mDoujinBtn
     * updateViews highlights. Type 3 also needs mDoujinType to be 0, 1 or 2 to pass validation.
     * The loaded record overwrites both defaults.
     */
    private int mCreateType = 1;
    private int mDoujinType = 0;

    private long mQQNumber;
    /**
     * A value of 4 limits validation to name, doujin and match, and removes the required marks
     * from the other labels. The value is also passed on to GameEditorBrandFragment.
     */
    private int mFromPublishType;

    /**
     * When the record loads, mNewGameEditorInfo is given the same object as mGameEditorInfo, so
     * both fields name one record and an edit through either one is seen through both.
     */
    private GameEditorInfoBean mGameEditorInfo;
    private GameEditorInfoBean mNewGameEditorInfo;
    private GameStudiosBean mGameStudiosBean;
    /**
     * Stays null until getStatusInfo answers. Each gate that reads it skips its rule while it is
     * null: the match row tap, the closing-time check and the review-state block in click.
     */
    private GameEditorStatusInfoBean mGameStutasInfo;

    /**
     * Stays null until a GameEditorTagsEvent arrives. Only after that does updateGameEditorInfo
     * rewrite the record's tag string.
     */
    private List<String> mTags;
    /**
     * mPartMatchIds holds the match ids this game takes part in, and mMatchPartSelect holds the
     * last such participation entry; getMatchParticipation fills both. mSelectMatch is the chosen
     * row, or the none row with id -1, and null means nothing is chosen.
     */
    private List<GameEditorMatchPartiBean.DataBean> mMatchParts = new ArrayList<>();
    private List<Integer> mPartMatchIds = new ArrayList<>();
    private GameEditorMatchBean.DataBean mSelectMatch;
    private GameEditorMatchPartiBean.DataBean mMatchPartSelect;

    private int uploadImageType = UPLOAD_IMAGE_TYPE_COVER;

    /**
     * The plain publish tip. setTipsText shows it whenever the selected match gives no
     * days-to-online date to put in front.
     */
    private final String tipsText;

    @SuppressLint("ValidFragment")
    public GameEditorInfoFragment(int gameId) {
        tipsText = "作品正式发布前可随时修改赛事，发布后不可再修改";
        this.mGameId = gameId;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @SuppressLint("ValidFragment")
    public GameEditorInfoFragment(int gameId, int fromPublishType) {
        tipsText = "作品正式发布前可随时修改赛事，发布后不可再修改";
        this.mGameId = gameId;
        mFromPublishType = fromPublishType;
    }

    @SuppressLint("ValidFragment")
    public GameEditorInfoFragment() {
        tipsText = "作品正式发布前可随时修改赛事，发布后不可再修改";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_editor_info_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @OnClick({R.id.ic_back, R.id.next_step})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next_step:
                if (mSelectMatch == null) {
                    ToastUtil.getInstance().toast("您选择的赛事活动已过了投稿期，请选择其他赛事活动");
                    return;
                } else if (mSelectMatch != null && mSelectMatch.getId() != -1) {
                    // Example: a closingTime 1000 ms before now with category 1 shows the dialog.
                    // The same time with category 2 passes this gate, and when matchModifiable is
                    // not 1 the time is not checked at all.
                    if (mGameStutasInfo != null && mGameStutasInfo.getData() != null && mGameStutasInfo.getData().getMatchModifiable() == 1 && System.currentTimeMillis() >= mSelectMatch.getClosingTime()) {
                        if (mSelectMatch.getCategory() == 1) {
                            new CommonTipsDialog(getContext(), "请重新选择赛事活动", "您选择的赛事活动已过了投稿期，请选择其他赛事活动").show();
                            return;
                        }

                    }
                }
                if (mGameStutasInfo != null && mGameStutasInfo.getData() != null && mGameStutasInfo.getData().getStatus() == -1) {
                    ToastUtil.getInstance().toast("作品信息正在审核中，审核状态中不允许修改作品信息");
                    return;
                }
                // showDialog true makes updateConfirmStatus toast the first missing field.
                // fromOutSide false also outlines that field in red.
                boolean canNext = updateConfirmStatus(false, true);
                if (!canNext)
                    return;
                // updateGameEditorInfo has to run first, because it copies the name input into the
                // record that getCheckGameValid then reads.
                updateGameEditorInfo(mGameId);
                getCheckGameValid(mNewGameEditorInfo.getData().getGameName());
                break;
        }
    }

    /**
     * Asks the server whether gameName can be used for this game. Only a response whose data
     * reports valid opens GameEditorBrandFragment with the edited record. Any other response,
     * including one with null data, toasts that the name is taken. A network failure goes to
     * loadDataFail instead.
     */
    private void getCheckGameValid(String gameName) {
        final HashMap<String, String> params = new HashMap<>();
        String url = "http://app-server.example/avg-editor-api/game/" + mGameId + "/name";
        params.put("gameName", gameName);
        params.put("gameId", String.valueOf(mGameId));
        params.put("areaType", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameNameCheckBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameNameCheckBean response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().isValid()) {
                        // The launch is skipped once the fragment is no longer added, since it
                        // needs getContext and mPageParamBean from a live fragment.
                        if (mHandler != null && isAdded())
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    BaseFragment fragment = new GameEditorBrandFragment(mNewGameEditorInfo, mFromPublishType);
                                    fragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                }
                            });
                    } else {
                        ToastUtil.getInstance().toast("名称已被占用");
                    }
                } else {
                    ToastUtil.getInstance().toast("名称已被占用");
                }
            }
        });
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * Binds one match row. A row whose match name is empty is drawn as the none row, with no rule
     * link and no deadline text.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private ImageView matchItemIcon;
        private TextView matchTitle, matchTip;

        public ItemViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            baseView = (View) mView.findViewById(R.id.base_view);
            matchItemIcon = (ImageView) mView.findViewById(R.id.match_item_icon);
            matchTitle = (TextView) mView.findViewById(R.id.match_title);
            matchTip = (TextView) mView.findViewById(R.id.match_tip);
        }

        public void bindView(final GameEditorMatchBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getMatchName())) {
                    matchTitle.setText(dataBean.getMatchName());
                    // Tapping the tip text opens the match's url through CommonUtil.openUrl.
                    matchTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtil.openUrl(getActivity(), dataBean.getUrl(), null);
                        }
                    });
                    // The blue span covers the last seven characters, which are the rule-link text
                    // at the end of tip. If that suffix changes, the 7 must change with it.
                    String tip = "征稿截止时间：" + CommonUtil.longTimeToYearDay(dataBean.getEndTime()) + " 查看活动规则>";
                    SpannableString spannableString = new SpannableString(tip);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3379FB")), tip.length() - 7, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    matchTip.setText(spannableString);
                    // The icon follows the row's select flag, which the row tap and getMatchInfo
                    // keep at 1 for at most one row.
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
                    public void onClick(View view) {
                        // A match that lists creative types rejects the tap unless the list
                        // contains the current mCreateType. A null or empty list accepts any type.
                        if (dataBean.getCreativeTypes() != null && !dataBean.getCreativeTypes().isEmpty() && !dataBean.getCreativeTypes().contains(mCreateType)) {
                            ToastUtil.getInstance().toast(CommonUtil.getMatchCreativeTypeTips(dataBean.getCreativeTypes()));
                            return;
                        }
                        // While matches are not modifiable, the tap changes nothing. If the status
                        // has not loaded yet, the tap is allowed.
                        if (mGameStutasInfo != null && mGameStutasInfo.getData() != null && mGameStutasInfo.getData().getMatchModifiable() != 1) {
                            return;
                        }
                        // Every row is cleared first and then the tapped row is set, so exactly
                        // one row ends with select 1. The adapter is then repainted so the icons
                        // follow.
                        for (GameEditorMatchBean.DataBean item : matchAdapter.getData()) {
                            item.select = 0;
                        }
                        dataBean.select = 1;
                        // A fresh pick passes a participation time of 0 to setTipsText. The load
                        // path in getMatchInfo passes the stored participation time instead.
                        setTipsText(dataBean, 0);
                        matchAdapter.notifyDataSetChanged();
                        mSelectMatch = dataBean;
                    }
                });
            }
        }
    }

    /**
     * A one-type list with no header, footer or paging. getMatchInfo fills it through addData, and
     * clearSelectItem removes rows from getData directly.
     */
    public class MatchAdapter extends BasePageRecyclerViewAdapter<GameEditorMatchBean.DataBean> {

        public MatchAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull final BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {

            // Any exception while binding is dropped, so a bad row stays blank instead of breaking
            // the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    final GameEditorMatchBean.DataBean bean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(bean, position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View baseView = mInflater.inflate(R.layout.game_editor_match_item, parent, false);
            new ItemViewHolder(baseView);
            return new ItemViewHolder(baseView);
        }
    }

    /**
     * Loads the game record and stores it in both info fields. Then, on the handler, it fills the
     * inputs, tag chips, cover previews and QQ, locks what the record says is locked, and
     * refreshes the button and the type buttons. It also starts getGameStudio, which reads
     * mGameEditorInfo, so the studio request has to wait for this response.
     */
    private void getEditorGameInfo(int gameId) {
        final HashMap<String, String> params = new HashMap<>();
        String url = "http://app-server.example/avg-editor-api/game/" + gameId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorInfoBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameEditorInfoBean response) {
                if (response != null && response.getData() != null) {
                    mGameEditorInfo = response;
                    mNewGameEditorInfo = mGameEditorInfo;
                    getGameStudio();
                    if (mHandler != null)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The second group of sets overwrites the first. The description
                                // input ends up holding getDescription, and the subtitle input
                                // holds getSubtitle.
                                mGameNameInput.setText(mGameEditorInfo.getData().getGameName());
                                mGameDescInput.setText(mGameEditorInfo.getData().getSubtitle());
                                mCreateType = mGameEditorInfo.getData().getCreativeType();

                                mGameNameInput.setText(mGameEditorInfo.getData().getGameName());
                                mGameDescInput.setText(mGameEditorInfo.getData().getDescription());
                                mCreateType = mGameEditorInfo.getData().getCreativeType();
                                mDoujinType = mGameEditorInfo.getData().getDoujinIpId();
                                mTagsLayout.removeAllViews();
                                mGameSubTitleInput.setText(mGameEditorInfo.getData().getSubtitle());
                                // Categories are drawn first and then the comma-separated tags,
                                // each as its own chip. Example: tags "a,b" with one category "c"
                                // give chips c, a, b.
                                String tags = mGameEditorInfo.getData().getTags();
                                if (mGameEditorInfo.getData().getCategories() != null) {
                                    for (int i = 0; i < mGameEditorInfo.getData().getCategories().size(); i++) {
                                        GameEditorInfoBean.Category category = mGameEditorInfo.getData().getCategories().get(i);
                                        View view = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
                                        TextView textView = (TextView) view.findViewById(R.id.tag);
                                        textView.setText(category.getName());
                                        mTagsLayout.addView(view);
                                    }
                                }
                                if (!TextUtils.isEmpty(tags)) {
                                    String[] tagList = tags.split(",");
                                    for (int i = 0; i < tagList.length; i++) {
                                        String t = tagList[i];
                                        View view = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
                                        TextView textView = (TextView) view.findViewById(R.id.tag);
                                        textView.setText(t);
                                        mTagsLayout.addView(view);
                                    }
                                }
                                // Existing covers are loaded with memory and disk caching off.
                                // newCover, newGifCover and newVerticalCover are seeded from the
                                // record so that validation counts an existing cover as done.
                                if (!TextUtils.isEmpty(mGameEditorInfo.getData().getCover())) {
                                    Glide.with(GameEditorInfoFragment.this).load(mGameEditorInfo.getData().getCover()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectCover);
                                    newCover = mGameEditorInfo.getData().getCover();
                                }
                                if (!TextUtils.isEmpty(mGameEditorInfo.getData().getCoverGif())) {
                                    Glide.with(GameEditorInfoFragment.this).load(mGameEditorInfo.getData().getCoverGif()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectGifCover);
                                    newGifCover = mGameEditorInfo.getData().getCoverGif();
                                }
                                // The name input is locked while fewer than 365 days have passed
                                // since lastModifyTimeOfGameName. A time of zero or less leaves it
                                // editable. Example: a change 100 days ago gives 8,640,000 s,
                                // which is below 31,536,000, so the input is locked.
                                long now = System.currentTimeMillis();
                                long modifyTime = mNewGameEditorInfo.getData().getLastModifyTimeOfGameName();
                                if (modifyTime > 0) {
                                    if (((now - modifyTime) / 1000 < (365 * 24 * 60 * 60))) {
                                        mGameNameInput.setEnabled(false);
                                    }
                                }

                                if (!TextUtils.isEmpty(mGameEditorInfo.getData().getVerticalCover())) {
                                    Glide.with(GameEditorInfoFragment.this).load(mGameEditorInfo.getData().getVerticalCover()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectVerticalCover);
                                    newVerticalCover = mGameEditorInfo.getData().getVerticalCover();
                                }
                                // A QQ value of 0 or less counts as unset and leaves the input and
                                // mQQNumber untouched.
                                if (mGameEditorInfo.getData().getAuthorQq() > 0) {
                                    mQQInput.setText("" + mGameEditorInfo.getData().getAuthorQq());
                                    mQQNumber = mGameEditorInfo.getData().getAuthorQq();
                                }
                                // A game with an online time or status 2 has its tag area and
                                // match list disabled, and the match list dimmed to half opacity.
                                if (mNewGameEditorInfo.getData().getOnlineTime() > 0 || mNewGameEditorInfo.getData().getStatus() == 2) {
                                    mTagsLayout.setEnabled(false);
                                    mTagsLayout.setClickable(false);
                                    mGameTagLayout.setEnabled(false);
                                    mGameTagLayout.setClickable(false);
                                    mMatchList.setEnabled(false);
                                    mMatchList.setClickable(false);
                                }

                                if (mNewGameEditorInfo.getData().getOnlineTime() > 0 || mNewGameEditorInfo.getData().getStatus() == 2) {
                                    mMatchList.setAlpha(0.5f);
                                }

                                // fromOutSide true only recolours the next button and outlines no
                                // field.
                                updateConfirmStatus(true, false);
                                updateViews();
                            }
                        });
                }
            }
        });
    }

    /**
     * Fetches the edit mode. Orientation mode 2 shows the vertical-cover block, and any other mode
     * hides it. updateConfirmStatus uses that visibility when it outlines a missing vertical
     * cover, while its button rule reads the record's own orientation mode.
     */
    private void getModeInfo(int gameId) {
        final HashMap<String, String> params = new HashMap<>();
        String url = "http://app-server.example/avg-editor-api/game/" + gameId + "/edit/mode";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorModeInfoBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameEditorModeInfoBean response) {
                if (response != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.getData().getOrientationMode() == 2) {
                                mVerticalLayout.setVisibility(View.VISIBLE);
                            } else {
                                mVerticalLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Lists the studios for this game and shows the name of the one whose id equals the record's
     * studio id. A null studio id, or no studio with that id, leaves the label as it is. The
     * method reads mGameEditorInfo, so it is started only from getEditorGameInfo's response.
     */
    private void getGameStudio() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        String url = "http://app-server.example/avg-editor-api/studio";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameStudiosBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameStudiosBean response) {
                if (response != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mGameStudiosBean = response;
                            for (GameStudiosBean.DataBean item : mGameStudiosBean.getData()) {
                                if (mGameEditorInfo.getData().getStudioId() == null) {
                                    continue;
                                }
                                if (item.getId() == mGameEditorInfo.getData().getStudioId()) {
                                    // Example: a 20-character name shows its first 15 characters
                                    // followed by "...".
                                    if (item.getStudioName().length() <= 15) {
                                        mGameStudioName.setText(item.getStudioName());
                                    } else
                                        mGameStudioName.setText(item.getStudioName().substring(0, 15) + "...");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the status record that gates the match rows, the closing-time check and the
     * review-state block. When matches are not modifiable, the list is dimmed. A null response
     * leaves mGameStutasInfo null, and the gates then apply no restriction.
     */
    private void getStatusInfo(int gameId) {
        final HashMap<String, String> params = new HashMap<>();
        String url = "http://app-server.example/avg-editor-api/game/" + gameId + "/status/info";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorStatusInfoBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameEditorStatusInfoBean response) {
                if (response == null) {
                    return;
                } else {
                    mGameStutasInfo = response;
                    if (mHandler != null)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mGameStutasInfo != null && mGameStutasInfo.getData() != null && mGameStutasInfo.getData().getMatchModifiable() != 1) {
                                    mMatchList.setAlpha(0.5f);
                                }
                            }
                        });
                }
            }
        });
    }

    /**
     * Fetches the open matches and rebuilds the list. The first open match whose id is in
     * mPartMatchIds is preselected; with no participation at all, the none row (id -1) is selected
     * instead. If nothing got chosen, the status has loaded and the game is online or its
     * participation is still in time, then a row is built from mMatchPartSelect and appended, so a
     * closed match the game already joined still shows as selected. The none row is added last.
     */
    private void getMatchInfo() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("areaType", String.valueOf(0));
        params.put("sourceType", String.valueOf(2));
        String url = "http://app-server.example/avg-editor-api/match";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorMatchBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameEditorMatchBean response) {
                if (response != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            matchAdapter.clearData();
                            // Rows are gathered in a new list, so the none row and any rebuilt row
                            // are added there and not to response.getData().
                            List<GameEditorMatchBean.DataBean> temp = new ArrayList<>();
                            temp.addAll(response.getData());
                            GameEditorMatchBean.DataBean noneItem = new GameEditorMatchBean.DataBean();
                            noneItem.setId(-1);
                            if (!mPartMatchIds.isEmpty()) {
                                for (GameEditorMatchBean.DataBean item : temp) {//当前游戏的参赛id列表与所有参赛活动比对，若匹配到则显示默认选中item，说明之前选择过; 否则为-1的不参加
                                    if (mPartMatchIds.contains(item.getId())) {
                                        mSelectMatch = item;
                                        mSelectMatch.select = 1;
                                        break;
                                    }
                                }
                            } else {
                                // Example: an empty mPartMatchIds selects the none row, so
                                // matchFinished is true and Next can go on without a real match.
                                mSelectMatch = noneItem;
                                mSelectMatch.select = 1;
                            }

                            // If mPartMatchIds is not empty but none of its ids is open, and this
                            // fallback does not apply, mSelectMatch stays as it was, which starts
                            // as null. Next then reports that the match's submission period has
                            // passed.
                            if (mSelectMatch == null && mGameStutasInfo != null && mGameStutasInfo.getData() != null) {
                                if (checkIsOnline() || checkMatchValidTime()) {
                                    if (!mPartMatchIds.isEmpty() && mMatchPartSelect != null) {
                                        GameEditorMatchBean.DataBean dataBean = new GameEditorMatchBean.DataBean();
                                        // Only the first participating id is used. The name,
                                        // days-to-online and category come from mMatchPartSelect,
                                        // which is the last entry found for this game.
                                        dataBean.setId(mPartMatchIds.get(0));
                                        dataBean.setMatchName(mMatchPartSelect.getMatchName());
                                        dataBean.select = 1;
                                        mSelectMatch = dataBean;
                                        dataBean.setDaysToOnline(mMatchPartSelect.getDaysToOnline());
                                        dataBean.setCategory(mMatchPartSelect.getCategory());
                                        setTipsText(dataBean, mMatchPartSelect.getParticipationTime());
                                        temp.add(dataBean);
                                    }
                                }
                            }
                            // cutime is the stored participation time, or 0 when there is no
                            // participation entry. setTipsText uses it as the base for the
                            // days-to-online date.
                            long cutime = 0;
                            if (mMatchPartSelect != null) {
                                cutime = mMatchPartSelect.getParticipationTime();
                            }
                            setTipsText(mSelectMatch, cutime);
                            temp.add(noneItem);
                            matchAdapter.addData(temp);
                            matchAdapter.notifyDataSetChanged();
                            // The quiet refresh counts the new selection toward matchFinished
                            // without outlining any field.
                            updateConfirmStatus(true, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the user's match participation and keeps only the entries whose gameId is this game.
     * It collects their match ids, remembers the last such entry, and then calls getMatchInfo. A
     * null response or null data stops the chain, so the match list is not filled.
     */
    private void getMatchParticipation() {
        final HashMap<String, String> params = new HashMap<>();
        String url = "http://app-server.example/avg-editor-api/user/match/game";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorMatchPartiBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameEditorMatchPartiBean response) {
                if (response != null && response.getData() != null) {
                    mMatchParts.clear();
                    mPartMatchIds.clear();
                    mMatchParts.addAll(response.getData());
                    for (GameEditorMatchPartiBean.DataBean item : mMatchParts) {
                        if (item.getGameId() == mGameId) {
                            mPartMatchIds.add(item.getMatchId());
                            mMatchPartSelect = item;
                        }
                    }
                    getMatchInfo();
                }
            }
        });
    }

    /**
     * Shows the publish tip. For a category 2 match with a non-zero days-to-online, a date string
     * from CommonUtil.getDaysToOnlineTimeString is put in front and coloured. A null match, any
     * other category, or zero days gives the plain tipsText. The method returns early when the
     * view is not bound.
     */
    private void setTipsText(GameEditorMatchBean.DataBean dataBean, long participationTime) {
        if (mPublishTips == null) {
            return;
        }
        if (dataBean != null && dataBean.getCategory() == 2 && dataBean.getDaysToOnline() != 0) {
            String dateStr = CommonUtil.getDaysToOnlineTimeString(dataBean.getDaysToOnline(), participationTime);
            String tipsText = dateStr + "作品正式发布前可随时修改赛事，发布后不可再修改";
            SpannableStringBuilder spannableString = new SpannableStringBuilder(tipsText);
            // The span covers exactly the date prefix. For a prefix of length 10 it spans 0 to 10
            // and leaves the fixed sentence in the default colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F1B76C")), 0, dateStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mPublishTips.setText(spannableString);
        } else {
            mPublishTips.setText(tipsText);
        }
    }

    /**
     * Removes the selected row and clears mSelectMatch. The loop stops at the first row with
     * select 1; with no row selected, index ends equal to size and nothing changes. Example: three
     * rows with the second selected give index 1, so that row is removed and Next then asks for a
     * new match.
     */
    private void clearSelectItem() {
        if (matchAdapter != null && matchAdapter.getData() != null) {
            int index = 0;
            for (GameEditorMatchBean.DataBean item : matchAdapter.getData()) {
                if (item.select == 1) {
                    break;
                }
                index++;
            }
            if (matchAdapter.getData().size() > index) {
                mSelectMatch = null;
                setTipsText(null, 0);
                matchAdapter.getData().remove(index);
                matchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True only when the record has a positive online time that has already passed. A null record,
     * a zero time or a future time gives false.
     */
    private boolean checkIsOnline() {
        if (mNewGameEditorInfo == null) {
            return false;
        } else {
            long onlineTime = mNewGameEditorInfo.getData().getOnlineTime();
            if (onlineTime > 0 && onlineTime < System.currentTimeMillis()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Category 1 always counts as still valid. Otherwise the deadline is the participation time
     * plus daysToOnline days in milliseconds. The L suffixes make the product long: 30 days is
     * 2,592,000,000 ms, which int math would overflow. mMatchPartSelect is read with no null
     * check, so callers need it set.
     */
    private boolean checkMatchValidTime() {
        int category = mMatchPartSelect.getCategory();
        if (category == 1) {
            return true;
        } else {
            long limitTime = mMatchPartSelect.getDaysToOnline() * 24L * 60L * 60L * 1000L + mMatchPartSelect.getParticipationTime();
            if (limitTime < System.currentTimeMillis()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Works out which required parts are done, colours the next button, and returns whether the
     * step may go on. fromOutSide false also outlines the first missing field in red and resets
     * the fields before it. showDialog adds a toast for that field. Fields are checked in a fixed
     * chain of name, description, tags, cover, vertical cover, QQ and studio, so only one problem
     * shows at a time.
     */
    private boolean updateConfirmStatus(boolean fromOutSide, boolean showDialog) {
        //作品名称
        boolean nameFinished = false;
        boolean descFinished = false;
        boolean doujinFinished = false;
        boolean tagsFinished = false;
        boolean coverFinished = false;
        boolean verticalCoverFinished = false;
        boolean qqFinished = false;
        boolean matchFinished = false;
        boolean studioFinished = false;
        //作品名称已填写
        if (!TextUtils.isEmpty(mGameNameInput.getText().toString())) {
            nameFinished = true;
        } else {
            nameFinished = false;
        }
        //作品简介已填写
        if (!TextUtils.isEmpty(mGameDescInput.getText().toString()) && mGameDescInput.getText().toString().length() >= 50) {
            descFinished = true;
        } else {
            descFinished = false;
        }
        //同人授权已选择
        if (mCreateType == 3) {
            if (mDoujinType != 0 && mDoujinType != 1 && mDoujinType != 2) {
                doujinFinished = false;
            } else {
                doujinFinished = true;
            }
        } else {
            doujinFinished = true;
        }
        //作品标签
        if (mNewGameEditorInfo != null && (mNewGameEditorInfo.getData().getCategories().size() > 0 || mNewGameEditorInfo.getData().getTags().length() > 0)) {
            tagsFinished = true;
        } else {
            tagsFinished = false;
        }
        //作品横版封面
        if (!TextUtils.isEmpty(newCover)) {
            coverFinished = true;
        } else {
            coverFinished = false;
        }

        //作品竖版封面
        if (!TextUtils.isEmpty(newVerticalCover)) {
            verticalCoverFinished = true;
        } else {
            verticalCoverFinished = false;
        }

        //qq
        if (mQQInput.getText().toString().length() > 0) {
            qqFinished = true;
        } else {
            qqFinished = false;
        }

        //赛事活动
        if (mSelectMatch != null) {
            matchFinished = true;
        } else {
            matchFinished = false;
        }

        //工作室
        if (mGameStudioName.getText().length() > 0 && !mGameStudioName.getText().equals("请选择工作室")) {
            studioFinished = true;
        } else {
            studioFinished = false;
        }

        boolean buttonEnable = false;
        // The studio and subtitle are not part of buttonEnable. The studio only makes the chain
        // below return false, and only once every earlier field has passed.
        if (nameFinished && descFinished && doujinFinished && tagsFinished && coverFinished && qqFinished && matchFinished) {
            buttonEnable = true;
        } else {
            buttonEnable = false;
        }
        // With orientation mode 2, the vertical cover is required as well.
        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getOrientationMode() == 2) {
            if (buttonEnable && verticalCoverFinished) {
                buttonEnable = true;
            } else {
                buttonEnable = false;
            }
        }

        boolean editorFragmentFinished = false;
        // Under publish type 4 only name, doujin and match count toward the result, and only the
        // name can be outlined.
        if (nameFinished && doujinFinished && matchFinished) {
            editorFragmentFinished = true;
        } else {
            editorFragmentFinished = false;
        }

        if (mFromPublishType == 4) {
            if (!fromOutSide) {
                if (!nameFinished) {
                    mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                    mGameNameNum.setTextColor(getResources().getColor(R.color.theme_red));
                    if (showDialog) {
                        ToastUtil.getInstance().toast("作品名称不能为空");
                    }
                } else {
                    mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                    mGameNameNum.setTextColor(getResources().getColor(R.color.color_99));
                }

            }
            if (editorFragmentFinished) {
                // mNextStep is enabled here and this class never disables it. The translucent
                // colour marks an incomplete form, and click runs this method again before it goes
                // on.
                mNextStep.setEnabled(true);
                mNextStep.setTextColor(Color.parseColor("#3379FB"));
            } else {
                mNextStep.setTextColor(Color.parseColor("#883379FB"));
            }
            return editorFragmentFinished;
        }
        if (buttonEnable) {
            mNextStep.setEnabled(true);
            mNextStep.setTextColor(Color.parseColor("#3379FB"));
        } else {
            mNextStep.setTextColor(Color.parseColor("#883379FB"));
        }
        if (!fromOutSide) {
            if (!nameFinished) {
                mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mGameNameNum.setTextColor(getResources().getColor(R.color.theme_red));
                if (showDialog) {
                    ToastUtil.getInstance().toast("作品名称不能为空");
                }
            } else {
                mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                mGameNameNum.setTextColor(getResources().getColor(R.color.color_99));
                if (!descFinished) {
                    mGameDescLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                    mGameDescNum.setTextColor(getResources().getColor(R.color.theme_red));
                    if (showDialog) {
                        ToastUtil.getInstance().toast("作品简介字数不少于50字");
                    }
                } else {
                    mGameDescLayout.setBackgroundResource(R.drawable.bg_white_5);
                    mGameDescNum.setTextColor(getResources().getColor(R.color.color_99));
                    if (!tagsFinished) {
                        mGameTagLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                        if (showDialog) {
                            ToastUtil.getInstance().toast("作品标签不能为空");
                        }
                    } else {
                        mGameTagLayout.setBackgroundResource(R.drawable.bg_white_5);
                        if (!coverFinished) {
                            mGameCoverLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                            if (showDialog) {
                                ToastUtil.getInstance().toast("作品封面不能为空");
                            }
                        } else {
                            mGameCoverLayout.setBackgroundResource(R.drawable.bg_white_5);
                            if (!verticalCoverFinished && mVerticalLayout.getVisibility() == View.VISIBLE) {
                                mVerticalLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                                // The vertical cover is checked only while its layout is visible,
                                // and the toast appears only then.
                                if (mVerticalLayout.getVisibility() == View.VISIBLE && showDialog) {
                                    ToastUtil.getInstance().toast("作品竖版封面不能为空");
                                }
                            } else {
                                mVerticalLayout.setBackgroundResource(R.drawable.bg_white_5);
                                if (!qqFinished) {
                                    mGameQQLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                                    if (showDialog) {
                                        ToastUtil.getInstance().toast("作品QQ不能为空");
                                    }
                                } else {
                                    mGameQQLayout.setBackgroundResource(R.drawable.bg_white_5);
                                    if (!studioFinished) {
                                        if (showDialog) {
                                            ToastUtil.getInstance().toast("工作室不能为空");
                                        }
                                        // When every earlier field is done, a missing studio
                                        // returns false even though the button may look enabled.
                                        return buttonEnable && studioFinished;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return buttonEnable;
    }

    private void updateViews() {
        // Repaints the creative-type and doujin buttons from mCreateType and mDoujinType. Type 3
        // shows the doujin IP rows; types 1 and 2 hide them.
        if (mCreateType == 3) {
            mDoujinBtn.setTextColor(Color.parseColor("#3379FB"));
            mOriginalBtn.setTextColor(Color.parseColor("#999999"));
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mLine.setVisibility(View.VISIBLE);
            mDoujinIpTip.setVisibility(View.VISIBLE);
            mDoujinIpLayout.setVisibility(View.VISIBLE);
        } else if (mCreateType == 1) {
            mOriginalBtn.setTextColor(Color.parseColor("#3379FB"));
            mDoujinBtn.setTextColor(Color.parseColor("#999999"));
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mLine.setVisibility(View.GONE);
            mDoujinIpTip.setVisibility(View.GONE);
            mDoujinIpLayout.setVisibility(View.GONE);
        } else if (mCreateType == 2) {
            // Type 2 highlights mLeisureBtn and makes it visible. Types 1 and 3 leave its colours
            // as they were.
            mLeisureBtn.setTextColor(Color.parseColor("#3379FB"));
            mOriginalBtn.setTextColor(Color.parseColor("#999999"));
            mDoujinBtn.setTextColor(Color.parseColor("#999999"));
            mLeisureBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mLeisureBtn.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.GONE);
            mDoujinIpTip.setVisibility(View.GONE);
            mDoujinIpLayout.setVisibility(View.GONE);
        }
        // mDoujinType 0 highlights mOtherBtn, 2 highlights mNeteaseBtn and 1 highlights mWorldBtn.
        // Any other value leaves all three as they were.
        if (mDoujinType == 0) {
            mOtherBtn.setTextColor(Color.parseColor("#3379FB"));
            mNeteaseBtn.setTextColor(Color.parseColor("#999999"));
            mWorldBtn.setTextColor(Color.parseColor("#999999"));
            mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        } else if (mDoujinType == 2) {
            mNeteaseBtn.setTextColor(Color.parseColor("#3379FB"));
            mOtherBtn.setTextColor(Color.parseColor("#999999"));
            mWorldBtn.setTextColor(Color.parseColor("#999999"));
            mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        } else if (mDoujinType == 1) {
            mWorldBtn.setTextColor(Color.parseColor("#3379FB"));
            mOtherBtn.setTextColor(Color.parseColor("#999999"));
            mNeteaseBtn.setTextColor(Color.parseColor("#999999"));
            mWorldBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        }

    }

    /**
     * Opens the photo picker with request code 233, which onActivityResult checks. ratioNumb
     * depends on uploadImageType: 0.5625 for the cover and the GIF cover, 2 for the vertical cover
     * and 1 for the studio avatar. It is passed into the builder chain, and the GIF chain differs
     * from the other in two builder arguments.
     */
    private void callGallery() {
        float ratioNumb = 0.5625f;
        if(uploadImageType == UPLOAD_IMAGE_TYPE_COVER_GIF) {
            ratioNumb = 0.5625f;
        } else if(uploadImageType == UPLOAD_IMAGE_TYPE_VERTICAL_COVER) {
            ratioNumb = 2f;
        } else if(uploadImageType == UPLOAD_IMAGE_TYPE_STUDIO) {
            ratioNumb = 1f;
        }
        PhotoPicker.b_4 = 0;
        if (uploadImageType == UPLOAD_IMAGE_TYPE_COVER_GIF) {
            PhotoPicker.builder().d(1).g(true).c(3).h(0).i(ratioNumb)
                    .j(true).e(false).b(1).start(getActivity(), this, 233);
        } else {
            PhotoPicker.builder().d(1).g(true).c(3).h(3).i(ratioNumb)
                    .j(false).e(false).b(1).start(getActivity(), this, 233);
        }
    }

    /**
     * Handles one picked image. It previews the image, decodes it to a bitmap, saves a copy to
     * storage, checks or shrinks it, and uploads it with a listener that stores the URL under the
     * current uploadImageType. A result with anything other than exactly one photo is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 233) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() == 1) {
                mCovePath = photos.get(0);
                // Static covers preview right away. The GIF preview waits until its checks pass,
                // and the studio avatar has no preview here.
                if(uploadImageType == UPLOAD_IMAGE_TYPE_VERTICAL_COVER) {
                    Glide.with(GameEditorInfoFragment.this).load(mCovePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectVerticalCover);
                } else if(uploadImageType == UPLOAD_IMAGE_TYPE_COVER) {
                    Glide.with(GameEditorInfoFragment.this).load(mCovePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectCover);
                }

                GlideApp.with(GameEditorInfoFragment.this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(mCovePath).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.getInstance().toast("失败");
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        L.error("wwwwwwwww", "0sdds" + resource.getWidth() + resource.getHeight());
                        // The matrix scales by 1 on both axes, so createBitmap copies the bitmap
                        // at its own size before saveToSdCard writes it.
                        Matrix matrix = new Matrix();
                        float scaleWidth = 1;
                        float scaleHeight = 1;
                        matrix.postScale(scaleWidth, scaleHeight);
                        String imgPath = "";
                        try {
                            imgPath = SDCardUtil.saveToSdCard(Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true));

                            List<String> uploadPaths = new ArrayList<>();

                            // The GIF path uploads the original file, not the saved bitmap, and
                            // only after three checks: at most 5 MB, width over height between
                            // 1.6666666 and 2.0, and GIF format. Example: 1280x720 gives 1.78 and
                            // passes, while 1080x1080 gives 1.0 and is refused.
                            if(uploadImageType == UPLOAD_IMAGE_TYPE_COVER_GIF) {
                                if (CommonUtil.isLarger5MPic(mCovePath)) {
                                    ToastUtil.getInstance().toast("大小不超过5M，请压缩后再上传");
                                    return;
                                }
                                float ratio = resource.getWidth() / (resource.getHeight() * 1.0f);
                                if (ratio > 2.0f || ratio < 1.6666666f) {
                                    ToastUtil.getInstance().toast("动态封面尺寸需要16:9，建议1280*720");
                                    return;
                                }
                                if (!CommonUtil.isGifFile(mCovePath)) {
                                    ToastUtil.getInstance().toast("请选择gif格式图片");
                                    return;
                                }
                                Glide.with(GameEditorInfoFragment.this).load(mCovePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectGifCover);
                                uploadPaths.add(mCovePath);
                            } else {
                                // Other images are uploaded from the saved copy. When
                                // CommonUtil.isSmallPic says the copy is not small, it is first
                                // shrunk through ImageUtils.getSmallBitmap and saved again. The
                                // shrunk bitmap is recycled once its path is queued.
                                if (!CommonUtil.isSmallPic(imgPath)) {
                                    Bitmap bitmap;
                                    bitmap = ImageUtils.getSmallBitmap(imgPath);
                                    imgPath = SDCardUtil.saveToSdCard(bitmap);

                                    uploadPaths.add(imgPath);
                                    bitmap.recycle();
                                } else {
                                    uploadPaths.add(imgPath);
                                }
                            }
                            // The type argument here is always UPLOAD_IMAGE_TYPE_STUDIO. Which
                            // field gets the URL is decided later, when the listener reads
                            // uploadImageType.
                            ImageLoadManager.updateFromType(12);
                            ImageLoadManager.getInstance().upLoadFileToFp(UPLOAD_IMAGE_TYPE_STUDIO, uploadPaths, new GameEditorInfoFragment.UploadImageListener(GameEditorInfoFragment.this));
                        } catch (Exception e) {
                            L.error("exception", "e : " + e);
                            ToastUtil.getInstance().toast("上传失败");
                            if (uploadImageType == UPLOAD_IMAGE_TYPE_VERTICAL_COVER) {
                                Glide.with(GameEditorInfoFragment.this).load(newVerticalCover).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.add_game_cover_icon).into(mSelectVerticalCover);
                            } else if (uploadImageType == UPLOAD_IMAGE_TYPE_COVER) {
                                Glide.with(GameEditorInfoFragment.this).load(newCover).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.add_game_cover_icon).into(mSelectCover);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference, so an upload in progress does not keep it
     * reachable. Once the fragment is gone, fail does nothing and success only shows its toast.
     * success reads uploadImageType when the upload ends, so picking another image type before
     * then sends the URL to that type's field.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<GameEditorInfoFragment> fragment;

        public UploadImageListener(GameEditorInfoFragment fragment) {
            this.fragment = new WeakReference<GameEditorInfoFragment>(fragment);
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null)
                return;
            // Code 503003 shows the server's own message. Every other code shows a generic failure
            // toast.
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void progress(int progress) {

        }

        @Override
        public void success(List<String> imgPaths) {
            ToastUtil.getInstance().toast("上传成功");
            GameEditorInfoFragment f = fragment == null ? null : fragment.get();
            if (f == null) {
                return;
            }
            // Cover and vertical-cover uploads refresh validation with outlining. The studio
            // avatar URL is broadcast as StudioAvatarUrlEvent, and the GIF URL is only stored.
            // imgPaths must hold at least one entry.
            if (f.uploadImageType == UPLOAD_IMAGE_TYPE_VERTICAL_COVER) {
                f.newVerticalCover = imgPaths.get(0);
                f.updateConfirmStatus(false, false);
            } else if (f.uploadImageType == UPLOAD_IMAGE_TYPE_COVER) {
                f.newCover = imgPaths.get(0);
                f.updateConfirmStatus(false, false);
            } else if (f.uploadImageType == UPLOAD_IMAGE_TYPE_STUDIO) {
                f.studioAvatar = imgPaths.get(0);
                EventBus.getDefault().post(new StudioAvatarUrlEvent(f.studioAvatar));
            } else if (f.uploadImageType == UPLOAD_IMAGE_TYPE_COVER_GIF) {
                f.newGifCover = imgPaths.get(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from the ImmersionBar teardown are dropped. EventBus is unregistered here only if
        // onDestroyView has not already done it.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onViewCreated, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The registration is guarded because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These listeners paint their own colours, but for the creative-type buttons updateViews
        // repaints them right after with its own palette. The doujin IP buttons keep the colours
        // set here until updateViews runs again.
        mOriginalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCreateType = 1;
                mOriginalBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mDoujinBtn.setTextColor(Color.parseColor("#44000000"));
                mOriginalBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mDoujinBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
                updateViews();
            }
        });

        mDoujinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCreateType = 3;
                mDoujinBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mOriginalBtn.setTextColor(Color.parseColor("#44000000"));
                mDoujinBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mOriginalBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
                updateViews();
            }
        });
        mNeteaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDoujinType = 2;
                mNeteaseBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mOtherBtn.setTextColor(Color.parseColor("#44000000"));
                mWorldBtn.setTextColor(Color.parseColor("#44000000"));
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                mWorldBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
            }
        });

        mOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDoujinType = 0;
                mOtherBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mNeteaseBtn.setTextColor(Color.parseColor("#44000000"));
                mWorldBtn.setTextColor(Color.parseColor("#44000000"));
                mOtherBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                mWorldBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
            }
        });

        mWorldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDoujinType = 1;
                mWorldBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mNeteaseBtn.setTextColor(Color.parseColor("#44000000"));
                mOtherBtn.setTextColor(Color.parseColor("#44000000"));
                mWorldBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
            }
        });

        // All five type buttons are disabled right after their listeners are set, so on this
        // screen the types come only from the loaded record.
        mOriginalBtn.setEnabled(false);
        mDoujinBtn.setEnabled(false);
        mOtherBtn.setEnabled(false);
        mNeteaseBtn.setEnabled(false);
        mWorldBtn.setEnabled(false);

        mGameNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the length over 20. A name different from the loaded one turns
                // on outlining. A name equal to it, or no loaded name at all, only refreshes the
                // button.
                mGameNameNum.setText(charSequence.length() + "/20");
                if (mGameEditorInfo != null && mGameEditorInfo.getData() != null && !TextUtils.isEmpty(mGameEditorInfo.getData().getGameName())) {
                    if (!mGameEditorInfo.getData().getGameName().equals(mGameNameInput.getText().toString())) {
                        updateConfirmStatus(false, false);
                    } else {
                        updateConfirmStatus(true, false);
                    }
                } else {
                    updateConfirmStatus(true, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mGameSubTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The subtitle is written into the record on every change, so clearing it is saved
                // too, while updateGameEditorInfo would skip empty text.
                mGameSubTitleNum.setText(charSequence.length() + "/30");
                if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData() != null) {
                    mNewGameEditorInfo.getData().setSubtitle(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mGameDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the name, with a counter over 1000. An empty input or no loaded
                // description only refreshes the button.
                mGameDescNum.setText(charSequence.length() + "/1000");
                if (mGameEditorInfo != null && mGameEditorInfo.getData() != null && !TextUtils.isEmpty(mGameEditorInfo.getData().getDescription()) && !TextUtils.isEmpty(mGameDescInput.getText().toString())) {
                    if (!mGameEditorInfo.getData().getDescription().equals(mGameDescInput.getText().toString())) {
                        updateConfirmStatus(false, false);
                    } else {
                        updateConfirmStatus(true, false);
                    }
                } else {
                    updateConfirmStatus(true, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        EditTextScrollHelper.supprotScroll(mGameDescInput, R.id.game_desc_input);
        // A mGameId of 0 skips these three loads. The match requests further down still run.
        if (mGameId != 0) {
            getEditorGameInfo(mGameId);
            getModeInfo(mGameId);
            getStatusInfo(mGameId);
        }
        mQQInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Long.parseLong expects the field to hold only digits that fit in a long, and
                // other text makes it throw here. A QQ equal to the loaded one only refreshes the
                // button; any other value turns on outlining.
                if (!TextUtils.isEmpty(s)) {
                    mQQNumber = Long.parseLong(s.toString());
                }
                if (mGameEditorInfo != null && mGameEditorInfo.getData() != null && !TextUtils.isEmpty(mQQInput.getText().toString()) && Long.parseLong(mQQInput.getText().toString()) == mGameEditorInfo.getData().getAuthorQq()) {
                    updateConfirmStatus(true, false);
                } else {
                    updateConfirmStatus(false, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        updateViews();
        // The adapter has to be set before getMatchParticipation, because its response chain ends
        // in getMatchInfo, which fills matchAdapter.
        matchAdapter = new MatchAdapter(getContext());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getContext());
        mMatchList.setLayoutManager(mGridLayoutManager);
        mMatchList.setAdapter(matchAdapter);
        getMatchParticipation();

        mSelectCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImageType = UPLOAD_IMAGE_TYPE_COVER;
                // The picker opens only when CommonUtil.isGrantExternalRW reports storage access.
                // Otherwise the tap only records uploadImageType.
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
            }
        });

        mSelectGifCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImageType = UPLOAD_IMAGE_TYPE_COVER_GIF;
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
            }
        });

        mSelectVerticalCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImageType = UPLOAD_IMAGE_TYPE_VERTICAL_COVER;
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
            }
        });

        mGameTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags cannot be edited before the record loads or once the game has an online
                // time. With no tags and no categories, the tag screen opens empty; otherwise it
                // gets the record as JSON through Gson. Its result comes back as a
                // GameEditorTagsEvent.
                if (mNewGameEditorInfo == null || mNewGameEditorInfo.getData().getOnlineTime() > 0) {
                    return;
                }
                if (TextUtils.isEmpty(mNewGameEditorInfo.getData().getTags()) && (mNewGameEditorInfo.getData().getCategories() == null || mNewGameEditorInfo.getData().getCategories().size() <= 0)) {
                    BaseFragment fragment = new GameEditorTagFlutterFragment("");
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    BaseFragment fragment = new GameEditorTagFlutterFragment(new Gson().toJson(mNewGameEditorInfo.getData()));
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }

            }
        });


        // The leading asterisk is the required mark and is coloured through a span. The same span
        // object is reused for every label below.
        SpannableString title1 = SpannableString.valueOf("*作品名称");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FB5A60"));
        title1.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameNameTip.setText(title1);


        SpannableString title11 = SpannableString.valueOf("*作品类型");
        title11.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameCreateTypeTip.setText(title11);

        // Publish type 4 drops the mark from the fields that updateConfirmStatus does not require
        // in that mode.
        if (mFromPublishType == 4) {
            SpannableString title12 = SpannableString.valueOf("作品简介");
            mGameDescTip.setText(title12);
        } else {
            SpannableString title12 = SpannableString.valueOf("*作品简介");
            title12.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameDescTip.setText(title12);
        }

        if (mFromPublishType == 4) {
            SpannableString title12 = SpannableString.valueOf("作品标签");
            mGameTagTip.setText(title12);
        } else {
            SpannableString title12 = SpannableString.valueOf("*作品标签");
            title12.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameTagTip.setText(title12);
        }
        SpannableString title123 = SpannableString.valueOf("*同人IP");
        title123.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mDoujinIpTip.setText(title123);

        if (mFromPublishType == 4) {
            SpannableString title13 = SpannableString.valueOf("添加封面(16:9)");
            mGameCoverTip.setText(title13);

            SpannableString title134 = SpannableString.valueOf("添加竖版封面（1:2）");
            mGameCoverTip.setText(title13);
            mGameVeritalCoverTip.setText(title134);
        } else {
            SpannableString title13 = SpannableString.valueOf("*添加封面(16:9)");
            title13.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameCoverTip.setText(title13);

            SpannableString title134 = SpannableString.valueOf("*添加竖版封面（1:2）");
            title13.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            title134.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameCoverTip.setText(title13);
            mGameVeritalCoverTip.setText(title134);
        }

        if (mFromPublishType == 4) {
            SpannableString title15 = SpannableString.valueOf("QQ号");
            mQQTip.setText(title15);
        } else {
            SpannableString title15 = SpannableString.valueOf("*QQ号");
            title15.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mQQTip.setText(title15);
        }
        if (mFromPublishType == 4) {
            SpannableString title999 = SpannableString.valueOf("工作室");
            mGameStudioTip.setText(title999);
        } else {
            SpannableString title999 = SpannableString.valueOf("*工作室");
            title999.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameStudioTip.setText(title999);
        }

        SpannableString title1234 = SpannableString.valueOf("*赛事活动");
        title1234.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mMatchTip.setText(title1234);
        // Only getEditorGameInfo's response fills mNewGameEditorInfo, so it is normally still null
        // here and the vertical block starts hidden until getModeInfo answers.
        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getOrientationMode() == 2) {
            mVerticalLayout.setVisibility(View.VISIBLE);
        } else {
            mVerticalLayout.setVisibility(View.GONE);
        }
        // A first quiet refresh colours the button from the still-empty form.
        updateConfirmStatus(true, false);
        showInfoPage();

        mGameChangeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonTipsDialog(getContext(), "作品名称", "1. 作品名称不能超过20个字\n2.不能与其他作品重名\n3.作品在预约发布后或者正式发布后，每365天最多修改一次，请谨慎取名").show();
            }
        });

        mCoverChangeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonTipsDialog(getContext(), "作品封面", "1. 静态封面必填，动态封面非必填\n2.静态封面分辨率1280×720，大小不超过 2m，格式jpg、png、jpeg\n3.动态封面不超过5M，比例16:9，建议尺寸1280*720。不超过50帧，格式GIF").show();
            }
        });
        mGameStudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null studio id is passed to the dialog as 0. The dialog's callbacks do nothing
                // here; a chosen studio arrives as a ChangeStudioEvent.
                int studioId = mNewGameEditorInfo.getData().getStudioId() != null ? mNewGameEditorInfo.getData().getStudioId() : 0;
                new SelectGameStudioDialog(getActivity(), studioId, new SelectGameStudioDialog.Callback() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        });
    }

    /**
     * Logs the page view with this game's id.
     */
    public void showInfoPage() {
        A13LogManager.getInstance().logPageClick(1, "/editor/info", "/editor/info", "editor_info",
                "editor_info", "editor", "editor", "", "", mGameId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEditorGameInfoEvent event) {
        if (event == null)
            return;
        // This event closes the whole activity, while FinishEditorGamePublishEvent below only pops
        // the top fragment.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateStudioAvatarEvent event) {
        if (event == null)
            return;
        // Another screen asks for a studio avatar. The pick goes through callGallery with ratio 1,
        // and the upload result is broadcast as StudioAvatarUrlEvent.
        uploadImageType = UPLOAD_IMAGE_TYPE_STUDIO;
        callGallery();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeStudioEvent event) {
        if (event == null)
            return;
        // The name is cut to 15 characters the same way as in getGameStudio. The new id is written
        // into the record so that it travels with mNewGameEditorInfo.
        if (event.mStudioName.length() <= 15) {
            mGameStudioName.setText(event.mStudioName);
        } else
            mGameStudioName.setText(event.mStudioName.substring(0, 15) + "...");
        mNewGameEditorInfo.getData().setStudioId(event.mStudioId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEditorGamePublishEvent event) {
        if (event == null)
            return;
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MatchExpiredClearSelectEvent event) {
        if (event == null)
            return;
        // Removes the selected row so that the user has to pick again before Next passes.
        clearSelectItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorTagsEvent event) {
        // The event needs a tag list; its categories are optional. When categories are present,
        // only the first selection of each one is kept and the record's categories are replaced
        // with them. The tags are drawn after the categories and saved through mTags and
        // updateGameEditorInfo.
        if (event == null || event.mTagsBean == null || event.mTagsBean.getTags() == null)
            return;
        mTagsLayout.removeAllViews();
        if (event.mTagsBean.getCategories() != null) {
            mNewGameEditorInfo.getData().getCategories().clear();
            for (FlutterGameEditTagsBean.Category category : event.mTagsBean.getCategories()) {
                View view = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
                TextView textView = (TextView) view.findViewById(R.id.tag);
                textView.setText(category.getSelect().get(0).getTitle());

                GameEditorInfoBean.Category editCategory = new GameEditorInfoBean.Category();
                editCategory.setId(category.getSelect().get(0).getId());
                editCategory.setName(category.getSelect().get(0).getTitle());
                mTagsLayout.addView(view);
                mNewGameEditorInfo.getData().getCategories().add(editCategory);
            }
        }
        for (int i = 0; i < event.mTagsBean.getTags().size(); i++) {
            String t = event.mTagsBean.getTags().get(i);
            View view = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
            TextView textView = (TextView) view.findViewById(R.id.tag);
            textView.setText(t);
            mTagsLayout.addView(view);
        }
        mTags = event.mTagsBean.getTags();
        updateGameEditorInfo(mGameId);
        updateConfirmStatus(false, false);
    }


    /**
     * Copies the form into mNewGameEditorInfo before the record is handed on. Name, description,
     * QQ and subtitle are copied only when non-empty, so an emptied input keeps the old value. The
     * cover is always copied, while the vertical and GIF covers are copied only when set.
     */
    private void updateGameEditorInfo(int gameId) {
        if (!TextUtils.isEmpty(mGameNameInput.getText().toString())) {
            mNewGameEditorInfo.getData().setGameName(mGameNameInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mGameDescInput.getText().toString())) {
            mNewGameEditorInfo.getData().setDescription(mGameDescInput.getText().toString());
        }

        if (!TextUtils.isEmpty(mQQInput.getText().toString())) {
            mQQNumber = Long.parseLong(mQQInput.getText().toString());
            mNewGameEditorInfo.getData().setAuthorQq(mQQNumber);
        }

        if (!TextUtils.isEmpty(mGameSubTitleInput.getText().toString())) {
            mNewGameEditorInfo.getData().setSubtitle(mGameSubTitleInput.getText().toString());
        }
        mNewGameEditorInfo.getData().setCreativeType(mCreateType);
        mNewGameEditorInfo.getData().setCover(newCover);
        if (!TextUtils.isEmpty(newVerticalCover)) {
            mNewGameEditorInfo.getData().setVerticalCover(newVerticalCover);
        }
        if (!TextUtils.isEmpty(newGifCover)) {
            mNewGameEditorInfo.getData().setCoverGif(newGifCover);
        }
        StringBuilder sb = new StringBuilder();
        // Example: mTags a, b, c give "a,b,c" and an empty list gives an empty string. A null
        // mTags leaves the record's tags as they were loaded.
        if (mTags != null) {
            for (int i = 0; i < mTags.size(); i++) {
                sb.append(mTags.get(i));
                if (i != mTags.size() - 1) {
                    sb.append(",");
                }
            }
            mNewGameEditorInfo.getData().setTags(sb.toString());
        }
        // 赛事选择可能已被清除或尚未加载
        if (mSelectMatch != null && mSelectMatch.getId() != 0) {
            mNewGameEditorInfo.getData().setMatchId(mSelectMatch.getId());
        }

    }
}
