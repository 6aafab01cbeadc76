/*
 * Runnable that starts asynchronous preparation of the activity's shared media player. A failure,
 * such as calling it in the wrong player state, is logged and does not propagate.
 */
package app.quiz.question;

import android.util.Log;

public class PreparePlayerTask implements Runnable {
        public final QuizQuestionFragment2 question;

        public PreparePlayerTask(QuizQuestionFragment2 question) {
            this.question = question;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                question.quizActivity.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Log.e("PreparePlayerTask", "prepareAsync failed", e);
            }
        }
    }
