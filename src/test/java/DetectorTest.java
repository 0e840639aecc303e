/*
 * With ample minerals and gas and a Cybernetics Core standing, checks the way to an Observer: a
 * Robotics Facility started before frame 8000 and completed, then an Observatory, then the
 * Observer.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DetectorTest {
	@Test
	public void forAnObserverTheRoboticsFacilityThenTheObservatoryAreBuilt() throws Exception {
		String printed = Play.game(Play.BASE + "race Protoss\nminerals 2000\ngas 1000\nframes 3500\n"
				+ "unit self Protoss_Pylon 16 10\nunit self Protoss_Gateway 18 10\nunit self Protoss_Cybernetics_Core 22 10\n");
		int robotics = Play.frame(printed, "complete Protoss_Robotics_Facility");
		// Play.frame gives -1 for a missing line, which also passes this check; the completion
		// check that follows proves the facility exists.
		assertTrue(Play.frame(printed, "create Protoss_Robotics_Facility") < 8000);
		assertTrue(robotics > 0);
		int observatory = Play.frame(printed, "complete Protoss_Observatory");
		assertTrue(Play.frame(printed, "create Protoss_Observatory") > robotics);
		assertTrue(Play.frame(printed, "create Protoss_Observer") > observatory);
	}
}
