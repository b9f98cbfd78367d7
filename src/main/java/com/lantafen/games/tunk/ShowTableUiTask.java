/*
 * Turns interaction back on, hides the waiting text and the moving card, and slides the action
 * layout in, adding label A when labels are enabled.
 */
package com.lantafen.games.tunk;

final class ShowTableUiTask implements Runnable {
    private ShowTableRunnable show;

    ShowTableUiTask(ShowTableRunnable show) {
        this.show = show;
    }

    @Override
    public final void run() {
        this.show.game.canInteract = true;
        this.show.game.waitingText.setVisibility(8);
        this.show.game.movingCard.setVisibility(8);
        this.show.game.actionLayout.setVisibility(0);
        this.show.game.actionLayout.startAnimation(this.show.game.slideIn);
        if (this.show.game.settings.showLabels) {
            this.show.game.labelA.setVisibility(0);
        }
        // The second panel and label B appear only when stockCards is nonempty. Both panels start
        // the same slideIn animation object.
        if (this.show.game.stockCards.size() > 0) {
            this.show.game.secondPanel.setVisibility(0);
            this.show.game.secondPanel.startAnimation(this.show.game.slideIn);
            if (this.show.game.settings.showLabels) {
                this.show.game.labelB.setVisibility(0);
            }
        }
    }
}
