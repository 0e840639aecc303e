package bwapi;

/** Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): a weapon's data. */
public class WeaponType {
	public static final WeaponType None = new WeaponType(0, 0, 0);

	private final int damage;
	private final int cooldown;
	private final int range;

	WeaponType(int damage, int cooldown, int range) {
		this.damage = damage;
		this.cooldown = cooldown;
		this.range = range;
	}

	public int damageAmount() { return damage; }
	public int damageCooldown() { return cooldown; }
	public int maxRange() { return range; }
}
