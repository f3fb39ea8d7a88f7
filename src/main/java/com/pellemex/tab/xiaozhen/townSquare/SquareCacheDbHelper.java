/*
 * Keeps search history terms in the database table HistorySquare and mirrors them into a list
 * owned by the caller. Construction creates the table and starts a background load that replaces
 * the list contents and then fires the callback. setData moves a term to the newest entry, and
 * ClearHistoryData empties the table and reloads. Loads share one cursor field and are
 * synchronized, so two reloads never fill the list at once.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.pellemex.bean.TagBean;
import com.pellemex.db.DataBaseOpenHelper;
import com.pellemex.tools.threadpool.ThreadPoolUtil;

import java.util.List;

public class SquareCacheDbHelper {

    private Context mContext;
    private String tab;
    private DataBaseOpenHelper dbObject;
    private List<TagBean> mTagBeans;
    private SquareCacheDbInterface mSquareCacheDbInterface;
    /**
     * Cursor of the load in progress, closed in that load's finally block through closeQuery.
     */
    private Cursor cursor_query;


    public SquareCacheDbHelper(Context context, List<TagBean> mTagBeans, SquareCacheDbInterface mSquareCacheDbInterface) {
        mContext = context;
        this.mTagBeans = mTagBeans;
        this.mSquareCacheDbInterface = mSquareCacheDbInterface;
        initDB();
    }

    private void initDB() {
        dbObject = dbObject();
        tab = "HistorySquare";
        // The table is created before the load thread starts, so the first query runs against an
        // existing table.
        dbObject.createTab(tab);
        new Thread() {
            @Override
            public void run() {
                queryHistoryList(tab);
            }
        }.start();

    }
    private DataBaseOpenHelper dbObject() {
        if (dbObject == null) {
            dbObject = new DataBaseOpenHelper(mContext);
        }
        return dbObject;
    }


    private synchronized void queryHistoryList(String tab) {
        if (mTagBeans == null) {
            return;
        }
        try {
            cursor_query = dbObject.queryAllLimit(tab);
            // The list is cleared only after the query returns; if anything throws, the callback
            // is skipped and the list keeps what was added so far.
            mTagBeans.clear();
            while (cursor_query.moveToNext()) {
                String hisname = cursor_query.getString(cursor_query.getColumnIndex("name"));
                if (!TextUtils.isEmpty(hisname)) {
                    mTagBeans.add(new TagBean("",hisname));
                }
            }
            if (mSquareCacheDbInterface != null) {
                // The callback runs on the loading thread, not necessarily the main thread.
                mSquareCacheDbInterface.onhistoryListBack();
            }
        } catch (Exception e) {

        } finally {
           closeQuery();
        }
    }

    public void setData(String hsData) {
        try {
            // Remove an existing entry first so the term is stored again as the newest one
            int id = dbObject.select(tab, hsData);
            // select returns a positive id when the term already exists; e.g. id 7 is deleted
            // before the insert, leaving a single copy as the newest row.
            if (id > 0) {
                dbObject.delete("" + id, tab);
            }
            dbObject.insertData(tab, hsData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void ClearHistoryData() {
        ThreadPoolUtil.runTaskInThread(() -> {
            dbObject.deleteAll(tab);
            queryHistoryList(tab);
        });
    }

    interface SquareCacheDbInterface {
        void onhistoryListBack();
    }

    public void closeQuery() {
        try {
            if (cursor_query != null){
                cursor_query.close();
            }
        } catch (Exception e) {

        }
    }


}
