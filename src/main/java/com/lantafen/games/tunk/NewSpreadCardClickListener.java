/*
 * Click handler made by RenderCardsUpdater for one new spread card; it calls dismissDetachDialog
 * only if the clicked view is still the one stored at its index in newSpreadViews and overlayView
 * is visible.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class NewSpreadCardClickListener implements View.OnClickListener {
	private RenderCardsUpdater parent;
	private int index;

	NewSpreadCardClickListener(RenderCardsUpdater parent, int i) {
		this.parent = parent;
		this.index = i;
	}

	@Override
	public final void onClick(View v) {
		if (v == parent.poster.activity.newSpreadViews[this.index] && parent.poster.activity.overlayView.getVisibility() == View.VISIBLE) {
			parent.poster.activity.dismissDetachDialog();
		}
	}
}
