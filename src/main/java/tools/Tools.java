/*
 * Holds the bot's global state and static game-event handlers: the BWAPI mirror, game and own
 * player, per-race type lists, and lists of own units wrapped by role plus neutral units. initData
 * must run first, since it reads game and self from the mirror and fills the per-race building and
 * warrior type lists that the training logic later reads. Unit events keep the lists in step:
 * buildings enter an in-build list on creation, units are wrapped and filed on completion, and
 * they are dropped from every list on destruction, with a morph handled as destroy then create.
 * After each completion past frame 0 the bot re-sends idle workers to gather, tries to train a
 * worker and, on throttled schedules, trains or prepares damage-dealing units and launches
 * upgrades. printInfo keeps a keyed list of debug strings.
 */
package tools;

import bwapi.Game;
import bwapi.Mirror;
import bwapi.Player;
import bwapi.Race;
import bwapi.TilePosition;
import bwapi.Unit;
import bwapi.UnitType;

import java.util.ArrayList;
import java.util.List;

import need.NeedAttack;
import need.NeedCenter;
import need.NeedDefense;
import need.NeedMobileAirDamage;
import need.NeedMobileGroundDamage;
import need.NeedRefinery;

import unit.Building;
import unit.Trainer;
import unit.UnitTemplate;
import unit.Warrior;
import unit.Worker;

/**
 * Only static members, and declared abstract, so it is used without instances.
 */
public abstract class Tools {
	/**
	 * Must be assigned before initData, which takes game from it.
	 */
	public static Mirror mirror;
	/**
	 * game and self stay null until initData runs, so every handler that reads them depends on
	 * that call happening first.
	 */
	public static Game game;
	public static Player self;

	/**
	 * Filled by initData with own-race building types; each call appends, so a second call would
	 * list the same types twice.
	 */
	public static List<UnitType> myRaceBuildingTypes = new ArrayList<>();
	/**
	 * Own-race non-building, non-worker types, minus the supply provider and Larva; the candidate
	 * pool for unit training in onUnitComplete.
	 */
	public static List<UnitType> myRaceWarriorTypes = new ArrayList<>();
	/**
	 * Tile of each neutral Vespene Geyser, appended when its completion event arrives.
	 */
	public static List<TilePosition> gasTiles = new ArrayList<>();

	/**
	 * Raw units of this player that have completed; a unit also sits in one of the role lists
	 * below and, if it can produce, in myTrainers as well.
	 */
	public static List<Unit> myAll = new ArrayList<>();
	public static List<Worker> myWorkers = new ArrayList<>();
	public static List<Building> myBuildings = new ArrayList<>();
	public static List<Warrior> myWarriors = new ArrayList<>();
	public static List<Trainer> myTrainers = new ArrayList<>();
	/**
	 * Completed neutral units, searched by getNearestVisible after own units.
	 */
	public static List<Unit> neutrals = new ArrayList<>();
	
	/**
	 * Entries are "key" or "key:value", where key is "type;id" or just id; maintained by
	 * printInfo.
	 */
	public static List<String> printConstante = new ArrayList<>(); // debug
	public static int lag = 0; // debug
	
	/**
	 * True for each race's center type plus Zerg_Lair and Zerg_Hive, so upgraded hatcheries count
	 * as centers too.
	 */
	public static boolean isCenter(UnitType t){
		if (t == Race.Terran.getCenter() || t == Race.Protoss.getCenter() || t == Race.Zerg.getCenter() || t == UnitType.Zerg_Lair || t == UnitType.Zerg_Hive) return true;
		return false;
	}
	/**
	 * True during the first 1000 frames; the two methods below use 4000 and 8000 the same way.
	 */
	public static boolean doNotTrainWorkers() {
		int frame = 1000;
		if (game.getFrameCount() < frame) return true;
		return false;
	}
	
	public static boolean doNotBuildOtherTrainer() {
		int frame = 4000;
		if (game.getFrameCount() < frame) return true;
		return false;
	}
	
	public static boolean doNotBuildOther() {
		int frame = 8000;
		if (game.getFrameCount() < frame) return true;
		return false;
	}

	/**
	 * Must run once before any event handler, since every handler uses game or self.
	 */
	public static void initData() {
		game = mirror.getGame();
		self = game.self();

		List<UnitType> allUnitTypes = new ArrayList<>(); // tous les UnitTypes du
																		// jeu
		allUnitTypes.add(UnitType.AllUnits);
		// The list also holds grouping entries such as AllUnits, Buildings, Men, None and Unknown;
		// they pass the filter below only if their race equals this player's race.
		allUnitTypes.add(UnitType.Buildings);
		allUnitTypes.add(UnitType.Critter_Bengalaas);
		allUnitTypes.add(UnitType.Critter_Kakaru);
		allUnitTypes.add(UnitType.Critter_Ragnasaur);
		allUnitTypes.add(UnitType.Critter_Rhynadon);
		allUnitTypes.add(UnitType.Critter_Scantid);
		allUnitTypes.add(UnitType.Critter_Ursadon);
		allUnitTypes.add(UnitType.Factories);
		allUnitTypes.add(UnitType.Hero_Alan_Schezar);
		allUnitTypes.add(UnitType.Hero_Aldaris);
		allUnitTypes.add(UnitType.Hero_Alexei_Stukov);
		allUnitTypes.add(UnitType.Hero_Arcturus_Mengsk);
		allUnitTypes.add(UnitType.Hero_Artanis);
		allUnitTypes.add(UnitType.Hero_Danimoth);
		allUnitTypes.add(UnitType.Hero_Dark_Templar);
		allUnitTypes.add(UnitType.Hero_Devouring_One);
		allUnitTypes.add(UnitType.Hero_Edmund_Duke_Siege_Mode);
		allUnitTypes.add(UnitType.Hero_Edmund_Duke_Tank_Mode);
		allUnitTypes.add(UnitType.Hero_Fenix_Dragoon);
		allUnitTypes.add(UnitType.Hero_Fenix_Zealot);
		allUnitTypes.add(UnitType.Hero_Gantrithor);
		allUnitTypes.add(UnitType.Hero_Gerard_DuGalle);
		allUnitTypes.add(UnitType.Hero_Gui_Montag);
		allUnitTypes.add(UnitType.Hero_Hunter_Killer);
		allUnitTypes.add(UnitType.Hero_Hyperion);
		allUnitTypes.add(UnitType.Hero_Infested_Duran);
		allUnitTypes.add(UnitType.Hero_Infested_Kerrigan);
		allUnitTypes.add(UnitType.Hero_Jim_Raynor_Marine);
		allUnitTypes.add(UnitType.Hero_Jim_Raynor_Vulture);
		allUnitTypes.add(UnitType.Hero_Kukulza_Guardian);
		allUnitTypes.add(UnitType.Hero_Kukulza_Mutalisk);
		allUnitTypes.add(UnitType.Hero_Magellan);
		allUnitTypes.add(UnitType.Hero_Matriarch);
		allUnitTypes.add(UnitType.Hero_Mojo);
		allUnitTypes.add(UnitType.Hero_Norad_II);
		allUnitTypes.add(UnitType.Hero_Raszagal);
		allUnitTypes.add(UnitType.Hero_Samir_Duran);
		allUnitTypes.add(UnitType.Hero_Sarah_Kerrigan);
		allUnitTypes.add(UnitType.Hero_Tassadar);
		allUnitTypes.add(UnitType.Hero_Tassadar_Zeratul_Archon);
		allUnitTypes.add(UnitType.Hero_Tom_Kazansky);
		allUnitTypes.add(UnitType.Hero_Torrasque);
		allUnitTypes.add(UnitType.Hero_Unclean_One);
		allUnitTypes.add(UnitType.Hero_Warbringer);
		allUnitTypes.add(UnitType.Hero_Yggdrasill);
		allUnitTypes.add(UnitType.Hero_Zeratul);
		allUnitTypes.add(UnitType.Men);
		allUnitTypes.add(UnitType.None);
		allUnitTypes.add(UnitType.Powerup_Data_Disk);
		allUnitTypes.add(UnitType.Powerup_Flag);
		allUnitTypes.add(UnitType.Powerup_Khalis_Crystal);
		allUnitTypes.add(UnitType.Powerup_Khaydarin_Crystal);
		allUnitTypes.add(UnitType.Powerup_Mineral_Cluster_Type_1);
		allUnitTypes.add(UnitType.Powerup_Mineral_Cluster_Type_2);
		allUnitTypes.add(UnitType.Powerup_Protoss_Gas_Orb_Type_1);
		allUnitTypes.add(UnitType.Powerup_Protoss_Gas_Orb_Type_2);
		allUnitTypes.add(UnitType.Powerup_Psi_Emitter);
		allUnitTypes.add(UnitType.Powerup_Terran_Gas_Tank_Type_1);
		allUnitTypes.add(UnitType.Powerup_Terran_Gas_Tank_Type_2);
		allUnitTypes.add(UnitType.Powerup_Uraj_Crystal);
		allUnitTypes.add(UnitType.Powerup_Young_Chrysalis);
		allUnitTypes.add(UnitType.Powerup_Zerg_Gas_Sac_Type_1);
		allUnitTypes.add(UnitType.Powerup_Zerg_Gas_Sac_Type_2);
		allUnitTypes.add(UnitType.Protoss_Arbiter);
		allUnitTypes.add(UnitType.Protoss_Arbiter_Tribunal);
		allUnitTypes.add(UnitType.Protoss_Archon);
		allUnitTypes.add(UnitType.Protoss_Assimilator);
		allUnitTypes.add(UnitType.Protoss_Carrier);
		allUnitTypes.add(UnitType.Protoss_Citadel_of_Adun);
		allUnitTypes.add(UnitType.Protoss_Corsair);
		allUnitTypes.add(UnitType.Protoss_Cybernetics_Core);
		allUnitTypes.add(UnitType.Protoss_Dark_Archon);
		allUnitTypes.add(UnitType.Protoss_Dark_Templar);
		allUnitTypes.add(UnitType.Protoss_Dragoon);
		allUnitTypes.add(UnitType.Protoss_Fleet_Beacon);
		allUnitTypes.add(UnitType.Protoss_Forge);
		allUnitTypes.add(UnitType.Protoss_Gateway);
		allUnitTypes.add(UnitType.Protoss_High_Templar);
		allUnitTypes.add(UnitType.Protoss_Interceptor);
		allUnitTypes.add(UnitType.Protoss_Nexus);
		allUnitTypes.add(UnitType.Protoss_Observatory);
		allUnitTypes.add(UnitType.Protoss_Observer);
		allUnitTypes.add(UnitType.Protoss_Photon_Cannon);
		allUnitTypes.add(UnitType.Protoss_Probe);
		allUnitTypes.add(UnitType.Protoss_Pylon);
		allUnitTypes.add(UnitType.Protoss_Reaver);
		allUnitTypes.add(UnitType.Protoss_Robotics_Facility);
		allUnitTypes.add(UnitType.Protoss_Robotics_Support_Bay);
		allUnitTypes.add(UnitType.Protoss_Scarab);
		allUnitTypes.add(UnitType.Protoss_Scout);
		allUnitTypes.add(UnitType.Protoss_Shield_Battery);
		allUnitTypes.add(UnitType.Protoss_Shuttle);
		allUnitTypes.add(UnitType.Protoss_Stargate);
		allUnitTypes.add(UnitType.Protoss_Templar_Archives);
		allUnitTypes.add(UnitType.Protoss_Zealot);
		allUnitTypes.add(UnitType.Resource_Mineral_Field);
		allUnitTypes.add(UnitType.Resource_Mineral_Field_Type_2);
		allUnitTypes.add(UnitType.Resource_Mineral_Field_Type_3);
		allUnitTypes.add(UnitType.Resource_Vespene_Geyser);
		allUnitTypes.add(UnitType.Special_Cargo_Ship);
		allUnitTypes.add(UnitType.Special_Cerebrate);
		allUnitTypes.add(UnitType.Special_Cerebrate_Daggoth);
		allUnitTypes.add(UnitType.Special_Crashed_Norad_II);
		allUnitTypes.add(UnitType.Special_Floor_Gun_Trap);
		allUnitTypes.add(UnitType.Special_Floor_Hatch);
		allUnitTypes.add(UnitType.Special_Floor_Missile_Trap);
		allUnitTypes.add(UnitType.Special_Independant_Starport);
		allUnitTypes.add(UnitType.Special_Ion_Cannon);
		allUnitTypes.add(UnitType.Special_Khaydarin_Crystal_Form);
		allUnitTypes.add(UnitType.Special_Map_Revealer);
		allUnitTypes.add(UnitType.Special_Mature_Chrysalis);
		allUnitTypes.add(UnitType.Special_Mercenary_Gunship);
		allUnitTypes.add(UnitType.Special_Overmind);
		allUnitTypes.add(UnitType.Special_Overmind_Cocoon);
		allUnitTypes.add(UnitType.Special_Overmind_With_Shell);
		allUnitTypes.add(UnitType.Special_Pit_Door);
		allUnitTypes.add(UnitType.Special_Power_Generator);
		allUnitTypes.add(UnitType.Special_Protoss_Beacon);
		allUnitTypes.add(UnitType.Special_Protoss_Flag_Beacon);
		allUnitTypes.add(UnitType.Special_Protoss_Temple);
		allUnitTypes.add(UnitType.Special_Psi_Disrupter);
		allUnitTypes.add(UnitType.Special_Right_Pit_Door);
		allUnitTypes.add(UnitType.Special_Right_Upper_Level_Door);
		allUnitTypes.add(UnitType.Special_Right_Wall_Flame_Trap);
		allUnitTypes.add(UnitType.Special_Right_Wall_Missile_Trap);
		allUnitTypes.add(UnitType.Special_Start_Location);
		allUnitTypes.add(UnitType.Special_Stasis_Cell_Prison);
		allUnitTypes.add(UnitType.Special_Terran_Beacon);
		allUnitTypes.add(UnitType.Special_Terran_Flag_Beacon);
		allUnitTypes.add(UnitType.Special_Upper_Level_Door);
		allUnitTypes.add(UnitType.Special_Wall_Flame_Trap);
		allUnitTypes.add(UnitType.Special_Wall_Missile_Trap);
		allUnitTypes.add(UnitType.Special_Warp_Gate);
		allUnitTypes.add(UnitType.Special_XelNaga_Temple);
		allUnitTypes.add(UnitType.Special_Zerg_Beacon);
		allUnitTypes.add(UnitType.Special_Zerg_Flag_Beacon);
		allUnitTypes.add(UnitType.Spell_Dark_Swarm);
		allUnitTypes.add(UnitType.Spell_Disruption_Web);
		allUnitTypes.add(UnitType.Spell_Scanner_Sweep);
		allUnitTypes.add(UnitType.Terran_Academy);
		allUnitTypes.add(UnitType.Terran_Armory);
		allUnitTypes.add(UnitType.Terran_Barracks);
		allUnitTypes.add(UnitType.Terran_Battlecruiser);
		allUnitTypes.add(UnitType.Terran_Bunker);
		allUnitTypes.add(UnitType.Terran_Civilian);
		allUnitTypes.add(UnitType.Terran_Command_Center);
		allUnitTypes.add(UnitType.Terran_Comsat_Station);
		allUnitTypes.add(UnitType.Terran_Control_Tower);
		allUnitTypes.add(UnitType.Terran_Covert_Ops);
		allUnitTypes.add(UnitType.Terran_Dropship);
		allUnitTypes.add(UnitType.Terran_Engineering_Bay);
		allUnitTypes.add(UnitType.Terran_Factory);
		allUnitTypes.add(UnitType.Terran_Firebat);
		allUnitTypes.add(UnitType.Terran_Ghost);
		allUnitTypes.add(UnitType.Terran_Goliath);
		allUnitTypes.add(UnitType.Terran_Machine_Shop);
		allUnitTypes.add(UnitType.Terran_Marine);
		allUnitTypes.add(UnitType.Terran_Medic);
		allUnitTypes.add(UnitType.Terran_Missile_Turret);
		allUnitTypes.add(UnitType.Terran_Nuclear_Missile);
		allUnitTypes.add(UnitType.Terran_Nuclear_Silo);
		allUnitTypes.add(UnitType.Terran_Physics_Lab);
		allUnitTypes.add(UnitType.Terran_Refinery);
		allUnitTypes.add(UnitType.Terran_Science_Facility);
		allUnitTypes.add(UnitType.Terran_Science_Vessel);
		allUnitTypes.add(UnitType.Terran_SCV);
		allUnitTypes.add(UnitType.Terran_Siege_Tank_Siege_Mode);
		allUnitTypes.add(UnitType.Terran_Siege_Tank_Tank_Mode);
		allUnitTypes.add(UnitType.Terran_Starport);
		allUnitTypes.add(UnitType.Terran_Supply_Depot);
		allUnitTypes.add(UnitType.Terran_Valkyrie);
		allUnitTypes.add(UnitType.Terran_Vulture);
		allUnitTypes.add(UnitType.Terran_Vulture_Spider_Mine);
		allUnitTypes.add(UnitType.Terran_Wraith);
		allUnitTypes.add(UnitType.Unknown);
		allUnitTypes.add(UnitType.Zerg_Broodling);
		allUnitTypes.add(UnitType.Zerg_Cocoon);
		allUnitTypes.add(UnitType.Zerg_Creep_Colony);
		allUnitTypes.add(UnitType.Zerg_Defiler);
		allUnitTypes.add(UnitType.Zerg_Defiler_Mound);
		allUnitTypes.add(UnitType.Zerg_Devourer);
		allUnitTypes.add(UnitType.Zerg_Drone);
		allUnitTypes.add(UnitType.Zerg_Egg);
		allUnitTypes.add(UnitType.Zerg_Evolution_Chamber);
		allUnitTypes.add(UnitType.Zerg_Extractor);
		allUnitTypes.add(UnitType.Zerg_Greater_Spire);
		allUnitTypes.add(UnitType.Zerg_Guardian);
		allUnitTypes.add(UnitType.Zerg_Hatchery);
		allUnitTypes.add(UnitType.Zerg_Hive);
		allUnitTypes.add(UnitType.Zerg_Hydralisk);
		allUnitTypes.add(UnitType.Zerg_Hydralisk_Den);
		allUnitTypes.add(UnitType.Zerg_Infested_Command_Center);
		allUnitTypes.add(UnitType.Zerg_Infested_Terran);
		allUnitTypes.add(UnitType.Zerg_Lair);
		allUnitTypes.add(UnitType.Zerg_Larva);
		allUnitTypes.add(UnitType.Zerg_Lurker);
		allUnitTypes.add(UnitType.Zerg_Lurker_Egg);
		allUnitTypes.add(UnitType.Zerg_Mutalisk);
		allUnitTypes.add(UnitType.Zerg_Nydus_Canal);
		allUnitTypes.add(UnitType.Zerg_Overlord);
		allUnitTypes.add(UnitType.Zerg_Queen);
		allUnitTypes.add(UnitType.Zerg_Queens_Nest);
		allUnitTypes.add(UnitType.Zerg_Scourge);
		allUnitTypes.add(UnitType.Zerg_Spawning_Pool);
		allUnitTypes.add(UnitType.Zerg_Spire);
		allUnitTypes.add(UnitType.Zerg_Spore_Colony);
		allUnitTypes.add(UnitType.Zerg_Sunken_Colony);
		allUnitTypes.add(UnitType.Zerg_Ultralisk);
		allUnitTypes.add(UnitType.Zerg_Ultralisk_Cavern);
		allUnitTypes.add(UnitType.Zerg_Zergling);

		// listes des UnitTypes de mon Race
		for (UnitType t : allUnitTypes) {
			// isBuilding is tested first, so a supply provider that is a building, such as
			// Terran_Supply_Depot, still goes to myRaceBuildingTypes; the supply-provider
			// exclusion only removes non-building providers, for example Zerg_Overlord, from the
			// warrior list. Terran_Marine, for instance, passes every test and becomes a warrior
			// type.
			if (t.getRace() == self.getRace() && !t.isWorker()) {
				if (t.isBuilding())
					myRaceBuildingTypes.add(t);
				else if (t != self.getRace().getSupplyProvider() && t != UnitType.Zerg_Larva)
					myRaceWarriorTypes.add(t);
			}
		}
	}

	/**
	 * startTime is passed straight through to Trainer, as it is in the other handlers.
	 */
	public static void onFirstFrame(long startTime) {
			Worker.commandIdleWorkersToGather();
			Trainer.trainOneIfNecessary(self.getRace().getWorker(), startTime);
	}
	/**
	 * True only on frame 1 exactly.
	 */
	public static boolean isFirstFrame(){
		if (game.getFrameCount() == 1) return true;
		return false;
	}
	/**
	 * Own buildings are registered as soon as construction starts, before onUnitComplete moves
	 * them to myBuildings.
	 */
	public static void onUnitCreate(Unit u) {
		if (u.getPlayer() == self && u.getType().isBuilding()) {
			Building.myBuildingsInBuild.add(new Building(u));
			// Starting a refinery or a center clears the matching need flag right away, so it is
			// not requested again while under construction.
			if (u.getType().isRefinery()) 
				NeedRefinery.needRefinery = false;
			// Compares with the race's base center only, so a Lair or Hive arriving through
			// onUnitMorph leaves NeedCenter.need unchanged.
			if (u.getType() == self.getRace().getCenter())
				NeedCenter.need = false;	
		}
		// Result is discarded; the call has no effect on state.
		game.getFrameCount(); // debug
	}

	/**
	 * Files a completed unit, then runs the shared completion step for every unit, whatever its
	 * owner.
	 */
	public static void onUnitComplete(Unit u, long startTime) {
		// Runs first so a finished building is not in both the in-build list and myBuildings.
		Building.removeUnitInBuild(u);
		if (u.getType().isNeutral()) {
			neutrals.add(u);
			if (u.getType() == UnitType.Resource_Vespene_Geyser)
				gasTiles.add(u.getTilePosition());
		}
		if (u.getPlayer() == self) {
			myAll.add(u);
			// Worker is tested before building, and the warrior branch repeats the initData
			// exclusions, so an Overlord or Larva goes only into myAll.
			if (u.getType().isWorker())
				myWorkers.add(new Worker(u));
			else if (u.getType().isBuilding()){
				myBuildings.add(new Building(u));
				// Recomputed after the add so the new building is included.
				Building.gravityCenter = Building.getGravityCenter();
			}
			else if (u.getType() != self.getRace().getSupplyProvider() && u.getType() != UnitType.Zerg_Larva)
				myWarriors.add(new Warrior(u));
			// Independent of the branches above: a production building such as a center ends up in
			// both myBuildings and myTrainers.
			if (u.getType().canProduce())
				myTrainers.add(new Trainer(u));
		}
		
		onUnitComplete(startTime);
	}

	public static void onUnitComplete(long startTime) {
		// Completion events at frame 0 only fill the lists; no orders or training are issued then.
		if (game.getFrameCount() > 0) {

			Worker.commandIdleWorkersToGather();
			Trainer.trainOneIfNecessary(self.getRace().getWorker(), startTime);			
			
			// Unit training runs only with no ground-damage urgency and no air-damage need, and
			// only when the "buildForTrainOther" deadline of 50 has passed. Within this branch
			// NeedMobileAirDamage.need is false, so the choice of types rests on ground weapon
			// damage.
			if (NeedMobileGroundDamage.urgence == 0
					&& !(NeedMobileAirDamage.need)
					&& TimeManager.deadlineAndUpdateNext(50, "buildForTrainOther", false)) { 
				List<UnitType> trainable = new ArrayList<>();
				List<UnitType> untrainable = new ArrayList<>();
				// Splits the candidates into types a current trainer can make now and types that
				// first need something built, according to Trainer.canBeTraining.
				for (UnitType t : myRaceWarriorTypes)
					if ((t.groundWeapon().damageAmount() > 0
							|| (t.airWeapon().damageAmount() > 0 && NeedMobileAirDamage.need))) {
						if (Trainer.canBeTraining(t))
							trainable.add(t);
						else untrainable.add(t);
					}
				// Training is attempted in the order this returns, one unit per type.
				trainable = Trainer.orderByAirGroundDamage(trainable);
				for (UnitType t : trainable){
					Trainer.trainOneIfNecessary(t, startTime);
				}			
				// Each type nobody can train yet is handed to Trainer.buildForTrain instead.
				for (UnitType t : untrainable){
					Trainer.buildForTrain(t, startTime);
				}
			}

			// Uses its own deadline key, so upgrade launching is throttled separately from unit
			// training.
			if (TimeManager.deadlineAndUpdateNext(50, "launchOtherUpgrades", false)) {
				Building.launchOtherUpgrades(startTime); // TODO préférer mettre le onUnitCreate ?
			}			
			// Runs on every completion past frame 0, whether or not the throttled steps above
			// fired.
			NeedDefense.onUnitComplete(startTime);
		}
	}

	/**
	 * Removes the unit from every list whatever its owner; List.remove on myAll and neutrals just
	 * returns false when the unit is absent.
	 */
	public static void onUnitDestroy(Unit u, long startTime) {
		UnitTemplate.removeUnit(myWorkers, u);
		UnitTemplate.removeUnit(myBuildings, u);
		UnitTemplate.removeUnit(myWarriors, u);
		UnitTemplate.removeUnit(myTrainers, u);
		Building.removeUnitInBuild(u);
		myAll.remove(u);
		neutrals.remove(u);
		// When one of our workers dies and no warriors remain, every worker not already attacking
		// is ordered to attack-move to its own position, so it fights where it stands.
		if (u.getPlayer() == self && u.getType().isWorker() && myWarriors.size() == 0)
			for (Worker w : myWorkers)
				if (!w.u.isAttacking())
					w.u.attack(w.u.getPosition());
		// Also fires when no leader exists yet, so any destruction, even of an enemy unit,
		// triggers a refresh in that state.
		if(NeedAttack.meneur == null || NeedAttack.meneur.u == u)
			NeedAttack.refreshMeneur(u);
		
		// Only performs a frame-count read with no effect.
		onUnitDestroy();
	}
	
	public static void onUnitDestroy() {
		game.getFrameCount(); // debug
	}

	/**
	 * Performs only a frame-count read; discovered units are not tracked.
	 */
	public static void onUnitDiscover(Unit u) {
		game.getFrameCount(); // debug
	}

	/**
	 * Both the show and hide handlers only forward to empty bodies after frame 0.
	 */
	public static void onUnitShow(Unit u, long startTime) {
		if (game.getFrameCount() > 0) {
			onUnitShow();
		}

	}
	
	public static void onUnitShow() {
		
	}

	public static void onUnitHide(Unit u, long startTime) {
		if (game.getFrameCount() > 0) {
			onUnitHide();
		}
	}
	
	public static void onUnitHide() {

	}

	/**
	 * Treated as destroy then create: the old wrappers are dropped and, for a building, it
	 * re-enters the in-build list; the unit is filed again only when its completion event arrives.
	 * Everything in onUnitDestroy runs, including the worker-loss and leader checks.
	 */
	public static void onUnitMorph(Unit u, long startTime) {
		onUnitDestroy(u, startTime);
		onUnitCreate(u);
	}

	/**
	 * Searches only the tracked lists and returns null when nothing matches. For a center type any
	 * own center qualifies, and neutrals are skipped. Otherwise own units are scanned before
	 * neutrals with a strict comparison, so on equal distance the earlier match wins. Example: own
	 * Command Centers at distances 300 and 120 from the start unit give the one at 120.
	 */
	public static Unit getNearestVisible(Unit from, UnitType type) {
		Unit res = null;
		if (isCenter(type)){
			for (Unit u : myAll)
				if (isCenter(u.getType()) && (res == null || res.getDistance(from) > u.getDistance(from))) res = u;
			return res;
		}

		for (Unit u : myAll)
			if (u.getType() == type && (res == null || res.getDistance(from) > u.getDistance(from)))
				res = u;
		for (Unit u : neutrals)
			if (u.getType() == type && (res == null || res.getDistance(from) > u.getDistance(from)))
				res = u;
		return res;
	}

	/**
	 * Builds the key from the type and id. A value of "true" stores the bare key, "false" deletes
	 * every entry with that key, and a null value is treated as empty. Example: (null, "gas", "3")
	 * stores "gas:3", a later (null, "gas", "5") overwrites it with "gas:5", and (null, "gas",
	 * "false") removes it.
	 */
	public static void printInfo(UnitType t, String id, String value) { //debug
		boolean printed = false;
		
		String tmp = "";
		if (t != null) tmp = t + ";";
		String prefix = tmp+id;
		String val = "";
		if (value != null) val = value;
		String text = prefix;
		if (!val.equals("true")) text += (":" + val);

		for (int i = 0; i < printConstante.size(); i++) {
			// Compares only the part before the first colon, so a stored "gas:3" matches key
			// "gas".
			if (printConstante.get(i).split(":")[0].equals(prefix)) {
				if (val.equals("false"))
					printConstante.remove(i);
				else
					printConstante.set(i, text);
				printed = true;
			}
		}
		// A "false" for a key that is not stored adds nothing.
		if (!printed && !val.equals("false")) {
			printConstante.add(text);
		}
	}
}
