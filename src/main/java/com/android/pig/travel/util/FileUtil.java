/*
 * Works out a per-app storage directory and builds the app's named subdirectories (cache, image,
 * voice, chat files) inside it, creating them when needed. The app directory is on external
 * storage when it is mounted and writable, and under the app's internal files directory otherwise.
 * Every directory getter goes through getOrCreateDir, which calls getAppDir and then ensureDir, so
 * each call checks the storage state again and may create folders. The other helpers copy, read,
 * write and delete files, scan external storage for documents grouped by FileItem type, and format
 * sizes. Most of them catch exceptions, print the stack trace and report failure as false, null or
 * "" instead of throwing.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.android.pig.travel.module.FileItem;
import com.android.pig.travel.manager.ThreadPoolManager;
import com.asdid.pdfig.tfdgel.R;

import org.apache.commons.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtil {
    /**
     * Package name read once when the class loads; it is the last path segment of the app
     * directory in both storage branches.
     */
    private static String appDirName = AppHelper.getPackageName();

    /**
     * Storage state is checked again on every call. If external storage stops being writable,
     * later calls return a path under internal storage, and files written earlier stay at the old
     * location.
     */
    public static String getAppDir(){
        File file;
        if(isExternalStorageWritable()){
            file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + appDirName);
        } else {
            file = new File(AppHelper.getApplication().getFilesDir().getAbsolutePath() + File.separator + appDirName);
        }

        if(!file.exists()){
            // The result of mkdirs is not checked, so the path is returned even if the directory
            // could not be created.
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    /**
     * App文件根目录.
     */
    public static String getBaseDir(){
        // An empty subDir makes getOrCreateDir return the app directory itself, so this gives the
        // same path as getRootDir.
        return getOrCreateDir("");
    }

    /**
     * APP缓存目录.
     */
    public static String getCacheDir(){
        return getOrCreateDir("/cache");
    }

    /**
     * 图片存放目录.
     */
    public static String getImageDir(){
        return getOrCreateDir("/image");
    }

    /**
     * 语音存放目录.
     */
    public static String getVoiceDir(){
        return getOrCreateDir("/voice");
    }

    /**
     * 聊天文件存放目录
     */
    public static String getChatFileDir() {
        return getOrCreateDir("/.chat_file");
    }

    /**
     * 根目录.
     */
    public static String getRootDir(){
        return getOrCreateDir("");
    }

    public static String getOrCreateDir(String subDir){
        String appDir = getAppDir();
        String path = appDir;

        // subDir is joined by plain concatenation, so it must start with "/": "/sdcard/pkg" plus
        // "/image" gives "/sdcard/pkg/image". Null or empty keeps the app directory.
        if(!TextUtils.isEmpty(subDir)){
            path = appDir + subDir;
        }

        // false means no .nomedia marker is created in any directory made through this path.
        return ensureDir(path, false);
    }

    /**
     * The .nomedia marker is created only when this call made the directory. A directory that
     * already exists never gets one added here. The absolute path is returned even if mkdirs
     * failed.
     */
    public static String ensureDir(String path, boolean addNomediaFile){
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();

            if(addNomediaFile){
                File nomedia = new File(path + File.separator + ".nomedia");
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * Returns the path for fileName in the image directory but does not create the file. Returns
     * null if any step throws.
     */
    public static String prepareImageFile(String fileName){
        String filePath = null;
        try {
            File parentDir = new File(getOrCreateDir("/image"));
            if(!parentDir.exists()){
                parentDir.mkdirs();
            }

            File file = new File(getOrCreateDir("/image") + File.separator + fileName);
            // Any earlier file with the same name is removed, so the caller starts writing into an
            // empty file.
            if(file.exists()){
                file.delete();
            }

            filePath = file.getPath();
        } catch (Exception e){
            e.printStackTrace();
        }

        return filePath;
    }

    /**
     * 复制文件
     *
     * @param src 源文件路径
     * @param dest 目标文件路径
     */
    public static boolean copyFile(String src, String dest) {
        // Stays false unless both paths are non-empty, src exists, and every byte has been copied
        // and flushed. An existing dest is truncated by FileOutputStream and then overwritten. The
        // parent folder of dest must already exist; if it doesn't, opening dest fails and false is
        // returned.
        boolean success = false;

        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(dest)) {
            File file = new File(src);

            if (file.exists()) {
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    bis = new BufferedInputStream(new FileInputStream(file));
                    bos = new BufferedOutputStream(new FileOutputStream(new File(dest)));
                    // 5 KB chunks; read returns -1 at end of file, which ends the loop.
                    byte[] buffer = new byte[5 * 1024];
                    int length = -1;
                    while ((length = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, length);
                    }
                    bos.flush();

                    success = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try, so an error closing the input still
                    // lets the output be closed.
                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * 目标文件不存在时，拷贝文件
     */
    public static void copyFileIfMissing(String src, String dest) {
        // Copies only when dest does not exist, so an existing target is never overwritten, and it
        // skips the case where both strings are equal. The boolean result of copyFile is dropped.
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(dest)
                && !src.equals(dest)) {
            File file = new File(dest);
            if (!file.exists()) {
                FileUtil.copyFile(src, dest);
            }
        }
    }

    /**
     * 在子线程执行拷贝文件
     *
     * @param src 源文件路径
     * @param dest 目标文件路径
     */
    public static void copyFileAsync(String src, String dest) {
        // Runs the copy on a pool thread and returns at once. The caller gets no result and no
        // signal when the copy is done.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                copyFileIfMissing(src, dest);
            }
        });
    }

    /**
     * True only when the storage state is MEDIA_MOUNTED and the external root reports canWrite.
     * Any exception leaves false, and the return in finally always hands back canWrite.
     */
    public static boolean isExternalStorageWritable(){
        boolean canWrite = false;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if(Environment.getExternalStorageDirectory().canWrite()){
                    canWrite = true;
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            return canWrite;
        }
    }

    /**
     * Missing ancestors are created first by recursing with isDirectory true, and their results
     * are ignored. Returns true when the file already exists; otherwise returns the result of
     * mkdir or createNewFile. An IOException from createNewFile reaches the caller.
     */
    public static boolean createFileOrDir(File file, boolean isDirectory) throws IOException {
        boolean success = true;
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                createFileOrDir(file.getParentFile(), true);
            }
            if (isDirectory) {
                success = file.mkdir();
            } else {
                success = file.createNewFile();
            }
        }

        return success;
    }
    public static boolean deleteFile(String path) {
        // Commons IO deleteQuietly removes a file, or a directory with all its contents, and
        // returns false instead of throwing.
        return FileUtils.deleteQuietly(new File(path));
    }

    /**
     * Returns null when the file is missing or empty. Because the size check runs after the catch,
     * any bytes read before an exception are still returned.
     */
    public static byte[] readBytes(File file) {
        byte[] result = null;
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int readed;
                while (-1 != (readed = fis.read(buffer))) {
                    arrayOutputStream.write(buffer, 0, readed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                        arrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            if (arrayOutputStream.size() > 0) {
                result = arrayOutputStream.toByteArray();
            }
        }

        return result;
    }

    /**
     * Creates or truncates the file and returns true only after the whole array has been written.
     * The parent directory must exist, or FileNotFoundException gives false.
     */
    public static boolean writeBytes(byte[] data, File file) {
        boolean result = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(data);
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean fileExists(String path) {
        boolean exists = false;
        try {
            exists = new File(path).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * 按文件类型分类存储文档
     */
    public static Map<String, List<FileItem>> getFilesByType(Context context) {
        // Walks all of external storage recursively; a null extension filter in
        // FileUtils.listFiles means every file is listed. Files in or under a hidden directory are
        // skipped. The map keys are WORD, EXCEL, PDF and OTHERS, and a key is present only when
        // its list is non-empty.
        Map<String, List<FileItem>> filesMap = new HashMap<String, List<FileItem>>();

        List<FileItem> wordList = new ArrayList<FileItem>();
        List<FileItem> excelList = new ArrayList<FileItem>();
        List<FileItem> pdfList = new ArrayList<FileItem>();
        List<FileItem> otherList = new ArrayList<FileItem>();

        Collection<File> fileCollection = FileUtils.listFiles(new File(Environment.getExternalStorageDirectory() + "/"), null, true);
        for (File file : fileCollection) {
            // isHiddenPath walks up the whole parent chain for each file.
            if (isHiddenPath(file)) {
                continue;
            }

            FileItem item = new FileItem(file.getAbsolutePath());
            if (item.getFileType() == FileItem.FileType.WORD) {
                wordList.add(item);
            } else if (item.getFileType() == FileItem.FileType.EXCEL) {
                excelList.add(item);
            } else if (item.getFileType() == FileItem.FileType.PDF) {
                pdfList.add(item);
            } else if (item.getFileType() == FileItem.FileType.OTHER) {
                otherList.add(item);
            }
        }

        if (wordList.size() > 0) {
            filesMap.put("WORD", wordList);
        }
        if (excelList.size() > 0) {
            filesMap.put("EXCEL", excelList);
        }
        if (pdfList.size() > 0) {
            filesMap.put("PDF", pdfList);
        }
        if (otherList.size() > 0) {
            filesMap.put("OTHERS", otherList);
        }

        return filesMap;
    }

    /**
     * 判断文件本身或其任一上级目录是否为隐藏.
     */
    public static boolean isHiddenPath(File file) {
        // True if the file or any ancestor below "/" is hidden; on Unix-like systems File.isHidden
        // means the name starts with a dot. For example, /sdcard/.cache/a.pdf is hidden because
        // its parent .cache is hidden.
        String path = file.getAbsolutePath();
        boolean hiddenPath = false;
        if (!file.isHidden()) {
            while (!path.equals("/")) {
                if (file.getParentFile().isHidden()) {
                    hiddenPath = true;
                    break;
                }
                file = file.getParentFile();
                path = file.getAbsolutePath();
            }
        } else {
            hiddenPath = true;
        }
        return hiddenPath;
    }


    /**
     * 文件大小格式化
     */
    public static String formatFileSize(Context context, long fileSize) {
        String fileSizeString = "";
        String wrongSize = "";
        // Zero and negative sizes return an empty string.
        if (fileSize <= 0L) {
            return wrongSize;
        }
        // The scaled value is put into R.string.file_tip_text. Below 1024 the byte count is used
        // as is; below 1038336 it is divided by 1024.0, so 2048 takes the second branch; larger
        // sizes are divided by 1024.0 twice.
        if (fileSize < 1024L) {
            fileSizeString = String.format("", Double.valueOf(fileSize / 1.0)) + "";
            return context.getString(R.string.file_tip_text, fileSizeString);
        } else if (fileSize < 1038336L) {
            fileSizeString = String.format("", Double.valueOf(fileSize / 1024.0)) + "";
            return context.getString(R.string.file_tip_text, fileSizeString);
        } else {
            fileSizeString = String.format("", Double.valueOf(fileSize / 1024.0 / 1024.0)) + "";
            return context.getString(R.string.file_tip_text, fileSizeString);
        }
    }

    /**
     * 检查一个目录里是否有指定的文件
     *
     * @param dir 目录完整路径
     */
    public static boolean fileExistsIn(String dir, String name) {
        // File(dir, name) adds the separator between the two parts, so dir needs no trailing
        // slash.
        return new File(dir, name).exists();
    }

}
