package game;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/*
 * MainTest: runs game.Main as the player does, in a child process under the display
 */
public class MainTest
{
	/* game.Main with the test's class path */
	static ProcessBuilder game(String... args) {
		List<String> command = new ArrayList<>(List.of(
			Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", System.getProperty("java.class.path"), "game.Main"));
		command.addAll(List.of(args));
		return new ProcessBuilder(command);
	}

	/* read standard output until a line has matched each pattern, then end the game */
	static void expect(String[] args, String... patterns) throws Exception {
		Process p = game(args).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try {
			assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
				BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
				List<String> missing = new ArrayList<>(List.of(patterns));
				for(String line; !missing.isEmpty() && (line = out.readLine()) != null; )
					missing.removeIf(line::matches);
				assertEquals(List.of(), missing);
			});
		}
		finally {
			p.destroy();
		}
	}

	/* run to its end */
	static Process exit(String... args) throws Exception {
		Process p = game(args).start();
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		return p;
	}

	@Test
	public void startsDrawsAndCountsFrames() throws Exception {
		expect(new String[] {"-v"}, "surface_load\\(sprite\\.png\\) \\.\\.\\. done\\.", "level 2", "fps [1-9][0-9]*");
	}

	@Test
	public void options() throws Exception {
		// easy is 0, told apart from no choice (normal) by SYSTEM_OPT_LEVEL
		expect(new String[] {"--easy", "-v"}, "level 0");

		Process help = exit("--help");
		assertEquals(0, help.exitValue());
		assertTrue(new String(help.getInputStream().readAllBytes()).contains("--hyper   Level hyper"));

		Process illegal = exit("-x");
		assertEquals("Illegal option: -x", new String(illegal.getErrorStream().readAllBytes()).trim());
	}
}
