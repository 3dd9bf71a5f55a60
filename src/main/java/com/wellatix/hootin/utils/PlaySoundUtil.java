/*
 * Plays short bundled raw sounds with a fresh MediaPlayer for each call: either a fixed coin sound
 * or a sound picked by a push type code. Each player goes through setting the data source,
 * prepare, registering release listeners and start. It is released on completion, on a playback
 * error, or right away if setup fails or nothing matches.
 */
package com.wellatix.hootin.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.wellatix.hootin.R;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.io.IOException;

public class PlaySoundUtil {

    /**
     * The player is released once playback completes or fails.
     */
    public static void playMp3(Context context){
        // 第一步：创建MediaPlayer对象
        MediaPlayer player = new MediaPlayer();
        try {
            // 第二步：获取数据源
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(R.raw.coins);
            // 第三步：设置数据源
            player.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // 第四步：准备
            player.prepare();
            // The listeners are registered before start(), so a player that finishes or fails at
            // once is still released.
            releaseWhenDone(player);
            // 第五步：播放音乐
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Setup failed before playback, so no listener is registered and the player is freed
            // here.
            player.release();
        }
    }

    private static void releaseWhenDone(MediaPlayer player) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // Returning true marks the error as handled, so the completion listener is not also called
        // and release runs only once.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                return true;
            }
        });
    }

    public static void playJpushMp3(Context context,String push_type){
        // A null or empty type returns before any MediaPlayer is created.
        if (StringUtil.isEmpty(push_type)){
            return;
        }
        // 第一步：创建MediaPlayer对象
        MediaPlayer player = new MediaPlayer();
        AssetFileDescriptor fileDescriptor = null;
        try {
            // 第二步：获取数据源
            if (push_type.equals("1")) {
                fileDescriptor = context.getResources().openRawResourceFd(R.raw.area);
            } else if(push_type.equals("2")) {
                fileDescriptor = context.getResources().openRawResourceFd(R.raw.device);

            }else if(push_type.equals("3")) {
                fileDescriptor = context.getResources().openRawResourceFd(R.raw.goods_shelves);

            }else if(push_type.equals("4")) {
                fileDescriptor = context.getResources().openRawResourceFd(R.raw.normal);

            }else if(push_type.equals("5")) {
                fileDescriptor = context.getResources().openRawResourceFd(R.raw.advent_goods);

            }else if(push_type.equals("6")) {
                fileDescriptor = context.getResources().openRawResourceFd(R.raw.normal);

            }
            if (null != fileDescriptor){
                // 第三步：设置数据源
                player.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
                // 第四步：准备
                player.prepare();
                releaseWhenDone(player);
                // 第五步：播放音乐
                player.start();
            } else {
                // No sound matched, so the unused player is freed without playing.
                player.release();
            }

        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }

}
