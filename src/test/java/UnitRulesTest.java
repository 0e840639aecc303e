/*
 * Plays one frame with two Nexuses, the second beside two small mineral fields, an Assimilator on
 * the base geyser, two more geysers, two Zealots, an Observer and six enemy Zerg units. It then
 * checks Warrior's damage and supply sums, Worker's limits, Building's free gas search and
 * Trainer's orderings of types.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bwapi.TilePosition;
import bwapi.UnitType;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import tools.Tools;
import unit.Building;
import unit.Trainer;
import unit.Warrior;
import unit.Worker;

public class UnitRulesTest {
	static Trainer main;
	static Trainer poor;

	@BeforeClass
	public static void play() throws Exception {
		Play.game(Play.BASE + "race Protoss\nframes 1\nunit self Protoss_Assimilator 10 3\n"
				+ "unit neutral Resource_Vespene_Geyser 30 10\nunit neutral Resource_Vespene_Geyser 12 40\n"
				+ "unit self Protoss_Zealot 18 14\nunit self Protoss_Zealot 19 14\nunit self Protoss_Observer 20 20\n"
				+ "unit self Protoss_Nexus 40 50\nunit neutral Resource_Mineral_Field 36 50 1000\nunit neutral Resource_Mineral_Field 36 52 1000\n"
				+ "unit enemy Zerg_Zergling 50 54\nunit enemy Zerg_Zergling 51 54\nunit enemy Zerg_Hydralisk 52 54\n"
				+ "unit enemy Zerg_Mutalisk 53 54\nunit enemy Zerg_Overlord 54 54\nunit enemy Zerg_Drone 55 54\n");
		// main and poor are the first two trainers; the checks below treat poor as the Nexus with
		// little mineral left.
		main = Tools.myTrainers.get(0);
		poor = Tools.myTrainers.get(1);
	}

	@Test
	public void damageCountsRateHitPointsAndRangeWithTheUnitsBonuses() {
		// Passing true as the third argument adds 100 for a Marine, so 39 becomes 139; a Zealot
		// has no air attack, so its air damage is 0.
		assertEquals(71, Warrior.getGroundDamage(UnitType.Protoss_Zealot, 100, false, false));
		assertEquals(39, Warrior.getGroundDamage(UnitType.Terran_Marine, 40, false, false));
		assertEquals(139, Warrior.getGroundDamage(UnitType.Terran_Marine, 40, true, false));
		assertEquals(373, Warrior.getGroundDamage(UnitType.Protoss_Photon_Cannon, 100, false, false));
		assertEquals(0, Warrior.getAirDamage(UnitType.Protoss_Zealot, 100, false, false));
	}

	@Test
	public void supplySumsSplitGroundAndAirAndLeaveOutWorkers() {
		// Supply is counted in the game's half units: two Zealots at 4 give 8 ground and the
		// Observer 2 air. Enemy ground is 1 + 1 + 2 from the Zerglings and Hydralisk, with the
		// Drone left out; enemy air is the Mutalisk's 4 plus the Overlord's 0.
		assertEquals(8, Warrior.getMyGroundSupplyAround(null));
		assertEquals(2, Warrior.getMyAirSupplyAround(null));
		// Around tile (50, 50) there are only enemy units, so our ground supply there is 0.
		assertEquals(0, Warrior.getMyGroundSupplyAround(new TilePosition(50, 50)));
		assertEquals(4, Warrior.getEnemyGroundSupplyAround(null));
		assertEquals(4, Warrior.getEnemyAirSupplyAround(null));
	}

	@Test
	public void aCenterNeedsWorkersUpToTheLimitAndIsUselessWithLittleMineralsLeft() {
		assertTrue(Worker.needWorkers(main, 5));
		assertFalse(Worker.needWorkers(main, 4));
		assertTrue(Worker.needWorkers(poor, 1));
		assertFalse(Worker.isUseless(main));
		// poor's two fields hold 2000 in all, against 8 × 1500 at the base, and only poor is
		// judged useless.
		assertTrue(Worker.isUseless(poor));
	}

	@Test
	public void theNearestFreeGasLeavesOutGeysersUnderOurRefineries() {
		// The base geyser at (10, 3) has an Assimilator, so from our start (10, 10) the nearest
		// free geyser is (30, 10), 20 tiles away, rather than (12, 40), about 30 tiles away.
		TilePosition gas = Building.getNearestFreeGas(Tools.self.getStartLocation());
		assertEquals(30, gas.getX());
		assertEquals(10, gas.getY());
	}

	@Test
	public void trainersOrderTypesByDamage() {
		List<UnitType> types = Arrays.asList(UnitType.Protoss_Zealot, UnitType.Protoss_Corsair, UnitType.Protoss_Dragoon, UnitType.Protoss_Dark_Templar);
		// Types with no attack of the kind asked for sort to the end: the Corsair for ground, the
		// Zealot and Dark Templar for air.
		assertEquals("[Protoss_Dark_Templar, Protoss_Dragoon, Protoss_Zealot, Protoss_Corsair]", Trainer.orderByGroundDamage(types).toString());
		assertEquals("[Protoss_Dragoon, Protoss_Corsair, Protoss_Zealot, Protoss_Dark_Templar]", Trainer.orderByAirDamage(types).toString());
		assertEquals("[Protoss_Dragoon, Protoss_Dark_Templar, Protoss_Corsair, Protoss_Zealot]", Trainer.orderByAirGroundDamage(types).toString());
	}
}
