/*
 * Asks for ground-attacking units when the attack target shows more enemy ground supply than air
 * supply. urgence is 1 while that holds and 0 otherwise. Once raised, it is held for 1000 frames
 * from activatedFrame. solve, on its own TimeManager schedule, trains the race's warrior types
 * with ground damage that Trainer can produce, ordered by ground damage, and asks Trainer to build
 * what the others require.
 */
package need;

import bwapi.UnitType;

import java.util.ArrayList;
import java.util.List;

import tools.TimeManager;
import tools.Tools;

import unit.Trainer;

public class NeedMobileGroundDamage extends Need { 
	public static int urgence = 0; // 0 (pas de besoin), 1 (on doit entrainer des unites a degats au sol)
	public static int activatedFrame = 0;
	
	public static void scan() { 
		if (urgence == 1) {
			if (activatedFrame != 0) {
				// A frame difference below 1000 keeps urgence at 1 without reading the target
				// figures.
				if (Tools.game.getFrameCount() - activatedFrame < 1000) {
					return;
				}
			}
		}

		// For example, ground supply 6 against air supply 4 sets urgence to 1, while 4 against 4
		// leaves it at 0.
		if (NeedAttack.targetGroundSupply > 0 && NeedAttack.targetGroundSupply > NeedAttack.targetAirSupply) {
			activatedFrame = Tools.game.getFrameCount();
			urgence = 1;
			return;
		}
	
		urgence = 0;
	}
	
	public static void solve(long startTime) {
		Tools.printInfo(null, "NeedMobileGroundDamage", (urgence > 0)+"");
		
		if (urgence > 0) {
			boolean canDoTrain = TimeManager.deadlineAndUpdateNext(7, "trainNeedMobileGroundDamage", false);
			
			if (canDoTrain) {
				List<UnitType> trainable = new ArrayList<UnitType>();
				List<UnitType> untrainable = new ArrayList<UnitType>();
				for (UnitType t : Tools.myRaceWarriorTypes) {
					// Types without a ground weapon or with zero ground damage are skipped.
					if (t.groundWeapon() != null && t.groundWeapon().damageAmount() > 0) {
						if (Trainer.canBeTraining(t))
							trainable.add(t);
						else
							untrainable.add(t);
					}
				}
				
				if (canDoTrain) {
					trainable = Trainer.orderByGroundDamage(trainable);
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
