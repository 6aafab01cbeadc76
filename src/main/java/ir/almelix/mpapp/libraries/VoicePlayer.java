/*
 * Plays one post's audio in a row inflated from post_item_voice. play() resets the single
 * MediaPlayer through stop, sets the source and listeners, and posts VoicePlayerPrepareTask to the
 * main-thread handler. When the player is prepared, the seek bar is sized in seconds, playback
 * starts, and one VoicePlayerProgressTask is posted. pause and resume toggle the paused flag and
 * the icon. stop removes the progress task and resets both the player and the views.
 */
package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.model.content2.ContentCard;
import app.theme.PlayToggleListener;
import app.theme.VoicePlayerPrepareTask;
import app.theme.VoicePlayerProgressTask;

/**
 * One audio row of a post: a play/pause icon, a loading view and a seek bar over a MediaPlayer
 * that streams the item's audio url.
 */
public class VoicePlayer {

    /**
     * Views of post_item_voice.
     */
    public static final class Views {
        public final LinearLayout root;
        public final TextView title;
        public final IconicsImageView playIcon;
        public final AVLoadingIndicatorView loadingView;
        public final SeekBar seekBar;
        public final View animatedView;

        public Views(View root) {
            this.root = (LinearLayout) root;
            this.title = root.findViewById(R.id.title);
            this.playIcon = root.findViewById(R.id.play_icon);
            this.loadingView = root.findViewById(R.id.loading_view);
            this.seekBar = root.findViewById(R.id.seek_bar);
            this.animatedView = root.findViewById(R.id.animated_view);
        }
    }

    public final Activity activity;
    public final ContentCard voiceItem;
    public final Views binding;
    /**
     * The handler is tied to the main looper, so the prepare and progress tasks run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One player is reused for every play. stop resets it to idle before each new source is set.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * True only between pause and the next resume, stop or completion. While it is true, seek bar
     * drags still move the player.
     */
    public boolean paused = false;
    /**
     * These hold the options and tag from the last play call. The no-argument play reuses them.
     */
    public int playOptions = 0;
    public String playTag = "";
    /**
     * Non-null while a progress task is posted. stop removes it and clears the field. The prepared
     * listener posts a task only when this is null, so two tasks never run together.
     */
    public VoicePlayerProgressTask progressTask;

    public VoicePlayer(Activity activity, LayoutInflater inflater, ContentCard voiceItem) {
        this.activity = activity;
        this.voiceItem = voiceItem;
        // The row is inflated without a parent, so the caller must attach binding.root.
        this.binding = new Views(inflater.inflate(R.layout.post_item_voice, null, false));
        binding.title.setText(voiceItem.getTitle());
        binding.loadingView.setVisibility(View.GONE);
        binding.playIcon.setOnClickListener(new PlayToggleListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar counts seconds and the player counts milliseconds: progress 42
                // becomes seekTo(42000). Only user drags seek, so setProgress calls made in code
                // never move the player.
                if (fromUser && (mediaPlayer.isPlaying() || paused)) mediaPlayer.seekTo(progress * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void play() {
        // Plays the item's audio URL with the last options and tag, with auto start on and looping
        // off.
        play(voiceItem.getAudioUrl(), playOptions, playTag, true, false);
    }

    public void play(String source, int options, String tag, boolean autoStart, boolean looping) {
        playOptions = options;
        playTag = tag;
        // setDataSource needs an idle player, and stop's reset provides one. stop also clears any
        // old progress task and resets the seek bar.
        stop();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mediaPlayer.setDataSource(source);
        } catch (Exception e) {
            // If the source cannot be set, the loader is hidden and the icon is shown again. No
            // listeners are set and nothing is prepared.
            binding.loadingView.setVisibility(View.GONE);
            binding.playIcon.setVisibility(View.VISIBLE);
            return;
        }
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(mp -> {
            binding.loadingView.setVisibility(View.GONE);
            binding.playIcon.setVisibility(View.VISIBLE);
            // The duration is converted from milliseconds to seconds: 185400 ms gives a max of
            // 185, the same scale the seek listener multiplies back.
            binding.seekBar.setMax(mp.getDuration() / 1000);
            if (autoStart) {
                mp.start();
                binding.playIcon.setIcon(app.util.AppUtils.iconFromName("pho-pause"));
                if (progressTask == null) {
                    progressTask = new VoicePlayerProgressTask(this, activity);
                    handler.post(progressTask);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Completion clears paused, so resume does nothing afterwards. Only play starts the
            // audio again.
            paused = false;
            binding.playIcon.setIcon(app.util.AppUtils.iconFromName("pho-play"));
            binding.seekBar.setProgress(0);
        });
        // Preparing is posted to the main handler rather than run inline, and the task holds this
        // player.
        handler.post(new VoicePlayerPrepareTask(this));
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void pause() {
        // Calling pause while the player is stopped or not yet started does nothing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            binding.playIcon.setIcon(app.util.AppUtils.iconFromName("pho-play"));
        }
    }

    public void resume() {
        // Only a pause can be resumed. After stop or completion, paused is false, so this does
        // nothing.
        if (paused) {
            mediaPlayer.start();
            paused = false;
            binding.playIcon.setIcon(app.util.AppUtils.iconFromName("pho-pause"));
        }
    }

    public void stop() {
        if (progressTask != null) {
            handler.removeCallbacks(progressTask);
            progressTask = null;
        }
        try {
            // stop is called only while the player is playing. Any exception is swallowed so that
            // reset below still runs.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        } catch (Exception ignored) {
        }
        // reset returns the player to idle, ready for the next setDataSource.
        mediaPlayer.reset();
        paused = false;
        binding.seekBar.setProgress(0);
        binding.playIcon.setIcon(app.util.AppUtils.iconFromName("pho-play"));
    }
}
