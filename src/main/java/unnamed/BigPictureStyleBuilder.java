/*
 * Plain mutable holder of big-picture style fields; mSummaryTextSet decides whether mSummaryText
 * is applied.
 */
package unnamed;

import androidx.core.graphics.drawable.IconCompat;

/**
 * A picture style: the picture, the title shown when expanded, and a summary line that is used
 * only when mSummaryTextSet is true.
 */
public final class BigPictureStyleBuilder {
    public IconCompat mPicture;
    public CharSequence mBigContentTitle;
    public CharSequence mSummaryText;
    public boolean mSummaryTextSet;
}
