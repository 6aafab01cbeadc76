package app.theme;

import app.text.StringDecoder;

/**
 * Holds strings decoded once, at construction, by StringDecoder. Only the eight assigned fields
 * are kept. keyFourthAlias refers to the same string as keyFourth.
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
        this.keyFirst = StringDecoder.decodeString(-4294967285L);
        this.keySecond = StringDecoder.decodeString(-51539607541L);
        this.keyThird = StringDecoder.decodeString(-77309411317L);
        this.keyFourth = StringDecoder.decodeString(-124554051573L);
        // Both fields hold one String instance, so either can be read.
        this.keyFourthAlias = this.keyFourth;
        StringDecoder.decodeString(-158913789941L);
        StringDecoder.decodeString(-240518168565L);
        StringDecoder.decodeString(-416611827701L);
        StringDecoder.decodeString(-455266533365L);
        StringDecoder.decodeString(-562640715765L);
        StringDecoder.decodeString(-571230650357L);
        StringDecoder.decodeString(-579820584949L);
        StringDecoder.decodeString(-588410519541L);
        StringDecoder.decodeString(-657129996277L);
        StringDecoder.decodeString(-798863917045L);
        this.keyFifth = StringDecoder.decodeString(-992137445365L);
        StringDecoder.decodeString(-1185410973685L);
        this.keySixth = StringDecoder.decodeString(-1206885810165L);
        StringDecoder.decodeString(-1228360646645L);
        this.keySeventh = StringDecoder.decodeString(-1249835483125L);
        this.keyEighth = StringDecoder.decodeString(-1271310319605L);
        StringDecoder.decodeString(-1292785156085L);
        StringDecoder.decodeString(-1314259992565L);
        StringDecoder.decodeString(-1490353651701L);
        StringDecoder.decodeString(-1498943586293L);
    }
}
