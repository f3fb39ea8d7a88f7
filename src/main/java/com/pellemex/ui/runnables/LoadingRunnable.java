/*
 * Dismisses the network dialog it was given when run, and does nothing if the constructor received
 * null.
 */
package com.pellemex.ui.runnables;

import com.pellemex.ui.dialog.CustomDialogNetWork;

public class LoadingRunnable implements Runnable{
	private CustomDialogNetWork dialogNetWork;
	
	public LoadingRunnable(CustomDialogNetWork dialogNetWork) {
		this.dialogNetWork=dialogNetWork;
	}

	@Override
	public void run() {
		if (dialogNetWork != null) {
			dialogNetWork.dismiss();
		}
	}

}
