/*
 * Shows the about page, which holds the app version read from the package info, a fixed company
 * description, a privacy link and a back button. The view fields are filled by ButterKnife.bind
 * through AboutCompanyActivity_ViewBinding.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.activitys.ShaJiGuoHelpActivity;
import com.pellemex.tools.utils.Tools;

public class AboutCompanyActivity extends AppCompatActivity {

    ImageView iv;
    TextView titile;
    TextView content;
    TextView abountCommpnny;
    TextView aboutTime;
    TextView tvName;
    TextView txt_privacy;
    ImageView txt_left;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_aboutcompany);


        // Binding has to come after setContentView, because the views are looked up in the
        // window's view tree.
        ButterKnife.bind(this);

        PackageInfo packageInfo = new Tools().getPackageInfo(this);
        if(packageInfo!=null){
            // A versionName of "2.1" shows as "V2.1". When no package info is returned, the label
            // is hidden instead.
            tvName.setText("V"+packageInfo.versionName);
            tvName.setVisibility(View.VISIBLE);
        }else{
            tvName.setVisibility(View.GONE);
        }

        // This local variable hides the bound `content` field, but both refer to the view with id
        // `content`.
        TextView content = (TextView) findViewById(R.id.content);

        content.setText("来示例商城，活得更讲究。北京示例商城电子商务公司以【专注匠心造好物】为使命，以匠心精神为基准，围绕家庭日用健康需求，站在全球专业与品质高度，持续不断的为会员家庭提供【美与健】的解决方案，产品涵盖美妆个护、营养健康、安全清洁、家庭养生、特产饮食等领域，致力成为千万中产家庭信赖的精品日化超市。");

        txt_privacy.setOnClickListener(v -> {
            Intent intent = new Intent(AboutCompanyActivity.this, ShaJiGuoHelpActivity.class);
            intent.putExtra("helpUrl","http://www.company.example/privacy.html");
            intent.putExtra("title"," ");
            startActivity(intent);
        });
        // The back icon just closes this activity.
        txt_left.setOnClickListener(v -> finish());
    }

}
