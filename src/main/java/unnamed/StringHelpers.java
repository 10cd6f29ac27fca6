package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * String splitting.
 */
public final class StringHelpers {

    // Splits at any of the delimiters and keeps every piece, empty ones included: "" gives [""].
    public static List<String> split(CharSequence text, char[] delimiters) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            for (char delimiter : delimiters) {
                if (text.charAt(i) == delimiter) {
                    pieces.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        pieces.add(text.subSequence(start, text.length()).toString());
        return pieces;
    }
}
