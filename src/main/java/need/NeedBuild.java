/*
 * Reports whether one of four fixed Protoss tech buildings is still missing. scan fills the list
 * on its first throttled run and then sets need only when building other things is allowed, none
 * of the four is under construction, and at least one of them has a count of zero. solve only logs
 * the flag.
 */
package need;

import bwapi.UnitType;

import java.util.ArrayList;
import java.util.List;

import tools.TimeManager;
import tools.Tools;

import unit.Building;

public class NeedBuild extends Need {
	public static boolean need = false;
	
	public static List<UnitType> buildings = new ArrayList<UnitType>();
	
	public static void scan() {
		if (TimeManager.deadlineAndUpdateNext(6, "scanNeedBuild", false)) {
			if (buildings.size() == 0) {
				buildings.add(UnitType.Protoss_Cybernetics_Core);
				buildings.add(UnitType.Protoss_Forge);
				buildings.add(UnitType.Protoss_Robotics_Facility);
				buildings.add(UnitType.Protoss_Observatory);
			}
			
			if (!Tools.doNotBuildOther()) {
				boolean oneInBuild = false;
				for (UnitType t : buildings) {
					if (Building.isInBuild(t)) {
						oneInBuild = true;
						break;
					}
				}
				
				// Only one listed building is wanted at a time: while any of them is being built,
				// need ends false.
				if (oneInBuild == false) {
					for (UnitType t : buildings) {
						if (Building.countMy(t) == 0) {
							need = true;
							return;
						}
					}
				}
			}
			need = false;
		}
	}

	public static void solve(long startTime) { 
		Tools.printInfo(null, "NeedBuild", need+"");
	}
}
