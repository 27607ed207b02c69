/*
 * A screen for writing or editing a game review: a star rating plus text with a 1000-character
 * counter and an emoji panel. The constructor used picks the mode: a DataBean pre-fills the form
 * and edits that comment, while a gameId adds a new comment. The publish button's alpha is its
 * enabled flag. A click reads it, converts the text to HTML, turns numeric entities back into
 * characters and sends the result through UserCommentManager, which answers with success or fail
 * on this fragment. switchInputMode swaps between the soft keyboard and the emoji panel using
 * delayed handler tasks.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.CommentPublishedEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.manager.UserCommentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AddGameCommentFragment extends BaseFragment implements UserCommentManager
		.UserCommentListener {

	@BindView(R.id.comment_edit)
	EditText mEditText;
	@BindView(R.id.title_text)
	TextView mTitleText;

	@BindView(R.id.simpleRatingBar)
	ScaleRatingBar mRatingBar;
	@BindView(R.id.add_comment)
	TextView mPublish;
	@BindView(R.id.text_num)
	TextView mTextNum;
	@BindView(R.id.rating_bar_text)
	TextView mRatingText;
	@BindView(R.id.a13_emoji)
	A13EmojiInputView mA13EmojiView;
	@BindView(R.id.face)
	ImageView mFace;
	/**
	 * A non-null value means edit mode; gameId is used only when this is null.
	 */
	private GameCommentBean.DataBean commentData;

	/**
	 * Leaves both commentData and gameId unset, so publishing adds a comment for gameId 0.
	 */
	@SuppressLint("ValidFragment")
	public AddGameCommentFragment() {
	}

	@SuppressLint("ValidFragment")
	public AddGameCommentFragment(GameCommentBean.DataBean data) {
		this.commentData = data;
	}

	@SuppressLint("ValidFragment")
	public AddGameCommentFragment(int gameId) {
		this.gameId = gameId;
	}

	private int gameId;

	@Override
	public String setClassName() {
		return AddGameCommentFragment.class.getSimpleName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout
				.fragment_add_game_comment_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mA13EmojiView.setEditText(mEditText);
		// Starts in keyboard mode with the emoji panel hidden. The delayed keyboard task is kept
		// in a field so onDestroyView can cancel it.
		switchInputMode(false, false);
		showKeyboardTask = new Runnable() {
			@Override
			public void run() {
				CommonUtil.showSoftInput(mEditText, getActivity());
			}
		};
		mHandler.postDelayed(showKeyboardTask, 300);
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence content, int i, int i1, int i2) {
				// Publish reaches full opacity only with a rating above 0 and non-empty text;
				// click reads this alpha as the enabled state.
				if (mRatingBar.getRating() > 0 && content != null && content.toString().length() >
						0) {
					mPublish.setAlpha(1.0f);
				} else {
					mPublish.setAlpha(0.5f);
				}

				if (mTextNum != null) {
					if (content != null) {
						mTextNum.setText(content.toString().length() + "/1000");
						// The counter turns to the theme colour past 990 characters; for example,
						// 991 shows "991/1000" in the theme colour.
						if (content.toString().length() > 990) {
							mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
						} else {
							mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable charSequences) {

			}
		});

		if (mStatusBar != null) {
			ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// A height of 0 collapses the status bar spacer on this screen.
			params.height = 0;
			mStatusBar.setLayoutParams(params);
		}

		if (commentData != null) {
			// In edit mode the stored HTML becomes plain text and the saved score is restored. The
			// cursor goes to the end of the text, at most index 1000.
			String content = CommonUtil.fromHtml(commentData.getContent());
			mRatingBar.setRating(commentData.getScore());
			mEditText.setText(content);
			int selectionIndex = 0;
			if (!TextUtils.isEmpty(content)) {
				selectionIndex = content.length();
			}
			if (selectionIndex > 1000) {
				selectionIndex = 1000;
			}
			mEditText.setSelection(selectionIndex);
		}

		mRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(BaseRatingBar baseRatingBar, float v) {
				// Any rating change sets full opacity even while the text is empty, which is why
				// click checks again for blank text. Ratings 1 to 5 pick a label; any other value
				// leaves the label unchanged.
				mPublish.setAlpha(1.0f);
				mRatingText.setTextColor(getResources().getColor(R.color.main_theme_color));
				if (v == 1) {
					mRatingText.setText("有点差劲哟~");
				} else if (v == 2) {
					mRatingText.setText("一般般啦~");
				} else if (v == 3) {
					mRatingText.setText("我觉得OK~");
				} else if (v == 4) {
					mRatingText.setText("哎呦~不错o~");
				} else if (v == 5) {
					mRatingText.setText("扛鼎之作！！！");
				}
			}
		});
		CommonUtil.showSoftInput(mEditText, getActivity());

	}


	// Turns numeric HTML entities (&#NNN;) back into characters.
	public String decodeHtmlEntities(String escaped) {
		// Only decimal entities match, so "&#65;" becomes "A" while hex forms such as "&#x41;" are
		// left unchanged.
		Pattern pattern = Pattern.compile("&#\\d*;");
		Matcher matcher = pattern.matcher(escaped);
		StringBuffer unescapedBuffer = new StringBuffer();
		while (matcher.find()) {
			// Each match's digits are parsed as a code point. Character.toChars yields a surrogate
			// pair above U+FFFF, so characters that Html.toHtml escaped as numeric entities become
			// real characters again. quoteReplacement keeps a "$" or "\" in the result literal.
			matcher.appendReplacement(unescapedBuffer, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt
					(matcher.group(0).replaceAll("(&#)|;", ""))))));
		}
		matcher.appendTail(unescapedBuffer);
		return unescapedBuffer.toString();
	}

	@OnClick({R.id.ic_back, R.id.comment_edit, R.id.add_comment, R.id.face})
	public void click(View v) {
		switch (v.getId()) {
			case R.id.ic_back:
				CommonUtil.hideSoftInput(mEditText, getActivity());
				getActivity().finish();
				break;
			case R.id.add_comment:
				if (mPublish.getAlpha() >= 1.0f) {
					String content = mEditText != null && mEditText.getText() != null ? mEditText
							.getText().toString() : "";
					// Only spaces are stripped before the emptiness check, so text made only of
					// spaces is rejected with a toast while newlines still count as content.
					if (TextUtils.isEmpty(content.replaceAll(" ", ""))) {
						ToastUtil.getInstance().toast("输入为空");
					} else {
						SpannableString sequence = new SpannableString(content);
						String contentHtml = Html.toHtml(sequence);
						String ret = decodeHtmlEntities(contentHtml);
						// The leading 2 and the whole-number rating are passed as given; an edit
						// takes the game id and comment id from commentData instead of gameId.
						if (commentData == null) {
							UserCommentManager.getInstance().addComment(2,
									(int) mRatingBar.getRating(), ret, gameId, this);
						} else {
							UserCommentManager.getInstance().editComment(2,
									(int) mRatingBar.getRating(), ret, commentData.getGameId(),
									commentData.getId(), this);
						}
					}
				}

				break;
			case R.id.face:
				// The face button toggles the panel: from hidden it opens the emoji panel, and
				// from shown it returns to the keyboard.
				if (mA13EmojiView.getVisibility() == View.GONE) {
					switchInputMode(true, false);
				} else {
					switchInputMode(false, true);
				}
				break;
			case R.id.comment_edit:
				switchInputMode(false, false);
				break;
		}
	}

	/**
	 * In emoji mode the keyboard is hidden and the panel appears 200 ms later; removing the
	 * callback before posting means quick repeated taps leave one pending task. Otherwise any
	 * pending show is cancelled, the panel is hidden at once and the keyboard opens when showKb is
	 * true.
	 */
	private void switchInputMode(boolean switchToEmoji, boolean showKb) {
		mA13EmojiView.setEditText(mEditText);
		if (switchToEmoji) {
			CommonUtil.hideSoftInput(mEditText, getActivity());
			if (emojiToggleTask == null) {
				emojiToggleTask = new Runnable() {
					@Override
					public void run() {
						if (mA13EmojiView != null && mFace != null) {
							mA13EmojiView.setVisibility(View.VISIBLE);
							mFace.setImageResource(R.drawable.keyboard_bg_selector);
						}

					}
				};
			}

			if (mHandler != null && emojiToggleTask != null) {
				mHandler.removeCallbacks(emojiToggleTask);
				mHandler.postDelayed(emojiToggleTask, 200);
			}
		} else {
			if (mHandler != null && emojiToggleTask != null) {
				mHandler.removeCallbacks(emojiToggleTask);
			}
			if (showKb) {
				CommonUtil.showSoftInput(mEditText, getActivity());
			}
			mA13EmojiView.setVisibility(View.GONE);
			mFace.setImageResource(R.drawable.face_bg_selector);
		}
	}

	private Runnable emojiToggleTask;
	private Runnable showKeyboardTask;

	@Override
	public void onDestroyView() {
		// Only the keyboard task is removed here; emojiToggleTask is checked for null views when
		// it runs.
		super.onDestroyView();
		if (mHandler != null && showKeyboardTask != null) {
			mHandler.removeCallbacks(showKeyboardTask);
		}
	}

	@Override
	public void success(String msg, int responseCode) {
		CommonUtil.hideSoftInput(mEditText, getActivity());
		// The toast wording depends on the mode. The event is posted before the activity finishes.
		if (commentData == null) {
			ToastUtil.getInstance().toast("发布评论成功！");
		} else {
			ToastUtil.getInstance().toast("修改评论成功！");
		}
		if (mRatingBar != null && mEditText != null) {
			// The event carries the whole-number rating and the plain editor text.
			EventBus.getDefault().post(new CommentPublishedEvent((int) mRatingBar.getRating(),
					mEditText.getText().toString()));
		}
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void fail(String msg) {
		ToastUtil.getInstance().toast(msg);
	}


}
