package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): what the game tells a bot. */
public interface BWEventListener {
	/**
	 * BWMirror's interface has further events, such as onEnd, that this stub leaves out.
	 */
	void onStart();
	void onFrame();
	void onUnitCreate(Unit unit);
	void onUnitComplete(Unit unit);
	void onUnitDestroy(Unit unit);
	void onUnitDiscover(Unit unit);
	void onUnitShow(Unit unit);
	void onUnitHide(Unit unit);
	void onUnitMorph(Unit unit);
}
