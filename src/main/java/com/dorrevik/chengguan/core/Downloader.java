/*
 * Downloads a URL into the public DCIM directory on a background task and reports the outcome to a
 * listener once the task finishes. start fills in the target path on the caller's FileInfo, the
 * task copies the bytes and sets result, and onPostExecute hands that same FileInfo object to the
 * listener. A file already present under the same name counts as done without any network access.
 */
package com.dorrevik.chengguan.core;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Downloader {
    public interface FinishListener{
        void update(FileInfo fileInfo);
    }
    /**
     * The caller sets url and name, start sets path and fullName, and the background task sets
     * result; mime is not read anywhere in this class.
     */
    public static class FileInfo {
        public String url;
        public String name;
        public String path;
        public String mime;
        public String fullName;
        public boolean result;

        @Override
        public String toString() {
            return "FileInfo{" +
                    "url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    ", path='" + path + '\'' +
                    ", mime='" + mime + '\'' +
                    ", fullName='" + fullName + '\'' +
                    ", result=" + result +
                    '}';
        }
    }

    public static void start(final FileInfo file, final FinishListener downFinishListener) {
        //文件保存路径
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        // With a directory of /x/DCIM and name a.jpg, fullName becomes /x/DCIM/a.jpg, and this
        // path serves both the existence check and the output.
        file.path = downloadDir.getPath();
        //最终图片路径
        file.fullName = file.path + File.separator + file.name;
        Log.e("下载图片的url",file.url);
        new AsyncTask<Void, Void, FileInfo>() {
            @Override
            protected FileInfo doInBackground(Void... params) {
                File localFile = new File(file.fullName);
                // Any file at that path, whatever its contents, is reported as a success.
                if (localFile.exists()) {
                    file.result = true;
                    return file;
                }
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new URL(file.url).openStream();
                    if (inputStream == null) {
                        return file;
                    }
                    outputStream = new FileOutputStream(localFile);
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    Log.e("OK??","----------");
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    outputStream.close();
                    file.result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure closes whichever streams were opened before the partial file is
                    // removed.
                    file.result = false;
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                    // A file cut off midway would count as downloaded next time.
                    localFile.delete();
                }
                return file;
            }

            @Override
            protected void onPostExecute(FileInfo bean) {
                super.onPostExecute(bean);
                // The listener is called on the main thread after doInBackground returns, and
                // every return path in doInBackground hands back the non-null file.
                if (bean != null) {

                    downFinishListener.update(bean);
                }
            }
        }.execute();
    }
}
