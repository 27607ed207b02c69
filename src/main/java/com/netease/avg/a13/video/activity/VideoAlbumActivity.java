/*
 * Lets the user pick a local video for a topic. It loads the device's videos, groups them by
 * parent folder and shows them in a four-column grid; a pick that passes the checks is copied into
 * app storage and opened in VideoPreviewActivity. initView must run before initData, because the
 * loading callback uses the adapter, Handler and runnables that initView builds. The grid and the
 * folder popup share mLocalVideoModels and directories, and title_statusInt records whether the
 * popup is open. A Handler runs the delayed progress-bar, loading-dialog and two-minute heartbeat
 * tasks, and four EventBus events from later screens close this one.
 */
package com.netease.avg.a13.video.activity;

import com.netease.avg.sdk.view.CommonProgressDialog;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.media.VideoModel;
import avg.media.VideoDirectory;
import avg.permission.PermissionUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.R;
import com.netease.avg.a13.compress.videoconverter.VideoCompressTask;
import com.netease.avg.a13.event.ChooseVideoEvent;
import com.netease.avg.a13.event.EditorGameVideoPathEvent;
import com.netease.avg.a13.event.GiveUpTopicEditEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.adapter.VideoGridAdapter;
import com.netease.avg.a13.video.base.BaseActivity;
import com.netease.avg.a13.video.helper.ToolbarHelper;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.adapter.PopupDirectoryListAdapter;
import me.iwf.photopicker.widget.PopDirListView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets grid taps through onItemClick, since it registers itself as the grid adapter's listener in
 * initView.
 */
public class VideoAlbumActivity extends BaseActivity implements VideoGridAdapter.OnItemClickListener {

    @BindView(R.id.ic_back)
    public View ic_back;
    @BindView(R.id.title_info)
    public View title_info;
    @BindView(R.id.progress_bar)
    public ProgressBar mBar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.title_text)
    public TextView title_text;
    @BindView(R.id.title_status)
    public ImageView title_status;
    @BindView(R.id.mask_view)
    public View maskView;
    @BindView(R.id.pop_layout)
    public FrameLayout mPopLayout;
    @BindView(R.id.empty_info)
    public View mEmptyInfo;
    /**
     * Backs the folder popup and reads the same directories list, so rebuilding that list in
     * initData changes the popup.
     */
    private PopupDirectoryListAdapter listAdapter;
    private PopDirListView mPopDirListView;
    private VideoGridAdapter mAdapter;
    /**
     * After a load, index 0 is the all-videos entry and the remaining entries hold one folder
     * each, in the order their first video was found.
     */
    private List<VideoDirectory> directories = new ArrayList<>();
    /**
     * The list the grid shows. VideoGridAdapter gets this same instance, and a folder choice
     * clears and refills it in place.
     */
    private List<VideoModel> mLocalVideoModels = new ArrayList<>();
    private Handler mHandler;
    /**
     * Shows the progress bar. It is posted with a 500 ms delay and removed in missBar, so a fast
     * load never shows the bar.
     */
    private Runnable mShowBarRunnable;
    private Runnable mMissBarRunnable;
    /**
     * Logs time on this page every 120000 ms (two minutes) while the activity is resumed and not
     * finishing.
     */
    private Runnable mHeartHeatRunnable;
    /**
     * Page descriptor sent with every heartbeat log from this screen; it is filled once in the
     * static block.
     */
    public static PageParamBean sPageParamBean;
    private LoadingDialog mLoadingDialog;
    /**
     * Shows the loading dialog. It is posted with a 1 s delay and removed when the copy ends, so
     * copies faster than a second show no dialog.
     */
    private Runnable mCopyFileRunnable;
    static {
        sPageParamBean = new PageParamBean();
        sPageParamBean.setPageName("动态视频选择");
        sPageParamBean.setPageUrl("/topic/add/video/pick");
        sPageParamBean.setPageDetailType("topic_add_video_pick");
        sPageParamBean.setPageType("COMMUNITY");
    }

    /**
     * Package-private because VideoAlbumCompressCallback drives this dialog directly.
     */
    CommonProgressDialog mCommonProgressDialog;
    private VideoCompressTask task;
    private String videoPath;
    /**
     * Title text and the name given to the all-videos entry; choosing a folder replaces it with
     * that folder's name.
     */
    private String mTitleString = "最近项目";
    /**
     * 0 means the folder popup is closed (down arrow), 1 means it is open (up arrow); showPopView
     * flips it.
     */
    private int title_statusInt;

    private void bindTitleStatus() {
        // The views are null after the ButterKnife unbind, so this returns early instead of
        // throwing.
        if (title_text == null || title_status == null) {
            return;
        }
        title_text.setText(mTitleString);
        if (title_statusInt == 0) {
            title_status.setImageResource(R.drawable.__picker_name_down);
        } else {
            title_status.setImageResource(R.drawable.__picker_name_up);
        }
    }

    /**
     * Removing the pending show first means a load that finishes within 500 ms never flashes the
     * bar. The hide is then posted to the Handler.
     */
    private void missBar() {
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
        }
        if (mHandler != null && mMissBarRunnable != null) {
            mHandler.post(mMissBarRunnable);
        }
    }

    private void showBar() {
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.postDelayed(mShowBarRunnable, 500);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_album;
    }

    @Override
    public void initData() {
        // Each emitted list is filtered and grouped here, and the result is pushed into the grid
        // and the folder list.
        VideoUtil.getLocalVideoFiles(this).subscribe(new Observer<ArrayList<VideoModel>>() {

            @Override
            public void onSubscribe(Disposable d) {
                subscribe(d);
            }

            @Override
            public void onNext(ArrayList<VideoModel> list) {
                // Both lists are cleared so that a second emission rebuilds them instead of
                // appending duplicates.
                mLocalVideoModels.clear();
                directories.clear();
                // Aggregate entry that collects every kept video; it is inserted at index 0 once
                // the loop ends.
                VideoDirectory directory = new VideoDirectory();
                if (list != null) {
                    for (VideoModel model : list) {
                        if (model != null && !TextUtils.isEmpty(model.getPath())) {
                            File file = new File(model.getPath());
                            // Only files that still exist on disk are kept; stale media entries
                            // are dropped from the grid and from every folder.
                            if (file.exists()) {
                                mLocalVideoModels.add(model);
                                VideoDirectory _directory = new VideoDirectory();
                                // For the path /sdcard/DCIM/Camera/a.mp4, dirPath becomes
                                // /sdcard/DCIM/Camera and dirName becomes Camera.
                                String dirPath = model.getPath().substring(0, model.getPath().lastIndexOf("/"));
                                String dirName = dirPath.substring(dirPath.lastIndexOf("/") + 1);
                                _directory.setPath(dirPath);
                                _directory.setName(dirName);
                                // contains and indexOf go through VideoDirectory.equals, so
                                // grouping depends on how that class compares entries. A new
                                // folder takes its first video's id as its cover.
                                if (!directories.contains(_directory)) {
                                    _directory.setCoverId(model.getId());
                                    _directory.addVideo(model);
                                    directories.add(_directory);
                                } else {
                                    directories.get(directories.indexOf(_directory)).addVideo(model);
                                }
                                directory.addVideo(model);
                            }
                        }
                    }
                }
                missBar();
                // The grid is refreshed before the aggregate entry is finished, so it shows all
                // kept videos right away.
                mAdapter.setData(mLocalVideoModels);
                directory.setName(mTitleString);
                // With no kept videos the empty-state view replaces the grid, and the aggregate
                // entry gets no cover id.
                if (mLocalVideoModels.size() > 0) {
                    directory.setCoverId(mLocalVideoModels.get(0).getId());
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyInfo.setVisibility(View.INVISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mEmptyInfo.setVisibility(View.VISIBLE);
                }
                // the first entry holds every video found
                directories.add(0, directory);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load looks the same as an empty result: the bar is hidden and the empty
                // view is shown.
                missBar();
                mRecyclerView.setVisibility(View.INVISIBLE);
                mEmptyInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void initToolbar(ToolbarHelper helper) {

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Both modes default to 0 when the launcher passes no extra, as the static startActivity
        // does. They are only forwarded to the preview screen.
        mGameEditorMode = getIntent().getIntExtra("game_editor_mode", 0);
        mFromFlutterIm = getIntent().getIntExtra("from_flutter_im", 0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new VideoGridAdapter(this, mLocalVideoModels);
        // Shares the directories list by reference, so entries added later in onNext appear in the
        // popup.
        listAdapter = new PopupDirectoryListAdapter(Glide.with(this), directories, 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the title or the popup area both toggle the popup, so a tap outside the list
        // closes it.
        title_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
        mPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
        CommonUtil.boldText(title_text);
        mHandler = new Handler();
        mShowBarRunnable = new Runnable() {
            @Override
            public void run() {
                // The try/catch keeps a late run after the views are unbound from throwing.
                try {
                    mBar.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                }
            }
        };
        mMissBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mBar.setVisibility(View.GONE);
                } catch (Exception ex) {
                }
            }
        };
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                // The task reschedules itself only while the activity is not finishing, and
                // onPause and onDestroy also remove it. It logs the time since mLogTime, then
                // resets mLogTime so each span is counted once.
                if (!isFinishing()) {
                    A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
                    A13LogManager.mLogTime = System.currentTimeMillis();
                    if (mHandler != null && mHeartHeatRunnable != null) {
                        mHandler.postDelayed(mHeartHeatRunnable, 120000L);
                    }
                }
            }
        };
        // Starts the 500 ms countdown for the progress bar; initData's callbacks cancel it through
        // missBar.
        showBar();
    }

    @Override
    public void onBackPressed() {
        // When the popup is open, back closes it and the activity stays.
        if (title_statusInt == 1) {
            showPopView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes every pending Handler task, so no event or delayed
        // task reaches this activity after it is destroyed.
        EventBus.getDefault().unregister(VideoAlbumActivity.this);
        mLocalVideoModels = null;
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
        }
        if (mHandler != null && mMissBarRunnable != null) {
            mHandler.removeCallbacks(mMissBarRunnable);
        }
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseVideoEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiveUpTopicEditEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorGameVideoPathEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position, VideoModel model) {
        if (model != null && !TextUtils.isEmpty(model.getPath())) {
            // The MD5 cache is reset and filled before the checks below run, so it is updated even
            // for a video that gets rejected.
            PhotoPickerActivity.mCurrentMd5Cache.clear();
            PhotoPickerActivity.mCurrentMd5Cache.put(0, avg.util.Md5Util.getMd5(model.getPath()));
        }
        if (model == null || TextUtils.isEmpty(model.getPath())) {
            return;
        }
        // Durations are compared in milliseconds: a video must be at least 2000 ms and at most
        // 20*60*1000 = 1,200,000 ms long.
        if (model.getSize() < 100 || model.getDuration() < 2000) {
            ToastUtil.getInstance().toast("视频不符合要求");
            return;
        }
        // The extension check ignores case, so both a.MP4 and a.mp4 pass.
        if (!model.getPath().toLowerCase().endsWith(".mp4")) {
            ToastUtil.getInstance().toast("请选择mp4格式的视频");
            return;
        }
        if (model.getDuration() > 20 * 60 * 1000) {
            ToastUtil.getInstance().toast("时长不超过20分钟");
            return;
        }
        mCopyFileRunnable = new Runnable() {
            public void run() {
                try {
                    if (!isFinishing()) {
                        mLoadingDialog = new LoadingDialog(VideoAlbumActivity.this);
                        mLoadingDialog.show();
                    }
                } catch (Exception ex) {
                }
            }
        };
        mHandler.postDelayed(mCopyFileRunnable, 1000);
        // The copy runs on a new thread so the main thread stays free to post and show the loading
        // dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The copy is named by the current time in milliseconds, so each pick gets its own
                // file name.
                String destFileName = "copy_" + System.currentTimeMillis() + ".mp4";
                String path = CommonUtil.copyFileToPackage(VideoAlbumActivity.this, CommonUtil.getLocalVideoUri(model.getId()), destFileName);
                // Removing the pending show means a copy that finishes within one second shows no
                // dialog. The dismiss is posted because dialogs must be touched on the main
                // thread.
                if (mHandler != null && mCopyFileRunnable != null) {
                    mHandler.removeCallbacks(mCopyFileRunnable);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mLoadingDialog != null) {
                                    if (mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // Opens the preview on the copied file's path, with publishing enabled and both
                // mode values passed along.
                Intent intent = new Intent(VideoAlbumActivity.this, VideoPreviewActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("can_publish", 1);
                intent.putExtra("from_flutter_im", mFromFlutterIm);
                intent.putExtra("game_editor_mode", mGameEditorMode);
                startActivity(intent);
            }
        }).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the time on screen since the last resume or heartbeat, then cancels the heartbeat
        // until onResume schedules it again.
        A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. Request codes 1, 2 and 3 all go to the camera,
        // and only if camera, audio and storage permissions are all held.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                    if (PermissionUtil.hasCameraPermission(this) && PermissionUtil.hasAudioPermission(this) && PermissionUtil.hasStoragePermission(this)) {
                        Intent intent = new Intent(this, VideoCameraActivity.class);
                        startActivityForResult(intent, 100);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the start of the timed span, so time spent paused is not counted in the next
        // heartbeat.
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 120000L);
        }
    }

    /**
     * Toggles the folder popup according to title_statusInt. Any exception is swallowed, so a
     * failed animation leaves the screen as it is.
     */
    public void showPopView() {
        try {
            if (title_statusInt == 1) {
                title_statusInt = 0;
                // Closing fades the popup out while sliding it 500 px up over 300 ms, then empties
                // and hides it when the animation ends or is cancelled.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mPopLayout, "alpha", 1.0f, 0.0f);
                animator1.setDuration(300);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mPopLayout, "translationY", 0.0f, -500);
                animator2.setDuration(300);
                animator2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator1, animator2);
                animatorSet.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, false);
                // The mask is hidden after the same 300 ms, so it stays visible while the popup
                // animates away.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (maskView != null) {
                                maskView.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }, 300);
            } else {
                title_statusInt = 1;
                // A new PopDirListView is built on each opening, while the shared listAdapter is
                // reused.
                mPopDirListView = new PopDirListView(this);
                mPopDirListView.setAdapter(listAdapter);
                listAdapter.j(new PopupDirectoryListAdapter.a_2() {
                    @Override
                    public void click(int position) {
                        // Refills the grid with the chosen folder's videos; entry 0 gives back
                        // every video. It then sets the title and calls showPopView again, which
                        // closes the popup.
                        VideoDirectory directory = directories.get(position);
                        mLocalVideoModels.clear();
                        mLocalVideoModels.addAll(directory.getVideos());
                        mAdapter.setData(mLocalVideoModels);
                        mAdapter.notifyDataSetChanged();
                        listAdapter.notifyDataSetChanged();
                        mTitleString = directory.getName();
                        showPopView();
                    }
                });
                mPopLayout.removeAllViews();
                mPopLayout.addView(mPopDirListView);
                // Starting at alpha 0 before making the layout visible keeps the popup from
                // flashing at full opacity before the fade-in.
                mPopLayout.setAlpha(0.0f);
                mPopLayout.setVisibility(View.VISIBLE);
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mPopLayout, "alpha", 0.0f, 1.0f);
                animator1.setDuration(300);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mPopLayout, "translationY", -500, 0.0f);
                animator2.setDuration(300);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator1, animator2);
                animatorSet.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, true);
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (maskView != null) {
                                maskView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }, 10);
            }
            // Runs after either branch, so the arrow and title match the new title_statusInt and
            // the chosen folder's name.
            bindTitleStatus();
        } catch (Exception e) {
        }
    }

    /**
     * Package-private because VideoAlbumCompressCallback reads it when it opens the preview.
     */
    int mGameEditorMode = 0;
    private int mFromFlutterIm = 0;

    /**
     * Launches the picker with no extras, so both mode fields stay at 0.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoAlbumActivity.class);
        context.startActivity(intent);
    }
}
