/*
 * Declares the outgoing side of an HTTP/2 connection, paired with FrameReader: the connection
 * preface goes first, then settings and per-stream headers and data, with flush pushing buffered
 * frames out.
 */
package app.http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;
import okio.Buffer;

/**
 * 描述：  二进制帧写入器
 */
public interface FrameWriter extends Closeable {
    // 发送连接前言
    void connectionPreface() throws IOException;

    // 告知写入器内部设置，使用他们对流进行有效编码
    void applySettings(Settings settings) throws IOException;

    // header头部数据
    /**
     * @param outFinished  输出是否结束
     * @param inFinished   输入是否结束
     * @param streamId     流sId
     * @param associatedStreamId 关联的流ID
     * @param headerBlock  数据
     */
    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List headerBlock) throws IOException;

    // 传递数据到远端
    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    // 刷新缓冲数据
    void flush() throws IOException;

    // 返回最大的Data数据长度
    int maxDataLength();

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void settings(Settings settings) throws IOException;

    /**
     * ack marks a reply to a received ping; the two ints form the frame's 8-byte opaque payload.
     */
    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    /**
     * Under HTTP/2, stream id 0 targets the connection-wide flow-control window.
     */
    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

}
