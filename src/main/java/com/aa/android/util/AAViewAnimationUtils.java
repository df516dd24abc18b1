package com.aa.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Generic utils for animating views
 */
public class AAViewAnimationUtils {

    public static final int ANIMATE_RIGHT_TO_LEFT = 0;
    public static final int ANIMATE_BOTTOM_TO_TOP = 1;
    public static final int ANIMATE_TOP_TO_BOTTOM = 2;
    public static final int ANIMATE_LEFT_TO_RIGHT = 3;
    public static final int ANIMATE_RIGHT_TO_LEFT_OFFSCREEN = 4;
    public static final int ANIMATE_LEFT_TO_RIGHT_FROM_OFFSCREEN = 5;
    public static final int ANIMATE_BOTTOM_TO_TOP_OFFSCREEN = 6;
    public static final int ANIMATE_TOP_TO_BOTTOM_FROM_OFFSCREEN = 7;

    /**
     * Create animator for a specified view and direction of animation. Helper method
     *
     * @param window         the window the animation will be displayed on
     * @param view           the view to animate
     * @param animationType  The desired animation type
     * @param animationSpeed The animation speed to use
     * @return ObjectAnimator for the view provided
     */
    public static ObjectAnimator createAnimator(Window window, View view, @AAnimationType int animationType, int animationSpeed) {
        // Only the four basic types are handled here, so any other type, including the offscreen
        // ones, leaves animator null and this method returns null.
        float offscreenStartingPoint = 0;
        ObjectAnimator animator = null;

        if (animationType == ANIMATE_RIGHT_TO_LEFT) {
            offscreenStartingPoint = getRightOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_BOTTOM_TO_TOP) {
            offscreenStartingPoint = getBottomOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_TOP_TO_BOTTOM) {
            // For this type the target is the view's current Y plus the window height, so the view
            // slides down by one full window height from where it sits.
            offscreenStartingPoint = view.getY() + getBottomOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_LEFT_TO_RIGHT) {
            offscreenStartingPoint = view.getX() + getRightOffScreenStartingPoint(window);
        }

        AAnimatorListenerAdapter listener = new AAnimatorListenerAdapter(view,
                animationType, offscreenStartingPoint);

        if (animationType == ANIMATE_RIGHT_TO_LEFT) {
            // view.getX() is evaluated as an argument before getHorizontalAnimator moves the view
            // to the start point, so the end value is the view's position from before the
            // animation.
            animator = getHorizontalAnimator(view, offscreenStartingPoint, view.getX(),
                    animationSpeed, new AccelerateDecelerateInterpolator(), listener);
        } else if (animationType == ANIMATE_BOTTOM_TO_TOP) {
            animator = getVerticalAnimator(view, offscreenStartingPoint, view.getY(),
                    animationSpeed, new AccelerateDecelerateInterpolator(), listener);
        } else if (animationType == ANIMATE_TOP_TO_BOTTOM) {
            animator = getVerticalAnimator(view, view.getY(), offscreenStartingPoint,
                    animationSpeed, new DecelerateInterpolator(), listener);
        } else if (animationType == ANIMATE_LEFT_TO_RIGHT) {
            animator = getHorizontalAnimator(view, view.getX(), offscreenStartingPoint,
                    animationSpeed, new DecelerateInterpolator(), listener);
        }

        return animator;
    }

    /**
     * Collapse a view
     *
     * @param v              The view to collapse
     * @param origHeight     The original height of the view
     * @param animationSpeed The animation speed to use
     */
    public static void collapse(final View v, final int origHeight, float animationSpeed) {
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();

                // At interpolatedTime 1 the height reaches 0. The view keeps its zero height
                // afterwards and its visibility is not changed.
                lp.height = origHeight - (int) (origHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration scales with height in dp. For example, 300px at density 2.0 is 150dp, and with
        // speed 2 that gives 300ms. A zero height gives a zero duration.
        a.setDuration((int) (origHeight / v.getContext().getResources()
                .getDisplayMetrics().density * animationSpeed));
        v.startAnimation(a);
    }

    /**
     * Expand a view
     *
     * @param v              The view to expand
     * @param actualHeight   The actual full height of the view
     * @param animationSpeed The animation speed to use
     */
    public static void expand(final View v, final int actualHeight, float animationSpeed) {
        // Height is zeroed before the animation starts so the view does not show at full size
        // before the first frame.
        v.getLayoutParams().height = 0;

        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                // At the last frame the height becomes WRAP_CONTENT instead of actualHeight, so
                // afterwards the view follows its content size.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (actualHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same scaling as collapse: actualHeight in dp times animationSpeed. For example, 480px at
        // density 3.0 with speed 1 gives 160ms.
        a.setDuration((int) (actualHeight / v.getContext().getResources()
                .getDisplayMetrics().density * animationSpeed));
        v.startAnimation(a);
    }

    /**
     * Fade in a list of views together
     *
     * @param views    A list of views to animate
     * @param duration The time to take to animate
     * @param listener Optional listener
     */
    public static void fadeIn(List<View> views, int duration, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();

        AnimatorSet.Builder animatorBuilder = null;

        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // The first animator anchors the set and the rest are tied to it with with(), so all
            // views fade together. An empty list starts an empty set. The listener is added to
            // every animator, so its callbacks fire once per view.
            if (i == 0) {
                animatorBuilder = animatorSet.play(getFadeInAnimator(view, 0, duration, listener));
            } else {
                animatorBuilder.with(getFadeInAnimator(view, 0, duration, listener));
            }
        }

        animatorSet.start();
    }

    /**
     * Fade out a list of views together
     *
     * @param views    A list of views to animate
     * @param duration The time to take to animate
     * @param listener Optional listener
     */
    public static void fadeOut(List<View> views, int duration, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();

        AnimatorSet.Builder animatorBuilder = null;

        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // The first animator anchors the set and the rest are tied to it with with(), so all
            // views fade together. An empty list starts an empty set. The listener is added to
            // every animator, so its callbacks fire once per view.
            if (i == 0) {
                animatorBuilder = animatorSet.play(getFadeOutAnimator(view, duration, listener));
            } else {
                animatorBuilder.with(getFadeOutAnimator(view, duration, listener));
            }
        }

        animatorSet.start();
    }

    /**
     * Return the starting translationY value, offscreen at the bottom
     *
     * @param window The window the views will be animated on
     * @return a float representing the N pixels the view should be offscreen in order to animate it's position
     */
    public static float getBottomOffScreenStartingPoint(Window window) {
        int maxHeight = window.getDecorView().getHeight();

        // The decor view reports 0 before its first layout, so the display size is used instead.
        if (maxHeight < 1) {
            Display display = ((WindowManager) window.getContext()
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int height = size.y;
            maxHeight = height;
        }
        return maxHeight;
    }


    /**
     * Return the starting translationY value, offscreen at the bottom
     *
     * @param window The window the views will be animated on
     * @return a float representing the N pixels the view should be offscreen in order to animate it's position
     */
    public static float getBottomOffScreenStartingPoint2(Window window) {
        float startingPoint = 0;

        Resources resources = window.getContext().getResources();

        // This uses the configuration height in dp converted to pixels and ignores the decor view.
        // For example, 640dp at density 2.625 gives 1680.
        startingPoint = (resources.getConfiguration().screenHeightDp * resources.getDisplayMetrics().density);
        return Math.round(startingPoint);
    }

    /**
     * Return the starting translationX value, offscreen to the right
     *
     * @param window The window the views will be animated on
     * @return a float representing the N pixels the view should be offscreen in order to animate it's position
     */
    private static float getRightOffScreenStartingPoint(Window window) {
        // There is no fallback here, so before the first layout this returns 0 and the view does
        // not travel.
        int maxWidth = 0;

        maxWidth = window.getDecorView().getWidth();

        return maxWidth;
    }

    /**
     * Get standard animation object which can be set to use with any views
     *
     * @param context      the context
     * @param animationRef the animation reference
     * @param duration     the animation duration
     * @param listener     optional listener
     * @return A new Animation object with the specified properties
     */
    public static Animation getStandardAnimation(Context context, int animationRef, long duration,
                                                 Animation.AnimationListener listener) {
        Animation anim = AnimationUtils.loadAnimation(context, animationRef);
        // The given duration overrides any duration set in the animation resource.
        anim.setDuration(duration);
        anim.setAnimationListener(listener);
        return anim;
    }

    /**
     * Set the default animation on the view
     *
     * @param window        the window the animation will be displayed on
     * @param view          View to animation
     * @param animationType The desired animation type
     */
    public static void setupAnimation(Window window, View view, @AAnimationType int animationType) {
        // The default speed is 1000, which is passed through as the animation duration in
        // milliseconds.
        setupAnimation(window, view, animationType, 1000);
    }

    /**
     * Setup animation on a view
     *
     * @param window         the window the animation will be displayed on
     * @param view           the view to animate
     * @param animationType  The desired animation type
     * @param animationSpeed The animation speed to use
     */
    public static void setupAnimation(Window window, View view, @AAnimationType int animationType,
                                      int animationSpeed) {
        setupAnimation(window, view, animationType, animationSpeed, null);
    }

    /**
     * Setup animation on a view
     *
     * @param window         the window the animation will be displayed on
     * @param view           the view to animate
     * @param animationType  The desired animation type
     * @param animationSpeed The animation speed to use
     * @param listener       Optionally pass an AnimatorListener. If null, a default one is created.
     */
    public static void setupAnimation(Window window, View view, @AAnimationType int animationType,
                                      int animationSpeed, AAnimatorListenerAdapter listener) {
        float offscreenStartingPoint = 0;

        if (animationType == ANIMATE_RIGHT_TO_LEFT) {
            offscreenStartingPoint = getRightOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_BOTTOM_TO_TOP) {
            offscreenStartingPoint = getBottomOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_TOP_TO_BOTTOM) {
            offscreenStartingPoint = getBottomOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_RIGHT_TO_LEFT_OFFSCREEN) {
            offscreenStartingPoint = getRightOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_LEFT_TO_RIGHT_FROM_OFFSCREEN) {
            offscreenStartingPoint = getRightOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_BOTTOM_TO_TOP_OFFSCREEN) {
            offscreenStartingPoint = getBottomOffScreenStartingPoint(window);
        } else if (animationType == ANIMATE_TOP_TO_BOTTOM_FROM_OFFSCREEN) {
            offscreenStartingPoint = getBottomOffScreenStartingPoint(window);
        }

        AAnimatorListenerAdapter alistener;
        // A caller-supplied listener replaces the default one, so the start-of-animation
        // translation step is skipped.
        if (listener == null) {
            alistener = new AAnimatorListenerAdapter(view, animationType, offscreenStartingPoint);
        } else {
            alistener = listener;
        }

        ObjectAnimator objAnimator = null;


        if (animationType == ANIMATE_RIGHT_TO_LEFT) {
            objAnimator = getHorizontalAnimator(view, offscreenStartingPoint, view.getX(),
                    animationSpeed, new AccelerateDecelerateInterpolator(), alistener);
        } else if (animationType == ANIMATE_BOTTOM_TO_TOP) {
            objAnimator = getVerticalAnimator(view, offscreenStartingPoint, view.getY(),
                    animationSpeed, new AccelerateDecelerateInterpolator(), alistener);
        } else if (animationType == ANIMATE_TOP_TO_BOTTOM) {
            // Unlike createAnimator, the end point here is the window height alone and is not
            // added to the view's current Y.
            objAnimator = getVerticalAnimator(view, view.getY(), offscreenStartingPoint,
                    animationSpeed, new AccelerateDecelerateInterpolator(), alistener);
        }

        // These will animate the view between its resting point and offscreen
        else if (animationType == ANIMATE_RIGHT_TO_LEFT_OFFSCREEN) {
            // The offscreen types animate the absolute x or y property, so 0 is the parent's left
            // or top edge. For example, with a 1080px window this moves x from 0 to -1080.
            objAnimator = getHorizontalAnimator(view, 0, -offscreenStartingPoint,
                    animationSpeed, new AccelerateDecelerateInterpolator(), alistener);
        } else if (animationType == ANIMATE_LEFT_TO_RIGHT_FROM_OFFSCREEN) {
            objAnimator = getHorizontalAnimator(view, -offscreenStartingPoint, 0,
                    animationSpeed, new AccelerateDecelerateInterpolator(), alistener);
        } else if (animationType == ANIMATE_BOTTOM_TO_TOP_OFFSCREEN) {
            objAnimator = getVerticalAnimator(view, 0, -offscreenStartingPoint,
                    animationSpeed, new AccelerateDecelerateInterpolator(), alistener);
        } else if (animationType == ANIMATE_TOP_TO_BOTTOM_FROM_OFFSCREEN) {
            objAnimator = getVerticalAnimator(view, -offscreenStartingPoint, 0,
                    animationSpeed, new AccelerateDecelerateInterpolator(), alistener);
        }

        // objAnimator stays null for any type not listed above. In that case nothing is started.
        if (objAnimator != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(objAnimator);
            animatorSet.start();
        }
    }

    /**
     * Fade in a view
     *
     * @param view     The view to fade in
     * @param duration The time to take to animate
     * @param listener Optional listener
     */
    public static void fadeIn(View view, int duration, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(getFadeInAnimator(view, 0, duration, listener));
        animatorSet.start();
    }

    /**
     * Fade out a view
     *
     * @param view     The view to fade out
     * @param duration The time to take to animate
     * @param listener Optional listener
     */
    public static void fadeOut(View view, int duration, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(getFadeOutAnimator(view, duration, listener));
        animatorSet.start();
    }

    /**
     * Fade in a view
     *
     * @param view           The view to fade in
     * @param startingOpacty The starting opacity of the view
     * @param duration       The time to take to animate
     * @param listener       Optional listener
     */
    public static void fadeIn(View view, float startingOpacty, int duration, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(getFadeInAnimator(view, startingOpacty, duration, listener));
        animatorSet.start();
    }

    /**
     * Return an animator to fade in view
     *
     * @param view            The view to fade in
     * @param startingOpacity The starting opacity of the view
     * @param duration        The time to take to animate
     * @param listener        Optional listener
     */
    private static ObjectAnimator getFadeInAnimator(View view, float startingOpacity, int duration,
                                                    AnimatorListenerAdapter listener) {
        // The "alpha" name is resolved to the view's setAlpha by ObjectAnimator, so the string
        // must match a View property.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", startingOpacity, 1);
        fadeIn.setDuration(duration);

        if (listener != null) {
            fadeIn.addListener(listener);
        }

        return fadeIn;
    }

    /**
     * Return an animator to fade out view
     *
     * @param view     The view to fade out
     * @param duration The time to take to animate
     * @param listener Optional listener
     */
    private static ObjectAnimator getFadeOutAnimator(View view, int duration,
                                                     AnimatorListenerAdapter listener) {
        // This always starts from full opacity, whatever the view's current alpha is.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        fadeOut.setDuration(duration);

        if (listener != null) {
            fadeOut.addListener(listener);
        }

        return fadeOut;
    }

    /**
     * Return an animator to move the view in the horizontal direction
     *
     * @param view          The view to move
     * @param startingPoint The starting X value for the horizontal animation
     * @param endingPoint   The ending X value for the horizontal animation
     * @param duration      The time to take to animate
     * @param listener      Optional listener
     */
    public static ObjectAnimator getHorizontalAnimator(View view, float startingPoint,
                                                       float endingPoint, int duration,
                                                       AnimatorListenerAdapter listener) {
        // The default interpolator overshoots the end point slightly and then settles back.
        return getHorizontalAnimator(view, startingPoint, endingPoint, duration,
                new OvershootInterpolator(1.05f), listener);
    }

    /**
     * Return an animator to move the view in the horizontal direction
     *
     * @param view          The view to move
     * @param startingPoint The starting X value for the horizontal animation
     * @param endingPoint   The ending X value for the horizontal animation
     * @param duration      The time to take to animate
     * @param interpolator  Interpolator to use
     * @param listener      Optional listener
     */
    public static ObjectAnimator getHorizontalAnimator(View view, float startingPoint,
                                                       float endingPoint, int duration,
                                                       Interpolator interpolator, AnimatorListenerAdapter listener) {
        // The view is moved to the start point straight away so it does not show at its old
        // position before the first animation frame.
        view.setX(startingPoint);

        // The "x" property is the absolute position, which is left plus translationX, so start and
        // end values are in parent coordinates.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "x", startingPoint, endingPoint);
        anim.setDuration(duration);

        if (interpolator != null) {
            anim.setInterpolator(interpolator);
        }

        if (listener != null) {
            anim.addListener(listener);
        }

        return anim;
    }

    /**
     * Return an animator to move the view in the vertical direction
     *
     * @param view          The view to move
     * @param startingPoint The starting Y value for the vertical animation
     * @param endingPoint   The ending Y value for the vertical animation
     * @param duration      The time to take to animate
     * @param interpolator  Interpolator to use
     * @param listener      Optional listener
     */
    private static ObjectAnimator getVerticalAnimator(View view, float startingPoint,
                                                      float endingPoint, int duration,
                                                      Interpolator interpolator,
                                                      AnimatorListenerAdapter listener) {
        // The view is moved to the start point straight away so it does not show at its old
        // position before the first animation frame.
        view.setY(startingPoint);

        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "y", startingPoint, endingPoint);
        anim.setDuration(duration);

        if (interpolator != null) {
            anim.setInterpolator(interpolator);
        }

        if (listener != null) {
            anim.addListener(listener);
        }

        return anim;
    }

    /**
     * This stores the view, type and offscreen value that are used when the animation starts. It
     * does nothing on end.
     */
    public static class AAnimatorListenerAdapter extends AnimatorListenerAdapter {

        private View mView;
        private int mAnimationType;
        private float mTranslationValue = 0;

        public AAnimatorListenerAdapter(View view, int animationType, float translationValue) {
            mView = view;
            mAnimationType = animationType;
            mTranslationValue = translationValue;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Apply the stored translation for the right-to-left and bottom-to-top types
            if (mAnimationType == ANIMATE_RIGHT_TO_LEFT) {
                mView.setTranslationX(mTranslationValue);
            } else if (mAnimationType == ANIMATE_BOTTOM_TO_TOP) {
                mView.setTranslationY(mTranslationValue);
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
        }
    }

    @IntDef({ANIMATE_BOTTOM_TO_TOP, ANIMATE_LEFT_TO_RIGHT, ANIMATE_RIGHT_TO_LEFT, ANIMATE_TOP_TO_BOTTOM
            , ANIMATE_BOTTOM_TO_TOP_OFFSCREEN, ANIMATE_LEFT_TO_RIGHT_FROM_OFFSCREEN, ANIMATE_RIGHT_TO_LEFT_OFFSCREEN,
            ANIMATE_TOP_TO_BOTTOM_FROM_OFFSCREEN})
    @Retention(RetentionPolicy.SOURCE)
    @interface AAnimationType {
    }
}
