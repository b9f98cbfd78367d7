/*
 * Handles deal animation callbacks for cards sent to the right player. Starting a card lowers
 * remainingCards and updates the stock display; ending it raises dealtCount and rightCardCount and
 * shows the right hand. When dealtCount reaches totalDealCount the deal ends: the dealing card
 * hides, the opponents' hands are shown as the deal flags allow, finishDealing runs and play
 * starts. Otherwise the next card goes to the user, or to the left player when the user isn't
 * dealt to.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

final class TutorialRightDealListener implements Animation.AnimationListener {
    private Howtoplay activity;

    TutorialRightDealListener(Howtoplay activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // An inactive screen stops dealing and skips all counting, so the counts stay where they
        // were.
        if (!activity.isScreenActive()) {
            activity.stopDealing();
            return;
        }
        activity.dealtCount++;

        if (activity.dealingCard.getAnimation() != null)
            activity.dealingCard.clearAnimation();

        activity.rightCardCount++;
        activity.showDealtCards(activity.rightPlayerIndex, activity.rightCardCount);
        if (activity.dealtCount >= activity.totalDealCount) {
            if (activity.dealingCard.getAnimation() != null)
                activity.dealingCard.clearAnimation();

            activity.dealingCard.setVisibility(View.GONE);

            if (activity.dealToLeft) {
                activity.leftPlayerView.setVisibility(View.VISIBLE);
                activity.updateLeftHand();
            }

            if (activity.dealToRight) {
                activity.rightPlayerView.setVisibility(View.VISIBLE);
                activity.updateRightHand();
            }

            activity.finishDealing();

            // dealing is finished
            activity.startPlay();
        }
        else {
            // The right player view is shown once it has a card, so its hand appears while dealing
            // goes on.
            activity.rightPlayerView.setVisibility(View.VISIBLE);
            if (activity.dealToUser) {
                if (activity.userDealAnimation != null)
                    activity.dealingCard.startAnimation(activity.userDealAnimation);

                if (activity.isScreenActive()) {
                    SoundEffects.playCardDealing();
                }
            }
            else if (activity.dealToLeft) {
                if (activity.leftDealAnimation != null)
                    activity.dealingCard.startAnimation(activity.leftDealAnimation);

                if (activity.isScreenActive()) {
                    SoundEffects.playCardDealing();
                }
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (!activity.isScreenActive()) {
            activity.stopDealing();
            return;
        }

        // One card leaves the stock as each animation starts, so remainingCards 30 becomes 29 and
        // the display shows it.
        activity.remainingCards--;
        activity.updateStockCount(activity.remainingCards);


        if (activity.isScreenActive()) {
            SoundEffects.playCardDealing();
        }
    }
}
