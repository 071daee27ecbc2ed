/*
 * Keeps a login token in an app-private file and builds the start URL from it, with the token
 * methods resting on whole-file write and read helpers.
 */
package com.dorrevik.chengguan.core;

import android.content.Context;

import com.dorrevik.chengguan.MyApp;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class DataStore {
    private static final String tokenFile = "token.dat";

    //token
   public static void writeToken(String token){
        writeFile(tokenFile,token);
    }
    public static String readToken(){
        return readFile(tokenFile);
    }
    public static void clearToken(){
        // Clearing writes an empty string rather than deleting the file, so readToken returns ""
        // and getTokenUrl falls back to the bare base URL.
        writeFile(tokenFile,"");
    }
    public static String getTokenUrl(){
        String t = readToken();
        // Token is null when the file is missing or unreadable; a token "a=1" yields MyApp.URL +
        // "/login/sso?a=1".
        if (t != null && !t.equals(""))
            return MyApp.URL+"/login/sso?"+t;
        return MyApp.URL;
    }





    /*
    文件读写
     */
    public static void writeFile(String f, String val){
        // MODE_PRIVATE replaces the whole file, and a failed write is only printed.
        try (FileOutputStream outStream = MyApp.Instance.openFileOutput(f,Context.MODE_PRIVATE)) {
            outStream.write(val.getBytes());} catch (Exception e) {e.printStackTrace();}
    }
    public static String readFile(String f){
        // Stays null when the file cannot be opened or read.
        String res = null;
        try (FileInputStream inStream = MyApp.Instance.openFileInput(f)) {
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);res = new String(buffer,"UTF-8");} catch (Exception e) {e.printStackTrace();}
        return res;
    }

}
