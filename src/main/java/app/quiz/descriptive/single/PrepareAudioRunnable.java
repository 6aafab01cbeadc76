package app.quiz.descriptive.single;

import android.util.Log;

/**
 * Starts asynchronous preparation of the shared player; any exception, such as an illegal player
 * state, is logged.
 */
public class PrepareAudioRunnable implements Runnable {
    public final SingleQuestionDescFragment fragment;

    public PrepareAudioRunnable(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.activity.player.prepareAsync();
        } catch (Exception msg) {
            Log.e("PrepareAudioRunnable", "prepareAsync failed", msg);
        }
    }
}
