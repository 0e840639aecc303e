/*
 * Wraps a worker unit and decides where workers gather. commandGather chooses minerals or gas from
 * counts over Tools.myWorkers. commandGatherMineral or commandGatherRefinery then picks a base or
 * refinery through a chain of fallbacks, and the private helpers issue the gather order. The
 * static helpers drive this for idle workers, for one worker per base, or to shift a single worker
 * between minerals and gas, with needWorkers and needWorkersRefinery as capacity tests.
 */
package unit;

import bwapi.TilePosition;
import bwapi.Unit;
import bwapi.UnitType;

import tools.Tools;

public class Worker extends UnitTemplate {

	public Worker(Unit u) {
		super(u);
	}

	public void commandGather() {
		boolean gatMin = (Building.countMy(Tools.self.getRace().getRefinery()) == 0);
		int m = 0;
		int g = 0;
		for (Worker w : Tools.myWorkers) {
			if (w.u.isGatheringMinerals()) {
				m++;
			}
			if (w.u.isGatheringGas()) {
				g++;
			}
		}
		// Minerals win when the race has no refinery, no worker is mining, or minerals per gas
		// worker stay under 4 by integer division: 7 and 2 give 3, so minerals; 8 and 2 give 4, so
		// gas. With a refinery, some miners and no gas workers, the worker goes to gas; g > 0 also
		// keeps the division from hitting zero.
		if (gatMin || m == 0 || (g > 0 && (m / g) < 4)) {
			commandGatherMineral();
			m++;
		} else {
			commandGatherRefinery();
			g++;
		}
	}

	/**
	 * Fallback order: the nearest center if it still needs workers, then any center that does,
	 * then the center on the start tile, then the nearest center regardless of load. The limit
	 * passed is 20 workers within 400 pixels.
	 */
	public void commandGatherMineral() {
		Unit nearestCenter = Tools.getNearestVisible(u, Tools.self.getRace().getCenter());
		for (Trainer tr : Tools.myTrainers) {
			if (tr.u == nearestCenter && needWorkers(tr, 20)) {
				commandGatherNearestMineral(nearestCenter);
				return;
			}
		}
		for (Trainer tr : Tools.myTrainers) {
			if (Tools.isCenter(tr.u.getType()) && needWorkers(tr, 20)) {
				commandGatherNearestMineral(tr.u);
				return;
			}
		}
		for (Trainer tr : Tools.myTrainers) {
			if (Tools.isCenter(tr.u.getType()) && tr.u.getTilePosition().equals(Tools.self.getStartLocation())) {
				commandGatherNearestMineral(tr.u);
				return;
			}
		}
		commandGatherNearestMineral(nearestCenter);
	}

	/**
	 * Same fallback order for refineries, with needWorkersRefinery capping each at 5 gas workers
	 * within 500 pixels.
	 */
	public void commandGatherRefinery() {
		Unit nearestRefinery = Tools.getNearestVisible(u, Tools.self.getRace().getRefinery());
		for (Building b : Tools.myBuildings) {
			if (b.u == nearestRefinery && needWorkersRefinery(b)) {
				commandGatherNearestRefinery(nearestRefinery);
				return;
			}
		}
		for (Building b : Tools.myBuildings) {
			if (b.u.getType() == Tools.self.getRace().getRefinery() && needWorkersRefinery(b)) {
				commandGatherNearestRefinery(b.u);
				return;
			}
		}
		for (Building b : Tools.myBuildings) {
			if (b.u.getType() == Tools.self.getRace().getRefinery() && b.u.getTilePosition().equals(Tools.self.getStartLocation())) {
				commandGatherNearestRefinery(b.u);
				return;
			}
		}
		commandGatherNearestRefinery(nearestRefinery);
	}

	/**
	 * Issues no order when no visible mineral field is found near the center.
	 */
	private void commandGatherNearestMineral(Unit center) {
		Unit m = Tools.getNearestVisible(center, UnitType.Resource_Mineral_Field);
		if (m != null) {
			u.gather(m);
		}
	}

	/**
	 * Accepts a center or a refinery. A center is swapped for the nearest visible refinery of the
	 * race, and the order is given only if the result is a refinery.
	 */
	private void commandGatherNearestRefinery(Unit centerOrRefinery) {
		Unit r = centerOrRefinery;
		if (r != null && !r.getType().isRefinery() && Tools.isCenter(r.getType())) {
			r = Tools.getNearestVisible(r, Tools.self.getRace().getRefinery());
		}
		if (r != null && r.getType().isRefinery()) {
			u.gather(r);
		}
	}

	/**
	 * For each center, the nearest worker that is neither constructing nor repairing gets the
	 * order, so one call can pick the same worker for several centers.
	 */
	public static void CommandOneWorkerByCenterToGather() {
		for (Building b : Tools.myBuildings) {
			if (Tools.isCenter(b.u.getType())) {
				Worker w = Worker.getNearestWorkerFreeToBuild(b.u.getTilePosition());
				if (w != null) {
					w.commandGather();
				}
			}
		}
	}

	/**
	 * Moves at most one worker per call: the first gas gatherer in list order.
	 */
	public static void moveOneWorkerFromRefineryToMineral() {
		for (Worker w : Tools.myWorkers) {
			if (w.u.isGatheringGas()) {
				w.commandGatherMineral();
				return;
			}
		}
	}

	/**
	 * Moves at most one worker per call: the first mineral gatherer in list order.
	 */
	public static void moveOneWorkerFromMineralToRefinery() {
		for (Worker w : Tools.myWorkers) {
			if (w.u.isGatheringMinerals()) {
				w.commandGatherRefinery();
				return;
			}
		}
	}

	public static Worker getNearestWorkerFreeToBuild(TilePosition tile) {
		Worker res = null;
		for (Worker w : Tools.myWorkers) {
			if (!w.u.isConstructing() && !w.u.isRepairing()) {
				if (res == null || res.u.getDistance(tile.toPosition()) > w.u.getDistance(tile.toPosition())) {
					res = w;
				}
			}
		}
		return res;
	}

	/**
	 * A non-center never needs workers. The answer is decided at the first mineral field found
	 * within 400 pixels of the center. A center with no such field gets false; otherwise the
	 * result is true while fewer than limit workers, doing anything, are within 400 pixels.
	 */
	public static boolean needWorkers(Trainer center, int limit) {
		if (Tools.isCenter(center.u.getType())) {
			int i = 0;
			for (Worker w : Tools.myWorkers) {
				if (w.u.getDistance(center.u.getPosition()) < 400) {
					i++;
				}
			}
			for (Unit u : Tools.neutrals) {
				if (u.getType().isMineralField()) {
					if (u.getDistance(center.u) < 400) {
						if (i < limit) {
							return true;
						} else {
							return false;
						}
					}
				}
			}
			return false;
		}
		return false;
	}

	public static boolean needWorkersRefinery(Building refinery) {
		if (refinery.u.getType() == Tools.self.getRace().getRefinery()) {
			int i = 0;
			for (Worker w : Tools.myWorkers) {
				// Counts gas workers within 500 pixels whatever refinery they work at, so two
				// close refineries share one count.
				if (w.u.getDistance(refinery.u.getPosition()) < 500 && w.u.isGatheringGas()) {
					i++;
				}
			}
			if (i < 5) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Sums the remaining resources of mineral fields within 400 pixels. A total under 5000, e.g.
	 * three fields of 1500 giving 4500, marks the base useless. Non-center trainers are always
	 * reported useless.
	 */
	public static boolean isUseless(Trainer center) {
		if (Tools.isCenter(center.u.getType())) {
			int cpt = 0;
			for (Unit u : Tools.neutrals) {
				if (u.getType().isMineralField()) {
					if (u.getDistance(center.u) < 400) {
						cpt += u.getResources();
					}
				}
			}
			if (cpt < 5000) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Gives a gather order to every idle worker, each choosing minerals or gas afresh through
	 * commandGather.
	 */
	public static void commandIdleWorkersToGather() {

		for (Worker w : Tools.myWorkers) {
			if (w.u.isIdle()) {
				if (w != null) {
					w.commandGather();
				}
			}
		}

	}

}
