/*
 * Gathers notification settings in public fields and in the legacy mNotification, and build turns
 * them into a platform Notification through Notification.Builder. The setStyle overloads convert
 * this app's style holders into platform styles when they are called, so the last call wins and
 * later changes to a holder are not seen. Flags set through setFlag are ORed onto the built
 * notification, which keeps the flags the builder set itself.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Gathers a notification's parts in fields and builds a system Notification from them. The
 * legacy fields set on mNotification (small icon, time, sound, vibration, LED, flags) are carried
 * over by build.
 */
public final class NotificationCompatBuilder {
    public final Context mContext;
    public final String mChannelId;
    public final Notification mNotification = new Notification();
    public CharSequence mContentTitle;
    public CharSequence mContentText;
    public PendingIntent mContentIntent;
    public Bitmap mLargeIcon;
    public int mColor;
    public int mNumber;
    public int mPriority;
    public int mVisibility;
    public String mCategory;
    public String mGroupKey;
    public boolean mShowWhen = true;
    public Notification mPublicVersion;
    public Notification.Style mStyle;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.mContext = context;
        this.mChannelId = channelId;
        // Stamps the creation time as the default shown time, and build passes it on through
        // setWhen.
        mNotification.when = System.currentTimeMillis();
    }

    /**
     * Texts longer than 5120 characters are cut to that length.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        // Null passes through unchanged; a text of 6000 characters comes back as its first 5120.
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /**
     * Sets or clears the mask bits in the legacy flags; flags 0b0101 with mask 0b0100 cleared
     * become 0b0001.
     */
    public final void setFlag(int mask, boolean on) {
        if (on) {
            mNotification.flags |= mask;
        } else {
            mNotification.flags &= ~mask;
        }
    }

    public final void setLargeIcon(Bitmap icon) {
        this.mLargeIcon = icon;
    }

    public final void setStyle(MessagingStyleBuilder style) {
        Notification.MessagingStyle s = new Notification.MessagingStyle(style.mUser.mName);
        s.setConversationTitle(style.mConversationTitle);
        // setGroupConversation exists from API 28, and a null Boolean is skipped so the platform
        // default stays.
        if (Build.VERSION.SDK_INT >= 28 && style.mIsGroupConversation != null) {
            s.setGroupConversation(style.mIsGroupConversation);
        }
        for (MessagingMessage m : style.mMessages) {
            // Each message gets only its sender's name, not the Person itself.
            s.addMessage(m.mText, m.mTimestamp, m.mPerson.mName);
        }
        this.mStyle = s;
    }

    public final void setStyle(BigPictureStyleBuilder style) {
        // The picture's Bitmap is read at this call.
        Notification.BigPictureStyle s = new Notification.BigPictureStyle().bigPicture(style.mPicture.getBitmap());
        s.setBigContentTitle(style.mBigContentTitle);
        // Summary text is passed only when the holder marks it as set.
        if (style.mSummaryTextSet) {
            s.setSummaryText(style.mSummaryText);
        }
        this.mStyle = s;
    }

    public final void setStyle(BigTextStyleBuilder style) {
        this.mStyle = new Notification.BigTextStyle().bigText(style.mBigText);
    }

    public final Notification build() {
        Notification n = mNotification;
        // Channel ids exist only from API 26; older devices get the context-only builder, which
        // ignores mChannelId.
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(mContext, mChannelId) : new Notification.Builder(mContext);
        b.setSmallIcon(n.icon).setWhen(n.when).setShowWhen(mShowWhen)
                .setContentTitle(mContentTitle).setContentText(mContentText).setContentIntent(mContentIntent)
                .setLargeIcon(mLargeIcon).setColor(mColor).setNumber(mNumber).setPriority(mPriority)
                .setCategory(mCategory).setGroup(mGroupKey).setVisibility(mVisibility).setPublicVersion(mPublicVersion)
                .setSound(n.sound, n.audioAttributes).setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setStyle(mStyle);
        Notification out = b.build();
        // Keeps the flags the builder produced and adds the legacy mask on top.
        out.flags |= n.flags;
        return out;
    }
}
