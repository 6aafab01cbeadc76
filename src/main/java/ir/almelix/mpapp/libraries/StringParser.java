package ir.almelix.mpapp.libraries;

/**
 * Made where a screen or the DAO starts up; it holds nothing. The codec itself is
 * NativeStringParser.
 */
public class StringParser {
}
