/*
 * Applies the game's shared rotationAngle, taken through the owning RoundTimerTask, to all three
 * rings. The three clock hands get Playingtwo.rotationFor of the negated angle instead, so rings
 * and hands take different values from one angle.
 */
package com.lantafen.games.tunk;

final class RotateHandViewsTask implements Runnable {

	private RoundTimerTask owner;

	RotateHandViewsTask(RoundTimerTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.game.leftRing.setAngle(owner.game.rotationAngle);
		owner.game.myRing.setAngle(owner.game.rotationAngle);
		owner.game.rightRing.setAngle(owner.game.rotationAngle);

		owner.game.leftClockHand.setRotation(Playingtwo.rotationFor(owner.game, -owner.game.rotationAngle));
		owner.game.myClockHand.setRotation(Playingtwo.rotationFor(owner.game, -owner.game.rotationAngle));
		owner.game.rightClockHand.setRotation(Playingtwo.rotationFor(owner.game, -owner.game.rotationAngle));
	}
}
