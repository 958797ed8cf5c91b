/*
 * Tests MultiTapInput by calling press, tick, backspace and setText directly and checking its text
 * field, with a fresh instance for each test.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultiTapInputTest {

	private final MultiTapInput input = new MultiTapInput();

	private void press(int key, int times) {
		for (int i = 0; i < times; i++) {
			input.press(key);
		}
	}

	@Test
	public void tapsCycleAndWrapAndAnotherKeyCommits() {
		// Five taps on 7 give '7' and six wrap to 'P'. Each switch of key commits the pending
		// character.
		press(7, 5);
		input.press(2);
		press(7, 6);
		// Keys -1 and 10 leave 'P' pending, so it appears only after the next press of 2.
		input.press(-1);
		input.press(10);
		assertEquals("7A", input.text.toString());
		input.press(2);
		assertEquals("7AP", input.text.toString());
	}

	@Test
	public void tickCommitsOnlyAfterMoreThan800Ms() {
		input.tick(1000);
		input.press(4);
		// 1800 is exactly 800 ms after the press, which does not yet commit.
		input.tick(1800);
		assertEquals("", input.text.toString());
		input.tick(1801);
		assertEquals("G", input.text.toString());
	}

	@Test
	public void fullTextReplacesLastCharacter() {
		input.setText("ABCDEFGH");
		input.press(3);
		input.press(2);
		assertEquals("ABCDEFGD", input.text.toString());
		input.setText("ABCDEFGHIJ");
		input.press(3);
		assertEquals("ABCDEFGHIA", input.text.toString());
	}

	@Test
	public void backspaceRemovesLastCharacterAndIgnoresEmptyText() {
		input.setText("AB");
		input.backspace();
		assertEquals("A", input.text.toString());
		input.backspace();
		input.backspace();
		assertEquals("", input.text.toString());
	}

	@Test
	public void setTextReplacesWholeText() {
		input.setText("ABC");
		input.setText("XY");
		assertEquals("XY", input.text.toString());
	}
}
