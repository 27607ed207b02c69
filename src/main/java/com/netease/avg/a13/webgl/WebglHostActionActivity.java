/*
 * Runs a platform action for a WebGL game in the app's process. Only the action "menu" is handled,
 * and any other value closes the activity at once. The menu opens the game's detail page through
 * A13FragmentManager or returns to the game, and a tap on the root view that the buttons do not
 * take closes it too.
 */
package com.netease.avg.a13.webgl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

/**
 * A platform action asked for by a WebGL game, run in the app's process. The "menu" action shows
 * the platform menu over the game: the game's detail page, or back to the game.
 */
public class WebglHostActionActivity extends Activity {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_GAME_ID = "gameId";

    private int mGameId;

    /**
     * As for the buy screen, FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity.
     */
    public static Intent intent(Context context, String action, int gameId) {
        Intent intent = new Intent(context, WebglHostActionActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        // A missing id reads as 0, which later skips the detail page.
        mGameId = getIntent().getIntExtra(EXTRA_GAME_ID, 0);
        if (!"menu".equals(action)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_webgl_host_menu);
        findViewById(R.id.game_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids of 0 or below open nothing, but the menu still closes.
                if (mGameId > 0) {
                    A13FragmentManager.getInstance().startActivity(WebglHostActionActivity.this, new GameDetailFragment(mGameId, ""));
                }
                finish();
            }
        });
        findViewById(R.id.back_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
