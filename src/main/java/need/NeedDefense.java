/*
 * Gathers static-defence helpers: a test for defensive building types, the choice of the centre
 * with the fewest defences nearby, a distance ordering of our buildings, the follow-up when a Zerg
 * creep colony completes, and bunker and marine lookups for Terran. scan and solve share the
 * private need flag. solve, on its own schedule, places a forge first and photon cannons once a
 * forge exists or is being built.
 */
package need;

import bwapi.Unit;
import bwapi.UnitType;

import java.util.ArrayList;
import java.util.List;

import tools.RessourceManager;
import tools.TimeManager;
import tools.Tools;

import unit.Building;
import unit.Warrior;

public class NeedDefense extends Need {
	
	private static boolean need = false;
	
	public static void scan() {
		if (TimeManager.deadlineAndUpdateNext(99, "scanNeedDefense", false)) {
			need = false;
		}
	}
	
	public static boolean isDefense(UnitType t) {
		if (t == UnitType.Terran_Bunker) // bunker
			return true;
		if (t == UnitType.Terran_Missile_Turret) // tourelle
			return true;
		if (t == UnitType.Zerg_Sunken_Colony)
			return true;
		if (t == UnitType.Zerg_Spore_Colony)
			return true;
		if (t == UnitType.Zerg_Creep_Colony)
			return true;
		if (t == UnitType.Protoss_Photon_Cannon)
			return true;
		return false;
	}
	
	
	
	/**
	 * A centre under construction is returned at once. Otherwise the method returns the finished
	 * centre with the fewest defensive buildings within 1000, keeping the first on a tie. For
	 * example, if A has 2 and B has 0, B is returned. The result is null when there is no centre.
	 */
	public static Building getBestCenterToBuild() {
		Building res = null;
		int cptRes = 0;
		
		for (Building b : Building.myBuildingsInBuild) {
			if (Tools.isCenter(b.u.getType()))
				return b;
		}
		
		for (Building b : Tools.myBuildings) {
			if (Tools.isCenter(b.u.getType())) {
				int cpt = 0;
				for (Building near : Tools.myBuildings) {
					if (near.u.getDistance(b.u.getPosition()) < 1000 && isDefense(near.u.getType()))
						cpt++;
				}
				if (res == null || cptRes > cpt) {
					res = b;
					cptRes = cpt;
				}
			}
		}
		return res;
	}
	
	/**
	 * This is a selection sort. Each of the myBuildings.size() passes adds the nearest building to
	 * u of type t (any type when t is null) that is not already in res. The result runs nearest
	 * first and is empty when u is null.
	 */
	public static List<Building> sortMyBuildingsByNear(Unit u, UnitType t) {
		List<Building> res = new ArrayList<Building>();
		if (u != null) {
			for (int i = 0 ; i < Tools.myBuildings.size() ; i++) {
				int xNear = 0;
				Building near = null;
				for (Building b : Tools.myBuildings) {
					if (t == null || b.u.getType() == t) {
						int x = b.u.getDistance(u.getPosition());
						// The contains check stops duplicates, so passes after every match is
						// taken add nothing.
						if ((near == null || xNear > x) && !res.contains(b)) {
							near = b;
							xNear = x;
						}
					}
				}
				if (near != null)
					res.add(near);
			}
		}
		return res;
	}
	
	public static void solve(long startTime) { 
		Tools.printInfo(null, "NeedDefense", need+"");
		if (need && TimeManager.deadlineAndUpdateNext(42, "solveNeedDefense", false)) {
			if (Building.isInBuild(UnitType.Protoss_Forge) || Building.countMy(UnitType.Protoss_Forge) != 0) {
				Building.buildOnBestPlace(UnitType.Protoss_Photon_Cannon, startTime);
			}
			else {
				Building.buildOnBestPlace(UnitType.Protoss_Forge, startTime);
			}
		}
	}
	
	public static void onUnitComplete(long startTime) {
		// seule la premiere creep colony trouvee est traitee
		for (Building b : Tools.myBuildings) {
			if (b.u.getType() == UnitType.Zerg_Creep_Colony) {
				// t stays null when the evolution chamber is still missing, and then falls back to
				// a sunken colony below. The prerequisite building is placed only if it is neither
				// owned nor being built.
				UnitType t = null;
				if (NeedMobileAirDamage.need || Building.countMy(UnitType.Zerg_Spore_Colony) == 0) {
					UnitType n = UnitType.Zerg_Evolution_Chamber;
					if (Building.countMy(n) == 0) {
						if (Building.isInBuild(n) == false)
							Building.buildOnBestPlace(n, startTime);
					}
					else {
						t = UnitType.Zerg_Spore_Colony;
					}
				}
				else {
					UnitType n = UnitType.Zerg_Spawning_Pool;
					if (Building.countMy(n) == 0 && Building.isInBuild(n) == false)
						Building.buildOnBestPlace(n, startTime);
				}
				if (t == null)
					t = UnitType.Zerg_Sunken_Colony;
				// The morph of this colony into t is queued through RessourceManager and not
				// issued directly.
				RessourceManager.add(new RessourceManager(b.u, "morph", null, t, null, null, null, null));
				return;
			}
			
		}
	}
	
	/**
	 * This returns the nearest marine that is not already loaded, or null if there is none.
	 */
	public static Warrior getNearestNoLoadedUnitForBunker(Building bunker) {
		Warrior res = null;
		int dist = Integer.MAX_VALUE;
		
		for (Warrior w : Tools.myWarriors) {
			if (w.u.getType() == UnitType.Terran_Marine && w.u.isLoaded() == false) {
				int tmp = bunker.u.getDistance(w.u.getPosition());
				if (tmp < dist) {
					res = w;
					dist = tmp;
				}
			}
		}
		
		return res;
	}
	
	public static Building getNearestFreeBunker(Unit u) {
		Building res = null;
		int dist = Integer.MAX_VALUE;
		
		for (Building b : Tools.myBuildings) {
			// A bunker counts as free while fewer than 4 units are loaded; existFreeBunker uses
			// the same rule.
			if (b.u.getType() == UnitType.Terran_Bunker && b.u.getLoadedUnits().size() < 4) {
				int tmp = u.getDistance(b.u.getPosition());
				if (tmp < dist) {
					res = b;
					dist = tmp;
				}
			}
		}
		return res;
	}
	
	public static boolean existFreeBunker() {
		for (Building b : Tools.myBuildings) {
			if (b.u.getType() == UnitType.Terran_Bunker && b.u.getLoadedUnits().size() < 4) {
				return true;
			}
		}
		return false;
	}
}
