/*
 * Keeps login records in one SQLite table, dk_user, in dk_user.db at schema version 4, and reads
 * back the newest one for login sync. DbHelper creates the table on a new file. On an older file
 * its onUpgrade calls rebuildTable, which reads the old rows through queryRecords and readRecord
 * with the old version's column set, drops and recreates the table, then writes each row back
 * through insertRecord. queryLoginUser opens the database through the helper and maps the row with
 * the latest loginmarktime into a SynLoginUserInfo. It then closes the database and clears the
 * helper, so a manager serves one such call.
 */
package com.bridetra.platform.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.bean.UserRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class UserDbManager {

    private Context context;// 上下文
    /**
     * Created in the constructor and set to null by releaseHelper at the end of queryLoginUser;
     * every database access in this class goes through it.
     */
    private DbHelper dbHelper;
    private static UserDbManager instance = null;
    
    /**
     * Projection for queryLoginUser; every column that method looks up with getColumnIndex must be
     * listed here, or the lookup gives -1 for it.
     */
    private static final String[] loginSyncColumns = {
        "bduserid",
        "dkuserid",
        "username",
        "sessionid",
        "bduss",
        "bdptoken",
        "baidu91userid",
        "baidu91token",
        "logintype",
        "sessionid91",
        "ramseckey91"};
    
    private static final String[] loginTypeColumns = {
        "logintype",
        "registtype",
        "username",};
    
    /**
     * Column set of the version 3 table, read by queryRecords when upgrading from version 3; it
     * omits sessionid91, ramseckey91 and d1 to d3, which the current table has.
     */
    private static final String[] version3Columns = {
        "bduserid",
        "username",
        "sessionid",
        "phonenumber",
        "kubi",
        "registtype",
        "logouttime",
        "userstate",
        "logintype",
        "loginmarktime",
        "dkuserid",
        "bduss", 
        "bdptoken", 
        "baidu91userid",
        "baidu91token"};

    /**
     * Column set of the version 2 table, where the user id column is named userid; readRecord
     * stores that value as dkuserid and never reads d1, d2 or d3.
     */
    private static final String[] version2Columns = {
            "userid",
            "username",
            "sessionid",
            "phonenumber",
            "kubi",
            "registtype",
            "logouttime",
            "userstate",
            "logintype",
            "d1",
            "d2",
            "d3",
            "loginmarktime"};
    
    private static final String[] fullColumns = {
            "bduserid",
            "username",
            "sessionid",
            "phonenumber",
            "kubi",
            "registtype",
            "logouttime",
            "userstate",
            "logintype",
            "loginmarktime",
            "dkuserid",
            "bduss",
            "bdptoken",
            "baidu91userid",
            "baidu91token",
            "sessionid91",
            "ramseckey91",
            "d1",
            "d2",
            "d3"};

    /**
     * Opens dk_user.db at version 4; SQLiteOpenHelper calls onCreate for a new file and onUpgrade
     * when the file's stored version is lower.
     */
    public class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, "dk_user.db", null, 4);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The same schema is written again in rebuildTable; the two must stay identical, and
            // they must hold every column named in insertRecord's INSERT and in the projections
            // above.
            String sql = "create table dk_user(_id INTEGER PRIMARY KEY,"
                        + "bduserid TEXT," 
                        + "username TEXT,"
                        + "sessionid TEXT," 
                        + "phonenumber TEXT,"
                        + "kubi TEXT," 
                        + "registtype INTEGER,"
                        + "logouttime DOUBLE," 
                        + "userstate INTEGER," 
                        + "logintype INTEGER,"                        
                        + "loginmarktime DOUBLE," 
                        + "dkuserid TEXT," 
                        + "bduss TEXT,"
                        + "bdptoken TEXT,"
                        + "baidu91userid TEXT,"
                        + "baidu91token TEXT,"
                        + "sessionid91 TEXT,"
                        + "ramseckey91 TEXT,"
                        + "d1 TEXT,"
                        + "d2 TEXT,"
                        + "d3 TEXT)";
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper runs onUpgrade inside a transaction of its own, so the transactions
            // begun in rebuildTable and insertRecord are nested within it.
            if(newVersion > oldVersion) {
                rebuildTable(db, oldVersion, newVersion);
            }            
        }
    }

    
    /**
     * Adds one record as a new row in its own transaction and returns 0 on every path. A failure
     * is printed, and the transaction ends without being marked successful, so that row is not
     * kept and the caller carries on. Columns d1 to d3 are not written and stay NULL.
     */
    private synchronized int insertRecord(UserRecord item, SQLiteDatabase writeableDatabase) {
        String selection = "dkuserid=?";
        String[] selectionArgs = {String.valueOf(item.getDkuserid())};
        int result = 0;
        try {
            writeableDatabase.beginTransaction();
            writeableDatabase.query("dk_user",null,selection,selectionArgs,null,null,null).close();
            String sql = "INSERT INTO dk_user ("+
                            "bduserid, " +
                            "username, " + 
                            "sessionid, " +
                            "phonenumber, " +
                            "kubi, " +
                            "registtype, " +
                            "logouttime, " +
                            "userstate, " +
                            "logintype, " + 
                            "loginmarktime, " + 
                            "dkuserid, " + 
                            "bduss, " + 
                            "bdptoken, " + 
                            "baidu91userid, " + 
                            "baidu91token," +
                            "sessionid91," +
                            "ramseckey91) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                SQLiteStatement stmt = writeableDatabase.compileStatement(sql);
                SqlBinder.bindString(stmt,1,item.getBduserid());
                SqlBinder.bindString(stmt,2,item.getUsername());
                SqlBinder.bindString(stmt,3,item.getSessionid());
                SqlBinder.bindString(stmt,4,item.getPhonenumber());
                SqlBinder.bindString(stmt,5,item.getKubi());
                SqlBinder.bindLong(stmt,6,item.getRegisttype());
                // Dates are stored as epoch milliseconds and a null date as 0; readRecord wraps
                // the stored long as-is, so 0 comes back as a Date at the epoch, not as null.
                SqlBinder.bindLong(stmt,7,item.getLogouttime() != null ? item.getLogouttime().getTime() : 0);
                SqlBinder.bindLong(stmt,8,item.getUserstate());
                SqlBinder.bindLong(stmt,9,item.getLogintype());
                SqlBinder.bindLong(stmt,10,item.getLoginmarktime() != null ? item.getLoginmarktime().getTime() : 0);
                SqlBinder.bindString(stmt,11,item.getDkuserid());
                SqlBinder.bindString(stmt,12,item.getBduss());
                SqlBinder.bindString(stmt,13,item.getBdptoken());
                SqlBinder.bindString(stmt,14,item.getBaidu91userid());
                SqlBinder.bindString(stmt,15,item.getBaidu91token());
                
                // A parameter left unbound is NULL in SQLite, so a null sessionid91 or ramseckey91
                // is stored as NULL; readRecord never sets these two.
                if(item.getSessionid91() != null) {
                    SqlBinder.bindString(stmt,16,item.getSessionid91());
                }
                if(item.getRamseckey91() != null) {
                    SqlBinder.bindString(stmt,17,item.getRamseckey91());
                }
                stmt.executeInsert();
                writeableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A null database fails at beginTransaction inside the try, and this check keeps the
            // finally block from failing a second time on it.
            if (writeableDatabase != null) {
                writeableDatabase.endTransaction();
            }
        }
        
        return result;
    }

    /**
     * Maps the cursor's current row to a UserRecord using the column layout of the given old
     * schema version. It returns null for a version 2 row that is to be dropped, and an empty
     * record for any version other than 2 or 3. Each lookup needs its column in the cursor's
     * projection.
     */
    private UserRecord readRecord(Cursor cursor, int schemaVersion) {
        UserRecord item = new UserRecord();

        switch (schemaVersion) {
        case 3:
            // Version 3 reads the same columns listed in version3Columns. The cursor must include
            // each of them, or getColumnIndex returns -1.
            int nIndex = cursor.getColumnIndex("bduserid");
            String strBduserid = cursor.getString(nIndex);
            item.setBduserid(strBduserid);
            nIndex = cursor.getColumnIndex("username");
            String strUserName = cursor.getString(nIndex);
            item.setUsername(strUserName);
            nIndex = cursor.getColumnIndex("sessionid");
            String strDkSessionID = cursor.getString(nIndex);
            item.setSessionid(strDkSessionID);
            nIndex = cursor.getColumnIndex("phonenumber");
            String strPhoneNumber = cursor.getString(nIndex);
            item.setPhonenumber(strPhoneNumber);
            nIndex = cursor.getColumnIndex("kubi");
            String strKubi = cursor.getString(nIndex);
            item.setKubi(strKubi);
            nIndex = cursor.getColumnIndex("registtype");
            int nRegisttype = cursor.getInt(nIndex);
            item.setRegisttype(nRegisttype);
            nIndex = cursor.getColumnIndex("logouttime");
            long lLogtime = cursor.getLong(nIndex);
            Date logouttime = new Date(lLogtime);
            item.setLogouttime(logouttime);
            nIndex = cursor.getColumnIndex("userstate");
            int nUserstate = cursor.getInt(nIndex);
            item.setUserstate(nUserstate);
            nIndex = cursor.getColumnIndex("logintype");
            int nLogintype = cursor.getInt(nIndex);
            item.setLogintype(nLogintype);
            nIndex = cursor.getColumnIndex("loginmarktime");
            lLogtime = cursor.getLong(nIndex);
            Date logintime = new Date(lLogtime);
            item.setLoginmarktime(logintime);
            nIndex = cursor.getColumnIndex("dkuserid");
            String strDkId = cursor.getString(nIndex);
            item.setDkuserid(strDkId);
            nIndex = cursor.getColumnIndex("bduss");
            item.setBduss(cursor.getString(nIndex));
            
            nIndex = cursor.getColumnIndex("bdptoken");
            item.setBdptoken(cursor.getString(nIndex));
            
            nIndex = cursor.getColumnIndex("baidu91userid");
            item.setBaidu91userid(cursor.getString(nIndex));
            
            nIndex = cursor.getColumnIndex("baidu91token");
            item.setBaidu91token(cursor.getString(nIndex));
            break;
        case 2:
            // Version 2 kept the user id in userid, so that value fills dkuserid; bduserid and the
            // token fields stay unset.
            nIndex = cursor.getColumnIndex("userid");
            strDkId = cursor.getString(nIndex);
            item.setDkuserid(strDkId);
            nIndex = cursor.getColumnIndex("username");
            strUserName = cursor.getString(nIndex);
            item.setUsername(strUserName);
            nIndex = cursor.getColumnIndex("sessionid");
            strDkSessionID = cursor.getString(nIndex);
            item.setSessionid(strDkSessionID);
            nIndex = cursor.getColumnIndex("phonenumber");
            strPhoneNumber = cursor.getString(nIndex);
            item.setPhonenumber(strPhoneNumber);
            nIndex = cursor.getColumnIndex("kubi");
            strKubi = cursor.getString(nIndex);
            item.setKubi(strKubi);
            nIndex = cursor.getColumnIndex("registtype");
            nRegisttype = cursor.getInt(nIndex);
            item.setRegisttype(nRegisttype);
            nIndex = cursor.getColumnIndex("logouttime");
            lLogtime = cursor.getLong(nIndex);
            logouttime = new Date(lLogtime);
            item.setLogouttime(logouttime);
            nIndex = cursor.getColumnIndex("userstate");
            nUserstate = cursor.getInt(nIndex);
            item.setUserstate(nUserstate);
            
            nIndex = cursor.getColumnIndex("logintype");
            nLogintype = cursor.getInt(nIndex);
            // Example: a version 2 row with logintype 2 is kept with logintype 3, a row with 3
            // yields null and queryRecords skips it, and 0 or 1 pass through unchanged.
            if(nLogintype == 2){
                // a stored login type 2 is read back as 3
                item.setLogintype(3);
            } else if(nLogintype == 3){// records stored with login type 3 are dropped
                return null;
            } else {
                item.setLogintype(nLogintype);
            }
            
            nIndex = cursor.getColumnIndex("loginmarktime");
            lLogtime = cursor.getLong(nIndex);
            logintime = new Date(lLogtime);
            item.setLoginmarktime(logintime);
            break;
         // queryRecords calls this only with 2 or 3, so this branch is not reached from it.
         default:
             break;
        }

        return item;
    }
    
    /**
     * Reads every row of dk_user with the column set of the given old version, newest
     * loginmarktime first, and leaves out rows that readRecord drops. A failure is rethrown as an
     * SQLiteException with the original's text. Because rebuildTable calls this before the DROP,
     * such a failure stops the upgrade while the old rows are still there. The cursor is closed in
     * every case, and any other version gives an empty list.
     */
    private ArrayList<UserRecord> queryRecords(SQLiteDatabase db, int schemaVersion) {
        ArrayList<UserRecord> list = new ArrayList<UserRecord>();
        Cursor cursor = null;
        try {

            switch (schemaVersion) {
            case 3:
                cursor = db.query("dk_user", version3Columns, null,
                        null, null, null, "loginmarktime DESC");
                // On an empty table moveToFirst returns false, and the list stays empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        UserRecord record = readRecord(cursor, schemaVersion);
                        if (record != null)
                            list.add(record);
                    } while (cursor != null && cursor.moveToNext());
                }
                break;
            case 2:
                cursor = db.query("dk_user", version2Columns, null, null,
                        null, null, "loginmarktime DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        UserRecord record = readRecord(cursor, schemaVersion);
                        if (record != null)
                            list.add(record);
                    } while (cursor != null && cursor.moveToNext());
                }
                break;
             default:
                 break;
            }

        } catch (Exception e) {
            throw new SQLiteException(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
    
    /**
     * Carries rows across an upgrade by reading them in the old layout, replacing the table with
     * the current schema, and inserting each row again with a fresh _id. The read must come before
     * the DROP, since the DROP removes the rows. An old version other than 2 or 3 leaves the list
     * empty, so the new table starts empty.
     */
    private void rebuildTable(SQLiteDatabase db,int oldVersion, int newVersion){
        ArrayList<UserRecord> list = new ArrayList<UserRecord>();
        // Version 2 and version 3 tables have different columns, so each is read with its own
        // column set (version2Columns or version3Columns).
        switch(oldVersion) {            
            case 2:
                list = queryRecords(db, 2);
                break;
            case 3:
                list = queryRecords(db, 3);
                break;
        }
        
        // If either statement throws, the transaction is not marked successful, and the exception
        // propagates after endTransaction.
        db.beginTransaction();
        try {
            String sSql;
            sSql = "DROP TABLE IF EXISTS dk_user";
            db.execSQL(sSql);
            
            sSql = "create table dk_user(_id INTEGER PRIMARY KEY,"
                    + "bduserid TEXT," 
                    + "username TEXT,"
                    + "sessionid TEXT," 
                    + "phonenumber TEXT,"
                    + "kubi TEXT," 
                    + "registtype INTEGER,"
                    + "logouttime DOUBLE," 
                    + "userstate INTEGER," 
                    + "logintype INTEGER,"                        
                    + "loginmarktime DOUBLE," 
                    + "dkuserid TEXT," 
                    + "bduss TEXT,"
                    + "bdptoken TEXT,"
                    + "baidu91userid TEXT,"
                    + "baidu91token TEXT,"
                    + "sessionid91 TEXT,"
                    + "ramseckey91 TEXT,"
                    + "d1 TEXT,"
                    + "d2 TEXT,"
                    + "d3 TEXT)";
            db.execSQL(sSql);
            
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            throw e;
        }finally{
            db.endTransaction();
        }
       
        // Rows go back one transaction each, in list order (newest loginmarktime first). A row
        // that fails to insert is only printed, and the loop goes on.
        Iterator<UserRecord> iterator = list.iterator();
        while(iterator.hasNext()) {
            UserRecord record = iterator.next();
            insertRecord(record,db);
        }
    }
    /**
     * 释放helper
     */
    private synchronized void releaseHelper() {
        dbHelper = null;
    }

    /**
     * Creating the helper does not open the file; that happens at the first getReadableDatabase
     * call, which is also when onCreate or onUpgrade runs.
     */
    public UserDbManager(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }
    
    public static synchronized UserDbManager getInstance(Context ctx) {
        // instance is never stored, so each call returns a new manager
        if (null == instance) {
            return new UserDbManager(ctx);
        }
        return instance;
    }

    /**
     * Returns the login sync data of the row with the largest loginmarktime, or null when the
     * table is empty. Values are copied as stored, with logintype mapped to a LoginType. Any
     * failure is rethrown as an SQLiteException carrying the original's text. The database is
     * closed and the helper cleared before returning, so one call per manager.
     */
    public SynLoginUserInfo queryLoginUser(){
        String selection = null;
        String orderBy = "loginmarktime DESC";  
        Cursor cursor = null;
        SQLiteDatabase database = null;
        SynLoginUserInfo loginUserInfo = null;
        try {
            database = dbHelper.getReadableDatabase();
            // No selection is given, so every row is read, and only the first row after sorting is
            // used.
            cursor = database.query("dk_user", loginSyncColumns, selection, null,
                    null, null, orderBy);
            if(cursor != null){
                if(cursor.getCount() != 0){
                    cursor.moveToFirst();
                    loginUserInfo = new SynLoginUserInfo();
                    int nIndex = 0;
                    nIndex = cursor.getColumnIndex("bduserid");
                    loginUserInfo.setBduid(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("dkuserid");
                    loginUserInfo.setDkuid(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("sessionid");
                    loginUserInfo.setDktoken(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("baidu91userid");
                    loginUserInfo.setUid_91(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("baidu91token");
                    loginUserInfo.setToken_91(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("sessionid91");
                    loginUserInfo.setSessionid_91(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("ramseckey91");
                    loginUserInfo.setRamseckey_91(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("username");
                    loginUserInfo.setUsername(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("logintype");
                    int logintype = cursor.getInt(nIndex);
                    // Stored codes 0 to 3 map to visitor, BRIDETRA, 91 and BAIDU, and any other
                    // code leaves the login type unset. Example: a version 2 row stored with 2 was
                    // rewritten to 3 during the upgrade, so it now reads as USER_LOGINTYPE_BAIDU.
                    switch(logintype){
                    case 0:
                        loginUserInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_VISITOR);
                        break;
                    case 1:
                        loginUserInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_BRIDETRA);
                        break;
                    case 2:
                        loginUserInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_91);
                        break;
                    case 3:
                        loginUserInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_BAIDU);
                        break;
                        default:
                            break;
                    }
                    
                    

                    DkUserInfo bridetraLoginInfo = new DkUserInfo();
                    nIndex = cursor.getColumnIndex("bduserid");
                    bridetraLoginInfo.setBdUserId(cursor.getString(nIndex));
                    nIndex = cursor.getColumnIndex("dkuserid");
                    bridetraLoginInfo.setDkUserId(cursor.getString(nIndex));
                    nIndex = cursor.getColumnIndex("username");
                    bridetraLoginInfo.setUsername(cursor.getString(nIndex));
                    nIndex = cursor.getColumnIndex("sessionid");
                    bridetraLoginInfo.setSessionId(cursor.getString(nIndex));
                    nIndex = cursor.getColumnIndex("bduss");
                    bridetraLoginInfo.setBduss(cursor.getString(nIndex));
                    nIndex = cursor.getColumnIndex("bdptoken");
                    bridetraLoginInfo.setBdPtoken(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("baidu91userid");
                    bridetraLoginInfo.setBaidu91UserId(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("baidu91token");
                    bridetraLoginInfo.setBaidu91Token(cursor.getString(nIndex));

                    nIndex = cursor.getColumnIndex("logintype");
                    int loginType = cursor.getInt(nIndex);
                    bridetraLoginInfo.setLoginType(loginType);
                    
                    nIndex = cursor.getColumnIndex("sessionid91");
                    bridetraLoginInfo.setBaidu91UserId(cursor.getString(nIndex));
                    
                    nIndex = cursor.getColumnIndex("ramseckey91");
                    bridetraLoginInfo.setBaidu91Token(cursor.getString(nIndex));
                }
            }
        } catch (Exception e) {
            throw new SQLiteException(e.toString());
        } finally {
            // The database is closed before the cursor, and then the helper is cleared. The
            // returned object holds only plain values already read from the cursor, so it stays
            // usable after these closes.
            if (database != null)
                database.close();
            if (cursor != null)
                cursor.close();
            releaseHelper();
        }
        return loginUserInfo;
    }
    
    
    

}
