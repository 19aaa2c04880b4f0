// Stand-in for AdMob's AdError (play-services-ads, whose served versions lack this API). The
// blank ads of these stand-ins never fail, so none is ever made.
package com.google.android.gms.ads;

public class AdError {
}
