/*
 * Animates a percentage label and a weighted bar together from one float animation. On every frame
 * the label shows the value rounded, with digits localized through the screen's settings and a
 * percent sign, and the bar's layout weight is set to the raw value.
 */
package app.theme;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

public class AnimatedProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TextView percentView;
    public final View barView;
    public final PostViewFactory screen;

    public AnimatedProgressUpdater(PostViewFactory postViewFactory, TextView textView, View view) {
        this.screen = postViewFactory;
        this.percentView = textView;
        this.barView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that produces Float values. For example, a frame value of
        // 42.6 shows the localized form of 43 followed by "%", while the weight stays 42.6.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.percentView.setText(AppUtils.localizeDigits(this.screen.settings, Math.round(floatValue)) + "%");
        // The cast needs the bar to sit in a LinearLayout. setLayoutParams is called again so that
        // the changed weight is applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.barView.getLayoutParams();
        layoutParams.weight = floatValue;
        this.barView.setLayoutParams(layoutParams);
    }
}
