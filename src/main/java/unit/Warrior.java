/*
 * Wraps a combat unit and computes army-wide figures used when deciding whether to attack. Most
 * static helpers walk Tools.myWarriors or the enemy's units and keep those closer to a tile than
 * NeedAttack.getTargetArea or getSemiTargetArea; a null tile means no distance filter. They then
 * sum per-type scores from getGroundDamage and getAirDamage, or sum supply counts. isInArmy
 * compares a unit's neighbourhood against the army totals and against NeedAttack's target figures.
 * warriorsGravityCenter is shared state read by the instance range checks; it is not assigned
 * here, and getGravityCenter only computes a candidate value.
 */
package unit;

import bwapi.TilePosition;
import bwapi.Unit;
import bwapi.UnitType;

import java.util.List;

import need.NeedAttack;

import tools.Tools;

public class Warrior extends UnitTemplate {

	/**
	 * Shared by every Warrior; while it is null, both range checks below return false.
	 */
	public static TilePosition warriorsGravityCenter = null;

	/**
	 * Integer mean of all warriors' tile coordinates, truncated by division: tiles (10,20) and
	 * (13,25) sum to (23,45) and give (11,22). The empty check returns null before nb could be
	 * zero in the divide.
	 */
	public static TilePosition getGravityCenter() {
		if (Tools.myWarriors.size() == 0) {
			return null;
		}
		int x = 0;
		int y = 0;
		int nb = 0;
		for (Warrior w : Tools.myWarriors) {
			x += w.u.getTilePosition().getX();
			y += w.u.getTilePosition().getY();
			nb++;
		}
		x /= nb;
		y /= nb;
		return new TilePosition(x, y);
	}

	public static int lastRefreshAttack = 0;
	public int microTimeAttack = 0;
	public int microTimeRetraite = 0;

	public Warrior(Unit u) {

		super(u);

	}

	/**
	 * Distance is in pixels from the tile's top-left position. A unit between 400 and 600 away
	 * gets false from both this and needGravitycenter, so in that band it counts as neither inside
	 * nor in need of regrouping.
	 */
	public boolean inGravityCenter() {
		if (warriorsGravityCenter != null && warriorsGravityCenter.toPosition().getDistance(u.getPosition()) < 400) {
			return true;
		}
		return false;
	}

	public boolean needGravitycenter() {
		if (warriorsGravityCenter != null && warriorsGravityCenter.toPosition().getDistance(u.getPosition()) > 600) {
			return true;
		}
		return false;
	}

	/**
	 * Returns -1 when this unit is not standing with the bulk of the army; otherwise returns a
	 * signed balance against NeedAttack's target figures, where larger means stronger locally.
	 */
	public int isInArmy() {

		int res = 0;
		double aggressivity = 1.5;

		// The 1.5 factor scales local and total damage alike, so it mostly cancels in the
		// half-share test below and only changes the damage values added to res.
		int groundDamage = (int) (Warrior.getMyGroundDamageAround(u.getTilePosition()) * aggressivity);
		int airDamage = (int) (Warrior.getMyAirDamageAround(u.getTilePosition()) * aggressivity);
		int groundSupply = Warrior.getMyGroundSupplyAround(u.getTilePosition());
		int airSupply = Warrior.getMyAirSupplyAround(u.getTilePosition());
		int groundDamageTotal = (int) (Warrior.getMyGroundDamageAround(null) * aggressivity);
		int airDamageTotal = (int) (Warrior.getMyAirDamageAround(null) * aggressivity);
		int groundSupplyTotal = Warrior.getMyGroundSupplyAround(null);
		int airSupplyTotal = Warrior.getMyAirSupplyAround(null);
		// Each of the four local measures must reach half of its army-wide total. For example,
		// total ground supply 20 with 9 nearby gives 10 > 9 and returns -1. With no air units,
		// both air totals are 0 and those tests pass.
		if (groundDamageTotal / 2 > groundDamage || airDamageTotal / 2 > airDamage
				|| groundSupplyTotal / 2 > groundSupply || airSupplyTotal / 2 > airSupply) {
			return -1;
		}
		// Fewer than 3 supply nearby also rejects the unit, so a lone small unit never counts as
		// an army.
		if (groundSupply + airSupply < 3) {
			return -1;
		}

		// Each of the four blocks applies only when both sides favour the same layer; a tie on
		// either side skips it. Here local supply weighs 5 per point against the target's damage:
		// target air damage 40 with local air supply 10 adds 50 - 40 = 10.
		if (NeedAttack.targetAirDamage > NeedAttack.targetGroundDamage && airSupply > groundSupply) {
			res -= NeedAttack.targetAirDamage;
			res += airSupply * 5;
		}
		if (NeedAttack.targetAirDamage < NeedAttack.targetGroundDamage && airSupply < groundSupply) {
			res -= NeedAttack.targetGroundDamage;
			res += groundSupply * 5;
		}
		// Mirror rule: our scaled local damage is weighed against 5 per point of the target's
		// supply.
		if (airDamage > groundDamage && NeedAttack.targetAirSupply > NeedAttack.targetGroundSupply) {
			res += airDamage;
			res -= NeedAttack.targetAirSupply * 5;
		}
		if (airDamage < groundDamage && NeedAttack.targetAirSupply < NeedAttack.targetGroundSupply) {
			res += groundDamage;
			res -= NeedAttack.targetGroundSupply * 5;
		}
		return res;

	}

	public void commandAttackGrouped(TilePosition target) {

	}

	/**
	 * Acts only on idle warriors; busy ones keep their current orders.
	 */
	public static void commandIdleWarriorAttackGrouped(TilePosition target) {

		for (Warrior w : Tools.myWarriors) {
			if (w.u.isIdle()) {
				w.commandAttackGrouped(target);
			}
		}
	}

	/**
	 * Counts only units tracked in Tools.myWarriors whose type is exactly t.
	 */
	public static int countMy(UnitType t) {
		int res = 0;
		for (Warrior w : Tools.myWarriors) {
			if (w.u.getType() == t) {
				res++;
			}
		}
		return res;
	}

	/**
	 * A null target leaves every warrior untouched.
	 */
	public static void commandAttackGrouped(List<Warrior> warriors, TilePosition target) {

		if (target != null) {
			for (Warrior w : warriors) {
				w.commandAttackGrouped(target);
			}
			return;
		}
	}

	/**
	 * Air score per type: weapon damage per cooldown frame scaled by 1000, weighted by hit points
	 * over 500, minus a range penalty, plus fixed per-type tweaks, clamped at 0. Example: damage
	 * 6, cooldown 15, 40 hit points and range 128 give 6000/16 = 375, then 375*40/500 = 30, minus
	 * 13500/12801 = 1, so 29 before tweaks. The +1 in both divisors keeps a zero cooldown or zero
	 * range from dividing by zero.
	 */
	public static int getAirDamage(UnitType t, int hit, boolean loaded, boolean print) {
		int damage = 1000 * t.airWeapon().damageAmount() / (t.airWeapon().damageCooldown() + 1);
		int res = damage * hit / 500;
		// Short range costs most. Range 0 gives a 13500 penalty, which drives any weaponless type
		// to the 0 floor, while range 128 costs only 1.
		int rangeMalus = 13500 / (t.airWeapon().maxRange() * 100 + 1);
		res -= rangeMalus;
		if (t == UnitType.Terran_Marine) {
			res += 10;
			// The loaded flag adds 100 only for this type.
			if (loaded) {
				res += 100;
			}
		}
		if (t == UnitType.Zerg_Hydralisk) {
			res -= 15;
		}
		if (t == UnitType.Zerg_Mutalisk) {
			res += 10;
		}
		// tank bunker
		if (res > 0 && t.isBuilding()) {
			res += 200;
		}
		// Clamping comes last, so negative scores from the penalty or tweaks end at 0 and never
		// lower a summed total.
		if (res < 0) {
			res = 0;
		}
		if (print) {
			Tools.printInfo(t, "WarriorAirDamage", res + "");
		}

		return res;
	}

	/**
	 * Same formula as getAirDamage, applied to the ground weapon with its own set of per-type
	 * tweaks. A siege-mode tank loses 50, and a loaded firebat gains 120 in all.
	 */
	public static int getGroundDamage(UnitType t, int hit, boolean loaded, boolean print) {
		int damage = 1000 * t.groundWeapon().damageAmount() / (t.groundWeapon().damageCooldown() + 1);
		int res = damage * hit / 500;
		int rangeMalus = 13500 / (t.groundWeapon().maxRange() * 100 + 1);
		res -= rangeMalus;
		if (t == UnitType.Protoss_Zealot) {
			res += 10;
		}
		if (t == UnitType.Zerg_Hydralisk) {
			res -= 15;
		}
		if (t == UnitType.Zerg_Mutalisk) {
			res += 10;
		}
		if (t == UnitType.Zerg_Zergling) {
			res -= 10;
		}
		if (t == UnitType.Terran_Marine) {
			res += 10;
			if (loaded) {
				res += 100;
			}
		}
		if (t == UnitType.Terran_Firebat) {
			res += 20;
			if (loaded) {
				res += 100;
			}
		}
		if (t == UnitType.Terran_Siege_Tank_Siege_Mode) {
			res -= 50;
		}

		// tank bunker
		if (res > 0 && t.isBuilding()) {
			res += 200;
		}
		if (res < 0) {
			res = 0;
		}
		if (print) {
			Tools.printInfo(t, "WarriorGroundDamage", res + "");
		}

		return res;
	}

	/**
	 * Sums getGroundDamage over warriors closer than NeedAttack.getTargetArea pixels to pos, or
	 * over every warrior when pos is null. Because print is true, each unit's score goes to
	 * Tools.printInfo on every call.
	 */
	public static int getMyGroundDamageAround(TilePosition pos) {
		int res = 0;
		for (Warrior w : Tools.myWarriors) {
			if (pos == null || w.u.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
				res += getGroundDamage(w.u.getType(), w.u.getHitPoints(), w.u.isLoaded(), true);
			}
		}
		return res;
	}

	public static int getMyAirDamageAround(TilePosition pos) {
		int res = 0;
		for (Warrior w : Tools.myWarriors) {
			if (pos == null || w.u.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
				res += getAirDamage(w.u.getType(), w.u.getHitPoints(), w.u.isLoaded(), true);
			}
		}
		return res;
	}

	/**
	 * Splits warriors by whether they are flying at the moment, not by their type, and adds each
	 * type's supplyRequired value.
	 */
	public static int getMyGroundSupplyAround(TilePosition pos) {
		int res = 0;
		for (Warrior w : Tools.myWarriors) {
			if (pos == null || w.u.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
				if (!w.u.isFlying()) {
					res += w.u.getType().supplyRequired();
				}
			}
		}
		return res;
	}

	public static int getMyAirSupplyAround(TilePosition pos) {
		int res = 0;
		for (Warrior w : Tools.myWarriors) {
			if (pos == null || w.u.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
				if (w.u.isFlying()) {
					res += w.u.getType().supplyRequired();
				}
			}
		}
		return res;
	}

	/**
	 * Returns true on the first visible non-worker detector within range; a null pos checks the
	 * whole visible enemy force.
	 */
	public static boolean getEnemyHaveDetectorAround(TilePosition pos) {
		for (Unit ene : Tools.game.enemy().getUnits()) {
			if (ene.isVisible() && !ene.getType().isWorker() && ene.getType().isDetector()) {
				if (pos == null || ene.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Enemy counterpart of the own-side sums: only visible, non-worker units whose type can attack
	 * are scored.
	 */
	public static int getEnemyGroundDamageAround(TilePosition pos) {
		int res = 0;
		for (Unit ene : Tools.game.enemy().getUnits()) {
			if (ene.isVisible() && !ene.getType().isWorker() && ene.getType().canAttack()) {
				if (pos == null || ene.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
					res += getGroundDamage(ene.getType(), ene.getHitPoints(), ene.isLoaded(), true);
				}
			}
		}
		return res;
	}

	public static int getEnemyAirDamageAround(TilePosition pos) {
		int res = 0;
		for (Unit ene : Tools.game.enemy().getUnits()) {
			if (ene.isVisible() && !ene.getType().isWorker() && ene.getType().canAttack()) {
				if (pos == null || ene.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
					res += getAirDamage(ene.getType(), ene.getHitPoints(), ene.isLoaded(), true);
				}
			}
		}
		return res;
	}

	/**
	 * Larva are left out of ground supply, and overlords out of air supply, even when the earlier
	 * filters admit them.
	 */
	public static int getEnemyGroundSupplyAround(TilePosition pos) {
		int res = 0;
		for (Unit ene : Tools.game.enemy().getUnits()) {
			if (ene.isVisible() && !ene.getType().isWorker() && ene.getType().canAttack()) {
				if (pos == null || ene.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
					if (!ene.isFlying() && ene.getType() != UnitType.Zerg_Larva) {
						res += ene.getType().supplyRequired();
					}
				}
			}
		}
		return res;
	}

	public static int getEnemyAirSupplyAround(TilePosition pos) {
		int res = 0;
		for (Unit ene : Tools.game.enemy().getUnits()) {
			if (ene.isVisible() && !ene.getType().isWorker() && ene.getType().canAttack()) {
				if (pos == null || ene.getDistance(pos.toPosition()) < NeedAttack.getTargetArea()) {
					if (ene.isFlying() && ene.getType() != UnitType.Zerg_Overlord) {
						res += ene.getType().supplyRequired();
					}
				}
			}
		}
		return res;
	}

	/**
	 * Linear scan over visible enemies that returns null when none are visible. tile must be
	 * non-null because its position is taken on every comparison. On a tie, the earlier unit is
	 * kept.
	 */
	public static Unit getNearestEnemyUnit(TilePosition tile) {
		Unit u = null;
		for (Unit enemy : Tools.game.enemy().getUnits()) {
			if (enemy.isVisible()) {
				if (u == null || enemy.getDistance(tile.toPosition()) < u.getDistance(tile.toPosition())) {
					u = enemy;
				}
			}
		}
		return u;
	}

	public static Unit getFarestEnemyUnit(TilePosition tile) {
		Unit u = null;
		for (Unit enemy : Tools.game.enemy().getUnits()) {
			if (enemy.isVisible()) {
				if (u == null || enemy.getDistance(tile.toPosition()) > u.getDistance(tile.toPosition())) {
					u = enemy;
				}
			}
		}
		return u;
	}

	/**
	 * Non-flying types always count as attackable. A flyer counts only if at least one warrior has
	 * an air weapon with damage above 0, so with no warriors every flyer gives false.
	 */
	public static boolean armyCanAttack(UnitType t) {

		boolean res = true;
		if (t.isFlyer()) {
			res = false;
			for (Warrior w : Tools.myWarriors) {
				if (w.u.getType().airWeapon().damageAmount() > 0) {
					res = true;
					break;
				}
			}
		}
		return res;

	}

	/**
	 * True unless a visible enemy the army can attack stands within NeedAttack.getSemiTargetArea
	 * of p. An area with no visible enemies therefore counts as taken, whether or not it is being
	 * watched.
	 */
	public static boolean isConqueredOrInvisible(TilePosition p) {

		for (Unit u : Tools.game.enemy().getUnits()) {
			if (u.isVisible()) {
				if (u.getDistance(p.toPosition()) < NeedAttack.getSemiTargetArea()) {
					if (armyCanAttack(u.getType())) {
						return false;
					}
				}
			}

		}
		return true;
	}

	/**
	 * Adds to the first check a second condition: at least one own unit of any kind, buildings and
	 * workers included, must lie within the same radius.
	 */
	public static boolean isConqueredAndVisible(TilePosition p) {
		for (Unit u : Tools.game.enemy().getUnits()) {
			if (u.isVisible()) {
				if (u.getDistance(p.toPosition()) < NeedAttack.getSemiTargetArea()) {
					if (armyCanAttack(u.getType())) {
						return false;
					}
				}
			}
		}
		for (Unit u : Tools.self.getUnits()) {
			if (u.getDistance(p.toPosition()) < NeedAttack.getSemiTargetArea()) {

				return true;

			}

		}
		return false;
	}

	/**
	 * True only when warriors strictly outnumber buildings, e.g. 5 warriors against 4 buildings.
	 */
	public static boolean enoughWarriorsToBuild() {

		if (Tools.myBuildings.size() < Tools.myWarriors.size()) {
			return true;
		}

		return false;

	}

	/**
	 * Stops at the first trainer that can train any of this race's warrior types; the outer
	 * canTrain() skips trainers that cannot train anything.
	 */
	public static boolean canProduceArmy() {

		for (Trainer tr : Tools.myTrainers) {
			if (tr.u.canTrain()) {
				for (UnitType t : Tools.myRaceWarriorTypes) {
					if (tr.u.canTrain(t)) {
						return true;
					}
				}
			}
		}

		return false;

	}

}
