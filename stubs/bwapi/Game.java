package bwapi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a game played from a scenario file,
 * frame by frame, with no combat, pathing or drawing. What happens is printed to standard output.
 *
 * A scenario is a plain text file, one fact a line; blank lines and lines that start with # are passed over:
 *   map W H              the map's size in tiles
 *   frames N             the number of frames to play
 *   race R               our race: Terran, Protoss or Zerg
 *   minerals N           our starting minerals
 *   gas N                our starting gas
 *   start X Y            a start location (the tile of its center's top left corner); ours first
 *   unit O T X Y [R]     a unit: its owner O (self, enemy or neutral), its type T (a UnitType's name), its tile,
 *                        and for a mineral field its resources R; units are numbered in file order from 1
 *   lose F N             at frame F unit N is destroyed (standing in for combat)
 */
public class Game {
	private final Player self = new Player(this);
	private final Player enemy = new Player(this);
	private final Player neutral = new Player(this);
	private final List<TilePosition> starts = new ArrayList<>();
	final List<Unit> units = new ArrayList<>(); // the living units
	private final List<Unit> numbered = new ArrayList<>(); // every unit, by number
	private final Map<Integer, List<Integer>> losses = new TreeMap<>();
	private final List<Event> events = new ArrayList<>();
	private final List<String> screen = new ArrayList<>();
	private int width;
	private int height;
	private int frames;
	private int frame;

	private record Event(String kind, Unit unit) {}

	Game(String scenario) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(scenario));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "map":
				width = Integer.parseInt(w[1]);
				height = Integer.parseInt(w[2]);
				break;
			case "frames":
				frames = Integer.parseInt(w[1]);
				break;
			case "race":
				self.race = constant(Race.class, w[1]);
				break;
			case "minerals":
				self.minerals = Integer.parseInt(w[1]);
				break;
			case "gas":
				self.gas = Integer.parseInt(w[1]);
				break;
			case "start":
				starts.add(new TilePosition(Integer.parseInt(w[1]), Integer.parseInt(w[2])));
				break;
			case "unit":
				Player owner = w[1].equals("self") ? self : w[1].equals("enemy") ? enemy : neutral;
				Unit u = add(owner, constant(UnitType.class, w[2]), new TilePosition(Integer.parseInt(w[3]), Integer.parseInt(w[4])), 0);
				if (w.length > 5)
					u.resources = Integer.parseInt(w[5]);
				break;
			case "lose":
				losses.computeIfAbsent(Integer.parseInt(w[1]), f -> new ArrayList<>()).add(Integer.parseInt(w[2]));
				break;
			default:
				if (!w[0].isEmpty() && !w[0].startsWith("#"))
					throw new IllegalArgumentException("scenario: unknown line: " + line);
			}
		}
	}

	static <T> T constant(Class<T> c, String name) {
		try {
			return c.cast(c.getField(name).get(null));
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no " + c.getSimpleName() + " named " + name);
		}
	}

	Unit add(Player owner, UnitType t, TilePosition tile, int remaining) {
		Unit u = new Unit(this, numbered.size() + 1, owner, t, tile, remaining);
		numbered.add(u);
		units.add(u);
		return u;
	}

	void event(String kind, Unit u) {
		events.add(new Event(kind, u));
	}

	void order(Unit u, String command, Object argument) {
		String text = command + " " + argument;
		if (!text.equals(u.lastOrder))
			System.out.println(frame + " " + u + " " + text);
		u.lastOrder = text;
	}

	/** the game: the start, then each frame the events since the last one, the bot's frame, and the game moves on */
	void play(BWEventListener listener) {
		listener.onStart();
		for (Unit u : units) {
			event("discover", u);
			event("show", u);
			event("complete", u);
		}
		for (; frame < frames; step()) {
			List<Event> now = new ArrayList<>(events);
			events.clear();
			for (Event e : now)
				deliver(listener, e);
			screen.clear();
			listener.onFrame();
		}
		System.out.println("end at frame " + frame);
		for (String s : screen)
			System.out.println("screen: " + s);
		System.out.println("minerals " + self.minerals + ", gas " + self.gas + ", supply " + self.supplyUsed() + "/" + self.supplyTotal());
		Map<String, Integer> count = new TreeMap<>();
		for (Unit u : self.getUnits())
			count.merge(u.getType().toString(), 1, Integer::sum);
		System.out.println("units " + count);
	}

	private void deliver(BWEventListener listener, Event e) {
		Unit u = e.unit();
		System.out.println(frame + " " + e.kind() + " " + u + " " + u.getTilePosition());
		switch (e.kind()) {
		case "create": listener.onUnitCreate(u); break;
		case "complete": listener.onUnitComplete(u); break;
		case "morph": listener.onUnitMorph(u); break;
		case "destroy": listener.onUnitDestroy(u); break;
		case "discover": listener.onUnitDiscover(u); break;
		default: listener.onUnitShow(u);
		}
	}

	private void step() {
		frame++;
		for (Unit u : new ArrayList<>(units))
			u.step();
		if (frame % 150 == 0)
			for (Unit u : new ArrayList<>(units))
				u.bring();
		for (int n : losses.getOrDefault(frame, new ArrayList<>()))
			destroy(numbered.get(n - 1));
	}

	void destroy(Unit u) {
		if (units.remove(u))
			event("destroy", u);
	}

	/** the nearest mineral field left within 400 pixels, or null */
	Unit nearestMineralField(Unit from) {
		Unit res = null;
		for (Unit u : units)
			if (u.getType().isMineralField() && u.getDistance(from) < 400 && (res == null || u.getDistance(from) < res.getDistance(from)))
				res = u;
		return res;
	}

	public Player self() { return self; }
	public Player enemy() { return enemy; }
	public int getFrameCount() { return frame; }
	public List<TilePosition> getStartLocations() { return starts; }

	/**
	 * x and y are ignored and the text is only kept, to print after the last frame. BWAPI draws it
	 * at those screen coordinates.
	 */
	public void drawTextScreen(int x, int y, String text) {
		screen.add(text);
	}

	/** the type's footprint lies inside the map and over no building; a refinery goes exactly on a geyser that no refinery covers */
	public boolean canBuildHere(TilePosition p, UnitType t) {
		if (t.isRefinery()) {
			boolean geyser = false;
			for (Unit u : units)
				if (u.getTilePosition().getX() == p.getX() && u.getTilePosition().getY() == p.getY()) {
					if (u.getType().isRefinery())
						return false;
					geyser |= u.getType() == UnitType.Resource_Vespene_Geyser;
				}
			return geyser;
		}
		if (p.getX() < 0 || p.getY() < 0 || p.getX() + t.tileWidth() > width || p.getY() + t.tileHeight() > height)
			return false;
		for (Unit u : units) {
			TilePosition q = u.getTilePosition();
			if (u.getType().isBuilding() && p.getX() < q.getX() + u.getType().tileWidth() && q.getX() < p.getX() + t.tileWidth()
					&& p.getY() < q.getY() + u.getType().tileHeight() && q.getY() < p.getY() + t.tileHeight())
				return false;
		}
		return true;
	}
}
