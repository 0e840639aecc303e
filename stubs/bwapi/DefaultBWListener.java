package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a listener that does nothing, for a bot to extend. */
public class DefaultBWListener implements BWEventListener {
	public void onStart() {}
	public void onFrame() {}
	public void onUnitCreate(Unit unit) {}
	public void onUnitComplete(Unit unit) {}
	public void onUnitDestroy(Unit unit) {}
	public void onUnitDiscover(Unit unit) {}
	public void onUnitShow(Unit unit) {}
	public void onUnitHide(Unit unit) {}
	public void onUnitMorph(Unit unit) {}
}
