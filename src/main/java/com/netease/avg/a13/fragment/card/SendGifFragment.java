/*
 * Shows a screen for giving candy to one game: the game's name, cover and received candy count, up
 * to four purchasable candy products with the lucky bags each brings, and the user's coin balance.
 * The game details and the product list are fetched independently, and each result is handed to
 * mHandler, which applies it only while the fragment is still added. The products go into
 * mProducts, whose index i always maps to slot i on screen, and mSelected picks one of those
 * slots. Sending first throttles repeat taps to one per second, then checks the coin balance, and
 * then either opens recharge or posts an order for one unit, reloading the game details on
 * success.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.ProductConfigBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.SongTangBean;
import com.netease.avg.a13.common.dialog.SongTangSuccDialog;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Giving candy to a game: the game, the candy it has received, the up to four candy products (each
 * with the lucky bags it brings) and the user's coins. Sending orders the chosen product; without
 * enough coins the recharge page opens.
 */
public class SendGifFragment extends BaseFragment {
    /**
     * Butter Knife views: four parallel sets of tang_layout, tang_img, tang_info and bag_num,
     * numbered 1 to 4, form the product slots, and those arrays are rebuilt in this same order
     * wherever the slots are walked.
     */
    @BindView(R.id.game_image_bg)
    ImageView mGameImageBg;
    @BindView(R.id.game_image)
    RoundImageView mGameImage;
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.get_tang_num)
    TextView mHadTangNum;
    @BindView(R.id.song_tang_text)
    TextView mSongTangText;
    @BindView(R.id.my_num)
    TextView mMyNum;
    @BindView(R.id.tang_img_1)
    ImageView mTangImag1;
    @BindView(R.id.tang_info_1)
    TextView mTangInfo1;
    @BindView(R.id.tang_img_2)
    ImageView mTangImag2;
    @BindView(R.id.tang_info_2)
    TextView mTangInfo2;
    @BindView(R.id.tang_img_3)
    ImageView mTangImag3;
    @BindView(R.id.tang_info_3)
    TextView mTangInfo3;
    @BindView(R.id.tang_img_4)
    ImageView mTangImag4;
    @BindView(R.id.tang_info_4)
    TextView mTangInfo4;
    @BindView(R.id.bag_num_1)
    TextView mBagNum1;
    @BindView(R.id.bag_num_2)
    TextView mBagNum2;
    @BindView(R.id.bag_num_3)
    TextView mBagNum3;
    @BindView(R.id.bag_num_4)
    TextView mBagNum4;
    @BindView(R.id.tang_layout_1)
    View mTangLayout1;
    @BindView(R.id.tang_layout_2)
    View mTangLayout2;
    @BindView(R.id.tang_layout_3)
    View mTangLayout3;
    @BindView(R.id.tang_layout_4)
    View mTangLayout4;
    @BindView(R.id.need_num)
    TextView mNeedNum;
    @BindView(R.id.song_info_detail)
    TextView mSongInfoDetail;
    @BindView(R.id.fudai_text)
    TextView mFuDaiText;
    @BindView(R.id.fudai_layout)
    LinearLayout mFuDaiLayout;
    @BindView(R.id.header_layout_bg)
    View mHeadLayoutBg;
    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.scroll_view)
    MyScrollView mScrollView;

    /**
     * Game whose details and products are requested; it stays 0 when the no-argument constructor
     * is used.
     */
    private int mGameId;
    /**
     * Index into mProducts of the highlighted slot, 0 to 3; it can point past the end of the list
     * when fewer products loaded, so send checks it first.
     */
    private int mSelected = 0;
    /**
     * Wall-clock time in ms of the last send that got past the throttle; 0 before any send, so the
     * first tap always passes.
     */
    private long mLastSend;
    /**
     * Replaced as a whole on each product response; only the first four entries are ever shown.
     */
    private final List<GameBoxBean.DataBean.SugarConfigBean> mProducts = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public SendGifFragment() {
    }

    @SuppressLint("ValidFragment")
    public SendGifFragment(int gameId) {
        mGameId = gameId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_gift_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All slots start hidden until products arrive; the final copy of i gives each listener
        // its own fixed slot index.
        View[] layouts = {mTangLayout1, mTangLayout2, mTangLayout3, mTangLayout4};
        for (int i = 0; i < layouts.length; i++) {
            final int position = i;
            layouts[i].setVisibility(View.GONE);
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
        // The balance comes from the global user bean; when that bean is null the text keeps the
        // layout's default.
        if (AppConfig.sUserBean != null) {
            mMyNum.setText(String.valueOf(AppConfig.sUserBean.getCoin()));
        }
        // The two requests are independent and may finish in either order, since bindProducts does
        // not depend on the game details.
        loadGame();
        loadProducts();
    }

    private void loadGame() {
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/game/" + mGameId, null, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(final GameDetailBean response) {
                // Nothing is shown when the handler is gone or the body or its data is missing.
                if (mHandler == null || response == null || response.getData() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // By the time the posted task runs, the fragment may be detached or its
                        // views unbound, so the update is skipped in that case.
                        if (!isAdded() || mGameName == null) {
                            return;
                        }
                        mGameName.setText(response.getData().getGameName());
                        // getRewardSugar is shown as the candy count the game has received; it is
                        // refreshed by loadGame after each successful send.
                        mHadTangNum.setText(String.valueOf(response.getData().getRewardSugar()));
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), response.getData().getCover(), mGameImage);
                    }
                });
            }

            // Failures are ignored, so the views keep whatever they showed before.
            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void loadProducts() {
        HashMap<String, String> params = new HashMap<>();
        // gameId is the only query parameter sent with the product config request.
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://service.example/avg-portal-api/luck-bag/product/config", params,
                new ResultCallback<ProductConfigBean>() {
                    @Override
                    public void onResponse(final ProductConfigBean response) {
                        if (mHandler == null || response == null || response.getData() == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // mTangLayout1 being null means the views were unbound, and the
                                // product list is then left untouched.
                                if (!isAdded() || mTangLayout1 == null) {
                                    return;
                                }
                                // Clearing before adding makes a repeated response replace the
                                // list rather than append to it.
                                mProducts.clear();
                                mProducts.addAll(response.getData());
                                bindProducts();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Fills each of the four slots from the same index in mProducts and hides the rest; with 2
     * products, slots 1 and 2 show and slots 3 and 4 go GONE. Afterwards the first slot is
     * selected.
     */
    private void bindProducts() {
        View[] layouts = {mTangLayout1, mTangLayout2, mTangLayout3, mTangLayout4};
        ImageView[] images = {mTangImag1, mTangImag2, mTangImag3, mTangImag4};
        TextView[] infos = {mTangInfo1, mTangInfo2, mTangInfo3, mTangInfo4};
        TextView[] bags = {mBagNum1, mBagNum2, mBagNum3, mBagNum4};
        for (int i = 0; i < layouts.length; i++) {
            // A null entry hides its slot but still takes up its index, so slot i keeps matching
            // mProducts index i.
            if (i < mProducts.size() && mProducts.get(i) != null) {
                GameBoxBean.DataBean.SugarConfigBean bean = mProducts.get(i);
                layouts[i].setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadUrlImage(getContext(), bean.getCover(), images[i]);
                // The price is shown followed by a fixed text suffix, and the bag count is
                // prefixed with x.
                infos[i].setText(bean.getPrice() + "易次元币");
                bags[i].setText("x" + bean.getLuckyBagCount());
            } else {
                layouts[i].setVisibility(View.GONE);
            }
        }
        // Every rebind resets the selection to slot 0, dropping any earlier choice.
        select(0);
    }

    /**
     * Highlights only the slot at position, then copies that product's price, buy tips and
     * lucky-bag count into the summary views. If the position has no product, only the highlight
     * changes and the earlier texts stay.
     */
    private void select(int position) {
        mSelected = position;
        View[] layouts = {mTangLayout1, mTangLayout2, mTangLayout3, mTangLayout4};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setSelected(i == position);
        }
        if (position < mProducts.size() && mProducts.get(position) != null) {
            GameBoxBean.DataBean.SugarConfigBean bean = mProducts.get(position);
            mNeedNum.setText(String.valueOf(bean.getPrice()));
            mSongInfoDetail.setText(bean.getBuyTips());
            mFuDaiText.setText("赠送福袋x" + bean.getLuckyBagCount());
        }
    }

    /**
     * Handles back, which pops this page; add_money, which opens recharge; and song_tang, which
     * sends.
     */
    @OnClick({R.id.ic_back, R.id.song_tang, R.id.add_money})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.add_money) {
            // The recharge page receives the current balance, or 0 when there is no user bean.
            int coin = AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0;
            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(coin));
        } else if (id == R.id.song_tang) {
            send();
        }
    }

    /**
     * In order: validate the selection, throttle, check the balance, then post an order for one
     * unit of the selected product.
     */
    private void send() {
        // Nothing is sent before products load or when the selected slot is empty.
        if (mSelected >= mProducts.size() || mProducts.get(mSelected) == null) {
            return;
        }
        // Drops taps less than a second apart; with the last send at 10,000 ms, a tap at 10,600
        // gives 600 and is ignored, while one at 11,200 gives 1,200 and passes. abs lets a clock
        // that jumped back more than a second through.
        if (Math.abs(System.currentTimeMillis() - mLastSend) < 1000) {
            return;
        }
        // The timestamp is recorded before the balance check, so a tap that leads to recharge also
        // starts the one-second window.
        mLastSend = System.currentTimeMillis();
        final GameBoxBean.DataBean.SugarConfigBean bean = mProducts.get(mSelected);
        // With too few coins the recharge page opens instead; when sUserBean is null this check is
        // skipped and the order is posted anyway.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() < bean.getPrice()) {
            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
            return;
        }
        // Each tap orders exactly one unit of the chosen product, identified by its code and the
        // game id.
        SongTangBean songTangBean = new SongTangBean();
        songTangBean.setCode(bean.getCode());
        songTangBean.setGameId(mGameId);
        songTangBean.setBuyCount(1);
        // The order body is the SongTangBean serialized to JSON with Gson.
        OkHttpManager.getInstance().postAsyn("http://service.example/avg-portal-api/luck-bag/order", new Gson().toJson(songTangBean),
                new ResultCallback<SongGiftBean>() {
                    @Override
                    public void onResponse(final SongGiftBean data) {
                        // Success requires a state whose code is 200000; any other state shows its
                        // message, and a null body or null state shows nothing.
                        if (data != null && data.getState() != null && data.getState().getCode() == 200000) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The success dialog is shown only while the fragment is
                                        // still added and attached to an activity; its ok callback
                                        // does nothing.
                                        if (isAdded() && getActivity() != null) {
                                            new SongTangSuccDialog(getActivity(), bean, new SongTangSuccDialog.Listener() {
                                                @Override
                                                public void ok() {
                                                }
                                            }).show();
                                            // Reloads the game details so the received-candy count
                                            // reflects this order; the coin text mMyNum is not
                                            // updated here.
                                            loadGame();
                                        }
                                    }
                                });
                            }
                        } else if (data != null && data.getState() != null) {
                            // Shows the server's own message for any non-success state.
                            ToastUtil.getInstance().toast(data.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On network failure a fixed notice is shown, and mLastSend still holds
                        // the time of this attempt.
                        ToastUtil.getInstance().toast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    public String setClassName() {
        // Returns a fixed name for this page, used by the base class.
        return "SendGifFragment";
    }
}
