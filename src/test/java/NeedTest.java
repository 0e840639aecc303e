/*
 * Plays one frame with a Nexus, Pylon, Gateway, five Probes, three Zealots and two Assimilators.
 * It then calls NeedCenter and NeedSupply directly, adding and removing buildings in the bot's
 * shared lists and putting them back afterwards.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import need.NeedCenter;
import need.NeedSupply;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tools.TimeManager;
import tools.Tools;
import unit.Building;

public class NeedTest {
	static Building nexus;
	static Building gateway;

	@BeforeClass
	public static void play() throws Exception {
		// supply 17: 11 used by five Probes and three Zealots; two Assimilators for one Nexus
		Play.game(Play.BASE + "race Protoss\nframes 1\nunit self Protoss_Pylon 16 10\nunit self Protoss_Gateway 18 10\n"
				+ "unit self Protoss_Probe 13 13\nunit self Protoss_Zealot 18 14\nunit self Protoss_Zealot 19 14\nunit self Protoss_Zealot 20 14\n"
				+ "unit self Protoss_Assimilator 10 3\nunit neutral Resource_Vespene_Geyser 40 40\nunit self Protoss_Assimilator 40 40\n");
		for (Building b : Tools.myBuildings) {
			if (Tools.isCenter(b.u.getType()))
				nexus = b;
			if (b.u.getType().toString().equals("Protoss_Gateway"))
				gateway = b;
		}
	}

	@Before
	public void noDeadline() {
		// Clearing TimeManager.schedul drops any deadline left by an earlier scan, so each test
		// starts with none set.
		TimeManager.schedul.clear();
	}

	@Test
	public void aCenterIsNeededWhileRefineriesOutnumberCentersBuiltAndInBuild() {
		// Two Assimilators against one Nexus call for a center; once the Nexus is also counted as
		// in build, centers (2) no longer fall short of refineries (2).
		assertTrue(NeedCenter.needCenter());
		Building.myBuildingsInBuild.add(nexus);
		assertFalse(NeedCenter.needCenter());
		// The Nexus is taken out again so that the shared list is as the other test expects.
		Building.myBuildingsInBuild.remove(nexus);
	}

	@Test
	public void supplyIsNeededWithinAMarginOfFivePlusOneAGateway() {
		NeedSupply.scan();
		assertTrue(NeedSupply.need);
		// 17 - 11 leaves 6 free supply: within a margin of 5 + 1 = 6 with the Gateway, so supply
		// is needed; outside a margin of 5 without it, so it is not.
		Tools.myBuildings.remove(gateway);
		TimeManager.schedul.clear();
		NeedSupply.scan();
		Tools.myBuildings.add(gateway);
		assertFalse(NeedSupply.need);
	}
}
