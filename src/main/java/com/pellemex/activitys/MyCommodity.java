/*
 * Hosts a CommodityFragment, started with type "allorder", in the layout's mycomodity_rl
 * container, under a discount title. A search field and button are bound by ButterKnife. The bound
 * click hides the keyboard and hands the trimmed text to the fragment's all-order search.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.fragment.CommodityFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.ui.edittext.ClearEditText;

public class MyCommodity extends BaseAllTabAtivity {

    private CommodityFragment cffragment;
    ClearEditText etProductSerarch;
    TextView btnRightOrdercs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_mycommodity);
        ButterKnife.bind(this);
        setTitle("商品折扣");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The fragment is created here in initEvents, which onCreate runs, so it exists before the
        // search button's onClick can reach it.
        cffragment = new CommodityFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type", "allorder");
        cffragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mycomodity_rl, cffragment).commit();
    }

    public void onClick() {
        EditTxtUtils.HideKeyboard(etProductSerarch);
        // The text is trimmed before it is handed over, so a field holding only spaces sends an
        // empty string.
        String title = etProductSerarch.getText().toString().trim();
        cffragment.setSearchAllOrder(title);
    }
}
