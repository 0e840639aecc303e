/*
 * Decides whether a refinery should be built and keeps the answer in the static flag needRefinery,
 * which solve reads to ask Building for a refinery on the best place. scan re-evaluates roughly
 * every 100 frames and otherwise leaves the last answer in place. Checks run in a fixed order: a
 * general build block, a center or refinery already in construction, a standing yes, a pending
 * center, whether warriors were ever possible, then refinery count per center, and finally worker
 * saturation and mineral stock.
 */
package need;

import bwapi.UnitType;

import tools.TimeManager;
import tools.Tools;

import unit.Building;
import unit.Trainer;
import unit.Warrior;
import unit.Worker;

public class NeedRefinery extends Need{
	
	public static boolean needRefinery = false;
	private static boolean canTrainWarriorOnStart = false;
	
	public static void scan(){

		// Between deadlines the flag keeps its previous value, so solve may act on an answer up to
		// about 100 frames old.
		if (TimeManager.deadlineAndUpdateNext(100, "scanNeedRefinery", false)){
			if (Tools.doNotBuildOther()){
				needRefinery = false;
				return;
			}
			for (Building inBuild : Building.myBuildingsInBuild){
				if (Tools.isCenter(inBuild.u.getType()) || inBuild.u.getType().isRefinery()){
					needRefinery = false;
					return;
				}
			}
			// A standing yes is kept without further checks while no center is needed and warriors
			// are either sufficient or absent.
			if (needRefinery && !NeedCenter.need && (Warrior.enoughWarriorsToBuild() || Tools.myWarriors.size() == 0))
				return;
			if (NeedCenter.need){
				needRefinery = false;
				return;
			}
			// canTrainWarriorOnStart only ever turns true, so once a warrior existed or was
			// trainable this gate stays open for the rest of the game.
			if (!canTrainWarriorOnStart){
				if (Tools.myWarriors.size() > 0)
					canTrainWarriorOnStart = true;
				for (UnitType t : Tools.myRaceWarriorTypes)
					if (Trainer.canBeTraining(t))
						canTrainWarriorOnStart = true;
			}
			if (!canTrainWarriorOnStart){
				needRefinery = false;
				return;
			}
			int cen = 0;
			for (Building z : Tools.myBuildings){
				if (Tools.isCenter(z.u.getType()))
					cen++;
			}
			// One refinery per center first: with 2 centers and 1 refinery counted, 1 < 2 and a
			// refinery is requested.
			if (Building.countMy(Tools.self.getRace().getRefinery()) < cen){
				needRefinery = true;
				return;
			}
			// Stays true when no center trainer counts as useful, including when there are no
			// center trainers at all.
			boolean allUseless = true;
			for (Trainer tr : Tools.myTrainers){
				if (Tools.isCenter(tr.u.getType()) && !Worker.isUseless(tr)){
					allUseless = false;
					// A useful center that still needs workers blocks the refinery.
					if (Worker.needWorkers(tr, 15)){
						needRefinery = false;
						return;
					}
				}
			}
			if (allUseless){
				needRefinery = true;
				return;
			}
			if (Tools.self.minerals() > 700 || Warrior.enoughWarriorsToBuild() || Tools.myWarriors.size() == 0){
				needRefinery = true;
				return;
			}
			needRefinery = false;
		}
	}
	
	public static void solve(long startTime){
		Tools.printInfo(null, "NeedRefinery", needRefinery+"");
		if (needRefinery)
			Building.buildOnBestPlace(Tools.self.getRace().getRefinery(), startTime);
	}
}
