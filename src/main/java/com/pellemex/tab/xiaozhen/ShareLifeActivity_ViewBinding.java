/*
 * Looks up six views of the activity and stores them in its fields: two EditTexts, two TextViews,
 * a RecyclerView and the root LinearLayout. The one-argument constructor uses the window's decor
 * view as its source, so it must run after the content view is set. unbind nulls all six fields.
 */
package com.pellemex.tab.xiaozhen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShareLifeActivity_ViewBinding implements Unbinder {
    private ShareLifeActivity target;

    public ShareLifeActivity_ViewBinding(ShareLifeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareLifeActivity_ViewBinding(ShareLifeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // lacking any of these six ids fails at bind time.
        target.eidtInputtitle = Utils.findRequiredViewAsType(source, R.id.eidt_inputtitle, "field 'eidtInputtitle'", EditText.class);
        target.eidtInputcentent = Utils.findRequiredViewAsType(source, R.id.eidt_inputcentent, "field 'eidtInputcentent'", EditText.class);
        target.titleShardlife = Utils.findRequiredViewAsType(source, R.id.title_shardlife, "field 'titleShardlife'", TextView.class);
        target.centenShardlife = Utils.findRequiredViewAsType(source, R.id.centen_shardlife, "field 'centenShardlife'", TextView.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
        target.rootShareview = Utils.findRequiredViewAsType(source, R.id.root_shareview, "field 'rootShareview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareLifeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind hit the check above and
        // throw.
        this.target = null;

        target.eidtInputtitle = null;
        target.eidtInputcentent = null;
        target.titleShardlife = null;
        target.centenShardlife = null;
        target.recyclerList = null;
        target.rootShareview = null;
    }
}
