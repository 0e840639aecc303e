/*
 * Models unit state and the command rules it needs, paying through Player and reporting through
 * Game, and step runs one frame of construction and training.
 */
package bwapi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a unit and the rules of its commands.
 * One object per unit for the whole game. Units don't move or fight: an order is kept, a loss is scripted by the scenario.
 */
public class Unit {
	private final Game game;
	private final int id;
	private final Player player;
	private final TilePosition tile;
	private UnitType type;
	int resources;
	private int remaining; // frames until complete, while built or morphed
	private String order; // move, attack, gather or build; null when idle
	String lastOrder; // the last order printed
	private Unit gathered;
	private UnitType buildType = UnitType.None;
	private final List<UnitType> queue = new ArrayList<>();
	private int progress;
	private int scarabs; // a Reaver keeps the Scarabs it trains, five at the most

	Unit(Game game, int id, Player player, UnitType type, TilePosition tile, int remaining) {
		this.game = game;
		this.id = id;
		this.player = player;
		this.type = type;
		this.tile = tile;
		this.remaining = remaining;
	}

	public UnitType getType() { return type; }
	public Player getPlayer() { return player; }
	public TilePosition getTilePosition() { return tile; }
	/**
	 * Always the type's maximum here, where the game reports current hit points.
	 */
	public int getHitPoints() { return type.maxHitPoints(); }
	public int getResources() { return resources; }
	/**
	 * Always true in this stub, unlike the game, which reports whether the unit is seen.
	 */
	public boolean isVisible() { return true; }
	public boolean isFlying() { return type.isFlyer(); }
	public boolean isLoaded() { return false; }
	public List<Unit> getLoadedUnits() { return new ArrayList<>(); }
	public boolean isBeingConstructed() { return remaining > 0; }
	public boolean isTraining() { return !queue.isEmpty(); }
	public List<UnitType> getTrainingQueue() { return new ArrayList<>(queue); }
	public UnitType getBuildType() { return buildType; }
	public boolean isConstructing() { return buildType != UnitType.None; }
	public boolean isRepairing() { return false; }
	public boolean isGatheringMinerals() { return gathered != null && gathered.type.isMineralField(); }
	public boolean isGatheringGas() { return gathered != null && gathered.type.isRefinery(); }
	public boolean isAttacking() { return "attack".equals(order); }
	public boolean isIdle() { return order == null && queue.isEmpty() && remaining == 0; }

	/** the center of the unit, in pixels */
	public Position getPosition() {
		return new Position(tile.getX() * 32 + type.tileWidth() * 16, tile.getY() * 32 + type.tileHeight() * 16);
	}

	/**
	 * Measured centre to centre here, where BWAPI measures between the units' edges.
	 */
	public int getDistance(Position p) {
		return (int) getPosition().getDistance(p);
	}

	public int getDistance(Unit u) {
		return getDistance(u.getPosition());
	}

	private boolean makes(UnitType t) {
		return remaining == 0 && t.whatBuilds() == type && player.canMake(t);
	}

	/**
	 * No queue limit except for Scarabs, unlike the game, whose training queue holds five at most.
	 */
	public boolean canTrain(UnitType t) { return !t.isBuilding() && makes(t) && (t != UnitType.Protoss_Scarab || scarabs + queue.size() < 5); }
	public boolean canBuild(UnitType t) { return t.isBuilding() && makes(t); }
	public boolean canBuild(UnitType t, TilePosition p) { return canBuild(t) && game.canBuildHere(p, t); }
	public boolean canMorph(UnitType t) { return makes(t); }
	public boolean canBuildAddon(UnitType t) { return t.isAddon() && makes(t); }
	public boolean canUpgrade(UpgradeType t) { return canResearch(t); }

	public boolean canTrain() {
		for (UnitType t : UnitType.all)
			if (canTrain(t))
				return true;
		return false;
	}

	public boolean canResearch(TechType t) {
		return remaining == 0 && t.by == type && queue.isEmpty() && !player.done.contains(t) && player.canPay(t.minerals, t.gas);
	}

	public boolean train(UnitType t) {
		if (!canTrain(t))
			return false;
		player.pay(t.mineralPrice(), t.gasPrice());
		queue.add(t);
		game.order(this, "train", t);
		return true;
	}

	/**
	 * The building appears and is paid for as the order is given, unlike the game, where the
	 * worker first walks to the site and the price is taken when construction starts.
	 */
	public boolean build(UnitType t, TilePosition p) {
		if (!canBuild(t, p))
			return false;
		buildType = t;
		order = "build";
		gathered = null;
		place(t, p);
		game.order(this, "build", t + " " + p);
		return true;
	}

	public boolean buildAddon(UnitType t) {
		if (!canBuildAddon(t))
			return false;
		place(t, new TilePosition(tile.getX() + type.tileWidth(), tile.getY() + type.tileHeight() - t.tileHeight()));
		return true;
	}

	private void place(UnitType t, TilePosition p) {
		player.pay(t.mineralPrice(), t.gasPrice());
		game.event("create", game.add(player, t, p, t.buildTime()));
	}

	public boolean morph(UnitType t) {
		if (!canMorph(t))
			return false;
		player.pay(t.mineralPrice(), t.gasPrice());
		game.order(this, "morph", t);
		type = t;
		remaining = t.buildTime();
		game.event("morph", this);
		return true;
	}

	public boolean upgrade(UpgradeType t) {
		return research(t);
	}

	/**
	 * The tech or upgrade counts as done and paid at once here, where the game takes research
	 * time; an upgrade also has one level only.
	 */
	public boolean research(TechType t) {
		if (!canResearch(t))
			return false;
		player.pay(t.minerals, t.gas);
		player.done.add(t);
		game.order(this, t instanceof UpgradeType ? "upgrade" : "research", t);
		return true;
	}

	/** a mineral field, or our complete refinery */
	public boolean gather(Unit target) {
		if (!target.type.isMineralField() && !(target.type.isRefinery() && target.player == player && target.remaining == 0))
			return false;
		gathered = target;
		order = "gather";
		game.order(this, "gather", target);
		return true;
	}

	public boolean move(Position p) {
		return command("move", p);
	}

	public boolean attack(Position p) {
		return command("attack", p);
	}

	private boolean command(String command, Position p) {
		order = command;
		gathered = null;
		game.order(this, command, p);
		return true;
	}

	/** the game moves on one frame */
	void step() {
		if (buildType != UnitType.None) {
			buildType = UnitType.None;
			order = null;
		}
		if (remaining > 0 && --remaining == 0)
			game.event("complete", this);
		if (!queue.isEmpty() && ++progress >= queue.get(0).buildTime()) {
			progress = 0;
			UnitType t = queue.remove(0);
			if (t == UnitType.Protoss_Scarab)
				scarabs++;
			else {
				Unit u = game.add(player, t, new TilePosition(tile.getX(), tile.getY() + type.tileHeight()), 0);
				game.event("create", u);
				game.event("complete", u);
			}
		}
	}

	/** a gatherer brings what it has gathered; from a mined out field, the game sends it on to the nearest field left */
	void bring() {
		if (gathered != null && !game.units.contains(gathered))
			gathered = gathered.type.isMineralField() ? game.nearestMineralField(this) : null;
		if (gathered == null) {
			if ("gather".equals(order))
				order = null;
			return;
		}
		if (gathered.type.isRefinery())
			player.gas += 8;
		else {
			int n = Math.min(8, gathered.resources);
			gathered.resources -= n;
			player.minerals += n;
			if (gathered.resources == 0)
				game.destroy(gathered);
		}
	}

	@Override
	public String toString() {
		return type + "#" + id;
	}
}
