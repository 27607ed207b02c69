/*
 * Shows one card box as a view inflated from the shared card item layout, and opens the box's
 * detail page on a tap. bindData fills the cover, name, game name and owned/total count from a
 * PersonBoxBean.DataBean. It also sets a click listener that builds a CardBoxDetailFragment for
 * that box id and starts it through A13FragmentManager. If setFromPageParamInfo has stored page
 * data, the listener passes it along.
 */
package com.netease.avg.a13.fragment.person;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.sdk.bean.PageParamBean;

/**
 * One card box in a user's collection: its cover, name, game and how many of its cards are owned.
 * A tap opens the card box.
 */
public class PersonPageCardItem extends RelativeLayout {
    private ImageView mCover;
    private TextView mName;
    private TextView mGameName;
    private TextView mCount;
    private int mType;
    private PageParamBean mPageParamBean;

    /**
     * This is the layout inflation constructor; the type stays 0.
     */
    public PersonPageCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * @param type 0 for the owner's own boxes, 1 for another user's
     */
    public PersonPageCardItem(Activity activity, int type) {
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

    /**
     * The listener reads this field when tapped, not when bound, so a call made after bindData
     * still applies to the next tap.
     */
    public void setFromPageParamInfo(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    public void bindData(Fragment fragment, PersonBoxBean.DataBean dataBean) {
        // The two-argument form keeps whatever type was last set.
        bindData(fragment, dataBean, mType);
    }

    public void bindData(Fragment fragment, final PersonBoxBean.DataBean dataBean, int type) {
        mType = type;
        if (dataBean == null) {
            // INVISIBLE rather than GONE, so an empty item still keeps its space in the layout.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), mCover);
        mName.setText(dataBean.getName());
        // A box with no game shows an empty game name.
        mGameName.setText(dataBean.getGame() != null ? dataBean.getGame().getGameName() : "");
        // For example, 3 owned cards out of 10 show as 3/10.
        mCount.setText(dataBean.getOwned() + "/" + dataBean.getTotal());
        // The listener is replaced on every bind, so a reused view opens the box it now shows.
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
