package app.theme;

/**
 * Holds the market keys, each as its hidden reference (the number the decoder takes), not decoded:
 * they are only compared with each other. keyFourthAlias refers to the same string as keyFourth.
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
        this.keyFirst = String.valueOf(-4294967285L);
        this.keySecond = String.valueOf(-51539607541L);
        this.keyThird = String.valueOf(-77309411317L);
        this.keyFourth = String.valueOf(-124554051573L);
        // Both fields hold one String instance, so either can be read.
        this.keyFourthAlias = this.keyFourth;
        this.keyFifth = String.valueOf(-992137445365L);
        this.keySixth = String.valueOf(-1206885810165L);
        this.keySeventh = String.valueOf(-1249835483125L);
        this.keyEighth = String.valueOf(-1271310319605L);
    }
}
