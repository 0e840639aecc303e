/*
 * Plays one frame from the base to get a Nexus and two Probes, then drives RessourceManager's
 * static queue directly. It checks that only one build order per type is accepted, that orderQueue
 * moves center and refinery orders ahead, and that an order failing every frame leaves the queue
 * on the eleventh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bwapi.TilePosition;
import bwapi.Unit;
import bwapi.UnitType;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tools.RessourceManager;
import tools.Tools;

public class RessourceManagerTest {
	static Unit nexus;
	static Unit probe;
	static Unit other;

	@BeforeClass
	public static void play() throws Exception {
		Play.game(Play.BASE + "race Protoss\nframes 1\n");
		nexus = Tools.myTrainers.get(0).u;
		probe = Tools.myWorkers.get(0).u;
		other = Tools.myWorkers.get(1).u;
	}

	@Before
	public void emptyQueue() {
		// The queue is static and shared between tests, so it is emptied before each one.
		RessourceManager.queue.clear();
	}

	/**
	 * A build order by worker u for type t at tile (x, 20); the other arguments are null.
	 */
	static RessourceManager build(Unit u, UnitType t, int x) {
		return new RessourceManager(u, "build", null, t, new TilePosition(x, 20), null, null, null);
	}

	@Test
	public void oneBuildOrderPerType() {
		assertTrue(RessourceManager.add(build(probe, UnitType.Protoss_Pylon, 20)));
		// A second Pylon is refused even with another worker and tile: add answers false and
		// queues nothing, as the final size of 2 shows.
		assertFalse(RessourceManager.add(build(other, UnitType.Protoss_Pylon, 30)));
		assertTrue(RessourceManager.add(build(other, UnitType.Protoss_Gateway, 30)));
		assertEquals(2, RessourceManager.queue.size());
	}

	@Test
	public void refineryAndCenterOrdersComeFirst() {
		RessourceManager.add(new RessourceManager(nexus, "train", null, UnitType.Protoss_Probe, null, null, null, null));
		RessourceManager.add(build(probe, UnitType.Protoss_Pylon, 20));
		RessourceManager.add(build(other, UnitType.Protoss_Nexus, 40));
		RessourceManager.add(build(probe, UnitType.Protoss_Assimilator, 10));
		// Added as train, Pylon, Nexus, Assimilator; after orderQueue the Nexus leads and the
		// Assimilator comes second, ahead of the earlier train and Pylon orders.
		RessourceManager.orderQueue();
		assertTrue(RessourceManager.queue.get(0).toString().contains("build Protoss_Nexus"));
		assertTrue(RessourceManager.queue.get(1).toString().contains("build Protoss_Assimilator"));
	}

	@Test
	public void anOrderIsDroppedAfterTenFailedTries() {
		// no minerals: the Probe can't be trained
		RessourceManager.add(new RessourceManager(nexus, "train", null, UnitType.Protoss_Probe, null, null, null, null));
		// With no minerals the order fails every frame: it is still queued after ten calls and
		// gone after the eleventh.
		for (int i = 0; i < 10; i++)
			RessourceManager.onFrame();
		assertEquals(1, RessourceManager.queue.size());
		RessourceManager.onFrame();
		assertEquals(0, RessourceManager.queue.size());
		// nor a Nexus: a center order is dropped the same way
		RessourceManager.add(build(probe, UnitType.Protoss_Nexus, 10));
		for (int i = 0; i < 11; i++)
			RessourceManager.onFrame();
		assertEquals(0, RessourceManager.queue.size());
	}
}
