/*
 * Shows a role's card album as a three-column grid under a collected/total header. Data arrives
 * through bindData, which copies the cards into mCards and calls refresh. refresh touches the
 * views only once onCreateView has built them, and onCreateView calls refresh itself, so an album
 * bound before or after the view exists still ends up on screen. The grid is also the scrollable
 * view that HeaderScrollHelper asks for.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The album tab of a role's page: the role's cards in a grid, owned ones in colour with their
 * count, the others greyed out.
 */
public class RoleAlbumFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    private RecyclerView mRecyclerView;
    private TextView mCountText;
    /**
     * The fragment's own copy of the card list. The adapter reads it by position, and it changes
     * only through bindData.
     */
    private final List<PersonBoxBean.DataBean.CardsBean> mCards = new ArrayList<>();
    private PersonBoxBean.DataBean mAlbum;

    @SuppressLint("ValidFragment")
    public RoleAlbumFragment() {
    }

    /**
     * The role's card album; owned cards carry their amount.
     */
    public void bindData(PersonBoxBean.DataBean album) {
        // A null album or null card list leaves an empty grid and keeps the header text as it was,
        // because refresh skips the header when mAlbum is null.
        mAlbum = album;
        mCards.clear();
        if (album != null && album.getCards() != null) {
            mCards.addAll(album.getCards());
        }
        refresh();
    }

    private void refresh() {
        // Before onCreateView the views do not exist yet, so the data waits in the fields for the
        // refresh at the end of onCreateView.
        if (mRecyclerView == null) {
            return;
        }
        if (mCountText != null && mAlbum != null) {
            mCountText.setText("已收集 " + mAlbum.getOwned() + "/" + mAlbum.getTotal());
        }
        // The adapter is set in onCreateView before refresh can ever see a non-null mRecyclerView,
        // so getAdapter is non-null here.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.role_album_layout, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCountText = view.findViewById(R.id.album_count);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(new CardAdapter());
        refresh();
        return view;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    private class CardAdapter extends RecyclerView.Adapter<CardHolder> {

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.role_album_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CardHolder holder, int position) {
            PersonBoxBean.DataBean.CardsBean card = mCards.get(position);
            // A null entry is skipped, so a recycled holder keeps whatever it last showed.
            if (card == null) {
                return;
            }
            ImageLoadManager.getInstance().loadUrlImage(getContext(), card.getCover(), holder.mImage);
            // Cards that are not owned (amount 0 or less) are drawn at 30% opacity; owned ones are
            // fully opaque.
            holder.mImage.setAlpha(card.getAmount() > 0 ? 1f : 0.3f);
            holder.mName.setText(card.getName());
            // The count badge appears only from two copies up: amount 1 hides it, and amount 3
            // shows x3.
            holder.mAmount.setVisibility(card.getAmount() > 1 ? View.VISIBLE : View.GONE);
            holder.mAmount.setText("x" + card.getAmount());
        }

        @Override
        public int getItemCount() {
            return mCards.size();
        }
    }

    private static class CardHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mName;
        TextView mAmount;

        CardHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.card_image);
            mName = itemView.findViewById(R.id.card_name);
            mAmount = itemView.findViewById(R.id.card_amount);
        }
    }
}
