package bwapi;

/**
 * Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): the bridge a bot starts.
 * startGame() plays the scenario file named by the system property bwapi.scenario (its format: see Game).
 */
public class Mirror {
	private final AIModule module = new AIModule();
	private Game game;

	public AIModule getModule() {
		return module;
	}

	public Game getGame() {
		return game;
	}

	public void startGame() {
		// BWMirror connects to a running game; this stub plays a scenario file.
		game = new Game(System.getProperty("bwapi.scenario"));
		game.play(module.listener);
	}
}
