// Stands in for Tapsell Plus' ir.tapsell.plus.TapsellPlusBannerType (ads; not served by Maven
// Central).
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
    BANNER_320x50
}
