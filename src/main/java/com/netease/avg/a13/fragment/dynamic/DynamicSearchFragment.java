/*
 * Hosts a search screen that swaps three child views inside one FrameLayout: a history list when
 * the box is empty, a prompt list while typing, and a result view after a search is submitted.
 * Typing, the IME search key, the search button, history taps and prompt taps all end in showView,
 * which hides every child and then shows the one for the requested state. The current state is
 * kept in mCurrentPageType, which later drives the page-log data returned by setClassName and
 * setPageParamInfo. mFromType is passed to each child view and picks which page names, URLs and
 * hint behaviour apply.
 */
package com.netease.avg.a13.fragment.dynamic;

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
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;

/**
 * Fragment that owns the search box and routes history and prompt callbacks back into the same
 * result flow.
 */
public class DynamicSearchFragment extends BaseFragment implements TextView
        .OnEditorActionListener, DynamicSearchHistoryView.ClickSearchHistoryListener, DynamicSearchEditPromptView
        .ClickPromptItemListener {
    public LinearLayoutManager mLinearLayoutManager;
    public BaseRecyclerViewAdapter mAdapter;
    public DynamicSearchHistoryView mSearchHistoryView;
    public DynamicSearchEditPromptView mDynamicSearchEditPromptView;
    public DynamicSearchResultView mDynamicSearchResultView;
    /**
     * Created in onViewCreated; every submitted query is stored through it before results are
     * shown.
     */
    private SearchHisDaoUtils mSearchHisDaoUtils;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.clear_edit_text)
    public ImageView mIcClearEditText;
    @BindView(R.id.search_text_edit)
    public EditText mEditText;
    @BindView(R.id.view_layout)
    public FrameLayout mViewLayout;
    @BindView(R.id.search_divider)
    public View mSearchDivider;
    /**
     * Time of the last accepted goSearch call, used for the 500 ms throttle.
     */
    private long mLastTime;

    /**
     * Caller-supplied mode; 0 when the no-argument constructor is used, and forwarded unchanged to
     * all three child views.
     */
    private int mFromType = 0;

    /**
     * Page states passed to showView and stored in mCurrentPageType.
     */
    public static final int VIEW_DEFAULT = 0;
    public static final int VIEW_PROMPT = 1;
    public static final int VIEW_RESULT = 2;
    private int mCurrentPageType;

    @SuppressLint("ValidFragment")
    public DynamicSearchFragment(int fromType) {
        mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public DynamicSearchFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchHisDaoUtils = new SearchHisDaoUtils(getContext());

        mEditText.setOnEditorActionListener(this);

        // Any edit, including the setText calls made by the search paths below, passes through
        // this watcher.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mIcClearEditText.setVisibility(View.VISIBLE);

                    mSearchDivider.setVisibility(View.VISIBLE);

                    // The prompt view is shown at once, while the word lookup is posted 50 ms
                    // later through the inherited mHandler; exceptions from the lookup are
                    // swallowed.
                    showView(VIEW_PROMPT, s.toString());
                    if (mHandler != null) {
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
                    // Empty text returns to the history view, which reloads its data each time it
                    // is shown.
                    showView(VIEW_DEFAULT, s.toString());
                    mIcClearEditText.setVisibility(View.GONE);
                    mSearchDivider.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // initView must run before showView, because showView touches the history and prompt views
        // without null checks.
        initView();
        showView(VIEW_DEFAULT, "");
        // 点击键盘上的搜索按钮
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_search_layout, container, false);
    }

    @OnClick({R.id.ic_back, R.id.go_search, R.id.clear_edit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // While results are visible, back only returns to the history state and clears the
                // box instead of leaving the screen.
                if (mDynamicSearchResultView != null && mDynamicSearchResultView.getVisibility() == View.VISIBLE) {
                    showView(VIEW_DEFAULT, "");
                    mEditText.setText("");
                    return;
                }
                CommonUtil.hideSoftInput(mEditText, getActivity());
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.go_search:
                goSearch();
                break;
            case R.id.clear_edit_text:
                mEditText.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Only the history and prompt views are created up front; the result view is added lazily by
     * showView.
     */
    private void initView() {
        mSearchHistoryView = new DynamicSearchHistoryView(getActivity(), this, mFromType);
        mDynamicSearchEditPromptView = new DynamicSearchEditPromptView(getActivity(), this, mFromType);
        mViewLayout.addView(mSearchHistoryView);
        mViewLayout.addView(mDynamicSearchEditPromptView);
    }


    /**
     * Hides every child first, so exactly one is visible afterwards. The result view is created
     * the first time VIEW_RESULT is requested; because of the else-if, a freshly created view is
     * not hidden and is then made visible by the VIEW_RESULT case. For example, the first
     * submitted search adds it to mViewLayout, and later calls only toggle its visibility.
     */
    private void showView(int type, String str) {
        mSearchHistoryView.setVisibility(View.INVISIBLE);
        mDynamicSearchEditPromptView.setVisibility(View.INVISIBLE);
        if (mDynamicSearchResultView != null) {
            mDynamicSearchResultView.setVisibility(View.INVISIBLE);
        } else if (type == VIEW_RESULT) {
            mDynamicSearchResultView = new DynamicSearchResultView(getActivity(), this, mFromType);
            mViewLayout.addView(mDynamicSearchResultView);
        }

        // Recorded before the switch so setClassName and setPageParamInfo report the new state.
        mCurrentPageType = type;
        switch (type) {
            case VIEW_DEFAULT:
                mSearchHistoryView.setVisibility(View.VISIBLE);
                mSearchHistoryView.loadHistoryData();
                break;
            case VIEW_PROMPT:
                mDynamicSearchEditPromptView.setVisibility(View.VISIBLE);
                break;
            case VIEW_RESULT:
                PageParamBean pageParamBean = new PageParamBean();
                // Mode 0 logs the result page as a community page; any other mode logs it as a
                // website page.
                if (mFromType == 0) {
                    pageParamBean.setPageName("社区搜索结果");
                    pageParamBean.setPageUrl("/topic/search/result");
                    pageParamBean.setPageDetailType("topic_search_result");
                    pageParamBean.setPageType("COMMUNITY");
                } else {
                    pageParamBean.setPageName("搜索结果");
                    pageParamBean.setPageUrl("/search/result");
                    pageParamBean.setPageDetailType("search_result");
                    pageParamBean.setPageType("WEBSITE");
                }
                A13LogManager.getInstance().logPageClick(mPageParamBean, pageParamBean);

                CommonUtil.hideSoftInput(mEditText, getActivity());
                if (mDynamicSearchResultView != null) {
                    mDynamicSearchResultView.setVisibility(View.VISIBLE);
                    // Passes the query to the result view, which performs the actual search.
                    mDynamicSearchResultView.goSearch(str);
                }

                break;
        }
    }

    /**
     * Returns true when the back press was consumed by leaving the result state; false lets the
     * caller handle it normally.
     */
    public boolean doBackPressed() {
        if (mDynamicSearchResultView != null && mDynamicSearchResultView.getVisibility() == View.VISIBLE) {
            showView(VIEW_DEFAULT, "");
            mEditText.setText("");
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        A13LogManager.sPageDetailType = "topic_search_result";
        A13LogManager.sPageType = "COMMUNITY";
        A13LogManager.sFromPageDetailType = "topic_search";
        A13LogManager.sFromPageType = "COMMUNITY";
    }

    /**
     * Submits the typed text, or the hint when the text is empty or contains only spaces.
     */
    private void goSearch() {
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // 防止快速发起请求
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 500) {
            return;
        }
        if (mDynamicSearchResultView != null) {
            // Resets the result view's position to 0 before a new query, when that view already
            // exists.
            mDynamicSearchResultView.goPos(0);
        }
        // Updated even when the input turns out empty and only the toast is shown.
        mLastTime = System.currentTimeMillis();
        // replaceAll removes only plain spaces, so "   " goes to the hint branch while a tab-only
        // string is searched as typed.
        if (mEditText != null && mEditText.getText() != null && !TextUtils.isEmpty(mEditText.getText().toString())
                && !TextUtils
                .isEmpty(mEditText.getText().toString().replaceAll(" ", ""))) {
            // Each history entry stores the query, the value 1 and the current time in
            // milliseconds as a string.
            RealmSearchHistoryBean history = new RealmSearchHistoryBean(mEditText.getText().toString(), 1, String
                    .valueOf(System.currentTimeMillis()));
            mSearchHisDaoUtils.insertData(history);
            showView(VIEW_RESULT, mEditText.getText().toString());
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "search");
            map.put("word", mEditText.getText().toString());
            LofterTracker.sSearchWord = mEditText.getText().toString();
            LofterTracker.trackEventMap("search-word", map);
        } else {
            if (mEditText != null && !TextUtils.isEmpty(mEditText.getHint())) {
                // Copying the hint into the box fires the watcher, which briefly shows the prompt
                // view before showView below switches to results.
                mEditText.setText(mEditText.getHint().toString());
                RealmSearchHistoryBean history = new RealmSearchHistoryBean(mEditText.getHint().toString(), 1, String
                        .valueOf(System.currentTimeMillis()));
                mSearchHisDaoUtils.insertData(history);
                showView(VIEW_RESULT, mEditText.getHint().toString());
                HashMap<String, String> map = new HashMap<>();
                map.put("scene", "search");
                map.put("word", mEditText.getHint().toString());
                LofterTracker.sSearchWord = mEditText.getHint().toString();
                LofterTracker.trackEventMap("search-word", map);
            } else {
                ToastUtil.getInstance().toast("输入为空");
            }

        }

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            goSearch();
        }
        // Returning false leaves the editor action unconsumed, so default handling still runs
        // after goSearch.
        return false;
    }

    /**
     * Mode 2 clears the hint, so an empty submission in that mode ends at the empty-input toast.
     */
    @Override
    public void bindHot(String hintWord) {
        if (!TextUtils.isEmpty(hintWord) && isAdded() && mEditText != null) {
            if (mFromType == 2) {
                mEditText.setHint("");
            } else {
                mEditText.setHint(hintWord);
            }
        }
    }

    /**
     * Called by the history view; fills the box and shows results for the chosen key without going
     * through goSearch, so it skips the network check, throttle and history insert.
     */
    @Override
    public void goSearch(String searchKey) {
        if (!TextUtils.isEmpty(searchKey)) {
            mEditText.setText(searchKey);
            int length = searchKey.length();
            // Cursor goes to the end of keys up to 30 characters; a 45-character key puts it at
            // 30.
            if (length <= 30) {
                mEditText.setSelection(searchKey.length());
            } else {
                mEditText.setSelection(30);
            }
            if (mDynamicSearchResultView != null) {
                mDynamicSearchResultView.goPos(0);
            }
            showView(VIEW_RESULT, searchKey);
        }
    }

    /**
     * Called by the prompt view; same flow as the history callback but caps the cursor at 20, so a
     * 25-character key puts it at 20.
     */
    @Override
    public void clickPrompt(String searchKey) {
        if (!TextUtils.isEmpty(searchKey)) {
            mEditText.setText(searchKey);
            int length = searchKey.length();
            if (length <= 20) {
                mEditText.setSelection(length);
            } else {
                mEditText.setSelection(20);
            }
            if (mDynamicSearchResultView != null) {
                mDynamicSearchResultView.goPos(0);
            }
            showView(VIEW_RESULT, searchKey);
        }
    }


    /**
     * Sets the log page type fields and returns the page address according to whether results are
     * showing.
     */
    @Override
    public String setClassName() {
        if (mCurrentPageType == VIEW_RESULT) {
            mLogPageType = "COMMUNITY";
            mLogPageDetailType = "topic_search_result";
            return "http://app.example/topic/search/result";
        }
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_search";
        return "http://app.example/topic/search";
    }


    /**
     * Refines the inherited page parameters: mode 1 uses website names, every other mode uses
     * community names, and a new session is created only for the community result page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mCurrentPageType == VIEW_RESULT) {
            if (mFromType == 1) {
                mPageParamBean.setPageName("搜索结果");
                mPageParamBean.setPageUrl("/search/result");
                mPageParamBean.setPageDetailType("search_result");
                mPageParamBean.setPageType("WEBSITE");
            } else {
                mPageParamBean.setPageName("社区搜索结果");
                mPageParamBean.setPageUrl("/topic/search/result");
                mPageParamBean.setPageDetailType("topic_search_result");
                mPageParamBean.setPageType("COMMUNITY");
                CommonUtil.createSession();
            }
        } else {
            if (mFromType == 1) {
                mPageParamBean.setPageName("搜索");
                mPageParamBean.setPageUrl("/home/search");
                mPageParamBean.setPageDetailType("home_search");
                mPageParamBean.setPageType("WEBSITE");
            } else {
                mPageParamBean.setPageName("社区搜索");
                mPageParamBean.setPageUrl("/topic/search");
                mPageParamBean.setPageDetailType("topic_search");
                mPageParamBean.setPageType("COMMUNITY");
            }
        }
    }

}
