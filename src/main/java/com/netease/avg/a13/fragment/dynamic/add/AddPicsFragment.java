/*
 * Page for a pictures dynamic built around mPicList, which holds the chosen pictures and, in draft
 * or AI use, the ones given when the page opens. A grid adapter shows each picture with a delete
 * button, plus an add tile until nine are chosen, and pictures picked in the gallery come back
 * through onActivityResult. Publishing, saving and leaving with content each build a fresh
 * AddDynamicUtil from what the fields hold at that moment. The page forwards onResume and
 * onDestroyView to the last util so a pending captcha can be shown again and queued work is
 * dropped.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Publishing a pictures dynamic: up to nine pictures, a title and a text with emoji, @ mentions
 * and links, in a collection if chosen. Publishing goes through AddDynamicUtil (type 2); leaving
 * with content asks whether to keep a draft.
 */
public class AddPicsFragment extends BaseFragment {
    /**
     * Nine is the picture limit, used for the grid's add tile, for the gallery request and when
     * photos come back.
     */
    private static final int MAX_PICS = 9;
    /**
     * Entries equal to this marker are not pictures; pictures() leaves them out of everything
     * sent, saved or counted.
     */
    private static final String ADD_TILE = "pic_dynamic_add";

    /**
     * Set when the page was opened with the pictures of an AI drawing.
     */
    public static boolean sOpenFromAi = false;

    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.save_edit)
    TextView mSaveEdit;
    @BindView(R.id.bottom_publish_layout)
    View mBottomPublishLayout;
    @BindView(R.id.choose_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.info_edit)
    RichTextEditor mInfoEdit;
    @BindView(R.id.text_num1)
    TextView mTextNum1;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.add_at)
    ImageView mAddAt;
    @BindView(R.id.add_url)
    ImageView mAddUrl;
    @BindView(R.id.save_draft)
    ImageView mSaveDraft;
    @BindView(R.id.content_view1)
    ScrollView mScrollView;
    @BindView(R.id.collect_entry_view)
    CollectionEntryView mCollectionEntryView;
    @BindView(R.id.bottom_layout)
    View mBottomView;
    @BindView(R.id.ic_back)
    View mIcBack;
    @BindView(R.id.title_text)
    TextView mTitle;

    /**
     * Picture paths or URLs in display and sending order; it may hold entries before the views
     * exist, from constructors and openFromAi.
     */
    private final List<String> mPicList = new ArrayList<>();
    private TopicDetailBean.DataBean mDataBean;
    private boolean mFromDraftList;
    private String mDraftId;
    private AddDynamicUtil mAddDynamicUtil;
    private PicAdapter mAdapter;

    @SuppressLint("ValidFragment")
    public AddPicsFragment() {
    }

    @SuppressLint("ValidFragment")
    public AddPicsFragment(TopicDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
        // Pictures of a draft or dynamic being edited come first; a start picture or AI paths are
        // appended after them.
        readPictures(dataBean);
    }

    @SuppressLint("ValidFragment")
    public AddPicsFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        this(dataBean);
        mFromDraftList = fromDraftList;
        if (dataBean != null) {
            mDraftId = dataBean.getDraftId();
        }
    }

    /**
     * Opens with one picture already chosen.
     */
    @SuppressLint("ValidFragment")
    public AddPicsFragment(TopicDetailBean.DataBean dataBean, String startPicPath) {
        this(dataBean);
        if (!TextUtils.isEmpty(startPicPath)) {
            mPicList.add(startPicPath);
        }
    }

    /**
     * Opens the page with the pictures of an AI drawing and its description as the text.
     */
    public static void openFromAi(Activity activity, List<String> paths, String description,
                                  List<ThemeTopicBean.DataBean> topics, PageParamBean pageParamBean) {
        // Stays true until this page's view is destroyed, so other code can tell the page came
        // from an AI drawing.
        sOpenFromAi = true;
        TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
        dataBean.setContent(description);
        AddPicsFragment fragment = new AddPicsFragment(dataBean);
        if (paths != null) {
            fragment.mPicList.addAll(paths);
        }
        fragment.setFromPageParamInfo(pageParamBean);
        A13FragmentManager.getInstance().startActivity(activity, fragment);
    }

    private void readPictures(TopicDetailBean.DataBean dataBean) {
        // A bean with no image info leaves the list as it is.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getImageInfo())) {
            return;
        }
        // Malformed JSON throws inside fromJson before anything is added, so the list keeps only
        // what it already held.
        try {
            List<ImageInfoBean> images = new Gson().fromJson(dataBean.getImageInfo(), new TypeToken<List<ImageInfoBean>>() {
            }.getType());
            if (images != null) {
                for (ImageInfoBean image : images) {
                    if (image != null && !TextUtils.isEmpty(image.getRes())) {
                        mPicList.add(image.getRes());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_pics_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle.setText("发布图片");
        if (mDataBean != null) {
            mTitleEdit.setText(mDataBean.getTitle());
        }
        // Three columns: nine pictures fill three rows, and with fewer the add tile takes the next
        // cell.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new PicAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mA13EmojiView.setRichTextEditor(mInfoEdit, 1000);
        mA13EmojiView.setVisibility(View.GONE);
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getContent())) {
            // The description set by openFromAi, or a draft's content, is put into the editor
            // here.
            mInfoEdit.setRichView(mDataBean.getContent());
        }
    }

    /**
     * A new filtered copy on each call, so removing from the result does not change mPicList.
     */
    private List<String> pictures() {
        List<String> list = new ArrayList<>();
        for (String pic : mPicList) {
            if (!ADD_TILE.equals(pic)) {
                list.add(pic);
            }
        }
        return list;
    }

    private boolean hasContent() {
        // Any picture, any title character or any counted editor text means there is something to
        // keep as a draft.
        return !pictures().isEmpty() || mTitleEdit.getText().length() > 0 || mInfoEdit.getEditStringNum() > 0;
    }

    private void initAddDynamicUtil() {
        // Type 2 with the current title, rich text, @ names, chosen collection and pictures; the
        // util takes these values when it is built, so it is built again before every send or
        // save.
        mAddDynamicUtil = new AddDynamicUtil(this, 2, mTitleEdit.getText().toString(), mInfoEdit.getEditString(), "",
                null, null, mInfoEdit.buildAtNameList(), null, 0, null, null, mDraftId, mFromDraftList,
                mCollectionEntryView.getSelectCollectionBean(), mInfoEdit.getEditStringNum(), pictures(), mDataBean,
                null, null, 0, "", mPageParamBean);
    }

    @OnClick({R.id.ic_back, R.id.publish, R.id.save_edit, R.id.face, R.id.add_at, R.id.add_url, R.id.save_draft,
            R.id.title_edit, R.id.info_edit, R.id.info_edit_layout})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            doBack();
        } else if (id == R.id.publish) {
            // Besides this one-second guard, AddDynamicUtil.send drops a second send within two
            // seconds across all instances.
            if (isQuickClick(1000)) {
                return;
            }
            // A pictures dynamic needs at least one picture; no util is built without one.
            if (pictures().isEmpty()) {
                ToastUtil.getInstance().toast("请至少选择一张图片");
                return;
            }
            initAddDynamicUtil();
            mAddDynamicUtil.send();
        } else if (id == R.id.save_edit || id == R.id.save_draft) {
            initAddDynamicUtil();
            mAddDynamicUtil.makeSureSave();
        } else if (id == R.id.face) {
            mA13EmojiView.setVisibility(mA13EmojiView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.add_at) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1, mInfoEdit.lastFocusEdit));
        } else if (id == R.id.add_url) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddNormalUrlFragment());
        } else if (id == R.id.info_edit || id == R.id.info_edit_layout) {
            mA13EmojiView.setVisibility(View.GONE);
            if (mInfoEdit.lastFocusEdit != null) {
                mInfoEdit.lastFocusEdit.requestFocus();
                CommonUtil.showSoftInput(mInfoEdit.lastFocusEdit, getActivity());
            }
        } else if (id == R.id.title_edit) {
            mA13EmojiView.setVisibility(View.GONE);
        }
    }

    /**
     * Back: with something written or chosen, asks whether to keep a draft first.
     */
    public void doBack() {
        // Before the views are bound, mTitleEdit is null and the page closes without asking.
        if (mTitleEdit != null && hasContent()) {
            initAddDynamicUtil();
            mAddDynamicUtil.makeSureSave();
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than an OK result with that request code and data is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null) {
                for (String photo : photos) {
                    // Picks beyond nine are dropped; with seven chosen and four picked, only the
                    // first two are added.
                    if (mPicList.size() < MAX_PICS) {
                        mPicList.add(photo);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the last built util can hold a pending captcha, so only it is asked to show it.
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here so that the next page opened without openFromAi does not carry the flag.
        sOpenFromAi = false;
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
    }

    @Override
    public String setClassName() {
        return "AddPicsFragment";
    }

    private class PicAdapter extends RecyclerView.Adapter<PicHolder> {

        @Override
        public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_pics_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(PicHolder holder, int position) {
            // Read for each bind so positions match the filtered list and not mPicList with its
            // marker entries.
            final List<String> pics = pictures();
            if (position >= pics.size()) {
                holder.mImage.setImageResource(R.drawable.pic_dynamic_add);
                holder.mDelete.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the gallery only for the room left, e.g. five with four pictures
                        // chosen.
                        CommonUtil.callGallery(AddPicsFragment.this, MAX_PICS - pics.size());
                    }
                });
                return;
            }
            final String pic = pics.get(position);
            Glide.with(getActivity()).load(pic).into(holder.mImage);
            holder.mDelete.setVisibility(View.VISIBLE);
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by value, so with the same path chosen twice the first copy goes.
                    mPicList.remove(pic);
                    notifyDataSetChanged();
                }
            });
            // Holders are recycled, so a picture cell that was once the add tile must lose its
            // gallery click.
            holder.itemView.setOnClickListener(null);
        }

        @Override
        public int getItemCount() {
            int count = pictures().size();
            // One extra cell for the add tile while under nine; at nine the grid shows only
            // pictures.
            return count < MAX_PICS ? count + 1 : count;
        }
    }

    private static class PicHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        View mDelete;

        PicHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mDelete = itemView.findViewById(R.id.delete);
        }
    }
}
