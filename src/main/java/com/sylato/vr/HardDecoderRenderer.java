/*
 * SplashActivity-free rendering core: other threads hand in frames and view settings under this
 * object's lock, and the GL thread reads them back under the same lock in onDrawFrame. Each draw
 * uploads the frame's Y, U and V planes into three single-channel textures, which the fragment
 * shader turns into RGB. draw() then maps one texture region onto a screen band, with the uXform
 * uniform carrying zoom and pan. onSurfaceCreated must have built the program and textures before
 * any draw, and it runs again each time the GL surface is recreated.
 */
package com.sylato.vr;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the latest I420 frame of a GLView with OpenGL ES 2.0, with zoom (1 to 4) and pan. Show
 * mode 1 draws the whole frame, 2 its left half, 3 its right half, 4 its lower half;
 * showViewMode() draws a split frame's left half above its right half. Fisheye frames are drawn
 * flat.
 */
public class HardDecoderRenderer implements GLSurfaceView.Renderer {
    /**
     * Each vertex is scaled by uXform.xy and then shifted by uXform.zw, so a single uniform
     * carries both the zoom and the pan of one draw call.
     */
    private static final String VERTEX = "attribute vec2 aPos; attribute vec2 aTex; uniform vec4 uXform; varying vec2 vTex;"
            + "void main() { gl_Position = vec4(aPos * uXform.xy + uXform.zw, 0.0, 1.0); vTex = aTex; }";
    /**
     * Samples one plane per sampler, subtracts the luma offset, centres U and V on 0.5, then mixes
     * the three into RGB.
     */
    private static final String FRAGMENT = "precision mediump float; varying vec2 vTex;"
            + "uniform sampler2D uY; uniform sampler2D uU; uniform sampler2D uV;"
            + "void main() { float y = 1.164 * (texture2D(uY, vTex).r - 0.0625);"
            + " float u = texture2D(uU, vTex).r - 0.5; float v = texture2D(uV, vTex).r - 0.5;"
            + " gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0); }";

    private final GLSurfaceView view;
    private int program;
    /**
     * One texture per plane; index i is bound to texture unit i and to uniform uY, uU or uV in
     * that order.
     */
    private final int[] textures = new int[3];
    /**
     * Starts at 1 so the band aspect in draw() never divides by zero before onSurfaceChanged has
     * run.
     */
    private int viewWidth = 1, viewHeight = 1;

    private int frameWidth, frameHeight;
    /**
     * Kept by reference as update() received it, so the GL thread uploads whatever the array holds
     * at draw time.
     */
    private byte[] frame;
    private int showMode = 1;
    /**
     * splitView is set by showViewMode() and cleared by setShowMode().
     */
    private boolean splitView, horizontal, scaleEnabled = true;
    private int hardware_pkg;
    /**
     * scale stays in 1..4; the translations are in view units, where the view spans 2 each way.
     */
    private float scale = 1f, translationX, translationY;

    public HardDecoderRenderer(GLSurfaceView view) {
        this.view = view;
    }

    /**
     * colorFormat is not used; the planes are always read as I420. requestRender is needed because
     * the view draws only when dirty.
     */
    public synchronized void update(int width, int height, byte[] yuv, int colorFormat) {
        frameWidth = width;
        frameHeight = height;
        frame = yuv;
        view.requestRender();
    }

    public synchronized void showViewMode() {
        splitView = true;
        view.requestRender();
    }

    /**
     * Requests no redraw itself; GLView.setShowMode calls requestRender after this.
     */
    public synchronized void setShowMode(int showMode) {
        this.showMode = showMode;
        splitView = false;
    }

    public synchronized void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public synchronized void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
        // Turning zoom off also resets zoom and pan; while it is off, changeSurfaceMode and
        // scaleByFloat do nothing, but moveTranslation still pans.
        if (!scaleEnabled) {
            scale = 1f;
            translationX = translationY = 0f;
        }
    }

    /** The mount (wall, ceiling) only turns fisheye views, which are drawn flat here. */
    public void setPutModel(int putModel) {
    }

    public void setHardware_pkg(int hardware_pkg) {
        this.hardware_pkg = hardware_pkg;
    }

    public int getHardware_pkg() {
        return hardware_pkg;
    }

    public synchronized float getScale() {
        return scale;
    }

    public float getScaleDefalut() {
        return 1f;
    }

    public float getstartMoveScale_Y() {
        return 1f;
    }

    public synchronized float gettranslationX() {
        return translationX;
    }

    public synchronized float gettranslationY() {
        return translationY;
    }

    /** Double tap: zooms to 2 or back to 1. */
    public synchronized void changeSurfaceMode() {
        if (scaleEnabled) {
            // Any zoom above 1 goes back to 1, and a zoom of exactly 1 goes to 2; for example, 1.5
            // becomes 1.
            scale = scale > 1f ? 1f : 2f;
            // A zero move that only re-clamps the pan for the new scale: a pan of 2.5 at scale 4
            // becomes 1 at scale 2.
            moveTranslation(0f, 0f, true);
        }
    }

    public synchronized void scaleByFloat(float factor) {
        if (scaleEnabled) {
            // Clamped after multiplying: 3.9 × 1.05 = 4.095 gives 4, and zooming out from 1 stays
            // at 1.
            scale = Math.max(1f, Math.min(4f, scale * factor));
            moveTranslation(0f, 0f, true);
        }
    }

    /** Pans by (dx, dy) in view units (the view spans 2); with limit the picture keeps covering the view. */
    public synchronized void moveTranslation(float dx, float dy, boolean limit) {
        translationX += dx;
        translationY += dy;
        if (limit) {
            // At scale s the quad spans ±s, so it can shift by s − 1 before an edge of the view
            // shows; at scale 2 that is ±1.
            float max = scale - 1f;
            translationX = Math.max(-max, Math.min(max, translationX));
            translationY = Math.max(-max, Math.min(max, translationY));
        }
    }

    /** A drag of p (in quarter view widths and heights, y down). */
    public void transByPointF(PointF p) {
        // A quarter of the view is 0.5 units, hence /2; y is negated because GL's y points up. For
        // example, p = (2, 0) pans by 1, half the view.
        moveTranslation(p.x / 2f, -p.y / 2f, true);
    }

    /** The look-around drag of the fisheye views; a flat picture pans through transByPointF instead. */
    public void touchesMoved(float x, float y, float dx, float dy, float xValue, float yValue, boolean end) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        // Clamp-to-edge keeps sampling at a region boundary such as s = 0.5 from wrapping to the
        // opposite side of the frame.
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        byte[] yuv;
        int w, h;
        // The three fields are copied under the lock so that a concurrent update() cannot pair a
        // new size with an old array.
        synchronized (this) {
            yuv = frame;
            w = frameWidth;
            h = frameHeight;
        }
        // I420 needs w·h luma bytes plus two quarter-size chroma planes: 640×480 needs 307200 +
        // 2·76800 = 460800 bytes.
        if (yuv == null || w <= 0 || h <= 0 || yuv.length < w * h * 3 / 2) {
            return;
        }
        GLES20.glUseProgram(program);
        upload(0, w, h, yuv, 0);
        // The U plane follows the luma plane, and V follows U; for 640×480, U starts at 307200 and
        // V at 384000.
        upload(1, w / 2, h / 2, yuv, w * h);
        upload(2, w / 2, h / 2, yuv, w * h + (w / 2) * (h / 2));
        String[] names = {"uY", "uU", "uV"};
        for (int i = 0; i < 3; i++) {
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, names[i]), i);
        }
        // Held so that zoom, pan and mode changes from touch handling cannot change between the
        // two split draws.
        synchronized (this) {
            if (splitView) {
                // The frame's left half goes into the upper band (y 0..1) and its right half into
                // the lower band (y −1..0); each region is w/2 wide.
                draw(0f, 0.5f, 0f, 1f, 0f, 1f, w / 2f, h);
                draw(0.5f, 1f, 0f, 1f, -1f, 0f, w / 2f, h);
            } else {
                // Mode 3 uses s 0.5..1, mode 2 uses s 0..0.5, and mode 4 uses t 0.5..1; any other
                // mode uses the whole frame. For 1920×1080 in mode 2 the region is 960×1080.
                float s0 = showMode == 3 ? 0.5f : 0f, s1 = showMode == 2 ? 0.5f : 1f;
                float t0 = showMode == 4 ? 0.5f : 0f;
                draw(s0, s1, t0, 1f, -1f, 1f, w * (s1 - s0), h * (1f - t0));
            }
        }
    }

    private void upload(int unit, int w, int h, byte[] yuv, int offset) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        // Rows of a plane, for example 319 bytes when w/2 is odd, need not start on 4-byte
        // boundaries.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // wrap(yuv, offset, length) sets the buffer's position to offset, which is where the
        // upload starts reading.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0, GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(yuv, offset, w * h));
    }

    /**
     * Draws texture region [s0,s1]x[t0,t1] (t down) into the view band y0..y1, zoomed and panned;
     * in landscape the region keeps its aspect ratio.
     */
    private void draw(float s0, float s1, float t0, float t1, float y0, float y1, float regionW, float regionH) {
        float sx = scale, sy = scale;
        if (horizontal) {
            // The band's pixel height is viewHeight·(y1 − y0)/2. A 1920×1080 region (aspect 1.78)
            // in a full 2000×1000 view (aspect 2) gives sx × 0.89, leaving bars at the sides; when
            // not horizontal, the region stretches to fill the band.
            float region = regionW / regionH, band = viewWidth / (viewHeight * (y1 - y0) / 2f);
            if (region > band) {
                sy *= band / region;
            } else {
                sx *= region / band;
            }
        }
        // Four (x, y, s, t) vertices for a triangle strip; the band's bottom y0 takes t1 because t
        // runs downward.
        float[] quad = {-1f, y0, s0, t1, 1f, y0, s1, t1, -1f, y1, s0, t0, 1f, y1, s1, t0};
        FloatBuffer buffer = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(quad).position(0);
        int pos = GLES20.glGetAttribLocation(program, "aPos"), tex = GLES20.glGetAttribLocation(program, "aTex");
        // The stride of 16 bytes is four floats; the texture coordinates start at float 2 of the
        // same buffer.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, buffer);
        buffer.position(2);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, buffer);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glEnableVertexAttribArray(tex);
        float centre = (y0 + y1) / 2f;
        // The y offset keeps the band's centre fixed as sy scales: upper band, centre 0.5, sy 2
        // maps y0 = 0 to −0.5 and y1 = 1 to 1.5, around 0.5.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uXform"), sx, sy, translationX, translationY + centre * (1f - sy));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // Returns the shader handle for onSurfaceCreated to attach to the program.
        return shader;
    }
}
