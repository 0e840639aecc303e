import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

/** Plays a scenario on the stand-in game through the bot's start class, and keeps what the game printed. */
public class Play {
	/** our Nexus (unit 1), four Probes (2 to 5), eight mineral fields (6 to 13) and a geyser (14) at our start */
	public static final String BASE = "map 64 64\nstart 10 10\nstart 50 50\nunit self Protoss_Nexus 10 10\n"
			+ "unit self Protoss_Probe 9 13\nunit self Protoss_Probe 10 13\nunit self Protoss_Probe 11 13\nunit self Protoss_Probe 12 13\n"
			+ "unit neutral Resource_Mineral_Field 3 6 1500\nunit neutral Resource_Mineral_Field 2 8 1500\n"
			+ "unit neutral Resource_Mineral_Field 3 10 1500\nunit neutral Resource_Mineral_Field 2 12 1500\n"
			+ "unit neutral Resource_Mineral_Field 3 14 1500\nunit neutral Resource_Mineral_Field 2 16 1500\n"
			+ "unit neutral Resource_Mineral_Field 3 17 1500\nunit neutral Resource_Mineral_Field 5 18 1500\n"
			+ "unit neutral Resource_Vespene_Geyser 10 3 5000\n";

	/** a row of our Zealots from the tile (16, 14) */
	public static String zealots(int count) {
		StringBuilder res = new StringBuilder();
		// zealots(3) places Zealots on tiles (16, 14), (17, 14) and (18, 14).
		for (int x = 16; x < 16 + count; x++)
			res.append("unit self Protoss_Zealot ").append(x).append(" 14\n");
		return res.toString();
	}

	public static String game(String scenario) throws Exception {
		File file = File.createTempFile("scenario", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), scenario.getBytes());
		// Mirror.startGame reads the scenario path from this property.
		System.setProperty("bwapi.scenario", file.getPath());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything printed while the game plays is captured, and System.out is restored even if
		// the game throws.
		System.setOut(new PrintStream(printed, true));
		try {
			// Main.main returns only after the last frame. The static fields of Tools and the
			// needs keep their values for the asserts.
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** the first printed line that holds all the texts, or "" */
	public static String line(String printed, String... texts) {
		// Matching is by substring, so "Probe#2" also matches "Probe#20".
		for (String line : printed.split("\n")) {
			boolean all = true;
			for (String text : texts)
				all &= line.contains(text);
			if (all)
				return line;
		}
		return "";
	}

	/** the frame of the first printed line that holds all the texts, or -1 */
	public static int frame(String printed, String... texts) {
		String line = line(printed, texts);
		// The frame is the first word, as in "150 destroy …". A matching line such as "end at
		// frame" or "screen:" makes parseInt throw.
		return line.isEmpty() ? -1 : Integer.parseInt(line.split(" ")[0]);
	}
}
