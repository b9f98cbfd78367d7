package com.lantafen.games.tunk;

final class RotateHandViewsTask implements Runnable {

	private RoundTimerTask owner;

	RotateHandViewsTask(RoundTimerTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.game.rotatorOne.setAngle(owner.game.rotationAngle);
		owner.game.rotatorTwo.setAngle(owner.game.rotationAngle);
		owner.game.rotatorThree.setAngle(owner.game.rotationAngle);

		// Hand images get the negated angle, so they turn opposite to the three rotators set
		// above.
		owner.game.handImageOne.setRotation(Playingtwo.rotationFor(owner.game, -owner.game.rotationAngle));
		owner.game.handImageTwo.setRotation(Playingtwo.rotationFor(owner.game, -owner.game.rotationAngle));
		owner.game.handImageThree.setRotation(Playingtwo.rotationFor(owner.game, -owner.game.rotationAngle));
	}
}
