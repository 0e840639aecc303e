/*
 * Throttles periodic work by keeping, for each string key, the next frame at which that work may
 * run. deadlineAndUpdateNext answers true once a key's frame is reached and moves the key to a
 * nearby frame no other key holds, so tasks with equal periods tend to land on different frames.
 * frequentRetry uses it to rerun several event handlers and reaver scarab training. The two
 * warrior maps only record the latest target per warrior.
 */
package tools;

import bwapi.TilePosition;
import bwapi.UnitType;

import java.util.HashMap;
import java.util.Map;

import need.NeedAttack;

import unit.Warrior;

public class TimeManager {

	public static Map<String, Integer> schedul = new HashMap<String, Integer>();
	public static Map<Warrior, TilePosition> schedulAttack = new HashMap<Warrior, TilePosition>();
	public static Map<Warrior, TilePosition> schedulMove = new HashMap<Warrior, TilePosition>();
	
	/**
	 * Returns true at most once per deadline; a false answer leaves the stored frame unchanged.
	 */
	public static boolean deadlineAndUpdateNext(int frameStep, String key, boolean forceUpdateNext){
		if (frameStep == 0)
			return false;
		// A new key starts at frame 0, so its first call is due at once.
		if (!schedul.containsKey(key))
			schedul.put(key, 0);
		int value = schedul.get(key);
		if (value > Tools.game.getFrameCount())
			return false;
		// pick a frame near the next deadline that no other key uses, to spread the work over frames
		int begin = Tools.game.getFrameCount() + frameStep - frameStep / 5 - 5;
		// For frameStep 5, begin would be the frame before now, so it is moved to the next frame.
		if (begin <= Tools.game.getFrameCount())
			begin = Tools.game.getFrameCount() + 1;
		// With frameStep 100 at frame 1000 the window is 1075 to 1125 and the first unused frame
		// in it is taken.
		int end = Tools.game.getFrameCount() + frameStep + frameStep / 5 + 5;
		for (int i = begin; i <= end; i++){
			if (!schedul.containsValue(i)){
				schedul.put(key, i);
				return true;
			}
		}
		// When every frame in the window is taken and forcing is off, false is returned and the
		// key stays due, so the next call tries again.
		if (forceUpdateNext){
			schedul.put(key, Tools.game.getFrameCount() + frameStep);
			return true;
		}
		return false;
	}
	
	public static void frequentRetry(long startTime){
		if (deadlineAndUpdateNext(NeedAttack.frameRechargeArme, "setTarget", false))
			NeedAttack.setTarget(null, true);
		// Each retry runs only while less than 50 ms have passed since startTime, so slow frames
		// skip them.
		if (System.currentTimeMillis() - startTime < 50L && deadlineAndUpdateNext(20, "retryOnUnitDestroy", false))
			Tools.onUnitDestroy();
		if (System.currentTimeMillis() - startTime < 50L && deadlineAndUpdateNext(20, "retryOnUnitShow", false))
			Tools.onUnitShow();
		if (System.currentTimeMillis() - startTime < 50L && deadlineAndUpdateNext(20, "retryOnUnitHide", false))
			Tools.onUnitHide();
		if (System.currentTimeMillis() - startTime < 50L && deadlineAndUpdateNext(20, "retryUnitComplete", false))
			Tools.onUnitComplete(startTime);
		// About every 5 frames, each reaver that can train a scarab is told to train one.
		if (System.currentTimeMillis() - startTime < 50L && deadlineAndUpdateNext(5, "buildReaverScarab", false)){
			for (Warrior w : Tools.myWarriors){
				if (w.u.getType() == UnitType.Protoss_Reaver && w.u.canTrain(UnitType.Protoss_Scarab))
					w.u.train(UnitType.Protoss_Scarab);
			}
		}
	}
	
	/**
	 * Putting a warrior again replaces its earlier target.
	 */
	public static void schedulCommandAttackGrouped(Warrior w, TilePosition target){
		schedulAttack.put(w, target);
	}
	
	public static void schedulCommandMove(Warrior w, TilePosition target){
		schedulMove.put(w, target);
	}
}
