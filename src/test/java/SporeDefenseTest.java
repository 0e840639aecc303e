import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** as Zerg, a complete Creep Colony is morphed to a Spore Colony once an Evolution Chamber stands */
public class SporeDefenseTest {
	@Test
	public void aCreepColonyBecomesASporeColonyOnceAnEvolutionChamberStands() throws Exception {
		// The scenario is DefenseTest's with an Evolution Chamber instead of a Spawning Pool. The
		// Creep Colony is still unit 5.
		String printed = Play.game(DefenseTest.ZERG + "unit self Zerg_Evolution_Chamber 16 14\n");
		int morph = Play.frame(printed, "Zerg_Creep_Colony#5 morph Zerg_Spore_Colony");
		assertTrue(morph > 0);
		assertTrue(Play.frame(printed, "morph Zerg_Spore_Colony#5") > morph);
	}
}
