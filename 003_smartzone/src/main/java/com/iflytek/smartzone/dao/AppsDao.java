/*
 * Stores and reads app records in the SMART_ZONE_APPS table through the application-wide DbHelper.
 * The constructor makes sure the table exists. Single-record reads go through queryFrist and
 * filtered lists through queryList, always ordered by sn, while counts and deletes run raw SQL on
 * the underlying SQLiteDatabase. A single save first looks the id up to choose between update and
 * save. The list save inserts every record in one transaction, so one failure leaves none of the
 * batch stored.
 */
package com.iflytek.smartzone.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.application.BaseBusApplication;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.domain.AppsInfo;

import java.util.ArrayList;
import java.util.List;

public class AppsDao {
	DbHelper db;
	private BaseBusApplication application;

	/**
	 * Requires the application context to be an SZApplication, whose db field is the shared
	 * helper; each new DAO runs the table check again.
	 */
	public AppsDao(Context context) {
		db = ((SZApplication) context.getApplicationContext()).db;
		db.checkOrCreateTable(AppsInfo.class);
	}

	/**
	 * 获取应用的数据条数
	 *
	 * @return
	 */
	public int countNum() {
		Cursor cursor = db.getDb().rawQuery("select count(*) from SMART_ZONE_APPS ", null);
		Integer count = 0;
		// count(*) always yields one row, so this guard only keeps 0 if the cursor comes back
		// empty.
		if (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	/**
	 * 删除所有应用的信息
	 */
	public boolean deleteAppInfo() {
		// Returns false only when execSQL throws; deleting from an empty table still returns true.
		try {
			db.getDb().execSQL("delete from SMART_ZONE_APPS ");
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Also returns true when no row matched the id, since only an exception yields false.
	 */
	public boolean deleteAppInfoByID(String id) {
		try {
			db.getDb().execSQL("delete from SMART_ZONE_APPS where id = ?", new Object[] { id });
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 得到所有的应用信息
	 *
	 * @return
	 */
	public List<AppsInfo> getAllAppInfo() {
		return db.queryList(AppsInfo.class, "1 = 1 order by sn asc");
	}

	public AppsInfo getAppInfoByAppID(String appId) {
		return db.queryFrist(AppsInfo.class, ":appId = ?", appId);
	}

	public List<AppsInfo> getAppInfoByAppName(String appName) {
		StringBuffer sql = new StringBuffer();
		// A blank appName drops the name filter, so every record with isInStore '1' is listed.
		if (!StringUtils.isBlank(appName)) {
			sql.append(":appName = ? and isInStore='1' order by sn asc");
		} else {
			sql.append("1=1 and isInStore='1' order by sn asc");
		}
		return db.queryList(AppsInfo.class, sql.toString(), appName);
	}

	public List<AppsInfo> getAppInfoByCardId(String cardId) {
		StringBuffer sql = new StringBuffer();
		// As with appName, a blank cardId lists every in-store record.
		if (!StringUtils.isBlank(cardId)) {
			sql.append(":cardId = ? and isInStore='1' order by sn asc");
		} else {
			sql.append("1=1 and isInStore='1' order by sn asc");
		}
		return db.queryList(AppsInfo.class, sql.toString(), cardId);
	}

	public AppsInfo getAppInfoByID(String id) {
		return db.queryFrist(AppsInfo.class, ":id = ?", id);
	}

	public List<AppsInfo> getAppInfoByName(String appName) {
		StringBuffer sql = new StringBuffer();
		List<String> args = new ArrayList<>();

		// Unlike getAppInfoByAppName, no isInStore filter is applied here.
		sql.append(":appName = ? order by sn asc");
		return db.queryList(AppsInfo.class, sql.toString(), appName);
	}

	public AppsInfo getAppInfoByPackageName(String appPackage) {
		return db.queryFrist(AppsInfo.class, ":appPackage = ?", appPackage);
	}

	/**
	 * 获取应用列表
	 */
	public List<AppsInfo> getAppInfoList(String type) {
		String sql;
		// A null or unknown type, e.g. "x", falls through to the last branch, which returns all
		// apps except NATIVE and HTML ones; "1" and "0" test isInstall against '1' and '0', while
		// "class" tests it against 'true'.
		if ("1".equals(type)) {
			sql = "isInstall ='1' order by sn";
		} else if ("0".equals(type)) {
			sql = "isInstall ='0' order by sn";
		} else if ("NATIVE".equals(type)) {
			sql = "appType='NATIVE' order by sn";
		} else if ("home".equals(type)) {
			sql = "appType='home' order by sn";
		} else if ("class".equals(type)) {//所有已安装类型界面
			sql = "appType<>'NATIVE' and isInstall='true' order by sn";
		} else {
			sql = "1=1 and appType<>'NATIVE' and  appType<>'HTML' order by sn";
		}
		return db.queryList(AppsInfo.class, sql);
	}

	public List<AppsInfo> getAppInfoListByPageId(String pageId) {
		return db.queryList(AppsInfo.class, ":pageId = ? order by sn asc", pageId);
	}

	public String saveOrUpdateAppInfo(AppsInfo appsInfo) {
		// Costs one extra lookup per call; an id not yet stored turns the call into a save.
		if (getAppInfoByID(appsInfo.getId()) != null) {
			db.update(appsInfo);
		} else {
			db.save(appsInfo);
		}
		return appsInfo.getId();
	}

	// 在一个事务中批量插入应用信息

	public boolean saveOrUpdateAppInfoList(List<AppsInfo> apps) {
		// A null or empty list returns false without touching the database.
		if (apps != null && apps.size() > 0) {
			db.checkOrCreateTable(AppsInfo.class);
			SQLiteDatabase sdb = db.getDb();
			SQLiteStatement st = null;
			try {
				// The 21 placeholders are bound by position in the loop below, so each bind index
				// must follow this column order; appIcon, pageId and downLoadState are not in the
				// list and are never written by this path.
				st = sdb
						.compileStatement("insert into SMART_ZONE_APPS"
								+ "(id,appId,appType,appName,appImg,appUrl,appDLUrl,"
								+ "appVersionCode,isNew,description,"
								+ "isInstall,appPackage,updateTime,sn,isInStore,"
								+ "resName,cardId,appVersionName,startActivity,installPackage,appImgBg)"
								+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				// All inserts in the loop share this one transaction.
				sdb.beginTransaction();
				for (AppsInfo sk : apps) {
					// bindString rejects null, so a null from any of these getters throws, lands
					// in the catch and rolls back the batch.
					st.bindString(1, sk.getId());
					st.bindString(2, sk.getAppId());
					st.bindString(3, sk.getAppType());
					st.bindString(4, sk.getAppName());
					st.bindString(5, sk.getAppImg());
					st.bindString(6, sk.getAppUrl());
					st.bindString(7, sk.getAppDLUrl());
					st.bindString(8, sk.getAppVersionCode());
					st.bindString(9, sk.getIsNew());
					st.bindString(10, sk.getDescription());
					st.bindString(11, sk.getIsInstall());
					st.bindString(12, sk.getAppPackage());
					st.bindString(13, sk.getUpdateTime());
					st.bindString(14, sk.getSn());
					st.bindString(15, sk.getIsInStore());
					st.bindString(16, sk.getResName());
					st.bindString(17, sk.getCardId());
					st.bindString(18, sk.getAppVersionName());
					st.bindString(19, sk.getStartActivity());
					st.bindString(20, sk.getInstallPackage());
					st.bindString(21, sk.getAppImgBg());

					long id = st.executeInsert();

					// Returning here skips setTransactionSuccessful, so endTransaction in finally
					// rolls back; with three apps, a failing second insert leaves the first one
					// unstored as well.
					if (id < 0) {
						return false;
					}
				}
				// Reached only after every insert succeeded, so the endTransaction in finally
				// commits.
				sdb.setTransactionSuccessful();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (st != null) {
					st.close();
				}
				try {
					if (db != null) {
						sdb.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		} else {
			return false;
		}
	}
}
