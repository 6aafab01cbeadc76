package app.listeners;

import ir.almelix.mpapp.activities.QuizResultsActivity;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Streams confetti from just above the top edge of the view, spanning a
 * little past both sides.
 */
public final class QuizConfettiSweep implements Runnable {
    public final QuizResultsActivity activity;
    public final List colors;

    public QuizConfettiSweep(QuizResultsActivity activity, List colors) {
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
        // maxX is the width plus 50, for example 1080 gives 1130. With -50 on the other side, the
        // span runs 50 px past both edges. The width is 0 before layout.
        Float maxX = activity.views.konfettiView.getWidth() + 50.0f;
        // A fixed y of -50 keeps the start just above the top edge rather than inside the view.
        Float maxY = -50.0f;
        o.a.a.f.a location = particleSystem.b;
        location.a = -50.0f;
        location.b = maxX;
        location.c = -50.0f;
        location.d = maxY;
        o.a.a.c.e_2 emitter = new o.a.a.c.e_2();
        emitter.b = -1;
        emitter.d = 2500L;
        emitter.f = 1.0f / 120;
        particleSystem.f(emitter);
    }
}
