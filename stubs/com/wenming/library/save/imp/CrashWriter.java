// Replacement for LogReport's crash writer: writes each uncaught crash to a text file in the app's files dir.
package com.wenming.library.save.imp;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashWriter {

    private final File dir;

    public CrashWriter(Context context) {
        dir = new File(context.getFilesDir(), "crash");
    }

    public File getDir() {
        return dir;
    }

    /** Appends the thread, time and stack trace of one crash to crash/crash-<date>.txt. */
    public void writeCrash(Thread thread, Throwable ex) {
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + day + ".txt"), true))) {
            out.println(new Date() + " " + thread.getName());
            ex.printStackTrace(out);
        } catch (IOException ignored) {
        }
    }
}
