package app.http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;
import okio.BufferedSource;
import okio.ByteString;

/**
 * 描述：  二进制帧读取器
 */
public interface FrameReader extends Closeable {

    // 处理 NextFrames to Handler
    boolean nextFrame(FrameHandler handler) throws IOException;

    interface FrameHandler {

        // 收到 DATA 帧
        void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException;

        // 收到报文头

        /**
         * @param inFinished       inFinished
         * @param outFinished      outFinished
         * @param streamId         流ID
         * @param associatedStreamId 指定流ID
         * @param headerBlock      报文block
         * @param headersMode      报文模式
         */
        void headers(boolean inFinished, boolean outFinished, int streamId, int associatedStreamId, List headerBlock, HeadersMode headersMode);

        // RST_STREAM
        void rstStream(int streamId, ErrorCode errorCode);

        // 收到 ACK 响应
        void ackSettings();

        // 收到 Settings 帧
        void settings(boolean clearPrevious, Settings settings);

        /**
         * PING 类型帧.
         * @param ack     // 是否是pong回应
         * @param payload1  // 自定义参数1
         * @param payload2 // 自定义参数2
         */
        void ping(boolean ack, int payload1, int payload2);

        /**
         * GOAWAY 类型帧，告诉对端关闭该Connection通道
         * @param lastGoodStreamId  lastGoodStreamId
         * @param errorCode        errorCode
         * @param debugData        debugData
         */
        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        /**
         * 更新窗口大小，flow-control.
         * @param streamId            流ID
         * @param windowSizeIncrement 空间大小
         */
        void windowUpdate(int streamId, long windowSizeIncrement);

        // PRIORITY 帧
        void priority(int streamId, int streamDependency, int weight, boolean exclusive);

        /**
         * <p>服务器侧允许服务器侧发送客户端侧没有要求的资源给客户端，服务器侧可以通过推送能够预知客户端所请求的资源,
         * @param streamId         streamId
         * @param promisedStreamId promisedStreamId
         * @param requestHeaders   requestHeaders
         */
        void pushPromise(int streamId, int promisedStreamId, List requestHeaders);
    }
}
