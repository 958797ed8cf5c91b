/**
 * Turns digit key presses into text the way a phone keypad does: repeated presses of one key cycle
 * through its characters, and the choice is committed when another key is pressed or when tick
 * finds 800 ms without a tap. press and tick share currentKey, tapIndex and lastTapTime, and press
 * stamps taps with the time last passed to tick, so tick must be called regularly. Committed
 * characters go into text, up to maxLength.
 */
public final class MultiTapInput {

	public static final char[] keyAbc = new char[] { 'A', 'B', 'C', '2' };
	public static final char[] keyDef = new char[] { 'D', 'E', 'F', '3' };
	public static final char[] keyGhi = new char[] { 'G', 'H', 'I', '4' };
	public static final char[] keyJkl = new char[] { 'J', 'K', 'L', '5' };
	public static final char[] keyMno = new char[] { 'M', 'N', 'O', '6' };
	public static final char[] keyPqrs = new char[] { 'P', 'Q', 'R', 'S', '7' };
	public static final char[] keyTuv = new char[] { 'T', 'U', 'V', '8' };
	public static final char[] keyWxyz = new char[] { 'W', 'X', 'Y', 'Z', '9' };
	public static final char[] keySpace = new char[] { '_', '0' };
	public static final char[] keySymbols = new char[] { '?', '!', ':', ';',
			'.', '@', '1' };

	/**
	 * The row index equals the keypad digit, so key 2 offers A, B, C, 2 and key 0 offers '_' or
	 * '0'.
	 */
	public static final char[][] keyTable = new char[][] { keySpace,
			keySymbols, keyAbc, keyDef, keyGhi, keyJkl, keyMno, keyPqrs,
			keyTuv, keyWxyz };

	public StringBuffer text = new StringBuffer();
	public byte maxLength;

	public static final int STATE_IDLE = 1;
	public static final int STATE_LETTER_SELECTION = 2;

	public int state = STATE_IDLE;

	public int tapIndex;
	public int currentKey;
	public long lastTapTime;
	public long now;

	public MultiTapInput() {
		maxLength = 8;
	}

	public final void press(int key) {
		if ((state == STATE_LETTER_SELECTION) && (key == this.currentKey)) {
			tapIndex++;
			// Wraps around, so a fifth tap on key 2 returns to 'A'.
			if (tapIndex >= keyTable[currentKey].length) {
				tapIndex = 0;
			}
			lastTapTime = now;
		} else if ((key < 0) || (key >= keyTable.length)) {
		} else {
			if (state == STATE_LETTER_SELECTION) {
				// Another key commits the pending letter before starting its own selection.
				appendKey(currentKey, tapIndex);
			}
			currentKey = key;
			tapIndex = 0;
			lastTapTime = now;
			state = STATE_LETTER_SELECTION;
		}
	}

	/**
	 * Commits the pending letter once no tap has come for 800 ms.
	 * 
	 * @param time
	 *            Current time.
	 */
	public final void tick(long time) {

		now = time;
		if (state == STATE_LETTER_SELECTION) {

			// A tap stamped 1000 is committed by the first tick after 1800.
			if (now > lastTapTime + 800L) {
				appendKey(currentKey, tapIndex);
				state = STATE_IDLE;
			}
		}
	}

	/**
	 * Appends the selected character; when the text is full, the last
	 * character is replaced instead.
	 */
	private char appendKey(int key, int index) {

		if (key < 0 || key >= keyTable.length) {
		} else if (index < 0 || index >= keyTable[key].length) {
		} else {

			// With maxLength 8 and eight characters, a ninth letter replaces the eighth.
			if (text.length() >= maxLength) {
				this.text.setCharAt(text.length() - 1, keyTable[key][index]);
			} else {
				this.text.append(keyTable[key][index]);
			}
		}

		return 0xffff;
	}

	/**
	 * Removes only committed text; a pending letter stays pending.
	 */
	public final void backspace() {
		if (text.length() > 0) {
			text.deleteCharAt(text.length() - 1);
		}
	}

	/**
	 * The selection state is left as is, so a pending letter is still committed onto the new text.
	 */
	public final void setText(String s) {
		if (text.length() > 0) {
			text.delete(0, text.length());
		}
		text.append(s);
	}

}
