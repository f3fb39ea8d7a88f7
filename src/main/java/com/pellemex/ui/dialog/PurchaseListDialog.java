/*
 * Shows a centered, full-width dialog that lists GroupPerson entries in a RecyclerView and passes
 * the tapped entry to an IListListener. show sets up the window and then calls dealData, which
 * copies the list into mGroupPersons and builds a new PurchaseListAdapter. Both ways of closing go
 * through cancel, so the cancel hook set in the constructor can stop the current adapter.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.adapter.PurchaseListAdapter;
import com.pellemex.bean.GroupPerson;

import java.util.ArrayList;
import java.util.List;

public class PurchaseListDialog implements View.OnClickListener {

	private Context mContext = null;
	private AlertDialog mDialog = null;
	private IListListener mIListListener;

	PurchaseListAdapter mPurchaseListAdapter;
	List<GroupPerson> mGroupPersons;

	/**
	 * The AlertDialog is built once here. The cancel hook stops the adapter from the most recent
	 * show and does nothing if show was never called.
	 */
	public PurchaseListDialog(Context context, IListListener iListListener) {
		this.mContext = context;
		mIListListener = iListListener;
		mGroupPersons = new ArrayList<>();
		mDialog = new AlertDialog.Builder(this.mContext).create();
		mDialog.setOnCancelListener(dialog -> {
			if (mPurchaseListAdapter!=null){
				mPurchaseListAdapter.stop();
			}
		});

	}

	public PurchaseListDialog create(Context context, IListListener iListListener) {
		return new PurchaseListDialog(context, iListListener);
	}

	/**
	 * The dialog is shown before its window is set up, because the content view and the click
	 * listener go onto that window. The width is forced to MATCH_PARENT last.
	 */
	public void show(List<GroupPerson> groupPersons) {
		mDialog.show();
		Window window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_purchase_list);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.purchase_center_dialog);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.findViewById(R.id.img_close).setOnClickListener(this);
		dealData(window, groupPersons);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
	}

	/**
	 * The caller's list is copied, so later changes to it do not reach the adapter. An empty list
	 * gives an empty list view, and a null list makes addAll throw. Each call replaces
	 * mPurchaseListAdapter, so the cancel hook stops only the newest adapter.
	 */
	private void dealData(Window window, List<GroupPerson> groupPersons) {
		mGroupPersons.clear();
		mGroupPersons.addAll(groupPersons);
		RecyclerView listPurchase = (RecyclerView) window.findViewById(R.id.list_purchase);
		listPurchase.setLayoutManager(new LinearLayoutManager(mContext));
		// Taps are ignored when no listener was given. Otherwise the dialog is cancelled first,
		// which stops the adapter, and then the chosen person is handed on.
		mPurchaseListAdapter = new PurchaseListAdapter(mContext, mGroupPersons, person ->{
			if (mIListListener!=null){
				mDialog.cancel();
				mIListListener.onPurchaseItemClick(person);
			}
		});
		listPurchase.setAdapter(mPurchaseListAdapter);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_close) {
			mDialog.cancel();
		}
	}

	public interface IListListener {
		void onPurchaseItemClick(GroupPerson groupPerson);
	}
}
