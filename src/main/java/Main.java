/*
 * Starts the bot on the game bridge and answers its callbacks. main registers a Main as listener
 * and starts the game, which calls onStart once and then, each frame, delivers the queued unit
 * events before calling onFrame. onFrame runs every need's scan before any solve, then the retry
 * and resource steps, then draws the collected texts. The unit callbacks pass the unit to the
 * matching Tools method, most of them with the current time.
 */
import bwapi.DefaultBWListener;
import bwapi.Mirror;
import bwapi.Unit;

import need.NeedAttack;
import need.NeedBuild;
import need.NeedCenter;
import need.NeedDefense;
import need.NeedMobileAirDamage;
import need.NeedMobileDetector;
import need.NeedMobileGroundDamage;
import need.NeedRefinery;
import need.NeedSupply;

import tools.RessourceManager;
import tools.TimeManager;
import tools.Tools;

public class Main extends DefaultBWListener {

	/**
	 * Tools.mirror must be set before startGame, because startGame plays the whole game inside
	 * this call; main returns only after the last frame.
	 */
	public static void main(String[] args) {
		Tools.mirror = new Mirror();
		Tools.mirror.getModule().setEventListener(new Main());
		Tools.mirror.startGame();
	}

	@Override
	public void onStart() {
		Tools.initData();
	}

	@Override
	public void onFrame() {
		// One timestamp is taken for the whole frame, so every solve and frequentRetry receive the
		// same start time instead of each reading the clock.
		long startTime = System.currentTimeMillis();
		if (Tools.isFirstFrame())
			Tools.onFirstFrame(startTime);

		// NeedMobileAirDamage and NeedMobileGroundDamage have no scan here and are only solved;
		// NeedAttack.solve is the one solve given no start time.
		NeedSupply.scan();
		NeedRefinery.scan();
		NeedCenter.scan();
		NeedBuild.scan();
		NeedDefense.scan();
		NeedMobileDetector.scan();
		NeedAttack.scan();

		NeedSupply.solve(startTime);
		NeedRefinery.solve(startTime);
		NeedCenter.solve(startTime);
		NeedBuild.solve(startTime);
		NeedDefense.solve(startTime);
		NeedMobileDetector.solve(startTime);
		NeedMobileAirDamage.solve(startTime);
		NeedMobileGroundDamage.solve(startTime);
		NeedAttack.solve();

		TimeManager.frequentRetry(startTime);
		RessourceManager.onFrame();

		// Each text is drawn 10 pixels below the one before, starting at y = 10: the third (i = 2)
		// goes at y = 30.
		for (int i = 0; i < Tools.printConstante.size(); i++)
			Tools.game.drawTextScreen(10, 10 + 10 * i, Tools.printConstante.get(i));
	}

	@Override
	public void onUnitCreate(Unit unit) {
		Tools.onUnitCreate(unit);
	}

	@Override
	public void onUnitComplete(Unit unit) {
		Tools.onUnitComplete(unit, System.currentTimeMillis());
	}

	@Override
	public void onUnitDestroy(Unit unit) {
		Tools.onUnitDestroy(unit, System.currentTimeMillis());
	}

	@Override
	public void onUnitDiscover(Unit unit) {
		Tools.onUnitDiscover(unit);
	}

	@Override
	public void onUnitShow(Unit unit) {
		Tools.onUnitShow(unit, System.currentTimeMillis());
	}

	@Override
	public void onUnitHide(Unit unit) {
		Tools.onUnitHide(unit, System.currentTimeMillis());
	}

	@Override
	public void onUnitMorph(Unit unit) {
		Tools.onUnitMorph(unit, System.currentTimeMillis());
	}
}
