/*
 * Runs a search screen that stacks three panels in one FrameLayout: a history list, a prompt list
 * that follows typing, and a result list. Typing switches between history (empty text) and prompts
 * (non-empty text). The keyboard's search action, a tapped prompt or a history pick switches to
 * results. showView is the single switch between panels: it hides all of them, builds the result
 * panel the first time it is needed, records the page type for setClassName and shows the chosen
 * panel.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchEditPromptView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

/**
 * Listens to its own edit box's IME action and is the callback target for the history and prompt
 * panels, which call goSearch, clickPrompt and bindHot on it.
 */
public class MaterialDynamicSearchFragment extends BaseFragment implements TextView
        .OnEditorActionListener, MaterialDynamicSearchHistoryView.ClickSearchHistoryListener,
        DynamicSearchEditPromptView.ClickPromptItemListener {

    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.clear_edit_text)
    public ImageView mIcClearEditText;
    @BindView(R.id.search_text_edit)
    public EditText mEditText;
    @BindView(R.id.view_layout)
    public FrameLayout mViewLayout;

    /**
     * Created in initView and shown while the input is empty.
     */
    public MaterialDynamicSearchHistoryView mSearchHistoryView;

    public DynamicSearchEditPromptView mDynamicSearchEditPromptView;

    /**
     * Stays null until the first switch to VIEW_RESULT, so every reader checks it for null.
     */
    public MaterialDynamicSearchResultView mDynamicSearchResultView;

    /**
     * Passed to every panel; 0 selects community log parameters for results, and 2 keeps the hint
     * empty in bindHot.
     */
    private int mFromType;
    /**
     * Last page type given to showView, read by setClassName to pick the log page.
     */
    private int mCurrentPageType;
    /**
     * The three page types accepted by showView.
     */
    public static final int VIEW_DEFAULT = 0;
    public static final int VIEW_PROMPT = 1;
    public static final int VIEW_RESULT = 2;
    public LinearLayoutManager mLinearLayoutManager;
    public BaseRecyclerViewAdapter mAdapter;
    private SearchHisDaoUtils mSearchHisDaoUtils;

    private Runnable mShowKeyBoardRunnable;

    @SuppressLint("ValidFragment")
    public MaterialDynamicSearchFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public MaterialDynamicSearchFragment(int fromType) {
        super();
        mFromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_search_layout, container, false);
    }

    /**
     * Back leaves results for history if results are showing, otherwise it closes the screen.
     */
    @OnClick({R.id.ic_back, R.id.clear_edit_text, R.id.go_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                if (mDynamicSearchResultView != null && mDynamicSearchResultView.getVisibility() ==
                        View.VISIBLE) {
                    showView(VIEW_DEFAULT, "");
                    // Clearing the text also fires the watcher's empty branch, which calls
                    // showView(VIEW_DEFAULT) a second time.
                    mEditText.setText("");
                } else {
                    CommonUtil.hideSoftInput(mEditText, getActivity());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.clear_edit_text:
                mEditText.setText("");
                break;
            // Hides the keyboard and pops this fragment, the same as back outside results.
            case R.id.go_search:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // goSearch stores history through this, so it must exist before any search runs.
        mSearchHisDaoUtils = new SearchHisDaoUtils(getContext());
        mEditText.setOnEditorActionListener(this);
        mEditText.requestFocus();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Any non-empty text shows prompts, even text made only of spaces; the space check
                // happens later, in goSearch.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mIcClearEditText.setVisibility(View.VISIBLE);
                    showView(VIEW_PROMPT, s.toString());
                    if (mHandler != null) {
                        // Each keystroke posts its own prompt load 50 ms later, and exceptions
                        // from the load are dropped.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mDynamicSearchEditPromptView.loadPromptWords(s.toString());
                                } catch (Exception e) {

                                }

                            }
                        }, 50);
                    }
                } else {
                    // Empty text returns to the history panel and hides the clear button.
                    showView(VIEW_DEFAULT, s.toString());
                    mIcClearEditText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initView must run before showView, which uses the history and prompt panels without null
        // checks.
        initView();
        showView(VIEW_DEFAULT, "");
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard opens 400 ms after the view is created, not at once.
        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowKeyBoardRunnable, 400);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();

    }

    private long mLastTime;

    /**
     * Searches for the typed text, or for the hint if the text is blank. Example: input "  "
     * becomes "" once spaces are removed, so with hint "abc" the box is set to "abc", "abc" goes
     * into history and results load for "abc".
     */
    private void goSearch() {
        // When offline it shows a toast and returns before the debounce time is set.
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            return;
        }
        // Ignore repeated searches within 500 ms
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 500) {
            return;
        }
        if (mDynamicSearchResultView != null) {
            mDynamicSearchResultView.goPos(0);
        }
        // The time is recorded before the input is checked, so an empty-input toast also blocks
        // another try for 500 ms.
        mLastTime = System.currentTimeMillis();
        if (mEditText != null && mEditText.getText() != null && !TextUtils.isEmpty(mEditText
                .getText().toString()) &&
                !TextUtils.isEmpty(mEditText.getText().toString().replaceAll(" ", ""))) {
            // Each accepted search is stored with a count of 1 and the current time in
            // milliseconds as a string.
            RealmSearchHistoryBean bean = new RealmSearchHistoryBean(mEditText.getText().toString
                    (), 1, String.valueOf(System
                    .currentTimeMillis()));
            mSearchHisDaoUtils.insertData(bean);
            showView(VIEW_RESULT, mEditText.getText().toString());
        } else {
            if (mEditText != null && !TextUtils.isEmpty(mEditText.getHint())) {
                // setText fires the watcher, which switches to prompts; the showView(VIEW_RESULT)
                // that follows overrides that, so this order is needed.
                mEditText.setText(mEditText.getHint().toString());
                RealmSearchHistoryBean bean = new RealmSearchHistoryBean(mEditText.getHint()
                        .toString
                                (), 1, String.valueOf(System
                        .currentTimeMillis()));
                mSearchHisDaoUtils.insertData(bean);
                showView(VIEW_RESULT, mEditText.getHint()
                        .toString());
            } else {
                // Reached only when both the text and the hint are empty, for example after
                // bindHot cleared the hint for from type 2.
                ToastUtil.getInstance().toast("\u8f93\u5165\u4e3a\u7a7a");
            }
        }
    }

    /**
     * History is added before prompts, and results are added later in showView, so the result
     * panel sits on top.
     */
    private void initView() {
        mSearchHistoryView = new MaterialDynamicSearchHistoryView(getActivity(), this, mFromType);
        mDynamicSearchEditPromptView = new DynamicSearchEditPromptView(getActivity(), this,
                mFromType);
        mViewLayout.addView(mSearchHistoryView);
        mViewLayout.addView(mDynamicSearchEditPromptView);
    }

    /**
     * Returns true when it used the back press to leave results, and false to let the caller
     * handle back.
     */
    public boolean doBackPressed() {
        if (mDynamicSearchResultView != null && mDynamicSearchResultView.getVisibility() ==
                View.VISIBLE) {
            showView(VIEW_DEFAULT, "");
            mEditText.setText("");
            return true;
        }
        return false;
    }

    /**
     * Hides every panel before showing one, so only one is visible at a time.
     */
    private void showView(int pageType, String keyWord) {
        mSearchHistoryView.setVisibility(View.INVISIBLE);
        mDynamicSearchEditPromptView.setVisibility(View.INVISIBLE);
        if (mDynamicSearchResultView != null) {
            mDynamicSearchResultView.setVisibility(View.INVISIBLE);
        } else {
            // The result panel is built and added only when results are first asked for; other
            // page types never build it.
            if (pageType == VIEW_RESULT) {
                mDynamicSearchResultView = new MaterialDynamicSearchResultView(getActivity(), this, mFromType);
                mViewLayout.addView(mDynamicSearchResultView);
            }
        }
        mCurrentPageType = pageType;
        switch (pageType) {
            case VIEW_DEFAULT:
                mSearchHistoryView.setVisibility(View.VISIBLE);
                mSearchHistoryView.loadHistoryData();
                break;
            case VIEW_PROMPT:
                mDynamicSearchEditPromptView.setVisibility(View.VISIBLE);
                break;
            case VIEW_RESULT:
                PageParamBean pageParamBean = new PageParamBean();
                // From type 0 logs the community result page, and any other value logs the general
                // result page.
                if (mFromType == 0) {
                    pageParamBean.setPageName("\u793e\u533a\u641c\u7d22\u7ed3\u679c");
                    pageParamBean.setPageUrl("/topic/search/result");
                    pageParamBean.setPageDetailType("topic_search_result");
                    pageParamBean.setPageType("COMMUNITY");
                } else {
                    pageParamBean.setPageName("\u641c\u7d22\u7ed3\u679c");
                    pageParamBean.setPageUrl("/search/result");
                    pageParamBean.setPageDetailType("search_result");
                    pageParamBean.setPageType("WEBSITE");
                }
                // Logs a click from this fragment's page parameters to the result page before the
                // results load.
                A13LogManager.getInstance().logPageClick(mPageParamBean, pageParamBean);
                CommonUtil.hideSoftInput(mEditText, getActivity());
                if (mDynamicSearchResultView != null) {
                    mDynamicSearchResultView.setVisibility(View.VISIBLE);
                    mDynamicSearchResultView.goSearch(keyWord);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                goSearch();
                break;
        }
        return false;
    }

    @Override
    public void clickPrompt(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            mEditText.setText(keyWord);
            int length = keyWord.length();
            if (length > 20) {
                length = 20;
            }
            mEditText.setSelection(length);
            if (mDynamicSearchResultView != null) {
                mDynamicSearchResultView.goPos(0);
            }
            showView(VIEW_RESULT, keyWord);
        }
    }

    @Override
    public void goSearch(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            mEditText.setText(keyWord);
            if (keyWord.length() <= 30) {
                mEditText.setSelection(keyWord.length());
            } else {
                mEditText.setSelection(30);
            }
            if (mDynamicSearchResultView != null) {
                mDynamicSearchResultView.goPos(0);
            }
            showView(VIEW_RESULT, keyWord);
        }
    }

    @Override
    public void bindHot(String keyWord) {
        // Ignores empty keywords and calls that arrive while the fragment is not attached.
        if (!TextUtils.isEmpty(keyWord) && isAdded()) {
            if (mEditText != null) {
                if (mFromType == 2) {
                    mEditText.setHint("");
                } else {
                    mEditText.setHint(keyWord);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        A13LogManager.sPageDetailType = "topic_search_result";
        A13LogManager.sPageType = "COMMUNITY";
        A13LogManager.sFromPageDetailType = "topic_search";
        A13LogManager.sFromPageType = "COMMUNITY";
    }

    @Override
    public String setClassName() {
        if (mCurrentPageType == VIEW_RESULT) {
            mLogPageType = "COMMUNITY";
            mLogPageDetailType = "topic_search_result";
            return "http://app.example/topic/search/result";
        } else {
            mLogPageType = "COMMUNITY";
            mLogPageDetailType = "topic_search";
            return "http://app.example/topic/search";
        }
    }
}
