/*
 * Shows one leading role as a card in a pager: its painting, name and description, plus a button
 * that pauses or resumes the shared media player. The owning pager calls loadAudio when this card
 * becomes current. That call hides the button and waits half a second, then hands the role's audio
 * to the media player on a background thread. Back on the main thread it resets the button icon
 * and shows the button only if the role has audio. The pager reads the card view through
 * getCardView.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.MediaPlayerManager;

public class CardFragment extends Fragment {

    private CardView cardView;
    private ImageView image;
    private TextView info;
    private TextView name;

    private ImageView playStatus;
    private RelativeLayout playMusic;
    /**
     * Null when the fragment is built with the no-argument constructor, as the framework does on
     * re-creation; onViewCreated then binds nothing and prepareAudio returns early.
     */
    private GameDetailBean.DataBean.LeadingRoleListBean leadingRole;

    /**
     * Both fields are replaced on every loadAudio call, so onDestroyView can remove only the most
     * recent pending post.
     */
    private Handler handler;
    private Runnable audioRunnable;

    @SuppressLint("ValidFragment")
    public CardFragment() {
    }


    @SuppressLint("ValidFragment")
    public CardFragment(GameDetailBean.DataBean.LeadingRoleListBean leadingRoleListBean) {
        leadingRole = leadingRoleListBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_adapter, container, false);
        cardView = (CardView) view.findViewById(R.id.cardView);
        image = (ImageView) view.findViewById(R.id.image);
        playStatus = (ImageView) view.findViewById(R.id.play_status);
        playMusic = (RelativeLayout) view.findViewById(R.id.play_music);
        name = (TextView) view.findViewById(R.id.name);
        info = (TextView) view.findViewById(R.id.info);
        // Allows up to eight times the layout's elevation, e.g. 2 becomes a maximum of 16, so the
        // elevation can later be raised that far within the card's maximum.
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8.0F);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (leadingRole != null) {
            ImageLoadManager.getInstance().loadUrlImage3(this, leadingRole.getPainting(), image);
            name.setText(leadingRole.getRoleName());
            info.setText(leadingRole.getDescription());
            playMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon's selected state tracks playback: selected means playing. Tapping a
                    // selected icon pauses and shows the play icon; tapping an unselected one
                    // starts and shows the pause icon.
                    if (playStatus.isSelected()) {
                        playStatus.setSelected(false);
                        playStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_play2_normal_2x));
                        MediaPlayerManager.getInstance().pause();
                    } else {
                        playStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_pause2_normal_2x));
                        playStatus.setSelected(true);
                        MediaPlayerManager.getInstance().start();

                    }
                }
            });
        }
    }

    public void loadAudio() {
        // Hides the button until preparation finishes; skipped when the view is not created yet or
        // the fragment is not attached.
        if (playMusic != null && isAdded() && !isDetached()) {
            playMusic.setVisibility(View.GONE);
        }
        // Handler() binds to the calling thread's looper, so the 500 ms delayed post launches the
        // task on the thread that called loadAudio.
        handler = new Handler();
        audioRunnable =  new Runnable() {
            @Override
            public void run() {
                new AsyncTask(){
                    @Override
                    protected Object doInBackground(Object[] params) {
                        // Runs off the main thread; the empty String array given to execute is
                        // ignored by prepareAudio.
                        return prepareAudio((String[]) params);
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        onAudioPrepared((String) o);
                    }


                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    protected String prepareAudio(String... args) {
                        // Takes the activity into a local so the null check and setMediaData see
                        // the same value.
                        FragmentActivity activity = getActivity();
                        GameDetailBean.DataBean.LeadingRoleListBean role = leadingRole;
                        if (activity == null || role == null) {
                            return null;
                        }
                        MediaPlayerManager.setMediaData(activity, role.getAudio());
                        // Registers the play icon as the completion target; the method always
                        // returns null, so onAudioPrepared receives null.
                        MediaPlayerManager.setOnCompletionListener(playStatus);
                        return null;
                    }

                    protected void onAudioPrepared(String result) {
                        super.onPostExecute(result);
                        // Both UI steps re-check attachment because this runs after the background
                        // work, when the fragment may be gone. Resetting to unselected means the
                        // next tap starts playback.
                        if (playStatus != null && isAdded() && !isDetached()) {
                            playStatus.setSelected(false);
                            playStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_common_playdub_normal_2x));
                        }
                        if (playMusic != null && leadingRole != null && isAdded() && !isDetached()) {
                            // A null or empty audio path keeps the button hidden, as it was set at
                            // the start of loadAudio.
                            if (TextUtils.isEmpty(leadingRole.getAudio())) {
                                playMusic.setVisibility(View.GONE);
                            } else {
                                playMusic.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }.execute(new String[0]);

            }
        };
        handler.postDelayed(audioRunnable, 500);
    }

    public CardView getCardView() {
        return cardView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a post still waiting out its 500 ms is removed; an AsyncTask that has already
        // started keeps running and relies on the attachment checks in onAudioPrepared.
        if (handler != null && audioRunnable != null) {
            handler.removeCallbacks(audioRunnable);
        }
    }
}
