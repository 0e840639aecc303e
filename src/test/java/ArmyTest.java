/*
 * Plays 1400 frames as Protoss with 1000 minerals, 250 gas and a Pylon, Gateway and Cybernetics
 * Core already standing, and expects both Zealots and Dragoons to be created.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArmyTest {
	@Test
	public void zealotsWhileGasIsShortAndDragoonsOnceACyberneticsCoreStands() throws Exception {
		String printed = Play.game(Play.BASE + "race Protoss\nminerals 1000\ngas 250\nframes 1400\n"
				+ "unit self Protoss_Pylon 16 10\nunit self Protoss_Gateway 18 10\nunit self Protoss_Cybernetics_Core 22 10\n");
		assertTrue(Play.frame(printed, "create Protoss_Zealot") > 0);
		assertTrue(Play.frame(printed, "create Protoss_Dragoon") > 0);
	}
}
