/*
 * When the animation ends, hides the player's animatedView. Any exception raised while reaching or
 * updating that view is swallowed, so a failure there never propagates out of the animation
 * callback.
 */
package app.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

public class PlayerAnimationListener extends AnimatorListenerAdapter {
    public final VoicePlayer player;

    public PlayerAnimationListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            player.binding.animatedView.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }
}
