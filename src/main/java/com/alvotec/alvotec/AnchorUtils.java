/*
 * Static helpers that build the device description and client identifier sent with a login
 * request. buildDeviceInfo combines the API level, a time zone string and a feature list, each
 * inside its own try block. As a result, one failing part adds an error line and the rest of the
 * text is still built.
 */
package com.alvotec.alvotec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AnchorUtils {

    public static String describeSystemFeatures(Context context){
        StringBuilder sb = new StringBuilder();
        try {
            PackageManager pm = context.getPackageManager();
            // The method is called by reflection, so any failure lands in the catch below instead
            // of breaking the caller.
            Object[] features = (Object[]) PackageManager.class.getMethod("getSystemAvailableFeatures", new Class<?>[0]).invoke(pm);
            for (Object feature : features) {
                String name = (String) feature.getClass().getField("name").get(feature);
                // A feature with a null name is read as the OpenGL ES entry and printed as its
                // version.
                if (name != null) {
                    sb.append(name);
                } else {
                    String gl = (String) feature.getClass().getMethod("getGlEsVersion").invoke(feature);
                    sb.append("glEsVersion = ").append(gl);
                }
                sb.append("\n");
            }
        } catch (Throwable th) {
            sb.append("Could not retrieve data: ").append(th.getMessage());
        }
        return sb.toString();
    }


    public static String getTimeZoneOffset(){
        // The GMT calendar only supplies the current instant; the formatter below uses the default
        // zone for the offset.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = calendar.getTime();
        @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("Z");
        String localTime = date.format(currentLocalTime);
        // The "Z" pattern gives "+0200"; splitting at 3 and 5 gives "+02:00", so a default zone
        // "Europe/Warsaw" yields "Europe/Warsaw+02:00".
        return TimeZone.getDefault().getID() + localTime.substring(0, 3) + ":" + localTime.substring(3, 5);
    }


    public static String buildDeviceInfo(Context context){
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("API_LEVEL ").append(android.os.Build.VERSION.SDK_INT);
            sb.append("\n");
        } catch (Exception e){
            sb.append("cannot obtain api level\n");
        }
        try{
            sb.append("TIME_ZONE ").append(getTimeZoneOffset());
            sb.append("\n");
        } catch (Exception e){
            sb.append("cannot obtain time zone\n");
        }
        try {
            sb.append(describeSystemFeatures(context));
            sb.append("\n");
        } catch (Exception e){
            sb.append("cannot obtain device features\n");
        }
        return sb.toString();
    }

    public static String getClientId(LoginActivity actv){
        // The device ANDROID_ID with the fixed suffix "own" appended.
        return Settings.Secure.getString(actv.getContentResolver(), Settings.Secure.ANDROID_ID)+"own";
    }

}
