package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): the upgrades the bot asks for, with the building that researches each and its price. */
public class UpgradeType extends TechType {
	public static final UpgradeType Protoss_Ground_Weapons = new UpgradeType(UnitType.Protoss_Forge, 100, 100);
	public static final UpgradeType Protoss_Ground_Armor = new UpgradeType(UnitType.Protoss_Forge, 100, 100);
	public static final UpgradeType Protoss_Air_Weapons = new UpgradeType(UnitType.Protoss_Cybernetics_Core, 100, 100);
	public static final UpgradeType Protoss_Plasma_Shields = new UpgradeType(UnitType.Protoss_Forge, 200, 200);
	public static final UpgradeType Sensor_Array = new UpgradeType(UnitType.Protoss_Observatory, 150, 150);
	public static final UpgradeType Singularity_Charge = new UpgradeType(UnitType.Protoss_Cybernetics_Core, 150, 150);
	public static final UpgradeType Gravitic_Boosters = new UpgradeType(UnitType.Protoss_Observatory, 150, 150);

	/**
	 * Unlike BWAPI, upgrades subclass TechType here, with one fixed price.
	 */
	private UpgradeType(UnitType by, int minerals, int gas) {
		super(by, minerals, gas);
	}
}
