/*
 * Deprecated subclass adding nothing; it behaves exactly as MobileAdsBase.
 */
package app.compat;

import app.mobileads.MobileAdsBase;

@Deprecated
public final class LegacyMobileAdsAlias extends MobileAdsBase {
}
