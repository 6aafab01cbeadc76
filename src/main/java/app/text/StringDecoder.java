/*
 * Turns a 64-bit key into a string. The key is mixed into an int seed and a long state, and the
 * state yields a length. That many characters are then read from successive AppUtils.hashAt
 * results, each step chaining the previous state and walking over a table of encoded strings. The
 * table has a single entry, set by the static initializer; Java runs that initializer before
 * decodeString can first execute.
 */
package app.text;

import app.util.AppUtils;

public class StringDecoder {
    /**
     * Table handed to AppUtils.hashAt on every step; final fixes the array reference, not its
     * contents.
     */
    public static final String[] encodedStrings = new String[1];

    // Decodes the entry of the encoded table selected by the given key.
    public static String decodeString(long key) {
        String[] table = encodedStrings;
        // Only the low 32 bits enter the mixing chain; the high 32 bits are xored straight into
        // the seed further down.
        long low = 0xffffffffL & key;
        // Each stage xors the value with a right-shifted copy of itself and then multiplies,
        // spreading input bits upward; overflow simply wraps, as Java long arithmetic does.
        long mixed = (low ^ low >>> 33) * 7109453100751455733L;
        // The >>> 32 keeps only the upper half of the product before it goes to mixHash.
        long first = AppUtils.mixHash((mixed ^ mixed >>> 28) * -3808689974395783757L >>> 32);
        long second = AppUtils.mixHash(first);
        // Because & binds tighter than ^, this is (key >>> 32) xor bits 32–47 of first moved to
        // bits 0–15, xor bits 32–47 of second moved to bits 16–31. The int cast then keeps the low
        // 32 bits.
        int seed = (int) (key >>> 32 ^ first >>> 32 & 0xffffL ^ second >>> 16 & ~0xffffL);
        long state = AppUtils.hashAt(seed, table, second);
        // The length is bits 32–47 of the state, so 0 to 65535 characters; a length of 0 returns
        // an empty string.
        int length = (int) (state >>> 32 & 0xffffL);

        char[] charValues = new char[length];
        for (int index = 0; index < length; index++) {
            // Each step uses seed plus position plus one together with the previous state, so
            // every character depends on all earlier steps and the order matters.
            state = AppUtils.hashAt(seed + index + 1, table, state);
            // The same 16-bit slice used for the length, which fits a char exactly.
            charValues[index] = (char) (int) (state >>> 32 & 0xffffL);
        }

        return new String(charValues);
    }

    static {

        // Fills the table's only slot during class initialisation.
        encodedStrings[0] = "\ufff5\uff9c\uff9e\uff99\uff9a\uff9d\uff9e\uff85\uff9e\uff9e\uff8d\ufffa\uff92\uff86\uff94\uff9a\uff8b\ufff5\uff98\uff90\uff90\uff98\uff93\uff9a\uff8f\uff93\uff9e\uff86\ufff8\uff8f\uff8d\uff96\uff89\uff9e\uff8b\uff9a\uffed\uff96\uff8d\uffd1\uff9e\uff8f\uff8f\uff8d\uff90\uff9c\uff94\uff9a\uff8b\uffd1\uff92\uff8f\uff9e\uff8f\uff8f\uffd7\uffce\uffc6\uffc6\uffcf\uffcc\uffc8\uffcf\uff99\uffcd\uffcd\uff9e\uff9e\uff9a\uff9b\uff9e\uffcb\uffca\uffca\uffcf\uff9d\uffca\uff99\uffcc\uffc6\uffcc\uff9a\uff9d\uffcf\uffc7\uffcc\uffcd\uffcb\uffca\uffc8\uff9d\uffcb\uff9c\uff99\uffcb\uff9b\ufff7\uff97\uffb8\uffb2\uff8b\uff97\uffbc\uff96\uff85\uffe7\uffa9\uffc9\uffa9\uffa9\uffcb\uffa8\uffb9\uffb9\uff8a\uff8c\uff87\uffb9\uff8d\uffab\uff87\uffa7\uffa5\uffbb\uff9b\uffc6\uffc6\uffb1\uffc2\uffc2\ufffe\uffce\ufffe\uffce\ufffe\uffaa\ufff0\uffa9\uffa9\uffcb\uffa8\uffb9\uffb9\uff8a\uffa8\uff93\uffad\uff97\uffad\uff85\uffae\uffc6\uffdf\uff98\uff9d\uffbc\uff88\uff9c\uffad\uffcd\uffc7\uffae\uff89\uffbc\uffae\uffb4\uff87\uff8e\uffba\uff87\uffa5\uffb1\uffd0\uffc9\uffb0\uffad\uffba\uffbc\uffb5\uffb5\uff9b\uff91\uff90\uff91\uffb8\uffd3\uffc9\uff96\uff9a\uffcc\uffcc\uffbb\uff99\uffcb\uff87\uff93\uff94\uffcb\uffac\uffad\uff93\uffb5\uff93\uffaa\uffcd\uff90\uff9c\uffd4\uffa7\uffad\uff8d\uff9b\uff9b\uff8c\uff99\uff97\uffaf\uff91\uffaa\uffba\uff86\uff97\uffac\uffbb\uff91\uffcb\uffaa\uffca\uffca\uffc2\uffd3\uffce\uff89\uff9b\uff92\uff88\uffba\uffce\uffcd\uffbe\uff8b\uff8d\uffd4\uffa8\uffce\uff90\uffbe\uff9d\uff9c\uffd4\uff89\uff90\uffb7\uff99\uff9b\uffba\uffce\uff9e\uffa9\uffb3\uff9b\uffba\uffce\uff90\uffbe\uff9d\uffb5\uffcb\uffba\uff9c\uffd4\uffc9\uffca\uff9c\uffc2\ufffb\uff87\uff87\uff87\uff87\ufffb\uff8b\uff9a\uff8c\uff8b\ufffb\uff8b\uff9a\uff8c\uff8b\ufffb\uff8b\uff9a\uff8c\uff8b\ufffb\uff8b\uff9a\uff8c\uff8b\ufffb\uff8b\uff9a\uff8c\uff8b\uffd7\uffcb\uffca\uff9a\uffcb\uffcb\uffcf\uff9b\uff9e\uffcb\uffc9\uffc6\uffc9\uffce\uffca\uffc7\uffc9\uffcc\uff9c\uffc7\uff9d\uff9c\uffca\uff99\uffcb\uffcb\uffcb\uff9b\uff99\uffcb\uffcb\uffcc\uffce\uffcb\uffc7\uff99\uff9c\uffc7\uffce\uffce\uff9d\ufffe\uff85\uffc6\uffb9\uffc9\uffbc\uff93\uffb3\uff9a\uffac\uff8d\uffc8\uff9d\uff9e\uff96\uff89\uffca\uffb2\uffb2\uff91\uffad\uffaa\uffce\uffba\uffca\uffb3\uff93\uffb7\uff89\uffca\uffb2\uffb2\uffce\uff95\uff96\uff8e\uff89\uffca\uffb2\uffb2\uff89\uff97\uffb8\uffb8\uffaa\uff99\uffb4\uff9b\uffad\uff94\uffad\uffbe\uff96\uffac\uffc9\uffb5\uff87\uff98\uffc2\uffc2\uffed\uffbb\uff9a\uff9c\uff8d\uff86\uff8f\uff8b\uffbe\uffba\uffac\uffdf\uffba\uff8d\uff8d\uff90\uff8d\uffc5\uffdf\ufff9\uff9c\uff90\uff9b\uff9a\uffc2\uffc2\ufff9\uff9c\uff90\uff9b\uff9a\uffc2\uffc2\ufff5\uffb5\uffb1\uffb6\uffba\uff91\uff9c\uff8d\uff86\uff8f\uff8b\uffed\uffba\uff91\uff9c\uff8d\uff86\uff8f\uff8b\uffbe\uffba\uffac\uffdf\uffba\uff8d\uff8d\uff90\uff8d\uffc5\uffdf";

    }
}
