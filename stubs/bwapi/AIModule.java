package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): where a bot registers its listener. */
public class AIModule {
	BWEventListener listener = new DefaultBWListener();

	public void setEventListener(BWEventListener listener) {
		this.listener = listener;
	}
}
