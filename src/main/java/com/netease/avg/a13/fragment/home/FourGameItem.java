/*
 * Renders one home-page recommendation group as a grid of up to six game cards in fixed slots. The
 * layout is inflated once by the Activity constructor. bindData handles two cases. For an empty
 * group it collapses the base view to zero height. Otherwise it restores the base view's height,
 * picks four or six slots from the group's category, fills each slot from the entry at the same
 * index, and wires the click handlers. Slot views are found at run time by building R.id field
 * names from a prefix and a 1-based index, so the layout must declare every prefixed id for each
 * slot used. getIds reports the game ids of the last non-empty group that was bound.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.span.PointSpan;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FourGameItem extends RelativeLayout implements RecommendItem {
    
    /**
     * Last non-empty group passed to bindData; while it is null, getIds returns an empty list.
     */
    NewHomeDataBean.DataBean.RecommendGroupBean group;
    TextView                                    titleView;
    TextView                                    showMoreView;
    View                                        rightView;
    private View               rootView;
    private View baseView;
    /**
     * Height of the base view as inflated, kept so bindData can restore it after an empty group
     * has set it to zero.
     */
    private int baseHeight;
    Activity activity;
    /**
     * Number of slots to fill: 4 for category 7, otherwise 6; the fill loop also stops at the
     * group's size.
     */
    int          itemCount;
    
    /**
     * Inflates the layout into this view and records the base view's starting height; bindData
     * relies on rootView and baseView set here.
     */
    public FourGameItem(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = inflate(activity, R.layout.item_four_layout, this);
        baseView = rootView.findViewById(R.id.base_view);
        baseHeight = baseView.getLayoutParams().height;
    }
    
    public FourGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    @Override
    public List<Integer> getIds() {
        List<Integer> mList = new ArrayList<>();
        if (group != null && group.getRecommendDetail()
                .size() > 0) {
            for (int i = 0; i < group.getRecommendDetail()
                    .size(); i++) {
                if (group.getRecommendDetail()
                        .get(i) != null) {
                    mList.add(group.getRecommendDetail()
                            .get(i)
                            .getGameId());
                }
            }
        }
        return mList;
    }
    
    /**
     * Position from the last non-empty bind; the More click handlers read it when clicked, not
     * when bound.
     */
    private int position;
    
    @Override
    public void bindData(
            final NewHomeDataBean.DataBean.RecommendGroupBean groupBean, int position) {
        // An empty or missing group collapses the card to zero height and returns before group or
        // position is stored, so both keep their earlier values.
        if (groupBean == null || groupBean.getRecommendDetail() == null || groupBean.getRecommendDetail()
                .size() <= 0) {
            ViewGroup.LayoutParams layoutParams = baseView.getLayoutParams();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.height = 0;
            baseView.setLayoutParams(params);
            return;
        }
        this.position = position;
        // An earlier empty bind may have collapsed this view, so the recorded height is put back
        // each time.
        ViewGroup.LayoutParams baseParams = baseView.getLayoutParams();
        baseParams.height = baseHeight;
        baseView.setLayoutParams(baseParams);
        if (groupBean.getCategory() == 7) {
            itemCount = 4;
        }
        else {
            itemCount = 6;
        }
        this.group = groupBean;
        titleView = (TextView) findViewById(R.id.title);
        showMoreView = (TextView) findViewById(R.id.show_more);
        titleView.setText(groupBean.getTopic());
        CommonUtil.boldText(titleView);
        rightView = findViewById(R.id.right);
        // The More label and the right-hand area both open the same list page, built from this
        // category, topic and the current position.
        showMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance()
                        .startShareActivity(activity,new MoreInfoFragment2(groupBean.getCategory(),FourGameItem.this.position,groupBean.getTopic()));
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance()
                        .startShareActivity(activity,new MoreInfoFragment2(groupBean.getCategory(),FourGameItem.this.position,groupBean.getTopic()));
            }
        });

        try {
            // The item views are looked up by their id names ("item1" ... "item6" and so on)
            int i = 0;
            // All six slots start invisible so that slots filled by an earlier, larger group show
            // nothing now; getInt ignores its argument because R.id fields are static.
            for (i = 0; i < 6; i++) {
                Field field = R.id.class.getDeclaredField("item" + (i + 1));
                int k = field.getInt(R.drawable.class);
                rootView.findViewById(k)
                        .setVisibility(INVISIBLE);
            }

            // Fills slot i from entry i, up to itemCount. For example, a category 7 group with six
            // entries fills slots 1 to 4. All three rows still show because the size is at least
            // 5, so slots 5 and 6 are blank but keep their space.
            for (i = 0; i < itemCount && i < groupBean.getRecommendDetail()
                    .size(); i++) {
                rootView.findViewById(R.id.item_1_2)
                        .setVisibility(GONE);
                rootView.findViewById(R.id.item_3_4)
                        .setVisibility(GONE);
                rootView.findViewById(R.id.item_5_6)
                        .setVisibility(GONE);
                // Row visibility depends only on the group size, so every pass sets the same
                // result: 5 or more entries show three rows, 3 or 4 show two, and 1 or 2 show one.
                if (groupBean.getRecommendDetail()
                        .size() >= 5) {
                    rootView.findViewById(R.id.item_1_2)
                            .setVisibility(VISIBLE);
                    rootView.findViewById(R.id.item_3_4)
                            .setVisibility(VISIBLE);
                    rootView.findViewById(R.id.item_5_6)
                            .setVisibility(VISIBLE);
                }
                else if (groupBean.getRecommendDetail()
                        .size() >= 3) {
                    rootView.findViewById(R.id.item_1_2)
                            .setVisibility(VISIBLE);
                    rootView.findViewById(R.id.item_3_4)
                            .setVisibility(VISIBLE);
                }
                else if (groupBean.getRecommendDetail()
                        .size() < 1) {
                    rootView.setVisibility(GONE);
                    return;
                }
                else {
                    rootView.findViewById(R.id.item_1_2)
                            .setVisibility(VISIBLE);
                }

                // If an id field is missing, the lookup throws and the outer catch ends binding.
                // This slot and every later slot then stay invisible.
                Field game_image = R.id.class.getDeclaredField("game_image" + (i + 1));
                int game_image_id = game_image.getInt(R.drawable.class);
                RoundImageView gameImage = (RoundImageView) rootView.findViewById(game_image_id);
                Field game_name = R.id.class.getDeclaredField("game_name" + (i + 1));
                int game_name_id = game_name.getInt(R.drawable.class);
                TextView gameName = (TextView) rootView.findViewById(game_name_id);
                Field game_tag = R.id.class.getDeclaredField("game_tag" + (i + 1));
                int game_tag_id = game_tag.getInt(R.drawable.class);
                TextView gameTag = (TextView) rootView.findViewById(game_tag_id);
                Field recommend_text = R.id.class.getDeclaredField("recommend_text" + (i + 1));
                int recommend_text_id = recommend_text.getInt(R.drawable.class);
                TextView recommendText = (TextView) rootView.findViewById(recommend_text_id);
                Field recommend_layout = R.id.class.getDeclaredField("recommend_layout" + (i + 1));
                int recommend_layout_id = recommend_layout.getInt(R.drawable.class);
                View recommendLayout = rootView.findViewById(recommend_layout_id);
                Field score_layout = R.id.class.getDeclaredField("score_layout" + (i + 1));
                int score_layout_id = score_layout.getInt(R.drawable.class);
                View scoreLayout = rootView.findViewById(score_layout_id);
                Field score = R.id.class.getDeclaredField("score" + (i + 1));
                int score_id = score.getInt(R.drawable.class);
                TextView scoreText = (TextView) rootView.findViewById(score_id);
                Field item = R.id.class.getDeclaredField("item" + (i + 1));
                int item_id = item.getInt(R.drawable.class);
                View itemView = rootView.findViewById(item_id);
                itemView.setVisibility(VISIBLE);
                final NewHomeDataBean.DataBean.RecommendGroupBean.RecommendDetailBean bean = groupBean
                        .getRecommendDetail()
                        .get(i);
                // A null entry leaves its slot invisible and is skipped. Later entries still go
                // to the slot matching their own index.
                if (bean == null) {
                    itemView.setVisibility(INVISIBLE);
                    continue;
                }
                {
                    // The status label shows the status name when there is one, else the fixed
                    // finished label when getIsFinish is 1; otherwise its layout is hidden.
                    recommendLayout.setVisibility(VISIBLE);

                    if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                        recommendText.setText(bean.getCurrentStatusName());
                    }
                    else {
                        if (bean.getIsFinish() == 1) {
                            recommendText.setText("完结");
                        }
                        else {
                            recommendText.setText("");
                            recommendLayout.setVisibility(GONE);
                        }
                    }

                    // The displayed score is capped at 10, so a score of 12 shows as 10; a score
                    // of zero or below hides the score layout, though its text is still set.
                    if (bean.getScore() >= 10) {
                        scoreText.setText(String.valueOf(10));
                    }
                    else {
                        scoreText.setText(String.valueOf(bean.getScore()));
                    }
                    if (bean.getScore() <= 0) {
                        scoreLayout.setVisibility(GONE);
                    }
                    else {
                        scoreLayout.setVisibility(VISIBLE);
                    }
                    gameName.setText(bean.getGameName());
                    bindTags(gameTag, bean);

                    // The compression suffix is appended to the cover URL; with no URL the default
                    // background is set, so the slot does not keep a cover from an earlier bind.
                    if (!TextUtils.isEmpty(bean.getCoverUrl())) {
                        ImageLoadManager.getInstance()
                                .loadUrlImage3(activity,
                                        bean.getCoverUrl() + ImageLoadManager.RANK_COMPRESSION, gameImage);
                    }
                    else {
                        ImageLoadManager.getInstance()
                                .setDefaultBg(gameImage);
                    }
                    {
                        // A click logs a page-show event from the home page with the game id, then
                        // opens that game's detail page.
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13LogManager.getInstance().logPageShow(1, "page_home", "page_game_detail", bean.getGameId());
                                A13FragmentManager.getInstance()
                                        .startShareActivity(getContext(),
                                                            new GameDetailFragment(bean.getGameId(),bean.getGameName()));
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Joins comma-separated tags with a dot separator while the joined text, separators included,
     * stays within 14 characters, stopping at the first tag that would pass that limit. Example:
     * "AB,CDE,FGHIJKLMN" gives "AB·" (3 characters), then "AB·CDE·" (7), then 7 + 9 + 1 = 17 > 14
     * stops, so viewNum is 2 and the text is "AB·CDE". An empty tag string, or a first tag longer
     * than 13 characters, leaves the view with empty text.
     */
    private void bindTags(TextView gameTag, NewHomeDataBean.DataBean.RecommendGroupBean.RecommendDetailBean bean) {
        if(gameTag == null || bean == null) {
            return;
        }
        StringBuilder view = new StringBuilder("");
        SpannableString spannableString = new SpannableString("");
        try {
            if (!TextUtils.isEmpty(bean.getTags())) {
                String[] tags = bean.getTags().split(",");
                int viewNum = 0;
                if (tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        if (view.length() + tags[i].length() + 1 > 14) {
                            break;
                        }
                        else {
                            view.append(tags[i]).append("·");
                            viewNum = i + 1;
                        }
                    }
                }
                if (view.length() > 0) {
                    // The trailing separator is cut off before spans are placed.
                    spannableString = new SpannableString(view.toString().substring(0, view.length() - 1));
                    // index walks the text tag by tag, so each span lands on the separator after
                    // its tag; in "AB·CDE" the first span covers offsets 2 to 3.
                    int index = 0;
                    for (int i = 0; i < viewNum; i++) {
                        PointSpan what = new PointSpan(getContext(), R.drawable.point_112);

                        // The compound assignments run left to right: start becomes index plus the
                        // tag length, end is one more, and index is left at end for the next tag.
                        spannableString.setSpan(what, index += tags[i].length(), index += 1, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }catch (Exception e){}
        // Because the catch is empty, the text set here is whatever spannable was last assigned,
        // with any spans set before an exception.
        gameTag.setText(spannableString);

    }

}
