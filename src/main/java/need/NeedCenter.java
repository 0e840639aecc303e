/*
 * Requests a new resource centre whenever refineries outnumber centres. scan refreshes need from
 * needCenter on its TimeManager schedule, and solve asks Building to place the race's centre while
 * need is set.
 */
package need;

import bwapi.TilePosition;

import tools.TimeManager;
import tools.Tools;

import unit.Building;

public class NeedCenter extends Need {
	public static boolean need = false;
	public static TilePosition tilePosition = null;
	
	public static boolean needCenter() {
		int ref = Building.countMy(Tools.self.getRace().getRefinery());
		
		int cen = 0;
		for (Building z : Tools.myBuildings)
			if (Tools.isCenter(z.u.getType()))
				cen++;
		
		// Centres under construction are counted only when finished centres fall short. For
		// example, 3 refineries with 2 finished centres and 1 in build give cen 3, so the answer
		// is false.
		if (ref > cen) {
			for (Building z : Building.myBuildingsInBuild)
				if (Tools.isCenter(z.u.getType()))
					cen++;
			
			if (cen < ref) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	public static void scan() {
		if (TimeManager.deadlineAndUpdateNext(100, "scanNeedCenter", false)) {
			if (needCenter()) {
				need = true;
				return;
			}
			need = false;
		}
	}

	public static void solve(long startTime) { 
		Tools.printInfo(null, "NeedCenter", need+"");
		if (need)
			Building.buildOnBestPlace(Tools.self.getRace().getCenter(), startTime); 
	}
}
