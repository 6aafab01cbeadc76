package app.quiz.view.click;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores clicks arriving within {@code minimumInterval} ms of the last handled one.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long minimumInterval = 420;
    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        long currentTime = SystemClock.uptimeMillis();
        // Uses <=, so a click exactly 420 ms after the last handled one is still dropped;
        // lastClickTime starts at 0, so the first click passes.
        if (currentTime - lastClickTime <= minimumInterval)
            return;
        // Only handled clicks move the timestamp, so rapid tapping never extends the blocked
        // window.
        lastClickTime = currentTime;
        onDebouncedClick(view);
    }

    public abstract void onDebouncedClick(View v);
}
