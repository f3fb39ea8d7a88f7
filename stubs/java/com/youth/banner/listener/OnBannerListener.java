// Stand-in for the youth Banner 1.4 library (not served by Maven Central): told which banner page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
