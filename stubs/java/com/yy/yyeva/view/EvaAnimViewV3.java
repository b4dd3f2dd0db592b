// Stand-in for YYEVA (not served; its GL alpha-video renderer is native and not rebuilt): the members this app calls.
package com.yy.yyeva.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.yy.yyeva.EvaAnimConfig;
import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.util.ScaleType;

import java.io.File;

/**
 * Plays an animation video file once through MediaPlayer on a TextureView (as a plain video: the
 * alpha mask of the format is not composited) and reports start, frames and completion.
 */
public class EvaAnimViewV3 extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private IEvaAnimListener listener;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private MediaPlayer player;
    private Surface surface;
    private File pending;
    private final EvaAnimConfig config = new EvaAnimConfig();
    private int frame;

    public EvaAnimViewV3(Context context) {
        this(context, null);
    }

    public EvaAnimViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAnimListener(IEvaAnimListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void startPlay(File file) {
        stopPlay();
        pending = file;
        if (surface != null) {
            play();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
            if (listener != null) {
                listener.onVideoDestroy();
            }
        }
        pending = null;
    }

    private void play() {
        final File file = pending;
        pending = null;
        frame = 0;
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.setSurface(surface);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    config.width = mp.getVideoWidth();
                    config.height = mp.getVideoHeight();
                    applyScale();
                    if (listener != null) {
                        listener.onVideoConfigReady(config);
                        listener.onVideoStart();
                    }
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onVideoComplete(true);
                    }
                    stopPlay();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (listener != null) {
                        listener.onFailed(what, "MediaPlayer error " + what + "/" + extra);
                    }
                    stopPlay();
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(-1, String.valueOf(e.getMessage()));
            }
            stopPlay();
        }
    }

    private void applyScale() {
        int vw = config.width;
        int vh = config.height;
        int w = getWidth();
        int h = getHeight();
        if (vw <= 0 || vh <= 0 || w <= 0 || h <= 0 || scaleType == ScaleType.FIT_XY) {
            textureView.setTransform(null);
            return;
        }
        float sx = w / (float) vw;
        float sy = h / (float) vh;
        float s = scaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix m = new Matrix();
        m.setScale(vw * s / w, vh * s / h, w / 2f, h / 2f);
        textureView.setTransform(m);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (pending != null) {
            play();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        stopPlay();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
        if (listener != null && player != null) {
            listener.onVideoRender(frame++, config);
        }
    }
}
