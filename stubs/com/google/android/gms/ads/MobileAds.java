// Stands in for Google Mobile Ads (com.google.android.gms.ads), which is not served here. No ads
// are served, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) { }
}
