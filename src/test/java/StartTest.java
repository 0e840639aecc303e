/*
 * Plays two frames from the base with one Zergling in sight and checks what the bot recorded: its
 * unit lists, the neutrals, the single gas tile, its race's types, and the texts drawn on the last
 * frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bwapi.TilePosition;
import bwapi.UnitType;

import org.junit.BeforeClass;
import org.junit.Test;

import tools.Tools;

public class StartTest {
	static String printed;

	@BeforeClass
	public static void play() throws Exception {
		printed = Play.game(Play.BASE + "race Protoss\nframes 2\nunit enemy Zerg_Zergling 50 54\n");
	}

	@Test
	public void theBotsListsHoldOurUnitsTheNeutralsAndTheGasTiles() {
		// Five units of ours, the Nexus and four Probes; nine neutrals, eight mineral fields and
		// the geyser, whose tile (10, 3) is the only gas tile.
		assertEquals(5, Tools.myAll.size());
		assertEquals(4, Tools.myWorkers.size());
		assertEquals(UnitType.Protoss_Nexus, Tools.myBuildings.get(0).u.getType());
		assertEquals(Tools.myBuildings.get(0).u, Tools.myTrainers.get(0).u);
		assertEquals(9, Tools.neutrals.size());
		TilePosition gas = Tools.gasTiles.get(0);
		assertEquals(1, Tools.gasTiles.size());
		assertEquals(10, gas.getX());
		assertEquals(3, gas.getY());
		assertTrue(Tools.myRaceWarriorTypes.contains(UnitType.Protoss_Zealot));
		assertTrue(Tools.myRaceBuildingTypes.contains(UnitType.Protoss_Gateway));
	}

	@Test
	public void theNeedsThatPrintInfoReportsAreDrawn() {
		// The screen lines printed after the game are only those of its last frame, since the game
		// clears them before each frame; (50, 54) is the Zergling's tile.
		assertTrue(printed.contains("screen: NeedSupply\n"));
		assertTrue(printed.contains("screen: NeedMobileDetector\n"));
		assertTrue(printed.contains("screen: NeedAttack:(50, 54)\n"));
	}
}
