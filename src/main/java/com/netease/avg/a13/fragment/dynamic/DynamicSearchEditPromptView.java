/*
 * Shows search suggestions for the text typed in a search box. loadPromptWords records the text
 * and, if it is not empty, sends it with a limit of 20 to the association search. It collects the
 * game names from the answer and posts them to the main thread, where they replace mPromptWords
 * and refresh the list. mLastKeyWord is the shared state that lets an answer to an older text be
 * thrown away. PromptAdapter shows mPromptWords as it stands, and tapping a row hands that row's
 * word to ClickPromptItemListener.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SearchPromptWordBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The suggestions under the community search box: words matching what is typed, up to 20; a tap
 * searches for the word.
 */
public class DynamicSearchEditPromptView extends LinearLayout {

    /**
     * Receives the word of the tapped suggestion; when no listener is set, taps do nothing.
     */
    public interface ClickPromptItemListener {
        void clickPrompt(String keyWord);
    }

    private final List<String> mPromptWords = new ArrayList<>();
    /**
     * Bound to the main looper so that network answers are applied on the UI thread, where the
     * adapter reads mPromptWords.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ClickPromptItemListener mListener;
    private RecyclerView mRecyclerView;
    private PromptAdapter mAdapter;
    private int mFromType;
    /**
     * The most recent text given to loadPromptWords, including an empty one; each answer is
     * compared against it before it is shown.
     */
    private String mLastKeyWord;

    public DynamicSearchEditPromptView(Activity activity, ClickPromptItemListener listener, int fromType) {
        super(activity);
        setOrientation(VERTICAL);
        mListener = listener;
        mFromType = fromType;
        mRecyclerView = new RecyclerView(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new PromptAdapter();
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Asks for the suggestions of the typed words; an empty text clears them.
     */
    public void loadPromptWords(final String keyWord) {
        // Recorded before the empty check, so clearing the box also makes a request still in
        // flight stale. For example, type "ab" and then clear the box: when the "ab" answer
        // arrives, "ab" differs from the empty text and the answer is dropped.
        mLastKeyWord = keyWord;
        if (TextUtils.isEmpty(keyWord)) {
            mPromptWords.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        // The server is asked for at most 20 words, so the list never grows past what the server
        // returns for this limit.
        params.put("limit", String.valueOf(20));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/game/association", params,
                new ResultCallback<SearchPromptWordBean>() {
                    @Override
                    public void onResponse(SearchPromptWordBean response) {
                        // Built on the callback's thread and only handed to the main thread
                        // afterwards, so mPromptWords is never changed here. A null response or
                        // null data gives no words, and entries or names that are null are
                        // skipped; an empty result still replaces and clears the shown list.
                        final List<String> words = new ArrayList<>();
                        if (response != null && response.getData() != null) {
                            for (SearchPromptWordBean.DataBean bean : response.getData()) {
                                if (bean != null && bean.getGameName() != null) {
                                    words.add(bean.getGameName());
                                }
                            }
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // An answer to an older text is dropped.
                                if (!TextUtils.equals(keyWord, mLastKeyWord)) {
                                    return;
                                }
                                mPromptWords.clear();
                                mPromptWords.addAll(words);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    // A failed request changes nothing, so the previous suggestions stay on
                    // screen.
                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    private class PromptAdapter extends RecyclerView.Adapter<PromptHolder> {

        @Override
        public PromptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PromptHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_prompt_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(PromptHolder holder, int position) {
            // Captured per binding, so the listener reports the word of this row even after the
            // holder is reused for another position.
            final String word = mPromptWords.get(position);
            holder.mText.setText(word);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickPrompt(word);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPromptWords.size();
        }
    }

    private static class PromptHolder extends RecyclerView.ViewHolder {
        TextView mText;

        PromptHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.prompt_text);
        }
    }
}
