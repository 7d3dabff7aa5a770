package adsupport

/**
 * The ad helper that LanguageActivity may hold (its adHelper field); the screen's ads are loaded by
 * LanguageActivity.loadAd() and none is kept here, so it has no members.
 */
class AdHelper
