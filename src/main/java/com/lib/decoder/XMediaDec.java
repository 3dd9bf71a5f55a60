/*
 * Wraps a hardware MediaCodec decoder for H.264 or H.265 frames, pooled in 16 static slots
 * addressed by handles from NewDecoder. Each call passes a parameter array and one frame.
 * RefreshParams waits for a key frame and resets the codec when the size changes. InitMediaDec
 * creates the codec lazily and probes color formats by decoding the first frame, and later frames
 * go through DequeueInputData. Decode copies each decoded frame out as bytes, with its details in
 * nRet; InputData instead renders to the SurfaceTexture set beforehand. CloseDec ends a session,
 * and any codec error leads to it.
 */
package com.lib.decoder;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

@SuppressLint("NewApi")
public class XMediaDec {

    private MediaCodec							_dec = null;					// 解码器
    private ByteBuffer[] 						_inputBuffers = null;			// 输入缓冲区
    private ByteBuffer[]						_outBuffers = null;				// 输出缓冲区
    /**
     * StartDec recreates this and CloseDec sets it to null, so it is only usable while a codec is
     * open.
     */
    private BufferInfo 							_outBufInfo = new BufferInfo();
    private int									_nWidth = 0;
    private int									_nHeight = 0;
    private SFrameInfo							_frameInfo = new SFrameInfo(); 	// 帧信息
    /**
     * Stays false until a key frame arrives, and while false every input is rejected; closing the
     * codec or an input timeout clears it, so decoding resumes only at the next key frame.
     */
    private boolean								_bFoundIFrame = false;
    /**
     * Reusable output array that grows but never shrinks; it can be longer than the current frame,
     * so callers must use the length in nRet[4].
     */
    byte[]										_pOutBuf = null;
    int											_nDecType = -1;
    int											_nDecFrameCount = 0;
    int											_nFrameRate = 25; // 帧率
    int											_nColorFormat = 0; // 1: YUV420Planar, 0: YUV420SemiPlanar/Flexible, -1: 不支持
    int											_nKeyWidth = 0; // 为0时重新读取输出格式
    int											_nKeyHeight = 0;
    private SurfaceTexture						_videoTexture = null;
    final static String TAG = "DEC_LOG";

    final static int N_MAX_DECODER_SIZE = 16;
    /**
     * Slot index is the handle given to callers; NewDecoder and DestoryDecoder hold the lock on
     * this array while they change slots.
     */
    static XMediaDec[] s_dec = new XMediaDec[N_MAX_DECODER_SIZE];

    /**
     * Init failures are offset by E_DEC_ERROR_INIT on top of these codes; see InitMediaDec.
     */
    public static final int E_DEC_OK				= 0;
    public static final int E_DEC_ERROR_START		= -1;
    public static final int E_DEC_ERROR_GET_INPUT	= -2;
    public static final int E_DEC_ERROR_INPUT		= -3;
    public static final int E_DEC_ERROR_OUTPUT		= -4;
    public static final int E_DEC_ERROR_INIT		= -1000;

    public XMediaDec() {
        System.out.println("decoder" + " new XMediaDec");
    }

    // 申请一个空闲的解码器，返回其序号，失败返回-1
    public static int NewDecoder() {
        // Returns -1 both when DecoderManaer reports hardware decoding disabled and when all 16
        // slots are taken; the first free slot is taken, so a handle can come back after
        // DestoryDecoder.
        synchronized(s_dec) {
            boolean isEnableHDec = DecoderManaer.IsEnableHDec();
            if(isEnableHDec) {
                for(int i = 0; i < N_MAX_DECODER_SIZE; i++) {
                    if(s_dec[i] == null) {
                        s_dec[i] = new XMediaDec();
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    public static void DestoryDecoder(int indx) {
        synchronized(s_dec) {
            // Handles that are out of range or already freed do nothing.
            if(indx > -1 && indx < N_MAX_DECODER_SIZE && s_dec[indx] != null) {
                s_dec[indx].CloseDec();
                s_dec[indx] = null;
            }
        }
    }

    public static byte[] Decode(int indx, int[] nRet, int[] params, byte[] pBuf) {
        // Dispatches to the instance in that slot; the handle must come from NewDecoder and must
        // not have been destroyed.
        return s_dec[indx].Decode(nRet, params, pBuf);
    }

    public int GetWidth() {
        return _nWidth;
    }

    public int GetHeight() {
        return _nHeight;
    }

    public void SetSurfacTexture(SurfaceTexture video) {
        _videoTexture = video;
    }

    /**
     * Copies the frame parameters, then gates decoding on key frames. A key frame with a positive
     * size sets _bFoundIFrame, and a size change first closes the codec so the next call rebuilds
     * it. E.g. 1280x720 followed by a 1920x1080 key frame closes the codec and stores 1920x1080.
     * Frames before the first key frame return -1 and are dropped.
     */
    private int RefreshParams(int[] params) {
        //参数刷新
        System.arraycopy(params, 0, _frameInfo.params, 0, _frameInfo.params.length);

        // 9、10 为宽高，1、2 为帧类型和帧属性
        if(_frameInfo.params[9] > 0
                && _frameInfo.params[10] > 0
                && _frameInfo.params[1] == 1
                && _frameInfo.params[2] == 0) {
            if(_nWidth != _frameInfo.params[9]
                    || _nHeight != _frameInfo.params[10]) {
                CloseDec();
                _nWidth = _frameInfo.params[9];
                _nHeight = _frameInfo.params[10];
            }

            // A positive params[11] replaces the frame rate; otherwise the previous value, 25 at
            // the start, stays.
            if(_frameInfo.params[11] > 0)
                _nFrameRate = _frameInfo.params[11];
            _bFoundIFrame = true;
        }

        if(!_bFoundIFrame)
            return -1;

        return E_DEC_OK;
    }

    /**
     * Starts a codec and proves it works by decoding the first frame, trying four color-format
     * requests in order: semi-planar, none, flexible, planar. The first attempt that yields output
     * is left open and returns; each failure closes the codec and moves on to the next.
     */
    private int InitMediaDec(int[] nRet, byte[] pBuf) {
        Surface surface = null;
        if(_videoTexture != null)
            surface = new Surface(_videoTexture);

        int nRetCode = -1;

        // -1 表示不指定颜色格式
        int[] nDecColorType = new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                , -1
                , MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
                , MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
        };

        for(int i = 0; i < nDecColorType.length; i++) {
            nRetCode = -1;

            try {

                int nStartRet = StartDec(surface, _frameInfo.params[15], nDecColorType[i]);
                if(nStartRet < 0) {
                    _bFoundIFrame = false;
                    System.out.println("decoder" + " StartDec Error");
                    // A start failure gives -1000 + -1 = -1001, and the adjustment after the
                    // attempt takes off another 1000, giving -2001.
                    nRetCode = E_DEC_ERROR_INIT + E_DEC_ERROR_START;

                    CloseDec();

                    continue;
                }

                // Each attempt has about one second, in which the same input frame is queued up to
                // 25 times while output is polled.
                long tm0 = System.currentTimeMillis();
                int nInputFrmCount = 0;
                int nIdxIn = 0;
                while(true) {

                    long tm1 = System.currentTimeMillis();
                    if((tm1 - tm0) < 1000) {

                        if(nInputFrmCount < 25) // 初始化时最多输入25帧
                        {
                            nRetCode = E_DEC_ERROR_INPUT;
                            nIdxIn = _dec.dequeueInputBuffer(0);

                            int nLen = pBuf.length;
                            if(nIdxIn >= 0) {
                                ByteBuffer buf = _inputBuffers[nIdxIn];
                                buf.clear();
                                buf.put(pBuf, 0, nLen);
                                _nDecFrameCount++;
                                // Queues the whole pBuf with a fixed timestamp of 200000
                                // microseconds and no flags.
                                _dec.queueInputBuffer(nIdxIn, 0, nLen, 200000, 0);
                                nInputFrmCount++;
                            }
                        }

                        nRetCode = E_DEC_ERROR_OUTPUT;

                        // Waits up to 10 ms for output; if none is ready, sleeps 10 ms and loops
                        // while the one-second window lasts.
                        int nIdxOut = _dec.dequeueOutputBuffer(_outBufInfo, 10000);
                        if(nIdxOut < 0) {
                            Thread.sleep(10);
                            continue;
                        }

                        // Without nRet (the render-only path) any output counts as success and is
                        // rendered to the surface; with nRet the frame must be copied out with a
                        // positive length and is not rendered.
                        if(nRet == null || setDecResult(nRet, _dec.getOutputBuffer(nIdxOut)) > 0)
                            nRetCode = E_DEC_OK;
                        _dec.releaseOutputBuffer(nIdxOut, nRet == null);
                    }
                    if(nRetCode == E_DEC_OK) {
                        return nRetCode;
                    }

                    // Reached when time ran out or an output produced no frame: this attempt is
                    // dropped and the next color format is tried.
                    CloseDec();
                    break;
                }
            } catch(Exception e) {

                System.out.println("decoder-->hard:" + nRetCode + "Error:" + e.toString());

                _bFoundIFrame = false;

                CloseDec();
            }

            System.out.println("decoder Rsult:" + nRetCode);
            // Each failed attempt is offset by -1000, and only the last attempt's code is
            // returned, e.g. an output failure ends as -4 + -1000 = -1004.
            if(nRetCode != E_DEC_OK)
                nRetCode = nRetCode + E_DEC_ERROR_INIT;

        }

        if(surface != null)
            surface.release();

        return nRetCode;
    }

    /**
     * Waits up to 400 ms for an input slot and, on success, queues the whole frame with timestamp
     * 0. On timeout it drains every ready output without rendering, clears _bFoundIFrame so input
     * is dropped until the next key frame, and returns E_DEC_ERROR_INPUT.
     */
    private int DequeueInputData(byte[] pBuf) {
        int nIdxIn = _dec.dequeueInputBuffer(400000);
        if(nIdxIn >= 0) {
            int nLen = pBuf.length;
            ByteBuffer buf = _inputBuffers[nIdxIn];
            buf.clear();
            buf.put(pBuf, 0, nLen);
            _nDecFrameCount++;
            _dec.queueInputBuffer(nIdxIn, 0, nLen, 0, 0);
            return E_DEC_OK;
        } else {

            while(true) {
                int nIdxOut = _dec.dequeueOutputBuffer(_outBufInfo, 0);
                if(nIdxOut >= 0) {
                    _dec.releaseOutputBuffer(nIdxOut, false);
                    continue;
                }
                break;
            }

            _bFoundIFrame = false;
            return E_DEC_ERROR_INPUT;
        }

    }

    //仅解码
    public int InputData(int[] params, byte[] pBuf) {

        // Render-only path: frames go to the surface and nothing is copied back. The order is
        // refresh parameters, create the codec if needed, queue input, then drain output.
        int nRetCode = RefreshParams(params);
        if(nRetCode != E_DEC_OK)
            return nRetCode;

        if(_dec == null) {
            nRetCode = InitMediaDec(null, pBuf);
            if(nRetCode != E_DEC_OK)
                return nRetCode;
        }

        try {
            nRetCode = DequeueInputData(pBuf);
            if(nRetCode != E_DEC_OK)
                return nRetCode;

            // Waits up to 20 ms for the first output, then renders every further ready output
            // without waiting.
            int nIdxOut = _dec.dequeueOutputBuffer(_outBufInfo, 20 * 1000);
            while(nIdxOut >= 0) {
                _dec.releaseOutputBuffer(nIdxOut, true);
                nIdxOut = _dec.dequeueOutputBuffer(_outBufInfo, 0);
            }
            return E_DEC_OK;
        } catch(Exception e) {
            // Any codec exception closes the decoder; it is rebuilt once the next key frame
            // arrives.
            CloseDec();
        }

        return E_DEC_ERROR_INPUT;
    }

    /**
     * Copies one decoded frame into _pOutBuf and fills nRet[1] to nRet[6]: stream width and
     * height, color code, byte length, and codec output width and height. Returns the length when
     * positive, 0 for a null buffer, -1 for an unsupported color format and -2 for an empty
     * buffer.
     */
    int setDecResult(int[] nRet, ByteBuffer buf) {
        if(buf == null) {
            return 0;
        }
        // The output format is read once per codec session; CloseDec zeroes _nKeyWidth so that a
        // new codec reads it again.
        if(_nKeyWidth == 0) {
            MediaFormat outMediaFormat = _dec.getOutputFormat();
            int colorFormat = outMediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
            _nColorFormat = -1;
            // Planar maps to 1, and semi-planar or flexible to 0; any other format leaves -1 and
            // this call returns -1.
            switch(colorFormat) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                    _nColorFormat = 1;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                    _nColorFormat = 0;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
                    _nColorFormat = 0;
                    break;
            }

            _nKeyWidth = outMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            _nKeyHeight = outMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
            String s = String.format("ColorFormate:%d; KeyWidth/Height(%d,%d)", colorFormat, _nKeyWidth, _nKeyHeight);
            System.out.println("decoder-->" + s);
            if(_nColorFormat == -1) {
                System.out.println("decoder-->No Sup Colorformate:" + colorFormat);
                return -1;
            }
        }

        int nLen = buf.remaining();

        if(nLen <= 0)
            return -2;

        // Grows the array only for a larger frame, e.g. a 1382400-byte frame after a 1000000-byte
        // one reallocates, while a smaller later frame reuses the bigger array.
        if(_pOutBuf == null || nLen > _pOutBuf.length)
            _pOutBuf = new byte[nLen];

        buf.get(_pOutBuf, 0, nLen);

        nRet[1] = _nWidth;
        nRet[2] = _nHeight;
        nRet[3] = _nColorFormat;
        nRet[4] = nLen;
        nRet[5] = _nKeyWidth;
        nRet[6] = _nKeyHeight;

        return nLen;
    }

    /**
     * Decodes one frame and returns the reusable _pOutBuf, or null with the reason in nRet[0]. On
     * the first call after a codec (re)start, it returns the frame already decoded inside
     * InitMediaDec.
     */
    public byte[] Decode(int[] nRet, int[] params, byte[] pBuf) {
        byte[] pOutBuf = null;
        nRet[0] = RefreshParams(params);
        if(nRet[0] != E_DEC_OK) {
            return null;
        }

        if(_dec == null) {

            nRet[0] = InitMediaDec(nRet, pBuf);
            if(nRet[0] != E_DEC_OK) {
                return null;
            } else {
                return _pOutBuf;
            }
        }

        try {
            nRet[0] = DequeueInputData(pBuf);
            if(nRet[0] != E_DEC_OK) {
                return null;
            }

            nRet[0] = E_DEC_OK;
            // Waits up to 3 seconds for one output, so at most one frame is taken per input; a
            // timeout returns null while nRet[0] stays E_DEC_OK.
            int nIdxOut = _dec.dequeueOutputBuffer(_outBufInfo, 3 * 1000 * 1000);
            if(nIdxOut >= 0) {
                int nRetDec = setDecResult(nRet, _dec.getOutputBuffer(nIdxOut));
                if(nRetDec > 0) {
                    pOutBuf = _pOutBuf;
                }
                // Released without rendering, since the bytes were already copied.
                _dec.releaseOutputBuffer(nIdxOut, false);
            }

        } catch(Exception e) {
            nRet[0] = E_DEC_ERROR_OUTPUT;
            CloseDec();
        }

        return pOutBuf;
    }

    private void showSupportedColorFormat(CodecCapabilities caps) {
        for(int c : caps.colorFormats) {
            System.out.println("decoder-->supported color format:" + c + "\t");
        }
    }

    /**
     * True when colorFormat appears in the capability list.
     */
    private boolean isColorFormatSupported(int colorFormat, CodecCapabilities caps) {
        for(int c : caps.colorFormats) {
            if(c == colorFormat) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates and starts a codec at the current _nWidth x _nHeight, using H.265 for type 3 and
     * H.264 otherwise. A decType of -1 leaves the color format unset. With a null surface the
     * output stays in byte buffers for setDecResult to copy.
     */
    private int StartDec(Surface texture, int type, int decType)
            throws IOException {
        MediaFormat mediaFormat;
        // 类型3使用H.265解码，其余使用H.264
        if(type != 3) {
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, _nWidth, _nHeight);
        } else {
            mediaFormat = MediaFormat.createVideoFormat("video/hevc", _nWidth, _nHeight);
        }
        _dec = MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
        if(_dec == null)
            return -1;
        if(decType != -1)
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, decType);

        _dec.configure(mediaFormat, texture, null, 0);
        _dec.start();
        // The buffer arrays are fetched once after start and are indexed by the slot numbers that
        // the dequeue calls return.
        _inputBuffers = _dec.getInputBuffers();
        _outBuffers = _dec.getOutputBuffers();
        _outBufInfo = new BufferInfo();
        _nDecType = type;

        // Registers this decoder with DecoderManaer; CloseDec unregisters it.
        DecoderManaer.AddHDec(this);
        return 0;
    }

    /**
     * Does nothing when no codec is open. release runs in finally, so the codec is freed even if
     * flush or stop throws, and exceptions are only printed. Resetting the key size makes
     * setDecResult read the output format again after a restart.
     */
    public void CloseDec() {
        if(_dec == null)
            return;
        try {
            _inputBuffers = null;
            _outBuffers = null;
            _outBufInfo = null;
            try {
                _dec.flush();
                _dec.stop();
            } finally {
                _dec.release();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        _dec = null;
        _bFoundIFrame = false;
        _nKeyWidth = 0;
        _nKeyHeight = 0;
        DecoderManaer.ReleaseHDec(this);
    }

    /**
     * Diagnostic: finds the first codec that is an encoder and supports video/avc, then logs each
     * color format it lists. mediacolorFormat ends as the last listed one among planar,
     * semi-planar and the two packed semi-planar formats.
     */
    void PrintfDecInfo() {
        int mNumCodecList = MediaCodecList.getCodecCount();
        MediaCodecInfo mediaCodecInfo = null;

        for(int i = 0; i < mNumCodecList && mediaCodecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if(!info.isEncoder()) {
                continue;
            }

            boolean isFound = false;
            for(String type : info.getSupportedTypes()) {
                if(!isFound && type.equals("video/avc")) {
                    isFound = true;
                    System.out.println("found");
                }
            }
            if(isFound) {
                mediaCodecInfo = info;
            }
        }
        Log.d(TAG, "Found " + mediaCodecInfo.getName() + " supporting " + "video/avc");

        int mediacolorFormat = 0;
        CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType("video/avc");
        System.out.println("decoder" + " length-" + codecCapabilities.colorFormats.length + "==" + Arrays.toString(codecCapabilities.colorFormats));
        for (int i=0; i< codecCapabilities.colorFormats.length; i++) {
            int colorFormat = codecCapabilities.colorFormats[i];
            switch(colorFormat) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                    System.out.println("colorformat_sup:COLOR_FormatYUV420Planar");
                    mediacolorFormat = colorFormat;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                    System.out.println("colorformat_sup:COLOR_FormatYUV420PackedPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                    System.out.println("colorformat_sup:COLOR_FormatYUV420SemiPlanar");
                    mediacolorFormat = colorFormat;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                    System.out.println("colorformat_sup:COLOR_FormatYUV420PackedSemiPlanar");
                    mediacolorFormat = colorFormat;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                    System.out.println("colorformat_sup:COLOR_TI_FormatYUV420PackedSemiPlanar");
                    mediacolorFormat = colorFormat;
                    break;
                default:
                    Log.d(TAG, "Skipping unsupported color format " + colorFormat);
                    break;
            }
        }
        Log.d(TAG, "color format " + mediacolorFormat);
    }
}
