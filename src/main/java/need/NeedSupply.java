/*
 * Sets need roughly every 50 frames when free supply is low or minerals pile up, and solve builds
 * the race's supply provider at most about every 25 frames while need holds.
 */
package need;

import bwapi.Unit;
import bwapi.UnitType;

import tools.TimeManager;
import tools.Tools;

import unit.Building;

public class NeedSupply extends Need{
	
	public static boolean need = false;
	
	public static void scan(){
		if (TimeManager.deadlineAndUpdateNext(50, "scanNeedSupply", false)){
			// BWAPI counts supply in half units, so the halving gives the displayed values; above
			// 500 minerals supply is requested whenever total is under 190.
			if (Tools.self.minerals() > 500 && Tools.self.supplyTotal() / 2 < 190){
				need = true;
				return;
			}
			// The margin grows with gateways: 3 gateways give 8, so 40 used of 48 leaves 8 free, 8
			// <= 8, and supply is requested.
			int marge = 5 + Building.countMy(UnitType.Protoss_Gateway);
			if (Tools.self.supplyUsed() / 2 < 200 && Tools.self.supplyTotal() / 2 - Tools.self.supplyUsed() / 2 <= marge){
				// no need if a supply provider is already ordered or under construction
				for (Unit myUnit : Tools.self.getUnits()){
					if (myUnit.getType().isWorker() && myUnit.getBuildType() == Tools.self.getRace().getSupplyProvider()){
						need = false;
						return;
					}
					if (myUnit.getType() == Tools.self.getRace().getSupplyProvider() && myUnit.isBeingConstructed()){
						need = false;
						return;
					}
				}
				need = true;
				return;
			}
			need = false;
		}
	}
	
	public static void solve(long startTime){
		Tools.printInfo(null, "NeedSupply", need+"");
		if (need && TimeManager.deadlineAndUpdateNext(25, "solveNeedSupply", false))
			Building.buildOnBestPlace(Tools.self.getRace().getSupplyProvider(), startTime);
	}
}
