/*
 * Opens the database through DaoMaster.OpenHelper. Both constructors only pass their arguments on,
 * and onCreate adds nothing to the parent's onCreate.
 */
package com.pellemex.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellemex.db.profile.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {

	public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	public ReleaseOpenHelper(Context context, String name) {
		super(context, name);
	}

	@Override
	public void onCreate(Database db) {
		super.onCreate(db);
	}

}
