/*
 * Manages one SQLite database named account_db on Android. It holds seven tables: saved logins,
 * quick-login ids, a second login table, per-channel configuration values, pending purchase
 * records and received push messages. SQLiteOpenHelper calls onCreate on first open and onUpgrade
 * when the version given to the constructor rises, and each data method opens the database on
 * demand through getReadableDatabase or getWritableDatabase. Query methods either hand the open
 * cursor to the caller or read it into a HashMap in which later rows overwrite earlier ones, and
 * update methods report success only when exactly one row changed. The static fields Insatance and
 * account_cursor are shared by all callers, and the static helpers reach the database through
 * TalsaRen.db rather than through an instance of this class.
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

/**
 * Extends SQLiteOpenHelper so the framework opens the file and calls onCreate or onUpgrade. Table
 * names are string literals repeated in every statement, so renaming a table means changing each
 * occurrence, including the copies inside tableIsExist.
 */
public class TalsaRenDBHelper extends SQLiteOpenHelper {
	/**
	 * Schema version passed by the two shorter constructors; raising it makes the framework run
	 * onUpgrade the next time an existing file is opened.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "account_db";
	/**
	 * Shared instance built lazily by getInsatnce; volatile, so a thread that reads it as non-null
	 * also sees a fully constructed helper.
	 */
	public static volatile TalsaRenDBHelper Insatance = null;
	/**
	 * Holds the cursor last returned by select_account_Cursor, select_lemonaccount_Cursor_fast or
	 * select_lemonaccount_Cursor; each of those calls replaces it, so it only refers to the most
	 * recent of them.
	 */
	public static Cursor account_cursor;

	// 构造方法
	public TalsaRenDBHelper(Context context, String name, int version) {
		// Passing a null CursorFactory makes the framework use its default cursors.
		super(context, name, null, version);
	}

	public TalsaRenDBHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
	}

	public TalsaRenDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Builds the helper with the context of the first call and returns that same object
	 * afterwards, ignoring contexts passed later. The method is already synchronized, so the inner
	 * check under the class lock runs while that lock is held.
	 */
	public synchronized static TalsaRenDBHelper getInsatnce(Context context) {
		if (Insatance == null) {
			synchronized (TalsaRenDBHelper.class) {
				if (Insatance == null) {
					Insatance = new TalsaRenDBHelper(context);
				}
			}
		}
		return Insatance;
	}

	/**
	 * Log tag for every log call here, the static methods included.
	 */
	private static final String TAG = "ElteLioDBHelper";

	/**
	 * 判断数据表是否存在，不存在时创建对应的数据表
	 * 
	 * @param tablename
	 * @return 数据表在调用前是否已存在
	 */
	public boolean tableIsExist(String tablename) {
		// result records whether the table existed before this call and is not changed after a
		// CREATE below. For a missing known table, the first call returns false and a second call
		// returns true.
		boolean result = false;
		if (tablename == null) {
			return false;
		}
		SQLiteDatabase db = null;
		Cursor c = null;
		String sql_fastlogin = null;
		String sql_account = null;
		String sql_lemon_account = null;
		String sql_lemon_accounttwice = null;
		String sql_unionConfig = null;
		String sql_googlepurchase = null;
		String sql_jpushMessage = null;

		try {
			// The same handle also runs the CREATE statements below; getReadableDatabase normally
			// returns the writable connection, so execSQL can change the schema through it.
			db = this.getReadableDatabase();
			// sqlite_master lists every schema object, and type='table' leaves out indexes and
			// views of the same name. Binding the name as an argument keeps it out of the SQL
			// text.
			String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name =?";
			c = db.rawQuery(sql, new String[] { tablename });
			// COUNT(*) always yields exactly one row, so moveToNext succeeds and count is 0 or 1
			// for a single table name.
			if (c.moveToNext()) {
				int count = c.getInt(0);
				if (count > 0) {
					result = true;
				}
			}

			// Only the seven names below are recognised; a missing table with any other name is
			// left uncreated and the method returns false. Each statement matches its copy in
			// onCreate and uses IF NOT EXISTS, so a table created elsewhere in the meantime raises
			// no error.
			if (!result) {
				if (tablename.equals("TABLE_NAME_ACCOUNT_FAST_LOGIN")) {
					sql_fastlogin = "Create table if not exists TABLE_NAME_ACCOUNT_FAST_LOGIN(_id integer primary key autoincrement,type text not null,fastlogin_id text not null)";
					db.execSQL(sql_fastlogin);
				} else if (tablename.equals("TABLE_NAME_ACCOUNT")) {
					sql_account = "Create table if not exists TABLE_NAME_ACCOUNT(_id integer primary key autoincrement,type text not null,account text not null,pwd text not null)";
					db.execSQL(sql_account);
				} else if (tablename.equals("TABLE_NAME_LEMON_ACCOUNT")) {
					sql_lemon_account = "Create table if not exists TABLE_NAME_LEMON_ACCOUNT(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";
					db.execSQL(sql_lemon_account);
				} else if (tablename.equals("TABLE_NAME_LEMON_ACCOUNTTWICE")) {
					sql_lemon_accounttwice = "Create table if not exists TABLE_NAME_LEMON_ACCOUNTTWICE(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";
					db.execSQL(sql_lemon_accounttwice);
				} else if (tablename.equals("TABLE_NAME_UNIONCONFIG")) {
					sql_unionConfig = "Create table if not exists TABLE_NAME_UNIONCONFIG(_id integer primary key autoincrement,segment text not null,channel text not null,number1 text ,number2 text ,number3 text )";
					db.execSQL(sql_unionConfig);
				} else if (tablename.equals("TABLE_NAME_LEMONJPUSHMSG")) {
					sql_jpushMessage = "Create table if not exists TABLE_NAME_LEMONJPUSHMSG(_id integer primary key autoincrement,jpushId text not null,jpushContent text not null,jpushMsgTime text not null,jpushShowFlag text not null )";
					db.execSQL(sql_jpushMessage);
				} else if (tablename.equals("TABLE_NAME_GOOGLEPURCHASE")) {
					sql_googlepurchase = "Create table if not exists TABLE_NAME_GOOGLEPURCHASE(_id integer primary key autoincrement,orderId text not null,itemId text not null,serverId text ,payext text ,userId text ,userToken text ,productId text ,payCurrency text ,payAmount text ,unionId text ,childUnionId text )";
					db.execSQL(sql_googlepurchase);
				}
			}
		} catch (Exception e) {
			// Exceptions from the query or the CREATE are printed and swallowed, so the caller
			// gets whatever result held when the failure happened.
			e.printStackTrace();
		} finally {
			c.close();
			// Closes the helper's connection; the next getReadableDatabase or getWritableDatabase
			// call on this helper opens it again.
			db.close();
		}

		return result;
	}

	/**
	 * 判断数据表是否存在，不存在时不创建
	 * 
	 * @param tablename
	 * @return
	 */
	public boolean tableIsExistNotCreateTable(String tablename) {
		// Runs the same existence test as tableIsExist without the CREATE step.
		boolean result = false;
		if (tablename == null) {
			return false;
		}
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = this.getReadableDatabase();
			String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name =?";
			c = db.rawQuery(sql, new String[] { tablename });
			if (c.moveToNext()) {
				int count = c.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
			db.close();
		}
		return result;
	}

	/**
	 * 建立各数据表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Every statement uses IF NOT EXISTS, so onUpgrade can call this after dropping only some
		// tables without failing on the tables it kept.
		String sql_account_fastlogin = "Create table if not exists TABLE_NAME_ACCOUNT_FAST_LOGIN(_id integer primary key autoincrement,type text not null,fastlogin_id text not null)";

		String sql_account = "Create table if not exists TABLE_NAME_ACCOUNT(_id integer primary key autoincrement,type text not null,account text not null,pwd text not null)";

		String sql_lemon_account = "Create table if not exists TABLE_NAME_LEMON_ACCOUNT(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";

		String sql_lemon_accounttwice = "Create table if not exists TABLE_NAME_LEMON_ACCOUNTTWICE(_id integer primary key autoincrement,type text not null,nick text not null,account text not null,pwd text not null,user_id text not null)";

		String sql_unionConfig = "Create table if not exists TABLE_NAME_UNIONCONFIG(_id integer primary key autoincrement,segment text not null,channel text not null,number1 text ,number2 text ,number3 text )";

		String sql_googlepurchase = "Create table if not exists TABLE_NAME_GOOGLEPURCHASE(_id integer primary key autoincrement,orderId text not null,itemId text not null,serverId text ,payext text ,userId text ,userToken text ,productId text ,payCurrency text ,payAmount text ,unionId text ,childUnionId text )";

		String sql_jpushMessage = "Create table if not exists TABLE_NAME_LEMONJPUSHMSG(_id integer primary key autoincrement,jpushId text not null,jpushContent text not null,jpushMsgTime text not null,jpushShowFlag text not null )";

		DLog.i(TAG, 111111);
		db.execSQL(sql_account_fastlogin);
		db.execSQL(sql_account);
		db.execSQL(sql_lemon_account);
		db.execSQL(sql_lemon_accounttwice);
		db.execSQL(sql_unionConfig);
		db.execSQL(sql_googlepurchase);
		db.execSQL(sql_jpushMessage);
	}

	/**
	 * 升级时删除旧的数据表并重新建立
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only these three tables are dropped, so their rows are lost on upgrade. The other four
		// keep their data and are only re-ensured by onCreate, so a column change to one of them
		// needs its own DROP or ALTER here.
		String sql_account = " DROP TABLE IF EXISTS TABLE_NAME_ACCOUNT";
		String sql_lemon_account = " DROP TABLE IF EXISTS TABLE_NAME_LEMON_ACCOUNT";
		String sql_unionconfig = " DROP TABLE IF EXISTS TABLE_NAME_UNIONCONFIG";

		db.execSQL(sql_account);
		db.execSQL(sql_lemon_account);
		db.execSQL(sql_unionconfig);
		// Recreates the three dropped tables with the current schema.
		onCreate(db);
	}

	/**
	 * google支付异常情况存入本地数据库
	 * 
	 * @param orderId
	 * @param itemId
	 * @param serverId
	 * @param payext
	 * @param userId
	 * @param userToken
	 * @param productId
	 * @param payCurrency
	 * @param payAmount
	 * @param unionId
	 * @param childUnionId
	 */
	public void insert_googlepurchase_data(String orderId, String itemId, String serverId, String payext, String userId, String userToken,
			String productId, String payCurrency, String payAmount, String unionId, String childUnionId) {
		// The eleven values are bound as arguments, so strings containing quotes are stored
		// unchanged. orderId and itemId are NOT NULL columns, so a null in either makes the insert
		// throw; the other nine may be null.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("insert into TABLE_NAME_GOOGLEPURCHASE(orderId,itemId,serverId,payext,userId,userToken,productId,payCurrency,payAmount,unionId,childUnionId) values(?,?,?,?,?,?,?,?,?,?,?)",
				new String[] { orderId, itemId, serverId, payext, userId, userToken, productId, payCurrency, payAmount, unionId, childUnionId });
	}

	/**
	 * 查询google支付异常订单综合
	 */
	public Cursor select_googlepurchase_data() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Null columns, selection and order return every column of every row in storage order; the
		// caller owns the cursor and must close it.
		Cursor cursor = db.query("TABLE_NAME_GOOGLEPURCHASE", null, null, null, null, null, null);
		return cursor;
	}

	/**
	 * 删除google支付某个指定的orderId对应id
	 * 
	 * @param name
	 */
	public void delete_googlepurchase_data(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Every row whose orderId equals name is removed, so repeated inserts of one order are
		// deleted together.
		String whereClause = "orderId=?";
		String[] whereArgs = { name };
		db.delete("TABLE_NAME_GOOGLEPURCHASE", whereClause, whereArgs);
	}

	/**
	 * 查询account数据表中account与pwd
	 */
	public Cursor select_account_pwd() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Runs the same full-table query as select_account_Cursor but does not store the cursor in
		// account_cursor.
		Cursor cursor = db.query("TABLE_NAME_ACCOUNT", null, null, null, null, null, null);
		return cursor;
	}

	/**
	 * 获得account数据表的所有内容
	 * 
	 * @return
	 */
	public Cursor select_account_Cursor() {
		SQLiteDatabase db = this.getReadableDatabase();
		account_cursor = db.query("TABLE_NAME_ACCOUNT", null, null, null, null, null, null);
		return account_cursor;
	}

	/**
	 * 删除account数据表中指定账号的数据
	 * 
	 * @param name
	 */
	public void delete_account_name(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String whereClause = "account=?";
		String[] whereArgs = { name };
		// Deletes every row with that account value, whatever its type.
		db.delete("TABLE_NAME_ACCOUNT", whereClause, whereArgs);
	}

	/**
	 * 查询account_db数据库内是否存在某条信息
	 * 
	 * @param type
	 * @return
	 */
	public boolean isHaveColumnFromAccount(String type) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns true when no row has this type and false when one or more do. The account and
		// pwd projection does not affect the count.
		Cursor cursor = db.query("TABLE_NAME_ACCOUNT", new String[] { "account", "pwd" }, "type=?", new String[] { type }, null, null, null);
		int count = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count);
		if (count == 0) {
			DLog.i(TAG, "查询不到" + type + "对应的数据");
			return true;
		}
		DLog.i(TAG, "查询到" + type + "对应的数据");
		return false;
	}

	/**
	 * 根据特定的type进行对应id数据的更新
	 * 
	 * @param type
	 * @param account
	 * @param pwd
	 */
	public boolean updateDataFromAccount(String type, String account, String pwd) {
		// Writes through getReadableDatabase, which normally returns the same writable connection
		// as getWritableDatabase.
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("account", account);
		values.put("pwd", pwd);
		// Touches every row whose type matches. With two rows of type "x", num is 2 and the method
		// returns false even though both rows changed; with no match it changes nothing and
		// returns false.
		int num = db.update("TABLE_NAME_ACCOUNT", values, "type=?", new String[] { type });
		// 返回值为更新的行数，只有恰好更新一行时视为成功
		if (num == 1) {
			DLog.i(TAG, "修改" + type + "成功");
			return true;
		} else {
			DLog.i(TAG, "修改" + type + "失败");
			return false;
		}
	}

	/**
	 * 查询account数据表中指定type的account与pwd
	 * 
	 * @param type
	 * @return
	 */
	public Cursor select_account_type(String type) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns only account and pwd; select_account_valueBaseType reads this cursor by those
		// column names.
		Cursor cursor = db.query("TABLE_NAME_ACCOUNT", new String[] { "account", "pwd" }, "type=?", new String[] { type }, null, null, null);
		return cursor;
	}

	/**
	 * Static, so it goes through TalsaRen.db, which must hold a usable helper before the call. The
	 * account value is stored under key "number1" and pwd under "number2". Any exception goes to
	 * TalsaRenExceptionUtil.handle, and the map is returned as filled so far, possibly empty.
	 */
	public static HashMap select_account_valueBaseType(String type) {
		Cursor account = null;
		String db_num1 = null;
		String db_num2 = null;
		HashMap map = new HashMap();
		try {
			account = TalsaRen.db.select_account_type(type);
			// The inner while drains the whole cursor during the first pass of the for loop, so
			// later passes find moveToNext false and do nothing. With three matching rows the map
			// ends up holding the third row's values; with none the map stays empty.
			for (int i = 0; i < account.getCount() && account != null; i++) {
				while (account.moveToNext()) {
					int nameColumnIndex_num1 = account.getColumnIndex("account");
					int nameColumnIndex_num2 = account.getColumnIndex("pwd");
					db_num1 = account.getString(nameColumnIndex_num1);
					db_num2 = account.getString(nameColumnIndex_num2);
					DLog.i(TAG, "db:" + db_num1);
					map.put("number1", db_num1);
					map.put("number2", db_num2);
				}
			}
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
		} finally {
			// The finally closes the cursor on both the normal path and the exception path.
			if (account != null) {
				account.close();
			}
		}
		return map;
	}

	/**
	 * account插入操作
	 * 
	 * @param type
	 * @param account
	 * @param pwd
	 */
	public void insert_account_pwd(String type, String account, String pwd) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Nothing here prevents a second row with the same type. After one is added,
		// updateDataFromAccount for that type changes two rows and returns false.
		db.execSQL("insert into TABLE_NAME_ACCOUNT(type,account,pwd) values(?,?,?)", new String[] { type, account, pwd });
	}

	/**
	 * 全部清空数据表
	 */
	public void delete_account() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row. The AUTOINCREMENT sequence is not reset, so new
		// rows get ids above the old highest.
		db.delete("TABLE_NAME_ACCOUNT", null, null);
	}

	/**
	 * 把account数据表中的所有数据以map键值对的形式导入到hashmap中
	 * 
	 * @return
	 */
	public HashMap select_lemonaccountpwd() {
		// Keys are type, name and pwd. As in the other map readers, only the last row read
		// survives, so with several saved accounts the map describes just one of them.
		HashMap<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor account = db.query("TABLE_NAME_ACCOUNT", null, null, null, null, null, null);
		String db_type = null;
		String db_name = null;
		String db_pwd = null;
		for (int i = 0; i < account.getCount() && account != null; i++) {
			while (account.moveToNext()) {
				int nameColumnIndex_type = account.getColumnIndex("type");
				int nameColumnIndex_name = account.getColumnIndex("account");
				int nameColumnIndex_pwd = account.getColumnIndex("pwd");
				db_type = account.getString(nameColumnIndex_type);
				db_name = account.getString(nameColumnIndex_name);
				db_pwd = account.getString(nameColumnIndex_pwd);
				Log.d(TAG, db_type);
				Log.d(TAG, db_name);
				map.put("type", db_type);
				map.put("name", db_name);
				map.put("pwd", db_pwd);
			}
		}
		return map;
	}

	/**
	 * lemon fastlogin account插入操作
	 * 
	 * @param type
	 * @param fastlogin_id
	 */
	public void insert_lemonaccount_fastlogin(String type, String fastlogin_id) {
		DLog.i(TAG, "进入db进行insert");
		SQLiteDatabase db = this.getWritableDatabase();
		// type and fastlogin_id are both NOT NULL columns.
		db.execSQL("insert into TABLE_NAME_ACCOUNT_FAST_LOGIN(type,fastlogin_id) values(?,?)", new String[] { type, fastlogin_id });
		DLog.i(TAG, "进入db进行insert完成-fastlogin");
	}

	/**
	 * 查询lemonaccount_fastlogin内是否存在某条信息
	 * 
	 * @param type
	 * @return
	 */
	public boolean isHaveLemonFastLogin(String type) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns true when the quick-login table has no row of this type and false otherwise. The
		// loop below only logs each row and does not affect the result.
		Cursor cursor = db.query("TABLE_NAME_ACCOUNT_FAST_LOGIN", null, "type=?", new String[] { type }, null, null, null);
		int count1 = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count1);

		String db_type = null;
		String db_userid = null;
		for (int i = 0; i < cursor.getCount() && cursor != null; i++) {
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_userid = cursor.getColumnIndex("fastlogin_id");
				db_type = cursor.getString(nameColumnIndex_type);
				db_userid = cursor.getString(nameColumnIndex_userid);
				Log.d(TAG, db_type);
				Log.d(TAG, db_userid);
			}
		}

		// getCount does not depend on the cursor position, so count equals count1 even though the
		// loop moved the cursor to the end.
		int count = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count);
		if (count == 0) {
			DLog.i(TAG, "TABLE_NAME_ACCOUNT_FAST_LOGIN 查询lemonaccount不到对应的数据");
			return true;
		}
		DLog.i(TAG, "TABLE_NAME_ACCOUNT_FAST_LOGIN 查询lemonaccount到对应的数据");
		return false;
	}

	/**
	 * 获得fastlogin数据表中的所有内容
	 * 
	 * @return
	 */
	public Cursor select_lemonaccount_Cursor_fast() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Stores the cursor in the shared account_cursor field as well as returning it.
		account_cursor = db.query("TABLE_NAME_ACCOUNT_FAST_LOGIN", null, null, null, null, null, null);
		return account_cursor;
	}

	/**
	 * lemon account插入操作
	 * 
	 * @param type
	 * @param nick
	 * @param account
	 * @param pwd
	 * @param user_id
	 */
	public void insert_lemonaccount_pwd(String type, String nick, String account, String pwd, String user_id) {
		DLog.i(TAG, "进入db进行insert");
		SQLiteDatabase db = this.getWritableDatabase();
		// The five values are bound in column order, and every one of these columns is NOT NULL.
		db.execSQL("insert into TABLE_NAME_LEMON_ACCOUNT(type,nick,account,pwd,user_id) values(?,?,?,?,?)", new String[] { type, nick, account, pwd,
				user_id });
		DLog.i(TAG, "进入db进行insert完成");
	}

	/**
	 * 删除lemon_account数据表中指定user_id的数据
	 * 
	 * @param name
	 */
	public void delete_lemonaccount_name(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches on user_id, not on account. It returns nothing, unlike
		// delete_lemonaccount(String), which runs the same delete and reports the row count.
		String whereClause = "user_id=?";
		String[] whereArgs = { name };
		db.delete("TABLE_NAME_LEMON_ACCOUNT", whereClause, whereArgs);
	}

	/**
	 * 查询lemon_account数据表中的所有内容
	 */
	public Cursor select_lemonaccount() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns the full table with every column in storage order; the caller closes the cursor.
		Cursor cursor = db.query("TABLE_NAME_LEMON_ACCOUNT", null, null, null, null, null, null);
		return cursor;
	}

	/**
	 * 全部清空数据表
	 */
	public void delete_lemonaccount() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Clears the whole table; the overload delete_lemonaccount(String) removes only one
		// user_id.
		db.delete("TABLE_NAME_LEMON_ACCOUNT", null, null);
	}

	/**
	 * 获得lemon_account数据表中的所有内容
	 * 
	 * @return
	 */
	public Cursor select_lemonaccount_Cursor() {
		SQLiteDatabase db = this.getReadableDatabase();
		account_cursor = db.query("TABLE_NAME_LEMON_ACCOUNT", null, null, null, null, null, null);
		return account_cursor;
	}

	/**
	 * 查询lemon_account数据表中是否存在某User_id
	 * 
	 * @param user_id
	 * @return
	 */
	public boolean isHaveLemonColumn(String user_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns true when no row has this user_id and false when one or more do; the loop only
		// logs.
		Cursor cursor = db.query("TABLE_NAME_LEMON_ACCOUNT", null, "user_id=?", new String[] { user_id }, null, null, null);

		int count1 = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count1);

		String db_type = null;
		String db_nick = null;
		String db_name = null;
		String db_pwd = null;
		String db_userid = null;
		for (int i = 0; i < cursor.getCount() && cursor != null; i++) {
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_nick = cursor.getColumnIndex("nick");
				int nameColumnIndex_name = cursor.getColumnIndex("account");
				int nameColumnIndex_pwd = cursor.getColumnIndex("pwd");
				int nameColumnIndex_userid = cursor.getColumnIndex("user_id");
				db_type = cursor.getString(nameColumnIndex_type);
				db_nick = cursor.getString(nameColumnIndex_nick);
				db_name = cursor.getString(nameColumnIndex_name);
				db_pwd = cursor.getString(nameColumnIndex_pwd);
				db_userid = cursor.getString(nameColumnIndex_userid);
				Log.d(TAG, db_type);
				Log.d(TAG, db_nick);
				Log.d(TAG, db_name);
				Log.d(TAG, db_userid);
			}
		}

		int count = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count);
		if (count == 0) {
			DLog.i(TAG, "查询lemonaccount不到对应的数据");
			return true;
		}
		DLog.i(TAG, "查询lemonaccount到对应的数据");
		return false;
	}

	/**
	 * 查询lemon_account数据表中的account是否存在对应的数据
	 * 
	 * @param user_name
	 * @return
	 */
	public boolean isHaveLemonColumnName(String user_name) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Follows the same pattern as isHaveLemonColumn but matches on the account column.
		Cursor cursor = db.query("TABLE_NAME_LEMON_ACCOUNT", null, "account=?", new String[] { user_name }, null, null, null);

		int count1 = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count1);

		String db_type = null;
		String db_nick = null;
		String db_name = null;
		String db_pwd = null;
		String db_userid = null;
		for (int i = 0; i < cursor.getCount() && cursor != null; i++) {
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_nick = cursor.getColumnIndex("nick");
				int nameColumnIndex_name = cursor.getColumnIndex("account");
				int nameColumnIndex_pwd = cursor.getColumnIndex("pwd");
				int nameColumnIndex_userid = cursor.getColumnIndex("user_id");
				db_type = cursor.getString(nameColumnIndex_type);
				db_nick = cursor.getString(nameColumnIndex_nick);
				db_name = cursor.getString(nameColumnIndex_name);
				db_pwd = cursor.getString(nameColumnIndex_pwd);
				db_userid = cursor.getString(nameColumnIndex_userid);
				Log.d(TAG, db_type);
				Log.d(TAG, db_nick);
				Log.d(TAG, db_name);
				Log.d(TAG, db_userid);
			}
		}

		int count = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count);
		if (count == 0) {
			DLog.i(TAG, "查询lemonaccountname不到对应的数据");
			return true;
		}
		DLog.i(TAG, "查询lemonaccountname到对应的数据");
		return false;
	}

	/**
	 * 查询account数据表中是否存在指定type的数据
	 * 
	 * @param guest
	 * @return
	 */
	public boolean isHaveLemonColumnTypeGuest(String guest) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Queries TABLE_NAME_ACCOUNT, not the lemon table, by type; true means no row of that type
		// exists.
		Cursor cursor = db.query("TABLE_NAME_ACCOUNT", null, "type=?", new String[] { guest }, null, null, null);
		int count1 = cursor.getCount();
		DLog.i(TAG, "guest_cursor数据：" + count1);

		String db_type = null;
		String db_name = null;
		String db_pwd = null;
		for (int i = 0; i < cursor.getCount() && cursor != null; i++) {
			while (cursor.moveToNext()) {
				int nameColumnIndex_type = cursor.getColumnIndex("type");
				int nameColumnIndex_name = cursor.getColumnIndex("account");
				int nameColumnIndex_pwd = cursor.getColumnIndex("pwd");
				db_type = cursor.getString(nameColumnIndex_type);
				db_name = cursor.getString(nameColumnIndex_name);
				db_pwd = cursor.getString(nameColumnIndex_pwd);
				Log.d(TAG, db_type);
				Log.d(TAG, db_name);
			}
		}
		int count = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count);
		if (count == 0) {
			DLog.i(TAG, "查询lemonaccountguest不到对应的数据");
			return true;
		}
		DLog.i(TAG, "查询lemonaccountguest到对应的数据");
		return false;
	}

	/**
	 *  删除lemon_account数据表中某个具体id信息
	 * 
	 * @param user_id
	 * @return
	 */
	public int delete_lemonaccount(String user_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String whereClause = "user_id=?";
		String[] whereArgs = { user_id };
		// db.delete returns the number of rows removed, which is 0 when no row had this user_id.
		int num = db.delete("TABLE_NAME_LEMON_ACCOUNT", whereClause, whereArgs);
		DLog.i(TAG, "删除对应数据：" + num);
		return num;
	}

	/**
	 * 修改数据
	 * 
	 * @param type
	 * @param nick
	 * @param account
	 * @param pwd
	 * @param user_id
	 * @return
	 */
	public boolean updateLemonData(String type, String nick, String account, String pwd, String user_id) {
		DLog.i(TAG, "进入db进行update");
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("nick", nick);
		values.put("account", account);
		values.put("pwd", pwd);
		values.put("user_id", user_id);
		// user_id is both written and used as the match, so this never changes a row's user_id.
		// Every other column of the matching row is overwritten, type included.
		int num = db.update("TABLE_NAME_LEMON_ACCOUNT", values, "user_id=?", new String[] { user_id });
		// 返回值为更新的行数，只有恰好更新一行时视为成功
		if (num == 1) {
			DLog.i(TAG, "修改" + nick + "成功");
			return true;
		} else {
			DLog.i(TAG, "修改" + nick + "失败");
			return false;
		}
	}

	/**
	 * 修改type为guest的数据
	 * 
	 * @param type
	 * @param nick
	 * @param account
	 * @param pwd
	 * @param user_id
	 * @return
	 */
	public boolean updateLemonDataGuest(String type, String nick, String account, String pwd, String user_id) {
		DLog.i(TAG, "进入db进行update");
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("nick", nick);
		values.put("account", account);
		values.put("pwd", pwd);
		values.put("user_id", user_id);
		// The match is fixed to type "guest" whatever type is passed, while the type column is set
		// to the argument. Passing any other type converts the row, after which a second call
		// finds no guest row and returns false.
		int num = db.update("TABLE_NAME_LEMON_ACCOUNT", values, "type=?", new String[] { "guest" });
		// 返回值为更新的行数，只有恰好更新一行时视为成功
		if (num == 1) {
			DLog.i(TAG, "修改" + nick + "成功");
			return true;
		} else {
			DLog.i(TAG, "修改" + nick + "失败");
			return false;
		}
	}

	/**
	 * lemon account Twice插入操作
	 * 
	 * @param type
	 * @param nick
	 * @param account
	 * @param pwd
	 * @param user_id
	 */
	public void insert_lemonaccount_pwdTwice(String type, String nick, String account, String pwd, String user_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Uses the same column layout as TABLE_NAME_LEMON_ACCOUNT but a separate table.
		db.execSQL("insert into TABLE_NAME_LEMON_ACCOUNTTWICE(type,nick,account,pwd,user_id) values(?,?,?,?,?)", new String[] { type, nick, account,
				pwd, user_id });
	}

	/**
	 * 查询lemon_account数据表Twice中的所有内容
	 */
	public Cursor select_lemonaccountTwice() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null, null, null, null, null);
		return cursor;
	}

	/**
	 * 修改数据
	 * 
	 * @param type
	 * @param nick
	 * @param account
	 * @param pwd
	 * @param user_id
	 * @return
	 */
	public boolean updateLemonDataTwice(String type, String nick, String account, String pwd, String user_id) {
		DLog.i(TAG, "进入editText修改" + nick);
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("nick", nick);
		values.put("account", account);
		values.put("pwd", pwd);
		values.put("user_id", user_id);
		// With no where clause every row is updated, so this returns true only when the table
		// holds exactly one row. With three rows all three are overwritten and it returns false;
		// with an empty table nothing is stored and it returns false.
		int num = db.update("TABLE_NAME_LEMON_ACCOUNTTWICE", values, null, null);
		// 返回值为更新的行数，只有恰好更新一行时视为成功
		if (num == 1) {
			DLog.i(TAG, "修改editText" + nick + "成功");
			return true;
		} else {
			DLog.i(TAG, "修改editText" + nick + "失败");
			return false;
		}
	}

	/**
	 * 获得lemon_account数据表中Twice的所有内容
	 * 
	 * @return
	 */
	public Cursor select_lemonaccountTwice_Cursor() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Unlike the other _Cursor methods, this one keeps the cursor local and leaves
		// account_cursor untouched.
		Cursor accounttwice_cursor = db.query("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null, null, null, null, null);
		return accounttwice_cursor;
	}

	/**
	 * 查询Twice表中的nick值
	 * 
	 * @return
	 */
	public HashMap select_lemonaccountTwiceNick() {
		// Keys are type, nick, name, pwd and userid. The map holds the last row's values, so for a
		// single-row table it holds that row.
		HashMap<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor account = db.query("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null, null, null, null, null);
		String db_type = null;
		String db_nick = null;
		String db_name = null;
		String db_pwd = null;
		String db_userid = null;
		for (int i = 0; i < account.getCount() && account != null; i++) {
			while (account.moveToNext()) {
				int nameColumnIndex_type = account.getColumnIndex("type");
				int nameColumnIndex_nick = account.getColumnIndex("nick");
				int nameColumnIndex_name = account.getColumnIndex("account");
				int nameColumnIndex_pwd = account.getColumnIndex("pwd");
				int nameColumnIndex_userid = account.getColumnIndex("user_id");
				db_type = account.getString(nameColumnIndex_type);
				db_nick = account.getString(nameColumnIndex_nick);
				db_name = account.getString(nameColumnIndex_name);
				db_pwd = account.getString(nameColumnIndex_pwd);
				db_userid = account.getString(nameColumnIndex_userid);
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
	 * 全部清空数据表Twice
	 */
	public void delete_lemonaccountTwice() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("TABLE_NAME_LEMON_ACCOUNTTWICE", null, null);

	}

	/**
	 * 删除lemon_account数据表Twice中某个具体id信息
	 * 
	 * @param user_id
	 * @return
	 */
	public int delete_lemonaccountTwice(String user_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String whereClause = "user_id=?";
		String[] whereArgs = { user_id };
		// Returns how many rows with this user_id were deleted.
		int num = db.delete("TABLE_NAME_LEMON_ACCOUNTTWICE", whereClause, whereArgs);
		DLog.i(TAG, "删除对应数据：" + num);
		return num;
	}

	/**
	 * 查询union config数据表中的所有内容
	 */
	public Cursor select_account_unionConfig() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("TABLE_NAME_UNIONCONFIG", null, null, null, null, null, null);
		return cursor;
	}

	/**
	 * 查询unionConfig数据表中指定channel的数据
	 * 
	 * @param channel
	 * @return
	 */
	public Cursor select_defaultaccount_unionConfig(String segment, String channel) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns number1 to number3 for rows whose channel matches;
		// select_defaultunionConfig_allvalue reads them by name.
		Cursor cursor = db.query("TABLE_NAME_UNIONCONFIG", new String[] { "number1", "number2", "number3" }, "channel=?", new String[] { channel },
				null, null, null);
		return cursor;
	}

	/**
	 * Reads through TalsaRen.db rather than this, so the result comes from whichever helper that
	 * field holds. Returns keys number1, number2 and number3 from the last matching row, or an
	 * empty map when nothing matches or an exception is handled.
	 */
	public HashMap select_defaultunionConfig_allvalue(String segment, String channel) {
		Cursor unionConfig = null;
		String db_channel = null;
		String db_num1 = null;
		String db_num2 = null;
		String db_num3 = null;
		String db_num4 = null;
		HashMap map = new HashMap();
		try {
			unionConfig = TalsaRen.db.select_defaultaccount_unionConfig(segment, channel);
			for (int i = 0; i < unionConfig.getCount() && unionConfig != null; i++) {
				while (unionConfig.moveToNext()) {
					// The three-column projection makes getColumnNames return exactly three
					// entries, so str[2] is in range.
					String[] str = unionConfig.getColumnNames();
					DLog.i(TAG, str[0]);
					DLog.i(TAG, str[1]);
					DLog.i(TAG, str[2]);
					DLog.i(TAG, unionConfig.getCount());

					int nameColumnIndex_num1 = unionConfig.getColumnIndex("number1");
					int nameColumnIndex_num2 = unionConfig.getColumnIndex("number2");
					int nameColumnIndex_num3 = unionConfig.getColumnIndex("number3");

					db_num1 = unionConfig.getString(nameColumnIndex_num1);
					db_num2 = unionConfig.getString(nameColumnIndex_num2);
					db_num3 = unionConfig.getString(nameColumnIndex_num3);
					DLog.i(TAG, "db:" + db_num1);
					DLog.i(TAG, "db:" + db_num2);
					DLog.i(TAG, "db:" + db_num3);
					map.put("number1", db_num1);
					map.put("number2", db_num2);
					map.put("number3", db_num3);
				}
			}
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
		} finally {
			if (unionConfig != null) {
				unionConfig.close();
			}
		}
		return map;
	}

	/**
	 * The incoming str1, str2 and str3 values are overwritten before use and never reach the
	 * result. A channel with no row gives an empty map, so map.get returns null and toString
	 * throws NullPointerException; a matching row with a NULL number column does the same. A
	 * matching row with non-null number1 to number3 is therefore a precondition, and isHaveColumn
	 * signals such a row by returning false.
	 */
	public static String[] getStringFromMap(String segment, String channel, String str1, String str2, String str3) {

		HashMap map = TalsaRen.db.select_defaultunionConfig_allvalue(segment, channel);
		str1 = map.get("number1").toString();
		str2 = map.get("number2").toString();
		str3 = map.get("number3").toString();
		DLog.i(TAG, "从数据库取" + channel + "数据str1：" + map.get("number1").toString());
		DLog.i(TAG, "从数据库取" + channel + "数据str2：" + map.get("number2").toString());
		DLog.i(TAG, "从数据库取" + channel + "数据str3：" + map.get("number3").toString());
		return new String[] { str1, str2, str3 };
	}

	/**
	 * 查询union config数据表中是否存在某Channel
	 */
	public boolean isHaveColumn(String segment, String channel) {
		SQLiteDatabase db = this.getReadableDatabase();
		// True means no row has this channel and false means at least one does, the same sense as
		// the other isHave methods.
		Cursor cursor = db.query("TABLE_NAME_UNIONCONFIG", new String[] { "number1", "number2", "number3" }, "channel=?", new String[] { channel },
				null, null, null);
		int count = cursor.getCount();
		DLog.i(TAG, "cursor数据：" + count);
		if (count == 0) {
			DLog.i(TAG, "查询不到对应的数据");
			return true;
		}
		DLog.i(TAG, "查询到对应的数据");
		return false;

	}

	/**
	 * 修改指定channel的数据
	 * 
	 * @param segment
	 * @param channel
	 * @param number1
	 * @param number2
	 * @param number3
	 */
	public boolean updateData(String segment, String channel, String number1, String number2, String number3) {
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("number1", number1);
		values.put("number2", number2);
		values.put("number3", number3);
		// Matches on channel and overwrites only the three number columns. With duplicate rows for
		// a channel, num exceeds 1 and the method returns false even though all of them changed.
		int num = db.update("TABLE_NAME_UNIONCONFIG", values, "channel=?", new String[] { channel });
		// 返回值为更新的行数，只有恰好更新一行时视为成功
		if (num == 1) {
			DLog.i(TAG, "修改" + channel + "成功");
			return true;
		} else {
			DLog.i(TAG, "修改" + channel + "失败");
			return false;
		}
	}

	/**
	 * unionConfig插入操作
	 */
	public void insert_account_unionConfig(String segment, String channel, String number1, String number2, String number3) {
		SQLiteDatabase db = this.getWritableDatabase();
		// segment and channel are NOT NULL columns. number1 to number3 may be null, but a null
		// stored there later makes getStringFromMap throw.
		db.execSQL("insert into TABLE_NAME_UNIONCONFIG(segment,channel,number1,number2,number3) values(?,?,?,?,?)", new String[] { segment, channel,
				number1, number2, number3 });
		DLog.i(TAG, "unionconfig_insert");
	}

	/**
	 * jpush接受消息存储
	 * 
	 * @param jpushId
	 * @param jpushContent
	 * @param jpushTime
	 * @param jpushShowFlag
	 */
	public void insert_lemon_jpushMsg(String jpushId, String jpushContent, String jpushTime, String jpushShowFlag) {

		SQLiteDatabase db = this.getWritableDatabase();
		// All four columns are NOT NULL, so every argument must be non-null.
		db.execSQL("insert into TABLE_NAME_LEMONJPUSHMSG(jpushId,jpushContent,jpushMsgTime,jpushShowFlag) values(?,?,?,?)", new String[] { jpushId,
				jpushContent, jpushTime, jpushShowFlag });
	}

	/**
	 * 获得jpush数据表中的所有内容，按_id倒序
	 * 
	 * @return
	 */
	public Cursor select_lemonjpush_Cursor() {
		SQLiteDatabase db = this.getReadableDatabase();
		// "_id desc" lists the newest rows first because autoincrement ids only grow: rows
		// inserted as 1, 2, 3 come back as 3, 2, 1.
		Cursor jpush_cursor = db.query("TABLE_NAME_LEMONJPUSHMSG", null, null, null, null, null, "_id desc");
		return jpush_cursor;
	}

	/**
	 * 修改jpush信息
	 * 
	 * @return
	 */
	public boolean updateLemonJpushData(String jpushId, String jpushContent, String jpushMsgTime, String jpushMsgFlag) {
		DLog.i(TAG, "开始修改jpush的信息");
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("jpushId", jpushId);
		values.put("jpushContent", jpushContent);
		values.put("jpushMsgTime", jpushMsgTime);
		values.put("jpushShowFlag", jpushMsgFlag);
		// Matches on jpushId, which is written back unchanged. Two stored messages with the same
		// jpushId give num 2 and a false result after both are overwritten.
		int num = db.update("TABLE_NAME_LEMONJPUSHMSG", values, "jpushId=?", new String[] { jpushId });
		// 返回值为更新的行数，只有恰好更新一行时视为成功
		if (num == 1) {
			DLog.i(TAG, "修改jpush" + jpushContent + "成功");
			return true;
		} else {
			DLog.i(TAG, "修改jpush" + jpushContent + "失败");
			return false;
		}
	}

}
