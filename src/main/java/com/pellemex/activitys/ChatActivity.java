/*
 * Opens a chat screen from a data URI: when the launching intent carries one, it reads the
 * "targetId" query parameter, sets the title and the right-hand icon, and creates a
 * RongyunConnectUtils. charControl and sendOrder each build a Sobot Information object in a local
 * variable and set its options.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.RongyunConnectUtils;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;

import java.util.HashSet;

public class ChatActivity extends BaseAllTabAtivity {

	/**
	 * 目标 Id
	 */
	private String mTargetId;
	private RongyunConnectUtils mRongyunConnectUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_chat);
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// Setup runs only when the intent has a data URI; otherwise mTargetId stays null, the
		// title is not set and mRongyunConnectUtils is never created.
		if (intent != null && intent.getData() != null) {
			// getQueryParameter returns null when the URI has no "targetId" parameter.
			mTargetId = intent.getData().getQueryParameter("targetId");
			setTitle("管家");
			mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.artificiald_service_logo, 0);
			// 融云初始化.
			mRongyunConnectUtils = new RongyunConnectUtils();
		}
	}

	public void charControl() {
		Information information = new Information();
		information.setArtificialIntelligence(false);// 是否启用新版智能机器人 意图引导式
		// 超过n轮重复相同答案，转人工，只在意图引导模式下有效，为0时则关闭
		information.setArtificialIntelligenceNum(3);
		information.setUseVoice(true);// 是否开启语音
		information.setUseRobotVoice(false);// 是否获得机器人消息语音
		information.setInitModeType(-1);// 初始化会话方式,0:真人模式（只转人工);1：机器人模式(只转机器人);2：优先转机器人.不传或-1默认使用系统配置，默认不传。
		// Either keyword added here is passed to setTransferKeyWord; the set ignores duplicates.
		HashSet<String> hashSet2 = new HashSet<String>();
		hashSet2.add("转人工");
		hashSet2.add("人工");
		information.setTransferKeyWord(hashSet2);
	}

	private void sendOrder() {
		// 构建订单Itme实体类
		Information information = new Information();
		ConsultingContent consulting = new ConsultingContent();
		consulting.setSobotGoodsTitle("XXX超级电视50英寸2D智能LED黑色");
		// 设置商品图片
		consulting.setSobotGoodsImgUrl("http://www.li7.jpg");
		// 商品从哪里来(可以传店铺名)
		consulting.setSobotGoodsFromUrl("www.sobot.com");
		// 商品描述（这里写的是商品的型号参数 例如：XXX超级电视 S5）
		consulting.setSobotGoodsDescribe("XXX超级电视 S5");
		// 设置商品价格
		consulting.setSobotGoodsLable("¥2150");
		// 设置订单Itme
		information.setConsultingContent(consulting);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRightClicked(View v) {
		super.onRightClicked(v);
	}

	/**
	 * The empty body replaces the base class's left-button handling without calling super, so
	 * tapping the left button does nothing on this screen.
	 */
	@Override
	public void onLeftClicked(View v) {

	}


}
