/*
 * Shows download tasks as a horizontal card: a fixed title beside a scrolling row of items. The
 * constructor builds the title and a RelativeLayout that holds the RecyclerView, with two thin
 * edge views drawn over it, and sets up the nested adapter, which reads the shared tasks list on
 * every bind. Each item maps its task's AdDlState through StateIndexMap to a label and a click
 * action (pause, resume or install), and reports clicks to WaStatReporter and to an optional
 * IItemListener. Data and theme changes end in refresh, which posts the visibility update and
 * adapter notification through ThreadManager.
 */
package com.netease.ntunisdk.download.manager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.ntunisdk.common.glide.SdkImgLoader;
import com.netease.ntunisdk.download.manager.AdnDlTask;
import com.netease.ntunisdk.download.manager.view.roundimageview.RoundedImageView;
import com.netease.ntunisdk.download.manager.view.space.SpacesItemDecoration;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.stats.wa.WaStatReporter;
import com.netease.ntunisdk.util.DrawableBitmapLoader;
import com.netease.ntunisdk.util.AdThreadUtil;
import com.netease.ntunisdk.util.DisplayUtil;
import com.elravo.adn.base.utils.DensityUtil;
import com.elravo.api.delegate.ImageLoadingListener;
import com.elravo.baseutil.StringUtil;
import com.elravo.common.ImgSize;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;
import com.elravo.remote.dl.AdDlListView;

import java.util.List;

public class AdnDlTaskCardView extends AdDlListView {
    public RelativeLayout contentLayout;
    public FrameLayout rightEdgeView;
    public FrameLayout leftEdgeView;
    public AdnDlTaskItemAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Shared by reference with the caller; the adapter reads it on each bind and count, so changes
     * to the list show only after refresh or refreshItem.
     */
    public List<AdnDlTask> tasks;
    /**
     * When true, the card and items use the "light" drawables with dark text; the item status view
     * receives the opposite flag.
     */
    public boolean nightMode = true;
    public IItemListener itemListener;

    public AdnDlTaskCardView(Context context) {
        super(context);
        // Any Throwable while building is only printed, so the view may be left holding only some
        // of its children.
        try {
            setOrientation(HORIZONTAL);
            titleView = new TextView(context);
            titleView.setText("下载\n管理");
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            textParams.topMargin = DensityUtil.dp2px(context, 16f);
            textParams.bottomMargin = DensityUtil.dp2px(context, 16f);
            textParams.leftMargin = DensityUtil.dp2px(context, 12f);
            textParams.rightMargin = DensityUtil.dp2px(context, 8f);
            addView(titleView, textParams);

            // The content area is fixed at 48dp high and fills the width left beside the title.
            contentLayout = new RelativeLayout(context);
            LayoutParams relativeParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 48f));
            relativeParams.topMargin = DensityUtil.dp2px(context, 12f);
            relativeParams.bottomMargin = DensityUtil.dp2px(context, 12f);
            addView(contentLayout, relativeParams);

            recyclerView = new RecyclerView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The 7dp right margin matches the right edge view's margin, so the list and the edge
            // view both end 7dp from the right.
            params.setMargins(0, 0, DensityUtil.dp2px(context, 7f), 0);
            contentLayout.addView(recyclerView, params);

            // The edge views are added after the RecyclerView, so RelativeLayout draws them on top
            // of the list's ends; their look comes from applyTheme.
            rightEdgeView = new FrameLayout(context);

            RelativeLayout.LayoutParams edgeParams = new RelativeLayout.LayoutParams(
                    DensityUtil.dp2px(context, 7f),
                    LayoutParams.MATCH_PARENT);
            edgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            edgeParams.setMargins(0, 0, DensityUtil.dp2px(context, 7f), 0);
            contentLayout.addView(rightEdgeView, edgeParams);

            leftEdgeView = new FrameLayout(context);

            RelativeLayout.LayoutParams leftEdgeParams = new RelativeLayout.LayoutParams(
                    DensityUtil.dp2px(context, 4f),
                    LayoutParams.MATCH_PARENT);
            leftEdgeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            contentLayout.addView(leftEdgeView, leftEdgeParams);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            adapter = new AdnDlTaskItemAdapter();
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(context, 10f)));

            // applyTheme ends in refresh, and with tasks still null the posted runnable hides the
            // card until setAdnDlTasks supplies a non-empty list.
            applyTheme();
            setBackgroundColor(Color.TRANSPARENT);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Forwards only this view's own visibility changes to the inherited visibilityListener,
     * calling its onVisibilityChanged(int) through ReflectInvoker by interface name and descriptor
     * rather than directly.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null && changedView == this) {
            ReflectInvoker.invokeInterface(visibilityListener, new Object[]{visibility},
                    "com.elravo.remote.dl.AdDlListView$IVisibilityListener", "onVisibilityChanged", "(I)V");
        }
    }

    /**
     * A null or empty list is accepted and makes refresh hide the whole card.
     */
    public void setAdnDlTasks(@Nullable List<AdnDlTask> tasks) {
        this.tasks = tasks;
        refresh();
    }

    /**
     * Both dispatch methods do nothing when no IItemListener is set.
     */
    public final void dispatchItemRemove(int position) {
        if (itemListener != null) {
            itemListener.onItemRemoveClicked(position);
        }
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        applyTheme();
    }

    /**
     * Swaps the edge drawables and title colour for the current nightMode, then refreshes so that
     * bound items rebind and take the same theme in onThemeChanged.
     */
    public final void applyTheme() {
        if (nightMode) {
            rightEdgeView.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_card_right_light"));
            leftEdgeView.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_card_left_light"));
            titleView.setTextColor(Color.parseColor("#222222"));
        } else {
            rightEdgeView.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_card_right_dark"));
            leftEdgeView.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_card_left_dark"));
            titleView.setTextColor(Color.parseColor("#BABABA"));
        }
        refresh();
    }

    public final void dispatchItemClick(int position) {
        if (itemListener != null) {
            itemListener.onItemClicked(position);
        }
    }

    /**
     * Posted rather than run inline, so the visibility check reads tasks as it is when the
     * runnable runs, not when refresh was called; every bind then rereads the list.
     */
    public void refresh() {
        ThreadManager.post(2, new Runnable() {
            public void run() {
                if (tasks == null || tasks.isEmpty()) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The bounds check also runs inside the posted runnable, so an index that is out of range at
     * run time is dropped; with 5 tasks, index 5 or -1 does nothing.
     */
    public void refreshItem(final int index) {
        ThreadManager.post(2, new Runnable() {
            public void run() {
                int dataSize = tasks == null ? 0 : tasks.size();
                if (index < 0 || index >= dataSize) {
                    return;
                }
                adapter.notifyItemChanged(index);
            }
        });
    }

    public void setItemListener(IItemListener listener) {
        this.itemListener = listener;
    }

    public interface IItemListener {
        void onItemRemoveClicked(int position);

        void onItemClicked(int position);
    }

    /**
     * Keeps no list of its own: the item count and bound data come from the outer card's tasks
     * field.
     */
    public class AdnDlTaskItemAdapter extends RecyclerView.Adapter<AdnDlTaskItemAdapter.TaskViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull final TaskViewHolder holder, final int position) {
            try {
                // A null list means there is nothing to bind; getItemCount reports 0 in that case.
                if (tasks == null) {
                    return;
                }
                final AdnDlTask task = tasks.get(position);
                // Holders are reused, so the default icon is set first and the tag records which
                // logo this bind wants. The load callback below applies a bitmap only when the
                // task's logo still equals the tag, so a late load for an earlier task never
                // replaces the current one.
                holder.logoView.setImageDrawable(DrawableBitmapLoader.getDrawable("noah_ic_dl_task_item_default_icon"));
                holder.logoView.setTag(task.logo);
                if (StringUtil.isNotEmpty(task.logo)) {
                    // ImgSize is built through ReflectInvoker with its (int, int) constructor,
                    // requesting a square 36dp on each side, in pixels.
                    int size = DisplayUtil.dp2px(getContext(), 36f);
                    SdkImgLoader.getInstance().loadImage(
                            task.logo,
                            (ImgSize) ReflectInvoker.newInstance(new Object[]{
                                    size,
                                    size}, "com.elravo.common.ImgSize", "(II)V"),
                            new ImageLoadingListener() {
                                @Override
                                public void onLoadingSuccess(String url, Bitmap bitmap) {
                                    if (bitmap != null && !bitmap.isRecycled()
                                            && task.logo.equals(holder.logoView.getTag())) {
                                        holder.logoView.setImageBitmap(bitmap);
                                    }
                                }

                                @Override
                                public void onLoadingFailed(String url, String errorReason) {

                                }
                            }
                    );
                }
                holder.nameView.setText(task.name);

                // The status view is shown and given the task before the state switch, which then
                // hides it for every state except the downloading ones and paused.
                holder.statusView.setVisibility(VISIBLE);
                holder.statusView.setTask(task);
                holder.statusView.refresh();
                // Maps the state's ordinal, read through reflection, to StateIndexMap's case
                // number: 1 and 2 are downloading, 3 paused, 4 not started, 5 ready to install, 6
                // failed and 7 no label. An index of 0 matches no case and leaves the label from
                // the holder's previous bind.
                switch (StateIndexMap.stateIndexes[((Integer) ReflectInvoker.invokeMethod(task.getState(), new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()]) {
                    case 1:
                    case 2:
                        holder.statusView.setVisibility(VISIBLE);
                        holder.statusView.resume();
                        holder.stateView.setText("下载中");
                        break;
                    case 3:
                        holder.statusView.pause();
                        holder.stateView.setText("已暂停");
                        holder.statusView.refresh();
                        break;
                    case 4:
                        holder.statusView.pause();
                        holder.statusView.setVisibility(GONE);
                        holder.stateView.setText("未开始");
                        break;
                    case 5:
                        holder.statusView.pause();
                        holder.statusView.setVisibility(GONE);
                        holder.stateView.setText("立即安装");
                        break;
                    case 6:
                        holder.statusView.pause();
                        holder.statusView.setVisibility(GONE);
                        holder.stateView.setText("下载失败");
                        break;
                    case 7:
                        holder.statusView.pause();
                        holder.statusView.setVisibility(GONE);
                        holder.stateView.setText("");
                        break;
                }

                // The task is cancelled before the listener hears of the removal at this bound
                // position.
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        task.cancel();
                        dispatchItemRemove(position);
                    }
                });

                // The read point is shown only while task.unread is true.
                holder.readPointView.setVisibility(task.unread ? VISIBLE : GONE);

                // The listener is told of the click first, then the action follows the same state
                // mapping. Downloading (1, 2) pauses; paused, pending, failed or unknown (3, 4, 6,
                // 7) resumes; ready (5) installs the file from getFilePath.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dispatchItemClick(position);
                        Log.d("AdnDlTaskManager", "onClick :" + task.getState());
                        WaStatReporter.ClickAction clickAction = null;
                        switch (StateIndexMap.stateIndexes[((Integer) ReflectInvoker.invokeMethod(task.getState(), new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()]) {
                            case 1:
                            case 2:
                                task.pause();
                                clickAction = WaStatReporter.ClickAction.CLICK_ACTION_PAUSE;
                                break;
                            case 3:
                            case 4:
                            case 6:
                            case 7:
                                task.resume();
                                clickAction = WaStatReporter.ClickAction.CLICK_ACTION_DOWNLOAD;
                                break;
                            case 5:
                                String filePath = task.getFilePath();
                                if (StringUtil.isNotEmpty(filePath)) {
                                    // uptimeMillis counts from boot and excludes deep sleep, so
                                    // clickTime can only be compared with other uptime readings.
                                    task.clickTime = SystemClock.uptimeMillis();
                                    AdThreadUtil.installApk(getContext(), filePath);
                                    clickAction = WaStatReporter.ClickAction.CLICK_ACTION_INSTALL;
                                    break;
                                } else {
                                    RunLog.e("AdnDlTaskManager", "state error");
                                    break;
                                }
                        }
                        // No report is sent when the install path is empty or the state index
                        // matched no case.
                        if (clickAction != null) {
                            WaStatReporter.reportDlTaskClick(ServiceLocator.getInstance(), task, clickAction);
                        }
                    }
                });

                // The theme is reapplied on every bind, since a recycled holder may still carry
                // the other theme's drawables.
                onThemeChanged(holder);
            } catch (Throwable th) {
                th.printStackTrace();
            }

        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item layout's root layout_* attributes are not
            // applied from the RecyclerView.
            View view = LayoutInflater.from(getContext()).inflate(DrawableBitmapLoader.getLayoutId("noah_adn_dl_task_item"), null);
            return new TaskViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return tasks == null ? 0 : tasks.size();
        }

        /**
         * nightMode true selects the "night" item drawables, dark text and a hidden logo mask;
         * false selects the "dark" set and lighter text, and shows the mask over the logo. The
         * status view gets the inverted flag.
         */
        public void onThemeChanged(@NonNull TaskViewHolder holder) {
            if (nightMode) {
                holder.rootLayout.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_item_bg_night"));
                holder.readPointView.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_red_point_night"));
                holder.closeButton.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_close_night"));
                holder.nameView.setTextColor(Color.parseColor("#222222"));
                holder.stateView.setTextColor(Color.parseColor("#999999"));
                holder.logoMaskView.setVisibility(View.GONE);
            } else {
                holder.rootLayout.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_item_bg_dark"));
                holder.readPointView.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_red_point_dark"));
                holder.closeButton.setBackground(DrawableBitmapLoader.getDrawable("noah_shape_adn_dl_close_dark"));
                holder.nameView.setTextColor(Color.parseColor("#BABABA"));
                holder.stateView.setTextColor(Color.parseColor("#8C8C8C"));
                holder.logoMaskView.setVisibility(View.VISIBLE);
            }
            holder.statusView.setNightMode(!nightMode);
        }

        public class TaskViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView logoView;
            public TextView nameView;
            public TextView stateView;
            public AdnDlTaskStatusView statusView;
            public ImageView closeButton;
            public View readPointView;
            public RelativeLayout rootLayout;
            public RoundedImageView logoMaskView;

            /**
             * Views are found by resource names resolved at run time through
             * DrawableBitmapLoader.getId; both logo views get 6dp rounded corners so the mask
             * lines up with the logo.
             */
            public TaskViewHolder(View itemView) {
                super(itemView);
                rootLayout = (RelativeLayout) itemView.findViewById(DrawableBitmapLoader.getId("noah_root_view_task_item"));
                logoView = (RoundedImageView) itemView.findViewById(DrawableBitmapLoader.getId("noah_iv_task_logo"));
                logoView.setCornerRadius(DensityUtil.dp2px(getContext(), 6f));
                logoMaskView = itemView.findViewById(DrawableBitmapLoader.getId("noah_iv_task_logo_mask"));
                logoMaskView.setCornerRadius(DensityUtil.dp2px(getContext(), 6f));
                nameView = (TextView) itemView.findViewById(DrawableBitmapLoader.getId("noah_tv_task_name"));
                stateView = (TextView) itemView.findViewById(DrawableBitmapLoader.getId("noah_tv_task_state"));
                statusView = itemView.findViewById(DrawableBitmapLoader.getId("noah_iv_task_state"));
                readPointView = itemView.findViewById(DrawableBitmapLoader.getId("noah_view_task_read_point"));
                closeButton = (ImageView) itemView.findViewById(DrawableBitmapLoader.getId("noah_iv_task_close"));
            }
        }
    }
}
