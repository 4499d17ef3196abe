// Stand-in for com.facebook.ads.Ad (Meta Audience Network 6.x): what every ad is.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
