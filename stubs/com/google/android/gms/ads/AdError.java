// Stand-in for Google Mobile Ads: why a full-screen ad failed to show (the stand-in's ads never fail).
package com.google.android.gms.ads;

public class AdError {
}
