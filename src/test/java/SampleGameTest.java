/*
 * Plays the scenario read from stubs/sample-scenario.txt to its end once. From the printed lines
 * it then checks when and where the Assimilators and a Nexus were created, and the order of
 * Gateways, tech buildings and the ground weapons upgrade.
 */
import static org.junit.Assert.assertTrue;

import bwapi.TilePosition;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/** the sample scenario, played to its end: a second base site below ours, the enemy at the other start */
public class SampleGameTest {
	static String printed;

	@BeforeClass
	public static void play() throws Exception {
		printed = Play.game(new String(Files.readAllBytes(Paths.get("stubs/sample-scenario.txt"))));
	}

	/**
	 * Reads the tile between the parentheses of the first line holding the text: "... (10, 3)"
	 * gives (10, 3). If no line holds it, indexOf gives -1 and substring throws.
	 */
	static TilePosition tile(String text) {
		String line = Play.line(printed, text);
		String[] xy = line.substring(line.indexOf('(') + 1, line.indexOf(')')).split(", ");
		return new TilePosition(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
	}

	@Test
	public void pastTheOpeningAnAssimilatorIsBuiltOnTheFreeGeyserNearestOurStart() {
		// Frame 8000 or later counts as past the opening; since -1 is below 8000, this also proves
		// the Assimilator was created.
		assertTrue(Play.frame(printed, "create Protoss_Assimilator") >= 8000);
		assertTrue(Play.line(printed, "create Protoss_Assimilator").endsWith("(10, 3)"));
	}

	@Test
	public void withMoreRefineriesThanCentersANexusIsBuiltNearTheFarthestRefinery() {
		// Both texts must sit on one line, so this finds the Assimilator created at (12, 43) and
		// not the first one at (10, 3).
		int secondRefinery = Play.frame(printed, "create Protoss_Assimilator", "(12, 43)");
		assertTrue(secondRefinery > 0);
		assertTrue(Play.frame(printed, "create Protoss_Nexus") > secondRefinery);
		assertTrue(tile("create Protoss_Nexus").getDistance(new TilePosition(12, 43)) < 12);
	}

	@Test
	public void gatewaysThenTechBuildingsAndUpgrades() {
		assertTrue(Play.frame(printed, "create Protoss_Gateway") < 4000);
		assertTrue(Play.frame(printed, "create Protoss_Cybernetics_Core") > 0);
		// Holding these starts to frame 8000 or later also rules out -1, so both buildings must
		// have been created.
		assertTrue(Play.frame(printed, "create Protoss_Forge") >= 8000);
		assertTrue(Play.frame(printed, "create Protoss_Robotics_Facility") >= 8000);
		assertTrue(Play.frame(printed, "create Protoss_Observatory") > Play.frame(printed, "complete Protoss_Robotics_Facility"));
		assertTrue(Play.frame(printed, "upgrade Protoss_Ground_Weapons") > Play.frame(printed, "complete Protoss_Forge"));
	}
}
