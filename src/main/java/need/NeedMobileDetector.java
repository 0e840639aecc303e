/*
 * Keeps at least three detector units among Tools.myWarriors. scan counts them on its TimeManager
 * schedule and sets need below three. solve trains the race's detector types that Trainer can
 * produce and asks Trainer to build what the rest require. The trainable ones are ordered by
 * ground damage while NeedMobileGroundDamage is urgent, by air damage while NeedMobileAirDamage is
 * needed, and by combined damage otherwise.
 */
package need;

import bwapi.UnitType;

import java.util.ArrayList;
import java.util.List;

import tools.TimeManager;
import tools.Tools;

import unit.Trainer;
import unit.Warrior;

public class NeedMobileDetector extends Need {
	public static boolean need = false;
	
	public static void scan() {
		if (TimeManager.deadlineAndUpdateNext(106, "scanNeedMobileDetector", false)) {
			int cpt = 0;
			for (Warrior w : Tools.myWarriors) {
				if (w.u.getType().isDetector()) {
					cpt++;
				}
			}
			
			// For example, 2 detectors set need to true, while 3 or more clear it on this run.
			if (cpt < 3) {
				need = true;
				return;
			}
			need = false;
		}
	}
	
	public static void solve(long startTime) {
		Tools.printInfo(null, "NeedMobileDetector", need+"");
		
		if (need) {
			boolean canDoTrain = TimeManager.deadlineAndUpdateNext(11, "trainNeedMobileDetector", false);
			
			if (canDoTrain) {
				List<UnitType> trainable = new ArrayList<UnitType>();
				List<UnitType> untrainable = new ArrayList<UnitType>();
				for (UnitType t : Tools.myRaceWarriorTypes) {
					if (t.isDetector()) {
						if (Trainer.canBeTraining(t))
							trainable.add(t);
						else
							untrainable.add(t);
					}
				}
				
				if (canDoTrain) {
					// Ground urgency is checked before the air need, so it wins when both are
					// active.
					if (NeedMobileGroundDamage.urgence > 0)
						trainable = Trainer.orderByGroundDamage(trainable);
					else if (NeedMobileAirDamage.need)
						trainable = Trainer.orderByAirDamage(trainable);
					else
						trainable = Trainer.orderByAirGroundDamage(trainable);
					for (UnitType t : trainable) {
						Trainer.trainOneIfNecessary(t, startTime);
					}
					for (UnitType t : untrainable) {
						Trainer.buildForTrain(t, startTime);
					}
				}
			}
		}
	}
}
