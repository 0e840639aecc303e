package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a place on the map in tiles of 32 pixels. */
public class TilePosition {
	private final int x;
	private final int y;

	public TilePosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() { return x; }
	public int getY() { return y; }

	public Position toPosition() {
		return new Position(x * 32, y * 32);
	}

	public double getDistance(TilePosition p) {
		return Math.hypot(x - p.x, y - p.y);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TilePosition && ((TilePosition) o).x == x && ((TilePosition) o).y == y;
	}

	@Override
	public int hashCode() {
		return 31 * x + y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
