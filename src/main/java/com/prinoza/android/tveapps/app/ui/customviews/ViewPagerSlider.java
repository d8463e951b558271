package com.prinoza.android.tveapps.app.ui.customviews;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager Slider scrolls a ViewPager from one item to the next in a loop.
 * To provide this functionality to arbitrary ViewPager layouts, this class uses fakeDrag to smoothly scroll a ViewPager
 * with a custom animation provided by this class.
 * <p>
 * To use, construct with a ViewPager and a Handler.
 * See {@link #startScrolling(int)} on how scrolling can be started.
 * Furthermore, see {@link #onResume()} and {@link #onPause()} to learn how to prevent unpleasant side-effects when the host activity changes state.
 * You want to call these from the activities or fragments onResume(), onPause() functions.
 * <p>
 * To check when a user has touched the viewPager, the android viewPagers OnTouchListener can be used.
 * Then, just call {@link #onUserTouch()} to temporarily stop this autoscrolling.
 * To re-enable autoscrolling, call {@link #startScrolling(int)}
 * <p>
 * Once the animation to the next item has finished, the interval for the next scrolling starts.
 */
public class ViewPagerSlider implements ValueAnimator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
{
	private ViewPager viewPager;
	private int scrollInitialDelay;
	private int scrollTouchDelay;
	private int scrollAnimationDuration;
	private int scrollInterval;

	private Handler handler;
	private boolean isViewInPausedState = true;
	private int oldAnimationPosition = 0;
	private boolean isAnimationInProgress;
	private boolean canScroll;
	private ValueAnimator animator;

	public static final int START_IMMEDIATE = 0;
	public static final int START_INITIAL = 1;
	public static final int START_AFTER_TOUCH = 2;
	public static final int START_AFTER_ANIMATION = 3;

	/**
	 * Posted on the handler for each slide. Each guard drops a tick that arrives while paused or
	 * disabled, so no slide starts.
	 */
	private Runnable timeRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if(isViewInPausedState)
			{
				// In this case, the view pager sliders messages were not well cleared.
				return;
			}

			// Skip while touch has turned scrolling off and the drag animation has not finished
			// yet.
			if(!canScroll && isAnimationInProgress)
			{
				return;
			}

			// An interval of zero turns autoscrolling off. startScrolling returns early for it
			// too.
			if(scrollInterval == 0)
			{
				return;
			}

			animatePagerTransition();
		}
	};

	/**
	 * Constructor for ViewPagerSlider.
	 *
	 * @param viewPager                Viewpager that will be scrolled
	 * @param handler                  Handler used to schedule delayed runnables
	 * @param scrollInitialDelay       Delay that will be used to schedule the autoscrolling
	 * @param scrollInterval           Delay used to schedule the next scroll if the last was completed
	 * @param scrollAnimationDuration  Duration of the scroll + animation
	 */
	public ViewPagerSlider(ViewPager viewPager, Handler handler, int scrollInitialDelay, int scrollInterval, int scrollAnimationDuration)
	{
		this.viewPager = viewPager;
		this.handler = handler;
		this.scrollInitialDelay = scrollInitialDelay;
		this.scrollInterval = scrollInterval;
		this.scrollAnimationDuration = scrollAnimationDuration;
	}

	/**
	 * Cancels the running scroll animation while the viewPager is being fake dragged.
	 */
	private void stopAnimation()
	{
		if(viewPager.isFakeDragging())
		{
			if(animator != null && animator.isRunning())
			{
				animator.cancel();
			}
		}
	}

	/**
	 * Fake-drags the pager by one page width over scrollAnimationDuration. With no adapter or
	 * fewer than two pages it returns before changing any state.
	 */
	void animatePagerTransition()
	{
		PagerAdapter adapter = viewPager.getAdapter();
		if(adapter == null)
		{
			return;
		}
		else if(adapter.getCount() < 2)
		{
			return;
		}

		isAnimationInProgress = true;
		// The animator is built only once, so its range stays at the pager width measured on first
		// use.
		if(animator == null)
		{
			animator = ValueAnimator.ofInt(0, viewPager.getWidth());
			animator.setInterpolator(new AccelerateInterpolator());
		}

		// Reset so the first update measures its delta from zero, not from where the last run
		// ended.
		oldAnimationPosition = 0;

		viewPager.beginFakeDrag();
		// onPause strips the listeners, and a reused animator would otherwise hold this instance
		// more than once.
		animator.removeAllListeners();
		animator.removeAllUpdateListeners();
		animator.addListener(this);
		animator.addUpdateListener(this);
		animator.setDuration(scrollAnimationDuration);
		animator.start();
	}

	/**
	 * Getter for the animation duration of the scrollPane animation
	 */
	public int getScrollAnimationDuration()
	{
		return scrollAnimationDuration;
	}

	/**
	 * Getter for the initial scroll delay
	 */
	public int getScrollInitialDelay()
	{
		return scrollInitialDelay;
	}

	/**
	 * Getter for the scroll interval of the ViewPagerSlider
	 */
	public int getScrollInterval()
	{
		return scrollInterval;
	}

	/**
	 * Getter for the scroll touch delay
	 */
	public int getScrollTouchDelay()
	{
		return scrollTouchDelay;
	}

	/**
	 * Getter for the runnable that triggers the scroll animation
	 */
	public Runnable getTimeRunnable()
	{
		return timeRunnable;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		if(viewPager.isFakeDragging())
		{
			viewPager.endFakeDrag();
		}

		isAnimationInProgress = false;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if(viewPager.isFakeDragging())
		{
			try
			{
				viewPager.endFakeDrag();
			}
			catch(NullPointerException e)
			{
				return;
			}

		}

		isAnimationInProgress = false;
		// ValueAnimator.cancel() also ends up here after onAnimationCancel. Both flags keep a
		// touch or pause from scheduling another slide.
		if(canScroll && !isViewInPausedState)
		{
			startScrolling(START_AFTER_ANIMATION);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
		//never repeated
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		//nothing to do here
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		if(isViewInPausedState)
		{
			return;
		}
		if(!canScroll)
		{
			return;
		}

		if(viewPager.isAttachedToWindow() == false ||
				viewPager.getChildCount() == 0)
		{
			// When the viewPager is no longer attached the the screen, this method of scrolling does not work.
			return;
		}

		// The pager is moved by the change since the last frame, not by the absolute value. For
		// example, values 0, 120, 300 give drags of -120 and -180, and a negative drag moves
		// toward the next page.
		int position = (Integer) animation.getAnimatedValue();
		int animationSteps = position - oldAnimationPosition;
		oldAnimationPosition = position;
		viewPager.fakeDragBy(-animationSteps);
	}

	/**
	 * Call this functions when your parent activity/fragment changes to the paused state. Failing to call this method might cause unpleasant effects.
	 */
	public void onPause()
	{
		// Set the flag first so a queued tick or a late update exits without scrolling.
		isViewInPausedState = true;
		handler.removeCallbacks(timeRunnable);

		if(animator != null)
		{
			animator.cancel();
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
		}
	}

	/**
	 * Call this function when your parent activity/fragment changes to the resume state.
	 */
	public void onResume()
	{
		// Only a real paused-to-resumed change schedules scrolling. The flag starts true, so the
		// first onResume always does.
		if(isViewInPausedState)
		{
			//We just talk about changes, We don't want to start scrolling multiple times
			isViewInPausedState = false;
			startScrolling(START_INITIAL);
		}
	}

	/**
	 * Notifies the pager slider that the user has touched the viewPager area to eventually stop scrolling.
	 * To resume scrolling, call {@link #startScrolling(int)}
	 */
	public void onUserTouch()
	{
		// Cleared before cancelling so onAnimationEnd, fired by the cancel, does not reschedule.
		canScroll = false;
		stopAnimation();

		if(handler != null && timeRunnable != null)
		{
			handler.removeCallbacks(timeRunnable);
		}
	}

	/**
	 * Setter to inject an animator instance used for autoscrolling.
	 */
	public void setAnimator(ValueAnimator animator)
	{
		this.animator = animator;
	}

	/**
	 * This function is used to start/restart or otherwise schedule scrolling.
	 * @param startState Starting state where startImmediate means that automatic scrolling starts as soon as possible,
	 *                 startInitial means that scrolling starts after the initial delay,
	 *                 startAfterTouch means that scrolling starts after the touch delay,
	 *                 and startAfterAnimation will start autoscrolling after the interval delay (used after last scroll+animation has completed).
	 *                 Any other state is rejected with an IllegalArgumentException.
	 */
	public void startScrolling(int startState)
	{
		if(scrollInterval == 0)
		{
			return;
		}

		canScroll = true;
		// Drop any pending tick so at most one is ever queued.
		handler.removeCallbacks(timeRunnable);

		switch(startState)
		{
			case START_IMMEDIATE:
				handler.post(timeRunnable);
				break;
			case START_AFTER_ANIMATION:
				handler.postDelayed(timeRunnable, scrollInterval);
				break;
			case START_INITIAL:
				handler.postDelayed(timeRunnable, scrollInitialDelay);
				break;
			case START_AFTER_TOUCH:
				handler.postDelayed(timeRunnable, scrollTouchDelay);
				break;
			default:
				throw new IllegalArgumentException("Unknown start state: " + startState);
		}
	}
}
