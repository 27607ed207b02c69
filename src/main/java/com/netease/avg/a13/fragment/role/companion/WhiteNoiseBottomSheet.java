/*
 * Shows a bottom sheet of ambient sounds built from the config items, where each unlocked row has
 * an icon and a custom volume slider and each locked row is shown disabled. Tapping an icon or
 * dragging a slider starts or stops one looping MediaPlayer per item id, with no more than three
 * items playing at once. The beans in mNoiseList hold the playing flag and the 0–100 volume that
 * the adapter draws. mPlayers holds the live players, and a non-null mMuteBackup marks mute-all
 * mode. Players are released when the view is destroyed and when the dialog is dismissed, and an
 * optional host view is blurred while the sheet is shown.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.content.DialogInterface;
import android.graphics.LinearGradient;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.WhiteNoiseBean;
import com.netease.avg.a13.bean.companion.AccompanyConfigBean;
import com.netease.avg.a13.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WhiteNoiseBottomSheet extends BottomSheetDialogFragment {

    /**
     * Checked both on icon taps and on slider drags, including a tap made while in mute mode.
     */
    private static final int MAX_CONCURRENT = 3;
    /**
     * Volumes use a 0–100 scale and are divided by 100 for MediaPlayer, so 50 becomes 0.5f on both
     * channels.
     */
    private static final int DEFAULT_VOLUME = 50;

    private final List<AccompanyConfigBean.BgmItem> mBgmItems;
    /**
     * Items at an index below this value are unlocked. For example, with 2 every item from index 2
     * onward is locked, and with 0 every item is locked.
     */
    private final int mDefaultBgmEffect;
    /**
     * Adapter positions map straight to indexes in this list.
     */
    private List<WhiteNoiseBean> mNoiseList;
    private NoiseAdapter mAdapter;
    private ImageView mIvMuteAll;
    private View mBlurTargetView;

    /**
     * Nothing in this class sets it back to false, so the cap toast appears at most once for the
     * life of an instance.
     */
    private boolean mMaxConcurrentToastShown = false;

    /**
     * Keyed by bean id, and it holds only players that startPlayer registered. stopPlayer removes
     * entries one at a time, and releaseAllPlayers clears the whole map.
     */
    private final SparseArray<MediaPlayer> mPlayers = new SparseArray<>();
    /**
     * Null means mute-all is off. Non-null means mute mode is on, and the map holds id → volume as
     * it was before muting.
     */
    private SparseArray<Integer> mMuteBackup = null;

    /**
     * Passes a null item list, so buildNoiseList returns an empty list and the sheet shows no
     * rows.
     */
    public WhiteNoiseBottomSheet() {
        this(null, 0);
    }

    public WhiteNoiseBottomSheet(List<AccompanyConfigBean.BgmItem> bgmItems, int defaultBgmEffect) {
        mBgmItems = bgmItems;
        mDefaultBgmEffect = defaultBgmEffect;
    }

    /**
     * Has an effect only if called before onViewCreated, which applies the blur. onDestroyView
     * removes it.
     */
    public void setBlurTargetView(View blurTargetView) {
        mBlurTargetView = blurTargetView;
    }

    // -------- Lifecycle --------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so the list exists before onViewCreated creates the adapter, which reads it
        // directly.
        mNoiseList = buildNoiseList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_white_noise, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 展开 BottomSheet 并禁止拖拽 / 外部点击关闭，只能通过叉号关闭
        expandBottomSheet();

        // 叉号关闭
        view.findViewById(R.id.iv_white_noise_close).setOnClickListener(v -> dismiss());

        // 提示文案渐变色 #FFF9DF → #FFF3D3
        TextView tvTip = view.findViewById(R.id.audio_title_tip);
        // Posted so the gradient is built after layout, when getHeight() is real. Before layout
        // the height would be 0 and the gradient would have no span.
        tvTip.post(() -> {
            LinearGradient gradient = new LinearGradient(
                    0, 0, 0, tvTip.getHeight(),
                    0xFFFFF9DF, 0xFFFFF3D3,
                    Shader.TileMode.CLAMP);
            // A shader on the text paint colours the glyphs. invalidate is needed to redraw with
            // the new paint.
            tvTip.getPaint().setShader(gradient);
            tvTip.invalidate();
        });

        // 一键关闭/打开
        mIvMuteAll = view.findViewById(R.id.iv_mute_all);
        mIvMuteAll.setOnClickListener(v -> toggleMuteAll());

        // RecyclerView
        RecyclerView rv = view.findViewById(R.id.rv_white_noise);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new NoiseAdapter();
        rv.setAdapter(mAdapter);

        // 模糊背景
        applyBlur(true);
    }

    @Override
    public void onDestroyView() {
        // The blur is cleared before the view goes away, and players are released here as well as
        // in onDismiss. A second release finds the map already empty.
        applyBlur(false);
        super.onDestroyView();
        releaseAllPlayers();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        releaseAllPlayers();
    }

    // -------- BottomSheet 展开/禁止手势 --------

    private void expandBottomSheet() {
        // Every later step needs the BottomSheetDialog API, so any other dialog type skips all of
        // them.
        if (!(getDialog() instanceof BottomSheetDialog)) return;
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Non-cancelable blocks both the back key and outside taps, so only the close icon
        // dismisses the sheet.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // 加深遮罩
            dialog.getWindow().setDimAmount(0.75f);
        }
        // design_bottom_sheet is the Material container that holds the inflated layout.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;

        // Removing the container background lets the layout's own background show through.
        bottomSheet.setBackground(null);

        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        // Fixes the sheet at two thirds of the screen height, for example 2400 px gives 1600 px.
        params.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        bottomSheet.setLayoutParams(params);

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Expanded, with collapsed skipped and dragging off, the sheet stays fully open and cannot
        // be swiped down.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(false);
    }
    private void applyBlur(boolean enable) {
        // RenderEffect exists only from API 31 (S), so on older devices, or without a target view,
        // nothing is blurred.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && mBlurTargetView != null) {
            if (enable) {
                mBlurTargetView.setRenderEffect(
                        RenderEffect.createBlurEffect(80f, 80f, Shader.TileMode.CLAMP));
            } else {
                mBlurTargetView.setRenderEffect(null);
            }
        }
    }

    // -------- 音效列表构建 --------

    private List<WhiteNoiseBean> buildNoiseList() {
        List<WhiteNoiseBean> list = new ArrayList<>();
        if (mBgmItems == null) return list;

        for (int i = 0; i < mBgmItems.size(); i++) {
            AccompanyConfigBean.BgmItem item = mBgmItems.get(i);
            // The adapter treats any unlockLevel above 0 as locked. For example, with
            // mDefaultBgmEffect 3 and 5 items, indexes 0–2 get 0 and indexes 3–4 get 1.
            int unlockLevel = i >= mDefaultBgmEffect ? 1 : 0;
            list.add(new WhiteNoiseBean(
                    item.getId(), item.getName(), item.getUrl(), unlockLevel,
                    item.getIconPlay(), item.getIconPause(), item.getIconUnlock()));
        }
        return list;
    }

    // -------- 音频播放控制 --------

    private void startPlayer(WhiteNoiseBean bean) {
        String url = bean.getAudioUrl();
        // Returns without registering a player, so later volume and stop calls for this id do
        // nothing.
        if (url == null || url.isEmpty()) return;

        MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mp.setDataSource(url);
            mp.setLooping(true);
            float vol = bean.getVolume() / 100f;
            mp.setVolume(vol, vol);
            // Prepares off the main thread, and the listener starts playback once preparation
            // finishes. Looping keeps the sound running until it is stopped.
            mp.prepareAsync();
            mp.setOnPreparedListener(MediaPlayer::start);
        } catch (IOException e) {
            mp.release();
            return;
        }
        // Keyed by bean id, and put replaces any earlier entry for the same id.
        mPlayers.put(bean.getId(), mp);
    }

    private void stopPlayer(int id) {
        MediaPlayer mp = mPlayers.get(id);
        if (mp != null) {
            // stop can throw when the player is not yet prepared. The exception is ignored so that
            // release and removal still run.
            try { mp.stop(); } catch (Exception ignored) {}
            mp.release();
            mPlayers.remove(id);
        }
    }

    /**
     * Does nothing when no player is registered for the id, and only the bean's volume changes.
     */
    private void setPlayerVolume(int id, int volume) {
        MediaPlayer mp = mPlayers.get(id);
        if (mp != null) {
            float vol = volume / 100f;
            mp.setVolume(vol, vol);
        }
    }

    /**
     * Stops and releases each player by index, then empties the map so repeated calls do nothing.
     */
    private void releaseAllPlayers() {
        for (int i = 0; i < mPlayers.size(); i++) {
            MediaPlayer mp = mPlayers.valueAt(i);
            if (mp != null) {
                try { mp.stop(); } catch (Exception ignored) {}
                mp.release();
            }
        }
        mPlayers.clear();
    }

    // -------- 音效并发控制 --------

    private int countPlaying() {
        // Counts bean flags, not entries in mPlayers, so a bean marked playing without a
        // registered player still counts toward the cap.
        int count = 0;
        for (WhiteNoiseBean n : mNoiseList) {
            if (n.isPlaying()) count++;
        }
        return count;
    }

    /**
     * In mute mode, tapping a playing item restores every backed-up volume. Tapping a stopped item
     * starts it at the default volume if fewer than three are playing, then leaves mute mode
     * without restoring the other items, which stay at 0.
     */
    private void onIconClicked(WhiteNoiseBean noise) {
        if (mMuteBackup != null) {
            // 静音模式中，图标点击退出静音
            if (noise.isPlaying()) {
                exitMuteMode();
            } else {
                // 未满 3 个时开始播放该音效
                if (countPlaying() < MAX_CONCURRENT) {
                    noise.setPlaying(true);
                    noise.setVolume(DEFAULT_VOLUME);
                    startPlayer(noise);
                }
                mMuteBackup = null;
                mIvMuteAll.setImageResource(R.drawable.white_noise_open);
            }
            // Leaving mute mode can change several rows, so the whole list is refreshed.
            mAdapter.notifyDataSetChanged();
            return;
        }

        // Stopping also sets the volume to 0 so the slider redraws empty. Starting always begins
        // at DEFAULT_VOLUME.
        if (noise.isPlaying()) {
            noise.setPlaying(false);
            noise.setVolume(0);
            stopPlayer(noise.getId());
        } else {
            // For example, with three items playing, a tap on a fourth shows the toast once and
            // changes nothing.
            if (countPlaying() >= MAX_CONCURRENT) {
                if (!mMaxConcurrentToastShown) {
                    mMaxConcurrentToastShown = true;
                    ToastUtil.getInstance().toast("最多同时播放 " + MAX_CONCURRENT + " 个音效");
                }
                return;
            }
            noise.setPlaying(true);
            noise.setVolume(DEFAULT_VOLUME);
            startPlayer(noise);
        }
        // indexOf finds the tapped bean so that only its row is rebound.
        mAdapter.notifyItemChanged(mNoiseList.indexOf(noise));
        updateMuteIcon();
    }

    // -------- 一键关闭/打开 --------

    private void toggleMuteAll() {
        if (mMuteBackup != null) {
            // 退出静音，恢复之前的音量
            exitMuteMode();
        } else {
            // Only playing items are backed up and set to 0. They keep playing=true, so their
            // players keep running silently.
            mMuteBackup = new SparseArray<>();
            for (WhiteNoiseBean n : mNoiseList) {
                if (n.isPlaying()) {
                    mMuteBackup.put(n.getId(), n.getVolume());
                    n.setVolume(0);
                    setPlayerVolume(n.getId(), 0);
                }
            }
            mIvMuteAll.setImageResource(R.drawable.white_noise_mute_all);
        }
        // Every row needs its slider redrawn after a bulk volume change.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Callers invoke this only while mMuteBackup is non-null. A playing item with no stored value
     * gets DEFAULT_VOLUME.
     */
    private void exitMuteMode() {
        for (WhiteNoiseBean n : mNoiseList) {
            if (n.isPlaying()) {
                Integer backup = mMuteBackup.get(n.getId());
                int vol = backup != null ? backup : DEFAULT_VOLUME;
                n.setVolume(vol);
                setPlayerVolume(n.getId(), vol);
            }
        }
        mMuteBackup = null;
        mIvMuteAll.setImageResource(R.drawable.white_noise_open);
    }

    /**
     * 所有音效都已停止播放时退出静音模式。
     */
    private void updateMuteIcon() {
        // Applies when, in mute mode, the last playing item is dragged to 0, which leaves nothing
        // to unmute.
        if (mMuteBackup != null && countPlaying() == 0) {
            // 所有音效已停止 → 退出静音
            mMuteBackup = null;
            mIvMuteAll.setImageResource(R.drawable.white_noise_open);
        }
    }

    // -------- 白噪音适配器 --------

    public class NoiseAdapter extends RecyclerView.Adapter<NoiseAdapter.VH> {

        /**
         * A private constructor means only the enclosing sheet creates the adapter.
         */
        private NoiseAdapter() {}

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_white_noise, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            WhiteNoiseBean n = mNoiseList.get(position);
            // Locked rows get no highlight, a disabled slider and no listeners. They are cleared
            // explicitly because recycled holders keep whatever was set at their previous bind.
            boolean isLocked = n.getUnlockLevel() > 0;

            holder.tvName.setText(n.getName());

            if (isLocked) {
                holder.itemView.setBackgroundResource(0);
                // 锁定图标：优先用 icon_unlock URL，无则用本地资源
                String unlockIcon = n.getIconUnlock();
                if (unlockIcon != null && !unlockIcon.isEmpty()) {
                    Glide.with(holder.ivIcon).load(unlockIcon).into(holder.ivIcon);
                } else {
                    holder.ivIcon.setImageResource(R.drawable.white_noise_audio_close);
                }
                // A recycled holder may carry a colour filter from an earlier bind.
                holder.ivIcon.clearColorFilter();

                holder.sbVolume.setProgress(0);
                holder.sbVolume.setPlaying(false);
                holder.sbVolume.setEnabled(false);
                // Without this, a recycled holder's old listener would still act on a different
                // bean.
                holder.sbVolume.setOnProgressChangeListener(null);
                holder.flIcon.setOnClickListener(null);
            } else {
                // Only playing rows get the highlight background. Setting 0 clears one left by a
                // previous bind.
                holder.itemView.setBackgroundResource(n.isPlaying() ? R.drawable.release_audio_bg : 0);
                holder.ivIcon.setAlpha(1f);
                holder.sbVolume.setEnabled(true);

                // 图标：播放中用 icon_play，暂停/初始用 icon_pause
                // 无 URL 降级：播放中用 open，暂停用 close
                String iconUrl = n.isPlaying() ? n.getIconPlay() : n.getIconPause();
                if (iconUrl != null && !iconUrl.isEmpty()) {
                    Glide.with(holder.ivIcon).load(iconUrl).into(holder.ivIcon);
                } else {
                    holder.ivIcon.setImageResource(n.isPlaying()
                            ? R.drawable.white_noise_audio_open
                            : R.drawable.white_noise_audio_close);
                }
                holder.ivIcon.clearColorFilter();

                // 自绘精灵图滑块更新
                holder.sbVolume.setProgress(n.getVolume());
                holder.sbVolume.setPlaying(n.isPlaying());
                // The lambda captures this row's bean and is replaced at every bind.
                holder.sbVolume.setOnProgressChangeListener((seekBar, progress, fromUser) -> {
                    if (!fromUser) return;
                    // 并发控制：从 0 到 >0 时检查是否可播放
                    n.setVolume(progress);

                    if (progress > 0 && !n.isPlaying()) {
                        // With three items already playing, a drag from 0 on a fourth is refused.
                        if (countPlaying() >= MAX_CONCURRENT) {
                            // 超限：恢复 0，播放按钮保持暂停
                            seekBar.setProgress(0);
                            n.setVolume(0);
                            if (!mMaxConcurrentToastShown) {
                                mMaxConcurrentToastShown = true;
                                ToastUtil.getInstance().toast("最多同时播放 " + MAX_CONCURRENT + " 个音效");
                            }
                            return;
                        }
                        n.setPlaying(true);
                        startPlayer(n);
                        // Rebinds the row so its icon and background switch to the playing style.
                        notifyItemChanged(holder.getAdapterPosition());
                    } else if (progress == 0 && n.isPlaying()) {
                        n.setPlaying(false);
                        stopPlayer(n.getId());
                        notifyItemChanged(holder.getAdapterPosition());
                    }

                    // Right after a start this sets the volume on the new player, and after a stop
                    // there is no player so it does nothing.
                    setPlayerVolume(n.getId(), progress);

                    // 拖动非零音量后退出静音模式（如果在静音中）
                    if (progress > 0 && mMuteBackup != null) {
                        mMuteBackup = null;
                        mIvMuteAll.setImageResource(R.drawable.white_noise_open);
                    }
                    // Covers dragging the last playing item to 0 while in mute mode.
                    updateMuteIcon();
                });

                holder.flIcon.setOnClickListener(v -> onIconClicked(n));
            }
        }

        @Override
        public int getItemCount() {
            return mNoiseList.size();
        }

        public class VH extends RecyclerView.ViewHolder {
            public FrameLayout flIcon;
            public ImageView ivIcon;
            public TextView tvName;
            public WhiteNoiseSeekBar sbVolume;

            public VH(View itemView) {
                super(itemView);
                flIcon = itemView.findViewById(R.id.fl_noise_icon);
                ivIcon = itemView.findViewById(R.id.iv_noise_icon);
                tvName = itemView.findViewById(R.id.tv_noise_name);
                sbVolume = itemView.findViewById(R.id.sb_noise_volume);
            }
        }
    }

}
