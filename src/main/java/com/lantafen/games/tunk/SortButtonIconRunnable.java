/*
 * Sets the sort button background from two flags: state picks one of two drawable pairs, and
 * sortDescending picks within that pair.
 */
package com.lantafen.games.tunk;

final class SortButtonIconRunnable implements Runnable {
    private Playing2 game;
    private boolean state;

    SortButtonIconRunnable(Playing2 playing2, boolean flag) {
        game = playing2;
        state = flag;
    }

    @Override
    public final void run() {
        // With state true, sortDescending shows btnsequnce and otherwise btnsortpurple. With state
        // false, it shows d_sort_cards and otherwise d_sort_cards1.
        if (state) {
            if (game.sortDescending) {
                game.sortButton.setBackgroundResource(R.drawable.btnsequnce);
            } else {
                game.sortButton.setBackgroundResource(R.drawable.btnsortpurple);
            }
        } else if (game.sortDescending) {
            game.sortButton.setBackgroundResource(R.drawable.d_sort_cards);
        } else {
            game.sortButton.setBackgroundResource(R.drawable.d_sort_cards1);
        }
    }
}
