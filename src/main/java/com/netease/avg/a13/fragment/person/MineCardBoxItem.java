package com.netease.avg.a13.fragment.person;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.sdk.bean.PageParamBean;

/**
 * One card box in the user's bag: its cover, name, game and how many of its cards are owned, as
 * in PersonPageCardItem. A tap opens the card box.
 */
public class MineCardBoxItem extends RelativeLayout {
    private ImageView mCover;
    private TextView mName;
    private TextView mGameName;
    private TextView mCount;
    private int mType;
    private PageParamBean mPageParamBean;

    public MineCardBoxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * @param type 0 for the user's own bag
     * @param refreshLayout the list's pull-to-refresh layout
     */
    public MineCardBoxItem(Activity activity, int type, GaltaRioLayout refreshLayout) {
        super(activity);
        mType = type;
        init(activity);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_page_card_item_layout, this);
        mCover = findViewById(R.id.cover);
        mName = findViewById(R.id.name);
        mGameName = findViewById(R.id.game_name);
        mCount = findViewById(R.id.count);
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * @param position the item's adapter position
     * @param lastPosition the last adapter position
     * @param sortType the list's zero-based sort order
     */
    public void bindData(final PersonBoxBean.DataBean dataBean, int position, int lastPosition, int sortType) {
        if (dataBean == null) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), mCover);
        mName.setText(dataBean.getName());
        mGameName.setText(dataBean.getGame() != null ? dataBean.getGame().getGameName() : "");
        mCount.setText(dataBean.getOwned() + "/" + dataBean.getTotal());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardBoxDetailFragment detailFragment = new CardBoxDetailFragment(dataBean.getId());
                if (mPageParamBean != null) {
                    detailFragment.setFromPageParamInfo(mPageParamBean);
                }
                A13FragmentManager.getInstance().startActivity(getContext(), detailFragment);
            }
        });
    }
}
