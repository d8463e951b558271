/*
 * Draws a seek bar with round dots at cue positions on top of the standard bar. addCuePoint keeps
 * the positions in ascending order, and clearChapterMarks empties them. On each draw, onDraw
 * places one dot per position along the track. The track's start and width are inset by the thumb
 * drawable that setThumb records.
 */
package com.prinoza.watch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.prinoza.watch.R;

import java.util.ArrayList;

public class AESeekBarV2 extends SeekBar {

    /**
     * Cue positions as percentages of the track (0 to 100), in ascending order; null until the
     * first addCuePoint.
     */
    private ArrayList<Integer> mCuePoints;
    private Drawable mThumbDrawable;
    private Drawable mInvisibleThumb;
    private RectF mTickRect;
    private Paint mTickColor;

    /**
     * Empties the list but keeps it allocated; does nothing if no cue point was ever added.
     */
    public void clearChapterMarks() {
        if (mCuePoints != null) {
            mCuePoints.clear();
        }
    }

    public void addCuePoint(int pos) {
        if (mCuePoints == null) {
            mCuePoints = new ArrayList<>();
        }
        // Inserts before the first larger entry to keep the list ascending, so equal values go
        // after existing ones; e.g. [10, 40] plus 25 gives [10, 25, 40].
        for (int i = 0; i < mCuePoints.size(); i++) {
            if (pos < mCuePoints.get(i)) {
                mCuePoints.add(i, pos);
                return;
            }
        }
        mCuePoints.add(pos);
    }


    public AESeekBarV2(Context context) {
        super(context);
    }

    public AESeekBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AESeekBarV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setThumb(Drawable thumb) {
        // Kept so onDraw can read the thumb's bounds.
        mThumbDrawable = thumb;
        super.setThumb(thumb);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is built once, on the first draw, and reused after that.
        if (mTickColor == null) {
            mTickColor = new Paint();
            mTickColor.setColor(getResources().getColor(R.color.video_player_cue_points));
        }
        canvas.save();
        Rect bounds = mThumbDrawable.getBounds();
        int centerHeight = getHeight() / 2;
        // Dot radius is one fourteenth of the view height, and dots sit on the vertical center.
        float circleSize = getHeight() / 14f;
        float leftMark = getPaddingLeft() + getThumbOffset() + bounds.left + bounds.width() / 2;
        // Usable track width is the view width minus both paddings and one thumb width, since the
        // thumb's center can only travel that far.
        float desiredWidth = getWidth() - getPaddingLeft() - getPaddingRight() - bounds.width();
        // The track starts half a thumb in from the left padding, and this value replaces the one
        // computed above; e.g. padding 10, thumb 20 and width 300 give a start of 20 and a track
        // of 260, so cue 50 lands at x 150.
        leftMark = getPaddingLeft() + bounds.width() / 2f;

        if (mCuePoints != null) {
            for (int index = 0; index < mCuePoints.size(); index++) {
                int adj = mCuePoints.get(index);
                float pos = adj * desiredWidth / 100;
                float totalPos = leftMark + pos;
                // One RectF is reused for every dot and frame, so drawing allocates nothing.
                if (mTickRect == null) {
                    mTickRect = new RectF(totalPos - circleSize, centerHeight - circleSize, totalPos + circleSize, centerHeight + circleSize);
                } else {
                    mTickRect.left = totalPos - circleSize;
                    mTickRect.top = centerHeight - circleSize;
                    mTickRect.right = totalPos + circleSize;
                    mTickRect.bottom = centerHeight + circleSize;
                }
                // A full 360-degree sweep covers the whole oval of the rect, giving a dot of
                // radius circleSize.
                canvas.drawArc(mTickRect, 0f, 360f, false, mTickColor);

            }
        }

        canvas.restore();
    }
}
