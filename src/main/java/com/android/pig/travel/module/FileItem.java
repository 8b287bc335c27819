/*
 * Wraps a file path as a selectable list item: the constructor derives the file name, a type from
 * the extension and the on-disk size, and starts it unselected through FlagState's setSelected.
 * getIconRes maps the type to a drawable. Equality and hashing use the path alone, so two items
 * for the same path count as one in sets and maps.
 */
package com.android.pig.travel.module;

import android.text.TextUtils;

import com.asdid.pdfig.tfdgel.R;

import java.io.File;

public class FileItem extends FlagState{
    private String path;
    private FileType fileType;
    private String fileName;
    private long size;

    public enum FileType {
        WORD,
        EXCEL,
        PDF,
        OTHER,
        PPT,
        INVALID
    }

    /**
     * The size stays 0 when the file does not exist, while type and name come from the string
     * alone and are set even then. A null path fails in updateTypeFromPath before anything else
     * runs.
     */
    public FileItem(String path) {
        this.path = path;
        updateTypeFromPath(path);
        setFileName(path);
        setSelected(false);
        File file = new File(path);
        if (file.exists()) {
            size = file.length();
        }
    }

    public long getSize() {
        return size;
    }
    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }
    
    public FileType getFileType() {
        return fileType;
    }
    
    /**
     * Keeps the text after the last '/': "/sdcard/a.docx" gives "a.docx", a path with no slash is
     * used whole, and null or empty leaves fileName unchanged.
     */
    public void setFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        }
    }
    
    public void updateTypeFromPath(String path) {
        // Takes the text after the last '.', or the whole path when there is no dot;
        // "/x/report.pdf" gives "pdf". Matching is case-sensitive, so "A.PDF" ends as INVALID, as
        // does a path ending in '.'.
        String substring = path.substring(path.lastIndexOf(".") + 1);
        if (TextUtils.isEmpty(substring)) {
            fileType = FileType.INVALID;
        } else if (substring.equals("doc") || substring.equals("docx")) {
            // doc
            fileType = FileType.WORD;
        } else if (substring.equals("xls") || substring.equals("xlsx")) {
            // xls
            fileType = FileType.EXCEL;
        } else if (substring.equals("pdf")) {
            // pdf
            fileType = FileType.PDF;
        } else if (substring.equals("ppt") || substring.equals("pptx")) {
            // ppt
            fileType = FileType.PPT;
        } else {
            fileType = FileType.INVALID;
        }
    }
    
    /**
     * INVALID has no branch and keeps the starting value of -1.
     */
    public int getIconRes() {
        int resId = -1;
        if (fileType == FileType.PDF) {
            resId = R.drawable.icon_pdf;
        } else if (fileType == FileType.WORD) {
            resId = R.drawable.icon_word;
        } else if (fileType == FileType.EXCEL) {
            resId = R.drawable.icon_excel;
        } else if (fileType == FileType.OTHER){
            resId = R.drawable.icon_txt;
        } else if (fileType == FileType.PPT) {
            resId = R.drawable.icon_ppt;
        }

        return resId;
    }

    @Override
    public boolean equals(Object object) {
        // Compares only the paths, which matches hashCode below.
        FileItem path = (FileItem) object;
        return path.getPath().equals(this.path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
