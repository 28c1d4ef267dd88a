/*
 * Records microphone audio to a timestamped ".amr" file through one shared MediaRecorder and
 * reports a coarse loudness level. start builds and starts a new recorder, setting recording and
 * calling the listener only after prepare succeeds. stop ends and releases the recorder, and
 * cancel also deletes the file. The output path stays readable through getOutputPath until cancel
 * clears it.
 */
package com.dalnelia.goshort.views.recorder;

import app.util.CacheDirs;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    public static AudioRecorder instance;
    public MediaRecorder recorder;
    public String outputPath;
    public boolean recording;
    public RecordListener listener;

    public interface RecordListener {
        void onRecordStarted();
    }

    /**
     * Created lazily, with the null check repeated inside the class lock so two threads cannot
     * both build one.
     */
    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    public void cancel() {
        // Stops first, then deletes the file and clears outputPath, so getOutputPath returns null
        // afterwards.
        stop();
        if (outputPath != null) {
            File file = new File(outputPath);
            file.delete();
            outputPath = null;
        }

    }

    public String getOutputPath() {
        return outputPath;
    }

    public void start() {
        // Cleared first so getVolumeLevel returns 1 until this start actually begins recording.
        recording = false;
        String fileName = generateFileName();
        File outputFile = new File(CacheDirs.getImageDir(), fileName);
        // The path is stored before prepare, so after a failed prepare getOutputPath still returns
        // it and cancel deletes that file.
        outputPath = outputFile.getAbsolutePath();

        recorder = new MediaRecorder();
        recorder.setOutputFile(outputFile.getAbsolutePath());
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        try {
            // 准备、开始
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed prepare the recorder is released and cleared, recording stays false and
            // the listener is not called.
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        recording = true;

        if (listener != null) {
            listener.onRecordStarted();
        }
    }

    public final String generateFileName() {
        return System.currentTimeMillis() + ".amr";
    }

    public void stop() {
        // Without a recorder this returns at once, so a second stop, or cancel after stop, does
        // nothing more.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (IllegalStateException e) {
            Log.i("Exception", Log.getStackTraceString(e) + "123");
        } catch (RuntimeException e) {
            Log.i("Exception", Log.getStackTraceString(e) + "123");
        } catch (Exception e) {
            Log.i("Exception", Log.getStackTraceString(e) + "123");
        }
        // The recorder is released and cleared even when stop throws, so the next start always
        // builds a new MediaRecorder.
        recorder.release();
        recorder = null;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }


    /**
     * 获取当前音量大小
     */
    public int getVolumeLevel(int maxSize) {
        // Outside a running recording the lowest level, 1, is reported, as it is when reading the
        // amplitude throws.
        if (!recording || recorder == null) {
            return 1;
        }
        try {
            // Divides the peak amplitude by 600, converts it to decibels, quarters that by integer
            // division, and maps 0 to 5 onto levels 1 to 6, with anything higher giving 7.
            // Example: amplitude 6000 gives ratio 10, 20 dB, 5, level 6; amplitude 1200 gives
            // ratio 2, 6 dB, 1, level 2; a ratio of 1 or less stays at 0 dB, level 1.
            int ratio = recorder.getMaxAmplitude() / 600;
            int db = 0;// 分贝
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            db = db / 4;
            int level = 7;
            switch (db) {
                case 0:
                    level = 1;
                    break;
                case 1:
                    level = 2;
                    break;
                case 2:
                    level = 3;

                    break;
                case 3:
                    level = 4;
                    break;
                case 4:
                    level = 5;
                    break;
                case 5:
                    level = 6;
                    break;
            }
            return level;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }


}
