// Stand-in for Google Mobile Ads: why an ad failed to load (the stand-in's ads never fail).
package com.google.android.gms.ads;

public class LoadAdError {
}
