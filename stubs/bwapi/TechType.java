package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a tech, with the building that researches it and its price; upgrades share this shape. */
public class TechType {
	public static final TechType None = new TechType(UnitType.None, 0, 0);

	final UnitType by;
	final int minerals;
	final int gas;

	TechType(UnitType by, int minerals, int gas) {
		this.by = by;
		this.minerals = minerals;
		this.gas = gas;
	}

	@Override
	public String toString() {
		for (java.lang.reflect.Field f : getClass().getFields())
			if (Game.constant(getClass(), f.getName()) == this)
				return f.getName();
		return "?";
	}
}
