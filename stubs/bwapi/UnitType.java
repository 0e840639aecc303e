/*
 * Builds each unit type from its spec string, parsing flags and key:value data once in the
 * constructor, and the static block names every public constant and collects it in all.
 */
package bwapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game (StarCraft: Brood War through BWAPI, as BWMirror shows it): the unit types and the game's data on them.
 * A type is written as the words of its data: its race (T, P, Z), its flags (building worker flyer detector refinery addon
 * neutral mineral produce, attack for a type that fights through others), $:minerals/gas, t: build time in frames,
 * s: supply required and +: supply provided (both doubled, as BWAPI counts), hp: hit points, size: in tiles,
 * by: the type that makes it, req: the types it requires, g: and a: its ground and air weapon (damage/cooldown/range).
 * The types that the bot only names (heroes, specials, powerups, critters) keep plain defaults.
 */
public class UnitType {
	public static final UnitType AllUnits = new UnitType("");
	public static final UnitType Buildings = new UnitType("");
	public static final UnitType Critter_Bengalaas = new UnitType("");
	public static final UnitType Critter_Kakaru = new UnitType("");
	public static final UnitType Critter_Ragnasaur = new UnitType("");
	public static final UnitType Critter_Rhynadon = new UnitType("");
	public static final UnitType Critter_Scantid = new UnitType("");
	public static final UnitType Critter_Ursadon = new UnitType("");
	public static final UnitType Factories = new UnitType("");
	public static final UnitType Hero_Alan_Schezar = new UnitType("");
	public static final UnitType Hero_Aldaris = new UnitType("");
	public static final UnitType Hero_Alexei_Stukov = new UnitType("");
	public static final UnitType Hero_Arcturus_Mengsk = new UnitType("");
	public static final UnitType Hero_Artanis = new UnitType("");
	public static final UnitType Hero_Danimoth = new UnitType("");
	public static final UnitType Hero_Dark_Templar = new UnitType("");
	public static final UnitType Hero_Devouring_One = new UnitType("");
	public static final UnitType Hero_Edmund_Duke_Siege_Mode = new UnitType("");
	public static final UnitType Hero_Edmund_Duke_Tank_Mode = new UnitType("");
	public static final UnitType Hero_Fenix_Dragoon = new UnitType("");
	public static final UnitType Hero_Fenix_Zealot = new UnitType("");
	public static final UnitType Hero_Gantrithor = new UnitType("");
	public static final UnitType Hero_Gerard_DuGalle = new UnitType("");
	public static final UnitType Hero_Gui_Montag = new UnitType("");
	public static final UnitType Hero_Hunter_Killer = new UnitType("");
	public static final UnitType Hero_Hyperion = new UnitType("");
	public static final UnitType Hero_Infested_Duran = new UnitType("");
	public static final UnitType Hero_Infested_Kerrigan = new UnitType("");
	public static final UnitType Hero_Jim_Raynor_Marine = new UnitType("");
	public static final UnitType Hero_Jim_Raynor_Vulture = new UnitType("");
	public static final UnitType Hero_Kukulza_Guardian = new UnitType("");
	public static final UnitType Hero_Kukulza_Mutalisk = new UnitType("");
	public static final UnitType Hero_Magellan = new UnitType("");
	public static final UnitType Hero_Matriarch = new UnitType("");
	public static final UnitType Hero_Mojo = new UnitType("");
	public static final UnitType Hero_Norad_II = new UnitType("");
	public static final UnitType Hero_Raszagal = new UnitType("");
	public static final UnitType Hero_Samir_Duran = new UnitType("");
	public static final UnitType Hero_Sarah_Kerrigan = new UnitType("");
	public static final UnitType Hero_Tassadar = new UnitType("");
	public static final UnitType Hero_Tassadar_Zeratul_Archon = new UnitType("");
	public static final UnitType Hero_Tom_Kazansky = new UnitType("");
	public static final UnitType Hero_Torrasque = new UnitType("");
	public static final UnitType Hero_Unclean_One = new UnitType("");
	public static final UnitType Hero_Warbringer = new UnitType("");
	public static final UnitType Hero_Yggdrasill = new UnitType("");
	public static final UnitType Hero_Zeratul = new UnitType("");
	public static final UnitType Men = new UnitType("");
	public static final UnitType None = new UnitType("");
	public static final UnitType Powerup_Data_Disk = new UnitType("");
	public static final UnitType Powerup_Flag = new UnitType("");
	public static final UnitType Powerup_Khalis_Crystal = new UnitType("");
	public static final UnitType Powerup_Khaydarin_Crystal = new UnitType("");
	public static final UnitType Powerup_Mineral_Cluster_Type_1 = new UnitType("");
	public static final UnitType Powerup_Mineral_Cluster_Type_2 = new UnitType("");
	public static final UnitType Powerup_Protoss_Gas_Orb_Type_1 = new UnitType("");
	public static final UnitType Powerup_Protoss_Gas_Orb_Type_2 = new UnitType("");
	public static final UnitType Powerup_Psi_Emitter = new UnitType("");
	public static final UnitType Powerup_Terran_Gas_Tank_Type_1 = new UnitType("");
	public static final UnitType Powerup_Terran_Gas_Tank_Type_2 = new UnitType("");
	public static final UnitType Powerup_Uraj_Crystal = new UnitType("");
	public static final UnitType Powerup_Young_Chrysalis = new UnitType("");
	public static final UnitType Powerup_Zerg_Gas_Sac_Type_1 = new UnitType("");
	public static final UnitType Powerup_Zerg_Gas_Sac_Type_2 = new UnitType("");
	public static final UnitType Protoss_Arbiter = new UnitType("P flyer $:100/350 t:2400 s:8 hp:200 by:Protoss_Stargate req:Protoss_Stargate,Protoss_Arbiter_Tribunal g:10/45/160 a:10/45/160");
	public static final UnitType Protoss_Arbiter_Tribunal = new UnitType("P building $:200/150 t:900 hp:500 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Templar_Archives,Protoss_Stargate");
	public static final UnitType Protoss_Archon = new UnitType("P t:300 s:8 hp:10 by:Protoss_High_Templar req:Protoss_High_Templar g:30/20/64 a:30/20/64");
	public static final UnitType Protoss_Assimilator = new UnitType("P building refinery $:100 t:600 hp:450 size:4x2 by:Protoss_Probe req:Protoss_Probe");
	public static final UnitType Protoss_Carrier = new UnitType("P flyer produce attack $:350/250 t:2100 s:12 hp:300 by:Protoss_Stargate req:Protoss_Stargate,Protoss_Fleet_Beacon");
	public static final UnitType Protoss_Citadel_of_Adun = new UnitType("P building $:150/100 t:900 hp:450 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Cybernetics_Core");
	public static final UnitType Protoss_Corsair = new UnitType("P flyer $:150/100 t:600 s:4 hp:100 by:Protoss_Stargate req:Protoss_Stargate a:5/8/160");
	public static final UnitType Protoss_Cybernetics_Core = new UnitType("P building $:200 t:900 hp:500 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Gateway");
	public static final UnitType Protoss_Dark_Archon = new UnitType("P t:300 s:8 hp:25 by:Protoss_Dark_Templar req:Protoss_Dark_Templar");
	public static final UnitType Protoss_Dark_Templar = new UnitType("P $:125/100 t:750 s:4 hp:80 by:Protoss_Gateway req:Protoss_Gateway,Protoss_Templar_Archives g:40/30/15");
	public static final UnitType Protoss_Dragoon = new UnitType("P $:125/50 t:750 s:4 hp:100 by:Protoss_Gateway req:Protoss_Gateway,Protoss_Cybernetics_Core g:20/30/128 a:20/30/128");
	public static final UnitType Protoss_Fleet_Beacon = new UnitType("P building $:300/200 t:900 hp:500 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Stargate");
	public static final UnitType Protoss_Forge = new UnitType("P building $:150 t:600 hp:550 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Nexus");
	public static final UnitType Protoss_Gateway = new UnitType("P building produce $:150 t:900 hp:500 size:4x3 by:Protoss_Probe req:Protoss_Probe,Protoss_Nexus");
	public static final UnitType Protoss_High_Templar = new UnitType("P $:50/150 t:750 s:4 hp:40 by:Protoss_Gateway req:Protoss_Gateway,Protoss_Templar_Archives");
	public static final UnitType Protoss_Interceptor = new UnitType("P flyer $:25 t:300 hp:40 by:Protoss_Carrier req:Protoss_Carrier g:6/1/128 a:6/1/128");
	public static final UnitType Protoss_Nexus = new UnitType("P building produce $:400 t:1800 +:18 hp:750 size:4x3 by:Protoss_Probe req:Protoss_Probe");
	public static final UnitType Protoss_Observatory = new UnitType("P building $:50/100 t:450 hp:250 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Robotics_Facility");
	public static final UnitType Protoss_Observer = new UnitType("P flyer detector $:25/75 t:600 s:2 hp:40 by:Protoss_Robotics_Facility req:Protoss_Robotics_Facility,Protoss_Observatory");
	public static final UnitType Protoss_Photon_Cannon = new UnitType("P building detector $:150 t:750 hp:100 size:2x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Forge g:20/22/224 a:20/22/224");
	public static final UnitType Protoss_Probe = new UnitType("P worker $:50 t:300 s:2 hp:20 by:Protoss_Nexus req:Protoss_Nexus g:5/22/32");
	public static final UnitType Protoss_Pylon = new UnitType("P building $:100 t:450 +:16 hp:300 size:2x2 by:Protoss_Probe req:Protoss_Probe");
	public static final UnitType Protoss_Reaver = new UnitType("P produce attack $:200/100 t:1050 s:8 hp:100 by:Protoss_Robotics_Facility req:Protoss_Robotics_Facility,Protoss_Robotics_Support_Bay");
	public static final UnitType Protoss_Robotics_Facility = new UnitType("P building produce $:200/200 t:1200 hp:500 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Cybernetics_Core");
	public static final UnitType Protoss_Robotics_Support_Bay = new UnitType("P building $:150/100 t:450 hp:450 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Robotics_Facility");
	public static final UnitType Protoss_Scarab = new UnitType("P $:15 t:105 hp:20 by:Protoss_Reaver req:Protoss_Reaver g:100/1/128");
	public static final UnitType Protoss_Scout = new UnitType("P flyer $:275/125 t:1200 s:6 hp:150 by:Protoss_Stargate req:Protoss_Stargate g:8/30/128 a:14/22/128");
	public static final UnitType Protoss_Shield_Battery = new UnitType("P building $:100 t:450 hp:200 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Gateway");
	public static final UnitType Protoss_Shuttle = new UnitType("P flyer $:200 t:900 s:4 hp:80 by:Protoss_Robotics_Facility req:Protoss_Robotics_Facility");
	public static final UnitType Protoss_Stargate = new UnitType("P building produce $:150/150 t:1050 hp:600 size:4x3 by:Protoss_Probe req:Protoss_Probe,Protoss_Cybernetics_Core");
	public static final UnitType Protoss_Templar_Archives = new UnitType("P building $:150/200 t:900 hp:500 size:3x2 by:Protoss_Probe req:Protoss_Probe,Protoss_Citadel_of_Adun");
	public static final UnitType Protoss_Zealot = new UnitType("P $:100 t:600 s:4 hp:100 by:Protoss_Gateway req:Protoss_Gateway g:8/22/15");
	public static final UnitType Resource_Mineral_Field = new UnitType("building neutral mineral size:2x1");
	public static final UnitType Resource_Mineral_Field_Type_2 = new UnitType("building neutral mineral size:2x1");
	public static final UnitType Resource_Mineral_Field_Type_3 = new UnitType("building neutral mineral size:2x1");
	public static final UnitType Resource_Vespene_Geyser = new UnitType("building neutral size:4x2");
	public static final UnitType Special_Cargo_Ship = new UnitType("");
	public static final UnitType Special_Cerebrate = new UnitType("");
	public static final UnitType Special_Cerebrate_Daggoth = new UnitType("");
	public static final UnitType Special_Crashed_Norad_II = new UnitType("");
	public static final UnitType Special_Floor_Gun_Trap = new UnitType("");
	public static final UnitType Special_Floor_Hatch = new UnitType("");
	public static final UnitType Special_Floor_Missile_Trap = new UnitType("");
	public static final UnitType Special_Independant_Starport = new UnitType("");
	public static final UnitType Special_Ion_Cannon = new UnitType("");
	public static final UnitType Special_Khaydarin_Crystal_Form = new UnitType("");
	public static final UnitType Special_Map_Revealer = new UnitType("");
	public static final UnitType Special_Mature_Chrysalis = new UnitType("");
	public static final UnitType Special_Mercenary_Gunship = new UnitType("");
	public static final UnitType Special_Overmind = new UnitType("");
	public static final UnitType Special_Overmind_Cocoon = new UnitType("");
	public static final UnitType Special_Overmind_With_Shell = new UnitType("");
	public static final UnitType Special_Pit_Door = new UnitType("");
	public static final UnitType Special_Power_Generator = new UnitType("");
	public static final UnitType Special_Protoss_Beacon = new UnitType("");
	public static final UnitType Special_Protoss_Flag_Beacon = new UnitType("");
	public static final UnitType Special_Protoss_Temple = new UnitType("");
	public static final UnitType Special_Psi_Disrupter = new UnitType("");
	public static final UnitType Special_Right_Pit_Door = new UnitType("");
	public static final UnitType Special_Right_Upper_Level_Door = new UnitType("");
	public static final UnitType Special_Right_Wall_Flame_Trap = new UnitType("");
	public static final UnitType Special_Right_Wall_Missile_Trap = new UnitType("");
	public static final UnitType Special_Start_Location = new UnitType("");
	public static final UnitType Special_Stasis_Cell_Prison = new UnitType("");
	public static final UnitType Special_Terran_Beacon = new UnitType("");
	public static final UnitType Special_Terran_Flag_Beacon = new UnitType("");
	public static final UnitType Special_Upper_Level_Door = new UnitType("");
	public static final UnitType Special_Wall_Flame_Trap = new UnitType("");
	public static final UnitType Special_Wall_Missile_Trap = new UnitType("");
	public static final UnitType Special_Warp_Gate = new UnitType("");
	public static final UnitType Special_XelNaga_Temple = new UnitType("");
	public static final UnitType Special_Zerg_Beacon = new UnitType("");
	public static final UnitType Special_Zerg_Flag_Beacon = new UnitType("");
	public static final UnitType Spell_Dark_Swarm = new UnitType("");
	public static final UnitType Spell_Disruption_Web = new UnitType("");
	public static final UnitType Spell_Scanner_Sweep = new UnitType("");
	/**
	 * The Terran and Zerg types given an empty spec get no race, no building flag, zero prices,
	 * supply and hit points, no builder and a 1x1 size, unlike the game's data for them.
	 */
	public static final UnitType Terran_Academy = new UnitType("");
	public static final UnitType Terran_Armory = new UnitType("");
	public static final UnitType Terran_Barracks = new UnitType("");
	public static final UnitType Terran_Battlecruiser = new UnitType("");
	public static final UnitType Terran_Bunker = new UnitType("");
	public static final UnitType Terran_Civilian = new UnitType("");
	public static final UnitType Terran_Command_Center = new UnitType("T building produce $:400 t:1800 +:20 hp:1500 size:4x3 by:Terran_SCV req:Terran_SCV");
	public static final UnitType Terran_Comsat_Station = new UnitType("");
	public static final UnitType Terran_Control_Tower = new UnitType("");
	public static final UnitType Terran_Covert_Ops = new UnitType("");
	public static final UnitType Terran_Dropship = new UnitType("");
	public static final UnitType Terran_Engineering_Bay = new UnitType("");
	public static final UnitType Terran_Factory = new UnitType("");
	public static final UnitType Terran_Firebat = new UnitType("");
	public static final UnitType Terran_Ghost = new UnitType("");
	public static final UnitType Terran_Goliath = new UnitType("");
	public static final UnitType Terran_Machine_Shop = new UnitType("");
	public static final UnitType Terran_Marine = new UnitType("T $:50 t:360 s:2 hp:40 by:Terran_Barracks req:Terran_Barracks g:6/15/128 a:6/15/128");
	public static final UnitType Terran_Medic = new UnitType("");
	public static final UnitType Terran_Missile_Turret = new UnitType("");
	public static final UnitType Terran_Nuclear_Missile = new UnitType("");
	public static final UnitType Terran_Nuclear_Silo = new UnitType("");
	public static final UnitType Terran_Physics_Lab = new UnitType("");
	public static final UnitType Terran_Refinery = new UnitType("T building refinery $:100 t:600 hp:750 size:4x2 by:Terran_SCV req:Terran_SCV");
	public static final UnitType Terran_SCV = new UnitType("T worker $:50 t:300 s:2 hp:60 by:Terran_Command_Center req:Terran_Command_Center g:5/15/10");
	public static final UnitType Terran_Science_Facility = new UnitType("");
	public static final UnitType Terran_Science_Vessel = new UnitType("");
	public static final UnitType Terran_Siege_Tank_Siege_Mode = new UnitType("");
	public static final UnitType Terran_Siege_Tank_Tank_Mode = new UnitType("");
	public static final UnitType Terran_Starport = new UnitType("");
	public static final UnitType Terran_Supply_Depot = new UnitType("T building $:100 t:600 +:16 hp:500 size:3x2 by:Terran_SCV req:Terran_SCV");
	public static final UnitType Terran_Valkyrie = new UnitType("");
	public static final UnitType Terran_Vulture = new UnitType("");
	public static final UnitType Terran_Vulture_Spider_Mine = new UnitType("");
	public static final UnitType Terran_Wraith = new UnitType("");
	public static final UnitType Unknown = new UnitType("");
	public static final UnitType Zerg_Broodling = new UnitType("");
	public static final UnitType Zerg_Cocoon = new UnitType("");
	public static final UnitType Zerg_Creep_Colony = new UnitType("Z building $:75 t:300 hp:400 size:2x2 by:Zerg_Drone req:Zerg_Drone");
	public static final UnitType Zerg_Defiler = new UnitType("");
	public static final UnitType Zerg_Defiler_Mound = new UnitType("");
	public static final UnitType Zerg_Devourer = new UnitType("");
	public static final UnitType Zerg_Drone = new UnitType("Z worker $:50 t:300 s:2 hp:40 by:Zerg_Larva req:Zerg_Larva g:5/22/32");
	public static final UnitType Zerg_Egg = new UnitType("");
	public static final UnitType Zerg_Evolution_Chamber = new UnitType("Z building $:75 t:600 hp:750 size:3x2 by:Zerg_Drone req:Zerg_Drone,Zerg_Hatchery");
	public static final UnitType Zerg_Extractor = new UnitType("Z building refinery $:50 t:600 hp:750 size:4x2 by:Zerg_Drone req:Zerg_Drone");
	public static final UnitType Zerg_Greater_Spire = new UnitType("");
	public static final UnitType Zerg_Guardian = new UnitType("");
	public static final UnitType Zerg_Hatchery = new UnitType("Z building produce $:300 t:1800 +:2 hp:1250 size:4x3 by:Zerg_Drone req:Zerg_Drone");
	public static final UnitType Zerg_Hive = new UnitType("Z building produce $:200/150 t:1800 +:2 hp:2500 size:4x3 by:Zerg_Lair req:Zerg_Lair,Zerg_Queens_Nest");
	public static final UnitType Zerg_Hydralisk = new UnitType("Z $:75/25 t:420 s:2 hp:80 by:Zerg_Larva req:Zerg_Larva,Zerg_Hydralisk_Den g:10/15/128 a:10/15/128");
	public static final UnitType Zerg_Hydralisk_Den = new UnitType("");
	public static final UnitType Zerg_Infested_Command_Center = new UnitType("");
	public static final UnitType Zerg_Infested_Terran = new UnitType("");
	public static final UnitType Zerg_Lair = new UnitType("Z building produce $:150/100 t:1500 +:2 hp:1800 size:4x3 by:Zerg_Hatchery req:Zerg_Hatchery,Zerg_Spawning_Pool");
	public static final UnitType Zerg_Larva = new UnitType("Z hp:25");
	public static final UnitType Zerg_Lurker = new UnitType("");
	public static final UnitType Zerg_Lurker_Egg = new UnitType("");
	public static final UnitType Zerg_Mutalisk = new UnitType("Z flyer $:100/100 t:600 s:4 hp:120 by:Zerg_Larva req:Zerg_Larva,Zerg_Spire g:9/30/96 a:9/30/96");
	public static final UnitType Zerg_Nydus_Canal = new UnitType("");
	public static final UnitType Zerg_Overlord = new UnitType("Z flyer detector $:100 t:600 +:16 hp:200 by:Zerg_Larva req:Zerg_Larva");
	public static final UnitType Zerg_Queen = new UnitType("");
	public static final UnitType Zerg_Queens_Nest = new UnitType("");
	public static final UnitType Zerg_Scourge = new UnitType("");
	public static final UnitType Zerg_Spawning_Pool = new UnitType("Z building $:200 t:1200 hp:750 size:3x2 by:Zerg_Drone req:Zerg_Drone,Zerg_Hatchery");
	public static final UnitType Zerg_Spire = new UnitType("");
	public static final UnitType Zerg_Spore_Colony = new UnitType("Z building detector $:50 t:300 hp:400 size:2x2 by:Zerg_Creep_Colony req:Zerg_Creep_Colony,Zerg_Evolution_Chamber a:15/15/224");
	public static final UnitType Zerg_Sunken_Colony = new UnitType("Z building $:50 t:300 hp:300 size:2x2 by:Zerg_Creep_Colony req:Zerg_Creep_Colony,Zerg_Spawning_Pool g:40/32/224");
	public static final UnitType Zerg_Ultralisk = new UnitType("");
	public static final UnitType Zerg_Ultralisk_Cavern = new UnitType("");
	/**
	 * Price and supply are those of the pair the game hatches from one larva, but Unit.step adds
	 * only a single Zergling per training.
	 */
	public static final UnitType Zerg_Zergling = new UnitType("Z $:50 t:420 s:1 hp:35 by:Zerg_Larva req:Zerg_Larva,Zerg_Spawning_Pool g:5/8/15");

	static final List<UnitType> all = new ArrayList<>();
	static {
		for (java.lang.reflect.Field f : UnitType.class.getFields()) {
			UnitType t = Game.constant(UnitType.class, f.getName());
			t.name = f.getName();
			all.add(t);
		}
	}

	private String name;
	private final List<String> flags = new ArrayList<>();
	private final Map<String, String> data = new HashMap<>();
	private final WeaponType ground;
	private final WeaponType air;

	private UnitType(String spec) {
		for (String s : spec.split(" ")) {
			String[] kv = s.split(":");
			if (kv.length == 1)
				flags.add(s);
			else
				data.put(kv[0], kv[1]);
		}
		ground = weapon("g");
		air = weapon("a");
	}

	private WeaponType weapon(String key) {
		if (!data.containsKey(key))
			return WeaponType.None;
		return new WeaponType(number(key, 0), number(key, 1), number(key, 2));
	}

	private int number(String key, int i) {
		String[] parts = data.getOrDefault(key, "0").split("[/x]");
		return i < parts.length ? Integer.parseInt(parts[i]) : 0;
	}

	private List<UnitType> types(String key) {
		List<UnitType> res = new ArrayList<>();
		if (data.containsKey(key))
			for (String n : data.get(key).split(","))
				res.add(Game.constant(UnitType.class, n));
		return res;
	}

	public Race getRace() {
		if (flags.contains("T"))
			return Race.Terran;
		if (flags.contains("P"))
			return Race.Protoss;
		if (flags.contains("Z"))
			return Race.Zerg;
		return Race.None;
	}

	public boolean isBuilding() { return flags.contains("building"); }
	public boolean isWorker() { return flags.contains("worker"); }
	public boolean isFlyer() { return flags.contains("flyer"); }
	public boolean isDetector() { return flags.contains("detector"); }
	public boolean isRefinery() { return flags.contains("refinery"); }
	public boolean isAddon() { return flags.contains("addon"); }
	public boolean isNeutral() { return flags.contains("neutral"); }
	public boolean isMineralField() { return flags.contains("mineral"); }
	public boolean canProduce() { return flags.contains("produce"); }
	public boolean canMove() { return getRace() != Race.None && !isBuilding(); }
	public boolean canAttack() { return ground != WeaponType.None || air != WeaponType.None || flags.contains("attack"); }

	public int mineralPrice() { return number("$", 0); }
	public int gasPrice() { return number("$", 1); }
	public int supplyRequired() { return number("s", 0); }
	public int maxHitPoints() { return number("hp", 0); }
	public WeaponType groundWeapon() { return ground; }
	public WeaponType airWeapon() { return air; }
	/**
	 * Always None here, where the game names a required tech for some types, such as Lurker Aspect
	 * for the Lurker.
	 */
	public TechType requiredTech() { return TechType.None; }

	/**
	 * Each required type counts as one here, where the game asks for two High Templar to make an
	 * Archon.
	 */
	public Map<UnitType, Integer> requiredUnits() {
		Map<UnitType, Integer> res = new LinkedHashMap<>();
		for (UnitType t : types("req"))
			res.put(t, 1);
		return res;
	}

	UnitType whatBuilds() { return data.containsKey("by") ? types("by").get(0) : None; }
	int buildTime() { return number("t", 0); }
	int supplyProvided() { return number("+", 0); }
	int tileWidth() { return Math.max(1, number("size", 0)); }
	int tileHeight() { return Math.max(1, number("size", 1)); }

	@Override
	public String toString() { return name; }
}
