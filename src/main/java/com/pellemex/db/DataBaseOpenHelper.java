/*
 * Keeps a small SQLite store of tables that each hold an auto-increment id and a name column.
 * createTab builds a table on demand, and the query, insert and delete methods take the table name
 * as an argument. All share one writable handle that getInstanceDb opens lazily and dbClose
 * clears. onCreate and onUpgrade do nothing, so tables come only from createTab.
 */
package com.pellemex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Default file name, used only by the one-argument constructor.
     */
    private static String dbname="jibao_db";//传入的文件名
    private static int version=1;//设置表的起始版本数
    /**
     * Cached handle: getInstanceDb fills it, dbClose sets it back to null so the next call
     * reopens.
     */
    private SQLiteDatabase db=null;//用于初始化数据库对象

    /**
     * Uses the caller's name and version, not the dbname and version statics.
     */
    public DataBaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
        super(context, name, factory, version);
    }

    public DataBaseOpenHelper(Context context){
        super(context, dbname,null, version);
    }

    /**
     * Returns true only when the table already existed, and false when it had to create it. The
     * name is joined straight into the SQL, so it must be a valid identifier.
     */
    public Boolean createTab(String tabname){
        SQLiteDatabase db=getInstanceDb();//拿到数据库对象实例
        boolean result=false;
        if(tabIsExist(db,tabname)){//判断表是否存在
            result=true;
        }else{
            String creatsql="create table if not exists "+tabname+" (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(60))";
            db.execSQL(creatsql);//创建表
        }
        return result;

    }


    /**
     * Opens the writable database once and returns the same handle afterwards, until dbClose.
     */
    public SQLiteDatabase getInstanceDb(){
        if(db==null){
            db=this.getWritableDatabase();
        }
        return db;
    }
    /**
     * 判断数据库中的表是否存在
     * @param tableName
     * @return true/false
     */
    public boolean tabIsExist(SQLiteDatabase mydb,String tableName){
        boolean result = false;
        Cursor cursor = null;
        try {
            // Counts matching entries in sqlite_master. Any exception leaves result false, so a
            // failed check looks the same as a missing table.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            // The name is trimmed, so " search " is checked as "search"; a null name throws, is
            // caught, and yields false.
            cursor = mydb.rawQuery(sql, new String[]{ tableName.trim() });
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    result = true;
                }
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    //--------------------数据库增删改查-------------------
    //查询  返回id
    public int select(String tablename,String name){
        // Stays 0 when no row matches the name.
        int id = 0;
        try{
            SQLiteDatabase db=getInstanceDb();//拿到数据库对象实例
            Cursor cursor = db.rawQuery("select *  from " + tablename+ " where name=?", new String[]{ String.valueOf(name) });
            // With duplicate names the loop keeps overwriting id, so the result is the id of the
            // last row the cursor returns.
            while (cursor.moveToNext()) {
                String sid = cursor.getString(cursor.getColumnIndex("id"));
                try {
                    id = Integer.valueOf(sid);
                }catch (Exception e){
                    // A non-numeric id text gives -1.
                    id = -1;
                }
            }
            cursor.close();
        }catch(Exception e){
            // Errors such as a missing table are printed, and the current id (usually 0) is
            // returned.
            e.printStackTrace();
        }
        return id;
    }

    //查询所有
    public Cursor queryAll(String tablename){
        // The caller owns the returned cursor and must close it.
        SQLiteDatabase db=getInstanceDb();//拿到数据库对象实例
        Cursor cursor = db.rawQuery("select *  from " + tablename, null);
        if(cursor != null){

            return cursor;
        }else {
            return null;
        }
    }

    //查询最新的20条
    public Cursor queryAllLimit(String tablename){
        SQLiteDatabase db=getInstanceDb();//拿到数据库对象实例
        // AUTOINCREMENT ids rise with insert order, so descending id gives the 20 newest rows.
        Cursor cursor = db.rawQuery("select *  from " + tablename + " order by id desc limit 20", null);
        if(cursor != null){

            return cursor;
        }else {
            return null;
        }
    }

    //插入数据
    public void insertData(String talbeName,String data){
        // A null table name or value makes the call do nothing.
        if (data != null && talbeName != null) {
            SQLiteDatabase db=getInstanceDb();
            ContentValues ctValues = new ContentValues();//用于插入数据库表中字段及对应值
            ctValues.put("name", data);
            db.insert(talbeName, null, ctValues);
        }
    }

    //根据id删除
    public void delete(String id,String tableName){
        SQLiteDatabase db=getInstanceDb();
        // The id is bound as a string argument.
        db.delete(tableName, " id= ?", new String[]{ id });
    }

    //清空
    public void deleteAll(String tableName){
        try{
        SQLiteDatabase db=getInstanceDb();
        // A null where clause removes every row; any exception, such as a missing table, is
        // swallowed.
        db.delete(tableName,null,null);
        }catch (Exception e){

        }
    }

    //关闭数据库
    public void dbClose() {
        // getWritableDatabase opens the database if it is not open. It is then closed and the
        // cache cleared, so the next getInstanceDb opens it again.
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            try {
                db.close();
                this.db = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * No tables are made on creation; createTab adds them when needed.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

    }

}
