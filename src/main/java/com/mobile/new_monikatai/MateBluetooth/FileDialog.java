/*
 * The object keeps the folder being shown and its entry names. loadFileList refreshes both, and
 * showDialog builds a fresh dialog from them, so entering a folder means loading it and then
 * showing again on the same object.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user pick a file under a folder. The dialog lists "..", then the folder's entries by
 * name; a folder opens in a new dialog, and a file is handed to every listener.
 */
public class FileDialog {

    private static final String PARENT_DIR = "..";

    public interface FileSelectedListener {
        void fileSelected(File file);
    }

    private final Activity activity;
    private final ListenerList<FileSelectedListener> fileListenerList = new ListenerList<FileSelectedListener>();
    private File currentPath;
    private String[] fileList;

    public FileDialog(Activity activity, File path) {
        this.activity = activity;
        loadFileList(path);
    }

    public void addFileListener(FileSelectedListener listener) {
        fileListenerList.add(listener);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(currentPath.getPath());
        builder.setItems(fileList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String name = fileList[which];
                // loadFileList adds ".." only when a parent exists, so getParentFile here is never
                // null.
                File chosen = name.equals(PARENT_DIR) ? currentPath.getParentFile() : new File(currentPath, name);
                dialog.cancel();
                // Anything that is not a directory, a path that no longer exists included, is
                // handed to the listeners as a file.
                if (chosen.isDirectory()) {
                    loadFileList(chosen);
                    showDialog();
                } else {
                    fireFileSelectedEvent(chosen);
                }
            }
        });
        builder.show();
    }

    private void fireFileSelectedEvent(final File file) {
        fileListenerList.fireEvent(new ListenerList.FireHandler<FileSelectedListener>() {
            public void fireEvent(FileSelectedListener listener) {
                listener.fileSelected(file);
            }
        });
    }

    private void loadFileList(File path) {
        currentPath = path;
        List<String> names = new ArrayList<String>();
        if (path.getParentFile() != null) names.add(PARENT_DIR);
        // list returns null when path is not a readable folder; the dialog then holds only "..",
        // or nothing at all at the root.
        String[] entries = path.list();
        if (entries != null) {
            // Plain String order, so names with capitals come before lowercase ones, for example
            // "Zeta" before "alpha", with folders and files mixed.
            Arrays.sort(entries);
            names.addAll(Arrays.asList(entries));
        }
        fileList = names.toArray(new String[0]);
    }
}
