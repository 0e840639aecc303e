/*
 * With two enemy Zerglings in sight, checks that NeedAttack targets the first one's tile, picks a
 * leader, and has every Warrior ordered to attack.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import need.NeedAttack;

import org.junit.Test;

import tools.Tools;
import unit.Warrior;

public class AttackTest {
	@Test
	public void visibleEnemiesMakeATargetALeaderIsPickedAndOurWarriorsAttackIt() throws Exception {
		String printed = Play.game(Play.BASE + "race Protoss\nframes 120\nunit self Protoss_Pylon 16 10\n"
				+ "unit enemy Zerg_Zergling 40 40\nunit enemy Zerg_Zergling 50 50\n" + Play.zealots(7));
		assertEquals(40, NeedAttack.target.getX());
		assertEquals(40, NeedAttack.target.getY());
		assertNotNull(NeedAttack.meneur);
		// The target is a tile and orders print pixels: 40 tiles × 32 = 1280, hence (1280, 1280).
		for (Warrior w : Tools.myWarriors)
			assertTrue(printed.contains(" " + w.u + " attack (1280, 1280)\n"));
	}
}
