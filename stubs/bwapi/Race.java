package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a race and its basic types. */
public class Race {
	public static final Race Terran = new Race();
	public static final Race Protoss = new Race();
	public static final Race Zerg = new Race();
	public static final Race None = new Race();

	private UnitType pick(UnitType terran, UnitType protoss, UnitType zerg) {
		return this == Terran ? terran : this == Protoss ? protoss : this == Zerg ? zerg : UnitType.None;
	}

	public UnitType getCenter() {
		return pick(UnitType.Terran_Command_Center, UnitType.Protoss_Nexus, UnitType.Zerg_Hatchery);
	}

	public UnitType getRefinery() {
		return pick(UnitType.Terran_Refinery, UnitType.Protoss_Assimilator, UnitType.Zerg_Extractor);
	}

	public UnitType getSupplyProvider() {
		return pick(UnitType.Terran_Supply_Depot, UnitType.Protoss_Pylon, UnitType.Zerg_Overlord);
	}

	public UnitType getWorker() {
		return pick(UnitType.Terran_SCV, UnitType.Protoss_Probe, UnitType.Zerg_Drone);
	}
}
