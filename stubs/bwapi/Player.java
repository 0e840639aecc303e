package bwapi;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a player, its resources and supply. One object per player. */
public class Player {
	private final Game game;
	Race race = Race.None;
	int minerals;
	int gas;
	final List<TechType> done = new ArrayList<>();

	Player(Game game) {
		this.game = game;
	}

	public Race getRace() { return race; }
	public int minerals() { return minerals; }
	public int gas() { return gas; }

	public TilePosition getStartLocation() {
		// Self gets the first start location, any other player the second; BWAPI gives each player
		// its own.
		return game.getStartLocations().get(this == game.self() ? 0 : 1);
	}

	public List<Unit> getUnits() {
		List<Unit> res = new ArrayList<>();
		for (Unit u : game.units)
			if (u.getPlayer() == this)
				res.add(u);
		return res;
	}

	public int visibleUnitCount() {
		return getUnits().size();
	}

	public int supplyUsed() {
		int res = 0;
		for (Unit u : getUnits()) {
			res += u.getType().supplyRequired();
			for (UnitType t : u.getTrainingQueue())
				res += t.supplyRequired();
		}
		return res;
	}

	public int supplyTotal() {
		int res = 0;
		for (Unit u : getUnits())
			if (!u.isBeingConstructed())
				res += u.getType().supplyProvided();
		return Math.min(res, 400);
	}

	boolean has(UnitType t) {
		for (Unit u : getUnits())
			if (u.getType() == t && !u.isBeingConstructed())
				return true;
		return false;
	}

	boolean canPay(int m, int g) {
		return minerals >= m && gas >= g;
	}

	void pay(int m, int g) {
		minerals -= m;
		gas -= g;
	}

	/** the required types stand complete, the price can be paid and, for a unit, the supply is free */
	boolean canMake(UnitType t) {
		for (UnitType r : t.requiredUnits().keySet())
			if (!has(r))
				return false;
		return canPay(t.mineralPrice(), t.gasPrice()) && (t.supplyRequired() == 0 || supplyUsed() + t.supplyRequired() <= supplyTotal());
	}
}
