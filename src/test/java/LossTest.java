/*
 * Plays a game in which the leading Zealot, the Pylon, a mineral field and a Probe are destroyed
 * at frame 150. It then pools every unit the bot still lists and checks that none of the four
 * remains and that another leader was chosen.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import bwapi.Unit;

import java.util.ArrayList;
import java.util.List;

import need.NeedAttack;

import org.junit.Test;

import tools.Tools;
import unit.Building;
import unit.UnitTemplate;

public class LossTest {
	@Test
	public void aDestroyedUnitLeavesEveryListAndTheLeaderIsReplaced() throws Exception {
		// unit 15 the Pylon, 16 the enemy, 17 to 21 the Zealots; the leader is the last Zealot
		String printed = Play.game(Play.BASE + "race Protoss\nframes 200\nunit self Protoss_Pylon 16 10\n"
				+ "unit enemy Zerg_Zergling 40 40\nlose 150 21\nlose 150 15\nlose 150 6\nlose 150 2\n" + Play.zealots(5));
		assertTrue(printed.contains("150 destroy Protoss_Zealot#21"));

		// Plain units and those wrapped in a UnitTemplate (its field u) are pooled in one list, so
		// a single loop checks them all.
		List<Unit> listed = new ArrayList<>(Tools.myAll);
		listed.addAll(Tools.neutrals);
		for (List<? extends UnitTemplate> l : List.of(Tools.myWorkers, Tools.myBuildings, Tools.myWarriors, Tools.myTrainers, Building.myBuildingsInBuild))
			for (UnitTemplate t : l)
				listed.add(t.u);
		// Units print as Type#number, the number being their place in the scenario: unit 6 is the
		// first mineral field of Play.BASE.
		for (String lost : new String[] {"Protoss_Zealot#21", "Protoss_Pylon#15", "Resource_Mineral_Field#6", "Protoss_Probe#2"})
			for (Unit u : listed)
				assertFalse(u.toString().equals(lost));
		assertNotNull(NeedAttack.meneur);
		assertFalse(NeedAttack.meneur.u.toString().equals("Protoss_Zealot#21"));
	}
}
