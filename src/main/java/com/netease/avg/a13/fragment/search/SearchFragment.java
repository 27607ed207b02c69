/*
 * Runs a search screen whose text field decides which of three views, stacked in one FrameLayout,
 * is visible: saved history when the field is empty, keyword prompts while text is typed, and
 * results once a search is committed. The history and prompt views are built once in onViewCreated
 * and report taps back through onKeywordSelected and onPromptSelected. The results view is created
 * only the first time results are requested. Committing a search, by the go button or the
 * keyboard's search action, stores a local history record, reloads the history list and then
 * switches to results.
 */
package com.netease.avg.a13.fragment.search;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class SearchFragment extends BaseFragment implements TextView
        .OnEditorActionListener,
        SearchEditPromptView.PromptSelectListener, SearchHistoryView.OnKeywordSelectedListener {

    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.clear_edit_text)
    ImageView mIcClearEditText;
    @BindView(R.id.search_text_edit)
    EditText mEditText;
    @BindView(R.id.view_layout)
    FrameLayout mViewLayout;
    @BindView(R.id.go_search)
    TextView mGoSearch;
    @BindView(R.id.view_line)
    View mViewLine;
    /**
     * Posted 400 ms after view creation to raise the soft keyboard; it is only posted when no
     * pending keyword starts a search instead.
     */
    private Runnable showKeyboardRunnable;
    /**
     * When non-empty at onViewCreated, it is searched at once through onKeywordSelected and the
     * keyboard runnable is not posted.
     */
    private String pendingKeyword;
    /**
     * Local history store; every search committed from this fragment inserts a record here before
     * the history list reloads.
     */
    private SearchHisDaoUtils historyDao;

    @SuppressLint("ValidFragment")
    public SearchFragment() {
    }

    @Override
    public String setClassName() {
        return "page_search";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_layout, container, false);
        return rootView;
    }

    /**
     * Children of mViewLayout. historyView and promptView come from initSubViews, while resultView
     * stays null until switchContent is first asked for display 2.
     */
    SearchHistoryView historyView;
    SearchEditPromptView promptView;
    SearchResultView resultView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        historyDao = new SearchHisDaoUtils(getContext());
        mEditText.setOnEditorActionListener(this);
        mEditText.requestFocus();
        // The go-search label starts half transparent, and the text watcher below makes it opaque
        // only while the field holds text.
        mGoSearch.setAlpha(0.5f);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces only, shows the clear icon, switches to prompts
                // and requests prompts for the whole current text; typing "b" after "a" asks for
                // prompts for "ab".
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mIcClearEditText.setVisibility(View.VISIBLE);
                    switchContent(1, s.toString());
                    promptView.requestPrompts(s.toString());
                    mGoSearch.setAlpha(1.0f);
                } else {
                    // An emptied field, by deletion or setText(""), returns to the history view
                    // and dims the go label.
                    switchContent(0, s.toString());
                    mIcClearEditText.setVisibility(View.GONE);
                    mGoSearch.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Must run before switchContent, which uses historyView and promptView without null
        // checks.
        initSubViews();
        switchContent(0, "");
        // Makes the keyboard's action key report IME_ACTION_SEARCH to onEditorAction.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        if (!TextUtils.isEmpty(pendingKeyword)) {
            onKeywordSelected(pendingKeyword);
        } else {
            showKeyboardRunnable = new Runnable() {
                @Override
                public void run() {
                    CommonUtil.showSoftInput(mEditText, getActivity());
                }
            };
            // mHandler comes from the base class; if it is null the keyboard is simply not raised.
            if (mHandler != null && showKeyboardRunnable != null) {
                mHandler.postDelayed(showKeyboardRunnable, 400L);
            }
        }
    }

    // display: 0 shows the history, 1 the prompts, 2 the search results
    private void switchContent(int display, String keyword) {
        // All three views are hidden first, so the switch below only has to make the chosen one
        // visible.
        historyView.setVisibility(View.INVISIBLE);
        promptView.setVisibility(View.INVISIBLE);
        if (resultView != null) {
            resultView.setVisibility(View.INVISIBLE);
        } else {
            // Only a request for display 2 creates the results view, so displays 0 and 1 never
            // build it.
            if (display == 2) {
                resultView = new SearchResultView(getActivity());
                mViewLayout.addView(resultView);
            }
        }
        // Every visibility change below depends on mViewLine being bound; if it is null, all three
        // views remain hidden.
        if (mViewLine != null) {
            mViewLine.setVisibility(View.VISIBLE);
            switch (display) {
                case 0:
                    historyView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    promptView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Showing results hides the keyboard and the divider, then starts the search,
                    // so switchContent(2, "abc") makes resultView search "abc" in both of its
                    // tabs.
                    CommonUtil.hideSoftInput(mEditText, getActivity());
                    mViewLine.setVisibility(View.INVISIBLE);
                    if (resultView != null) {
                        resultView.setVisibility(View.VISIBLE);
                        resultView.searchKeyword(keyword);
                    }
                    break;
            }
        }
    }

    /**
     * promptView is added after historyView, so it draws above it; switchContent's visibility
     * settings decide which one is seen.
     */
    private void initSubViews() {
        historyView = new SearchHistoryView(getActivity(), this);
        promptView = new SearchEditPromptView(getActivity(), this);
        mViewLayout.addView(historyView);
        mViewLayout.addView(promptView);
    }


    /**
     * Receives clicks from the three views wired by SearchFragment_ViewBinding.
     */
    @OnClick({R.id.ic_back, R.id.clear_edit_text, R.id.go_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // When results are showing, back returns to history, reloads it and empties the
                // field, which also fires the watcher's empty branch; otherwise it hides the
                // keyboard and pops this fragment.
                if (resultView != null && resultView.getVisibility() == View.VISIBLE) {
                    switchContent(0, "");
                    historyView.loadHistory();
                    mEditText.setText("");
                } else {
                    CommonUtil.hideSoftInput(mEditText, getActivity());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.clear_edit_text:
                // Clearing the text lets the text watcher switch back to history and hide this
                // icon.
                mEditText.setText("");
                break;
            case R.id.go_search:
                // The text must contain something besides spaces: "  " passes the first isEmpty
                // check but becomes "" once spaces are removed, so it shows the toast instead.
                // Only the space character is stripped.
                if (mEditText != null && mEditText.getText() != null && !TextUtils.isEmpty(mEditText
                        .getText().toString()) && !TextUtils.isEmpty(mEditText.getText()
                        .toString().replaceAll(" ", ""))) {
                    // The record keeps the raw text, spaces included, with the current time in
                    // milliseconds as a string.
                    RealmSearchHistoryBean searchHistoryBean = new RealmSearchHistoryBean
                            (mEditText.getText()
                                    .toString(), String.valueOf(System.currentTimeMillis()));
                    historyDao.insertData(searchHistoryBean);
                    // historyView reloads from the server first and reads this local store only if
                    // that request fails or returns no data.
                    historyView.loadHistory();
                     switchContent(2, mEditText.getText().toString());
                } else {
                    ToastUtil.getInstance().toast("输入为空");
                }
                break;
        }
    }

    /**
     * Keyboard search action. Only an empty field is rejected, and silently; text made of spaces
     * goes through to a search.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (mEditText != null && mEditText.getText() != null && !TextUtils.isEmpty
                        (mEditText
                                .getText().toString())) {
                    RealmSearchHistoryBean searchHistoryBean = new RealmSearchHistoryBean
                            (mEditText.getText
                                    ().toString(), String.valueOf(System.currentTimeMillis()));
                    historyDao.insertData(searchHistoryBean);
                    historyView.loadHistory();
                    // v is mEditText, the only view this listener is set on, so the searched text
                    // matches the stored record.
                    switchContent(2, v.getText().toString());
                }
                break;
        }
        // Returning false leaves the action unconsumed, so default handling of the key still runs.
        return false;
    }

    /**
     * Called by historyView for history and hot-word taps and by onViewCreated for a pending
     * keyword. setText first fires the watcher, which shows prompts and requests them;
     * switchContent(2) then replaces that view with results.
     */
    @Override
    public void onKeywordSelected(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mEditText.setText(keyword);
            // The cursor is capped at 30 characters, so a 45-character keyword puts the cursor at
            // 30.
            if (keyword.length() <= 30) {
                mEditText.setSelection(keyword.length());
            } else {
                mEditText.setSelection(30);
            }
            switchContent(2, keyword);
        }
    }

    @Override
    public void onPromptSelected(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mEditText.setText(keyword);
            // The same as onKeywordSelected but capped at 20, so a 25-character prompt puts the
            // cursor at 20.
            int length = keyword.length() <= 20 ? keyword.length() : 20;
            mEditText.setSelection(length);
            switchContent(2, keyword);
        }
    }
}
