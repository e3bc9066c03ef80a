/*
 * Wraps a MediaPlayer completion listener so that a finished video is first logged and passed to
 * CreativeInfoManager, then handed to a Callback, and finally forwarded to the wrapped listener.
 * onCompletion starts the sequence and handleCompletion does the rest. A throwable from the
 * callback is caught and sent to ErrorReporter as non-fatal, so the wrapped listener is still
 * called. The static counters flowSeed and flowState are shared by all instances and are rewritten
 * modulo 128 on each call without any lock.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class CompletionListenerWrapper extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    /**
     * Mixed into every character that decode produces, together with the position-based key.
     */
    private static long xorKey = 9105258869008283274L;
    // Control-flow counters
    private static int flowSeed;
    private static int flowState = 1;
    /**
     * A null callback causes a throwable inside the try block, which is reported instead of
     * propagated.
     */
    private Callback callback;

    public interface Callback {
        void onCompletion2(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer);
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener onCompletionListener, Callback callback) {
        super(onCompletionListener);
        this.callback = callback;
    }

    /**
     * Calls the callback first and the wrapped listener second; errors in the callback are
     * reported with a decoded tag and message.
     */
    public void handleCompletion(MediaPlayer mediaPlayer) {
        int step = flowSeed + 61;
        flowState = step % 128;
        int parity = step % 2;
        try {
            if (parity == 0) {
                this.callback.onCompletion2(this, mediaPlayer);
                int fault = 64 / 0;
            } else {
                this.callback.onCompletion2(this, mediaPlayer);
            }
            int nextStep = flowSeed + 57;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        } catch (Throwable th) {
            String tag = decode("",
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 38153).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decode("",
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 10657).intern(), th, false);
        }
        // The wrapped listener may be absent, in which case only the callback sees the completion.
        if (getListener() != null) {
            int listenerStep = flowState + 85;
            flowSeed = listenerStep % 128;
            int listenerParity = listenerStep % 2;
            getListener().onCompletion(mediaPlayer);
        }
    }

    // Decodes a string with a position-dependent XOR
    private static String decode(String encoded, int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // DecodeState fields are static scratch space, so the lock stops concurrent decodes from
        // overwriting each other's index and key.
        synchronized (DecodeState.lock) {
            DecodeState.key = key;
            char[] decoded = new char[chars.length];
            DecodeState.index = 0;
            while (DecodeState.index < chars.length) {
                // At index 0 the position term is zero, so the first character is only XORed with
                // xorKey; the casts keep the low 16 bits.
                decoded[DecodeState.index] = (char) (int) (chars[DecodeState.index] ^ DecodeState.index * DecodeState.key ^ xorKey);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/hd;->onCompletion(Landroid/media/MediaPlayer;)V");
        // Runs before handleCompletion, so tracking sees the completion even if the callback
        // fails.
        CreativeInfoManager.onVideoCompleted("com.supersonicads", mediaPlayer, "media-player");
        handleCompletion(mediaPlayer);
    }
}
