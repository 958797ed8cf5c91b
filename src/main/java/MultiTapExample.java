/*
 * Drives a MultiTapInput from standard input, one command per line, and prints its text after
 * every line until input ends.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads one call a line from standard input (press K, tick T, backspace, set TEXT) and prints the
 * text after each.
 */
public final class MultiTapExample {

	public static void main(String[] args) throws IOException {
		final MultiTapInput input = new MultiTapInput();
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// Unmatched lines still reprint the text unchanged, and a malformed number makes parseInt
		// or parseLong throw, which ends the loop.
		while ((line = in.readLine()) != null) {
			if (line.startsWith("press ")) {
				input.press(Integer.parseInt(line.substring(6).trim()));
			} else if (line.startsWith("tick ")) {
				input.tick(Long.parseLong(line.substring(5).trim()));
			} else if (line.equals("backspace")) {
				input.backspace();
			} else if (line.startsWith("set ")) {
				// Everything after "set " is kept untrimmed.
				input.setText(line.substring(4));
			}
			System.out.println(input.text);
		}
	}
}
