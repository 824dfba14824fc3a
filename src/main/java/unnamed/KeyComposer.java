package unnamed;

import android.view.KeyCharacterMap;

/**
 * Combines dead-key accents with the code point that follows them into
 * a single character.
 */
public final class KeyComposer {

    /**
     * 0 means no accent is pending; otherwise holds the accent to apply to the next character.
     */
    public int pendingDeadKey = 0;

    /**
     * Returns the character produced by a key press, accounting for a
     * pending dead-key accent.
     */
    public final Character composeKey(int codepoint) {
        char character = (char) codepoint;

        if (KeyCharacterMap.COMBINING_ACCENT == (codepoint & KeyCharacterMap.COMBINING_ACCENT)) {
            final int nextDeadKey = codepoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            if (pendingDeadKey != 0) {
                // Two accents in a row are combined; a result of 0 clears the pending accent.
                pendingDeadKey = KeyCharacterMap.getDeadChar(pendingDeadKey, nextDeadKey);
            }
            else {
                pendingDeadKey = nextDeadKey;
            }
        }
        else if (pendingDeadKey != 0) {
            final int deadChar = KeyCharacterMap.getDeadChar(pendingDeadKey, codepoint);
            // With no composed form, the plain character is returned and the accent is dropped.
            if (deadChar > 0) {
                character = (char) deadChar;
            }
            pendingDeadKey = 0;
        }

        return character;
    }
}
