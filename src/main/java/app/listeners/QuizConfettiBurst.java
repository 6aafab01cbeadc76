package app.listeners;

import ir.almelix.mpapp.activities.QuizResultsActivity;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Bursts 300 pieces of confetti from the horizontal center of the view,
 * a third of the way down.
 */
public final class QuizConfettiBurst implements Runnable {
    public final QuizResultsActivity activity;
    public final List colors;

    public QuizConfettiBurst(QuizResultsActivity activity, List colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public final void run() {
        KonfettiView konfettiView = activity.views.konfettiView;
        o.a.a.b_2 particleSystem = new o.a.a.b_2(konfettiView);
        particleSystem.a(colors);
        particleSystem.d(0.0, 359.0);
        particleSystem.e(1.0f, 5.0f);
        o.a.a.e.a config = particleSystem.g;
        config.a_4 = true;
        config.b = 4000L;
        particleSystem.b(o.a.a.e.b_2.c_2.a, o.a.a.e.b_2.a.b);
        particleSystem.c(new o.a.a.e.c_2(10, 8.0f), new o.a.a.e.c_2(12, 10.0f));
        // Width and height are 0 until the view is laid out, so run this after layout or the burst
        // starts at the top-left corner. For example, 1080×1920 gives (540, 640).
        float x = activity.views.konfettiView.getWidth() / 2.0f;
        float y = activity.views.konfettiView.getHeight() / 3.0f;
        o.a.a.f.a location = particleSystem.b;
        location.a = x;
        location.c = y;
        o.a.a.c.a emitter = new o.a.a.c.a();
        emitter.b = 300;
        emitter.c = false;
        particleSystem.f(emitter);
    }
}
