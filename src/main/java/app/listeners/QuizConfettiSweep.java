/*
 * Runs a stream of confetti over the quiz results screen when run. It uses the same colors,
 * shapes, sizes, speeds and 4-second fading as the burst, but spreads the start points along a
 * line rather than one point.
 */
package app.listeners;

import ir.almelix.mpapp.activities.QuizResultsActivity;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.emitters.StreamEmitter;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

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
        ParticleSystem particleSystem = new ParticleSystem(konfettiView);
        particleSystem.addColors(colors);
        particleSystem.setDirection(0.0, 359.0);
        particleSystem.setSpeed(1.0f, 5.0f);
        particleSystem.setFadeOutEnabled(true);
        particleSystem.setTimeToLive(4000L);
        particleSystem.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        particleSystem.addSizes(new Size(10, 8.0f), new Size(12, 10.0f));
        Float maxX = activity.views.konfettiView.getWidth() + 50.0f;
        Float maxY = -50.0f;
        // X ranges from -50 to width+50 and Y stays at -50. For a 1080-wide view, particles start
        // anywhere from -50 to 1130, above the top edge.
        particleSystem.setPosition(-50.0f, maxX, -50.0f, maxY);
        StreamEmitter emitter = new StreamEmitter();
        // 120 particles a second for 2500 ms gives about 300 particles; -1 puts no cap on the
        // count.
        emitter.build(120, 2500L, -1);
        particleSystem.emitter(emitter);
    }
}
