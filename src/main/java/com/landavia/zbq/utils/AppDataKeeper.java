/*
 * Persists strings in one SharedPreferences file named by PREFERENCES_NAME, each under its own
 * fixed key, plus scan history entries whose key is a user id given by the caller. Each write
 * method opens the file, puts one string and commits it synchronously. Each read method reopens
 * the file and looks up the same key. Writes are skipped when the context or the value is null,
 * and reads return null for a null context. Only clear removes stored values, and it removes all
 * of them at once.
 */
package com.landavia.zbq.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppDataKeeper {

    /**
     * Every method opens this same file, so all fixed keys below share one namespace with the
     * per-user scan history keys.
     */
    private static final String PREFERENCES_NAME = "com_landavia_data";
    
    private static final String APP_START_IMG = "app_start_img";
 
    
    /**
     * A null img leaves any earlier value in place, so a setter here cannot erase a key. commit
     * writes to disk before returning, so it blocks the calling thread.
     */
    public static void writeAppImg(Context cxt,String img){
    	if (cxt != null && img != null) {
    		SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
            SharedPreferences.Editor edit = settings.edit();
            edit.putString(APP_START_IMG, img);
            edit.commit();
        }
	}
	
    /**
     * Returns null both when nothing was stored and when cxt is null, so callers cannot tell these
     * two cases apart.
     */
    public static String readAppImg(Context cxt){
        if (cxt != null) {
            SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
            return settings.getString(APP_START_IMG, null);
        }
        return null;   	
    }

    private static final String ACCESS_TOKEN = "access_token";
    public static void writeToken(Context cxt, String token) {
        if (cxt != null && token != null) {
            SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
            SharedPreferences.Editor edit = settings.edit();
            edit.putString(ACCESS_TOKEN, token);
            edit.commit();
        }
    }

    public static String readToken(Context cxt) {
        if (cxt != null) {
            SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
            return settings.getString(ACCESS_TOKEN, null);
        }
        return null;
    }
    
    private static final String RANDOM_CODE = "random_code";
    
    public static void writeCode(Context cxt, String code) {
        if (cxt != null && code != null) {
            SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
            SharedPreferences.Editor edit = settings.edit();
            edit.putString(RANDOM_CODE, code);
            edit.commit();
        }
    }

    public static String readCode(Context cxt) {
        if (cxt != null) {
            SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
            return settings.getString(RANDOM_CODE, null);
        }
        return null;
    }
    
   /**
    * The expiry is kept as the raw string it was given; nothing here parses it or checks it as a
    * number.
    */
   private static final String Expires_in="expires_in";
   
   public static void writeExpires_in(Context cxt, String expires_IN) {
       if (cxt != null && expires_IN != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(Expires_in, expires_IN);
           edit.commit();
       }
   }

   public static String readExpires_in(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(Expires_in, null);
       }
       return null;
        }
   
   private static final String Companyid="Companyid";
   
   public static void writeCompanyid(Context cxt, String ComId) {
       if (cxt != null && ComId!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(Companyid, ComId);
           edit.commit();
       }
   }

   public static String readCompanyid(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(Companyid, null);
       }
       return null;
        }
   
   private static final String Company="Company";
   
   public static void writeCompany(Context cxt, String Company1) {
       if (cxt != null && Company1!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(Company, Company1);
           edit.commit();
       }
   }

   public static String readCompany(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(Company, null);
       }
       return null;
        }
   
   private static final String nickName="nickName";
   
   public static void writeNickName(Context cxt, String nickNam) {
       if (cxt != null && nickNam!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(nickName, nickNam);
           edit.commit();
       }
   }

   public static String readNickName(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(nickName, null);
       }
       return null;
        }
   
   private static final String headUrl="headUrl";
   
   public static void writeHeadUrl(Context cxt, String headUr) {
       if (cxt != null && headUr!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(headUrl, headUr);
           edit.commit();
       }
   }

   public static String readHeadUrl(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(headUrl, null);
       }
       return null;
        }
   
   private static final String PinPai="PinPai";
   
   public static void writePinPai(Context cxt, String PinPai1) {
       if (cxt != null && PinPai1!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(PinPai, PinPai1);
           edit.commit();
       }
   }

   /**
    * Unlike most readers here, a missing key yields an empty string, but a null cxt still yields
    * null, so callers must handle both results.
    */
   public static String readPinPai(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(PinPai, "");
       }
       return null;
        }
   
   private static final String kuCun="kuCun";
   
   public static void writeKuCun(Context cxt, String KuCun1) {
       if (cxt != null && KuCun1!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(kuCun, KuCun1);
           edit.commit();
       }
   }

   /**
    * Same split as readPinPai: an empty string when the key is absent, and null only when cxt is
    * null.
    */
   public static String readKuCun(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(kuCun, "");
       }
       return null;
        }

	/**
	 * Removes every key in the file in one synchronous commit, including the scan history entries
	 * written under user ids.
	 */
	public static void clear(Context cxt) {
		if (cxt != null) {
            SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
            SharedPreferences.Editor edit = settings.edit();
            edit.clear();
            edit.commit();
        }
	}
   
   private static final String userid="userid";
   
   /**
    * The user id is stored under the key "userid".
    */
   public static void writeUserID(Context cxt, String userId) {
       if (cxt != null && userId!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(userid, userId);
           edit.commit();
       }
   }

   public static String readUserId(Context cxt) {      
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           return settings.getString(userid, null);
       }
       return null;
        }
   
   // Scan history is stored under the user id as key
   public static void writeScanDataHisTory(Context cxt, String data,String userid1) {
       if (cxt != null && data!= null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           SharedPreferences.Editor edit = settings.edit();
           edit.putString(userid1, data);
           edit.commit();
       }
   }

   /**
    * Returns null when cxt is null or when no history was saved under that user id.
    */
   public static String readScanDataHisTory(Context cxt,String userid1) {  
	   String  s=null;
       if (cxt != null) {
           SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,Context.MODE_APPEND);
           s= settings.getString(userid1, null);
       }
       return s;
   }

  
}
