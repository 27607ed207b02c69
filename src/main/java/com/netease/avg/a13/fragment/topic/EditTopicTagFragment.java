/*
 * Offers three ways to reach a single choice: a search box, a row of hot-game chips and a result
 * list, all ending in showSelectedTag, which records mSelectedGame and displays it. Typing calls
 * searchGames. Its response is filtered and posted through mHandler to replace mSearchResults and
 * refresh SearchAdapter, and loadHotGames likewise posts a runnable that rebuilds the chips.
 * onViewCreated has to create mHandler and mInflater before either request is sent, because both
 * callbacks use them. onDestroyView drops any runnable still queued.
 */
package com.netease.avg.a13.fragment.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.GameSelectEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpManager;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.SearchPromptWordBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick one game as the topic's tag, either from hot games or from a keyword search.
 * ok builds a GameSelectEvent from mSelectedGame and finishes the activity.
 */
public class EditTopicTagFragment extends BaseFragment {
  /**
   * Filled by EditTopicTagFragment_ViewBinding and set back to null by its unbind.
   */
  @BindView(R.id.flowLayout) FlowLayout mFlowLayout;
  @BindView(R.id.hot_games_layout) LinearLayout mHotGameLayout;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.edit_text) EditText mEditText;
  @BindView(R.id.ok) TextView mPublish;
  @BindView(R.id.search_layout) LinearLayout mSearchLayout;
  @BindView(R.id.added_tag_layout) LinearLayout mAddedTagLayout;
  @BindView(R.id.added_tag) TextView mAddedTagView;
  /**
   * Games from the latest hot-games response; loadHotGames clears the list before each request.
   */
  private List<GameHistoryBean.DataBean> mHotGames = new ArrayList<>();
  /**
   * The two runnables are kept so that onDestroyView can remove them if they are still queued on
   * mHandler.
   */
  private Runnable mHotTagsRunnable;
  private Handler mHandler;
  private SearchAdapter mTagAdapter;
  private LinearLayoutManager mLayoutManager;
  /**
   * Backing list for SearchAdapter. It is changed only inside mNotifyRunnable, so the adapter's
   * count and its data are updated together on the handler's thread.
   */
  private List<SearchPromptWordBean.DataBean> mSearchResults = new ArrayList<>();
  private LayoutInflater mInflater;
  private Runnable mNotifyRunnable;
  /**
   * The chosen tag; null means none. The ok click posts this value as it is, so after delete_tag
   * it sends a null game.
   */
  private GameHistoryBean.DataBean mSelectedGame;
  private int mMaxTagCount = 5;

  /**
   * The bean is stored only in the field and is not put into the fragment's argument bundle.
   */
  @SuppressLint("ValidFragment")
  public EditTopicTagFragment(GameHistoryBean.DataBean bean){
    mSelectedGame = bean;
  }
  /**
   * Leaves mSelectedGame null, so the screen starts with no chosen tag.
   */
  @SuppressLint("ValidFragment")
  public EditTopicTagFragment(){

  }
  @Override public String setClassName() {
    String pageName = EditTopicTagFragment.class.getSimpleName();
    return pageName;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_edit_topic_tag_layout, container, false);
    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Shows the preselected game first. A null bean or one with an empty name changes nothing, so
    // the tag row and ok alpha stay as the layout set them.
    showSelectedTag(mSelectedGame);
    mHandler = new Handler();
    mInflater = LayoutInflater.from(getContext());
    loadHotGames();
    // The result list stays hidden until the search box holds text.
    mRecyclerView.setVisibility(View.GONE);
    mTagAdapter = new SearchAdapter(getContext());
    mLayoutManager = new WrapContentLinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(mTagAdapter);
    // Collapses the base fragment's status-bar spacer to zero height, creating layout params if
    // the view has none.
    if(mStatusBar != null) {
      ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
      if(layoutParams == null) {
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      layoutParams.height = 0;
      mStatusBar.setLayoutParams(layoutParams);
    }
    mEditText.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every non-empty change sends its own request, and each response replaces the whole list,
        // so the list shows whichever response was handled last.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
          mRecyclerView.setVisibility(View.VISIBLE);
          String keyword = s.toString();
          searchGames(keyword);
        } else {
          // Clearing the text only hides the list; the old results stay in mSearchResults.
          mRecyclerView.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }
  @OnClick({ R.id.ic_back, R.id.ok ,R.id.delete_tag})
  public void click(View view) {
    // Only these three ids reach this method, through the listeners set in the view binding.
    switch (view.getId()) {
      case R.id.ic_back:
        getActivity().finish();
        break;
      case R.id.ok:
        // The alpha works as an enabled flag: showSelectedTag and delete_tag both set it to 1, and
        // any value of 0.9 or lower blocks the confirm.
        if (mPublish.getAlpha() > 0.9){
          EventBus.getDefault().post(new GameSelectEvent(mSelectedGame));
          getActivity().finish();
        }
        break;
      case R.id.delete_tag :
        // Removing the tag also sets alpha to 1, so confirming with no tag is allowed and posts a
        // null game.
        mAddedTagLayout.setVisibility(View.GONE);
        mSelectedGame = null;
        mPublish.setAlpha(1);
        break;
    }
  }
  private void loadHotGames(){
    mHotGames.clear();
    HashMap<String, String> params = new HashMap<>();
    // Asks for the first page of at most 10 games.
    params.put("offset", String.valueOf(0));
    params.put("limit", String.valueOf(10));
    HttpManager
            .getInstance()
            .request("http://games.example/portal-api/game/play", params,
                    new HttpCallback<GameHistoryBean>() {
                      @Override
                      public void onResponse(GameHistoryBean response) {
                        onGameHistory(response);
                      }
                      @Override
                      public void onFailure(String reason) {
                      }

                      public void onGameHistory(GameHistoryBean bean) {
                        // Null entries are skipped, so each game in mHotGames is non-null when the
                        // chips are built.
                        if (bean != null && bean.getData() != null) {
                          for (GameHistoryBean.DataBean item : bean.getData()) {
                            if (item != null) {
                              mHotGames.add(item);
                            }
                          }
                          // The view work is posted through mHandler, which was created on the
                          // thread that ran onViewCreated, so it runs on that thread rather than
                          // the callback's.
                          mHotTagsRunnable = new Runnable() {
                            @Override
                            public void run() {
                              // The runnable can run after unbind has nulled mFlowLayout; in that
                              // case it does nothing.
                              if (mFlowLayout == null) {
                                return;
                              }
                              // Chips are rebuilt from scratch, so a repeated load does not add
                              // duplicates.
                              mFlowLayout.removeAllViews();
                              for (int i = 0; i < mHotGames.size(); i++) {
                                TextView item = (TextView) mInflater.inflate(R.layout.search_hot_word_item_layout, mFlowLayout, false);
                                // The loop's element is copied to a final local so each chip's
                                // listener selects its own game.
                                final GameHistoryBean.DataBean game = mHotGames.get(i);
                                item.setText(game.getGameName());
                                item.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                        showSelectedTag(game);
                                  }
                                });
                                mFlowLayout.addView(item);
                              }
                            }
                          };
                          mHandler.post(mHotTagsRunnable);
                        }
                      }
                    });
  }
  private void showSelectedTag(GameHistoryBean.DataBean game){
    // A null game or an empty name is ignored, so the previous selection and ok state are kept.
    if (game != null && !TextUtils.isEmpty(game.getGameName())) {
      mSelectedGame = game;
      mAddedTagLayout.setVisibility(View.VISIBLE);
      mAddedTagView.setText(game.getGameName());
      // Choosing a game hides the result list even while the search box still holds text.
      mRecyclerView.setVisibility(View.GONE);
      mPublish.setAlpha(1);
    }
  }
  public void searchGames(String keyword){
    // An empty keyword sends no request and leaves the results unchanged.
    if (!TextUtils.isEmpty(keyword)) {
      HashMap<String, String> params = new HashMap<>();
      params.put("keyword", keyword);
      // Asks for at most 20 suggestions for the keyword.
      params.put("limit", String.valueOf(20));
      HttpManager
              .getInstance()
              .request("http://games.example/portal-api/search/game/association", params,
                      new HttpCallback<SearchPromptWordBean>() {
                        @Override public void onResponse(SearchPromptWordBean response) {
                        onSearchPromptWords(response);

                        }

                        @Override public void onFailure(String reason) {

                        }

                        public void onSearchPromptWords(
                                SearchPromptWordBean searchPromptWordBean) {
                          // Results are gathered into a fresh list in the callback and only
                          // swapped into mSearchResults later, on the handler's thread.
                          final List<SearchPromptWordBean.DataBean> results = new ArrayList<>();
                          if (searchPromptWordBean != null && searchPromptWordBean.getData() != null) {
                            for (SearchPromptWordBean.DataBean item : searchPromptWordBean.getData()) {
                              // Only entries with a null name are dropped. Entries with an empty
                              // name are kept and shown as blank rows through
                              // SearchViewHolder.clear.
                              if (item != null && item.getGameName() != null) {
                                results.add(item);
                              }
                            }
                          }
                          mNotifyRunnable = new Runnable() {
                            @Override public void run() {
                            // Clearing, refilling and notifying happen in one runnable, so the
                            // adapter never sees a half-updated list.
                            mSearchResults.clear();
                            mSearchResults.addAll(results);
                            mTagAdapter.notifyDataSetChanged();
                            }
                          };
                          mHandler.post(mNotifyRunnable);
                        }
                      });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes only runnables still waiting in the queue; one that is already running is not
    // affected.
    if (mHandler != null && mHotTagsRunnable != null) {
      mHandler.removeCallbacks(mHotTagsRunnable);
    }
    if (mHandler != null && mNotifyRunnable != null) {
      mHandler.removeCallbacks(mNotifyRunnable);
    }
  }
  /**
   * One row of the search result list, bound to a single suggestion.
   */
  class SearchViewHolder extends BaseRecyclerViewHolder {
    public TextView mPromptText;

    public SearchViewHolder(View view) {
      super(view);
      mPromptText = (TextView) view.findViewById(R.id.search_prompt_text);
    }

    /**
     * Used for empty entries so that a recycled row does not keep the text or click listener of
     * its previous entry.
     */
    private void clear() {
      mPromptText.setText("");
      mView.setOnClickListener(null);
    }

    /**
     * A tap builds a new GameHistoryBean that carries only the suggestion's name and id, and
     * selects it as the tag.
     */
    public void bind(final SearchPromptWordBean.DataBean word) {
      mPromptText.setText(word.getGameName());
      mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GameHistoryBean.DataBean game = new GameHistoryBean.DataBean();
          game.setGameName(word.getGameName());
          game.setId(word.getId());
          showSelectedTag(game);
        }
      });
    }
  }
  class SearchAdapter extends BaseRecyclerViewAdapter {

    public SearchAdapter(Context context) {
      super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Uses the fragment's mInflater, which onViewCreated creates before the adapter.
      View view = mInflater.inflate(R.layout.search_game_tag_item_layout, parent, false);
      return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
      // Positions run from 0 to mSearchResults.size() - 1, matching getItemCount.
      SearchPromptWordBean.DataBean data = mSearchResults.get(position);
      SearchViewHolder vh = (SearchViewHolder) holder;
      if (data != null && !TextUtils.isEmpty(data.getGameName())) {
        vh.bind(data);
      } else {
        vh.clear();
      }
    }

    @Override
    public int getItemCount() {
      return mSearchResults.size();
    }
  }
}
