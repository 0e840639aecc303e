package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a place on the map in pixels. */
public class Position {
	final int x;
	final int y;

	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public double getDistance(Position p) {
		return Math.hypot(x - p.x, y - p.y);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
