/*
 * On the UI thread, swaps pileImageA for pileImageB. It clears A's background and pileAnimation,
 * then runs the task's scale and translate animations together on B for 1000 ms, keeping the end
 * state through fillAfter.
 */
package com.lantafen.games.tunk;

import android.view.View;

            final class SpreadAnimationRunnable implements Runnable {
                final SpreadAnimationTask owner;

                SpreadAnimationRunnable(SpreadAnimationTask owner) { this.owner = owner; }

                @Override
                public final void run() {
                    owner.activity.pileImageA.setBackgroundResource(0);
                    owner.activity.pileAnimation = null;
                    owner.activity.pileImageA.setVisibility(View.GONE);
                    owner.activity.pileImageB.setVisibility(View.VISIBLE);
                    owner.animationSet.addAnimation(owner.scaleAnimation);
                    owner.animationSet.addAnimation(owner.translateAnimation);
                    owner.animationSet.setFillAfter(true);
                    owner.animationSet.setDuration(1000);
                    owner.activity.pileImageB.startAnimation(owner.animationSet);
                    // 1500 ms is the 1000 ms run plus 500 ms, so B holds its end frame briefly
                    // before it is hidden.
                    Playingtwo.gameHandler.postDelayed(new ScheduleHideViewOTask(this), 1500);
                }
            }
