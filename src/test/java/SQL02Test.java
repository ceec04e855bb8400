/*
 * Runs SQL02.main twice, capturing its output, and expects four child-to-parent lines each time,
 * restoring the real streams afterwards.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SQL02Test {
	@Test
	public void printsEachChildWithItsParentOnEveryRun() throws Exception {
		String expected = "";
		for (int i=1; i<5; ++i)
			expected += "referencing "+i+" -- referenced 1"+System.lineSeparator();
		PrintStream out = System.out, err = System.err;
		try {
			for (int run=0; run<2; ++run) {
				ByteArrayOutputStream printed = new ByteArrayOutputStream();
				System.setOut(new PrintStream(printed, true));
				// Errors go into the same buffer, so anything printed there fails the comparison.
				System.setErr(System.out);
				SQL02.main(new String[0]);
				assertEquals(expected, printed.toString());
			}
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
	}
}
