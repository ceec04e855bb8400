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
		PrintStream out = System.out;
		try {
			// The first run has nothing to drop, the second drops what the first made.
			for (int run=0; run<2; ++run) {
				ByteArrayOutputStream printed = new ByteArrayOutputStream();
				System.setOut(new PrintStream(printed, true));
				SQL02.main(new String[0]);
				assertEquals(expected, printed.toString());
			}
		} finally {
			System.setOut(out);
		}
	}
}
