// Stands in for Zoomy's ZoomableTouchListener (com.ablanco.zoomy): a two-finger pinch scales the
// view, raised above its neighbours, about the point between the fingers; when the fingers lift
// it eases back into place. Taps go to the optional listeners.
package com.ablanco.zoomy;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class ZoomableTouchListener implements View.OnTouchListener {

    private static final float MAX_SCALE = 5f;

    private final ActivityContainer container;
    private final View target;
    private final ZoomyConfig config;
    private final Interpolator endZoomingInterpolator;
    private final ZoomListener zoomListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private boolean zooming;
    private float scale = 1f;
    private int systemUiVisibility;

    public ZoomableTouchListener(ActivityContainer container, View target, ZoomyConfig config,
                                 Interpolator interpolator, ZoomListener zoomListener,
                                 final TapListener tapListener, final LongPressListener longPressListener,
                                 final DoubleTapListener doubleTapListener) {
        this.container = container;
        this.target = target;
        this.config = config;
        this.endZoomingInterpolator = interpolator != null ? interpolator : new AccelerateDecelerateInterpolator();
        this.zoomListener = zoomListener;
        gestureDetector = new GestureDetector(target.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onTap(ZoomableTouchListener.this.target);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressListener.onLongPress(ZoomableTouchListener.this.target);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap(ZoomableTouchListener.this.target);
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(target.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                startZoom(detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                ZoomableTouchListener.this.target.setScaleX(scale);
                ZoomableTouchListener.this.target.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (zooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2))) {
            endZoom();
        }
        return true;
    }

    /**
     * The stub scales and lifts the target view itself, whereas Zoomy draws a bitmap copy of the
     * view into an overlay on the decor view and hides the original until the zoom ends.
     */
    private void startZoom(float focusX, float focusY) {
        zooming = true;
        target.setPivotX(focusX);
        target.setPivotY(focusY);
        target.setTranslationZ(100f);
        if (target.getParent() != null) {
            target.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (config.isImmersiveModeEnabled()) {
            View decorView = container.getDecorView();
            systemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        if (zoomListener != null) {
            zoomListener.onViewStartedZooming(target);
        }
    }

    private void endZoom() {
        zooming = false;
        scale = 1f;
        target.animate().scaleX(1f).scaleY(1f).translationZ(0f)
                .setInterpolator(endZoomingInterpolator).start();
        if (config.isImmersiveModeEnabled()) {
            container.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
        if (zoomListener != null) {
            zoomListener.onViewEndedZooming(target);
        }
    }

    public interface ZoomListener {
        void onViewStartedZooming(View view);

        void onViewEndedZooming(View view);
    }

    public interface TapListener {
        void onTap(View view);
    }

    public interface LongPressListener {
        void onLongPress(View view);
    }

    public interface DoubleTapListener {
        void onDoubleTap(View view);
    }
}
