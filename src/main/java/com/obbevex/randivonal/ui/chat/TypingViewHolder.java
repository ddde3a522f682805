/*
 * Holds the typing-indicator row of the chat list and builds its dot animation. Each of the three
 * dots scales from 1.5 back to 1 on both axes, with the second and third starting 50 ms and 100 ms
 * after the first. dotsSet plays that pulse once; when it ends, RestartListener starts cycleSet.
 * cycleSet plays the pulse, then the pulse again after a 1000 ms pause, and repeats that pair
 * through clones. Both sets are public, and nothing here starts them.
 */
package com.obbevex.randivonal.ui.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class TypingViewHolder extends RecyclerView.ViewHolder
{
	@BindView(R.id.chat_typing_dot_1) View dot1;
	@BindView(R.id.chat_typing_dot_2) View dot2;
	@BindView(R.id.chat_typing_dot_3) View dot3;
	@BindView(R.id.chat_item_photo) ImageView photo;
	
	public final AnimatorSet dotsSet;
	public final AnimatorSet cycleSet;
	
	public TypingViewHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
		
		ObjectAnimator dot1ScaleX = ObjectAnimator
				.ofFloat(dot1, "scaleX", 1.5f, 1f);
		ObjectAnimator dot1ScaleY = ObjectAnimator
				.ofFloat(dot1, "scaleY", 1.5f, 1f);
		ObjectAnimator dot2ScaleX = ObjectAnimator
				.ofFloat(dot2, "scaleX", 1.5f, 1f);
		dot2ScaleX.setStartDelay(50);
		ObjectAnimator dot2ScaleY = ObjectAnimator
				.ofFloat(dot2, "scaleY", 1.5f, 1f);
		dot2ScaleY.setStartDelay(50);
		ObjectAnimator dot3ScaleX = ObjectAnimator
				.ofFloat(dot3, "scaleX", 1.5f, 1f);
		dot3ScaleX.setStartDelay(100);
		ObjectAnimator dot3ScaleY = ObjectAnimator
				.ofFloat(dot3, "scaleY", 1.5f, 1f);
		dot3ScaleY.setStartDelay(100);
		
		dotsSet = new AnimatorSet();
		// setDuration on the set gives every dot animator 300 ms in place of its own duration; the
		// start delays still apply, so the third dot runs from 100 ms to 400 ms.
		dotsSet.setDuration(300L);
		dotsSet.playTogether(
				dot1ScaleX, dot1ScaleY,
				dot2ScaleX, dot2ScaleY,
				dot3ScaleX, dot3ScaleY);
		
		final AnimatorSet firstSet = new AnimatorSet();
		firstSet.setDuration(300L);
		firstSet.playTogether(
				dot1ScaleX, dot1ScaleY,
				dot2ScaleX, dot2ScaleY,
				dot3ScaleX, dot3ScaleY);
		
		final AnimatorSet delayedSet = new AnimatorSet();
		delayedSet.setDuration(300L);
		delayedSet.setStartDelay(1000L);
		delayedSet.playTogether(
				dot1ScaleX, dot1ScaleY,
				dot2ScaleX, dot2ScaleY,
				dot3ScaleX, dot3ScaleY);
		
		cycleSet = new AnimatorSet();
		// Runs once per start: pulse, 1000 ms pause, pulse, then the cloned pair, four pulses in
		// all; nothing here restarts it afterwards.
		cycleSet.playSequentially(
				firstSet, delayedSet,
				firstSet.clone(), delayedSet.clone());
		
		dotsSet.addListener(new RestartListener(cycleSet));
	}
	
	// Starts the given set once the observed animation has ended
	public static class RestartListener extends AnimatorListenerAdapter
	{
		private final AnimatorSet set;
		
		public RestartListener(AnimatorSet set)
		{
			this.set = set;
		}
		
		@Override
		public void onAnimationEnd(Animator animation)
		{
			// onAnimationEnd also fires after a cancel, so cancelling the observed set still
			// starts this one.
			set.start();
		}
	}
}
