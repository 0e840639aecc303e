/*
 * Plays one frame from the base, then checks TimeManager's deadlines directly and how
 * Tools.printInfo keeps the list of texts drawn on screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import bwapi.UnitType;

import org.junit.BeforeClass;
import org.junit.Test;

import tools.TimeManager;
import tools.Tools;

public class ToolsTest {
	@BeforeClass
	public static void play() throws Exception {
		Play.game(Play.BASE + "race Protoss\nframes 1\n");
	}

	@Test
	public void aDeadlineComesAgainNotBeforeItsStepAndNoTwoKeysShareAFrame() {
		// The first call for a key is due and sets its next frame; a second call for "a" in the
		// same frame is not due, while a new key "b" is due at once.
		assertTrue(TimeManager.deadlineAndUpdateNext(50, "a", false));
		assertFalse(TimeManager.deadlineAndUpdateNext(50, "a", false));
		assertTrue(TimeManager.deadlineAndUpdateNext(50, "b", false));
		assertTrue(TimeManager.schedul.get("a") > Tools.game.getFrameCount());
		// Two keys given the same step still get different next frames.
		assertNotEquals(TimeManager.schedul.get("a"), TimeManager.schedul.get("b"));
	}

	@Test
	public void printInfoAddsReplacesAndRemovesOnFalse() {
		// printConstante is shared, so it is emptied first to allow comparing whole lists.
		Tools.printConstante.clear();
		Tools.printInfo(UnitType.Protoss_Zealot, "Damage", "5");
		Tools.printInfo(null, "NeedX", "true");
		// A type and a value give "Type;Key:Value"; with no type and the value "true", only the
		// key is kept.
		assertEquals("[Protoss_Zealot;Damage:5, NeedX]", Tools.printConstante.toString());
		// Same type and key: the entry is replaced in place rather than added.
		Tools.printInfo(UnitType.Protoss_Zealot, "Damage", "7");
		assertEquals("[Protoss_Zealot;Damage:7, NeedX]", Tools.printConstante.toString());
		// The value "false" removes the entry for that key.
		Tools.printInfo(null, "NeedX", "false");
		assertEquals("[Protoss_Zealot;Damage:7]", Tools.printConstante.toString());
	}
}
