/*
 * Walks the user through a three-step area picker: provinces, then the cities of the chosen
 * province, then the districts of the chosen city, all in one ListView backed by the shared list
 * bean. Each step posts fid and level to /address/getarea, parses the reply off the main thread
 * and hands it to mHandler. mHandler swaps the list contents and advances level, so both the item
 * click and the back handling branch on which tier is showing. Picking a district returns the
 * chosen ids and names with result code 1000.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.bean.AreadBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择地址页面
 * 
 */
public class AreaSelectActivity extends BaseAllTabAtivity {

	/** 地区列表 **/
	private ListView mListView;
    /** 定义适配区域list数组 **/    
    private List<AreadBean.AreaData> bean;
    
    /**
     * Tier marker, advanced only when mHandler applies a reply: "0" before the first reply, "1"
     * while provinces show, "2" for cities, "-1" for districts, and null once leaving from
     * provinces. provinceList and CityList keep copies of the earlier tiers so going back can
     * restore them without a new request.
     */
    private String level = "0";
    //省
    private List<AreadBean.AreaData> provinceList = new ArrayList<AreadBean.AreaData>();
    //市
    private List<AreadBean.AreaData> CityList = new ArrayList<AreadBean.AreaData>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	addContentView(R.layout.layout_areaselect);
    	setTitle("选择地址");
    	initViews();
    	initEvents();
    }
    
    /** 区域adapter */
    private AreaAdapter areaAdapter;
    
    @Override
    protected void initViews() {
    	super.initViews();
    	mListView = (ListView) findViewById(R.id.area_listview);
    	
    	bean = new ArrayList<AreadBean.AreaData>();
    	// The adapter holds this same bean list, so later code mutates bean in place and calls
    	// notifyDataSetChanged instead of replacing it.
    	areaAdapter = new AreaAdapter(AreaSelectActivity.this,bean);
    	mListView.setAdapter(areaAdapter);
    	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				AreadBean.AreaData data = bean.get(position);
				if(data!=null){
					// For tiers "0" to "2", the tapped item's id becomes the fid of the next
					// request, which is sent with the current level. For example, tapping a
					// province with id 11 while level is "1" stores provinceId and provinceName
					// and requests fid "11" with level "1".
					if("0".equals(level)||"1".equals(level)||"2".equals(level)){
						//获取地址
						if("1".equals(level)){
							provinceId = data.id+"";
							provinceName = data.name;
						}
						if("2".equals(level)){
							cityId = data.id+"";
							cityName = data.name;
						}
						requestArea(data.id+"", level);
					}else if("-1".equals(level)){
						//需要返回填写
						String provinceId = AreaSelectActivity.this.provinceId;
						String cityId = AreaSelectActivity.this.cityId;
						// At the district tier the pick is final: the stored province and city
						// plus the tapped district go back as string extras.
						String areerId = data.id+"";
						String areaName = data.name;
						Intent intent = new Intent();
						intent.putExtra("provinceId", provinceId+"");
						intent.putExtra("cityId", cityId+"");
						intent.putExtra("areaId", areerId+"");
						intent.putExtra("provinceName", provinceName);
						intent.putExtra("cityName", cityName);
						intent.putExtra("areaName", areaName);
						setResult(1000, intent);
						finish();
					}
				}
			}
		});
    }

	@Override
	protected void initEvents() {
		super.initEvents();
		// Loads the top tier with fid "-1" and level "0"; the reply turns level into "1".
		requestArea("-1", level);
	}
	
	/** 最近一次地区请求序号 */
	private int requestSeq;

	/**
	 * 获取地区
	 * @param fid 父地区ID
	 * @param level 地址级别
	 */
    private void requestArea(String fid,String level) {
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("fid", fid);
    	map.put("level", level);
    	// Each request takes a new sequence number, and the handler applies only the reply whose
    	// number still equals requestSeq. A slow reply to an earlier tap therefore cannot
    	// overwrite a later list.
    	final int seq = ++requestSeq;
		VolleryJsonObjectRequest.requestPost(AreaSelectActivity.this, "/address/getarea", map,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
					@Override
					public void onSuccess(JSONObject response, String tag) {
						// Parsing runs on a worker thread, and the list is changed only through
						// mHandler, which was created on the main thread. If the reply has no
						// "data" array, getJSONArray throws into the catch and nothing is posted.
						new Thread(){
							@Override
							public void run() {
								try {
									if(EditTxtUtils.isNull(response.toString())){return;}
									if(response.getJSONArray("data")==null){return;}
									AreadBean bean = GsonFactory.createGson().fromJson(response.toString(), AreadBean.class);
									if(bean==null)return;
									
									Message message = new Message();
									message.obj = bean;
									message.arg1 = seq;
									message.what = 1;	
									mHandler.sendMessage(message);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}.start();
					}
					@Override
					public void onFail(VolleyError e) {
						showToast(R.string.no_network);
					}
				});
	}
    
	/** 省ID */
	private String provinceId;
	/** 市ID */
	private String cityId;
	/** 省名 */
	private String provinceName;
	/** 市名 */
	private String cityName;
	
    Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:{
				AreadBean areadBean = (AreadBean) msg.obj;
				if(msg.arg1 != requestSeq){
					return;
				}
				//判断结果
				if(bean!=null&&areadBean!=null&&areadBean.data!=null){
					bean.clear();
					bean.addAll(areadBean.data);
					areaAdapter.notifyDataSetChanged();
				}else{
					return;
				}
				
				// Example: the first reply arrives while level is "0", so the provinces are copied
				// into provinceList and level becomes "1".
				switch (level) {
				//获取的0级,存储省
				case "0":{
					level = "1";//获取省列表
					if(provinceList!=null){
						provinceList.clear();
						provinceList.addAll(areadBean.data);
					}
					break;
				}
				//获取的1级,存储市
				case "1":{
					level = "2";//获取市列表
					if(CityList!=null){
						CityList.clear();
						CityList.addAll(areadBean.data);
					}
					break;
				}
				//获取的2级,存储县
				case "2":{
					level = "-1";
					break;
				}
				case "-1":{
					level = "2";
					break;
				}
				default:
					break;
				}
				
				break;
			}
			default:
				break;
			}
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//物理返回键,如果是区 ,就返回市页面.如果是市,就返回省, 如果是省,就直接finish
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			// From provinces, the default back behaviour runs. From districts or cities, the saved
			// list one tier up is restored and the key is consumed.
			if(level!=null && "1".equals(level)){
				level = null;
				return super.onKeyDown(keyCode, event);
			}
			if(level!=null && "-1".equals(level)){
				if(bean!=null){
					level = "2";
					bean.clear();
					bean.addAll(CityList);
					areaAdapter.notifyDataSetChanged();
				}
				return true;
			}
			if(level!=null && "2".equals(level)){
				if(bean!=null){
					level = "1";
					bean.clear();
					bean.addAll(provinceList);
					areaAdapter.notifyDataSetChanged();
				}
				return true;
			}
		}
	
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLeftClicked(View v) {
		returnPage();
	}
	
	/**
	 * Takes the same tier steps as the back key, but from the title bar's left button, and
	 * finishes instead of deferring to the default back behaviour.
	 */
	public void returnPage(){
		if(level!=null && "1".equals(level)){
			level = null;
			finish();
		}
		if(level!=null && "-1".equals(level)){
			if(bean!=null){
				level = "2";
				bean.clear();
				bean.addAll(CityList);
				areaAdapter.notifyDataSetChanged();
			}
			return;
		}
		if(level!=null && "2".equals(level)){
			if(bean!=null){
				level = "1";
				bean.clear();
				bean.addAll(provinceList);
				areaAdapter.notifyDataSetChanged();
			}
			return;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(provinceList!=null){
			provinceList.clear();
		}
		if(CityList!=null){
			CityList.clear();
		}
	}
}
