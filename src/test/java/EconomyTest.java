/*
 * Plays 600 frames from the base with only 50 minerals and checks the economy: idle Probes go to
 * mine, the Nexus trains Probes, resources end above zero, and a Pylon stands near the Nexus.
 */
import static org.junit.Assert.assertTrue;

import bwapi.Unit;
import bwapi.UnitType;

import org.junit.BeforeClass;
import org.junit.Test;

import tools.Tools;

public class EconomyTest {
	static String printed;

	@BeforeClass
	public static void play() throws Exception {
		printed = Play.game(Play.BASE + "race Protoss\nminerals 50\nframes 600\n");
	}

	@Test
	public void idleWorkersGatherMineralsGoUpAndProbesAreTrained() {
		// Probes are units 2 to 5 of Play.BASE; the leading "1 " requires each gather order to
		// have been printed at frame 1.
		for (int probe = 2; probe <= 5; probe++)
			assertTrue(printed.contains("1 Protoss_Probe#" + probe + " gather Resource_Mineral_Field#"));
		assertTrue(Play.frame(printed, "Protoss_Nexus#1 train Protoss_Probe") > 0);
		assertTrue(Play.frame(printed, "create Protoss_Probe#") > 0);
		assertTrue(Tools.self.minerals() + Tools.self.gas() > 0);
	}

	@Test
	public void withLittleSupplyLeftAPylonIsBuiltNearTheNexus() {
		Unit pylon = null;
		for (Unit u : Tools.self.getUnits())
			if (u.getType() == UnitType.Protoss_Pylon)
				pylon = u;
		assertTrue(Play.frame(printed, "create Protoss_Pylon") > 0);
		// myBuildings.get(0) is the Nexus, the first building listed; 300 is in pixels, under ten
		// tiles.
		assertTrue(pylon.getDistance(Tools.myBuildings.get(0).u) < 300);
	}
}
