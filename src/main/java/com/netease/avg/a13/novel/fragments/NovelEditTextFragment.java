/*
 * Runs a chapter editor for one novel. It loads the chapter from the editor service, or creates a
 * new one when the chapter id is 0, and shows it in a NovelRichTextEditor. Edited content is
 * turned into HTML by getUpdateEditData and sent back with a PUT that carries the current
 * edit-version token. Each save also writes a local backup and a per-user last-edited record
 * through TextInfoUtil. Saves run on back, before opening the outline, draft list or preview, and
 * on a handler loop. EventBus events, registered in onViewCreated and unregistered in
 * onDestroyView, let other screens switch chapter, reload, ask for a cloud draft or report a
 * deleted chapter.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.NovelBackupReqBean;
import com.netease.avg.a13.bean.NovelBackupReqResponBean;
import com.netease.avg.a13.bean.NovelChapterBackupBean;
import com.netease.avg.a13.bean.NovelChapterBean;
import com.netease.avg.a13.bean.NovelChapterReqBean;
import com.netease.avg.a13.bean.NovelChapterReqResponBean;
import com.netease.avg.a13.bean.NovelLastEditBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.event.NovelAddPramTargetEvent;
import com.netease.avg.a13.event.NovelChapterNotExistEvent;
import com.netease.avg.a13.event.NovelOutlineOpenChapterEvent;
import com.netease.avg.a13.event.NovelSaveDraftEvent;
import com.netease.avg.a13.event.NovelUseBackupEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.event.RichEditorNovelTitleFocusChangeEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicUtil;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NoveSaveDraftDialog;
import com.netease.avg.a13.novel.views.NovelEditExitDialog;
import com.netease.avg.a13.novel.views.NovelEditVersionChooseDialog;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.novel.views.NovelStopFlowNiticeDialog;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the editor's CloseImageLister in initRichView, so the editor calls closeImg
 * whenever an image block is removed.
 */
@SuppressLint("ValidFragment")
public class NovelEditTextFragment extends BaseFragment implements NovelRichTextEditor.CloseImageLister {
	/**
	 * Holds the title, text blocks, images and novel option/parameter blocks; lastFocusEdit is the
	 * text field that gets focus, auto-indentation and length trimming.
	 */
	@BindView(R.id.rich_text)
	public NovelRichTextEditor mRichTextEditor;

	@BindView(R.id.ic_back)
	public View mIcBack;
	@BindView(R.id.bottom_layout)
	public View mBottomView;
	@BindView(R.id.publish)
	public TextView mPublish;
	@BindView(R.id.novel_read)
	public LinearLayout mNovelPreview;
	@BindView(R.id.novel_edit_save)
	public LinearLayout mNovelEditSave;

	/**
	 * Shows either the saved character total or the stopped message; only updateSeaveWord writes
	 * it.
	 */
	@BindView(R.id.saved_word)
	public TextView mSaveWord;

	/**
	 * Shows "count/max" for body text; turns theme-colored once the count is within 10 of
	 * mMaxTextNum.
	 */
	@BindView(R.id.text_num)
	public TextView mTextNum;
	/**
	 * Tapping this area focuses the last edit field; updatePublishStatus also forces its height to
	 * MATCH_PARENT.
	 */
	@BindView(R.id.content_view1)
	public View mScrollView;
	@BindView(R.id.add_pic)
	public ImageView mAddPic;
	@BindView(R.id.add_novel_ol)
	public LinearLayout mAddNovelOl;
	@BindView(R.id.add_novel_stopflow)
	public LinearLayout mAddNovelStopFlow;
	@BindView(R.id.add_novel_pram)
	public LinearLayout mAddNovelPram;
	@BindView(R.id.bottom_publish_layout)
	public View mBottomPublishLayout;
	private PopupWindow mSavePopView;
	/**
	 * Both runnables are posted on mHandler, and onDestroyView removes them.
	 */
	private Runnable mDismissDialogRunnable;
	/**
	 * Autosave loop; it reposts itself every 30 seconds until removed in onDestroyView.
	 */
	private Runnable mUpdateChapterRunnable;
	/**
	 * Set true when the editor gains focus and false after a successful PUT or a reload.
	 */
	private boolean hasNewContent;
	private int mNovelId;
	/**
	 * Used in the chapter URLs; 0 means no chapter exists yet, so onViewCreated creates one
	 * instead of loading.
	 */
	private int mChapterId;
	private LoadingDialog2 insertDialog;
	private LoadingDialog2 loadingDialog;
	private boolean mFromDraftList;
	private TopicDetailBean.DataBean mDataBean;
	private String mDraftId;
	private TopicDraftDaoUtils mTopicDraftDaoUtils;
	/**
	 * Makes the over-limit toast in updateSeaveWord appear once per crossing of 20000; it is reset
	 * when the total drops below.
	 */
	private boolean showOverWordNum = true;
	/**
	 * Static, so it is shared by every instance; it limits body text only, while the 20000 checks
	 * elsewhere also count extra blocks and the title.
	 */
	private static int mMaxTextNum = 20000;
	private NovelEditExitDialog mEditExitDialog;
	private AlertDialog mBackSureDialog;
	private Runnable mShowDialogRunnable;
	/**
	 * Version token returned by the service and sent with every PUT. While it is empty,
	 * updateChapter loads the chapter instead of saving.
	 */
	private String mEditingVer;
	private int mIsContract;
	/**
	 * List item whose target is pointed at the newly created chapter once createChapter succeeds.
	 */
	private NovelLoRelayout.LiNode mRefferNode;

	/**
	 * Leaves both ids at 0, so onViewCreated takes the create-chapter path.
	 */
	public NovelEditTextFragment() {
	}

	public NovelEditTextFragment(int novelId, int chapterId, int isContract) {
		this.mNovelId = novelId;
		this.mChapterId = chapterId;
		this.mIsContract = isContract;
	}

	public NovelEditTextFragment(int novelId, int chapterId, NovelLoRelayout.LiNode referNode, int isContract) {
		this.mNovelId = novelId;
		this.mChapterId = chapterId;
		this.mRefferNode = referNode;
		this.mIsContract = isContract;
	}

	/**
	 * Dispatches every bound toolbar and layout click. The navigation cases save through
	 * updateChapter before opening another screen, so that screen sees current content.
	 */
	@OnClick({R.id.ic_back, R.id.content_view1, R.id.novel_read, R.id.publish, R.id.add_pic, R.id.add_novel_ol,
			R.id.add_novel_pram, R.id.novel_outline, R.id.add_novel_stopflow, R.id.novel_open_draft, R.id.novel_edit_save})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.rich_text:
				mRichTextEditor.lastFocusEdit.setFocusable(true);
				mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
				mRichTextEditor.lastFocusEdit.requestFocus();
				mRichTextEditor.lastFocusEdit.callOnClick();
				break;
			case R.id.novel_edit_save:
				// Combined total of body, extra blocks and title must stay under 20000. For
				// example, 19990 + 5 + 10 = 20005 gives the failure toast and no dialog.
				if (mRichTextEditor.getEditStringNum() + mRichTextEditor.getNovelExtraStringNum() + mRichTextEditor.getNovelTitle().length() < 20000) {
					mNovelEditSave.setAlpha(1.0f);
					mRichTextEditor.lastFocusEdit.clearFocus();
					updatePublishStatus();
					makeSureSave();
				} else {
					ToastUtil.getInstance().toast("本章字数超过2万，保存失败");
				}
				break;
			case R.id.novel_open_draft:
				updateChapter();
				NovelDraftListFragment novelDraftListFragment = new NovelDraftListFragment(mNovelId);
				A13FragmentManager.getInstance().startActivity(getContext(), novelDraftListFragment);
				break;
			case R.id.add_novel_ol:
				mRichTextEditor.insertNovelLo();
				break;
			case R.id.add_novel_pram:
				mRichTextEditor.insertNovelPram(null);
				break;
			case R.id.add_novel_stopflow:
				// The notice dialog shows only if the user has not chosen never-show and more than
				// 86,400,000 ms (one day) has passed since it last showed. The block is inserted
				// either way.
				if (!AppTokenUtil.getStopFlowNeverTip() &&
						System.currentTimeMillis() - AppTokenUtil.getStopFlowNeverTipLastTime() > 1000 * 24 * 60 * 60) {
					NovelStopFlowNiticeDialog dialog = new NovelStopFlowNiticeDialog(getActivity());
					if (!dialog.isShowing()) {
						dialog.show();
						AppTokenUtil.setStopFlowNeverTipLastTime(System.currentTimeMillis());
					}
				}
				mRichTextEditor.insertNovelStopFlow();
				break;
			case R.id.novel_outline:
				updateChapter();
				NovelOutlineFragment novelOutlineFragment = new NovelOutlineFragment(mNovelId, mIsContract);
				A13FragmentManager.getInstance().startActivity(getContext(), novelOutlineFragment);
				break;
			case R.id.ic_back:
				doBack();
				break;
			case R.id.add_pic:
				// If the read/write permission is already granted, the gallery opens now;
				// otherwise the runnable is passed to isGrantExternalRW.
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						CommonUtil.callGallery(NovelEditTextFragment.this);
					}
				};
				if (CommonUtil.isGrantExternalRW(getActivity(), runnable)) {
					runnable.run();
				}
				break;
			case R.id.novel_read:
				// The popup offers two previews: from the current chapter, or from the start
				// (chapter id 0).
				updateChapter();
				View popupView = LayoutInflater.from(getContext()).inflate(R.layout.novel_preview_pop_layout, null);
				final PopupWindow popupWindow = new PopupWindow(popupView,
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
				// Places the popup left of the preview button by its width plus 50 px, shifted
				// vertically by 130 px minus the button height.
				popupWindow.showAsDropDown(mNovelPreview, -mNovelPreview.getWidth() - 50,
						-mNovelPreview.getHeight() + 130, Gravity.TOP);
				TextView readStart = (TextView) popupView.findViewById(R.id.read_start_current);
				TextView readFirstStart = (TextView) popupView.findViewById(R.id.read_start_first);
				final PopupWindow finalReadStartWindow = popupWindow;
				readStart.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (finalReadStartWindow != null) {
							finalReadStartWindow.dismiss();
						}
						NovelEditorReadListFragment novelReadListFragment = new NovelEditorReadListFragment(mNovelId, mChapterId, 0);
						A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
					}
				});
				readFirstStart.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (finalReadStartWindow != null) {
							finalReadStartWindow.dismiss();
						}
						NovelEditorReadListFragment novelReadListFragment = new NovelEditorReadListFragment(mNovelId, 0, 0);
						A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
					}
				});
				break;
			case R.id.content_view1:
				mRichTextEditor.lastFocusEdit.setFocusable(true);
				mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
				mRichTextEditor.lastFocusEdit.requestFocus();
				// Only asks for the keyboard when isSoftShowing reports it hidden.
				if (!isSoftShowing()) {
					showEmotionList(false, true);
				}
				break;
			case R.id.publish:
				// Checks run in order, and the first failure toasts and returns. With no images,
				// text that is empty or only spaces is rejected, then text under 50 characters.
				// Next, more than mMaxTextNum characters fails, then no network. Any exception is
				// swallowed.
				try {
					if(mRichTextEditor.getPicNum() == 0 && (TextUtils.isEmpty(mRichTextEditor.getEditString())
							|| TextUtils.isEmpty(mRichTextEditor.getEditString().replaceAll(" ", "")))) {
						ToastUtil.getInstance().toast("正文要写哦~");
						return;
					}
					if(mRichTextEditor.getPicNum() == 0 && !TextUtils.isEmpty(mRichTextEditor.getEditString())
							&& mRichTextEditor.getEditString().length() < 50) {
						ToastUtil.getInstance().toast("正文需要50字以上哦~\n我是长图文嘛~");
						return;
					}
					if (mRichTextEditor.getEditStringNum() > mMaxTextNum) {
						ToastUtil.getInstance().toast("正文字数不能超过" + mMaxTextNum + "字");
						return;
					}
					if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
						ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
						return;
					}
					ImageLoadManager.updateFromType(0);

					if (UserInfo.doAddToken >= 10) {
						A13SdkLogManager.getInstance().openLog(-1, 123429, "click3");
					}

				} catch (Exception e) {
				}
				break;
		}
	}

	private void updateDraftStatus() {
	}

	/**
	 * Dims publish to 0.99 when no text and no image remain. It posts RichEditorImgChangeEvent,
	 * which this fragment also receives to refresh the counter.
	 */
	@Override
	public void closeImg() {
		if (mPublish != null) {
			if (mRichTextEditor != null) {
				if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
					mPublish.setAlpha(0.99f);
				} else {
					mPublish.setAlpha(1f);
				}
			}
		}
		EventBus.getDefault().post(new RichEditorImgChangeEvent());
		updatePublishStatus();
	}

	public void doBack() {
		// Leaves the screen only after saving under the 20000 combined limit; at or over it the
		// user stays with a toast.
		if (mRichTextEditor.getEditStringNum() + mRichTextEditor.getNovelExtraStringNum() + mRichTextEditor.getNovelTitle().length() < 20000) {
			updateChapter();
			A13FragmentManager.getInstance().popTopFragment(getActivity());
		} else {
			ToastUtil.getInstance().toast("本章字数超过2万，保存失败");
		}
	}

	/**
	 * Pops the top fragment, then passes the result code on, with 0 replaced by -1006 when
	 * mFromDraftList is set.
	 */
	private void finishFragment(int resultCode) {
		A13FragmentManager.getInstance().popTopFragment(getActivity());
		me.iwf.photopicker.a_2.b(resultCode == 0 && mFromDraftList ? -1006 : resultCode);
	}

	/**
	 * Concatenates text blocks in editor order, converted from HTML with line breaks kept; image
	 * and novel blocks contribute nothing.
	 */
	private String getContentAbstract() {
		StringBuffer stringBuffer = new StringBuffer();
		if (mRichTextEditor != null) {
			for (NovelRichTextEditor.EditData itemData : mRichTextEditor.buildEditData()) {
				if (itemData.inputStr != null) {
					stringBuffer.append(CommonUtil.fromHtmlKeepBreaks(itemData.inputStr));
				}
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * Image paths in the order the editor lists them; text and other blocks are skipped.
	 */
	private List<String> getEditImageData() {
		List<String> imageList = new ArrayList<>();
		if (mRichTextEditor != null) {
			List<NovelRichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
			if (editList != null) {
				for (NovelRichTextEditor.EditData itemData : editList) {
					if (itemData.imagePath != null) {
						imageList.add(itemData.imagePath);
					}
				}
			}
		}
		return imageList;
	}

	/**
	 * Produces one size entry per image that can be sized, in editor order. A network image reuses
	 * the first entry from mDataBean's JSON list whose res equals the path with COMPRESSION2
	 * removed, and is dropped if none matches. A local file is measured from its header. Malformed
	 * JSON leaves the old list partly filled or empty.
	 */
	private List<ImageInfoBean> getImageInfo() {
		List<ImageInfoBean> imageInfoList = new ArrayList<>();
		if (mRichTextEditor == null) {
			return imageInfoList;
		}
		List<ImageInfoBean> oldInfoList = new ArrayList<>();
		if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getImageInfo())) {
			Gson gson = new Gson();
			try {
				for (JsonElement element : new JsonParser().parse(mDataBean.getImageInfo()).getAsJsonArray()) {
					ImageInfoBean info = gson.fromJson(element, ImageInfoBean.class);
					if (info != null && !TextUtils.isEmpty(info.getRes())) {
						oldInfoList.add(info);
					}
				}
			} catch (Exception e) {
			}
		}
		List<String> editImageData = getEditImageData();
		for (int i = 0; i < editImageData.size(); i++) {
			String path = editImageData.get(i);
			if (TextUtils.isEmpty(path)) {
				continue;
			}
			if (CommonUtil.isNetworkFile(path)) {
				// 网络图片沿用已有的尺寸信息
				for (ImageInfoBean info : oldInfoList) {
					if (info.getRes().equals(path.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
						imageInfoList.add(info);
						break;
					}
				}
				continue;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decoding reads width and height without loading pixels; a file it cannot
			// read yields 0 sizes and is skipped.
			options.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			int outHeight = options.outHeight;
			int outWidth = options.outWidth;
			if (outHeight > 0 && outWidth > 0) {
				ImageInfoBean info = new ImageInfoBean();
				info.setRes(path);
				info.setH(outHeight);
				info.setW(outWidth);
				imageInfoList.add(info);
			}
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		return imageInfoList;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.novel_edit_text_layout, container, false);
	}

	/**
	 * Order matters here. The draft id and editor ids are set first, then the watcher and dialogs,
	 * EventBus registration, listeners and runnables. Only then does the chapter load or get
	 * created and the autosave loop start, since those callbacks use the fields set above.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AddDynamicUtil.sLastClickTime = 0;

		// A draft opened from the list keeps its own id and copied-file directory; otherwise the
		// device session id is used.
		if (mFromDraftList && mDataBean != null) {
			mDraftId = mDataBean.getDraftId();
			if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
				me.iwf.photopicker.a_2.d = mDataBean.getCopyFileDir();
			}
		} else {
			mDraftId = DeviceUtils.getShareSession();
		}
		CommonUtil.boldText(mPublish);
		mRichTextEditor.setNovelId(mNovelId);
		mRichTextEditor.setChapterId(mChapterId);
		mRichTextEditor.setHintString("从这里开启你的故事吧（1000-10000字）");

		mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
		initView();
		initRichView();
		updatePublishStatus();
		if (mDataBean != null) {
			mDataBean.getTopicCollectionId();
		}
		EventBus.getDefault().register(this);

		// Collapses the base fragment's status-bar view to zero height, creating layout params if
		// it has none.
		if (mStatusBar != null) {
			ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			layoutParams.height = 0;
			mStatusBar.setLayoutParams(layoutParams);
		}


		showEmotionList(false, false);

		// Any focus change in the body shows the body toolbar (outline, stop-flow and parameter
		// buttons), hides the picture button and counter, and marks the content as new.
		mRichTextEditor.setFocusChangeListener(new NovelRichTextEditor.FocusChangeListener() {
			@Override
			public void isFoucs(boolean isFocus) {
				updatePublishStatus();
				mBottomView.setVisibility(View.VISIBLE);
				mAddPic.setVisibility(View.GONE);
				mAddNovelOl.setVisibility(View.VISIBLE);
				mAddNovelStopFlow.setVisibility(View.VISIBLE);
				mAddNovelPram.setVisibility(View.VISIBLE);
				mTextNum.setVisibility(View.GONE);
				hasNewContent = true;
			}
		});
		mRichTextEditor.setListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEmotionList(false, false);
			}
		});
		mDismissDialogRunnable = new Runnable() {
			@Override
			public void run() {
				if (insertDialog != null) {
					insertDialog.dismiss();
				}
			}
		};
		// Saves only while the combined total is under 20000, but reposts itself either way, so
		// the loop keeps running over the limit without saving.
		mUpdateChapterRunnable = new Runnable() {
			@Override
			public void run() {
				if (getNovelChapterWordCount() < 20000) {
					updateChapter();
				}
				if (mHandler != null) {
					mHandler.postDelayed(mUpdateChapterRunnable, 30000);
				}
			}
		};
		// Shows the insert dialog with a publishing message; exceptions, such as a window already
		// gone, are swallowed.
		mShowDialogRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					if (insertDialog != null && !insertDialog.isShowing()) {
						insertDialog.show();
						insertDialog.setMessage("话题发表中...");
					}
				} catch (Exception e) {
				}
			}
		};
		if (mHandler != null) {
			// After 300 ms, focus is cleared so no keyboard opens on entry. The saved-word label
			// is then refreshed from the loaded state.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isAdded() && !isDetached()) {
						mRichTextEditor.lastFocusEdit.clearFocus();
						updatePublishStatus();
					}
					hasNewContent = false;
					updateSeaveWord();
				}
			}, 300);
			if (mChapterId == 0) {
				createChapter();
			} else {
				loadChapterContent();
			}
			// The first autosave runs 20 s after creation; later ones follow every 30 s from the
			// runnable itself.
			mHandler.postDelayed(mUpdateChapterRunnable, 20 * 1000);
		}
	}

	/**
	 * Wipes the local chapter backup and the last-edit record; used when the service reports the
	 * chapter gone.
	 */
	private void clearLocalCache() {
		TextInfoUtil.setNovelPramMasterBackup("");
		TextInfoUtil.setNovelLastEditInfo("");
	}

	/**
	 * Stores a JSON map from user id to a list of novel/chapter pairs. Every entry for this novel
	 * gets the current chapter, otherwise a pair is appended. For example, [{7,3}] with novel 7
	 * and chapter 9 becomes [{7,9}]; with novel 8 it becomes [{7,3},{8,9}]. It needs
	 * AppConfig.sUserBean to be set.
	 */
	private void saveLocalNovelLastEditBean() {
		String info = TextInfoUtil.getNovelLastEditInfo();
		NovelLastEditBean bean;
		if (TextUtils.isEmpty(info)) {
			bean = new NovelLastEditBean();
			bean.setEditInfos(new HashMap<>());
		} else {
			bean = new Gson().fromJson(info, NovelLastEditBean.class);
		}
		List<NovelLastEditBean.DataBean> dataBeanList = bean.getEditInfos().get(AppConfig.sUserBean.getId());
		boolean hasExist = false;
		if (dataBeanList == null) {
			dataBeanList = new ArrayList<>();
			bean.getEditInfos().put(AppConfig.sUserBean.getId(), dataBeanList);
		}
		for (NovelLastEditBean.DataBean dataBean : dataBeanList) {
			if (dataBean.getNovelId() == mNovelId) {
				dataBean.setChapterId(mChapterId);
				hasExist = true;
			}
		}
		if (!hasExist) {
			NovelLastEditBean.DataBean dataBean = new NovelLastEditBean.DataBean();
			dataBean.setNovelId(mNovelId);
			dataBean.setChapterId(mChapterId);
			dataBeanList.add(dataBean);
		}
		TextInfoUtil.setNovelLastEditInfo(new Gson().toJson(bean));
	}

	private void initView() {
		// Body text is capped at mMaxTextNum by the editor and by the trimming below.
		mRichTextEditor.setMaxNum(mMaxTextNum);

		mRichTextEditor.setTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				/**
				 * 换行加空格
				 */
				if (start < s.length() && '\n' == s.charAt(start)) {
					if (start + 1 < s.length() && s.charAt(start + 1) == ' ') {
						return;
					}
					mRichTextEditor.lastFocusEdit.getText().insert(start + 1, "      ");
				}
				/**
				 * 兼容中间插入@
				 */
				if (s.length() > start && count == 1 && '@' == s.charAt(start)
						&& mRichTextEditor.getEditStringNum() < 9999 && mRichTextEditor.getAtNum() < 50) {
					A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(start, mRichTextEditor.lastFocusEdit));
				}
				if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
					mPublish.setAlpha(0.999f);
				} else {
					mPublish.setAlpha(1f);
				}

				updatePublishStatus();

				if (mTextNum != null) {
					mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
					if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
						mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
					} else {
						mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
					}
				}
				/**
				 * 限制字数
				 */
				if (AtDeletableEditText.sFromSetSpan) {
					AtDeletableEditText.sFromSetSpan = false;
					return;
				}
				AtDeletableEditText.sFromSetSpan = false;

				// Removes the excess from the end of the inserted run. For example, max 20000,
				// count 20005, start 100, count 10 gives oldStart 110, so characters 105–110 are
				// deleted. Exceptions from out-of-range indexes are swallowed.
				if (mRichTextEditor.getEditStringNum() > mMaxTextNum) {
					if (count > 0) {
						try {
							Editable etb = mRichTextEditor.lastFocusEdit.getText();
							int oldStart = start + count;
							etb.delete(oldStart - (mRichTextEditor.getEditStringNum() - mMaxTextNum), oldStart);
						} catch (Exception e) {
						}

					}
				}
				// Dims the save button at 20000 or more combined characters, matching the click
				// check.
				if (mRichTextEditor.getEditStringNum() + mRichTextEditor.getNovelExtraStringNum() + mRichTextEditor.getNovelTitle().length() < 20000) {
					mNovelEditSave.setAlpha(1.0f);
				} else {
					mNovelEditSave.setAlpha(0.3f);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Both dialogs are built here and reused by the async tasks; onDestroyView dismisses them.
		insertDialog = new LoadingDialog2(getActivity());
		insertDialog.setMessage("正在插入图片");
		insertDialog.getWindow().setDimAmount(0f);
		insertDialog.setCanceledOnTouchOutside(false);


		loadingDialog = new LoadingDialog2(getActivity());
		loadingDialog.setMessage("加载中");
		loadingDialog.getWindow().setDimAmount(0f);
		loadingDialog.setCanceledOnTouchOutside(false);

	}

	/**
	 * isEmoji true hides the keyboard; false with isKeyboardAction shows it; false with false
	 * changes nothing.
	 */
	private void showEmotionList(boolean isEmoji, boolean isKeyboardAction) {
		if (mRichTextEditor == null) {
			return;
		}
		if (isEmoji) {
			CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
		} else {
			if (isKeyboardAction) {
				CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
			}
		}
	}

	/**
	 * Skips when the fragment is detached or there is no result intent.
	 */
	private void insertImagesSync(Intent data) {
		if (isDetached()) {
			return;
		}
		if (data != null) {
			new InsertImagesTask(this, data).execute();
		}
	}

	/**
	 * Holds the fragment through a WeakReference so a running task does not keep it alive. The
	 * background step copies the SELECTED_PHOTOS paths; the main-thread step inserts them.
	 */
	public static class InsertImagesTask extends AsyncTask<String, Object, List<String>> {
		private WeakReference<NovelEditTextFragment> activityReference;
		private Intent mData;

		public InsertImagesTask(NovelEditTextFragment context, Intent data) {
			activityReference = new WeakReference<>(context);
			this.mData = data;
		}

		@Override
		public void onCancelled() {
			NovelEditTextFragment imageGridFragment = activityReference.get();
			imageGridFragment.insertDialog.show();
			imageGridFragment.insertDialog.setMessage("正在插入图片");
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			NovelEditTextFragment imageGridFragment = activityReference.get();
			imageGridFragment.insertDialog.show();
			imageGridFragment.insertDialog.setMessage("正在加载中");
			//强制重新测量宽度
			imageGridFragment.mRichTextEditor.measure(0, 0);
		}

		@Override
		public List<String> doInBackground(String... params) {
			ArrayList<String> list = mData.getStringArrayListExtra("SELECTED_PHOTOS");
			List<String> dataList = new ArrayList<>();
			for (String string : list) {
				dataList.add(string);
			}
			return dataList;
		}

		@Override
		public void onPostExecute(List<String> list) {
			NovelEditTextFragment imageGridFragment = activityReference.get();
			if (imageGridFragment != null && imageGridFragment.mRichTextEditor != null) {
				if (imageGridFragment.insertDialog != null) {
					imageGridFragment.insertDialog.dismiss();
				}
				if (list != null) {
					for (String string : list) {
						if (!TextUtils.isEmpty(string)) {
							// Each non-empty path is inserted at the editor's measured width, in
							// the picker's order.
							imageGridFragment.mRichTextEditor.insertImage(string,
									imageGridFragment.mRichTextEditor.getMeasuredWidth());
						}
					}
				}
				// Appends an empty text block after the images so typing can continue below them.
				imageGridFragment.mRichTextEditor.addEditTextAtIndex(imageGridFragment.mRichTextEditor.getLastIndex(), "");
				if (imageGridFragment.mPublish != null) {
					imageGridFragment.mPublish.setAlpha(1f);
				}
			}
		}
	}

	/**
	 * Only with mDataBean set: it applies themes, warns about deleted files, clears the editor and
	 * restores content from the local master backup through ShowImagesTask.
	 */
	private void initRichView() {
		mRichTextEditor.setCloseImageLister(this);
		if (mDataBean != null) {
			if (mDataBean.getThemes() != null) {
				CommonUtil.buildAddedList(mDataBean.getThemes(), null);
			}
			if (mDataBean.isFileDelete()) {
				ToastUtil.getInstance().toast("你已删除部分素材，需重新上传");
			}

			mPublish.setAlpha(1f);
			updatePublishStatus();
			NovelChapterBackupBean bean = new Gson().fromJson(TextInfoUtil.getNovelPramMasterBackup(), NovelChapterBackupBean.class);
			mRichTextEditor.allLayout.removeAllViews();
			if (!TextUtils.isEmpty(bean.getContent())) {
				showDataSync(bean.getContent());
			}
		}
	}

	/**
	 * The loading dialog is shown before the check; ShowImagesTask dismisses it when it runs.
	 */
	private void showDataSync(String html) {
		loadingDialog.show();
		loadingDialog.setMessage("加载中");
		if (!TextUtils.isEmpty(html)) {
			new ShowImagesTask(this, html).execute();
		}
	}

	/**
	 * The HTML is normalized by A13RichView.getNewHtml in the constructor. onPostExecute sets it
	 * with the backup's title, adds a trailing empty block and refreshes the publish alpha and
	 * counter.
	 */
	public static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {
		private WeakReference<NovelEditTextFragment> activityReference;
		private String mHtml;

		public ShowImagesTask(NovelEditTextFragment context, String html) {
			activityReference = new WeakReference<>(context);
			this.mHtml = html;
			this.mHtml = A13RichView.getNewHtml(mHtml);
		}

		@Override
		public void onCancelled() {
			NovelEditTextFragment imageGridFragment = activityReference.get();
			if (imageGridFragment.loadingDialog != null) {
				imageGridFragment.loadingDialog.dismiss();
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public List<String> doInBackground(String... params) {
			List<String> dataList = new ArrayList<>();

			return dataList;
		}

		@Override
		public void onPostExecute(List<String> list) {
			NovelEditTextFragment fragment = activityReference.get();
			if (fragment != null && fragment.mRichTextEditor != null) {

				if (fragment.mRichTextEditor != null) {
					NovelChapterBackupBean bean = new Gson().fromJson(TextInfoUtil.getNovelPramMasterBackup(), NovelChapterBackupBean.class);
					fragment.mRichTextEditor.setRichView(mHtml, bean.getTitle());
					fragment.mRichTextEditor.addEditTextAtIndex(fragment.mRichTextEditor.getLastIndex(), "");
				}

				if (fragment.loadingDialog != null) {
					fragment.loadingDialog.dismiss();
				}

				if (fragment.loadingDialog != null && fragment.mRichTextEditor != null &&
						fragment.mPublish != null && fragment.mTextNum != null) {
					fragment.loadingDialog.dismiss();

					if (fragment.mRichTextEditor.getEditString().length() == 0 && fragment.mRichTextEditor.getPicNum() == 0) {
						fragment.mPublish.setAlpha(0.99f);
					} else {
						fragment.mPublish.setAlpha(1f);
					}

					if (fragment.mTextNum != null) {
						fragment.mTextNum.setText(fragment.mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
						if (fragment.mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
							fragment.mTextNum.setTextColor(fragment.getResources().getColor(R.color.main_theme_color));
						} else {
							fragment.mTextNum.setTextColor(fragment.getResources().getColor(R.color.text_color_99));
						}
					}
				}
				fragment.updatePublishStatus();
			}
		}
	}

	/**
	 * Treats the keyboard as open when the visible bottom is above two thirds of the decor height.
	 * For example, height 1800 gives 1200; a visible bottom of 1000 returns true, and 1800 returns
	 * false.
	 */
	private boolean isSoftShowing() {
		//获取当前屏幕的大小
		int screenHeight = getActivity().getWindow().getDecorView().getHeight();
		//获取View可见区域的bottom
		Rect rect = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		return screenHeight * 2 / 3 > rect.bottom;
	}

	@Override
	public String setClassName() {
		return null;
	}

	/**
	 * Non-OK results and null intents are ignored. For request code 233 the limit is 30 images, or
	 * 20 when NTAvg.sVideoAdLog is 1; at or over the limit a toast replaces insertion.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
			case 1:
				break;
			case 233:
				if (mRichTextEditor != null) {
					int imgNum = 30;
					if (NTAvg.sVideoAdLog == 1) {
						imgNum = 20;
					}
					if (mRichTextEditor.getPicNum() >= imgNum) {
						ToastUtil.getInstance().toast("最多添加" + imgNum + "张图片");
					} else {
						insertImagesSync(data);
					}
				}
				break;
		}
	}

	/**
	 * Undoes onViewCreated: unregisters EventBus, removes the three runnables so no autosave runs
	 * after the view is gone, and dismisses dialogs, ignoring errors.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		if (mHandler != null && mDismissDialogRunnable != null) {
			mHandler.removeCallbacks(mDismissDialogRunnable);
		}
		if (mHandler != null && mShowDialogRunnable != null) {
			mHandler.removeCallbacks(mShowDialogRunnable);
		}
		if (mHandler != null && mUpdateChapterRunnable != null) {
			mHandler.removeCallbacks(mUpdateChapterRunnable);
		}
		try {
			if (mBackSureDialog != null) {
				mBackSureDialog.dismiss();
			}
			insertDialog.dismiss();
			loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Refreshes the counter after an image change; it uses the same near-limit coloring as the
	 * text watcher.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RichEditorImgChangeEvent event) {
		if (event != null) {
			if (mTextNum != null) {
				mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
				if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
					mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
				} else {
					mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
				}
			}
		}
	}

	/**
	 * While the title has focus the whole bottom toolbar is hidden. On blur the body toolbar
	 * returns, with the picture button and counter still hidden.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RichEditorNovelTitleFocusChangeEvent event) {
		if (event != null && !isDetached() && isAdded()) {
			showEmotionList(false, false);
			if (event.isFocus) {
				updatePublishStatus();
				mAddPic.setVisibility(View.GONE);
				mAddNovelOl.setVisibility(View.GONE);
				mAddNovelStopFlow.setVisibility(View.GONE);
				mAddNovelPram.setVisibility(View.GONE);
				mTextNum.setVisibility(View.GONE);
				mBottomView.setVisibility(View.GONE);
			} else {
				mAddPic.setVisibility(View.GONE);
				mAddNovelOl.setVisibility(View.VISIBLE);
				mAddNovelStopFlow.setVisibility(View.VISIBLE);
				mAddNovelPram.setVisibility(View.VISIBLE);
				mTextNum.setVisibility(View.GONE);
				mBottomView.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * Inserts a parameter block for the given node. The node's icon shows the selected state only
	 * when it has a target.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NovelAddPramTargetEvent event) {
		if (event != null && mRichTextEditor != null) {
			mRichTextEditor.insertNovelPram(event.mNode);
			if (TextUtils.isEmpty(event.mNode.target)) {
				event.mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
			} else {
				event.mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_select_icon);
			}
		}
	}

	/**
	 * The event's title becomes the cloud backup name.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NovelSaveDraftEvent event) {
		if (event != null) {
			saveDynamicDraft(event.title);
		}
	}

	/**
	 * Reloads from the service only for this novel's events.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NovelUseBackupEvent event) {
		if (event != null && event.novelId == mNovelId) {
			loadChapterContent();
		}
	}

	/**
	 * Switches to another chapter of the same novel and reloads; later saves go to the new chapter
	 * id. The outline button saves the current chapter before opening the outline.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NovelOutlineOpenChapterEvent event) {
		if (event != null && event.novelId == mNovelId) {
			mNovelId = event.novelId;
			mChapterId = event.chapterId;
			loadChapterContent();
		}
	}

	/**
	 * Clears local state when another screen reports this novel's chapter missing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NovelChapterNotExistEvent event) {
		if (event != null && event.novelId == mNovelId) {
			clearLocalCache();
		}
	}

	/**
	 * Resets the layout to editing mode: publish bar hidden, toolbar and back button shown, scroll
	 * area at full height.
	 */
	private void updatePublishStatus() {
		mBottomPublishLayout.setVisibility(View.GONE);
		mBottomView.setVisibility(View.VISIBLE);
		mIcBack.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
		params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		mScrollView.setLayoutParams(params);

		updateDraftStatus();
	}

	/**
	 * Synchronized so overlapping draft requests run one at a time. It needs at least 20 × 1024 ×
	 * 1024 = 20,971,520 bytes free; if the size cannot be read it stays 0 and saving is refused.
	 * It then saves the chapter and asks for a cloud backup named by title.
	 */
	private synchronized void saveDynamicDraft(String title) {
		try {
			CommonUtil.getUserId();
			/**
			 * 判断存储空间
			 */
			long availSize = 0;
			try {
				availSize = SDCardUtil.getHaveSize();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (availSize < 20 * 1024 * 1024) {
				ToastUtil.getInstance().toast("内存不足，无法保存");
				return;
			}
			updateChapter();
			saveCloudBackUp(title);
		} catch (Exception e) {

		}
	}

	/**
	 * POSTs a new chapter with the editor title or a default title, the current HTML and an empty
	 * version.
	 */
	private void createChapter() {
		NovelChapterReqBean bean = new NovelChapterReqBean();
		if (!TextUtils.isEmpty(mRichTextEditor.getNovelTitle())) {
			bean.setTitle(mRichTextEditor.getNovelTitle());
		} else {
			bean.setTitle("无标题章节");
		}
		bean.setContent(getUpdateEditData());
		bean.setEditingVer("");
		String reqBody = new Gson().toJson(bean);
		String url = "https://studio.example/avg-editor-api/novel/" + mNovelId + "/chapter";
		OkHttpManager.getInstance().postAsyn(url, reqBody, new ResultCallback<NovelChapterReqResponBean>() {
			@Override
			public void onFailure(String errorMsg) {
				ToastUtil.getInstance().toast("章节创建失败，请检查网络后重试");
			}

			@Override
			public void onResponse(NovelChapterReqResponBean response) {
				final Activity activity = getActivity();

				if (!isAdded() || activity == null) {
					return;
				}
				// Callbacks can arrive after the fragment is detached or with empty bodies, so
				// those cases return silently. Only code 200000 counts as success; other codes
				// toast the server message.
				if (response == null || response.getState() == null) {
					return;
				}
				if (response == null || response.getState() == null
						|| response.getState().getCode() != 200000) {
					if (isAdded() && getActivity() != null &&
							response != null && response.getState() != null) {
						ToastUtil.getInstance().toast(response.getState().getMessage());
					}
					return;
				}
				// From here on, updateChapter PUTs to the new chapter with its version token, and
				// chapter deletion is allowed in the editor.
				mChapterId = response.getData().getId();
				mEditingVer = response.getData().getEditingVer();
				mRichTextEditor.setDeletable(1);
				// Runs on the UI thread because it touches views and the editor.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// Links the referring list item to the new chapter and updates its
							// icon.
							if (mRefferNode != null) {
								mRefferNode.target = String.valueOf(mChapterId);
								mRefferNode.href_type = "chapter";
								if (TextUtils.isEmpty(mRefferNode.target)) {
									mRefferNode.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
								} else {
									mRefferNode.liTarget.setImageResource(R.drawable.novel_li_add_target_select_icon);
								}
							}
							// Local records are written before the editor is reset to one empty
							// paragraph with the hint restored.
							saveLocalNovelLastEditBean();
							saveLocalNovelBackUp();
							mRichTextEditor.clearAllLayout();
							mRichTextEditor.setRichView("", "");
							mRichTextEditor.setRichView("<p></p>", "");
							mRichTextEditor.setHintString("从这里开启你的故事吧（1000-10000字）");
						} catch (Exception e) {
						}
					}
				});
			}
		});
	}

	/**
	 * POSTs a backup request carrying only the name. Failures are silent; on code 200000 a saved
	 * toast is shown.
	 */
	private void saveCloudBackUp(String title) {
		NovelBackupReqBean bean = new NovelBackupReqBean();
		bean.setBackupName(title);
		String reqBody = new Gson().toJson(bean);
		String url = "https://studio.example/avg-editor-api/novel/" + mNovelId + "/backup";
		OkHttpManager.getInstance().postAsyn(url, reqBody, new ResultCallback<NovelBackupReqResponBean>() {
			@Override
			public void onFailure(String errorMsg) {
			}

			@Override
			public void onResponse(NovelBackupReqResponBean response) {
				final Activity activity = getActivity();

				if (!isAdded() || activity == null) {
					return;
				}
				if (response == null || response.getState() == null) {
					return;
				}
				if (response == null || response.getState() == null
						|| response.getState().getCode() != 200000) {
					if (isAdded() && getActivity() != null &&
							response != null && response.getState() != null) {
						ToastUtil.getInstance().toast(response.getState().getMessage());
					}
					return;
				}
				ToastUtil.getInstance().toast("已保存草稿");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
		});
	}

	private void updateChapter() {
		// Without a version token there is nothing to save against, so the chapter is loaded
		// instead.
		if (TextUtils.isEmpty(mEditingVer)) {
			loadChapterContent();
			return;
		}
		// Local copies are written before the request, so they exist even if the PUT fails.
		saveLocalNovelLastEditBean();
		saveLocalNovelBackUp();
		NovelChapterReqBean bean = new NovelChapterReqBean();
		if (!TextUtils.isEmpty(mRichTextEditor.getNovelTitle())) {
			bean.setTitle(mRichTextEditor.getNovelTitle());
		}
		bean.setContent(getUpdateEditData());
		bean.setEditingVer(mEditingVer);
		// The sent word count uses the same combined total as the 20000 checks.
		bean.setWordCount(getNovelChapterWordCount());
		String reqBody = new Gson().toJson(bean);
		String url = "https://studio.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + mChapterId;
		OkHttpManager.getInstance().putAsyn(url, reqBody, new ResultCallback<NovelChapterReqResponBean>() {
			@Override
			public void onFailure(String errorMsg) {
			}

			@Override
			public void onResponse(NovelChapterReqResponBean response) {
				final Activity activity = getActivity();

				// Failure handling by code. 581008 reports the chapter missing, clears the cache
				// and closes the screen. 581001 toasts a version conflict and offers a version
				// choice on the handler thread. Any other code shows the server message.
				if (!isAdded() || activity == null || response == null || response.getState() == null
						|| response.getState().getCode() != 200000) {
					if (response != null && response.getState() != null &&
							response.getState().getCode() == 581008) {
						EventBus.getDefault().post(new NovelChapterNotExistEvent(mNovelId, mChapterId));
						clearLocalCache();
						A13FragmentManager.getInstance().popTopFragment(getActivity());
					} else if (response != null && response.getState() != null &&
							response.getState().getCode() == 581001) {
						ToastUtil.getInstance().toast("版本冲突");
						if (mHandler != null && isAdded()) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									new NovelEditVersionChooseDialog(getActivity(), new NovelEditVersionChooseDialog.Callback() {
										@Override
										public void cloudVersion() {
											// Choosing the cloud copy discards local edits by
											// reloading.
											loadChapterContent();
										}

										@Override
										public void localVersion() {
											// Choosing the local copy adopts the token from the
											// error detail, so the next PUT carries it with the
											// local content.
											mEditingVer = response.getState().getDetail();
										}
									}).show();
								}
							});
						}
					} else if (isAdded() && getActivity() != null &&
							response != null && response.getState() != null) {
						ToastUtil.getInstance().toast(response.getState().getMessage());
					}
					return;
				}
				// On success the new token replaces the old one so the next PUT matches.
				mEditingVer = response.getData().getEditingVer();
				hasNewContent = false;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							updateSeaveWord();
						} catch (Exception e) {
						}
					}
				});
			}
		});
	}

	/**
	 * GETs the chapter. A failure goes to loadDataFail; a missing body or detached fragment is
	 * ignored. Otherwise the editor is rebuilt on the handler thread.
	 */
	private void loadChapterContent() {
		HashMap<String, String> bizParams = new HashMap<>();
		bizParams.put("novelId", String.valueOf(mNovelId));
		bizParams.put("chapterId", String.valueOf(mChapterId));
		String url = "https://studio.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + mChapterId;
		OkHttpManager.getInstance().getAsyn(url, bizParams,
				new ResultCallback<NovelChapterBean>() {
					@Override
					public void onFailure(String errorMsg) {
						loadDataFail();
					}

					@Override
					public void onResponse(final NovelChapterBean response) {
						if (response == null || response.getData() == null) {
							return;
						}
						if (mHandler == null || !isAdded()) {
							return;
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mRichTextEditor.clearAllLayout();
								mRichTextEditor.setNovelId(mNovelId);
								mRichTextEditor.setChapterId(mChapterId);
								// Section prices arrive as a JSON object and are parsed into a
								// string-to-integer map.
								String json = response.getData().getOnlineSecPrice();
								Gson gson = new Gson();
								HashMap<String, Integer> map = gson.fromJson(json, new TypeToken<HashMap<String, Integer>>() {
								}.getType());
								mRichTextEditor.setOnlineSecPrice(map);
								mRichTextEditor.setOnlineOlOpts(response.getData().getOnlineOpti());
								if (response.getData().getDeletable() != null) {
									mRichTextEditor.setDeletable(response.getData().getDeletable());
								}
								mRichTextEditor.setIsContract(mIsContract);
								// An empty chapter gets one empty paragraph and the hint text so
								// there is a field to type in.
								if (TextUtils.isEmpty(response.getData().getContent())) {
									mRichTextEditor.setRichView("<p></p>", response.getData().getTitle());
									mRichTextEditor.setHintString("从这里开启你的故事吧（1000-10000字）");
								} else {
									mRichTextEditor.setRichView(response
											.getData().getContent(), response.getData().getTitle());
								}
								// With the fresh token, updateChapter saves right away, which also
								// writes the local backup and last-edit record.
								mEditingVer = response.getData().getEditingVer();
								updateChapter();
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (isAdded() && !isDetached()) {
											mRichTextEditor.lastFocusEdit.clearFocus();
											updatePublishStatus();
										}
										hasNewContent = false;
										updateSeaveWord();
									}
								}, 300);
							}
						});
					}
				});
	}

	/**
	 * Serializes editor blocks to HTML in order. Text goes through buildNovelHtml with two flags:
	 * lastImgOrPram (start, or after an image) and frontInsertPram (any earlier parameter or
	 * option block). For blocks [text "A", image, text "", text "B"]: "A" gets (true, false); the
	 * image becomes an img tag; the empty text after the image is dropped; "B" gets (true, false).
	 */
	private String getUpdateEditData() {
		if (mRichTextEditor == null) {
			return "";
		}
		List<NovelRichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
		StringBuffer stringBuffer = new StringBuffer();
		boolean lastImgOrPram = true;
		boolean frontInsertPram = false;
		for (int i = 0; i < editList.size(); i++) {
			NovelRichTextEditor.EditData itemData = editList.get(i);
			boolean notEmpty = true;
			if (i > 0) {
				NovelRichTextEditor.EditData lastData = editList.get(i - 1);
				if (lastData.imagePath != null) {
					if (TextUtils.isEmpty(itemData.inputStr)) {
						notEmpty = false;
					}
				}
			}
			// Text is written whenever present, except an empty block directly after an image.
			if (itemData.inputStr != null && notEmpty) {
				stringBuffer.append(CommonUtil.buildNovelHtml(itemData.inputStr, lastImgOrPram, frontInsertPram));
				lastImgOrPram = false;
			} else if (itemData.imagePath != null) {
				stringBuffer.append("<img src=\"");
				stringBuffer.append(itemData.imagePath);
				stringBuffer.append("\"/>");
				lastImgOrPram = true;
			} else if (itemData.novelType == 2) {
				stringBuffer.append("<novel-p sec-id=\"" + itemData.sec_id + "\" sec-title=\"" + itemData.pramTitle + "\">"
						+ itemData.pramContent + "</novel-p>");
				frontInsertPram = true;
			} else if (itemData.novelType == 1) {
				StringBuilder content = new StringBuilder();
				for (int j = 0; j < itemData.novelLies.size(); j++) {
					NovelRichTextEditor.EditData.NovelLi li = itemData.novelLies.get(j);
					// The publish attribute is written only when the item has a non-empty value.
					if (TextUtils.isEmpty(li.publish)) {
						content.append("<novel-li href-type=\"" + li.href_type
								+ "\" target=\"" + li.target + "\" opti-id=\"" + li.liOptId + "\">"
								+ li.text + "</novel-li>");
					} else {
						content.append("<novel-li href-type=\"" + li.href_type
								+ "\" target=\"" + li.target + "\" publish=\"" + li.publish + "\" opti-id=\"" + li.liOptId + "\">"
								+ li.text + "</novel-li>");
					}
				}
				stringBuffer.append("<novel-ol opt-id=\"" + itemData.opt_id + "\" opt-title=\"" + itemData.opt_title
						+ "\" opt-style=\"" + itemData.opt_style + "\">" + content.toString()
						+ "</novel-ol>");
				frontInsertPram = true;
			}
		}
		return CommonUtil.changeHtml(stringBuffer.toString());
	}

	/**
	 * Reuses one dialog instance and shows it only if it is not already showing, so repeated taps
	 * do not stack dialogs.
	 */
	private synchronized void makeSureSave() {
		if (mSaveDialog == null) {
			mSaveDialog = new NoveSaveDraftDialog(getActivity());
		}
		if (!mSaveDialog.isShowing()) {
			mSaveDialog.show();
		}
	}

	private NoveSaveDraftDialog mSaveDialog;

	/**
	 * 更新已保存字数提示和保存按钮状态
	 */
	private void updateSeaveWord() {
		// At exactly 20000 real-time saving is shown as stopped without the toast, which needs
		// more than 20000. For example, 20001 shows the toast once, until the total drops back
		// under 20000.
		int totalCount = mRichTextEditor.getEditStringNum() + mRichTextEditor.getNovelExtraStringNum() + mRichTextEditor.getNovelTitle().length();
		if (showOverWordNum && totalCount > 20000) {
			ToastUtil.getInstance().toast("正文请控制在2万字以内");
			showOverWordNum = false;
		}
		if (totalCount >= 20000) {
			mNovelEditSave.setAlpha(0.3f);
			mSaveWord.setText("实时保存已停止");
		} else {
			mSaveWord.setText("已保存 | " + totalCount + "字");
			mNovelEditSave.setAlpha(1f);
			showOverWordNum = true;
		}
	}

	/**
	 * Writes only the serialized content; ShowImagesTask reads it back as the master backup.
	 */
	private void saveLocalNovelBackUp() {
		NovelChapterBackupBean dataBean = new NovelChapterBackupBean();
		dataBean.setContent(getUpdateEditData());
		TextInfoUtil.setNovelPramMasterBackup(new Gson().toJson(dataBean));
	}

	/**
	 * Sum of body, extra block and title characters; 0 when the editor is not bound.
	 */
	public int getNovelChapterWordCount() {
		if (mRichTextEditor != null) {
			return mRichTextEditor.getEditStringNum() + mRichTextEditor.getNovelExtraStringNum() + mRichTextEditor.getNovelTitle().length();
		}
		return 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		mFromOnCreate = false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
