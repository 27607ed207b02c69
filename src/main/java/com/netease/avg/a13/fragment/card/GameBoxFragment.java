/*
 * Shows a game's card boxes in a grid of three per row, and each tile opens a detail screen for
 * its box. The data comes either from the constructor or, when none was passed and a game id is
 * known, from an asynchronous request. Both paths reach bindView by posting mBindViewRunnable on
 * the base class's mHandler, so rows are built only after onViewCreated has set up the runnable
 * and the inflater. onDestroyView removes a pending post. Only the game id survives recreation,
 * through onSaveInstanceState.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class GameBoxFragment extends BaseFragment {

    /**
     * Container that receives one inflated fudai_item_3 row for each group of up to three boxes.
     */
    @BindView(R.id.fudai_layout)
    public LinearLayout mFuDaiLayout;

    /**
     * Null until passed in or returned by the request; bindView draws nothing while it is null or
     * its box list is empty.
     */
    private GameBoxBean.DataBean mGameBoxBean;

    /**
     * Zero counts as no known game, and onViewCreated then skips the request.
     */
    private int mGameId;

    private LayoutInflater mInflater;

    /**
     * Created in onViewCreated; the network callback and the view setup both post it, so rows are
     * built on the handler's thread either way.
     */
    private Runnable mBindViewRunnable;

    private void bindView() {
        // Guards against a posted runnable that fires after the fragment has been removed.
        if (!isAdded() || isDetached()) {
            return;
        }
        // Runs before the empty check, so an empty or missing list still dismisses the loading
        // view.
        dismissLoadingView();
        if (mGameBoxBean == null || mGameBoxBean.getBoxes() == null || mGameBoxBean
                .getBoxes().size() <= 0) {
            return;
        }
        // Ceiling of size/3: 7 boxes give 7/3+1 = 3 rows, while 6 boxes give 6/3+1 = 3, which
        // drops to 2 because 6 divides evenly.
        int rows = mGameBoxBean.getBoxes().size() / 3 + 1;
        if (mGameBoxBean.getBoxes().size() % 3 == 0) {
            rows--;
        }
        for (int j = 0; j < rows; j++) {
            View itemLayout = mInflater.inflate(R.layout
                    .fudai_item_3, mFuDaiLayout, false);
            RoundImageView icCard1 = (RoundImageView) itemLayout.findViewById(R.id
                    .card_image_1);
            RoundImageView icCard2 = (RoundImageView) itemLayout.findViewById(R.id
                    .card_image_2);
            RoundImageView icCard3 = (RoundImageView) itemLayout.findViewById(R.id
                    .card_image_3);

            TextView name1 = (TextView) itemLayout.findViewById(R.id
                    .text_1);
            TextView name2 = (TextView) itemLayout.findViewById(R.id
                    .text_2);
            TextView name3 = (TextView) itemLayout.findViewById(R.id
                    .text_3);

            View bottomView = itemLayout.findViewById(R.id
                    .list_bottom);

            // Only the last row shows the list_bottom footer.
            if (j == rows - 1) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

            int column;

            // Row j starts at index 3j. With 7 boxes, row 2 checks 7 >= 9 and then 7 >= 8, both
            // false, so it gets one tile at index 6.
            if (mGameBoxBean.getBoxes().size() >= 3 * j + 3) {
                column = 3;
            } else if (mGameBoxBean.getBoxes().size() >= 3 * j + 2) {
                column = 2;
            } else {
                column = 1;
            }

            // Final copy of the loop index so the anonymous click listeners can compute their box
            // index.
            final int i = j;
            // Every row has at least one box, so the first tile is always filled; tiles two and
            // three are filled only when column reaches them, and otherwise keep the layout's own
            // visibility.
            icCard1.setVisibility(View.VISIBLE);
            name1.setVisibility(View.VISIBLE);
            name1.setText(mGameBoxBean.getBoxes().get(3 * j).getName());
            ImageLoadManager.getInstance().loadGameBoxImg(getActivity(),
                    mGameBoxBean.getBoxes().get(3 * j).getId(), mGameId,
                    icCard1);
            icCard1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is read from mGameBoxBean when the tile is clicked, not when it is
                    // bound.
                    A13FragmentManager.getInstance().startShareActivity
                            (getContext(),
                                    new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(3 * i)
                                            .getId()));
                }
            });
            if (column > 1) {
                icCard2.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name2.setText(mGameBoxBean.getBoxes().get(3 * j + 1).getName());
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(),
                        mGameBoxBean.getBoxes().get(3 * j + 1).getId(),
                        mGameId, icCard2);
                icCard2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity
                                (getContext(),
                                        new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(3 * i + 1)
                                                .getId()));
                    }
                });
            }
            if (column > 2) {
                icCard3.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name3.setText(mGameBoxBean.getBoxes().get(3 * j + 2).getName());
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(),
                        mGameBoxBean.getBoxes().get(3 * j + 2).getId(),
                        mGameId, icCard3);
                icCard3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity
                                (getContext(),
                                        new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(3 * i + 2)
                                                .getId()));
                    }
                });
            }
            // Each row is appended after any children the container already holds.
            mFuDaiLayout.addView(itemLayout);
        }
    }

    private void loadGameBoxt() {
        String url = "http://api.example/portal-api/game/" + mGameId + "/card-box";
        // Empty map, so the request sends no extra parameters.
        Map<String, String> params = new HashMap();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameBoxBean>() {
            @Override
            public void onResponse(GameBoxBean response) {
                // A response with null data or a null box list is ignored, which leaves the
                // loading view up and calls no failure handler.
                if (response != null) {
                    if (response.getData() != null && response.getData().getBoxes() != null) {
                        mGameBoxBean = response.getData();
                        if (mHandler != null && mBindViewRunnable != null) {
                            mHandler.post(mBindViewRunnable);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Only transport failures reach loadDataFail.
                loadDataFail();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_boxs, container, false);
    }

    /**
     * Arguments passed here are lost when the system recreates the fragment through the
     * no-argument constructor, which leaves mGameBoxBean null; mGameId comes back from the saved
     * state.
     */
    @SuppressLint("ValidFragment")
    public GameBoxFragment(GameBoxBean.DataBean bean, int gameId) {
        this.mGameBoxBean = bean;
        this.mGameId = gameId;
    }

    /**
     * No-argument form for recreation; both fields keep their defaults until onViewCreated reads
     * the saved id.
     */
    @SuppressLint("ValidFragment")
    public GameBoxFragment() {
    }

    @OnClick({
            R.id.ic_back,
            R.id.game_box_tips})
    public void click(View v) {
        // Ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.game_box_tips:
                // Opens the help page in a new screen and passes along the current page info.
                BaseFragment fragment = new H5PageFragment(CommonUtil.checkUrl(
                        "http://api.example/appHelp/luckyBagIntroduce.html"), true);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved; after recreation the box list is fetched again from it.
        outState.putInt(KEY_GAME_ID, mGameId);
    }

    private static final String KEY_GAME_ID = "game_box_game_id";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending bind from running against a destroyed view; a post that arrives later is
        // caught by bindView's isAdded check.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before either path below can post it.
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                bindView();
            }
        };
        mInflater = LayoutInflater.from(getActivity());
        // Reads the saved id only when no data came from the constructor, and falls back to the
        // current mGameId if the key is missing.
        if (mGameBoxBean == null && savedInstanceState != null) {
            mGameId = savedInstanceState.getInt(KEY_GAME_ID, mGameId);
        }
        // Binds whatever bean the constructor received; with none, the list is fetched for
        // mGameId when it is known.
        if (mGameBoxBean == null && mGameId != 0) {
            loadGameBoxt();
        } else {
            // Also reached when there is neither data nor an id; bindView then only dismisses the
            // loading view and returns.
            mHandler.post(mBindViewRunnable);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }
}
