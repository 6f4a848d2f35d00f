/*
 * Keeps a local SQLite store of login accounts, fast-login ids, per-channel config numbers,
 * pending purchase records and push messages, all in one database file shared by the whole
 * process. A single helper is meant to be reached through getInsatnce or through TalsaRen.db,
 * which the two static map-building methods call into. onCreate builds seven tables, and
 * tableIsExist can rebuild any one of them by name if it goes missing. The remaining methods are
 * thin insert, update, delete and query wrappers per table, and callers must close the Cursors
 * they return. The boolean "isHave" checks return true when no matching row exists.
 */
package com.galdeno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;

import java.util.HashMap;

public class TalsaRenDBHelper extends SQLiteOpenHelper{
	/**
	 * Raising this above the version stored on the device makes SQLiteOpenHelper call onUpgrade on
	 * the next open instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public static final String DATABASE_NAME="account_db";
	private static final String TAG = "ElteLioDBHelper";
	/**
	 * Shared by every instance. select_account_Cursor, select_lemonaccount_Cursor_fast and
	 * select_lemonaccount_Cursor each overwrite it, so it only holds the cursor from the most
	 * recent of those calls.
	 */
	public static Cursor account_cursor;
	/**
	 * Volatile so the double-checked read in getInsatnce sees a fully constructed helper once
	 * another thread has published it.
	 */
	public static volatile TalsaRenDBHelper Insatance=null;
	public TalsaRenDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	public TalsaRenDBHelper(Context context, String name){
		super(context, name, null, DATABASE_VERSION);
	}
	/**
	 * A version higher than the one stored in the file runs onUpgrade when the database is first
	 * opened. A version lower than the stored one makes SQLiteOpenHelper refuse to open it.
	 */
	public TalsaRenDBHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}
	/**
	 * Builds the helper on the first call only, using that caller's context. Every later call
	 * returns the same object and ignores its own context argument.
	 */
	public static synchronized TalsaRenDBHelper getInsatnce(Context context){
		if(Insatance == null){
			synchronized (TalsaRenDBHelper.class) {
				if(Insatance == null){
					Insatance = new TalsaRenDBHelper(context);
				}
			}
		}
		return Insatance;
		
	}
	//--------------------添加判断数据表是否存在---------------------------------------------------------------------------------------
	public  boolean tableIsExist(String tablename){
		// Returns whether the table existed before this call. If it was missing and its name is
		// one of the seven known tables, the table is created here, yet false is still returned. A
		// second call with the same name then returns true.
		boolean result = false;
		if(tablename == null){
			return false;
		}
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			String sql = null;
			db = this.getReadableDatabase();
			// Counts entries in SQLite's schema table by type and name. The name is bound as an
			// argument rather than concatenated into the SQL.
			String sql1 = "SELECT COUNT(*) FROM sqlite_master where type='table' and name =?";
			c= db.rawQuery(sql1, new String[]{tablename});
			if(c.moveToNext()){
				int count = c.getInt(0);
				if(count>0){
					result = true;
				}
			}
			// Each statement uses "if not exists", so it matches the DDL in onCreate and cannot
			// fail on a table created between the count and this step.
			if(!result){
				if(tablename.equals("TABLE_NAME_ACCOUNT_FAST_LOGIN")){
					sql = "Create table if not exists TABLE_NAME_ACCOUNT_FAST_LOGIN(_id integer primary key autoincrement,type text not null,fastlogin_id text not null)";
				}else if(tablename.equals("TABLE_NAME_ACCOUNT")){
					sql="Create table if not exists TABLE_NAME_ACCOUNT(_id integer primary key autoincrement,type text not null,account text not null,pwd text not null)";
				}else if(tablename.equals("TABLE_NAME_LEMON_ACCOUNT")){
					sql="Create table if not exists TABLE_NAME_LEMON_ACCOUNT(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";
				}else if(tablename.equals("TABLE_NAME_LEMON_ACCOUNTTWICE")){
					sql="Create table if not exists TABLE_NAME_LEMON_ACCOUNTTWICE(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";
				}else if(tablename.equals("TABLE_NAME_UNIONCONFIG")){
					sql="Create table if not exists TABLE_NAME_UNIONCONFIG(_id integer primary key autoincrement,segment text not null,channel text not null,number1 text ,number2 text ,number3 text )";
				}else if(tablename.equals("TABLE_NAME_LEMONJPUSHMSG")){
					sql="Create table if not exists TABLE_NAME_LEMONJPUSHMSG(_id integer primary key autoincrement,jpushId text not null,jpushContent text not null,jpushMsgTime text not null,jpushShowFlag text not null )";
				}else if(tablename.equals("TABLE_NAME_GOOGLEPURCHASE")){
					sql="Create table if not exists TABLE_NAME_GOOGLEPURCHASE(_id integer primary key autoincrement,orderId text not null,itemId text not null,serverId text ,payext text ,userId text ,userToken text ,productId text ,payCurrency text ,payAmount text ,unionId text ,childUnionId text )";
				}
				db.execSQL(sql);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Closing the database here closes the helper's cached connection, and the next
			// getReadableDatabase or getWritableDatabase call reopens it.
			c.close();
			db.close();
			
		}
		return result;
	}
	/**
	 * Performs the same sqlite_master count as tableIsExist but never creates anything. A null
	 * name returns false without touching the database.
	 */
	public  boolean tableIsExistNotCreateTable(String tablename){
		boolean result = false;
		if(tablename == null){
			return false;
		}
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = this.getReadableDatabase();
			String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name =?";
			c= db.rawQuery(sql, new String[]{tablename});
			if(c.moveToNext()){
				int count = c.getInt(0);
				if(count>0){
					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			c.close();
			db.close();
			
		}
		return result;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every statement uses "if not exists", so onUpgrade can call this after dropping only
		// some tables without failing on the ones it kept.
		String sql_account_fastlogin="Create table if not exists TABLE_NAME_ACCOUNT_FAST_LOGIN(_id integer primary key autoincrement,type text not null,fastlogin_id text not null)";
		String sql_account="Create table if not exists TABLE_NAME_ACCOUNT(_id integer primary key autoincrement,type text not null,account text not null,pwd text not null)";
		String sql_lemon_account="Create table if not exists TABLE_NAME_LEMON_ACCOUNT(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";
		String sql_lemon_accounttwice="Create table if not exists TABLE_NAME_LEMON_ACCOUNTTWICE(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";
		String sql_unionConfig="Create table if not exists TABLE_NAME_UNIONCONFIG(_id integer primary key autoincrement,segment text not null,channel text not null,number1 text ,number2 text ,number3 text )";
		String sql_googlepurchase="Create table if not exists TABLE_NAME_GOOGLEPURCHASE(_id integer primary key autoincrement,orderId text not null,itemId text not null,serverId text ,payext text ,userId text ,userToken text ,productId text ,payCurrency text ,payAmount text ,unionId text ,childUnionId text )";
		String sql_jpushMessage="Create table if not exists TABLE_NAME_LEMONJPUSHMSG(_id integer primary key autoincrement,jpushId text not null,jpushContent text not null,jpushMsgTime text not null,jpushShowFlag text not null )";
		DLog.i(TAG, 111111);
		db.execSQL(sql_account_fastlogin);
		db.execSQL(sql_account);
		db.execSQL(sql_lemon_account);
		db.execSQL(sql_lemon_accounttwice);
		db.execSQL(sql_unionConfig);
		db.execSQL(sql_googlepurchase);
		db.execSQL(sql_jpushMessage);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops only TABLE_NAME_ACCOUNT, TABLE_NAME_LEMON_ACCOUNT and TABLE_NAME_UNIONCONFIG. The
		// fast-login, twice, purchase and push tables keep their rows, because the onCreate call
		// below skips tables that already exist.
		String sql_account = " DROP TABLE IF EXISTS TABLE_NAME_ACCOUNT";
		String sql_lemon_account = " DROP TABLE IF EXISTS TABLE_NAME_LEMON_ACCOUNT";
		String sql_unionconfig = " DROP TABLE IF EXISTS TABLE_NAME_UNIONCONFIG";
		db.execSQL(sql_account);
		db.execSQL(sql_lemon_account);
		db.execSQL(sql_unionconfig);
		onCreate(db);
	}
	//谷歌支付相关数据表操作
	public void insert_googlepurchase_data(String orderId,String itemId,String serverId,String payext,
			   String userId,String userToken,String productId,String payCurrency,
			   String payAmount,String unionId,String childUnionId){
		// The eleven arguments bind positionally to the eleven placeholders in column order.
		// orderId and itemId are "not null" columns, so a null in either makes the insert throw a
		// constraint exception.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("insert into TABLE_NAME_GOOGLEPURCHASE(orderId,itemId,serverId,payext,"
				+ "userId,userToken,productId,payCurrency,"
				+ "payAmount,unionId,childUnionId) values(?,?,?,?,?,?,?,?,?,?,?)", new String[]{orderId,itemId,serverId,payext,
				   userId,userToken,productId,payCurrency,
				   payAmount,unionId,childUnionId});
	}
	/**
	 * Returns every purchase row in table order. The caller owns the cursor and must close it.
	 */
	public Cursor select_googlepurchase_data(){
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_GOOGLEPURCHASE", null, null, null, null, null, null);
		return cursor;
	}
	/**
	 * Removes every purchase row whose orderId equals the argument, so duplicates inserted under
	 * one orderId all go at once.
	 */
	public void delete_googlepurchase_data(String name){
		SQLiteDatabase db=getWritableDatabase();				
				String whereClause="orderId=?";
				String[] whereArgs={name};
				db.delete("TABLE_NAME_GOOGLEPURCHASE", whereClause, whereArgs);	
	}
	//查询pwd表中数据 
		public Cursor select_account_pwd(){
			// Returns all columns of every TABLE_NAME_ACCOUNT row. The caller closes the cursor.
			SQLiteDatabase db=getReadableDatabase();
			Cursor cursor=db.query("TABLE_NAME_ACCOUNT", null, null, null, null, null, null);
			return cursor;
		}
		/**
		 * Same query as select_account_pwd, but the cursor is also stored in the static
		 * account_cursor, replacing whatever cursor that field held before.
		 */
		public Cursor select_account_Cursor(){
			SQLiteDatabase db=getReadableDatabase();	
			account_cursor=db.query("TABLE_NAME_ACCOUNT", null, null, null, null, null, null);
			return account_cursor;
		}
		/**
		 * Matches on the account column, so every row with that account value is removed whatever
		 * its type.
		 */
		public void delete_account_name(String name){
			SQLiteDatabase db=getWritableDatabase();				
					String whereClause="account=?";
					String[] whereArgs={name};
					db.delete("TABLE_NAME_ACCOUNT", whereClause, whereArgs);	
		}
		//查询是否存在数据，不存在时返回true
		public boolean isHaveColumnFromAccount(String type){
			// Returns true when no TABLE_NAME_ACCOUNT row has the given type, and false when one
			// or more do.
			boolean key=false;
			SQLiteDatabase db=getReadableDatabase();
			Cursor cursor=db.query("TABLE_NAME_ACCOUNT", new String[]{"account","pwd"}, "type=?", new String[]{type}, null, null, null);
			int count=cursor.getCount();
			DLog.i(TAG, "cursor数据："+count);

		      if (0 == count) {
		    	  DLog.i(TAG, "查询不到"+type+"对应的数据");
		          key=true;
		     } else {
		    	 DLog.i(TAG, "查询到"+type+"对应的数据");
		            key=false;
		     }
			return key;	
		}	
		//修改account数据
		public boolean updateDataFromAccount(String type, String account,String pwd){
					// Overwrites account and pwd on every row of that type. The result is true
					// only when exactly one row changed. Two rows of type "guest" would both be
					// updated and still return false, and zero rows also returns false.
					SQLiteDatabase db = this.getReadableDatabase();
					ContentValues values = new ContentValues();
					values.put("account",account); 
					values.put("pwd",pwd); 
					int num = db.update("TABLE_NAME_ACCOUNT", values, "type=?", new String[]{type});
					boolean succeed=true;
					if(num==1)
					{
						DLog.i(TAG, "修改"+type+"成功");
					}else{
						DLog.i(TAG, "修改"+type+"失败");
						succeed=false;
					}
					return succeed;
				}
			
		//根据type查询account pwd表中的 account,pwd
		public Cursor select_account_type(String type){
			// Projects only account and pwd for rows of the given type. The caller closes the
			// cursor.
			SQLiteDatabase db=getReadableDatabase();	
			Cursor cursor=db.query("TABLE_NAME_ACCOUNT", new String[]{"account","pwd"}, "type=?", new String[]{type}, null, null, null);
			return cursor;
		}
		/**
		 * Static, so it works through the shared TalsaRen.db instance rather than any helper it is
		 * called on. Exceptions are passed to TalsaRenExceptionUtil and an empty or partly filled
		 * map is returned.
		 */
		public static HashMap select_account_valueBaseType(String type){
			Cursor account=null;
			HashMap<String,String> map=new HashMap<String,String>();
			  try {

						account=TalsaRen.db.select_account_type(type);					
						// The counter is never incremented, and the break after the inner while
						// ends the loop after one pass. An empty cursor skips it entirely and
						// returns an empty map.
						for(int i = 0; i < account.getCount(); ){
							if (account == null) {
								break;
							}
							while (account.moveToNext()) {
								int nameColumnIndex_num1 = account.getColumnIndex("account");
								int nameColumnIndex_num2 = account.getColumnIndex("pwd");

								
								String db_num1 = account.getString(nameColumnIndex_num1);
								String db_num2 = account.getString(nameColumnIndex_num2);



								DLog.i(TAG, "db:" + db_num1);


								// The account value goes under key "number1" and pwd under
								// "number2". If several rows share the type, each row overwrites
								// the last, so the map holds the final row's pair.
								map.put("number1", db_num1);
								map.put("number2", db_num2);
							}
							break;		
						}
						
				  } catch (Exception e) {
					  TalsaRenExceptionUtil.handle(e);
				  }finally{
						if(account!=null){
							account.close();
						}
					}
					return map;
		}
		
		/**
		 * 储存游客账号到本地
		 * @param type 登录类型
		 * @param account 账号
		 * @param pwd 密码
		 */
		public void insert_account_pwd(String type,String account,String pwd){
			// Nothing enforces uniqueness on type or account, so calling this twice with the same
			// arguments stores two identical rows.
			SQLiteDatabase db=getWritableDatabase();
			db.execSQL("insert into TABLE_NAME_ACCOUNT(type,account,pwd) values(?,?,?)", new String[]{type,account,pwd});
		}		
	/**
	 * 删除account表中的所有数据
	 */
	public void delete_account(){
		// With a null where clause every row of TABLE_NAME_ACCOUNT is deleted.
		SQLiteDatabase db=getWritableDatabase();	
		db.delete("TABLE_NAME_ACCOUNT", null, null);
	}
	/**
	 * 查询是哪类登录
	 * @return map
	 */
	public HashMap select_lemonaccountpwd(){
		// Reads every TABLE_NAME_ACCOUNT row into keys "type", "name" and "pwd". Later rows
		// overwrite earlier ones, so with rows A then B the map holds B's values. An empty table
		// gives an empty map.
		HashMap<String,String> map=new HashMap<String,String>();
		SQLiteDatabase db=getReadableDatabase();
		Cursor account=db.query("TABLE_NAME_ACCOUNT", null, null, null, null, null, null);
		// The inner while drains the cursor on the first outer pass, so later passes find
		// moveToNext false and add nothing.
		for(int i = 0; i < account.getCount(); i++){
			if (account == null) {
				break;
			}
			while (account.moveToNext()) {
				int nameColumnIndex_type = account.getColumnIndex("type");
				int nameColumnIndex_name = account.getColumnIndex("account");
				int nameColumnIndex_pwd = account.getColumnIndex("pwd");
										
				String db_type = account.getString(nameColumnIndex_type);
				String db_name = account.getString(nameColumnIndex_name);
				String db_pwd = account.getString(nameColumnIndex_pwd);

				Log.d(TAG, db_type);
				Log.d(TAG, db_name);
				
				map.put("type", db_type);
				map.put("name", db_name);
				map.put("pwd", db_pwd);
			}
		}
		return map;
	}
	//----------------------FOR FASTLOGIN--------------------------------------------------------------------------
	public void insert_lemonaccount_fastlogin(String type,String fastlogin_id){
		// Both type and fastlogin_id are "not null" columns, so a null in either makes the insert
		// throw.
		DLog.i(TAG, "进入db进行insert");
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("insert into TABLE_NAME_ACCOUNT_FAST_LOGIN(type,fastlogin_id) values(?,?)", new String[]{type,fastlogin_id});
		DLog.i(TAG, "进入db进行insert完成-fastlogin");
	}
	/**
	 * Returns true when no fast-login row has this type. The loop below only logs each row, and
	 * the result depends on getCount alone.
	 */
	public boolean isHaveLemonFastLogin(String type){
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_ACCOUNT_FAST_LOGIN", null, "type=?", new String[]{type}, null, null, null);
		int count1=cursor.getCount();
		DLog.i(TAG, "cursor数据："+count1);
		for(int i = 0; i < cursor.getCount(); i++){
			if (cursor == null) {
				break;
			}
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_userid = cursor.getColumnIndex("fastlogin_id");
				
										
				String db_type = cursor.getString(nameColumnIndex_type);
				String db_userid = cursor.getString(nameColumnIndex_userid);

				Log.d(TAG, db_type);
				Log.d(TAG, db_userid);
			}
		}
		 // getCount is the row count of the query and is not changed by moving through the rows,
		 // so this equals count1.
		 int count = cursor.getCount();
		 DLog.i(TAG, "cursor数据："+count);

		      if (0 == count) {
		    	  DLog.i(TAG, "TABLE_NAME_ACCOUNT_FAST_LOGIN"+" 查询lemonaccount不到对应的数据");
		    	return true;
		      } else {
		    	  DLog.i(TAG, "TABLE_NAME_ACCOUNT_FAST_LOGIN"+" 查询lemonaccount到对应的数据");
		    	  return false;
		      }
		
	}
	/**
	 * 查询快速登录的数据
	 * @return cursor
	 */
	public Cursor select_lemonaccount_Cursor_fast(){
		// Returns every fast-login row and stores the cursor in account_cursor, replacing the
		// cursor held by any earlier shared-cursor call.
		SQLiteDatabase db=getReadableDatabase();	
		account_cursor=db.query("TABLE_NAME_ACCOUNT_FAST_LOGIN", null, null, null, null, null, null);
		return account_cursor;
	}
	
	/**
	 * All five columns are "not null". No check against existing user_id values is made here, so
	 * callers that want one row per user_id check isHaveLemonColumn first.
	 */
	public void insert_lemonaccount_pwd(String type,String nick,String account,String pwd,String user_id){
		DLog.i(TAG, "进入db进行insert");
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("insert into TABLE_NAME_LEMON_ACCOUNT(type,nick,account,pwd,user_id) values(?,?,?,?,?)", 
				   new String[]{type,nick,account,pwd,user_id});
		DLog.i(TAG, "进入db进行insert完成");
	}
	/**
	 * Deletes by user_id even though the parameter is called name. It does the same as
	 * delete_lemonaccount(String) but discards the deleted-row count.
	 */
	public void delete_lemonaccount_name(String name){
		SQLiteDatabase db=getWritableDatabase();				
				String whereClause="user_id=?";
				String[] whereArgs={name};
				db.delete("TABLE_NAME_LEMON_ACCOUNT", whereClause, whereArgs);	
	}
	/**
	 * Returns every TABLE_NAME_LEMON_ACCOUNT row. The caller closes the cursor.
	 */
	public Cursor select_lemonaccount(){
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_LEMON_ACCOUNT", null, null, null, null, null, null);
		return cursor;
	}
	/**
	 * With a null where clause every row of TABLE_NAME_LEMON_ACCOUNT is deleted.
	 */
	public void delete_lemonaccount(){
		SQLiteDatabase db=getWritableDatabase();	
		db.delete("TABLE_NAME_LEMON_ACCOUNT", null, null);
	}
	/**
	 * Same rows as select_lemonaccount, also stored in the shared account_cursor field.
	 */
	public Cursor select_lemonaccount_Cursor(){
		SQLiteDatabase db=getReadableDatabase();	
		account_cursor=db.query("TABLE_NAME_LEMON_ACCOUNT", null, null, null, null, null, null);
		return account_cursor;
	}
	

	/**
	 * Returns true when no TABLE_NAME_LEMON_ACCOUNT row has this user_id. The loop only logs the
	 * type, nick, account and user_id columns.
	 */
	public boolean isHaveLemonColumn(String user_id){
		
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_LEMON_ACCOUNT", null, "user_id=?", new String[]{user_id}, null, null, null);
		int count1=cursor.getCount();
		DLog.i(TAG, "cursor数据："+count1);
		for(int i = 0; i < cursor.getCount(); i++){
			if (cursor == null) {
				break;
			}
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_nick = cursor.getColumnIndex("nick");
				int nameColumnIndex_name = cursor.getColumnIndex("account");
				int nameColumnIndex_userid = cursor.getColumnIndex("user_id");
										
				String db_type = cursor.getString(nameColumnIndex_type);
				String db_nick = cursor.getString(nameColumnIndex_nick);
				String db_name = cursor.getString(nameColumnIndex_name);
				String db_userid = cursor.getString(nameColumnIndex_userid);

				Log.d(TAG, db_type);
				Log.d(TAG, db_nick);
				Log.d(TAG, db_name);
				Log.d(TAG, db_userid);
			}
		}
		 int count = cursor.getCount();
		 DLog.i(TAG, "cursor数据："+count);

		      if (0 == count) {
		    	  DLog.i(TAG, "查询lemonaccount不到对应的数据");
		    	return true;
		      } else {
		    	  DLog.i(TAG, "查询lemonaccount到对应的数据");
		    	  return false;
		      }
		
	}
	
	/**
	 * Same pattern as isHaveLemonColumn but matched on the account column. It returns true when
	 * that account name is absent.
	 */
	public boolean isHaveLemonColumnName(String user_name){
		
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_LEMON_ACCOUNT", null, "account=?", new String[]{user_name}, null, null, null);
		int count1=cursor.getCount();
		DLog.i(TAG, "cursor数据："+count1);
		for(int i = 0; i < cursor.getCount(); i++){
			if (cursor == null) {
				break;
			}
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_nick = cursor.getColumnIndex("nick");
				int nameColumnIndex_name = cursor.getColumnIndex("account");
				int nameColumnIndex_userid = cursor.getColumnIndex("user_id");
										
				String db_type = cursor.getString(nameColumnIndex_type);
				String db_nick = cursor.getString(nameColumnIndex_nick);
				String db_name = cursor.getString(nameColumnIndex_name);
				String db_userid = cursor.getString(nameColumnIndex_userid);

				Log.d(TAG, db_type);
				Log.d(TAG, db_nick);
				Log.d(TAG, db_name);
				Log.d(TAG, db_userid);
			}
		}
		 int count = cursor.getCount();

		 DLog.i(TAG, "cursor数据："+count);

		      if (0 == count) {
		    	  DLog.i(TAG, "查询lemonaccountname不到对应的数据");
		    	return true;
		      } else {
		    	  DLog.i(TAG, "查询lemonaccountname到对应的数据");
		    	  return false;
		      }
		
	}
	/**
	 * 查询是否有游客登录数据，没有时返回true
	 * @param guest 登录类型
	 */
	public boolean isHaveLemonColumnTypeGuest(String guest){
		// Despite the Lemon name, this checks TABLE_NAME_ACCOUNT by type. For example, passing
		// "guest" returns true when no row of that type is stored.
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_ACCOUNT", null, "type=?", new String[]{guest}, null, null, null);
		int count1=cursor.getCount();
		DLog.i(TAG, "guest_cursor数据："+count1);
		for(int i = 0; i < cursor.getCount(); i++){
			if (cursor == null) {
				break;
			}
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_name = cursor.getColumnIndex("account");
										
				String db_type = cursor.getString(nameColumnIndex_type);
				String db_name = cursor.getString(nameColumnIndex_name);

				Log.d(TAG, db_type);
				Log.d(TAG, db_name);
			}
		}
		 int count = cursor.getCount();
		 DLog.i(TAG, "cursor数据："+count);

		      if (0 == count) {
		    	  DLog.i(TAG, "查询lemonaccountguest不到对应的数据");
		    	return true;
		      } else {
		    	  DLog.i(TAG, "查询lemonaccountguest到对应的数据");
		    	  return false;
		      }
	}
	/**
	 * 删除数据库中的数据
	 */
	public int delete_lemonaccount(String user_id){
		// Returns the number of rows removed: 0 when the user_id is absent, or more than 1 if
		// duplicates were inserted.
		SQLiteDatabase db=getWritableDatabase();				
				String whereClause="user_id=?";
				String[] whereArgs={user_id};
				int num = db.delete("TABLE_NAME_LEMON_ACCOUNT", whereClause, whereArgs);	
				DLog.i(TAG, "删除对应数据："+num);
				return num;
	}
	/**
	 * 修改数据表中对应的数据
	 */
	public boolean updateLemonData(String type,String nick, String account,String pwd,String user_id){
		// Rewrites all five columns on rows matching user_id, including user_id itself with the
		// same value. It returns true only if exactly one row matched.
		DLog.i(TAG, "进入db进行update");
				SQLiteDatabase db = this.getReadableDatabase();
				ContentValues values = new ContentValues();
				values.put("type",type);
				values.put("nick",nick); 
				values.put("account",account); 
				values.put("pwd",pwd); 
				values.put("user_id",user_id);
				int num = db.update("TABLE_NAME_LEMON_ACCOUNT", values, "user_id=?", new String[]{user_id});
				boolean succeed=true;
				if(num==1)
				{
					DLog.i(TAG, "修改"+nick+"成功");
				}else{
					DLog.i(TAG, "修改"+nick+"失败");
					succeed=false;
				}
				return succeed;
			}
	/**
	 * 修改数据表中游客数据
	 */
	public boolean updateLemonDataGuest(String type,String nick, String account,String pwd,String user_id){
		// The filter is the literal type "guest", not the type argument, while the type argument
		// becomes the new stored type. Passing type "email", for instance, turns the guest row
		// into an email row, and a later call then finds no guest row and returns false.
		DLog.i(TAG, "进入db进行update");
				SQLiteDatabase db = this.getReadableDatabase();
				ContentValues values = new ContentValues();
				values.put("type",type);
				values.put("nick",nick); 
				values.put("account",account); 
				values.put("pwd",pwd); 
				values.put("user_id",user_id);
				int num = db.update("TABLE_NAME_LEMON_ACCOUNT", values, "type=?", new String[]{"guest"});
				boolean succeed=true;
				if(num==1)
				{
					DLog.i(TAG, "修改"+nick+"成功");
				}else{
					DLog.i(TAG, "修改"+nick+"失败");
					succeed=false;
				}
				return succeed;
			}
	//---------------------用于控制editText显示数据-----------------------------------------------------------
	public void insert_lemonaccount_pwdTwice(String type,String nick,String account,String pwd,String user_id){
		// Appends without replacing. updateLemonDataTwice and select_lemonaccountTwiceNick both
		// work on the whole table, so callers keep it to one row.
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("insert into TABLE_NAME_LEMON_ACCOUNTTWICE(type,nick,account,pwd,user_id) values(?,?,?,?,?)", 
				   new String[]{type,nick,account,pwd,user_id});
	}
	/**
	 * Returns every TABLE_NAME_LEMON_ACCOUNTTWICE row. The caller closes the cursor.
	 */
	public Cursor select_lemonaccountTwice(){
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null, null, null, null, null);
		return cursor;
	}
	/**
	 * 修改二次登录时候的editText点击的时候数据库中的显示的数据
	 */
	public boolean updateLemonDataTwice(String type,String nick, String account,String pwd,String user_id){
			// The update has no where clause, so every row in the table gets these values. True is
			// returned only when the table held exactly one row. An empty table gives false, and
			// nothing is inserted.
			DLog.i(TAG, "进入editText修改"+nick);
					SQLiteDatabase db = this.getReadableDatabase();
					ContentValues values = new ContentValues();
					values.put("type",type);
					values.put("nick",nick); 
					values.put("account",account); 
					values.put("pwd",pwd); 
					values.put("user_id",user_id);
					int num = db.update("TABLE_NAME_LEMON_ACCOUNTTWICE", values, null, null);
					boolean succeed=true;
					if(num==1)
					{
						DLog.i(TAG, "修改editText"+nick+"成功");
					}else{
						DLog.i(TAG, "修改editText"+nick+"失败");
						succeed=false;
					}
					return succeed;
				}
	/**
	 * 查询第二次登录editText里面的数据
	 */
	public Cursor select_lemonaccountTwice_Cursor(){
		// Runs the same query as select_lemonaccountTwice. Unlike the other _Cursor methods, it
		// does not store the cursor in account_cursor.
		SQLiteDatabase db=getReadableDatabase();	
		Cursor accounttwice_cursor=db.query("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null, null, null, null, null);
		return accounttwice_cursor;
	}
	/**
	 * Keys are "type", "nick", "name", "pwd" and "userid". With more than one row the last row
	 * read wins, and an empty table gives an empty map.
	 */
	public HashMap select_lemonaccountTwiceNick(){
		HashMap<String,String> map=new HashMap<String,String>();
		SQLiteDatabase db=getReadableDatabase();
		Cursor account=db.query("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null, null, null, null, null);
		for(int i = 0; i < account.getCount(); i++){
			if (account == null) {
				break;
			}
			while (account.moveToNext()) {
				int nameColumnIndex_type = account.getColumnIndex("type");
				int nameColumnIndex_nick = account.getColumnIndex("nick");
				int nameColumnIndex_name = account.getColumnIndex("account");
				int nameColumnIndex_pwd = account.getColumnIndex("pwd");
				int nameColumnIndex_userid = account.getColumnIndex("user_id");
										
				String db_type = account.getString(nameColumnIndex_type);
				String db_nick = account.getString(nameColumnIndex_nick);
				String db_name = account.getString(nameColumnIndex_name);
				String db_pwd = account.getString(nameColumnIndex_pwd);
				String db_userid = account.getString(nameColumnIndex_userid);

				Log.d(TAG, db_type);
				Log.d(TAG, db_nick);
				Log.d(TAG, db_name);
				Log.d(TAG, db_userid);
				
				map.put("type", db_type);
				map.put("nick", db_nick);
				map.put("name", db_name);
				map.put("pwd", db_pwd);
				map.put("userid", db_userid);
			}
		}
		return map;
	}
	/**
	 * 删除二次登录表中的所有数据
	 */
	public void delete_lemonaccountTwice(){
		// With a null where clause every row of TABLE_NAME_LEMON_ACCOUNTTWICE is deleted.
		SQLiteDatabase db=getWritableDatabase();	
		db.delete("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null);
	}
	/**
	 * 按user_id删除二次登录表中的数据
	 * @param user_id
	 * @return 删除的行数
	 */
	public int delete_lemonaccountTwice(String user_id){
		// Returns the deleted-row count, which is 0 when the user_id is absent.
		SQLiteDatabase db=getWritableDatabase();				
				String whereClause="user_id=?";
				String[] whereArgs={user_id};
				int num = db.delete("TABLE_NAME_LEMON_ACCOUNTTWICE", whereClause, whereArgs);	
				DLog.i(TAG, "删除对应数据："+num);
				return num;
	}
	//------------------------unionconfig----------------------------------------------------------------
	/**
	 * 查询unionconfig表
	 */
	public Cursor select_account_unionConfig(){
		// Returns every unionconfig row with all columns. The caller closes the cursor.
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_UNIONCONFIG", null, null, null, null, null, null);
		return cursor;
	}
	/**
	 * The segment parameter is not used, and rows are selected by channel alone. Only the three
	 * number columns are projected.
	 */
	public Cursor select_defaultaccount_unionConfig(String segment,String channel){
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_UNIONCONFIG", new String[]{"number1","number2","number3"}, "channel=?", new String[]{channel}, null, null, null);
		return cursor;
	}
	/**
	 * Reads through TalsaRen.db, not this instance. Keys "number1" to "number3" get the last
	 * matching row's values, and they may be null, since those columns allow null. No match or a
	 * caught exception returns an empty map.
	 */
	public HashMap select_defaultunionConfig_allvalue(String segment,String channel){
		Cursor unionConfig=null;
		HashMap<String,String> map=new HashMap<String,String>();
		  try {
			  
					unionConfig=TalsaRen.db.select_defaultaccount_unionConfig(segment,channel);					
					// The counter never advances, and the break after the while ends the loop
					// after a single pass. The three data[] reads are safe because the projection
					// always has exactly three columns.
					for(int i = 0; i < unionConfig.getCount(); ){
						if (unionConfig == null) {
							break;
						}
						while (unionConfig.moveToNext()) {
							String[] data=unionConfig.getColumnNames();
							DLog.i(TAG, data[0]);
							DLog.i(TAG, data[1]);
							DLog.i(TAG, data[2]);
							DLog.i(TAG, unionConfig.getCount());
							int nameColumnIndex_num1 = unionConfig.getColumnIndex("number1");
							int nameColumnIndex_num2 = unionConfig.getColumnIndex("number2");
							int nameColumnIndex_num3 = unionConfig.getColumnIndex("number3");
							
							String db_num1 = unionConfig.getString(nameColumnIndex_num1);
							String db_num2 = unionConfig.getString(nameColumnIndex_num2);
							String db_num3 = unionConfig.getString(nameColumnIndex_num3);


							DLog.i(TAG, "db:" + db_num1);
							DLog.i(TAG, "db:" + db_num2);
							DLog.i(TAG, "db:" + db_num3);

							map.put("number1", db_num1);
							map.put("number2", db_num2);
							map.put("number3", db_num3);
						}
						break;		
					}
					
			  } catch (Exception e) {
				  TalsaRenExceptionUtil.handle(e);
			  }finally{
					if(unionConfig!=null){
						unionConfig.close();
					}
				}
				return map;
	}
    /**
     * The incoming str1 to str3 values are overwritten before use, so only the map lookups decide
     * the result. A channel with no row yields an array of three nulls.
     */
    public static String[] getStringFromMap(String segment,String channel,String str1,String str2,String str3){
    	HashMap map=TalsaRen.db.select_defaultunionConfig_allvalue(segment,channel);
    	str1=(String)map.get("number1");
    	str2=(String)map.get("number2");
    	str3=(String)map.get("number3");
    	DLog.i(TAG, "从数据库取"+channel+"数据str1："+String.valueOf(map.get("number1")));
    	DLog.i(TAG, "从数据库取"+channel+"数据str2："+String.valueOf(map.get("number2")));
    	DLog.i(TAG, "从数据库取"+channel+"数据str3："+String.valueOf(map.get("number3")));   	
    	return new String[]{str1,str2,str3};
    }
	/**
	 * Returns true when no row exists for the channel. Segment is ignored, so two segments sharing
	 * a channel count as one.
	 */
	public boolean isHaveColumn(String segment,String channel){
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=db.query("TABLE_NAME_UNIONCONFIG", new String[]{"number1","number2","number3"}, "channel=?", new String[]{channel}, null, null, null);
		int count=cursor.getCount();
		DLog.i(TAG, "cursor数据："+count);

		      if (0 == count) {
		    	  DLog.i(TAG, "查询不到对应的数据");
		          return true;
		     } else {
		    	 DLog.i(TAG, "查询到对应的数据");
		            return false;
		     }
	}
	/**
	 * Updates by channel only. True requires exactly one matching row, so a channel inserted twice
	 * updates both rows and still returns false.
	 */
	public boolean updateData(String segment,String channel, String number1,
			String number2,String number3){
					SQLiteDatabase db = this.getReadableDatabase();
					ContentValues values = new ContentValues();
					values.put("number1",number1); 
					values.put("number2",number2); 
					values.put("number3",number3); 
					int num = db.update("TABLE_NAME_UNIONCONFIG", values, "channel=?", new String[]{channel});
					boolean succeed=true;
					if(num==1)
					{
						DLog.i(TAG, "修改"+channel+"成功");
					}else{
						DLog.i(TAG, "修改"+channel+"失败");
						succeed=false;
					}
					return succeed;
				}
	/**
	 * segment and channel are "not null" columns, while number1 to number3 may be null. No
	 * duplicate check is made, so callers check isHaveColumn before inserting.
	 */
	public void insert_account_unionConfig(String segment,String channel,String number1
			, String number2,String number3){
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("insert into TABLE_NAME_UNIONCONFIG(segment,channel,number1,number2,number3) values(?,?,?,?,?)", 
				new String[]{segment,channel,number1,number2,number3});
		DLog.i(TAG, "unionconfig_insert");
	}
	//------------------------------jPush------------------------------------------------------------------------
		public void insert_lemon_jpushMsg(String jpushId,String jpushContent,String jpushTime,String jpushShowFlag){
			// All four columns are "not null", so any null argument makes the insert throw.
			// jpushTime is stored in the jpushMsgTime column.
			SQLiteDatabase db=getWritableDatabase();
			db.execSQL("insert into TABLE_NAME_LEMONJPUSHMSG(jpushId,jpushContent,jpushMsgTime,jpushShowFlag) values(?,?,?,?)", 
					   new String[]{jpushId,jpushContent,jpushTime,jpushShowFlag});
		}
		/**
		 * Sorted by _id descending, so the most recently inserted message comes first. The caller
		 * closes the cursor.
		 */
		public Cursor select_lemonjpush_Cursor(){
			SQLiteDatabase db=getReadableDatabase();	
			Cursor jpush_cursor=db.query("TABLE_NAME_LEMONJPUSHMSG", null, null, null, null, null, "_id desc");
			return jpush_cursor;
		}
		/**
		 * 修改jpush表中的消息
		 */
		public boolean updateLemonJpushData(String jpushId,String jpushContent, String jpushMsgTime,String jpushMsgFlag){
			// Matches on jpushId and rewrites all four columns, jpushId included. It returns true
			// only when exactly one message had that id.
			DLog.i(TAG, "开始修改jpush的信息");
					SQLiteDatabase db = this.getReadableDatabase();
					ContentValues values = new ContentValues();
					values.put("jpushId",jpushId);
					values.put("jpushContent",jpushContent); 
					values.put("jpushMsgTime",jpushMsgTime); 
					values.put("jpushShowFlag",jpushMsgFlag);
					
					int num = db.update("TABLE_NAME_LEMONJPUSHMSG", values, "jpushId=?", new String[]{jpushId});
					boolean succeed=true;
					if(num==1)
					{
						DLog.i(TAG, "修改jpush"+jpushContent+"成功");
					}else{
						DLog.i(TAG, "修改jpush"+jpushContent+"失败");
						succeed=false;
					}
					return succeed;
				}
}
