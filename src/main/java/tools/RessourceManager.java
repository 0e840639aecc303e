/*
 * Keeps a shared queue of pending unit commands (train, morph, build, buildAddon, upgrade,
 * research) and carries them out over frames. add rejects entries that match a queued one, and
 * each onFrame call first reorders the queue, then tries every active prioritized entry once. An
 * entry becomes inactive when its command succeeds, when its required fields are missing, or after
 * more than 10 frames where the unit could not perform it, and inactive entries are removed at the
 * end of the same call.
 */
package tools;

import bwapi.TechType;
import bwapi.TilePosition;
import bwapi.Unit;
import bwapi.UnitType;
import bwapi.UpgradeType;

import java.util.ArrayList;
import java.util.List;

public class RessourceManager{

	public static List<RessourceManager> queue = new ArrayList<RessourceManager>();
	private Unit u;
	private String command;
	private Unit to;
	private UnitType t;
	TilePosition tile;
	UpgradeType upt;
	TechType tech;
	private String context;
	private boolean active;
	/**
	 * Number of tries where the can-check failed; above 10 the entry is dropped.
	 */
	private int cpt;
	/**
	 * Set by orderQueue; when false, onFrame skips the entry for that frame.
	 */
	private boolean priority;
	/**
	 * Marks an entry already placed in the reordered list so the final pass only appends the rest.
	 */
	private boolean added;
	
	/**
	 * Returns false and queues nothing when equals_add matches any existing entry.
	 */
	public static boolean add(RessourceManager q){
		for (RessourceManager i : queue){
			if (q.equals_add(i))
				return false;
		}
		queue.add(q);
		return true;
	}
	
	public RessourceManager(Unit u, String command, Unit to, UnitType t, TilePosition tile, UpgradeType upt,
			TechType tech, String context){
		this.u = u;
		this.command = command;
		this.to = to;
		this.t = t;
		this.tile = tile;
		this.upt = upt;
		this.tech = tech;
		this.context = context;
		active = true;
		cpt = 0;
		priority = true;
		added = false;
	}
	
	public boolean equals_add(RessourceManager q){
		// only one build order per unit type at a time
		if (command == "build" && command == q.command && t == q.t)
			return true;
		// Otherwise only an entry equal in every field counts as a duplicate.
		if (u == q.u && command == q.command && to == q.to && t == q.t && tile == q.tile && upt == q.upt
				&& tech == q.tech && context == q.context)
			return true;
		return false;
	}
	
	@Override
	public String toString(){
		String res = "";
		if (u != null)
			res += u.getType();
		if (command != null)
			res += " " + command;
		if (to != null)
			res += " " + to.getType();
		if (t != null)
			res += " " + t;
		if (tile != null)
			res += " " + tile;
		if (upt != null)
			res += " " + upt;
		if (tech != null)
			res += " " + tech;
		if (context != null)
			res += " " + context;
		return res;
	}
	
	public static boolean isWarrior(UnitType t){
		if (t != null && !t.isWorker() && t.canMove() && t.canAttack())
			return true;
		return false;
	}
	
	public static boolean isWorker(UnitType t){
		if (t != null && t.isWorker())
			return true;
		return false;
	}
	
	public static boolean isBuilding(UnitType t){
		if (t != null && t.isBuilding() && !t.isAddon())
			return true;
		return false;
	}
	
	public static boolean isRefinery(UnitType t){
		if (t != null && t.isRefinery())
			return true;
		return false;
	}
	
	public static boolean isCenter(UnitType t){
		if (t != null && t == Tools.self.getRace().getCenter())
			return true;
		return false;
	}
	
	/**
	 * Rebuilds the queue in groups: refineries and centers, then workers (only on even frames and
	 * when other building is allowed), warriors, other buildings, and finally everything not yet
	 * placed, such as workers on odd frames.
	 */
	public static void orderQueue(){
		List<RessourceManager> res = new ArrayList<RessourceManager>();
		// a pending refinery or center takes precedence over everything else
		boolean priority = true;
		for (RessourceManager q : queue){
			q.added = false;
			if (priority && (isRefinery(q.t) || isCenter(q.t)))
				priority = false;
		}
		// When any refinery or center is queued, every other entry gets priority false and waits
		// until it has left the queue.
		for (RessourceManager q : queue){
			if (!isRefinery(q.t) && !isCenter(q.t)){
				q.priority = priority;
				continue;
			}
			q.priority = true;
			q.added = true;
			res.add(q);
		}
		for (RessourceManager q : queue){
			if (!Tools.doNotBuildOther() && isWorker(q.t) && Tools.game.getFrameCount() % 2 == 0){
				q.added = true;
				res.add(q);
			}
		}
		for (RessourceManager q : queue){
			if (isWarrior(q.t)){
				q.added = true;
				res.add(q);
			}
		}
		for (RessourceManager q : queue){
			if (isBuilding(q.t) && !isRefinery(q.t) && !isCenter(q.t)){
				q.added = true;
				res.add(q);
			}
		}
		for (RessourceManager q : queue){
			if (!q.added){
				q.added = true;
				res.add(q);
			}
		}
		queue = res;
	}
	
	public static boolean buildingInQueue(){
		for (RessourceManager q : queue){
			if (q.active && q.t != null && isBuilding(q.t))
				return true;
		}
		return false;
	}
	
	public static boolean warriorInQueue(){
		for (RessourceManager q : queue){
			if (q.active && q.t != null && isWarrior(q.t))
				return true;
		}
		return false;
	}
	
	public static void onFrame(){
		orderQueue();
		for (RessourceManager q : queue){
			if (!q.active)
				continue;
			// A null command matches no branch below, so the entry is removed at the end of this
			// call.
			if (q.command == null)
				q.active = false;
			if (!q.priority)
				continue;
			if (q.command == "train"){
				if (q.u != null && q.t != null){
					// A non-warrior is trained only while no building is queued; warriors go ahead
					// regardless.
					if (isWarrior(q.t) || !buildingInQueue()){
						if (q.u.canTrain(q.t)){
							if (q.u.train(q.t))
								q.active = false;
						}else
							q.cpt++;
					}
				}else
					q.active = false;
			}
			if (q.command == "morph"){
				if (q.u != null && q.t != null){
					// Morphing into a non-warrior waits while a warrior is queued.
					if (isWarrior(q.t) || !warriorInQueue()){
						if (q.u.canMorph(q.t)){
							if (q.u.morph(q.t))
								q.active = false;
						}else
							q.cpt++;
					}
				}else
					q.active = false;
			}
			if (q.command == "build"){
				if (q.u != null && q.t != null && q.tile != null){
					// Builds wait while a warrior is queued, so units are ordered ahead of
					// structures.
					if (!warriorInQueue()){
						if (q.u.canBuild(q.t, q.tile)){
							if (q.u.build(q.t, q.tile))
								q.active = false;
						}else
							q.cpt++;
					}
				}else
					q.active = false;
			}
			if (q.command == "buildAddon"){
				if (q.u != null && q.t != null){
					// Addons, upgrades and research wait for both queued warriors and queued
					// buildings.
					if (!warriorInQueue() && !buildingInQueue()){
						if (q.u.canBuildAddon(q.t)){
							if (q.u.buildAddon(q.t))
								q.active = false;
						}else
							q.cpt++;
					}
				}else
					q.active = false;
			}
			if (q.command == "upgrade"){
				if (q.u != null && q.upt != null){
					if (!warriorInQueue() && !buildingInQueue()){
						if (q.u.canUpgrade(q.upt)){
							if (q.u.upgrade(q.upt))
								q.active = false;
						}else
							q.cpt++;
					}
				}else
					q.active = false;
			}
			if (q.command == "research"){
				if (q.u != null && q.tech != null){
					if (!warriorInQueue() && !buildingInQueue()){
						if (q.u.canResearch(q.tech)){
							if (q.u.research(q.tech))
								q.active = false;
						}else
							q.cpt++;
					}
				}else
					q.active = false;
			}
		}
		// drop finished orders and those that failed too often
		for (int i = 0; i < queue.size(); i++){
			// More than 10 means the entry failed its can-check on 11 tries.
			if (queue.get(i).cpt > 10)
				queue.get(i).active = false;
			if (!queue.get(i).active){
				queue.remove(i);
				// Stepping back after removal keeps the next entry, now shifted to index i, from
				// being skipped.
				i--;
			}
		}
	}
}
