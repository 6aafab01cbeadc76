/*
 * Fires a single confetti burst over the quiz results screen when run. Particles of the given
 * colors, as squares and circles, fly in any direction from 0 to 359 degrees at speeds from 1 to
 * 5, and fade out within 4 seconds.
 */
package app.listeners;

import ir.almelix.mpapp.activities.QuizResultsActivity;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.emitters.BurstEmitter;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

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
        ParticleSystem particleSystem = new ParticleSystem(konfettiView);
        particleSystem.addColors(colors);
        particleSystem.setDirection(0.0, 359.0);
        particleSystem.setSpeed(1.0f, 5.0f);
        particleSystem.setFadeOutEnabled(true);
        particleSystem.setTimeToLive(4000L);
        particleSystem.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        particleSystem.addSizes(new Size(10, 8.0f), new Size(12, 10.0f));
        // The view must already be laid out. For a 1080×1920 view the origin is (540, 640), while
        // a view of size 0 puts it at (0, 0).
        float x = activity.views.konfettiView.getWidth() / 2.0f;
        float y = activity.views.konfettiView.getHeight() / 3.0f;
        particleSystem.setPosition(x, y);
        BurstEmitter emitter = new BurstEmitter();
        emitter.build(300);
        particleSystem.emitter(emitter);
    }
}
