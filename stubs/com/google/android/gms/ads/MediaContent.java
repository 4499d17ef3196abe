// Stand-in for com.google.android.gms.ads.MediaContent (play-services-ads 20.x): a native ad's media; blank ads have none.
package com.google.android.gms.ads;

public interface MediaContent {
}
