package com.netease.avg.a13.fragment.avg3dgame;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.dialog.LoadingDialog2;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.UserMobileBean;
import com.netease.avg.a13.common.DetachClickListener;
import com.netease.avg.a13.common.dialog.GameUnlockDialog;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.fragment.game.AddGameCommentFragmentNew;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameMatterFragment;
import com.netease.avg.a13.fragment.game.GameUpdateLogFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment
		.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

	@BindView(R.id.header_layout)
	public View mHeaderView;

	@BindView(R.id.viewPager)
	public NoScrollViewPager mViewPager;
	@BindView(R.id.tab_layout)
	public LinearLayout mTabLayout;

	@BindView(R.id.skeleton_img_layout)
	public ViewGroup mSkeletonLayout;
	public View mSkeletonView;

	@BindView(R.id.tab_comment_layout)
	public View mTabCommentLayout;

	@BindView(R.id.tab_topic_layout)
	public View mTabTopicLayout;

	@BindView(R.id.matter_layout)
	public View mMatterLayout;

	@BindView(R.id.check_in_icon)
	public ImageView mCheckinIcon;

	@BindView(R.id.check_in_tip)
	public TextView mCheckInTip;

	private GameDetailBean.DataBean mGameDetailBean;

	private List<String> mCoverViewSrcList = new ArrayList<>();
	private AlertDialog mNoNetDialog;
	private LoadingDialog2 mOperateDownloadDialog;

	private List<BaseFragment> mFragments = new ArrayList<>();
	private FragmentPagerAdapter mAdapter;
	private boolean showDialog;
	private Runnable mShowDialogRunnable, mDialogCancelRunnable, mSkeletonImgRunnable;
	Handler mHandler;
	private DetachClickListener mPositiveButtonListener;
	private DetachClickListener mNegativeButtonListener;

	private LayoutInflater mInflater;

	private GameDetailBottomFragment mGameDetailBottomFragment;

	private GameUpdateLogFragment mGameUpdateLogFragment;

	private GameMatterFragment mGameMatterFragment;

	private int mFragmentSize = 7;

	private boolean isAdd;

	private int mGameId;

	/**
	 * Marks the dialog as shown, posts it, and after 15000 ms (15 s) lets the user cancel it, so a
	 * stalled operation cannot trap the user behind it.
	 */
	private void showDialog() {
		isAdd = true;
		if (mHandler != null && mShowDialogRunnable != null) {
			mHandler.post(mShowDialogRunnable);
		}
		mDialogCancelRunnable = new Runnable() {
			public void run() {
				try {
					if (mOperateDownloadDialog != null) {
						mOperateDownloadDialog.setCancelable(true);
					}
				} catch (Exception e) {

				}
			}
		};
		// Without a handler the dialog never becomes cancelable.
		if (mHandler != null) {
			mHandler.postDelayed(mDialogCancelRunnable, 15000l);
		}
	}

	private void showGameUnlockDialog() {
		if (mGameDetailBean != null && getActivity() != null) {
			new GameUnlockDialog(getActivity(), mGameDetailBean.getGameName(), mGameDetailBean
					.getGameUnlockAmount(), mGameDetailBean.getId(),
					() -> onGameUnlocked()).show();
		}
	}

	private void showImage(View view, int i) {
		// An index outside the loaded cover list leaves the view untouched.
		if (view != null && mCoverViewSrcList.size() > i) {
			ImageView imageView = view.findViewById(R.id.image);
			ImageLoadManager.getInstance().loadGameCover(
					0, this, mCoverViewSrcList.get(i), imageView);
		}
	}

	private void showNoNet() {
		mPositiveButtonListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
			}
		});
		mNegativeButtonListener = DetachClickListener.wrap(new DialogInterface
				.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		mNoNetDialog = new AlertDialog.Builder(getContext()).setTitle("网络提示").setMessage("网络未连接")
				.setPositiveButton("去设置", mPositiveButtonListener).setNegativeButton("关闭",
						mNegativeButtonListener).create();
		// Ties each wrapped listener to this dialog's lifecycle.
		mPositiveButtonListener.clearOnDetach(mNoNetDialog);
		mNegativeButtonListener.clearOnDetach(mNoNetDialog);
		mNoNetDialog.show();
		// The dialog buttons can only be looked up after show(). Any failure while recolouring
		// them is ignored so the dialog still appears.
		try {
			((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor(
					"#FF7CC0"));
			((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor(
					"#999999"));
		} catch (Exception e) {

		}
	}

	private void showSkeletonImg(boolean show) {
		if (mHandler != null) {
			// The show runnable is built once and then reused. Once it exists, every later call
			// takes the else branch and hides the skeleton, whatever show is.
			if (mSkeletonImgRunnable == null) {
				if (show) {
					mSkeletonImgRunnable = new Runnable() {
						@Override
						public void run() {
							// The runnable runs later, so the fragment may no longer be attached;
							// touching views then is skipped.
							if (isAdded() && !isDetached() && mSkeletonLayout != null) {
								// Remove any earlier skeleton first so repeated shows never stack
								// copies in the layout.
								if (mSkeletonView != null) {
									mSkeletonLayout.removeView(mSkeletonView);
								}
								mSkeletonView = mInflater.inflate(R.layout
												.skeleton_game_detail_layout, mSkeletonLayout,
										false);
								mSkeletonLayout.addView(mSkeletonView);
								mSkeletonLayout.setVisibility(View.VISIBLE);
							}
						}
					};
				}
				// The 100 ms delay lets a hide that arrives quickly cancel the pending show, so a
				// fast load never flashes the skeleton.
				mHandler.postDelayed(mSkeletonImgRunnable, 100);
			} else {
				// Cancels a show that has not run yet before the hide is posted.
				mHandler.removeCallbacks(mSkeletonImgRunnable);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (isAdded() && !isDetached() && mSkeletonLayout != null) {
							if (mSkeletonView != null) {
								mSkeletonLayout.removeView(mSkeletonView);
							}
							mSkeletonLayout.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	private void updateChcekInInfo() {
		if (!AppTokenUtil.hasLogin()) {
			mCheckInTip.setVisibility(View.VISIBLE);
			mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
		} else {
			UserInfoBean.DataBean userInfoBean = AppConfig.sUserBean;
			// If logged in but no user bean is cached, the tip and icon are left unchanged.
			if (userInfoBean != null) {
				int userId = userInfoBean.getId();
				if (AppTokenUtil.getCheckInHasShow(userId)) {
					mCheckInTip.setVisibility(View.GONE);
				} else {
					mCheckInTip.setVisibility(View.VISIBLE);
				}
				// The stored time is per user and game. The icon shows as checked in until the
				// current time passes it.
				if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(userId,
						mGameId)) {
					mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
				} else {
					mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
				}
			}
		}
	}

	/**
	 * Teen mode keeps only two tabs, centred by 55sp padding on each side. Leaving teen mode
	 * restores the three hidden fragments.
	 */
	private void updateTeen() {
		if (AVG.sTeenStatus > 0) {
			mTabLayout.setPadding(CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px
					(getActivity(), 0),
					CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px(getActivity(),
							0));
			mTabCommentLayout.setVisibility(View.GONE);
			mTabTopicLayout.setVisibility(View.GONE);
			mMatterLayout.setVisibility(View.GONE);
			mFragmentSize = 2;
		} else {
			mTabLayout.setPadding(0,
					0, 0,
					0);
			mTabCommentLayout.setVisibility(View.VISIBLE);
			mTabTopicLayout.setVisibility(View.VISIBLE);
			mMatterLayout.setVisibility(View.VISIBLE);
			// A list of exactly two means teen mode trimmed it. The three fragments are appended
			// in tab order so the pager indices line up with the tabs again.
			if (mFragments.size() == 2) {
				mFragments.add(mGameDetailBottomFragment);
				mFragments.add(mGameUpdateLogFragment);
				mFragments.add(mGameMatterFragment);
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
			// Seven tabs when team chat is switched on for this user, otherwise six.
			if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
				mFragmentSize = 7;
			} else {
				mFragmentSize = 6;
			}
		}
	}

	private void writeComment() {
		if (mGameDetailBean == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gameId", String.valueOf(mGameDetailBean.getId()));
		// The server decides whether writing is allowed. Only a response carrying data opens an
		// editor; otherwise the state message, if any, is shown.
		OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/statement/control", params, new
				ResultCallback<UserMobileBean>() {
			@Override
			public void onResponse(UserMobileBean response) {
				if (response != null && response.getData() != null) {
					// UI work is posted to the handler and skipped once the fragment is no longer
					// added.
					if (mHandler != null && isAdded()) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Page 2 opens the game comment editor and needs a network
								// connection. Any other page opens the dynamic post editor, preset
								// with this game's topic theme as its only topic.
								if (mViewPager.getCurrentItem() == 2) {
									if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils
											.NetWorkType.NONE) {
										ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
										return;
									}
									if (mGameDetailBean != null) {
										BaseFragment fragment = new AddGameCommentFragmentNew
												(mGameId, -1, mGameDetailBean
														.getAuthorId(), false);
										fragment.setFromPageParamInfo(mPageParamBean);
										A13FragmentManager.getInstance().startActivity
												(getActivity(),
												fragment);
									}
								} else {
									if (mGameDetailBean != null) {
										SearchTopicThemeBean.DataBean.ListBean listBean = new
												SearchTopicThemeBean.DataBean.ListBean
												();
										listBean.setId(mGameDetailBean.getTopicThemeId());
										listBean.setName(mGameDetailBean.getGameName());
										listBean.setGameId(mGameDetailBean.getId());
										List<SearchTopicThemeBean.DataBean.ListBean> topicThemeList=
												new ArrayList<>();
										topicThemeList.add(listBean);
										CommonUtil.showAddDynamic(getActivity(), mHeaderView,
												mGameDetailBean.getId(), topicThemeList,
												mPageParamBean, mGameDetailBean.getId());
									}
								}
							}
						});
					}
				} else if(response != null && response.getState() != null) {
					ToastUtil.getInstance().toast(response.getState().getMessage());
				}
			}
			@Override
			public void onFailure(String msg) {
				ToastUtil.getInstance().toast(msg);
			}
		});
	}

}
