/*
 * A FrameLayout that lets the user drag its content child to the right, then either slides it off
 * and hides it or springs it back, and finally notifies a registered callback. init adds a
 * full-size, semi-transparent background view first, and each later child becomes the content.
 * onInterceptTouchEvent and onTouchEvent share the down position, the velocity tracker and the
 * swiping flag. Once a mostly horizontal drag passes the touch slop, the content is translated and
 * the background follows it. On release, ACTION_UP picks a dismiss or spring-back animation, and
 * the animating flag blocks interception while either one runs.
 */
package com.welvovik;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WelvoVik extends FrameLayout {
  private int touchSlop;
  private int minFlingVelocity;
  private int maxFlingVelocity;
  private long animationDuration;
  private VelocityTracker velocityTracker;
  private float downX;
  private float downY;
  private View content;
  private boolean swiping;
  private View background;
  /**
   * Starts at 1 and is replaced by the content width on every layout; updateBackground divides by
   * it and the dismiss rule halves it.
   */
  private int dismissDistance = 1;
  /**
   * Subtracted from the drag so the content starts at zero when the slop is crossed; with a slop
   * of 8 and deltaX of 20 the translation is 12.
   */
  private int slopOffset;
  private DismissCallback callback;
  private boolean animating = false;
  private boolean enabled = false;

  public WelvoVik(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context);
  }

  public WelvoVik(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context);
  }

  private void init(Context context) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    // A fling must reach 16 times the platform minimum before it counts as a dismiss gesture.
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
    maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    animationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    background = new View(context);
    // semi-transparent black
    background.setBackgroundColor(0x80000000);
    background.setVisibility(GONE);
    // Added before any other child, so it is drawn beneath the content.
    addView(background, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    // Any child other than the background becomes the content; if several are added, the last one
    // wins.
    if (child != background) {
      content = child;
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Requires a content child to exist by the first layout.
    dismissDistance = content.getWidth();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Interception stays off until setEnableSwipe(true) is called.
    if (!enabled) {
      return false;
    }
    if (animating) {
      return false;
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Raw screen coordinates are used, so translating the content does not move the reference
        // point.
        downX = ev.getRawX();
        downY = ev.getRawY();
        if (velocityTracker != null) {
          velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        if (velocityTracker != null) {
          velocityTracker.addMovement(ev);
          float deltaX = ev.getRawX() - downX;
          float deltaY = ev.getRawY() - downY;
          // Leftward drags are never intercepted here.
          if (deltaX < 0) {
            return false;
          }
          // The horizontal move must exceed the slop and be more than twice the vertical one; with
          // deltaX 30, deltaY 14 starts a swipe and deltaY 16 does not.
          if (Math.abs(deltaX) > touchSlop
              && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
            swiping = true;
            slopOffset = deltaX > 0 ? touchSlop : -touchSlop;
            // Stops ancestors from stealing the gesture once the swipe has begun.
            content.getParent().requestDisallowInterceptTouchEvent(true);

            // The content receives a cancel copy so it abandons its own press or click handling.
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
            content.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
          }

          if (swiping) {
            moveContent(deltaX);
            // Returning true intercepts, so the rest of the gesture is delivered to onTouchEvent.
            return true;
          }
        }
        break;
    }
    return false;
  }

  private void moveContent(float dX) {
    // Clamped at zero, so the content never moves left of its resting place.
    content.setTranslationX(Math.max(0, dX - slopOffset));
    updateBackground(content.getTranslationX());
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getRawX();
        downY = ev.getRawY();
        if (velocityTracker != null) {
          velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        if (velocityTracker == null) {
          break;
        }
        velocityTracker.addMovement(ev);
        float deltaX = ev.getRawX() - downX;
        float deltaY = ev.getRawY() - downY;
        // Same start test as interception, but without the leftward check; moveContent still
        // clamps a negative drag to zero.
        if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
          swiping = true;
          slopOffset = deltaX > 0 ? touchSlop : -touchSlop;
          content.getParent().requestDisallowInterceptTouchEvent(true);

          MotionEvent cancelEvent = MotionEvent.obtain(ev);
          cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
              (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
          content.onTouchEvent(cancelEvent);
          cancelEvent.recycle();
        }

        if (swiping) {
          moveContent(deltaX);
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
        if (velocityTracker == null) {
          break;
        }

        deltaX = ev.getRawX() - downX;
        velocityTracker.addMovement(ev);
        // Units of 1000 give velocities in pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        float absVelocityX = Math.abs(velocityX);
        float absVelocityY = Math.abs(velocityTracker.getYVelocity());
        boolean dismiss = false;
        boolean dismissRight = false;
        // Integer halving of the width: for a width of 401, any drag beyond 200 pixels dismisses.
        if (Math.abs(deltaX) > dismissDistance / 2 && swiping) {
          dismiss = true;
          dismissRight = deltaX > 0;
        } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
            && absVelocityY < absVelocityX && absVelocityY < absVelocityX
            && swiping) {
          // dismiss only if flinging in the same direction as dragging
          dismiss = (velocityX < 0) == (deltaX < 0);
          // The direction comes from the fling, which the line above already tied to the drag
          // direction.
          dismissRight = velocityTracker.getXVelocity() > 0;
        }
        if (dismiss) {
          animateDismiss(dismissRight);
        } else if (swiping) {
          animateBack();
        }
        // Clears the per-gesture state so the next ACTION_DOWN starts fresh.
        velocityTracker.recycle();
        velocityTracker = null;
        downX = 0;
        downY = 0;
        swiping = false;
        break;
      case MotionEvent.ACTION_CANCEL:
        if (velocityTracker == null) {
          break;
        }
        // A cancel always springs the content back, whether or not a swipe had started.
        animateBack();
        velocityTracker.recycle();
        velocityTracker = null;
        downX = 0;
        downY = 0;
        swiping = false;
        break;
    }
    return false;
  }

  private void animateBack() {
    // Restores position and opacity, redrawing the background on each frame until translation
    // reaches zero.
    content.animate()
        .translationX(0)
        .alpha(1)
        .setDuration(animationDuration)
        .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            updateBackground(content.getTranslationX());
          }
        })
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            animating = false;
          }

          @Override
          public void onAnimationStart(Animator animation) {
            animating = true;
          }
        });
  }

  private void updateBackground(float tX) {
    // The background is hidden only when the content is exactly at rest.
    background.setVisibility(tX == 0 ? GONE : VISIBLE);
    if (tX > 0) {
      // Keeps the background's right edge on the content's left edge; with a width of 400 and tX
      // of 100 it sits at -300 with alpha 0.75.
      background.setTranslationX(tX - dismissDistance);
    } else {
      background.setTranslationX(tX + dismissDistance);
    }
    background.setAlpha(Math.max(0,
        Math.min(1, 1 - Math.abs(tX) / dismissDistance)));
  }

  private void animateDismiss(boolean dismissRight) {
    // A leftward dismissal returns here without running any animation.
    if (!dismissRight) {
      return;
    }
    content.animate()
        .translationX(dismissRight ? dismissDistance : -dismissDistance)
        .alpha(0)
        .setDuration(animationDuration)
        .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            updateBackground(content.getTranslationX());
          }
        })
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            animating = false;
            // Runs only after the slide-out finishes, so the callback sees the final state.
            onDismissed();
          }

          @Override
          public void onAnimationStart(Animator animation) {
            animating = true;
          }
        });
  }

  private void onDismissed() {
    background.setVisibility(GONE);
    // Nothing in this class makes the content visible again after a dismissal.
    content.setVisibility(GONE);
    if (callback != null) {
      callback.onDismiss();
    }
  }

  public void setEnableSwipe(boolean enable) {
    this.enabled = enable;
  }

  /**
   * May be null; onDismissed checks for that before calling it.
   */
  public void setSwipeCallBack(DismissCallback callback) {
    this.callback = callback;
  }

  public interface DismissCallback {
    void onDismiss();
  }
}
