/*
 * A tap toggles playback. If a player exists it stops; otherwise play downloads the message's
 * audio through VoiceDownloader and start plays the returned file on the main looper. The
 * adapter's listener and draft fields are shared by every bubble. start stops whichever other
 * listener holds them and then takes them over. stop gives them back only if this listener owns
 * them, so at most one voice is marked as playing per adapter.
 */
package com.evvilia.activity.activity.Chat.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import java.io.IOException;

import audio.AudioFocusManager;
import voice.DownloadCallback;
import voice.VoiceDownloader;

/**
 * Plays a voice message when its bubble is tapped. While it plays, the adapter's session id
 * (getSessionId, its draft field) is the message id, so the row animates; a tap by the user also
 * marks an unheard voice as heard.
 */
public class VoicePlayClickListener implements View.OnClickListener {

    private final QfMessage message;
    private final ImageView playIcon;
    private final ImageView unreadIcon;
    private final ChatActivityAdapter adapter;
    private final boolean unheard;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set by onClick, or by setClicked for a play the user did not tap. play reads it once and
     * resets it, so only a play the user asked for marks the voice heard.
     */
    private boolean clicked;
    /**
     * Non-null only while this bubble's audio is prepared or playing; onClick uses it to tell a
     * stopping tap from a playing one.
     */
    private MediaPlayer player;

    public VoicePlayClickListener(QfMessage message, ImageView playIcon, ImageView unreadIcon, ChatActivityAdapter adapter, boolean unheard) {
        this.message = message;
        this.playIcon = playIcon;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.unheard = unheard;
    }

    /**
     * Whether the next play was asked for by the user.
     */
    public void setClicked(Boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public void onClick(View v) {
        if (player != null) {
            stop();
            return;
        }
        clicked = true;
        play();
    }

    public void play() {
        // Both are needed: an automatic play (clicked false) leaves an unheard voice unheard and
        // its unread dot visible.
        if (clicked && unheard) {
            ((QfVoiceMessageContent) message.getContentObject()).setListened(true);
            unreadIcon.setVisibility(View.INVISIBLE);
        }
        clicked = false;
        VoiceDownloader.INSTANCE.download(message, new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String audioPath) {
                // start runs on the main looper, where the MediaPlayer is created and the adapter
                // is redrawn, whatever thread delivers this callback.
                main.post(() -> start(audioPath));
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    private void start(String audioPath) {
        // A voice playing in another bubble is stopped first, which also clears that listener's
        // hold on the adapter's fields.
        if (adapter.listener != null && adapter.listener != this) {
            adapter.listener.stop();
        }
        AudioFocusManager.INSTANCE.requestFocus(playIcon.getContext());
        // Releases a player this listener still holds before replacing it, so it is not left open.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            // prepare reads the downloaded file synchronously; a file it cannot read throws
            // IOException, and the catch then calls stop.
            player.prepare();
            player.setOnCompletionListener(mp -> stop());
            player.start();
            // Recorded only after start succeeds, so a failed prepare never leaves this listener
            // or message id in the adapter.
            adapter.listener = this;
            adapter.draft = message.getId();
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Only the owning listener clears these fields, so stopping an older listener does not end
        // the row highlight of another message that is playing.
        if (adapter.listener == this) {
            adapter.listener = null;
            adapter.draft = null;
            adapter.notifyDataSetChanged();
        }
    }
}
