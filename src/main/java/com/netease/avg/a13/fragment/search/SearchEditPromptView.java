/*
 * Shows search-as-you-type suggestions for a keyword and reports the one the user picks.
 * requestPrompts asks the server for up to 20 matching game names. The names from the response
 * replace promptWords on the handler's thread, and then the adapter refreshes. Tapping a
 * suggestion stores it in the search history with the current time and then passes it to the
 * listener. Responses carry no request marker, so the last one applied decides what is shown.
 */
package com.netease.avg.a13.fragment.search;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BaseRecyclerAdapter2;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.SearchPromptWordBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchEditPromptView extends LinearLayout {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter2 adapter;
    private LayoutInflater inflater;
    private Handler handler;
    /**
     * The most recently posted update, kept so onDetachedFromWindow can post it again.
     */
    private Runnable pendingTask;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list for the adapter. It is replaced as a whole only inside a posted task, and
     * getItemCount reads its size.
     */
    private List<String> promptWords = new ArrayList<>();
    private SearchHisDaoUtils historyDao;
    private PromptSelectListener listener;
    public SearchEditPromptView(Context context, PromptSelectListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        inflater = LayoutInflater.from(context);
        handler = new Handler();
        historyDao = new SearchHisDaoUtils(getContext());
        this.listener = listener;
        recyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        adapter = new PromptAdapter(getContext());
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 触发联想搜索
     */
    public void requestPrompts(String keywords) {
        // An empty or null keyword sends nothing and keeps the current suggestions.
        if (!TextUtils.isEmpty(keywords)) {
            // The suggestions are replaced and the adapter refreshed together once a response
            // arrives.
            HashMap<String, String> params = new HashMap<>();
            params.put("keyword", keywords);
            params.put("limit", String.valueOf(20));
            HttpClient.getInstance().request("http://portal.example/avg-portal-api/search/game/association", params,
                    new HttpCallback<SearchPromptWordBean>() {
                        @Override
                        public void onResponse(SearchPromptWordBean response) {
                            // Null entries and entries without a game name are skipped. A null
                            // response or null data yields an empty list, which clears the
                            // suggestions.
                            final List<String> words = new ArrayList<>();
                            if (response != null && response.getData() != null) {
                                for (SearchPromptWordBean.DataBean bean : response.getData()) {
                                    if (bean != null && bean.getGameName() != null) {
                                        words.add(bean.getGameName());
                                    }
                                }
                            }
                            pendingTask = new Runnable() {
                                @Override
                                public void run() {
                                    promptWords.clear();
                                    promptWords.addAll(words);
                                    adapter.refresh();
                                }
                            };
                            handler.post(pendingTask);
                        }

                        @Override
                        public void onFailure(String e) {

                        }
                    });
        }
    }

    class PromptAdapter extends BaseRecyclerAdapter2 {

        public PromptAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View item = inflater.inflate(R.layout.search_prompt_item_layout, parent, false);
            return new PromptHolder(item);
        }

        @Override
        public void bindItemHolder(BaseViewHolder holder, int position) {
            String prompt = promptWords.get(position);
            // Names are already filtered for null, so this check only skips empty strings, which
            // are left unbound.
            if (!TextUtils.isEmpty(prompt)) {
                ((PromptHolder) holder).bind(prompt);
            }
        }

        @Override
        public int getItemCount() {
            // Overrides the base count so the list shows exactly the entries in promptWords.
            return promptWords.size();
        }
    }

    class PromptHolder extends BaseViewHolder {
        public TextView promptText;

        public PromptHolder(View itemView) {
            super(itemView);
            promptText = (TextView) itemView.findViewById(R.id.search_prompt_text);
        }

        public void bind(final String prompt) {
            promptText.setText(prompt);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The history entry stores the suggestion text and the current time in
                    // milliseconds as a string. It is written before the listener is called.
                    RealmSearchHistoryBean bean = new RealmSearchHistoryBean();
                    bean.setHistory(prompt);
                    bean.setTime(String.valueOf(System.currentTimeMillis()));
                    historyDao.insertData(bean);
                    if (listener != null) {
                        listener.onPromptSelected(prompt);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Posts the last received update again, which reapplies those same suggestions to
        // promptWords and refreshes the adapter. Nothing happens if no response has arrived yet.
        if (handler != null && pendingTask != null) {
            handler.post(pendingTask);
        }
    }

    /**
     * Receives the text of the tapped suggestion after it has been saved to history.
     */
    interface PromptSelectListener {
        void onPromptSelected(String prompt);
    }
}
