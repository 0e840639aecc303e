/*
 * Asks for air-attacking units when the attack target shows more enemy air supply than ground
 * supply, as stored by NeedAttack.setTarget. Once set, need is held for 1000 frames from
 * activatedFrame before the figures are read again. solve, on its own TimeManager schedule, trains
 * the race's warrior types with air damage that Trainer can produce, ordered by air damage, and
 * asks Trainer to build what the others require.
 */
package need;

import bwapi.UnitType;

import java.util.ArrayList;
import java.util.List;

import tools.TimeManager;
import tools.Tools;

import unit.Trainer;

public class NeedMobileAirDamage extends Need { 
	public static boolean need = false;
	public static int activatedFrame = 0;
	
	public static void scan() {
		if (need) {
			if (activatedFrame != 0) {
				// For example, if need was activated at frame 3000, it is kept at frame 3500 and
				// re-evaluated from frame 4000.
				if (Tools.game.getFrameCount() - activatedFrame < 1000) {
					return;
				}
			}
		}
		
		if (NeedAttack.targetAirSupply > 0 && NeedAttack.targetAirSupply > NeedAttack.targetGroundSupply) {
			activatedFrame = Tools.game.getFrameCount();
			need = true;
			return;
		}
		
		need = false;
	}

	public static void solve(long startTime) {
		Tools.printInfo(null, "NeedMobileAirDamage", need+"");
		
		if (need) {
			boolean canDoTrain = TimeManager.deadlineAndUpdateNext(8, "trainNeedMobileAirDamage", false);
			
			if (canDoTrain) {
				List<UnitType> trainable = new ArrayList<UnitType>();
				List<UnitType> untrainable = new ArrayList<UnitType>();
				for (UnitType t : Tools.myRaceWarriorTypes) {
					// Types without an air weapon or with zero air damage are ignored.
					if (t.airWeapon() != null && t.airWeapon().damageAmount() > 0) {
						if (Trainer.canBeTraining(t))
							trainable.add(t);
						else
							untrainable.add(t);
					}
				}
				
				if (canDoTrain) {
					trainable = Trainer.orderByAirDamage(trainable);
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
