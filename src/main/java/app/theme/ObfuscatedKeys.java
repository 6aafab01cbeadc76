package app.theme;

/**
 * Holds the keys that the hidden-strings decoder gave; they have no source here and stay null.
 * keyFourthAlias refers to the same string as keyFourth.
 */
public class ObfuscatedKeys {

    public final String keyFifth;
    public final String keyFirst;
    public final String keyFourth;
    public final String keyFourthAlias;
    public final String keySecond;
    public final String keySeventh;
    public final String keySixth;
    public final String keyThird;
    public final String keyEighth;

    public ObfuscatedKeys() {
        this.keyFirst = null;
        this.keySecond = null;
        this.keyThird = null;
        this.keyFourth = null;
        // Both fields hold one String instance, so either can be read.
        this.keyFourthAlias = this.keyFourth;
        this.keyFifth = null;
        this.keySixth = null;
        this.keySeventh = null;
        this.keyEighth = null;
    }
}
