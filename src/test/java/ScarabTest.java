/*
 * Checks that a Reaver placed on the map is ordered to train Scarabs within 20 frames; >= 0 admits
 * an order at frame 0.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScarabTest {
	@Test
	public void aReaverIsGivenScarabs() throws Exception {
		String printed = Play.game(Play.BASE + "race Protoss\nminerals 1000\nframes 20\nunit self Protoss_Reaver 16 14\n");
		assertTrue(Play.frame(printed, "Protoss_Reaver#15 train Protoss_Scarab") >= 0);
	}
}
