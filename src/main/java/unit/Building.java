/*
 * Decides where Protoss buildings go and turns the chosen sites, research and upgrades into
 * RessourceManager requests or direct worker build orders. Its static helpers read the shared
 * lists in Tools (myBuildings, myWorkers, gasTiles, neutrals) and the myBuildingsInBuild list held
 * here. buildOnBestPlace picks a placement strategy by type, buildNear walks rings of tiles around
 * an anchor, and buildOn assigns the nearest free worker. The searches stop once 50 ms have passed
 * since the caller's startTime, so one start time is passed down through every nested call.
 */
package unit;

import bwapi.TechType;
import bwapi.TilePosition;
import bwapi.Unit;
import bwapi.UnitType;
import bwapi.UpgradeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import need.NeedBuild;
import need.NeedCenter;
import need.NeedDefense;
import need.NeedRefinery;

import tools.RessourceManager;
import tools.Tools;

public class Building extends UnitTemplate{
	/**
	 * Shared list of buildings under construction. isInBuild reads it so the same type is not
	 * ordered twice, and entries are removed by unit reference.
	 */
	public static List<Building> myBuildingsInBuild = new ArrayList<Building>();
	public static TilePosition gravityCenter = null;
	
	/**
	 * Removes entries whose wrapped unit is the very same object as u, compared with == rather
	 * than equals.
	 */
	public static void removeUnitInBuild(Unit u){
		for(int i=0; i<myBuildingsInBuild.size(); i++){
			if(myBuildingsInBuild.get(i) != null && myBuildingsInBuild.get(i).u == u)
				myBuildingsInBuild.remove(i);
		}
	}
	
	public Building(Unit u){
		super(u);
	}
	
	/**
	 * Returns a weighted mean tile of my buildings in which refineries and centers count four
	 * times, pulling the result toward bases. The empty check returns null and also keeps nb above
	 * zero for the divisions. Example: a center at (10,10) and a pylon at (20,20) give
	 * x=(40+20)/5=12, y=12, with integer division truncating.
	 */
	public static TilePosition getGravityCenter(){
		if(Tools.myBuildings.size() == 0)
			return null;
		int x = 0;
		int y = 0;
		int nb = 0;
		for(Building b : Tools.myBuildings){
			if(b.u.getType().isRefinery() || Tools.isCenter(b.u.getType())){
				x += b.u.getTilePosition().getX() * 4;
				y += b.u.getTilePosition().getY() * 4;
				nb += 4;
			}
			else{
				x += b.u.getTilePosition().getX();
				y += b.u.getTilePosition().getY();
				nb++;
			}
		}
		x = x / nb;
		y = y / nb;
		return new TilePosition(x, y);
	}
	
	/**
	 * True when any entry in myBuildingsInBuild has type t; a null t gives false.
	 */
	public static boolean isInBuild(UnitType t){
		if(t != null)
			for(Building b : myBuildingsInBuild){
				if(b != null && b.u != null && b.u.getType() == t){
					return true;
				}
			}
		return false;
	}
	
	public static int countMy(UnitType t){
		int res = 0;
		for(Building b : Tools.myBuildings)
			if(b.u.getType() == t)
				res++;
		return res;
	}
	
	/**
	 * Relies on each worker's canBuild answer, so the result is false when there are no workers.
	 */
	public static boolean canBeBuild(UnitType t){
		for(Worker w : Tools.myWorkers)
			if(w.u.canBuild(t))
				return true;
		return false;
	}
	
	public static boolean canBeResearch(TechType tech){
		for(Building b : Tools.myBuildings){
			if(b.u.canResearch(tech))
				return true;
		}
		return false;
	}
	
	/**
	 * Every building able to research tech gets its own research request, so several requests can
	 * be queued at once.
	 */
	public static void research(TechType tech){
		for(Building b : Tools.myBuildings){
			if(b.u.canResearch(tech))
				RessourceManager.add(new RessourceManager(b.u, "research", null, null, null, null, tech, null));
		}
	}
	/**
	 * True when some worker's current build type equals building; buildOnBestPlace uses it to
	 * avoid sending a second worker for the same type.
	 */
	private static boolean aWorkerIsAlreadyBuilding(UnitType building){
		for(Worker w : Tools.myWorkers){
			if(w.u.getBuildType() == building)
				return true;
		}
		return false;
	}
	/**
	 * Returns true once an order is given, and also when a worker was found but the type is
	 * already in build. buildNear therefore stops trying further tiles in both cases. It returns
	 * false when no worker is free or the gas rule rejects the tile.
	 */
	private static boolean buildOn(UnitType building, TilePosition tile){
		Worker w = null;
		if(building != null && tile != null){
				w = Worker.getNearestWorkerFreeToBuild(tile);
				if(w != null){
					// A refinery or center whose worker is more than 200 pixels from the target
					// also gets a move order toward the tile two to the west.
					if((building.isRefinery() || building == Tools.self.getRace().getCenter()) && w.u != null && w.u.getDistance(tile.toPosition()) > 200){
						w.u.move(new TilePosition(tile.getX() - 2, tile.getY()).toPosition());
					}
					if(!Building.isInBuild(building)){
						// skip places too close to a free gas that no center covers
						if(!building.isRefinery() && !Tools.isCenter(building)){
							TilePosition nearestGas = Building.getNearestFreeGas(tile);
							if(nearestGas != null && nearestGas.getDistance(tile) < 12){
								// dist ends as the distance from that gas to my nearest center.
								// With no center it stays Integer.MAX_VALUE and the tile is
								// rejected. Example: a gas 8 tiles away whose nearest center is 15
								// tiles off gives 15 > 12, so false.
								int dist = Integer.MAX_VALUE;
								for(Building c : Tools.myBuildings)
									if(c != null && c.u != null && Tools.isCenter(c.u.getType()))
										if(nearestGas.getDistance(c.u.getTilePosition()) < dist){
											dist = (int)nearestGas.getDistance(c.u.getTilePosition());
										}
								if(dist > 12)
									return false;
							}
						}
						// Refineries and centers use the worker's build command at once; every
						// other type is queued as a RessourceManager build request.
						if(building.isRefinery() || building == Tools.self.getRace().getCenter())
							w.u.build(building, tile);
						else
							RessourceManager.add(new RessourceManager(w.u, "build", null, building, tile, null, null, null));
						return true;
					}
				}
		}
		if(w != null)
			return true;
		return false;
	}
	
	/**
	 * A gas tile counts as taken only when one of my refineries stands on exactly that tile. The
	 * nearest free one to from wins, and the result is null when none is free.
	 */
	public static TilePosition getNearestFreeGas(TilePosition from){
		TilePosition tile = null;
		for(TilePosition i : Tools.gasTiles){
			boolean free = true;
			for(Building b : Tools.myBuildings){
				if(b.u.getType().isRefinery() && b.u.getTilePosition().getX() == i.getX() && b.u.getTilePosition().getY() == i.getY()){
					free = false;
					break;
				}
			}
			if(free && (tile == null || i.getDistance(from) < tile.getDistance(from)))
				tile = i;
		}
		return tile;
	}
	
	/**
	 * Searches ten rings around tile for a place where a center fits. Among those places it keeps
	 * the one with the smallest average distance to mineral fields within 600 pixels. Places with
	 * no minerals in range are ignored, so the result can be null.
	 */
	public static TilePosition getBestCenterPlaceNear(TilePosition tile){
		long valBest = Long.MAX_VALUE;
		TilePosition best = null;
		for(int i=0; i<10; i++){
			List<TilePosition> tiles = new ArrayList<TilePosition>();
			// Ring i uses offset i on one axis and 0..i/2 on the other, eight mirrored tiles per
			// y. For i=4 that is y=0..2, giving 24 candidates, some repeated at y=0.
			for(int y=0; y<=i/2; y++){
				tiles.add(new TilePosition(tile.getX() + i, tile.getY() + y));
				tiles.add(new TilePosition(tile.getX() - i, tile.getY() + y));
				tiles.add(new TilePosition(tile.getX() + i, tile.getY() - y));
				tiles.add(new TilePosition(tile.getX() - i, tile.getY() - y));
				
				tiles.add(new TilePosition(tile.getX() + y, tile.getY() + i));
				tiles.add(new TilePosition(tile.getX() + y, tile.getY() - i));
				tiles.add(new TilePosition(tile.getX() - y, tile.getY() + i));
				tiles.add(new TilePosition(tile.getX() - y, tile.getY() - i));
			}
			for(TilePosition p : tiles){
				if(p != null && Tools.game.canBuildHere(p, Tools.self.getRace().getCenter())){
					int nb = 0;
					int dist = 0;
					for(Unit n : Tools.neutrals)
						if(n != null && n.getType().isMineralField() && n.getDistance(p.toPosition()) < 600){
							nb++;
							dist += n.getDistance(p.toPosition());
						}
					// The strict comparison keeps the earlier tile on ties, and dist / nb
					// truncates.
					if(nb > 0 && dist / nb < valBest){
						valBest = dist / nb;
						best = p;
					}
				}
			}
		}
		return best;
	}
	
	/**
	 * Refineries take the free gas nearest the start location, centers use
	 * NeedCenter.tilePosition, and other types are placed around existing buildings while the 50
	 * ms budget lasts. Nothing happens when a worker already has t as its build type.
	 */
	public static void buildOnBestPlace(UnitType t, long startTime){
		if(t != null && !Building.aWorkerIsAlreadyBuilding(t)){
			if(t.isRefinery()){
				TilePosition tile = Building.getNearestFreeGas(Tools.self.getStartLocation());
				if(tile != null)
					Building.buildOn(t, tile);
			}
			else if(Tools.isCenter(t)){
				// The center site is computed when none is set, and after that only on frames
				// divisible by 50.
				if(NeedCenter.tilePosition == null || Tools.game.getFrameCount() % 50 == 0){
					Building refinery = null;
					if(NeedCenter.need){
						// Looks for the refinery farthest from its nearest center; starting at
						// Integer.MIN_VALUE makes the first refinery a valid pick.
						int resDist = Integer.MIN_VALUE;
						for(Building b : Tools.myBuildings){
							if(b != null && b.u != null && b.u.getType().isRefinery()){
								int dist = Integer.MAX_VALUE;
								for(Building c : Tools.myBuildings){
									if(c != null && c.u != null && Tools.isCenter(c.u.getType()))
										if(b.u.getDistance(c.u) < dist){
											dist = b.u.getDistance(c.u);
										}
								}
								if(dist > resDist){
									resDist = dist;
									refinery = b;
								}
							}
						}
					}
					// A site is chosen only when that refinery is over 500 pixels from the center
					// Tools.getNearestVisible returns, then searched around the refinery's tile.
					if(refinery != null && refinery.u != null && refinery.u.getDistance(Tools.getNearestVisible(refinery.u, Tools.self.getRace().getCenter())) > 500)
						NeedCenter.tilePosition = Building.getBestCenterPlaceNear(refinery.u.getTilePosition());
				}
				if(NeedCenter.tilePosition != null && t != null){
					if(Tools.game.canBuildHere(NeedCenter.tilePosition, t)){
						if(Building.buildOn(t, NeedCenter.tilePosition))
							return;
					}
				}
			}
			else if(!NeedCenter.need && !NeedRefinery.needRefinery && System.currentTimeMillis() - startTime < 50){
				Building bestCenterToDefenseBuild = NeedDefense.getBestCenterToBuild();
				
				if(System.currentTimeMillis() - startTime < 50){
				
					Building center = null;
					for(Building b : Tools.myBuildings)
						if(Tools.isCenter(b.u.getType()))
							if(center == null || b.u.getTilePosition().equals(Tools.self.getStartLocation()))
								center = b;
					
					if(System.currentTimeMillis() - startTime < 50){
						List<Building> sortBuildings;
						// Pylons try buildings in the order sortMyBuildingsByNear gives around
						// bestCenterToDefenseBuild. Near centers and refineries they try rings 1–3
						// at step 6, then rings 2–7 at step 3. Near other buildings they try ring
						// 1 at step 7, then rings 2–3 at step 3.
						if(t == UnitType.Protoss_Pylon){
							sortBuildings = NeedDefense.sortMyBuildingsByNear(bestCenterToDefenseBuild.u, null);
							for(Building b : sortBuildings){
								if(Tools.isCenter(b.u.getType()) || b.u.getType() == Tools.self.getRace().getRefinery()){
									if(Building.buildNear(t, b.u.getTilePosition(), 6, 1, 4, startTime) || Building.buildNear(t, b.u.getTilePosition(), 3, 2, 8, startTime)){
										return;
									}
								}
								else if(Building.buildNear(t, b.u.getTilePosition(), 7, 1, 2, startTime) || Building.buildNear(t, b.u.getTilePosition(), 3, 2, 4, startTime)){
									return;
								}
							}
							return;
						}
						else{
							// Other types first fill in next to a pylon with fewer than 3
							// buildings within 100 pixels, the pylon itself included. They use
							// rings 0–1 at step 2.
							for(Building b : Tools.myBuildings){
								if(b.u.getType() == UnitType.Protoss_Pylon){
									int cptNear = 0;
									for(Building near : Tools.myBuildings){
										if(near.u.getDistance(b.u.getPosition()) < 100)
											cptNear++;
									}
									if(cptNear < 3)
										if(Building.buildNear(t, b.u.getTilePosition(), 2, 0, 3, startTime))
											return;
								}
							}
							
							// If that fails, they try wider rings around the pylons in sorted
							// order before falling back to ordering a new pylon.
							sortBuildings = NeedDefense.sortMyBuildingsByNear(bestCenterToDefenseBuild.u, UnitType.Protoss_Pylon);
							for(Building b : sortBuildings){
								if(b.u.getType() == UnitType.Protoss_Pylon)
									if(Building.buildNear(t, b.u.getTilePosition(), 6, 1, 4, startTime) || Building.buildNear(t, b.u.getTilePosition(), 3, 2, 8, startTime)){
										return;
									}
							}
							// no room near any pylon: build a new pylon first
							Building.buildOnBestPlace(UnitType.Protoss_Pylon, startTime);
							return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs only when no center or refinery is needed. A gateway is wanted when none exists or, if
	 * more trainers are allowed, while there are under 3, or under 6 with more than 300 minerals.
	 * Example: 4 gateways and 250 minerals add none. The NeedBuild.buildings are added unless
	 * Tools.doNotBuildOther.
	 */
	public static void launchOtherUpgrades(long startTime){
		List<UnitType> toBuild = new ArrayList<UnitType>();
		if(!NeedCenter.need && !NeedRefinery.needRefinery){
			int countGateway = Trainer.countMy(UnitType.Protoss_Gateway);
			if(countGateway == 0 || (!Tools.doNotBuildOtherTrainer() && (countGateway < 3 || (Tools.self.minerals() > 300 && countGateway < 6))))
				toBuild.add(UnitType.Protoss_Gateway);
		    if(!Tools.doNotBuildOther())
				for(UnitType t : NeedBuild.buildings){
					toBuild.add(t);
				}
			for(UnitType build : toBuild){
		    	// A candidate is placed only if a worker can build it, it is not under
		    	// construction, and no copy exists yet; gateways are exempt from the copy rule.
		    	if(Building.canBeBuild(build) && (Building.countMy(build) == 0 || build == UnitType.Protoss_Gateway) && !Building.isInBuild(build)){
		    		Building.buildOnBestPlace(build, startTime);
		    	}
		    }
			
			// Above 300 minerals and 100 gas, every building that can start one of these upgrades
			// gets an upgrade request, in list order.
			if(Tools.self.minerals() > 300 && Tools.self.gas() > 100){
				List<UpgradeType> upgrades = new ArrayList<UpgradeType>();
				upgrades.add(UpgradeType.Protoss_Ground_Weapons);
				upgrades.add(UpgradeType.Protoss_Ground_Armor);
				upgrades.add(UpgradeType.Protoss_Air_Weapons);
				upgrades.add(UpgradeType.Protoss_Plasma_Shields);
				upgrades.add(UpgradeType.Sensor_Array);
				upgrades.add(UpgradeType.Singularity_Charge);
				upgrades.add(UpgradeType.Gravitic_Boosters);
				
				for(UpgradeType t : upgrades){
					for(Building b : Tools.myBuildings){
						if(b.u.canUpgrade(t)){
							RessourceManager.add(new RessourceManager(b.u, "upgrade", null, null, null, t, null, null));
						}
					}
				}
			}
		}
	}
	/**
	 * First, unless Tools.doNotBuildOther, each center with fewer than 3 pylons within 400 pixels
	 * gets a pylon attempt. Then the first pylon that has fewer than 2 non-pylon buildings within
	 * 100 pixels and accepts a photon cannon in rings 0–1 at step 2 ends the method.
	 */
	public static void buildOneDefense(long startTime){
		Iterator<Building> myBuildingsItr;
		if(!Tools.doNotBuildOther()){
			myBuildingsItr = Tools.myBuildings.iterator();
			while(myBuildingsItr.hasNext()){
				Building b = myBuildingsItr.next();
				if(Tools.isCenter(b.u.getType())){
					int nbPylon = 0;
					Iterator<Building> pylonsItr = Tools.myBuildings.iterator();
					while(pylonsItr.hasNext()){
						Building p = pylonsItr.next();
						if(p.u.getType() == UnitType.Protoss_Pylon){
							if(p.u.getDistance(b.u.getPosition()) < 400)
								nbPylon++;
						}
					}
					if(nbPylon < 3){
						// This uses the same two passes as pylons near centers: rings 1–3 at step
						// 6, then rings 2–7 at step 3.
						if(!Building.buildNear(UnitType.Protoss_Pylon, b.u.getTilePosition(), 6, 1, 4, startTime))
							Building.buildNear(UnitType.Protoss_Pylon, b.u.getTilePosition(), 3, 2, 8, startTime);
					}
				}
			}
		}
		myBuildingsItr = Tools.myBuildings.iterator();
		while(myBuildingsItr.hasNext()){
			Building b = myBuildingsItr.next();
			if(b.u.getType() == UnitType.Protoss_Pylon){
				int cpt = 0;
				Iterator<Building> nItr = Tools.myBuildings.iterator();
				while(nItr.hasNext()){
					Building n = nItr.next();
					if(n.u.getType() != UnitType.Protoss_Pylon){
						if(n.u.getDistance(b.u.getPosition()) < 100){
							cpt++;
						}
					}
				}
				if(cpt < 2){
					if(Building.buildNear(UnitType.Protoss_Photon_Cannon, b.u.getTilePosition(), 2, 0, 2, startTime))
						return;
				}
			}
		}
	}
	
	/**
	 * Checks canBuildHere before buildOn, so only placeable tiles take a worker.
	 */
	private static boolean tryBuildNear(UnitType building, TilePosition tile){
		if(Tools.game.canBuildHere(tile, building) && Building.buildOn(building, tile))
			return true;
		return false;
	}
	/**
	 * Walks rings i from begin to stop-1; for each y in 0..i it tries (±step*i, ±step*y) and
	 * (±step*y, ±step*i) from tile, returning true on the first success. Example: step 2, i=1, y=1
	 * tries (x+2,y+2), (x-2,y+2) and the other corners. It returns false once 50 ms have passed
	 * since startTime.
	 */
	private static boolean buildNear(UnitType building, TilePosition tile, int step, int begin, int stop, long startTime){ 
		for(int i=begin; i<stop;i++){
			if(System.currentTimeMillis() - startTime < 50){
				List<TilePosition> tiles = new ArrayList<TilePosition>();
				for(int y=0; y<=i; y++){
					if(System.currentTimeMillis() - startTime < 50){
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() + step * i, tile.getY() + step * y))) 
							return true;
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() + step * y, tile.getY() + step * i))) 
							return true;
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() - step * i, tile.getY() + step * y))) 
							return true;
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() + step * y, tile.getY() - step * i))) 
							return true;
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() + step * i, tile.getY() - step * y))) 
							return true;
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() - step * y, tile.getY() + step * i))) 
							return true;
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() - step * i, tile.getY() - step * y))) 
							return true;
						if(Building.tryBuildNear(building, new TilePosition(tile.getX() - step * y, tile.getY() - step * i))) 
							return true;
					}
					else
						return false;
				}
			}
			else
				return false;
		}
		return false;
	}
}
