package com.pellemex.tab.xiaozhen;

import com.pellemex.frame.BaseAllTabAtivity;

//提问界面
public class IntroduceQuestionActivity extends BaseAllTabAtivity {
}
