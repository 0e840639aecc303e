import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** as Zerg, a complete Creep Colony is morphed: to a Sunken Colony while no Evolution Chamber stands */
public class DefenseTest {
	/**
	 * Units are numbered in file order: Hatchery 1, Drones 2 and 3, mineral field 4, Creep Colony
	 * 5, the "#5" in the asserts.
	 */
	public static final String ZERG = "map 64 64\nrace Zerg\nminerals 1000\nframes 400\nstart 10 10\nstart 50 50\n"
			+ "unit self Zerg_Hatchery 10 10\nunit self Zerg_Drone 9 13\nunit self Zerg_Drone 10 13\n"
			+ "unit neutral Resource_Mineral_Field 3 6 1500\nunit self Zerg_Creep_Colony 16 10\n";

	@Test
	public void aCreepColonyBecomesASunkenColonyWhileNoEvolutionChamberStands() throws Exception {
		String printed = Play.game(ZERG + "unit self Zerg_Spawning_Pool 16 14\n");
		// The bot's morph order prints first. The game's morph event and the completion must come
		// later.
		int morph = Play.frame(printed, "Zerg_Creep_Colony#5 morph Zerg_Sunken_Colony");
		assertTrue(morph > 0);
		assertTrue(Play.frame(printed, "morph Zerg_Sunken_Colony#5") > morph);
		assertTrue(Play.frame(printed, "complete Zerg_Sunken_Colony#5") > morph);
	}
}
