/*
 * Shows a list of role cards as a full-screen pager that opens at the chosen card. The constructor
 * copies the list into its own ArrayList and clamps the start index. In onCreate a PagerAdapter
 * inflates one page per card, and a page-change listener keeps the single name view in step with
 * the visible card. A tap on a page or on the dimmed root closes the dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a list of role cards, opened at the tapped card; it shows each card's
 * painting, frame and name. A tap closes it.
 */
public class CardDialog extends Dialog {
    private Activity mActivity;
    /**
     * The dialog's own list, filled by addAll, so later changes to the caller's list don't reach
     * the adapter; a null list gives an empty pager.
     */
    private List<RoleCardListBean.DataBean.UserGameRoleListBean> mList = new ArrayList<>();
    private int mPos;
    private TextView mName;

    public CardDialog(Activity activity, List<RoleCardListBean.DataBean.UserGameRoleListBean> list, int pos) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mActivity = activity;
        if (list != null) {
            mList.addAll(list);
        }
        // Clamps the start index into the list: with 5 cards, pos 9 becomes 4 and pos -2 becomes
        // 0; with an empty list min gives -1 and max lifts it to 0.
        mPos = Math.max(0, Math.min(pos, mList.size() - 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.card_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(p);
        }
        mName = findViewById(R.id.name);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching and added by hand below, because instantiateItem must
                // add the page itself and return the key object.
                View page = getLayoutInflater().inflate(R.layout.card_dialog_item_layout, container, false);
                ImageView painting = page.findViewById(R.id.card_image);
                ImageView frame = page.findViewById(R.id.card_image_bg);
                RoleCardListBean.DataBean.UserGameRoleListBean bean = mList.get(position);
                // A null entry still gets a page, only without images, so page positions stay
                // aligned with list positions.
                if (bean != null) {
                    ImageLoadManager.getInstance().loadCardImage(mActivity, bean.getPainting(), painting);
                    ImageLoadManager.getInstance().loadCardDecoration(mActivity, bean.getDecoration(), bean.getDecorationMoving(), frame, true);
                }
                // A tap on the card page closes the dialog, just as a tap on the root does.
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page view itself was returned as the key object, so it is the view to
                // remove.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showName(position);
            }
        });
        // Jumps without animation; when mPos is already the current item no page selection is
        // reported, so the name is set directly on the next line.
        viewPager.setCurrentItem(mPos, false);
        showName(mPos);
        // #CC000000 is black with alpha 0xCC, about 80%, dimming what lies behind the pager.
        findViewById(R.id.root).setBackgroundColor(Color.parseColor("#CC000000"));
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showName(int position) {
        // Guards against a call before onCreate assigns mName, an out-of-range position (such as
        // the clamped 0 on an empty list) and a null card.
        if (mName != null && position >= 0 && position < mList.size() && mList.get(position) != null) {
            mName.setText(mList.get(position).getRoleName());
        }
    }
}
