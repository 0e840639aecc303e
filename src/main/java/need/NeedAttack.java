/*
 * Chooses an attack target tile and gives the army move and attack orders, one slice of
 * Tools.myWarriors per call. setTarget resolves the target in order: the given tile, else the
 * enemy unit nearest our start location, else a random start location or gas tile once the target
 * is conquered and visible. When asked, it also refreshes the enemy detector, damage and supply
 * figures around the target, which NeedMobileAirDamage and NeedMobileGroundDamage read. A leader
 * warrior (meneur) kept by refreshMeneur is the rally point, and turnOver rotates through
 * rangeTurnOver slices. scan only raises urgence on its TimeManager schedule, and solve logs the
 * target and then calls the empty micro.
 */
package need;

import bwapi.TilePosition;
import bwapi.Unit;
import bwapi.UnitType;

import java.util.Random;

import tools.TimeManager;
import tools.Tools;

import unit.Building;
import unit.Warrior;

public class NeedAttack extends Need {
	private static boolean urgence = false;

	public static Warrior meneur = null;
	
	public static int turnOver = 0;
	public static int rangeTurnOver = 10;
	
	public static int frameRechargeArme = 10;
	
	public static TilePosition target;
	public static int targetGroundDamage;
	public static int targetAirDamage;
	public static int targetGroundSupply;
	public static int targetAirSupply;
	public static boolean targetHaveDetector = false;
	
	public static TilePosition saveTarget = null;
	public static int frameSaveTarget = 0;
	
	/**
	 * With a null argument, this picks the non-detector warrior with the most warriors within 200,
	 * itself included. Because of >=, a tie goes to the later one in the list: if A and B both
	 * count 3, B wins. With a unit given, it picks the warrior nearest that unit other than the
	 * unit itself. The result is null when no warrior qualifies.
	 */
	public static void refreshMeneur(Unit old) {
		if (old == null) {
			Warrior res = null;
			int nb = 0;
			for (Warrior w : Tools.myWarriors) {
				if (w.u.getType().isDetector() == false) {
					int cpt = 0;
					for (Warrior test : Tools.myWarriors) {
						if (test.u.getDistance(w.u) < 200)
							cpt++;
					}
					if (cpt >= nb) {
						nb = cpt;
						res = w;
					}
				}
			}
			meneur = res;
		}
		else {
			Warrior res = null;
			int resDist = Integer.MAX_VALUE;
			for (Warrior w : Tools.myWarriors) {
				if (w.u != old) {
					int dist = w.u.getDistance(old);
					if (dist < resDist) {
						resDist = dist;
						res = w;
					}
				}
			}
			meneur = res;
		}
	}
	
	public static int getTargetArea() {
		return 500;
	}
	
	public static int getSemiTargetArea() {
		return 300;
	}
	
	public static void setTarget(TilePosition t, boolean refresh) {
		if (t == null) {
			Unit ene = Warrior.getNearestEnemyUnit(Tools.self.getStartLocation());
			if (ene != null)
				t = ene.getTilePosition();
		}

		if (t != null) {
			target = t;
			
			if (refresh) {
				targetHaveDetector = Warrior.getEnemyHaveDetectorAround(target);
				targetGroundDamage = Warrior.getEnemyGroundDamageAround(target);
				targetAirDamage = Warrior.getEnemyAirDamageAround(target);
				targetGroundSupply = Warrior.getEnemyGroundSupplyAround(target);
				targetAirSupply = Warrior.getEnemyAirSupplyAround(target);
				
				// Any detector or any nonzero figure near the target rescans both damage needs, so
				// their flags follow the new target at once.
				if (targetHaveDetector || (targetGroundDamage != 0 || targetAirDamage != 0 || targetGroundSupply != 0 || targetAirSupply != 0)) {
					NeedMobileAirDamage.scan();
					NeedMobileGroundDamage.scan();
				}
			}
		}
		
		// A fallback target is also replaced when it is null or already taken. supplyUsed is read
		// halved here, so the test means 190 displayed supply. nextInt needs a non-empty list, so
		// gasTiles must hold at least one tile on this path.
		if (target == null || Warrior.isConqueredAndVisible(target)) {
			if (Tools.doNotBuildOther() || Tools.self.supplyUsed()/2 >= 190) {
				target = Tools.game.getStartLocations().get(new Random().nextInt(Tools.game.getStartLocations().size()));
			}
			else {
				target = Tools.gasTiles.get(new Random().nextInt(Tools.gasTiles.size()));
			}
		}
		
		if (meneur == null)
			refreshMeneur(null);
		// A leader that is loaded into a transport or bunker is handed over to the nearest other
		// warrior.
		if (meneur != null && meneur.u.isLoaded())
			refreshMeneur(meneur.u);
		
		// Orders go out only with a leader, a gravity centre and a target; otherwise turnOver does
		// not advance.
		if (meneur != null && Building.gravityCenter != null && target != null) {
			rangeTurnOver = 10;
			if (Tools.myWarriors.size() > 40)
				rangeTurnOver = 20;
			if (Tools.myWarriors.size() > 60)
				rangeTurnOver = 30;
			
			// une seule tranche de l'armee recoit des ordres a chaque appel
			int begin = (Tools.myWarriors.size()/rangeTurnOver)*turnOver;
			// Slice size is size/rangeTurnOver, and the last slice also takes the remainder. For
			// example, 45 warriors give range 20 and size 2: turnOver 3 covers indices 6 to 7, and
			// turnOver 19 covers 38 to 44. With 7 warriors and range 10, slices 0 to 8 are empty
			// and slice 9 covers all 7.
			int end = Tools.myWarriors.size();
			if (turnOver < rangeTurnOver - 1)
				end = (Tools.myWarriors.size()/rangeTurnOver)*(turnOver+1);
			
			for (int i = begin ; i < end ; i++) {
				Warrior w = Tools.myWarriors.get(i);
				// Detectors only follow the leader's tile.
				if (w.u.getType().isDetector()) {
					w.u.move(meneur.u.getTilePosition().toPosition());
				}
				else if (Tools.myWarriors.size() <= 20 && (w.u == meneur.u || w.u.getType() != UnitType.Protoss_Dark_Templar || targetHaveDetector)) {
					if (w.u == meneur.u) {
						// The leader attacks once the army has more than 5 warriors and it is
						// counted in the army. Otherwise it falls back home, but only while some
						// enemy unit is visible.
						if (Tools.myWarriors.size() > 5 && w.isInArmy() >= 0)
							w.u.attack(target.toPosition());
						else if (Tools.game.enemy().visibleUnitCount() > 0)
							w.u.move(Tools.self.getStartLocation().toPosition());
					}
					else {
						if (Tools.myWarriors.size() > 5 && w.isInArmy() >= 0)
							w.u.attack(target.toPosition());
						else if (meneur.u.isAttacking() == false && w.u.getDistance(Tools.self.getStartLocation().toPosition()) >= 300) // pas encore attaquer, se regroupe au drapeau
							w.u.move(meneur.u.getTilePosition().toPosition());
						else // attaque
							w.u.attack(meneur.u.getTilePosition().toPosition());
					}
				}
				else {
					w.u.attack(target.toPosition());
				}
			}
			// This moves to the next slice, wrapping to 0 after the last one.
			turnOver = (turnOver + 1) % rangeTurnOver;
			return;
		}
	}
		
	/**
	 * urgence is set here and is never cleared in this class.
	 */
	public static void scan() { 
		if (TimeManager.deadlineAndUpdateNext(500, "scanNeedAttack", false)) {
			urgence = true;
		}
	}
	
	public static void micro() {
		
	}
	
	public static void solve() {
		if (target != null)
			Tools.printInfo(null, "NeedAttack", target.toString());
		if (urgence)
			micro();
	}
}
