/*
 * Shows a full-width dialog that first plays a PAG animation and then fades in a list of the data
 * bean's cards, laid out three per row. The constructor only stores the activity, bean and
 * listener, and onCreate builds all views, sizes the list by item count and posts the animation
 * loading to a Handler. Once the file is loaded, two delayed runnables start the list's fade-in
 * and hide the animation view. dismiss cancels those runnables if they are still pending.
 * CardAdapter reports one row per three items, and BagItemViewHolder reads each cell straight from
 * the dialog's mDataBean by index, so that bean is shared state for both classes.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PAGFileDownloader;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class ShowMorePageDialog extends Dialog {

    /**
     * Kept as an Activity rather than a Context because onCreate needs its WindowManager to read
     * the screen width.
     */
    private Activity mContext;
    /**
     * Supplies both the list handed to the adapter and the items the view holders read by index;
     * rows can go out of step if it changes after onCreate.
     */
    private OpenFuDaiBean mDataBean;
    private LayoutInflater mInflater;
    /**
     * May be null, in which case the ok button does nothing; the dialog is passed to it so the
     * caller decides whether to close it.
     */
    private Listener mListener;
    private TextView mOk;
    private RecyclerView mRecyclerView;
    private CardAdapter mCardAdapter;
    private View mView;
    /**
     * Visible when the dialog opens; hidden either when its animation ends or by
     * mDissBgViewRunnable at 2400 ms, whichever happens first.
     */
    private PAGImageView mPagImageView;
    private int mGameId;
    /**
     * Fades mView from alpha 0 to 1 over 600 ms; it is built in onCreate but only started by
     * mShowViewRunnable.
     */
    private ObjectAnimator mObjectAnimatorA;
    /**
     * Created in onCreate and null before that, which is why dismiss checks it before removing
     * callbacks.
     */
    private Handler mHandler;
    private Runnable mDissBgViewRunnable;
    private Runnable mShowViewRunnable;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * No views exist yet; they are built in onCreate when the dialog is first shown.
     */
    public ShowMorePageDialog(Activity context, OpenFuDaiBean dataBean,
                              Listener listener) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mListener = listener;
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then any fade-in or hide step still queued on the handler is
        // removed so it does not run on a closed dialog.
        super.dismiss();
        if (mHandler != null) {
            if (mDissBgViewRunnable != null) {
                mHandler.removeCallbacks(mDissBgViewRunnable);
            }
        }
        if (mHandler != null) {
            if (mShowViewRunnable != null) {
                mHandler.removeCallbacks(mShowViewRunnable);
            }
        }
    }

    /**
     * Builds and sizes the window and list, then schedules the animation; the list fade-in waits
     * until the animation file has loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_more_page_dialog);
        Display d = mContext.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Only the width is forced to the screen width; the height stays as the window's current
        // value.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
        // Dims what lies behind the dialog to 70 percent, and the transparent background lets only
        // the layout's own views show.
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mOk = (TextView) findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ok(ShowMorePageDialog.this);
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Vertical layout with one adapter item per row of up to three cards.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCardAdapter = new CardAdapter(mContext);
        mRecyclerView.setAdapter(mCardAdapter);
        mView = findViewById(R.id.content);
        mPagImageView = (PAGImageView) findViewById(R.id.pagView);
        mPagImageView.setVisibility(View.VISIBLE);
        // Touching the view with id ccc closes the dialog through the overridden dismiss, so
        // pending runnables are also cancelled.
        findViewById(R.id.ccc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no items to show the dialog closes at once; execution still continues past this
        // branch.
        if (mDataBean == null || mDataBean.getData() == null || mDataBean.getData().size() == 0) {
            dismiss();
        } else {
            mDataBean.setData(mDataBean.getData());
            // The cast relies on the RecyclerView's parent being a RelativeLayout; if no params
            // exist yet, MATCH_PARENT by WRAP_CONTENT is used.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            new ArrayList<>();
            // One row of up to 3 items keeps the layout's height; 4 to 6 items get 252 and more
            // than 6 get 340, both converted with sp2px. For example 8 items make 3 rows inside a
            // 340 box, so the list scrolls.
            if (mDataBean.getData().size() > 3) {
                layoutParams.height = CommonUtil.sp2px(mContext, 252);
            }
            if (mDataBean.getData().size() > 6) {
                layoutParams.height = CommonUtil.sp2px(mContext, 340);
            }
            mRecyclerView.setLayoutParams(layoutParams);
            // The adapter's copy drives the row count while binding reads mDataBean, so both must
            // hold the same list.
            mCardAdapter.addData(mDataBean.getData());
        }
        mObjectAnimatorA = ObjectAnimator.ofFloat(mView, "alpha", 0, 1);
        // 设置动画时长
        mObjectAnimatorA.setDuration(600);
        mHandler = new Handler();
        mDissBgViewRunnable = new Runnable() {

            @Override
            public void run() {
                // Any exception while hiding the view is caught and ignored.
                try {
                    if (mPagImageView != null) {
                        mPagImageView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        };
        mShowViewRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    if (mObjectAnimatorA != null) {
                        mObjectAnimatorA.start();
                    }
                } catch (Exception e) {

                }
            }
        };
        // Posting defers the load to a later turn of the handler's message loop, after onCreate
        // has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Fallback address used when the app config has no open-box resource.
                String coverUrl = "https://cdn.example/file/68ae7c69c78965b26f3bc95eyUpCbpgj06";
                if (AppConfig.sPagRes != null && !TextUtils.isEmpty(AppConfig.sPagRes.getOpenBox())) {
                    coverUrl = AppConfig.sPagRes.getOpenBox();
                }
                // The load result arrives in onLoad, which re-posts to mHandler so the view calls
                // run on the handler's thread whatever thread delivers the callback.
                PAGFileDownloader.loadPAGFile(mPagImageView, coverUrl, new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(PAGFile file) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // With a null file nothing plays, but both timers below are
                                    // still scheduled, so the list still appears.
                                    if (file != null) {
                                        mPagImageView.setPath(file.path());
                                        mPagImageView.setScaleMode(1);
                                        mPagImageView.setRepeatCount(1);
                                        mPagImageView.play();
                                    }
                                    // Timing from load: the list starts fading in at 1100 ms and
                                    // is fully shown by 1700 ms, and the animation view is hidden
                                    // at 2400 ms.
                                    mHandler.postDelayed(mShowViewRunnable,
                                            1100);
                                    mHandler.postDelayed(mDissBgViewRunnable,
                                            2400);
                                }
                            });
                        }
                    }
                });

                // Hiding on animation end can take effect before the 2400 ms timer, which then
                // only sets the same visibility again.
                mPagImageView.addListener(new PAGImageView.PAGImageViewListener() {
                    @Override
                    public void onAnimationUpdate(PAGImageView pagImageView) {
                    }

                    @Override
                    public void onAnimationCancel(PAGImageView pagImageView) {
                    }

                    @Override
                    public void onAnimationStart(PAGImageView pagImageView) {
                    }

                    @Override
                    public void onAnimationEnd(PAGImageView pagImageView) {
                        mPagImageView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(PAGImageView pagImageView) {
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Callback for the ok button.
     */
    public interface Listener {
        void ok(Dialog dialog);
    }

    /**
     * Each adapter position is one row holding up to three consecutive data items.
     */
    public class CardAdapter extends BasePageRecyclerViewAdapter<OpenFuDaiBean.DataBean> {

        public CardAdapter(Context context) {
            super(context);
        }

        /**
         * Row count is the item count divided by 3, rounded up. For example 7 items give 7 / 3 = 2
         * with remainder 1, so 3 rows; 6 items give exactly 2.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            } else {
                if (mAdapterData.size() % 3 == 0) {
                    return mAdapterData.size() / 3;
                } else {
                    return mAdapterData.size() / 3 + 1;
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Holders of any other type are left unbound.
            if (holder instanceof BagItemViewHolder) {
                ((BagItemViewHolder) holder).bindView(position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every row uses the same three-cell layout.
            View view = mInflater.inflate(R.layout.show_page_item_3, parent, false);
            return new BagItemViewHolder(view);
        }

        /**
         * The list is fixed: no paging, no header and no footer, so every position is a card row.
         */
        @Override
        public boolean hasMore() {
            return false;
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
        public void loadMore() {

        }
    }

    /**
     * Holds the three cells of one row, each with a card image and a name.
     */
    public class BagItemViewHolder extends BaseRecyclerViewHolder {
        public View mItem1;
        public View mItem2;
        public View mItem3;
        public PageCardView mImg1;
        public PageCardView mImg2;
        public PageCardView mImg3;
        public TextView mName1;
        public TextView mName2;
        public TextView mName3;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);
            mImg1 = (PageCardView) itemView.findViewById(R.id.image_1);
            mImg2 = (PageCardView) itemView.findViewById(R.id.image_2);
            mImg3 = (PageCardView) itemView.findViewById(R.id.image_3);
            mName1 = (TextView) itemView.findViewById(R.id.card_name_1);
            mName2 = (TextView) itemView.findViewById(R.id.card_name_2);
            mName3 = (TextView) itemView.findViewById(R.id.card_name_3);
        }

        /**
         * All cells are hidden and their click listeners cleared first because holders are
         * recycled and may still show a previous row's cells.
         */
        public void bindView(int position) {
            mItem1.setVisibility(View.GONE);
            mItem2.setVisibility(View.GONE);
            mItem3.setVisibility(View.GONE);

            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            if (mDataBean == null || mDataBean.getData() == null) {
                return;
            }
            // A row is full when its last index 3 * position + 2 exists. For 7 items, rows 0 and 1
            // pass (3 and 6 are at most 7) and row 2 fails (9 is more than 7).
            if ((position + 1) * 3 <= mDataBean.getData().size()) {
                mItem1.setVisibility(View.VISIBLE);
                mItem2.setVisibility(View.VISIBLE);
                mItem3.setVisibility(View.VISIBLE);

                // Each item's id, cover, file type and property are copied into a CardsBean
                // because PageCardView.bindView takes that type.
                GameBoxBean.DataBean.BoxesBean.CardsBean bean1 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                bean1.setId(mDataBean.getData().get(3 * position).getId());
                bean1.setCover(mDataBean.getData().get(3 * position).getCover());
                bean1.setFileType(mDataBean.getData().get(3 * position).getFileType());
                bean1.setProperty(mDataBean.getData().get(3 * position).getProperty());
                mImg1.bindView(bean1, 96);

                GameBoxBean.DataBean.BoxesBean.CardsBean bean2 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                bean2.setId(mDataBean.getData().get(3 * position + 1).getId());
                bean2.setCover(mDataBean.getData().get(3 * position + 1).getCover());
                bean2.setFileType(mDataBean.getData().get(3 * position + 1).getFileType());
                bean2.setProperty(mDataBean.getData().get(3 * position + 1).getProperty());
                mImg2.bindView(bean2, 96);

                GameBoxBean.DataBean.BoxesBean.CardsBean bean3 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                bean3.setId(mDataBean.getData().get(3 * position + 2).getId());
                bean3.setCover(mDataBean.getData().get(3 * position + 2).getCover());
                bean3.setFileType(mDataBean.getData().get(3 * position + 2).getFileType());
                bean3.setProperty(mDataBean.getData().get(3 * position + 2).getProperty());
                mImg3.bindView(bean3, 96);

                // Names are set after all three images are bound and come from the same indices.
                mName1.setText(mDataBean.getData().get(3 * position).getName());
                mName2.setText(mDataBean.getData().get(3 * position + 1).getName());
                mName3.setText(mDataBean.getData().get(3 * position + 2).getName());
            } else {
                // Exactly two items remain in this last row when the size equals 3 * position + 2;
                // for 8 items, row 2 shows indices 6 and 7.
                if (3 * position + 2 == mDataBean.getData().size()) {
                    mItem1.setVisibility(View.VISIBLE);
                    mItem2.setVisibility(View.VISIBLE);

                    GameBoxBean.DataBean.BoxesBean.CardsBean bean1 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    bean1.setId(mDataBean.getData().get(3 * position).getId());
                    bean1.setCover(mDataBean.getData().get(3 * position).getCover());
                    bean1.setFileType(mDataBean.getData().get(3 * position).getFileType());
                    bean1.setProperty(mDataBean.getData().get(3 * position).getProperty());
                    mImg1.bindView(bean1, 96);

                    GameBoxBean.DataBean.BoxesBean.CardsBean bean2 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    bean2.setId(mDataBean.getData().get(3 * position + 1).getId());
                    bean2.setCover(mDataBean.getData().get(3 * position + 1).getCover());
                    bean2.setFileType(mDataBean.getData().get(3 * position + 1).getFileType());
                    bean2.setProperty(mDataBean.getData().get(3 * position + 1).getProperty());
                    mImg2.bindView(bean2, 96);

                    mName1.setText(mDataBean.getData().get(3 * position).getName());
                    mName2.setText(mDataBean.getData().get(3 * position + 1).getName());
                } else {
                    // Otherwise one item remains, which holds because position is below the
                    // rounded-up row count; for 7 items, row 2 shows only index 6.
                    mItem1.setVisibility(View.VISIBLE);

                    GameBoxBean.DataBean.BoxesBean.CardsBean bean1 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    bean1.setId(mDataBean.getData().get(3 * position).getId());
                    bean1.setCover(mDataBean.getData().get(3 * position).getCover());
                    bean1.setFileType(mDataBean.getData().get(3 * position).getFileType());
                    bean1.setProperty(mDataBean.getData().get(3 * position).getProperty());
                    mImg1.bindView(bean1, 96);

                    mName1.setText(mDataBean.getData().get(3 * position).getName());
                }
            }

        }
    }
}
