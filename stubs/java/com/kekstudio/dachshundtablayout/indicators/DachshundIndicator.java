// Stand-in for the DachshundTabLayout library (not served by Maven Central): the stretching tab
// indicator; the tab layout draws its plain indicator instead.
package com.kekstudio.dachshundtablayout.indicators;

public class DachshundIndicator {

    public DachshundIndicator(DachshundTabLayout dachshundTabLayout) {
    }
}
