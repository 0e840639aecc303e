/*
 * Chooses what production buildings train and queues train orders through RessourceManager, and
 * also researches tech and places required buildings through Building. Tools.myTrainers,
 * myWorkers, player resources and the Need flags gate every step. trainOneIfNecessary rewrites a
 * request into an observer, zealot, dragoon or worker before getBestTrainerToTrain picks a
 * building.
 */
package unit;

import bwapi.TechType;
import bwapi.Unit;
import bwapi.UnitType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import need.NeedBuild;
import need.NeedCenter;
import need.NeedMobileDetector;
import need.NeedRefinery;

import tools.RessourceManager;
import tools.Tools;

public class Trainer extends UnitTemplate{
	public Trainer(Unit u){
		super(u);
	}
	
	public static int countMy(UnitType t){
		int res = 0;
		for(Trainer tr : Tools.myTrainers){
			if(tr.u.getType() == t)
				res++;
		}
		return res;
	}
	
	public static boolean canBeTraining(UnitType t){
		for(Trainer tr : Tools.myTrainers){
			if(tr.u.canTrain(t))
				return true;
		}
		return false;
	}
	
	/**
	 * Only idle trainers able to train t qualify. For workers, the first one is used while there
	 * are under 20 workers or Worker.needWorkers says so, otherwise null. Other types get a random
	 * candidate, spreading orders across buildings.
	 */
	private static Trainer getBestTrainerToTrain(UnitType t, long startTime){
		List<Trainer> trainers = new ArrayList<Trainer>();
		for(Trainer tr : Tools.myTrainers){
			if(tr.u.canTrain(t) && !tr.u.isTraining()){
				trainers.add(tr);
			}
		}
		if(trainers.size() == 0)
			return null;
		else if(t.isWorker()){
			Iterator<Trainer> itr = trainers.iterator();
			while(itr.hasNext()){
				Trainer center = itr.next();
				if(Tools.myWorkers.size() < 20 || Worker.needWorkers(center, 20))
					return center;
			}
			return null;
		}
		else
			return trainers.get(new Random().nextInt(trainers.size()));
	}
	public static void buildForTrain(UnitType t, long startTime){
		// When no new trainers are allowed, any request except a needed detector becomes a zealot.
		if(Tools.doNotBuildOtherTrainer() && !(NeedMobileDetector.need && t.isDetector()))
			t = UnitType.Protoss_Zealot;
		
		if(Tools.doNotBuildOtherTrainer() || (NeedMobileDetector.need && t.isDetector()) || Warrior.enoughWarriorsToBuild()){
			TechType tech = t.requiredTech();
			if(Building.canBeResearch(tech))
				Building.research(tech);
			for(UnitType req : t.requiredUnits().keySet()){
				if(req.isBuilding() && !Tools.isCenter(req)){
					int trainerCount = Trainer.countMy(req);
					int buildingCount = Building.countMy(req);
					// A required building is skipped when it cannot be built. It is also skipped
					// when one exists and either none is counted as a trainer, 3 or more trainers
					// exist, or no new trainers are allowed.
					if((buildingCount != 0 && (trainerCount <= 0 || trainerCount >= 3 || Tools.doNotBuildOtherTrainer())) || !Building.canBeBuild(req)){
					    continue;
					}
					Building.buildOnBestPlace(req, startTime);
				}
			}
		}
	}
	
	public static int getAirDamage(UnitType t){
		return Warrior.getAirDamage(t, t.maxHitPoints(), false, false);
	}
	public static int getGroundDamage(UnitType t){
		return Warrior.getGroundDamage(t, t.maxHitPoints(), false, false);
	}
	
	/**
	 * Repeated selection by air plus ground damage. Equal totals go to the later type in l, and
	 * types already in res are never picked twice.
	 */
	public static List<UnitType> orderByAirGroundDamage(List<UnitType> l){
		List<UnitType> res = new ArrayList<UnitType>();
		for(int i=0; i<l.size(); i++){
			int xMax = 0;
			UnitType max = null;
			for(UnitType t : l){
				int x = 0;
				if(t.airWeapon() != null)
					x += getAirDamage(t);
				if(t.groundWeapon() != null)
					x += getGroundDamage(t);
				if((max != null && xMax > x) || res.contains(t))
					continue;
				else{
					max = t;
					xMax = x;
				}
			}
			if(max != null){
				res.add(max);
			}
		}
		return res;
	}
	
	/**
	 * Each pass adds the unranked type with the highest air damage, with ties keeping the earlier
	 * one; types whose airWeapon() is null are never picked.
	 */
	public static List<UnitType> orderByAirDamage(List<UnitType> l){
		List<UnitType> res = new ArrayList<UnitType>();
		for(int i=0; i<l.size(); i++){
			UnitType max = null;
			for(UnitType t : l){
				if(t.airWeapon() != null)
					if((max == null || getAirDamage(max) < getAirDamage(t)) && !res.contains(t))
						max = t;
			}
			if(max != null)
				res.add(max);
		}
		return res;
	}
	
	public static List<UnitType> orderByGroundDamage(List<UnitType> l){
		List<UnitType> res = new ArrayList<UnitType>();
		for(int i=0; i<l.size(); i++){
			UnitType max = null;
			for(UnitType t : l){
				if(t.groundWeapon() != null)
					if((max == null || getGroundDamage(max) < getGroundDamage(t)) && !res.contains(t))
						max = t;
			}
			if(max != null)
				res.add(max);
		}
		return res;
	}
	
	/**
	 * Does nothing while a center, refinery or building is needed.
	 */
	public static void trainOneIfNecessary(UnitType t, long startTime){
		if(!NeedCenter.need && !NeedRefinery.needRefinery && !NeedBuild.need){
			// With a detector needed, a robotics facility and an observatory, a non-worker request
			// becomes an observer only when no robotics facility has a queue.
			if(!t.isWorker() && NeedMobileDetector.need && Trainer.countMy(UnitType.Protoss_Robotics_Facility) > 0 && Building.countMy(UnitType.Protoss_Observatory) > 0){
				boolean free = true;
				Iterator<Trainer> trainerItr = Tools.myTrainers.iterator();
				while(trainerItr.hasNext()){
					Trainer tr = trainerItr.next();
					if(tr.u.getType() == UnitType.Protoss_Robotics_Facility && tr.u.getTrainingQueue().size() > 0)
						free = false;
				}
				if(free)
					t = UnitType.Protoss_Observer;
			}
			
			// Other non-worker requests become zealots, or dragoons once a cybernetics core exists
			// and gas exceeds 200 or minerals are under 600.
			if(!t.isWorker() && t != UnitType.Protoss_Observer ){
				t = UnitType.Protoss_Zealot;
				if((Tools.self.gas() > 200 || Tools.self.minerals() < 600) && Building.countMy(UnitType.Protoss_Cybernetics_Core) > 0)
					t = UnitType.Protoss_Dragoon;
			}
			// Workers are skipped when Tools forbids them, except on the first frame, and are
			// capped at 70. Any type must be affordable with current minerals and gas.
			if((!t.isWorker() || !Tools.doNotTrainWorkers() || Tools.isFirstFrame()) && t.mineralPrice() <= Tools.self.minerals() && t.gasPrice() <= Tools.self.gas() && (!t.isWorker() || (t.isWorker() && Tools.myWorkers.size() < 70))){
		        Trainer tr = getBestTrainerToTrain(t, startTime);
		        if(tr != null)
		        	RessourceManager.add(new RessourceManager(tr.u, "train", null, t, null, null, null, null));
		    }
		}
	}
}
