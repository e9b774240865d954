/*
 * Plays an animated GIF in an ImageView by decoding it into an android.graphics.Movie and drawing
 * the frame picked from elapsed time on each animation tick. When the data is not a movie it falls
 * back to a plain bitmap. Content comes from a resource id (also from layout attributes at
 * construction) or from a file path, and every load or loop change restarts the clock through
 * resetState. onDraw asks getCurrentFrameTime for the frame, which subtracts paused time, stops
 * after loopCount passes and reports progress to the GifStateListener. start pauses, resume
 * continues, and the visibility callbacks gate the redraw loop.
 */
package com.e4a.runtime.components.impl.android.u557eu557e_gifu56feu7247u6846u7c7bu5e93;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.e4a.runtime.u7cfbu7edfu76f8u5173u7c7b;
import com.yingyong.dd.GifStateListener;
import com.yingyong.dd.ResourceIds;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class GifImageView extends ImageView {
    private long startTime;
    private Movie movie;
    private int duration;
    private float scale;
    private float widthScale;
    private float heightScale;
    /**
     * Number of full passes to play; -1 loops forever.
     */
    private int loopCount;
    private volatile boolean running;
    private volatile boolean paused;
    private volatile boolean reverse;
    /**
     * Total milliseconds spent paused since the last resetState. It is subtracted from the clock
     * so playback continues from the frame where it stopped.
     */
    private long pausedDuration;
    private long pauseStartTime;
    private GifStateListener listener;
    private boolean visible;
    private boolean showLastFrame;
    /**
     * Fraction of the current pass, from 0 up to just under 1, updated while drawing.
     */
    public float percent;
    private static final int DEFAULT_FRAME_DURATION = 1000;
    /**
     * Instance initializers run right after super(), so these ids and styleableAttrs are ready
     * before the constructor calls setViewAttributes.
     */
    public int srcIndex = u7cfbu7edfu76f8u5173u7c7b.取资源索引(ResourceIds.decode(""), ResourceIds.decode(""));
    public int autoPlayIndex = u7cfbu7edfu76f8u5173u7c7b.取资源索引(ResourceIds.decode(""), ResourceIds.decode(""));
    public int loopCountIndex = u7cfbu7edfu76f8u5173u7c7b.取资源索引(ResourceIds.decode(""), ResourceIds.decode(""));
    public int showLastFrameIndex = u7cfbu7edfu76f8u5173u7c7b.取资源索引(ResourceIds.decode(""), ResourceIds.decode(""));

    /**
     * Order matters: setViewAttributes reads indices 0 to 3 as source, autoplay, loop count and
     * show-last-frame.
     */
    public int[] styleableAttrs = new int[]{srcIndex, autoPlayIndex, loopCountIndex,showLastFrameIndex };

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        widthScale = 1;
        heightScale = 1;
        scale = 1;
        loopCount = -1;
        reverse = false;
        visible = true;
        showLastFrame = false;
        setViewAttributes(context, attrs, defStyle);
    }

    private void setViewAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, this.styleableAttrs, defStyle, 0);
        // the styled array holds styleableAttrs' attributes in their order
        int resourceId = a.getResourceId(0, 0);
        boolean autoPlay = a.getBoolean(1, true);

        loopCount = a.getInt(2, -1);
        showLastFrame = a.getBoolean(3, false);
        // With no source attribute nothing is loaded. With autoPlay, setLoopCount restarts the
        // clock using the attribute's loop count.
        if (resourceId > 0) {
            setGifResource(resourceId, null);
            if (autoPlay) {
                setLoopCount(loopCount);
            }
        }
        a.recycle();
        // Renders this view through a software layer, so the Movie draws onto a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int resId) {
        setGifResource(resId, null);
    }

    /**
     * Sets the content of this GifView to as specified by the Resource ID.
     * Resets the playback state and parses the new Gif image at the specified
     * resource ID; falls back to a plain bitmap if it is not a Gif.
     *
     * @param resId    the Resource ID of the data to be set as the content of
     *                 this View.
     * @param listener gif play listener
     */
    public void setGifResource(int resId, GifStateListener listener) {
        // A null listener keeps the existing one, so the one-argument overload never clears it.
        if (listener != null) this.listener = listener;
        resetState();
        InputStream stream = getResources().openRawResource(resId);
        movie = Movie.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        // Movie is null for data that is not a GIF. The view then behaves as a normal ImageView in
        // onMeasure and onDraw.
        if (movie == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
            return;
        }
        // A zero movie duration, as with a single frame, becomes 1000 ms so the division and
        // modulo in getCurrentFrameTime never use zero.
        duration = movie.duration() == 0 ? DEFAULT_FRAME_DURATION : movie.duration();
        // The measured size comes from the movie's dimensions, so layout must run again.
        requestLayout();
    }

    private void resetState() {
        reverse = false;
        startTime = SystemClock.uptimeMillis();
        paused = false;
        running = true;
        pauseStartTime = 0;
        pausedDuration = 0;
    }

    /**
     * Sets a new GIF to present to the user.
     *
     * @param path gif path
     */
    public void setGifResource(String path, GifStateListener callback) {
        movie = Movie.decodeFile(path);
        // Unlike the resource overload, this always replaces the listener, and null clears it.
        listener = callback;
        resetState();
        if (movie == null) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
            return;
        }
        duration = movie.duration() == 0 ? DEFAULT_FRAME_DURATION : movie.duration();
        requestLayout();
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * Set the purposed loop count value
     *
     * @param value
     */
    public void setLoopCount(int value) {
        // Restarts from the first frame with the new count and redraws.
        loopCount = value;
        resetState();
        if (listener != null) {
            listener.onStateChanged();
        }
        invalidate();
    }

    public void playReverse() {
        if (movie != null) {
            resetState();
            // onDraw maps elapsed time t to duration minus t, so frames run backwards.
            reverse = true;
            if (listener != null) {
                listener.onStateChanged();
            }
            invalidate();
        }
    }

    /**
     * Pauses the gif play if it is playing and tells the listener whether it did
     */
    public void start() {
        // Pauses only a playing movie and records when, so resume can add the paused span. The
        // listener gets true when a pause happened and false otherwise.
        if (movie != null && !paused && running) {
            paused = true;
            invalidate();
            pauseStartTime = SystemClock.uptimeMillis();
            if (listener != null) {
                listener.onPlayStateChanged(true);
            }
        } else {
            if (listener != null) {
                listener.onPlayStateChanged(false);
            }
        }
    }

    /**
     * Continue play the gif, this method must be called after start()
     */
    public void resume() {
        if (movie == null) {
            return;
        }
        if (running) {
            // The pauseStartTime check makes sure start recorded a pause. For example, paused at
            // 5000 and resumed at 7000 adds 2000 to pausedDuration.
            if (paused && pauseStartTime > 0) {
                paused = false;
                pausedDuration += (SystemClock.uptimeMillis() - pauseStartTime);
                invalidate();
                if (listener != null) {
                    listener.onResumed();
                }
            }

        } else {
            // A finished movie (running false) restarts and loops forever.
            setLoopCount(-1);
        }
    }

    public void loopForever() {
        if (movie != null) {
            setLoopCount(-1);
        }
    }

    public boolean isPlaying() {
        return !paused && running;
    }

    /**
     * Seeks to a fraction: duration 2000 and p 0.25 give setTime(500). While playing, the next
     * onDraw sets the time from the clock again, so the seek holds mainly when paused or finished.
     */
    public void setPercent(float p) {
        if (movie != null) {
            if (duration > 0) {
                percent = p;
                int time = (int) (duration * p);
                movie.setTime(time);
                refresh();
                if (listener != null) {
                    listener.onProgressChanged(p);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            // The scale is the movie-to-view ratio. A 400-wide movie in an exact 200 width gives
            // widthScale 2. A dimension that is not exact keeps its previous factor (1 at first),
            // so scale is 2 and the frame is drawn at half size.
            if (widthMode == MeasureSpec.EXACTLY) {
                widthScale = movieWidth / (float) widthSize;
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                heightScale = movieHeight / (float) heightSize;
            }
            scale = Math.max(widthScale, heightScale);
            // Dimensions that are not exact take the movie's own size.
            int w = (widthMode == MeasureSpec.EXACTLY) ? widthSize : movieWidth;
            int h = (heightMode == MeasureSpec.EXACTLY) ? heightSize : movieHeight;
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null) {
            // While playing, the frame time is advanced, drawn and the next frame scheduled.
            // Otherwise the last set frame is drawn and no further redraw is requested.
            if (!paused && running) {
                if (reverse) {
                    movie.setTime(duration - getCurrentFrameTime());
                } else {
                    movie.setTime(getCurrentFrameTime());
                }
                drawFrame(canvas);
                refresh();
            } else {
                drawFrame(canvas);
            }

        }
    }

    /**
     * Get the duration of gif.
     *
     * @return current gif durations
     */
    public int getDuration() {
        // Returns the raw movie duration, which can be 0, unlike the duration field.
        return movie != null ? movie.duration() : 0;
    }

    private int getCurrentFrameTime() {
        if (duration == 0) return 0;
        // Elapsed play time excluding pauses. Integer division by duration gives completed passes:
        // 2500 ms of a 1000 ms GIF is 2 passes.
        long now = SystemClock.uptimeMillis() - pausedDuration;
        int time = (int) ((now - startTime) / duration);
        // Once the count is reached, running turns false. onDraw then stops calling this method,
        // so onPlayFinished fires once per play.
        if (loopCount != -1 && time >= loopCount) {
            running = false;
            if (listener != null) {
                listener.onPlayFinished();
            }
            return showLastFrame ? duration : 0;
        }
        long duration = now - startTime;
        int gifDuration = this.duration;
        // Position in the current pass: 2500 % 1000 = 500, so percent is 0.5.
        float f = duration % gifDuration;
        percent = f / gifDuration;
        if (listener != null && running) {
            BigDecimal bigDecimal = new BigDecimal(percent);
            // Progress is rounded to two decimals. 0.99 is reported as 1, since the modulo never
            // reaches a full pass; for example, 0.994 rounds to 0.99 and is sent as 1.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double value = bigDecimal.doubleValue();
            value = value == 0.99 ? 1 : value;
            listener.onProgressChanged((float) value);
        }
        return (int) f;
    }

    private void drawFrame(Canvas canvas) {
        canvas.save();
        // Shrinks the canvas by the factor from onMeasure so the movie fits the measured size,
        // then draws at the origin.
        canvas.scale(1f / scale, 1f / scale);
        movie.draw(canvas, 0f, 0);
        canvas.restore();
    }

    private void refresh() {
        // The draw loop continues only through this call. While hidden no redraw is posted, and
        // the visibility callbacks call it again to restart the loop. The clock keeps running
        // meanwhile, so frames jump ahead to the elapsed time.
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = (visibility == VISIBLE);
        refresh();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = (visibility == VISIBLE);
        refresh();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = (screenState == SCREEN_STATE_ON);
        refresh();
    }

    public boolean isPaused() {
        return paused;
    }
}
