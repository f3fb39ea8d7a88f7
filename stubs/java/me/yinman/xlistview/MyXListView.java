// Stand-in for the XListView library (not served by Maven Central): the same pull-to-refresh / load-more list.
package me.yinman.xlistview;

import android.content.Context;
import android.util.AttributeSet;

public class MyXListView extends XListView {
    public MyXListView(Context context) {
        this(context, null);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
