/*
 * Adds details about the app's own package to a JSONObject: package name, installer, version code
 * and name, and application label. Each lookup and put sits in its own try block, so one failure
 * is logged and the remaining fields are still attempted. The class also offers a permission check
 * and a runtime probe that tries to load classes by name. Its keys and messages come from
 * decodeString over a character table.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageInfoCollector {

    public static boolean hasPermission(Context context, String permission) {
        // This is true only when the permission is granted to the calling process or to this app.
        return (context.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED);
    }

     public static void addPackageInfo(Context context, JSONObject json) {
        final PackageManager pm = context.getPackageManager();
        // One tag is shared by every log line written by this method.
        final String tag = decodeString(15, '\0', 2).intern();
        final String packageName = context.getPackageName();

        try {
			json.put(decodeString(2, '\u3eaa', 0).intern(), packageName);
		} catch (JSONException e) {
            LogUtils.LogError(tag,
            				decodeString(34, '\uc3e4', 17).intern(), e);
		}

        // This can return null. org.json's put with a null value removes the key rather than
        // storing it.
        String installerPackageName = pm.getInstallerPackageName( packageName );
        
        try {
			json.put(decodeString(2, '\u4e53', 51).intern(), installerPackageName);
		} catch (JSONException e) {
            LogUtils.LogDebug(tag, decodeString(52, '\u3ad7', 53).intern() + e.getLocalizedMessage());
		}
      
        try {
        	PackageInfo packageInfo = pm.getPackageInfo( packageName, 0 );
        	
            // The version code is stored as a string, not a number.
            json.put(decodeString(2, '\uee77', 105).intern(), Integer.toString(packageInfo.versionCode));
            json.put(decodeString(2, '\0', 107).intern(), packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.LogDebug(tag, decodeString(33, '\0', 109).intern() + packageName
            							+ decodeString(10, '\0', 142).intern() + e.getLocalizedMessage());
        } catch (JSONException e) {
            LogUtils.LogDebug(tag, decodeString(46, '\u8da1', 152).intern() + e.getLocalizedMessage());
		}
        try {
        	// The label is looked up separately, so it is still recorded even if the version
        	// lookup above failed.
        	ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            json.put(decodeString(2, '\ud292', 198).intern(), pm.getApplicationLabel(applicationInfo).toString());
          
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.LogDebug(tag, decodeString(33, '\0', 109).intern() + packageName
            				+ decodeString(10, '\0', 142).intern() + e.getLocalizedMessage());
        } catch (JSONException e) {
            LogUtils.LogDebug(tag, decodeString(43, '\0', 200).intern() + e.getLocalizedMessage());
		}
    }
     
     /**
      * Two class names are tried in order: the first that loads decides the result, and a third
      * result is returned when neither loads. Class.forName also initializes the class it finds.
      */
     public static String detectRuntime(){
    	 try{
    		 Class.forName(decodeString(30, '\0', 243).intern());
    		 return decodeString(1, '\ua721', 273).intern();
    	 }catch (ClassNotFoundException e){
    		 try{
    			 Class.forName(decodeString(49, '\0', 274).intern());
    			 return decodeString(1, '\uf86a', 323).intern();
    		 }catch (ClassNotFoundException ex){
    			 return decodeString(1, '\0', 324).intern();
    		 }
    	 }
     }
     private static char[] encodedChars = {};
     private static long xorKey = -2464232662335273588L;
     
     // Decodes an obfuscated string stored in the encoded character table.
     private static String decodeString(int length, char xor, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++)
           result[i] = (char) (int) (encodedChars[key + i] ^ i * xorKey ^ xor);

        return new String(result);
     }
}
