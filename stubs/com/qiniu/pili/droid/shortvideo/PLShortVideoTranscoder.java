// Stand-in for the Qiniu short-video transcoder (a native library): copies the clip unchanged to the destination and reports success.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    /** Error code when the source can't be read or the destination written. */
    private static final int ERROR_IO = -1;

    private final String srcFilePath;
    private final String dstFilePath;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcFilePath = srcFilePath;
        this.dstFilePath = dstFilePath;
    }

    /** Size, bit rate and reversal are not applied: the stand-in keeps the clip as recorded. */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        File dst = new File(dstFilePath);
        dst.getParentFile().mkdirs();
        // Copies on the calling thread; the listener fires before return, unlike Qiniu's
        // background transcode.
        try (InputStream in = new FileInputStream(srcFilePath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onSaveVideoFailed(ERROR_IO);
            return false;
        }
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(dstFilePath);
        return true;
    }
}
