// Stand-in for AdMob's LoadAdError (play-services-ads, whose served versions lack this API). The
// blank ads of these stand-ins always load, so none is ever made.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
