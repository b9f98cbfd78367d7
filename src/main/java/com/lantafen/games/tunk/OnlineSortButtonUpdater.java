/*
 * Sets the sort button's background on Playingtwo. The flag is fixed when the runnable is built,
 * but sortByRank is read only when run executes, so a change made before then still takes effect.
 */
package com.lantafen.games.tunk;

final class OnlineSortButtonUpdater implements Runnable {
	private Playingtwo activity;
	private boolean flag;

	OnlineSortButtonUpdater(Playingtwo p, boolean b) {
		this.activity = p;
		this.flag = b;
	}

	@Override
	public final void run() {
		// flag picks the drawable pair and sortByRank picks within it, giving four states.
		if (flag) {
			if (activity.sortByRank) {
				activity.sortButton.setBackgroundResource(R.drawable.btnsequnce);
			} else {
				activity.sortButton.setBackgroundResource(R.drawable.btnsortpurple);
			}
		} else {
			// With flag false, a true sortByRank gives d_sort_cards and a false one gives
			// d_sort_cards1.
			if (activity.sortByRank) {
				activity.sortButton.setBackgroundResource(R.drawable.d_sort_cards);
			} else {
				activity.sortButton.setBackgroundResource(R.drawable.d_sort_cards1);
			}
		}
	}
}
